/*
 * List adapter for tracks that shows each track's cover image, a marker when the track is
 * collected, and a title with a leading bracketed tag removed. Each row gets fresh collect-cancel
 * and download listeners bound to its position. Those listeners reach back into the adapter's
 * package-private fields: the track list, the collect and download stores, the preferences and the
 * handler. resolveUrl and isNetworkAvailable are helpers for that work.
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
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;

public class TrackListAdapter extends BaseAdapter {
	Context context;
	SharedPreferences prefs;
	List<TrackBean> tracks ;
	CollectDao collectStore ;
	DownloadStore downloadStore;
	Handler handler;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	
	public TrackListAdapter(Context context, List<TrackBean> tracks,SharedPreferences prefs,Handler handler) {
		super();
		this.tracks = tracks;
		this.context=context;
		this.prefs=prefs;
		collectStore=CollectDao.getInstance(context);
		this.downloadStore=DownloadStore.getInstance(context);
		this.handler=handler;
	}
	
	/**
	 * Builds a new PlayUrlApi on every call and looks up the requested level in the returned map.
	 * A missing or empty entry falls back to the track's 64 play URL, so the result is empty only
	 * if that is empty too.
	 */
	final String resolveUrl(int position,String level){
		PlayUrlApi pApi = new PlayUrlApi(context);
	    HashMap<String, String> songUrls = pApi.getDownloadUrls(String.valueOf(tracks.get(position).getTrackId()));
		String url="";
		if (songUrls.get(level) != null){
			url = songUrls.get(level);
		}
		if (url==null||url.equals("")||url.isEmpty())
			url=tracks.get(position).getPlayUrl64();
		return url;
	}
	
	
	/**
	 * Returns true as soon as any reported network is in the CONNECTED state. A null array or no
	 * connected network gives false.
	 */
	protected boolean isNetworkAvailable() {
		ConnectivityManager connectMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo[] ns = connectMgr.getAllNetworkInfo();
		if (ns != null) {
			for (int i = 0; i < ns.length; ++i) {
				NetworkInfo n = ns[i];
				if (n.getState() == NetworkInfo.State.CONNECTED)
					return true;
			}
		}
		return false;
	}
	@Override
	public int getCount() {
		return tracks!=null?tracks.size():0;
	}

	@Override
	public Object getItem(int position) {
		return tracks!=null?tracks.get(position):null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemHolder holder;
		// A null convertView means there is no recycled row, so a row is inflated and its views
		// are looked up once. A recycled row reuses the holder kept in its tag.
		if (convertView == null) {
			holder = new ItemHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.collect_swiplv_item, null);
			holder.title = ((TextView) convertView.findViewById(R.id.name));
			// The view under collect_icon is the one whose visibility follows the collected state
			// below. The cover image is loaded into the view under recentlyplay_img.
			holder.cover = ((ImageView) convertView.findViewById(R.id.collect_icon));
			holder.collectedIcon = ((ImageView) convertView.findViewById(R.id.recentlyplay_img));
	        // The view with id download is stored as deleteButton and gets the download listener.
	        // The view with id delete is stored as collectButton and gets the collect-cancel
	        // listener.
	        holder.deleteButton=(Button)convertView.findViewById(R.id.download);
	        holder.collectButton=(Button)convertView.findViewById(R.id.delete);
			convertView.setTag(holder);
		} else {
			holder = (ItemHolder) convertView.getTag();
		}
		// The marker is set on every bind, in both branches, so a recycled row never keeps the
		// previous track's state.
		if (collectStore.isTrackCollected(tracks.get(position))){
			holder.cover.setVisibility(View.VISIBLE);
		}else {
			holder.cover.setVisibility(View.GONE);
		}
		imageLoader.displayImage(tracks.get(position).getCoverLarge(), holder.collectedIcon);
		
		// New listeners are made on each bind so they carry the position this view now shows.
		holder.collectButton.setOnClickListener(new TrackCollectCancelListener(this,position));
		holder.deleteButton.setOnClickListener(new TrackDownloadClickListener(this,position));
		// A title starting with a bracketed tag loses it. For example, "【Song】 Twinkle" has the
		// opening bracket at 0 and the closing one at 5, so it shows "Twinkle". A tag that does
		// not start at index 0, or has no closing bracket, leaves the title whole.
		int begin=tracks.get(position).getTitle().indexOf("【");
		int end=tracks.get(position).getTitle().indexOf("】");
		if (begin==0&&end>0)
			holder.title.setText(tracks.get(position).getTitle().substring(end+1).trim());
		else
		    holder.title.setText(tracks.get(position).getTitle());
		return convertView;
	}
	
}
