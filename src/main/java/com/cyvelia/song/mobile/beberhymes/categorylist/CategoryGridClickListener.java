/*
 * Opens a sub-category from AlbumGridFragment's header grid, using the row id as an index into
 * categories.
 */
package com.cyvelia.song.mobile.beberhymes.categorylist;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cyvelia.song.mobile.beberhymes.TopBarListActivity;
import com.cyvelia.song.mobile.beberhymes.VideoGridActivity;

import java.io.Serializable;

class CategoryGridClickListener implements AdapterView.OnItemClickListener {
    final AlbumGridFragment fragment;
    CategoryGridClickListener(AlbumGridFragment albumGridFragment) {
        fragment = albumGridFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position,long id) {
        // Ids 0 to 6 always open VideoGridActivity for that one category. Id 7 does the same only
        // when there are exactly 8 categories; otherwise TopBarListActivity gets the whole list.
        // Example: with 12 categories, id 7 opens the full list; with 8 categories, it opens the
        // eighth category alone.
        if(id < 7 || fragment.categories.size() == 8) {
            Intent intent = new Intent(fragment.getActivity(), VideoGridActivity.class);
            intent.putExtra("grids", (Serializable) fragment.categories.get((int) id));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            fragment.getActivity().startActivity(intent);
        }else{
            Intent it = new Intent(fragment.getActivity(), TopBarListActivity.class);
            // The list is cast to Serializable for the extra; fragment.categories is created as an
            // ArrayList, which is Serializable.
            it.putExtra("grids", (Serializable) fragment.categories);
            it.putExtra("tag_name",fragment.currentTab.getTag());
            it.putExtra("category","vgrid");
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            fragment.getActivity().startActivity(it);
        }
    }
}
