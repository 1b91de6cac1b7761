/*
 * Builds one row of the message list from a single message object. The row has a background frame,
 * an icon at its left and the time text to the icon's right, with the yellow content text below
 * the time. A divider is then placed under whichever ends lower, the content or the icon.
 * Everything is built once in the constructor, and nothing in this class changes the row later.
 */
package com.sylelin.ttzft.entity;

import com.orange.entity.group.EntityGroup;
import com.orange.entity.sprite.AnimatedSprite;
import com.orange.entity.text.Text;
import com.orange.opengl.vbo.VertexBufferObjectManager;
import com.orange.util.color.Color;
import com.sylelin.qp.entity.QPScene;
import com.sylelin.ttzft.struct.RI_CM_KFMsg;
import com.sylelin.ttzft.util.FontHelper;

public class ZXKFItem extends EntityGroup {

    private RI_CM_KFMsg mb_kfmsg;

    /**
     * Field initializers run after super(scene) returns, so the manager is already available here.
     */
    private VertexBufferObjectManager pVertexBufferObjectManager = getVertexBufferObjectManager();

    private Text mPropertyNumText;

    public ZXKFItem(float x, float y, QPScene scene, RI_CM_KFMsg l_kfmsg) {
        super(scene);
        setPosition(x, y);
        mb_kfmsg = l_kfmsg;
        initView();

    }

    private void initView() {

        AnimatedSprite bg_frame = new AnimatedSprite(0, 0, "big_mail_shop_item", pVertexBufferObjectManager);
        attachChild(bg_frame);

        AnimatedSprite sprite_kf = new AnimatedSprite(0, 0, "big_player_sp_kftx", pVertexBufferObjectManager);
        sprite_kf.setPositionX(bg_frame.getLeftX() + 5);
        attachChild(sprite_kf);

        Text tx_time = new Text(0, 5, FontHelper.getHeiTiFont_22(), mb_kfmsg.getmTime(), pVertexBufferObjectManager);
        tx_time.setPositionX(sprite_kf.getRightX() + 10);
        attachChild(tx_time);

        Text txt_grant = new Text(0, 0, FontHelper.getHeiTiFont_22(), mb_kfmsg.getmContent(), pVertexBufferObjectManager);
        // Content starts at the time text's left edge and directly below it.
        txt_grant.setPosition(tx_time.getLeftX(), tx_time.getBottomY());
        txt_grant.setColor(Color.YELLOW);
        attachChild(txt_grant);

        float y;
        // The divider's y is the larger of the two bottoms, so it clears both a tall icon and
        // multi-line content.
        if (txt_grant.getBottomY() >= sprite_kf.getBottomY()) {
            y = txt_grant.getBottomY();
        } else {
            y = sprite_kf.getBottomY();
        }

        AnimatedSprite fgfbg = new AnimatedSprite(bg_frame.getLeftX(), y, "big_mail_sp_fgf", pVertexBufferObjectManager);
        attachChild(fgfbg);


    }
}
