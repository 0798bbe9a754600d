/*
 * Drives the recommendation home page by message code and reads and writes HomeFragment's fields
 * directly. Code 1002 receives the section descriptors and stores them in owner.items. For each of
 * the first ten descriptors it either posts the descriptor straight to a section code or asks
 * owner.dataLoader to fetch it. Codes 1008 to 1017 each copy one descriptor's data into one of
 * owner's lists and refresh that section. Code 1008 also starts the banner rotation, which code
 * 1000 keeps going every five seconds. The click listeners in this package index the same lists by
 * tap position, so each list and its adapter must stay in step.
 */
package com.cyvelia.song.mobile.beberhymes.categorylist;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;

import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.beberhymes.bean.RecommendBiref;
import com.cyvelia.song.mobile.beberhymes.bean.RecommendBirefItem;
import com.cyvelia.song.mobile.beberhymes.util.Dialogs;

import java.util.List;

/**
 * Holds only the fragment reference; all page state lives in owner.
 */
class RecommendHandler extends Handler {
    final HomeFragment owner;

    RecommendHandler(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // 1007 only reveals the page container and leaves the loading view running, unlike
            // ShowContentRunnable.
            case 1007:
                owner.pageContainer.setVisibility(View.VISIBLE);
                break;
            // 1000 is the banner auto-advance tick. With no banner views it does nothing and does
            // not reschedule, so the rotation stops.
            case 1000:
                // Guards the modulo below against a zero divisor when no banner views exist.
                if (owner.bannerViews.size() > 0) {
                    // Dropping any queued 1000 first keeps a single rotation chain alive, even if
                    // another 1008 scheduled a tick while one was already pending.
                    if (owner.handler.hasMessages(1000)) {
                        owner.handler.removeMessages(1000);
                    }

                    // Advances one page and wraps. With 3 views and current page 2, (2 + 1) % 3 =
                    // 0 returns to the first banner.
                    int currItem = (owner.bannerPager.getCurrentItem() + 1) % owner.bannerViews.size();
                    owner.bannerPager.setCurrentItem(currItem, true);

                    // Reschedules itself, so the banner moves every 5000 ms until the view list is
                    // empty or the queued message is removed.
                    owner.handler.sendEmptyMessageDelayed(1000, 5000);
                }
                break;
            // 1002 delivers the section descriptors; msg.obj is expected to be a List of
            // RecommendBirefItem.
            case 1002:
                // A loadCount of 1 marks a first load, so old descriptors are dropped. Any other
                // count appends to the descriptors already stored.
                if (owner.loadCount == 1) {
                    owner.items.clear();
                }
                List<RecommendBirefItem> list = (List<RecommendBirefItem>) msg.obj;
                // An empty list changes nothing: no section is requested and the loading view is
                // not stopped here.
                if (list.size() > 0) {
                    owner.items.addAll(list);

                    // 轮播图
                    if (owner.items.size() > 0) {
                        // Item i maps to code 1008 + i, for i from 0 to 9, and items past the
                        // tenth are ignored. An item that already carries data is dispatched
                        // directly; otherwise load is called by category id with the
                        // same code.
                        if (owner.items.get(0).getData().size() > 0) {
                            // A descriptor that already has data is rendered without calling
                            // dataLoader. obtainMessage takes a Message from the pool instead of
                            // allocating a new one.
                            Message m = owner.handler.obtainMessage();
                            m.what = 1008;
                            m.obj = owner.items.get(0);
                            owner.handler.sendMessage(m);
                        } else {
                            // All ten requests share recommendTab's album URL and differ only in
                            // category id and code, here 1008 for the banner.
                            owner.dataLoader.load(owner.getActivity(), owner.recommendTab.getAlbumUrl(), owner.items.get(0).getCategory_id(), 1008, owner);
                        }
                    }
                    // Each further index needs items.size() above it. With 4 items, only codes
                    // 1008 to 1011 are produced, and the other six sections keep their previous
                    // content.
                    if (owner.items.size() > 1) {
                        if (owner.items.get(1).getData().size() > 0) {
                            Message m = owner.handler.obtainMessage();
                            m.what = 1009;
                            m.obj = owner.items.get(1);
                            owner.handler.sendMessage(m);
                        } else {
                            owner.dataLoader.load(owner.getActivity(), owner.recommendTab.getAlbumUrl(), owner.items.get(1).getCategory_id(), 1009, owner);
                        }
                    }
                    if (owner.items.size() > 2) {
                        if (owner.items.get(2).getData().size() > 0) {
                            Message m = owner.handler.obtainMessage();
                            m.what = 1010;
                            m.obj = owner.items.get(2);
                            owner.handler.sendMessage(m);
                        } else {
                            owner.dataLoader.load(owner.getActivity(), owner.recommendTab.getAlbumUrl(), owner.items.get(2).getCategory_id(), 1010, owner);
                        }
                    }
                    if (owner.items.size() > 3) {
                        if (owner.items.get(3).getData().size() > 0) {
                            Message m = owner.handler.obtainMessage();
                            m.what = 1011;
                            m.obj = owner.items.get(3);
                            owner.handler.sendMessage(m);
                        } else {
                            owner.dataLoader.load(owner.getActivity(), owner.recommendTab.getAlbumUrl(), owner.items.get(3).getCategory_id(), 1011, owner);
                        }
                    }
                    if (owner.items.size() > 4) {
                        if (owner.items.get(4).getData().size() > 0) {
                            Message m = owner.handler.obtainMessage();
                            m.what = 1012;
                            m.obj = owner.items.get(4);
                            owner.handler.sendMessage(m);
                        } else {
                            owner.dataLoader.load(owner.getActivity(), owner.recommendTab.getAlbumUrl(), owner.items.get(4).getCategory_id(), 1012, owner);
                        }
                    }
                    if (owner.items.size() > 5) {
                        if (owner.items.get(5).getData().size() > 0) {
                            Message m = owner.handler.obtainMessage();
                            m.what = 1013;
                            m.obj = owner.items.get(5);
                            owner.handler.sendMessage(m);
                        } else {
                            owner.dataLoader.load(owner.getActivity(), owner.recommendTab.getAlbumUrl(), owner.items.get(5).getCategory_id(), 1013, owner);
                        }
                    }
                    if (owner.items.size() > 6) {
                        if (owner.items.get(6).getData().size() > 0) {
                            Message m = owner.handler.obtainMessage();
                            m.what = 1014;
                            m.obj = owner.items.get(6);
                            owner.handler.sendMessage(m);
                        } else {
                            owner.dataLoader.load(owner.getActivity(), owner.recommendTab.getAlbumUrl(), owner.items.get(6).getCategory_id(), 1014, owner);
                        }
                    }
                    if (owner.items.size() > 7) {
                        if (owner.items.get(7).getData().size() > 0) {
                            Message m = owner.handler.obtainMessage();
                            m.what = 1015;
                            m.obj = owner.items.get(7);
                            owner.handler.sendMessage(m);
                        } else {
                            owner.dataLoader.load(owner.getActivity(), owner.recommendTab.getAlbumUrl(), owner.items.get(7).getCategory_id(), 1015, owner);
                        }
                    }
                    if (owner.items.size() > 8) {
                        if (owner.items.get(8).getData().size() > 0) {
                            Message m = owner.handler.obtainMessage();
                            m.what = 1016;
                            m.obj = owner.items.get(8);
                            owner.handler.sendMessage(m);
                        } else {
                            owner.dataLoader.load(owner.getActivity(), owner.recommendTab.getAlbumUrl(), owner.items.get(8).getCategory_id(), 1016, owner);
                        }
                    }
                    if (owner.items.size() > 9) {
                        if (owner.items.get(9).getData().size() > 0) {
                            Message m = owner.handler.obtainMessage();
                            m.what = 1017;
                            m.obj = owner.items.get(9);
                            owner.handler.sendMessage(m);
                        } else {
                            owner.dataLoader.load(owner.getActivity(), owner.recommendTab.getAlbumUrl(), owner.items.get(9).getCategory_id(), 1017, owner);
                        }
                    }

                    // remove the loading view
                    owner.loadingView.stopLoading();
                }
                break;
            case 1008:
                // 轮播图
                RecommendBirefItem item008 = (RecommendBirefItem) msg.obj;
                // The new banner data replaces the previous banner items rather than extending
                // them.
                owner.bannerItems.clear();
                owner.bannerItems.addAll(item008.getData());
                if (owner.bannerItems.size() > 0) {
                    // Views are rebuilt one per banner item, so bannerViews.size() equals
                    // bannerItems.size(), which is the count case 1000 wraps around.
                    owner.bannerViews.clear();

                    for (Object biref : owner.bannerItems) {
                        View view = LayoutInflater.from(owner.getActivity()).inflate(R.layout.cartoon_banner_item_layout, null);

                        owner.bannerViews.add(view);
                    }

                    // Notifying after the rebuild lets the pager pick up the new page count.
                    owner.bannerAdapter.notifyDataSetChanged();

                    // Starts the five-second rotation only once the pages exist.
                    owner.handler.sendEmptyMessageDelayed(1000, 5000);
                }
                break;
            // Codes 1009 to 1017 share one pattern. Each replaces its section's list with the
            // descriptor's data, sets the title, shows the container only when the list is
            // non-empty, then notifies the adapter.
            case 1009:
                RecommendBirefItem item009 = (RecommendBirefItem) msg.obj;
                // Feeds recentItems, which SecondSectionClickListener indexes by tap position.
                owner.recentItems.clear();
                owner.recentItems.addAll(item009.getData());
                owner.recentTitle.setText(item009.getTitle());
                // An empty section is set to GONE so it takes no layout space instead of leaving a
                // blank gap.
                if (owner.recentItems.size() > 0) {
                    owner.recentContainer.setVisibility(View.VISIBLE);
                } else {
                    owner.recentContainer.setVisibility(View.GONE);
                }
                // Notifying after the list change keeps the adapter's count consistent with
                // recentItems before the next layout pass.
                owner.recentAdapter.notifyDataSetChanged();
                break;
            // Feeds hotSubjectItems, which ThirdSectionClickListener indexes by tap position; the
            // title and visibility follow the 1009 pattern.
            case 1010:
                RecommendBirefItem item010 = (RecommendBirefItem) msg.obj;
                owner.hotSubjectItems.clear();
                owner.hotSubjectItems.addAll(item010.getData());
                owner.hotSubjectTitle.setText(item010.getTitle());
                if (owner.hotSubjectItems.size() > 0) {
                    owner.hotSubjectContainer.setVisibility(View.VISIBLE);
                } else {
                    owner.hotSubjectContainer.setVisibility(View.GONE);
                }
                owner.hotSubjectAdapter.notifyDataSetChanged();
                break;
            // Feeds loveItems, which FourthSectionClickListener indexes by tap position; the title
            // and visibility follow the 1009 pattern.
            case 1011:
                RecommendBirefItem item011 = (RecommendBirefItem) msg.obj;
                owner.loveItems.clear();
                owner.loveItems.addAll(item011.getData());
                owner.loveTitle.setText(item011.getTitle());
                if (owner.loveItems.size() > 0) {
                    owner.loveContainer.setVisibility(View.VISIBLE);
                } else {
                    owner.loveContainer.setVisibility(View.GONE);
                }
                owner.loveAdapter.notifyDataSetChanged();
                break;
            // Feeds greatItems, which FifthSectionClickListener indexes by tap position; the title
            // and visibility follow the 1009 pattern.
            case 1012:
                RecommendBirefItem item012 = (RecommendBirefItem) msg.obj;
                owner.greatItems.clear();
                owner.greatItems.addAll(item012.getData());
                owner.greatTitle.setText(item012.getTitle());
                if (owner.greatItems.size() > 0) {
                    owner.greatContainer.setVisibility(View.VISIBLE);
                } else {
                    owner.greatContainer.setVisibility(View.GONE);
                }
                owner.greatAdapter.notifyDataSetChanged();
                break;
            // Feeds chinaItems, which SixthSectionClickListener indexes by tap position; the title
            // and visibility follow the 1009 pattern.
            case 1013:
                RecommendBirefItem item013 = (RecommendBirefItem) msg.obj;
                owner.chinaItems.clear();
                owner.chinaItems.addAll(item013.getData());
                owner.chinaTitle.setText(item013.getTitle());
                if (owner.chinaItems.size() > 0) {
                    owner.chinaContainer.setVisibility(View.VISIBLE);
                } else {
                    owner.chinaContainer.setVisibility(View.GONE);
                }
                owner.chinaAdapter.notifyDataSetChanged();
                break;
            // Feeds abroadItems, which SeventhSectionClickListener indexes by tap position; the
            // title and visibility follow the 1009 pattern.
            case 1014:
                RecommendBirefItem item014 = (RecommendBirefItem) msg.obj;
                owner.abroadItems.clear();
                owner.abroadItems.addAll(item014.getData());
                owner.abroadTitle.setText(item014.getTitle());
                if (owner.abroadItems.size() > 0) {
                    owner.abroadContainer.setVisibility(View.VISIBLE);
                } else {
                    owner.abroadContainer.setVisibility(View.GONE);
                }
                owner.abroadAdapter.notifyDataSetChanged();
                break;
            // Feeds hotItems, which EighthSectionClickListener indexes by tap position; the title
            // and visibility follow the 1009 pattern.
            case 1015:
                RecommendBirefItem item015 = (RecommendBirefItem) msg.obj;
                owner.hotItems.clear();
                owner.hotItems.addAll(item015.getData());
                owner.hotTitle.setText(item015.getTitle());
                if (owner.hotItems.size() > 0) {
                    owner.hotContainer.setVisibility(View.VISIBLE);
                } else {
                    owner.hotContainer.setVisibility(View.GONE);
                }
                owner.hotAdapter.notifyDataSetChanged();
                break;
            // Feeds barItems, which NinthSectionClickListener indexes by tap position; the title
            // and visibility follow the 1009 pattern.
            case 1016:
                RecommendBirefItem item016 = (RecommendBirefItem) msg.obj;
                owner.barItems.clear();
                owner.barItems.addAll(item016.getData());
                owner.barTitle.setText(item016.getTitle());
                if (owner.barItems.size() > 0) {
                    owner.barContainer.setVisibility(View.VISIBLE);
                } else {
                    owner.barContainer.setVisibility(View.GONE);
                }
                owner.barAdapter.notifyDataSetChanged();
                break;
            // Feeds newestItems, which FirstSectionClickListener reads, so the first listener
            // serves the last section code and not 1008.
            case 1017:
                RecommendBirefItem item017 = (RecommendBirefItem) msg.obj;
                owner.newestItems.clear();
                owner.newestItems.addAll(item017.getData());
                owner.newestTitle.setText(item017.getTitle());
                if (owner.newestItems.size() > 0) {
                    owner.newestContainer.setVisibility(View.VISIBLE);
                } else {
                    owner.newestContainer.setVisibility(View.GONE);
                }
                owner.newestAdapter.notifyDataSetChanged();
                break;
            // 2016 opens one entry carried in msg.obj through the same openTarget path that the
            // click listeners use.
            case 2016:
                RecommendBiref biref2016 = (RecommendBiref) msg.obj;
                owner.openTarget(biref2016);
                break;
            // 2006 needs no payload; it only shows the size warning text from resources.
            case 2006:
                Dialogs.showSizeWarning(owner.getActivity(), owner.getResources().getString(R.string.size_warn), 0);
                break;
            // Unknown codes are ignored.
            default:
                break;
        }
    }
}
