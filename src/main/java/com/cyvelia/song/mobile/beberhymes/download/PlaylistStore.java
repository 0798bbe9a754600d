/*
 * Keeps an audio playlist in playlist_results.db, one row per track URL. Tracks are added or
 * refreshed by replace, removed by track id one at a time or all at once, checked for membership
 * by track id, and read back in insertion order as TrackBeans. Each method opens the database from
 * the one helper and closes it before returning.
 */
package com.cyvelia.song.mobile.beberhymes.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cyvelia.song.mobile.beberhymes.bean.TrackBean;

import java.util.ArrayList;

public class PlaylistStore {
	private static PlaylistStore instance;
	private PlaylistDbHelper helper;
	/**
	 * Keys are column names for writes, and indexes are positions in a full-row cursor following
	 * the create statement: _id 0, name 1, iconurl 2, mp3url 3, nickname 4, item_id 5, playtimes
	 * 6, duration 7.
	 */
	private String nameKey = "name";
	private int nameIndex = 1;
	private String iconUrlKey = "iconurl";
	private int iconUrlIndex = 2;
	private String mp3UrlKey = "mp3url";
	private int mp3UrlIndex = 3;
	private String nicknameKey = "nickname";
	private int nicknameIndex = 4;
	private String itemIdKey = "item_id";
	private int itemIdIndex = 5;
	private String playtimesKey = "playtimes";
	private int playtimesIndex = 6;
	private String durationKey = "duration";
	private int durationIndex = 7;

	private String tableName = "audio_playlist_results";

	private PlaylistStore(Context context) {
		this.helper = new PlaylistDbHelper(this, context);
	}

	/**
	 * Made once on the first call; the context of later calls is ignored.
	 */
	public static PlaylistStore getInstance(Context context) {
		if (PlaylistStore.instance == null) {
			PlaylistStore.instance = new PlaylistStore(context);
		}
		return instance;
	}

	/**
	 * Removes every playlist row and returns the count reported by delete.
	 */
	public int clearPlaylist() {
		SQLiteDatabase db = this.helper.getWritableDatabase();
		int affect = db.delete(this.tableName, null, null);
		db.close();
		return affect;
	}

	/**
	 * Removes all rows whose item_id equals the track id, which may be several, and returns how
	 * many went.
	 */
	public int deletePlaylistItem(TrackBean bean) {
		SQLiteDatabase db = this.helper.getWritableDatabase();
		int affect = db.delete(this.tableName, String.valueOf(itemIdKey)
				+ " = ?",
				new String[] { String.valueOf(bean.getTrackId()) });
		db.close();
		return affect;
	}

	public ArrayList<TrackBean> getPlaylist() {
		ArrayList<TrackBean> beanList = new ArrayList<TrackBean>();
		SQLiteDatabase database = this.helper.getReadableDatabase();
		// Tracks come back in the order they were added, the order callers index.
		Cursor cursor = database.query(this.tableName, null, null, null, null,
				null, "_id asc");
		// Each row is read at the fixed indexes, so the query must keep its null column list,
		// which returns all columns in table order.
		while (cursor.moveToNext()) {
			String name = cursor.getString(this.nameIndex);
			String iconUrl = cursor.getString(this.iconUrlIndex);
			String mp3Url = cursor.getString(this.mp3UrlIndex);
			int itemId = cursor.getInt(this.itemIdIndex);
			String nickname = cursor.getString(this.nicknameIndex);
			int playtimes = cursor.getInt(playtimesIndex);
			float duration = cursor.getFloat(durationIndex);
			TrackBean bean = new TrackBean();
			bean.setTitle(name);
			// The one stored icon lands in the large cover slot.
			bean.setCoverLarge(iconUrl);
			bean.setPlayUrl64(mp3Url);
			bean.setTrackId(itemId);
			bean.setNickname(nickname);
			bean.setPlaytimes(playtimes);
			bean.setDuration(duration);
			beanList.add(bean);
		}
		cursor.close();
		database.close();
		return beanList;
	}

	/**
	 * True when at least one row carries the bean's track id.
	 */
	public boolean isInPlaylist(TrackBean bean) {
		SQLiteDatabase database = this.helper.getReadableDatabase();
		Cursor cursor = database
				.query(this.tableName, null, "item_id = ?",
						new String[] { String.valueOf(bean.getTrackId()) },
						null,
						null, null);
		boolean exists = false;
		if (cursor != null) {
			exists = cursor.moveToNext();
		}
		cursor.close();
		database.close();
		return exists;
	}

	public long replacePlaylistItem(TrackBean bean) {
		SQLiteDatabase database = this.helper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put(this.nameKey, bean.getTitle());
		// The icon falls back from large to middle to small cover to album image; if all are null
		// or empty, iconurl is left NULL.
		if (bean.getCoverLarge() != null && !bean.getCoverLarge().isEmpty()) {
			cv.put(this.iconUrlKey, bean.getCoverLarge());
		} else if (bean.getCoverMiddle() != null
				&& !bean.getCoverMiddle().isEmpty()) {
			cv.put(this.iconUrlKey, bean.getCoverMiddle());
		} else if (bean.getCoverSmall() != null
				&& !bean.getCoverSmall().isEmpty()) {
			cv.put(this.iconUrlKey, bean.getCoverSmall());
		} else if (bean.getAlbumImage() != null
				&& !bean.getAlbumImage().isEmpty()) {
			cv.put(this.iconUrlKey, bean.getAlbumImage());
		}
		cv.put(this.mp3UrlKey, bean.getPlayUrl64());
		cv.put(this.nicknameKey, bean.getNickname());
		cv.put(this.itemIdKey, bean.getTrackId());
		cv.put(this.playtimesKey, bean.getPlaytimes());
		cv.put(this.durationKey, bean.getDuration());
		// replace deletes any row with the same mp3url and inserts a new one. This gives a new _id, so
		// the track moves to the end of getPlaylist. Returns -1 on failure.
		long generatedRowId = database.replace(this.tableName, null, cv);
		database.close();
		return generatedRowId;
	}

}
