/*
 * Renders one chat record as a single text line at x 10: the nickname, the UID in parentheses,
 * then a colon and the message, with the divider image 5 px below the text. The buffer manager
 * field is read once the superclass constructor has run, so it is set before initView uses it.
 */
package com.sylelin.ttzft.entity;

import com.orange.entity.group.EntityGroup;
import com.orange.entity.sprite.AnimatedSprite;
import com.orange.entity.text.Text;
import com.orange.opengl.vbo.VertexBufferObjectManager;
import com.sylelin.qp.entity.QPScene;
import com.sylelin.ttzft.struct.QP_CM_MSG_INFO_S;
import com.sylelin.ttzft.util.FontHelper;

public class LTJLItem extends EntityGroup {
	private VertexBufferObjectManager pVertexBufferObjectManager=this.getVertexBufferObjectManager();
	private QP_CM_MSG_INFO_S ri_cm_msg_info_s;
	public LTJLItem(final QPScene scene,QP_CM_MSG_INFO_S ri_cm_kfMsg) {
		super(scene);
		ri_cm_msg_info_s=ri_cm_kfMsg;
		initView();
	}
	private void initView(){
		String strContent = ri_cm_msg_info_s.getSzNickName() + "("
				+ ri_cm_msg_info_s.getSzUID() + "):"
				+ ri_cm_msg_info_s.getSzContent();
		Text txt_grant = new Text(10, 0, FontHelper.getHeiTiFont_22(), strContent, pVertexBufferObjectManager);
		this.attachChild(txt_grant);
		AnimatedSprite fgfbg = new AnimatedSprite(txt_grant.getLeftX(), txt_grant.getBottomY()+5, "big_mail_sp_fgf",
				pVertexBufferObjectManager);
		this.attachChild(fgfbg);
	}
}
