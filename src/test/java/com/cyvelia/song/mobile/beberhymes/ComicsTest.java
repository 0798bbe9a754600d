package com.cyvelia.song.mobile.beberhymes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.beberhymes.fragment.MangaHomeFragment;
import com.cyvelia.song.mobile.beberhymes.ui.MyGridView;
import com.cyvelia.song.mobile.beberhymes.util.AppUtils;
import com.cyvelia.song.start.Backend;
import com.cyvelia.song.start.Host;
import com.cyvelia.song.test.AppTestRunner;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.taptwo.android.widget.ViewFlow;

/** The comics tab, a comic's detail and reader, comic search and the web page's comic link, against the backend stand-in. */
@RunWith(AppTestRunner.class)
public class ComicsTest {
	@Before
	public void setUp() throws Exception {
		Backend.ensureStarted();
		AppUtils.loadConfig(RuntimeEnvironment.getApplication());
	}

	static void await(Activity activity, BooleanSupplier done) throws Exception {
		for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
			View r = activity.getWindow().getDecorView();
			r.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
			r.layout(0, 0, 480, 800);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(30);
		}
	}

	static int count(View list) {
		AbsListView l = list instanceof PullToRefreshBase ? (AbsListView) ((PullToRefreshBase<?>) list).getRefreshableView() : (AbsListView) list;
		return l.getAdapter() == null ? 0 : l.getAdapter().getCount();
	}

	@Test
	public void comicsTabShowsEachPageAndOpensAComic() throws Exception {
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		MangaHomeFragment manga = new MangaHomeFragment();
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, manga).commit();
		activity.getSupportFragmentManager().executePendingTransactions();
		final ViewPager pager = (ViewPager) manga.getView().findViewById(R.id.pager);
		assertEquals(5, pager.getAdapter().getCount());
		final MyGridView recent = (MyGridView) activity.findViewById(R.id.lv_recent);
		final MyGridView abroad = (MyGridView) activity.findViewById(R.id.lv_abroad);
		await(activity, () -> count(recent) > 0 && count(abroad) > 0);
		assertEquals(6, count(recent));
		assertEquals(6, count(abroad));
		assertTrue(((TextView) activity.findViewById(R.id.tv_recent)).getText().length() > 0);
		for (int page = 1; page < 5; page++) {
			pager.setCurrentItem(page);
			final View list = ((ViewGroup) pager.getChildAt(page)).findViewById(R.id.lv_album);
			await(activity, () -> count(list) > 0);
			assertTrue("page " + page, count(list) > 0);
		}
		recent.performItemClick(null, 0, 0);
		Intent open = shadowOf(activity).getNextStartedActivity();
		assertEquals(CartoonInstructionActivity.class.getName(), open.getComponent().getClassName());
		assertTrue(open.getStringExtra("comic_id").length() > 0);
	}

	@Test
	public void detailOpensTheReaderThatPagesThroughTheChapter() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CartoonInstructionActivity.class)
				.putExtra("comic_id", "3").putExtra("comic_title", "漫画三");
		final CartoonInstructionActivity detail = Robolectric.buildActivity(CartoonInstructionActivity.class, intent).setup().get();
		await(detail, () -> detail.chapters.size() > 0);
		assertEquals(8, detail.chapters.size());
		assertEquals(View.VISIBLE, detail.scrollView.getVisibility());
		assertTrue(detail.fourthText.getText().toString().startsWith("人气:"));
		((MyGridView) detail.findViewById(R.id.lv_album)).performItemClick(null, 0, 0);
		Intent read = shadowOf(detail).getNextStartedActivity();
		assertEquals("308", read.getStringExtra("chapterId"));
		assertEquals("漫画三", read.getStringExtra("albumName"));
		final CartoonBrowseActivity reader = Robolectric.buildActivity(CartoonBrowseActivity.class, read).setup().get();
		await(reader, () -> reader.items.size() > 0);
		assertEquals(6, reader.items.size());
		assertEquals("漫画三", ((TextView) reader.findViewById(R.id.album_detail_title)).getText().toString());
		assertEquals("8话  1/6", reader.indicator.getText().toString());
		((ViewFlow) reader.findViewById(R.id.viewflow)).b();
		assertEquals("8话  2/6", reader.indicator.getText().toString());
	}

	@Test
	public void searchFindsAComicAndClearedHistoryLeavesNoBlankChip() throws Exception {
		final CartoonRetrievalActivity search = Robolectric.buildActivity(CartoonRetrievalActivity.class).setup().get();
		await(search, () -> search.hotList.size() > 0);
		String keyword = search.hotList.get(0).getName();
		search.keywordInput.setText(keyword);
		search.keywordInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		await(search, () -> search.results.size() > 0);
		assertTrue(search.results.get(0).getTitle().contains(keyword));
		assertEquals(View.VISIBLE, search.resultList.getVisibility());
		await(search, () -> search.resultList.getChildCount() > 0);
		search.resultList.getChildAt(0).findViewById(R.id.search_result_parent).performClick();
		assertEquals(search.results.get(0).getId(), shadowOf(search).getNextStartedActivity().getStringExtra("comic_id"));
		search.findViewById(R.id.search_history_header_right).performClick();
		CartoonRetrievalActivity again = Robolectric.buildActivity(CartoonRetrievalActivity.class).setup().get();
		assertEquals(0, again.history.size());
	}

	@Test
	public void webPageLinkOpensTheComicDetail() throws Exception {
		String url = "http://127.0.0.1:" + Backend.PORT + "/m/h5?id=43";
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), H5Activity.class).putExtra("comic_url", url).putExtra("comic_title", "海底小精灵 5");
		H5Activity h5 = Robolectric.buildActivity(H5Activity.class, intent).setup().get();
		assertEquals(url, shadowOf(h5.webView).getLastLoadedUrl());
		Matcher link = Pattern.compile("href='(dmzjandroid:[^']*)'").matcher(new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8));
		assertTrue(link.find());
		assertTrue(shadowOf(h5.webView).getWebViewClient().shouldOverrideUrlLoading(h5.webView, link.group(1)));
		Intent open = shadowOf(h5).getNextStartedActivity();
		assertEquals(CartoonInstructionActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("43", open.getStringExtra("comic_id"));
		assertEquals("海底小精灵 5", open.getStringExtra("comic_title"));
	}

	/** Offline with nothing cached, a comic list, subject or detail fails: the retry area shows and the spinner stops. */
	@Test
	public void comicScreensWhoseFirstLoadFailsOfferARetryWithTheSpinnerStopped() throws Exception {
		new Host().network(false);
		Map<Class<? extends Activity>, Intent> screens = Map.of(
				ClassifyFilterActivity.class, new Intent().putExtra("tag_id", "99").putExtra("tag_name", "冒险")
						.putExtra("tag_url", "http://127.0.0.1:" + Backend.PORT + "/m/classify/list?tag=%s&page=%d"),
				SpecialDetailActivity.class, new Intent().putExtra("subject_id", "99").putExtra("subject_title", "专题"),
				CartoonInstructionActivity.class, new Intent().putExtra("comic_id", "99").putExtra("comic_title", "漫画"));
		for (Map.Entry<Class<? extends Activity>, Intent> screen : screens.entrySet()) {
			Activity activity = Robolectric.buildActivity(screen.getKey(), screen.getValue()).setup().get();
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(screen.getKey().getSimpleName(), View.VISIBLE, activity.findViewById(R.id.main_page_container).getVisibility());
			assertEquals(screen.getKey().getSimpleName(), View.INVISIBLE, activity.findViewById(R.id.loading_reminder).getVisibility());
		}
	}
}
