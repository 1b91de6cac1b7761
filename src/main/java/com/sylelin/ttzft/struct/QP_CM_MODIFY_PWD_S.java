/*
 * Serializes a password change: the session block, then the old and new passwords in two fixed
 * 16-byte slots. stSession starts as null, so setStSession must run before WriteToByteArray.
 */
package com.sylelin.ttzft.struct;

import DrasaNia.Cmd;

import MireZa.NetUtility;

public class QP_CM_MODIFY_PWD_S extends Cmd {
	private QP_CM_APP_SESSION_S stSession;
	private String 			szOldPwd;				 ///<原密码
	private String			szNewPwd;				///<输入之新密码

	
	public QP_CM_APP_SESSION_S getStSession() {
		return stSession;
	}
	public void setStSession(QP_CM_APP_SESSION_S stSession) {
		this.stSession = stSession;
	}
	public String getSzOldPwd() {
		return szOldPwd;
	}
	public void setSzOldPwd(String szOldPwd) {
		this.szOldPwd = szOldPwd;
	}
	public String getSzNewPwd() {
		return szNewPwd;
	}
	public void setSzNewPwd(String szNewPwd) {
		this.szNewPwd = szNewPwd;
	}
	@Override
	public int WriteToByteArray(byte[] data, int pos) {
		int index=pos;
		int len = stSession.WriteToByteArray(data, index);
		index += len;
		NetUtility.stringToBytes(szOldPwd,data,index);
		index += 16;
		NetUtility.stringToBytes(szNewPwd,data,index);
		index += 16;
		
		// The returned length is the session width + 32. The two password slots always add 32,
		// however short the strings are.
		return index - pos;
	}
	@Override
	public int ReadFromByteArray(byte[] data, int pos) {
		return 0;
	}

}
