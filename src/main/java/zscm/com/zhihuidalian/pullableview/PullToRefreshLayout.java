/*
 * Watches touches without consuming them. On ACTION_DOWN it records y and whether the list sits at
 * its top or end. On ACTION_UP, if idle with a listener, a drag beyond pullDistance enters
 * REFRESHING and calls onRefresh, or enters LOADING and calls onLoadMore. Later gestures are
 * ignored until refreshFinish or loadmoreFinish returns state to INIT.
 */
package zscm.com.zhihuidalian.pullableview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;

/**
 * 下拉刷新、上拉加载的容器，内容为一个列表。
 * 在列表顶部下拉调用 onRefresh，在列表底部上拉调用 onLoadMore；
 * 之后需调用 refreshFinish / loadmoreFinish 结束该状态。
 */
public class PullToRefreshLayout extends FrameLayout {
	private static final int INIT = 0, REFRESHING = 1, LOADING = 2;
	private int state = INIT;
	private OnRefreshListener mListener;
	/** 触发刷新或加载的最小拖动距离 */
	private final float pullDistance;
	private float downY;
	private boolean topAtDown, endAtDown;

	public PullToRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 60 dp in pixels; on a density 3 screen this is 180 px.
		pullDistance = 60 * context.getResources().getDisplayMetrics().density;
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		mListener = listener;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			// Top and end are judged at touch-down, so a drag that starts mid-list and scrolls to
			// the top does not trigger a refresh.
			topAtDown = isAtTop();
			endAtDown = isAtEnd();
			break;
		case MotionEvent.ACTION_UP:
			float dy = ev.getY() - downY;
			if (state == INIT && mListener != null) {
				// A downward drag gives a positive dy: downY 100 and up at 300 gives 200, which
				// exceeds 180 at density 3, so a list that started at its top refreshes.
				if (dy > pullDistance && topAtDown) {
					state = REFRESHING;
					mListener.onRefresh(this);
				} else if (dy < -pullDistance && endAtDown) {
					state = LOADING;
					mListener.onLoadMore(this);
				}
			}
			break;
		}
		// Every event still goes to the children, so the list scrolls normally during the gesture.
		return super.dispatchTouchEvent(ev);
	}

	private boolean isAtTop() {
		// The first child must be an AbsListView, or this cast throws.
		AbsListView list = (AbsListView) getChildAt(0);
		// An empty list counts as both top and end, so either gesture can fire on it.
		if (list.getCount() == 0 || list.getChildCount() == 0) {
			return true;
		}
		// At the top means position 0 is visible and its top edge is not above the list's top
		// padding.
		return list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop();
	}

	private boolean isAtEnd() {
		AbsListView list = (AbsListView) getChildAt(0);
		if (list.getCount() == 0 || list.getChildCount() == 0) {
			return true;
		}
		View last = list.getChildAt(list.getChildCount() - 1);
		// At the end means the last item is visible and its bottom edge fits above the bottom
		// padding.
		return list.getLastVisiblePosition() == list.getCount() - 1
				&& last.getBottom() <= list.getHeight() - list.getPaddingBottom();
	}

	/** 刷新结束，result 为结果码（0 成功） */
	public void refreshFinish(int result) {
		state = INIT;
	}

	/** 加载结束，result 为结果码（0 成功） */
	public void loadmoreFinish(int result) {
		state = INIT;
	}

	public interface OnRefreshListener {
		void onRefresh(PullToRefreshLayout pullToRefreshLayout);

		void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
	}
}
