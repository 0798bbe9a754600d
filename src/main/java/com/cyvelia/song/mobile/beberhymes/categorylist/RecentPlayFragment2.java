/*
 * Shows the recently played audio tracks and lets the user replay, collect, download or clear
 * them. On view creation it binds to the MediaPlayer service, and the service's Messenger arrives
 * later through MessengerConnection; it then fills tracks from the play-record store. Broadcast
 * actions and list clicks rebuild the playlist from tracks and ask the service to play by
 * position. RecentPlayHandler2, handed to the adapter, shows the empty view on message 1004 when
 * tracks is empty. onDestroy releases the service binding and the PakeClient attachment.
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
import com.cyvelia.song.mobile.beberhymes.adapter.RecentlyPlayAdapter;
import com.cyvelia.song.mobile.beberhymes.bean.TrackBean;
import com.cyvelia.song.mobile.beberhymes.download.CollectDao;
import com.cyvelia.song.mobile.beberhymes.download.PlayRecordStore;
import com.cyvelia.song.mobile.beberhymes.download.PlaylistStore;
import com.cyvelia.song.mobile.beberhymes.service.MediaPlayer;
import com.sun.pake.PakeClient;
import com.tjerkw.slideexpandable.library.ActionSlideExpandableListView;

import java.util.ArrayList;

public class RecentPlayFragment2 extends BaseFragment {

    LinearLayout emptyView;
    /**
     * TrackClickListener and RecentPlayHandler2 read this field directly, so it is cleared and
     * refilled rather than reassigned.
     */
    ArrayList<TrackBean> tracks = new ArrayList<TrackBean>();
    PlaylistStore playlistManager;
    private PlayRecordStore historyManager;
    private ActionSlideExpandableListView listView;
    private RecentlyPlayAdapter adapter;
    /**
     * Null until the service connects and again after it disconnects; only MessengerConnection
     * sets it.
     */
    Messenger mediaMessenger;
    /**
     * Holds the result of bindService; onDestroy checks it so unbindService runs only for a
     * binding that succeeded.
     */
    private boolean bound;
    private ServiceConnection connection;
    private Handler uiHandler;

    public RecentPlayFragment2() {
        // The connection and handler are created here so they exist before onViewCreated binds the
        // service and builds the adapter.
        connection = new MessengerConnection(this);
        uiHandler = new RecentPlayHandler2(this);
    }

    /**
     * Sends a command to the bound media service; the position travels in arg2.
     */
    void sendCommand(int value, int user) {
        // A null messenger, before the service connects or after it disconnects, turns the command
        // into a silent no-op.
        try {
            Message message = Message.obtain();
            message.what = 0;
            // For sendCommand(3, 0), what is 0, arg1 is 0 and arg2 is 3.
            message.arg1 = user;
            message.arg2 = value;
            if (mediaMessenger != null) {
                mediaMessenger.send(message);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActionReceived(Context context, String action) {
        // Saves every track as collected, skipping any that CollectDao already holds so none is
        // saved twice.
        if (action.equals("collect.audio")) {
            for (TrackBean track : tracks) {
                if (!CollectDao.getInstance(context).isTrackCollected(track)) CollectDao.getInstance(
                        context).saveTrack(track);
            }
            adapter.notifyDataSetChanged();
        } else if (action.equals("download.audio")) {
            for (TrackBean track : tracks) {
                // The index passed is the one indexOf returns, which is the first position holding
                // an equal track.
                downloadMedia(tracks.indexOf(track), track, context, null);
            }
        } else if (action.equals("delete.audio")) {
            // Clears both the in-memory list and the stored play records, then shows the empty
            // view directly instead of waiting for handler message 1004.
            tracks.clear();
            historyManager.clearAudioRecords();
            adapter.notifyDataSetChanged();
            emptyView.setVisibility(View.VISIBLE);
        } else if (action.equals("play.audio")) {
            // The playlist is emptied and refilled in the order of tracks, with the isInPlaylist
            // check skipping duplicates, and playback then starts at position 0.
            playlistManager.clearPlaylist();
            for (TrackBean track : tracks) {
                if (!playlistManager.isInPlaylist(track))
                    playlistManager.replacePlaylistItem(track);
            }
            sendCommand(0, 0);
        }
    }

    public void bindViews(View root) {
        listView = (ActionSlideExpandableListView) root.findViewById(R.id.swiplv);
        emptyView = (LinearLayout) root.findViewById(R.id.container);
    }

    public void loadTracks() {
        tracks.clear();
        tracks.addAll(historyManager.getAudioRecords());
        // This method only shows the empty view; nothing here hides it again.
        if (tracks.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        }
        PakeClient.getInstance((Context) getActivity()).attach(getActivity());
    }

    public void setupList() {
        // Flag 0x00001 is Context.BIND_AUTO_CREATE, which creates the service if needed; the
        // Messenger arrives later, so it can still be null when the first command is sent.
        bound = getActivity().bindService(new Intent(getActivity(), MediaPlayer.class),
                connection, 0x00001);
        // The stores are fetched before the adapter and before loadTracks, which reads
        // historyManager and needs it set first.
        playlistManager = PlaylistStore.getInstance(getActivity());
        historyManager = PlayRecordStore.getInstance(getActivity());
        adapter = new RecentlyPlayAdapter(getActivity(), tracks, preferences, uiHandler);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new TrackClickListener(this));
        loadTracks();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent, so its root layout params are not resolved
        // against container.
        return inflater.inflate(R.layout.activity_recentlyplay, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the client that loadTracks attached.
        PakeClient.getInstance((Context) getActivity()).release();
        if (bound) {
            getActivity().unbindService(connection);
            bound = false;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound first, because setupList sets the adapter on listView and loadTracks
        // may show emptyView.
        bindViews(view);
        setupList();
    }
}
