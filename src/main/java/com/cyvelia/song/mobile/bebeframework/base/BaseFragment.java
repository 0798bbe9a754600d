package com.cyvelia.song.mobile.bebeframework.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.HashSet;
import java.util.Set;

import com.cyvelia.song.http.PlayUrlApi;
import com.cyvelia.song.mobile.beberhymes.bean.TrackBean;
import com.cyvelia.song.mobile.beberhymes.bean.VideoBean;
import com.cyvelia.song.mobile.beberhymes.config.AppState;
import com.cyvelia.song.mobile.beberhymes.download.DownloadStore;
import com.cyvelia.song.mobile.beberhymes.util.DownloadTask;
import com.cyvelia.song.mobile.beberhymes.util.TaskListener;
import com.cyvelia.song.mobile.beberhymes.util.ThreadPool;

public class BaseFragment extends BaseFragment2 {

	protected SharedPreferences preferences;
	private static final Set<Integer> pendingIds = new HashSet<Integer>();
	private final BroadcastReceiver actionReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			onActionReceived(context, intent.getStringExtra("action"));
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		preferences = getActivity().getSharedPreferences(BaseApplication.packageName, Context.MODE_PRIVATE);
		getActivity().registerReceiver(actionReceiver, new IntentFilter("com.cyvelia.song.action"));
	}

	@Override
	public void onDestroy() {
		getActivity().unregisterReceiver(actionReceiver);
		super.onDestroy();
	}

	protected void onActionReceived(Context context, String action) {
	}

	public void downloadMedia(int position, final Object bean, final Context ctx, TaskListener l) {
		final int id = bean instanceof TrackBean ? ((TrackBean) bean).getTrackId() : ((VideoBean) bean).getId();
		DownloadStore store = DownloadStore.getInstance(ctx);
		boolean stored = bean instanceof TrackBean ? store.hasAudioResult((TrackBean) bean) : store.hasVideoResult((VideoBean) bean);
		synchronized (pendingIds) {
			if (stored || AppState.downloaders.containsKey(id) || AppState.downloadTasks.containsKey(id) || !pendingIds.add(id)) {
				return;
			}
		}
		final TaskListener listener = l != null ? l : new TaskListener() {
			public void onStart() {
			}
			public void onProgress(String url, int threadId, int a, int b, int c, Object o) {
			}
			public void onCancel() {
			}
			public void onComplete() {
			}
		};
		final SharedPreferences prefs = preferences;
		ThreadPool.getInstance().execute(new Runnable() {
			public void run() {
				try {
					String url = new PlayUrlApi(ctx).getDownloadUrls(String.valueOf(id)).get("online");
					if (url == null) {
						return;
					}
					if (bean instanceof TrackBean) {
						((TrackBean) bean).setPlayUrl64(url);
					} else {
						((VideoBean) bean).setMp4Url(url);
					}
					DownloadTask task = new DownloadTask(ctx, listener, bean, prefs);
					task.execute();
					AppState.downloadTasks.put(id, task);
				} finally {
					synchronized (pendingIds) {
						pendingIds.remove(id);
					}
				}
			}
		});
	}
}
