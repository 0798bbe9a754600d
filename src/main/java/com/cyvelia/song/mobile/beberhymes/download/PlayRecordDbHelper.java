/*
 * Creates and versions playrecord_results.db, which holds a video table and an audio table of play
 * history. PlayRecordStore reads these tables by fixed column positions, so the column order in
 * the two create statements is part of that contract.
 */
package com.cyvelia.song.mobile.beberhymes.download;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class PlayRecordDbHelper extends SQLiteOpenHelper {

	final PlayRecordStore store;
	/**
	 * mp4url is unique, so a replace with a URL already present removes the older row first.
	 */
	private String videoTableSql = "create table video_playrecord_results(_id integer primary key,name varchar(255),iconurl varchar(255),mp4url varchar(255) unique,"
			+ "fee_type integer,item_id integer,online_id integer,play_key varchar(255),res_type varchar(255),time timestamp NOT NULL DEFAULT CURRENT_TIMESTAMP)";
	private String audioTableSql = "create table audio_playrecord_results(_id integer primary key,name varchar(255),iconurl varchar(255),mp3url varchar(255) unique,"
			+ "fee_type integer,item_id integer,online_id integer,nickname varchar(255),playtimes integer,duration float,time timestamp NOT NULL DEFAULT CURRENT_TIMESTAMP)";

	public PlayRecordDbHelper(PlayRecordStore store, Context context) {
		super(context, "playrecord_results.db", null, 2);
		this.store = store;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(this.videoTableSql);
		db.execSQL(this.audioTableSql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		if (newVersion > oldVersion) {
			// There is only a default branch, so any upgrade to a higher version runs the same two
			// column additions.
			switch (oldVersion) {
			default:
				db.execSQL("alter table video_playrecord_results add online_id integer");
				db.execSQL("alter table audio_playrecord_results add online_id integer");
			}

		}
	}

}
