/*
 * Swipe list adapter for videos. generateView inflates a row and fillValues binds it. Each row's
 * collect and download listeners call back into the stores and into startDownload, which hands
 * work to a DownloadStarter on the thread pool. Rows show finished, waiting, paused or live
 * progress by reading DownloadStore and AppState.downloaders; a registered downloader's progress
 * flows through TrackProgressTicker into the row's VideoProgressHandler. Results also reach the
 * screen through the handler passed in, with message codes 2000, 2001 and 2005.
 */
package com.cyvelia.song.mobile.beberhymes.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.cyvelia.song.http.PlayUrlApi;
import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.bebeframework.base.BaseApplication;
import com.cyvelia.song.mobile.beberhymes.bean.VideoBean;
import com.cyvelia.song.mobile.beberhymes.callback.AppPreferences;
import com.cyvelia.song.mobile.beberhymes.config.AppState;
import com.cyvelia.song.mobile.beberhymes.download.CollectDao;
import com.cyvelia.song.mobile.beberhymes.download.DownloadStore;
import com.cyvelia.song.mobile.beberhymes.util.AppUtils;
import com.cyvelia.song.mobile.beberhymes.util.Downloader;
import com.cyvelia.song.mobile.beberhymes.util.ThreadPool;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The fields are package-private because the listeners, DownloadStarter and the progress classes
 * in this package read them directly.
 */
@SuppressWarnings({ "deprecation", "unchecked", "rawtypes" })
public class VideoListAdapter2 extends BaseSwipeAdapter {
	Context context;
	Handler handler;
	ArrayList<VideoBean> videos ;
	CollectDao collectStore;
	SharedPreferences prefs;
	// Wraps prefs; its isSaveLocal choice selects the storage folder that DownloadStarter copies
	// local files into.
	AppPreferences downloadConfig;
	DownloadStore downloadStore;
	
	private ImageLoader imageLoader = ImageLoader.getInstance();
	
	public VideoListAdapter2(Context context,Handler handler,ArrayList<VideoBean> videos) {
		super();
		this.context = context;
		this.videos = videos;
		this.handler=handler;
		collectStore=CollectDao.getInstance(context);
		downloadStore=DownloadStore.getInstance(context);
		prefs=context.getSharedPreferences(BaseApplication.packageName,
				Context.MODE_PRIVATE);
		downloadConfig=new AppPreferences(prefs);
	}
	
	// Called from DownloadStarter on a pool thread with the levels "playurl" and "online". A
	// missing or empty entry falls back to the video's mp4 URL.
	String resolveUrl(int position,String level){
		PlayUrlApi pApi = new PlayUrlApi(context);
	    HashMap<String, String> songUrls = pApi.getDownloadUrls(String.valueOf(videos.get(position).getId()));
		String url="";
		if (songUrls.get(level) != null){
			url = songUrls.get(level);
		}
		if (url==null||url.equals("")||url.isEmpty())
			url=videos.get(position).getMp4Url();
		return url;
	}
	
	// With no connected network, this returns without sending any message.
	void startDownload(int position,VideoBean video){
		if (!isNetworkAvailable()){
			return;
		}
		// An already stored video is reported to the handler as message 2001, with the message
		// text in obj.
		if (DownloadStore.getInstance(context).hasVideoResult(video)){
			Message msg=handler.obtainMessage();
			msg.what=2001;
			msg.obj=context.getResources().getString(R.string.download_info_downloaded);
			handler.sendMessage(msg);
			return ;
		}
		// The URL lookup and the copy or download start run on the shared thread pool, not on the
		// caller's thread.
		ThreadPool.getInstance().execute(new DownloadStarter( this,position));
	}
	
	// Returns true as soon as any reported network is CONNECTED; a null array gives false.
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
	public void fillValues(int position, View convertView) {
		TrackItemHolder holder;
		// A view fresh from generateView has no tag, so views are looked up once and the holder is
		// stored for later binds.
		if (convertView.getTag() == null) {
			holder = new TrackItemHolder(this);
			holder.categoryText = (TextView) convertView.findViewById(R.id.album_name);//分类
			holder.countText = (TextView) convertView.findViewById(R.id.playcount);
			holder.cover = (ImageView) convertView.findViewById(R.id.detail_item_image);//cover

			holder.titleView=(TextView)convertView.findViewById(R.id.detail_item_name);//title
			
			holder.collectIcon=(ImageView)convertView.findViewById(R.id.detail_item_is_collected);//已收藏标记
			holder.collectButton=(ImageView)convertView.findViewById(R.id.detail_item_collect);//收藏
			
			holder.downloadContainer=(RelativeLayout)convertView.findViewById(R.id.detail_item_download_parent);
			holder.actionView = (ImageView) convertView.findViewById(R.id.detail_item_start_download);
			holder.statusText = (TextView) convertView
					.findViewById(R.id.detail_item_start_download_text);
			holder.swipeLayout=(SwipeLayout)convertView.findViewById(getSwipeLayoutResourceId(position));
			// The handler runs on the main looper, so progress messages sent from download threads
			// update the views on the UI thread.
			holder.handler = new VideoProgressHandler(this,context.getMainLooper(), holder);

			convertView.setTag(holder);
		} else {
			holder = (TrackItemHolder) convertView.getTag();
		}
		VideoBean video=videos.get(position);
		String playCount;
		// Counts of 10000 and over are shown in units of 万 with one decimal: 12345 becomes "1.2万"
		// and 9999 stays "9999".
		if (video.getPlayCount() >= 10000) {
			playCount = String.format("%.1f万", video.getPlayCount() / 10000f);
		} else {
			playCount = video.getPlayCount() + "";
		}
		imageLoader.displayImage(video.getIconUrl(), holder.cover);
		// Rows are numbered from 1.
		holder.titleView.setText((position+1)+". "+video.getName());
		if (video.getCategory()!=null&&!video.getCategory().trim().isEmpty())
			holder.categoryText.setText(video.getCategory());
		holder.countText.setText("  播放 : " + playCount);
		// There are three display states. A stored result shows the finished label. A registered
		// downloader shows a status label. Otherwise only the download icon is shown.
		if (!DownloadStore.getInstance(context).hasVideoResult(video)){
			if (!AppState.downloaders.keySet().contains(video.getId())){
				holder.downloading=false;
				holder.actionView.setVisibility(View.VISIBLE);
				holder.statusText.setVisibility(View.INVISIBLE);
			}else {
				// The key may be present with a null value. The flag is therefore reset here and
				// set true only once a downloader object is found.
				holder.downloading=false;
				holder.actionView.setVisibility(View.INVISIBLE);
				holder.statusText.setVisibility(View.VISIBLE);
				Downloader downloader=AppState.downloaders.get(video.getId());
				if (downloader!=null){
					holder.downloading=true;
					// While the downloader is actively downloading, no label is set here, because
					// the progress listener fills it in.
					if (!downloader.isdownloading()){
						if (downloader.isPaused()){
							holder.statusText.setText(context.getResources().getString(R.string.download_tast_state_paused));
						}else {
							holder.statusText.setText(context.getResources().getString(R.string.download_tast_state_waiting));
						}
					}
					// A new ticker is attached on each bind, so progress goes to the holder that
					// now shows this video.
					downloader.setProgressListener(new TrackProgressTicker(this,holder, video));
				}
			}
			
		}else {//已完成
			holder.downloading=false;
			holder.actionView.setVisibility(View.INVISIBLE);
			holder.statusText.setVisibility(View.VISIBLE);
			holder.statusText.setText(context.getResources().getString(R.string.download_tast_state_finished));
		}
			
		//收藏
		
        if (!collectStore.isVideoCollected(video)){
			holder.collectButton.setBackgroundResource(R.drawable.detail_uncollected);
			holder.collectIcon.setVisibility(View.GONE);
		} else {
			holder.collectButton.setBackgroundResource(R.drawable.detail_cancel_collect);
			holder.collectIcon.setVisibility(View.VISIBLE);
		}
		
		// Listeners are recreated on every bind so a recycled view acts on its current video and
		// position.
		holder.collectButton.setOnClickListener(new CollectClickListener(this,holder,video));
		
		holder.downloadContainer.setOnClickListener(new DownloadItemClickListener(this,position,holder));
		// The download area is shown only when the resource type is "dotdot.mp4" or AppUtils
		// accepts the mp4 URL as a video file.
		if("dotdot.mp4".equals(video.getResType())||AppUtils.isVideoFile(videos.get(position).getMp4Url())){
			holder.downloadContainer.setVisibility(View.VISIBLE);
		}else {
			holder.downloadContainer.setVisibility(View.GONE);
		}
	
	}

	@Override
	public View generateView(int position, ViewGroup parent) {
		View v = View.inflate(context, R.layout.detail_item_layout, null);
		return v;
	}
	
	@Override
	public int getCount() {
		return videos != null ? videos.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return videos != null ? videos.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getSwipeLayoutResourceId(int position) {
		// Every row uses the same swipe layout id.
		return R.id.swipe;
	}
}
