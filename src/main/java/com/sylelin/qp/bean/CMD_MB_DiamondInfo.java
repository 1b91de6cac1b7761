/*
 * Holds one diamond entry read from a fixed 48-byte binary block. ReadFromByteArray decodes the
 * fields in order and returns the bytes consumed, which equals getSize, so callers can step
 * through packed records. mDiamondNum and mName are filled only by their setters, and
 * WriteToByteArray writes nothing and returns 0.
 */
package com.sylelin.qp.bean;

import DrasaNia.Cmd;

import MireZa.NetUtility;

public class CMD_MB_DiamondInfo extends Cmd {
	protected static int size = 4 + 32 + 4 * 3;
	protected int mDiamondNum;// 数量
	protected long mDiamondIndex;// 索引
	protected String mDiamondDescribe = "";// 描述
	protected int mPrice;// 价格
	protected int mGrant;
	protected int mNullity;
	protected String mName = "";

	public CMD_MB_DiamondInfo() {
		super();
	}

	public CMD_MB_DiamondInfo(byte[] buf, int bufPos) {
		super(buf, bufPos);
	}

	public int getmDiamondNum() {
		return mDiamondNum;
	}

	public void setmDiamondNum(int dianmondNum) {
		this.mDiamondNum = dianmondNum;
	}

	public long getmDiamondIndex() {
		return mDiamondIndex;
	}

	public void setmDiamondIndex(long mDiamondIndex) {
		this.mDiamondIndex = mDiamondIndex;
	}

	public String getmDiamondDescribe() {
		return mDiamondDescribe;
	}

	public void setmDiamondDescribe(String mDiamondDescribe) {
		this.mDiamondDescribe = mDiamondDescribe;
	}

	public int getmPrice() {
		return mPrice;
	}

	public void setmPrice(int mPrice) {
		this.mPrice = mPrice;
	}

	public int getmGrant() {
		return mGrant;
	}

	public void setmGrant(int mGrant) {
		this.mGrant = mGrant;
	}

	public int getmNullity() {
		return mNullity;
	}

	public void setmNullity(int mNullity) {
		this.mNullity = mNullity;
	}

	public static int getSize() {
		return size;
	}

	public String getmName() {
		return mName;
	}

	public void setmName(String mName) {
		this.mName = mName;
	}

	@Override
	public int WriteToByteArray(byte[] buf, int bufPos) {
		return 0;
	}

	@Override
	public int ReadFromByteArray(byte[] buf, int bufPos) {
		// Layout from offset p: index at p..p+3, description at p+4..p+35, then price, grant and
		// nullity. With p = 10 the last int ends at byte 57, so 58 - 10 = 48 is returned.
		int startPos = bufPos;
		this.mDiamondIndex = NetUtility.read4Byte(buf, bufPos);
		bufPos += 4;

		this.mDiamondDescribe = NetUtility.bytesToString(buf, bufPos, 32);
		bufPos += 32;

		this.mPrice = NetUtility.read4Byte(buf, bufPos);
		bufPos += 4;

		this.mGrant = NetUtility.read4Byte(buf, bufPos);
		bufPos += 4;

		this.mNullity = NetUtility.read4Byte(buf, bufPos);

		// bufPos is not advanced after nullity, so its 4 bytes are added here to give the full
		// length.
		return bufPos + 4 - startPos;
	}

}
