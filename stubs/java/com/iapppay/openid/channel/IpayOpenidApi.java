// Stand-in for the payment SDK's openid sign-in (com.iapppay), which is not part of this project.
// Sign-in is not rebuilt: no one signs in, so there is never a voucher.
package com.iapppay.openid.channel;

import android.app.Activity;

import org.json.JSONObject;

public class IpayOpenidApi {
	private static final IpayOpenidApi instance = new IpayOpenidApi();

	public static IpayOpenidApi getInstance() {
		return instance;
	}

	public void initOpenId(Activity activity, int screenType, String appid) {
		// nothing to set up: the stand-in has no sign-in service
	}

	/** The voucher of the signed-in user: none, since no one signs in. */
	public JSONObject getVoucher_AppId(Activity activity) {
		return null;
	}
}
