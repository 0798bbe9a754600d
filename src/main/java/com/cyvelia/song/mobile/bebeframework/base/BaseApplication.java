package com.cyvelia.song.mobile.bebeframework.base;

import android.app.Application;
import android.content.Context;

import com.cyvelia.song.mobile.bebeframework.util.ActivityStack;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class BaseApplication extends Application {

	public static String packageName = "com.cyvelia.song.mobile";
	public static String SP_NAME = packageName;
	public static String PREFERENCE_FILE = packageName;
	private static Context appContext;

	@Override
	public void onCreate() {
		super.onCreate();
		appContext = getApplicationContext();
		Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}

	public static Context getAppContext() {
		return appContext;
	}

	public void exitApp() {
		ActivityStack.getInstance().popUntil(null);
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
