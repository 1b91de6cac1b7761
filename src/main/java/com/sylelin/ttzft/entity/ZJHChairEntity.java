/*
 * Draws and drives one seat at a card table: avatar block, bet amount, hand of cards, ready flag,
 * status badge, chat bubble, spoken-word popup and a compare button. The constructor picks one of
 * three layouts from the seat position. onZJHSitDown fills the widgets from a ChairBean and stores
 * the chair id and gender. The effect methods then use the gender to choose female or male voice
 * clips, and the compare button sends the chair id to the scene. Chat bubbles hide themselves
 * after three seconds through a timer handler registered on this group.
 */
package com.sylelin.ttzft.entity;

import com.orange.engine.handler.timer.ITimerCallback;
import com.orange.engine.handler.timer.TimerHandler;
import com.orange.entity.group.EntityGroup;
import com.orange.entity.sprite.AnimatedSprite;
import com.orange.entity.sprite.ButtonSprite;
import com.orange.entity.text.Text;
import com.sylelin.qp.entity.QPScene;
import com.sylelin.ttzft.bean.ChairBean;
import com.sylelin.ttzft.struct.PORK_BACK_TYPE_E;
import com.sylelin.ttzft.struct.QP_GENDER_TYPE_E;
import com.sylelin.ttzft.struct.QP_ONLINE_STATUS_E;
import com.sylelin.ttzft.struct.ZJH_CHAIR_INDEX_E;
import com.sylelin.ttzft.struct.ZJH_CHAIR_STATUS_E;
import com.sylelin.ttzft.struct.ZJH_PLAYER_WORDS_E;
import com.sylelin.ttzft.struct.ZJH_PORK_STATUS_E;
import com.sylelin.ttzft.util.FontHelper;
import com.sylelin.ttzft.util.QPSoundManager;
import com.sylelin.ttzft.util.QPUtil;

public class ZJHChairEntity extends EntityGroup {

	/**
	 * Seat position given at construction; it chooses the layout in initView and is passed on to
	 * RoomHead.
	 */
	private ZJH_CHAIR_INDEX_E mChairIndex;
	private ZJHChairPorkEntity mZJHChairPorkEntity;
	private Text mTxChat;
	private AnimatedSprite mBgChat;
	private AnimatedSprite mBgInputGold;
	private AnimatedSprite mAnimReadFlag;
	private Text mTxInputGold;
	private AnimatedSprite mAnimPlayerStatus;
	private RoomHead mRoomHead;
	private ButtonSprite mBtnCompare;
	private PlayWords mPlayWords;
	private QPScene mScene;
	/**
	 * Field initializers run before the constructor body, so this listener already exists when
	 * initView attaches it to mBtnCompare.
	 */
	private ButtonSprite.OnClickListener mBtnClickListener = new ButtonSprite.OnClickListener() {

		@Override
		public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
			// Sends message 10025 with this seat's chair id; mChairID stays 0 until onZJHSitDown
			// has run.
			if (pButtonSprite.equals(mBtnCompare)) {
				// 请求与该座位比牌
				mScene.sendMessage(10025, mChairID);
			}
		}
	};

	/**
	 * Chair id of the seated player, set only by onZJHSitDown and sent with the compare request.
	 */
	private int mChairID = 0;
	/**
	 * Picks the voice clip set: the _g files when true, the _b files otherwise.
	 */
	private boolean mIsFemale = false;
	
	public ZJHChairEntity(ZJH_CHAIR_INDEX_E chairIndex, QPScene scene) {
		super(scene);
		// mScene must be set before initView, because every child built there receives it.
		mScene = scene;
		mChairIndex = chairIndex;
		initView(chairIndex);
	}

	private void initView(ZJH_CHAIR_INDEX_E chairIndex) {

		// Center layout, built top-down: cards at the top, head directly under the cards, then the
		// bet box to the right of the head and 60 lower.
		if (chairIndex == ZJH_CHAIR_INDEX_E.ZJH_CHAIR_INDEX_CENTER) {
			float x = 20;
			float y = 0;
			// 牌
			mZJHChairPorkEntity = new ZJHChairPorkEntity(mScene, true);
			mZJHChairPorkEntity.setPosition(x, y);
			attachChild(mZJHChairPorkEntity);
			// 说话
			mPlayWords = new PlayWords(x, y, mScene);
			attachChild(mPlayWords);
			// 玩家状态
			mAnimPlayerStatus = new AnimatedSprite(x, y, "big_room_sp_player_status",
					getVertexBufferObjectManager());
			attachChild(mAnimPlayerStatus);
			// 比牌按钮
			mBtnCompare = new ButtonSprite(x - 5, y - 10, "btn_room_zd",
					getVertexBufferObjectManager());
			mBtnCompare.setOnClickListener(mBtnClickListener);
			attachChild(mBtnCompare);
			// 准备标记
			mAnimReadFlag = new AnimatedSprite(x, y + 10, "big_room_sp_ready",
					getVertexBufferObjectManager());
			attachChild(mAnimReadFlag);
			// 聊天框
			mBgChat = new AnimatedSprite(x + 40, y - 20, "big_room_ltbj_l",
					getVertexBufferObjectManager());
			attachChild(mBgChat);
			// 聊天文字
			mTxChat = new Text(mBgChat.getLeftX() + 10, mBgChat.getTopY() + 5,
					FontHelper.getHeiTiFont_22(),
					"000000000000000000000000000000000000000000000000",
					getVertexBufferObjectManager());
			attachChild(mTxChat);
			// The head starts exactly one card height down, so it sits just below the hand.
			float y1 = mZJHChairPorkEntity.getPorkItemHeight();
			// 头像
			mRoomHead = new RoomHead(chairIndex, mScene);
			mRoomHead.setPosition(x, y1);
			attachChild(mRoomHead);
			// The bet box sits 30 past the head's width; for example, a 120-wide head puts it at x
			// = 150.
			float x1 = mRoomHead.getWidth() + 30;
			y1 += 60;
			mBgInputGold = new AnimatedSprite(x1, y1, "room_chip_bg",
					getVertexBufferObjectManager());
			attachChild(mBgInputGold);
			// Bet text starts 25 right of the box's left edge at the same y.
			x1 = mBgInputGold.getLeftX() + 25;
			mTxInputGold = new Text(x1, y1, FontHelper.getHeiTiFont_22(),
					"000000000000000000000000", getVertexBufferObjectManager());
			attachChild(mTxInputGold);

		} else if (chairIndex == ZJH_CHAIR_INDEX_E.ZJH_CHAIR_INDEX_LEFT_UP
				|| chairIndex == ZJH_CHAIR_INDEX_E.ZJH_CHAIR_INDEX_LEFT_DOWN) {

			// Left-side layout: head at the origin, bet box to its right, cards, ready flag and
			// word popup under the bet box.
			float x = 0.0f;
			float y = 0.0f;

			// 头像
			mRoomHead = new RoomHead(chairIndex, mScene);
			mRoomHead.setPosition(x, y);
			attachChild(mRoomHead);
			// 下注框
			x = mRoomHead.getWidth() + 5;
			y = 10;
			mBgInputGold = new AnimatedSprite(x, y, "room_chip_bg",
					getVertexBufferObjectManager());
			attachChild(mBgInputGold);
			x = mBgInputGold.getLeftX() + 25;
			mTxInputGold = new Text(x, y, FontHelper.getHeiTiFont_22(),
					"000000000000000000000000", getVertexBufferObjectManager());
			attachChild(mTxInputGold);
			// 牌
			x = mBgInputGold.getLeftX() + 5;
			y = mBgInputGold.getBottomY() + 5;
			mZJHChairPorkEntity = new ZJHChairPorkEntity(mScene, false);
			mZJHChairPorkEntity.setPosition(x, y);
			attachChild(mZJHChairPorkEntity);
			// 准备标记
			mAnimReadFlag = new AnimatedSprite(x, y, "big_room_sp_ready",
					getVertexBufferObjectManager());
			attachChild(mAnimReadFlag);
			// 说话
			mPlayWords = new PlayWords(x, y, mScene);
			attachChild(mPlayWords);
			// 玩家状态
			x = mBgInputGold.getLeftX() + 5;
			y = mBgInputGold.getBottomY() + 10;
			mAnimPlayerStatus = new AnimatedSprite(x, y, "big_room_sp_player_status",
					getVertexBufferObjectManager());
			attachChild(mAnimPlayerStatus);
			// 比牌
			mBtnCompare = new ButtonSprite(x - 5, y - 10, "btn_room_zd",
					getVertexBufferObjectManager());
			mBtnCompare.setOnClickListener(mBtnClickListener);
			attachChild(mBtnCompare);
			// 聊天框
			x = mRoomHead.getRightX() - 40;
			y = mBgInputGold.getTopY();
			mBgChat = new AnimatedSprite(x, y, "big_room_ltbj_l",
					getVertexBufferObjectManager());
			attachChild(mBgChat);
			// 聊天文字
			mTxChat = new Text(mBgChat.getLeftX() + 10, y + 10,
					FontHelper.getHeiTiFont_22(),
					"000000000000000000000000000000000000000000000000",
					getVertexBufferObjectManager());
			attachChild(mTxChat);

		} else {
			// Every other seat uses a mirrored layout: bet box first, head to its right, and a
			// right-facing chat bubble.
			float x = 0.0f;
			float y = 10;
			// 下注框
			mBgInputGold = new AnimatedSprite(x, y, "room_chip_bg",
					getVertexBufferObjectManager());
			attachChild(mBgInputGold);
			x = mBgInputGold.getLeftX() + 25;
			mTxInputGold = new Text(x, y, FontHelper.getHeiTiFont_22(),
					"000000000000000000000000", getVertexBufferObjectManager());
			attachChild(mTxInputGold);
			// 牌
			x = mBgInputGold.getLeftX() + 30;
			y = mBgInputGold.getBottomY() + 5;
			mZJHChairPorkEntity = new ZJHChairPorkEntity(mScene, false);
			mZJHChairPorkEntity.setPosition(x, y);
			attachChild(mZJHChairPorkEntity);
			// 准备标记
			mAnimReadFlag = new AnimatedSprite(x, y, "big_room_sp_ready",
					getVertexBufferObjectManager());
			attachChild(mAnimReadFlag);
			// 说话
			mPlayWords = new PlayWords(x, y, mScene);
			attachChild(mPlayWords);
			// 玩家状态
			y = mBgInputGold.getBottomY() + 10;
			mAnimPlayerStatus = new AnimatedSprite(x, y,
					"big_room_sp_player_status",
					getVertexBufferObjectManager());
			attachChild(mAnimPlayerStatus);
			// 比牌按钮
			mBtnCompare = new ButtonSprite(x - 5, y - 10, "btn_room_zd",
					getVertexBufferObjectManager());
			mBtnCompare.setOnClickListener(mBtnClickListener);
			attachChild(mBtnCompare);
			// 头像
			x = mBgInputGold.getRightX() - 10;
			y = 0;
			mRoomHead = new RoomHead(chairIndex, mScene);
			mRoomHead.setPosition(x, y);
			attachChild(mRoomHead);
			// 聊天框
			x = mBgInputGold.getLeftX() - 20;
			y = mBgInputGold.getTopY();
			mBgChat = new AnimatedSprite(x, y, "big_room_ltbj_r",
					getVertexBufferObjectManager());
			attachChild(mBgChat);
			// 聊天文字
			mTxChat = new Text(mBgChat.getLeftX() + 10, y + 10,
					FontHelper.getHeiTiFont_22(),
					"000000000000000000000000000000000000000000000000",
					getVertexBufferObjectManager());
			attachChild(mTxChat);
		}
	}

	public RoomHead getmRoomHead() {
		return mRoomHead;
	}

	// 玩家站起
	public void onZJHStandUp() {
		// Hides every part of the seat and clears the bet text; the word popup, mChairID and
		// mIsFemale are left as they are.
		mBgChat.setVisible(false);
		mTxChat.setVisible(false);
		mBtnCompare.setVisible(false);
		mBgInputGold.setVisible(false);
		mTxInputGold.setVisible(false);
		mZJHChairPorkEntity.setVisible(false);
		mRoomHead.getTxLevel().setVisible(false);
		mRoomHead.getTxNickName().setVisible(false);
		mRoomHead.getTxHoldGold().setVisible(false);
		mRoomHead.getPlayerHead().setVisible(false);
		
		mRoomHead.showWLYC(false);
		mRoomHead.setVisible(false);
		mAnimPlayerStatus.setVisible(false);
		mAnimReadFlag.setVisible(false);
		
		// Writes 0 as the bet amount through the same formatter that sitting down uses.
		QPUtil.ellipseTreasure(mTxInputGold, 0L, 5);
		
	}

	// 玩家坐下
	public void onZJHSitDown(ChairBean playerItem) {

		// Standing up first means every widget starts hidden, so only the parts the new state
		// needs are shown again.
		onZJHStandUp();
		mBgInputGold.setVisible(true);
		mTxInputGold.setVisible(true);
		mRoomHead.setVisible(true);
		mRoomHead.getTxLevel().setVisible(true);
		mRoomHead.getTxNickName().setVisible(true);
		mRoomHead.getTxHoldGold().setVisible(true);
		mRoomHead.getPlayerHead().setVisible(true);
		QPUtil.ellipseNickName(mRoomHead.getTxNickName(), playerItem.getNickName(), 5);
		QPUtil.ellipseLevel(mRoomHead.getTxLevel(), playerItem.getGold());
		QPUtil.ellipseTreasure(mRoomHead.getTxHoldGold(), playerItem.getGold(), 5);
		
		// Applies VIP level, face and UID to the head in the same way updateTreasure does.
		mRoomHead.getPlayerHead().updateVipLevel(playerItem);
		mRoomHead.getPlayerHead().updateHead(playerItem.getFaceID());
		mRoomHead.getPlayerHead().setUID(playerItem.getUID());
		// 更新玩家状态
		if (playerItem.getEnChairStatus() >= ZJH_CHAIR_STATUS_E.ZJH_CHAIR_STATUS_GIVE_UP.ordinal()
				&& playerItem.getEnChairStatus() != ZJH_CHAIR_STATUS_E.ZJH_CHAIR_STATUS_READY.ordinal()) {
			mZJHChairPorkEntity.setVisible(true);

			if (playerItem.getEnChairStatus() == ZJH_CHAIR_STATUS_E.ZJH_CHAIR_STATUS_GIVE_UP.ordinal()) {
				// Badge tiles used across this class: 2 means gave up, 1 means lost, 0 means cards
				// looked at. The effect methods use the same numbers.
				mZJHChairPorkEntity.showPorkBack(PORK_BACK_TYPE_E.ZJH_PORK_BACK_GIVEUP);
				mAnimPlayerStatus.setVisible(true);
				mAnimPlayerStatus.setCurrentTileIndex(2);
			} else if (playerItem.getEnChairStatus() == ZJH_CHAIR_STATUS_E.ZJH_CHAIR_STATUS_LOST.ordinal()) {
				mZJHChairPorkEntity.showPorkBack(PORK_BACK_TYPE_E.ZJH_PORK_BACK_LOST);
				mAnimPlayerStatus.setVisible(true);
				mAnimPlayerStatus.setCurrentTileIndex(1);
			} else {
				mZJHChairPorkEntity.showPorkBack(PORK_BACK_TYPE_E.ZJH_PORK_BACK_NORMAL);
				// A player still in the hand gets the badge only when the pork status is SHOW.
				if (playerItem.getEnPorkStatus() == ZJH_PORK_STATUS_E.ZJH_PORK_STATUS_SHOW.ordinal()) {
					mAnimPlayerStatus.setVisible(true);
					mAnimPlayerStatus.setCurrentTileIndex(0);
				}
			}
		} else if (playerItem.getEnChairStatus() == ZJH_CHAIR_STATUS_E.ZJH_CHAIR_STATUS_READY.ordinal()) {
			mZJHChairPorkEntity.setVisible(false);
			mAnimReadFlag.setVisible(true);
		}
		// Offline players get the showWLYC marker; online players keep it hidden from the stand-up
		// call.
		if (playerItem.getEnOnLineStatus() == QP_ONLINE_STATUS_E.ONLINE_STATUS_OFFLINE.ordinal()) {
			mRoomHead.showWLYC(true);
		}
		QPUtil.ellipseTreasure(mTxInputGold, playerItem.getDwJettonSum(), 5);
		
		mIsFemale = playerItem.getGender() == QP_GENDER_TYPE_E.GENDER_FEMALE ? true
				: false;
		mChairID = playerItem.getwChairID();

	}

	// 玩家聊天
	public void effectChat(String content) {
		String tmp;
		// Text longer than 8 characters breaks once after the 8th character. For example, 20
		// characters become 8 + CRLF + 12, and no further breaks are added.
		if (content.length() > 8) {
			tmp = content.substring(0, 8) + "\r\n"
					+ content.substring(8, content.length());
		} else {
			tmp = content;
		}
		mTxChat.setText(tmp);
		mBgChat.setVisible(true);
		mTxChat.setVisible(true);
		// Resetting, unregistering and then registering again restarts the full three seconds when
		// a new message arrives before the last bubble has hidden.
		mChatTimerHandler.reset();
		unregisterUpdateHandler(mChatTimerHandler);
		registerUpdateHandler(mChatTimerHandler);
	}

	// 玩家准备
	public void effectReady(boolean bVisible) {
		// Words and voice play only when the flag is being shown; passing false just hides the
		// flag.
		if (bVisible) {
			mPlayWords.setVisible(true);
			mPlayWords.showWords(ZJH_PLAYER_WORDS_E.PLAYER_WORDS_READY);
			if (mIsFemale) {
				QPSoundManager.getSound().playSound(
						"zhunbei_g.ogg");
			} else {
				QPSoundManager.getSound().playSound(
						"zhunbei_b.ogg");
			}
		}
		mAnimReadFlag.setVisible(bVisible);
	}

	// 发牌结束--背面
	public void effectFaPaiEnd() {
		mZJHChairPorkEntity.setVisible(true);
		mZJHChairPorkEntity.showPorkBack(PORK_BACK_TYPE_E.ZJH_PORK_BACK_NORMAL);
	}

	public void effectShowPork(byte[] porkData) {
		mZJHChairPorkEntity.setVisible(true);
		mZJHChairPorkEntity.showPorkData(porkData);
	}

	/**
	 * Same as the no-argument version, but the caller decides whether the status badge is shown.
	 */
	public void effectKanpai(boolean showKanPaiFlag) {
		mPlayWords.setVisible(true);
		mPlayWords.showWords(ZJH_PLAYER_WORDS_E.PLAYER_WORDS_KANPAI);
		mAnimPlayerStatus.setVisible(showKanPaiFlag);
		mAnimPlayerStatus.setCurrentTileIndex(0);
		if (mIsFemale) {
			QPSoundManager.getSound().playSound("kanpai_g.ogg");
		} else {
			QPSoundManager.getSound().playSound("kanpai_b.ogg");
		}
	}
	
	/**
	 * Always shows badge tile 0 in addition to the word popup and voice.
	 */
	public void effectKanpai() {
		mPlayWords.setVisible(true);
		mPlayWords.showWords(ZJH_PLAYER_WORDS_E.PLAYER_WORDS_KANPAI);
		mAnimPlayerStatus.setVisible(true);
		mAnimPlayerStatus.setCurrentTileIndex(0);
		if (mIsFemale) {
			QPSoundManager.getSound().playSound("kanpai_g.ogg");
		} else {
			QPSoundManager.getSound().playSound("kanpai_b.ogg");
		}
	}
	
	public void effectGameReset() {
		// Sets "0" directly rather than going through QPUtil.ellipseTreasure, which onZJHStandUp
		// uses.
		mZJHChairPorkEntity.hideAllPork();
		mAnimPlayerStatus.setVisible(false);
		mTxInputGold.setText("0");
	}

	public void effectFangqi() {
		mPlayWords.setVisible(true);
		mPlayWords.showWords(ZJH_PLAYER_WORDS_E.PLAYER_WORDS_GIVEUP);
		mAnimPlayerStatus.setVisible(true);
		mAnimPlayerStatus.setCurrentTileIndex(2);
		if (mIsFemale) {
			QPSoundManager.getSound().playSound("fangqi_g.ogg");
		} else {
			QPSoundManager.getSound().playSound("fangqi_b.ogg");
		}
	}

	/**
	 * The clip depends on gameRound. For example, 0 or 1 picks genzhu, 2 picks genzhu1, and 3 or
	 * more picks genzhu2, each with the gender suffix.
	 */
	public void effectGengZhu(int gameRound, ChairBean chariBean) {
		mPlayWords.setVisible(true);
		mPlayWords.showWords(ZJH_PLAYER_WORDS_E.PLAYER_WORDS_FOLLOW);
		// Refreshes the gold and bet text before the sound so the display matches the new bet.
		updateTreasure(chariBean);
		if (mIsFemale) {

			if (gameRound < 2) {
				QPSoundManager.getSound().playSound(
						"genzhu_g.ogg");
			} else if (gameRound < 3) {
				QPSoundManager.getSound().playSound(
						"genzhu1_g.ogg");
			} else {
				QPSoundManager.getSound().playSound(
						"genzhu2_g.ogg");
			}
		} else {
			if (gameRound < 2) {
				QPSoundManager.getSound().playSound(
						"genzhu_b.ogg");
			} else if (gameRound < 3) {
				QPSoundManager.getSound().playSound(
						"genzhu1_b.ogg");
			} else {
				QPSoundManager.getSound().playSound(
						"genzhu2_b.ogg");
			}
		}
	}
	
	public void effectJiaZhu(int gameRound, ChairBean chariBean) {
		mPlayWords.setVisible(true);
		mPlayWords.showWords(ZJH_PLAYER_WORDS_E.PLAYER_WORDS_ADD);
		// Like following, a raise refreshes the head texts and bet amount from the bean.
		updateTreasure(chariBean);
		if (mIsFemale) {
			QPSoundManager.getSound().playSound("jiazhu_g.ogg");
		} else {
			QPSoundManager.getSound().playSound("jiazhu_b.ogg");
		}
	}

	/**
	 * Shows only the word popup and sound; the badge and cards are left unchanged.
	 */
	public void effectCompare() {
		mPlayWords.setVisible(true);
		mPlayWords.showWords(ZJH_PLAYER_WORDS_E.PLAYER_WORDS_COMPARE);
		if (mIsFemale) {
			QPSoundManager.getSound().playSound("bipai_g.ogg");
		} else {
			QPSoundManager.getSound().playSound("bipai_b.ogg");
		}
	}

	/**
	 * Shows only the lost badge; cards are not changed here, unlike onZJHSitDown, which also sets
	 * the lost card back.
	 */
	public void effectLost() {
		mAnimPlayerStatus.setVisible(true);
		mAnimPlayerStatus.setCurrentTileIndex(1);
	}

	public void effectQY() {
		mPlayWords.setVisible(true);
		mPlayWords.showWords(ZJH_PLAYER_WORDS_E.PLYAER_WORDS_QUANYA);
		if (mIsFemale) {
			QPSoundManager.getSound().playSound("quanya_g.ogg");
		} else {
			QPSoundManager.getSound().playSound("quanya_b.ogg");
		}
	}
	
	public void effectShowCompareBtn(boolean bShow) {
		mBtnCompare.setVisible(bShow);
	}
	
	/**
	 * Rewrites the same head and bet fields as onZJHSitDown but changes no visibility, so hidden
	 * parts stay hidden.
	 */
	public void updateTreasure(ChairBean chairBean) {
		QPUtil.ellipseNickName(mRoomHead.getTxNickName(), chairBean.getNickName(), 5);
		QPUtil.ellipseLevel(mRoomHead.getTxLevel(), chairBean.getGold());
		QPUtil.ellipseTreasure(mRoomHead.getTxHoldGold(), chairBean.getGold(), 5);
		QPUtil.ellipseTreasure(mTxInputGold, chairBean.getDwJettonSum(), 5);
		mRoomHead.getPlayerHead().updateVipLevel(chairBean);
		mRoomHead.getPlayerHead().updateHead(chairBean.getFaceID());
		mRoomHead.getPlayerHead().setUID(chairBean.getUID());
	}

	public float getChatPosX() {
		// Child positions are relative to this group, so the group's left edge is added. For
		// example, a group at x = 100 with the bubble at x = 40 gives 190.
		return this.getLeftX() + mBgChat.getLeftX() + 50;
	}

	public float getChatPosY() {
		return this.getTopY() + mBgChat.getTopY() + 20;
	}

	public float getPlayerHeaderX() {
		// Turns the head's own position into scene coordinates by adding this group's left edge.
		return this.getLeftX() + mRoomHead.getHeadX();
	}

	public float getPlayerHeaderY() {
		return this.getTopY() + mRoomHead.getHeadY();
	}
	
	public float getPlayerCenterX() {
		// Uses the level text's top-left corner, not the geometric center of the head.
		return this.getLeftX() + mRoomHead.getTxLevel().getLeftX();
	}

	public float getPlayerCenterY() {
		return this.getTopY() + mRoomHead.getTxLevel().getTopY();
	}

	public float getChairLeftX() {
		// Scene x of the head block's left edge; the next method gives its top in the same way.
		return this.getLeftX() + mRoomHead.getLeftX();
	}

	public float getChairTopY() {
		return this.getTopY() + mRoomHead.getTopY();
	}

	// 聊天消息定时器
	private TimerHandler mChatTimerHandler = new TimerHandler(
			3.0f, false, new ITimerCallback() {

				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					mBgChat.setVisible(false);
					mTxChat.setVisible(false);
					// The callback removes itself, so the bubble stays hidden until effectChat
					// registers the timer again.
					unregisterUpdateHandler(mChatTimerHandler);
				}
			});

}
