/*
 * Lays its children side by side, each one full width, and pages between them with horizontal
 * drags and flings. onInterceptTouchEvent claims a gesture once a move is mostly horizontal and
 * beyond the touch slop. onTouchEvent then drags the scroll offset and, on release, picks the next
 * page from fling velocity or from the nearest page. snapToScreen starts the Scroller animation
 * and tells the PageListener when the page changes, and computeScroll applies each animation step.
 * curScreen is the page shown and is clamped again in onLayout.
 */
package com.vellanex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 横向分页容器：第 i 个子 View 是第 i 页，左右滑动翻页
 */
public class ScrollLayout extends ViewGroup {

	/**
	 * Horizontal speed, in pixels per second, needed to turn a release into a one-page fling.
	 */
	private static final int SNAP_VELOCITY = 600;

	private Scroller scroller;
	private VelocityTracker velocityTracker;
	private int touchSlop;
	/**
	 * Index of the current page, kept between 0 and the last child.
	 */
	private int curScreen;
	private float lastX;
	private float downX;
	private float downY;
	private boolean dragging;
	private PageListener pageListener;

	public ScrollLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setPageListener(PageListener pageListener) {
		this.pageListener = pageListener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Every child is forced to exactly this view's own measured size.
		int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
		int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(width, height);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		int left = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() != View.GONE) {
				// Gone children take no slot; visible ones sit one width apart, so width 720 puts
				// the third at 1440.
				child.layout(left, 0, left + width, b - t);
				left += width;
			}
		}
		// Skipped while an animation runs, so a relayout does not jump mid-scroll.
		if (scroller.isFinished()) {
			// pages may have been replaced by fewer
			curScreen = Math.max(0, Math.min(curScreen, getChildCount() - 1));
			scrollTo(curScreen * width, 0);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		float x = ev.getX();
		float y = ev.getY();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = x;
			downY = y;
			lastX = x;
			// A touch during a running snap is taken at once, so the finger can stop the
			// animation.
			dragging = !scroller.isFinished();
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = Math.abs(x - downX);
			// Only a move wider than the slop and wider than the vertical movement starts a drag,
			// which leaves vertical scrolling to the children.
			if (dx > touchSlop && dx > Math.abs(y - downY)) {
				dragging = true;
				lastX = x;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			break;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
		float x = event.getX();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (!scroller.isFinished()) {
				scroller.abortAnimation();
			}
			lastX = x;
			break;
		case MotionEvent.ACTION_MOVE:
			// A finger moving right gives a negative dx, scrolling toward earlier pages.
			int dx = (int) (lastX - x);
			lastX = x;
			int max = Math.max(0, (getChildCount() - 1) * getWidth());
			// Clamped to the first and last page: three pages of width 720 allow 0 to 1440.
			int target = Math.max(0, Math.min(max, getScrollX() + dx));
			scrollTo(target, 0);
			break;
		case MotionEvent.ACTION_UP:
			velocityTracker.computeCurrentVelocity(1000);
			float velocityX = velocityTracker.getXVelocity();
			// Positive velocity is a rightward fling, which goes back one page.
			if (velocityX > SNAP_VELOCITY && curScreen > 0) {
				snapToScreen(curScreen - 1);
			} else if (velocityX < -SNAP_VELOCITY && curScreen < getChildCount() - 1) {
				snapToScreen(curScreen + 1);
			} else {
				// Below the fling speed, the page is chosen by position.
				snapToDestination();
			}
			recycleTracker();
			dragging = false;
			break;
		case MotionEvent.ACTION_CANCEL:
			snapToDestination();
			recycleTracker();
			dragging = false;
			break;
		}
		return true;
	}

	private void recycleTracker() {
		if (velocityTracker != null) {
			velocityTracker.recycle();
			velocityTracker = null;
		}
	}

	private void snapToDestination() {
		int width = getWidth();
		if (width > 0) {
			// Rounds to the nearest page: with width 720 and scrollX 1000, (1000 + 360) / 720
			// gives page 1.
			snapToScreen((getScrollX() + width / 2) / width);
		}
	}

	private void snapToScreen(int which) {
		which = Math.max(0, Math.min(which, getChildCount() - 1));
		int dx = which * getWidth() - getScrollX();
		// The duration is 2 ms per pixel, so 720 px takes 1440 ms.
		scroller.startScroll(getScrollX(), 0, dx, 0, Math.abs(dx) * 2);
		boolean changed = which != curScreen;
		curScreen = which;
		invalidate();
		// The listener hears only changes, and it is called when the animation starts, not when it
		// ends.
		if (changed && pageListener != null) {
			pageListener.page(which);
		}
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
	}

	public interface PageListener {
		void page(int page);
	}
}
