/*
 * Fills the comic detail screen from message 1000, whose payload is a CartoonDetail. Authors,
 * types and status each become a semicolon-joined label in their own text view. Popularity is
 * shortened with 亿 or 万 units, and the update time is formatted as a date. The description and
 * cover are then shown, and the first chapter group is appended to the chapter list. Finally it
 * posts 1002 to stop the loading view, which 1001 starts; both loading messages tolerate a null
 * loadingView.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.cyvelia.song.mobile.beberhymes.bean.CartoonDetail;
import com.cyvelia.song.mobile.beberhymes.bean.Chapter;
import com.cyvelia.song.mobile.beberhymes.adapter.CommicAdapter;

@SuppressWarnings("deprecation")
class InstructionHandler extends Handler {
    final CartoonInstructionActivity activity;

    InstructionHandler(CartoonInstructionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1000:
                String label = "";
                // On the first page the chapter list is cleared first. A null detail then leaves
                // the list empty and skips everything below, including stopping the loader.
                if (activity.pageCount == 1)
                    activity.chapters.clear();
                activity.detail = (CartoonDetail) msg.obj;
                if (activity.detail != null) {
                    // Each of the three tag lists is optional; a null list leaves its text view as
                    // it was.
                    if (activity.detail.getAuthors() != null) {
                        label = "";
                        for (CartoonDetail.Type type : activity.detail.getAuthors()) {
                            // The first tag is written as is and each later one is prefixed with
                            // ";", so tags A, B, C give "A;B;C".
                            if (label.equals("")) {
                                label += type.getTag_name();
                            } else {
                                label += (";" + type.getTag_name());
                            }
                        }
                        activity.firstText.setText(label);
                        activity.firstText.setVisibility(View.VISIBLE);
                    }
                    if (activity.detail.getTypes() != null) {
                        label = "";
                        for (CartoonDetail.Type type : activity.detail.getTypes()) {
                            if (label.equals("")) {
                                label += type.getTag_name();
                            } else {
                                label += (";" + type.getTag_name());
                            }
                        }
                        activity.secondText.setText(label);
                        activity.secondText.setVisibility(View.VISIBLE);
                    }
                    if (activity.detail.getStatus() != null) {
                        label = "";
                        for (CartoonDetail.Type type : activity.detail.getStatus()) {
                            if (label.equals("")) {
                                label += type.getTag_name();
                            } else {
                                label += (";" + type.getTag_name());
                            }
                        }
                        activity.thirdText.setText(label);
                        activity.thirdText.setVisibility(View.VISIBLE);
                    }

                    label = "";
                    // 100,000,000 or more shows in 亿 with one decimal, so 250,000,000 gives
                    // "2.5亿". 10,000 or more shows in 万, so 12,345 gives "1.2万". Smaller counts
                    // are shown whole. String.format uses the default locale's decimal separator.
                    if (activity.detail.getHot_num() >= 100000000L)
                        label = String.format("%.1f亿", activity.detail.getHot_num() / 100000000f);
                    else if (activity.detail.getHot_num() >= 10000L)
                        label = String.format("%.1f万", activity.detail.getHot_num() / 10000f);
                    else
                        label += activity.detail.getHot_num();
                    activity.fourthText.setText("人气:" + label);
                    activity.fourthText.setVisibility(View.VISIBLE);
                    // The update time is converted to a string and passed to the adapter's
                    // formatter with a yyyy-MM-dd pattern.
                    String createTime = CommicAdapter.formatTime(String.valueOf(activity.detail.getLast_updatetime()), "yyyy-MM-dd");
                    activity.fifthText.setText(createTime);
                    activity.fifthText.setVisibility(View.VISIBLE);
                    activity.descText.setText(activity.detail.getDescription());
                    activity.imageLoader.displayImage(activity.detail.getCover(), activity.coverImage);
                    // Only the first chapter group's data is added; any further groups are
                    // ignored.
                    if (activity.detail.getChapters().size() > 0)
                        activity.chapters.addAll(((Chapter) activity.detail.getChapters().get(0)).getData());
                    activity.scrollView.setVisibility(View.VISIBLE);
                    activity.adapter.notifyDataSetChanged();
                    // Stopping the loader goes through 1002, so it runs after this message has
                    // been handled.
                    activity.handler.sendEmptyMessage(1002);
                }
                break;
            case 1001:
                // loadingView may be null, so both show and hide are guarded.
                if (activity.loadingView != null)
                    activity.loadingView.startLoading();
                break;
            case 1002:
                if (activity.loadingView != null)
                    activity.loadingView.stopLoading();
                break;
            default:
                break;
        }
    }
}
