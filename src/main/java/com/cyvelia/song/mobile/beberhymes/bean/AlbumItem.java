package com.cyvelia.song.mobile.beberhymes.bean;

import java.io.Serializable;

public class AlbumItem implements Serializable {
	private static final long serialVersionUID = 1L;
	private int id;
	private String name;
	private VideoInfoIcon icon;
	private String discription;
	private int playsCounts;
	private int totalNum;
	public int getId() { return id; }
	public void setId(int id) { this.id = id; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public VideoInfoIcon getIcon() { return icon; }
	public void setIcon(VideoInfoIcon icon) { this.icon = icon; }
	public String getDiscription() { return discription; }
	public void setDiscription(String discription) { this.discription = discription; }
	public int getPlaysCounts() { return playsCounts; }
	public void setPlaysCounts(int playsCounts) { this.playsCounts = playsCounts; }
	public int getTotalNum() { return totalNum; }
	public void setTotalNum(int totalNum) { this.totalNum = totalNum; }
}
