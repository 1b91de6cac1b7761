/*
 * Decodes a player's position from a 20-byte block: plaza and room status bytes, table and chair
 * ids, and a position index, with padding and a reserved tail. Fields come off the wire in a
 * different order from their declaration, and nPosIndex is read last.
 */
package com.sylelin.ttzft.struct;

import DrasaNia.Cmd;

import MireZa.NetUtility;

public class QP_CM_PLAYER_POS_S extends Cmd {
	private byte					nPlazaStatus;                 ///< 广场状态
	private byte					nRoomStatus;                  ///< 房间状态
	private int		            nPosIndex;
	private short			wTableID;	  ///< 玩家桌子 
	private short 			wChairID;	///<玩家椅子
	
	public byte getnPlazaStatus() {
		return nPlazaStatus;
	}
	public void setnPlazaStatus(byte nPlazaStatus) {
		this.nPlazaStatus = nPlazaStatus;
	}
	public byte getnRoomStatus() {
		return nRoomStatus;
	}
	public void setnRoomStatus(byte nRoomStatus) {
		this.nRoomStatus = nRoomStatus;
	}
	public int getnPosIndex() {
		return nPosIndex;
	}
	public void setnPosIndex(int nPosIndex) {
		this.nPosIndex = nPosIndex;
	}
	public short getwTableID() {
		return wTableID;
	}
	public void setwTableID(short wTableID) {
		this.wTableID = wTableID;
	}
	public short getwChairID() {
		return wChairID;
	}
	public void setwChairID(short wChairID) {
		this.wChairID = wChairID;
	}
	@Override
	public int WriteToByteArray(byte[] data, int pos) {
		return 0;
	}
	@Override
	public int ReadFromByteArray(byte[] data, int pos) {
		int index = pos;
		// Both status values are copied as raw bytes from offsets 0 and 1.
		nPlazaStatus=data[index];
		index++;
		nRoomStatus=data[index];
		index++;
		// The table id sits at offset 2 and the chair id at offset 4, and each read4Byte-style
		// result is narrowed to short.
		wTableID = (short)NetUtility.read2Byte(data,index);
		index += 2;
		wChairID = (short)NetUtility.read2Byte(data,index);
		index += 2;
		// Two padding bytes put nPosIndex at offset 8. Reading it at 6 would take the padding as
		// part of the value.
		index += 2;//对齐填充
		nPosIndex = NetUtility.read4Byte(data,index);
		index += 4;
		// The reserved tail brings the block to 1+1+2+2+2+4+8 = 20 bytes, which is the length
		// returned.
		index += 8;//保留
		return index-pos;
	}


}
