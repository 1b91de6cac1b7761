/*
 * Hosts the game: on create it starts the network engine and loads the payment config. It supplies
 * the MainLauncher that runs scenes and owns the main-thread Handler through which other code
 * posts work. Network events reach QPEventDispatcher through that handler, while the other message
 * codes start the login scene or show a tip toast. A home-key receiver is registered on each
 * resume and unregistered on each pause; it calls back onExit, which notifies the server and ends
 * the process. Static instance and context let other classes reach the running activity.
 */
package com.sylelin.ttzft.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;

import com.ipay.sign.PayConfig;
import com.orange.event.EventSource;
import com.orange.ui.activity.GameActivity;
import com.orange.ui.launcher.GameLauncher;
import com.sylelin.qp.entity.SoftKeyboardIput;
import com.sylelin.qp.event.HomeWatcherReceiver;
import com.sylelin.qp.event.IGameExit;
import com.sylelin.qp.event.QPEventDispatcher;
import com.sylelin.ttzft.logic.DataManage;
import com.sylelin.ttzft.net.NetClientHandle;
import com.sylelin.ttzft.net.NetUtil;
import com.sylelin.ttzft.scene.LoginScene;
import com.sylelin.ttzft.util.QPMusicManager;
import com.sylelin.ttzft.util.QPUtil;

public class MainActivity extends GameActivity implements IGameExit {

	public static final int PARSE_NET_MSG = 1;
	public static final int PARSE_START_LOGIN_SCENE = 2;
	public static final int PARSE_CHENGMI_MSG = 3;
	protected MainLauncher mLauncher;
	protected NetClientHandle mNetClientHandle = new NetClientHandle();
	public static boolean isRun = false;

	protected static MainActivity instance;
	protected static Context context;
	private static HomeWatcherReceiver mHomeKeyReceiver = null;

	/**
	 * Created with the activity on the main thread, so every message runs there; network events
	 * are dropped while the dispatcher is not yet initialised.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (MainActivity.PARSE_NET_MSG == msg.what) {
				if(QPEventDispatcher.isInit())
					QPEventDispatcher.getInstance().handlerBroadcast(
							(EventSource) msg.obj);
			} 
			else if (msg.what == MainActivity.PARSE_START_LOGIN_SCENE) {
				mLauncher.startScene(LoginScene.class);

			} 
			else if (msg.what == MainActivity.PARSE_CHENGMI_MSG) {
				QPUtil.ToastShow(QPUtil.getResSting(R.string.tips_chengmi), 500);
			}
		}
	};

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		
		SoftKeyboardIput.init(this);
		NetUtil.getInstance().startNetEngine(mNetClientHandle);
		instance = this;
		context = this;
		// 放开主线程的严格模式限制
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
		PayConfig.load();
	}

	@Override
	public void onPause() {
		// Undoes the registration made in onResume; unregistering a receiver that is not
		// registered throws, so the pair must stay balanced.
		unregisterHomeKeyReceiver(this);
		mLauncher.Pause();
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// A fresh receiver is made on every resume and given this activity as its exit callback.
		registerHomeKeyReceiver(this);
		mHomeKeyReceiver.setiGameExit(this);
		mLauncher.Resume();
	}

	@Override
	public void onDestroy() {
		isRun = false;
		QPMusicManager.getMusic().stop();
		super.onDestroy();
	}

	@Override
	public GameLauncher CreateGameLauncher() {
		// Kept so onPause, onResume and the handler can reach the launcher.
		mLauncher = new MainLauncher();
		return mLauncher;
	}

	public void exit() {
		// Both messages carry the session and are sent before the network engine stops;
		// System.exit then ends the whole process, not just this activity.
		NetUtil.getInstance().sendData(
				(short) 8704,
				(short) 8709,
				DataManage.getInstance().getSession(), true);
		NetUtil.getInstance().sendData(
				(short) 8704, (short) 9986,
				DataManage.getInstance().getSession(), false);
		NetUtil.getInstance().stopNetEngine();
		finish();
		System.exit(0);
	}

	public static MainActivity GetInstance() {
		return instance;
	}

	public String getResString(int resid) {
		return getString(resid);
	}

	public Context getContext() {
		return context;
	}

	public void ShowToast(String content, int duration) {
		toastOnUIThread(content, duration);
	}

	public Handler getHandler() {
		return handler;
	}
	
	public void payTest(int shopid,int pos)
	{	        	        
		// These bundle keys match the ones TtzftIPayActivity reads in onCreate.
		Bundle bundle = new Bundle();
		bundle.putInt("payBundleKey", shopid);//商品编号
		bundle.putInt("posBundleKey", pos);//所处商品位置
		Intent intent = new Intent(this, TtzftIPayActivity.class);
		intent.putExtras(bundle);
		startActivity(intent);
	}
	
	private static void registerHomeKeyReceiver(Context context) {
        mHomeKeyReceiver = new HomeWatcherReceiver();   
        final IntentFilter homeFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        context.registerReceiver(mHomeKeyReceiver, homeFilter);
    }	 
	private static void unregisterHomeKeyReceiver(Context context) {
		if (null != mHomeKeyReceiver) {
			context.unregisterReceiver(mHomeKeyReceiver);
		}
	}
	@Override
	public void onExit() {
		exit();
	}
	
	public String getSignInfo() {
		String sign = null;
		try {
			// Returns the first signing certificate as a hex-char string, or null if the lookup
			// fails.
			PackageInfo packageInfo = getPackageManager().getPackageInfo(
					getPackageName(), PackageManager.GET_SIGNATURES);
			Signature signature = packageInfo.signatures[0];
			// 所有这些完成之后，就会得到一个签名算法的对象
			System.out.println(signature.toCharsString());
			sign = signature.toCharsString();
			} catch (Exception e) {
			e.printStackTrace();
			}
		return sign;
	}
}
