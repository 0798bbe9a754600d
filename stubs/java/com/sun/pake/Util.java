// Stand-in for the com.sun.pake SDK's Util: backend URLs from a local setting, network check, Base64 body decoding.
package com.sun.pake;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class Util {

	public static String buildConfigUrl(Context context) {
		String url = System.getProperty("bebe.config.url");
		if (url != null)
			return url;
		try {
			return context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData.getString("BEBE_CONFIG_URL");
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	public static String buildUpgradeUrl(Context context) {
		return URI.create(buildConfigUrl(context)).resolve("/upgrade").toString();
	}

	public static boolean isNetworkAvailable(Context context) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static String decrypt(String data) {
		if (data.startsWith("{") || data.startsWith("["))
			return data;
		return new String(Base64.getMimeDecoder().decode(data), StandardCharsets.UTF_8);
	}
}
