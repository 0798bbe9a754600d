/*
 * Supplies PhotoView pages for PictureBrowseActivity's videos and loads each item's icon URL
 * through the activity's imageLoader. A null list counts as empty for getCount and getItem, and
 * item ids are simply positions. Rows reuse convertView, with a PictureStoryHolder kept in its
 * tag, so only newly inflated views look up their PhotoView.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.beberhymes.bean.VideoBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

class PictureStoryAdapter extends BaseAdapter {
    
    final PictureBrowseActivity activity;
    
    private List<VideoBean> videos;
    
    private Context context;
    
    /**
     * These options apply to every page: a loading animation while the image is fetched, a default
     * picture for empty or failed URLs, memory and disk caching, EXIF orientation honoured, exact
     * scaling, and RGB_565 bitmaps at two bytes per pixel instead of four.
     */
    private DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.anim.loading)
            .showImageForEmptyUri(R.drawable.default_story_192_108)
            .showImageOnFail(R.drawable.default_story_192_108)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .imageScaleType(ImageScaleType.EXACTLY)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();
    
    /**
     * The list is kept by reference, so changes made to it elsewhere appear after
     * notifyDataSetChanged.
     */
    public PictureStoryAdapter(PictureBrowseActivity activity, Context context, List videos) {
        this.activity = activity;
        this.videos = videos;
        this.context = context;
    }
    
    @Override
    public int getCount() {
        return videos != null ? videos.size() : 0;
    }
    
    @Override
    public Object getItem(int position) {
        return videos != null ? videos.get(position) : null;
    }
    
    @Override
    public long getItemId(int position) {
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PictureStoryHolder holder;
        if (convertView != null){
            holder = (PictureStoryHolder) convertView.getTag();
        }else{
            holder = new PictureStoryHolder(this);
            // The tag set below is what later recycled calls read back to find the PhotoView.
            convertView = LayoutInflater.from(context).inflate(R.layout.picture_story_item_layout, null);
            holder.image = (PhotoView) convertView.findViewById(R.id.img);
            convertView.setTag(holder);
        }
        holder = (PictureStoryHolder) convertView.getTag();

        // videos is read here without a null check; this relies on getCount returning 0 for a null
        // list, so getView is not called in that case.
        activity.imageLoader.displayImage(videos.get(position).getIconUrl(), holder.image, imageOptions);
        
        return convertView;
    }
}
