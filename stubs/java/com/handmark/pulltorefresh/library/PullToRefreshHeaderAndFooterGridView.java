// Stand-in for the PullToRefresh variant around GridViewWithHeaderAndFooter.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.internal.GridViewWithHeaderAndFooter;

public class PullToRefreshHeaderAndFooterGridView extends PullToRefreshBase<GridViewWithHeaderAndFooter> {

	public PullToRefreshHeaderAndFooterGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected GridViewWithHeaderAndFooter createRefreshableView(Context context, AttributeSet attrs) {
		return new GridViewWithHeaderAndFooter(context, attrs);
	}
}
