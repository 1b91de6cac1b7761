/*
 * Redeem-code request: the session block followed by a 24-byte code slot. It is encoded outward
 * only.
 */
package com.sylelin.ttzft.struct;

import DrasaNia.Cmd;

import MireZa.NetUtility;

public class QP_CM_DH_DHM_S extends Cmd {
	
	/**
	 * Preallocated, so writing works without setQp_cm_app_session_s; the block then carries empty
	 * strings and zero arguments.
	 */
	private QP_CM_APP_SESSION_S qp_cm_app_session_s = new QP_CM_APP_SESSION_S();
	private String mDHMCode; //兑换码
	
	public QP_CM_APP_SESSION_S getQp_cm_app_session_s() {
		return qp_cm_app_session_s;
	}

	public void setQp_cm_app_session_s(QP_CM_APP_SESSION_S qp_cm_app_session_s) {
		this.qp_cm_app_session_s = qp_cm_app_session_s;
	}
	

	public String getmDHMCode() {
		return mDHMCode;
	}

	public void setmDHMCode(String mDHMCode) {
		this.mDHMCode = mDHMCode;
	}

	@Override
	public int WriteToByteArray(byte[] data, int pos) {
		int index=pos;
		
		int len=qp_cm_app_session_s.WriteToByteArray(data, index);
		index+=len;
		
		NetUtility.stringToBytes(mDHMCode, data,index);
		index+=24;
		
		// Returns 88 + 24 + 8 = 120, again counting 8 bytes past the code that are not written.
		return index+8-pos;
	}
	
	@Override
	public int ReadFromByteArray(byte[] data, int pos) {
		return 0;
	}

}
