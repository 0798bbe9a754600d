/*
 * Handles the configuration response. The trimmed body is cached under the key "cfg" and passed
 * through Util.decrypt. The "data" field of the resulting JSON object is then parsed into a
 * ConfigBean for the listener.
 */
package com.cyvelia.song.mobile.beberhymes.loader;

import com.alibaba.fastjson.JSON;
import com.cyvelia.song.mobile.beberhymes.bean.ConfigBean;
import com.cyvelia.song.mobile.beberhymes.callback.ConfigListener;
import com.cyvelia.song.mobile.beberhymes.util.CacheManager;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.sun.pake.Util;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class ConfigResponseHandler extends AsyncHttpResponseHandler {
    private final CacheManager cache;
    private final ConfigListener callback;
    final ConfigLoader owner;
    ConfigResponseHandler(ConfigLoader owner, CacheManager cache, ConfigListener callback){
        this.owner = owner;
        this.cache = cache;
        this.callback = callback;
    }

    /**
     * Failures are ignored, so after onStart the listener receives nothing for this request.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                          Throwable error) {
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        String json = new String(responseBody);
        json = json.trim();
        // The body is cached before decryption, so the stored value is the text as received, minus
        // surrounding whitespace.
        cache.put("cfg", json);
        String decrypt = Util.decrypt(json);
        JSONObject jsonObj;
        try {
            jsonObj = new JSONObject(decrypt);
            String Object1 = jsonObj.getString("data");
            ConfigBean config = JSON.parseObject(Object1, ConfigBean.class);
            callback.onLoaded(config);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
