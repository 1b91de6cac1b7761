/*
 * Shows the end-of-round result for five seats. setGameEndInfo stores the round data and the local
 * player's chair. onShow then hides seats that did not play and fills each remaining seat's item
 * with its face, name, gold and cards. When the local player took part, it also shows a win or
 * lose title with a matching sound. Each of the three buttons sends one message to the scene and
 * closes the dialog.
 */
package com.sylelin.ttzft.entity.dialog;

import com.orange.entity.sprite.AnimatedSprite;
import com.orange.entity.sprite.ButtonSprite;
import com.orange.res.RegionRes;
import com.sylelin.qp.entity.DialogEntity;
import com.sylelin.qp.entity.QPScene;
import com.sylelin.ttzft.entity.GameEndItemSprite;
import com.sylelin.ttzft.struct.RI_ZJH_RUN_INFO_S;
import com.sylelin.ttzft.util.QPSoundManager;

public class GameEndDialogEx extends DialogEntity {
	private AnimatedSprite	end_bg;
	private AnimatedSprite	animGameRes;
	private RI_ZJH_RUN_INFO_S 	mGameEndInfo;
	private int				  	mUserChairID;
	private GameEndItemSprite[] mGameItem;
	private ButtonSprite		mBtnReturnPlaza;
	private ButtonSprite		mBtnHZ;
	private ButtonSprite		mBtnFH;
	private QPScene 			mScene;
	public GameEndDialogEx(QPScene scene) {
		super(scene);
		// Five slots indexed by chair ID; the sprites themselves are created in OnCreate.
		mGameItem = new GameEndItemSprite[5];
		mUserChairID = 0;
		mScene = scene;
	}
	public void setGameEndInfo(RI_ZJH_RUN_INFO_S gameEndInfo,short userChairID) {
		mGameEndInfo= gameEndInfo;
		mUserChairID = userChairID;
	}
	@Override
	protected void onShow() {
		if(mGameEndInfo != null) {
			// Set only when the local player's chair played, so the title and sound appear only
			// for a participant.
			boolean b = false;
			for(int i = 0; i < 5; i ++) {
				if(mGameEndInfo.getStRunItem()[i].getbPlay() == 0) {
					mGameItem[i].setVisible(false);
					// When the local player's own seat did not play, the title is hidden as well.
					if(i == mUserChairID) {
						animGameRes.setVisible(false);
					}
					continue;
				}
				long dwGoldCount = 0;
				boolean bWin = false;
				if(mGameEndInfo.getwWinChairID() == i) {
					// Reward JF and gold go on the winner's item only when at least one of them is
					// nonzero.
					if(mGameEndInfo.getDwRewardJF() != 0 || mGameEndInfo.getDwRewardGold() != 0) {
						mGameItem[i].updateWinOther(mGameEndInfo.getDwRewardJF(), mGameEndInfo.getDwRewardGold());
					}
					dwGoldCount = mGameEndInfo.getDwWinGoldCount();
					bWin = true;
				} else {
					// Non-winners show their own posted sum instead of the winner's total.
					dwGoldCount = mGameEndInfo.getStRunItem()[i].getDwPostSum();
				}
				
				// 自己按亮牌标志显示，其他玩家只有和自己比过牌才显示
				boolean bShowPork;
				if(i == mUserChairID) {	
					if(mGameEndInfo.getStRunItem()[i].getbShowPork() == 1) {
						bShowPork = true;
					} else {
						bShowPork = false;
					}					
				} else {
					// Each bit of the local player's compare list marks a seat they compared with;
					// a flag of 5 (bits 0 and 2) reveals the cards of seats 0 and 2 only.
					byte flag = mGameEndInfo.getStRunItem()[mUserChairID].getbCompareList();
					if((flag & (1 << i)) != 0) {
						bShowPork =true;
					} else {
						bShowPork = false;
					}
				}				
				
				mGameItem[i].updateItem(bShowPork, bWin, mGameEndInfo.getStRunItem()[i].getmFaceID(), mGameEndInfo.getStRunItem()[i].getSzNickName(), dwGoldCount, mGameEndInfo.getStRunItem()[i].getbPorkData());
				
				if(i == mUserChairID) {
					b = true;
				}
				
			}
			
			if(b) {
				if(mUserChairID == mGameEndInfo.getwWinChairID()) {
					animGameRes.setVisible(true);
					// Tile 0 is shown for a win and tile 1 for a loss.
					animGameRes.setCurrentTileIndex(0);
					QPSoundManager.getSound().playSound("game_winner.ogg");
				} else {
					animGameRes.setVisible(true);
					animGameRes.setCurrentTileIndex(1);
					QPSoundManager.getSound().playSound("game_loster.ogg");
				}
			}
		}
	}
	@Override
	protected void OnCreate() {
		float x = 0.0f;
		float y = 0.0f;
		
		end_bg = new AnimatedSprite(x,y,"big_zjh_bg_gameend",this.getVertexBufferObjectManager());
		attachChild(end_bg);
		end_bg.setCentrePosition(mScene.getCentreX(), mScene.getCentreY());
		
		// The title's top is the background's top minus the title region height, so it sits right
		// above the background; it is then centred horizontally on it.
		y = end_bg.getTopY() - RegionRes.getRegionSize("big_zjh_gameend_title")[1];
		animGameRes = new AnimatedSprite(x,y,"big_zjh_gameend_title",this.getVertexBufferObjectManager());
		attachChild(animGameRes);
		animGameRes.setCentrePositionX(end_bg.getCentreX());		
		
		for(int i = 0; i < 5; i ++) {
			// Items are 95 pixels apart starting at left+12, so seat 4 starts at left+392.
			x = end_bg.getLeftX() + 12 + i * 95;
			y = end_bg.getTopY() + 21;
			mGameItem[i] = new GameEndItemSprite(mScene,x,y);
			attachChild(mGameItem[i]);
		}		
		
		x = end_bg.getLeftX() + 60;
		y = end_bg.getTopY() + 230;
		mBtnReturnPlaza = new ButtonSprite(x,y,"btn_room_fhdt", this.getVertexBufferObjectManager());
		attachChild(mBtnReturnPlaza);
		mBtnReturnPlaza.setOnClickListener(mBtnClickListener);
		
		// Each button is placed 20 pixels right of the previous button's right edge, on the same
		// row.
		x = mBtnReturnPlaza.getRightX() + 20;
		mBtnHZ = new ButtonSprite(x,y,"btn_room_hz",this.getVertexBufferObjectManager());
		attachChild(mBtnHZ);
		mBtnHZ.setOnClickListener(mBtnClickListener);
		
		x = mBtnHZ.getRightX() + 20;
		mBtnFH = new ButtonSprite(x,y,"btn_room_ready",this.getVertexBufferObjectManager());
		attachChild(mBtnFH);
		mBtnFH.setOnClickListener(mBtnClickListener);
	}
	private ButtonSprite.OnClickListener mBtnClickListener = new ButtonSprite.OnClickListener() {
		@Override
		public void onClick(ButtonSprite buttonSprite, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
			// Every button sends its own message code to the scene with a null payload and then
			// dismisses the dialog.
			if(buttonSprite.equals(mBtnReturnPlaza)) {
				mScene.sendMessage(9986, null);
				dismiss();
			} else if(buttonSprite.equals(mBtnHZ)) {
				mScene.sendMessage(9992, null);
				dismiss();
			} else if(buttonSprite.equals(mBtnFH)) {
				mScene.sendMessage(10017, null);
				dismiss();
			}
		}
	};
}
