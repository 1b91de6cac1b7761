/*
 * Passes every read to the wrapped DataInput and then reverses the bytes of the value it returns,
 * so each call reads exactly as many bytes as the plain call would. Floats and doubles are built
 * on the reversed readInt and readLong. Nothing is buffered or read ahead here.
 */
package com.talrafen.core.io;

import java.io.DataInput;
import java.io.IOException;

/**
 * DataInput that reads multi-byte values little-endian (the reverse of java.io's order), to match
 * the packet header. Bytes and byte arrays pass through unchanged.
 */
public class ReverseDataInput implements DataInput {
	private final DataInput in;

	public ReverseDataInput(DataInput in) {
		this.in = in;
	}

	@Override
	public void readFully(byte[] b) throws IOException {
		in.readFully(b);
	}

	@Override
	public void readFully(byte[] b, int off, int len) throws IOException {
		in.readFully(b, off, len);
	}

	@Override
	public int skipBytes(int n) throws IOException {
		return in.skipBytes(n);
	}

	@Override
	public boolean readBoolean() throws IOException {
		return in.readBoolean();
	}

	@Override
	public byte readByte() throws IOException {
		return in.readByte();
	}

	@Override
	public int readUnsignedByte() throws IOException {
		return in.readUnsignedByte();
	}

	@Override
	public short readShort() throws IOException {
		// Bytes 34 12 on the stream read as 0x1234.
		return Short.reverseBytes(in.readShort());
	}

	@Override
	public int readUnsignedShort() throws IOException {
		// Masking after the swap gives the unsigned value, so bytes FF FF read as 65535.
		return readShort() & 0xffff;
	}

	@Override
	public char readChar() throws IOException {
		return Character.reverseBytes(in.readChar());
	}

	@Override
	public int readInt() throws IOException {
		return Integer.reverseBytes(in.readInt());
	}

	@Override
	public long readLong() throws IOException {
		return Long.reverseBytes(in.readLong());
	}

	@Override
	public float readFloat() throws IOException {
		// Built on readInt so that the float's bits are reversed too.
		return Float.intBitsToFloat(readInt());
	}

	@Override
	public double readDouble() throws IOException {
		return Double.longBitsToDouble(readLong());
	}

	@Override
	public String readLine() throws IOException {
		return in.readLine();
	}

	@Override
	public String readUTF() throws IOException {
		// readUTF keeps java.io's big-endian two-byte length prefix.
		return in.readUTF();
	}
}
