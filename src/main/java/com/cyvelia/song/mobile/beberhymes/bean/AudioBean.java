/*
 * Holds one audio album's metadata in public fields paired with read-only getters; there are no
 * setters, so values are filled by assigning the fields directly.
 */
package com.cyvelia.song.mobile.beberhymes.bean;

import java.io.Serializable;

public class AudioBean implements Serializable{

	private static final long serialVersionUID = 701734442622131238L;
	/**
	 * Every field is public, so the getters below are a convenience and do not guard the values
	 * against direct writes.
	 */
	public String albumCoverUrl290;
	public int albumId;
	public String coverLarge;
	public int id;
	public String intro;
	public boolean isFinished;
	public long lastUptrackAt;
	public int lastUptrackId;
	public String lastUptrackTitle;
	public String nickname;
	public int playsCounts;
	public int serialState;
	public String tags;
	public String title;
	/**
	 * tracks and tracksCounts are two distinct ints with separate getters; nothing here keeps them
	 * equal.
	 */
	public int tracks;
	public int tracksCounts;
	public int uid;
	
	public String getAlbumCoverUrl290() {
		return albumCoverUrl290;
	}
	public int getAlbumId() {
		return albumId;
	}
	public String getCoverLarge() {
		return coverLarge;
	}
	public int getId() {
		return id;
	}
	public String getIntro() {
		return intro;
	}
	/**
	 * Reads isFinished; the accessor uses a get prefix rather than is.
	 */
	public boolean getIsFinished() {
		return isFinished;
	}
	public long getLastUptrackAt() {
		return lastUptrackAt;
	}
	public int getLastUptrackId() {
		return lastUptrackId;
	}
	public String getLastUptrackTitle() {
		return lastUptrackTitle;
	}
	public String getNickname() {
		return nickname;
	}
	public int getPlaysCounts() {
		return playsCounts;
	}
	public int getSerialState() {
		return serialState;
	}
	public String getTags() {
		return tags;
	}
	public String getTitle() {
		return title;
	}
	public int getTracks() {
		return tracks;
	}
	public int getTracksCounts() {
		return tracksCounts;
	}
	public int getUid() {
		return uid;
	}
}
