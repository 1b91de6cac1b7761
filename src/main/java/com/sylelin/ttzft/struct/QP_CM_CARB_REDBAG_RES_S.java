package com.sylelin.ttzft.struct;

import DrasaNia.Cmd;

import java.io.DataInput;
import java.io.IOException;

/**
 * Red-bag grab result decoded from a DataInput stream through readObject; the byte-array Cmd
 * methods return 0 and do nothing.
 */
public class QP_CM_CARB_REDBAG_RES_S extends Cmd {

	private int mRes;
	private long mRedbagIndex;
	private String mGrabTime;
	private QP_CM_REWARD_INFO_S mRewardAttr = new QP_CM_REWARD_INFO_S();
	
	
	public int getmRes() {
		return mRes;
	}

	public void setmRes(int mRes) {
		this.mRes = mRes;
	}

	public long getmRedbagIndex() {
		return mRedbagIndex;
	}

	public void setmRedbagIndex(long mRedbagIndex) {
		this.mRedbagIndex = mRedbagIndex;
	}

	public String getmGrabTime() {
		return mGrabTime;
	}

	public void setmGrabTime(String mGrabTime) {
		this.mGrabTime = mGrabTime;
	}

	public QP_CM_REWARD_INFO_S getmRewardAttr() {
		return mRewardAttr;
	}

	public void setmRewardAttr(QP_CM_REWARD_INFO_S mRewardAttr) {
		this.mRewardAttr = mRewardAttr;
	}

	public void readObject(DataInput in) throws IOException{

		this.mRes =  in.readInt();
		// readInt returns a signed big-endian int, so an index with its top bit set widens to a
		// negative long.
		this.mRedbagIndex = in.readInt();
		byte []arrDate = new byte[32];
		in.readFully(arrDate);
		// The fixed 32-byte date is decoded with the platform default charset, and trim removes
		// surrounding spaces and NUL padding.
		this.mGrabTime = new String(arrDate).trim();

		// The reward is read last, into the preallocated object, so it follows the 40 bytes above
		// in the stream.
		this.mRewardAttr.readObject(in);
	}
	
	
	@Override
	public int WriteToByteArray(byte[] data, int pos) {
		return 0;
	}

	@Override
	public int ReadFromByteArray(byte[] data, int pos) {
		return 0;
	}
}
