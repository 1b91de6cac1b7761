/*
 * Holds one message record: index, UID and nickname, title, body, display time, a growth amount,
 * VIP remaining days and VIP type. WriteToByteArray and ReadFromByteArray walk the same offsets,
 * so the two directions share a 176-byte layout. Any change to a width or to the order has to be
 * made in both methods, or records read back shifted. Unlike the other text fields, szNickName has
 * no empty default.
 */
package com.sylelin.ttzft.struct;

import DrasaNia.Cmd;

import MireZa.NetUtility;

public class QP_CM_MSG_INFO_S extends Cmd {
	/**
	 * Held as a long but written and read as a 4-byte field.
	 */
	private long dwMsgIndex;                        ///< 消息 	ID
	private String  szUID="";				            ///< 玩家UID
	private String  szNickName;	        	    ///<昵称
	private String  szTitle="";		               ///<标题
	private String  szContent="";		           ///<正文	
	private String  szTime="";                    ///<时间（只为显示用）
	private long dwGrowNum;                    ///<游戏收益
	private int nVipRemainDays;				///<VIP剩余天数
	private int enVipType;					    ///<VIP类型
	public long getDwMsgIndex() {
		return dwMsgIndex;
	}
	public void setDwMsgIndex(long dwMsgIndex) {
		this.dwMsgIndex = dwMsgIndex;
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
	public String getSzTitle() {
		return szTitle;
	}
	public void setSzTitle(String szTitle) {
		this.szTitle = szTitle;
	}
	public String getSzContent() {
		return szContent;
	}
	public void setSzContent(String szContent) {
		this.szContent = szContent;
	}
	public String getSzTime() {
		return szTime;
	}
	public void setSzTime(String szTime) {
		this.szTime = szTime;
	}
	public long getDwGrowNum() {
		return dwGrowNum;
	}
	public void setDwGrowNum(long dwGrowNum) {
		this.dwGrowNum = dwGrowNum;
	}
	public int getnVipRemainDays() {
		return nVipRemainDays;
	}
	public void setnVipRemainDays(int nVipRemainDays) {
		this.nVipRemainDays = nVipRemainDays;
	}
	public int getEnVipType() {
		return enVipType;
	}
	public void setEnVipType(int enVipType) {
		this.enVipType = enVipType;
	}
	
	@Override
	public int WriteToByteArray(byte[] data, int pos) {
		int index = pos;
		// Offsets from pos: index 0, UID 4, nickname 20, title 44, content 76, time 124, growth
		// 156, VIP days 160, VIP type 164, then 8 reserved bytes at 168.
		NetUtility.write4byte(data,dwMsgIndex, index);
		index += 4;
		NetUtility.stringToBytes(szUID,data,index);
		index += 16;
		NetUtility.stringToBytes(szNickName,data,index);
		index += 24;
		NetUtility.stringToBytes(szTitle,data,index);
		index += 32;
		NetUtility.stringToBytes(szContent,data,index);
		index += 48;
		NetUtility.stringToBytes(szTime,data,index);
		index += 32;
		NetUtility.write4byte(data, dwGrowNum, index);
		index += 4;
		NetUtility.write4byte(data, nVipRemainDays, index);
		index += 4;
		NetUtility.write4byte(data, enVipType, index);
		index += 4;
		// The reserved bytes are only counted, not written, so the buffer keeps what it held
		// there. The total is 4+16+24+32+48+32+4+4+4+8 = 176.
		index += 8;//保留
		return index - pos;
	}
	@Override
	public int ReadFromByteArray(byte[] data, int pos) {
		int index = pos;
		dwMsgIndex = NetUtility.read4Byte(data,index);		
		index += 4;
		szUID = NetUtility.bytesToString(data,index,16);
		index += 16;
		szNickName = NetUtility.bytesToString(data,index,24);
		index += 24;
		szTitle = NetUtility.bytesToString(data,index,32);
		index += 32;
		szContent = NetUtility.bytesToString(data,index,48);
		index += 48;
		szTime = NetUtility.bytesToString(data,index,32);
		index += 32;
		dwGrowNum = NetUtility.read4Byte(data,index);
		index += 4;
		nVipRemainDays = NetUtility.read4Byte(data,index);
		index += 4;
		enVipType = NetUtility.read4Byte(data,index);
		index += 4;
		// Skipping the same reserved tail makes the read length 176, matching what
		// WriteToByteArray reports.
		index += 8;//保留
		return index-pos;
	}


}
