/*
 * Binds AudioBean items to rows that show a cover, a trimmed title, the nickname with a shortened
 * play count, and a more button. Each row is inflated once and reused through an AudioItemHolder
 * tag. Every bind creates an AudioMoreClickListener that posts the item to the handler given at
 * construction.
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
import com.cyvelia.song.mobile.beberhymes.bean.AudioBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class AudioListAdapter extends BaseAdapter {
	Handler handler;
	private Context context;
	/**
	 * Must be non-null, since getCount and getAudio call it directly with no empty fallback.
	 */
	private List<AudioBean> audios;
	private ImageLoader imageLoader = ImageLoader.getInstance();

	public AudioListAdapter(Context context, Handler handler,
			List<AudioBean> audios) {
		super();
		this.context = context;
		this.audios = audios;
		this.handler = handler;
	}

	public AudioBean getAudio(int index) {
		return audios.get(index);
	}

	@Override
	public int getCount() {
		return audios.size();
	}

	@Override
	public Object getItem(int index) {
		return getAudio(index);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AudioItemHolder holder;
		if (convertView == null) {
			holder = new AudioItemHolder(this);
			convertView = View.inflate(context, R.layout.audio_listview_item,
					null);
			/* 音乐封面 */
			holder.cover = (ImageView) convertView
					.findViewById(R.id.albums_image);
			/* 音乐标题 */
			holder.titleText = (TextView) convertView.findViewById(R.id.name);
			holder.playCountText = (TextView) convertView
					.findViewById(R.id.describe);
			holder.moreButton = (ImageButton) convertView
					.findViewById(R.id.moreinfo);

			convertView.setTag(holder);
		} else {
			holder = (AudioItemHolder) convertView.getTag();
		}
		AudioBean item = getAudio(position);
		/* 显示封面 */
		if (item.getAlbumCoverUrl290() != null) {
			imageLoader.displayImage(item.getAlbumCoverUrl290(), holder.cover);
		}
		/* 显示标题 */
		holder.titleText.setText(item.getTitle().trim());
		/* 播放量 */
		String playCount;
		// Counts are shortened to one decimal. 123456789 becomes 1.2亿 (divided by 1e8), 12345
		// becomes 1.2万 (divided by 10000), and anything below 10000, such as 9999, is shown as is.
		if (item.getPlaysCounts() >= 100000000) {
			playCount = String.format("%.1f亿", item.getPlaysCounts() / 1e8f);
		} else if (item.getPlaysCounts() >= 10000) {
			playCount = String
					.format("%.1f万", item.getPlaysCounts() / 10000f);
		} else {
			playCount = "" + item.getPlaysCounts();
		}
		holder.playCountText
				.setText(item.getNickname() + "  播放 : " + playCount);

		/* 更多 */
		holder.moreButton.setOnClickListener(new AudioMoreClickListener(this, item));

		return convertView;
	}

}
