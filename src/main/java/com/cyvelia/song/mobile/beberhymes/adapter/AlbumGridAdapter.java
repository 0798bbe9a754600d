/*
 * Binds a list of AlbumItem objects to two-column grid cells that show a cover image, a numbered
 * name and a play-count line. getView reuses recycled cells through an AlbumGridViewHolder stored
 * as the view tag. It hands each cover image an AlbumGridClickListener that reports the tapped
 * album to the supplied Handler. Cell margins depend on whether the position is even or odd.
 */
package com.cyvelia.song.mobile.beberhymes.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.beberhymes.bean.AlbumItem;
import com.cyvelia.song.mobile.beberhymes.ui.MyImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class AlbumGridAdapter extends BaseAdapter {
	private ImageLoader imageLoader = ImageLoader.getInstance();
    private List<AlbumItem> albums;
    /**
     * Package-private so that AlbumGridClickListener can read it to post its message.
     */
    Handler handler;
    private Context context;

    public AlbumGridAdapter(Context context, Handler handler, List<AlbumItem> albums) {
        this.context = context;
        this.albums = albums;
        this.handler = handler;
    }
    
    /**
     * Returns null when the list is null; an out-of-range position throws from List.get.
     */
    public AlbumItem getAlbum(int position) {
        return albums!=null?albums.get(position):null;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows no cells instead of failing.
        return albums != null ? albums.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getAlbum(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View contentView, ViewGroup parent) {
        AlbumGridViewHolder holder;
        // A new cell is inflated and its subviews looked up once; a recycled cell gets them back
        // from its tag, which skips findViewById on every bind.
        if (contentView == null) {
            holder = new AlbumGridViewHolder(this);
            contentView = View.inflate(context, R.layout.grid_item_layout, null);
            holder.image = (MyImageView) contentView.findViewById(R.id.recentlyplay_img);
            holder.nameText = (TextView) contentView.findViewById(R.id.name);
            holder.playCountText = (TextView) contentView.findViewById(R.id.playcount);
            holder.root = (RelativeLayout) contentView.findViewById(R.id.fake_root);
            contentView.setTag(holder);
        } else {
            holder = (AlbumGridViewHolder) contentView.getTag();
        }
        final AlbumItem item = getAlbum(position);
        // getIcon() is dereferenced without a check, so every item needs an icon object.
        imageLoader.displayImage(item.getIcon().getUrl(), holder.image);
        // Numbering is one-based: position 0 shows "1. name".
        holder.nameText.setText((position+1)+". "+item.getName());
        String playcount = "";
		// Counts are scaled to one decimal with a unit suffix: 123456789 gives "1.2亿", 25000 gives
		// "2.5万", and 9999 stays "9999".
		if (item.getPlaysCounts() >= 100000000) {
			playcount = String.format("%.1f亿", (float) item
					.getPlaysCounts() / 100000000);
		} else if (item.getPlaysCounts() >= 10000) {
			playcount = String.format("%.1f万", (float) item
					.getPlaysCounts() / 10000);
		} else {
			playcount += item.getPlaysCounts();
		}
        holder.playCountText.setText("更新至"+ item.getTotalNum()+"集" + "  播放 : "+playcount);
        // A fresh listener is set on each bind, so a recycled cell always reports the item it
        // shows now.
        holder.image.setOnClickListener(new AlbumGridClickListener(this,item));
        
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.root.getLayoutParams();
		// Only the parity of the position matters here, because both inner branches of each pair
		// set the same margins. Even positions (left column) get a wider left margin of 20, and
		// odd positions get a wider right margin of 20.
		if(position%2==0){
			if (position==0) {
				lp.setMargins(20, 10, 10, 10);
			}else{
				lp.setMargins(20, 10, 10, 10);
			}
		}else{
			if(position==1){
				lp.setMargins(10,  10, 20, 10);
			}else{
				lp.setMargins(10, 10, 20, 10);
			}
		}
        // The params object is changed in place and then set again so the layout picks up the new
        // margins.
        holder.root.setLayoutParams(lp);
        return contentView;
    }

}
