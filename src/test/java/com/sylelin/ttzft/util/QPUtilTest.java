/*
 * Checks QPUtil's card table lookups, a hand's text form in an 8-byte slot, the bounds of getRand,
 * and how amounts and nicknames are shortened on a Text.
 */
package com.sylelin.ttzft.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import MireZa.NetUtility;

import com.orange.entity.text.Text;
import com.orange.opengl.font.IFont;
import com.sylelin.ttzft.res.Res;

import org.junit.Test;

public class QPUtilTest {

	@Test
	public void everyCardHasAnIndexInRangeAndAnUnknownOneNone() {
		for (byte card : Res.porkData) {
			int index = QPUtil.getPorkIndex(card);
			assertTrue(index >= QPUtil.getMinPorkIndex() && index <= QPUtil.getMaxPorkIndex());
			// getPorkIndex must invert the table: the index found leads back to the same byte.
			assertEquals(card, Res.porkData[index]);
		}
		int unknown = QPUtil.getPorkIndex((byte) 0x0E);
		// 0x0E is expected to map outside the valid index range.
		assertTrue(unknown < QPUtil.getMinPorkIndex() || unknown > QPUtil.getMaxPorkIndex());
	}

	@Test
	public void bestHandTextRoundTripsThroughItsEightByteSlot() {
		byte[] cards = { 0x01, 0x2C, 0x3D };
		byte[] slot = new byte[8];
		NetUtility.stringToBytes(QPUtil.porkToString(cards), slot, 0);
		assertEquals(0, slot[7]);
		byte[] back = new byte[3];
		assertTrue(QPUtil.stringToPork(NetUtility.bytesToString(slot, 0, 8), back));
		assertArrayEquals(cards, back);
		// Malformed text is refused: too few characters for three cards, or letters that are not
		// hex digits in the middle card's place.
		assertFalse(QPUtil.stringToPork("012C", back));
		assertFalse(QPUtil.stringToPork("01XY3D", back));
	}

	@Test
	public void getRandStaysInItsRangeAndGivesZeroForAnEmptyOne() {
		assertEquals(0, QPUtil.getRand(0));
		assertEquals(0, QPUtil.getRand(-3));
		boolean[] seen = new boolean[3];
		for (int i = 0; i < 300; i++) {
			int r = QPUtil.getRand(3);
			assertTrue(r >= 0 && r < 3);
			seen[r] = true;
		}
		// With 300 draws, the chance that one of three values never appears is about 3 ×
		// (2/3)^300, so this check does not fail by luck.
		assertTrue(seen[0] && seen[1] && seen[2]);
	}

	@Test
	public void amountsAndNicknamesAreShortenedToTheirWidth() {
		Text text = new Text(0, 0, new IFont() {
			@Override
			public void load() {
			}

			@Override
			public float getSize() {
				return 22;
			}
		}, "", null);
		String[][] cases = { { "99999", "99999" }, { "1234567", "123.4万" }, { "1200500", "120万" },
				{ "-150000", "-15万" }, { "2500000000", "25亿" } };
		for (String[] c : cases) {
			// With a width of 5, five digits pass unchanged, and larger amounts are cut, not
			// rounded: 1234567 is 123.4567万, shown as 123.4万, and 1200500 is 120.05万, shown as
			// 120万.
			QPUtil.ellipseTreasure(text, Long.parseLong(c[0]), 5);
			assertEquals(c[1], text.getText().toString());
		}
		QPUtil.ellipseNickName(text, "一二三四五六", 4);
		assertEquals("一二三四...", text.getText().toString());
		QPUtil.ellipseNickName(text, null, 4);
		assertEquals("", text.getText().toString());
	}
}
