/*
 * Stores the user's favourite audio tracks and videos in two SQLite tables, and turns TrackBean
 * and VideoBean objects into rows and back. One shared instance owns a CollectDatabaseHelper. Each
 * public method opens the database, runs one insert, delete or query, and closes it before
 * returning, so no connection is held between calls. Saves use replace, so saving the same media
 * URL twice leaves one row. Removals and the collected checks match on item_id, which holds the
 * track or video id. The list readers depend on the column arrays and the index fields agreeing
 * position by position.
 */
package com.cyvelia.song.mobile.beberhymes.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cyvelia.song.mobile.bebeframework.util.Logger2;
import com.cyvelia.song.mobile.beberhymes.bean.TrackBean;
import com.cyvelia.song.mobile.beberhymes.bean.VideoBean;

import java.util.ArrayList;

/**
 * 音频和视频收藏的数据库类
 */
public class CollectDao {

    /**
     * Created by getInstance on the first call and shared after that.
     */
    private static CollectDao instance;

    private CollectDatabaseHelper helper;

    private String nameColumn = "name";
    /**
     * Each index is a column position in videoColumns or audioColumns, the order of the CREATE
     * TABLE statements in CollectDatabaseHelper: _id is 0, so name is 1. Reordering or adding
     * columns there means updating these.
     */
    private int nameIndex = 1;
    private String iconColumn = "iconurl";
    private int iconIndex = 2;
    /**
     * SQLite matches column names without regard to case, so MP4URL and MP3URL reach the lowercase
     * mp4url and mp3url columns created by the helper.
     */
    private String mp4UrlColumn = "MP4URL";
    private String mp3UrlColumn = "MP3URL";
    /**
     * Both media URL columns sit at position 3 in their own column array, so this one index serves
     * videos and tracks.
     */
    private int mediaUrlIndex = 3;
    private String itemIdColumn = "item_id";
    private int itemIdIndex = 5;
    private String feeTypeColumn = "fee_type";
    private int feeTypeIndex = 4;

    /**
     * The fields from here to durationIndex exist only in the audio table; their positions 7 to 9
     * follow online_id at 6 in audioColumns.
     */
    private String nicknameColumn = "nickname";
    private int nicknameIndex = 7;
    private String playtimesColumn = "playtimes";
    private int playtimesIndex = 8;
    private String durationColumn = "duration";
    private int durationIndex = 9;
    //视频
    private String playKeyColumn = "play_key";
    /**
     * These video-only positions 7 and 8 reuse the numbers of nickname and playtimes in
     * audioColumns, which works because each index is only read from its own table's cursor.
     */
    private int playKeyIndex = 7;
    private String resTypeColumn = "res_type";
    private int resTypeIndex = 8;

    private String onlineIdColumn = "online_id";
    private int onlineIdIndex = 6;
    /**
     * These names must match the CREATE TABLE statements in CollectDatabaseHelper.
     */
    private String videoTable = "video_collect_results";
    private String audioTable = "audio_collect_results";
    /**
     * The columns in the order of the CREATE TABLE statements. A table that onUpgrade extended has
     * online_id last, so the lists are read with these and not with every column in table order.
     */
    private String[] videoColumns = {"_id", nameColumn, iconColumn, mp4UrlColumn, feeTypeColumn, itemIdColumn,
            onlineIdColumn, playKeyColumn, resTypeColumn};
    private String[] audioColumns = {"_id", nameColumn, iconColumn, mp3UrlColumn, feeTypeColumn, itemIdColumn,
            onlineIdColumn, nicknameColumn, playtimesColumn, durationColumn};

    /**
     * Builds the instance with the given context on the first call; on later calls the context
     * passed in is ignored.
     */
    public static CollectDao getInstance(Context context) {
        if (instance == null)
            instance = new CollectDao(context);
        return instance;
    }

    private CollectDao(Context context) {
        helper = new CollectDatabaseHelper(this, context);
    }

    /**
     * Removes all saved videos with one delete that has no where clause; like every method here it
     * opens and closes its own connection.
     */
    public int clearVideos() {
        int ret = 0;
        SQLiteDatabase db = helper.getWritableDatabase();
        //清空视频
        ret = db.delete(videoTable, null, null);
        db.close();
        return ret;
    }

    public int removeTrack(TrackBean track) {
        int ret = 0;
        SQLiteDatabase db = helper.getWritableDatabase();
        //删除音频
        String whereClause = itemIdColumn + " = ?";
        // The id is bound as a string, and because item_id has integer affinity SQLite compares it
        // as a number, so track id 42 matches a stored 42. Every row with that id is deleted.
        String[] args = new String[]{String.valueOf(track.getTrackId())};

        ret = db.delete(audioTable, whereClause, args);
        db.close();
        return ret;
    }

    public int removeVideo(VideoBean video) {
        int ret = 0;
        SQLiteDatabase db = helper.getWritableDatabase();
        //删除视频
        String whereClause = itemIdColumn + " = ?";
        String[] args = new String[]{String.valueOf(video.getId())};

        ret = db.delete(videoTable, whereClause, args);
        db.close();
        return ret;
    }

    public int clearTracks() {
        int ret = 0;
        SQLiteDatabase db = helper.getWritableDatabase();
        //清空音频
        ret = db.delete(audioTable, null, null);
        db.close();
        return ret;
    }

    /**
     * Returns the new row id, or -1 if SQLite reports an error. replace settles conflicts on the
     * unique mp3url column: saving the same play URL again deletes the earlier row and inserts a
     * new one with a fresh _id and time.
     */
    public long saveTrack(TrackBean track) {
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(nameColumn, track.getTitle());

        // Takes the first non-empty cover in the order large, middle, small, album image. If all
        // four are null or empty, iconurl is left out and stays null.
        if (track.getCoverLarge() != null && !track.getCoverLarge().isEmpty()) {
            values.put(iconColumn, track.getCoverLarge());
        } else if (track.getCoverMiddle() != null && !track.getCoverMiddle().isEmpty()) {
            values.put(iconColumn, track.getCoverMiddle());
        }else if(track.getCoverSmall() != null && !track.getCoverSmall().isEmpty()){
            values.put(iconColumn,track.getCoverSmall());
        }else if(track.getAlbumImage() != null && !track.getAlbumImage().isEmpty()){
            values.put(iconColumn,track.getAlbumImage());
        }

        // Only the 64 play URL is stored, and getTracks restores it through setPlayUrl64.
        values.put(mp3UrlColumn, track.getPlayUrl64());

        values.put(nicknameColumn, track.getNickname());
        values.put(itemIdColumn, track.getTrackId());


        values.put(playtimesColumn, track.getPlaytimes());
        values.put(durationColumn, track.getDuration());
        long ret = db.replace(audioTable, null, values);
        db.close();
        return ret;
    }

    /**
     * Follows the same replace rule as saveTrack, keyed by the unique mp4url column. fee_type and
     * online_id are not written, so they stay null.
     */
    public long saveVideo(VideoBean video) {
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(nameColumn, video.getName());
        values.put(iconColumn, video.getIconUrl());
        values.put(mp4UrlColumn, video.getMp4Url());
        values.put(itemIdColumn, video.getId());
        values.put(playKeyColumn, video.getPlayKey());
        values.put(resTypeColumn, video.getResType());
        long ret = db.replace(videoTable, null, values);
        db.close();
        return ret;
    }

    /**
     * 读取所有的视频收藏
     */
    public ArrayList<VideoBean> getVideos() {
        ArrayList<VideoBean> videos = new ArrayList<VideoBean>();
        SQLiteDatabase db = helper.getReadableDatabase();
        // The fixed index fields are valid only because this query names its columns. There is no
        // sort clause, so rows come back in SQLite's default order.
        Cursor cursor = db.query(videoTable, videoColumns, null, null, null, null, null);
        while (cursor.moveToNext()) {
            VideoBean video = new VideoBean();
            video.setName(cursor.getString(nameIndex));
            video.setIconUrl(cursor.getString(iconIndex));
            video.setMp4Url(cursor.getString(mediaUrlIndex));
            video.setId(cursor.getInt(itemIdIndex));
            video.setPlayKey(cursor.getString(playKeyIndex));
            video.setResType(cursor.getString(resTypeIndex));
            videos.add(video);
        }
        cursor.close();
        db.close();
        return videos;
    }

    /**
     * 查询当前音频是否已经收藏
     */
    public boolean isTrackCollected(TrackBean track) {
        // A track counts as collected if any row's item_id equals its id. Only the presence of a
        // first row is checked, and none of the returned columns are read.
        Logger2.log(CollectDao.class, "查询的id" + track.getTrackId());
        //被收藏了
        boolean collected;
        SQLiteDatabase db = helper.getReadableDatabase();
        String whereClause = itemIdColumn + " = ?";
        String[] args = new String[]{String.valueOf(track.getTrackId())};
        Cursor cursor = db.query(audioTable, null, whereClause, args, null, null, null);
        if (cursor.moveToNext()) {
            Logger2.log(CollectDao.class, "已收藏");
            //有返回值表示被收藏了
            collected = true;
        } else {
            Logger2.log(CollectDao.class, "未收藏");
            //无返回值表示未被收藏
            collected = false;
        }
        cursor.close();
        db.close();
        return collected;
    }


    /**
     * 查询当前视频是否已经收藏
     */
    public boolean isVideoCollected(VideoBean video) {
        //被收藏了
        boolean collected;
        // Runs the same check as isTrackCollected, against the video table and the video id.
        SQLiteDatabase db = helper.getReadableDatabase();
        String whereClause = itemIdColumn + " = ?";
        String[] args = new String[]{String.valueOf(video.getId())};
        Cursor cursor = db.query(videoTable, null, whereClause, args, null, null, null);
        if (cursor.moveToNext()) {
            Logger2.log(CollectDao.class, "已收藏");
            //有返回值表示被收藏了
            collected = true;
        } else {
            Logger2.log(CollectDao.class, "未收藏");
            //无返回值表示未被收藏
            collected = false;
        }
        cursor.close();
        db.close();
        return collected;
    }

    /**
     * Builds one TrackBean per audio row. Whichever cover saveTrack chose comes back as
     * coverLarge, so a track saved with only an album image reads back with that image as its
     * large cover.
     */
    public ArrayList<TrackBean> getTracks() {
        ArrayList<TrackBean> tracks = new ArrayList<TrackBean>();
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor = db.query(audioTable, audioColumns, null, null, null, null, null);
        while (cursor.moveToNext()) {
            TrackBean track = new TrackBean();
            track.setTitle(cursor.getString(nameIndex));
            track.setCoverLarge(cursor.getString(iconIndex));
            track.setPlayUrl64(cursor.getString(mediaUrlIndex));
            track.setTrackId(cursor.getInt(itemIdIndex));
            track.setNickname(cursor.getString(nicknameIndex));
            track.setPlaytimes(cursor.getInt(playtimesIndex));
            // duration is a float column read with getFloat, while playtimes is read with getInt.
            track.setDuration(cursor.getFloat(durationIndex));
            tracks.add(track);
        }
        cursor.close();
        db.close();
        return tracks;
    }
}
