/*
 * Shows a Toast from the Context it holds, mapping a seconds count onto the two system lengths: 3
 * gives the short one, 4 the long one.
 */
package zscm.com.zhihuidalian.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 自定义Toast：duration 以秒计，超过3秒按长提示显示
 */
public class MyToast {
	private Context context;

	public MyToast(Context context) {
		this.context = context;
	}

	public void show(String text, int duration) {
		Toast.makeText(context, text, duration > 3 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}
}
