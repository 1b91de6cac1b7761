/*
 * Runs the login screen: it lays out the input fields and buttons, then on a button press starts a
 * background AsyncTask that reconnects to the login server and sends an account or tourist
 * register or login request. Replies arrive through NetEventReceiver objects registered in
 * onSceneCreate, and sendNetMessage routes each one by type to a parse method. A successful reply
 * stores the session and credentials in DataManage and in preferences, then asks for the room
 * list. When that room-list reply succeeds, the scene unregisters its receivers and moves to
 * PlazaScene. Player info, sign-in and room pushes are stored in DataManage along the way, and a
 * version push opens VersionDialog.
 */
package com.sylelin.ttzft.scene;

import android.os.AsyncTask;
import android.os.Build;

import com.orange.content.SceneBundle;
import com.orange.entity.sprite.AnimatedSprite;
import com.orange.entity.sprite.ButtonSprite;
import com.orange.entity.text.Text;
import com.orange.event.EventSource;
import com.orange.opengl.vbo.DrawType;
import com.orange.opengl.vbo.VertexBufferObjectManager;
import com.orange.res.RegionRes;
import com.talrafen.core.util.DataUtil;
import com.sylelin.qp.bean.CMD_MB_ServerInfo;
import com.sylelin.qp.entity.CheckBox;
import com.sylelin.qp.entity.EditText;
import com.sylelin.qp.entity.QPScene;
import com.sylelin.qp.event.QPEventDispatcher;
import com.sylelin.ttzft.activity.MainActivity;
import com.sylelin.ttzft.activity.R;
import com.sylelin.ttzft.bean.IBroadcast;
import com.sylelin.ttzft.bean.IUser;
import com.sylelin.ttzft.bean.UserBean;
import com.sylelin.ttzft.entity.dialog.AccountRegDialog;
import com.sylelin.ttzft.entity.dialog.ExitGameDialog;
import com.sylelin.ttzft.entity.dialog.ForgetPwdDialog;
import com.sylelin.ttzft.entity.dialog.VersionDialog;
import com.sylelin.ttzft.logic.DataManage;
import com.sylelin.ttzft.net.NetDf;
import com.sylelin.ttzft.net.ErrCode;
import com.sylelin.ttzft.net.NetEventReceiver;
import com.sylelin.ttzft.net.NetUtil;
import com.sylelin.ttzft.struct.QP_CM_KICK_PLAYER_S;
import com.sylelin.ttzft.struct.QP_CM_OPR_FRIEND_S;
import com.sylelin.ttzft.struct.QP_CM_PLAYER_FULL_INFO_S;
import com.sylelin.ttzft.struct.QP_CM_PLAYER_LOGIN_ATTR_S;
import com.sylelin.ttzft.struct.QP_CM_PLAYER_REG_ATTR_S;
import com.sylelin.ttzft.struct.QP_CM_PLAYER_SIGN_S;
import com.sylelin.ttzft.struct.QP_CM_PLAYER_TIGER_S;
import com.sylelin.ttzft.struct.QP_CM_REDBAG_ATTR_S;
import com.sylelin.ttzft.struct.QP_CM_RES_ATTR_S;
import com.sylelin.ttzft.struct.QP_CM_ROOM_ATTR_S;
import com.sylelin.ttzft.struct.QP_CM_SHOP_RES_S;
import com.sylelin.ttzft.struct.QP_CM_UPDATE_PLAYER_INFO_S;
import com.sylelin.ttzft.struct.QP_CM_VERSION_INFO;
import com.sylelin.ttzft.util.FontHelper;
import com.sylelin.ttzft.util.QPSoundManager;
import com.sylelin.ttzft.util.QPUtil;
import com.sylelin.ttzft.util.SharedPreferencesUtil;
import com.sylelin.update.DownLoadAsyncTask;

import java.util.Random;

public class LoginScene extends QPScene implements IUpdateScene {
	
	/**
	 * Each receiver is bound to one message type and to this scene. It is added in
	 * RegisterReceiver and removed in UnRegisterReceiver, so a new type needs an entry in both
	 * lists and a branch in sendNetMessage.
	 */
	private NetEventReceiver mNetOprMsgReceiver = new NetEventReceiver((short) 4096, this);//网络操作信息
	private NetEventReceiver mAccountLoginResReceiver = new NetEventReceiver((short) 8707, this);//平台账号登录返回
	private NetEventReceiver mAccountRegResReceiver = new NetEventReceiver((short) 8705, this);//平台账号注册返回
	private NetEventReceiver mTouristLoginResReceiver = new NetEventReceiver((short) 8708, this);//游客登录返回
	private NetEventReceiver mTouristRegResReceiver = new NetEventReceiver((short) 8706, this);//游客注册返回
	
	private NetEventReceiver mPushPlayerFullInfoReceiver = new NetEventReceiver((short) 8193, this);//用户系统信息推送
	private NetEventReceiver mPushVersionReceiver = new NetEventReceiver((short) 8194, this);//版本更新推送
	private NetEventReceiver mPushSignAndTigerReceiver = new NetEventReceiver((short) 8198, this);//签到信息推送
	private NetEventReceiver mPushRoomItemReceiver = new NetEventReceiver((short) 8196, this);//房间信息推送
	
	/**
	 * The room-list reply is the last step before leaving this scene; the four login and register
	 * replies all end by requesting it.
	 */
	private NetEventReceiver mGetRoomListResReceiver = new NetEventReceiver((short) 8732, this);//获取房间列表返回
	
	private VertexBufferObjectManager pVertexBufferObjectManager;
	
	AnimatedSprite mAnimGirl;
	EditText edUsr;
	EditText edPwd;
	CheckBox mChkRmb;
	
	ButtonSprite mBtnReg;
	ButtonSprite mBtnWJMM;
	ButtonSprite mBtnLogin;
	ButtonSprite mBtnVisitor;
	
	private ExitGameDialog mExitGameDialog; //退出游戏dialog
	
	/**
	 * Holds the single connect-and-send task in flight; every parseUIMsg* method cancels it before
	 * starting a new one, so a second button press replaces the earlier request.
	 */
	private AsyncTask mAsyncTask;
	
	@Override
	public void onSceneCreate(SceneBundle sceneBundle) {
		super.onSceneCreate(sceneBundle);
		// Must be set before initView, which passes it to nearly every sprite and text it creates.
		pVertexBufferObjectManager = getVertexBufferObjectManager();
		initView();
		// DataManage is initialised before any receiver is registered.
		DataManage.getInstance().init();
		RegisterReceiver();
	}
	
	@Override
	public void sendMessage(int type, Object obj) {
		if(type == 8194){//版本更新推送
			onUpdataApp();
		}
		else if(type == 8705){
			parseUIMsgAccountReg((QP_CM_PLAYER_REG_ATTR_S)obj);
		}
	}

	@Override
	public void sendNetMessage(int type, EventSource eventSource) {
		if(type == 8705){//平台账号注册返回
			parseNetMsgAccountReg(eventSource);
		}
		else if(type == 8707){//平台账号登录返回
			parseNetMsgAccountLogin(eventSource);
		}
		else if(type == 8706){//游客注册返回
			parseNetMsgTouristReg(eventSource);
		}
		else if(type == 8708){//游客登录返回
			parseNetMsgTouristLogin(eventSource);
		}
		else if(type == 8194){//版本更新推送
			parseNetMsgPushVersion(eventSource);
		}
		else if(type == 8193){//用户系统信息推送
			parseNetMsgPushPlayerFullInfo(eventSource);
		}
		else if(type == 8198){//签到信息推送
			parseNetMsgPushSignAndTiger(eventSource);
		}
		else if(type == 8196){//房间信息推送
			parseNetMsgPushRoomItem(eventSource);
		}
		else if(type == 4096){//网络操作信息
			parseNetOprMsg(eventSource);
		}
		else if(type == 8732){//获取房间列表返回
			parseNetMsgGetRoomListRes(eventSource);
		}
	}
	
	@Override
	public void onReturnKeyUp() {
		// The back key first closes a showing progress dialog, which leaves the request running;
		// only when no progress dialog is up does it offer to exit.
		if(this.isProcessDialogShow()){
			dismissProcessDialog();
		}else{
			mExitGameDialog.show();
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
		// On the normal path parseNetMsgGetRoomListRes has already unregistered the receivers
		// before finish(), so this call repeats that removal.
		UnRegisterReceiver();
		super.onSceneDestroy();
	}
	
	private void initView(){
		// The background is centred on the scene's centre point rather than placed at its corner.
		AnimatedSprite game_bg = new AnimatedSprite(0, 0, "bg_login", pVertexBufferObjectManager);
		float orgX = getCentreX();
		float orgY = getCentreY();
		game_bg.setCentrePosition(orgX, orgY);
		attachChild(game_bg);
		AnimatedSprite title = new AnimatedSprite(320, 15, "tx_login_appname", getVertexBufferObjectManager());
		attachChild(title);
		
		// Puts the girl sprite so that its right edge touches the title's left edge, 10 above the
		// title's top. If the title's left is 320 and the region is 200 wide, the sprite starts at
		// x = 120.
		orgX = title.getLeftX() - RegionRes.getRegionSize("big_frame_anim_girl")[0];
		orgY = title.getTopY() - 10;
		mAnimGirl = new AnimatedSprite(orgX, orgY, "big_frame_anim_girl", pVertexBufferObjectManager);
		attachChild(mAnimGirl);
		
		orgX = 20;
		// Keeps the sprite 10 above the scene bottom: y = bottomY - regionHeight - 10. For
		// example, a bottom of 480 and a height of 100 give y = 370.
		orgY = this.getBottomY() - RegionRes.getRegionSize("big_login_other")[1]- 10;
		AnimatedSprite bgOther = new AnimatedSprite(orgX, orgY, "big_login_other", pVertexBufferObjectManager);
		attachChild(bgOther);
		
		orgX = 420;
		orgY = title.getBottomY();
		// The login frame sits just below the title. The fields and buttons below are placed from
		// its left and top edges and from each other, so moving it moves the whole form.
		AnimatedSprite littleBk = new AnimatedSprite(orgX, orgY, "bg_login_frame", pVertexBufferObjectManager);
		attachChild(littleBk);

		edUsr = new EditText(this, "bg_main_input", QPUtil.getResSting(R.string.please_input_account), 16);
		edUsr.setPosition(littleBk.getLeftX()+20, littleBk.getTopY()+10);
		attachChild(edUsr);
		// An empty string means no saved username, so the hint text stays. The "usrname" and
		// "passwd" keys are written by saveLoginInfo.
		String usr = SharedPreferencesUtil.getInstance(MainActivity.GetInstance().getContext()).getPreferencesString("usrname");
		if(!usr.equals("")){
			edUsr.setText(usr);
		}
		
		edPwd = new EditText(this, "bg_main_input", QPUtil.getResSting(R.string.please_input_password), 16);
		edPwd.setIsPassword(true);
		edPwd.setPosition(littleBk.getLeftX()+20, edUsr.getBottomY()+5);
		attachChild(edPwd);
		String pwd = SharedPreferencesUtil.getInstance(MainActivity.GetInstance().getContext()).getPreferencesString("passwd");
		if(!pwd.equals("")){
			edPwd.setText(pwd);
		}
		
		// The box is built unchecked and then set checked, so remember-password is on every time
		// this screen opens.
		mChkRmb = new CheckBox(this, "chk_login_uncheck", "chk_login_check", false);
		mChkRmb.setPosition(littleBk.getLeftX()+20, edPwd.getBottomY()+5);
		attachChild(mChkRmb);
		mChkRmb.setChecked(true);
		
		Text txtRmb = new Text(mChkRmb.getRightX()+1, edPwd.getBottomY()+10, FontHelper.getHeiTiFont_22(), QPUtil.getResSting(R.string.rember_password), pVertexBufferObjectManager, DrawType.DYNAMIC);
		txtRmb.setColor(0.5f, 0.5f, 0.5f);
		attachChild(txtRmb);
		
		mBtnWJMM = new ButtonSprite(txtRmb.getRightX()+10, edPwd.getBottomY()+10, "btn_login_wjmm", pVertexBufferObjectManager);
		attachChild(mBtnWJMM);
		
		mBtnReg = new ButtonSprite(littleBk.getLeftX()+10, mChkRmb.getBottomY()+10, "btn_login_reg", pVertexBufferObjectManager);
		attachChild(mBtnReg);
		
		mBtnLogin = new ButtonSprite(mBtnReg.getRightX()+10, mChkRmb.getBottomY()+10, "btn_login", pVertexBufferObjectManager);
		attachChild(mBtnLogin);

		mBtnVisitor = new ButtonSprite(littleBk.getLeftX()+10, mBtnReg.getBottomY()+10, "btn_login_visitor", pVertexBufferObjectManager);
		attachChild(mBtnVisitor);
		
		Text txtVersion = new Text(littleBk.getRightX()+10, mBtnVisitor.getTopY(), FontHelper.getHeiTiFont_22(), QPUtil.getResSting(R.string.app_version), pVertexBufferObjectManager);
		attachChild(txtVersion);
		
		// All four buttons share one listener, which tells them apart by comparing the pressed
		// sprite.
		mBtnVisitor.setOnClickListener(mButtonClickListener);
		mBtnLogin.setOnClickListener(mButtonClickListener);
		mBtnReg.setOnClickListener(mButtonClickListener);
		mBtnWJMM.setOnClickListener(mButtonClickListener);
		
		//动画帧时长列表
		long[] mFrameDuration = new long[2];
		mFrameDuration[1] = 500;
		mFrameDuration[0] = 2000;
		mAnimGirl.animate(mFrameDuration, true);
		
		// The exit dialog is built once here and reused by every back-key press.
		mExitGameDialog = new ExitGameDialog(this, this);
		QPSoundManager.getSound().loadPart_2();
	}
	
	private ButtonSprite.OnClickListener mButtonClickListener = new ButtonSprite.OnClickListener() {
        @Override
        public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        	// Both NetUtil connections, the one chosen by true and the one chosen by false, are
        	// closed before the login task reconnects.
        	if(pButtonSprite.equals(mBtnLogin)){//账号登陆
        		//close掉连接
        		NetUtil.getInstance().close(true);
        		NetUtil.getInstance().close(false);
        		//请求登录
        		parseUIMsgAccountLogin(edUsr.getString(), edPwd.getString());
        	}
        	else if(pButtonSprite.equals(mBtnReg)){//账号注册
        		//close掉连接
        		NetUtil.getInstance().close(true);
        		NetUtil.getInstance().close(false);
        		//显示注册dialog
        		AccountRegDialog accountRegDialog = new AccountRegDialog(LoginScene.this);
        		accountRegDialog.show();
        	}
        	else if(pButtonSprite.equals(mBtnWJMM)){//忘记密码
        		// Unlike the other buttons, forgot-password leaves the connections open.
        		ForgetPwdDialog forgetPwdDialog = new ForgetPwdDialog(LoginScene.this);
        		forgetPwdDialog.show();
        	}
        	else if(pButtonSprite.equals(mBtnVisitor)){//游客登录
        		//close掉连接
        		NetUtil.getInstance().close(true);
        		NetUtil.getInstance().close(false);
        		//获取串号
        		String touristID = SharedPreferencesUtil.getInstance(MainActivity.GetInstance().getContext()).getPreferencesString("machineID");
        		//获取密码
        		String touristPwd = SharedPreferencesUtil.getInstance(MainActivity.GetInstance().getContext()).getPreferencesString("machinePassword");
        		//判断是游客注册还是登录
        		if(touristID.equals("")){
        			parseUIMsgMachineReg();
        		}
        		else{
        			parseUIMsgMachineLogin(touristID, touristPwd);
        		}
        	}
        }
    };
    
    /**
     * This list must stay the same as the one in UnRegisterReceiver, or a receiver would outlive
     * the scene or miss its messages.
     */
    private void RegisterReceiver(){
    	QPEventDispatcher.registerReceiver(mAccountLoginResReceiver);
    	QPEventDispatcher.registerReceiver(mAccountRegResReceiver);
    	QPEventDispatcher.registerReceiver(mTouristLoginResReceiver);
    	QPEventDispatcher.registerReceiver(mTouristRegResReceiver);
    	QPEventDispatcher.registerReceiver(mPushPlayerFullInfoReceiver);
    	QPEventDispatcher.registerReceiver(mPushVersionReceiver);
    	QPEventDispatcher.registerReceiver(mPushSignAndTigerReceiver);
    	QPEventDispatcher.registerReceiver(mPushRoomItemReceiver);
    	QPEventDispatcher.registerReceiver(mNetOprMsgReceiver);
    	QPEventDispatcher.registerReceiver(mGetRoomListResReceiver);
    }
    
    private void UnRegisterReceiver(){
    	QPEventDispatcher.unregisterReceiver(mAccountLoginResReceiver);
    	QPEventDispatcher.unregisterReceiver(mAccountRegResReceiver);
    	QPEventDispatcher.unregisterReceiver(mTouristLoginResReceiver);
    	QPEventDispatcher.unregisterReceiver(mTouristRegResReceiver);
    	QPEventDispatcher.unregisterReceiver(mPushPlayerFullInfoReceiver);
    	QPEventDispatcher.unregisterReceiver(mPushVersionReceiver);
    	QPEventDispatcher.unregisterReceiver(mPushSignAndTigerReceiver);
    	QPEventDispatcher.unregisterReceiver(mPushRoomItemReceiver);
    	QPEventDispatcher.unregisterReceiver(mNetOprMsgReceiver);
    	QPEventDispatcher.unregisterReceiver(mGetRoomListResReceiver);
    }
    
    //平台账戶注册，登录大廳
    private void parseUIMsgAccountReg(final QP_CM_PLAYER_REG_ATTR_S qp_cm_player_reg_attr_s){
    	//标识登录为平台账户登录
		DataManage.getInstance().mIsAccountLogin = true;
		// The credentials are kept in DataManage so that parseNetMsgAccountReg can pass them to
		// saveLoginInfo once the server answers.
		DataManage.getInstance().mLoginAccount = qp_cm_player_reg_attr_s.getmStrAccount();
		DataManage.getInstance().mLoginPwd =  qp_cm_player_reg_attr_s.getmStrPassword();
		// Any progress dialog still showing is dismissed before a new one is shown. The new dialog
		// stays up until a reply handler or a send failure dismisses it.
		dismissProcessDialog();
		showProcessDialog();//显示进度条dialog
		//cancel掉上一次任务
		if (mAsyncTask != null) {
			// cancel(true) may interrupt the earlier task's doInBackground if it is still running;
			// its onPostExecute is then not called.
			mAsyncTask.cancel(true);
			mAsyncTask = null;
		}
		//注册任务
		mAsyncTask = new AsyncTask(){

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected Object doInBackground(Object... params) {
				// Runs off the UI thread: it closes the connection, connects to the login server,
				// starts asynchronous receiving, then sends with main type 8704 and sub type 8705.
				// It returns false if the connect or the send fails. The server's answer comes
				// later through mAccountRegResReceiver, not from this return value.
				boolean res = false;
				//先close sock
				NetUtil.getInstance().close(true);
				//重新连接
				res = NetUtil.getInstance().connect(NetDf.LOGIN_SERVER_IP, 9100, true);
				if (res) {
					//开始异步接收
					NetUtil.getInstance().startAsyncRecv(true);
					res = NetUtil.getInstance().sendData(8704, 8705, qp_cm_player_reg_attr_s, true);
				}
				return res;
			}

			@Override
			protected void onPostExecute(Object result) {
				// Runs on the UI thread and handles only failure. On success it does nothing, and
				// the progress dialog waits for the reply handler.
				boolean res = DataUtil.getBoolean(result, false);
				if (!res) {
					dismissProcessDialog();
					//消息提示框
					QPUtil.ToastShow(R.string.connect_error, 500);
				} 
				super.onPostExecute(result);
			}
    	};
    	mAsyncTask.execute();
    }
    
    //平台账戶登录，登录大廳
    private void parseUIMsgAccountLogin(String szAccount, String szPassword){
    	//标识登录为平台账户登录
		DataManage.getInstance().mIsAccountLogin = true;
		DataManage.getInstance().mLoginAccount = szAccount;
		DataManage.getInstance().mLoginPwd = szPassword;
		final QP_CM_PLAYER_LOGIN_ATTR_S loginAttr = new QP_CM_PLAYER_LOGIN_ATTR_S();
		loginAttr.setmStrAccount(szAccount);
		loginAttr.setmStrPassword(szPassword);
		// The version comes from the napp_version string resource through Integer.valueOf, so a
		// non-numeric resource would throw NumberFormatException here.
		loginAttr.setmAppVersion(Integer.valueOf(MainActivity.GetInstance().getResString(R.string.napp_version)));
		loginAttr.setmModle(43605L);
		loginAttr.setmStrSerialID(QPUtil.GetPhoneIMEI());
		loginAttr.setmNetType(QPUtil.getNetType());
		dismissProcessDialog();
		showProcessDialog();//显示进度条dialog
		//cancel掉上一次任务
		if (mAsyncTask != null) {
			mAsyncTask.cancel(true);
			mAsyncTask = null;
		}
		//登录任务
		mAsyncTask = new AsyncTask(){

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected Object doInBackground(Object... params) {
				boolean res = false;
				//先close sock
				NetUtil.getInstance().close(true);
				//重新连接
				res = NetUtil.getInstance().connect(NetDf.LOGIN_SERVER_IP, 9100, true);
				// Same connect sequence as registration, but with sub type 8707, whose reply is
				// handled by parseNetMsgAccountLogin.
				if (res) {
					//开始异步接收
					NetUtil.getInstance().startAsyncRecv(true);
					res = NetUtil.getInstance().sendData(8704, 8707, loginAttr, true);
				}
				return res;
			}

			@Override
			protected void onPostExecute(Object result) {
				boolean res = DataUtil.getBoolean(result, false);
				if (!res) {
					dismissProcessDialog();
					//消息提示框
					QPUtil.ToastShow(R.string.connect_error, 500);
				} 
				super.onPostExecute(result);
			}
    	};
    	mAsyncTask.execute();
    }
    
    //游客账号注册，请求注册信息
    private void parseUIMsgMachineReg(){
    	final QP_CM_PLAYER_REG_ATTR_S regAttr = new QP_CM_PLAYER_REG_ATTR_S();
		// nextInt(7) gives 0 to 6. Values 4 to 6 give gender 0 and values 0 to 3 give gender 1;
		// for example, face 5 gives 0 and face 2 gives 1.
		int nFaceID = new Random().nextInt(7);
		int gender = nFaceID >= 4 ? 0 : 1;
		regAttr.setmFaceID(nFaceID);
		regAttr.setmGender(gender);
		regAttr.setmAppVersion(Integer.valueOf(MainActivity.GetInstance().getResString(R.string.napp_version)));
		regAttr.setmNetType(QPUtil.getNetType());
		// The account and the serial ID both come from QPUtil.GetPhoneIMEI(), the nickname is the
		// device model, and the password is empty.
		regAttr.setmStrAccount(QPUtil.GetPhoneIMEI());
		regAttr.setmStrNickName(Build.MODEL);
		regAttr.setmStrPhone(QPUtil.GetPhone());
		regAttr.setmStrSerialID(QPUtil.GetPhoneIMEI());
		regAttr.setmStrPassword("");
		//标识登录为游客登录
		DataManage.getInstance().mIsAccountLogin = false;
		// Because the account is the serial ID, a later successful reply saves that value under
		// machineID through saveLoginInfo.
		DataManage.getInstance().mLoginAccount = regAttr.getmStrSerialID();
		DataManage.getInstance().mLoginPwd =  "";
		dismissProcessDialog();
		showProcessDialog();//显示进度条dialog
		//cancel掉上一次任务
		if (mAsyncTask != null) {
			mAsyncTask.cancel(true);
			mAsyncTask = null;
		}
		//注册任务
		mAsyncTask = new AsyncTask(){

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected Object doInBackground(Object... params) {
				boolean res = false;
				//先close sock
				NetUtil.getInstance().close(true);
				//重新连接
				res = NetUtil.getInstance().connect(NetDf.LOGIN_SERVER_IP, 9100, true);
				if (res) {
					//开始异步接收
					NetUtil.getInstance().startAsyncRecv(true);
					// Sub type 8706 routes the answer to parseNetMsgTouristReg.
					res = NetUtil.getInstance().sendData(8704, 8706, regAttr, true);
				}
				return res;
			}

			@Override
			protected void onPostExecute(Object result) {
				boolean res = DataUtil.getBoolean(result, false);
				if (!res) {
					dismissProcessDialog();
					//消息提示框
					QPUtil.ToastShow(R.string.connect_error, 500);
				} 
				super.onPostExecute(result);
			}
    	};
    	mAsyncTask.execute();
    }
    
    //游客账号登录
    private void parseUIMsgMachineLogin(String szAccount, String szPwd){
    	final QP_CM_PLAYER_LOGIN_ATTR_S loginAttr = new QP_CM_PLAYER_LOGIN_ATTR_S();
    	loginAttr.setmStrAccount(szAccount);
    	loginAttr.setmStrPassword(szPwd);
    	loginAttr.setmAppVersion(Integer.valueOf(MainActivity.GetInstance().getResString(R.string.napp_version)));
    	loginAttr.setmModle(43605L);
		loginAttr.setmStrSerialID(QPUtil.GetPhoneIMEI());
		loginAttr.setmNetType(QPUtil.getNetType());
		//标识登录为游客登录
		DataManage.getInstance().mIsAccountLogin = false;
		DataManage.getInstance().mLoginAccount = szAccount;
		DataManage.getInstance().mLoginPwd =  szPwd;
		dismissProcessDialog();
		showProcessDialog();//显示进度条dialog
		//cancel掉上一次任务
		if (mAsyncTask != null) {
			mAsyncTask.cancel(true);
			mAsyncTask = null;
		}
		//登录任务
		mAsyncTask = new AsyncTask(){

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected Object doInBackground(Object... params) {
				boolean res = false;
				//先close sock
				NetUtil.getInstance().close(true);
				//重新连接
				res = NetUtil.getInstance().connect(NetDf.LOGIN_SERVER_IP, 9100, true);
				if (res) {
					//开始异步接收
					NetUtil.getInstance().startAsyncRecv(true);
					// Sub type 8708 routes the answer to parseNetMsgTouristLogin.
					res = NetUtil.getInstance().sendData(8704, 8708, loginAttr, true);
				}
				return res;
			}

			@Override
			protected void onPostExecute(Object result) {
				boolean res = DataUtil.getBoolean(result, false);
				if (!res) {
					dismissProcessDialog();
					//消息提示框
					QPUtil.ToastShow(R.string.connect_error, 500);
				} 
				super.onPostExecute(result);
			}
    	};
    	mAsyncTask.execute();
    }
    
    private void parseNetOprMsg(EventSource eventSource){
    	CMD_MB_ServerInfo cmd_mb_serverInfo = (CMD_MB_ServerInfo)eventSource.getDefaultObject();
    	// Every network operation message is shown as a toast built from its error description.
    	QPUtil.ToastShow("网络消息:" + ErrCode.getErrDesc(cmd_mb_serverInfo.getmErr()), 500);
    	if(cmd_mb_serverInfo.getmErr() == ErrCode.NET_CONNECT_ERR){
    		
    	}
    	else if(cmd_mb_serverInfo.getmErr() == ErrCode.NET_CONNECT_SUCC){
    		
    	}
    }
    
    private void parseNetMsgAccountReg(EventSource eventSource){
    	QP_CM_RES_ATTR_S qp_cm_res_attr_s = (QP_CM_RES_ATTR_S)eventSource.getDefaultObject();
    	// A nonzero result is a failure: it is shown as a toast and the user stays on the form. On
    	// zero, SzDesc becomes the session string, nArg1 the player number, and the credentials
    	// are saved before the room list is requested.
    	if(qp_cm_res_attr_s.getnRes() != 0){
    		dismissProcessDialog();
    		QPUtil.ToastShow(ErrCode.getErrDesc(qp_cm_res_attr_s.getnRes()), 500);
    	}
    	else{
    		//保存session
    		DataManage.getInstance().getSession().setmStrSession(qp_cm_res_attr_s.getSzDesc());
    		//保存机器串号
    		DataManage.getInstance().getSession().setmStrMachineID(QPUtil.GetPhoneIMEI());
    		//保存号数
    		DataManage.getInstance().setPlayerNum(qp_cm_res_attr_s.getnArg1());
    		//保存用户名，密码
    		saveLoginInfo(DataManage.getInstance().mLoginAccount, DataManage.getInstance().mLoginPwd, true);
    		//获取房间列表
    		getRoomList();
    	}
    }
    
    private void parseNetMsgAccountLogin(EventSource eventSource){
    	QP_CM_RES_ATTR_S qp_cm_res_attr_s = (QP_CM_RES_ATTR_S)eventSource.getDefaultObject();
    	// Same handling as registration: a nonzero result ends the attempt, and zero stores the
    	// session and moves on to the room list.
    	if(qp_cm_res_attr_s.getnRes() != 0){
    		dismissProcessDialog();
    		QPUtil.ToastShow(ErrCode.getErrDesc(qp_cm_res_attr_s.getnRes()), 500);
    	}
    	else{
    		//保存session
    		DataManage.getInstance().getSession().setmStrSession(qp_cm_res_attr_s.getSzDesc());
    		//保存机器串号
    		DataManage.getInstance().getSession().setmStrMachineID(QPUtil.GetPhoneIMEI());
    		//保存号数
    		DataManage.getInstance().setPlayerNum(qp_cm_res_attr_s.getnArg1());
    		//保存用户名，密码
    		saveLoginInfo(DataManage.getInstance().mLoginAccount, DataManage.getInstance().mLoginPwd, true);
    		//获取房间列表
    		getRoomList();
    	}
    }
    
    private void parseNetMsgTouristReg(EventSource eventSource){
    	QP_CM_RES_ATTR_S qp_cm_res_attr_s = (QP_CM_RES_ATTR_S)eventSource.getDefaultObject();
    	//注册失败
    	if(qp_cm_res_attr_s.getnRes() != 0){
    		dismissProcessDialog();
    		// Result 4101 is not shown to the user. Instead the scene retries as a login with the
    		// same serial ID and empty password that parseUIMsgMachineReg registered with.
    		if(qp_cm_res_attr_s.getnRes() == 4101){
    			//请求登录
    			parseUIMsgMachineLogin(QPUtil.GetPhoneIMEI(), "");
    		}
    		else{
    			QPUtil.ToastShow(ErrCode.getErrDesc(qp_cm_res_attr_s.getnRes()), 500);
    		}
    	}
    	//注册成功，获取房间列表
    	else{
    		//保存session
    		DataManage.getInstance().getSession().setmStrSession(qp_cm_res_attr_s.getSzDesc());
    		//保存机器串号
    		DataManage.getInstance().getSession().setmStrMachineID(QPUtil.GetPhoneIMEI());
    		//保存号数
    		DataManage.getInstance().setPlayerNum(qp_cm_res_attr_s.getnArg1());
    		//保存用户名，密码
    		saveLoginInfo(DataManage.getInstance().mLoginAccount, DataManage.getInstance().mLoginPwd, false);
    		//获取房间列表
    		getRoomList();
    	}
    }
    
    private void parseNetMsgTouristLogin(EventSource eventSource){
    	QP_CM_RES_ATTR_S qp_cm_res_attr_s = (QP_CM_RES_ATTR_S)eventSource.getDefaultObject();
    	//登录游客账号失败
    	if(qp_cm_res_attr_s.getnRes() != 0){
    		dismissProcessDialog();
    		//登录失败，注册游客账号
    		if(qp_cm_res_attr_s.getnRes() == 4116){
    			parseUIMsgMachineReg();
    		}
    		else{
    			QPUtil.ToastShow(ErrCode.getErrDesc(qp_cm_res_attr_s.getnRes()), 500);
    		}
    	}
    	else{
    		//保存session
    		DataManage.getInstance().getSession().setmStrSession(qp_cm_res_attr_s.getSzDesc());
    		//保存机器串号
    		DataManage.getInstance().getSession().setmStrMachineID(QPUtil.GetPhoneIMEI());
    		//保存号数
    		DataManage.getInstance().setPlayerNum(qp_cm_res_attr_s.getnArg1());
    		//保存用户名，密码
    		saveLoginInfo(DataManage.getInstance().mLoginAccount, DataManage.getInstance().mLoginPwd,false);
    		//获取房间列表
    		getRoomList();
    	}
    }
    
    private void parseNetMsgPushVersion(EventSource eventSource){
    	// The progress dialog is closed so that the version dialog is not hidden behind it.
    	dismissProcessDialog();
    	QP_CM_VERSION_INFO qp_cm_version_info = (QP_CM_VERSION_INFO)eventSource.getDefaultObject();
    	//版本更新dialog
    	VersionDialog versionDialog = new VersionDialog(this, qp_cm_version_info);
    	versionDialog.show();
    }
    
    private void parseNetMsgPushPlayerFullInfo(EventSource eventSource){
    	QP_CM_PLAYER_FULL_INFO_S qp_cm_player_full_info_s = (QP_CM_PLAYER_FULL_INFO_S)eventSource.getDefaultObject();
    	// The player's UID is also copied into the session object, which getRoomList sends to the
    	// server.
    	IUser userBean = new UserBean(qp_cm_player_full_info_s);
    	DataManage.getInstance().setUserInfo(userBean);
    	DataManage.getInstance().getSession().setmStrUID(userBean.getUID());
    }
    
    private void parseNetMsgPushSignAndTiger(EventSource eventSource){
    	QP_CM_PLAYER_SIGN_S qp_cm_player_sign_s =  (QP_CM_PLAYER_SIGN_S)eventSource.getDefaultObject();
    	// The sign data is the event's default object, and the tiger data comes from the
    	// "Player_tiger" extra of the same event.
    	QP_CM_PLAYER_TIGER_S qp_cm_player_tiger_s = (QP_CM_PLAYER_TIGER_S)eventSource.getObjectExtra("Player_tiger");
    	DataManage.getInstance().mPlayerSign = qp_cm_player_sign_s;
    	DataManage.getInstance().mPlayerTiger = qp_cm_player_tiger_s;
    }
    
    private void parseNetMsgPushRoomItem(EventSource eventSource){
    	QP_CM_ROOM_ATTR_S qp_cm_room_attr_s = (QP_CM_ROOM_ATTR_S)eventSource.getDefaultObject();
		// Each push adds one room to DataManage, so the list is built up from a series of pushes.
		DataManage.getInstance().putRoomItem(qp_cm_room_attr_s);
    }
    
    private void parseNetMsgGetRoomListRes(EventSource eventSource){
    	QP_CM_RES_ATTR_S qp_cm_res_attr_s = (QP_CM_RES_ATTR_S)eventSource.getDefaultObject();
    	// A nonzero result shows a toast and keeps the user on the login form with the connection
    	// left as it is.
    	if(qp_cm_res_attr_s.getnRes() != 0){
    		QPUtil.ToastShow(ErrCode.getErrDesc(qp_cm_res_attr_s.getnRes()), 500);
    		dismissProcessDialog();
    		return;
    	}
    	//进入大厅
    	UnRegisterReceiver();
		dismissProcessDialog();
		startScene(PlazaScene.class);
		finish();
    }
    
    private void saveLoginInfo(String usr, String pwd, boolean  isAccountLogin){
    	// For account logins the remember box decides what is kept. Checked stores usrname and
    	// passwd; unchecked writes empty strings, which initView treats as nothing saved.
    	if(isAccountLogin){
    		if (mChkRmb.isChecked()) {
				// 保存用户名和密码
    			SharedPreferencesUtil.getInstance(MainActivity.GetInstance().getContext()).savePreferences("usrname", usr);
    			SharedPreferencesUtil.getInstance(MainActivity.GetInstance().getContext()).savePreferences("passwd", pwd);
			} else {
            	// 清除登录信息
				SharedPreferencesUtil.getInstance(MainActivity.GetInstance().getContext()).savePreferences("usrname", "");
				SharedPreferencesUtil.getInstance(MainActivity.GetInstance().getContext()).savePreferences("passwd", "");
			}
    	}
    	else{
    		// 保存串号和密码
			SharedPreferencesUtil.getInstance(MainActivity.GetInstance().getContext()).savePreferences("machineID", usr);
			// Tourist credentials are always kept, so the next visitor press takes the login path
			// instead of registering.
			SharedPreferencesUtil.getInstance(MainActivity.GetInstance().getContext()).savePreferences("machinePassword", pwd);
    	}
    }
    
    private void getRoomList(){
    	// Sends main type 8704's sibling request with main 8720 and sub 8732 over the connection
    	// the login task opened. If the send fails, it shows a toast and closes the progress
    	// dialog.
    	if (!NetUtil.getInstance().sendData(8720, 8732, DataManage.getInstance().getSession(), true))
			{
    			QPUtil.ToastShow(MainActivity.GetInstance().getResString(R.string.send_error), 500);
    			dismissProcessDialog();
			}
    }
    
    private void onUpdataApp(){
    	// 下载新版本
		String serverPath = "http://" + NetDf.LOGIN_SERVER_IP + "/Download/ywqplft.apk";
		DownLoadAsyncTask downLoadAsyncTask = new DownLoadAsyncTask(this);
		downLoadAsyncTask.execute(new String[] { serverPath });
    }

	@Override
	public void onShowRedbagCome(QP_CM_REDBAG_ATTR_S iRedbagItem) {}

	@Override
	public void onShowBroadcast(IBroadcast iBroadcast) {}

	@Override
	public void onSendBroadcastRes(QP_CM_RES_ATTR_S stRes){}
	
	@Override
	public void onShowGiftCome(QP_CM_OPR_FRIEND_S stOprFriend){}

	@Override
	public void onShowAddFriend(QP_CM_OPR_FRIEND_S iFriendItem) {}

	@Override
	public void onShowBuyDimaond(QP_CM_SHOP_RES_S stRes) {}

	@Override
	public void onShowFleshUser(QP_CM_UPDATE_PLAYER_INFO_S stUpdateInfo) {}

	@Override
	public void onNetOprMsg(CMD_MB_ServerInfo mbServerInfo) {}

	@Override
	public void onNetReconnectRes(QP_CM_RES_ATTR_S stRes){}

	@Override
	public void onNetKickOutApp(QP_CM_KICK_PLAYER_S stKickInfo){}

	@Override
	public void onShowUserDetail(String user) {}

	@Override
	public void onFinish() {
		// Ends the whole app process, not just this scene.
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
