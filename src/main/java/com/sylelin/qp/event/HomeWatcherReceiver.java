/*
 * Passes a Home-key press to the registered exit callback, and reacts only to system-dialog-close
 * broadcasts whose reason extra is the home-key value.
 */
package com.sylelin.qp.event;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 监听Home键: 系统关闭对话框的广播中, 只有原因是"homekey"时才回调退出
 */
public class HomeWatcherReceiver extends BroadcastReceiver {
	private static final String SYSTEM_DIALOG_REASON_KEY = "reason";
	private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";

	private IGameExit iGameExit;

	public void setiGameExit(IGameExit iGameExit) {
		this.iGameExit = iGameExit;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Any other reason, such as "recentapps", does nothing, and so does a receiver that has no
		// callback set.
		if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())
				&& SYSTEM_DIALOG_REASON_HOME_KEY.equals(intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY))
				&& iGameExit != null) {
			iGameExit.onExit();
		}
	}
}
