/*
 * Fills a grid with cartoon briefs. Each cell shows a cover and a name, hides the author line, and
 * sends taps on the cover to the adapter's handler through CartoonClickListener. Cells are reused
 * through a CartoonGridHolder tag. On every bind the root margins are reset by column index
 * (position % 3), so the outer columns get a wider edge.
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
import com.cyvelia.song.mobile.beberhymes.bean.CommicBrief;
import com.cyvelia.song.mobile.beberhymes.ui.MyImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class CartoonGridAdapter extends BaseAdapter {
	private Context context;
	private List<CommicBrief> briefs;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	Handler handler;

	public CartoonGridAdapter(Context context, Handler handler,
			List<CommicBrief> briefs) {
		super();
		this.context = context;
		this.briefs = briefs;
		this.handler = handler;
	}

	public CommicBrief getBrief(int index) {
		return (briefs != null) ? briefs.get(index) : null;
	}

	@Override
	public int getCount() {
		return (briefs != null) ? briefs.size() : 0;
	}

	@Override
	public Object getItem(int index) {
		return getBrief(index);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CartoonGridHolder holder;
		if (convertView == null) {
			holder = new CartoonGridHolder(this);
			convertView = View.inflate(context,
					R.layout.cartoon_classify_grid_item_layout, null);
			/* 封面 */
			holder.cover = (MyImageView) convertView
					.findViewById(R.id.recentlyplay_img);
			/* 标题 */
			holder.nameText = (TextView) convertView.findViewById(R.id.name);
			/* 作者 */
			holder.authorText = (TextView) convertView
					.findViewById(R.id.playcount);
			holder.rootLayout = (RelativeLayout) convertView
					.findViewById(R.id.fake_root);
			convertView.setTag(holder);
		} else {
			holder = (CartoonGridHolder) convertView.getTag();
		}
		CommicBrief brief = getBrief(position);
		/* 显示封面 */
		imageLoader.displayImage(brief.getCover(), holder.cover);
		/* 显示标题 */
		holder.nameText.setText(brief.getName());
		holder.authorText.setText(brief.getAuthors());
		// The author text is filled and then hidden, so the cell never shows it.
		holder.authorText.setVisibility(View.GONE);
		/* 点击切换 */
		holder.cover.setOnClickListener(new CartoonClickListener(this, brief));
		// The cast requires the root layout's parent in the item layout to be a LinearLayout; any
		// other parent throws ClassCastException.
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.rootLayout.getLayoutParams();
		
		// Margins depend only on the column. Position 4 gives 4 % 3 = 1, the middle column, with
		// 10 on every side; column 0 gets 20 on the left and column 2 gets 20 on the right.
		// setMargins takes pixels, so the spacing changes with screen density.
		if (position % 3 == 0) {
			if (position == 0) {
				lp.setMargins(20, 10, 10, 10);
			} else {
				lp.setMargins(20, 10, 10, 10);
			}
		} else if (position % 3 == 1) {
			if (position == 1) {
				lp.setMargins(10, 10, 10, 10);
			} else {
				lp.setMargins(10, 10, 10, 10);
			}
		} else {
			if (position == 2) {
				lp.setMargins(10, 10, 20, 10);
			} else {
				lp.setMargins(10, 10, 20, 10);
			}
		}
		holder.rootLayout.setLayoutParams(lp);
		return convertView;
	}
}
