/*
 * Keeps per-video view counts in the videoviewstat table through the content provider. Insert and
 * update both stamp updatetime with the current time in milliseconds, which lets
 * listVideoviewStats page through rows oldest first or newest first. Single rows are read, written
 * and deleted by vid.
 */
package com.cyvelia.song.http.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.cyvelia.song.comm.StorageUtils2;

import java.util.ArrayList;

public class VideoviewStatDao {
    private Context context;
    
    public VideoviewStatDao(Context context) {
        this.context = context;
    }
    
    public ArrayList<VideoviewStat> listVideoviewStats(int order, int limit) {
        ArrayList<VideoviewStat> result = new ArrayList<VideoviewStat>();
        Cursor cursor = null;
        try {
            // The limit clause is appended to sortOrder, which lands at the end of the ORDER BY.
            // Order 0 gives ASC and any other value gives DESC, so order 1 with limit 20 gives "
            // updatetime DESC limit 20".
            String sortOrder = String.format(" %s %s limit %d", 
                    VideoviewStat.UPDATETIME, (order == 0)?"ASC":"DESC", limit);
            cursor = context.getContentResolver().query(BebeContentProvider.VIDEOVIEW_STAT_URI,
                    null,
                    null,
                    null, sortOrder);
            VideoviewStat viewStat;
            // An empty table or a null cursor yields an empty list, never null.
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    viewStat = new VideoviewStat();
                    viewStat.setVid(cursor.getLong(cursor.getColumnIndex(VideoviewStat.VID)));
                    viewStat.setViewcnt(cursor.getLong(cursor.getColumnIndex(VideoviewStat.VIEWCNT)));
                    viewStat.setUpdatetime(cursor.getLong(cursor.getColumnIndex(VideoviewStat.UPDATETIME)));
                    result.add(viewStat);
                }            
            }
            return result;
        } finally {
            StorageUtils2.closeQuietly(cursor);
        }
    }    

    public void deleteVideoviewStat(String id) {
        // Deleting a vid that has no row removes nothing and still notifies observers.
        context.getContentResolver().delete(BebeContentProvider.VIDEOVIEW_STAT_URI, VideoviewStat.VID + "=?", new String[]{id});
    }

    public void insertVideoviewStat(String id, long viewCnt) {
        ContentValues values = new ContentValues();
        values.put(VideoviewStat.VID, id);
        values.put(VideoviewStat.VIEWCNT, viewCnt);
        // updatetime is milliseconds since the epoch. A vid that is already present makes the
        // insert fail and leaves the old row as it was.
        long nowSecond = System.currentTimeMillis();
        values.put(VideoviewStat.UPDATETIME, nowSecond);
        context.getContentResolver().insert(BebeContentProvider.VIDEOVIEW_STAT_URI, values);
    }

    public VideoviewStat queryVideoviewStat(String id) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(BebeContentProvider.VIDEOVIEW_STAT_URI,
                    null, VideoviewStat.VID + "=?",
                    new String[] { id }, null);
            VideoviewStat viewStat;
            if (cursor != null && cursor.moveToNext()) {
                viewStat = new VideoviewStat();
                // vid comes from the argument, so a non-numeric id throws NumberFormatException
                // once a row has been found.
                viewStat.setVid(Long.valueOf(id));
                viewStat.setViewcnt(cursor.getLong(cursor.getColumnIndex(VideoviewStat.VIEWCNT)));
                viewStat.setUpdatetime(cursor.getLong(cursor.getColumnIndex(VideoviewStat.UPDATETIME)));
                return viewStat;
            } else {
                return null;
            }
        } finally {
            StorageUtils2.closeQuietly(cursor);
        }
    }

    public void updateVideoviewStat(String id, long viewcnt) {
        ContentValues values = new ContentValues();
        values.put(VideoviewStat.VIEWCNT, viewcnt);
        // Updating refreshes updatetime too, moving the row to the newest end of a DESC listing; a
        // vid with no row changes nothing.
        long nowSecond = System.currentTimeMillis();
        values.put(VideoviewStat.UPDATETIME, nowSecond);
        context.getContentResolver().update(BebeContentProvider.VIDEOVIEW_STAT_URI, values, VideoviewStat.VID + "=?", new String[]{id});
    }    

}
