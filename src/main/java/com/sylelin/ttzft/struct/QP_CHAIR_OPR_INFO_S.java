/*
 * Encodes and decodes one seat action at a table as a fixed 24-byte record: table ID, acting seat
 * and target seat as 2-byte values, 2 skipped bytes, then current-operation gold, post-operation
 * total, remaining gold and the attachment value as 4-byte values. ReadFromByteArray and
 * WriteToByteArray walk the same offsets in the same order, so a record written by one is read
 * back field for field by the other, and both report 24 bytes.
 */
package com.sylelin.ttzft.struct;

import DrasaNia.Cmd;

import MireZa.NetUtility;

/**
 * 此结构体为操作返回的结构体，有操作的地方都是使用此结构体
 *
 */
public class QP_CHAIR_OPR_INFO_S extends Cmd{
	private short wTableID;  //操作所在的桌子ID
	/**
	 * Both seat fields start at 5 and keep that value until a setter or ReadFromByteArray replaces
	 * them.
	 */
	private short wChairID=5;  //操作所在的CHAIRID
	private short wBeOprChairID = 5;  //加注或跟注时被操作的座位号
	
	/**
	 * Bytes 6-7 are skipped in both directions, so this value never goes into the buffer and is
	 * never set by a read.
	 */
	private short wReserved;
	/*******************弃牌等操作**********************************/
	private long dwCurOprGoldNum;  //本次操作后的跟注数量和操作后的底注  或放入红包中的金额，己方底注不会改变
	private long dwPostGoldSum; //本次操作后该座位的总下注金额
	
	
	private long dwRemaiGold;   // 梭哈-----操作后，桌上剩余玩家的金额
	
	private int nAttachMent;	//附带结构体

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

	public long getDwCurOprGoldNum() {
		return dwCurOprGoldNum;
	}

	public void setDwCurOprGoldNum(long dwCurOprGoldNum) {
		this.dwCurOprGoldNum = dwCurOprGoldNum;
	}

	public long getDwPostGoldSum() {
		return dwPostGoldSum;
	}

	public void setDwPostGoldSum(long dwPostGoldSum) {
		this.dwPostGoldSum = dwPostGoldSum;
	}

	public int getnAttachMent() {
		return nAttachMent;
	}

	public void setnAttachMent(int nAttachMent) {
		this.nAttachMent = nAttachMent;
	}

	public short getwBeOprChairID() {
		return wBeOprChairID;
	}

	public void setwBeOprChairID(short wBeOprChairID) {
		this.wBeOprChairID = wBeOprChairID;
	}

	public short getwReserved() {
		return wReserved;
	}

	public void setwReserved(short wReserved) {
		this.wReserved = wReserved;
	}

	public long getDwRemaiGold() {
		return dwRemaiGold;
	}

	public void setDwRemaiGold(long dwRemaiGold) {
		this.dwRemaiGold = dwRemaiGold;
	}

	@Override
	public int ReadFromByteArray(byte[] data, int pos) {
		int index=pos;
		wTableID=(short)NetUtility.read2Byte(data, index);
		index+=2;
		wChairID=(short)NetUtility.read2Byte(data, index);
		index+=2;
		wBeOprChairID=(short)NetUtility.read2Byte(data, index);
		index+=2;
		//wReserved 保留字段，跳过不读
		index+=2;
		
		// The gold values sit at offsets 8, 12 and 16, and the attachment value at 20.
		dwCurOprGoldNum=NetUtility.read4Byte(data, index);
		index+=4;
		dwPostGoldSum=NetUtility.read4Byte(data, index);
		index+=4;
		dwRemaiGold=NetUtility.read4Byte(data, index);
		index+=4;
		nAttachMent=NetUtility.read4Byte(data, index);
		index+=4;
		

		
		return index-pos;
	}

	@Override
	public int WriteToByteArray(byte[] data, int pos) {
		
		// Because bytes 6-7 are only stepped over, they keep whatever the buffer already held
		// there.
		int index=pos;
		NetUtility.write2byte(data,wTableID, index);
		index+=2;
		NetUtility.write2byte(data,wChairID, index);
		index+=2;
		NetUtility.write2byte(data,wBeOprChairID, index);
		index+=2;
		//wReserved 保留字段，跳过不写
		index+=2;
		
		
		NetUtility.write4byte(data, dwCurOprGoldNum, index);
		index+=4;
		NetUtility.write4byte(data, dwPostGoldSum, index);
		index+=4;
		NetUtility.write4byte(data, dwRemaiGold, index);
		index+=4;
		NetUtility.write4byte(data, nAttachMent, index);
		index+=4;
		

		// Returns 24: 6 bytes of IDs, 2 skipped, then 16 bytes of amounts.
		return index-pos;
	}
	
}
