// Stand-in for the payment configuration (com.ipay.sign), which is not part of this project.
// The real app id, keys and notify URL came from a native library that is not here; load() makes
// none, so every field stays empty and no payment can be signed or verified.
package com.ipay.sign;

public class PayConfig {
	public static String appid = "";
	public static String pri_ipay_info = "";
	public static String notifyurl = "";
	public static String privateKey = "";
	public static String publicKey = "";

	public static void load() {
		// no key source: the fields stay empty
	}
}
