/*
 * Declares static native methods whose bodies live in the QPCipher library. The class keeps no
 * state of its own, and each call passes its buffer, lengths and IDs straight through to native
 * code.
 */
package com.qp.cipher;

import android.util.Log;

public class QPCipher {
	static {
		try {
			// This runs once, when the class is first initialized, so the library is loaded before
			// any native method here is called; Android resolves the name to libQPCipher.so.
			System.loadLibrary("QPCipher");
		} catch (Exception e) {
			e.printStackTrace();
			Log.d("QPCipher", "加载so文件失败");
		}
	}

	public static native byte[] encryptBuffer(byte[] buffer, int bufLen);

	public static native byte[] decryptBuffer(byte[] buffer, int bufPos, int bufLen);

	public static native byte[] tcpValidate(byte[] buffer, int bufLen);

	public static native int getCipher(byte[] buffer, int bufLen);

	public static native int getCipherCode(byte[] buffer, int bufLen);

	public static native int getMainCommand(byte[] buffer, int bufLen);

	public static native int getSubConmmand(byte[] buffer, int bufLen);

	public static native int getPackSize(byte[] buffer, int bufLen);

	public static native byte getciphermode();

	public static native void setPackInfo(byte[] buffer, int cipherMode, int mainCmdID, int subCmdID);

	/**
	 * IPPay相关
	 */
	public static native int getIPPAYAppId(byte[] buffer, int bufLen);

	public static native int getIPPAYPrivateKeyEx(byte[] buffer, int bufLen, String gameId);

	public static native int getIPPAYPublicKey(byte[] buffer, int bufLen);

	public static native int getIPPAYPrivateInfo(byte[] buffer, int bufLen);

	public static native int getIPPAYPrivateKey(byte[] buffer, int bufLen);

	public static native int getIPPAYNotifyUrl(byte[] buffer, int bufLen);
}
