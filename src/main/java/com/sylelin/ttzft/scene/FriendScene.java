/*
 * Builds the friend screen, which has a my-friends tab and a recommended tab, and drives it from
 * server replies. onSceneCreate lays out the sprites, registers six NetEventReceivers, clears the
 * shared friend map in DataManage and requests the list. Replies come back through sendNetMessage,
 * which routes each message code to a parse method. Pushed friend items fill DataManage's friend
 * map, and a successful list reply builds the FriendLayout and shows the first tab. Gift, add and
 * delete replies update mUserInfo or the map, and onSceneDestroy unregisters the receivers and
 * hands mUserInfo back to the parent scene.
 */
package com.sylelin.ttzft.scene;

import com.orange.content.SceneBundle;
import com.orange.entity.sprite.AnimatedSprite;
import com.orange.entity.sprite.ButtonSprite;
import com.orange.event.EventSource;
import com.sylelin.qp.bean.CMD_MB_ServerInfo;
import com.sylelin.qp.event.QPEventDispatcher;
import com.sylelin.ttzft.activity.MainActivity;
import com.sylelin.ttzft.bean.FriendBean;
import com.sylelin.ttzft.bean.IBroadcast;
import com.sylelin.ttzft.bean.IFriend;
import com.sylelin.ttzft.bean.IUser;
import com.sylelin.ttzft.entity.FriendLayout;
import com.sylelin.ttzft.entity.dialog.AddFriendDialog;
import com.sylelin.ttzft.entity.dialog.FriendDetialDialog;
import com.sylelin.ttzft.logic.DataManage;
import com.sylelin.ttzft.net.ErrCode;
import com.sylelin.ttzft.net.NetEventReceiver;
import com.sylelin.ttzft.net.NetUtil;
import com.sylelin.ttzft.struct.QP_CM_FRIEND_ITEM_S;
import com.sylelin.ttzft.struct.QP_CM_KICK_PLAYER_S;
import com.sylelin.ttzft.struct.QP_CM_OPR_FRIEND_ATTR_S;
import com.sylelin.ttzft.struct.QP_CM_OPR_FRIEND_S;
import com.sylelin.ttzft.struct.QP_CM_PLAYER_FULL_INFO_S;
import com.sylelin.ttzft.struct.QP_CM_REDBAG_ATTR_S;
import com.sylelin.ttzft.struct.QP_CM_RES_ATTR_S;
import com.sylelin.ttzft.struct.QP_CM_SHOP_RES_S;
import com.sylelin.ttzft.struct.QP_CM_UPDATE_PLAYER_INFO_S;
import com.sylelin.ttzft.util.QPUtil;

/*
 * 好友界面
 * 包括我的好友、推荐好友
 */
public class FriendScene extends ZftBaseScene {
	/**
	 * Page codes for show(): SHOW_WDHY (0) selects my friends, SHOW_TJHY (1) selects the
	 * recommended tab, which also opens the add-friend dialog.
	 */
	private static int SHOW_WDHY = 0; // 显示我的好友
	private static int SHOW_TJHY = 1; // 显示推荐好友

	/**
	 * Null until a list reply with result 0 arrives; show() touches it only after mbStart has been
	 * set by that reply.
	 */
	private FriendLayout mFriendLayout;

	private AnimatedSprite mTitleWDHY; // 我的好友标题
	private ButtonSprite mBtnWDHY; // 我的好友按钮
	private ButtonSprite mBtnTJHY; // 推荐好友按钮
	private ButtonSprite mBtnBack;
	/**
	 * Same object DataManage returns; gift and add replies update its treasure, and it is passed
	 * back to the parent scene on destroy.
	 */
	private IUser mUserInfo;

	/**
	 * Taken from the bundle's "parentSceneObj" extra; the cast in onSceneCreate throws
	 * ClassCastException unless that object is a PlazaScene.
	 */
	private ZftBaseScene mPlazaScene;

	@Override
	public void onSceneCreate(SceneBundle bundle) {
		super.onSceneCreate(bundle);
		mPlazaScene = (PlazaScene) bundle.getObjectExtra("parentSceneObj");
		mUserInfo = DataManage.getInstance().getUserInfo();
		initView();

		registerReceiver();
		// 刷新好友信息
		DataManage.getInstance().mFriendMap.clear();
		if (NetUtil.getInstance().sendData(9728, 9729,
				DataManage.getInstance().getSession(), true)) {
			showProcessDialog();
		}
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
		unRegisterReceiver();
		mPlazaScene.updateUser(mUserInfo, true);
		super.onSceneDestroy();
	}

	@Override
	public void sendMessage(int msgWhat, Object obj) {
		if (msgWhat == 9738) {
			mPlazaScene.sendMessage(9738, (String) obj);
		}
	}

	@Override
	public void sendNetMessage(int msgWhat, EventSource obj) {
		if (msgWhat == 9729) {
			parseNetMsgGetFriendListRes(obj);
		} else if (msgWhat == 8212) {
			parseNetMsgFriendItem(obj);
		} else if (msgWhat == 9730) {
			parseNetMsgGetFriendDetail(obj);
		} else if (msgWhat == 9732) {
			parseNetMsgSendGiftRes(obj);
		} else if (msgWhat == 9731) {
			parseNetMsgAddFriendRes(obj);
		} else if (msgWhat == 9733) {
			parseNetMsgDelFriendRes(obj);
		}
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
	 * Layout: title at (325,5); my-friends button at x=10, 20 below the title's bottom;
	 * recommended button directly under it; back button at (720,5). The closing show(SHOW_WDHY)
	 * runs with mbStart false, so it only sets the button states.
	 */
	private void initView() {
		AnimatedSprite mail_bg = new AnimatedSprite(0, 0, "bg_mail",
				getVertexBufferObjectManager());
		getCentreX();
		getCentreY();
		attachChild(mail_bg);

		mTitleWDHY = new AnimatedSprite(325, 5, "big_comm_title_hy",
				getVertexBufferObjectManager());
		attachChild(mTitleWDHY);
		float x = 10;
		float y = mTitleWDHY.getBottomY() + 20;
		mBtnWDHY = new ButtonSprite(x, y, "btn_comm_wdhy",
				getVertexBufferObjectManager());
		mBtnWDHY.setOnClickListener(mBtnClickerListener);
		attachChild(mBtnWDHY);

		y = mBtnWDHY.getBottomY();
		mBtnTJHY = new ButtonSprite(x, y, "btn_comm_tjhy",
				getVertexBufferObjectManager());
		mBtnTJHY.setOnClickListener(mBtnClickerListener);
		attachChild(mBtnTJHY);

		mBtnBack = new ButtonSprite(720, 5, "btn_mail_return",
				getVertexBufferObjectManager());
		mBtnBack.setOnClickListener(mBtnClickerListener);
		attachChild(mBtnBack);

		show(SHOW_WDHY);
	}

	private void registerReceiver() {
		QPEventDispatcher.registerReceiver(mGetFriendListResReceiver);
		QPEventDispatcher.registerReceiver(mPushFriendItemReceiver);
		QPEventDispatcher.registerReceiver(mGetFriendDetailReceiver);
		QPEventDispatcher.registerReceiver(mSendGiftResReceiver);
		QPEventDispatcher.registerReceiver(mAddFriendResReceiver);
		QPEventDispatcher.registerReceiver(mDelFriendResReceiver);
	}

	private void unRegisterReceiver() {
		QPEventDispatcher.unregisterReceiver(mGetFriendListResReceiver);
		QPEventDispatcher.unregisterReceiver(mPushFriendItemReceiver);
		QPEventDispatcher.unregisterReceiver(mGetFriendDetailReceiver);
		QPEventDispatcher.unregisterReceiver(mSendGiftResReceiver);
		QPEventDispatcher.unregisterReceiver(mAddFriendResReceiver);
		QPEventDispatcher.unregisterReceiver(mDelFriendResReceiver);
	}

	/**
	 * The active tab's button is disabled and drawn with tile 0, the other enabled with tile 1.
	 * Layout changes run through runOnUiThread and only once mbStart is true, so mFriendLayout
	 * exists. On the my-friends tab, detaching before attaching keeps an already attached layout
	 * from being added twice.
	 */
	private void show(int page) {
		if (page == SHOW_WDHY) {
			mTitleWDHY.setVisible(true);
			mBtnWDHY.setEnabled(false);
			mBtnTJHY.setEnabled(true);
			mBtnWDHY.setCurrentTileIndex(0);
			mBtnTJHY.setCurrentTileIndex(1);
			if (mbStart) {
				MainActivity.GetInstance().runOnUiThread(new Runnable() {

					@Override
					public void run() {
						detachChild(mFriendLayout);
						attachChild(mFriendLayout);
					}
				});
			}
		} else if (page == SHOW_TJHY) {
			mTitleWDHY.setVisible(true);
			mBtnWDHY.setEnabled(true);
			mBtnTJHY.setEnabled(false);
			mBtnWDHY.setCurrentTileIndex(1);
			mBtnTJHY.setCurrentTileIndex(0);

			// A new dialog is created on every switch to this tab.
			AddFriendDialog mDlgAddFriend = new AddFriendDialog(this, mUserInfo);
			mDlgAddFriend.show();
			if (mbStart) {
				MainActivity.GetInstance().runOnUiThread(new Runnable() {

					@Override
					public void run() {
						detachChild(mFriendLayout);
					}
				});
			}
		}
	}

	@Override
	public void updateUser(IUser iUser, boolean bReDraw) {

	}

	@Override
	public void onShowUserDetail(String uid) {
		QP_CM_OPR_FRIEND_ATTR_S opr = new QP_CM_OPR_FRIEND_ATTR_S();
		opr.setStSession(DataManage.getInstance().getSession());
		opr.getStOprItem().getStTransmit()
				.setSzSenderUID(mUserInfo.getUID());
		opr.getStOprItem().getStTransmit()
				.setSzSenderNickName(mUserInfo.getNickName());
		opr.getStOprItem().getStTransmit().setSzRecverUID(uid);
		if (NetUtil.getInstance().sendData(9728, 9730, opr, true)) {
			showProcessDialog();
		}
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
			if (buttonSprite.equals(mBtnBack)) {
				finish();
			} else if (buttonSprite.equals(mBtnTJHY)) {
				show(SHOW_TJHY);
			} else if (buttonSprite.equals(mBtnWDHY)) {
				show(SHOW_WDHY);
			}
		}

	};

	// 获取好友列表
	private boolean mbStart = false;
	private NetEventReceiver mGetFriendListResReceiver = new NetEventReceiver(
			(short) 9729, this);

	/**
	 * The dialog is dismissed whatever the result; a non-zero nRes leaves the screen as it was. On
	 * success any old layout is detached before the new one replaces it, so a refetch after adding
	 * a friend does not stack two layouts. The new layout sits 5 units right of the my-friends
	 * button, aligned to its top.
	 */
	private void parseNetMsgGetFriendListRes(EventSource obj) {
		dismissProcessDialog();
		QP_CM_RES_ATTR_S stRet = (QP_CM_RES_ATTR_S) obj.getDefaultObject();
		if (stRet.getnRes() == 0) {
			mbStart = true;
			float x = mBtnWDHY.getRightX() + 5;
			float y = mBtnWDHY.getTopY();
			if (mFriendLayout != null) {
				detachChild(mFriendLayout);
			}
			mFriendLayout = new FriendLayout(0, 0, this, this);
			mFriendLayout.setPosition(x, y);
			attachChild(mFriendLayout);

			// mbStart is already true here, so show() re-attaches the new layout on the UI thread.
			show(SHOW_WDHY);
		}
	}

	// 获取好友详情
	private NetEventReceiver mGetFriendDetailReceiver = new NetEventReceiver(
			(short) 9730, this);

	/**
	 * Success reads the full player struct from the "key_frienddetail" extra, wraps it in a
	 * FriendBean and opens the detail dialog; failure shows a toast for 500.
	 */
	private void parseNetMsgGetFriendDetail(EventSource obj) {
		dismissProcessDialog();
		QP_CM_RES_ATTR_S stRes = (QP_CM_RES_ATTR_S) obj.getDefaultObject();
		QP_CM_PLAYER_FULL_INFO_S stFriendFullUser = (QP_CM_PLAYER_FULL_INFO_S) obj
				.getObjectExtra("key_frienddetail");
		if (stRes.getnRes() == 0) {
			IFriend iFriend = new FriendBean(stFriendFullUser);
			FriendDetialDialog dlg = new FriendDetialDialog(this, iFriend);
			dlg.show();
		} else {
			QPUtil.ToastShow("获取好友信息失败", 500);
		}
	}

	// 收到好友的一个条目
	private NetEventReceiver mPushFriendItemReceiver = new NetEventReceiver(
			(short) 8212, this);

	/**
	 * Each pushed item is keyed by its UID, so a repeated UID replaces the earlier entry; no
	 * dialog is dismissed here.
	 */
	private void parseNetMsgFriendItem(EventSource obj) {
		QP_CM_FRIEND_ITEM_S stFriendItem = (QP_CM_FRIEND_ITEM_S) obj
				.getDefaultObject();

		FriendBean friendBean = new FriendBean(stFriendItem);
		DataManage.getInstance().mFriendMap.put(friendBean.getUserInfo().getUID(),
				friendBean);
	}

	private NetEventReceiver mSendGiftResReceiver = new NetEventReceiver(
			(short) 9732, this);

	/**
	 * Success copies the treasure from the reply into mUserInfo; failure toasts the text ErrCode
	 * gives for nRes.
	 */
	private void parseNetMsgSendGiftRes(EventSource obj) {
		dismissProcessDialog();
		QP_CM_SHOP_RES_S stRet = (QP_CM_SHOP_RES_S) obj.getDefaultObject();
		if (stRet.getnRes() == 0) {
			mUserInfo.updateTreasureByFull(stRet);
			QPUtil.ToastShow("赠送礼物成功", 500);
		} else {
			QPUtil.ToastShow(ErrCode.getErrDesc(stRet.getnRes()), 500);
		}
	}

	private NetEventReceiver mAddFriendResReceiver = new NetEventReceiver(
			(short) 9731, this);

	/**
	 * Success updates treasure, clears the map and requests the list again, and that reply
	 * rebuilds the layout through parseNetMsgGetFriendListRes.
	 */
	private void parseNetMsgAddFriendRes(EventSource obj) {
		dismissProcessDialog();
		QP_CM_SHOP_RES_S stRet = (QP_CM_SHOP_RES_S) obj.getDefaultObject();
		if (stRet.getnRes() == 0) {
			mUserInfo.updateTreasureByFull(stRet);
			QPUtil.ToastShow("添加好友成功,好友列表刷新中...", 500);

			DataManage.getInstance().mFriendMap.clear();
			if (NetUtil.getInstance().sendData(9728, 9729,
					DataManage.getInstance().getSession(), true)) {
				showProcessDialog();
			}
		} else {
			QPUtil.ToastShow(ErrCode.getErrDesc(stRet.getnRes()), 500);
		}
	}

	private NetEventReceiver mDelFriendResReceiver = new NetEventReceiver(
			(short) 9733, this);

	/**
	 * szDesc serves as the map key, so it must hold the UID used when items were stored; it also
	 * names the friend in the toast before the layout is refreshed.
	 */
	private void parseNetMsgDelFriendRes(EventSource obj) {
		dismissProcessDialog();
		QP_CM_RES_ATTR_S stRet = (QP_CM_RES_ATTR_S) obj.getDefaultObject();
		if (stRet.getnRes() == 0) {
			DataManage.getInstance().mFriendMap.remove(stRet.getSzDesc());
			QPUtil.ToastShow("删除[" + stRet.getSzDesc() + "]好友成功", 500);
			mFriendLayout.update();
		} else {
			QPUtil.ToastShow(ErrCode.getErrDesc(stRet.getnRes()), 500);
		}
	}

}
