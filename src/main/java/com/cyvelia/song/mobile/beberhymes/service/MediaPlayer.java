/*
 * Background playback service that owns the playlist and current item and drives the shared
 * MusicPlayer controller. Clients send commands through the Messenger returned by onBind to
 * ControlHandler, which passes load, next and previous to PlaybackHandler; that picks
 * playlist[playIndex] and calls playCurrentItem, which plays a downloaded file when it exists and
 * an online address otherwise. Controller callbacks reach MediaPlayerListener, which moves on
 * according to playMode. currentMedia, playIndex, playMode and controller are static and shared by
 * all these helpers.
 */
package com.cyvelia.song.mobile.beberhymes.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.Messenger;
import android.telephony.TelephonyManager;

import com.cyvelia.song.http.PlayUrlApi;
import com.cyvelia.song.http.c.UserAgent;
import com.cyvelia.song.mobile.bebeframework.base.BaseApplication;
import com.cyvelia.song.mobile.bebeframework.dialog.BebeToast;
import com.cyvelia.song.mobile.bebeframework.enums.PlayerStatus;
import com.cyvelia.song.mobile.bebeframework.util.Logger2;
import com.cyvelia.song.mobile.beberhymes.bean.TrackBean;
import com.cyvelia.song.mobile.beberhymes.bean.VideoBean;
import com.cyvelia.song.mobile.beberhymes.config.AppState;
import com.cyvelia.song.mobile.beberhymes.download.DownloadStore;
import com.cyvelia.song.mobile.beberhymes.download.PlayRecordStore;
import com.cyvelia.song.mobile.beberhymes.enumeration.PlayMode;
import com.cyvelia.song.mobile.beberhymes.util.MusicPlayer;
import com.cyvelia.song.mobile.beberhymes.util.PlayerNotification;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 媒体控制台
 * 控制播放行为
 */
public class MediaPlayer extends Service {

    //正在播放的音视频
    static Object currentMedia;

    /**
     * 播放控制器
     */
    public static MusicPlayer controller;

    /**
     * Returns the item last picked by PlaybackHandler, or null before the first pick and after a
     * stop command.
     */
    public static Object getCurrentMedia() {
        return currentMedia;
    }

    /**
     * 播放模式
     */
    public static PlayMode playMode = PlayMode.LOOPMODE;
    /**
     * 当前播放的文件位置
     */
    public static int playIndex = 0;

    /**
     * 播放列表
     */
    List<Object> playlist = new ArrayList<Object>();

    /**
     * 消息管理中心
     */
    private Messenger messenger = new Messenger(new ControlHandler(this));

    /**
     * 电话状态的filter
     */
    private IntentFilter phoneStateFilter;

    /**
     * Receiver and filter for the next-track broadcast; built in onCreate and registered only
     * while a client is bound.
     */
    private IntentFilter nextFilter;
    private NextTrackReceiver nextReceiver;

    /**
     * 播放、暂停
     */
    private IntentFilter playFilter;
    private PlayPauseReceiver playPauseReceiver;

    private IntentFilter openFilter;
    private OpenAppReceiver openReceiver;

    private IntentFilter prevFilter;
    private PrevTrackReceiver prevReceiver;

    /**
     * 播放状态机
     */
    PlayerStatus playerStatus = PlayerStatus.PLAYER_IDLE;

    /**
     * 下载管理器
     */
    private DownloadStore downloadManager;

    /**
     * 播放记录
     */
    private PlayRecordStore mediaCacheManager = PlayRecordStore.getInstance(this);
    /**
     * 程序环境变量
     */
    private SharedPreferences preferences;

    /**
     * Position to seek to once the next item is prepared; set from arg1 of command 0 and reset to
     * 0 by MediaPlayerListener after use.
     */
    int seekPosition;

    /**
     * Target of load, next and previous messages; created in a field initializer, so it runs on
     * the looper of the thread that constructs the service.
     */
    Handler handler = new PlaybackHandler(this);

    /**
     * 按URL播放；移动网络已连接且未开启3G播放时则暂停
     */
    private void playUrl(String url) {
        // isNetworkConnected looks only at the mobile network, so on Wi-Fi or with no network the
        // URL plays at once; on a connected mobile network it plays only if "is_3g_on" is true,
        // otherwise a toast is shown and the controller paused.
        if (this.isNetworkConnected()) {
            if (getSharedPreferences(BaseApplication.packageName, MODE_PRIVATE).getBoolean("is_3g_on", false)) {
                controller.play(url);
            } else {
                BebeToast tt = new BebeToast(getApplicationContext());
                tt.setText("3G下不播放");
                tt.show();
                controller.pause();
            }
        } else {
            controller.play(url);
        }
    }

    /**
     * 播放当前项目
     * 1、有可能是本地视频
     * 2、有可能是网络下载视频
     * 3、有可能是网络在线视频
     */
    final void playCurrentItem() {

        // Adds a play record the first time a video is played; an item that is neither VideoBean
        // nor TrackBean plays nothing.
        if (currentMedia instanceof VideoBean) {
            if (!mediaCacheManager.hasVideoRecord((VideoBean) currentMedia)) {
                mediaCacheManager.replaceVideoRecord((VideoBean) currentMedia);
            }
            // 先优先看是否有本地的文件
            if (downloadManager.hasVideoResult((VideoBean) currentMedia)) {
                File localResultFile =
                        new File(AppState.getStoragePath(preferences.getBoolean("is_save_local", false),
                                getApplicationContext())
                                + ((VideoBean) currentMedia).getName() + ".mp4");
                if (localResultFile.exists()) {
                    controller.play("file://"
                            + AppState.getStoragePath(preferences.getBoolean("is_save_local", false),
                                    getApplicationContext()) + ((VideoBean) currentMedia).getName() + ".mp4");
                } else {
                    startOnlinePlayback();
                }
            } else {
                // 否则直接播放在线
                startOnlinePlayback();
            }
            PlayerNotification.getInstance().setTitle(((VideoBean) currentMedia).getName());
        } else if (currentMedia instanceof TrackBean) {
            // Audio follows the same steps as video, using the track title and ".mp3".
            if (!mediaCacheManager.hasAudioRecord((TrackBean) currentMedia)) {
                mediaCacheManager.replaceAudioRecord((TrackBean) currentMedia);
            }
            // 先看是否下载了
            if (downloadManager.hasAudioResult((TrackBean) currentMedia)) {
                File localResultFile =
                        new File(AppState.getStoragePath(preferences.getBoolean("is_save_local", false),
                                getApplicationContext())
                                + ((TrackBean) currentMedia).getTitle() + ".mp3");
                if (localResultFile.exists()) {
                    controller.play("file://"
                            + AppState.getStoragePath(preferences.getBoolean("is_save_local", false),
                                    getApplicationContext()) + ((TrackBean) currentMedia).getTitle() + ".mp3");
                } else {
                    startOnlinePlayback();
                }
            } else {
                startOnlinePlayback();
            }
            PlayerNotification.getInstance().setTitle(((TrackBean) currentMedia).getTitle());
        }
    }

    /**
     * 开始在线回放
     */
    private void startOnlinePlayback() {
        loadOnlineUrl();
    }

    /**
     * 请求在线播放地址并播放
     */
    private void loadOnlineUrl() {
        UserAgent.setEnabled(true);
        PlayUrlApi.setCacheEnabled(true);
        if (currentMedia instanceof VideoBean) {
            PlayUrlApi urlApi = new PlayUrlApi(this.getApplicationContext());
            // getPlayUrls returns its map directly, so this thread waits for it; the video is
            // looked up by its id in string form.
            HashMap<String, String> urlMap = urlApi.getPlayUrls(String.valueOf(((VideoBean) currentMedia).getId()));
            this.playUrl(null != urlMap ? urlMap.get("playurl").replace("file://", "") : "");
        } else if (currentMedia instanceof TrackBean) {
            this.playUrl(((TrackBean) currentMedia).getPlayUrl64());
        }
    }

    /**
     * 判断移动网络是否已连接
     */
    protected boolean isNetworkConnected() {
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Type 0 is ConnectivityManager.TYPE_MOBILE; a device without that network returns null
        // info, which counts as not connected.
        NetworkInfo info = connMgr.getNetworkInfo(0);
        return info != null ? info.isConnected() : false;
    }

    @Override
    public IBinder onBind(Intent intent) {
        Logger2.log(MediaPlayer.class, "onBind");
        // Receivers are registered on bind and rebind and unregistered in onUnbind, so these
        // broadcasts act only while a client is bound.
        registerReceiver(playPauseReceiver, playFilter);
        registerReceiver(nextReceiver, nextFilter);
        registerReceiver(openReceiver, openFilter);
        registerReceiver(prevReceiver, prevFilter);
        // Clients get the Messenger's binder, so their messages land in ControlHandler.
        return messenger.getBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The notification appears as soon as the service is created and is cancelled in onUnbind.
        PlayerNotification.getInstance().show(this.getApplicationContext());

        downloadManager = DownloadStore.getInstance(this.getApplicationContext());
        preferences = getSharedPreferences(BaseApplication.packageName, MODE_PRIVATE);

        // 处理来电广播的filter
        phoneStateFilter = new IntentFilter();
        phoneStateFilter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        phoneStateFilter.addAction(Intent.ACTION_NEW_OUTGOING_CALL);

        // 播放、暂停
        playFilter = new IntentFilter();
        // The filters and receivers must exist before the first onBind, which registers them.
        playFilter.addAction("com.cyvelia.song.backgroundplay");
        playPauseReceiver = new PlayPauseReceiver(this);
        // 下一曲、前一曲
        nextFilter = new IntentFilter();
        nextFilter.addAction("com.cyvelia.song.backgroundnext");
        nextReceiver = new NextTrackReceiver(this);

        openFilter = new IntentFilter();
        openFilter.addAction("com.cyvelia.song.open");
        openReceiver = new OpenAppReceiver(this);

        prevFilter = new IntentFilter();
        prevFilter.addAction("com.cyvelia.song.backgroundprev");
        prevReceiver = new PrevTrackReceiver(this);

        // The controller is a shared instance, and its listener is set to this service each time
        // onCreate runs.
        controller = MusicPlayer.getInstance();
        controller.setListener(new MediaPlayerListener(this));

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after killing it; the intent may
        // then be null, and it is not read here.
        return START_STICKY;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Unbinding removes the notification and all four receivers, so the broadcast controls do
        // nothing until the next bind.
        PlayerNotification.getInstance().cancel();
        unregisterReceiver(playPauseReceiver);
        unregisterReceiver(nextReceiver);
        unregisterReceiver(openReceiver);
        unregisterReceiver(prevReceiver);

        // True: a later bind gets the cached binder through onRebind, which registers them again.
        return true;
    }

    @Override
    public void onRebind(Intent intent) {
        // Reuses onBind to register the receivers again; the binder it returns is discarded
        // because the cached one is kept.
        onBind(intent);
    }

}
