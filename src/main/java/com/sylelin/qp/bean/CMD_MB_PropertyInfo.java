/*
 * Holds one property entry decoded from an 80-byte block: four 4-byte ints followed by two 32-byte
 * strings. ReadFromByteArray reads them in that order and returns the bytes it advanced, which
 * equals getSize, so records can be read back to back. WriteToByteArray writes nothing and returns
 * 0.
 */
package com.sylelin.qp.bean;

import DrasaNia.Cmd;

import MireZa.NetUtility;

public class CMD_MB_PropertyInfo extends Cmd {
	private static int size = 4 * 4 + 32 * 2;

	private long mPropertyIndex;
	private int mPrice;
	private int mPiceNum;
	private int mNullity;
	/**
	 * mPropertyName and mCateNote stay null until they are read or set, unlike the empty-string
	 * defaults in the diamond record.
	 */
	private String mPropertyName;
	private String mCateNote;

	public CMD_MB_PropertyInfo() {
		super();
	}

	public CMD_MB_PropertyInfo(byte[] buf, int bufPos) {
		super(buf, bufPos);
	}

	public long getmPropertyIndex() {
		return mPropertyIndex;
	}

	public void setmPropertyIndex(long mPropertyIndex) {
		this.mPropertyIndex = mPropertyIndex;
	}

	public int getmPrice() {
		return mPrice;
	}

	public void setmPrice(int mPrice) {
		this.mPrice = mPrice;
	}

	public int getmPiceNum() {
		return mPiceNum;
	}

	public void setmPiceNum(int mPiceNum) {
		this.mPiceNum = mPiceNum;
	}

	public int getmNullity() {
		return mNullity;
	}

	public void setmNullity(int mNullity) {
		this.mNullity = mNullity;
	}

	public String getmPropertyName() {
		return mPropertyName;
	}

	public void setmPropertyName(String mPropertyName) {
		this.mPropertyName = mPropertyName;
	}

	public String getmCateNote() {
		return mCateNote;
	}

	public void setmCateNote(String mCateNote) {
		this.mCateNote = mCateNote;
	}

	public static int getSize() {
		return size;
	}

	@Override
	public int WriteToByteArray(byte[] buf, int bufPos) {
		return 0;
	}

	@Override
	public int ReadFromByteArray(byte[] buf, int bufPos) {
		// From offset 0: index at 0..3, price at 4..7, mPiceNum at 8..11, nullity at 12..15, name
		// at 16..47 and note at 48..79. That leaves bufPos at 80, so 80 is returned.
		int startPos = bufPos;
		this.mPropertyIndex = NetUtility.read4Byte(buf, bufPos);
		bufPos += 4;

		this.mPrice = NetUtility.read4Byte(buf, bufPos);
		bufPos += 4;

		this.mPiceNum = NetUtility.read4Byte(buf, bufPos);
		bufPos += 4;

		this.mNullity = NetUtility.read4Byte(buf, bufPos);
		bufPos += 4;

		this.mPropertyName = NetUtility.bytesToString(buf, bufPos, 32);
		bufPos += 32;

		this.mCateNote = NetUtility.bytesToString(buf, bufPos, 32);
		bufPos += 32;

		return bufPos - startPos;
	}

}
