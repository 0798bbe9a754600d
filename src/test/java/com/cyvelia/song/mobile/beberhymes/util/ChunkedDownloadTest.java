package com.cyvelia.song.mobile.beberhymes.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.cyvelia.song.mobile.beberhymes.bean.VideoBean;
import com.cyvelia.song.mobile.beberhymes.config.AppState;
import com.cyvelia.song.mobile.beberhymes.download.DownloadStore;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.cyvelia.song.test.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A two-chunk download paused part way, then resumed by a new task after a "restart", against a Range server. */
@RunWith(AppTestRunner.class)
public class ChunkedDownloadTest {
	static final byte[] BODY = new byte[64 * 1024];
	final List<String> ranges = new CopyOnWriteArrayList<>();
	HttpServer server;

	@Before
	public void setUp() throws Exception {
		java.lang.reflect.Field f = DownloadStore.class.getDeclaredField("instance");
		f.setAccessible(true);
		f.set(null, null);
		for (int i = 0; i < BODY.length; i++)
			BODY[i] = (byte) (i * 31 + i / 256);
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/f.mp4", x -> {
			String r = x.getRequestHeaders().getFirst("Range");
			int from = 0, to = BODY.length - 1;
			if (r != null) {
				ranges.add(r);
				String[] p = r.substring(6).split("-");
				from = Integer.parseInt(p[0]);
				to = Integer.parseInt(p[1]);
			}
			x.sendResponseHeaders(r == null ? 200 : 206, to - from + 1);
			try (OutputStream out = x.getResponseBody()) {
				out.write(BODY, from, to - from + 1);
			} catch (Exception ignored) {
			}
		});
		server.start();
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	static void await(BooleanSupplier done) throws Exception {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(25);
		}
	}

	static class Listener implements TaskListener {
		volatile boolean pauseEarly, completed;
		volatile int lastProgress = -1;

		public void onStart() {
		}

		public void onProgress(String url, int threadId, int fileSize, int startPos, int progress, Object bean) {
			lastProgress = progress;
			if (pauseEarly && progress >= 8192)
				AppState.downloaders.get(((VideoBean) bean).getId()).pause();
		}

		public void onCancel() {
		}

		public void onComplete() {
			completed = true;
		}
	}

	@Test
	public void pausedDownloadResumesFromStoredOffsets() throws Exception {
		Context ctx = RuntimeEnvironment.getApplication();
		SharedPreferences sp = ctx.getSharedPreferences("dl", Context.MODE_PRIVATE);
		VideoBean video = new VideoBean();
		video.setId(987001);
		video.setName("chunked");
		video.setMp4Url("http://127.0.0.1:" + server.getAddress().getPort() + "/f.mp4");
		DownloadStore store = DownloadStore.getInstance(ctx);

		Listener first = new Listener();
		first.pauseEarly = true;
		new DownloadTask(ctx, first, video, sp).execute();
		await(() -> AppState.downloaders.containsKey(video.getId()) && AppState.downloaders.get(video.getId()).isPaused());
		Thread.sleep(300);
		assertTrue(AppState.downloaders.get(video.getId()).isPaused());
		assertTrue(!store.isNotDownloaded(video.getId()));
		assertEquals(List.of("bytes=0-32767"), ranges);

		// a new process: the maps are empty, the stored chunk state remains
		AppState.downloaders.clear();
		AppState.downloadTasks.clear();
		Listener second = new Listener();
		new DownloadTask(ctx, second, video, sp).execute();
		await(() -> second.completed);

		assertTrue(second.completed);
		assertEquals(3, ranges.size());
		assertTrue(ranges.get(1), ranges.get(1).matches("bytes=(8192|[1-9][0-9]{4})-32767") && !ranges.get(1).equals("bytes=32768-32767"));
		assertEquals("bytes=32768-65535", ranges.get(2));
		File file = new File(AppState.getStoragePath(false, ctx) + "chunked.mp4");
		assertArrayEquals(BODY, Files.readAllBytes(file.toPath()));
		assertTrue(store.hasVideoResult(video));
		assertEquals(BODY.length, store.getVideoResults().get(0).getTotalSize());
		assertTrue(store.isNotDownloaded(video.getId()));
		assertTrue(!AppState.downloaders.containsKey(video.getId()));
	}

	@Test
	public void pausedDownloaderResumesWhereItStopped() throws Exception {
		Context ctx = RuntimeEnvironment.getApplication();
		VideoBean video = new VideoBean();
		video.setId(987002);
		video.setName("inplace");
		video.setMp4Url("http://127.0.0.1:" + server.getAddress().getPort() + "/f.mp4");
		Listener l = new Listener();
		l.pauseEarly = true;
		new DownloadTask(ctx, l, video, ctx.getSharedPreferences("dl", Context.MODE_PRIVATE)).execute();
		await(() -> AppState.downloaders.containsKey(video.getId()) && AppState.downloaders.get(video.getId()).isPaused());
		Thread.sleep(300);
		l.pauseEarly = false;
		AppState.downloaders.get(video.getId()).download();
		await(() -> l.completed);

		assertTrue(ranges.get(1), ranges.get(1).matches("bytes=(8192|[1-9][0-9]{4})-32767"));
		assertArrayEquals(BODY, Files.readAllBytes(new File(AppState.getStoragePath(false, ctx) + "inplace.mp4").toPath()));
	}
}
