/*
 * Creates and versions playlist_results.db with one audio playlist table, whose column order
 * PlaylistStore's fixed read positions follow.
 */
package com.cyvelia.song.mobile.beberhymes.download;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class PlaylistDbHelper extends SQLiteOpenHelper {

	final PlaylistStore store;
	/**
	 * mp3url is unique, which PlaylistStore.replacePlaylistItem relies on to keep one row per
	 * track URL.
	 */
	private String createSql = "create table audio_playlist_results(_id integer primary key,name varchar(255),iconurl varchar(255),mp3url varchar(255) unique,"
			+ "nickname varchar(255),item_id integer,playtimes integer,duration float,time timestamp NOT NULL DEFAULT CURRENT_TIMESTAMP)";

	public PlaylistDbHelper(PlaylistStore store, Context context) {
		super(context, "playlist_results.db", null, 2);
		this.store = store;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(this.createSql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Runs only for a database already at a version below 2; a file made fresh by onCreate has
		// no online_id column.
		if (newVersion > oldVersion) {
			switch (oldVersion) {
			default:
				db.execSQL("alter table audio_playlist_results add online_id integer");
			}

		}
	}

}
