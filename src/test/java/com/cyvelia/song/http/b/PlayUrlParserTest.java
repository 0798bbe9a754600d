package com.cyvelia.song.http.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.cyvelia.song.http.bean.PlayURL;
import com.cyvelia.song.http.exception.DataIsErrException;
import com.cyvelia.song.http.exception.DataIsNullException;
import com.cyvelia.song.http.exception.ParseException;
import com.cyvelia.song.test.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The play-link answer: its link and cache flags, and each way a bad answer is told apart. */
@RunWith(AppTestRunner.class)
public class PlayUrlParserTest {
	@Test
	public void linkAndFlagsOfAGoodAnswerAndTheErrorOfEachBadOne() throws Exception {
		PlayURL url = (PlayURL) new PlayUrlParser().parse("{\"errorCode\":0,\"data\":{\"link\":\"http://127.0.0.1/v.mp4\",\"cacheable\":true,\"expire\":60}}");
		assertEquals("http://127.0.0.1/v.mp4", url.getPlayUrl());
		assertTrue(url.isCacheable());
		assertEquals(60000L, url.getExpire());
		assertFalse(url.isM3u8());

		assertNull(((PlayURL) new PlayUrlParser().parse("{\"errorCode\":3,\"data\":{\"link\":\"x\"}}")).getPlayUrl());
		assertNull(((PlayURL) new PlayUrlParser().parse("{\"errorCode\":0,\"data\":{}}")).getPlayUrl());
		expect(DataIsNullException.class, "");
		expect(DataIsErrException.class, "bm90IGpzb24=");
		expect(ParseException.class, "{\"data\":{\"link\":\"x\"}}");
	}

	private static void expect(Class<? extends Exception> type, String body) {
		try {
			new PlayUrlParser().parse(body);
			fail("no " + type.getSimpleName() + " for " + body);
		} catch (Exception e) {
			assertEquals(type, e.getClass());
		}
	}
}
