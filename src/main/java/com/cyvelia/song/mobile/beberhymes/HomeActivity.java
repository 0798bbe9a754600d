/*
 * Runs the main screen: four bottom tabs, each of which swaps a content area to a lazily created
 * fragment and highlights its own icon and title. onClick and onStart always call switchFragment
 * and selectTab together, and selectTab saves the index through AppPreferences so the same tab
 * comes back on the next start. initListeners sets the content view, so it must run before
 * initViews looks up views and before initData attaches click listeners. The activity also starts
 * the MediaPlayer service, requests plugin push and interstitial content, reports pause and resume
 * to Umeng analytics, and asks for confirmation before exiting on back.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.bebeframework.base.BaseFragment2;
import com.cyvelia.song.mobile.bebeframework.base.BaseFragmentActivity;
import com.cyvelia.song.mobile.beberhymes.callback.AppPreferences;
import com.cyvelia.song.mobile.beberhymes.fragment.AudioHomeFragment;
import com.cyvelia.song.mobile.beberhymes.fragment.InfoCenterFragment;
import com.cyvelia.song.mobile.beberhymes.fragment.MangaHomeFragment;
import com.cyvelia.song.mobile.beberhymes.fragment.VideoHomeFragment;
import com.cyvelia.song.mobile.beberhymes.service.MediaPlayer;
import com.cyvelia.song.mobile.beberhymes.util.AppUtils;
import com.cyvelia.song.mobile.beberhymes.util.Dialogs;
import com.sun.pake.PluginLoader;
import com.umeng.analytics.MobclickAgent;

public class HomeActivity extends BaseFragmentActivity {
	
	private RelativeLayout mainPage;
	private ImageView mainIcon;
	private TextView mainTitle;
	
	private RelativeLayout searchPage;
  private ImageView searchIcon;
  private TextView searchTitle;
  
  private RelativeLayout mangaPage;
  private ImageView mangaIcon;
  private TextView mangaTitle;
  
  private RelativeLayout infoPage;
  private ImageView infoIcon;
  private TextView infoTitle;
  private LinearLayout statusBar;
  
  private FragmentManager fragmentManager;
  /**
   * One slot per tab, allocated by the first switchFragment call. A null slot means that tab's
   * fragment has not been added yet.
   */
  private BaseFragment2[] fragments;
  
  /**
   * Stays -1 until initListeners reads the saved index.
   */
  private int selectedIndex = -1;

  private NotificationManager notificationManager;
  private Notification notification;
  
  AppPreferences tabState;
  
  /**
   * Maps index to fragment: 0 video, 1 audio, 2 manga, 3 info center. Any other index yields null.
   */
  private BaseFragment2 createFragment(int pos) {
      BaseFragment2 fragment = null;
      switch (pos) {
      case 0:
          fragment = new VideoHomeFragment();
          break;
      case 1:
          fragment = new AudioHomeFragment();
          break;
      case 2:
      	fragment = new MangaHomeFragment();
          break;
      case 3:
      	fragment = new InfoCenterFragment();
          break;
      }
      return fragment;
  }
  
  /**
   * Hiding rather than removing keeps every created fragment and its views alive between tab
   * switches.
   */
  private void hideFragments(FragmentTransaction transaction) {
      BaseFragment2[] temp = fragments;
      for (int index = 0; index < temp.length; index ++) {
          BaseFragment2 f = temp[index];
          if (f != null) {
              transaction.hide(f);
          }
      }
  }
  
  private void switchFragment(int pos) {
      if (fragments == null) {
          fragments = new BaseFragment2[4];
      }

      // The hides and the add or show share one transaction, so only the chosen fragment is
      // visible once it commits.
      FragmentTransaction transaction = fragmentManager.beginTransaction();
      hideFragments(transaction);
      // The first visit adds the fragment to home_content, and later visits only show it, so each
      // tab's fragment is created once.
      if (fragments[pos] == null) {
          fragments[pos] = createFragment(pos);
          transaction.add(R.id.home_content, fragments[pos]);
      } else {
          transaction.show(fragments[pos]);
      }
      transaction.commit();
  }
  
  private void selectTab(int pos) {
      // Resetting all four tabs first leaves exactly one highlighted. Example: going from 2 to 0
      // greys the manga tab, then colours the main tab.
      resetTabColors();
      switch (pos) {
      case 0:
          mainTitle.setTextColor(getResources().getColor(R.color.title_focus_color));
          mainIcon.setImageResource(R.drawable.home_selected);
          break;
      case 1:
          searchTitle.setTextColor(getResources().getColor(R.color.title_focus_color));
          searchIcon.setImageResource(R.drawable.search_selected);
          break;
      case 2:
          mangaTitle.setTextColor(getResources().getColor(R.color.title_focus_color));
          mangaIcon.setImageResource(R.drawable.manga_selected);
          break;
      case 3:
          infoTitle.setTextColor(getResources().getColor(R.color.title_focus_color));
          infoIcon.setImageResource(R.drawable.info_center_selected);
          break;
      }
      selectedIndex = pos;
      // Saved on every selection, so onStart and onNewIntent can reload it later.
      tabState.setFragIndex(selectedIndex);
  }
  
  private void resetTabColors() {
    mainTitle.setTextColor(getResources().getColor(R.color.title_normal_color));
    mainIcon.setImageResource(R.drawable.home_normal);
    searchTitle.setTextColor(getResources().getColor(R.color.title_normal_color));
    searchIcon.setImageResource(R.drawable.search_normal);
    mangaTitle.setTextColor(getResources().getColor(R.color.title_normal_color));
    mangaIcon.setImageResource(R.drawable.manga_normal);
    infoTitle.setTextColor(getResources().getColor(R.color.title_normal_color));
    infoIcon.setImageResource(R.drawable.info_center_normal);
}
  
  @Override
  public void initViews() {
      mainTitle = (TextView) findViewById(R.id.home_main_title);
      mainIcon = (ImageView) findViewById(R.id.home_main_icon);
      mainPage = (RelativeLayout) findViewById(R.id.home_main_page);
      
      searchTitle = (TextView) findViewById(R.id.home_search_title);
      searchIcon = (ImageView) findViewById(R.id.home_search_icon);
      searchPage = (RelativeLayout) findViewById(R.id.home_search_page);
      
      mangaTitle = (TextView) findViewById(R.id.home_manga_title);
      mangaIcon = (ImageView) findViewById(R.id.home_manga_icon);
      mangaPage = (RelativeLayout) findViewById(R.id.home_manga_page);
      
      infoTitle = (TextView) findViewById(R.id.home_info_title);
      infoIcon = (ImageView) findViewById(R.id.home_info_icon);
      infoPage = (RelativeLayout) findViewById(R.id.home_info_page);
      
      statusBar = (LinearLayout) findViewById(R.id.status_bar);
      fragmentManager = getSupportFragmentManager();
  }

  @Override
  public void initData() {
  	// These clicks reach onClick, which maps each page id to its tab index.
  	mainPage.setOnClickListener(this);
	searchPage.setOnClickListener(this);
	mangaPage.setOnClickListener(this);
	infoPage.setOnClickListener(this);
  	AppUtils.fillStatusBarHeight(this, statusBar);
  	checkUpdate();
  }

  @Override
  public void initListeners() {
  	// The layout is inflated here, so findViewById in initViews and the listeners in initData
  	// depend on this hook running first.
  	setContentView(R.layout.home_layout);
  	// Wraps the inherited preferences. Both the initial tab index and every later selection go
  	// through this object.
  	tabState = new AppPreferences(preferences);
  	selectedIndex = tabState.getFragIndex();
  	// The MediaPlayer service is started each time this hook runs. startService on a service that
  	// is already running does not create a second instance.
  	Intent intent = new Intent(this, MediaPlayer.class);
		startService(intent);
  }
  
  public void checkUpdate(){
  	PluginLoader.getInstance(this).showPush(this);
  }

  @Override
  public void onClick(View v) {
      switch (v.getId()) {
      case R.id.home_main_page:
      	switchFragment(0);
          selectTab(0);
          break;
      case R.id.home_search_page:
          switchFragment(1);
          selectTab(1);
          break;
      case R.id.home_manga_page:
          switchFragment(2);
          selectTab(2);
          break;
      case R.id.home_info_page:
          switchFragment(3);
          selectTab(3);
          break;
      }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if(notification != null){
      // Cancels notification id 65535, but only when a notification object is held.
      notificationManager.cancel(65535);
    }
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
  	// The back key is consumed instead of finishing the activity. It shows the plugin interstitial
  	// and an exit confirmation whose answer goes to HomeExitCallback.
  	if(keyCode == KeyEvent.KEYCODE_BACK){
  		PluginLoader.getInstance(this).showInter(this);
  		Dialogs.showConfirmDialog(this, getString(R.string.home_exit), null, 0,
  				0, new HomeExitCallback(this));
  		return true;
  	}
      return super.onKeyDown(keyCode, event);
  }

  @Override
  protected void onNewIntent(Intent intent) {
      super.onNewIntent(intent);
      // Keeps the newest intent and reloads the saved tab index. The tab is switched on the next
      // onStart, not here.
      this.intent = intent;
      selectedIndex = tabState.getFragIndex();
  }

  @Override
  protected void onPause() {
      super.onPause();
      // Paired with onResume: each resume registers the network receiver and starts an analytics
      // session, and each pause undoes both.
      unregisterNetworkReceiver();
      MobclickAgent.onPause(this);
  }

  @Override
  protected void onResume() {
      super.onResume();
      registerNetworkReceiver();
      MobclickAgent.onResume(this);
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
      // State is deliberately not saved.
  }

  @Override
  protected void onStart() {
      super.onStart();
      // Reapplies the current tab each time the activity becomes visible. Fragments that already
      // exist are shown rather than recreated.
      switchFragment(selectedIndex);
      selectTab(selectedIndex);
      // initData also calls checkUpdate, so push content can be requested both at setup and at
      // each start while the network is connected.
      if(isNetworkConnected()){
      	checkUpdate();
      }
  }
}
