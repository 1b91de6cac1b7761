/*
 * Reads and writes little-endian integers and zero-padded GBK string slots inside a byte array at
 * a caller-given offset. Each write has a matching read: write4byte keeps a long's low 32 bits,
 * which read4Byte returns as a signed int, and read2Byte sign-extends through short. Strings are
 * written with no terminator and read back up to the first zero or the slot length.
 */
package MireZa;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;

/**
 * 结构体读写工具: 小端整数, 定长GBK字符串(以0补齐)
 */
public class NetUtility {
	private static final Charset GBK = Charset.forName("GBK");

	public static int read4Byte(byte[] data, int pos) {
		return (data[pos] & 0xff) | (data[pos + 1] & 0xff) << 8 | (data[pos + 2] & 0xff) << 16 | data[pos + 3] << 24;
	}

	public static int read2Byte(byte[] data, int pos) {
		// The cast to short sign-extends, so bytes FF FF come back as -1, not 65535.
		return (short) ((data[pos] & 0xff) | (data[pos + 1] & 0xff) << 8);
	}

	public static void write4byte(byte[] data, long value, int pos) {
		data[pos] = (byte) value;
		data[pos + 1] = (byte) (value >> 8);
		data[pos + 2] = (byte) (value >> 16);
		data[pos + 3] = (byte) (value >> 24);
	}

	public static void write2byte(byte[] data, int value, int pos) {
		data[pos] = (byte) value;
		data[pos + 1] = (byte) (value >> 8);
	}

	/** 写入字符串的GBK字节, 不写结束符; null当作空串 */
	public static void stringToBytes(String s, byte[] data, int pos) {
		if (s == null)
			return;
		byte[] b = s.getBytes(GBK);
		// A string that fills its slot leaves no zero after it, so the reader ends at the slot
		// length, as with a 16-character UID in a 16-byte slot.
		System.arraycopy(b, 0, data, pos, Math.min(b.length, data.length - pos));
	}

	/** 读取最多len字节, 遇0结束; 截断的半个汉字被丢弃 */
	public static String bytesToString(byte[] data, int pos, int len) {
		int end = pos;
		int max = Math.min(pos + len, data.length);
		while (end < max && data[end] != 0)
			end++;
		CharsetDecoder decoder = GBK.newDecoder().onMalformedInput(CodingErrorAction.IGNORE)
				.onUnmappableCharacter(CodingErrorAction.IGNORE);
		// Each GBK byte decodes to at most one char, so a buffer of the byte count is always large
		// enough.
		CharBuffer chars = CharBuffer.allocate(end - pos);
		// With end of input set, a lone trailing lead byte counts as malformed, and IGNORE drops
		// it instead of failing.
		decoder.decode(ByteBuffer.wrap(data, pos, end - pos), chars, true);
		decoder.flush(chars);
		return chars.flip().toString();
	}
}
