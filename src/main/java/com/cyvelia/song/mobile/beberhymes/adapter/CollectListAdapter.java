/*
 * Lists collected videos with their icon, name, a collected marker and download and delete
 * buttons. Its package-private fields are read directly by CollectRemoveListener and
 * DownloadClickListener2, and through them by DownloadRunnable2 and DownloadCallback. That way the
 * videos list, stores, prefs, context and handler are shared with those listeners. Each getView
 * call binds fresh listeners carrying the row's current index, which keeps them aligned after a
 * removal and notifyDataSetChanged.
 */
package com.cyvelia.song.mobile.beberhymes.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvelia.song.http.PlayUrlApi;
import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.beberhymes.bean.VideoBean;
import com.cyvelia.song.mobile.beberhymes.download.CollectDao;
import com.cyvelia.song.mobile.beberhymes.download.DownloadStore;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;

public class CollectListAdapter extends BaseAdapter {

	/**
	 * Receives the message that CollectRemoveListener sends after a video is removed.
	 */
	Handler handler;

	Context context;

	List<VideoBean> videos;

	/**
	 * DownloadRunnable2 reads the is_save_local flag from these preferences to pick the storage
	 * directory.
	 */
	SharedPreferences prefs;

	CollectDao collectStore;
	DownloadStore downloadStore;
	private ImageLoader imageLoader = ImageLoader.getInstance();

	public CollectListAdapter(Context context, List<VideoBean> videos,
			SharedPreferences prefs, Handler handler) {
		this.videos = videos;
		this.context = context;
		this.prefs = prefs;
		collectStore = CollectDao.getInstance(context);
		downloadStore = DownloadStore.getInstance(context);
		this.handler = handler;
	}

	/**
	 * Asks PlayUrlApi for the URLs of this video's id and returns the one stored under type. When
	 * that entry is absent or empty, it falls back to the video's own mp4Url. DownloadRunnable2
	 * passes playurl and online.
	 */
	final String getPlayUrl(int index, String type) {
		PlayUrlApi confservice = new PlayUrlApi(context);
		HashMap<String, String> urls = confservice
				.getDownloadUrls(String.valueOf(videos.get(index).getId()));

		String url = "";
		if (urls.get(type) != null) {
			url = urls.get(type);
		}
		if (url == null || url.equals("") || url.isEmpty()) {
			url = videos.get(index).getMp4Url();
		}
		return url;
	}

	/**
	 * Returns true at the first network that ConnectivityManager reports as CONNECTED, and false
	 * when none is or the array is null.
	 */
	protected boolean isNetworkConnected() {
		boolean isConnected = false;
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo[] info = manager.getAllNetworkInfo();
		if (info != null) {
			for (int i = 0; i < info.length; i++) {
				if (info[i].getState() == NetworkInfo.State.CONNECTED) {
					isConnected = true;
					break;
				}
			}
		}
		return isConnected;
	}

	@Override
	public int getCount() {
		return this.videos != null ? videos.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return videos != null ? this.videos.get(position) : null;
	}

	@Override
	public long getItemId(int id) {
		return id;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {

		CollectItemHolder holder = null;
		if (convertView == null) {
			holder = new CollectItemHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.collect_swiplv_item, null);
			holder.name = (TextView) convertView.findViewById(R.id.name);

			holder.collectIcon = (ImageView) convertView
					.findViewById(R.id.collect_icon);

			holder.recentIcon = (ImageView) convertView
					.findViewById(R.id.recentlyplay_img);
			holder.downloadButton = (Button) convertView
					.findViewById(R.id.download);
			holder.deleteButton = (Button) convertView
					.findViewById(R.id.delete);
			convertView.setTag(holder);
		} else {
			holder = (CollectItemHolder) convertView.getTag();
		}

		// The collected marker depends on the store, so it is set on every bind rather than kept
		// from the recycled view.
		if (this.collectStore.isVideoCollected(videos.get(index))) {
			holder.collectIcon.setVisibility(View.VISIBLE);
		} else {
			holder.collectIcon.setVisibility(View.GONE);
		}

		imageLoader.displayImage(videos.get(index).getIconUrl(),
				holder.recentIcon);
		// New listeners are made on each bind, so a recycled row never keeps the index of the row
		// it showed before.
		holder.deleteButton.setOnClickListener(new CollectRemoveListener(this,
				index));
		holder.downloadButton.setOnClickListener(new DownloadClickListener2(
				this, index));
		holder.name.setText(videos.get(index).getName());

		return convertView;
	}
}
