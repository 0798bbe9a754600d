/*
 * Reads and writes downloadtrace rows through the content provider, keyed by a vid passed as a
 * string, so every change also fires the provider's change notifications.
 */
package com.cyvelia.song.http.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.cyvelia.song.comm.StorageUtils2;

public class DownloadTraceDao {
    private Context context;
    
    public DownloadTraceDao(Context context) {
        this.context = context;
    }    
    
    public DownloadTrace queryDownloadTrace(String id) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(BebeContentProvider.DOWNLOAD_TRACE_URI,
                    null, DownloadTrace.VID + "=?",
                    new String[] { id }, null);
            DownloadTrace downloadTrace;
            // Only the first matching row is read; with no match the method returns null.
            if (cursor != null && cursor.moveToNext()) {
                downloadTrace = new DownloadTrace();
                // Long.valueOf throws NumberFormatException here when id is not a decimal number.
                downloadTrace.setVid(Long.valueOf(id));
                downloadTrace.setLink(cursor.getString(cursor.getColumnIndex(DownloadTrace.LINK)));
                downloadTrace.setStarttime(cursor.getLong(cursor.getColumnIndex(DownloadTrace.STARTTIME)));
                downloadTrace.setFilesize(cursor.getLong(cursor.getColumnIndex(DownloadTrace.FILESIZE)));
                downloadTrace.setStatus(cursor.getString(cursor.getColumnIndex(DownloadTrace.STATUS)));
                return downloadTrace;
            } else {
                return null;
            }
        } finally {
            // closeQuietly runs on both the found and the not-found path.
            StorageUtils2.closeQuietly(cursor);
        }
    }

    public void updateDownloadTrace(String id, ContentValues values) {
        // The values are written as given; a vid with no row changes nothing.
        context.getContentResolver().update(BebeContentProvider.DOWNLOAD_TRACE_URI, values, DownloadTrace.VID + "=?", new String[]{id});
    }

    public void insertDownloadTrace(String id, String link, long startTime, long fileSize, String status) {
        ContentValues values = new ContentValues();
        // vid goes in as text, and the INTEGER column's affinity stores a numeric string as an
        // integer. A vid that is already present makes the insert fail without an exception.
        values.put(DownloadTrace.VID, id);
        values.put(DownloadTrace.LINK, link);
        values.put(DownloadTrace.STARTTIME, startTime);
        values.put(DownloadTrace.FILESIZE, fileSize);
        values.put(DownloadTrace.STATUS, status);
        context.getContentResolver().insert(BebeContentProvider.DOWNLOAD_TRACE_URI, values);
    }
    
}
