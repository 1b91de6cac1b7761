/*
 * A clickable tile for one property in the points exchange, built by the constructor from the
 * property's name alone. The name picks the button image, and through getPriceJF a point price.
 * Clicking the button asks NetUtil to exchange one unit of the property by its index. The scene's
 * progress dialog is shown only when that request call returns true.
 */
package com.sylelin.ttzft.entity;

import com.orange.entity.group.EntityGroup;
import com.orange.entity.sprite.AnimatedSprite;
import com.orange.entity.sprite.ButtonSprite;
import com.orange.entity.text.Text;
import com.orange.opengl.vbo.VertexBufferObjectManager;
import com.orange.util.color.Color;
import com.sylelin.qp.bean.CMD_MB_PropertyInfo;
import com.sylelin.qp.entity.QPScene;
import com.sylelin.ttzft.net.NetUtil;
import com.sylelin.ttzft.util.FontHelper;

public class JFDHItem extends EntityGroup {
	private QPScene mScene;
	private VertexBufferObjectManager pVertexBufferObjectManager;
	private ButtonSprite mBtnBuy;
	private CMD_MB_PropertyInfo mb_propertyInfo;

	public JFDHItem(float x, float y, QPScene scene,
			CMD_MB_PropertyInfo cmd_mb_propertyInfo) {
		super(scene);
		mScene = scene;
		pVertexBufferObjectManager = this.getVertexBufferObjectManager();
		mb_propertyInfo = cmd_mb_propertyInfo;
		initViewEx();
	}

	/**
	 * The equals test against mBtnBuy makes only the buy button's clicks act; mBtnBuy is set by
	 * initViewEx during construction, before any click can arrive.
	 */
	private ButtonSprite.OnClickListener mBtnClickListener = new ButtonSprite.OnClickListener() {
		@Override
		public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
			if (pButtonSprite.equals(mBtnBuy)) {
				if (NetUtil.getInstance().jfExchangeRequest(
						mb_propertyInfo.getmPropertyIndex(), 1))
					mScene.showProcessDialog();
			}
		}
	};

	private void initViewEx() {
		// The button image carries the item's whole look, so this path attaches just one button at
		// the group's origin and wires it to the shared listener.
		mBtnBuy = new ButtonSprite(0, 0, getRegionNameEx(mb_propertyInfo
				.getmPropertyName()), pVertexBufferObjectManager);
		this.attachChild(mBtnBuy);
		mBtnBuy.setOnClickListener(mBtnClickListener);
	}

	private void initView() {
		// Lays out a row against bg_frame, every piece vertically centred on it: the icon 10 px
		// in, the name 5 px after the icon, the label at 290, the price after jfText at 460, and
		// the buy button at 530.
		AnimatedSprite bg_frame = new AnimatedSprite(0, 0, "big_mail_shop_item",
				pVertexBufferObjectManager);
		this.attachChild(bg_frame);

		AnimatedSprite sprite_gold = new AnimatedSprite(0, 0,
				getRegionName(mb_propertyInfo.getmPropertyName()),
				pVertexBufferObjectManager);
		sprite_gold.setCentrePositionY(bg_frame.getCentreY());
		sprite_gold.setPositionX(bg_frame.getLeftX() + 10);
		this.attachChild(sprite_gold);

		Text txt_name = new Text(0, 0, FontHelper.getHeiTiFont_22(),
				mb_propertyInfo.getmPropertyName(), pVertexBufferObjectManager);
		txt_name.setCentrePositionY(bg_frame.getCentreY());
		txt_name.setPositionX(sprite_gold.getRightX() + 5);
		this.attachChild(txt_name);

		Text txt_desc = new Text(0, 0, FontHelper.getHeiTiFont_22(), "所需积分：",
				pVertexBufferObjectManager);
		txt_desc.setCentrePositionY(bg_frame.getCentreY());
		txt_desc.setPositionX(bg_frame.getLeftX() + 290);
		txt_desc.setColor(Color.YELLOW);
		this.attachChild(txt_desc);
		
		Text jfText = new Text(0, 0, FontHelper.getHeiTiFont_22(), "",
				getVertexBufferObjectManager());
		jfText.setCentrePositionY(bg_frame.getCentreY());
		jfText.setPositionX(bg_frame.getLeftX() + 460);
		this.attachChild(jfText);

		Text txt_price = new Text(0, 0, FontHelper.getHeiTiFont_22(), ""
				+ getPriceJF(mb_propertyInfo.getmPropertyName()),
				pVertexBufferObjectManager);
		txt_price.setCentrePositionY(bg_frame.getCentreY());
		txt_price.setPositionX(jfText.getRightX() + 5);
		this.attachChild(txt_price);

		AnimatedSprite fgfbg = new AnimatedSprite(bg_frame.getLeftX(),
				sprite_gold.getBottomY(), "big_mail_sp_fgf",
				pVertexBufferObjectManager);
		this.attachChild(fgfbg);

		mBtnBuy = new ButtonSprite(0, 0, "btn_mail_gm",
				pVertexBufferObjectManager);
		mBtnBuy.setCentrePositionY(bg_frame.getCentreY());
		mBtnBuy.setPositionX(bg_frame.getLeftX() + 530);
		this.attachChild(mBtnBuy);
		mBtnBuy.setOnClickListener(mBtnClickListener);
	}

	public static int getPriceJF(String propertyName) {
		// Substrings are tested in order and the first match wins; for example, a name containing
		// the second VIP card substring yields 18000. Any other name yields 1000, and a null name
		// throws NullPointerException from contains.
		if (propertyName.contains("青铜VIP卡"))
			return 1 * 10000;
		else if (propertyName.contains("黄金VIP卡"))
			return 18000;
		else if (propertyName.contains("钻石VIP卡"))
			return 38000;
		return 1 * 1000;
	}

	private String getRegionNameEx(String propertyName) {
		// Maps the name to the exchange button image by the same ordered substring tests; names
		// matching none of them fall back to the big_other_jf_zsvip image.
		if (propertyName.contains("青铜VIP卡"))
			return "big_other_jf_qtvip";
		else if (propertyName.contains("黄金VIP卡"))
			return "big_other_jf_hjvip";
		else if (propertyName.contains("钻石VIP卡"))
			return "big_other_jf_zsvip";
		else if (propertyName.contains("更名卡"))
			return "big_other_jf_gmk";
		else if (propertyName.contains("小喇叭"))
			return "big_other_jf_xlb";
		else if (propertyName.contains("踢人卡"))
			return "big_other_jf_xlb";
		return "big_other_jf_zsvip";
	}

	private String getRegionName(String propertyName) {
		// Uses the same order of substring tests as getRegionNameEx but picks the smaller icon
		// used in initView's row layout; unmatched names get big_mail_sp_gmk.
		if (propertyName.contains("青铜VIP卡"))
			return "big_mail_sp_qtvip";
		else if (propertyName.contains("黄金VIP卡"))
			return "big_mail_sp_hjvip";
		else if (propertyName.contains("钻石VIP卡"))
			return "big_mail_zsvip";
		else if (propertyName.contains("更名卡"))
			return "big_mail_sp_gmk";
		else if (propertyName.contains("小喇叭"))
			return "big_mail_sp_xlb";
		else if (propertyName.contains("踢人卡"))
			return "big_mail_sp_trk";
		return "big_mail_sp_gmk";
	}

}
