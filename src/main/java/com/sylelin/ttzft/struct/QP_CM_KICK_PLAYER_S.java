/*
 * Decodes a kick notice from a byte buffer into a kick reason code plus the UID and nickname of
 * the player who kicked and of the player kicked. ReadFromByteArray walks fixed-width fields in
 * order and returns how many bytes it consumed, so a caller can move its own cursor past the
 * record.
 */
package com.sylelin.ttzft.struct;

import DrasaNia.Cmd;

import MireZa.NetUtility;

public class QP_CM_KICK_PLAYER_S extends Cmd {
	private int			enKickReason;				 ///<踢人理由
	private String		szKickerUID;				 ///<踢人者UID
	private String		szKickerNick;				 ///<踢人者昵称
	private String		szBeKickerUID;				 ///<被踢者UID
	private String		szBeKickerNick;		         ///<被踢者昵称
	private String		szReserved;                  ///<保留字段

	public int getEnKickReason() {
		return enKickReason;
	}
	public void setEnKickReason(int enKickReason) {
		this.enKickReason = enKickReason;
	}
	public String getSzKickerUID() {
		return szKickerUID;
	}
	public void setSzKickerUID(String szKickerUID) {
		this.szKickerUID = szKickerUID;
	}
	public String getSzKickerNick() {
		return szKickerNick;
	}
	public void setSzKickerNick(String szKickerNick) {
		this.szKickerNick = szKickerNick;
	}
	public String getSzBeKickerUID() {
		return szBeKickerUID;
	}
	public void setSzBeKickerUID(String szBeKickerUID) {
		this.szBeKickerUID = szBeKickerUID;
	}
	public String getSzBeKickerNick() {
		return szBeKickerNick;
	}
	public void setSzBeKickerNick(String szBeKickerNick) {
		this.szBeKickerNick = szBeKickerNick;
	}
	public String getSzReserved() {
		return szReserved;
	}
	public void setSzReserved(String szReserved) {
		this.szReserved = szReserved;
	}
	
	@Override
	public int WriteToByteArray(byte[] data, int pos) {
		return 0;
	}
	@Override
	public int ReadFromByteArray(byte[] data, int pos) {
		int index = pos;
		enKickReason = NetUtility.read4Byte(data, index);
		index += 4;
		szKickerUID = NetUtility.bytesToString(data,index,16);
		index += 16;
		szKickerNick = NetUtility.bytesToString(data,index,24);
		index += 24;
		szBeKickerUID = NetUtility.bytesToString(data,index,16);
		index += 16;
		szBeKickerNick = NetUtility.bytesToString(data,index,24);
		index += 24;
		return index-pos;
	}

}
