/*
 * On a chapter tap, opens the page browser with the comic id, the tapped chapter's id, a chapter
 * number counted from the end, and the comic title from this activity's own intent.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cyvelia.song.mobile.beberhymes.bean.ChapterInfo;

class ChapterClickListener implements AdapterView.OnItemClickListener {
    final CartoonInstructionActivity activity;

    ChapterClickListener(CartoonInstructionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, CartoonBrowseActivity.class);
        intent.putExtra("comicId", activity.comicId);
        // The row id, not the position, indexes the chapter list.
        intent.putExtra("chapterId", ((ChapterInfo) activity.chapters.get((int) id)).getChapter_id());
        // Chapters are numbered from the end of the list: with 10 chapters, id 0 gives "10" and id
        // 9 gives "1".
        intent.putExtra("chapterIndex", String.valueOf(activity.chapters.size() - id));
        intent.putExtra("albumName", activity.getIntent().getStringExtra("comic_title"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
