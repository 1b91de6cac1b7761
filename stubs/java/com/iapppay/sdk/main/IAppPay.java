// Stand-in for the payment SDK's entry point (com.iapppay), which is not part of this project.
// Billing is not rebuilt: every payment answers unpaid. The callback comes on the UI thread with a
// result code that is neither 0 (paid) nor 4 (order placed), and a message for the user.
package com.iapppay.sdk.main;

import android.app.Activity;

import com.iapppay.interfaces.callback.IPayResultCallback;

import org.json.JSONObject;

public class IAppPay {
	private static final int UNPAID = 3;
	private static final String UNPAID_INFO = "支付未完成：支付服务不可用";

	public static void init(Activity activity, int screenType, String appid) {
		// nothing to set up: the stand-in has no payment service
	}

	public static void startPay(Activity activity, String transdata, IPayResultCallback callback) {
		startPay(activity, transdata, null, callback);
	}

	public static void startPay(Activity activity, String transdata, JSONObject voucher, final IPayResultCallback callback) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				callback.onPayResult(UNPAID, null, UNPAID_INFO);
			}
		});
	}
}
