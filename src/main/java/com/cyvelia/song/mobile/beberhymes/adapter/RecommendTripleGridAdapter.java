/*
 * Binds RecommendBiref entries to cells from m3_grid_item_layout, showing the cover and title via
 * a RecommendTripleGridViewHolder kept in the tag. The margins of each cell's root follow the
 * position modulo 3. A cover click posts the entry to the handler through
 * RecommendTripleGridClickListener.
 */
package com.cyvelia.song.mobile.beberhymes.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.beberhymes.bean.RecommendBiref;
import com.cyvelia.song.mobile.beberhymes.ui.MyImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class RecommendTripleGridAdapter extends BaseAdapter {
    private Context context;
    Handler handler;
    private ImageLoader imageLoader = ImageLoader.getInstance();;

    private List<RecommendBiref> recommends;

    public RecommendTripleGridAdapter(Context context,Handler handler,List<RecommendBiref> albums) {
        this.context = context;
        this.recommends = albums;
        this.handler = handler;
    }

    public RecommendBiref getRecommend(int index) {
        return recommends != null ? recommends.get(index) : null;
    }

    @Override
    public int getCount() {
        return recommends != null ? recommends.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getRecommend(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecommendTripleGridViewHolder holder;
        // Only a new cell is inflated and has its views cached; every cell then takes its holder
        // from the tag.
        if (convertView == null) {
            holder = new RecommendTripleGridViewHolder(this);
            convertView = View.inflate(context, R.layout.m3_grid_item_layout, null);
            holder.image = (MyImageView) convertView.findViewById(R.id.recentlyplay_img);
            holder.title = (TextView) convertView.findViewById(R.id.name);
            holder.root = (RelativeLayout) convertView.findViewById(R.id.fake_root);
            convertView.setTag(holder);
        }
        holder = (RecommendTripleGridViewHolder) convertView.getTag();

        RecommendBiref item = getRecommend(position);
        imageLoader.displayImage(item.getCover(), holder.image);
        holder.title.setText(item.getTitle());
        holder.image.setOnClickListener(new RecommendTripleGridClickListener(this, item));
        // The cast requires fake_root to sit in a LinearLayout; the margins set below are in
        // pixels.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.root.getLayoutParams();
        // Remainder 0 gets 20 px on the left and 10 on the right, remainder 1 gets 10 on both
        // sides, and remainder 2 gets 10 on the left and 20 on the right, all with 10 above and
        // below. Position 5 has remainder 2 and gets (10, 10, 20, 10).
        if (position % 3 == 0) {
            if (position == 0) {
                params.setMargins(20, 10, 10, 10);
            } else {
                params.setMargins(20, 10, 10, 10);
            }
        } else {
            if(position % 3 == 1) {
            if (position == 1) {
                params.setMargins(10, 10, 10, 10);
            } else {
                params.setMargins(10, 10, 10, 10);
            }
            }else {
               if(position == 2) {
                   params.setMargins(10, 10, 20, 10);
               }else {
                   params.setMargins(10, 10, 20, 10);
               }
            }
        }

        // Setting the params on each bind keeps a recycled cell's margins matching its new
        // position.
        holder.root.setLayoutParams(params);
        return convertView;
    }

   

   
    
}
