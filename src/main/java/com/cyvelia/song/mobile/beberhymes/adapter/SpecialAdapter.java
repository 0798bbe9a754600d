/*
 * Binds SpecialBrief entries to rows from s_list_item_layout, showing the small cover and the
 * title through an ImageTextHolder kept in the row's tag. A click on the image sends the entry to
 * the handler by way of SpecialClickListener.
 */
package com.cyvelia.song.mobile.beberhymes.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.beberhymes.bean.SpecialBrief;
import com.cyvelia.song.mobile.beberhymes.ui.MyImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class SpecialAdapter extends BaseAdapter {
    private Context context;
    Handler handler;
    private ImageLoader imageLoader = ImageLoader.getInstance();;

    private List<SpecialBrief> specials;

    public SpecialAdapter(Context context,Handler handler,List<SpecialBrief> albums) {
        this.context = context;
        this.specials = albums;
        this.handler = handler;
    }

    public SpecialBrief getSpecial(int index) {
        return specials != null ? specials.get(index) : null;
    }

    @Override
    public int getCount() {
        return specials != null ? specials.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getSpecial(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageTextHolder holder;
        // A new row is inflated and its views cached in a fresh holder; recycled rows skip this
        // and, like new ones, read the holder from the tag.
        if (convertView == null) {
            holder = new ImageTextHolder(this);
            convertView = View.inflate(context, R.layout.s_list_item_layout, null);
            holder.image = (MyImageView) convertView.findViewById(R.id.recentlyplay_img);
            holder.title = (TextView) convertView.findViewById(R.id.name);
            convertView.setTag(holder);
        }
        holder = (ImageTextHolder) convertView.getTag();

        SpecialBrief item = getSpecial(position);
        // Loads the entry's small cover image.
        imageLoader.displayImage(item.getSmall_cover(), holder.image);
        holder.title.setText(item.getTitle());
        // A listener is built on each bind, so the image always reports the entry currently shown.
        holder.image.setOnClickListener(new SpecialClickListener(this, item));
        return convertView;
    }

    

   

   
    
}
