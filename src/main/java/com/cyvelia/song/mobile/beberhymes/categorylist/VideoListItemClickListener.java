/*
 * Opens an entry of VideoListFragment.gridTabs, using the clicked row id as the index.
 */
package com.cyvelia.song.mobile.beberhymes.categorylist;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cyvelia.song.mobile.beberhymes.TopBarListActivity;
import com.cyvelia.song.mobile.beberhymes.VideoDetailActivity;

import java.io.Serializable;

class VideoListItemClickListener implements AdapterView.OnItemClickListener {
    final VideoListFragment fragment;
    VideoListItemClickListener(VideoListFragment videoListFragment) {
        fragment = videoListFragment;
    }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position,long id) {
        // Ids below 7 always open VideoDetailActivity for that tab, passing its tag, its id as a
        // string and its album URL. Id 7 does so only when there are exactly 8 tabs; otherwise
        // TopBarListActivity gets all tabs. Example: with 10 tabs, id 7 opens the full list.
        if(id < 7 || fragment.gridTabs.size() == 8) {
            Intent intent = new Intent(fragment.getActivity(), VideoDetailActivity.class);
            intent.putExtra("albumName", fragment.gridTabs.get((int) id).getTag());
            intent.putExtra("playlist", String.valueOf(fragment.gridTabs.get((int) id).getId()));
            intent.putExtra("albumUrl", fragment.gridTabs.get((int) id).getAlbumUrl());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            fragment.getActivity().startActivity(intent);
        }else{
            Intent it = new Intent(fragment.getActivity(), TopBarListActivity.class);
            it.putExtra("grids", (Serializable) fragment.gridTabs);
            it.putExtra("category","vdetail");
            it.putExtra("tag_name",fragment.tab.getTag());
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            fragment.getActivity().startActivity(it);
        }
    }
}
