package com.cyvelia.song.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.cyvelia.song.mobile.beberhymes.bean.ConfigBean;
import com.cyvelia.song.mobile.beberhymes.bean.TabItem;
import com.cyvelia.song.mobile.beberhymes.bean.VideoBean;
import com.cyvelia.song.mobile.beberhymes.callback.ConfigListener;
import com.cyvelia.song.mobile.beberhymes.callback.VideoListener;
import com.cyvelia.song.mobile.beberhymes.config.AppState;
import com.cyvelia.song.mobile.beberhymes.loader.ConfigLoader;
import com.cyvelia.song.mobile.beberhymes.loader.VideoListLoader;
import com.cyvelia.song.start.Backend;
import com.cyvelia.song.test.AppTestRunner;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** Starts stubs/server and reads the songs tab's videos through the app's own loaders. */
@RunWith(AppTestRunner.class)
public class BackendTest {
	@Test
	public void videoListLoaderPagesTheSongsTabFromTheServer() throws Exception {
		Backend.ensureStarted();
		String base = "http://127.0.0.1:" + Backend.PORT;
		Context ctx = RuntimeEnvironment.getApplication();

		final Object[] got = new Object[1];
		new ConfigLoader().load(ctx, new ConfigListener() {
			public void onStart() {
			}

			public void onLoaded(ConfigBean config) {
				got[0] = config;
			}
		});
		AppState.config = (ConfigBean) await(got);
		assertEquals(base + "/v/play", AppState.config.getPlayLinkUrl());
		TabItem songs = null;
		for (TabItem t : JSON.parseArray(AppState.config.getVideoPlayLists(), TabItem.class))
			if (songs == null && t.getTag().contains("儿歌"))
				songs = t;
		assertNotNull(songs);

		VideoListLoader loader = new VideoListLoader();
		VideoListener listener = new VideoListener() {
			public void onLoaded(List<VideoBean> list) {
				got[0] = list;
			}

			public void onRefreshed(List<VideoBean> list) {
			}
		};
		int[] sizes = new int[3];
		for (int p = 0; p < 3; p++) {
			got[0] = null;
			loader.load(ctx, songs.getAlbumUrl(), String.valueOf(songs.getId()), listener);
			List<?> page = (List<?>) await(got);
			sizes[p] = page.size();
			if (p == 0) {
				VideoBean first = (VideoBean) page.get(0);
				assertTrue(first.getName().length() > 0);
				assertTrue(first.getMp4Url(), first.getMp4Url().startsWith(base + "/media/v/" + first.getId()));
			}
		}
		assertEquals("30 10 0", sizes[0] + " " + sizes[1] + " " + sizes[2]);
	}

	private static Object await(Object[] box) throws InterruptedException {
		for (int i = 0; i < 300 && box[0] == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		assertNotNull("no answer from the backend stand-in", box[0]);
		return box[0];
	}
}
