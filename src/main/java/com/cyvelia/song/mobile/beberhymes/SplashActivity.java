/*
 * Splash screen that records whether external storage is present, marks first installation, loads
 * app config, starts a background runnable on ThreadPool, and after 4000 ms posts
 * SplashNavigateRunnable to move on. startDownload rebuilds a TrackBean or VideoBean from the
 * newest stored DownloadInfo for a key, starts a DownloadTask for it and registers the task in
 * AppState.downloadTasks. getConfigValue supplies that bean's play URL from PlayUrlApi, falling
 * back to the stored URL.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.os.Handler;

import com.cyvelia.song.http.PlayUrlApi;
import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.bebeframework.base.BaseActivity;
import com.cyvelia.song.mobile.bebeframework.util.Logger2;
import com.cyvelia.song.mobile.beberhymes.bean.TrackBean;
import com.cyvelia.song.mobile.beberhymes.bean.VideoBean;
import com.cyvelia.song.mobile.beberhymes.callback.AppPreferences;
import com.cyvelia.song.mobile.beberhymes.config.AppState;
import com.cyvelia.song.mobile.beberhymes.download.DownloadStore;
import com.cyvelia.song.mobile.beberhymes.entity.DownloadInfo;
import com.cyvelia.song.mobile.beberhymes.enumeration.SDCardState;
import com.cyvelia.song.mobile.beberhymes.util.AppUtils;
import com.cyvelia.song.mobile.beberhymes.util.SdCardUtils;
import com.cyvelia.song.mobile.beberhymes.util.ThreadPool;
import com.cyvelia.song.mobile.beberhymes.util.DownloadTask;

import java.util.HashMap;
import java.util.List;

/**
 * Splash screen that performs minimal setup before entering the main experience.
 */
public class SplashActivity extends BaseActivity {
	// 定义一个消息处理，用来创建下一个Activity并销毁自己
	private Handler handler = new Handler();

	private Runnable jumpRunnable = new SplashNavigateRunnable(this);
	private AppPreferences settingsHelper;

	/**
	 * Looks up the URL map for the key, turned into a decimal string, and returns its key2 entry,
	 * or defaultValue when that entry is missing or empty; for example, if the map has no "online"
	 * entry, startDownload gets back the stored download URL.
	 */
	private String getConfigValue(String defaultValue, int key, String key2) {
		HashMap<String, String> urlMap = new PlayUrlApi(getApplicationContext()).getDownloadUrls(String.valueOf(key));
		String s = "";
		if (urlMap.get(key2) != null) {
			s = urlMap.get(key2);
		}
		if (s == null || s.equals("") || s.isEmpty()) {
			s = defaultValue;
		}
		return s;
	}

	void startDownload(int key) {
		// Does nothing without a network connection or when no DownloadInfo exists for the key.
		if (hasNetworkConnection()) {
			List<DownloadInfo> infos = DownloadStore.getInstance(this).queryDownloadInfos(key);
			if (infos.size() > 0) {
				// Only the last record in the query result is resumed.
				DownloadInfo di = infos.get(infos.size() - 1);
					Object t = null;
					// A URL containing "mp3" or "aac", in any letter case, is treated as audio and
					// becomes a TrackBean; any other URL becomes a VideoBean.
					if (di.getUrl().toLowerCase().contains("mp3") || di.getUrl().toLowerCase().contains("aac")) {
						t = new TrackBean();
						TrackBean bean = (TrackBean) t;
						bean.setCoverLarge(di.getIconUrl());
						Logger2.log(SplashActivity.class, "图标位置:"+di.getIconUrl());
						bean.setPlayUrl64(getConfigValue(di.getUrl(), key, "online"));
						bean.setTitle(di.getName());
						// The total size is endPos plus one, so an endPos of 999 gives 1000.
						bean.setTotalSize(di.getEndPos() + 1);
						bean.setTrackId(key);
					} else {
						t = new VideoBean();
						VideoBean bean = (VideoBean) t;
						bean.setIconUrl(di.getIconUrl());
						Logger2.log(SplashActivity.class, "图标位置:"+di.getIconUrl());
						bean.setMp4Url(getConfigValue(di.getUrl(), key, "online"));
						bean.setName(di.getName());
						bean.setTotalSize(di.getEndPos() + 1);
						bean.setId(key);
					}

					DownloadTask downloadTask = new DownloadTask(this, new SplashDownloadListener(this), t,
							preferences);
					downloadTask.execute();
					// Registered under the same key that was used for the query.
					AppState.downloadTasks.put(key, downloadTask);

			}
		}
	}

	@Override
	public void initViews() {

	}

	@Override
	public void initListeners() {
		enterMainAfterDelay();
	}

	@Override
	public void initData() {
		 setContentView(R.layout.activity_splash);
		// The storage state is written to the shared AppState before the download work below is
		// scheduled.
		if (SdCardUtils.hasExternalStorage(this)) {
			AppState.storageState = SDCardState.IN;
		} else {
			AppState.storageState = SDCardState.OUT;
		}
		settingsHelper = new AppPreferences(preferences);
		if (settingsHelper.isFirstInstallation()) {
			settingsHelper.markInstallationDone();
		}
		AppUtils.loadConfig(this);
		ThreadPool.getInstance().execute(new SplashResumeDownloadsRunnable(this));
		new SplashNoopTimerTask(this);
	}

	/**
	 * Schedules the move to the next screen after a fixed delay.
	 */
	public void enterMainAfterDelay() {
		AppUtils.fetchConfig();
		// The handler was created on the main thread together with the activity, so jumpRunnable
		// runs there after 4000 ms.
		handler.postDelayed(jumpRunnable, 4000L);
	}

}
