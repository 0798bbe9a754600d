/*
 * Fragment base class with helpers for its subclasses: starting another activity with optional
 * extras, checking whether any network is connected, and testing whether a list already holds an
 * item with the same key. The activity and network helpers go through getActivity(), so they need
 * the fragment to be attached to an activity. Every membership test is a linear scan that stops at
 * the first match and returns false for an empty list.
 */
package com.cyvelia.song.mobile.bebeframework.base;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.cyvelia.song.mobile.beberhymes.bean.AlbumItem;
import com.cyvelia.song.mobile.beberhymes.bean.AudioBean;
import com.cyvelia.song.mobile.beberhymes.bean.ClassifyBrief;
import com.cyvelia.song.mobile.beberhymes.bean.CommicBrief;
import com.cyvelia.song.mobile.beberhymes.bean.SpecialBrief;
import com.cyvelia.song.mobile.beberhymes.bean.VideoBean;

import java.util.List;

public class BaseFragment2 extends Fragment {

	/**
	 * A null bundle starts the activity with no extras; otherwise the bundle's entries are put
	 * into the intent as extras.
	 */
	public void openActivity(Class<?> openClass, Bundle bundle) {
		Intent intent = new Intent(getActivity(), openClass);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		startActivity(intent);
	}
	
	/**
	 * Returns true as soon as any reported network is in the CONNECTED state; a null array from
	 * the connectivity service, or no connected entry, gives false.
	 */
	protected boolean isNetworkAvailable(){
		ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo[] info = cm.getAllNetworkInfo();
		if (info != null) {
			for (int i = 0; i < info.length; i++) {
				if (info[i].getState() == NetworkInfo.State.CONNECTED) {
					return true;
				}
			}
		}
		return false;
	}
	/**
	 * Matches by id rather than by object identity, so a separate instance with the same id counts
	 * as already present; a null list throws.
	 */
	public boolean containsAlbum(List<AlbumItem> coll, AlbumItem alb) {
		boolean result = false;

		for (AlbumItem a : coll) {
			if (a.getId() == alb.getId()) {
				result = true;
				break;
			}
		}
		return result;
	}
	public boolean containsAudio(List<AudioBean> coll, AudioBean alb) {
		boolean result = false;

		for (AudioBean a : coll) {
			if (a.getId() == alb.getId()) {
				result = true;
				break;
			}
		}
		return result;
	}
	/**
	 * Calls equals on each element's tag id, so every element in the list needs a non-null tag id.
	 */
	protected boolean containsClassify(List<ClassifyBrief> classifies, ClassifyBrief classify) {
		boolean result = false;

		for (ClassifyBrief c : classifies) {
			if (c.getTag_id().equals(classify.getTag_id())) {
				result = true;
				break;
			}
		}
		return result;
	}
	protected boolean containsComic(List<CommicBrief> comics, CommicBrief classify) {
		boolean result = false;

		for (CommicBrief c : comics) {
			if (c.getId().equals(classify.getId())) {
				result = true;
				break;
			}
		}
		return result;
	}
	
	protected boolean containsSpecial(List<SpecialBrief> specials, SpecialBrief special) {
		boolean result = false;

		for (SpecialBrief c : specials) {
			if (c.getId().equals(special.getId())) {
				result = true;
				break;
			}
		}
		return result;
	}
	
	public boolean containsVideo(List<VideoBean> coll, VideoBean alb) {
		boolean result = false;

		for (VideoBean a : coll) {
			if (a.getId() == alb.getId()) {
				result = true;
				break;
			}
		}
		return result;
	}
	
	/**
	 * Unlike containsComic, which matches on getId(), this matches on getComic_id().
	 */
	protected boolean containsComicByComicId(List<CommicBrief> comics, CommicBrief classify) {
		boolean result = false;

		for (CommicBrief c : comics) {
			if (c.getComic_id().equals(classify.getComic_id())) {
				result = true;
				break;
			}
		}
		return result;
	}

	
}
