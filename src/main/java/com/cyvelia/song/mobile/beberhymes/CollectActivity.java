/*
 * Shows a two-tab pager under a header with a back icon and a more icon: one tab hosts
 * CollectFragment and the other hosts CollectAudioFragment. onPageChanged saves the selected tab
 * in prefs, and getStartPosition reads it back so the screen reopens on that tab. Pressing either
 * header icon dims it. Releasing back finishes the activity, and releasing more opens a PopMenu
 * whose item clicks go to CollectMenuItemListener.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.beberhymes.categorylist.CollectAudioFragment;
import com.cyvelia.song.mobile.beberhymes.categorylist.CollectFragment;
import com.cyvelia.song.mobile.beberhymes.ui.PopMenu;
import com.cyvelia.song.mobile.beberhymes.util.AppUtils;
import com.sun.fragment.ui.IndicatorFragmentActivity;
import com.sun.fragment.ui.TabInfo;

import java.util.List;

public class CollectActivity extends IndicatorFragmentActivity implements View.OnTouchListener {
    /**
     * Preference key for the last selected tab. Because each activity uses its own class name, tab
     * positions are not shared between screens.
     */
    public static String simpleName = CollectActivity.class.getSimpleName();
    private LinearLayout statusBar;
    private ImageView backButton;
    private ImageView moreButton;

    PopMenu moreMenu;
    /**
     * Built when the field is initialized, before onCreate runs. onCreate then attaches it to the
     * menu.
     */
    AdapterView.OnItemClickListener onItemClickListener = new CollectMenuItemListener(this);

    @Override
    protected int getStartPosition(List<TabInfo> tabs) {
        Bundle param = new Bundle();
        Class<CollectFragment> clazz = CollectFragment.class;
        // Both tabs get the same empty Bundle instance. The ids 1 and 2 tell the two TabInfo
        // entries apart.
        tabs.add(new TabInfo(1, "视频", clazz, param));
        Class<CollectAudioFragment> clazz2 = CollectAudioFragment.class;
        tabs.add(new TabInfo(2, "音频", clazz2, param));
        // Returns the index onPageChanged last stored, so reopening the screen lands on the same
        // tab.
        return prefs.getIntByKey(simpleName);
    }

    @Override
    protected void onPageChanged(int checkedPosition) {
        prefs.setIntByKey(simpleName, checkedPosition);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.collect_list;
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
        // Labels and drawables are paired by array position. Both arrays must keep the same length
        // and order, or an item gets the wrong icon.
        moreMenu = new PopMenu(this);
        moreMenu.addItems(new String[] { "下载全部", "删除全部", "播放全部" }, new Integer[] {
                R.drawable.down, R.drawable.delete,
                R.drawable.play });
        moreMenu.setOnItemClickListener(onItemClickListener);
    }

    @Override
    public boolean onTouch(View v, MotionEvent even) {
        // Returning true for ACTION_DOWN is what lets this listener receive the later ACTION_UP of
        // the same gesture. Other views return false.
        if (v.getId() == R.id.iv_back) {
            if (even.getAction() == MotionEvent.ACTION_DOWN) {
                v.setAlpha(0.5f);
            } else if (even.getAction() == MotionEvent.ACTION_UP) {
                // The back icon's alpha is left dimmed because the activity is closing.
                finish();
            }
        } else if (v.getId() == R.id.iv_more) {
            if (even.getAction() == MotionEvent.ACTION_DOWN) {
                v.setAlpha(0.5f);
            } else if (even.getAction() == MotionEvent.ACTION_UP) {
                // Full opacity is restored before the menu appears, so the icon does not stay
                // dimmed behind it.
                v.setAlpha(1f);
                moreMenu.showBelow(v);
            }
        } else {
            return false;
        }
        return true;
    }
}
