/*
 * Shows the collected tracks from CollectDao in a slide-expandable list and plays them through the
 * MediaPlayer service. onViewCreated binds the views and then runs setup, which binds the service,
 * fetches the PlaylistStore and CollectDao instances, attaches a TrackListAdapter over the shared
 * tracks list and loads it. Row taps and the "play.audio" action both rebuild the play queue from
 * tracks and send a play message through the Messenger that CollectServiceConnection stores once
 * the service connects.
 */
package com.cyvelia.song.mobile.beberhymes.categorylist;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.bebeframework.base.BaseFragment;
import com.cyvelia.song.mobile.beberhymes.adapter.TrackListAdapter;
import com.cyvelia.song.mobile.beberhymes.bean.TrackBean;
import com.cyvelia.song.mobile.beberhymes.download.CollectDao;
import com.cyvelia.song.mobile.beberhymes.download.PlaylistStore;
import com.cyvelia.song.mobile.beberhymes.service.MediaPlayer;
import com.sun.pake.PluginLoader;
import com.tjerkw.slideexpandable.library.ActionSlideExpandableListView;

import java.util.ArrayList;

public class CollectAudioFragment extends BaseFragment {
	LinearLayout emptyView;// 容器布局

	private ActionSlideExpandableListView listView;// 显示文件列表的listView
	private CollectDao collectManager;
	/**
	 * Shared by reference with the adapter, so it is refilled in place and never reassigned.
	 */
	ArrayList<TrackBean> tracks = new ArrayList<TrackBean>();
	Messenger messenger;
	PlaylistStore playQueue;
	/**
	 * True only when bindService succeeded; onDestroy unbinds just in that case.
	 */
	private boolean bound;
	private TrackListAdapter adapter; // 歌曲列表适配器

	public CollectAudioFragment() {

	}

	/* 加载数据到listView 上 */
	public void refresh() {
		// Replaces the contents of the existing list in place.
		tracks.clear();
		// collectManager is assigned in setup, so refresh must not run before setup.
		tracks.addAll(collectManager.getTracks());
		// An empty collection shows the empty view; a non-empty one leaves its visibility as it
		// was.
		if (tracks.size() == 0) {
			emptyView.setVisibility(View.VISIBLE);
		}
		PluginLoader.getInstance(getActivity()).showInter(getActivity());
	}

	private ServiceConnection connection = new CollectServiceConnection(this);
	private Handler handler = new CollectHandler2(this);

	/*
	 * create listView
	 */
	public void setup() {
		Intent intent = new Intent(getActivity(), MediaPlayer.class);
		// Binding completes later: until CollectServiceConnection receives the binder, messenger
		// stays null and play messages are dropped.
		bound = getActivity().bindService(intent, connection, Context.BIND_AUTO_CREATE);
		playQueue = PlaylistStore.getInstance(getActivity());
		collectManager = CollectDao.getInstance(getActivity());
		adapter = new TrackListAdapter(getActivity(), tracks, preferences, handler);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new CollectItemClickListener2(this));
		refresh();
	}

	/**
	 * Sends what=0 with the mode in arg1 and the queue position in arg2; tapping the fourth row,
	 * for example, sends arg1=0 and arg2=3.
	 */
	void sendPlayerMessage(int position, int mode) {
		try {
			// send a simple message to media player service
			Message msg = Message.obtain();
			msg.what = 0;
			msg.arg1 = mode;
			msg.arg2 = position;
			// Before the service connects, the message is silently discarded.
			if (messenger != null) {
				messenger.send(msg);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/* 加载视图 */
	public void bindViews(View view) {
		listView = (ActionSlideExpandableListView) view.findViewById(R.id.swiplv);
		emptyView = (LinearLayout) view.findViewById(R.id.container);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_collect, null);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		bindViews(view);
		// Views must be bound first, because setup uses listView and, through refresh, emptyView.
		setup();
	}

	@Override
	protected void onActionReceived(Context context, String action) {
		if (action.equals("download.audio")) {
			for (TrackBean trackBean : tracks) {
				// indexOf returns the first equal element, so a repeated track reports the earlier
				// index.
				this.downloadMedia(tracks.indexOf(trackBean), trackBean, context, null);
			}
		} else if (action.equals("delete.audio")) {
			tracks.clear();
			// Empties the persistent collection as well as the shared list, so the tracks stay
			// gone after the next refresh.
			collectManager.clearTracks();
			adapter.notifyDataSetChanged();
			emptyView.setVisibility(View.VISIBLE);
		} else if (action.equals("play.audio")) {
			// Same queue rebuild as a row tap, but playback always starts at index 0.
			playQueue.clearPlaylist();
			for (TrackBean trackBean : tracks) {
				if (!playQueue.isInPlaylist(trackBean)) {
					playQueue.replacePlaylistItem(trackBean);
				}
			}
			sendPlayerMessage(0, 0);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		PluginLoader.getInstance(getActivity()).destroy();
		if (bound) {
			getActivity().unbindService(connection);
			bound = false;
		}
	}

}
