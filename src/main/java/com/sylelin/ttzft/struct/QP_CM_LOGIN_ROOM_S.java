/*
 * Builds the request for entering a room: a session block, a password, a network type and a table
 * coordinate, serialized in that order by WriteToByteArray. The two nested structs are created
 * with the object, so writing works without calling their setters. Setting either one to null
 * makes WriteToByteArray throw.
 */
package com.sylelin.ttzft.struct;

import DrasaNia.Cmd;

import MireZa.NetUtility;

public class QP_CM_LOGIN_ROOM_S extends Cmd {
	private QP_CM_APP_SESSION_S stSession=new QP_CM_APP_SESSION_S();       ///<session
	private String   szPwd="";		                ///<密码
	private int		 enNetType;				        ///<网络类型
	private QP_CM_TABLE_INDEX_S stTableInfo=new QP_CM_TABLE_INDEX_S();          ///<桌子坐标
	
	
	public QP_CM_APP_SESSION_S getStSession() {
		return stSession;
	}
	public void setStSession(QP_CM_APP_SESSION_S stSession) {
		this.stSession = stSession;
	}
	public String getSzPwd() {
		return szPwd;
	}
	public void setSzPwd(String szPwd) {
		this.szPwd = szPwd;
	}
	public int getEnNetType() {
		return enNetType;
	}
	public void setEnNetType(int enNetType) {
		this.enNetType = enNetType;
	}
	public QP_CM_TABLE_INDEX_S getStTableInfo() {
		return stTableInfo;
	}
	public void setStTableInfo(QP_CM_TABLE_INDEX_S stTableInfo) {
		this.stTableInfo = stTableInfo;
	}
	public static int getSize(){
		return 120;
	}
	@Override
	public int WriteToByteArray(byte[] data, int pos) {
		int index = pos;
		// The session writer returns its own width, so index follows whatever size that block has.
		int len = stSession.WriteToByteArray(data, index);
		index += len;
		// The password takes a fixed 16-byte slot, and index moves 16 whatever the string's
		// length.
		NetUtility.stringToBytes(szPwd,data,index);
		index += 16;
		NetUtility.write4byte(data, enNetType, index);
		index += 4;
		len = stTableInfo.WriteToByteArray(data,index);
		index += len;
		// The total is the session width + 16 + 4 + the table block's width.
		return index - pos;
	}
	@Override
	public int ReadFromByteArray(byte[] data, int pos) {
		return 0;
	}

}
