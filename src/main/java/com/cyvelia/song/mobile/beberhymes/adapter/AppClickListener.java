/*
 * Opens one AppBean's file path with an ACTION_VIEW intent when the view is clicked, starting it
 * from the owning adapter's context. If no installed activity can handle that URI,
 * ActivityNotFoundException is caught. A short BebeToast then tells the user that no browser was
 * found on the device, and the click does not crash the app.
 */
package com.cyvelia.song.mobile.beberhymes.adapter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.cyvelia.song.mobile.bebeframework.dialog.BebeToast;
import com.cyvelia.song.mobile.beberhymes.bean.AppBean;

class AppClickListener implements View.OnClickListener {
    final AppListAdapter adapter;
    private final AppBean app;
    
    AppClickListener(AppListAdapter adapter, AppBean app) {
        this.adapter = adapter;
        this.app = app;
    }

    @Override
    public void onClick(View v) {
        try{
            Intent fileIntent = new Intent();  
            fileIntent.setAction(android.content.Intent.ACTION_VIEW);
            fileIntent.setData(Uri.parse(app.getFilePath()));
            adapter.context.startActivity(fileIntent);
        }catch(ActivityNotFoundException e){
            BebeToast toast = new BebeToast(adapter.context);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setText("对不起, 没有在您的设备上找到浏览器.");
            toast.show();
        }
    }
}
