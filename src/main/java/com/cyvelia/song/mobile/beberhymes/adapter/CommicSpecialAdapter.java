/*
 * Binds CommicBrief entries to rows from special_list_item_layout, showing the name, the
 * recommendation reason and the cover through a CommicSpecialViewHolder kept in the row's tag. A
 * click on the cover sends the entry to the handler via CommicSpecialClickListener.
 */
package com.cyvelia.song.mobile.beberhymes.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.beberhymes.bean.CommicBrief;
import com.cyvelia.song.mobile.beberhymes.ui.MyImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class CommicSpecialAdapter extends BaseAdapter {
    private Context context;
    Handler handler;
    private ImageLoader imageLoader = ImageLoader.getInstance();;

    private List<CommicBrief> comics;

    public CommicSpecialAdapter(Context context,Handler handler,List<CommicBrief> albums) {
        this.context = context;
        this.comics = albums;
        this.handler = handler;
    }

    public CommicBrief getBrief(int index) {
        return comics != null ? comics.get(index) : null;
    }

    @Override
    public int getCount() {
        return comics != null ? comics.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getBrief(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommicSpecialViewHolder holder;
        // Only a new row is inflated and has its views looked up; its holder is then stored as the
        // tag.
        if (convertView == null) {
            holder = new CommicSpecialViewHolder(this);
            convertView = View.inflate(context, R.layout.special_list_item_layout, null);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.albumName = (TextView) convertView.findViewById(R.id.album_name);
            holder.cover = (MyImageView) convertView.findViewById(R.id.recentlyplay_img);
            convertView.setTag(holder);
        }
        // Both new and recycled rows read their holder back from the tag here, so the tag must
        // always be a CommicSpecialViewHolder.
        holder = (CommicSpecialViewHolder) convertView.getTag();

        CommicBrief item = getBrief(position);
        holder.name.setText(item.getName());
        // The recommendation reason is shown in the view held as albumName.
        holder.albumName.setText(item.getRecommend_reason());
        imageLoader.displayImage(item.getCover(), holder.cover);
        // The listener is replaced on every bind, so a recycled cover points at its current entry.
        holder.cover.setOnClickListener(new CommicSpecialClickListener(this, item));
        return convertView;
    }

}
