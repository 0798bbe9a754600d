/*
 * Binds a list of AlbumItem objects to rows inflated from picture_listview_item. Each row shows a
 * numbered name, a description, a cover icon and a formatted play count. Each row's more-info
 * button gets an AlbumClickListener, which posts that row's album to the handler passed in here.
 * The handler field is package-private so the listener can reach it.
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

public class AlbumAdapter extends BaseAdapter {
    private Context context;
    Handler handler;
    private ImageLoader imageLoader = ImageLoader.getInstance();;

    private List<AlbumItem> albums;

    public AlbumAdapter(Context context,Handler handler,List<AlbumItem> albums) {
        this.context = context;
        this.albums = albums;
        this.handler = handler;
    }

    public AlbumItem getAlbum(int index) {
        // Returns null only when no list was given; an index outside the list throws from
        // List.get.
        return albums != null ? albums.get(index) : null;
    }

    @Override
    public int getCount() {
        return albums != null ? albums.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getAlbum(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are row positions, so an id follows the position rather than a particular album.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when there is none to recycle; otherwise the old row's children
        // are rebound below.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.picture_listview_item, null);
        }
        ImageView icon = ViewCache.findCachedView(convertView, R.id.albums_image);
        TextView name = ViewCache.findCachedView(convertView, R.id.name);
        TextView describe = ViewCache.findCachedView(convertView, R.id.describe);
        TextView playCount = ViewCache.findCachedView(convertView, R.id.play_count);
        ImageButton moreinfo = ViewCache.findCachedView(convertView, R.id.moreinfo);
        
        AlbumItem item = getAlbum(position);
        // The cover is loaded only when the icon has a URL.
        if (item.getIcon().getUrl() != null) {
            imageLoader.displayImage(item.getIcon().getUrl(), icon);
        }
        // Numbering is one-based: position 0 with the name A shows "1. A".
        name.setText(new StringBuilder(String.valueOf(position+1)).append(". ").append(item.getName()).toString());
        String playNum = "播放 : ";
        // Counts of 10^8 and up are shown in 亿 and counts of 10^4 and up in 万, with one decimal:
        // 123456789 gives 1.2亿, 25000 gives 2.5万, and 9999 is shown as is.
        if (item.getPlaysCounts() >= 100000000 ) {
            playNum = playNum + String.format("%.1f亿", item.getPlaysCounts() / 100000000f);
        } else if (item.getPlaysCounts() >= 10000) {
            playNum = playNum + String.format("%.1f万", item.getPlaysCounts() / 10000f);
        } else {
            playNum = playNum + item.getPlaysCounts();
        }
        playCount.setText(playNum);
        describe.setText(item.getDiscription());
        // A new listener is attached on each bind, so a recycled button always carries the album
        // of its current row.
        moreinfo.setOnClickListener(new AlbumClickListener(this, item));
        return convertView;
    }
}
