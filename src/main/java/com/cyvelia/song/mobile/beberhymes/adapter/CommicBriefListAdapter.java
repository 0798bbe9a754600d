/*
 * Feeds a single-column list of CommicBrief rows, each showing a cover from the shared
 * ImageLoader, the title, the authors, the types and the last updated chapter name. Tapping a
 * cover goes through CommicBriefListClickListener, which posts the brief to the handler passed in.
 * A null list counts as empty, and each row view is recycled through a CommicBriefListViewHolder
 * kept as its tag.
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

public class CommicBriefListAdapter extends BaseAdapter {
    private ImageLoader imageLoader = ImageLoader.getInstance();
    
    private Context context;
    private List<CommicBrief> briefs;
    /**
     * Package-visible so CommicBriefListClickListener can post through it.
     */
    Handler handler;

    public CommicBriefListAdapter(Context context,Handler handler,List<CommicBrief> briefs){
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
        CommicBriefListViewHolder holder = null;
        
        if( convertView == null ){
            holder = new CommicBriefListViewHolder();
            convertView = View.inflate(context, R.layout.m_list_item_layout, null);
            holder.coverView = (MyImageView) convertView.findViewById(R.id.recentlyplay_img);
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.typeView = (TextView) convertView.findViewById(R.id.type);
            holder.updateView = (TextView) convertView.findViewById(R.id.update);
            holder.albumView =(TextView) convertView.findViewById(R.id.album_name);
            convertView.setTag(holder);
        }else{
            // A recycled row already carries its holder, so no lookups are repeated here.
            holder = (CommicBriefListViewHolder) convertView.getTag();
        }
        CommicBrief brief = getBriefAt(position);
        
        imageLoader.displayImage(brief.getCover(), holder.coverView);
        holder.nameView.setText(brief.getTitle());
        // The authors are shown in the view held as albumView.
        holder.albumView.setText(brief.getAuthors());
        holder.typeView.setText(brief.getTypes());
        CommicAdapter.formatTime(brief.getLast_updatetime(),"yyyy-MM-dd");
        // The label prefixes the last chapter name with "更新到", meaning "updated to".
        holder.updateView.setText("更新到" + brief.getLast_update_chapter_name());
        // A new listener is attached on every bind so the click posts the brief now shown in this
        // row.
        holder.coverView.setOnClickListener(new CommicBriefListClickListener(this, brief));
        return convertView;
    }
}
