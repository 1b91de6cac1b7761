/*
 * Request to grab a red bag: the session block followed by the 4-byte red-bag index, encoded
 * outward only.
 */
package com.sylelin.ttzft.struct;

import DrasaNia.Cmd;

import MireZa.NetUtility;

public class QP_CM_CRAB_REDBAG_S extends Cmd {
	
	/**
	 * Has no default instance and must be set before writing.
	 */
	private QP_CM_APP_SESSION_S stSession;
	private long dwRedbagIndex;  

	public QP_CM_APP_SESSION_S getStSession() {
		return stSession;
	}

	public void setStSession(QP_CM_APP_SESSION_S stSession) {
		this.stSession = stSession;
	}

	public long getDwRedbagIndex() {
		return dwRedbagIndex;
	}

	public void setDwRedbagIndex(long dwRedbagIndex) {
		this.dwRedbagIndex = dwRedbagIndex;
	}

	/**
	 * Matches the write result: 88 for the session, 4 for the index and 8 trailing bytes make 100.
	 */
	public static int getSize(){
		return 100;
	}
	
	@Override
	public int WriteToByteArray(byte[] data, int pos) {
		int index=pos;
		
		int len=stSession.WriteToByteArray(data, index);
		index+=len;
		
		NetUtility.write4byte(data, dwRedbagIndex, index);
		index+=4;
		
		return index+8-pos;
	}
	
	@Override
	public int ReadFromByteArray(byte[] data, int pos) {
		return 0;
	}
}
