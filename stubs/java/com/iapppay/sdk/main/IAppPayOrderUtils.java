// Stand-in for the payment SDK's order helper (com.iapppay), which is not part of this project.
// The order's transdata is the JSON of the fields set on it. Billing is not rebuilt: nothing is
// signed, and no pay result passes the check.
package com.iapppay.sdk.main;

import org.json.JSONException;
import org.json.JSONObject;

public class IAppPayOrderUtils {
	private final JSONObject order = new JSONObject();

	public void setAppid(String appid) { set("appid", appid); }
	public void setWaresid(int waresid) { set("waresid", waresid); }
	public void setCporderid(String cporderid) { set("cporderid", cporderid); }
	public void setAppuserid(String appuserid) { set("appuserid", appuserid); }
	public void setPrice(float price) { set("price", (double) price); }
	public void setWaresname(String waresname) { set("waresname", waresname); }
	public void setCpprivateinfo(String cpprivateinfo) { set("cpprivateinfo", cpprivateinfo); }
	public void setNotifyurl(String notifyurl) { set("notifyurl", notifyurl); }

	private void set(String name, Object value) {
		try {
			order.put(name, value);
		} catch (JSONException e) {
			throw new IllegalArgumentException(name, e);
		}
	}

	/** The order's data; the stand-in has no key to sign it with. */
	public String getTransdata(String privateKey) {
		return order.toString();
	}

	/** No pay result is ever accepted: the stand-in answers unpaid. */
	public static boolean checkPayResult(String signvalue, String publicKey) {
		return false;
	}
}
