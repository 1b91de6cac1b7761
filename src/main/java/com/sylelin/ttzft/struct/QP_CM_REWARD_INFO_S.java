/*
 * Decodes the contents of an unclaimed reward. The fields are four amounts, a count of valid item
 * entries, four item IDs, four item quantities and a VIP type: fourteen 4-byte numbers, 56 bytes.
 * It reads either from a byte array at an offset or from a DataInput stream, both in the same
 * order, so a layout change must be made in both. All four ID and quantity slots are always read,
 * whatever the valid count holds.
 */
package com.sylelin.ttzft.struct;

import DrasaNia.Cmd;

import MireZa.NetUtility;

import java.io.DataInput;
import java.io.IOException;

/**
 * 未领取礼包返回的道具信息
 */
public class QP_CM_REWARD_INFO_S extends Cmd {
	private long dwGold;
	private long dwDiamond;
	private long dwJF;
	private long dwGrown;// 成长
	private int nPropertyValidateNum;
	/**
	 * Both arrays have four entries and are filled in place, so an array passed to a setter must
	 * have at least four or reading throws.
	 */
	private long[] dwPropertyID = new long[4];
	private int[] nPropertyIDNum = new int[4];
	private int nRewardVipType;

	public long getDwGold() {
		return dwGold;
	}

	public void setDwGold(long dwGold) {
		this.dwGold = dwGold;
	}

	public long getDwDiamond() {
		return dwDiamond;
	}

	public void setDwDiamond(long dwDiamond) {
		this.dwDiamond = dwDiamond;
	}

	public long getDwJF() {
		return dwJF;
	}

	public void setDwJF(long dwJF) {
		this.dwJF = dwJF;
	}

	public long getDwGrown() {
		return dwGrown;
	}

	public void setDwGrown(long dwGrown) {
		this.dwGrown = dwGrown;
	}

	public int getnPropertyValidateNum() {
		return nPropertyValidateNum;
	}

	public void setnPropertyValidateNum(int nPropertyValidateNum) {
		this.nPropertyValidateNum = nPropertyValidateNum;
	}

	public long[] getDwPropertyID() {
		return dwPropertyID;
	}

	public void setDwPropertyID(long[] dwPropertyID) {
		this.dwPropertyID = dwPropertyID;
	}

	public int[] getnPropertyIDNum() {
		return nPropertyIDNum;
	}

	public void setnPropertyIDNum(int[] nPropertyIDNum) {
		this.nPropertyIDNum = nPropertyIDNum;
	}

	public int getnRewardVipType() {
		return nRewardVipType;
	}

	public void setnRewardVipType(int nRewardVipType) {
		this.nRewardVipType = nRewardVipType;
	}

	public void readObject(DataInput in) throws IOException {
		// readInt returns a signed value, and widening to long keeps the sign: bytes FF FF FF FF
		// give -1, not 4294967295.
		dwGold = in.readInt();
		dwDiamond = in.readInt();
		dwJF = in.readInt();
		dwGrown = in.readInt();
		nPropertyValidateNum = in.readInt();
		int i = 0;
		for (i = 0; i < 4; i++) {
			dwPropertyID[i] = in.readInt();
		}
		for (i = 0; i < 4; i++) {
			nPropertyIDNum[i] = in.readInt();
		}
		nRewardVipType = in.readInt();
	}

	@Override
	public int WriteToByteArray(byte[] data, int pos) {
		return 0;
	}

	@Override
	public int ReadFromByteArray(byte[] data, int pos) {
		int index = pos;
		dwGold = NetUtility.read4Byte(data, index);
		index += 4;
		dwDiamond = NetUtility.read4Byte(data, index);
		index += 4;
		dwJF = NetUtility.read4Byte(data, index);
		index += 4;
		dwGrown = NetUtility.read4Byte(data, index);
		index += 4;
		nPropertyValidateNum = NetUtility.read4Byte(data, index);
		index += 4;
		// IDs sit at offsets 20 to 35, quantities at 36 to 51 and the VIP type at 52.
		for (int i = 0; i < 4; i++) {
			dwPropertyID[i] = NetUtility.read4Byte(data, index);
			index += 4;
		}
		for (int i = 0; i < 4; i++) {
			nPropertyIDNum[i] = NetUtility.read4Byte(data, index);
			index += 4;
		}
		nRewardVipType = NetUtility.read4Byte(data, index);
		index+=4;
		// For a full record this is 56.
		return index - pos;
	}

}
