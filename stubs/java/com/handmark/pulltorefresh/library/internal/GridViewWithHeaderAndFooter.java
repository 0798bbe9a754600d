// Stand-in for GridViewWithHeaderAndFooter (bundled with a PullToRefresh fork): a GridView whose header views span all columns.
package com.handmark.pulltorefresh.library.internal;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;

public class GridViewWithHeaderAndFooter extends GridView {

	private final ArrayList<FrameLayout> headers = new ArrayList<FrameLayout>();
	private HeaderAdapter wrapper;
	private int requestedColumns;

	public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void addHeaderView(View v) {
		FrameLayout row = new FrameLayout(getContext()) {
			@Override
			protected void onMeasure(int widthSpec, int heightSpec) {
				int w = GridViewWithHeaderAndFooter.this.getMeasuredWidth() - GridViewWithHeaderAndFooter.this.getPaddingLeft()
						- GridViewWithHeaderAndFooter.this.getPaddingRight();
				super.onMeasure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), heightSpec);
			}
		};
		row.addView(v);
		headers.add(row);
		if (wrapper != null)
			wrapper.notifyDataSetChanged();
	}

	public boolean removeHeaderView(View v) {
		for (FrameLayout row : headers) {
			if (row.getChildAt(0) == v) {
				row.removeView(v);
				headers.remove(row);
				if (wrapper != null)
					wrapper.notifyDataSetChanged();
				return true;
			}
		}
		return false;
	}

	@Override
	public void setNumColumns(int numColumns) {
		super.setNumColumns(numColumns);
		requestedColumns = numColumns;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		wrapper = adapter == null ? null : new HeaderAdapter(adapter);
		super.setAdapter(wrapper);
	}

	private class HeaderAdapter extends BaseAdapter {
		final ListAdapter inner;

		HeaderAdapter(ListAdapter inner) {
			this.inner = inner;
			inner.registerDataSetObserver(new DataSetObserver() {
				@Override
				public void onChanged() {
					notifyDataSetChanged();
				}

				@Override
				public void onInvalidated() {
					notifyDataSetInvalidated();
				}
			});
		}

		int columns() {
			return requestedColumns > 0 ? requestedColumns : Math.max(1, getNumColumns());
		}

		int headerCells() {
			return headers.size() * columns();
		}

		public int getCount() {
			return headerCells() + inner.getCount();
		}

		public Object getItem(int position) {
			return position < headerCells() ? null : inner.getItem(position - headerCells());
		}

		public long getItemId(int position) {
			return position < headerCells() ? -1 : inner.getItemId(position - headerCells());
		}

		@Override
		public boolean hasStableIds() {
			return inner.hasStableIds();
		}

		@Override
		public int getViewTypeCount() {
			return inner.getViewTypeCount();
		}

		@Override
		public int getItemViewType(int position) {
			return position < headerCells() ? IGNORE_ITEM_VIEW_TYPE : inner.getItemViewType(position - headerCells());
		}

		@Override
		public boolean areAllItemsEnabled() {
			return false;
		}

		@Override
		public boolean isEnabled(int position) {
			return position >= headerCells() && inner.isEnabled(position - headerCells());
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			if (position >= headerCells())
				return inner.getView(position - headerCells(), convertView, parent);
			final FrameLayout row = headers.get(position / columns());
			if (position % columns() == 0) {
				if (row.getParent() != null && row.getParent() != parent)
					((ViewGroup) row.getParent()).removeView(row);
				return row;
			}
			View filler = new View(getContext()) {
				@Override
				protected void onMeasure(int widthSpec, int heightSpec) {
					setMeasuredDimension(MeasureSpec.getSize(widthSpec), row.getMeasuredHeight());
				}
			};
			filler.setVisibility(INVISIBLE);
			return filler;
		}
	}
}
