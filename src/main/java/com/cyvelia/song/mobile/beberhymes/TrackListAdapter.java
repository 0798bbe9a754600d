/*
 * Swipe-list adapter for the audio player's track list. generateView inflates a row and fillValues
 * binds it: a TrackViewHolder cached in the view's tag holds the child views. Each bind sets the
 * cover, a cleaned title, duration and nickname, the collected state, new collect, download and
 * delete listeners, and the now-playing highlight read from MediaPlayer's static state. The tracks
 * list is stored as given, and DeleteClickListener removes entries from it directly.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.beberhymes.bean.TrackBean;
import com.cyvelia.song.mobile.beberhymes.service.MediaPlayer;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

class TrackListAdapter extends BaseSwipeAdapter {

    final AudioPlayerActivity activity;
    Context context;
    ArrayList<TrackBean> tracks;
    private ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * A raw ArrayList is stored unchecked as a list of TrackBean. A null list gives a count of
     * zero and a null item.
     */
    public TrackListAdapter(AudioPlayerActivity activity, Context context, ArrayList tracks) {
        this.activity = activity;
        this.context = context;
        this.tracks = tracks;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe;
    }

    @Override
    public void fillValues(int position, View convertView) {
        TrackViewHolder ch;
        // An untagged view comes fresh from generateView, so its child views are looked up once
        // and cached in the tag, and later binds reuse them.
        if (convertView.getTag() == null) {
            ch = new TrackViewHolder(activity);
            ch.subtitle = (TextView) convertView.findViewById(R.id.text);
            ch.cover = (ImageView) convertView.findViewById(R.id.detail_item_image);
            ch.title = (TextView) convertView.findViewById(R.id.detail_item_name);
            ch.collectedIcon = (ImageView) convertView.findViewById(R.id.detail_item_is_collected);
            ch.collectButton = (ImageView) convertView.findViewById(R.id.detail_item_collect);
            ch.deleteButton = (ImageView) convertView.findViewById(R.id.detail_item_delete);
            ch.playingIcon = (ImageView) convertView.findViewById(R.id.icon_playing);
            ch.downloadButton = (ImageView) convertView.findViewById(R.id.detail_item_start_download);
            ch.swipeLayout = (SwipeLayout) convertView.findViewById(getSwipeLayoutResourceId(position));
            convertView.setTag(ch);
        } else {
            ch = (TrackViewHolder) convertView.getTag();
        }
        TrackBean bean = tracks.get(position);
        this.imageLoader.displayImage(bean.getCoverLarge(), ch.cover);
        // A title that starts with a bracketed tag loses the tag. For 【Intro】 Song, first is 0 and
        // last is 6, and the trimmed rest shows as Song. A bracket anywhere else leaves the title
        // unchanged.
        int first = bean.getTitle().indexOf("【");
        int last = bean.getTitle().indexOf("】");
        if (first == 0 && last > 0) {
            ch.title.setText(bean.getTitle().substring(last + 1).trim());
        } else {
            ch.title.setText(bean.getTitle());
        }
        String time = "";
        // The duration is split into minutes and seconds, so 125 gives "02:05 | ". Zero or less
        // shows only the nickname.
        if (bean.getDuration() > 0) {
            int min = (int) bean.getDuration() / 60;
            int second = (int) bean.getDuration() % 60;
            time = String.format("%02d:%02d | ", min, second);
        }
        ch.subtitle.setText(time + bean.getNickname());
        if (!activity.collectionManager.isTrackCollected(bean)) {
            ch.collectButton.setBackgroundResource(R.drawable.detail_uncollected);
            ch.collectedIcon.setVisibility(View.GONE);
        } else {
            ch.collectButton.setBackgroundResource(R.drawable.detail_cancel_collect);
            ch.collectedIcon.setVisibility(View.VISIBLE);
        }


        // New listeners are made on every bind, so a recycled row captures its current bean,
        // position and holder rather than stale ones.
        ch.collectButton.setOnClickListener(new CollectClickListener(this, ch, bean));
        ch.downloadButton.setOnClickListener(new DownloadClickListener(this, ch, position));
        ch.deleteButton.setOnClickListener(new DeleteClickListener(this, ch, position));
        Object media = MediaPlayer.getCurrentMedia();
        // The highlight applies when the controller is playing or the current media is a
        // TrackBean. Only the row whose position equals MediaPlayer.playIndex gets the accent
        // colour and the playing icon.
        if (MediaPlayer.controller.isPlaying() || (media instanceof TrackBean)) {
            if (MediaPlayer.playIndex == position) {
                ch.title.setTextColor(0xFF2BC6C8);
                ch.playingIcon.setVisibility(View.VISIBLE);
            } else {
                ch.title.setTextColor(0xFF474747);
                ch.playingIcon.setVisibility(View.INVISIBLE);
            }
        } else {
            // In this branch only the playing icon is hidden, and the title keeps whatever colour
            // it was last given.
            ch.playingIcon.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public View generateView(int position, ViewGroup parent) {
        return View.inflate(this.context, R.layout.play_detail_item_layout, null);
    }

    @Override
    public int getCount() {
        return tracks != null ? tracks.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return tracks != null ? tracks.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
