/*
 * Gift tally used in both directions: read and write walk the same five counters in the same
 * order, so a record written by one method is decoded field for field by the other.
 */
package com.sylelin.ttzft.struct;

import DrasaNia.Cmd;

import MireZa.NetUtility;

/**
 * Five gift counts, each 4 bytes on the wire, in the order egg, flower, car, house, ship: 20 bytes,
 * then 8 reserved bytes that the returned lengths count, 28 in all.
 */
public class QP_CM_GIFT_NUM_S extends Cmd {
	
	/**
	 * Each count is held as a long but takes 4 bytes in the buffer.
	 */
	private long dwEggNum; //鸡蛋
	private long dwFlowerNum; //鲜花
	private long dwCarNum;   //汽车
	private long dwHouseNum;  //房子
	private long dwShipNum;   //游艇

	public long getDwEggNum() {
		return dwEggNum;
	}

	public void setDwEggNum(long dwEggNum) {
		this.dwEggNum = dwEggNum;
	}

	public long getDwFlowerNum() {
		return dwFlowerNum;
	}

	public void setDwFlowerNum(long dwFlowerNum) {
		this.dwFlowerNum = dwFlowerNum;
	}

	public long getDwCarNum() {
		return dwCarNum;
	}

	public void setDwCarNum(long dwCarNum) {
		this.dwCarNum = dwCarNum;
	}

	public long getDwHouseNum() {
		return dwHouseNum;
	}

	public void setDwHouseNum(long dwHouseNum) {
		this.dwHouseNum = dwHouseNum;
	}

	public long getDwShipNum() {
		return dwShipNum;
	}

	public void setDwShipNum(long dwShipNum) {
		this.dwShipNum = dwShipNum;
	}

	@Override
	public int WriteToByteArray(byte[] data, int pos) {
		// Offsets from pos: egg 0, flower 4, car 8, house 12, ship 16.
		int index=pos;
		NetUtility.write4byte(data, dwEggNum, index);
		index+=4;
		NetUtility.write4byte(data, dwFlowerNum, index);
		index+=4;
		NetUtility.write4byte(data, dwCarNum, index);
		index+=4;
		NetUtility.write4byte(data, dwHouseNum, index);
		index+=4;
		NetUtility.write4byte(data, dwShipNum, index);
		index+=4;
		
		// The 8 reserved bytes are counted but not written, so they keep whatever the buffer held;
		// with pos 0 the index reaches 20 and 28 is returned.
		return index+8-pos;
	}

	@Override
	public int ReadFromByteArray(byte[] data, int pos) {	
		int index=pos;

		dwEggNum=NetUtility.read4Byte(data, index);
		index+=4;
		
		dwFlowerNum=NetUtility.read4Byte(data, index);
		index+=4;

		dwCarNum=NetUtility.read4Byte(data, index);
		index+=4;

		dwHouseNum=NetUtility.read4Byte(data, index);
		index+=4;
		
		dwShipNum=NetUtility.read4Byte(data, index);
		index+=4;
		
		// The read skips the reserved bytes only through the return value, so the next record
		// starts at pos+28.
		return index+8-pos;
	}

}
