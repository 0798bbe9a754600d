/*
 * Keeps one ongoing, non-clearable status-bar notification for background playback under id 123.
 * show builds its RemoteViews with play, next and open buttons, and each button sends a broadcast.
 * setTitle, showPlayIcon and showStopIcon change those views and re-post under the same id, so the
 * existing notification is replaced; cancel removes it. Those three update methods use the views
 * built by show, so show must run first.
 */
package com.cyvelia.song.mobile.beberhymes.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.cyvelia.song.mobile.R;

public class PlayerNotification {

	private Context context;
	/**
	 * Created eagerly, so getInstance never returns null.
	 */
	private static PlayerNotification instance = new PlayerNotification();
	private Notification notification;
	private NotificationManager notificationManager;
	private RemoteViews remoteViews;

	public static PlayerNotification getInstance() {
		return instance;
	}
	
	private PendingIntent createNextPendingIntent(Context context) {
        Intent intent = new Intent("com.cyvelia.song.backgroundnext");
        // All three buttons share request code 200, but their intent actions differ, so
        // FLAG_UPDATE_CURRENT yields three separate PendingIntents.
        PendingIntent piNext = PendingIntent.getBroadcast(context, 200, intent,
        		PendingIntent.FLAG_UPDATE_CURRENT);
        return piNext;
    }

    /**
     * 首页
     */
    private PendingIntent createOpenPendingIntent(Context context) {
        Intent intent = new Intent("com.cyvelia.song.open");
        PendingIntent piOpen = PendingIntent.getBroadcast(context, 200, intent,
        		PendingIntent.FLAG_UPDATE_CURRENT);
        return piOpen;
    }

    /**
     * 播放、暂停
     */
    private PendingIntent createPlayPendingIntent(Context context) {
        Intent intent = new Intent("com.cyvelia.song.backgroundplay");
        PendingIntent piPlayPause = PendingIntent.getBroadcast(context, 200, intent,
        		PendingIntent.FLAG_UPDATE_CURRENT);
        return piPlayPause;
    }

	public void show(Context context) {
		this.context = context;
		notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		notification = new Notification();
		notification.icon = R.drawable.logo;

		remoteViews = new RemoteViews(context.getPackageName(),
				R.layout.background_play_notification);

		remoteViews.setImageViewResource(R.id.img, R.drawable.logo);
		notification.contentView = remoteViews;
		// The ongoing and no-clear flags together keep the notification in place when the user
		// clears notifications.
		notification.flags = Notification.FLAG_ONGOING_EVENT
				| Notification.FLAG_NO_CLEAR;
		remoteViews.setOnClickPendingIntent(R.id.play, createPlayPendingIntent(context));
		remoteViews.setOnClickPendingIntent(R.id.next, createNextPendingIntent(context));
		remoteViews.setOnClickPendingIntent(R.id.open, createOpenPendingIntent(context));
		notificationManager.notify(123, notification);
	}

	public void setTitle(String title) {
		remoteViews.setTextViewText(R.id.name, title);
		notification.contentView = remoteViews;
		notificationManager.notify(123, notification);
	}

	public void cancel() {
		// Does nothing if show has not run yet.
		if(notificationManager!=null){
			notificationManager.cancel(123);
		}
	}

	public void showPlayIcon() {
		// Shows the play image on the button, which marks the paused state; MusicPlayer.pause
		// calls this.
		remoteViews.setImageViewResource(R.id.play,
				R.drawable.cyberplayer_play_media_pressed);
		notification.contentView = remoteViews;
		notificationManager.notify(123, notification);
	}

	public void showStopIcon() {
		remoteViews.setImageViewResource(R.id.play,
				R.drawable.cyberplayer_stop_media_pressed);
		notification.contentView = remoteViews;
		notificationManager.notify(123, notification);
	}

}
