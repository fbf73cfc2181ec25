/*
 * Stand-in for the ShareSDK analytics agent, which no registry here serves.
 * It records nothing beyond the page that is open, so that the screens' onResume/onPause calls run.
 */
package cn.sharesdk.analysis;

import android.content.Context;

public class MobclickAgent {
	private static Context current;

	public static void onResume(Context context) {
		current = context;
	}

	public static void onPause(Context context) {
		if (current == context) {
			current = null;
		}
	}
}
