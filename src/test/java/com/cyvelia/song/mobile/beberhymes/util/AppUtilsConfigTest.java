package com.cyvelia.song.mobile.beberhymes.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import com.cyvelia.song.mobile.beberhymes.config.AppState;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.cyvelia.song.test.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

@RunWith(AppTestRunner.class)
public class AppUtilsConfigTest {
	@Test
	public void loadConfigTakesCachedBodyElseBundledAsset() {
		Context ctx = RuntimeEnvironment.getApplication();
		CacheManager cache = CacheManager.getInstance(ctx);
		AppState.config = null;
		cache.remove("cfg");
		AppUtils.loadConfig(ctx);
		assertNotNull("bundled asset", AppState.config);
		assertNotNull(AppState.config.getVideoPlayLists());
		String assetVersion = AppState.config.getVersion();

		String body = Base64.getEncoder().encodeToString(
				"{\"data\":{\"version\":\"cached-9\"}}".getBytes(StandardCharsets.UTF_8));
		cache.put("cfg", body);
		AppUtils.loadConfig(ctx);
		assertEquals("cached-9", AppState.config.getVersion());

		cache.put("cfg", "not a config");
		AppUtils.loadConfig(ctx);
		assertEquals(assetVersion, AppState.config.getVersion());
	}
}
