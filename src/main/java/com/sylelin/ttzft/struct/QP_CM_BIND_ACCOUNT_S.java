/*
 * Account-binding request that is only encoded: the session block, then account, password and
 * phone in 32-, 16- and 12-byte text slots. ReadFromByteArray reads nothing and returns 0.
 */
package com.sylelin.ttzft.struct;

import DrasaNia.Cmd;

import MireZa.NetUtility;

public class QP_CM_BIND_ACCOUNT_S extends Cmd {
	
	/**
	 * Not preallocated: setStSession must be called before WriteToByteArray, which calls a method
	 * on it.
	 */
	private QP_CM_APP_SESSION_S stSession;
	private String szAccount="";  		//UTF-8
	private String szPwd="";  		//UTF-8
	private String szPhone="";            //手机号码
	
	public QP_CM_APP_SESSION_S getStSession() {
		return stSession;
	}
	public void setStSession(QP_CM_APP_SESSION_S stSession) {
		this.stSession = stSession;
	}
	public String getSzAccount() {
		return szAccount;
	}
	public void setSzAccount(String szAccount) {
		this.szAccount = szAccount;
	}
	public String getSzPwd() {
		return szPwd;
	}
	public void setSzPwd(String szPwd) {
		this.szPwd = szPwd;
	}
	public String getSzPhone() {
		return szPhone;
	}
	public void setSzPhone(String szPhone) {
		this.szPhone = szPhone;
	}
	@Override
	public int WriteToByteArray(byte[] data, int pos) {
		int index=pos;
				
		// The session reports 88 bytes, so the account slot begins at pos+88 and the whole request
		// returns 88+32+16+12 = 148.
		int len=stSession.WriteToByteArray(data, index);
		index+=len;

		NetUtility.stringToBytes(szAccount, data,index);
		index+=32;
		
		NetUtility.stringToBytes(szPwd, data,index);
		index+=16;
		
		NetUtility.stringToBytes(szPhone, data,index);
		index+=12;
		
		return index-pos;
	}
	@Override
	public int ReadFromByteArray(byte[] data, int pos) {
		return 0;
	}
	
	
}
