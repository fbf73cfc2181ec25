/*
 * Overloaded onCreate that takes a title: it runs the framework onCreate, then initView writes the
 * title on the top bar, then initData, which is empty here and meant for subclasses to fill.
 */
package zscm.com.zhihuidalian.activity.refresh;

import android.app.Activity;
import android.os.Bundle;

import zscm.com.zhihuidalian.R;
import zscm.com.zhihuidalian.customview.CommonTopView;

public class BaseActivity extends Activity {

		
		protected void onCreate(Bundle savedInstanceState,String name) {
			super.onCreate(savedInstanceState);
			initView(name);
			initData();
		}

		public void initView(String name) {
			CommonTopView top = (CommonTopView) findViewById(R.id.scence_list_topview);
			top.setAppTitle(name);
		}

		public void initData() {
		}

}
