/*
 * Drives a list of videos in which each row shows a thumbnail, a name, and collect, download and
 * delete controls. The adapter owns the state that the row listeners reach through package fields:
 * the videos, context, preferences, handler, and the collect, download and play-record stores.
 * getView binds new collect, download and delete listeners for each position on every call.
 * getVideoUrl serves the download runnable, isNetworkAvailable gates downloads, and isCollected
 * drives the collect toggle.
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
import android.widget.ListView;
import android.widget.TextView;

import com.cyvelia.song.http.PlayUrlApi;
import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.beberhymes.bean.VideoBean;
import com.cyvelia.song.mobile.beberhymes.callback.AppPreferences;
import com.cyvelia.song.mobile.beberhymes.download.CollectDao;
import com.cyvelia.song.mobile.beberhymes.download.DownloadStore;
import com.cyvelia.song.mobile.beberhymes.download.PlayRecordStore;
import com.cyvelia.song.mobile.beberhymes.ui.BebeCheckBox;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;

public class VideoListAdapter3 extends BaseAdapter {
    /**
     * VideoDownloadClickListener and VideoDownloadRunnable2 use this store to check whether a
     * video is already downloaded and to record it once copied.
     */
    CollectDao collectStore;
    DownloadStore downloadRecord;
    List<VideoBean> videos;
    Context context;
    /**
     * Holds the PlayRecordStore. DeleteClickListener2 deletes a video's record here before
     * removing the row.
     */
    PlayRecordStore downloadStore;
    SharedPreferences preferences;
    /**
     * Receives message 1004 after a row is deleted.
     */
    Handler handler;
    private ImageLoader imageLoader = ImageLoader.getInstance();

    private final int defaultTextSize = 14;
    private AppPreferences playHistory;

    public VideoListAdapter3(Context context, List<VideoBean> videos,
                             ListView listView, SharedPreferences preferences, Handler handler) {
        super();
        this.videos = videos;
        this.context = context;
        this.preferences = preferences;
        collectStore = CollectDao.getInstance(context);
        downloadStore = PlayRecordStore.getInstance(context);
        playHistory = new AppPreferences(preferences);
        downloadRecord = DownloadStore.getInstance(context);
        this.handler = handler;
    }


    /**
     * Asks PlayUrlApi for the video's URLs, keyed by type such as "playurl" or "online" and looked
     * up with the id as a string, and returns the entry for urlType. A missing or empty entry
     * falls back to the video's own MP4 URL.
     */
    final String getVideoUrl(int position, String urlType) {
        PlayUrlApi api = new PlayUrlApi(context);
        HashMap<String, String> videoUrls = api.getDownloadUrls(String.valueOf(videos
                .get(position).getId()));
        String url = "";
        if (videoUrls.get(urlType) != null) {
            url = videoUrls.get(urlType);
        }
        // With urlType "playurl" and a map holding "playurl" mapped to "", url is "" here, so the
        // MP4 URL stored on the video is returned instead.
        if (url == null || url.equals("") || url.isEmpty()) {
            url = videos.get(position).getMp4Url();
        }
        return url;
    }


    /**
     * Returns true as soon as any network reports CONNECTED. It returns false when the manager
     * gives no array or when none is connected.
     */
    protected boolean isNetworkAvailable() {
        boolean availableStatus = false;
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] info = cm.getAllNetworkInfo();
        if (info != null) {
            for (int i = 0; i < info.length; i++) {
                if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                    availableStatus = true;
                    return availableStatus;
                }
            }
        }
        return availableStatus;
    }

    /**
     * Reads the collect store on each call, so the answer reflects the latest save or remove and
     * not the state of the checkbox.
     */
    public boolean isCollected(int position) {
        boolean flag = false;
        flag = collectStore.isVideoCollected(videos.get(position));
        return flag;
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
    public View getView(int position, View rowView, ViewGroup parent) {
        VideoViewHolder2 itemViewHolder = null;
        // A row is inflated and its views looked up only once, and the holder rides in the tag for
        // recycled rows.
        if (rowView == null) {
            itemViewHolder = new VideoViewHolder2(this);
            LayoutInflater inflater = LayoutInflater.from(context);
            rowView = inflater.inflate(R.layout.recentlyplay_item, null);
            itemViewHolder.nameView = (TextView) rowView.findViewById(R.id.name);
            itemViewHolder.collectIcon = (ImageView) rowView
                    .findViewById(R.id.collect_icon);
            itemViewHolder.thumbView = (ImageView) rowView
                    .findViewById(R.id.recentlyplay_img);
            itemViewHolder.downloadButton = (Button) rowView
                    .findViewById(R.id.download);
            itemViewHolder.deleteButton = (Button) rowView
                    .findViewById(R.id.download_item_delete);
            itemViewHolder.collectBox = (BebeCheckBox) rowView
                    .findViewById(R.id.collect);
            rowView.setTag(itemViewHolder);
        } else {
            itemViewHolder = (VideoViewHolder2) rowView.getTag();
        }
        // Both branches set the icon and background, because a recycled row still carries the look
        // of the video it showed before.
        if (collectStore.isVideoCollected(videos.get(position))) {
            itemViewHolder.collectIcon.setVisibility(View.VISIBLE);
            itemViewHolder.collectBox
                    .setBackgroundResource(R.drawable.detail_cancel_collect);
        } else {
            itemViewHolder.collectIcon.setVisibility(View.GONE);
            itemViewHolder.collectBox
                    .setBackgroundResource(R.drawable.detail_uncollected);
        }

        // The shared ImageLoader fills the thumbnail from the video's icon URL.
        imageLoader.displayImage(videos.get(position).getIconUrl(), itemViewHolder.thumbView);
        // New listeners capture the current position, so the controls of a recycled row act on the
        // video it shows now.
        itemViewHolder.downloadButton.setOnClickListener(new VideoDownloadClickListener(this, position));
        itemViewHolder.collectBox.setOnCheckedChangeListener(new CollectCheckListener2(this, position));
        itemViewHolder.deleteButton.setOnClickListener(new DeleteClickListener2(this, position));
        itemViewHolder.nameView.setText(videos.get(position).getName());
        return rowView;
    }
}
