/*
 * Handles the upgrade check's JSON reply for the info page. On success it reads only the first
 * entry of the data array, and when its versionCode is above the installed one and its filePath is
 * non-empty, it saves both to the app's shared preferences and shows the owner's upgrade badge.
 * Failures only run the library's default handling.
 */
package com.cyvelia.song.mobile.beberhymes.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.view.View;

import com.cyvelia.song.mobile.bebeframework.base.BaseApplication;
import com.cyvelia.song.mobile.beberhymes.util.AppUtils;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class UpgradeResponseHandler extends JsonHttpResponseHandler {
	final InfoCenterFragment owner;

	UpgradeResponseHandler(InfoCenterFragment f) {
		this.owner = f;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			String responseString, Throwable throwable) {
		super.onFailure(statusCode, headers, responseString, throwable);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		super.onSuccess(statusCode, headers, response);
		try {
			// getJSONArray throws JSONException when data is missing or not an array, which the
			// catch below turns into a printed trace with nothing changed.
			JSONArray data = response.getJSONArray("data");
			if (data != null && data.length() > 0) {
				String url;
				int version;

				JSONObject obj = data.getJSONObject(0);
				url = obj.getString("filePath");
				version = obj.getInt("versionCode");

				// E.g. installed version 12 and server version 13 saves the values and shows the
				// badge; a server version of 12 or lower changes nothing.
				if (version > AppUtils.getVersionCode(owner.getActivity())) {
					if (!url.equals("") && !url.isEmpty()) {
						SharedPreferences prefs = owner.getActivity()
								.getSharedPreferences(
										BaseApplication.packageName,
										Context.MODE_PRIVATE);
						Editor edit = prefs.edit();
						// Both commits target the same preferences file and are written
						// synchronously before the badge is shown.
						edit.putInt("versionCode",
								version);
						edit.commit();

						SharedPreferences uprefs = owner.getActivity()
								.getSharedPreferences(
										BaseApplication.packageName,
										Context.MODE_PRIVATE);
						Editor uedit = uprefs.edit();
						uedit.putString("upgradeUrl", url);
						uedit.commit();

						owner.upgradeBadge.setVisibility(View.VISIBLE);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

}
