/*
 * Background thread that reads the whole response from AppState.config.getWebAdUrl() into memory.
 * If any text came back, it posts an H5ScriptInjector to the activity's UI thread, because WebView
 * methods must be called there.
 */
package com.cyvelia.song.mobile.beberhymes;

import com.cyvelia.song.mobile.beberhymes.config.AppState;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Downloads the web ad script and hands it to the page on the UI thread.
 */
class H5PageLoader extends Thread {

    final H5Activity activity;

    H5PageLoader(H5Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        URL url;
        String htmlCode = "";
        try {
            // get url.
            url = new URL(AppState.config.getWebAdUrl());
            // get input stream.
            InputStream in = url.openStream();
            byte[] b = new byte[1024];
            int len = 0;
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // read data from inputstream and set to byteoup.
            while ((len = in.read(b)) > 0) {
                bos.write(b, 0, len);
            }
            // get html code.
            htmlCode = bos.toString();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (!htmlCode.equals("")) {
            activity.runOnUiThread(new H5ScriptInjector(this, htmlCode));
        }
    }
}
