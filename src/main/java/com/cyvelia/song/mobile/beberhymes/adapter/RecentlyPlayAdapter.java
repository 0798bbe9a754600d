/*
 * Backs the play-history and favourites lists with TrackBean items. The row listeners read its
 * package-private fields directly: the context, tracks, the collect, play-record and download
 * stores, prefs and handler. getView creates a DownloadClickListener, a CollectCheckListener and a
 * DeleteClickListener on each bind, each holding the row position. getPlayUrl and
 * isNetworkAvailable serve the download path. Rows show a collect marker, a cover, and a title
 * with a leading bracketed tag removed.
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
import com.cyvelia.song.mobile.beberhymes.bean.TrackBean;
import com.cyvelia.song.mobile.beberhymes.download.CollectDao;
import com.cyvelia.song.mobile.beberhymes.download.DownloadStore;
import com.cyvelia.song.mobile.beberhymes.download.PlayRecordStore;
import com.cyvelia.song.mobile.beberhymes.ui.BebeCheckBox;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;

/**
 * 播放历史,我的收藏列表适配器
 */
public class RecentlyPlayAdapter extends BaseAdapter {
	Context context;
	/**
	 * This list is changed in place: DeleteClickListener removes entries and DownloadRunnable sets
	 * a track's total size. An unmodifiable list would make deletion throw.
	 */
	List<TrackBean> tracks;
	/** 收藏单元管理 */
	CollectDao favoriteManager;
	/** 播放历史单元管理 */
	PlayRecordStore recentManager;
	/** 下载单元管理 */
	DownloadStore downloadManager;
	// 配置管理类
	SharedPreferences prefs;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	// 页面Handler
	Handler handler;

	public RecentlyPlayAdapter(Context context, List<TrackBean> tracks,
			SharedPreferences prefs, Handler handler) {
		super();
		this.tracks = tracks;
		this.context = context;
		this.prefs = prefs;
		this.favoriteManager = CollectDao.getInstance(context);
		this.recentManager = PlayRecordStore.getInstance(context);
		this.downloadManager = DownloadStore.getInstance(context);
		this.handler = handler;
	}

	/**
	 * 获取下载地址
	 * 
	 * @param type
	 *            下载类型
	 * @return 下载地址
	 */
	final String getPlayUrl(int position, String type) {
		// Asks PlayUrlApi for the track's URLs keyed by type. When the key is missing or empty, it
		// falls back to the track's getPlayUrl64(); for example, a map of {playurl=""} returns
		// getPlayUrl64(). The lookup runs on the calling thread, which for DownloadRunnable is a
		// pool thread.
		PlayUrlApi api = new PlayUrlApi(context);
		HashMap<String, String> urls = api.getDownloadUrls(String
				.valueOf(tracks.get(position).getTrackId()));
		String url = "";
		if (urls.get(type) != null) {
			url = urls.get(type);
		}
		if (url == null || url.equals("") || url.isEmpty()) {
			url = tracks.get(position).getPlayUrl64();
		}
		return url;
	}

	/**
	 * 判断网络是否可用
	 */
	protected boolean isNetworkAvailable() {
		boolean netState = false;
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Returns true as soon as any network reports CONNECTED; a null array counts as offline.
		NetworkInfo[] info = manager.getAllNetworkInfo();
		if (info != null) {
			for (int i = 0; i < info.length; i++) {
				if (info[i].getState() == NetworkInfo.State.CONNECTED) {
					netState = true;
					break;
				}
			}
		}
		return netState;
	}

	/**
	 * 查询收藏
	 * 
	 * @return true表示已被收藏,false表示未被收藏
	 */
	public boolean isCollected(int position) {
		return favoriteManager.isTrackCollected(tracks.get(position));
	}

	@Override
	public int getCount() {
		return tracks != null ? tracks.size() : 0;
	}

	@Override
	public Object getItem(int index) {
		return tracks != null ? tracks.get(index) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RecentlyPlayHolder holder;
		if (convertView == null) {
			holder = new RecentlyPlayHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.recentlyplay_item, null);
			holder.title = (TextView) convertView.findViewById(R.id.name);
			holder.collectIcon = (ImageView) convertView
					.findViewById(R.id.collect_icon);
			holder.coverImage = (ImageView) convertView
					.findViewById(R.id.recentlyplay_img);
			holder.downloadButton = (Button) convertView
					.findViewById(R.id.download);
			holder.deleteButton = (Button) convertView
					.findViewById(R.id.download_item_delete);
			holder.collectCheck = (BebeCheckBox) convertView
					.findViewById(R.id.collect);
			convertView.setTag(holder);
		} else {
			holder = (RecentlyPlayHolder) convertView.getTag();
		}
		// 显示收藏图标
		if (favoriteManager.isTrackCollected(tracks.get(position))) {
			holder.collectIcon.setVisibility(View.VISIBLE);
			holder.collectCheck.setBackgroundResource(R.drawable.detail_cancel_collect);
		}else {
			holder.collectIcon.setVisibility(View.GONE);
			holder.collectCheck.setBackgroundResource(R.drawable.detail_uncollected);
		}
		imageLoader.displayImage(tracks.get(position).getCoverLarge(),
				holder.coverImage);

		// Listeners are replaced on every bind because the row may have been recycled from another
		// position.
		holder.downloadButton.setOnClickListener(new DownloadClickListener(
				this, position));
		holder.collectCheck.setOnCheckedChangeListener(new CollectCheckListener(
				this, position));
		holder.deleteButton.setOnClickListener(new DeleteClickListener(this, position));

		// A title that starts with a bracketed tag loses it. In "【儿歌】小星星", 【 is at 0 and 】 is at
		// 3, so substring(4).trim() shows "小星星". A 【 anywhere other than index 0 leaves the title
		// whole.
		int placeholder1 = tracks.get(position).getTitle().indexOf("【");
		int placeholder2 = tracks.get(position).getTitle().indexOf("】");
		if (placeholder1 == 0 && placeholder2 > 0) {
			String title = tracks.get(position).getTitle()
					.substring(placeholder2 + 1).trim();
			holder.title.setText(title);
		} else {
			holder.title.setText(tracks.get(position).getTitle());
		}
		return convertView;
	}

}
