/*
 * Binds RecommendBiref entries to cells from m2_grid_item_layout, showing the cover and title
 * through a RecommendGridViewHolder kept in the tag. It sets the margins of each cell's root by
 * whether the position is even or odd. A cover click posts the entry to the handler through
 * RecommendGridClickListener.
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

public class RecommendGridAdapter extends BaseAdapter {
    private Context context;
    Handler handler;
    private ImageLoader imageLoader = ImageLoader.getInstance();;

    private List<RecommendBiref> recommends;

    public RecommendGridAdapter(Context context,Handler handler,List<RecommendBiref> albums) {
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
        RecommendGridViewHolder holder;
        // Views are inflated and cached only for a new cell; both paths then read the holder from
        // the tag.
        if (convertView == null) {
            holder = new RecommendGridViewHolder(this);
            convertView = View.inflate(context, R.layout.m2_grid_item_layout, null);
            holder.image = (MyImageView) convertView.findViewById(R.id.recentlyplay_img);
            holder.title = (TextView) convertView.findViewById(R.id.name);
            holder.root = (RelativeLayout) convertView.findViewById(R.id.fake_root);
            convertView.setTag(holder);
        }
        holder = (RecommendGridViewHolder) convertView.getTag();

        RecommendBiref item = getRecommend(position);
        imageLoader.displayImage(item.getCover(), holder.image);
        holder.title.setText(item.getTitle());
        holder.image.setOnClickListener(new RecommendGridClickListener(this, item));
        // The cast needs fake_root's parent in the layout to be a LinearLayout, otherwise it
        // throws ClassCastException. The params object is edited in place and then set back.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.root.getLayoutParams();
        // Even positions get 20 px on the left and 10 on the right, and odd ones 10 on the left
        // and 20 on the right, all with 10 above and below. Position 4 gets (20, 10, 10, 10) and
        // position 7 gets (10, 10, 20, 10).
        if (position % 2 == 0) {
            if (position == 0) {
                params.setMargins(20, 10, 10, 10);
            } else {
                params.setMargins(20, 10, 10, 10);
            }
        } else {
            
            if (position == 1) {
                params.setMargins(10, 10, 20, 10);
            } else {
                params.setMargins(10, 10, 20, 10);
            }

        }
        // Margins are reapplied on every bind, since a recycled cell may move between even and odd
        // positions.
        holder.root.setLayoutParams(params);
        return convertView;
    }

   
    
}
