/*
 * Grid adapter for CartoonRetrievalActivity that shows a list of keyword strings, one TextView per
 * cell, and attaches a KeywordClickListener to each cell so a tap starts a search. It keeps the
 * list it was given, so changes to that list appear after notifyDataSetChanged. A null list is
 * treated as empty.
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

class KeywordGridAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<String> keywords;
    final CartoonRetrievalActivity activity;

    public KeywordGridAdapter(CartoonRetrievalActivity activity, Context ctx, ArrayList keywords) {
        this.activity = activity;
        context = ctx;
        this.keywords = keywords;
    }

    public String getKeyword(int position) {
        // With a null list this returns null, while getCount reports 0.
        return keywords != null ? keywords.get(position) : null;
    }

    @Override
    public int getCount() {
        return keywords != null ? keywords.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getKeyword(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        KeywordViewHolder viewHolder;

        // Views are inflated only for new cells; recycled cells reuse the holder stored in their
        // tag and skip findViewById.
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.search_page_gridview_item_layout, null);
            viewHolder = new KeywordViewHolder(this);
            viewHolder.nameView = (TextView) view.findViewById(R.id.search_page_gv_item_name);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (KeywordViewHolder) view.getTag();
        }

        String keyword = getKeyword(position);
        viewHolder.nameView.setText(keyword);
        // A new listener is set on every bind, because a recycled cell may now show a different
        // position.
        viewHolder.nameView.setOnClickListener(new KeywordClickListener(this, position));

        return view;
    }
}
