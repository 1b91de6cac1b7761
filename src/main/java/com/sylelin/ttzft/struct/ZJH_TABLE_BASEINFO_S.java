/*
 * Decodes a table's fixed settings: table ID and chair count, a look-allowed flag, round limits,
 * five bet options and a base amount, with padding and two trailing skipped words.
 * ReadFromByteArray returns 48, which ZJH_TABLE_SCENE_S uses to find where the play-state record
 * begins.
 */
package com.sylelin.ttzft.struct;

import DrasaNia.Cmd;

import MireZa.NetUtility;

public class ZJH_TABLE_BASEINFO_S extends Cmd{
	private short wTableID = 5;
	public short getwTableID() {
		return wTableID;
	}
	public void setwTableID(short wTableID) {
		this.wTableID = wTableID;
	}
	public short getwChairCount() {
		return wChairCount;
	}
	public void setwChairCount(short wChairCount) {
		this.wChairCount = wChairCount;
	}
	public byte getbCanLookPork() {
		return bCanLookPork;
	}
	public void setbCanLookPork(byte bCanLookPork) {
		this.bCanLookPork = bCanLookPork;
	}
	public int getnMaxRound() {
		return nMaxRound;
	}
	public void setnMaxRound(int nMaxRound) {
		this.nMaxRound = nMaxRound;
	}
	public int getnCompareRound() {
		return nCompareRound;
	}
	public void setnCompareRound(int nCompareRound) {
		this.nCompareRound = nCompareRound;
	}
	public int[] getnJettonList() {
		return nJettonList;
	}
	public void setnJettonList(int[] nJettonList) {
		this.nJettonList = nJettonList;
	}
	public long getDwGuoDi() {
		return dwGuoDi;
	}
	public void setDwGuoDi(long dwGuoDi) {
		this.dwGuoDi = dwGuoDi;
	}
	private short wChairCount;
	private byte bCanLookPork;//是否可以看牌   1可以看牌 0不可以
	private int nMaxRound;//最大轮数
	private int nCompareRound;//可比牌轮数
	
	/**
	 * ReadFromByteArray writes five entries into this array in place, so an array passed to the
	 * setter needs at least five slots.
	 */
	private int[] nJettonList = new int[5];//下注选项
	private long dwGuoDi = 0;
	@Override
	public int WriteToByteArray(byte[] data, int pos) {
		return 0;
	}
	@Override
	public int ReadFromByteArray(byte[] data, int pos) {
		int index = pos;
		
		wTableID = (short)NetUtility.read2Byte(data, index);
		index += 2;
		
		wChairCount = (short)NetUtility.read2Byte(data, index);
		index += 2;
		
		// The flag is taken as one raw byte with no conversion.
		bCanLookPork = data[index];
		index += 1;
		// padding after the byte field
		index += 3;
		
		nMaxRound = (int)NetUtility.read4Byte(data, index);
		index += 4;
		
		nCompareRound = (int)NetUtility.read4Byte(data, index);
		index += 4;
		
		for (int i = 0; i < 5; i++) {
			nJettonList[i] = (int)NetUtility.read4Byte(data, index);
			index += 4;
		}
		
		dwGuoDi = NetUtility.read4Byte(data, index);
		index += 4;
		
		// Two 4-byte words after the base amount are skipped without storing; both count toward
		// the returned length.
		index += 4;
		
		index += 4;
		
		// 2+2+1+3+4+4+20+4+4+4 = 48 bytes.
		return index - pos;
	}

}
