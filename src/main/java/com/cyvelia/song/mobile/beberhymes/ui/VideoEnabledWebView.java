/*
 * Each of the four load overrides calls attachJsBridge before delegating, so the first load of any
 * kind registers the WebViewHolder bridge and later loads reuse it. setWebChromeClient forwards
 * every client and also keeps a FullscreenChromeClient reference.
 */
package com.cyvelia.song.mobile.beberhymes.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.util.Map;

/**
 * WebView that registers a JavaScript interface named "_VideoEnabledWebView"
 * before any content is loaded, and enables JavaScript when a chrome client is set.
 */
public class VideoEnabledWebView extends WebView
{
    private FullscreenChromeClient chromeClient;
    /**
     * Set once the interface is registered; it belongs to this instance and is never reset.
     */
    private boolean jsBridgeAttached = false;
           
    // Constructors
    public VideoEnabledWebView(final Context context)
    {
        super(context);
    }

    public VideoEnabledWebView(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
    }

    public VideoEnabledWebView(final Context context, final AttributeSet attrs, final int defStyle)
    {
        super(context, attrs, defStyle);
    }
         
    // Attaches the JS interface once, before the first load
    private void attachJsBridge()
    {
    	System.out.println(jsBridgeAttached);
        if ( !jsBridgeAttached ) {
            // The registered object becomes visible to page JavaScript only from the next page
            // load, which is why registration comes before every super load call.
            this.addJavascriptInterface(new WebViewHolder(this), "_VideoEnabledWebView");
            jsBridgeAttached = true;
        }
    }
    
    @Override
    public void loadData(final String data, final String mimeType, final String encoding)
    {
    	attachJsBridge();
        // Registering first means the data loaded here can already call the bridge.
        super.loadData(data, mimeType, encoding);
    }

    @Override
    public void loadDataWithBaseURL(final String baseUrl, final String data, final String mimeType, final String encoding, final String historyUrl)
    {
    	attachJsBridge();
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    @Override
    public void loadUrl(final String url)
    {
    	attachJsBridge();
        super.loadUrl(url);
    }

    @Override
    public void loadUrl(final String url, final Map<String, String> additionalHttpHeaders)
    {
    	attachJsBridge();
        super.loadUrl(url, additionalHttpHeaders);
    }

    // Enables JavaScript and keeps a reference to a fullscreen-capable client
    @SuppressLint("SetJavaScriptEnabled")
	@Override public void setWebChromeClient(final WebChromeClient client)
    {
    	// Runs for every client, including null, before delegating.
    	getSettings().setJavaScriptEnabled(true);
    	// Other client types are forwarded but not stored, which leaves chromeClient unchanged.
    	if (client instanceof FullscreenChromeClient){
        	chromeClient = (FullscreenChromeClient) client;
        }
        super.setWebChromeClient(client);
    }
}
