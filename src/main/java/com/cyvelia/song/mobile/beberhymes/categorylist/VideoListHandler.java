/*
 * Dispatches messages for VideoListFragment by their what code: 1001 refreshes the list adapter,
 * 1002 merges a loaded batch into videoList, 2006 shows a size warning dialog, and 1007 makes the
 * fragment's container visible. On the first batch after a clear, case 1002 also adds or removes
 * the grid header, depending on whether gridTabs has entries.
 */
package com.cyvelia.song.mobile.beberhymes.categorylist;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.beberhymes.bean.VideoBean;
import com.cyvelia.song.mobile.beberhymes.util.Dialogs;

import java.util.List;

class VideoListHandler extends Handler {
    final VideoListFragment fragment;
    VideoListHandler(VideoListFragment videoListFragment) {
        fragment = videoListFragment;
    }
    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1001:
                fragment.adapter.notifyDataSetChanged();
                break;
            case 1002:
                // When page is 1, the batch replaces the previous contents of videoList.
                if(fragment.page == 1){
                    fragment.videoList.clear();
                }

                List<VideoBean> tmpList = (List<VideoBean>)message.obj;
                // An empty batch leaves the list and the header unchanged.
                if(tmpList.size() > 0)
                {
                    //加载分类数据
                    if(fragment.videoList.size() == 0) {
                        // The header is touched only when videoList is empty. It is always removed
                        // first, so the re-add never leaves two copies: 3 grid tabs leave one
                        // header, and 0 leave none.
                        if (fragment.gridTabs.size() < 1) {
                            fragment.listView.getRefreshableView().removeHeaderView(fragment.gridLayout);
                        } else {
                            //加入分类顶部
                            fragment.listView.getRefreshableView().removeHeaderView(fragment.gridLayout);
                            fragment.listView.getRefreshableView().addHeaderView(fragment.gridLayout);
                        }

                        fragment.gridAdapter.notifyDataSetChanged();
                    }

                    //加载数据
                    for (VideoBean v : tmpList) {
                        // Videos that containsVideo already finds are skipped, so a repeated page
                        // adds no duplicates.
                        if (!fragment.containsVideo(fragment.videoList, v)) {
                            fragment.videoList.add(v);
                        }
                    }

                    fragment.adapter.notifyDataSetChanged();

                    fragment.loadingView.stopLoading();

                }

                break;
            case 2006:
                Dialogs.showSizeWarning(fragment.getActivity(),fragment.getResources().getString(R.string.size_warn),0);
                break;
            case 1007:
                fragment.container.setVisibility(View.VISIBLE);
                break;
        }
    }



}
