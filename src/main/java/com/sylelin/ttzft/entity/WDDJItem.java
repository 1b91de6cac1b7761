/*
 * Builds one inventory tile: a background frame, an icon chosen from the property's name, and a
 * count text. WDDJLayout finds a tile through getPropertyInfo and refreshes its count through
 * updatePropertyNum.
 */
package com.sylelin.ttzft.entity;

import com.orange.entity.group.EntityGroup;
import com.orange.entity.sprite.AnimatedSprite;
import com.orange.entity.text.Text;
import com.orange.opengl.vbo.VertexBufferObjectManager;
import com.orange.util.HorizontalAlign;
import com.sylelin.qp.bean.CMD_MB_PropertyInfo;
import com.sylelin.qp.entity.QPScene;
import com.sylelin.ttzft.util.FontHelper;

public class WDDJItem extends EntityGroup {
	private Text mPropertyNumText;
	private VertexBufferObjectManager pVertexBufferObjectManager = getVertexBufferObjectManager();
	private CMD_MB_PropertyInfo mb_propertyInfo;

	public WDDJItem(float x, float y, QPScene scene,
			CMD_MB_PropertyInfo cmd_mb_propertyInfo) {
		super(scene);
		this.mb_propertyInfo = cmd_mb_propertyInfo;
		initView();
	}

	public void updatePropertyNum(int propertyNum) {
		mPropertyNumText.setText(propertyNum + "");
	}

	public CMD_MB_PropertyInfo getPropertyInfo() {
		return this.mb_propertyInfo;
	}

	private void initView() {
		AnimatedSprite bg_frame = new AnimatedSprite(0, 0, "big_mail_bg_dj",
				pVertexBufferObjectManager);
		attachChild(bg_frame);

		AnimatedSprite sprite_gold = new AnimatedSprite(0, 0,
				getRegionName(mb_propertyInfo.getmPropertyName()),
				pVertexBufferObjectManager);
		sprite_gold.setCentrePositionY(bg_frame.getCentreY() - 5);
		sprite_gold.setPositionX(bg_frame.getLeftX() + 15);
		attachChild(sprite_gold);

		// The 24-character placeholder is replaced by updatePropertyNum; the text's left edge sits
		// 15 pixels inside the frame and its top 25 pixels above the frame's bottom.
		this.mPropertyNumText = new Text(0, 0, FontHelper.getHeiTiFont_22(),
				"000000000000000000000000", pVertexBufferObjectManager);
		mPropertyNumText.setPositionY(bg_frame.getBottomY() - 25);
		mPropertyNumText.setPositionX(bg_frame.getLeftX() + 15);
		mPropertyNumText.setHorizontalAlign(HorizontalAlign.CENTER);
		attachChild(mPropertyNumText);
	}

	/**
	 * Returns the region for the first substring found in the name, tested in the listed order; a
	 * name matching none gets the same region as the fourth case. The name must not be null, since
	 * contains is called on it.
	 */
	private String getRegionName(String propertyName) {
		return propertyName.contains("青铜VIP卡") ? "big_mail_sp_qtvip" : propertyName
				.contains("黄金VIP卡") ? "big_mail_sp_hjvip" : propertyName
				.contains("钻石VIP卡") ? "big_mail_zsvip" : propertyName
				.contains("更名卡") ? "big_mail_sp_gmk" : propertyName
				.contains("小喇叭") ? "big_mail_sp_xlb" : propertyName
						.contains("踢人卡") ? "big_mail_sp_trk" : "big_mail_sp_gmk";
	}
}
