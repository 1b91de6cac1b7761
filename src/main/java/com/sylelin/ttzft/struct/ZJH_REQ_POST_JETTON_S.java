/*
 * Decodes a betting request: five 2-byte chair entries, a banker chair, the current bet and four
 * skipped bytes, always returning 20 bytes consumed.
 */
package com.sylelin.ttzft.struct;

import DrasaNia.Cmd;

import MireZa.NetUtility;

public class ZJH_REQ_POST_JETTON_S extends Cmd{
	/**
	 * The read loop writes five entries into this array in place, so any array passed to the
	 * setter needs at least five slots.
	 */
	private short[] wPostJettonChairList = new short[5];
	/**
	 * Returns the array itself, so a caller holding it sees the values from later reads.
	 */
	public short[] getwPostJettonChairList() {
		return wPostJettonChairList;
	}

	public void setwPostJettonChairList(short[] wPostJettonChairList) {
		this.wPostJettonChairList = wPostJettonChairList;
	}

	public short getwBanker() {
		return wBanker;
	}

	public void setwBanker(short wBanker) {
		this.wBanker = wBanker;
	}

	public long getDwCurJetton() {
		return dwCurJetton;
	}

	public void setDwCurJetton(long dwCurJetton) {
		this.dwCurJetton = dwCurJetton;
	}

	private short wBanker = 5;
	private long dwCurJetton;
	@Override
	public int WriteToByteArray(byte[] data, int pos) {
		return 0;
	}

	@Override
	public int ReadFromByteArray(byte[] data, int pos) {
		int index = pos;
		for (int i = 0; i < 5; i++) {
			wPostJettonChairList[i] = (short)NetUtility.read2Byte(data, index);
			index += 2;
		}
		
		wBanker = (short)NetUtility.read2Byte(data, index);
		index += 2;
		
		dwCurJetton = NetUtility.read4Byte(data, index);
		index += 4;
		
		// These four trailing bytes are skipped but included in the returned count.
		index += 4;
		
		return index - pos;
	}

}
