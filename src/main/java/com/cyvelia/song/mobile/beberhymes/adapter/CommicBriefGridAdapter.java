/*
 * Feeds a three-column grid of CommicBrief cells, each showing a cover loaded by the shared
 * ImageLoader, a title and the authors. Tapping a cover goes through CommicBriefGridClickListener,
 * which posts the brief to the handler passed in. The screen owning that handler acts on it. A
 * null list counts as empty for reads, and each cell view is recycled through a
 * CommicBriefGridViewHolder kept as its tag.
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
import com.cyvelia.song.mobile.beberhymes.bean.CommicBrief;
import com.cyvelia.song.mobile.beberhymes.ui.MyImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class CommicBriefGridAdapter extends BaseAdapter {
    private ImageLoader imageLoader = ImageLoader.getInstance();
    
    private Context context;
    private List<CommicBrief> briefs;
    /**
     * Package-visible so CommicBriefGridClickListener can send its message through it.
     */
    Handler handler;

    public CommicBriefGridAdapter(Context context,Handler handler,List<CommicBrief> briefs){
        this.context = context;
        this.briefs = briefs;
        this.handler = handler;
    }
    
    /**
     * Returns null only when no list was given; an out-of-range position still throws.
     */
    public CommicBrief getBriefAt(int position){
        return briefs != null ? briefs.get(position) : null;
    }
    
    /**
     * Empties the list given to the constructor in place, since the field holds that same list, so
     * the caller's reference is emptied too. It needs a non-null list. The grid only rebinds after
     * the adapter's owner calls notifyDataSetChanged.
     */
    public void clear(){
    	this.briefs.clear();
    }

    @Override
    public int getCount() {
        return briefs != null ? briefs.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getBriefAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	CommicBriefGridViewHolder holder = null;
        
        if( convertView == null ){
        	holder = new CommicBriefGridViewHolder();
            convertView = View.inflate(context, R.layout.cartoon_classify_grid_item_layout, null);
            holder.coverView = (MyImageView) convertView.findViewById(R.id.recentlyplay_img);
            holder.titleView = (TextView) convertView.findViewById(R.id.name);
            holder.authorsView = (TextView) convertView.findViewById(R.id.playcount);
            holder.rootView = (RelativeLayout) convertView.findViewById(R.id.fake_root);
            convertView.setTag(holder);
        }
        // Read from the tag on both paths, so a recycled view keeps the holder from its first
        // inflation.
        holder = (CommicBriefGridViewHolder) convertView.getTag();
        
        CommicBrief brief = getBriefAt(position);
        
        // Cover, title and authors are rebound on every call so a recycled view never keeps the
        // previous item's text.
        imageLoader.displayImage(brief.getCover(), holder.coverView);
        holder.titleView.setText(brief.getTitle());
        holder.authorsView.setText(brief.getAuthors());
        
        // A fresh listener per bind ties the click to the brief now at this position.
        holder.coverView.setOnClickListener(new CommicBriefGridClickListener(this, brief));

        // Three columns: the outer ones get a wider margin on their outer side
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) holder.rootView.getLayoutParams();
        // Column is position % 3. Column 0 gets left margin 20, column 2 gets right margin 20, and
        // every inner side gets 10, with 10 at top and bottom. For example, position 4 is column 1
        // and gets (10, 10, 10, 10).
        if( position % 3 == 0 ){
            if( position == 0 ){
                param.setMargins(20, 10, 10, 10);
            }else{
                param.setMargins(20, 10, 10, 10);
            }
        }else if( position % 3 == 1){
            if(position == 1){
                param.setMargins(10, 10, 10, 10);
            }else{
                param.setMargins(10, 10, 10, 10);
            }
        }else{
            if(position == 2){
                param.setMargins(10, 10, 20, 10);
            }else{
                param.setMargins(10, 10, 20, 10);
            }
        }
        holder.rootView.setLayoutParams(param);
        return convertView;
    }
}
