/*
 * Groups a chapter list under a title; setData keeps the given list itself, so later changes to
 * that list show through getData.
 */
package com.cyvelia.song.mobile.beberhymes.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class Chapter implements Serializable{


	private static final long serialVersionUID = -2021464726506235729L;
	private ArrayList<ChapterInfo> data;
	private String title;
	
	

	
	public ArrayList<ChapterInfo> getData() {
		return data;
	}
	
	
	public String getTitle() {
		return title;
	} 
	
	public void setData(ArrayList<ChapterInfo> data) {
		this.data = data;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	
	
	
	
	
}
