// Stand-in for the payment SDK's result callback (com.iapppay), which is not part of this project.
// The stand-in IAppPay calls it once a payment ends.
package com.iapppay.interfaces.callback;

public interface IPayResultCallback {
	void onPayResult(int resultCode, String signvalue, String resultInfo);
}
