package com.cyvelia.song.mobile.beberhymes.adapter;

import com.cyvelia.song.mobile.beberhymes.bean.VideoBean;
import com.cyvelia.song.mobile.beberhymes.config.AppState;
import com.cyvelia.song.mobile.beberhymes.util.DownloadTask;
import com.cyvelia.song.mobile.beberhymes.util.FileUtils;

import java.io.File;
import java.io.IOException;

class DownloadStarter implements Runnable{
	final VideoListAdapter2 adapter;
	private final int position;
	DownloadStarter(VideoListAdapter2 adapter,int position){
		this.adapter=adapter;
		this.position=position;
	}
			@Override
			public void run() {
				String url=adapter.resolveUrl(position, "playurl");
				if (url.contains("file://")){
					File file=new File(url.replace("file://", ""));
					long size=file.length();
					VideoBean v=adapter.videos.get(position);
					v.setTotalSize(size);
					File dstdir=new File(AppState.getStoragePath(adapter.downloadConfig.isSaveLocal(),adapter.context));
					if (!dstdir.exists())
						dstdir.mkdirs();
					// The target is the storage path followed directly by the video name and
					// ".mp4", so the storage path string supplies any separator between them.
					File dstfile=new File(AppState.getStoragePath(adapter.downloadConfig.isSaveLocal(),adapter.context)+adapter.videos.get(position).getName()+".mp4");
					// If the resolved target is not under the storage folder, the method returns
					// without copying, recording or sending any message.
					if (!isInside(dstdir, dstfile))
						return;
					FileUtils.copyRecursive(file, dstfile);
					adapter.downloadStore.insertVideoResult(v);
					// Message 2000 goes to the adapter's handler half a second after the result
					// has been stored.
					adapter.handler.sendEmptyMessageDelayed(2000, 500l);
					return;
				}	
				VideoBean v=adapter.videos.get(position);
				// The "online" URL replaces the video's mp4 URL before the task is built, so the
				// task downloads from that address.
				v.setMp4Url(adapter.resolveUrl(position,"online"));
				DownloadTask	task = new DownloadTask(adapter.context, new DownloadTaskListener(this), v, adapter.prefs);
				task.execute();
				// The task is registered under the video id after execute has been called.
				AppState.downloadTasks.put(v.getId(), task);
				adapter.handler.sendEmptyMessage(2005);
	}

	/**
	 * Compares canonical paths, so "..", "." and symbolic links are resolved first. A separator is
	 * appended to the base so that "/data/ab/x.mp4" does not match the folder "/data/a". An
	 * IOException from either path counts as outside.
	 */
	private static boolean isInside(File dir, File file) {
		try {
			String base = dir.getCanonicalPath();
			if (!base.endsWith(File.separator))
				base = base + File.separator;
			return file.getCanonicalPath().startsWith(base);
		} catch (IOException e) {
			return false;
		}
	}
}
