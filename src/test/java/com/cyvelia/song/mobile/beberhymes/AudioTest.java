package com.cyvelia.song.mobile.beberhymes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.telephony.TelephonyManager;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.bebeframework.base.BaseApplication;
import com.cyvelia.song.mobile.beberhymes.bean.AudioBean;
import com.cyvelia.song.mobile.beberhymes.bean.TabItem;
import com.cyvelia.song.mobile.beberhymes.bean.TrackBean;
import com.cyvelia.song.mobile.beberhymes.config.AppState;
import com.cyvelia.song.mobile.beberhymes.download.CollectDao;
import com.cyvelia.song.mobile.beberhymes.download.DownloadStore;
import com.cyvelia.song.mobile.beberhymes.download.PlayRecordStore;
import com.cyvelia.song.mobile.beberhymes.download.PlaylistStore;
import com.cyvelia.song.mobile.beberhymes.enumeration.PlayMode;
import com.cyvelia.song.mobile.beberhymes.service.MediaPlayer;
import com.cyvelia.song.mobile.beberhymes.util.AppUtils;
import com.cyvelia.song.mobile.beberhymes.util.MusicPlayer;
import com.cyvelia.song.start.Backend;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.cyvelia.song.test.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTelephonyManager;

/** The album's track list against the backend stand-in, the player service's commands, a phone call, the play-mode button. */
@RunWith(AppTestRunner.class)
public class AudioTest {
	Application app;
	Messenger service;
	ServiceController<MediaPlayer> player;

	@Before
	public void setUp() throws Exception {
		for (Class<?> c : new Class<?>[] { PlaylistStore.class, DownloadStore.class, PlayRecordStore.class, CollectDao.class, MusicPlayer.class }) {
			java.lang.reflect.Field f = c.getDeclaredField("instance");
			f.setAccessible(true);
			f.set(null, null);
		}
		app = RuntimeEnvironment.getApplication();
		app.getSharedPreferences(BaseApplication.packageName, Context.MODE_PRIVATE).edit().putBoolean("is_3g_on", true).commit();
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		MediaPlayer.playIndex = 0;
		MediaPlayer.playMode = PlayMode.LOOPMODE;
		player = Robolectric.buildService(MediaPlayer.class).create();
		IBinder binder = player.get().onBind(new Intent());
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MediaPlayer.class), binder);
		service = new Messenger(binder);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String current() {
		return ((TrackBean) MediaPlayer.getCurrentMedia()).getTitle();
	}

	void send(int what, int arg2) throws Exception {
		service.send(Message.obtain(null, what, 0, arg2));
		idle();
	}

	@Test
	public void albumListsServedTracksAndTapPlaysTappedOne() throws Exception {
		Backend.ensureStarted();
		AppUtils.loadConfig(app);
		TabItem tab = JSON.parseArray(AppState.config.getAudioPlayLists(), TabItem.class).get(0);
		AudioBean album = JSON.parseArray(JSON.parseObject(get(String.format(tab.getCategoryUrl(), tab.getCategory(), 1, 15, tab.getTag()))).getString("list"), AudioBean.class).get(0);
		List<TrackBean> served = JSON.parseArray(JSON.parseObject(get(String.format(tab.getAlbumUrl(), String.valueOf(album.id), 1, 15))).getJSONObject("tracks").getString("list"), TrackBean.class);
		Intent intent = new Intent(app, AudioDetailActivity.class).putExtra("list_item", album).putExtra("album_url", tab.getAlbumUrl());
		AudioDetailActivity activity = Robolectric.buildActivity(AudioDetailActivity.class, intent).setup().get();
		for (int i = 0; i < 150 && activity.tracks.isEmpty(); i++) {
			Thread.sleep(30);
			idle();
		}
		assertEquals(served.size(), activity.tracks.size());
		for (int i = 0; i < served.size(); i++) {
			assertEquals(served.get(i).getTitle(), activity.tracks.get(i).getTitle());
		}
		ListView list = ((PullToRefreshListView) activity.findViewById(R.id.album_detail_content)).getRefreshableView();
		int p = 3 + list.getHeaderViewsCount();
		list.performItemClick(null, p, list.getItemIdAtPosition(p));
		idle();
		assertEquals(served.get(3).getTitle(), current());
	}

	static String get(String url) throws Exception {
		try (InputStream in = new URL(url).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	void fillPlaylist(String... titles) {
		PlaylistStore store = PlaylistStore.getInstance(app);
		store.clearPlaylist();
		for (int i = 0; i < titles.length; i++) {
			TrackBean t = new TrackBean();
			t.setTrackId(i + 1);
			t.setTitle(titles[i]);
			t.setPlayUrl64("http://127.0.0.1:1/" + i + ".mp3");
			t.setDuration(60);
			store.replacePlaylistItem(t);
		}
	}

	@Test
	public void serviceCommandsStepThroughItsPlaylist() throws Exception {
		fillPlaylist("a", "b", "c");
		send(0, 1);
		assertEquals("b", current());
		send(1, 0);
		assertEquals("c", current());
		send(1, 0);
		assertEquals("a", current());
		send(2, 0);
		assertEquals("c", current());
		assertTrue(MediaPlayer.controller.isPlaying());
		send(5, 0);
		assertTrue(!MediaPlayer.controller.isPlaying());
		service.send(Message.obtain(null, 7, 40, 0));
		idle();
		assertEquals(40, MediaPlayer.controller.getCurrentPosition() / 1000);
	}

	@Test
	public void aCallPausesTheTrackAndItsEndResumesOnlyATrackThatPlayed() throws Exception {
		fillPlaylist("a");
		send(0, 0);
		ShadowTelephonyManager phone = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
		phone.setCallState(TelephonyManager.CALL_STATE_RINGING);
		assertFalse(MediaPlayer.controller.isPlaying());
		phone.setCallState(TelephonyManager.CALL_STATE_IDLE);
		assertTrue(MediaPlayer.controller.isPlaying());
		send(5, 0);
		phone.setCallState(TelephonyManager.CALL_STATE_RINGING);
		phone.setCallState(TelephonyManager.CALL_STATE_IDLE);
		assertFalse(MediaPlayer.controller.isPlaying());
	}

	@Test
	public void playModeButtonCyclesFromTheCurrentMode() throws Exception {
		fillPlaylist("总第15289期【唱童谣、识字】a", "b");
		send(0, 0);
		MediaPlayer.playMode = PlayMode.SINGLEMODE;
		AudioPlayerActivity activity = Robolectric.buildActivity(AudioPlayerActivity.class).setup().get();
		idle();
		assertEquals("a", ((TextView) activity.findViewById(R.id.song_name)).getText().toString());
		assertEquals(PlayMode.SINGLEMODE.getIconResources(), shadowOf(activity.loopButton.getBackground()).getCreatedFromResId());
		int[] icons = { R.drawable.audio_random_play_btn_style, R.drawable.audio_loop_play_btn_style, R.drawable.audio_single_play_btn_style };
		PlayMode[] modes = { PlayMode.RANDOMMODE, PlayMode.LOOPMODE, PlayMode.SINGLEMODE };
		for (int i = 0; i < 3; i++) {
			activity.loopButton.performClick();
			assertEquals(modes[i], MediaPlayer.playMode);
			assertEquals(icons[i], shadowOf(activity.loopButton.getBackground()).getCreatedFromResId());
		}
		activity.findViewById(R.id.next_btn).performClick();
		idle();
		assertEquals("b", current());
	}

	@Test
	public void removingATrackKeepsTheServiceOnThePlayingOne() throws Exception {
		fillPlaylist("a", "b", "c");
		send(0, 1);
		AudioPlayerActivity activity = Robolectric.buildActivity(AudioPlayerActivity.class).setup().get();
		idle();
		activity.findViewById(R.id.detail_item_delete).performClick();
		idle();
		assertEquals(0, MediaPlayer.playIndex);
		assertEquals("b", current());
		send(2, 0);
		assertEquals("c", current());
	}

	@Test
	public void notificationButtonsWorkAgainAfterARebind() throws Exception {
		fillPlaylist("a", "b");
		send(0, 0);
		player.unbind().rebind();
		app.sendBroadcast(new Intent("com.cyvelia.song.backgroundnext"));
		idle();
		assertEquals("b", current());
		app.sendBroadcast(new Intent("com.cyvelia.song.backgroundplay"));
		idle();
		assertTrue(!MediaPlayer.controller.isPlaying());
	}
}
