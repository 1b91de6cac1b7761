/*
 * Shows a popup card with another player's profile and the actions that can be taken on them.
 * OnCreate lays out the sprites and texts at fixed offsets from a background centred on the scene.
 * onShow then fills them from the IFriend given to the constructor and picks which action buttons
 * are visible, using two flags that callers set beforehand. One shared click listener routes each
 * button: close, open a gift dialog, send a delete-friend request through NetUtil, show a report
 * toast, attempt a VIP-checked kick, or send an add-friend message to the scene.
 */
package com.sylelin.ttzft.entity.dialog;

import com.orange.entity.sprite.AnimatedSprite;
import com.orange.entity.sprite.ButtonSprite;
import com.orange.entity.text.Text;
import com.orange.res.RegionRes;
import com.orange.util.color.Color;
import com.sylelin.qp.entity.DialogEntity;
import com.sylelin.qp.entity.QPScene;
import com.sylelin.ttzft.bean.IFriend;
import com.sylelin.ttzft.entity.VipEntity;
import com.sylelin.ttzft.logic.DataManage;
import com.sylelin.ttzft.net.NetUtil;
import com.sylelin.ttzft.res.Res;
import com.sylelin.ttzft.struct.QP_CM_OPR_FRIEND_ATTR_S;
import com.sylelin.ttzft.util.FontHelper;
import com.sylelin.ttzft.util.QPUtil;

public class FriendDetialDialog extends DialogEntity {
	private AnimatedSprite 		mAnimHead;
	private Text				mTxtUid;
	private VipEntity			mVipEntity;
	private Text				mTxGoldNum;
	private Text				mTxDiamondNum;
	private Text				mTxJFNum;
	private Text				mTxNickName;
	private Text				mTxAddr;
	private Text				mTxUnderWrite;
	private Text				mTxLevel;
	private Text				mTxML;
	private Text				mTxSY;
	private ButtonSprite		mBtnZSLW;
	private ButtonSprite		mBtnKickOut;
	private ButtonSprite		mBtnAddFriend;
	private ButtonSprite		mBtnSCHY;
	private ButtonSprite 		mBtnClose;
	private ButtonSprite		mBtnJB;
	
	private Text				mTxFlowerNum; //鲜花数量
	private Text				mTxEggNum;    //臭蛋数量
	private Text				mTxCarNum;    //车子数量
	private Text				mTxHouseNum;  //房子数量
	private Text				mTxShipNum;	  //游艇数量
	private QPScene 			mScene;
	private IFriend 			mbFriendInfo;
	private boolean				mIsInPlaza; //是否在大厅内
	private boolean				mShowJBBtn; //是否显示举报按钮
	/**
	 * Both flags default to true, so without further calls the dialog uses the plaza layout and
	 * shows the report button.
	 */
	public FriendDetialDialog(QPScene scene, IFriend info) {
		super(scene);
		mIsInPlaza = true;
		mShowJBBtn = true;
		mScene = scene;
		mbFriendInfo = info;
	}
	/**
	 * Read in onShow, so it has to be set before the dialog is shown to take effect; it is also
	 * passed on to SendGiftDialog when a gift is sent.
	 */
	public void setmIsInPlaza(boolean bInPlaza) {
		mIsInPlaza = bInPlaza;
	}
	
	@Override
	protected void onShow() {	
		if(mbFriendInfo != null) {			
			// The face ID is used directly as the tile index into the head sprite's frames.
			mAnimHead.setCurrentTileIndex(mbFriendInfo.getUserInfo().getFaceID());
			mTxtUid.setText("UID:" + mbFriendInfo.getUserInfo().getUID());
			mVipEntity.updateVip(mbFriendInfo.getUserInfo());
			
			QPUtil.ellipseTreasure(mTxGoldNum,mbFriendInfo.getUserInfo().getGold() , 5);			
			QPUtil.ellipseTreasure(mTxDiamondNum,mbFriendInfo.getUserInfo().getDiamond() , 5);
			QPUtil.ellipseTreasure(mTxJFNum,mbFriendInfo.getUserInfo().getJF() , 5);
			mTxNickName.setText(mbFriendInfo.getUserInfo().getNickName());
			mTxAddr.setText(mbFriendInfo.getUserInfo().getAddress());
			
			// 签名过长时分成两行显示
			String underWrite = mbFriendInfo.getUserInfo().getUnderWrite();
			// Only signatures longer than 12 characters are split: a 20-character signature
			// becomes its first 12 characters, a CRLF, then the remaining 8, while one of exactly
			// 12 stays on one line.
			if(underWrite.length() > 12) {
				String str1 = underWrite.substring(0, 12);
				String str2 = underWrite.substring(12, underWrite.length());
				underWrite = str1 + "\r\n" + str2;
			}
			
			
			mTxUnderWrite.setText(underWrite);
			// The level text is derived from the gold amount, not from a separate level field.
			QPUtil.ellipseLevel(mTxLevel, mbFriendInfo.getUserInfo().getGold());
			QPUtil.ellipseTreasure(mTxML, mbFriendInfo.getUserInfo().getLoveness(), 5);
			// Wins and losses go on two lines; for example 15 wins and 3 losses gives "15胜\r\n3负".
			mTxSY.setText(mbFriendInfo.getUserInfo().getWinCount() + "胜\r\n" + mbFriendInfo.getUserInfo().getLostCount() + "负");			
			
			mTxEggNum.setText("" + mbFriendInfo.getUserInfo().getEgg());
			mTxFlowerNum.setText("" + mbFriendInfo.getUserInfo().getFlower());
			mTxCarNum.setText("" + mbFriendInfo.getUserInfo().getCar());
			mTxHouseNum.setText("" + mbFriendInfo.getUserInfo().getHouse());
			mTxShipNum.setText("" + mbFriendInfo.getUserInfo().getShip()); 
			
			//-----最大的牌---------
			if(!mbFriendInfo.getUserInfo().getMaxPork().equals("")) {
				byte[] pork = new byte[3];
				if(QPUtil.stringToPork(mbFriendInfo.getUserInfo().getMaxPork(), pork)) {
					// Cards start at the lower-left corner of the win/loss text, each 20 pixels
					// right of the previous one: x, x+20, x+40.
					float x = mTxSY.getLeftX();
					float y = mTxSY.getBottomY();
					for(int i = 0; i < 3; i ++) {
						int index = QPUtil.getPorkIndex(pork[i]);
						// A card whose index falls outside QPUtil's min..max range is skipped,
						// leaving a gap in its slot instead of shifting later cards left.
						if(index >= QPUtil.getMinPorkIndex() && index <= QPUtil.getMaxPorkIndex()) {
							AnimatedSprite animPork = new AnimatedSprite(x + 20 * i,y,Res.BIG_ZJH_ALL_PORK[index],this.getVertexBufferObjectManager());
							attachChild(animPork);
						}
					}
				}
			}
			
			// The delete-friend and add-friend buttons share one position. Hiding delete-friend
			// outside the plaza leaves add-friend visible there. Inside the plaza the kick and
			// add-friend buttons are hidden.
			if(mIsInPlaza == false) {			
				mBtnSCHY.setVisible(false);
			} else {
				mBtnKickOut.setVisible(false);
				mBtnAddFriend.setVisible(false);
				mBtnSCHY.setVisible(true);
			}
			// The report button follows showJBBtn whatever the plaza flag is.
			mBtnJB.setVisible(mShowJBBtn);
		}
	}
	@Override
	protected void OnCreate() {	
		float x = 0.0f;
		float y = 0.0f;
		// The background is centred first because every later position is an offset from its left
		// and top edges.
		AnimatedSprite tdBgSprite = new AnimatedSprite(x,y,"bg_player",this.getVertexBufferObjectManager());
		tdBgSprite.setCentrePosition(mScene.getCentreX(), mScene.getCentreY());
		attachChild(tdBgSprite);
		
		//---------左边------------------
		x = tdBgSprite.getLeftX() + 13;
		y = tdBgSprite.getTopY() + 15;
		mAnimHead = new AnimatedSprite(x,y,"user_photo",this.getVertexBufferObjectManager());
		attachChild(mAnimHead);	
		
		float[] size = RegionRes.getRegionSize("user_photo");
		// The head is stretched to 1.85 times its region width and 1.8 times its height; the
		// centres are reset afterwards so rotation, scale and skew pivot around the new size.
		mAnimHead.setWidth(size[0] * 1.85f);
		mAnimHead.setHeight(size[1] * 1.8f);
		mAnimHead.resetRotationCenter();
		mAnimHead.resetScaleCenter();
		mAnimHead.resetSkewCenter();
		
		
		x = tdBgSprite.getLeftX() + 25;
		y = tdBgSprite.getTopY() + 133;
		mBtnJB = new ButtonSprite(x,y,"btn_player_jb",this.getVertexBufferObjectManager());	
		mBtnJB.setOnClickListener(mBtnClickListener);
		attachChild(mBtnJB);
		
		x = tdBgSprite.getLeftX() + 15;
		y = tdBgSprite.getTopY() + 183;
		// Each Text starts with a run of zeros as its string, which onShow replaces with real
		// values.
		mTxtUid = new Text(x,y,FontHelper.getHeiTiFont_22(),"000000000000000000000000",this.getVertexBufferObjectManager());
		attachChild(mTxtUid);

		//----------头像旁边的位置---------------
		x = mAnimHead.getLeftX() ;
		// The badge region height is scaled by the same 0.7 passed to VipEntity, so the badge's
		// bottom lines up with the head's bottom edge.
		y = mAnimHead.getTopY() + mAnimHead.getHeight() - RegionRes.getRegionSize("big_comm_anim_vip")[1] * 0.7f;
		mVipEntity = new VipEntity(x, y, mScene,0.7f);
		attachChild(mVipEntity);
		
		//----------金币------------------------------
		x = tdBgSprite.getLeftX() + 175;
		y = tdBgSprite.getTopY() + 15;
		mTxGoldNum = new Text(x,y,FontHelper.getHeiTiFont_22(),"000000000000000000000000",this.getVertexBufferObjectManager());
		attachChild(mTxGoldNum);	
		mTxGoldNum.setColor(Color.PINK);
		
		x = tdBgSprite.getLeftX() + 300;
		mTxDiamondNum = new Text(x,y,FontHelper.getHeiTiFont_22(),"000000000000000000000000",this.getVertexBufferObjectManager());
		attachChild(mTxDiamondNum);		
		mTxDiamondNum.setColor(Color.YELLOW);
		
		x = tdBgSprite.getLeftX() + 410;
		mTxJFNum = new Text(x,y,FontHelper.getHeiTiFont_22(),"000000000000000000000000",this.getVertexBufferObjectManager());
		attachChild(mTxJFNum);
	
		//-------昵称，地址，签名------
		x = tdBgSprite.getLeftX() + 207;
		y = tdBgSprite.getTopY() + 55;
		mTxNickName = new Text(x,y,FontHelper.getHeiTiFont_22(),"000000000000000000000000",this.getVertexBufferObjectManager());
		attachChild(mTxNickName);
		
		y = tdBgSprite.getTopY() + 90;
		mTxAddr = new Text(x,y,FontHelper.getHeiTiFont_22(),"000000000000000000000000",this.getVertexBufferObjectManager());
		attachChild(mTxAddr);	
	
		y = tdBgSprite.getTopY() + 130;
		mTxUnderWrite = new Text(x,y,FontHelper.getHeiTiFont_22(),"000000000000000000000000",this.getVertexBufferObjectManager());
		attachChild(mTxUnderWrite);
			
		///--------------级别，魅力，胜负--------------------
		x = tdBgSprite.getLeftX() + 535;
		y = tdBgSprite.getTopY() + 56;
		mTxLevel = new Text(x,y,FontHelper.getHeiTiFont_22(),"000000000000000000000000",this.getVertexBufferObjectManager());
		attachChild(mTxLevel);
		
		y = tdBgSprite.getTopY() + 90;
		mTxML = new Text(x,y,FontHelper.getHeiTiFont_22(),"000000000000000000000000",this.getVertexBufferObjectManager());
		attachChild(mTxML);
		
		y = tdBgSprite.getTopY() + 130;
		// onShow places the max-hand cards under this text, reading its bottom edge after the
		// win/loss string has been set.
		mTxSY = new Text(x,y,FontHelper.getHeiTiFont_22(),"000000000000000000000000000000000000000000000000",this.getVertexBufferObjectManager());
		attachChild(mTxSY);
			
		//-------------礼物--------------
		x = tdBgSprite.getLeftX() + 147;
		y = tdBgSprite.getTopY() + 244;
		AnimatedSprite wdlw = new AnimatedSprite(x,y,"big_player_sp_tdlw",this.getVertexBufferObjectManager());
		attachChild(wdlw);
		
		x = tdBgSprite.getLeftX() + 242;
		y = tdBgSprite.getTopY() + 305;
		mTxFlowerNum = new Text(x,y,FontHelper.getHeiTiFont_22(),"000000000000000000000000",this.getVertexBufferObjectManager());
		attachChild(mTxFlowerNum);
		
		x = tdBgSprite.getLeftX() + 332;
		mTxEggNum = new Text(x,y,FontHelper.getHeiTiFont_22(),"000000000000000000000000",this.getVertexBufferObjectManager());
		attachChild(mTxEggNum);
		
		x = tdBgSprite.getLeftX() + 422;
		mTxCarNum = new Text(x,y,FontHelper.getHeiTiFont_22(),"000000000000000000000000",this.getVertexBufferObjectManager());
		attachChild(mTxCarNum);
		
		x = tdBgSprite.getLeftX() + 522;
		mTxHouseNum = new Text(x,y,FontHelper.getHeiTiFont_22(),"000000000000000000000000",this.getVertexBufferObjectManager());
		attachChild(mTxHouseNum);
		
		x = tdBgSprite.getLeftX() + 622;
		mTxShipNum = new Text(x,y,FontHelper.getHeiTiFont_22(),"000000000000000000000000",this.getVertexBufferObjectManager());
		attachChild(mTxShipNum);
		
		//--------------赠送礼物，-------------
		y = tdBgSprite.getTopY() + 340;
		x = tdBgSprite.getLeftX() + 300;
		mBtnZSLW = new ButtonSprite(x,y,"btn_player_zslw",this.getVertexBufferObjectManager());
		mBtnZSLW.setOnClickListener(mBtnClickListener);
		attachChild(mBtnZSLW);
		
		//----------删除好友，剔除房间，加为好友-----------------
		x = tdBgSprite.getLeftX() + 415;
		// Delete-friend and add-friend share the same x and y, and onShow decides which of the two
		// is visible.
		mBtnSCHY = new ButtonSprite(x,y,"btn_comm_schy",this.getVertexBufferObjectManager());
		mBtnSCHY.setOnClickListener(mBtnClickListener);
		attachChild(mBtnSCHY);
		
		mBtnAddFriend = new ButtonSprite(x,y,"btn_room_jwhy",this.getVertexBufferObjectManager());
		mBtnAddFriend.setOnClickListener(mBtnClickListener);
		attachChild(mBtnAddFriend);
		
		x = tdBgSprite.getLeftX() + 535;
		mBtnKickOut = new ButtonSprite(x,y,"btn_room_tcfj", this.getVertexBufferObjectManager());
		mBtnKickOut.setOnClickListener(mBtnClickListener);
		attachChild(mBtnKickOut);
		
			
		x = tdBgSprite.getLeftX() + 648;
		// The close button sits 15 pixels above the background's top edge, 648 pixels in from its
		// left.
		y = tdBgSprite.getTopY() - 15;
		mBtnClose = new ButtonSprite(x,y,"btn_com_close",this.getVertexBufferObjectManager());
		mBtnClose.setOnClickListener(mBtnClickListener);
		attachChild(mBtnClose);
	}
	/**
	 * One listener serves every button and tells them apart by equality with the stored fields; a
	 * button that matches none of them does nothing.
	 */
	private ButtonSprite.OnClickListener mBtnClickListener = new ButtonSprite.OnClickListener() {
		@Override
		public void onClick(ButtonSprite buttonSprite, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
			if(buttonSprite.equals(mBtnClose)) {
				dismiss();
			} else if(buttonSprite.equals(mBtnZSLW)) {			
				// The gift dialog receives the friend's UID, the plaza flag and the local player's
				// own info, and keeps this dialog as its parent.
				SendGiftDialog dlg = new SendGiftDialog(mScene,mbFriendInfo.getUserInfo().getUID(),mIsInPlaza,DataManage.getInstance().getUserInfo());
				dlg.setParentDialog(FriendDetialDialog.this);
				dlg.show();
			} else if(buttonSprite.equals(mBtnSCHY)) {
				QP_CM_OPR_FRIEND_ATTR_S operFriendAttrS = new QP_CM_OPR_FRIEND_ATTR_S();
				operFriendAttrS.setStSession(DataManage.getInstance().getSession());
				operFriendAttrS.getStOprItem().getStTransmit().setSzRecverUID(mbFriendInfo.getUserInfo().getUID());
				operFriendAttrS.getStOprItem().getStTransmit().setSzSenderUID(DataManage.getInstance().getUserInfo().getUID());
				operFriendAttrS.getStOprItem().getStTransmit().setSzSenderNickName(DataManage.getInstance().getUserInfo().getNickName());
				// The progress dialog is shown and this dialog closed only when sendData returns
				// true; on a failed send the dialog stays open with no message.
				if(NetUtil.getInstance().sendData(9728, 9733, operFriendAttrS, true)) {
					mScene.showProcessDialog();
					dismiss();
				}
			} else if(buttonSprite.equals(mBtnJB)) {				
				// Reporting only shows a toast for 500; nothing is sent.
				QPUtil.ToastShow("举报成功", 500);
			} else if(buttonSprite.equals(mBtnKickOut)) {
				// The kick checks VIP ordinals first and refuses when the local player's ordinal
				// is below the target's. With an equal or higher ordinal, the target's growth
				// value must also be strictly below the local player's; for example, 500 against
				// 500 is refused with the second toast.
				int kickVipType = mbFriendInfo.getUserInfo().getVip().ordinal();
				int myVipType = DataManage.getInstance().getUserInfo().getVip().ordinal();
				if( myVipType < kickVipType) {
					QPUtil.ToastShow("vip类型比对方低，不能踢人", 500);
				} else {
					long kickGrow = mbFriendInfo.getUserInfo().getGrown();
					long myGrown = DataManage.getInstance().getUserInfo().getGrown();
					if(kickGrow < myGrown) {
						mScene.sendMessage(9995, mbFriendInfo.getUserInfo().getUID());
						dismiss();
					} else {
						QPUtil.ToastShow("vip等级比对方低，不能踢人", 500);
					}
				}
			} else if(buttonSprite.equals(mBtnAddFriend)) {				
				mScene.sendMessage(9731, mbFriendInfo.getUserInfo().getUID());						
				dismiss();
			}
		}
	};
	
	public void showJBBtn(boolean bVisible){
		mShowJBBtn = bVisible;
	}
	
	/**
	 * Returns 0 when vipTime is zero or negative, otherwise vip unchanged; (3, 0) gives 0 and (3,
	 * 10) gives 3.
	 */
	private int getVipType(int vip,int vipTime) {
		if(vipTime <= 0) {
			return 0;
		} else {
			return vip;
		}
	}
}
