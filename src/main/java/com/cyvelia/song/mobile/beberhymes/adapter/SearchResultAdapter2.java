/*
 * Shows search results as a list of names and opens a player screen when a row is tapped. getView
 * reuses rows through a holder kept in the view tag and binds a new SearchResultClickListener2 on
 * each call. That listener turns the results into video beans through convertToVideos and launches
 * the chosen screen through startActivity. A null results list shows as an empty list.
 */
package com.cyvelia.song.mobile.beberhymes.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.beberhymes.bean.SearchResultBean;
import com.cyvelia.song.mobile.beberhymes.bean.VideoBean;

import java.util.ArrayList;

public class SearchResultAdapter2 extends BaseAdapter {
    private final String tag = getClass().getSimpleName();
    private Context context;
    ArrayList<SearchResultBean> results;

    public SearchResultAdapter2(Context context,
                                ArrayList<SearchResultBean> results) {
        super();
        this.context = context;
        this.results = results;
    }


    /**
     * Builds one VideoBean per result, copying the id, icon URL, MP4 URL and name, and sets no
     * other fields here. Order is kept, so output index i is result i, and the listener relies on
     * this to use the row position as the play index. An empty input gives an empty list.
     */
    final ArrayList<VideoBean> convertToVideos(
            ArrayList<SearchResultBean> results) {
        ArrayList<VideoBean> videos = new ArrayList<>();
        for (SearchResultBean result : results) {
            VideoBean video = new VideoBean();
            video.setId(result.id);
            video.setIconUrl(result.iconUrl);
            video.setMp4Url(result.mp4Url);
            video.setName(result.name);
            videos.add(video);
        }
        return videos;
    }


    /**
     * Extras are attached only when a bundle is given. The intent is started from the adapter's
     * own context.
     */
    protected void startActivity(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(context, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getView and getItem are never asked for a position.
        return results != null ? results.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return results != null ? results.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View rowView, ViewGroup parent) {
        // The row is inflated only when the list offers no recycled view. The holder stored in the
        // tag lets later binds skip findViewById.
        if (rowView == null) {
            SearchResultViewHolder resultView = new SearchResultViewHolder(this);
            LayoutInflater inflater = LayoutInflater.from(context);
            rowView = inflater.inflate(R.layout.rhyme_retrieval_item_layout,
                    null);
            resultView.layout = (RelativeLayout) rowView
                    .findViewById(R.id.search_result_parent);
            resultView.nameView = (TextView) rowView
                    .findViewById(R.id.search_result_name);
            rowView.setTag(resultView);
        }
        SearchResultViewHolder holder = (SearchResultViewHolder) rowView
                .getTag();
        SearchResultBean tempResult = (SearchResultBean) getItem(position);
        holder.nameView.setText(tempResult.name);
        // The whole parent layout takes the tap. A new listener is set on every bind so that a
        // recycled row opens the position it shows now, not the one it showed before.
        holder.layout.setOnClickListener(new SearchResultClickListener2(this,
                position));
        return rowView;
    }

}
