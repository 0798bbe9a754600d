package com.cyvelia.song.mobile.beberhymes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.bebeframework.base.BaseApplication;
import com.cyvelia.song.mobile.beberhymes.ui.SpinnerPopup;
import com.cyvelia.song.start.Backend;
import com.cyvelia.song.test.AppTestRunner;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Settings: the rest-time choice is kept; the offered APK is downloaded with a percentage and handed to the installer. */
@RunWith(AppTestRunner.class)
public class SettingActivityTest {
	@Test
	public void restTimeIsKeptAndUpgradeInstallsApk() throws Exception {
		Backend.ensureStarted();
		RuntimeEnvironment.getApplication().getSharedPreferences(BaseApplication.packageName, Context.MODE_PRIVATE).edit()
				.putInt("versionCode", 1000).putString("upgradeUrl", "http://127.0.0.1:" + Backend.PORT + "/files/bebe-2.apk").commit();
		SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
		assertEquals("30", ((TextView) activity.findViewById(R.id.setting_into_rest)).getText().toString());
		activity.findViewById(R.id.setting_into_rest).performClick();
		java.lang.reflect.Field popup = SpinnerPopup.class.getDeclaredField("popupWindow");
		popup.setAccessible(true);
		ListView spinner = (ListView) ((PopupWindow) popup.get(activity.restDialog)).getContentView().findViewById(R.id.spinner);
		spinner.performItemClick(null, 0, 0);
		assertEquals("不限时长", activity.restText.getText().toString());
		SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
		assertEquals("不限时长", again.restText.getText().toString());

		again.findViewById(R.id.setting_upgrade).performClick();
		Intent install = null;
		for (int i = 0; i < 100 && install == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
			install = shadowOf(again).getNextStartedActivity();
		}
		assertEquals("100%", again.percentText.getText().toString());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertTrue(new File(install.getData().getPath()).length() > 0);
	}
}
