/*
 * Shows one seat in the multi-player game room: an empty seat shows a sit-down button, and an
 * occupied seat shows the player's head, nickname and gold. onPlayerSitDown and onPlayerStandUp
 * switch between the two states by visibility alone, and onUpdatePlayer refreshes only the gold.
 * initView leaves every element visible, so one of those calls is needed to reach a single state.
 */
package com.sylelin.ttzft.entity;

import com.orange.entity.group.EntityGroup;
import com.orange.entity.sprite.AnimatedSprite;
import com.orange.entity.sprite.ButtonSprite;
import com.orange.entity.text.Text;
import com.orange.util.color.Color;
import com.sylelin.qp.entity.QPScene;
import com.sylelin.ttzft.bean.IUser;
import com.sylelin.ttzft.util.FontHelper;
import com.sylelin.ttzft.util.QPUtil;

/**
 * 玩家头像信息组
 * 
 */
public class BrcChairEntity extends EntityGroup {

	private QPScene mScene;
	private short mChairID;
	private ButtonSprite mBtnSitDown;
	private PlayerHead mPlayerHead;// 头像
	private Text mTxNick;
	private Text mTxHoldGold;

	public BrcChairEntity(QPScene scene, short chairID) {
		super(scene);
		mScene = scene;
		mChairID = chairID;
		initView();
	}

	/**
	 * Fills the head, VIP level, gold and nickname from iUser; gold and nickname go through QPUtil
	 * with limits of 5 and 8.
	 */
	public void onPlayerSitDown(IUser iUser) {
		mBtnSitDown.setVisible(false);
		mPlayerHead.setVisible(true);
		mTxNick.setVisible(true);
		mTxHoldGold.setVisible(true);

		mPlayerHead.updateHead(iUser.getFaceID());
		mPlayerHead.updateVipLevel(iUser);

		QPUtil.ellipseTreasure(mTxHoldGold, iUser.getGold(), 5);
		QPUtil.ellipseNickName(mTxNick, iUser.getNickName(), 8);
	}

	/**
	 * Only visibility changes here; the old head, nick and gold stay in place and are overwritten
	 * at the next sit-down.
	 */
	public void onPlayerStandUp() {
		mBtnSitDown.setVisible(true);
		mPlayerHead.setVisible(false);
		mTxNick.setVisible(false);
		mTxHoldGold.setVisible(false);
	}

	public void onUpdatePlayer(long holdGold) {
		QPUtil.ellipseTreasure(mTxHoldGold, holdGold, 5);
	}

	private void initView() {
		float x = 0;
		float y = 0;
		AnimatedSprite bg = new AnimatedSprite(x, y, "big_brc_bg_player",
				getVertexBufferObjectManager());
		attachChild(bg);
		// 显示坐椅子
		x = bg.getLeftX() + 10;
		y = bg.getTopY() + 5;
		mTxNick = new Text(x, y, FontHelper.getHeiTiFont_22(),
				"000000000000000000000000", getVertexBufferObjectManager());
		attachChild(mTxNick);

		// The sit-down button takes its position from the nickname's spot, offset by 15 and 20 px,
		// because the nickname is hidden while the seat is empty.
		mBtnSitDown = new ButtonSprite(x + 15, y + 20, "btn_brc_sitdown",
				getVertexBufferObjectManager());
		mBtnSitDown.setOnClickListener(mBtnClickListener);
		attachChild(mBtnSitDown);

		// 显示头像
		y = mTxNick.getBottomY();
		// The head is built at the origin and then moved under the nickname; 1.2 is passed as its
		// last argument.
		mPlayerHead = new PlayerHead(mScene, 0, 0L, 0, 0, 1.2f);
		attachChild(mPlayerHead);
		mPlayerHead.setPosition(x, y);

		// 显示金币
		y = mTxNick.getBottomY() + mPlayerHead.getHeight();
		x = bg.getLeftX() + 28;
		mTxHoldGold = new Text(x, y, FontHelper.getHeiTiFont_22(),
				"000000000000000000000000", getVertexBufferObjectManager());
		attachChild(mTxHoldGold);
		mTxHoldGold.setColor(Color.YELLOW);

	}

	private ButtonSprite.OnClickListener mBtnClickListener = new ButtonSprite.OnClickListener() {
		@Override
		public void onClick(ButtonSprite buttonSprite, float fPointerX,
				float fPointerY) {

		}
	};

}
