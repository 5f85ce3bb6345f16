/*
 * Adds hidden header and footer texts around the first AdapterView child and watches vertical
 * drags. onInterceptTouchEvent takes over a move once it passes mThreshold while the list sits at
 * the matching end. onTouchEvent then waits for the up; if the distance still exceeds the
 * threshold, it shows the text and calls the listener. The caller hides the text again with
 * onHeaderRefreshComplete or onFooterRefreshComplete.
 */
package com.alrorio.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 包住一个ListView或GridView: 在顶部下拉刷新, 在底部上拉加载更多.
 */
public class PullToRefreshView extends LinearLayout {

	/** 未拉动 */
	private static final int PULL_NONE = 0;
	/** 下拉 */
	private static final int PULL_DOWN = 1;
	/** 上拉 */
	private static final int PULL_UP = 2;

	private TextView mHeaderView = null;
	private TextView mFooterView = null;
	private AdapterView<?> mAdapterView = null;
	private OnHeaderRefreshListener mOnHeaderRefreshListener = null;
	private OnFooterRefreshListener mOnFooterRefreshListener = null;
	/** 触发刷新的拉动距离 (50dp) */
	private int mThreshold;
	private float mDownY;
	private int mPullState = PULL_NONE;

	public interface OnHeaderRefreshListener {
		void onHeaderRefresh(PullToRefreshView view);
	}

	public interface OnFooterRefreshListener {
		void onFooterRefresh(PullToRefreshView view);
	}

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(LinearLayout.VERTICAL);
		// 50dp converted to pixels: at density 2.0 the threshold is 100 pixels.
		mThreshold = (int) (50 * context.getResources().getDisplayMetrics().density);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i) instanceof AdapterView) {
				// Only the first AdapterView child is tracked. Without one, isAtTop and isAtBottom
				// return false and no pull is ever recognized.
				mAdapterView = (AdapterView<?>) getChildAt(i);
				// 列表占满剩余高度, 底部文字才能显示出来
				LayoutParams params = (LayoutParams) mAdapterView.getLayoutParams();
				params.height = 0;
				params.weight = 1;
				break;
			}
		}
		mHeaderView = createText("正在刷新...");
		// The header goes in at index 0, above the list, and the footer at the end, below it; both
		// start GONE.
		addView(mHeaderView, 0);
		mFooterView = createText("正在加载...");
		addView(mFooterView);
	}

	private TextView createText(String text) {
		TextView textView = new TextView(getContext());
		textView.setText(text);
		textView.setGravity(Gravity.CENTER);
		textView.setPadding(0, 20, 0, 20);
		textView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		textView.setVisibility(View.GONE);
		return textView;
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener headerRefreshListener) {
		mOnHeaderRefreshListener = headerRefreshListener;
	}

	public void setOnFooterRefreshListener(OnFooterRefreshListener footerRefreshListener) {
		mOnFooterRefreshListener = footerRefreshListener;
	}

	/**
	 * 下拉刷新完成, 隐藏顶部文字.
	 */
	public void onHeaderRefreshComplete() {
		mHeaderView.setVisibility(View.GONE);
	}

	/**
	 * 加载更多完成, 隐藏底部文字.
	 */
	public void onFooterRefreshComplete() {
		mFooterView.setVisibility(View.GONE);
	}

	/**
	 * 列表开始滚动时会请求父控件不拦截, 这里不记下该请求, 以便继续判断下拉/上拉.
	 */
	@Override
	public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
		if (getParent() != null) {
			// The request still goes up the tree, so an enclosing scroll container stops
			// intercepting as the list expects.
			getParent().requestDisallowInterceptTouchEvent(disallowIntercept);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Each new gesture starts from its own down point with no pull state.
			mDownY = ev.getY();
			mPullState = PULL_NONE;
			break;
		case MotionEvent.ACTION_MOVE:
			// 拉动够远且列表在对应的一端时接管这次手势
			return checkPull(ev.getY());
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// 列表没有接收按下事件时从这里开始跟踪
			mDownY = ev.getY();
			mPullState = PULL_NONE;
			break;
		case MotionEvent.ACTION_MOVE:
			// Only the first qualifying move sets the state; later moves keep it even if the
			// finger drifts back toward the start.
			if (mPullState == PULL_NONE) {
				checkPull(ev.getY());
			}
			break;
		case MotionEvent.ACTION_UP:
			// With a 100-pixel threshold, a down at y 300 and an up at 420 give 120 with
			// PULL_DOWN, so the header shows and the listener runs. Pulling further and then
			// lifting at 380 gives 80, and nothing happens.
			float deltaY = ev.getY() - mDownY;
			if (mPullState == PULL_DOWN && deltaY > mThreshold) {
				mHeaderView.setVisibility(View.VISIBLE);
				if (mOnHeaderRefreshListener != null) {
					mOnHeaderRefreshListener.onHeaderRefresh(this);
				}
			} else if (mPullState == PULL_UP && -deltaY > mThreshold) {
				mFooterView.setVisibility(View.VISIBLE);
				if (mOnFooterRefreshListener != null) {
					mOnFooterRefreshListener.onFooterRefresh(this);
				}
			}
			mPullState = PULL_NONE;
			break;
		case MotionEvent.ACTION_CANCEL:
			mPullState = PULL_NONE;
			break;
		}
		// Returning true keeps the rest of the gesture coming here even when no child took the
		// down.
		return true;
	}

	/**
	 * 按拉动距离和列表位置判断是否为下拉或上拉.
	 */
	private boolean checkPull(float y) {
		float deltaY = y - mDownY;
		// A drag longer than the threshold counts downward only while the list shows its top, and
		// upward only while it shows its bottom. A shorter drag leaves the state unchanged.
		if (deltaY > mThreshold && isAtTop()) {
			mPullState = PULL_DOWN;
		} else if (-deltaY > mThreshold && isAtBottom()) {
			mPullState = PULL_UP;
		}
		return mPullState != PULL_NONE;
	}

	/**
	 * 列表是否在顶部: 没有子项, 或第一项完整显示.
	 */
	private boolean isAtTop() {
		if (mAdapterView == null) {
			return false;
		}
		View child = mAdapterView.getChildAt(0);
		if (child == null) {
			return true;
		}
		// Both the position and the edge are checked, so a first item scrolled partly above the
		// top padding is not at the top.
		return mAdapterView.getFirstVisiblePosition() == 0 && child.getTop() >= mAdapterView.getPaddingTop();
	}

	/**
	 * 列表是否在底部: 没有子项, 或最后一项完整显示.
	 */
	private boolean isAtBottom() {
		if (mAdapterView == null) {
			return false;
		}
		View child = mAdapterView.getChildAt(mAdapterView.getChildCount() - 1);
		if (child == null) {
			return true;
		}
		// getHeight includes the bottom padding, so a last item that reaches into that padding
		// still counts as at the bottom.
		return mAdapterView.getLastVisiblePosition() == mAdapterView.getCount() - 1
				&& child.getBottom() <= mAdapterView.getHeight();
	}
}
