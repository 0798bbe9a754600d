package com.cyvelia.song.http.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.cyvelia.song.comm.StorageUtils2;
import com.cyvelia.song.http.PlayUrlApi;
import com.cyvelia.song.http.db.BebeContentProvider;
import com.cyvelia.song.http.db.DownloadTraceDao;
import com.cyvelia.song.http.db.VideoviewStatDao;
import com.cyvelia.song.mobile.beberhymes.util.AppUtils;
import com.cyvelia.song.start.Backend;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.cyvelia.song.test.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

@RunWith(AppTestRunner.class)
public class VideoCacheServiceTest {

	@Test
	public void resumesDownloadIntoPrivateCacheAndRecordsIt() throws Exception {
		final byte[] video = new byte[5000];
		for (int i = 0; i < video.length; i++) {
			video[i] = (byte) i;
		}
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ex -> {
			String range = ex.getRequestHeaders().getFirst("Range");
			int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D*(\\d+)-.*", "$1"));
			ex.sendResponseHeaders(range == null ? 200 : 206, video.length - from);
			try (OutputStream os = ex.getResponseBody()) {
				os.write(video, from, video.length - from);
			}
		});
		server.start();
		try {
			Context ctx = RuntimeEnvironment.getApplication();
			Robolectric.setupContentProvider(BebeContentProvider.class, "com.cyvelia.song.http.db.dotdot.provider");
			ctx.getSharedPreferences("bebehttp_sp", Context.MODE_PRIVATE).edit().putBoolean("flag_peakhour", false).commit();
			File dir = StorageUtils2.getPrivateCacheDir();
			ShadowStatFs.registerStats(dir, 100000, 100000, 100000);
			try (FileOutputStream partial = new FileOutputStream(new File(dir, "77.tmp"))) {
				partial.write(video, 0, 1000);
			}

			VideoCacheService service = Robolectric.buildService(VideoCacheService.class).create().get();
			Intent intent = new Intent(ctx, VideoCacheService.class);
			intent.putExtra("vid", "77");
			intent.putExtra("link", "http://127.0.0.1:" + server.getAddress().getPort() + "/v/77.mp4");
			service.onHandleIntent(intent);

			File cached = StorageUtils2.findCachedFile("77");
			assertNotNull(cached);
			assertArrayEquals(video, Files.readAllBytes(cached.toPath()));
			assertFalse(new File(dir, "77.tmp").exists());
			assertEquals("Y", new DownloadTraceDao(ctx).queryDownloadTrace("77").getStatus());
			assertEquals(5000, new DownloadTraceDao(ctx).queryDownloadTrace("77").getFilesize());
			assertNotNull(new VideoviewStatDao(ctx).queryVideoviewStat("77"));
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void cacheablePlayIsCachedAndTheNextPlayTakesTheFile() throws Exception {
		Backend.ensureStarted();
		Context ctx = RuntimeEnvironment.getApplication();
		AppUtils.loadConfig(ctx);
		Robolectric.setupContentProvider(BebeContentProvider.class, "com.cyvelia.song.http.db.dotdot.provider");
		ctx.getSharedPreferences("bebehttp_sp", Context.MODE_PRIVATE).edit().putBoolean("flag_peakhour", false).commit();
		ShadowStatFs.registerStats("/", 4194304, 2621440, 2621440);
		PlayUrlApi.setCacheEnabled(true);
		assertTrue(new PlayUrlApi(ctx).getPlayUrls("1532551").get("playurl").startsWith("http"));
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		Robolectric.buildService(VideoCacheService.class, started).create().get().onHandleIntent(started);

		assertEquals("Y", new DownloadTraceDao(ctx).queryDownloadTrace("1532551").getStatus());
		assertEquals("file://" + StorageUtils2.findCachedFile("1532551").getPath(), new PlayUrlApi(ctx).getPlayUrls("1532551").get("playurl"));
		assertEquals(2, new VideoviewStatDao(ctx).queryVideoviewStat("1532551").getViewcnt());
	}
}
