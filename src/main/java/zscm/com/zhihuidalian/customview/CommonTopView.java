/*
 * Compound title bar. The constructor inflates common_top_view into this layout, and attaching to
 * the root makes the back image and title text direct children. Callers set the title through
 * setAppTitle and attach their own back listener through getGoBack.
 */
package zscm.com.zhihuidalian.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import zscm.com.zhihuidalian.R;

/**
 * 标题栏：返回按钮 + 标题
 */
public class CommonTopView extends LinearLayout {
	private ImageView goBack;
	private TextView title;

	/**
	 * The two-argument constructor is the one used when the view is inflated from XML.
	 */
	public CommonTopView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.common_top_view, this, true);
		goBack = (ImageView) findViewById(R.id.goback);
		title = (TextView) findViewById(R.id.top_title);
	}

	public void setAppTitle(String name) {
		title.setText(name);
	}

	public ImageView getGoBack() {
		return goBack;
	}
}
