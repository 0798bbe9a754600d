/*
 * Mirrors an APK download in SettingActivity's progress widgets and hands the finished file to the
 * system installer. onStart resets the bar and text to zero and shows the percentBar container.
 * onProgress updates both widgets. onCancel, onFailure and onComplete all hide the container, and
 * onComplete then opens the saved file with an ACTION_VIEW intent.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.cyvelia.song.mobile.beberhymes.util.DownloadListener;

import java.io.File;

class ApkDownloadListener implements DownloadListener {
    
    final SettingActivity activity;
    
    ApkDownloadListener(SettingActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onCancel() {
        activity.percentBar.setVisibility(View.INVISIBLE);
    }
    
    @Override
    public void onProgress(int downloadSize, int fileSize) {
        // 更新显示百分比
        int percent = (int) (downloadSize * 100L / fileSize);
        // The 100L keeps downloadSize * 100 in long arithmetic, so the product cannot overflow int
        // before the division; for example, 2,500,000 of 10,000,000 bytes gives 25.
        activity.progressBar.setProgress(percent);
        activity.percentText.setText(percent + "%");
    }
    
    @Override
    public void onComplete(String savePath) {
        // The container is hidden before the existence check, so the bar disappears even when no
        // file is opened.
        activity.percentBar.setVisibility(View.INVISIBLE);
        // If the saved file is absent, nothing is opened.
        File file = new File(savePath);
        // 调用系统的安装程序
        if (file.exists()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The package-archive MIME type is what lets the system route the file to a package
            // installer.
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            activity.startActivity(intent);
        }
    }
    
    @Override
    public void onFailure() {
        activity.percentBar.setVisibility(View.INVISIBLE);
    }
    
    @Override
    public void onStart() {
        // 重置进度条
        activity.progressBar.setProgress(0);
        activity.percentText.setText("0%");
        // 显示下载进度
        activity.percentBar.setVisibility(View.VISIBLE);
    }
    
}
