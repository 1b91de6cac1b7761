/*
 * Writes a GetPwdRequest packet to memory and checks its bytes. Then feeds hand-built bytes to a
 * GetPwdResponse and checks each field read back, both through the Reverse wrappers over the
 * java.io data streams.
 */
package com.talrafen.core.io;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import MireZa.QPCipher;

import com.sylelin.ttzft.net.request.GetPwdRequest;
import com.sylelin.ttzft.net.response.GetPwdResponse;
import com.sylelin.ttzft.struct.QP_CM_PLAYER_REG_ATTR_S;
import com.sylelin.ttzft.struct.QP_CM_RES_ATTR_S;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Arrays;

/** 同步请求/应答的读写: 包头和整数为小端, 字节数组原样通过 */
public class ReverseStreamTest {

	@Test
	public void requestIsWrittenInThePacketLayout() throws Exception {
		QP_CM_PLAYER_REG_ATTR_S attr = new QP_CM_PLAYER_REG_ATTR_S();
		attr.setmStrAccount("abc");
		GetPwdRequest request = new GetPwdRequest();
		request.setQp_cm_player_reg_attr_s(attr);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		request.writeObject(new ReverseDataOutput(new DataOutputStream(bytes)));
		byte[] data = bytes.toByteArray();

		// The length 148 is stored low byte first and equals the whole packet's size, as
		// getPackSize confirms.
		assertArrayEquals(new byte[] { 0x33, (byte) 0xAA, (byte) 148, 0, 0x10, 0x22, 0x11, 0x22 },
				Arrays.copyOf(data, 8));
		assertEquals(QPCipher.PACK_HEAD_FLAG, QPCipher.getPackHead(data, 0));
		assertEquals(data.length, QPCipher.getPackSize(data, 0));
		// The account follows the 8-byte header as GBK text ended by a zero byte.
		assertArrayEquals("abc\0".getBytes("GBK"), Arrays.copyOfRange(data, 8, 12));
	}

	@Test
	public void responseIsReadFromThePacketLayout() throws Exception {
		// 52 bytes in all, matching the length field; the bytes after the 16 body bytes stay zero.
		byte[] data = new byte[8 + 44];
		byte[] head = { 0x33, (byte) 0xAA, 52, 0, 0x10, 0x22, 0x11, 0x22 };
		byte[] body = { 0x04, 0x10, 0, 0, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, 0x02, 0x01, 0, 0,
				'p', 'w', 'd', '1' };
		System.arraycopy(head, 0, data, 0, 8);
		System.arraycopy(body, 0, data, 8, body.length);
		GetPwdResponse response = new GetPwdResponse();
		response.readObject(new ReverseDataInput(new DataInputStream(new ByteArrayInputStream(data))));

		// Bytes 0x33,0xAA give 0xAA33, 0x10,0x22 give 8720 and 0x11,0x22 give 8721.
		assertEquals((short) 0xAA33, response.getHead());
		assertEquals(52, response.getmLength());
		assertEquals(8720, response.getmMainCmd());
		assertEquals(8721, response.getmSubCmd());
		QP_CM_RES_ATTR_S res = response.getQp_cm_res_attr_s();
		// 04 10 00 00 reads as 4100 and four 0xFF bytes as -1; the trailing zeros are not part of
		// "pwd1".
		assertEquals(4100, res.getnRes());
		assertEquals(-1, res.getnArg1());
		assertEquals(0x0102, res.getnArg2());
		assertEquals("pwd1", res.getSzDesc());
	}
}
