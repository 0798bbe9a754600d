package com.cyvelia.song.mobile.beberhymes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.beberhymes.bean.TrackBean;
import com.cyvelia.song.mobile.beberhymes.bean.VideoBean;
import com.cyvelia.song.mobile.beberhymes.config.AppState;
import com.cyvelia.song.mobile.beberhymes.download.CollectDao;
import com.cyvelia.song.mobile.beberhymes.download.DownloadStore;
import com.cyvelia.song.mobile.beberhymes.download.PlayRecordStore;
import com.cyvelia.song.mobile.beberhymes.download.PlaylistStore;
import com.cyvelia.song.mobile.beberhymes.util.DownloadTask;
import com.cyvelia.song.mobile.beberhymes.util.TaskListener;
import com.cyvelia.song.start.Backend;
import com.cyvelia.song.test.AppTestRunner;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** DownloadActivity, CollectActivity and PlayRecordActivity, each with a video and a track. */
@RunWith(AppTestRunner.class)
public class UserListsTest {
	Context ctx;
	VideoBean video = new VideoBean();
	TrackBean track = new TrackBean();

	@Before
	public void setUp() throws Exception {
		for (Class<?> c : new Class<?>[] { DownloadStore.class, CollectDao.class, PlayRecordStore.class, PlaylistStore.class }) {
			java.lang.reflect.Field f = c.getDeclaredField("instance");
			f.setAccessible(true);
			f.set(null, null);
		}
		AppState.downloaders.clear();
		AppState.downloadTasks.clear();
		Backend.ensureStarted();
		ctx = RuntimeEnvironment.getApplication();
		video.setId(7);
		video.setName("小兔子乖乖");
		video.setMp4Url("http://127.0.0.1:" + Backend.PORT + "/media/v/7.mp4");
		track.setTrackId(8000007);
		track.setTitle("两只老虎");
		track.setPlayUrl64("http://127.0.0.1:" + Backend.PORT + "/media/a/8000007.mp3");
	}

	static void await(BooleanSupplier done) throws Exception {
		for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(30);
		}
	}

	/** The list of tab page i (both pages are kept alive). */
	static ListView tab(Activity a, int i) {
		return (ListView) ((ViewPager) a.findViewById(R.id.pager)).getChildAt(i).findViewById(a instanceof DownloadActivity ? R.id.home_download_content : R.id.swiplv);
	}

	static View row(ListView list, int position) {
		View v = list.getAdapter().getView(position, null, list);
		list.performItemClick(v, position, position);
		return v;
	}

	static void select(Activity a, int page) {
		((ViewPager) a.findViewById(R.id.pager)).setCurrentItem(page);
		shadowOf(Looper.getMainLooper()).idle();
	}

	void start(Object bean, final boolean pauseOnce) {
		TaskListener l = new TaskListener() {
			boolean pause = pauseOnce;

			public void onStart() {
			}

			public void onProgress(String url, int threadId, int a, int b, int c, Object o) {
				if (pause)
					AppState.downloaders.get(video.getId()).pause();
				pause = false;
			}

			public void onCancel() {
			}

			public void onComplete() {
			}
		};
		DownloadTask task = new DownloadTask(ctx, l, bean, ctx.getSharedPreferences("p", 0));
		task.execute();
		AppState.downloadTasks.put(bean == video ? video.getId() : track.getTrackId(), task);
	}

	@Test
	public void downloadsShowProgressPauseResumeAndPlay() throws Exception {
		start(video, true);
		start(track, false);
		await(() -> DownloadStore.getInstance(ctx).hasAudioResult(track) && AppState.downloaders.containsKey(video.getId())
				&& AppState.downloaders.get(video.getId()).isPaused());
		ActivityController<DownloadActivity> c = Robolectric.buildActivity(DownloadActivity.class).setup();
		DownloadActivity activity = c.get();
		ListView videos = tab(activity, 0);
		assertEquals(1, videos.getAdapter().getCount());
		assertEquals(1, tab(activity, 1).getAdapter().getCount());
		View paused = videos.getAdapter().getView(0, null, videos);
		assertEquals(View.VISIBLE, paused.findViewById(R.id.download_item_progressbar).getVisibility());
		assertEquals("已暂停", ((TextView) paused.findViewById(R.id.download_item_task_state)).getText().toString());

		row(videos, 0);
		await(() -> DownloadStore.getInstance(ctx).hasVideoResult(video));
		assertFalse(AppState.downloadTasks.containsKey(video.getId()));
		c.pause().resume();
		shadowOf(Looper.getMainLooper()).idle();
		row(videos, 0);
		Intent play = shadowOf(activity).getNextStartedActivity();
		assertEquals(BaiduVideoViewActivity.class.getName(), play.getComponent().getClassName());
		assertTrue(play.getBooleanExtra("is_from_downloads", false));
	}

	@Test
	public void collectionsPlayAndMenuActsOnItsTab() throws Exception {
		CollectDao.getInstance(ctx).saveVideo(video);
		CollectDao.getInstance(ctx).saveTrack(track);
		CollectActivity activity = Robolectric.buildActivity(CollectActivity.class).setup().get();
		assertEquals(1, tab(activity, 1).getAdapter().getCount());
		row(tab(activity, 0), 0);
		assertEquals(0, shadowOf(activity).getNextStartedActivity().getIntExtra("playpoint", -1));

		select(activity, 1);
		activity.onItemClickListener.onItemClick(null, null, 1, 1);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(CollectDao.getInstance(ctx).getTracks().isEmpty());
		assertEquals(1, CollectDao.getInstance(ctx).getVideos().size());
		assertEquals(1, tab(activity, 0).getAdapter().getCount());
	}

	/** A second tap on a collected track's download button, while its download runs, starts no second task. */
	@Test
	public void collectedTrackThatIsDownloadingIsNotDownloadedTwice() throws Exception {
		VideoBrowseTest.useOwnBackend();
		CollectDao.getInstance(ctx).saveTrack(track);
		CollectActivity activity = Robolectric.buildActivity(CollectActivity.class).setup().get();
		ListView tracks = tab(activity, 1);
		View download = tracks.getAdapter().getView(0, null, tracks).findViewById(R.id.download);
		download.performClick();
		for (int i = 0; i < 150 && !AppState.downloadTasks.containsKey(track.getTrackId()); i++)
			Thread.sleep(30);
		DownloadTask first = AppState.downloadTasks.get(track.getTrackId());
		assertNotNull(first);
		download.performClick();
		for (int i = 0; i < 50 && AppState.downloadTasks.get(track.getTrackId()) == first; i++)
			Thread.sleep(30);
		assertSame(first, AppState.downloadTasks.get(track.getTrackId()));
	}

	@Test
	public void collectionsSavedUnderTheFirstSchemaKeepTheirFieldsAfterTheUpgrade() throws Exception {
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(ctx.getDatabasePath("collect_results.db"), null);
		db.execSQL("create table video_collect_results(_id integer primary key,name varchar(255),iconurl varchar(255),mp4url varchar(255) unique,"
				+ "fee_type integer,item_id integer,play_key varchar(255),res_type varchar(255),time timestamp NOT NULL DEFAULT CURRENT_TIMESTAMP)");
		db.execSQL("create table audio_collect_results(_id integer primary key,name varchar(255),iconurl varchar(255),mp3url varchar(255) unique,"
				+ "fee_type integer,item_id integer,nickname varchar(255),playtimes integer,duration float,time timestamp NOT NULL DEFAULT CURRENT_TIMESTAMP)");
		ContentValues v = new ContentValues();
		v.put("name", video.getName());
		v.put("item_id", 7);
		v.put("play_key", "XNzc3");
		v.put("res_type", "youku");
		db.insert("video_collect_results", null, v);
		ContentValues t = new ContentValues();
		t.put("name", track.getTitle());
		t.put("item_id", 8000007);
		t.put("nickname", "贝贝");
		t.put("playtimes", 12);
		t.put("duration", 95f);
		db.insert("audio_collect_results", null, t);
		db.setVersion(1);
		db.close();

		VideoBean saved = CollectDao.getInstance(ctx).getVideos().get(0);
		assertEquals("XNzc3", saved.getPlayKey());
		assertEquals("youku", saved.getResType());
		TrackBean savedTrack = CollectDao.getInstance(ctx).getTracks().get(0);
		assertEquals("贝贝", savedTrack.getNickname());
		assertEquals(12, savedTrack.getPlaytimes());
		assertEquals(95f, savedTrack.getDuration(), 0f);
	}

	@Test
	public void playRecordsPlayAndMenuActsOnItsTab() throws Exception {
		PlayRecordStore.getInstance(ctx).replaceVideoRecord(video);
		PlayRecordStore.getInstance(ctx).replaceAudioRecord(track);
		PlayRecordActivity activity = Robolectric.buildActivity(PlayRecordActivity.class).setup().get();
		select(activity, 0);
		assertEquals(1, tab(activity, 1).getAdapter().getCount());
		row(tab(activity, 0), 0);
		assertEquals(0, shadowOf(activity).getNextStartedActivity().getIntExtra("playpoint", -1));

		activity.itemClickListener.onItemClick(null, null, 0, 0);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(CollectDao.getInstance(ctx).isVideoCollected(video));
		assertFalse(CollectDao.getInstance(ctx).isTrackCollected(track));

		select(activity, 1);
		activity.itemClickListener.onItemClick(null, null, 2, 2);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(PlayRecordStore.getInstance(ctx).getAudioRecords().isEmpty());
		assertEquals(1, PlayRecordStore.getInstance(ctx).getVideoRecords().size());
	}
}
