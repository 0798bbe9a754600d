package com.cyvelia.song.mobile.beberhymes.bean;

import java.io.Serializable;

public class TrackBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private int trackId;
	private String title;
	private String playUrl64;
	private String coverLarge;
	private String coverMiddle;
	private String coverSmall;
	private String albumImage;
	private String nickname;
	private int playtimes;
	private float duration;
	private long totalSize;
	public int getTrackId() { return trackId; }
	public void setTrackId(int trackId) { this.trackId = trackId; }
	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	public String getPlayUrl64() { return playUrl64; }
	public void setPlayUrl64(String playUrl64) { this.playUrl64 = playUrl64; }
	public String getCoverLarge() { return coverLarge; }
	public void setCoverLarge(String coverLarge) { this.coverLarge = coverLarge; }
	public String getCoverMiddle() { return coverMiddle; }
	public void setCoverMiddle(String coverMiddle) { this.coverMiddle = coverMiddle; }
	public String getCoverSmall() { return coverSmall; }
	public void setCoverSmall(String coverSmall) { this.coverSmall = coverSmall; }
	public String getAlbumImage() { return albumImage; }
	public void setAlbumImage(String albumImage) { this.albumImage = albumImage; }
	public String getNickname() { return nickname; }
	public void setNickname(String nickname) { this.nickname = nickname; }
	public int getPlaytimes() { return playtimes; }
	public void setPlaytimes(int playtimes) { this.playtimes = playtimes; }
	public float getDuration() { return duration; }
	public void setDuration(float duration) { this.duration = duration; }
	public long getTotalSize() { return totalSize; }
	public void setTotalSize(long totalSize) { this.totalSize = totalSize; }
}
