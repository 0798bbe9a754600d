/*
 * Binds a list of tracks to swipeable detail rows and starts their downloads. fillValues caches
 * the row views in a DetailViewHolder and shows the cover, duration, play count, collection state
 * and download state. The download state comes from the DownloadStore and from the shared
 * downloaders and tasks maps in AppState. Taps reach StartDownloadClickListener, which calls
 * startDownload; that either posts code 2001 to the screen handler or runs a DownloadStarter2 on
 * the thread pool. The starter and its task listener then report back to the same handler with
 * codes 2000 and 2005.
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
import com.cyvelia.song.mobile.beberhymes.bean.TrackBean;
import com.cyvelia.song.mobile.beberhymes.callback.AppPreferences;
import com.cyvelia.song.mobile.beberhymes.config.AppState;
import com.cyvelia.song.mobile.beberhymes.download.CollectDao;
import com.cyvelia.song.mobile.beberhymes.download.DownloadStore;
import com.cyvelia.song.mobile.beberhymes.util.Downloader;
import com.cyvelia.song.mobile.beberhymes.util.ThreadPool;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

public class DetailAdapter extends BaseSwipeAdapter {
    /**
     * Shared with CollectClickListener3, which reads and changes collection state through this
     * reference.
     */
    CollectDao collectManager;

    Context context;
    DownloadStore downloadManager;
    /**
     * Screen handler that receives 2001 from startDownload, and 2000 and 2005 from
     * DownloadStarter2 and DetailDownloadListener.
     */
    Handler handler;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    public SharedPreferences preferences;
    AppPreferences preferenceStore;
    /**
     * Indexed by row position; DownloadStarter2 and StartDownloadClickListener read tracks by the
     * position they captured.
     */
    ArrayList<TrackBean> tracks;

    /**
     * The raw list is assigned without a check, so it must hold TrackBean items. Both preference
     * fields wrap the same private store, which is named after the package.
     */
    public DetailAdapter(Context context, Handler handler, ArrayList tracks) {
        this.context = context;
        this.tracks = tracks;
        this.handler = handler;
        this.preferences = context.getSharedPreferences(BaseApplication.packageName, Context.MODE_PRIVATE);
        this.preferenceStore = new AppPreferences(this.preferences);
        this.collectManager = CollectDao.getInstance(context);
        this.downloadManager = DownloadStore.getInstance(context);
    }

    // Looks up the URL stored under the given key, falling back to the track's 64 play URL when it is missing or empty.
    String getPlayUrl(int position, String key) {
        // A fresh PlayUrlApi lookup runs on each call, keyed by the track id as a string;
        // DownloadStarter2 makes this call on a pool thread.
        HashMap<String, String> urlMap = new PlayUrlApi(this.context).getDownloadUrls(String.valueOf(this.tracks.get(position).getTrackId()));
        String str = "";
        if (urlMap.get(key) != null) {
            str = urlMap.get(key);
        }
        if (str == null || str.equals("") || str.isEmpty()) {
            return this.tracks.get(position).getPlayUrl64();
        }
        return str;
    }

    /**
     * When no network is connected this does nothing, and the user gets no message.
     */
    void startDownload(final int index, final TrackBean track) {
        if (isNetworkConnected())
            if (this.downloadManager.hasAudioResult(track)) {
                Message message = this.handler.obtainMessage();
                // Code 2001 carries the already-downloaded text as the message object, so the
                // handler can show it.
                message.what = 2001;
                message.obj = this.context.getResources().getString(R.string.download_info_downloaded);
                this.handler.sendMessage(message);
            } else
                ThreadPool.getInstance().execute(new DownloadStarter2(this, index));
    }

    /**
     * Returns true on the first network whose state is CONNECTED. A null array, or no connected
     * entry, gives false.
     */
    protected boolean isNetworkConnected() {
        boolean flag = false;
        NetworkInfo[] allNetworkInfo = ((ConnectivityManager) this.context.getSystemService("connectivity")).getAllNetworkInfo();
        if (allNetworkInfo != null) {
            int i = 0;
            for (; ; ) {
                flag = false;
                if (i >= allNetworkInfo.length) {
                    break;
                }
                if (allNetworkInfo[i].getState() == NetworkInfo.State.CONNECTED)
                    return true;
                i += 1;
            }
        }
        return flag;
    }

    @Override
    public void fillValues(int position, View convertView) {
        DetailViewHolder holder;
        // A holder is built once per inflated row and kept in its tag; recycled rows reuse it, so
        // every field below is reset on each bind.
        if (convertView.getTag() == null) {
            holder = new DetailViewHolder(this);
            holder.albumName = (TextView) convertView.findViewById(R.id.album_name);
            holder.playCount = (TextView) convertView.findViewById(R.id.playcount);
            holder.cover = (ImageView) convertView.findViewById(R.id.detail_item_image);
            holder.title = (TextView) convertView.findViewById(R.id.detail_item_name);
            holder.collectedIcon = (ImageView) convertView.findViewById(R.id.detail_item_is_collected);
            holder.collectButton = (ImageView) convertView.findViewById(R.id.detail_item_collect);
            holder.downloadParent = (RelativeLayout) convertView.findViewById(R.id.detail_item_download_parent);
            holder.downloadButton = (ImageView) convertView.findViewById(R.id.detail_item_start_download);
            holder.downloadText = (TextView) convertView.findViewById(R.id.detail_item_start_download_text);
            holder.swipeLayout = (SwipeLayout) convertView.findViewById(getSwipeLayoutResourceId(position));
            // The handler runs on the main looper, so progress listeners on worker threads can
            // change the row's text through it.
            holder.progressHandler = new ProgressHandler2(this, this.context.getMainLooper(), holder);
            convertView.setTag(holder);
        } else {
            holder = (DetailViewHolder) convertView.getTag();
        }
        TrackBean track = this.tracks.get(position);
        // Use the largest available cover image
        if ((track.getCoverLarge() != null) && (!track.getCoverLarge().isEmpty())) {
            this.imageLoader.displayImage(track.getCoverLarge(), holder.cover);
        } else if ((track.getCoverMiddle() != null) && (!track.getCoverMiddle().isEmpty())) {
            this.imageLoader.displayImage(track.getCoverMiddle(), holder.cover);
        } else if ((track.getCoverSmall() != null) && (!track.getCoverSmall().isEmpty())) {
            this.imageLoader.displayImage(track.getCoverSmall(), holder.cover);
        } else if ((track.getAlbumImage() != null) && (!track.getAlbumImage().isEmpty())) {
            this.imageLoader.displayImage(track.getAlbumImage(), holder.cover);
        }
        String title = track.getTitle();
        holder.title.setText(title);
        String durationText = "";
        // Duration is read as seconds and truncated before the split. For example, 185.5 becomes
        // 185, shown as 3 minutes and 5 seconds, "03:05 | ". Zero or negative durations leave the
        // text empty.
        if (track.getDuration() > 0.0F) {
            int k = (int) track.getDuration() / 60;
            int m = (int) track.getDuration() % 60;
            durationText = String.format("%02d:%02d | ", new Object[]{Integer.valueOf(k), Integer.valueOf(m)});
        }
        // Counts of 10000 or more are shown in units of 万 with one decimal, so 12345 becomes
        // "1.2万"; smaller counts are shown as plain integers.
        String playCountText = track.getPlaytimes() >= 10000
                ? String.format("%.1f万", new Object[]{Float.valueOf(track.getPlaytimes() / 10000.0F)})
                : "" + track.getPlaytimes();
        // The albumName view holds the duration text, not an album name.
        holder.albumName.setText(durationText);
        holder.playCount.setText("播放 : " + playCountText);
        // There are three row states: stored audio shows the finished text, a registered
        // downloader shows a status text, and anything else shows the download button.
        if (!DownloadStore.getInstance(this.context).hasAudioResult(track)) {
            // If the key exists but maps to null, the button is hidden, the text is shown
            // unchanged, and downloading stays false.
            if (AppState.downloaders.keySet().contains(track.getTrackId())) {
                holder.downloading = false;
                holder.downloadButton.setVisibility(View.INVISIBLE);
                holder.downloadText.setVisibility(View.VISIBLE);
                Downloader downloader = AppState.downloaders.get(track.getTrackId());
                if (downloader != null) {
                    // downloading set to true lets DownloaderProgressListener forward byte counts
                    // into this holder.
                    holder.downloading = true;
                    // A running downloader gets no text here; its progress messages fill the text
                    // in.
                    if (!downloader.isdownloading())
                        if (downloader.isPaused())
                            holder.downloadText.setText(this.context.getResources().getString(R.string.download_tast_state_paused));
                        else
                            holder.downloadText.setText(this.context.getResources().getString(R.string.download_tast_state_waiting));
                    // The listener is replaced on every bind, so updates go to whichever holder
                    // now shows this track.
                    downloader.setProgressListener(new DownloaderProgressListener(this, holder, track));
                }
            } else {
                holder.downloading = false;
                holder.downloadButton.setVisibility(View.VISIBLE);
                holder.downloadText.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.downloading = false;
            holder.downloadButton.setVisibility(View.INVISIBLE);
            holder.downloadText.setVisibility(View.VISIBLE);
            holder.downloadText.setText(this.context.getResources().getString(R.string.download_tast_state_finished));
        }
        if (!this.collectManager.isTrackCollected(track)) {
            holder.collectButton.setBackgroundResource(R.drawable.detail_uncollected);
            holder.collectedIcon.setVisibility(View.GONE);
        } else {
            holder.collectButton.setBackgroundResource(R.drawable.detail_cancel_collect);
            holder.collectedIcon.setVisibility(View.VISIBLE);
        }
        // Both listeners are rebuilt on every bind because the holder may have shown a different
        // position before.
        holder.collectButton.setOnClickListener(new CollectClickListener3(this, holder, track));
        holder.downloadParent.setOnClickListener(new StartDownloadClickListener(this, position, holder));
    }

    @Override
    public View generateView(int position, ViewGroup parent) {
        // The row is inflated with no parent; BaseSwipeAdapter then hands it to fillValues.
        return View.inflate(this.context, R.layout.detail_item_layout, null);
    }

    @Override
    public int getCount() {
        if (this.tracks != null) {
            return this.tracks.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (this.tracks != null) {
            return this.tracks.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Item ids are just positions, so they change whenever the list order changes.
        return position;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every row uses the same swipe layout id, which fillValues also uses to find
        // holder.swipeLayout.
        return R.id.swipe;
    }
}
