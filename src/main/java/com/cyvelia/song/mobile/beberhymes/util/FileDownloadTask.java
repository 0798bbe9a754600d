package com.cyvelia.song.mobile.beberhymes.util;

import android.content.Context;
import android.os.AsyncTask;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one file to savePath, reporting the bytes read against the Content-Length.
 */
public class FileDownloadTask extends AsyncTask<Void, Integer, Boolean>
{
	private final String url;
	private final String savePath;
	private DownloadListener listener;

	public FileDownloadTask(Context context, String url, String savePath)
	{
		this.url = url;
		this.savePath = savePath;
	}

	public void setListener(DownloadListener listener)
	{
		this.listener = listener;
	}

	@Override
	protected void onPreExecute()
	{
		listener.onStart();
	}

	@Override
	protected Boolean doInBackground(Void... params)
	{
		try
		{
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(5 * 1000);
			int fileSize = connection.getContentLength();
			InputStream in = connection.getInputStream();
			FileOutputStream out = new FileOutputStream(savePath);
			byte[] buffer = new byte[4096];
			int downloadSize = 0;
			int length;
			while ((length = in.read(buffer)) != -1)
			{
				out.write(buffer, 0, length);
				downloadSize += length;
				if (fileSize > 0)
				{
					publishProgress(downloadSize, fileSize);
				}
			}
			out.close();
			in.close();
			connection.disconnect();
			return true;
		} catch (Exception e)
		{
			e.printStackTrace();
			return false;
		}
	}

	@Override
	protected void onProgressUpdate(Integer... values)
	{
		listener.onProgress(values[0], values[1]);
	}

	@Override
	protected void onPostExecute(Boolean ok)
	{
		if (ok)
		{
			listener.onComplete(savePath);
		} else
		{
			listener.onFailure();
		}
	}

	@Override
	protected void onCancelled()
	{
		listener.onCancel();
	}
}
