// Stand-in for ListViewAnimations' ScaleInAnimationAdapter: hands the wrapped adapter's rows on unchanged (no animation).
package com.haarman.listviewanimations.swinginadapters.prepared;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

public class ScaleInAnimationAdapter extends BaseAdapter {

	private final BaseAdapter decorated;

	public ScaleInAnimationAdapter(BaseAdapter baseAdapter, float scaleFrom, long animationDelayMillis, long animationDurationMillis) {
		decorated = baseAdapter;
	}

	public void setAbsListView(AbsListView listView) {
	}

	public int getCount() {
		return decorated.getCount();
	}

	public Object getItem(int position) {
		return decorated.getItem(position);
	}

	public long getItemId(int position) {
		return decorated.getItemId(position);
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		return decorated.getView(position, convertView, parent);
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		decorated.registerDataSetObserver(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		decorated.unregisterDataSetObserver(observer);
	}
}
