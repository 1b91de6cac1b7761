/*
 * Encodes a sit-down request: the session record, then table and chair IDs as 2-byte values, then
 * the password in a fixed 16-byte slot. WriteToByteArray returns the total bytes written so a
 * caller can place what follows.
 */
package com.sylelin.ttzft.struct;

import DrasaNia.Cmd;

import MireZa.NetUtility;

public class ZJH_REQ_SITDOWN_ATTR_S extends Cmd{
	/**
	 * There is no default instance, so stSession must be set before WriteToByteArray or the call
	 * throws NullPointerException.
	 */
	private QP_CM_APP_SESSION_S stSession ;
	public QP_CM_APP_SESSION_S getStSession() {
		return stSession;
	}

	public void setStSession(QP_CM_APP_SESSION_S stSession) {
		this.stSession = stSession;
	}

	public short getnTableID() {
		return nTableID;
	}

	public void setnTableID(short nTableID) {
		this.nTableID = nTableID;
	}

	public short getnChairID() {
		return nChairID;
	}

	public void setnChairID(short nChairID) {
		this.nChairID = nChairID;
	}

	public String getSzPassword() {
		return szPassword;
	}

	public void setSzPassword(String szPassword) {
		this.szPassword = szPassword;
	}

	private short nTableID;
	private short nChairID;
	
	private String szPassword = "";
	
	@Override
	public int WriteToByteArray(byte[] data, int pos) {
		int index = pos;
		
		int len = stSession.WriteToByteArray(data, index);
		index += len;
		
		NetUtility.write2byte(data, nTableID, index);
		index += 2;
		
		NetUtility.write2byte(data, nChairID, index);
		index += 2;
		
		NetUtility.stringToBytes(szPassword, data, index);
		// The index moves 16 bytes whatever the password's length, which keeps the slot fixed
		// width.
		index += 16;
		
		// Returns the session record's length plus 20.
		return index - pos;
	}

	@Override
	public int ReadFromByteArray(byte[] data, int pos) {
		return 0;
	}

}
