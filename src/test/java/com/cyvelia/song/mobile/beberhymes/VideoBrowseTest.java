package com.cyvelia.song.mobile.beberhymes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.beberhymes.bean.TabItem;
import com.cyvelia.song.mobile.beberhymes.categorylist.VideoTabFinder;
import com.cyvelia.song.mobile.beberhymes.config.AppState;
import com.cyvelia.song.mobile.beberhymes.ui.MyGridView;
import com.cyvelia.song.mobile.beberhymes.util.AppUtils;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.cyvelia.song.start.Backend;
import com.cyvelia.song.start.Host;
import com.cyvelia.song.test.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The video tab (儿歌) and an album's videos, served by the backend stand-in: 40 videos, 30 a page. */
@RunWith(AppTestRunner.class)
public class VideoBrowseTest {
	/** The backend stand-in; the app fetches its config from it. */
	static void useOwnBackend() throws Exception {
		Backend.ensureStarted();
		AppUtils.loadConfig(RuntimeEnvironment.getApplication());
		AppState.config = null;
		AppUtils.fetchConfig();
		await(() -> AppState.config != null);
	}

	@Before
	public void setUp() throws Exception {
		useOwnBackend();
	}

	static void await(BooleanSupplier done) throws Exception {
		for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(30);
		}
	}

	static int rows(ListView list) {
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount();
	}

	static void scrollToEnd(ListView list) throws Exception {
		list.setSelection(list.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		// the scroll comes to rest, as the OS reports it after a fling
		Field f = AbsListView.class.getDeclaredField("mOnScrollListener");
		f.setAccessible(true);
		((AbsListView.OnScrollListener) f.get(list)).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	@Test
	public void videoTabShowsSubTabsAndPagesVideos() throws Exception {
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		VideoTabFinder tab = new VideoTabFinder();
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commit();
		activity.getSupportFragmentManager().executePendingTransactions();
		final ListView list = ((PullToRefreshListView) tab.getView().findViewById(R.id.lv_album)).getRefreshableView();
		await(() -> rows(list) >= 30);
		assertEquals(30, rows(list));
		MyGridView grid = (MyGridView) list.getAdapter().getView(list.getHeaderViewsCount() - 1, null, list).findViewById(R.id.gridView);
		assertEquals(8, grid.getAdapter().getCount());
		scrollToEnd(list);
		await(() -> rows(list) >= 40);
		assertEquals(40, rows(list));
	}

	@Test
	public void albumShowsItsVideosPaged() throws Exception {
		TabItem tab = JSON.parseArray(AppState.config.getVideoPlayLists(), TabItem.class).get(0);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class)
				.putExtra("albumName", "经典儿歌").putExtra("playlist", "111").putExtra("albumUrl", tab.getAlbumUrl());
		Activity activity = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
		final ListView list = ((PullToRefreshListView) activity.findViewById(R.id.album_detail_content)).getRefreshableView();
		await(() -> rows(list) >= 30);
		assertEquals(30, rows(list));
		scrollToEnd(list);
		await(() -> rows(list) >= 40);
		assertEquals(40, rows(list));
	}

	/** Offline with nothing cached, the first page fails: the retry area shows and the spinner stops. */
	@Test
	public void albumListsWhoseFirstPageFailsOfferARetryWithTheSpinnerStopped() throws Exception {
		TabItem tab = JSON.parseArray(AppState.config.getVideoPlayLists(), TabItem.class).get(0);
		tab.setId(999);
		Context app = RuntimeEnvironment.getApplication();
		new Host().network(false);
		for (Class<? extends Activity> screen : List.of(VideoListActivity.class, VideoGridActivity.class, PictureListActivity.class)) {
			Activity activity = Robolectric.buildActivity(screen, new Intent(app, screen).putExtra("grids", tab)).setup().get();
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(screen.getSimpleName(), View.VISIBLE, activity.findViewById(R.id.main_page_container).getVisibility());
			assertEquals(screen.getSimpleName(), View.INVISIBLE, activity.findViewById(R.id.loading_reminder).getVisibility());
		}
	}
}
