/*
 * Lazily created singleton over a static Stack of activities. pushActivity adds to the top and
 * finishActivity finishes an activity and removes it. popUntil repeatedly finishes the top
 * activity until its class equals cls or the stack is empty.
 */
package com.cyvelia.song.mobile.bebeframework.util;

import android.app.Activity;

import java.util.Stack;

public class ActivityStack {

	public static ActivityStack getInstance() {
		if (instance == null) {
			instance = new ActivityStack();
		}
		return instance;
	}

	/**
	 * 实现栈的数据结构、入栈和出栈的控制
	 */
	private static Stack<Activity> activityStack = new Stack<Activity>();

	private static ActivityStack instance;

	/**
	 *关闭当前Activity并移除
	 */
	public void finishActivity(Activity activity) {
		if (activity != null) {
			activity.finish();
			activityStack.remove(activity);
		}
	}

	/**
	 * 判断执行的当前Activity是不是cls对象,不是则进行出栈 执行完后保留执行Activity是cls对象
	 */
	public void popUntil(Class<?> cls) {
		// Ends because each pass removes the top; if no activity of class cls is on the stack,
		// every activity is finished.
		while (true) {
			Activity activity = getTopActivity();
			Logger2.log(ActivityStack.class, "当前Activity类名：" + getTopActivityName());
			if (activity == null || activity.getClass().equals(cls)) {
				return;
			}
			finishActivity(activity);
		}
	}

	/**
	 * 获取当前Activity(堆栈中最后一个压入的)
	 */
	public Activity getTopActivity() {
		Activity activity = null;
		if (!activityStack.empty())
			activity = activityStack.lastElement();
		return activity;
	}

	/**
	 * 获取当前Activity的类名
	 */
	public String getTopActivityName() {
		Activity activity = null;
		if (!activityStack.empty())
			activity = activityStack.lastElement();
		return activity != null ? activity.getClass().getSimpleName() : "";
	}

	/**
	 * 把一个activity压入栈中
	 */
	public void pushActivity(Activity activity) {
		if (activityStack == null) {
			activityStack = new Stack<Activity>();
		}
		// Duplicates are not checked, so pushing the same activity twice stores it twice.
		activityStack.add(activity);
	}

}
