/*
 * Holds a player's UID, nickname, face id and gender as one 56-byte block: 16- and 24-byte text,
 * two 4-byte ints and an 8-byte reserved tail. The block is read and written with the same
 * offsets. Both strings default to empty.
 */
package com.sylelin.ttzft.struct;

import DrasaNia.Cmd;

import MireZa.NetUtility;

public class QP_CM_PLAYER_BASE_ATTR_S extends Cmd {
	private String  szUID="";	                 ///< 用户 ID
	private String  szNickName="";	             ///< 玩家昵称
	private int 			nFaceID; 	             ///<用户头像id
	private int 					enGender;               ///<性别
	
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
	public int getnFaceID() {
		return nFaceID;
	}
	public void setnFaceID(int nFaceID) {
		this.nFaceID = nFaceID;
	}
	public int getEnGender() {
		return enGender;
	}
	public void setEnGender(int enGender) {
		this.enGender = enGender;
	}
	
	@Override
	public int WriteToByteArray(byte[] data, int pos) {
		int index=pos;
		NetUtility.stringToBytes(szUID,data,index);
		index += 16;
		NetUtility.stringToBytes(szNickName,data,index);
		index += 24;
		NetUtility.write4byte(data,nFaceID, index);
		index += 4;
		NetUtility.write4byte(data, enGender, index);
		index += 4;
		// The reserved bytes are counted but not written, so the buffer keeps what it held there.
		// The length is 16+24+4+4+8 = 56.
		index += 8;//保留，只计入数据长度
		return index - pos;
	}
	@Override
	public int ReadFromByteArray(byte[] data, int pos) {
		int index=pos;
		szUID = NetUtility.bytesToString(data,index,16);
		index += 16;
		szNickName = NetUtility.bytesToString(data,index,24);
		index += 24;
		nFaceID = NetUtility.read4Byte(data,index);
		index += 4;
		enGender = NetUtility.read4Byte(data,index);
		index += 4;
		// Skipping the same 8 bytes keeps the read length equal to the write length. This lets a
		// struct that follows in a larger record start at the right offset.
		index += 8;//保留，只计入数据长度
		return index - pos;
	}
	

}
