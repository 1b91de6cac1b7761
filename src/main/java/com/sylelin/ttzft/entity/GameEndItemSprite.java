/*
 * Draws one player's slot on the game-end panel as a scene group anchored at the given x, y. The
 * constructor builds each child once in initView. updateItem then fills the slot for a seated
 * player, updateNoPlayer turns it into an empty-seat tile, and updateWinOther reveals the extra
 * reward panel. Card faces are rebuilt on each updateItem, while the three card backs are created
 * once and are only moved, shown or hidden.
 */
package com.sylelin.ttzft.entity;

import com.orange.entity.group.EntityGroup;
import com.orange.entity.sprite.AnimatedSprite;
import com.orange.entity.text.Text;
import com.orange.res.RegionRes;
import com.orange.util.color.Color;
import com.sylelin.qp.entity.QPScene;
import com.sylelin.ttzft.res.Res;
import com.sylelin.ttzft.util.FontHelper;
import com.sylelin.ttzft.util.QPUtil;

public class GameEndItemSprite extends EntityGroup {
	private QPScene mScene;

	private Text mDecFlag;
	private Text mGoldNum;
	private Text mNickName;
	private PlayerHead mPlayerHead;
	private Text mRewardGold;
	private Text mRewardJF;

	private AnimatedSprite mAnimTjbj;
	private AnimatedSprite mBgWinOther;
	private AnimatedSprite mResSprite;

	private AnimatedSprite mAnimPork1;
	private AnimatedSprite mAnimPork2;
	private AnimatedSprite mAnimPork3;

	private AnimatedSprite mAnimPorkBack1;
	private AnimatedSprite mAnimPorkBack2;
	private AnimatedSprite mAnimPorkBack3;

	/**
	 * Anchor point passed to the constructor; initView and the card-row methods lay out every
	 * child relative to it, while the background tile stays at the group origin.
	 */
	private float mX = 0;
	private float mY = 0;

	public GameEndItemSprite(QPScene scene, float x, float y) {
		super(scene);
		mScene = scene;
		mX = x;
		mY = y;
		initView();
	}

	/**
	 * Shows the background with tile 1 and hides every other child built in initView. The card
	 * sprites keep whatever visibility and position the last updateItem gave them, and the group's
	 * own visibility is not changed here.
	 */
	public void updateNoPlayer() {

		mAnimTjbj.setVisible(true);
		mBgWinOther.setVisible(false);
		mRewardGold.setVisible(false);
		mRewardJF.setVisible(false);
		mDecFlag.setVisible(false);
		mResSprite.setVisible(false);
		mPlayerHead.setVisible(false);
		mNickName.setVisible(false);
		mGoldNum.setVisible(false);

		mAnimTjbj.setCurrentTileIndex(1);
	}

	/**
	 * Makes the whole slot visible, sets background tile 0, the head and the nickname and gold
	 * texts (passed to the QPUtil helpers with limits 8 and 5), then picks the sign and result
	 * tile from bWin. Both branches hide the reward panel, so it shows only after a later
	 * updateWinOther. When bShowPork is true, porkData must hold at least three entries.
	 */
	public void updateItem(boolean bShowPork, boolean bWin, int faceID, String nick, long goldNum, byte[] porkData) {
		setVisible(true);
		mAnimTjbj.setVisible(true);
		mBgWinOther.setVisible(true);
		mRewardGold.setVisible(true);
		mRewardJF.setVisible(true);
		mDecFlag.setVisible(true);
		mResSprite.setVisible(true);
		mPlayerHead.setVisible(true);
		mNickName.setVisible(true);
		mGoldNum.setVisible(true);

		mAnimTjbj.setCurrentTileIndex(0);
		mPlayerHead.updateHead(faceID);
		QPUtil.ellipseNickName(mNickName, nick, 8);
		QPUtil.ellipseTreasure(mGoldNum, goldNum, 5);

		if (bWin) {
			// win exp
			mDecFlag.setText("+");
			// Result tile 1 is used for a win and tile 0 for a loss.
			mResSprite.setCurrentTileIndex(1);
			mBgWinOther.setVisible(false);
			mRewardGold.setVisible(false);
			mRewardJF.setVisible(false);

		} else {// lost exp
			mDecFlag.setText("-");
			mBgWinOther.setVisible(false);
			mRewardGold.setVisible(false);
			mRewardJF.setVisible(false);
			mResSprite.setCurrentTileIndex(0);
		}

		// The card row starts at the anchor x, 3 units above the nickname's bottom edge.
		if (bShowPork)
			showPorkFront(mX, mNickName.getBottomY() - 3, porkData);
		else
			showPorkBack(mX, mNickName.getBottomY() - 3);
	}

	/**
	 * Only shows and fills the reward panel, so call it after updateItem, which hides the panel
	 * for both outcomes. Both values go through ellipseTreasure with limit 5.
	 */
	public void updateWinOther(long jf, long gold) {

		mRewardGold.setVisible(true);
		mRewardJF.setVisible(true);
		mBgWinOther.setVisible(true);

		QPUtil.ellipseTreasure(mRewardJF, jf, 5);
		QPUtil.ellipseTreasure(mRewardGold, gold, 5);

	}

	public void initView() {
		// 图片玩家背景
		mAnimTjbj = new AnimatedSprite(0, 0, "big_zjh_sp_tjbj", getVertexBufferObjectManager());
		attachChild(mAnimTjbj);

		// 玩家头像
		mPlayerHead = new PlayerHead(mScene, 0, 0, 0, 0, 1.2f);
		mPlayerHead.setPosition(mX, mY);
		attachChild(mPlayerHead);

		// 输赢
		mResSprite = new AnimatedSprite(mX - 5, mY + mPlayerHead.getHeight(), "big_zjh_ainm_gameres",
				getVertexBufferObjectManager());
		attachChild(mResSprite);

		// 玩家昵称
		String tempStr = "000000000000000000000000";
		// The 24-character placeholder is only the initial content; the update methods replace the
		// text in each Text it seeds.
		mNickName = new Text(mX - 2, mY + mPlayerHead.getHeight(), FontHelper.getHeiTiFont_22(), tempStr,
				getVertexBufferObjectManager());
		attachChild(mNickName);

		// 游戏币背景
		float goldY = mNickName.getBottomY() + RegionRes.getRegionSize("room_card_bg")[1] + 8;
		AnimatedSprite goldbg = new AnimatedSprite(mX - 4, goldY, "big_zjh_bg_wingold", getVertexBufferObjectManager());
		attachChild(goldbg);

		// 游戏币表示符号
		mDecFlag = new Text(mX + 10, goldY, FontHelper.getHeiTiFont_22(), "-", getVertexBufferObjectManager());
		attachChild(mDecFlag);

		// 游戏币数量
		mGoldNum = new Text(mDecFlag.getRightX(), goldY, FontHelper.getHeiTiFont_22(), tempStr,
				getVertexBufferObjectManager());
		attachChild(mGoldNum);

		// 其它奖励图片背景
		mBgWinOther = new AnimatedSprite(mX - 2, mNickName.getBottomY() + 20, "big_zjh_bg_winother",
				getVertexBufferObjectManager());
		attachChild(mBgWinOther);

		// 经验
		mRewardJF = new Text(mX + 30, mBgWinOther.getTopY() + 3, FontHelper.getHeiTiFont_22(), tempStr,
				getVertexBufferObjectManager());
		mRewardJF.setColor(Color.RED);
		attachChild(mRewardJF);

		// 胜点
		mRewardGold = new Text(mX + 30, mBgWinOther.getTopY() + 25, FontHelper.getHeiTiFont_22(), tempStr,
				getVertexBufferObjectManager());
		mRewardGold.setColor(Color.RED);
		attachChild(mRewardGold);

		mAnimPorkBack1 = new AnimatedSprite(0, 0, "room_card_bg", getVertexBufferObjectManager());
		mAnimPorkBack2 = new AnimatedSprite(0, 0, "room_card_bg", getVertexBufferObjectManager());
		mAnimPorkBack3 = new AnimatedSprite(0, 0, "room_card_bg", getVertexBufferObjectManager());

		// 添加纹理背面
		attachChild(mAnimPorkBack1, 1);
		attachChild(mAnimPorkBack2, 1);
		attachChild(mAnimPorkBack3, 1);

	}

	// 显示纹理背面
	private void showPorkBack(float x, float y) {

		// Face sprites exist only after the first showPorkFront, so the null check covers earlier
		// calls; the backs then take the faces' place.
		if (mAnimPork1 != null) {
			detachChild(mAnimPork1);
			detachChild(mAnimPork2);
			detachChild(mAnimPork3);
		}

		mAnimPorkBack1.setVisible(true);
		mAnimPorkBack2.setVisible(true);
		mAnimPorkBack3.setVisible(true);

		// The backs step by 22 and 45 from x, slightly wider than the 20 and 40 steps of the
		// faces.
		mAnimPorkBack1.setPosition(x, y);

		mAnimPorkBack2.setPosition(x + 22, y);

		mAnimPorkBack3.setPosition(x + 45, y);
	}

	// 显示纹理正面
	private void showPorkFront(float x, float y, byte[] porkData) {
		mAnimPorkBack1.setVisible(false);
		mAnimPorkBack2.setVisible(false);
		mAnimPorkBack3.setVisible(false);

		// Reads porkData[0], [1] and [2]; each byte goes through Res.getPorkIndex to select an
		// entry of Res.BIG_ZJH_ALL_PORK.
		int pork1Index = Res.getPorkIndex(porkData[0]);
		int pork2Index = Res.getPorkIndex(porkData[1]);
		int pork3Index = Res.getPorkIndex(porkData[2]);

		// The previous faces are detached before new ones are made, so repeated calls leave only
		// the latest three attached.
		if (mAnimPork1 != null) {
			detachChild(mAnimPork1);
			detachChild(mAnimPork2);
			detachChild(mAnimPork3);
		}

		System.out.print("ywqp....porkindex: p1:" + pork1Index + "  px2:" + pork2Index + "  p3:" + pork3Index + "\r\n");

		mAnimPork1 = new AnimatedSprite(x, y, Res.BIG_ZJH_ALL_PORK[pork1Index], getVertexBufferObjectManager());

		mAnimPork2 = new AnimatedSprite(0, 0, Res.BIG_ZJH_ALL_PORK[pork2Index], getVertexBufferObjectManager());

		mAnimPork3 = new AnimatedSprite(0, 0, Res.BIG_ZJH_ALL_PORK[pork3Index], getVertexBufferObjectManager());

		mAnimPork1.setPosition(x, y);

		mAnimPork2.setPosition(x + 20, y);

		mAnimPork3.setPosition(x + 40, y);

		// Rising z-indexes 1, 2 and 3 draw each card over the one to its left.
		attachChild(mAnimPork1, 1);
		attachChild(mAnimPork2, 2);
		attachChild(mAnimPork3, 3);
	}

	private String getWinLostRes(int winOrLost) {
		String res;
		if (winOrLost == 0) {
			res = "bg_lost";
		} else {
			res = "bg_win";
		}

		return res;
	}
}
