/*
 * Hosts a two-tab pager of downloaded items: DownloadFragment in the first tab and
 * DownloadFragment2 in the second. The last visited tab index is kept in prefs under the class's
 * simple name, and getStartPosition returns it so the pager reopens there. Header touches dim the
 * pressed icon. Releasing back closes the screen, and releasing more opens a PopMenu whose item
 * clicks are handled by DownloadMenuItemListener.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.beberhymes.categorylist.DownloadFragment;
import com.cyvelia.song.mobile.beberhymes.categorylist.DownloadFragment2;
import com.cyvelia.song.mobile.beberhymes.ui.PopMenu;
import com.cyvelia.song.mobile.beberhymes.util.AppUtils;
import com.sun.fragment.ui.IndicatorFragmentActivity;
import com.sun.fragment.ui.TabInfo;

import java.util.List;

public class DownloadActivity extends IndicatorFragmentActivity implements View.OnTouchListener {
    /**
     * Key for the saved tab index. It is distinct from other activities' keys because it is this
     * class's own name.
     */
    public static String simpleName = DownloadActivity.class.getSimpleName();
    private LinearLayout statusBar;
    private ImageView backButton;
    private ImageView moreButton;
    PopMenu moreMenu;

    /**
     * Created at field initialization and attached to the menu in onCreate.
     */
    AdapterView.OnItemClickListener onItemClickListener = new DownloadMenuItemListener(this);

    @Override
    protected int getStartPosition(List<TabInfo> tabs) {
        Bundle param = new Bundle();
        Class<DownloadFragment> clazz = DownloadFragment.class;
        // The same empty Bundle is passed to both tabs. TabInfo ids 1 and 2 distinguish them.
        tabs.add(new TabInfo(1, "视频", clazz, param));
        Class<DownloadFragment2> clazz2 = DownloadFragment2.class;
        tabs.add(new TabInfo(2, "音频", clazz2, param));
        // Reads back whatever onPageChanged last wrote, restoring the tab the user left on.
        return prefs.getIntByKey(simpleName);
    }

    @Override
    protected void onPageChanged(int checkedPosition) {
        prefs.setIntByKey(simpleName, checkedPosition);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.download_list;
    }

    @Override
    protected void initContent() {
        statusBar = (LinearLayout) findViewById(R.id.status_bar);
        AppUtils.fillStatusBarHeight(this, statusBar);
        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnTouchListener(this);
        moreButton = (ImageView) findViewById(R.id.iv_more);
        moreButton.setOnTouchListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The string and drawable arrays are matched index by index. Adding or reordering an item
        // means changing both together.
        moreMenu = new PopMenu(this);
        moreMenu.addItems(new String[] { "收藏全部", "删除全部", "播放全部" }, new Integer[] {
                R.drawable.collect, R.drawable.delete,
                R.drawable.play });
        moreMenu.setOnItemClickListener(onItemClickListener);
    }

    @Override
    public boolean onTouch(View v, MotionEvent even) {
        // True is returned for handled icons so the ACTION_UP of the gesture reaches this
        // listener. Unhandled views get false.
        if (v.getId() == R.id.iv_back) {
            if (even.getAction() == MotionEvent.ACTION_DOWN) {
                v.setAlpha(0.5f);
            } else if (even.getAction() == MotionEvent.ACTION_UP) {
                // No alpha reset is needed here because finish() closes the screen.
                finish();
            }
        } else if (v.getId() == R.id.iv_more) {
            if (even.getAction() == MotionEvent.ACTION_DOWN) {
                v.setAlpha(0.5f);
            } else if (even.getAction() == MotionEvent.ACTION_UP) {
                // The icon regains full opacity before the popup is anchored below it.
                v.setAlpha(1f);
                moreMenu.showBelow(v);
            }
        } else {
            return false;
        }
        return true;
    }
}
