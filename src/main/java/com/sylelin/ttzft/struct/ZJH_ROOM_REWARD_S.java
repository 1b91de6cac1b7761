/*
 * Decodes a reward reply as four consecutive 4-byte values: a result code, seconds until the next
 * claim, gold granted and points granted. ReadFromByteArray always returns 16.
 */
package com.sylelin.ttzft.struct;

import DrasaNia.Cmd;

import MireZa.NetUtility;

public class ZJH_ROOM_REWARD_S extends Cmd{
	/**
	 * The default of 1 holds only until a read replaces it.
	 */
	private int nRes = 1;
	public int getnRes() {
		return nRes;
	}

	public void setnRes(int nRes) {
		this.nRes = nRes;
	}

	public int getnNextRemainTimeSec() {
		return nNextRemainTimeSec;
	}

	public void setnNextRemainTimeSec(int nNextRemainTimeSec) {
		this.nNextRemainTimeSec = nNextRemainTimeSec;
	}

	public long getDwRewardGoldNum() {
		return dwRewardGoldNum;
	}

	public void setDwRewardGoldNum(long dwRewardGoldNum) {
		this.dwRewardGoldNum = dwRewardGoldNum;
	}

	public long getDwRewardJFNum() {
		return dwRewardJFNum;
	}

	public void setDwRewardJFNum(long dwRewardJFNum) {
		this.dwRewardJFNum = dwRewardJFNum;
	}

	private int nNextRemainTimeSec;//多少秒后再次领取救济
	private long dwRewardGoldNum;//本次从福利中心获得的金币数量
	private long dwRewardJFNum;//本次获得的积分
	@Override
	public int WriteToByteArray(byte[] data, int pos) {
		return 0;
	}

	@Override
	public int ReadFromByteArray(byte[] data, int pos) {
		int index = pos;
		
		nRes = (int)NetUtility.read4Byte(data, index);
		index += 4;
		
		nNextRemainTimeSec = (int)NetUtility.read4Byte(data, index);
		index += 4;
		
		// Both reward amounts go into long fields straight from the 4-byte reads, while the first
		// two values are cast to int.
		dwRewardGoldNum = NetUtility.read4Byte(data, index);
		index += 4;
		
		dwRewardJFNum = NetUtility.read4Byte(data, index);
		index += 4;
		
		return index - pos;
	}

}
