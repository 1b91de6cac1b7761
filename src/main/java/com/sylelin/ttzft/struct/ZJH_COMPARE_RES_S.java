/*
 * Decodes a compare result: the table ID and the winning, losing and next chairs as 2-byte values,
 * followed by four skipped bytes. ReadFromByteArray overwrites the table and chair defaults and
 * returns the bytes consumed.
 */
package com.sylelin.ttzft.struct;

import DrasaNia.Cmd;

import MireZa.NetUtility;

public class ZJH_COMPARE_RES_S extends Cmd{
	/**
	 * These defaults hold only until ReadFromByteArray replaces them with the wire values.
	 */
	private short wTableID = 4096;
	public short getwTableID() {
		return wTableID;
	}

	public void setwTableID(short wTableID) {
		this.wTableID = wTableID;
	}

	public short getwWinChairID() {
		return wWinChairID;
	}

	public void setwWinChairID(short wWinChairID) {
		this.wWinChairID = wWinChairID;
	}

	public short getwLostChairID() {
		return wLostChairID;
	}

	public void setwLostChairID(short wLostChairID) {
		this.wLostChairID = wLostChairID;
	}

	public short getwNextPlayerChairID() {
		return wNextPlayerChairID;
	}

	public void setwNextPlayerChairID(short wNextPlayerChairID) {
		this.wNextPlayerChairID = wNextPlayerChairID;
	}

	public long getReserved() {
		return reserved;
	}

	public void setReserved(long reserved) {
		this.reserved = reserved;
	}

	private short wWinChairID = 5;
	private short wLostChairID = 5;
	private short wNextPlayerChairID = 5;
	private long reserved;

	@Override
	public int WriteToByteArray(byte[] data, int pos) {
		return 0;
	}

	@Override
	public int ReadFromByteArray(byte[] data, int pos) {
		int index = pos;
		
		// The reads must stay in this order, because swapping two would shift every later field.
		wTableID = (short)NetUtility.read2Byte(data, index);
		index += 2;
		
		wWinChairID = (short)NetUtility.read2Byte(data, index);
		index += 2;
		
		wLostChairID = (short)NetUtility.read2Byte(data, index);
		index += 2;
		
		wNextPlayerChairID = (short)NetUtility.read2Byte(data, index);
		index += 2;
		
		// reserved bytes are skipped
		index += 4;
		
		// Always 12: four 2-byte fields plus the four skipped bytes.
		return index - pos;
	}

}
