/*
 * Backs a grid of keyword labels from a list of strings and turns a tap on a label into a search
 * in the owning activity. Each cell keeps its TextView in a holder stored as the view's tag, so
 * recycled cells reuse it. Every bind attaches a fresh click listener that carries the cell's
 * current position.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvelia.song.mobile.R;

import java.util.ArrayList;

class KeywordAdapter extends BaseAdapter {
    final VideoRetrievalActivity activity;
    /**
     * May be null, in which case the grid shows no cells.
     */
    private ArrayList<String> keywords;
    private Context context;

    public KeywordAdapter(VideoRetrievalActivity activity, Context context, ArrayList keywords) {
        this.activity = activity;
        this.context = context;
        this.keywords = keywords;
    }

    public String getKeyword(int position) {
        // Handles only a null list; a position outside the list throws.
        return keywords != null ? keywords.get(position) : null;
    }

    public int getCount() {
        return keywords != null ? keywords.size() : 0;
    }

    public Object getItem(int position) {
        return getKeyword(position);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(int position, View view, ViewGroup parent) {
        KeywordViewHolder2 holder = null;
        if (view == null) {
            // Inflated with no parent, so layout parameters on the layout's root are not applied
            // from a parent.
            view = LayoutInflater.from(this.context).inflate(R.layout.search_page_gridview_item_layout, null);
            holder = new KeywordViewHolder2(this);
            holder.label = (TextView) view.findViewById(R.id.search_page_gv_item_name);
            view.setTag(holder);
        } else {
            holder = (KeywordViewHolder2) view.getTag();
        }
        final String keyword = getKeyword(position);
        holder.label.setText(keyword);
        // A new listener is made on every bind because a recycled view may now show a different
        // position. Keeping the old listener would search the old keyword.
        holder.label.setOnClickListener(new KeywordClickListener2(this, position));
        return view;
    }
}
