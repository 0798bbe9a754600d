/*
 * Creates and versions download_result.db with two tables of finished downloads, one for videos
 * and one for audio tracks, which DownloadStore reads and writes through this helper. Each table
 * requires its media URL to be unique and stamps every row with its insert time, which
 * DownloadStore uses to list results newest first.
 */
package com.cyvelia.song.mobile.beberhymes.download;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class DownloadResultDbHelper extends SQLiteOpenHelper {

	final DownloadStore store;

	public DownloadResultDbHelper(DownloadStore store, Context context) {
		super(context, "download_result.db", null, 1);
		this.store = store;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		StringBuilder video_sql = new StringBuilder(
				"create table  if not exists ");
		video_sql.append("video_download_results(");
		video_sql.append("_id integer primary key autoincrement, ");
		video_sql.append("icon_url varchar(255), ");
		// Because mp4_url is unique, DownloadStore.insertVideoResult fails and returns -1 for a
		// URL that is already stored.
		video_sql.append("mp4_url varchar(255) unique, ");
		video_sql.append("name varchar(255), ");
		video_sql.append("count integer default 0, ");
		video_sql.append("item_id integer, ");
		video_sql.append("onlineitem_id integer, ");
		// The insert code leaves this column to its default, so each row records when it was
		// added; the newest-first listing depends on that.
		video_sql.append("timestamp timestamp NOT NULL DEFAULT CURRENT_TIMESTAMP, ");
		video_sql.append("total_size long");
		video_sql.append(")");
		db.execSQL(video_sql.toString());

		StringBuilder audio_sql = new StringBuilder(
				"create table  if not exists ");
		audio_sql.append("audio_download_results(");
		audio_sql.append("_id integer primary key autoincrement, ");
		audio_sql.append("icon_url varchar(255), ");
		audio_sql.append("mp3_url varchar(255) unique, ");
		audio_sql.append("name varchar(255), ");
		audio_sql.append("count integer default 0, ");
		audio_sql.append("item_id integer, ");
		audio_sql.append("onlineitem_id integer, ");
		audio_sql.append("nickname varchar(255),");
		audio_sql.append("playtimes integer,");
		audio_sql.append("duration float, ");
		audio_sql.append("timestamp timestamp NOT NULL DEFAULT CURRENT_TIMESTAMP, ");
		audio_sql.append("total_size long");
		audio_sql.append(")");
		db.execSQL(audio_sql.toString());

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any version change drops both tables, so every stored result is lost and onCreate
		// rebuilds them empty.
		db.execSQL("drop table if exists video_download_results");
		db.execSQL("drop table if exists audio_download_results");
		onCreate(db);
	}

}
