/*
 * Downloads a script from the configured web ad URL on a background thread. It then hands the
 * script to the UI thread to be injected into the activity's WebView.
 */
package com.cyvelia.song.mobile.beberhymes;

import com.cyvelia.song.mobile.beberhymes.config.AppState;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

class WebAdFetchThread extends Thread {
    final WebVideoViewActivity activity;

    WebAdFetchThread(WebVideoViewActivity activity) {
        this.activity = activity;
    }

    public void run() {
        String js = "";
        try {
            URL url = new URL(AppState.config.getWebAdUrl());
            InputStream is = url.openStream();
            int l = -1;
            byte[] tmp = new byte[1024];
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // Reads 1 KB chunks until read stops returning bytes.
            while ((l = is.read(tmp)) > 0) {
                bos.write(tmp, 0, l);
            }
            // Decodes the bytes with the platform default charset.
            js = bos.toString();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Any URL or I/O error leaves js empty, so nothing is posted. The WebView may only be
        // touched from the UI thread, which is why runOnUiThread is used.
        if (!js.equals("")) {
            activity.runOnUiThread(new WebJsLoadRunnable(this, js));
        }
    }
}
