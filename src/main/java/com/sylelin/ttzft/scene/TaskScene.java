/*
 * Runs the task screen: it builds the tab buttons, asks the server for task data, and, once both
 * task replies have arrived, shows one of two TaskLayout pages. onSceneCreate builds the view,
 * registers three receivers and sends request 8720 with the session, naming 8731 as the reply id.
 * The 8195 reply stores the task status in DataManage, and the 8731 reply creates both layouts
 * only if that status is already set. showPage swaps the visible layout, the 8729 reply applies a
 * reward to the user, and onSceneDestroy passes the user back to the parent scene.
 */
package com.sylelin.ttzft.scene;

import com.orange.content.SceneBundle;
import com.orange.entity.sprite.AnimatedSprite;
import com.orange.entity.sprite.ButtonSprite;
import com.orange.event.EventSource;
import com.orange.opengl.vbo.VertexBufferObjectManager;
import com.sylelin.qp.entity.QPScene;
import com.sylelin.qp.event.QPEventDispatcher;
import com.sylelin.ttzft.activity.MainActivity;
import com.sylelin.ttzft.bean.IUser;
import com.sylelin.ttzft.entity.AnimGoldRain;
import com.sylelin.ttzft.entity.TaskLayout;
import com.sylelin.ttzft.logic.DataManage;
import com.sylelin.ttzft.net.ErrCode;
import com.sylelin.ttzft.net.NetEventReceiver;
import com.sylelin.ttzft.net.NetUtil;
import com.sylelin.ttzft.struct.QP_CM_RES_ATTR_S;
import com.sylelin.ttzft.struct.QP_CM_SHOP_RES_S;
import com.sylelin.ttzft.struct.QP_CM_TASK_STATUS_S;
import com.sylelin.ttzft.util.QPMusicManager;
import com.sylelin.ttzft.util.QPUtil;

public class TaskScene extends QPScene {
	/**
	 * Page selectors passed to showPage; any other value makes showPage change nothing.
	 */
	private static final int SHOW_PAGE_MRRW = 0;
	private static final int SHOW_PAGE_XTRW = 1;
	private VertexBufferObjectManager pVertexBufferObjectManager;
	private IUser mUserInfo;
	/**
	 * Set to true only after parseNetMsgTaskRes has created both layouts; showPage checks it so it
	 * never detaches or attaches layouts that are still null.
	 */
	private boolean mbStatrt = false;
	private ZftBaseScene mParentScene;
	private TaskLayout mMRRWLayout;
	private TaskLayout mXTRWLayout;
	private ButtonSprite mBtnReturn;
	private ButtonSprite mBtnMRRW;//每日任务
	private ButtonSprite mBtNXTRW;
	
	
	/**
	 * Each receiver ties one message id to this scene, and the ids must match the branches in
	 * sendNetMessage; all three are registered in onSceneCreate and unregistered in
	 * onSceneDestroy.
	 */
	private NetEventReceiver mGetTaskStatusItemReceiver = new NetEventReceiver((short) 8195, this);
	private NetEventReceiver mGetTaskStatusResReceiver = new NetEventReceiver((short) 8731, this);
	private NetEventReceiver mGetTaskRewardReceiver = new NetEventReceiver((short) 8729, this);
	@Override
	public void onSceneCreate(SceneBundle bundle) {
		super.onSceneCreate(bundle);
		// The caller must put a ZftBaseScene under "parentSceneObj": a different type fails this
		// cast, and a missing one fails later when onSceneDestroy calls updateUser.
		mParentScene = (ZftBaseScene) bundle.getObjectExtra("parentSceneObj");
		mUserInfo = DataManage.getInstance().getUserInfo();//自己信息
		pVertexBufferObjectManager = getVertexBufferObjectManager();

		// The buttons are built before the request goes out so they exist when the 8731 reply
		// calls showPage.
		initView();
		QPMusicManager.getMusic().playerMusic("bj.ogg");
		registerReceiver();
		// The progress dialog opens only when sendData reports success; parseNetMsgTaskRes,
		// parseNetMsgGetTaskReward or the back key closes it.
		if(NetUtil.getInstance().sendData(8720, 8731, DataManage.getInstance().getSession(), true)){
			showProcessDialog();
		}
	}

	@Override
	public void onSceneResume() {
		super.onSceneResume();
		QPMusicManager.getMusic().playerMusic("bj.ogg");
	}

	@Override
	public void onScenePause() {
		super.onScenePause();
	}

	@Override
	public void onSceneDestroy() {
		// Receivers are removed before the scene is torn down, then the parent gets the user
		// object, which a reward may have changed, with the true flag.
		unRegisterReciever();
		mParentScene.updateUser(mUserInfo, true);
		super.onSceneDestroy();

	}

	@Override
	public void sendMessage(int msgWhat, Object obj) {

	}

	@Override
	public void sendNetMessage(int msgWhat, EventSource obj) {
		// Ids 8195, 8731 and 8729 go to their parsers; any other id is ignored.
		if (msgWhat == 8195) {
			parseNetMsgTaskItem(obj);
		}else if (msgWhat == 8731) {
			parseNetMsgTaskRes(obj);
		}else if (msgWhat == 8729) {
			parseNetMsgGetTaskReward(obj);
		}
	}


	@Override
	public void onReturnKeyUp() {
		// While the progress dialog is up, back only closes it; a second press closes the scene.
		if (isProcessDialogShow()) {
			dismissProcessDialog();
		} else {
			finish();
		}
	}
	
	private void registerReceiver(){
		QPEventDispatcher.registerReceiver(mGetTaskStatusItemReceiver);
		QPEventDispatcher.registerReceiver(mGetTaskStatusResReceiver);
		QPEventDispatcher.registerReceiver( mGetTaskRewardReceiver);
	}
	private void unRegisterReciever(){
		QPEventDispatcher.unregisterReceiver( mGetTaskStatusItemReceiver);
		QPEventDispatcher.unregisterReceiver( mGetTaskStatusResReceiver);
		QPEventDispatcher.unregisterReceiver( mGetTaskRewardReceiver );
	}
	
	private void initView(){
		AnimatedSprite mail_bg = new AnimatedSprite(0, 0, "bg_mail", pVertexBufferObjectManager);
		float x = getCentreX();
		attachChild(mail_bg);
		
		
		  AnimatedSprite txt_yxsc = new AnimatedSprite(0, 0, "titl_rw", pVertexBufferObjectManager);
		  txt_yxsc.setCentrePositionX(x);txt_yxsc.setPositionY(10f); attachChild(txt_yxsc);
		 
		
		mBtnReturn = new  ButtonSprite(0, 0, "btn_mail_return", getVertexBufferObjectManager());
		// The return button sits 80 pixels left of the background's right edge, level with the top
		// of the title.
		mBtnReturn.setPosition(mail_bg.getRightX()-80,txt_yxsc.getTopY());
		mBtnReturn.setOnClickListener(mBtnClickListener);
		attachChild(mBtnReturn);
		mBtnMRRW = new ButtonSprite(20f, 90f, "btn_player_mrrw", pVertexBufferObjectManager);
		attachChild(mBtnMRRW);
		mBtnMRRW.setOnClickListener(mBtnClickListener);
		
		// The XTRW button starts at the MRRW button's bottom edge, so the two tabs stack with no
		// gap.
		mBtNXTRW = new ButtonSprite(20f, mBtnMRRW.getBottomY(), "btn_player_xtrw", pVertexBufferObjectManager);
		attachChild(mBtNXTRW);
		mBtNXTRW.setOnClickListener(mBtnClickListener);
		
		// mbStatrt is still false here, so this call only sets the tab button states.
		showPage(SHOW_PAGE_MRRW);
	}
	private ButtonSprite.OnClickListener mBtnClickListener = new ButtonSprite.OnClickListener() {
		@Override
		public void onClick(ButtonSprite buttonSprite, float touchX, float touchY) {
			if(buttonSprite.equals(mBtnReturn)){
				finish();
			}else if(buttonSprite.equals(mBtnMRRW)){
				showPage(SHOW_PAGE_MRRW);
			}else if(buttonSprite.equals(mBtNXTRW)){
				showPage(SHOW_PAGE_XTRW);
			}
			
		}
	};
	private void parseNetMsgTaskItem(EventSource obj) {
		QP_CM_TASK_STATUS_S qp_cm_task_status_s = (QP_CM_TASK_STATUS_S) obj.getDefaultObject();
		// Only stores the status and draws nothing; if 8731 arrives before this,
		// parseNetMsgTaskRes sees null and builds no layouts.
		DataManage.getInstance().mTaskStatus = qp_cm_task_status_s;
	}
	private void parseNetMsgGetTaskReward(EventSource obj) {
		dismissProcessDialog();
		QP_CM_SHOP_RES_S  qp_cm_shop_res_s = (QP_CM_SHOP_RES_S) obj.getDefaultObject();
		// nRes 0 means success: the user's treasure is updated from the full reply, the reward
		// gold is shown in a toast and a gold rain plays; any other code is shown through ErrCode.
		if (qp_cm_shop_res_s.getnRes()==0) {
			 mUserInfo.updateTreasureByFull(qp_cm_shop_res_s);
			 String tips = "领取任务奖励:" + qp_cm_shop_res_s.getStRewordItem().getDwGold()+"金币";
			 QPUtil.ToastShow(tips, 500);
			 //金雨
			AnimGoldRain animGoldRain = new AnimGoldRain(0, 0, this);
			animGoldRain.startAnimEx();
		}else{
			QPUtil.ToastShow(ErrCode.getErrDesc(qp_cm_shop_res_s.getnRes()), 500);
		}
	 
	 
	
	}
	private void parseNetMsgTaskRes(EventSource obj) {
		
		dismissProcessDialog();
		QP_CM_RES_ATTR_S qp_cm_res_attr_s = (QP_CM_RES_ATTR_S) obj.getDefaultObject();
		// A non-zero result or missing task status leaves only the buttons on screen, with
		// mbStatrt false.
		if (qp_cm_res_attr_s.getnRes()!=0||DataManage.getInstance().mTaskStatus == null) {
			return;
		}
		// Layouts of type 0 and 1 share one position, 10 pixels right of the MRRW button at y 90;
		// both are attached here, and showPage then keeps only the selected one.
		mMRRWLayout = new TaskLayout(0, 0, this, 0);
		mMRRWLayout.setPosition(mBtnMRRW.getRightX()+10f, 90);
		attachChild(mMRRWLayout);
		mXTRWLayout = new TaskLayout(0, 0, this, 1);
		mXTRWLayout.setPosition(mBtnMRRW.getRightX()+10f, 90);
		attachChild(mXTRWLayout);
		mbStatrt = true;
		showPage(SHOW_PAGE_MRRW);
	}
	private void showPage(int rankType){
		if(rankType == SHOW_PAGE_MRRW){
			// The active tab's button is disabled and shows tile 0, while the other is enabled
			// with tile 1, so tapping the current tab does nothing.
			mBtnMRRW.setEnabled(false);
			mBtNXTRW.setEnabled(true);
			mBtnMRRW.setCurrentTileIndex(0);
			mBtNXTRW.setCurrentTileIndex(1);
			if(mbStatrt ){
				// The swap runs on the activity's UI thread; both layouts are detached first so
				// only the selected one is attached again.
				MainActivity.GetInstance().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						detachChild(mMRRWLayout);
						detachChild(mXTRWLayout);
						attachChild(mMRRWLayout);
					}
				});
			}
		}else if(rankType == SHOW_PAGE_XTRW){
			mBtnMRRW.setEnabled(true);
			mBtNXTRW.setEnabled(false);
			mBtnMRRW.setCurrentTileIndex(1);
			mBtNXTRW.setCurrentTileIndex(0);
			if(mbStatrt ){
				MainActivity.GetInstance().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						detachChild(mMRRWLayout);
						detachChild(mXTRWLayout);
						attachChild(mXTRWLayout);
					}
				});
			}
		}
	}
	
 
}
