/*
 * Keeps download state in two SQLite files. The per-thread progress rows of download_info are
 * opened afresh through openDatabase and closed after each call. The finished-download rows for
 * videos and audio go through one long-lived DownloadResultDbHelper. The progress methods match
 * rows by item id, or by thread and URL. The result methods map VideoBean and TrackBean fields to
 * table columns and back, matching on item_id.
 */
package com.cyvelia.song.mobile.beberhymes.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cyvelia.song.mobile.bebeframework.base.BaseApplication;
import com.cyvelia.song.mobile.beberhymes.bean.TrackBean;
import com.cyvelia.song.mobile.beberhymes.bean.VideoBean;
import com.cyvelia.song.mobile.beberhymes.entity.DownloadInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 存储下载信息，包括多线程下载的任务信息以及下载结束之后的结果信息
 */
public class DownloadStore {
	/**
	 * Single shared instance, created on the first getInstance call.
	 */
	private static DownloadStore instance;
	private DownloadResultDbHelper dbHelper;

	private DownloadStore(Context context) {
		dbHelper = new DownloadResultDbHelper(this, context);
	}

	/**
	 * Lazily creates the instance from the first context passed; later calls return it and ignore
	 * their context argument.
	 */
	public static DownloadStore getInstance(Context context) {
		if (instance == null)
			instance = new DownloadStore(context);
		return instance;
	}

	/**
	 * Removes all rows of video_download_results; the download_info progress rows are untouched.
	 */
	public void clearVideoResults() {
		SQLiteDatabase base = dbHelper.getWritableDatabase();
		base.execSQL("delete from video_download_results");
	}

	/**
	 * Builds one DownloadInfo per thread row whose id equals itemId, reading columns in the order
	 * selected. If the database can't be opened, the list comes back empty.
	 */
	public List<DownloadInfo> queryDownloadInfos(int itemId) {
		List<DownloadInfo> dls = new ArrayList<DownloadInfo>();
		SQLiteDatabase db = openDatabase();
		Cursor cur = null;
		if (db != null) {
			cur = db
					.rawQuery(
							"select thread_id, start_pos, end_pos,compelete_size,url,name,iconurl,id from download_info where id=?",
							new String[] { String.valueOf(itemId) });
			while (cur.moveToNext()) {
				DownloadInfo down = new DownloadInfo(cur.getInt(0),
						cur.getInt(1), cur.getInt(2), cur.getInt(3),
						cur.getString(4), cur.getString(5), cur.getString(6),
						cur.getInt(7));
				dls.add(down);
			}
		}
		if (db != null) {
			db.close();
		}
		if (cur != null) {
			cur.close();
		}
		return dls;
	}

	/*
	 * 插入Download_info表的方法
	 */
	public void insertDownloadInfos(List<DownloadInfo> infos) {
		SQLiteDatabase db = openDatabase();
		// All rows use the one connection opened above, which is closed after the loop. If it
		// could not be opened, every row is skipped silently.
		for (DownloadInfo info : infos) {
			if (db != null) {
				db.execSQL(
						"insert into download_info(thread_id,start_pos, end_pos,compelete_size,url, name, iconurl, id) values (?,?,?,?,?,?,?,?)",
						new Object[] { info.getThreadId(), info.getStartPos(), info.getEndPos(),
								info.getCompleteSize(), info.getUrl(), info.getName(), info.getIconUrl(),
								info.getId() });
			}
		}
		if (db != null) {
			db.close();
		}
	}

	/*
	 * 更新Download_info表的方法
	 */
	public void updateCompleteSize(int threadId, int completeSize,
			String _url) {
		// Rows are found by both thread id and url, so two downloads whose threads share a number
		// stay apart. The new size overwrites the stored one rather than adding to it.
		SQLiteDatabase db = openDatabase();
		if (db != null) {
			db.execSQL(
					"update download_info set compelete_size=? where thread_id=? and url=?",
					new Object[] { completeSize, threadId, _url });
			db.close();
		}
	}

	/*
	 * 下载完成后删除对应的文件下载信息
	 */
	public void deleteDownloadInfo(int itemId) {
		// Removes every thread row carrying itemId, the same key that queryDownloadInfos and
		// isNotDownloaded read.
		SQLiteDatabase db = openDatabase();
		if (db != null) {
			db.delete("download_info", "id=?",
					new String[] { String.valueOf(itemId) });
			db.close();
		}
	}

	public void clearAudioResults() {
		SQLiteDatabase base = dbHelper.getWritableDatabase();
		base.execSQL("delete from audio_download_results");
	}

	/**
	 * Matches item_id against the bean's id and is true once at least one row exists, whatever its
	 * URL.
	 */
	public boolean hasVideoResult(VideoBean bean) {
		SQLiteDatabase database = dbHelper.getReadableDatabase();
		Cursor cursor = database.query("video_download_results", null,
				"item_id = ?", new String[] { String.valueOf(bean.getId()) },
				null, null, null);
		boolean result = false;
		if (cursor != null) {
			result = cursor.moveToNext();
		}
		cursor.close();
		database.close();

		return result;
	}

	/**
	 * Same test against audio_download_results, using the track id.
	 */
	public boolean hasAudioResult(TrackBean bean) {
		SQLiteDatabase database = dbHelper.getReadableDatabase();
		Cursor cursor = database.query("audio_download_results", null,
				"item_id = ?",
				new String[] { String.valueOf(bean.getTrackId()) }, null, null,
				null);
		boolean result = false;
		if (cursor != null) {
			result = cursor.moveToNext();
		}
		cursor.close();
		database.close();
		return result;
	}

	/**
	 * onlineitem_id, count and timestamp are left to their column defaults. insert returns the new
	 * row id, or -1 when the row can't be added, for example when mp4_url is already present.
	 */
	public long insertVideoResult(VideoBean bean) {
		SQLiteDatabase database = dbHelper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("icon_url", bean.getIconUrl());
		cv.put("mp4_url", bean.getMp4Url());
		cv.put("name", bean.getName());
		cv.put("item_id", bean.getId());
		cv.put("total_size", bean.getTotalSize());
		return database.insert("video_download_results", null, cv);
	}

	public long insertAudioResult(TrackBean bean) {
		SQLiteDatabase database = dbHelper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		// Picks the first non-empty cover in the order large, middle, small, album image; if none
		// is set, icon_url stays NULL.
		if (bean.getCoverLarge() != null && !bean.getCoverLarge().isEmpty()) {
			cv.put("icon_url", bean.getCoverLarge());
		} else if (bean.getCoverMiddle() != null
				&& !bean.getCoverMiddle().isEmpty()) {
			cv.put("icon_url", bean.getCoverMiddle());
		} else if (bean.getCoverSmall() != null
				&& !bean.getCoverSmall().isEmpty()) {
			cv.put("icon_url", bean.getCoverSmall());
		} else if (bean.getAlbumImage() != null
				&& !bean.getAlbumImage().isEmpty()) {
			cv.put("icon_url", bean.getAlbumImage());
		}
		// playUrl64 fills mp3_url, the unique column, so a second insert with the same URL returns
		// -1.
		cv.put("mp3_url", bean.getPlayUrl64());
		cv.put("name", bean.getTitle());
		cv.put("item_id", bean.getTrackId());
		cv.put("total_size", bean.getTotalSize());
		cv.put("nickname", bean.getNickname());
		cv.put("playtimes", bean.getPlaytimes());
		cv.put("duration", bean.getDuration());
		return database.insert("audio_download_results", null, cv);
	}

	public ArrayList<VideoBean> getVideoResults() {
		ArrayList<VideoBean> videos = new ArrayList<VideoBean>();

		SQLiteDatabase database = dbHelper.getReadableDatabase();
		// distinct folds rows that agree on every selected column, and rows come newest first by
		// insert timestamp.
		Cursor cursor = database.rawQuery(
				"select distinct name, icon_url, mp4_url, item_id, onlineitem_id, total_size from video_download_results order by timestamp desc",
				null);

		// Each row becomes a VideoBean with name, icon, URL, id and size set; other bean fields
		// keep whatever a new VideoBean holds.
		while (cursor != null && cursor.moveToNext()) {
			VideoBean vb = new VideoBean();
			String name = cursor.getString(0);
			String iconUrl = cursor.getString(1);
			String mp4Url = cursor.getString(2);
			int itemId = cursor.getInt(3);
			cursor.getInt(4);
			long total_size = cursor.getLong(5);
			vb.setName(name);
			vb.setIconUrl(iconUrl);
			vb.setMp4Url(mp4Url);
			vb.setId(itemId);
			vb.setTotalSize(total_size);
			videos.add(vb);
		}

		cursor.close();

		return videos;
	}

	public ArrayList<TrackBean> getAudioResults() {
		ArrayList<TrackBean> audios = new ArrayList<TrackBean>();

		SQLiteDatabase database = dbHelper.getReadableDatabase();
		Cursor cursor = database.rawQuery(
				"select distinct name, icon_url, mp3_url, item_id, onlineitem_id, total_size, nickname, playtimes, duration from audio_download_results order by timestamp desc",
				null);

		while (cursor != null && cursor.moveToNext()) {
			TrackBean bean = new TrackBean();
			String name = cursor.getString(0);
			String iconUrl = cursor.getString(1);
			String mp3Url = cursor.getString(2);
			int itemId = cursor.getInt(3);
			cursor.getInt(4);
			long total_size = cursor.getLong(5);
			String nickname = cursor.getString(6);
			int playtimes = cursor.getInt(7);
			float duration = cursor.getFloat(8);
			bean.setTitle(name);
			// The single stored icon_url goes into the large cover slot, so a bean read back has
			// its chosen cover there whichever size it came from.
			bean.setCoverLarge(iconUrl);
			bean.setPlayUrl64(mp3Url);
			bean.setTrackId(itemId);
			bean.setTotalSize(total_size);
			bean.setNickname(nickname);
			bean.setPlaytimes(playtimes);
			bean.setDuration(duration);
			audios.add(bean);
		}

		cursor.close();

		return audios;
	}

	public void deleteVideoResult(VideoBean bean) {
		if (bean != null) {
			// A null bean is ignored; otherwise all result rows with the bean's id are deleted.
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			db.execSQL("delete from video_download_results where item_id='"
					+ bean.getId() + "'");
		}
	}

	public void deleteAudioResult(TrackBean bean) {
		if (bean != null) {
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			db.execSQL("delete from audio_download_results where item_id='"
					+ bean.getTrackId() + "'");
		}
	}

	/**
	 * Builds a new DownloadDbHelper on the application context at each call and opens it for
	 * writing; the caller owns the returned database and must close it.
	 */
	public SQLiteDatabase openDatabase() {
		SQLiteDatabase db = null;
		try {
			db = new DownloadDbHelper(BaseApplication.getAppContext()).getWritableDatabase();
		} catch (Exception e) {
			// a database that cannot be opened is reported as null
		}
		return db;
	}

	public boolean isNotDownloaded(int id) {
		SQLiteDatabase db = openDatabase();
		// -1 marks "not counted", so a database that can't be opened yields false.
		int count = -1;
		Cursor cursor = null;
		if (db != null) {
			cursor = db.rawQuery("select count(*)  from download_info where id=?",
					new String[] { String.valueOf(id) });
			if (cursor.moveToFirst()) {
				count = cursor.getInt(0);
			}
		}
		if (db != null) {
			db.close();
		}
		if (cursor != null) {
			cursor.close();
		}
		// Example: two thread rows for id 7 give a count of 2 and return false; no rows give a
		// count of 0 and return true.
		return count == 0;
	}

}
