/*
 * Opens bebehttp.db at schema version 1. On first creation it builds the downloadtrace and
 * videoviewstat tables, taking the column names from the bean classes' constants.
 */
package com.cyvelia.song.http.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class BebeDbHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "bebehttp.db";
    private static final int DATABASE_VERSION = 1;

    public BebeDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    private void createDownloadTraceTable(SQLiteDatabase db) {
        StringBuffer sql = new StringBuffer();
        sql.append("CREATE TABLE ");
        sql.append("downloadtrace");
        sql.append("(");
        sql.append(DownloadTrace.VID);
        // vid declared INTEGER PRIMARY KEY becomes the SQLite rowid alias, so each vid holds at
        // most one row and the id returned by insert equals the vid.
        sql.append(" INTEGER PRIMARY KEY, ");
        sql.append(DownloadTrace.LINK);
        sql.append(" TEXT, ");
        sql.append(DownloadTrace.STARTTIME);
        sql.append(" INTEGER, ");
        sql.append(DownloadTrace.FILESIZE);
        sql.append(" INTEGER, ");
        sql.append(DownloadTrace.STATUS);
        sql.append(" TEXT");
        sql.append(");");
        
        db.execSQL(sql.toString());        
    }
    
    /**
     * Same key rule as downloadtrace: vid is the rowid key, and the other two columns are
     * integers.
     */
    private void createVideoviewStatTable(SQLiteDatabase db) {
        StringBuffer sql = new StringBuffer();
        sql.append("CREATE TABLE ");
        sql.append("videoviewstat");
        sql.append("(");
        sql.append(VideoviewStat.VID);
        sql.append(" INTEGER PRIMARY KEY, ");
        sql.append(VideoviewStat.VIEWCNT);
        sql.append(" INTEGER, ");
        sql.append(VideoviewStat.UPDATETIME);
        sql.append(" INTEGER");
        sql.append(");");
        
        db.execSQL(sql.toString());        
    }    
    
    @Override
    public void onCreate(SQLiteDatabase db) {
        createDownloadTraceTable(db);
        createVideoviewStatTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade drops both tables and recreates them empty, so every stored trace and view
        // count is lost whenever DATABASE_VERSION is raised.
        db.execSQL("DROP TABLE IF EXISTS downloadtrace;");
        this.createDownloadTraceTable(db);
        
        db.execSQL("DROP TABLE IF EXISTS videoviewstat;");
        this.createVideoviewStatTable(db);
    }

}
