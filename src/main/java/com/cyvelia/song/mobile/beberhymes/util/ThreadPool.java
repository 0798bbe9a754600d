/*
 * Process-wide singleton wrapping a fixed pool of 5 threads. Runnables submitted after shutdown
 * are silently dropped.
 */
package com.cyvelia.song.mobile.beberhymes.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPool
{
	private static ThreadPool instance = new ThreadPool();
	
	private ExecutorService executor = Executors.newFixedThreadPool(5);

	public static ThreadPool getInstance()
	{
		return instance;
	}
	
	public void execute(Runnable r)
	{
		if(!executor.isShutdown()){
			executor.submit(r);
		}
	}
}
