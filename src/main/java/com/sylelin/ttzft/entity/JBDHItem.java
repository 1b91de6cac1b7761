/*
 * Builds one row of a gold shop list from a property record and sends a purchase request when its
 * buy button is clicked. The constructor stores the record and calls initViewEx, which picks the
 * row image from the property index and places the buy button and a divider. The click listener is
 * shared by both layout methods; it sends the request through NetUtil and shows the scene's
 * progress dialog when shopMailRequest returns true.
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
import com.sylelin.ttzft.struct.QP_SHOP_TYPE_E;
import com.sylelin.ttzft.util.FontHelper;

public class JBDHItem extends EntityGroup {
	private QPScene mScene;

	private CMD_MB_PropertyInfo mb_propertyInfo;

	private VertexBufferObjectManager pVertexBufferObjectManager;

	private ButtonSprite mBtnBuy;

	public JBDHItem(float x, float y, QPScene scene, CMD_MB_PropertyInfo cmd_mb_propertyInfo) {
		super(scene);
		mScene = scene;
		// Cached before initViewEx because both layout methods pass it to each sprite and text
		// they create.
		pVertexBufferObjectManager = getVertexBufferObjectManager();
		mb_propertyInfo = cmd_mb_propertyInfo;

		initViewEx();
	}

	private void initViewEx() {

		AnimatedSprite bg = new AnimatedSprite(0, 0, getJBRegionEx(mb_propertyInfo.getmPropertyIndex()),
				pVertexBufferObjectManager);
		attachChild(bg);

		// The buy button's left edge sits a fixed 560 units right of the row image's left edge,
		// and the button is vertically centred on the image.
		float x = bg.getLeftX() + 560;

		// 添加按钮
		mBtnBuy = new ButtonSprite(0, 0, "btn_mail_gm", pVertexBufferObjectManager);
		mBtnBuy.setCentrePositionY(bg.getCentreY());
		mBtnBuy.setPositionX(x);
		attachChild(mBtnBuy);
		mBtnBuy.setOnClickListener(mBtnClickListener);

		// 分格符背景图片
		AnimatedSprite fgfbg = new AnimatedSprite(bg.getLeftX(), bg.getBottomY(), "big_mail_sp_fgf",
				pVertexBufferObjectManager);
		attachChild(fgfbg);

	}

	/**
	 * Alternative layout with a frame, coin icon, note and name texts, diamond price and buy
	 * button, each placed from the frame's left edge and vertical centre.
	 */
	private void initView() {
		// 游戏币背景
		AnimatedSprite bg_frame = new AnimatedSprite(0, 0, "big_mail_shop_item", pVertexBufferObjectManager);
		attachChild(bg_frame);

		// 金币
		AnimatedSprite sprite_gold = new AnimatedSprite(0, 0, getJBRegion(mb_propertyInfo.getmPropertyIndex()),
				pVertexBufferObjectManager);
		sprite_gold.setCentrePositionY(bg_frame.getCentreY());
		sprite_gold.setPositionX(bg_frame.getLeftX() + 20);
		attachChild(sprite_gold);

		Text txt_name = new Text(0, 0, FontHelper.getHeiTiFont_22(), mb_propertyInfo.getmCateNote(),
				pVertexBufferObjectManager);
		txt_name.setCentrePositionY(bg_frame.getCentreY() - 10);
		txt_name.setPositionX(sprite_gold.getRightX() + 10);
		attachChild(txt_name);

		Text txt_desc = new Text(0, 0, FontHelper.getHeiTiFont_22(), mb_propertyInfo.getmPropertyName(),
				pVertexBufferObjectManager);
		txt_desc.setPosition(txt_name.getLeftX(), txt_name.getBottomY());
		txt_desc.setColor(Color.YELLOW);
		attachChild(txt_desc);

		// 钻石
		AnimatedSprite sprite_diamond = new AnimatedSprite(0, 0, "big_mail_sp_zs", pVertexBufferObjectManager);
		sprite_diamond.setCentrePositionY(bg_frame.getCentreY());
		sprite_diamond.setPositionX(bg_frame.getLeftX() + 370);
		attachChild(sprite_diamond);

		// 钻石的数量
		Text txt_price = new Text(0, 0, FontHelper.getHeiTiFont_22(), mb_propertyInfo.getmPrice() + "钻石",
				pVertexBufferObjectManager);
		txt_price.setCentrePositionY(bg_frame.getCentreY());
		txt_price.setPositionX(sprite_diamond.getRightX() + 5);
		attachChild(txt_price);

		// 分格符背景
		AnimatedSprite fgfbg = new AnimatedSprite(bg_frame.getLeftX(), sprite_gold.getBottomY(), "big_mail_sp_fgf",
				pVertexBufferObjectManager);
		attachChild(fgfbg);

		// 设置按钮
		mBtnBuy = new ButtonSprite(0, 0, "btn_mail_gm", pVertexBufferObjectManager);
		mBtnBuy.setCentrePositionY(bg_frame.getCentreY());
		mBtnBuy.setPositionX(bg_frame.getLeftX() + 510);
		attachChild(mBtnBuy);
		mBtnBuy.setOnClickListener(mBtnClickListener);
	}

	private ButtonSprite.OnClickListener mBtnClickListener = new ButtonSprite.OnClickListener() {

		@Override
		public void onClick(ButtonSprite buttonSprite, float touchAreaLocalX, float touchAreaLocalY) {

			// Checks the source so only this row's buy button sends the request.
			if (buttonSprite.equals(mBtnBuy)) {
				// Requests one unit of this property as a gold purchase; the progress dialog opens
				// only if shopMailRequest returns true.
				if (NetUtil.getInstance().shopMailRequest(mb_propertyInfo.getmPropertyName(),
						mb_propertyInfo.getmPropertyIndex(), 1, QP_SHOP_TYPE_E.SHOP_TYPE_BUY_GOLD)) {
					mScene.showProcessDialog();
				}
			}

		}
	};

	/**
	 * Property indexes 70 to 75 choose the row image. For example, 73 gives big_other_sp_220wjb,
	 * and any other index falls back to the image for 70.
	 */
	private String getJBRegionEx(long jbIndex) {
		return jbIndex == 70 ? "big_other_sp_4wjb"
				: jbIndex == 71 ? "big_other_sp_21wjb"
						: jbIndex == 72 ? "big_other_sp_43wjb"
								: jbIndex == 73 ? "big_other_sp_220wjb" : jbIndex == 74 ? "big_other_sp_450wjb"
										: jbIndex == 75 ? "big_other_sp_1500wjb" : "big_other_sp_4wjb";
	}

	/**
	 * Uses the same 70 to 75 mapping for the coin icon in initView, with the jb1 icon as the
	 * fallback.
	 */
	private String getJBRegion(long jbIndex) {
		return jbIndex == 70 ? "big_mail_sp_jb1"
				: jbIndex == 71 ? "big_mail_sp_jb2"
						: jbIndex == 72 ? "big_mail_sp_jb3"
								: jbIndex == 73 ? "big_mail_sp_jb4" : jbIndex == 74 ? "big_mail_sp_jb5"
										: jbIndex == 75 ? "big_mail_sp_jb6" : "big_mail_sp_jb1";
	}

}
