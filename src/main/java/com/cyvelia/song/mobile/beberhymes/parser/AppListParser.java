/*
 * Decodes a byte response holding a JSON array into a new list of AppBean objects, mapping each
 * array element onto AppBean fields through the JSON library.
 */
package com.cyvelia.song.mobile.beberhymes.parser;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.cyvelia.song.mobile.bebeframework.base.BaseModel;
import com.cyvelia.song.mobile.beberhymes.bean.AppBean;

import java.util.ArrayList;

/**
 * 应用的数据返回程序
 */
public class AppListParser extends BaseModel {

    private Context context;

    public AppListParser(Context context) {
        super();
        this.context = context;
    }

    public ArrayList<AppBean> parseAppList(byte[] data) {
        ArrayList<AppBean> appbeans = new ArrayList<AppBean>();
        // The bytes are turned into text with the platform default charset.
        appbeans.addAll(JSON.parseArray(new String(data), AppBean.class));
        return appbeans;
    }

}
