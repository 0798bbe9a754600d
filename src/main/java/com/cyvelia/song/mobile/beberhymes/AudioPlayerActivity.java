/*
 * Player page for the current playlist: it lists the tracks and shows the now-playing title,
 * times, seek bar and play state. initData sets the layout, builds the adapter over the shared
 * tracks list, loads the stored playlist and binds to the MediaPlayer service. User actions reach
 * the service as Messenger messages through the three send helpers. Displayed state is read
 * directly from MediaPlayer's static current media and controller. A broadcast receiver is
 * registered in onCreate, and onDestroy unbinds the service, removes pending 2003 messages and
 * unregisters the receiver.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cyvelia.song.http.PlayUrlApi;
import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.bebeframework.base.BaseActivity;
import com.cyvelia.song.mobile.beberhymes.bean.TrackBean;
import com.cyvelia.song.mobile.beberhymes.callback.AppPreferences;
import com.cyvelia.song.mobile.beberhymes.download.CollectDao;
import com.cyvelia.song.mobile.beberhymes.download.DownloadStore;
import com.cyvelia.song.mobile.beberhymes.download.PlaylistStore;
import com.cyvelia.song.mobile.beberhymes.service.MediaPlayer;
import com.cyvelia.song.mobile.beberhymes.ui.PopMenu;
import com.cyvelia.song.mobile.beberhymes.util.AppUtils;
import com.cyvelia.song.mobile.beberhymes.util.ThreadPool;
import com.haarman.listviewanimations.swinginadapters.prepared.ScaleInAnimationAdapter;
import com.sun.fragment.ui.LoadingView;
import com.sun.pake.PluginLoader;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 播放页面，列表显示当前播放列表中的所有音频
 */
public class AudioPlayerActivity extends BaseActivity implements View.OnTouchListener,
        AdapterView.OnItemClickListener {

    private LinearLayout statusBar;
    private ImageView backButton;

    LinearLayout container;
    ListView listView;
    
    LoadingView loadingView;

    TrackListAdapter adapter;
    private ImageView moreButton;
    /**
     * Until serviceMessenger is non-null, every send helper below drops its message without error.
     */
    private ServiceConnection serviceConnection = new PlayerServiceConnection(this);
    public Messenger serviceMessenger;
    /**
     * Result of bindService; onDestroy unbinds only when this is true, then clears it.
     */
    private boolean serviceBound;
    AppPreferences trackLoader;
    PopMenu playlistMenu;

    ImageView playButton;
    private TextView titleView;
    TextView currentTimeView;
    private TextView totalTimeView;
    SeekBar progressBar;
    private ImageView nextButton;
    private ImageView prevButton;
    ImageView loopButton;

    /**
     * The same list is held by the adapter and sent as obj in message 2004; loadPlaylist appends
     * to it.
     */
    ArrayList<TrackBean> tracks = new ArrayList<TrackBean>();
    DownloadStore downloadManager = DownloadStore.getInstance(this);
    CollectDao collectionManager = CollectDao.getInstance(this);
    PlaylistStore playlistManager = PlaylistStore.getInstance(this);
    
    Handler handler = new AudioPlayerHandler(this);

    BroadcastReceiver receiver = new StartBroadcastReceiver(this);

    AdapterView.OnItemClickListener menuItemClickListener = new PlaylistMenuItemClickListener(this);

    @Override
    public void initViews() {
        statusBar = (LinearLayout)findViewById(R.id.status_bar);
        backButton = (ImageView)findViewById(R.id.iv_back);
        listView = (ListView)findViewById(R.id.album_detail_content);
        container = (LinearLayout)findViewById(R.id.album_detail_container);
        loadingView = (LoadingView)findViewById(R.id.loading_reminder);
        moreButton = (ImageView)findViewById(R.id.iv_more);
        progressBar = (SeekBar)findViewById(R.id.media_progress);
        titleView = (TextView)findViewById(R.id.song_name);
        currentTimeView = (TextView)findViewById(R.id.time_current);
        totalTimeView = (TextView)findViewById(R.id.time_total);
        prevButton = (ImageView)findViewById(R.id.pre_btn);
        playButton = (ImageView)findViewById(R.id.play_btn);
        nextButton = (ImageView)findViewById(R.id.next_btn);
        loopButton = (ImageView)findViewById(R.id.loop);
    }

    /**
     * id is an index into tracks, not a track id, so an out-of-range value throws. The method asks
     * PlayUrlApi for that track's URLs keyed by quality. It falls back to getPlayUrl64 when that
     * key is missing or maps to an empty string.
     */
    String fetchTrackUrl(int id, String quality) {
        String trackUrl = "";
        PlayUrlApi playingSong = new PlayUrlApi(this);
        HashMap<String, String> urls = playingSong.getDownloadUrls(String.valueOf(tracks.get(id).getTrackId()));
        if (urls.get(quality) != null) {
            trackUrl = urls.get(quality);
        }
        if (trackUrl ==null || trackUrl.equals("") || trackUrl.isEmpty()){
            trackUrl = tracks.get(id).getPlayUrl64();
        }
        return trackUrl;
    }

    @Override
    public void initListeners() {
        backButton.setOnTouchListener(this);
        moreButton.setOnTouchListener(this);

        // adapter is created in initData, so initData must run before this wrapper is built.
        ScaleInAnimationAdapter scaleAdapter = new ScaleInAnimationAdapter(adapter, 1.0f, 200L,
                500L);
        scaleAdapter.setAbsListView(listView);
        listView.setAdapter(scaleAdapter);
        // 列表项的点击事件
        listView.setOnItemClickListener(this);

        playlistMenu = new PopMenu(this);
        // Texts and icons pair up by index, so both arrays must stay the same length and order.
        playlistMenu.addItems(
            new String[] { "收藏全部", "下载全部", "删除全部" },
            new Integer[] { R.drawable.collect, R.drawable.down, R.drawable.delete }
        );
        playlistMenu.setOnItemClickListener(menuItemClickListener);

        AppUtils.fillStatusBarHeight(this, statusBar);
        nextButton.setOnClickListener(new PlayButtonClickListener(this));
        playButton.setOnClickListener(new PlayPauseButtonClickListener(this));
        prevButton.setOnClickListener(new NextButtonClickListener(this));
        // The loop icon reflects the play mode held statically by MediaPlayer.
        loopButton.setBackgroundResource(MediaPlayer.playMode.getIconResources());
        loopButton.setOnClickListener(new PlayModeClickListener2(this));

        Object media = MediaPlayer.getCurrentMedia();
        if (media instanceof TrackBean) {
          // The controller position is in milliseconds, and dividing by 1000 gives seconds,
          // matching duration, which this class treats as seconds.
          progressBar.setProgress(MediaPlayer.controller.getCurrentPosition() / 1000);
          progressBar.setMax((int) ((TrackBean) media).getDuration());
        }
        // 播放进度改变监听器
        progressBar.setOnSeekBarChangeListener(new ProgressSeekBarListener(this));
        updateNowPlaying();
    }

    @Override
    public void initData() {
        setContentView(R.layout.audioplaylist);
        // Needs the layout set on the line above and the tracks list; loadPlaylist then fills that
        // list in place.
        adapter = new TrackListAdapter(this, this, tracks);
        trackLoader = new AppPreferences(preferences);
        loadPlaylist();
        // BIND_AUTO_CREATE starts the service if it is not running. A false result leaves
        // serviceBound false, so onDestroy does not unbind.
        serviceBound = bindService(new Intent(this, MediaPlayer.class), serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Refreshes the title, total time, seek bar range and current time from whatever TrackBean
     * MediaPlayer reports. Each such call queues empty message 2003 for one second later;
     * onDestroy removes pending ones. The play or pause icon is set even when the current media is
     * not a TrackBean.
     */
    final void updateNowPlaying() {
        Object media = MediaPlayer.getCurrentMedia();
        if (media instanceof TrackBean) {
          TrackBean track = (TrackBean) media;
          /**
           * 截取固定格式的的字符串:
           * 总第15289期【唱童谣、识字】咕咚、咕咚，汤圆滚下去了！
           * 变成：
           * 咕咚、咕咚，汤圆滚下去了！
           */
          int start = track.getTitle().indexOf("【");
          int end = track.getTitle().indexOf("】");
          // Trims only when both brackets exist with the closing one after the opening one;
          // otherwise the full title is shown.
          if (start >= 0 && end > start){
            titleView.setText(track.getTitle().substring(end + 1).trim());
          } else{
            titleView.setText(track.getTitle());
          }
          if (track.getDuration() > 0){
            // For example, a duration of 125 gives 2 minutes and 5 seconds, shown as "02:05". A
            // duration of zero or less leaves the total time text unchanged.
            int minutes = (int) track.getDuration() / 60;
            int seconds = (int) track.getDuration() % 60;
            String totalTime = String.format("%02d:%02d", minutes, seconds);
            totalTimeView.setText(totalTime);
          }
          progressBar.setMax((int) track.getDuration());
          // For example, a position of 83500 ms becomes 83 s, shown as "01:23".
          int position = MediaPlayer.controller.getCurrentPosition() / 1000;
          int minutes = (position) / 60;
          int seconds = (position) % 60;
          String currentTime = String.format("%02d:%02d", minutes, seconds);
          currentTimeView.setText(currentTime);
          handler.sendEmptyMessageDelayed(2003, 1000);
          adapter.notifyDataSetChanged();
        }
        if (MediaPlayer.controller.isPlaying()){
          playButton.setBackgroundResource(R.drawable.audio_pause_btn_style);
        } else{
          playButton.setBackgroundResource(R.drawable.audio_play_btn_style);
        }

    }

    public void loadPlaylist() {
        // Appends rather than replacing. It is called once from initData, so tracks starts empty.
        tracks.addAll(playlistManager.getPlaylist());
        Message message = Message.obtain();
        message.what = 2004;
        message.obj = tracks;
        handler.sendMessage(message);
        PluginLoader.getInstance(this).showInter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.cyvelia.song.onStart");
        // Listens for the "com.cyvelia.song.onStart" broadcast; it must be unregistered in
        // onDestroy, which the code does.
        registerReceiver(receiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (serviceBound){
            unbindService(serviceConnection);
            serviceBound = false;
        }
        handler.removeMessages(2003);
        unregisterReceiver(receiver);
        PluginLoader.getInstance(this).destroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      // Through sendCommandWithArg, the service gets what 0 with arg2 set to the tapped position
      // and arg1 set to 0.
      sendCommandWithArg(position, 0);
    }

    void sendCommand(int command) {
        try {
            Message toAction = Message.obtain();
            toAction.what = command;
            if (serviceMessenger != null) {
                serviceMessenger.send(toAction);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * In this layout, what is always 0, arg1 carries value and arg2 carries command.
     */
    void sendCommandWithArg(int command, int value) {
        try {
            Message toAction = Message.obtain();
            toAction.what = 0;
            toAction.arg1 = value;
            toAction.arg2 = command;
            if (serviceMessenger != null) {
                serviceMessenger.send(toAction);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike sendCommandWithArg, the command goes in what and only arg1 is filled.
     */
    final void sendMessageWithArg1(int what, int arg1) {
        try {
          Message toAction = Message.obtain();
          toAction.what = what;
          toAction.arg1 = arg1;
          if (serviceMessenger != null) {
            serviceMessenger.send(toAction);
          }
        } catch (RemoteException e) {
          e.printStackTrace();
        }
    }

    void downloadTrack(int position, TrackBean track) {
        // Does nothing when offline. When the track is already downloaded, message 2001 with the
        // "downloaded" text goes to the handler. Otherwise DownloadRunnable2 runs on the thread
        // pool with the list position, off the UI thread.
        if (hasNetworkConnection()) {
          if (DownloadStore.getInstance(this).hasAudioResult(track)) {
            Message message = handler.obtainMessage();
            message.what = 2001;
            message.obj = getResources().getString(R.string.download_info_downloaded);
            handler.sendMessage(message);
          } else{
            ThreadPool.getInstance().execute(new DownloadRunnable2(this, position));
          }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
      boolean flag = true;
      if(v.getId() == R.id.iv_back) {
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
          v.setAlpha((float) 0.5);
        } else if(event.getAction() == MotionEvent.ACTION_UP) {
          finish();
        }
      } else if(v.getId() == R.id.iv_more) {
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
          v.setAlpha((float) 0.5);
        } else if(event.getAction() == MotionEvent.ACTION_UP) {
          // The more button restores full alpha before showing the menu below it. The back button
          // does not restore alpha, because the activity finishes.
          v.setAlpha(1);
          playlistMenu.showBelow(v);
        }
      } else{
        // Returning false lets other views keep their default touch handling.
        flag = false;
      }
      return flag;
    }
}
