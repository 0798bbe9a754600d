/*
 * Dispatches messages sent to AlbumGridFragment's handler by their what code: 2016 opens an album,
 * 1001 and 1002 refresh the album grid, 1007 shows the retry area and 2006 shows a size warning.
 * Case 1002 merges a loaded batch into the fragment's albums list and sets up the category header
 * on the first batch.
 */
package com.cyvelia.song.mobile.beberhymes.categorylist;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.beberhymes.bean.AlbumItem;
import com.cyvelia.song.mobile.beberhymes.util.Dialogs;

import java.util.List;

class AlbumGridHandler extends Handler {
    final AlbumGridFragment fragment;
	AlbumGridHandler(AlbumGridFragment albumGridFragment) {
		fragment = albumGridFragment;
	}
	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
			case 2016:
				fragment.openAlbum((AlbumItem)message.obj);
				break;
			case 1001:
				fragment.albumAdapter.notifyDataSetChanged();
				break;
			case 1002:
			    // onLoaded raises loadedPages before it sends this message, so a value of 1 marks
			    // the first counted batch, which replaces whatever albums held.
			    if(fragment.loadedPages == 1){
			    	fragment.albums.clear();
			    }

				List<AlbumItem> albumItems= (List<AlbumItem>)message.obj;
				// An empty batch changes nothing, not even the header.
				if(albumItems.size() > 0) {

                    //装载分类
                    if(fragment.albums.size() == 0) {
                        // The header is rebuilt only when albums is empty, that is, on the first
                        // batch after a clear. Removing it before adding it keeps it from being
                        // added twice: 5 categories leave one header, and 0 categories leave none.
                        if (fragment.categories.size() < 1) {
                            fragment.refreshGrid.getRefreshableView().removeHeaderView(fragment.headerView);
                        } else {
                            //加入分类顶部
                            fragment.refreshGrid.getRefreshableView().removeHeaderView(fragment.headerView);
                            fragment.refreshGrid.getRefreshableView().addHeaderView(fragment.headerView);
                        }
                        fragment.categoryAdapter.notifyDataSetChanged();
                    }

                    //加载数据
                    for (AlbumItem albumItem : albumItems) {
                        // Items that containsAlbum finds already in albums are skipped, so a
                        // repeated page adds no duplicates.
                        if (!fragment.containsAlbum(fragment.albums, albumItem)) {
							fragment.albums.add(albumItem);
                        }
                    }

					fragment.albumAdapter.notifyDataSetChanged();

					fragment.loadingView.stopLoading();
				}
				break;
			case 1007:
				fragment.contentContainer.setVisibility(View.VISIBLE);
                break;
			case 2006:
				Dialogs.showSizeWarning(fragment.getActivity(),fragment.getResources().getString(R.string.size_warn),0);
				break;
		}
	}


}
