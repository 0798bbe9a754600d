package com.cyvelia.song.mobile.beberhymes.adapter;

import android.os.Handler;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 下载Item缓存
 */
class DownloadItemHolder {
	/**
	 * Per-row view cache for DownloadAdapter2. Besides the views, it carries the row's progress
	 * handler and paused flag.
	 */
	final DownloadAdapter2 owner;
	// ProgressBar 对应的handler
	Handler handler;
	// 是否停止
	boolean paused;
	// 专辑封面
	ImageView coverImage;
	// 专辑名称
	TextView titleText;
	// 状态图标
	ImageView statusIcon;
	// 进度条
	ProgressBar progressBar;
	// 进度百分比
	TextView sizeText;
	// 下载速度
	TextView speedText;
	// 下载/加载更多/重新加载
	ImageView actionIcon;
	// 暂停/继续
	Button pauseButton;
	// 删除
	Button deleteButton;

	DownloadItemHolder(DownloadAdapter2 owner) {
		this.owner = owner;
	}
}
