/*
 * Decodes a player's wealth record from nine consecutive four-byte values: VIP type, remaining VIP
 * days, gold, growth, points, diamonds, safe-box gold and two reserved words. QP_CM_SHOP_RES_S
 * reads one of these inside its shop result, between the reward and gift blocks. Writing is not
 * implemented and returns zero.
 */
package com.sylelin.ttzft.struct;

import DrasaNia.Cmd;

import MireZa.NetUtility;

public class QP_CM_TREASURE_NUM_S extends Cmd {
	private int enVipType;				// 贵宾类型
	private int nVipRemainDays;		// 贵宾类型剩余天数

	private long dwGoldNum;			// 金币
	private long dwGrowNum;			// 积分
	private long dwJFNum;				// 积分
	private long dwDiamondNum;	// 钻石

	private long dwInsureGold ; //保险箱中金额

	/**
	 * Not part of the decoded layout, so it stays null after reading unless the setter fills it.
	 */
	private String szVipOverDate;		//贵宾到期时间
	private int reserved1;			
	private int reserved2;
	
	public int getEnVipType() {
		return enVipType;
	}
	public void setEnVipType(int enVipType) {
		this.enVipType = enVipType;
	}
	public int getnVipRemainDays() {
		return nVipRemainDays;
	}
	public void setnVipRemainDays(int nVipRemainDays) {
		this.nVipRemainDays = nVipRemainDays;
	}
	public long getDwGoldNum() {
		return dwGoldNum;
	}
	public void setDwGoldNum(long dwGoldNum) {
		this.dwGoldNum = dwGoldNum;
	}
	public long getDwGrowNum() {
		return dwGrowNum;
	}
	public void setDwGrowNum(long dwGrowNum) {
		this.dwGrowNum = dwGrowNum;
	}
	public long getDwJFNum() {
		return dwJFNum;
	}
	public void setDwJFNum(long dwJFNum) {
		this.dwJFNum = dwJFNum;
	}
	public long getDwDiamondNum() {
		return dwDiamondNum;
	}
	public void setDwDiamondNum(long dwDiamondNum) {
		this.dwDiamondNum = dwDiamondNum;
	}
	public String getSzVipOverDate() {
		return szVipOverDate;
	}
	public void setSzVipOverDate(String szVipOverDate) {
		this.szVipOverDate = szVipOverDate;
	}
	public int getReserved1() {
		return reserved1;
	}
	public void setReserved1(int reserved1) {
		this.reserved1 = reserved1;
	}
	public int getReserved2() {
		return reserved2;
	}
	public void setReserved2(int reserved2) {
		this.reserved2 = reserved2;
	}
	/**
	 * @return the dwInsureGold
	 */
	public long getDwInsureGold() {
		return dwInsureGold;
	}
	/**
	 * @param dwInsureGold the dwInsureGold to set
	 */
	public void setDwInsureGold(long dwInsureGold) {
		this.dwInsureGold = dwInsureGold;
	}

	@Override
	public int WriteToByteArray(byte[] data, int pos) {
		return 0;
	}
	@Override
	public int ReadFromByteArray(byte[] data, int pos) {
		int index = pos;
		// Values are read in wire order with no gaps, so reordering these reads would shift every
		// later value.
		enVipType=NetUtility.read4Byte(data, index);
		index+=4;
		nVipRemainDays=NetUtility.read4Byte(data, index);
		index+=4;
		dwGoldNum=NetUtility.read4Byte(data, index);
		index+=4;
		dwGrowNum=NetUtility.read4Byte(data, index);
		index+=4;
		dwJFNum=NetUtility.read4Byte(data, index);
		index+=4;
		dwDiamondNum=NetUtility.read4Byte(data, index);
		index+=4;
		dwInsureGold = NetUtility.read4Byte(data, index);
		index+=4;
		// The reserved words are still consumed, so the returned length covers the whole block.
		reserved1=NetUtility.read4Byte(data, index);
		index+=4;
		reserved2=NetUtility.read4Byte(data, index);
		index+=4;
		// Returns 9 × 4 = 36; the enclosing shop result adds this to its offset before reading the
		// gift block.
		return index-pos;
	}

}
