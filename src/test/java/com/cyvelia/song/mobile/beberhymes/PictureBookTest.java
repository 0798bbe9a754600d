package com.cyvelia.song.mobile.beberhymes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.beberhymes.categorylist.PictureBookTabFragment;
import com.cyvelia.song.mobile.beberhymes.service.MediaPlayer;
import com.cyvelia.song.mobile.beberhymes.util.AppUtils;
import com.cyvelia.song.start.Backend;
import com.cyvelia.song.test.AppTestRunner;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The 绘本 page opens an album in the picture-book player, which turns pages and reads each aloud. */
@RunWith(AppTestRunner.class)
public class PictureBookTest {
	@Test
	public void playerShowsPagesAdvancesAndPlaysEachPage() throws Exception {
		Backend.ensureStarted();
		AppUtils.loadConfig(RuntimeEnvironment.getApplication());
		final List<DataSource> played = new ArrayList<DataSource>();
		ShadowMediaPlayer.setMediaInfoProvider(ds -> {
			played.add(ds);
			return new ShadowMediaPlayer.MediaInfo(5000, 0);
		});
		Robolectric.buildService(MediaPlayer.class).create();

		FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		PictureBookTabFragment tab = new PictureBookTabFragment();
		home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commit();
		home.getSupportFragmentManager().executePendingTransactions();
		final ListView albums = ((PullToRefreshListView) tab.getView().findViewById(R.id.lv_album)).getRefreshableView();
		ComicsTest.await(home, () -> albums.getAdapter() != null && albums.getAdapter().getCount() > albums.getHeaderViewsCount());
		int first = albums.getHeaderViewsCount();
		albums.performItemClick(null, first, albums.getAdapter().getItemId(first));
		Intent open = shadowOf(home).getNextStartedActivity();
		assertEquals(PictureBrowseActivity.class.getName(), open.getComponent().getClassName());

		final PictureBrowseActivity player = Robolectric.buildActivity(PictureBrowseActivity.class, open).setup().get();
		ComicsTest.await(player, () -> player.videos.size() > 2);
		assertEquals(player.videos.get(0).getName(), player.titleView.getText().toString());
		assertEquals(DataSource.toDataSource(player.videos.get(0).getMp4Url()), played.get(played.size() - 1));
		assertTrue(MediaPlayer.controller.isPlaying());

		player.findViewById(R.id.next_btn).performClick();
		assertEquals(player.videos.get(1).getName(), player.titleView.getText().toString());
		assertEquals(DataSource.toDataSource(player.videos.get(1).getMp4Url()), played.get(played.size() - 1));

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertEquals(player.videos.get(2).getName(), player.titleView.getText().toString());
		assertEquals(DataSource.toDataSource(player.videos.get(2).getMp4Url()), played.get(played.size() - 1));
	}
}
