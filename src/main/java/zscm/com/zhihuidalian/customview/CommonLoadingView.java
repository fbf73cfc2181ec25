/*
 * Static helpers that toggle a TextView in the given activity by id: show it with the loading or
 * network error text, or hide it with GONE.
 */
package zscm.com.zhihuidalian.customview;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import zscm.com.zhihuidalian.R;

/**
 * 加载提示：layoutId 为界面中的提示文字
 */
public class CommonLoadingView {

	public static void showLoadingView(Activity activity, int layoutId) {
		show(activity, layoutId, R.string.loading);
	}

	public static void hindLoadingView(Activity activity, int layoutId) {
		// Hiding only needs a View, so it works for any id; the show paths need a TextView.
		activity.findViewById(layoutId).setVisibility(View.GONE);
	}

	public static void netError(Activity activity, int layoutId) {
		show(activity, layoutId, R.string.net_error);
	}

	/**
	 * The cast requires layoutId to name a TextView in the activity's current layout.
	 */
	private static void show(Activity activity, int layoutId, int text) {
		TextView view = (TextView) activity.findViewById(layoutId);
		view.setText(text);
		view.setVisibility(View.VISIBLE);
	}
}
