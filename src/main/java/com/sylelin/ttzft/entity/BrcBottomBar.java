/*
 * Builds the bottom bar of the multi-player game room: the player's nickname, their gold on a coin
 * background, and a row of six chip buttons. initView places each element relative to the one
 * built before it, so the order of construction sets the layout. updateNick and updateGold refresh
 * the two texts through QPUtil with limits of 8 and 5. The chip buttons share one click listener.
 */
package com.sylelin.ttzft.entity;

import com.orange.entity.group.EntityGroup;
import com.orange.entity.sprite.AnimatedSprite;
import com.orange.entity.sprite.ButtonSprite;
import com.orange.entity.text.Text;
import com.orange.util.color.Color;
import com.sylelin.qp.entity.QPScene;
import com.sylelin.ttzft.util.FontHelper;
import com.sylelin.ttzft.util.QPUtil;

public class BrcBottomBar extends EntityGroup {
	QPScene mScene;
	private Text mTxHoldGold;
	private Text mTxNick;
	private AnimatedSprite mBgGold;
	private ButtonSprite mBtn1K;
	private ButtonSprite mBtn5K;
	private ButtonSprite mBtn1W;
	private ButtonSprite mBtn5W;
	private ButtonSprite mBtn10W;
	private ButtonSprite mBtn100W;

	public BrcBottomBar(QPScene scene) {
		super(scene);
		mScene = scene;
		initView();
	}

	public void updateNick(String nickName) {
		QPUtil.ellipseNickName(mTxNick, nickName, 8);
	}

	/**
	 * The limit of 5 is passed to QPUtil.ellipseTreasure together with the full gold value.
	 */
	public void updateGold(long holdGold) {
		QPUtil.ellipseTreasure(mTxHoldGold, holdGold, 5);
	}

	private void initView() {
		float x = 0;
		float y = 0;
		AnimatedSprite bg = new AnimatedSprite(x, y, "big_brc_bg_top",
				getVertexBufferObjectManager());
		attachChild(bg);
		// The nickname sits 130 px right and 15 px down from the bar's top-left corner.
		x = bg.getLeftX() + 130;
		y = bg.getTopY() + 15;
		mTxNick = new Text(x, y, FontHelper.getHeiTiFont_22(),
				"000000000000000000000000", getVertexBufferObjectManager());
		attachChild(mTxNick);

		// 显示金币
		x = mTxNick.getLeftX() - 15;
		// The coin background starts 15 px left of the nickname, directly below it.
		y = mTxNick.getBottomY();
		mBgGold = new AnimatedSprite(x, y, "bg_plaza_jb",
				getVertexBufferObjectManager());
		attachChild(mBgGold);

		// The gold text sits 35 px in and 5 px down inside the coin background.
		x = mBgGold.getLeftX() + 35;
		y = mBgGold.getTopY() + 5;
		mTxHoldGold = new Text(x, y, FontHelper.getHeiTiFont_22(),
				"000000000000000000000000", getVertexBufferObjectManager());
		attachChild(mTxHoldGold);

		mTxHoldGold.setColor(Color.YELLOW);

		// 筹码
		x = bg.getLeftX() + 260;
		y = bg.getTopY() + 25;
		mBtn1K = new ButtonSprite(x, y, getBtnRegions(1000),
				getVertexBufferObjectManager());
		attachChild(mBtn1K);
		// mBtnClickListener is declared below initView, but field initializers run before the
		// constructor body calls initView, so the listener is already set here.
		mBtn1K.setOnClickListener(mBtnClickListener);

		// Each chip is placed 20 px right of the previous chip's right edge, so the buttons must
		// be built in this order.
		x = mBtn1K.getRightX() + 20;
		mBtn5K = new ButtonSprite(x, y, getBtnRegions(5000),
				getVertexBufferObjectManager());
		attachChild(mBtn5K);
		mBtn5K.setOnClickListener(mBtnClickListener);

		x = mBtn5K.getRightX() + 20;
		mBtn1W = new ButtonSprite(x, y, getBtnRegions(10000),
				getVertexBufferObjectManager());
		attachChild(mBtn1W);
		mBtn1W.setOnClickListener(mBtnClickListener);

		x = mBtn1W.getRightX() + 20;
		mBtn5W = new ButtonSprite(x, y, getBtnRegions(50000),
				getVertexBufferObjectManager());
		attachChild(mBtn5W);
		mBtn5W.setOnClickListener(mBtnClickListener);

		x = mBtn5W.getRightX() + 20;
		mBtn10W = new ButtonSprite(x, y, getBtnRegions(100000),
				getVertexBufferObjectManager());
		attachChild(mBtn10W);
		mBtn10W.setOnClickListener(mBtnClickListener);

		x = mBtn10W.getRightX() + 20;
		mBtn100W = new ButtonSprite(x, y, getBtnRegions(1000000),
				getVertexBufferObjectManager());
		attachChild(mBtn100W);
		mBtn100W.setOnClickListener(mBtnClickListener);

	}

	private ButtonSprite.OnClickListener mBtnClickListener = new ButtonSprite.OnClickListener() {
		@Override
		public void onClick(ButtonSprite buttonSprite, float fPointerX,
				float fPointerY) {

		}
	};

	/**
	 * Maps a chip value to its button region name, for example 50000 to "game_chip_m10". Any value
	 * not listed falls back to the region used for 1000.
	 */
	private String getBtnRegions(int jettonNum) {
		if (jettonNum == 1000) {
			return "game_chip_m5";
		} else if (jettonNum == 5000) {
			return "game_chip_m7";
		} else if (jettonNum == 10000) {
			return "game_chip_m8";
		} else if (jettonNum == 50000) {
			return "game_chip_m10";
		} else if (jettonNum == 100000) {
			return "game_chip_m11";
		} else if (jettonNum == 1000000) {
			return "game_chip_m12";
		} else {
			return "game_chip_m5";
		}
	}

}
