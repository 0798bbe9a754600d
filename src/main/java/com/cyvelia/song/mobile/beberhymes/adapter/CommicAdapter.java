/*
 * Binds CommicBrief entries to rows from r_list_item_layout. A CommicViewHolder stored as the
 * row's tag avoids repeated findViewById calls. Each row shows a cover, title, authors, types, a
 * heat count and a two-digit index. A click on the cover posts the entry to the handler through
 * CommicClickListener. The static formatTime turns a string of seconds into a date string.
 */
package com.cyvelia.song.mobile.beberhymes.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.beberhymes.bean.CommicBrief;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CommicAdapter extends BaseAdapter {
    private Context context;
    Handler handler;
    private ImageLoader imageLoader = ImageLoader.getInstance();;

    private List<CommicBrief> comics;

    public CommicAdapter(Context context,Handler handler,List<CommicBrief> albums) {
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
        CommicViewHolder holder;
        // A fresh row gets its views looked up once and cached in the tag; a recycled row takes
        // its holder back from the tag.
        if (convertView == null) {
            holder = new CommicViewHolder(this);
            convertView = View.inflate(context, R.layout.r_list_item_layout, null);
            holder.cover = (ImageView) convertView.findViewById(R.id.recentlyplay_img);
            holder.title = (TextView) convertView.findViewById(R.id.name);
            holder.type = (TextView) convertView.findViewById(R.id.type);
            holder.update = (TextView) convertView.findViewById(R.id.update);
            holder.albumName = (TextView) convertView.findViewById(R.id.album_name);
            holder.downloadText = (TextView) convertView.findViewById(R.id.detail_item_start_download_text);
            convertView.setTag(holder);
        } else {
            holder = (CommicViewHolder) convertView.getTag();
        }

        CommicBrief item = getBrief(position);
        imageLoader.displayImage(item.getCover(), holder.cover);
        holder.title.setText(item.getTitle());
        // The authors are shown in the view held as albumName.
        holder.albumName.setText(item.getAuthors());
        holder.type.setText(item.getTypes());
        formatTime(item.getLast_updatetime(), "yyyy-MM-dd");
        holder.update.setText("热度 " + item.getNum());
        // The index is one-based and zero-padded to two digits: position 0 shows 01 and position
        // 11 shows 12, while three-digit values print in full.
        holder.downloadText.setText(String.format("%02d",position+1));
        holder.cover.setOnClickListener(new CommicClickListener(this, item));
        return convertView;
    }

    
    /**
     * Treats time as seconds since the epoch and formats it with the given pattern in the default
     * time zone. Any failure, such as a null or non-numeric string, is logged and yields an empty
     * string.
     */
    public static String formatTime(String time, String format) {
        String res = "";
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
            res = simpleDateFormat.format(new Date(1000l * Long.parseLong(time)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }
}
