/*
 * Per-player game statistics decoded from bytes: win, loss, flee and run counters, the best hand
 * as text, and total gold won and lost. Only reading is implemented; WriteToByteArray leaves the
 * buffer untouched and returns 0, so it cannot be used to send this record.
 */
package com.sylelin.ttzft.struct;

import DrasaNia.Cmd;

import MireZa.NetUtility;

/**
 * 统计相关的信息
 *
 */
public class QP_CM_GAME_DATA  extends Cmd {
	
	private long dwWinCount;  //赢的局数
	private long dwLostCount;  //输的局数
	private long dwFleeCount;  //逃跑的局数
	private long dwRunCount;
	/**
	 * Filled from an 8-byte text slot; null until a read.
	 */
	private String szMaxPork;  //最大的牌
	
	private long dwWinGoldSum;  //赢的总钱数
	private long dwLostGoldSum;  //输的总钱数
	
	
	public long getDwWinCount() {
		return dwWinCount;
	}
	public void setDwWinCount(long dwWinCount) {
		this.dwWinCount = dwWinCount;
	}
	public long getDwLostCount() {
		return dwLostCount;
	}
	public void setDwLostCount(long dwLostCount) {
		this.dwLostCount = dwLostCount;
	}
	public long getDwFleeCount() {
		return dwFleeCount;
	}
	public void setDwFleeCount(long dwFleeCount) {
		this.dwFleeCount = dwFleeCount;
	}
	
	public long getDwRunCount() {
		return dwRunCount;
	}
	public void setDwRunCount(long dwRunCount) {
		this.dwRunCount = dwRunCount;
	}
	public String getSzMaxPork() {
		return szMaxPork;
	}
	public void setSzMaxPork(String szMaxPork) {
		this.szMaxPork = szMaxPork;
	}
	public long getDwWinGoldSum() {
		return dwWinGoldSum;
	}
	public void setDwWinGoldSum(long dwWinGoldSum) {
		this.dwWinGoldSum = dwWinGoldSum;
	}
	public long getDwLostGoldSum() {
		return dwLostGoldSum;
	}
	public void setDwLostGoldSum(long dwLostGoldSum) {
		this.dwLostGoldSum = dwLostGoldSum;
	}
	@Override
	public int WriteToByteArray(byte[] data, int pos) {

		return 0;
	}
	@Override
	public int ReadFromByteArray(byte[] data, int pos) {
		
		// Layout read here: four 4-byte counters (16 bytes), an 8-byte max-hand string, then two
		// 4-byte gold sums, 32 bytes; the 8 reserved bytes after them are counted in the returned
		// length, 40 in all.
		int index=pos;

		dwWinCount=NetUtility.read4Byte(data, index);
		index+=4;
		
		dwLostCount=NetUtility.read4Byte(data, index);
		index+=4;

		dwFleeCount=NetUtility.read4Byte(data, index);
		index+=4;

		dwRunCount=NetUtility.read4Byte(data, index);
		index+=4;
		
		// Offsets from pos: counters at 0-15, hand text at 16, gold won at 24, gold lost at 28.
		szMaxPork=NetUtility.bytesToString(data, index, 8);
		index+=8;
		
		dwWinGoldSum=NetUtility.read4Byte(data, index);
		index+=4;
		
		dwLostGoldSum=NetUtility.read4Byte(data, index);
		index+=4;
		
		// For example, with pos 100 the index ends at 132 and 140 is returned, so the next record
		// is read from 140.
		return index+8-pos;
	}
}
