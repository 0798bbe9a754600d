/*
 * Adapter that shows one comic page image per row. Each new row inflates cartoon_item_layout once
 * and keeps its PhotoView in a ViewHolder tag. Every bind asks the activity's image loader to
 * display the URL at that position with shared options. Each bind also gets a new
 * PageImageLoadingListener, which drives the activity's loading view and indicator. The list
 * passed in is stored, not copied, so later edits to it appear after notifyDataSetChanged.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cyvelia.song.mobile.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

@SuppressWarnings("unchecked")
class CartoonPageAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<String> items;
    final CartoonBrowseActivity activity;

    /**
     * Empty or failed URLs both show the same placeholder. Images are cached in memory and on
     * disk, decoded as RGB_565 (2 bytes per pixel rather than 4) and scaled exactly to the view.
     */
    private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.default_story_192_108)
            .showImageOnFail(R.drawable.default_story_192_108).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).build();
    private String cachePath;

    public CartoonPageAdapter(CartoonBrowseActivity activity, Context context, List items) {
        this.activity = activity;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
        cachePath = context.getFilesDir().getPath();
    }

    @Override
    public int getCount() {
        // A null list yields 0 rows, and getItem then returns null.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items != null ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder(this);
            // Inflating with a null parent means the layout root's own layout params are not
            // applied.
            convertView = inflater.inflate(R.layout.cartoon_item_layout, null);
            holder.photoView = ((PhotoView) convertView.findViewById(R.id.img));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A recycled row starts a new load for its new URL, so the PhotoView always ends up
        // showing the current position.
        activity.imageLoader.displayImage((String) items.get(position), holder.photoView, displayOptions, new PageImageLoadingListener(this));
        return convertView;
    }
}
