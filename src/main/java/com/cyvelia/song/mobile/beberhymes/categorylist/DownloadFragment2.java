/*
 * Lists download tasks and finished downloads, lets the user control downloaders, and plays
 * finished tracks through the MediaPlayer service. onViewCreated finds the views;
 * onActivityCreated starts a background HandlerThread for PlayHandler, binds the service once and
 * attaches a DownloadAdapter2 over tracks. onResume then calls reload, so the adapter and both
 * handlers exist before any refresh. UI updates go through DownloadHandler2 (codes 1001, 1004 and
 * 1005), and clearing is sent to eventHandler. Row taps go to DownloadItemClickListener2, which
 * fills pendingTracks and builds the play queue.
 */
package com.cyvelia.song.mobile.beberhymes.categorylist;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Messenger;
import android.os.Process;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.bebeframework.base.BaseFragment;
import com.cyvelia.song.mobile.beberhymes.adapter.DownloadAdapter2;
import com.cyvelia.song.mobile.beberhymes.bean.TrackBean;
import com.cyvelia.song.mobile.beberhymes.config.AppState;
import com.cyvelia.song.mobile.beberhymes.download.CollectDao;
import com.cyvelia.song.mobile.beberhymes.download.PlaylistStore;
import com.cyvelia.song.mobile.beberhymes.service.MediaPlayer;
import com.cyvelia.song.mobile.beberhymes.util.Downloader;
import com.sun.fragment.ui.LoadingView;
import com.sun.pake.PluginLoader;
import com.tjerkw.slideexpandable.library.ActionSlideExpandableListView;

import java.util.ArrayList;

public class DownloadFragment2 extends BaseFragment {
	LoadingView loadingView;
	private ActionSlideExpandableListView listView;// 显示文件列表的listView
	/**
	 * Simple class name, used only to name the event thread.
	 */
	private final String tag = this.getClass().getSimpleName();
	private HandlerThread eventThread;
	private RelativeLayout parentLayout;
	/**
	 * Prevents a second bind when onActivityCreated runs again, and limits unbindService to a bind
	 * that succeeded.
	 */
	private boolean bound;
	/**
	 * Set by DownloadServiceConnection; null until the service connects.
	 */
	Messenger serviceMessenger;
	PlaylistStore playQueue;
	LinearLayout emptyView;
	private PlayHandler eventHandler;
	DownloadAdapter2 adapter; // 歌曲列表适配器
	/**
	 * Tracks with no entry in AppState.downloadTasks, filled by DownloadItemClickListener2;
	 * play.audio and row taps queue from this list, so a queue position indexes it rather than
	 * tracks.
	 */
	ArrayList<TrackBean> pendingTracks = new ArrayList<TrackBean>();

	ArrayList<TrackBean> tracks = new ArrayList<TrackBean>();

	public DownloadFragment2() {

	}

	/**
	 * Builds what=0, arg1=mode, arg2=position; starting the third finished track, for example,
	 * sends arg2=2. The message is dropped when the service is not connected.
	 */
	void sendPlayerMessage(int position, int mode) {
		try {
			// send a simple message to media player service
			Message msg = Message.obtain();
			msg.what = 0;
			msg.arg1 = mode;
			msg.arg2 = position;
			if (serviceMessenger != null) {
				serviceMessenger.send(msg);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	private ServiceConnection connection = new DownloadServiceConnection(this);

	/*
	 * initialize downloader by downloadable task
	 */
	final void startDownload(TrackBean track) {
		// A track that has a registered download task resumes its own downloader.
		if (AppState.downloadTasks.containsKey(track.getTrackId())) {
			AppState.downloaders.get(track.getTrackId()).download();
		} else {
			AppState.downloaders.get(AppState.downloaders.firstKey()).download();
		}
	}

	/*
	 * start all
	 */
	final void startAll() {
		// Calls download on every registered downloader, whatever its current state.
		for (Downloader downloader : AppState.downloaders.values()) {
			downloader.download();
		}
	}

	/*
	 * pause all downloaders
	 */
	final void pauseAll() {
		for (Downloader downloader : AppState.downloaders.values()) {
			// Only downloaders that are currently downloading get paused; the rest are left alone.
			if (downloader.isdownloading())
				downloader.pause();
		}
	}

	@Override
	protected void onActionReceived(Context context, String action) {
		if (action.equals("collect.audio")) {
			// Adds each listed track to CollectDao, skipping any it already reports as collected,
			// so repeating the action adds nothing new.
			for (TrackBean trackBean : tracks) {
				if (!CollectDao.getInstance(context).isTrackCollected(trackBean))
					CollectDao.getInstance(context).saveTrack(trackBean);
			}
			adapter.notifyDataSetChanged();
		} else if (action.equals("delete.audio")) {
			// Clearing is handed to PlayHandler on the background event thread.
			eventHandler.sendEmptyMessage(1005);
		} else if (action.equals("play.audio")) {
			// Rebuilds the queue from the finished tracks in list order, skipping duplicates, then
			// starts at index 0 in mode 0.
			playQueue.clearPlaylist();
			for (TrackBean trackBean : pendingTracks) {
				if (!playQueue.isInPlaylist(trackBean)) {
					playQueue.replacePlaylistItem(trackBean);
				}
			}
			sendPlayerMessage(0, 0);
		}

	}

	public void setupAdapter() {
		adapter = new DownloadAdapter2(getActivity(), tracks, handler, parentLayout);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new DownloadItemClickListener2(this));
		// Collect and delete buttons inside an expanded row are routed to ActionClickForwarder.
		listView.setItemActionListener(new ActionClickForwarder(this), R.id.download_item_collect,
				R.id.download_item_delete);
	}

	Handler handler = new DownloadHandler2(this);

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.download_frag_layout, null);
		return view;
	}

	@Override
	public void onViewCreated(final View view, final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		/* download list view */
		listView = (ActionSlideExpandableListView) view.findViewById(R.id.home_download_content);
		loadingView = (LoadingView) view.findViewById(R.id.loading_reminder);
		parentLayout = (RelativeLayout) view.findViewById(R.id.home_download_frag_parent);
		emptyView = (LinearLayout) view.findViewById(R.id.download_container);
	}

	public void reload() {
		loadingView.startLoading();
		emptyView.setVisibility(View.GONE);
		// RefreshTask goes to the front of the handler's queue, ahead of any pending messages.
		handler.postAtFrontOfQueue(new RefreshTask(this));
		PluginLoader.getInstance(getActivity()).showInter(getActivity());
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The event thread is created once; later calls reuse it and its handler.
		if (eventThread == null) {
			eventThread = new HandlerThread(tag + "---EventThread", Process.THREAD_PRIORITY_BACKGROUND);

			// create event thread
			eventThread.start();
			eventHandler = new PlayHandler(this, eventThread.getLooper());
		}
		playQueue = PlaylistStore.getInstance(getActivity());
		Intent intent = new Intent(getActivity(), MediaPlayer.class);
		// Skips a second bind if onActivityCreated runs again while still bound.
		if (!bound) {
			bound = getActivity().bindService(intent, connection, Context.BIND_AUTO_CREATE);
		}
		setupAdapter();
	}

	@Override
	public void onResume() {
		super.onResume();
		reload();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		PluginLoader.getInstance(getActivity()).destroy();
		// eventThread is only created in onActivityCreated, so this relies on that having run.
		eventThread.quit();
		if (bound) {
			getActivity().unbindService(connection);
			bound = false;
		}
	}
}
