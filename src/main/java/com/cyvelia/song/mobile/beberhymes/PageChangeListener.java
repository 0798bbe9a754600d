/*
 * When callback a reports a zero-based page number, rewrites the browser's indicator as chapter
 * plus page: pageNo 4 of 12 items in chapter 3 shows "3话  5/12".
 */
package com.cyvelia.song.mobile.beberhymes;

import android.view.View;

import org.taptwo.android.widget.h;

class PageChangeListener implements h {
    final CartoonBrowseActivity activity;

    PageChangeListener(CartoonBrowseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(View view, int pageNo) {
        activity.indicator.setText(new StringBuilder(String.valueOf(activity.chapterIndex)).append("话").append("  ").append(pageNo + 1).append("/").append(activity.items.size())
                .toString());

    }
}
