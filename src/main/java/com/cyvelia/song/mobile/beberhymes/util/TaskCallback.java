/*
 * Callback pair marking the start and the finish of a task.
 */
package com.cyvelia.song.mobile.beberhymes.util;

public interface TaskCallback
{
	// 开始
	public void onStart();

	public void onFinish();// 完成
}
