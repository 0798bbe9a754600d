/*
 * Exposes the two tables of bebehttp.db through one authority with two paths, downloadtrace and
 * videoviewstat. Each of query, insert, update and delete matches the URI to a code and runs the
 * same operation on the table of that name. Any other URI throws UnsupportedOperationException.
 * Changes are announced through the ContentResolver, so cursors returned by query, which register
 * the request URI, are told to reload. The helper is created in onCreate, and the database file is
 * opened by the first operation.
 */
package com.cyvelia.song.http.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class BebeContentProvider extends ContentProvider {
    /**
     * Only the bare table paths are registered, so a URI with an id appended, such as the ones
     * insert returns, does not match and is rejected by every operation.
     */
    private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    private static final int URI_DL_TRACE = 100;
    private static final int URI_VIDEOVIEW = 101;
    
    static {
        URI_MATCHER.addURI("com.cyvelia.song.http.db.dotdot.provider",
                            "downloadtrace",
                            URI_DL_TRACE);
        URI_MATCHER.addURI("com.cyvelia.song.http.db.dotdot.provider",
                            "videoviewstat",
                            URI_VIDEOVIEW);
    }
    
    /**
     * Callers pass these constants; their authority and paths must stay equal to the ones
     * registered above, or every call falls to the default branch.
     */
    public static final Uri DOWNLOAD_TRACE_URI = Uri
            .parse("content://com.cyvelia.song.http.db.dotdot.provider/downloadtrace");
    public static final Uri VIDEOVIEW_STAT_URI = Uri
            .parse("content://com.cyvelia.song.http.db.dotdot.provider/videoviewstat");
    
    private BebeDbHelper dbHelper;

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int affectedRows = 0;
        int match = URI_MATCHER.match(uri);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        switch (match) {
        case URI_DL_TRACE:
            affectedRows = db.delete("downloadtrace", selection, selectionArgs);
            break;

        case URI_VIDEOVIEW:
            affectedRows = db.delete("videoviewstat", selection, selectionArgs);
            break;
            
        default:
            throw new UnsupportedOperationException("Unknown or Unsupported URI: "
                    + uri.toString());
        }

        // The request URI is notified even when zero rows were affected.
        getContext().getContentResolver().notifyChange(uri, null);
        return affectedRows;
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type is reported for either path.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Uri resultUri = null;
        int match = URI_MATCHER.match(uri);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        long id;
        switch (match) {
        case URI_DL_TRACE:
            id = db.insert("downloadtrace", null, values);
            // SQLiteDatabase.insert returns -1 on failure, for example on a duplicate vid, so no
            // URI is returned and nothing is notified. On success the id is the new rowid, which
            // for these tables equals vid.
            if (id > 0) {
                resultUri = ContentUris.withAppendedId(DOWNLOAD_TRACE_URI, id);
            }
            break;
            
        case URI_VIDEOVIEW:
            id = db.insert("videoviewstat", null, values);
            if (id > 0) {
                resultUri = ContentUris.withAppendedId(VIDEOVIEW_STAT_URI, id);
            }
            break;

        default:
            throw new UnsupportedOperationException("Unknown or Unsupported URI: "
                    + uri.toString());
        }

        if (resultUri != null) {
            getContext().getContentResolver().notifyChange(resultUri, null);
        }

        return resultUri;
    }

    @Override
    public boolean onCreate() {
        dbHelper = new BebeDbHelper(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        Cursor c;
        String table;
        int match = URI_MATCHER.match(uri);
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        switch (match) {
        case URI_DL_TRACE:
            table = "downloadtrace";
            // The projection argument is not passed on, so every column is returned; selection,
            // its arguments and sortOrder pass through unchanged.
            c = db.query(table, null, selection, selectionArgs, null, null, sortOrder);
            // Registering the request URI lets the notifyChange calls in the write methods reach
            // this cursor.
            c.setNotificationUri(getContext().getContentResolver(), uri);
            break;
            
        case URI_VIDEOVIEW:
            table = "videoviewstat";
            c = db.query(table, null, selection, selectionArgs, null, null, sortOrder);
            c.setNotificationUri(getContext().getContentResolver(), uri);
            break;

        default:
            throw new UnsupportedOperationException("Unknown or Unsupported URI: "
                    + uri.toString());
        }

        return c;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int affectedRows = 0;
        int match = URI_MATCHER.match(uri);
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        switch (match) {
        case URI_DL_TRACE:
            affectedRows = db.update("downloadtrace", values, selection, selectionArgs);
            break;
            
        case URI_VIDEOVIEW:
            affectedRows = db.update("videoviewstat", values, selection, selectionArgs);
            break;

        default:
            throw new UnsupportedOperationException("Unknown or Unsupported URI: "
                    + uri.toString());
        }

        getContext().getContentResolver().notifyChange(uri, null);
        return affectedRows;
    }

}
