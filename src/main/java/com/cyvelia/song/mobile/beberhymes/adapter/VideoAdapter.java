/*
 * Binds VideoBean entries to rows from play_listitem_layout, showing an icon loaded from its URL
 * and the name through a VideoViewHolder kept in the row's tag. Unlike the other adapters in this
 * package, it takes no handler and attaches no click listener.
 */
package com.cyvelia.song.mobile.beberhymes.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.beberhymes.bean.VideoBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class VideoAdapter extends BaseAdapter {
    private Context context;
    private ImageLoader imageLoader = ImageLoader.getInstance();;

    private List<VideoBean> videos;

    public VideoAdapter(Context context,List<VideoBean> videos) {
        this.context = context;
        this.videos = videos;
    }

    @Override
    public int getCount() {
        return videos != null ? videos.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null only when no list was given.
        return videos != null ? videos.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VideoViewHolder holder;
        if (convertView == null) {
            holder = new VideoViewHolder(this);
            convertView = View.inflate(context, R.layout.play_listitem_layout, null);
            holder.image = (ImageView) convertView.findViewById(R.id.list_item_img);
            holder.title = (TextView) convertView.findViewById(R.id.list_item_title);
            convertView.setTag(holder);
        } else {
            holder = (VideoViewHolder) convertView.getTag();
            // A recycled row shows the placeholder drawable first, so the previous row's picture
            // is not left in place while the new one loads.
            holder.image.setImageResource(R.drawable.play_list_item_img);
        }
        imageLoader.displayImage(videos.get(position).getIconUrl(), holder.image);
        holder.title.setText(videos.get(position).getName());
       
        return convertView;
    }
    
    
}
