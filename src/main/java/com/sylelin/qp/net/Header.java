/*
 * Fixed eight-byte packet header made of four shorts: marker, length, main command and
 * sub-command. writeObject and readObject move them in that order as big-endian values through
 * DataOutput and DataInput, and getSize returns the matching 8 bytes.
 */
package com.sylelin.qp.net;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class Header {
	/** 固定的包头 0xaa33 */
	private short head = (short) 0xaa33;
	/** 长度 包含包头和包数据； */
	private short mLength;
	/** 主命令 */
	private short mMainCmd;
	/** 子命令 */
	private short mSubCmd;

	public short getmLength() {
		return mLength;
	}

	public void setmLength(short mLength) {
		this.mLength = mLength;
	}

	public short getmMainCmd() {
		return mMainCmd;
	}

	public void setmMainCmd(short mMainCmd) {
		this.mMainCmd = mMainCmd;
	}

	public short getmSubCmd() {
		return mSubCmd;
	}

	public void setmSubCmd(short mSubCmd) {
		this.mSubCmd = mSubCmd;
	}

	public short getHead() {
		return head;
	}

	public void setHead(short head) {
		this.head = head;
	}

	public void writeObject(DataOutput out) throws IOException {
		out.writeShort(head);
		out.writeShort(mLength);
		out.writeShort(mMainCmd);
		out.writeShort(mSubCmd);
	}

	public void readObject(DataInput in) throws IOException {
		// Overwrites the marker with whatever arrives; the value read is not compared with the
		// default.
		head = in.readShort();
		mLength = in.readShort();
		mMainCmd = in.readShort();
		mSubCmd = in.readShort();
	}

	@Override
	public String toString() {
		return "ywqplft.Header{" + "head=" + head + ", length=" + mLength
				+ ", maincmd=" + mMainCmd + ", subcmd=" + mSubCmd + '}';
	}

	public static int getSize() {
		return 8;
	}
}
