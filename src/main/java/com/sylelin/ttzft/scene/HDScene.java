/*
 * Shows an activity screen with a title, one tab button, that tab's content image and a back
 * button. onSceneCreate calls initView, which places the sprites with the content hidden, and then
 * show(SHOW_SCYL) reveals it. No network messages are handled, and most callbacks are empty.
 */
package com.sylelin.ttzft.scene;

import com.orange.content.SceneBundle;
import com.orange.entity.sprite.AnimatedSprite;
import com.orange.entity.sprite.ButtonSprite;
import com.orange.event.EventSource;
import com.sylelin.qp.bean.CMD_MB_ServerInfo;
import com.sylelin.ttzft.bean.IBroadcast;
import com.sylelin.ttzft.bean.IUser;
import com.sylelin.ttzft.struct.QP_CM_KICK_PLAYER_S;
import com.sylelin.ttzft.struct.QP_CM_OPR_FRIEND_S;
import com.sylelin.ttzft.struct.QP_CM_REDBAG_ATTR_S;
import com.sylelin.ttzft.struct.QP_CM_RES_ATTR_S;
import com.sylelin.ttzft.struct.QP_CM_SHOP_RES_S;
import com.sylelin.ttzft.struct.QP_CM_UPDATE_PLAYER_INFO_S;

public class HDScene extends ZftBaseScene {
	/**
	 * The only page code; show() does nothing for any other value.
	 */
	private static int SHOW_SCYL = 0;

	private AnimatedSprite mSpTitle;
	private ButtonSprite mBtnSCYL;
	/**
	 * Created hidden in initView and made visible only by show(SHOW_SCYL).
	 */
	private AnimatedSprite mSpSCYL;
	private ButtonSprite mBtnBack;

	@Override
	public void onSceneCreate(SceneBundle bundle) {
		super.onSceneCreate(bundle);
		initView();
	}

	@Override
	public void onSceneResume() {
		super.onSceneResume();
	}

	@Override
	public void onScenePause() {
		super.onScenePause();
	}

	@Override
	public void onSceneDestroy() {
		super.onSceneDestroy();
	}

	@Override
	public void sendMessage(int msgWhat, Object obj) {

	}

	@Override
	public void sendNetMessage(int msgWhat, EventSource obj) {

	}

	@Override
	public void onReturnKeyUp() {
		if (isProcessDialogShow()) {
			dismissProcessDialog();
		} else {
			finish();
		}
	}

	@Override
	public void onFinish() {

	}

	/**
	 * Layout: title at (325,5); tab button at x=10, 20 below the title's bottom; content image 5
	 * right of the button, aligned to its top; back button at (720,5). Content is attached hidden,
	 * then shown by the closing show call.
	 */
	private void initView() {
		AnimatedSprite mail_bg = new AnimatedSprite(0, 0, "bg_mail",
				getVertexBufferObjectManager());
		getCentreX();
		getCentreY();
		attachChild(mail_bg);

		mSpTitle = new AnimatedSprite(325, 5, "big_hd_title_hd",
				getVertexBufferObjectManager());
		attachChild(mSpTitle);
		float x = 10;
		float y = mSpTitle.getBottomY() + 20;
		mBtnSCYL = new ButtonSprite(x, y, "btn_hd_scyl",
				getVertexBufferObjectManager());
		mBtnSCYL.setOnClickListener(mBtnClickerListener);
		attachChild(mBtnSCYL);

		x = mBtnSCYL.getRightX() + 5;
		y = mBtnSCYL.getTopY();
		mSpSCYL = new AnimatedSprite(x, y, "big_hd_sp_scyl",
				getVertexBufferObjectManager());
		attachChild(mSpSCYL);
		mSpSCYL.setVisible(false);
		
		mBtnBack = new ButtonSprite(720, 5, "btn_mail_return",
				getVertexBufferObjectManager());
		mBtnBack.setOnClickListener(mBtnClickerListener);
		attachChild(mBtnBack);

		show(SHOW_SCYL);
	}

	/**
	 * Sets both the title and the content visible; calling it again leaves them visible.
	 */
	private void show(int page) {
		if (page == SHOW_SCYL) {
			mSpTitle.setVisible(true);
			mSpSCYL.setVisible(true);
		} 
	}

	@Override
	public void updateUser(IUser iUser, boolean bReDraw) {

	}

	@Override
	public void onShowUserDetail(String uid) {

	}

	@Override
	public void onShowBuyDimaond(QP_CM_SHOP_RES_S stRes) {

	}

	@Override
	public void onShowBroadcast(IBroadcast iBroadcast) {

	}

	@Override
	public void onShowGiftCome(QP_CM_OPR_FRIEND_S stOprFriend) {

	}

	@Override
	public void onShowAddFriend(QP_CM_OPR_FRIEND_S iFriendItem) {

	}

	@Override
	public void onShowRedbagCome(QP_CM_REDBAG_ATTR_S iRedbagItem) {

	}

	@Override
	public void onNetReconnectRes(QP_CM_RES_ATTR_S stRes) {

	}

	@Override
	public void onShowFleshUser(QP_CM_UPDATE_PLAYER_INFO_S stUpdateInfo) {

	}

	@Override
	public void onSendBroadcastRes(QP_CM_RES_ATTR_S stRes) {

	}

	@Override
	public void onNetOprMsg(CMD_MB_ServerInfo cmd_mb_serverInfo) {

	}

	@Override
	public void onNetKickOutApp(QP_CM_KICK_PLAYER_S stKickInfo) {

	}

	private ButtonSprite.OnClickListener mBtnClickerListener = new ButtonSprite.OnClickListener() {

		@Override
		public void onClick(ButtonSprite buttonSprite, float localX,
				float localY) {
			// The back button finishes the scene, and the tab button re-runs show(SHOW_SCYL).
			if (buttonSprite.equals(mBtnBack)) {
				finish();
			} else if (buttonSprite.equals(mBtnSCYL)) {
				show(SHOW_SCYL);
			}
		}

	};

}
