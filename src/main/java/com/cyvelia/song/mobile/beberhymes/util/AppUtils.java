package com.cyvelia.song.mobile.beberhymes.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.cyvelia.song.mobile.bebeframework.base.BaseApplication;
import com.cyvelia.song.mobile.bebeframework.base.ConfigListenerAdapter;
import com.cyvelia.song.mobile.beberhymes.bean.ConfigBean;
import com.cyvelia.song.mobile.beberhymes.config.AppState;
import com.cyvelia.song.mobile.beberhymes.loader.ConfigLoader;
import com.sun.pake.Util;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class AppUtils {

	public static void fillStatusBarHeight(Activity activity, View statusBar) {
		int height = 0;
		if (Build.VERSION.SDK_INT >= 19) {
			int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
			if (id > 0) {
				height = activity.getResources().getDimensionPixelSize(id);
			}
		}
		statusBar.getLayoutParams().height = height;
		statusBar.requestLayout();
	}

	public static boolean isVideoFile(String url) {
		if (url == null) {
			return false;
		}
		String path = url.toLowerCase();
		if (path.startsWith("file://")) {
			return true;
		}
		int q = path.indexOf('?');
		if (q >= 0) {
			path = path.substring(0, q);
		}
		return path.matches(".*\\.(mp4|3gp|flv|m3u8|ts|mkv|avi)$");
	}

	public static boolean hasUpgrade(Context ctx) {
		android.content.SharedPreferences prefs = ctx.getSharedPreferences(BaseApplication.packageName, Context.MODE_PRIVATE);
		return prefs.getInt("versionCode", 0) > getVersionCode(ctx) && !TextUtils.isEmpty(prefs.getString("upgradeUrl", ""));
	}

	private static PackageInfo packageInfo(Context ctx) {
		try {
			return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
		} catch (Exception e) {
			return null;
		}
	}

	public static int getVersionCode(Context ctx) {
		PackageInfo info = packageInfo(ctx);
		return info == null ? 0 : info.versionCode;
	}

	public static String getVersionName(Context ctx) {
		PackageInfo info = packageInfo(ctx);
		return info == null ? "" : info.versionName;
	}

	public static String getCachePath(Context ctx, String fileName) {
		File dir = ctx.getExternalCacheDir();
		if (dir == null) {
			dir = ctx.getCacheDir();
		}
		return new File(dir, fileName).getAbsolutePath();
	}

	/** Last path segment without query and extension. */
	public static String getFileName(String urlOrPath) {
		String name = urlOrPath.replaceAll("[?#].*$", "");
		name = name.substring(name.lastIndexOf('/') + 1);
		int dot = name.lastIndexOf('.');
		return dot > 0 ? name.substring(0, dot) : name;
	}

	public static String signUrl(String url) {
		return url;
	}

	public static byte[] bitmapToPng(Bitmap bmp, boolean recycle) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		if (recycle) {
			bmp.recycle();
		}
		return out.toByteArray();
	}

	public static String uniqueName(String type) {
		return type + System.currentTimeMillis();
	}

	/** Config from the cached "cfg" body, else from the bundled asset. */
	public static void loadConfig(Context ctx) {
		ConfigBean config = parseConfig(CacheManager.getInstance(ctx).getAsString("cfg"));
		if (config == null) {
			config = parseConfig(AssetUtils.readConfig(ctx));
		}
		if (config != null) {
			AppState.config = config;
		}
	}

	static ConfigBean parseConfig(String body) {
		if (TextUtils.isEmpty(body)) {
			return null;
		}
		try {
			return JSON.parseObject(new JSONObject(Util.decrypt(body.trim())).getString("data"), ConfigBean.class);
		} catch (Exception e) {
			return null;
		}
	}

	public static void fetchConfig() {
		new ConfigLoader().load(BaseApplication.getAppContext(), new ConfigListenerAdapter(null));
	}
}
