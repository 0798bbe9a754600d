/*
 * Creates and upgrades the SQLite file that holds the video and audio favourites used by
 * CollectDao. A fresh install at version 2 gets both tables from onCreate, with online_id in the
 * middle. A database created at version 1 gains online_id at the end of each table through
 * onUpgrade.
 */
package com.cyvelia.song.mobile.beberhymes.download;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 存放收藏数据
 */
public class CollectDatabaseHelper extends SQLiteOpenHelper {

    final CollectDao dao;
    /**
     * mp4url is unique, and CollectDao's replace relies on that to overwrite a video saved twice.
     * time is filled with the moment of insertion by default.
     */
    private String createVideoTableSql = "create table video_collect_results" +
            "(" +
            "_id integer primary key," +
            "name varchar(255)," +
            "iconurl varchar(255)," +
            "mp4url varchar(255) unique," +
            "fee_type integer," +
            "item_id integer," +
            "online_id integer," +
            "play_key varchar(255)," +
            "res_type varchar(255)," +
            "time timestamp NOT NULL DEFAULT CURRENT_TIMESTAMP" +
            ")";

    private String createAudioTableSql = "create table audio_collect_results" +
            "(" +
            "_id integer primary key," +
            "name varchar(255)," +
            "iconurl varchar(255)," +
            "mp3url varchar(255) unique," +
            "fee_type integer," +
            "item_id integer," +
            "online_id integer," +
            "nickname varchar(255)," +
            "playtimes integer," +
            "duration float," +
            "time timestamp NOT NULL DEFAULT CURRENT_TIMESTAMP" +
            ")";

    public CollectDatabaseHelper(CollectDao dao, Context context) {
        // This is version 2 of collect_results.db; raising the number runs onUpgrade on existing
        // installs.
        super(context, "collect_results.db", null, 2);
        this.dao = dao;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(createVideoTableSql);
        sqLiteDatabase.execSQL(createAudioTableSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Both ALTER statements run whenever the stored version is lower than the new one,
        // whatever its value.
        if (newVersion > oldVersion) {
            db.execSQL("alter table video_collect_results add online_id integer");
            db.execSQL("alter table audio_collect_results add online_id integer");
        }
    }
}
