/*
 * Stores play history for videos and audio tracks in two tables of playrecord_results.db, one row
 * per media URL. Writes go through replace, so playing something again swaps its old row for a new
 * one with a fresh time. Reads return beans newest first by reading columns at fixed positions.
 * Each method opens the database from the shared helper and closes it before returning.
 */
package com.cyvelia.song.mobile.beberhymes.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cyvelia.song.mobile.beberhymes.bean.TrackBean;
import com.cyvelia.song.mobile.beberhymes.bean.VideoBean;

import java.util.ArrayList;

public class PlayRecordStore {
	private static PlayRecordStore instance;
	private PlayRecordDbHelper helper;

	/**
	 * Each key names a column for ContentValues, and each index is that column's position in a
	 * full-row cursor, matching the create statements in PlayRecordDbHelper. Indexes 7 and 8 mean
	 * nickname and playtimes in the audio table but play_key and res_type in the video table.
	 */
	private String nameKey = "name";
	private int nameIndex = 1;
	private String iconUrlKey = "iconurl";
	private int iconUrlIndex = 2;
	/**
	 * Upper case still matches the mp4url and mp3url columns, since SQLite column names ignore
	 * case.
	 */
	private String mp4UrlKey = "MP4URL";
	private String mp3UrlKey = "MP3URL";
	private int urlIndex = 3;
	private String feeTypeKey = "fee_type";
	private int feeTypeIndex = 4;
	private String itemIdKey = "item_id";
	private int itemIdIndex = 5;
	private String onlineIdKey = "online_id";
	private int onlineIdIndex = 6;
	private String nicknameKey = "nickname";
	private int nicknameIndex = 7;
	private String playtimesKey = "playtimes";
	private int playtimesIndex = 8;
	private String durationKey = "duration";
	private int durationIndex = 9;
	private String playKeyKey = "play_key";
	private int playKeyIndex = 7;
	private String resTypeKey = "res_type";
	private int resTypeIndex = 8;

	private String videoTable = "video_playrecord_results";
	private String audioTable = "audio_playrecord_results";
	private final String tag = this.getClass().getSimpleName();

	private PlayRecordStore(Context context) {
		this.helper = new PlayRecordDbHelper(this, context);
	}

	/**
	 * Lazily made on first use; later calls return the same instance and ignore the context
	 * passed.
	 */
	public static PlayRecordStore getInstance(Context context) {
		if (PlayRecordStore.instance == null) {
			PlayRecordStore.instance = new PlayRecordStore(context);
		}
		return instance;
	}

	/**
	 * Any object that is not a VideoBean is cast to TrackBean, so callers must pass one of the
	 * two. The result is the number of rows removed, matched by item id.
	 */
	public int deleteRecord(Object bean) {
		int affect;
		if (bean instanceof VideoBean) {
			VideoBean vb = (VideoBean) bean;
			SQLiteDatabase db = this.helper.getWritableDatabase();
			affect = db.delete(this.videoTable, this.itemIdKey + " = ?",
					new String[] { String.valueOf(vb.getId()) });
			db.close();
		} else {
			TrackBean tb = (TrackBean) bean;
			SQLiteDatabase db = this.helper.getWritableDatabase();
			affect = db.delete(this.audioTable, this.itemIdKey + " = ?",
					new String[] { String.valueOf(tb.getTrackId()) });
			db.close();
		}
		return affect;
	}

	public void clearVideoRecords() {
		SQLiteDatabase db = this.helper.getWritableDatabase();
		db.delete(this.videoTable, null, null);
		db.close();
	}

	public void clearAudioRecords() {
		SQLiteDatabase db = this.helper.getWritableDatabase();
		db.delete(this.audioTable, null, null);
		db.close();
	}

	public ArrayList<VideoBean> getVideoRecords() {
		ArrayList<VideoBean> beans = new ArrayList<VideoBean>();

		SQLiteDatabase database = this.helper.getWritableDatabase();
		// A null column list returns every column in table order, which the fixed indexes rely on;
		// time desc lists the latest play first.
		Cursor cursor = database.query(this.videoTable, null, null, null, null,
				null, "time desc");
		while (cursor.moveToNext()) {
			VideoBean bean = new VideoBean();

			String name = cursor.getString(this.nameIndex);
			String iconUrl = cursor.getString(this.iconUrlIndex);
			String mp4Url = cursor.getString(this.urlIndex);
			int itemId = cursor.getInt(this.itemIdIndex);
			String playKey = cursor.getString(this.playKeyIndex);
			String resType = cursor.getString(this.resTypeIndex);
			bean.setName(name);
			bean.setIconUrl(iconUrl);
			bean.setMp4Url(mp4Url);
			bean.setId(itemId);

			bean.setPlayKey(playKey);
			bean.setResType(resType);
			beans.add(bean);
		}
		cursor.close();
		database.close();

		return beans;
	}

	public ArrayList<TrackBean> getAudioRecords() {
		ArrayList<TrackBean> beans = new ArrayList<TrackBean>();

		SQLiteDatabase database = this.helper.getWritableDatabase();
		Cursor cursor = database.query(this.audioTable, null, null, null, null,
				null, "time desc");
		while (cursor.moveToNext()) {
			TrackBean bean = new TrackBean();

			String name = cursor.getString(this.nameIndex);
			String iconUrl = cursor.getString(this.iconUrlIndex);
			String mp3Url = cursor.getString(this.urlIndex);
			int itemId = cursor.getInt(this.itemIdIndex);
			String nickname = cursor.getString(this.nicknameIndex);
			int playtimes = cursor.getInt(playtimesIndex);
			float duration = cursor.getFloat(durationIndex);
			bean.setTitle(name);
			// The stored icon goes to the large cover slot whichever size it was chosen from.
			bean.setCoverLarge(iconUrl);
			bean.setPlayUrl64(mp3Url);
			bean.setTrackId(itemId);
			bean.setNickname(nickname);
			bean.setPlaytimes(playtimes);
			bean.setDuration(duration);
			beans.add(bean);
		}
		cursor.close();
		database.close();

		return beans;
	}

	/**
	 * True when any row has the bean's id as item_id; replace keys on the URL, so one id can have
	 * several rows.
	 */
	public boolean hasVideoRecord(VideoBean bean) {
		SQLiteDatabase database = this.helper.getReadableDatabase();
		Cursor cursor = database
				.query(this.videoTable, null, "item_id = ?",
						new String[] { String.valueOf(bean.getId()) }, null,
						null, null);
		boolean exists = false;
		if (cursor != null) {
			exists = cursor.moveToNext();
		}
		cursor.close();
		database.close();

		return exists;
	}

	public boolean hasAudioRecord(TrackBean bean) {
		SQLiteDatabase database = this.helper.getReadableDatabase();
		Cursor cursor = database
				.query(this.audioTable, null, "item_id = ?",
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

	/**
	 * time is not set, so the column default stamps the row with the current time. replace first
	 * removes any row sharing mp4url, so a replayed video moves to the top of getVideoRecords.
	 * Returns the new row id, or -1 on failure.
	 */
	public long replaceVideoRecord(VideoBean bean) {
		SQLiteDatabase database = this.helper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put(this.nameKey, bean.getName());
		cv.put(this.iconUrlKey, bean.getIconUrl());
		cv.put(this.mp4UrlKey, bean.getMp4Url());
		cv.put(this.itemIdKey, bean.getId());
		cv.put(this.resTypeKey, bean.getResType());
		cv.put(this.playKeyKey, bean.getPlayKey());
		long generatedRowId = database.replace(this.videoTable, null, cv);
		database.close();
		return generatedRowId;
	}

	public long replaceAudioRecord(TrackBean bean) {
		SQLiteDatabase database = this.helper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put(this.nameKey, bean.getTitle());
		// The icon falls back from large to middle to small cover to album image; if all are
		// empty, iconurl is stored as NULL.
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
		// mp3url is the unique column that replace matches on; fee_type and online_id are not
		// written and stay NULL.
		cv.put(this.mp3UrlKey, bean.getPlayUrl64());
		cv.put(this.nicknameKey, bean.getNickname());
		cv.put(this.itemIdKey, bean.getTrackId());
		cv.put(this.playtimesKey, bean.getPlaytimes());
		cv.put(this.durationKey, bean.getDuration());
		long generatedRowId = database.replace(this.audioTable, null, cv);
		database.close();
		return generatedRowId;
	}

}
