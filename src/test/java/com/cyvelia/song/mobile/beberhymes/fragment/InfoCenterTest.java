package com.cyvelia.song.mobile.beberhymes.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.bebeframework.base.BaseApplication;
import com.cyvelia.song.mobile.beberhymes.CollectActivity;
import com.cyvelia.song.mobile.beberhymes.bean.VideoBean;
import com.cyvelia.song.mobile.beberhymes.download.CollectDao;
import com.cyvelia.song.mobile.beberhymes.util.AppUtils;
import com.cyvelia.song.start.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.cyvelia.song.test.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The info tab: counts that follow the stores, the upgrade badge from the stand-in, a row opening its screen. */
@RunWith(AppTestRunner.class)
public class InfoCenterTest {
	@Before
	public void setUp() throws Exception {
		java.lang.reflect.Field f = CollectDao.class.getDeclaredField("instance");
		f.setAccessible(true);
		f.set(null, null);
		Backend.ensureStarted();
		AppUtils.loadConfig(RuntimeEnvironment.getApplication());
	}

	@Test
	public void countsBadgeAndRows() throws Exception {
		ActivityController<FragmentActivity> c = Robolectric.buildActivity(FragmentActivity.class).setup();
		FragmentActivity activity = c.get();
		InfoCenterFragment info = new InfoCenterFragment();
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, info).commit();
		activity.getSupportFragmentManager().executePendingTransactions();
		TextView collected = (TextView) info.getView().findViewById(R.id.video_collection_total);
		assertEquals("0个视频, 0个音频", collected.getText().toString());
		assertTrue(((TextView) info.getView().findViewById(R.id.memory_info)).getText().toString().startsWith("已用"));

		View badge = info.getView().findViewById(R.id.version_upgrade);
		for (int i = 0; i < 100 && badge.getVisibility() != View.VISIBLE; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		assertEquals(View.VISIBLE, badge.getVisibility());
		assertTrue(activity.getSharedPreferences(BaseApplication.packageName, Context.MODE_PRIVATE)
				.getString("upgradeUrl", "").endsWith(".apk"));

		VideoBean video = new VideoBean();
		video.setId(5);
		video.setName("小星星");
		CollectDao.getInstance(activity).saveVideo(video);
		c.pause().resume();
		assertEquals("1个视频, 0个音频", collected.getText().toString());

		info.getView().findViewById(R.id.info_video_collection_parent).performClick();
		assertEquals(CollectActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
