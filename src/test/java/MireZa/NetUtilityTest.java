/*
 * Checks that a message struct written through NetUtility reads back intact, including a string
 * that fills its whole slot, a null string and a negative number. It also checks that a two-byte
 * GBK character cut in half is dropped.
 */
package MireZa;

import static org.junit.Assert.assertEquals;

import com.sylelin.ttzft.struct.QP_CM_MSG_INFO_S;

import org.junit.Test;

/** 结构体经NetUtility写出再读回: 定长GBK字符串槽、小端有符号整数 */
public class NetUtilityTest {

	@Test
	public void structRoundTripKeepsSlotsSignsAndByteOrder() throws Exception {
		QP_CM_MSG_INFO_S out = new QP_CM_MSG_INFO_S();
		out.setSzUID("0123456789ABCDEF"); // 正好占满16字节的槽
		out.setSzNickName("玩家甲"); // 中文, 紧跟在占满的槽后面
		out.setSzTitle(null); // null写成空槽
		out.setSzContent("你好，朋友");
		out.setDwGrowNum(-5);
		// 176 bytes is the struct's full size, and both the write call and the read call must
		// report it.
		byte[] data = new byte[176];
		assertEquals(176, out.WriteToByteArray(data, 0));
		// dwGrowNum在156处, 小端
		assertEquals((byte) 0xFB, data[156]);
		// Bytes 156 to 159 hold -5 as FB FF FF FF, low byte first, so the top byte is FF.
		assertEquals((byte) 0xFF, data[159]);

		QP_CM_MSG_INFO_S in = new QP_CM_MSG_INFO_S();
		assertEquals(176, in.ReadFromByteArray(data, 0));
		assertEquals("0123456789ABCDEF", in.getSzUID());
		assertEquals("玩家甲", in.getSzNickName());
		assertEquals("", in.getSzTitle());
		assertEquals("你好，朋友", in.getSzContent());
		assertEquals(-5L, in.getDwGrowNum());
	}

	@Test
	public void cutInsideTwoByteCharacterDropsIt() throws Exception {
		byte[] gbk = "一二三".getBytes("GBK");
		// The six GBK bytes of three characters, cut at five, end inside the third character, and
		// its lone lead byte is discarded.
		assertEquals("一二", NetUtility.bytesToString(gbk, 0, 5));
	}
}
