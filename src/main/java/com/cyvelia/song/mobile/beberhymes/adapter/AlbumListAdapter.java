/*
 * Binds AlbumItem objects to list rows that show an image, a numbered name and a description.
 * getView looks up each row's subviews through ViewCache. It gives each "more info" button an
 * AlbumListClickListener that reports the album to the supplied Handler with the same message code
 * the grid uses.
 */
package com.cyvelia.song.mobile.beberhymes.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.beberhymes.bean.AlbumItem;
import com.cyvelia.song.mobile.beberhymes.util.ViewCache;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class AlbumListAdapter extends BaseAdapter {
	private ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * Package-private so that AlbumListClickListener can post through it.
     */
    Handler handler;
    private List<AlbumItem> albums;
    private Context context;

    public AlbumListAdapter(Context context, Handler handler, List<AlbumItem> albums) {
        this.context = context;
        this.albums = albums;
        this.handler = handler;
    }

	@Override
	public int getCount() {
		return albums != null ? albums.size() : 0;
	}

    public AlbumItem getAlbum(int position) {
        return albums!=null?albums.get(position):null;
    }

	@Override
	public Object getItem(int i) {
		return getAlbum(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup group) {
		// Only a null view is inflated; a recycled row is rebound in place.
		if (view == null) {
			view = View.inflate(context, R.layout.video_listview_item, null);
		}
		ImageView albumsImage = (ImageView) ViewCache.findCachedView(view,
				R.id.albums_image);
		TextView name = (TextView) ViewCache.findCachedView(view, R.id.name);
		TextView desc = (TextView) ViewCache.findCachedView(view,
				R.id.describe);
		ImageButton moreInfo = (ImageButton) ViewCache.findCachedView(view,
				R.id.moreinfo);
		final AlbumItem item = getAlbum(i);
        // With a null URL no load is started, so a recycled row's ImageView keeps its earlier
        // content.
        if(item.getIcon().getUrl() != null){
		    imageLoader.displayImage(item.getIcon().getUrl(), albumsImage);
        }
        // One-based numbering, the same as in the grid adapter.
        name.setText((i+1)+". "+item.getName());
		desc.setText(item.getDiscription());
        // Rebinding on each call makes the button report the row's current item.
        moreInfo.setOnClickListener(new AlbumListClickListener(this,item));
		return view;
	}

}
