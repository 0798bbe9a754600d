/*
 * Opens the SQLite file holding the download_info table at schema version 2, with one row per
 * download thread recording its byte range and progress.
 */
package com.cyvelia.song.mobile.beberhymes.download;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DownloadDbHelper extends SQLiteOpenHelper {

	public DownloadDbHelper(Context context) {
		super(context, "multit_hread_downloads.db", null, 2);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// 创建download_info表的Sql语句
		db.execSQL("create table download_info(_id integer PRIMARY KEY AUTOINCREMENT, thread_id integer, start_pos integer, end_pos integer, compelete_size integer, url char, name char, iconurl char, id integer)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Runs only for a database file still at version 1, since a fresh file already gets the id
		// column from onCreate.
		if(newVersion > oldVersion){
			// 数据库从1升级到2,需要在download_info表中新加一个字段id
			db.execSQL("alter table download_info add id integer");
		}
	}

}
