/*
 * Wraps the private "userinfo" preferences, the same file TabListActivity reads coordinates from.
 */
package zscm.com.zhihuidalian.provider;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * "userinfo" 偏好设置
 */
public class MySharedPreference {
	private SharedPreferences sp;

	public MySharedPreference(Context context) {
		sp = context.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
	}

	public void putString(String key, String value) {
		// apply() updates the in-memory values at once and writes to disk in the background.
		sp.edit().putString(key, value).apply();
	}
}
