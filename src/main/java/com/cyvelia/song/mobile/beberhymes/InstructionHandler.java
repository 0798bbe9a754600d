package com.cyvelia.song.mobile.beberhymes;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.cyvelia.song.mobile.beberhymes.bean.CartoonDetail;
import com.cyvelia.song.mobile.beberhymes.bean.Chapter;
import com.cyvelia.song.mobile.beberhymes.util.AppUtils;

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
                // Page 1 replaces the chapter list; later pages append to it.
                if (activity.pageNo == 1)
                    activity.chapterList.clear();
                activity.cartoonDetail = (CartoonDetail) msg.obj;
                // A null detail leaves the loader visible, since 1002 is only sent below.
                if (activity.cartoonDetail != null) {
                    if (activity.cartoonDetail.getAuthors() != null) {
                        label = "";
                        // Tag names are joined with ";", e.g. "a;b"; a null list leaves the view
                        // untouched.
                        for (CartoonDetail.Type type : activity.cartoonDetail.getAuthors()) {
                            if (label.equals("")) {
                                label += type.getTag_name();
                            } else {
                                label += (";" + type.getTag_name());
                            }
                        }
                        activity.authorsView.setText(label);
                        activity.authorsView.setVisibility(View.VISIBLE);
                    }
                    if (activity.cartoonDetail.getTypes() != null) {
                        label = "";
                        for (CartoonDetail.Type type : activity.cartoonDetail.getTypes()) {
                            if (label.equals("")) {
                                label += type.getTag_name();
                            } else {
                                label += (";" + type.getTag_name());
                            }
                        }
                        activity.typesView.setText(label);
                        activity.typesView.setVisibility(View.VISIBLE);
                    }
                    if (activity.cartoonDetail.getStatus() != null) {
                        label = "";
                        for (CartoonDetail.Type type : activity.cartoonDetail.getStatus()) {
                            if (label.equals("")) {
                                label += type.getTag_name();
                            } else {
                                label += (";" + type.getTag_name());
                            }
                        }
                        activity.statusView.setText(label);
                        activity.statusView.setVisibility(View.VISIBLE);
                    }

                    label = "";
                    // One decimal with a unit: 123456 shows "12.3万", 250000000 shows "2.5亿", 9999
                    // stays "9999". String.format uses the default locale's decimal separator.
                    if (activity.cartoonDetail.getHot_num() >= 100000000L)
                        label = String.format("%.1f亿", activity.cartoonDetail.getHot_num() / 100000000f);
                    else if (activity.cartoonDetail.getHot_num() >= 10000L)
                        label = String.format("%.1f万", activity.cartoonDetail.getHot_num() / 10000f);
                    else
                        label += activity.cartoonDetail.getHot_num();
                    activity.hotView.setText("人气:" + label);
                    activity.hotView.setVisibility(View.VISIBLE);
                    // last_updatetime is turned into a string and shown as a yyyy-MM-dd date.
                    String createTime = AppUtils.formatTimestamp(String.valueOf(activity.cartoonDetail.getLast_updatetime()), "yyyy-MM-dd");
                    activity.updatedView.setText(createTime);
                    activity.updatedView.setVisibility(View.VISIBLE);
                    activity.descriptionView.setText(activity.cartoonDetail.getDescription());
                    activity.imageLoader.displayImage(activity.cartoonDetail.getCover(), activity.coverView);
                    // getChapters() must be non-null; only the first chapter group's entries are
                    // listed.
                    if (activity.cartoonDetail.getChapters().size() > 0)
                        activity.chapterList.addAll(((Chapter) activity.cartoonDetail.getChapters().get(0)).getData());
                    activity.chapterContainer.setVisibility(0);
                    activity.chapterAdapter.notifyDataSetChanged();
                    // Hides the loader through case 1002 once everything is filled in.
                    activity.handler.sendEmptyMessage(1002);
                }
                break;
            case 1001:
                // loader may be null, so both show and hide are guarded.
                if (activity.loader != null)
                    activity.loader.show();
                break;
            case 1002:
                if (activity.loader != null)
                    activity.loader.hide();
                break;
            default:
                break;
        }
    }
}
