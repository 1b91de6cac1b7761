/*
 * Session identity block that other requests embed at their start: three fixed-width text slots of
 * 24, 16 and 32 bytes (session, user ID, machine ID), then two 4-byte arguments. The wire order
 * puts the machine ID before the two arguments, unlike the field declarations, and both methods
 * use that same wire order.
 */
package com.sylelin.ttzft.struct;

import DrasaNia.Cmd;

import MireZa.NetUtility;

public class QP_CM_APP_SESSION_S extends Cmd {
	
	private String mStrSession="";
	private String mStrUID="";  //用户ID
	private long mArg1;
	private long mArg2;
	private String mStrMachineID = "";
	
	public String getmStrSession() {
		return mStrSession;
	}

	public void setmStrSession(String mStrSession) {
		this.mStrSession = mStrSession;
	}

	public String getmStrUID() {
		return mStrUID;
	}

	public void setmStrUID(String mStrUID) {
		this.mStrUID = mStrUID;
	}

	public long getmArg1() {
		return mArg1;
	}

	public void setmArg1(long mArg1) {
		this.mArg1 = mArg1;
	}

	public long getmArg2() {
		return mArg2;
	}

	public void setmArg2(long mArg2) {
		this.mArg2 = mArg2;
	}

	public String getmStrMachineID() {
		return mStrMachineID;
	}

	public void setmStrMachineID(String mStrMachineID) {
		this.mStrMachineID = mStrMachineID;
	}

	@Override
	public int WriteToByteArray(byte[] data, int pos) {
		int index=pos;
		NetUtility.stringToBytes(mStrSession,data, index);//24
		index+=24;
		
		NetUtility.stringToBytes(mStrUID,data, index);//16
		index+=16;

		NetUtility.stringToBytes(mStrMachineID,data, index);//32
		index+=32;
		
		NetUtility.write4byte(data, mArg1, index);
		index+=4;
		
		NetUtility.write4byte(data, mArg2, index);
		index+=4;

		// 80 bytes are written (24+16+32+4+4), but 88 is returned, so a caller that adds the
		// result to its index also steps over 8 further bytes this method never touches.
		return index+8-pos;
	}

	@Override
	public int ReadFromByteArray(byte[] data, int pos) {
		
		int index=pos;
		
		mStrSession=NetUtility.bytesToString(data, index, 24);
		index+=24;
		
		mStrUID=NetUtility.bytesToString(data, index, 16);
		index+=16;
		
		mStrMachineID=NetUtility.bytesToString(data, index, 32);
		index+=32;

		mArg1=NetUtility.read4Byte(data, index);
		index+=4;

		mArg2=NetUtility.read4Byte(data, index);
		index+=4;

		// The read mirrors the write and likewise reports 88 for the 80 bytes it consumes.
		return index+8-pos;
	}

}
