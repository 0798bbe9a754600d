package com.cyvelia.song.mobile.bebeframework.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;

import com.cyvelia.song.mobile.beberhymes.SplashActivity;
import com.cyvelia.song.test.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/** The application's crash handler: an uncaught error schedules the splash again and ends the app. */
@RunWith(AppTestRunner.class)
public class CrashHandlerTest {
	@Test
	public void uncaughtErrorRelaunchesTheSplashByAlarm() {
		Context app = RuntimeEnvironment.getApplication();
		Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
		assertTrue(handler instanceof CrashHandler);
		handler.uncaughtException(Thread.currentThread(), new IllegalStateException("crash"));
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
		assertEquals(AlarmManager.RTC, alarm.getType());
		assertEquals(SplashActivity.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
		assertTrue(app.getSharedPreferences(BaseApplication.packageName, Context.MODE_PRIVATE).getBoolean("is_shown_once", false));
	}
}
