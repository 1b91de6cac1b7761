package com.sylelin.ttzft.struct;

import DrasaNia.Cmd;

import MireZa.NetUtility;

/**
 * Room entry decoded from a fixed 128-byte record. The setters only store values; nothing here
 * checks that the minimum score is below the maximum or that the online count is below the full
 * count.
 */
public class QP_CM_ROOM_ATTR_S extends Cmd {
	private long wKindID;						//房间类型
	private long wServerID;						//房间ID号
	private short wServerPort;					//服务器端口
	private short wInterMember;					//广播条件
	private long dwOnLineCount;					//在线人数
	private long dwFullCount;					//满员人数
	private long dwMinEnterScore;				//最小分数 
	private long dwMaxEnterScore;				//最大分数
	private long dwRightRule;					//规则
	private String szServerAddr="";         //服务器地址
	private String szServerName="";			//房间名字
	private String szGameName="";			//游戏名称

	
	/**
	 * @return the wKindID
	 */
	public long getwKindID() {
		return wKindID;
	}
	/**
	 * @param wKindID the wKindID to set
	 */
	public void setwKindID(long wKindID) {
		this.wKindID = wKindID;
	}
	/**
	 * @return the wServerID
	 */
	public long getwServerID() {
		return wServerID;
	}
	/**
	 * @param wServerID the wServerID to set
	 */
	public void setwServerID(long wServerID) {
		this.wServerID = wServerID;
	}
	/**
	 * @return the wServerPort
	 */
	public short getwServerPort() {
		return wServerPort;
	}
	/**
	 * @param wServerPort the wServerPort to set
	 */
	public void setwServerPort(short wServerPort) {
		this.wServerPort = wServerPort;
	}
	/**
	 * @return the wInterMember
	 */
	public short getwInterMember() {
		return wInterMember;
	}
	/**
	 * @param wInterMember the wInterMember to set
	 */
	public void setwInterMember(short wInterMember) {
		this.wInterMember = wInterMember;
	}
	/**
	 * @return the dwOnLineCount
	 */
	public long getDwOnLineCount() {
		return dwOnLineCount;
	}
	/**
	 * @param dwOnLineCount the dwOnLineCount to set
	 */
	public void setDwOnLineCount(long dwOnLineCount) {
		this.dwOnLineCount = dwOnLineCount;
	}
	/**
	 * @return the dwFullCount
	 */
	public long getDwFullCount() {
		return dwFullCount;
	}
	/**
	 * @param dwFullCount the dwFullCount to set
	 */
	public void setDwFullCount(long dwFullCount) {
		this.dwFullCount = dwFullCount;
	}
	/**
	 * @return the dwMinEnterScore
	 */
	public long getDwMinEnterScore() {
		return dwMinEnterScore;
	}
	/**
	 * @param dwMinEnterScore the dwMinEnterScore to set
	 */
	public void setDwMinEnterScore(long dwMinEnterScore) {
		this.dwMinEnterScore = dwMinEnterScore;
	}
	/**
	 * @return the dwMaxEnterScore
	 */
	public long getDwMaxEnterScore() {
		return dwMaxEnterScore;
	}
	/**
	 * @param dwMaxEnterScore the dwMaxEnterScore to set
	 */
	public void setDwMaxEnterScore(long dwMaxEnterScore) {
		this.dwMaxEnterScore = dwMaxEnterScore;
	}
	/**
	 * @return the dwRightRule
	 */
	public long getDwRightRule() {
		return dwRightRule;
	}
	/**
	 * @param dwRightRule the dwRightRule to set
	 */
	public void setDwRightRule(long dwRightRule) {
		this.dwRightRule = dwRightRule;
	}

    /**
        * @return the szServerAddr
        */
       public String getSzServerAddr() {
           return szServerAddr;
       }


       /**
        * @param szServerAddr the szServerAddr to set
        */
       public void setSzServerAddr(String szServerAddr) {
           this.szServerAddr = szServerAddr;
       }
	
	/**
	 * @return the szServerName
	 */
	public String getSzServerName() {
		return szServerName;
	}
	/**
	 * @param szServerName the szServerName to set
	 */
	public void setSzServerName(String szServerName) {
		this.szServerName = szServerName;
	}
	/**
	 * @return the szGameName
	 */
	public String getSzGameName() {
		return szGameName;
	}
	/**
	 * @param szGameName the szGameName to set
	 */
	public void setSzGameName(String szGameName) {
		this.szGameName = szGameName;
	}


	@Override
	public int WriteToByteArray(byte[] data, int pos) {
		return 0;
	}

	/**
	 * Reads the fields in wire order and returns 128, the number of bytes consumed. The numeric
	 * fields take 4+4+2+2+5*4 = 32 bytes and the three 32-byte text slots take 96, so the caller
	 * needs at least 128 bytes from pos.
	 */
	@Override
	public int ReadFromByteArray(byte[] data, int pos) {
		int index = pos;
		this.wKindID = NetUtility.read4Byte(data, index);
		index += 4;
		this.wServerID = NetUtility.read4Byte(data, index);
		index += 4;
		// The two 2-byte fields are narrowed to short, so a value with the top bit set reads back
		// negative. Mask with 0xFFFF to get the unsigned port.
		this.wServerPort = (short)NetUtility.read2Byte(data, index);
		index += 2;
		this.wInterMember = (short)NetUtility.read2Byte(data, index);
		index += 2;
		this.dwOnLineCount = NetUtility.read4Byte(data, index);
		index += 4;
		this.dwFullCount = NetUtility.read4Byte(data, index);
		index += 4;
		this.dwMinEnterScore = NetUtility.read4Byte(data, index);
		index += 4;
		this.dwMaxEnterScore = NetUtility.read4Byte(data, index);
		index += 4;
		this.dwRightRule = NetUtility.read4Byte(data, index);
		index += 4;
		// Each text slot advances exactly 32 bytes whatever the decoded string's length, so later
		// offsets never depend on content.
		this.szServerAddr =NetUtility.bytesToString(data, index,32);
		index += 32;
		this.szServerName = NetUtility.bytesToString(data, index,32);
		index += 32;
		this.szGameName = NetUtility.bytesToString(data, index,32);
		index += 32;
		return index-pos;
	}

}
