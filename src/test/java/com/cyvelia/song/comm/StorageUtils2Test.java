package com.cyvelia.song.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StorageUtils2Test {
	@Test
	public void hexTokenCarriesMarkerTimeAndLow24BitsOfId() {
		long before = System.currentTimeMillis() / 1000;
		String token = StorageUtils2.buildHexToken(0x12345678);
		assertEquals(18, token.length());
		assertEquals("01", token.substring(0, 2));
		assertTrue(Long.parseLong(token.substring(2, 10), 16) >= before);
		assertEquals("ff", token.substring(10, 12));
		assertEquals(0x345678, Integer.parseInt(token.substring(12), 16));
	}
}
