package com.valrevan.ebao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * ListView with pull-to-refresh and load-more (PullToLoad): one header row, so item positions
 * start at 1, and one footer row.
 */
public class AutoListView extends ListView implements AbsListView.OnScrollListener {

	private final PullToLoad pull;

	public AutoListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		pull = new PullToLoad(this);
		setOnScrollListener(this);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		pull.onTouchEvent(ev);
		return super.onTouchEvent(ev);
	}

	public void onRefreshComplete() {
		pull.onRefreshComplete();
	}

	public void onLoadComplete() {
		pull.onLoadComplete();
	}

	/**
	 * A full page (PAGE_SIZE) means more may come; fewer means all is loaded, 0 that there is no
	 * data. A size above PAGE_SIZE (a whole list) leaves the state as it was.
	 */
	public void setResultSize(int resultSize) {
		pull.setResultSize(resultSize);
	}

	public void setLoadEnable(boolean loadEnable) {
		pull.setLoadEnable(loadEnable);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		pull.onScrollStateChanged(view, scrollState);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
		pull.onRefreshListener = onRefreshListener;
	}

	public void setOnLoadListener(OnLoadListener onLoadListener) {
		pull.onLoadListener = onLoadListener;
	}

	public interface OnRefreshListener {
		void onRefresh();
	}

	public interface OnLoadListener {
		void onLoad();
	}
}
