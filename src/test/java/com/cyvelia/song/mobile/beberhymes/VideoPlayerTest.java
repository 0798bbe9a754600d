package com.cyvelia.song.mobile.beberhymes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.bebeframework.base.BaseApplication;
import com.cyvelia.song.mobile.bebeframework.enums.PlayerStatus;
import com.cyvelia.song.mobile.beberhymes.bean.VideoBean;
import com.cyvelia.song.mobile.beberhymes.config.AppState;
import com.cyvelia.song.mobile.beberhymes.download.CollectDao;
import com.cyvelia.song.mobile.beberhymes.download.PlayRecordStore;
import com.cyvelia.song.mobile.beberhymes.util.AppUtils;
import com.cyvelia.song.start.Backend;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.cyvelia.song.test.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.ShadowWebView;

/** The three players, opened with a playlist of backend videos, and the rest reminder. */
@RunWith(AppTestRunner.class)
public class VideoPlayerTest {
	static final String B = "http://127.0.0.1:" + Backend.PORT;

	@Before
	public void setUp() throws Exception {
		Backend.ensureStarted();
		AppUtils.loadConfig(RuntimeEnvironment.getApplication());
		prefs().edit().putBoolean("is_3g_on", true).commit();
	}

	static android.content.SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences(BaseApplication.packageName, Context.MODE_PRIVATE);
	}

	static void await(BooleanSupplier done) throws Exception {
		for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(30);
		}
	}

	static Intent playlist(Class<?> player, String resType, String... urls) {
		ArrayList<VideoBean> list = new ArrayList<VideoBean>();
		for (int i = 0; i < urls.length; i++) {
			VideoBean v = new VideoBean();
			v.setId(1000001 + i);
			v.setName("视频" + i);
			v.setResType(resType);
			v.setPlayKey("X" + (1000001 + i));
			v.setMp4Url(urls[i]);
			list.add(v);
		}
		return new Intent(RuntimeEnvironment.getApplication(), player).putExtra("playlist", list).putExtra("playpoint", 0);
	}

	static boolean recorded(int id) {
		for (VideoBean v : PlayRecordStore.getInstance(RuntimeEnvironment.getApplication()).getVideoRecords()) {
			if (v.getId() == id) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void baiduPlayerPlaysRecordsGoesOnAndCollects() throws Exception {
		Intent intent = playlist(BaiduVideoViewActivity.class, "dotdot.mp4", B + "/media/v/1000001.mp4", B + "/media/v/1000002.mp4");
		BaiduVideoViewActivity activity = Robolectric.buildActivity(BaiduVideoViewActivity.class, intent).setup().get();
		ShadowVideoView video = shadowOf(activity.videoView);
		await(() -> activity.playerStatus == PlayerStatus.PLAYER_PREPARING);
		assertEquals(B + "/media/v/1000001.mp4", video.getVideoPath());
		assertTrue(recorded(1000001));
		// the first video ends: loop mode goes on to the next one
		video.getOnCompletionListener().onCompletion(null);
		await(() -> (B + "/media/v/1000002.mp4").equals(video.getVideoPath()));
		assertEquals(1, activity.currentIndex);
		video.getOnPreparedListener().onPrepared(null);
		assertTrue(recorded(1000002));
		activity.findViewById(R.id.player_collect).performClick();
		assertTrue(CollectDao.getInstance(activity).isVideoCollected(activity.videoList.get(1)));
		// started with no playlist (OpenAppReceiver): it closes instead of crashing
		assertTrue(Robolectric.buildActivity(BaiduVideoViewActivity.class).setup().get().isFinishing());
	}

	@Test
	public void restReminderPausesAndOpensAlarmDialog() throws Exception {
		prefs().edit().putInt("rest_interval_index", 1).commit();
		Intent intent = playlist(BaiduVideoViewActivity.class, "dotdot.mp4", B + "/media/v/1000001.mp4");
		BaiduVideoViewActivity activity = Robolectric.buildActivity(BaiduVideoViewActivity.class, intent).setup().get();
		assertEquals(10, activity.restIntervalMinutes);
		AppState.lastUpdateTime = 10 * 60;
		activity.progressBar.setMax(100);
		activity.progressBar.setProgress(5);
		assertEquals(AlarmDialog.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		AlarmDialog dialog = Robolectric.buildActivity(AlarmDialog.class).setup().get();
		assertTrue(((TextView) dialog.findViewById(R.id.alarm_text)).getText().toString().contains("10"));
		dialog.findViewById(R.id.overrest).performClick();
		assertTrue(dialog.isFinishing());
	}

	@Test
	public void youkuPlayerPlaysThePlayKey() throws Exception {
		Intent intent = playlist(YoukuPlayerActivity.class, "youku", B + "/share");
		YoukuPlayerActivity activity = Robolectric.buildActivity(YoukuPlayerActivity.class, intent).setup().get();
		assertEquals("X1000001", activity.player.videoId);
		assertTrue(recorded(1000001));
		activity.findViewById(R.id.gaoqing).performClick();
	}

	@Test
	public void webPlayerLoadsThePageAndInjectsTheAdScript() throws Exception {
		Intent intent = playlist(WebVideoViewActivity.class, "web", B + "/share");
		WebVideoViewActivity activity = Robolectric.buildActivity(WebVideoViewActivity.class, intent).setup().get();
		ShadowWebView web = shadowOf(activity.webView);
		assertEquals(B + "/share", web.getLastLoadedUrl());
		assertTrue(recorded(1000001));
		web.getWebViewClient().onPageFinished(activity.webView, B + "/share");
		await(() -> "javascript:xxx()".equals(web.getLastLoadedUrl()));
		assertEquals("javascript:xxx()", web.getLastLoadedUrl());
	}
}
