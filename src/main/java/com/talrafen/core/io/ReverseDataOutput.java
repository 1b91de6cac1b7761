/*
 * Passes each write to the wrapped DataOutput, reversing the bytes of multi-byte numbers first. It
 * mirrors ReverseDataInput, so values written here read back through it unchanged. Floats and
 * doubles go through the reversed writeInt and writeLong.
 */
package com.talrafen.core.io;

import java.io.DataOutput;
import java.io.IOException;

/**
 * DataOutput that writes multi-byte values little-endian (the reverse of java.io's order), to
 * match the packet header. Bytes and byte arrays pass through unchanged. Nothing is buffered here:
 * the caller flushes the stream under it.
 */
public class ReverseDataOutput implements DataOutput {
	private final DataOutput out;

	public ReverseDataOutput(DataOutput out) {
		this.out = out;
	}

	@Override
	public void write(int b) throws IOException {
		out.write(b);
	}

	@Override
	public void write(byte[] b) throws IOException {
		out.write(b);
	}

	@Override
	public void write(byte[] b, int off, int len) throws IOException {
		out.write(b, off, len);
	}

	@Override
	public void writeBoolean(boolean v) throws IOException {
		out.writeBoolean(v);
	}

	@Override
	public void writeByte(int v) throws IOException {
		out.writeByte(v);
	}

	@Override
	public void writeShort(int v) throws IOException {
		// The cast keeps only the low 16 bits, so writeShort(0x12345) emits 45 23.
		out.writeShort(Short.reverseBytes((short) v));
	}

	@Override
	public void writeChar(int v) throws IOException {
		out.writeChar(Character.reverseBytes((char) v));
	}

	@Override
	public void writeInt(int v) throws IOException {
		out.writeInt(Integer.reverseBytes(v));
	}

	@Override
	public void writeLong(long v) throws IOException {
		out.writeLong(Long.reverseBytes(v));
	}

	@Override
	public void writeFloat(float v) throws IOException {
		writeInt(Float.floatToIntBits(v));
	}

	@Override
	public void writeDouble(double v) throws IOException {
		writeLong(Double.doubleToLongBits(v));
	}

	@Override
	public void writeBytes(String s) throws IOException {
		// writeBytes keeps only the low byte of each char, so byte order does not apply to it.
		out.writeBytes(s);
	}

	@Override
	public void writeChars(String s) throws IOException {
		// Looped here instead of delegated, because the wrapped writeChars would emit each char
		// big-endian.
		for (int i = 0; i < s.length(); i++)
			writeChar(s.charAt(i));
	}

	@Override
	public void writeUTF(String s) throws IOException {
		// The length prefix of writeUTF stays big-endian, unlike writeShort above.
		out.writeUTF(s);
	}
}
