/*
 * Watches each gesture as it passes through dispatchTouchEvent and reports a tap, meaning a down
 * and an up with no movement beyond the system touch slop. Every event is still passed on, so
 * swiping works as usual.
 */
package com.alrorio.util;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 广告轮播用的ViewPager, 单击时回调OnSingleTouchListener.
 */
public class MyViewPagers extends ViewPager {

	private OnSingleTouchListener onSingleTouchListener = null;
	private int touchSlop;
	private float downX;
	private float downY;
	/** 按下后是否移动超过了touchSlop */
	private boolean moved = true;

	public interface OnSingleTouchListener {
		void onSingleTouch();
	}

	public MyViewPagers(Context context) {
		super(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public MyViewPagers(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setOnSingleTouchListener(OnSingleTouchListener l) {
		onSingleTouchListener = l;
	}

	/**
	 * 在分发前观察事件: 页面里的ImageView不可点击, 事件总会经过这里.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			moved = false;
			break;
		case MotionEvent.ACTION_MOVE:
			checkMoved(ev);
			break;
		case MotionEvent.ACTION_UP:
			checkMoved(ev);
			// 没有拖动, 算作单击
			if (!moved && onSingleTouchListener != null) {
				onSingleTouchListener.onSingleTouch();
			}
			// Reset after each up, and on cancel, so only a gesture that began with a down here
			// can count as a tap. Because the field also starts true, an up arriving without its
			// down never fires.
			moved = true;
			break;
		case MotionEvent.ACTION_CANCEL:
			moved = true;
			break;
		}
		return super.dispatchTouchEvent(ev);
	}

	private void checkMoved(MotionEvent ev) {
		// Either axis alone can exceed the slop. With a slop of 16 pixels, a drift of 10 across
		// and 20 down counts as a move.
		if (Math.abs(ev.getX() - downX) > touchSlop || Math.abs(ev.getY() - downY) > touchSlop) {
			moved = true;
		}
	}
}
