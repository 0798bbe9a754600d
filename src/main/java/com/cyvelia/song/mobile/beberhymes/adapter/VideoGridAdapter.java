/*
 * Shows videos as a grid of name cells and opens a player when a name is tapped. getView inflates
 * a cell only when none is recycled and keeps its text view in a VideoGridViewHolder on the view
 * tag. It then binds a new VideoGridClickListener for the position, and that listener reads the
 * same videos list and calls startActivity here. A null list shows as an empty grid.
 */
package com.cyvelia.song.mobile.beberhymes.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.beberhymes.bean.VideoBean;

import java.util.ArrayList;

public class VideoGridAdapter extends BaseAdapter {
    private Context context;
    ArrayList<VideoBean> videos;


    public VideoGridAdapter(Context context, ArrayList<VideoBean> videos) {
        super();
        this.context = context;
        this.videos = videos;
    }

    /**
     * Returns null only when the list is null. A position past the end throws from ArrayList.get.
     */
    public VideoBean getVideo(int position) {
        return videos != null ? videos.get(position) : null;
    }

    /**
     * Extras are attached only when a bundle is given, and the intent is started from the
     * adapter's context.
     */
    protected void startActivity(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(context, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

    @Override
    public int getCount() {
        return videos != null ? videos.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getVideo(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View rowView, ViewGroup parent) {
        if (rowView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            rowView = inflater.inflate(R.layout.search_page_gridview_item_layout,
                    null);
            VideoGridViewHolder resultView = new VideoGridViewHolder(this);
            resultView.nameView = (TextView) rowView
                    .findViewById(R.id.search_page_gv_item_name);
            rowView.setTag(resultView);
        }
        VideoGridViewHolder holder = (VideoGridViewHolder) rowView
                .getTag();
        // getVideo is not null here, because a null list gives a count of 0 and getView is then
        // never called.
        VideoBean video = getVideo(position);
        holder.nameView.setText(video.getName());
        // Only the name text takes the tap. The listener is replaced on every bind so that a
        // recycled cell opens its current position.
        holder.nameView.setOnClickListener(new VideoGridClickListener(this,
                position));
        return rowView;
    }

}
