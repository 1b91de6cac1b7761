package com.sylelin.ttzft.struct;

import DrasaNia.Cmd;

import MireZa.NetUtility;

public class QP_CM_TRANSMIT_ATTR_S extends Cmd {
	
	private String	szSenderUID="";				//发送者UID
	private String	szSenderNickName="";			//发送者昵称
	private String	szRecverUID="";				//接收者UID
	
	
	/**
	 * @return the szSenderUID
	 */
	public String getSzSenderUID() {
		return szSenderUID;
	}
	/**
	 * @param szSenderUID the szSenderUID to set
	 */
	public void setSzSenderUID(String szSenderUID) {
		this.szSenderUID = szSenderUID;
	}
	/**
	 * @return the szSenderNickName
	 */
	public String getSzSenderNickName() {
		return szSenderNickName;
	}
	/**
	 * @param szSenderNickName the szSenderNickName to set
	 */
	public void setSzSenderNickName(String szSenderNickName) {
		this.szSenderNickName = szSenderNickName;
	}
	/**
	 * @return the szRecverUID
	 */
	public String getSzRecverUID() {
		return szRecverUID;
	}
	/**
	 * @param szRecverUID the szRecverUID to set
	 */
	public void setSzRecverUID(String szRecverUID) {
		this.szRecverUID = szRecverUID;
	}
	
	
	/**
	 * 64-byte layout shared with ReadFromByteArray: sender UID 16, nickname 24, receiver UID 16,
	 * then 8 reserved bytes. Offsets advance by slot size, not string length, so both methods must
	 * change together.
	 */
	@Override
	public int WriteToByteArray(byte[] data, int pos) {
		int index = pos;
		
		NetUtility.stringToBytes(szSenderUID,data,index);
		index+=16;
		NetUtility.stringToBytes(szSenderNickName,data,index);
		index+=24;
		NetUtility.stringToBytes(szRecverUID,data,index);
		index+=16;
		// The reserved 8 bytes are skipped, not written, so they keep the buffer's prior contents.
		index+=8;//占位
		return index-pos;
	}
	@Override
	public int ReadFromByteArray(byte[] data, int pos) {
		int index = pos;
		this.szSenderUID = NetUtility.bytesToString(data, index,16);
		index+= 16;
		this.szSenderNickName = NetUtility.bytesToString(data, index,24);
		index+= 24;
		this.szRecverUID = NetUtility.bytesToString(data, index,16);
		index+= 16;
		index+=8;//占位
		return index-pos;
	}

}
