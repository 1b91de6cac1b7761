/*
 * Runs a daily sign-in dialog. OnCreate builds the background, six reward buttons from the shared
 * sign record in DataManage, the gold and points labels and the action buttons, then picks the
 * claimed or unclaimed look from the sign status. A claim click fills mSignRequest and sends
 * command 8720, naming 8728 as the reply. The 8728 receiver is registered only between onShow and
 * OnDismiss. A successful reply in sendNetMessage raises the signed count, marks the status
 * claimed, redraws and refreshes the user. From six sign-ins on, the player must first flip two
 * reward buttons, whose indices go into the request.
 */
package com.sylelin.ttzft.entity.dialog;

import com.orange.content.SceneBundle;
import com.orange.entity.sprite.AnimatedSprite;
import com.orange.entity.sprite.ButtonSprite;
import com.orange.entity.text.Text;
import com.orange.event.EventSource;
import com.orange.util.color.Color;
import com.sylelin.qp.entity.DialogEntity;
import com.sylelin.qp.entity.QPScene;
import com.sylelin.qp.event.QPEventDispatcher;
import com.sylelin.ttzft.bean.IUser;
import com.sylelin.ttzft.entity.AnimGoldRain;
import com.sylelin.ttzft.logic.DataManage;
import com.sylelin.ttzft.net.ErrCode;
import com.sylelin.ttzft.net.NetEventReceiver;
import com.sylelin.ttzft.net.NetUtil;
import com.sylelin.ttzft.scene.IUpdateUser;
import com.sylelin.ttzft.scene.MailScene;
import com.sylelin.ttzft.struct.QP_CM_SHOP_RES_S;
import com.sylelin.ttzft.struct.QP_CM_SIGN_REQUEST_S;
import com.sylelin.ttzft.struct.QP_SIGN_STATUS_E;
import com.sylelin.ttzft.util.FontHelper;
import com.sylelin.ttzft.util.QPUtil;

public class QianDaoDialog extends DialogEntity {

	/**
	 * Six reward buttons in two rows of three; button i shows entry i of the sign record's index
	 * array.
	 */
	private ButtonSprite[] mBtnReward = new ButtonSprite[6];
	private ButtonSprite mBtnMTZL;
	private ButtonSprite mBtnLQJL;
	private ButtonSprite mBtnGMVIP;
	private ButtonSprite mBtnClose;
	private Text mTxGoldNum;
	private Text mTxJFNum;
	
	/**
	 * Count of reward buttons flipped in this dialog, 0 to 2; it also picks the request slot and
	 * mRewardPos slot the next flip fills.
	 */
	private int mAlreadyPush = 0;
	private AnimatedSprite mSpTips;
	private QPScene mScene;
	private IUser mUserInfo;
	private IUpdateUser mUpdateScene;
	/**
	 * One request object, reused and refilled on every claim click.
	 */
	private QP_CM_SIGN_REQUEST_S mSignRequest = new QP_CM_SIGN_REQUEST_S();
	private NetEventReceiver mGetSignRewardResReceiver;

	/**
	 * Button indices of the two flipped rewards; 9 lies outside 0..5, so updateUI stamps no button
	 * through a slot no flip has written.
	 */
	private int[] mRewardPos = new int[2];
	
	public QianDaoDialog(QPScene scene, IUpdateUser iUpdateScene, IUser iUser) {
		super(scene);
		mScene = scene;
		mUserInfo = iUser;
		mUpdateScene = iUpdateScene;
		// Listens for reply command 8728, the same number sendData names as the expected reply.
		mGetSignRewardResReceiver  = new NetEventReceiver((short) 8728, mScene, this);
		mRewardPos[0] = 9;
		mRewardPos[1] = 9;
	}
	
	@Override
	protected void OnCreate() {
		AnimatedSprite bg = new AnimatedSprite(0, 0, "bg_qiandao", getVertexBufferObjectManager());
		bg.setCentrePosition(mScene.getCentreX(), mScene.getCentreY());
		attachChild(bg);

		float bgLeft = bg.getLeftX();
		float bgTop = bg.getTopY();
		float x = bgLeft + 150;
		float y = bgTop + 70;
		
		// Its tile index is set later by showUnRewardUI, showRewardedUI or updateUI to match the
		// sign count.
		mSpTips = new AnimatedSprite(x, y, "big_other_tips_qd", getVertexBufferObjectManager());
		
		x = bgLeft + 45;
		y = bgTop + 170;
		mBtnGMVIP = new ButtonSprite(x, y, "btn_player_gmvip", getVertexBufferObjectManager());
		mBtnGMVIP.setOnClickListener(mBtnClickListener);
		attachChild(mBtnGMVIP);
		
		x = bgLeft + 300;
		y = bgTop + 280;
		mBtnLQJL = new ButtonSprite(x, y, "btn_comm_lqjl", getVertexBufferObjectManager());
		mBtnLQJL.setOnClickListener(mBtnClickListener);
		attachChild(mBtnLQJL);
		
		// Placed exactly on the claim button; the two swap visibility, so one shows in their place
		// at a time.
		mBtnMTZL = new ButtonSprite(x, y, "btn_comm_mtzl", getVertexBufferObjectManager());
		mBtnMTZL.setOnClickListener(mBtnClickListener);
		attachChild(mBtnMTZL);
		mBtnMTZL.setVisible(false);
		
		x = bgLeft + 466;
		y = bgTop;
		mBtnClose = new ButtonSprite(x, y, "btn_com_close", getVertexBufferObjectManager());
		mBtnClose.setOnClickListener(mBtnClickListener);
		attachChild(mBtnClose);
		
		// Example: i=4 gives column 4%3=1 and row 4/3=1, so x=bgLeft+315 and y=bgTop+195. Buttons
		// stay disabled while fewer than six sign-ins exist, since flipping applies only from six
		// on.
		for(int i=0; i<6; i++){
			x = bgLeft + 215 + i%3*100;
			y = bgTop + 100 + i/3*95;
			mBtnReward[i] = new ButtonSprite(x, y, this.getRegion(DataManage.getInstance().mPlayerSign.getDwSignIndex()[i]), this.getVertexBufferObjectManager());
			mBtnReward[i].setOnClickListener(mBtnClickListener);
			attachChild(mBtnReward[i]);
			if(DataManage.getInstance().mPlayerSign.getnSignedCount() < 6)
				mBtnReward[i].setEnabled(false);
		}

		x = bgLeft + 140;
		y = bgTop + 115;
		mTxGoldNum = new Text(x, y, FontHelper.getHeiTiFont_22(), "" + DataManage.getInstance().mPlayerSign.getDwRewordGoldNum(), this.getVertexBufferObjectManager());
		mTxGoldNum.setColor(Color.YELLOW);
		attachChild(mTxGoldNum);
		
		y = bgTop + 135;
		mTxJFNum = new Text(x, y, FontHelper.getHeiTiFont_22(), "" + DataManage.getInstance().mPlayerSign.getDwRewordJFNum(), this.getVertexBufferObjectManager());
		attachChild(mTxJFNum);
		mTxJFNum.setColor(Color.YELLOW);
		
		int signCount = DataManage.getInstance().mPlayerSign.getnSignedCount();
		// The record stores the status as an int, so it is compared with the enum's ordinal.
		if(DataManage.getInstance().mPlayerSign.getEnSignStatus() == QP_SIGN_STATUS_E.SIGN_STATUS_ALREADY.ordinal()){
			mBtnLQJL.setVisible(false);
			mBtnMTZL.setVisible(true);
			this.showRewardedUI(signCount);
		}else{
			this.showUnRewardUI(signCount);
		}
	}
	
	private ButtonSprite.OnClickListener mBtnClickListener = new ButtonSprite.OnClickListener() {

		@Override
		public void onClick(ButtonSprite buttonSprite, float sx, float sy) {
			if(buttonSprite.equals(mBtnClose)){
				QianDaoDialog.this.dismiss();
			}else if(buttonSprite.equals(mBtnMTZL)){
				QianDaoDialog.this.dismiss();
			}else if(buttonSprite.equals(mBtnGMVIP)){
				SceneBundle data = new SceneBundle();
				data.putObjectExtra("parentSceneObj", mScene);
				mScene.startScene(MailScene.class, data);
			}else if(buttonSprite.equals(mBtnLQJL)){  
				// From six sign-ins on, both flipped indices must already sit in request slots 0
				// and 1. Below six, slot 0 gets 1024 plus the count; for example, count 2 gives
				// 1026, the value getRegion maps to btn_reward_dsant.
				if(DataManage.getInstance().mPlayerSign.getnSignedCount() >= 6){
					if(mAlreadyPush < 2){
						QPUtil.ToastShow("请先翻开两个奖励牌，再点击领取奖励按钮", 500);
						return;
					}
				}else{
					mSignRequest.getmSignRewardIndex()[0] = DataManage.getInstance().mPlayerSign.getnSignedCount() + 1024;
				}
				mSignRequest.setmAppSession(DataManage.getInstance().getSession());
				mSignRequest.setmRewardJFNum(DataManage.getInstance().mPlayerSign.getDwRewordJFNum());
				mSignRequest.setmRewardGoldNum(DataManage.getInstance().mPlayerSign.getDwRewordGoldNum());
				// A false result only shows a toast; a success is handled later in sendNetMessage
				// when the 8728 reply arrives.
				boolean bRet = NetUtil.getInstance().sendData(8720, 8728, mSignRequest, true);
				if(!bRet)
					QPUtil.ToastShow("发送数据失败", 500);
			}else{
				// A click once two flips are done only disables the whole grid and returns. A
				// matching button stores its sign index and position, then is disabled and shown
				// on tile 1, so it cannot be picked twice.
				for(int i=0; i<6; i++){
					if(mAlreadyPush >= 2){
						for(int j=0; j<6; j++)
							mBtnReward[j].setEnabled(false);
						return;
					}	
					if(buttonSprite.equals(mBtnReward[i])){
						// Below six sign-ins a reward button click is ignored, so mAlreadyPush
						// stays 0.
						if(DataManage.getInstance().mPlayerSign.getnSignedCount() < 6)
							return;
						mSignRequest.getmSignRewardIndex()[mAlreadyPush] = DataManage.getInstance().mPlayerSign.getDwSignIndex()[i];
						mRewardPos[mAlreadyPush] = i;
						mAlreadyPush += 1;
						mBtnReward[i].setEnabled(false);
						mBtnReward[i].setCurrentTileIndex(1);
					}
				}
			}
		}
	};
	
	@Override
	protected void onShow(){
		// Paired with OnDismiss so the receiver only gets replies while the dialog is shown.
		QPEventDispatcher.registerReceiver(mGetSignRewardResReceiver);
	}
	
	@Override
	protected void OnDismiss(){
		QPEventDispatcher.unregisterReceiver(mGetSignRewardResReceiver);
	}

	@Override
	public void sendNetMessage(int cmd, EventSource eventSource) {
		switch(cmd){
		case 8728:{
			mScene.dismissProcessDialog();
			// The reply object is read as a shop response type; nRes 0 means success.
			QP_CM_SHOP_RES_S cmGMViewRes = (QP_CM_SHOP_RES_S)eventSource.getDefaultObject();
			if(cmGMViewRes.getnRes() != 0){
				// On an error the sign record is left unchanged, so the claim button can be
				// pressed again.
				QPUtil.ToastShow(ErrCode.getErrDesc(cmGMViewRes.getnRes()), 500);
			}else{
				mUserInfo.updateTreasureByFull(cmGMViewRes);
				String tips = DataManage.getInstance().getLog().addGetSignRewardLog(cmGMViewRes);
				
				// The count rises before the status is set, so showRewardedUI below sees the new
				// count, e.g. 3 after the third claim.
				DataManage.getInstance().mPlayerSign.setnSignedCount(DataManage.getInstance().mPlayerSign.getnSignedCount() + 1);
				DataManage.getInstance().mPlayerSign.setEnSignStatus(QP_SIGN_STATUS_E.SIGN_STATUS_ALREADY.ordinal());
				this.showRewardedUI(DataManage.getInstance().mPlayerSign.getnSignedCount());				
				mUpdateScene.updateUser(mUserInfo, true);	
				
				// 领取金币，加入动画
				AnimGoldRain animGoldRain = new AnimGoldRain(0, 0, mScene); 
				// Attached to this dialog, so the gold animation plays over the dialog.
				attachChild(animGoldRain);
				animGoldRain.startAnimEx();
				
				QPUtil.ToastShow(tips, 500);
			}
		}
		break;
		}
	}
	
	/**
	 * Tip tile is 0 for no sign-ins, count+1 for 1 to 5, and 7 from six on. Each already-signed
	 * slot gets tile 1 and a stamp sprite 10 units below its top.
	 */
	protected void showUnRewardUI(int signCount){
		if(signCount == 0){
			mSpTips.setCurrentTileIndex(0);
		}else if(signCount < 6){
			mSpTips.setCurrentTileIndex(signCount + 1);
			for(int i=0; i<signCount; i++){
				mBtnReward[i].setCurrentTileIndex(1);
				AnimatedSprite sp = new AnimatedSprite(mBtnReward[i].getLeftX(), mBtnReward[i].getTopY() + 10, "big_comm_sp_ylq", getVertexBufferObjectManager());
				attachChild(sp);
			}
		}else{ // 已完成，但未点击领取奖励
			mSpTips.setCurrentTileIndex(7);
		}
	}
	
	/**
	 * Tip tile equals the count for 1 to 6; above six every button returns to tile 0 and is
	 * disabled. Every branch ends with the claim button hidden and the done button shown.
	 */
	protected void showRewardedUI(int signCount){
		if(signCount == 0){
			mSpTips.setCurrentTileIndex(0);
		}
		else if(signCount <= 6){
			mSpTips.setCurrentTileIndex(signCount);
			for(int i=0; i<signCount; i++){
				mBtnReward[i].setCurrentTileIndex(1);
				AnimatedSprite sp = new AnimatedSprite(mBtnReward[i].getLeftX(), mBtnReward[i].getTopY() + 10, "big_comm_sp_ylq", getVertexBufferObjectManager());
				attachChild(sp);
			}	
		}else{
			mSpTips.setCurrentTileIndex(7);
			for(int i=0; i<6; i++){
				mBtnReward[i].setCurrentTileIndex(0);
				mBtnReward[i].setEnabled(false);
			}
		}
		mBtnLQJL.setVisible(false);
		mBtnMTZL.setVisible(true);
	}
	
	/**
	 * Reads the count again from DataManage. For 6 or fewer it behaves like showRewardedUI without
	 * the zero case. Above six with a claimed status, it stamps only the two buttons whose
	 * positions sit in mRewardPos.
	 */
	protected void updateUI(){
		int signCount = DataManage.getInstance().mPlayerSign.getnSignedCount();
		if(signCount <= 6){
			mSpTips.setCurrentTileIndex(signCount);
			for(int i=0; i<signCount; i++){
				mBtnReward[i].setCurrentTileIndex(1);
				AnimatedSprite sp = new AnimatedSprite(mBtnReward[i].getLeftX(), mBtnReward[i].getTopY() + 10, "big_comm_sp_ylq", getVertexBufferObjectManager());
				attachChild(sp);
			}	
		}else{
			mSpTips.setCurrentTileIndex(7);
			if(DataManage.getInstance().mPlayerSign.getEnSignStatus() == QP_SIGN_STATUS_E.SIGN_STATUS_ALREADY.ordinal()){
				for(int i=0; i<6; i++){
					mBtnReward[i].setEnabled(false);
					if(i == mRewardPos[0]){
						AnimatedSprite sp = new AnimatedSprite(mBtnReward[i].getLeftX(), mBtnReward[i].getTopY() + 10, "big_comm_sp_ylq", getVertexBufferObjectManager());
						attachChild(sp);
					}else{
						if(i == mRewardPos[1]){
							AnimatedSprite sp = new AnimatedSprite(mBtnReward[i].getLeftX(), mBtnReward[i].getTopY() + 10, "big_comm_sp_ylq", getVertexBufferObjectManager());
							attachChild(sp);
						}	
					}
				}
			}
		}
		
		// Swaps the buttons only for a claimed status, so an unclaimed dialog keeps the claim
		// button.
		if(DataManage.getInstance().mPlayerSign.getEnSignStatus() == QP_SIGN_STATUS_E.SIGN_STATUS_ALREADY.ordinal()){
			mBtnLQJL.setVisible(false);
			mBtnMTZL.setVisible(true);
		}
	}
	
	/**
	 * Each sign index from 1024 to 1037 selects its own image region; any other value falls back
	 * to btn_reward_gold1000, the same name 1030 gives.
	 */
	private String getRegion(long signIndex){
		String region = (signIndex == 1024L ? "btn_reward_dyt":
						signIndex == 1025L ? "btn_reward_dert":
						signIndex == 1026L ? "btn_reward_dsant":
						signIndex == 1027L ? "btn_reward_dst":
						signIndex == 1028L ? "btn_reward_dwt":
						signIndex == 1029L ? "btn_reward_dlt":
						signIndex == 1030L ? "btn_reward_gold1000":
						signIndex == 1031L ? "btn_reward_gold3000":
						signIndex == 1032L ? "btn_reward_gold5000":
						signIndex == 1033L ? "btn_reward_gold10000":
						signIndex == 1034L ? "btn_reward_gold20000":
						signIndex == 1035L ? "btn_reward_xlb1":
						signIndex == 1036L ? "btn_reward_trk1":
						signIndex == 1037L ? "btn_reward_gmk1":
						"btn_reward_gold1000");
		return region;
	}
}
