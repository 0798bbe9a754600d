/*
 * Lists the videos of one tab with a cover, numbered title, category, formatted play count and a
 * download area. The download area's state comes from DownloadStore and AppState.downloaders, and
 * tapping it goes to DownloadClickListener3. startDownload checks the network and the store before
 * queueing a VideoDownloadRunnable, which reads this adapter's package-private fields and reports
 * back through handler. Each row keeps a VideoItemHolder with its own PageProgressHandler on the
 * main looper.
 */
package com.cyvelia.song.mobile.beberhymes.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvelia.song.http.PlayUrlApi;
import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.bebeframework.base.BaseApplication;
import com.cyvelia.song.mobile.bebeframework.dialog.BebeToast;
import com.cyvelia.song.mobile.beberhymes.bean.TabItem;
import com.cyvelia.song.mobile.beberhymes.bean.VideoBean;
import com.cyvelia.song.mobile.beberhymes.callback.AppPreferences;
import com.cyvelia.song.mobile.beberhymes.config.AppState;
import com.cyvelia.song.mobile.beberhymes.download.DownloadStore;
import com.cyvelia.song.mobile.beberhymes.util.AppUtils;
import com.cyvelia.song.mobile.beberhymes.util.Downloader;
import com.cyvelia.song.mobile.beberhymes.util.ThreadPool;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;

public class VideoListAdapter extends BaseAdapter {

	/**
	 * Receives the 0x3E9 messages that VideoDownloadRunnable sends.
	 */
	Handler handler;

	/**
	 * Its tag is the category shown for videos that have none of their own.
	 */
	private TabItem tab;

	Context context;

	List<VideoBean> videos;

	private ImageLoader imageLoader = ImageLoader.getInstance();

	SharedPreferences prefs;
	AppPreferences settings;

	public VideoListAdapter(Context context, Handler handler,
			List<VideoBean> videos, TabItem tab) {
		this.context = context;
		this.videos = videos;
		this.handler = handler;
		// prefs is the private preferences file named after the package. settings wraps the same
		// file, and both are handed on to the download code.
		this.prefs = context.getSharedPreferences(
				BaseApplication.packageName, Context.MODE_PRIVATE);
		this.settings = new AppPreferences(prefs);
		this.tab = tab;
	}

	/**
	 * Returns the PlayUrlApi URL stored under type for this video's id, or the video's own mp4Url
	 * when that entry is absent or empty.
	 */
	String getPlayUrl(int index, String type) {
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
	 * Without a connected network this does nothing at all; a video already in the store gets a
	 * short toast instead of a second download.
	 */
	void startDownload(int index, VideoBean videoBean) {
		boolean isNetworkConnected = isNetworkConnected();
		if (isNetworkConnected) {
			if (DownloadStore.getInstance(context).hasVideoResult(videoBean)) {
				BebeToast toast = new BebeToast(context);
				toast.setText(context.getResources().getString(
						R.string.download_info_downloaded));
				toast.setDuration(Toast.LENGTH_SHORT);
				toast.show();
			} else {
				ThreadPool.getInstance().execute(
						new VideoDownloadRunnable(this, index));
			}
		}
	}

	public VideoBean getVideo(int position) {
		return videos != null ? this.videos.get(position) : null;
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
		return videos != null ? videos.size() : 0;
	}

	@Override
	public Object getItem(int id) {
		return getVideo(id);
	}

	@Override
	public long getItemId(int id) {
		return id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		VideoItemHolder holder = null;

		if (convertView == null) {
			holder = new VideoItemHolder(this);
			convertView = View.inflate(context, R.layout.list_item_layout, null);
			holder.cover = (ImageView) convertView
					.findViewById(R.id.recentlyplay_img);
			holder.titleView = (TextView) convertView.findViewById(R.id.name);
			holder.subtitleView = (TextView) convertView
					.findViewById(R.id.playcount);
			holder.actionView = (TextView) convertView
					.findViewById(R.id.album_name);
			holder.container = (RelativeLayout) convertView
					.findViewById(R.id.detail_item_download_parent);

			holder.actionIcon = (ImageView) convertView
					.findViewById(R.id.detail_item_start_download);

			holder.statusText = (TextView) convertView
					.findViewById(R.id.detail_item_start_download_text);

			// The handler is made once per inflated row and stays with the holder while the view
			// is recycled.
			holder.handler = new PageProgressHandler(this,
					context.getMainLooper(), holder);

			convertView.setTag(holder);
		} else {
			holder = (VideoItemHolder) convertView.getTag();
		}
		VideoBean video = getVideo(position);
		imageLoader.displayImage(video.getIconUrl(), holder.cover);

		// Titles are numbered from 1, so position 0 reads 1. followed by the name.
		holder.titleView.setText((position + 1) + ". " + video.getName());
		// A blank or whitespace-only category falls back to the tab's tag.
		if (video.getCategory() != null && !video.getCategory().trim().isEmpty())
			holder.actionView.setText(video.getCategory());
		else
			holder.actionView.setText(tab.getTag());

		String showcnt = "" + video.getPlayCount();
		// Counts of 100,000,000 and up are shown in units of 亿, and counts of 10,000 and up in
		// units of 万, each with one decimal. For example, 123456789 gives 1.2亿, 45678 gives 4.6万,
		// and 9999 stays 9999.
		if (video.getPlayCount() >= 10000 * 10000) {
			showcnt = String.format("%.1f亿",
					(float) video.getPlayCount() / (10000f * 10000f));
		} else if (video.getPlayCount() >= 10000) {
			showcnt = String.format("%.1f万",
					(float) video.getPlayCount() / (10000f));
		} else {
			showcnt = "" + video.getPlayCount();
		}
		holder.subtitleView.setText("  播放 : " + showcnt);

		// There are three states. A stored result shows the finished text, an id in
		// AppState.downloaders shows the status text, and otherwise only the download icon shows.
		DownloadStore dbDownload = DownloadStore.getInstance(context);
		final boolean hasResult = dbDownload.hasVideoResult(video);
		if (!hasResult) {
			// running is reset first and set to true only when a Downloader object is present for
			// the id. When that downloader is downloading, no status text is set here, so the text
			// the recycled view held stays.
			if (AppState.downloaders.keySet().contains(video.getId())) {
				holder.running = false;
				holder.actionIcon.setVisibility(View.INVISIBLE);
				holder.statusText.setVisibility(View.VISIBLE);
				Downloader downloader = AppState.downloaders.get(video.getId());
				if (downloader != null) {
					holder.running = true;
					if (!downloader.isdownloading()) {
						if (downloader.isPaused()) {
							holder.statusText.setText(context.getResources()
									.getString(R.string.download_tast_state_paused));
						} else {
							holder.statusText.setText(context.getResources()
									.getString(R.string.download_tast_state_waiting));
						}
					}
					// A new VideoProgressTicker for this holder and video is given to the
					// downloader on every bind.
					downloader.setProgressListener(new VideoProgressTicker(
							this, holder, video));
				}
			} else {
				holder.running = false;
				holder.actionIcon.setVisibility(View.VISIBLE);
				holder.statusText.setVisibility(View.INVISIBLE);
			}
		} else {
			holder.running = false;
			holder.actionIcon.setVisibility(View.INVISIBLE);
			holder.statusText.setVisibility(View.VISIBLE);
			holder.statusText.setText(context.getResources().getString(
					R.string.download_tast_state_finished));
		}

		// A new listener on each bind carries this row's video, holder and position.
		holder.container.setOnClickListener(new DownloadClickListener3(this,
				video, holder, position));

		// The download area shows only for resType dotdot.mp4 or for an mp4Url that
		// AppUtils.isVideoFile accepts; otherwise it is gone.
		boolean isvideo = "dotdot.mp4".equals(video.getResType())
				|| AppUtils.isVideoFile(video.getMp4Url());
		if (isvideo)
			holder.container.setVisibility(View.VISIBLE);
		else
			holder.container.setVisibility(View.GONE);
		return convertView;
	}
}
