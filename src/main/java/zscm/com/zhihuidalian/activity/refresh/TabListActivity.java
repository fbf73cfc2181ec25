/*
 * Adds popularity, distance and price sort tabs to the inherited list screen. The checked tab id
 * is kept in tab; a change resets page to 1 and calls the inherited submit(type_url). getUrl then
 * picks a Url builder from the tab and the "type" extra.
 */
package zscm.com.zhihuidalian.activity.refresh;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import zscm.com.zhihuidalian.R;
import zscm.com.zhihuidalian.util.Url;

/**
 * 景点、酒店、美食列表（type：scence / hotel / cate），按人气、距离、价格切换
 */
public class TabListActivity extends ZhihuiYuleActivity implements RadioGroup.OnCheckedChangeListener {
	/**
	 * Starts on popularity; any id other than distance or price also falls to the popularity
	 * branch in getUrl.
	 */
	private int tab = R.id.tab_renqi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		RadioGroup group = (RadioGroup) findViewById(R.id.radio_group_scencelist2);
		group.setVisibility(View.VISIBLE);
		// The tab is checked before the listener is set, so this first check does not send an
		// extra request.
		group.check(tab);
		group.setOnCheckedChangeListener(this);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		tab = checkedId;
		// A new sort order starts again from the first page.
		page = 1;
		submit(type_url);
	}

	@Override
	protected String getUrl(int type) {
		String kind = getIntent().getStringExtra("type");
		SharedPreferences sp = getSharedPreferences("userinfo", MODE_PRIVATE);
		// These are the coordinates MainActivity.savePosition wrote; they are "" if no position
		// was ever saved.
		String longitude = sp.getString("longitude", "");
		String latitude = sp.getString("latitude", "");
		switch (tab) {
		case R.id.tab_juli:
			// "hotel".equals is null-safe; any type other than "hotel" or "cate", including a
			// missing one, gets the scenic URL.
			if ("hotel".equals(kind)) {
				return Url.juli_hotelurl(page, pageSize, longitude, latitude, userCode);
			}
			return "cate".equals(kind) ? Url.juli_msurl(page, pageSize, longitude, latitude, userCode)
					: Url.juli_jdurl(page, pageSize, longitude, latitude, userCode);
		case R.id.tab_jiage:
			if ("hotel".equals(kind)) {
				return Url.jiage_hotelurl(page, pageSize, userCode);
			}
			return "cate".equals(kind) ? Url.jiage_msurl(page, pageSize, userCode) : Url.jiage_jdurl(page, pageSize, userCode);
		default:
			if ("hotel".equals(kind)) {
				return Url.renqi_hotelurl(page, pageSize, userCode);
			}
			return "cate".equals(kind) ? Url.renqi_msurl(page, pageSize, userCode) : Url.renqi_jdurl(page, pageSize, userCode);
		}
	}
}
