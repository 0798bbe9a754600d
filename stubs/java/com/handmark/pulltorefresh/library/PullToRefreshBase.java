// Stand-in for Android-PullToRefresh's PullToRefreshBase: wraps a scrolling view; a pull past its edge refreshes.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public enum Mode { PULL_FROM_START, PULL_FROM_END }

	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	public interface OnLastItemVisibleListener {
		void onLastItemVisible();
	}

	private final T refreshableView;
	private final TextView loadingLabel;
	private Mode mode = Mode.PULL_FROM_START;
	private OnRefreshListener<T> refreshListener;
	private OnLastItemVisibleListener lastItemListener;
	private boolean refreshing, lastItemVisible;
	private float downY;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		refreshableView = createRefreshableView(context, attrs);
		refreshableView.setId(android.R.id.list);
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		loadingLabel = new TextView(context);
		loadingLabel.setGravity(android.view.Gravity.CENTER);
		loadingLabel.setText("…");
		loadingLabel.setVisibility(GONE);
		addView(loadingLabel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		if (refreshableView instanceof AbsListView) {
			((AbsListView) refreshableView).setOnScrollListener(new AbsListView.OnScrollListener() {
				public void onScrollStateChanged(AbsListView view, int state) {
					if (state == SCROLL_STATE_IDLE && lastItemVisible && lastItemListener != null)
						lastItemListener.onLastItemVisible();
				}

				public void onScroll(AbsListView view, int first, int visible, int total) {
					lastItemVisible = total > 0 && first + visible >= total - 1;
				}
			});
		}
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	public final T getRefreshableView() {
		return refreshableView;
	}

	public final void setMode(Mode mode) {
		this.mode = mode;
	}

	public final void setOnRefreshListener(OnRefreshListener<T> listener) {
		refreshListener = listener;
	}

	public final void setOnLastItemVisibleListener(OnLastItemVisibleListener listener) {
		lastItemListener = listener;
	}

	public final ILoadingLayout getLoadingLayoutProxy() {
		return label -> loadingLabel.setText(label);
	}

	public final void onRefreshComplete() {
		refreshing = false;
		loadingLabel.setVisibility(GONE);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
		} else if (ev.getAction() == MotionEvent.ACTION_UP && !refreshing && refreshListener != null) {
			float dy = ev.getY() - downY;
			boolean fromEnd = mode == Mode.PULL_FROM_END;
			if (Math.abs(dy) > getHeight() / 4f && (dy < 0) == fromEnd
					&& !refreshableView.canScrollVertically(fromEnd ? 1 : -1)) {
				refreshing = true;
				loadingLabel.setVisibility(VISIBLE);
				refreshListener.onRefresh(this);
			}
		}
		return super.dispatchTouchEvent(ev);
	}
}
