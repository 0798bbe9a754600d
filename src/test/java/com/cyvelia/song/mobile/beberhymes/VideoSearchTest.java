package com.cyvelia.song.mobile.beberhymes;

import static com.cyvelia.song.mobile.beberhymes.VideoBrowseTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.beberhymes.bean.AppBean;
import com.cyvelia.song.mobile.beberhymes.bean.SearchResultBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.cyvelia.song.test.AppTestRunner;

/** Video search and the recommended apps, against the backend stand-in. */
@RunWith(AppTestRunner.class)
public class VideoSearchTest {
	@Before
	public void setUp() throws Exception {
		VideoBrowseTest.useOwnBackend();
	}

	private static int search(Activity activity, String keyword) throws Exception {
		final ListView results = (ListView) activity.findViewById(R.id.search_result_list);
		((EditText) activity.findViewById(R.id.search_keyword)).setText(keyword);
		final View fail = activity.findViewById(R.id.network_fail_container);
		activity.findViewById(R.id.search_trigger).performClick();
		await(() -> results.getVisibility() == View.VISIBLE || fail.getVisibility() == View.VISIBLE);
		if (results.getVisibility() != View.VISIBLE) {
			return 0;
		}
		for (int i = 0; i < results.getAdapter().getCount(); i++) {
			assertTrue(((SearchResultBean) results.getAdapter().getItem(i)).name.contains(keyword));
		}
		return results.getAdapter().getCount();
	}

	@Test
	public void searchShowsServedVideosAndKeepsHistory() throws Exception {
		Activity activity = Robolectric.buildActivity(VideoRetrievalActivity.class).setup().get();
		final GridView top = (GridView) activity.findViewById(R.id.search_top_gv);
		await(() -> top.getAdapter().getCount() > 0);
		assertEquals(12, top.getAdapter().getCount());
		assertTrue(search(activity, "小星星") > 0);
		assertTrue(search(activity, "两只老虎") > 0);
		assertEquals(0, search(activity, "没有这个"));
		assertEquals("没有这个", ((GridView) activity.findViewById(R.id.search_history_gv)).getAdapter().getItem(0));
		Activity again = Robolectric.buildActivity(VideoRetrievalActivity.class).setup().get();
		GridView history = (GridView) again.findViewById(R.id.search_history_gv);
		assertEquals("没有这个", history.getAdapter().getItem(0));
		assertEquals("两只老虎", history.getAdapter().getItem(1));
		assertEquals("小星星", history.getAdapter().getItem(2));
	}

	@Test
	public void appListShowsServedAppsButThisOne() throws Exception {
		Activity activity = Robolectric.buildActivity(AppRecommendActivity.class).setup().get();
		final ListView list = (ListView) activity.findViewById(R.id.app_recommend_list);
		await(() -> list.getAdapter().getCount() > 0);
		assertEquals(3, list.getAdapter().getCount());
		for (int i = 0; i < 3; i++) {
			assertTrue(!"com.cyvelia.song.mobile".equals(((AppBean) list.getAdapter().getItem(i)).getPackageName()));
		}
	}
}
