/*
 * Decodes a server result message: three 4-byte numbers followed by a 32-byte description, 44
 * bytes in total. It can read either from a byte array at an offset or from a DataInput stream.
 * Both paths read the same fields in the same order, so a layout change must be made in both.
 */
package com.sylelin.ttzft.struct;

import DrasaNia.Cmd;

import MireZa.NetUtility;

import java.io.DataInput;
import java.io.IOException;

/**
 * 服务器返回的结果消息结构
 */
public class QP_CM_RES_ATTR_S extends Cmd {
	private int nRes;
	private int nArg1;
	private int nArg2;
	private String szDesc = "";

	public int getnRes() {
		return nRes;
	}

	public void setnRes(int nRes) {
		this.nRes = nRes;
	}

	public int getnArg1() {
		return nArg1;
	}

	public void setnArg1(int nArg1) {
		this.nArg1 = nArg1;
	}

	public int getnArg2() {
		return nArg2;
	}

	public void setnArg2(int nArg2) {
		this.nArg2 = nArg2;
	}

	public String getSzDesc() {
		return szDesc;
	}

	public void setSzDesc(String szDesc) {
		this.szDesc = szDesc;
	}

	@Override
	public int WriteToByteArray(byte[] data, int pos) {
		return 0;
	}

	@Override
	public int ReadFromByteArray(byte[] data, int pos) {
		int index = pos;
		nRes = NetUtility.read4Byte(data, index);
		index+=4;
		nArg1 = NetUtility.read4Byte(data, index);
		index+=4;
		nArg2 = NetUtility.read4Byte(data, index);
		index+=4;
		szDesc = NetUtility.bytesToString(data, index, 32);
		index += 32;
		// For a full message this is 44.
		return index - pos;
	}

	public void readObject(DataInput in) throws IOException {
		// DataInput.readInt takes four bytes in big-endian order.
		nRes = in.readInt();
		nArg1 = in.readInt();
		nArg2 = in.readInt();
		byte[] buff = new byte[32];
        // Blocks until all 32 bytes arrive, or throws EOFException if the stream ends first.
        in.readFully(buff);
        // Decodes with the platform default charset; trim then strips characters up to and
        // including space from both ends, which removes zero-byte padding.
        szDesc = new String(buff).trim();
	}
}
