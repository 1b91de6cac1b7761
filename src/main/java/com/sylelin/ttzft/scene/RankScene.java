/*
 * Shows up to three leaderboards, each as a RankLayout placed beside a column of tab buttons.
 * Lists are cached on the DataManage singleton. A tab whose list is not cached sends request 8720
 * with the list type in the session's arg1 (4, 0 or 1). The 8733 reply comes through the receiver
 * registered in onSceneCreate and removed in onSceneDestroy, and sendNetMessage passes it to
 * parseNetMsgGetRankList, which caches the list, builds its layout and switches to that tab.
 * show() sets each button's enabled state and tile, and swaps which layout stays attached, on the
 * UI thread.
 */
package com.sylelin.ttzft.scene;

import com.orange.content.SceneBundle;
import com.orange.entity.sprite.AnimatedSprite;
import com.orange.entity.sprite.ButtonSprite;
import com.orange.event.EventSource;
import com.sylelin.qp.bean.CMD_MB_ServerInfo;
import com.sylelin.qp.event.QPEventDispatcher;
import com.sylelin.ttzft.activity.MainActivity;
import com.sylelin.ttzft.bean.IBroadcast;
import com.sylelin.ttzft.bean.IUser;
import com.sylelin.ttzft.entity.RankLayout;
import com.sylelin.ttzft.logic.DataManage;
import com.sylelin.ttzft.net.NetEventReceiver;
import com.sylelin.ttzft.net.NetUtil;
import com.sylelin.ttzft.struct.QP_CM_KICK_PLAYER_S;
import com.sylelin.ttzft.struct.QP_CM_OPR_FRIEND_S;
import com.sylelin.ttzft.struct.QP_CM_RANK_LIST_S;
import com.sylelin.ttzft.struct.QP_CM_REDBAG_ATTR_S;
import com.sylelin.ttzft.struct.QP_CM_RES_ATTR_S;
import com.sylelin.ttzft.struct.QP_CM_SHOP_RES_S;
import com.sylelin.ttzft.struct.QP_CM_UPDATE_PLAYER_INFO_S;

//
// 排行榜逻辑大厅
//

public class RankScene extends ZftBaseScene {
	/**
	 * Cast from the bundle's "parentSceneObj" extra to PlazaScene, so passing an object of another
	 * type throws ClassCastException here.
	 */
	private ZftBaseScene mPlazaScene;
	private IUser mUserInfo;
	private boolean mbStart = false;
	private ButtonSprite mBtnCZB;
	private ButtonSprite mBtnZSB;
	private ButtonSprite mBtnJBB;
	private ButtonSprite mBtnBack;
	private RankLayout mCZBLayout;
	private RankLayout mZSBLayout;
	private RankLayout mJBBLayout;
	private RankLayout mJFLayout;
	private AnimatedSprite mTitleRank;
	/**
	 * Listens for message 8733, the reply code given to every sendData call in this scene; it must
	 * stay registered while a request is pending.
	 */
	private NetEventReceiver mGetRankListReceiver = new NetEventReceiver(
			(short) 8733, this);
	
	// 控制排行榜显示页面
	private static int SHOW_CZB = 0;
	private static int SHOW_ZSB = 1;
	private static int SHOW_JBB = 2;
	private static int SHOW_JF = 3;
	
	/**
	 * 基本函数
	 **/
	@Override
	public void onSceneCreate(SceneBundle bundle) {
		super.onSceneCreate(bundle);
		mPlazaScene = (PlazaScene)bundle.getObjectExtra("parentSceneObj");
		initView();
		registerReceiver();
		
		/** 获取充值榜 **/
		if(DataManage.getInstance().mCZBRankList == null ){
			// arg1 carries the rank type; 4 is the type parseNetMsgGetRankList maps back to the
			// recharge layout.
			DataManage.getInstance().getSession().setmArg1(4L);
			// The progress dialog appears only when sendData reports the request as sent, so a
			// failed send leaves no dialog waiting for a reply.
			if(NetUtil.getInstance().sendData(8720,8733,DataManage.getInstance().getSession(),true))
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
		// Removes the receiver registered in onSceneCreate so the dispatcher stops delivering 8733
		// replies to this scene.
		unRegisterReceiver();
		super.onSceneDestroy();
	}

	@Override
	public void sendMessage(int msgWhat, Object obj) {
	}

	@Override
	public void sendNetMessage(int msgWhat, EventSource obj) {
		if (msgWhat == 8733) {
			parseNetMsgGetRankList(obj);
		}
	}

	@Override
	public void onReturnKeyUp() {
		// A first back press only closes a pending request's progress dialog; the scene closes on
		// a press with no dialog showing.
		if(isProcessDialogShow()){
			dismissProcessDialog();
		}else{
			finish();
		}
	}
	
	/**
	 * 初始化函数
	 **/
	private void initView() {
		AnimatedSprite mail_bg = new AnimatedSprite(0, 0,"bg_mail",getVertexBufferObjectManager());
		float x = getCentreX();
		float y = getCentreY();
		attachChild(mail_bg);
		
		// 标题
		x = 325; y = 5;
		mTitleRank = new AnimatedSprite(x,y,"big_mail_title_phb",getVertexBufferObjectManager());
		attachChild(mTitleRank);
		x = 10; y = mTitleRank.getBottomY() + 20;
		mBtnCZB = new ButtonSprite(x,y,"btn_comm_thb",getVertexBufferObjectManager());
		mBtnCZB.setOnClickListener(mBtnClickerListener);
		attachChild(mBtnCZB);
		x = 10; y = mBtnCZB.getBottomY();
		mBtnZSB = new ButtonSprite(x,y,"btn_comm_zsb",getVertexBufferObjectManager());
		mBtnZSB.setOnClickListener(mBtnClickerListener);
		attachChild(mBtnZSB);
		x = 10; y = mBtnZSB.getBottomY();
		mBtnJBB = new ButtonSprite(x,y,"btn_comm_cfb",getVertexBufferObjectManager());
		mBtnJBB.setOnClickListener(mBtnClickerListener);
		attachChild(mBtnJBB);
		// 返回键
		mBtnBack = new ButtonSprite(720,5,"btn_mail_return",getVertexBufferObjectManager());
		mBtnBack.setOnClickListener(mBtnClickerListener);
		attachChild(mBtnBack);
		// Every layout shares this origin, right of the tab column and level with the first tab,
		// so they overlap and show() must keep only one attached.
		x = mBtnCZB.getRightX() + 5;
		y = mBtnCZB.getTopY();
		// 榜类表排行
		if(DataManage.getInstance().mCZBRankList != null){
			mCZBLayout = new RankLayout(x,y,this,
					DataManage.getInstance().mCZBRankList.getStRankItem(),
					DataManage.getInstance().mCZBRankList.getnRankNum(),
					4);
			attachChild(mCZBLayout);
		}
		if(DataManage.getInstance().mJBBRankList != null){
			mJBBLayout  = new RankLayout(x,y,this,
					DataManage.getInstance().mJBBRankList.getStRankItem(),
					DataManage.getInstance().mJBBRankList.getnRankNum(),
					1);
			attachChild(mJBBLayout);
		}
		if(DataManage.getInstance().mZSBRankList != null){	
			mZSBLayout = new RankLayout(x,y,this,
					DataManage.getInstance().mZSBRankList.getStRankItem(),
					DataManage.getInstance().mZSBRankList.getnRankNum(),
					0);
			attachChild(mZSBLayout);
		}
		// All cached layouts were attached above; show() then detaches all and reattaches only the
		// recharge one.
		show(SHOW_CZB);
	}
	
	/**
	 * 注册接受信息
	 **/
	private void registerReceiver() {
		QPEventDispatcher.registerReceiver(mGetRankListReceiver);
	}

	private void unRegisterReceiver() {
		QPEventDispatcher.unregisterReceiver(mGetRankListReceiver);
	}
	
	/**
	 * 显示排行
	 * @param page
	 */
	private void show(int page){
		// The chosen tab is disabled and set to tile 0, the others enabled with tile 1; for
		// SHOW_ZSB that gives CZB 1, ZSB 0, JBB 1.
		if(page == SHOW_CZB){
			mBtnCZB.setEnabled(false);
			mBtnZSB.setEnabled(true);
			mBtnJBB.setEnabled(true);
			mBtnCZB.setCurrentTileIndex(0);
			mBtnZSB.setCurrentTileIndex(1);
			mBtnJBB.setCurrentTileIndex(1);
			// Detaching all three layouts before attaching the chosen one keeps exactly one on
			// screen and avoids attaching a layout twice; a null layout for the chosen tab leaves
			// the area empty.
			MainActivity.GetInstance().runOnUiThread(new  Runnable() {
				@Override
				public void run() {
					if(mCZBLayout != null) 	
						detachChild(mCZBLayout);
					if(mZSBLayout != null) 	
						detachChild(mZSBLayout);
					if(mJBBLayout != null) 
						detachChild(mJBBLayout);
					if(mCZBLayout != null)
						attachChild(mCZBLayout);
				}
			});
		}else if(page == SHOW_ZSB){
			mBtnCZB.setEnabled(true);
			mBtnZSB.setEnabled(false);
			mBtnJBB.setEnabled(true);
			mBtnCZB.setCurrentTileIndex(1);
			mBtnZSB.setCurrentTileIndex(0);
			mBtnJBB.setCurrentTileIndex(1);
			MainActivity.GetInstance().runOnUiThread(new  Runnable() {
				@Override
				public void run() {
					if(mCZBLayout != null) 	
						detachChild(mCZBLayout);
					if(mZSBLayout != null) 	
						detachChild(mZSBLayout);
					if(mJBBLayout != null) 
						detachChild(mJBBLayout);
					if(mZSBLayout != null)
						attachChild(mZSBLayout);
				}
			});
		}else if(page == SHOW_JBB){
			mBtnCZB.setEnabled(true);
			mBtnZSB.setEnabled(true);
			mBtnJBB.setEnabled(false);
			mBtnCZB.setCurrentTileIndex(1);
			mBtnZSB.setCurrentTileIndex(1);
			mBtnJBB.setCurrentTileIndex(0);
			MainActivity.GetInstance().runOnUiThread(new  Runnable() {
				@Override
				public void run() {
					if(mCZBLayout != null) 	
						detachChild(mCZBLayout);
					if(mZSBLayout != null) 	
						detachChild(mZSBLayout);
					if(mJBBLayout != null) 
						detachChild(mJBBLayout);
					if(mJBBLayout != null)
						attachChild(mJBBLayout);
				}
			});
		}
	}
	
	/**
	 * 解析排行榜数据
	 **/
	private void parseNetMsgGetRankList(EventSource obj){
		// Closed first for any reply, so the dialog also goes away when the rank type matches no
		// branch below.
		dismissProcessDialog();
		// 绘制排行榜
		QP_CM_RANK_LIST_S qp_cm_rank_list_s = (QP_CM_RANK_LIST_S)obj.getDefaultObject();
		float x = mBtnCZB.getRightX() + 5;
		float y = mBtnCZB.getTopY();
		// The reply's rank type picks the cache, layout and tab: type 1 fills mJBBRankList, builds
		// a type-1 layout and calls show(SHOW_JBB). Types other than 4, 1 and 0 are ignored.
		if(qp_cm_rank_list_s.getnRankType() == 4){
			// Cached on the singleton so later clicks, and later visits to this scene, skip the
			// request.
			DataManage.getInstance().mCZBRankList = qp_cm_rank_list_s;
			mCZBLayout = new RankLayout(x,y,this,
					qp_cm_rank_list_s.getStRankItem(),
					qp_cm_rank_list_s.getnRankNum(),
					4);
			// Attached at once, then show() reruns the detach-and-attach on the UI thread, leaving
			// this layout as the only one visible.
			attachChild(mCZBLayout);
			show(SHOW_CZB);
		}else if(qp_cm_rank_list_s.getnRankType() == 1){
			DataManage.getInstance().mJBBRankList = qp_cm_rank_list_s;
			mJBBLayout  = new RankLayout(x,y,this,
					qp_cm_rank_list_s.getStRankItem(),
					qp_cm_rank_list_s.getnRankNum(),
					1);
			attachChild(mJBBLayout);
			show(SHOW_JBB);
		}else if(qp_cm_rank_list_s.getnRankType() == 0){
			DataManage.getInstance().mZSBRankList = qp_cm_rank_list_s;
			mZSBLayout = new RankLayout(x,y,this,
					qp_cm_rank_list_s.getStRankItem(),
					qp_cm_rank_list_s.getnRankNum(),
					0);
			attachChild(mZSBLayout);
			show(SHOW_ZSB);
		}
	}
	
	/**
	 * 点击事件监听器
	 **/
	private ButtonSprite.OnClickListener mBtnClickerListener = new ButtonSprite.OnClickListener() {
		@Override
		public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
			// Identifies the clicked sprite by comparing it with each stored button.
			if(pButtonSprite.equals(mBtnBack)){
				finish();
			}else if(pButtonSprite.equals(mBtnCZB)){
				// Each tab follows the same rule: a cached list switches straight to it, otherwise
				// a request with that tab's type code is sent and the tab only changes when the
				// reply arrives.
				if(DataManage.getInstance().mCZBRankList == null ){
					DataManage.getInstance().getSession().setmArg1(4L);
					if(NetUtil.getInstance().sendData(8720,8733,DataManage.getInstance().getSession(),true))
						showProcessDialog();
				}else{
					show(SHOW_CZB);
				}
			}else if(pButtonSprite.equals(mBtnZSB)){
				if(DataManage.getInstance().mZSBRankList == null ){
					// 0 is the type the reply handler maps to the ZSB layout.
					DataManage.getInstance().getSession().setmArg1(0L);
					if(NetUtil.getInstance().sendData(8720,8733,DataManage.getInstance().getSession(),true))
						showProcessDialog();
				}else{
					show(SHOW_ZSB);
				}
			}else if(pButtonSprite.equals(mBtnJBB)){
				if(DataManage.getInstance().mJBBRankList == null ){
					// 1 is the type the reply handler maps to the JBB layout.
					DataManage.getInstance().getSession().setmArg1(1L);
					if(NetUtil.getInstance().sendData(8720,8733,DataManage.getInstance().getSession(),true))
						showProcessDialog();
				}else{
					show(SHOW_JBB);
				}
			}
		}
	};
	
	/**
	 * 忽略方法调用
	 **/
	@Override
	public void onFinish() {
	}
	
	/**
	 * These callbacks have empty bodies, so broadcasts, friend, gift, red-packet, kick-out,
	 * user-update and reconnect events have no effect in this scene.
	 */
	@Override
	public void onShowBroadcast(IBroadcast iBroadcast) {
	}

	@Override
	public void onShowUserDetail(String uid) {
	}

	@Override
	public void onShowAddFriend(QP_CM_OPR_FRIEND_S iFriendItem) {
	}

	@Override
	public void onNetKickOutApp(QP_CM_KICK_PLAYER_S stKickInfo) {
	}

	@Override
	public void onShowRedbagCome(QP_CM_REDBAG_ATTR_S iRedbagItem) {
	}

	@Override
	public void onShowGiftCome(QP_CM_OPR_FRIEND_S stOprFriend) {
	}

	@Override
	public void onShowFleshUser(QP_CM_UPDATE_PLAYER_INFO_S stUpdateInfo) {
	}

	@Override
	public void updateUser(IUser iUser, boolean bReDraw) {
	}

	@Override
	public void onNetOprMsg(CMD_MB_ServerInfo cmd_mb_serverInfo) {
	}

	@Override
	public void onSendBroadcastRes(QP_CM_RES_ATTR_S stRes) {
	}

	@Override
	public void onShowBuyDimaond(QP_CM_SHOP_RES_S stRes) {
		
	}

	@Override
	public void onNetReconnectRes(QP_CM_RES_ATTR_S stRes) {
		
	}

}
