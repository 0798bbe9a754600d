package com.cyvelia.song.mobile.beberhymes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.bebeframework.base.BaseApplication;
import com.alibaba.fastjson.JSON;
import com.cyvelia.song.mobile.beberhymes.bean.TabItem;
import com.cyvelia.song.mobile.beberhymes.bean.VideoBean;
import com.cyvelia.song.mobile.beberhymes.config.AppState;
import com.cyvelia.song.mobile.beberhymes.download.CollectDao;
import com.cyvelia.song.mobile.beberhymes.download.PlayRecordStore;
import com.cyvelia.song.mobile.beberhymes.enumeration.PlayMode;
import com.cyvelia.song.mobile.beberhymes.service.MediaPlayer;
import com.cyvelia.song.mobile.beberhymes.util.AppUtils;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cyvelia.song.start.Backend;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.cyvelia.song.test.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWebView;

/** A video row of an album opens the player its type asks for; the players, and the rest reminder. */
@RunWith(AppTestRunner.class)
public class VideoPlayerTest {
	static final String B = "http://127.0.0.1:" + Backend.PORT;

	@Before
	public void setUp() throws Exception {
		Backend.ensureStarted();
		AppUtils.loadConfig(RuntimeEnvironment.getApplication());
		prefs().edit().putBoolean("is_3g_on", true).commit();
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		MediaPlayer.playMode = PlayMode.LOOPMODE;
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

	/** Taps video row n of album 111 (rows 0-2 own mp4, 3 Youku, 4 a web page) and returns the player's intent. */
	static Intent tapRow(int n) throws Exception {
		String albumUrl = JSON.parseArray(AppState.config.getVideoPlayLists(), TabItem.class).get(0).getAlbumUrl();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class)
				.putExtra("albumName", "经典儿歌").putExtra("playlist", "111").putExtra("albumUrl", albumUrl);
		VideoDetailActivity detail = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
		ListView list = ((PullToRefreshListView) detail.findViewById(R.id.album_detail_content)).getRefreshableView();
		await(() -> list.getCount() > 5);
		int position = n + list.getHeaderViewsCount();
		list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getItemIdAtPosition(position));
		return shadowOf(detail).getNextStartedActivity();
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
	public void baiduPlayerPlaysTheListAndActsOnIt() throws Exception {
		Intent intent = tapRow(1);
		assertEquals(BaiduVideoViewActivity.class.getName(), intent.getComponent().getClassName());
		BaiduVideoViewActivity activity = Robolectric.buildActivity(BaiduVideoViewActivity.class, intent).setup().get();
		await(() -> activity.videoView.isPlaying());
		assertEquals(B + "/media/v/1005552.mp4", activity.currentUrl);
		assertEquals(60, activity.videoView.getDuration());
		assertTrue(recorded(1005552));
		activity.findViewById(R.id.next_btn).performClick();
		await(() -> activity.currentIndex == 2 && activity.videoView.isPlaying());
		assertEquals(B + "/media/v/1005553.mp4", activity.currentUrl);
		activity.findViewById(R.id.prev_btn).performClick();
		await(() -> activity.currentIndex == 1 && activity.videoView.isPlaying());
		// the video plays to its end: loop mode goes on to the next one; single mode repeats it
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		await(() -> activity.currentIndex == 2 && activity.videoView.isPlaying());
		activity.findViewById(R.id.loop_btn).performClick();
		assertEquals(PlayMode.SINGLEMODE, MediaPlayer.playMode);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		await(() -> activity.videoView.isPlaying());
		assertEquals(2, activity.currentIndex);
		activity.findViewById(R.id.player_collect).performClick();
		assertTrue(CollectDao.getInstance(activity).isVideoCollected(activity.videoList.get(2)));
		activity.findViewById(R.id.player_download).performClick();
		await(() -> AppState.downloadTasks.containsKey(1005553));
		assertTrue(AppState.downloadTasks.containsKey(1005553));
		// started with no playlist (OpenAppReceiver): it closes instead of crashing
		assertTrue(Robolectric.buildActivity(BaiduVideoViewActivity.class).setup().get().isFinishing());
	}

	@Test
	public void restReminderPausesAndOpensAlarmDialog() throws Exception {
		prefs().edit().putInt("rest_interval_index", 1).commit();
		BaiduVideoViewActivity activity = Robolectric.buildActivity(BaiduVideoViewActivity.class, tapRow(0)).setup().get();
		assertEquals(10, activity.restIntervalMinutes);
		await(() -> activity.videoView.isPlaying());
		// the count of played seconds is near the 10 minutes
		AppState.lastUpdateTime = 10 * 60 - 3;
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals(AlarmDialog.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		await(() -> !activity.videoView.isPlaying());
		assertFalse(activity.videoView.isPlaying());
		AlarmDialog dialog = Robolectric.buildActivity(AlarmDialog.class).setup().get();
		assertTrue(((TextView) dialog.findViewById(R.id.alarm_text)).getText().toString().contains("10"));
		dialog.findViewById(R.id.overrest).performClick();
		assertTrue(dialog.isFinishing());
	}

	@Test
	public void youkuPlayerPlaysThePlayKey() throws Exception {
		Intent intent = tapRow(3);
		assertEquals(YoukuPlayerActivity.class.getName(), intent.getComponent().getClassName());
		YoukuPlayerActivity activity = Robolectric.buildActivity(YoukuPlayerActivity.class, intent).setup().get();
		assertEquals("X1005554", activity.player.videoId);
		assertTrue(recorded(1005554));
	}

	@Test
	public void webPlayerLoadsThePageAndInjectsTheAdScript() throws Exception {
		Intent intent = tapRow(4);
		assertEquals(WebVideoViewActivity.class.getName(), intent.getComponent().getClassName());
		WebVideoViewActivity activity = Robolectric.buildActivity(WebVideoViewActivity.class, intent).setup().get();
		ShadowWebView web = shadowOf(activity.webView);
		assertEquals(B + "/v/page?id=1005555", web.getLastLoadedUrl());
		assertTrue(recorded(1005555));
		web.getWebViewClient().onPageFinished(activity.webView, web.getLastLoadedUrl());
		await(() -> "javascript:xxx()".equals(web.getLastLoadedUrl()));
		assertEquals("javascript:xxx()", web.getLastLoadedUrl());
	}
}
