/*
 * Decodes one chair's state from a byte buffer: a nested player base-attribute record, a nested
 * treasure record, then fixed-width status, seat, table, bet-sum and timer fields.
 * ReadFromByteArray fills the fields in wire order and returns how many bytes it consumed, so a
 * caller reading several chairs can advance its own offset by that count.
 */
package com.sylelin.ttzft.struct;

import DrasaNia.Cmd;

import MireZa.NetUtility;

public class ZJH_CHAIR_SCENE_S extends Cmd{
	/**
	 * Both nested records start as fresh instances because ReadFromByteArray decodes into them in
	 * place; a setter given null would make the next read throw NullPointerException.
	 */
	private QP_CM_PLAYER_BASE_ATTR_S stBaseInfo = new QP_CM_PLAYER_BASE_ATTR_S();
	
	public QP_CM_PLAYER_BASE_ATTR_S getStBaseInfo() {
		return stBaseInfo;
	}

	public void setStBaseInfo(QP_CM_PLAYER_BASE_ATTR_S stBaseInfo) {
		this.stBaseInfo = stBaseInfo;
	}

	private QP_CM_TREASURE_NUM_S stTreasureInfo = new QP_CM_TREASURE_NUM_S();
	public QP_CM_TREASURE_NUM_S getStTreasureInfo() {
		return stTreasureInfo;
	}

	public void setStTreasureInfo(QP_CM_TREASURE_NUM_S stTreasureInfo) {
		this.stTreasureInfo = stTreasureInfo;
	}

	private int enOnLineStatus;
	public int getEnOnLineStatus() {
		return enOnLineStatus;
	}

	public void setEnOnLineStatus(int enOnLineStatus) {
		this.enOnLineStatus = enOnLineStatus;
	}

	public int getEnChairStatus() {
		return enChairStatus;
	}

	public void setEnChairStatus(int enChairStatus) {
		this.enChairStatus = enChairStatus;
	}

	public int getEnPorkStatus() {
		return enPorkStatus;
	}

	public void setEnPorkStatus(int enPorkStatus) {
		this.enPorkStatus = enPorkStatus;
	}

	public short getwChairID() {
		return wChairID;
	}

	public void setwChairID(short wChairID) {
		this.wChairID = wChairID;
	}

	public short getwTableID() {
		return wTableID;
	}

	public void setwTableID(short wTableID) {
		this.wTableID = wTableID;
	}

	public long getDwJettonSum() {
		return dwJettonSum;
	}

	public void setDwJettonSum(long dwJettonSum) {
		this.dwJettonSum = dwJettonSum;
	}

	public int getmRemainEllipseSec() {
		return mRemainEllipseSec;
	}

	public void setmRemainEllipseSec(int mRemainEllipseSec) {
		this.mRemainEllipseSec = mRemainEllipseSec;
	}

	private int enChairStatus;
	private int enPorkStatus;
	private short wChairID;
	private short wTableID;
	private long dwJettonSum;
	private int mRemainEllipseSec;
	@Override
	public int WriteToByteArray(byte[] data, int pos) {
		return 0;
	}

	@Override
	public int ReadFromByteArray(byte[] data, int pos) {
		int index = pos;
		// Each nested record reports its own length, so every later field's offset depends on
		// those returns rather than on a fixed size.
		int len = stBaseInfo.ReadFromByteArray(data, index);
		index += len;
		
		len = stTreasureInfo.ReadFromByteArray(data, index);
		index += len;
		
		// The three status values stay raw ints; nothing here maps them to an enum.
		enOnLineStatus = (int)NetUtility.read4Byte(data, index);
		index += 4;
		
		enChairStatus = (int)NetUtility.read4Byte(data, index);
		index += 4;
		
		enPorkStatus = (int)NetUtility.read4Byte(data, index);
		index += 4;
		
		wChairID = (short)NetUtility.read2Byte(data, index);
		index += 2;
		
		wTableID = (short)NetUtility.read2Byte(data, index);
		index += 2;
		
		// The 4-byte value goes into a long field without a cast, unlike the int fields above.
		dwJettonSum = NetUtility.read4Byte(data, index);
		index += 4;
		
		mRemainEllipseSec = (int)NetUtility.read4Byte(data, index);
		index += 4;
		// Eight trailing bytes are stepped over without storing, yet they still count toward the
		// returned length.
		index += 8;
		
		// The result is the two nested lengths plus 32 fixed bytes (4+4+4+2+2+4+4+8).
		return index - pos;
	}

}
