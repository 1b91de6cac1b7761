/*
 * Decodes the table's live play state: status, current round, current bet and bet sum as 4-byte
 * values, then the current-player and banker chairs as 2-byte values. ReadFromByteArray always
 * returns 20, the size ZJH_TABLE_SCENE_S adds after the base-info record.
 */
package com.sylelin.ttzft.struct;

import DrasaNia.Cmd;

import MireZa.NetUtility;

public class ZJH_TABLE_PLAYINFO_S extends Cmd{
	/**
	 * Held as a raw int; nothing here converts it to ZJH_TABLE_STATUS_E.
	 */
	private int enTableStatus;

	public int getEnTableStatus() {
		return enTableStatus;
	}

	public void setEnTableStatus(int enTableStatus) {
		this.enTableStatus = enTableStatus;
	}

	public int getnCurRound() {
		return nCurRound;
	}

	public void setnCurRound(int nCurRound) {
		this.nCurRound = nCurRound;
	}

	public int getnCurJetton() {
		return nCurJetton;
	}

	public void setnCurJetton(int nCurJetton) {
		this.nCurJetton = nCurJetton;
	}

	public long getDwJettonSum() {
		return dwJettonSum;
	}

	public void setDwJettonSum(long dwJettonSum) {
		this.dwJettonSum = dwJettonSum;
	}

	public short getwCurPlayerChairID() {
		return wCurPlayerChairID;
	}

	public void setwCurPlayerChairID(short wCurPlayerChairID) {
		this.wCurPlayerChairID = wCurPlayerChairID;
	}

	public short getwBankerChairID() {
		return wBankerChairID;
	}

	public void setwBankerChairID(short wBankerChairID) {
		this.wBankerChairID = wBankerChairID;
	}

	private int nCurRound;
	private int nCurJetton;
	private long dwJettonSum;
	private short wCurPlayerChairID;
	private short wBankerChairID;
	@Override
	public int WriteToByteArray(byte[] data, int pos) {
		return 0;
	}

	@Override
	public int ReadFromByteArray(byte[] data, int pos) {
		int index = pos;
		
		enTableStatus = (int)NetUtility.read4Byte(data, index);
		index += 4;
		
		nCurRound = (int)NetUtility.read4Byte(data, index);
		index += 4;
		
		nCurJetton = (int)NetUtility.read4Byte(data, index);
		index += 4;
		
		// Unlike nCurJetton, this 4-byte value is kept in a long with no cast.
		dwJettonSum = NetUtility.read4Byte(data, index);
		index += 4;
		
		wCurPlayerChairID = (short)NetUtility.read2Byte(data, index);
		index += 2;
		
		wBankerChairID = (short)NetUtility.read2Byte(data, index);
		index += 2;
		
		// 4+4+4+4+2+2 = 20 bytes.
		return index - pos;
	}

}
