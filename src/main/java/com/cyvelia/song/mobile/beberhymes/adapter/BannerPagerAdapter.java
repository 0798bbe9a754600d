/*
 * Pages a fixed list of banner views and pairs each view with the RecommendBiref at the same
 * index, loading that item's cover into the view. Page positions wrap over the view list. Clicks
 * on the image are forwarded to the handler by BannerClickListener.
 */
package com.cyvelia.song.mobile.beberhymes.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.beberhymes.bean.RecommendBiref;
import com.cyvelia.song.mobile.beberhymes.ui.MyImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {
    private Context context;
    Handler handler;
    private ImageLoader imageLoader = ImageLoader.getInstance();;
    private List<View> views;

    private List<RecommendBiref> recommends;

    public BannerPagerAdapter(Context context, Handler handler, List<RecommendBiref> albums, List<View> views) {
        this.context = context;
        this.recommends = albums;
        this.handler = handler;
        this.views = views;
    }

    @Override
    public int getItemPosition(Object object) {
        // Keeps the PagerAdapter default, so pages that already exist are not re-created on
        // notifyDataSetChanged.
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View v = null;
        if (views.size() != 0 && recommends.size() != 0) {
            // Positions wrap: with 3 views, position 4 uses view 1 and recommend 1.
            int location = position % views.size();
            v = views.get(location);
            // A view can have only one parent, so it is detached before being added again at index
            // 0.
            container.removeView(v);

            container.addView(v, 0);
            RecommendBiref item = recommends.get(location);
            MyImageView image = (MyImageView) v.findViewById(R.id.banner_iv);
            imageLoader.displayImage(item.getCover(), image);
            image.setOnClickListener(new BannerClickListener(this, item));
        }
        // Returns null when either list is empty.
        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // With 3 or fewer views, pages are never detached here and are only re-placed by
        // instantiateItem.
        if (views.size() > 3) {
            container.removeView(views.get(position % views.size()));
        }
    }

    @Override
    public boolean isViewFromObject(View v, Object arg1) {
        return (v == arg1);
    }

    @Override
    public int getCount() {
        return recommends == null ? 0 : recommends.size();
    }

}
