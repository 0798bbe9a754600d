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

/**
 * Swipe list of tracks with collect and download controls on each row. Download state is read from
 * the shared AppState maps, so every bind reflects the current tasks.
 */
public class DetailAdapter extends BaseSwipeAdapter {
    CollectDao collectManager;

    Context context;
    DownloadStore downloadManager;
    Handler handler;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    public SharedPreferences preferences;
    AppPreferences preferenceStore;
    ArrayList<TrackBean> tracks;

    public DetailAdapter(Context paramContext, Handler paramHandler, ArrayList paramArrayList) {
        this.context = paramContext;
        this.tracks = paramArrayList;
        this.handler = paramHandler;
        // The preferences are opened under the package name and handed to AppPreferences and to
        // each DownloadTask.
        this.preferences = paramContext.getSharedPreferences(BaseApplication.packageName, Context.MODE_PRIVATE);
        this.preferenceStore = new AppPreferences(this.preferences);
        this.collectManager = CollectDao.getInstance(paramContext);
        this.downloadManager = DownloadStore.getInstance(paramContext);
    }

    // Looks up the URL stored under the given key, falling back to the track's 64 play URL when it is missing or empty.
    String getPlayUrl(int paramInt, String paramString) {
        HashMap<String, String> localHashMap = new PlayUrlApi(this.context).getDownloadUrls(String.valueOf(this.tracks.get(paramInt).getTrackId()));
        String str = "";
        if (localHashMap.get(paramString) != null) {
            str = localHashMap.get(paramString);
        }
        if (str == null || str.equals("") || str.isEmpty()) {
            return this.tracks.get(paramInt).getPlayUrl64();
        }
        return str;
    }

    /**
     * Nothing happens at all when no network is connected. A track already stored posts message
     * 2001 with the "downloaded" text instead of starting again. Otherwise the work runs on the
     * thread pool for this index.
     */
    void startDownload(final int index, final TrackBean track) {
        if (isNetworkConnected())
            if (this.downloadManager.hasAudioResult(track)) {
                Message localMessage = this.handler.obtainMessage();
                localMessage.what = 2001;
                localMessage.obj = this.context.getResources().getString(R.string.download_info_downloaded);
                this.handler.sendMessage(localMessage);
            } else
                ThreadPool.getInstance().execute(new DownloadStarter2(this, index));
    }

    /**
     * Returns true at the first network whose state is CONNECTED. A null array or no connected
     * entry gives false.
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
    public void fillValues(int paramInt, View paramView) {
        DetailViewHolder localDetailViewHolder;
        // A recycled view already carries its holder in the tag. Lookups and the ProgressHandler2
        // are therefore made once per view. The handler uses the main looper so that progress sent
        // from download threads updates the text on the UI thread.
        if (paramView.getTag() == null) {
            localDetailViewHolder = new DetailViewHolder(this);
            localDetailViewHolder.albumName = (TextView) paramView.findViewById(R.id.album_name);
            localDetailViewHolder.playCount = (TextView) paramView.findViewById(R.id.playcount);
            localDetailViewHolder.cover = (ImageView) paramView.findViewById(R.id.detail_item_image);
            localDetailViewHolder.title = (TextView) paramView.findViewById(R.id.detail_item_name);
            localDetailViewHolder.collectedIcon = (ImageView) paramView.findViewById(R.id.detail_item_is_collected);
            localDetailViewHolder.collectButton = (ImageView) paramView.findViewById(R.id.detail_item_collect);
            localDetailViewHolder.downloadParent = (RelativeLayout) paramView.findViewById(R.id.detail_item_download_parent);
            localDetailViewHolder.downloadButton = (ImageView) paramView.findViewById(R.id.detail_item_start_download);
            localDetailViewHolder.downloadText = (TextView) paramView.findViewById(R.id.detail_item_start_download_text);
            localDetailViewHolder.swipeLayout = (SwipeLayout) paramView.findViewById(getSwipeLayoutResourceId(paramInt));
            localDetailViewHolder.progressHandler = new ProgressHandler2(this, this.context.getMainLooper(), localDetailViewHolder);
            paramView.setTag(localDetailViewHolder);
        } else {
            localDetailViewHolder = (DetailViewHolder) paramView.getTag();
        }
        // If none of the four cover URLs below is set, the cover keeps whatever image the recycled
        // view last showed.
        TrackBean localTrackBean = this.tracks.get(paramInt);
        // Use the largest available cover image
        if ((localTrackBean.getCoverLarge() != null) && (!localTrackBean.getCoverLarge().isEmpty())) {
            this.imageLoader.displayImage(localTrackBean.getCoverLarge(), localDetailViewHolder.cover);
        } else if ((localTrackBean.getCoverMiddle() != null) && (!localTrackBean.getCoverMiddle().isEmpty())) {
            this.imageLoader.displayImage(localTrackBean.getCoverMiddle(), localDetailViewHolder.cover);
        } else if ((localTrackBean.getCoverSmall() != null) && (!localTrackBean.getCoverSmall().isEmpty())) {
            this.imageLoader.displayImage(localTrackBean.getCoverSmall(), localDetailViewHolder.cover);
        } else if ((localTrackBean.getAlbumImage() != null) && (!localTrackBean.getAlbumImage().isEmpty())) {
            this.imageLoader.displayImage(localTrackBean.getAlbumImage(), localDetailViewHolder.cover);
        }
        String str1 = localTrackBean.getTitle();
        localDetailViewHolder.title.setText(str1);
        String str2 = "";
        // The duration is taken as seconds and split into minutes and seconds, e.g. 125.7 gives
        // "02:05 | ". Minutes are not capped, so 3700 gives "61:40 | ". Zero or less leaves the
        // label empty.
        if (localTrackBean.getDuration() > 0.0F) {
            int k = (int) localTrackBean.getDuration() / 60;
            int m = (int) localTrackBean.getDuration() % 60;
            str2 = String.format("%02d:%02d | ", new Object[]{Integer.valueOf(k), Integer.valueOf(m)});
        }
        // Counts of 10000 or more are shown in units of 万 with one decimal, e.g. 12345 gives
        // "1.2万". Smaller counts print as they are.
        String str3 = localTrackBean.getPlaytimes() >= 10000
                ? String.format("%.1f万", new Object[]{Float.valueOf(localTrackBean.getPlaytimes() / 10000.0F)})
                : "" + localTrackBean.getPlaytimes();
        localDetailViewHolder.albumName.setText(str2);
        localDetailViewHolder.playCount.setText("播放 : " + str3);
        // Three states: stored shows the finished text; a key in AppState.downloaders shows
        // waiting or paused; otherwise the download button is shown.
        if (!DownloadStore.getInstance(this.context).hasAudioResult(localTrackBean)) {
            if (AppState.downloaders.keySet().contains(localTrackBean.getTrackId())) {
                // The flag is cleared first and set only when the map holds a non-null downloader
                // for the key. A key can be present with a null value.
                localDetailViewHolder.downloading = false;
                localDetailViewHolder.downloadButton.setVisibility(View.INVISIBLE);
                localDetailViewHolder.downloadText.setVisibility(View.VISIBLE);
                Downloader localDownloader = AppState.downloaders.get(localTrackBean.getTrackId());
                if (localDownloader != null) {
                    localDetailViewHolder.downloading = true;
                    // While the downloader is running, the text is left for the progress listener
                    // to update.
                    if (!localDownloader.isdownloading())
                        if (localDownloader.isPaused())
                            localDetailViewHolder.downloadText.setText(this.context.getResources().getString(R.string.download_tast_state_paused));
                        else
                            localDetailViewHolder.downloadText.setText(this.context.getResources().getString(R.string.download_tast_state_waiting));
                    // The listener is replaced on each bind, so progress goes to the holder that
                    // currently shows this track.
                    localDownloader.setProgressListener(new DownloaderProgressListener(this, localDetailViewHolder, localTrackBean));
                }
            } else {
                localDetailViewHolder.downloading = false;
                localDetailViewHolder.downloadButton.setVisibility(View.VISIBLE);
                localDetailViewHolder.downloadText.setVisibility(View.INVISIBLE);
            }
        } else {
            localDetailViewHolder.downloading = false;
            localDetailViewHolder.downloadButton.setVisibility(View.INVISIBLE);
            localDetailViewHolder.downloadText.setVisibility(View.VISIBLE);
            localDetailViewHolder.downloadText.setText(this.context.getResources().getString(R.string.download_tast_state_finished));
        }
        if (!this.collectManager.isTrackCollected(localTrackBean)) {
            localDetailViewHolder.collectButton.setBackgroundResource(R.drawable.detail_uncollected);
            localDetailViewHolder.collectedIcon.setVisibility(View.GONE);
        } else {
            localDetailViewHolder.collectButton.setBackgroundResource(R.drawable.detail_cancel_collect);
            localDetailViewHolder.collectedIcon.setVisibility(View.VISIBLE);
        }
        // Both listeners are rebuilt on every bind because a holder is reused for other positions.
        localDetailViewHolder.collectButton.setOnClickListener(new CollectClickListener3(this, localDetailViewHolder, localTrackBean));
        localDetailViewHolder.downloadParent.setOnClickListener(new StartDownloadClickListener(this, paramInt, localDetailViewHolder));
    }

    @Override
    public View generateView(int paramInt, ViewGroup paramViewGroup) {
        // Inflated without a parent. fillValues sets up the holder and content.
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
    public Object getItem(int paramInt) {
        if (this.tracks != null) {
            return this.tracks.get(paramInt);
        }
        return null;
    }

    @Override
    public long getItemId(int paramInt) {
        // The position serves as the ID, so IDs change whenever the list changes.
        return paramInt;
    }

    @Override
    public int getSwipeLayoutResourceId(int paramInt) {
        // Every row uses the same swipe layout ID.
        return R.id.swipe;
    }
}
