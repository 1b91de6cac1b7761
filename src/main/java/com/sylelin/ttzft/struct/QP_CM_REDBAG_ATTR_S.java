/*
 * Decodes one red-packet record from a server buffer. The fields are a 4-byte index, a 16-byte and
 * a 24-byte text field, two 4-byte amounts, and a 32-byte time text, 84 bytes read in all. Text is
 * cut from fixed-width slots, so every field after it sits at a fixed offset. Encoding writes
 * nothing and returns 0.
 */
package com.sylelin.ttzft.struct;

import DrasaNia.Cmd;

import MireZa.NetUtility;

/**
 * 服务器返回的红包信息
 */
public class QP_CM_REDBAG_ATTR_S extends Cmd {
	private long dwRedbagIndex;// 红包在列表里面的位置
	private String szUID;
	private String szNickName;
	private long dwRedbagGoldNum;// 红包的金额
	private long dwConsumeRMBNum;// 消耗的人民币数额
	private String szRedbagCreateTime;// 红包创建的时间

	public long getDwRedbagIndex() {
		return dwRedbagIndex;
	}

	public void setDwRedbagIndex(long dwRedbagIndex) {
		this.dwRedbagIndex = dwRedbagIndex;
	}

	public String getSzUID() {
		return szUID;
	}

	public void setSzUID(String szUID) {
		this.szUID = szUID;
	}

	public String getSzNickName() {
		return szNickName;
	}

	public void setSzNickName(String szNickName) {
		this.szNickName = szNickName;
	}

	public long getDwRedbagGoldNum() {
		return dwRedbagGoldNum;
	}

	public void setDwRedbagGoldNum(long dwRedbagGoldNum) {
		this.dwRedbagGoldNum = dwRedbagGoldNum;
	}

	public long getDwConsumeRMBNum() {
		return dwConsumeRMBNum;
	}

	public void setDwConsumeRMBNum(long dwConsumeRMBNum) {
		this.dwConsumeRMBNum = dwConsumeRMBNum;
	}

	public String getSzRedbagCreateTime() {
		return szRedbagCreateTime;
	}

	public void setSzRedbagCreateTime(String szRedbagCreateTime) {
		this.szRedbagCreateTime = szRedbagCreateTime;
	}

	@Override
	public int WriteToByteArray(byte[] data, int pos) {
		return 0;
	}

	@Override
	public int ReadFromByteArray(byte[] data, int pos) {
		int index=pos;
		dwRedbagIndex = NetUtility.read4Byte(data, index);
		index += 4;
		// Offsets from pos: UID 4, nickname 20, gold 44, RMB amount 48, time 52, end 84.
		szUID = NetUtility.bytesToString(data, index, 16);
		index += 16;
		szNickName = NetUtility.bytesToString(data, index, 24);
		index += 24;
		dwRedbagGoldNum = NetUtility.read4Byte(data, index);
		index += 4;
		dwConsumeRMBNum = NetUtility.read4Byte(data, index);
		index += 4;
		szRedbagCreateTime = NetUtility.bytesToString(data, index, 32);
		index+=32;
		// Reports 84+8 = 92, so a caller stepping through consecutive records also skips 8 unread
		// bytes after the time text.
		return index-pos+8;
	}
}
