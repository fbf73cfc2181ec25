/*
 * Hosts the bottom tab bar and keeps one fragment per tab in R.id.main_content, switching between
 * them by hiding and showing. onCreate first stores the device's last known position in the
 * "userinfo" preferences, then wires the register button to Register1Activity and checks the home
 * tab only on a fresh start. onCheckedChanged tags each fragment with its button's index in the
 * group and builds missing ones through newFragment, which picks the class by button id.
 */
package zscm.com.zhihuidalian.activity;

import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioGroup;

import zscm.com.zhihuidalian.R;
import zscm.com.zhihuidalian.activity.refresh.Register1Activity;
import zscm.com.zhihuidalian.fragment.AllClassesFragment;
import zscm.com.zhihuidalian.fragment.AllClassesFragmentTest;
import zscm.com.zhihuidalian.order.AllOrderFragment;
import zscm.com.zhihuidalian.order.CancelFragment;
import zscm.com.zhihuidalian.order.NoUseFragment;
import zscm.com.zhihuidalian.provider.MySharedPreference;

/**
 * 首页：底部标签切换首页、分类和订单列表
 */
public class MainActivity extends FragmentActivity implements RadioGroup.OnCheckedChangeListener,
		View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		savePosition();
		findViewById(R.id.main_register).setOnClickListener(this);
		RadioGroup tabs = (RadioGroup) findViewById(R.id.main_tabs);
		tabs.setOnCheckedChangeListener(this);
		// After recreation the fragment manager restores the tagged fragments itself, so the home
		// tab is checked only on a fresh start.
		if (savedInstanceState == null) {
			tabs.check(R.id.main_tab_home);
		}
	}

	/**
	 * 切换标签：每个标签的页面只创建一次，之后隐藏或显示，请求中的页面不会被移除
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		// Tags are "0" to "n-1", one per child index, so this hides every tab fragment that
		// exists, including the one about to be shown; show() below makes that one visible again
		// in the same transaction.
		for (int i = 0; i < group.getChildCount(); i++) {
			Fragment fragment = manager.findFragmentByTag(String.valueOf(i));
			if (fragment != null) {
				transaction.hide(fragment);
			}
		}
		// The tag is the checked button's position among the group's children; for example the
		// third button gives "2". This relies on the buttons being direct children of the group.
		String tag = String.valueOf(group.indexOfChild(group.findViewById(checkedId)));
		Fragment fragment = manager.findFragmentByTag(tag);
		if (fragment == null) {
			transaction.add(R.id.main_content, newFragment(checkedId), tag);
		} else {
			transaction.show(fragment);
		}
		transaction.commit();
		// RadioGroup.check 对一次选择回调两次：立即执行，下一次回调才能按标签找到此页面
		manager.executePendingTransactions();
	}

	/**
	 * The home tab and any id not listed fall through to AllClassesFragmentTest.
	 */
	private Fragment newFragment(int tabId) {
		switch (tabId) {
		case R.id.main_tab_classes:
			return new AllClassesFragment();
		case R.id.main_tab_orders:
			return new AllOrderFragment();
		case R.id.main_tab_nouse:
			return new NoUseFragment();
		case R.id.main_tab_cancel:
			return new CancelFragment();
		default:
			return new AllClassesFragmentTest();
		}
	}

	@Override
	public void onClick(View v) {
		startActivity(new Intent(this, Register1Activity.class));
	}

	/**
	 * 保存设备最近一次的位置（"userinfo" 中的 latitude、longitude），供地图和距离排序使用
	 */
	private void savePosition() {
		// Enabled providers are tried in list order, and the first non-null fix wins; if none has
		// a fix, nothing is written and earlier values stay.
		LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
		try {
			for (String provider : manager.getProviders(true)) {
				Location location = manager.getLastKnownLocation(provider);
				if (location != null) {
					MySharedPreference preference = new MySharedPreference(this);
					// Coordinates are stored as text, e.g. 38.91 becomes "38.91"; TabListActivity
					// reads them back as strings for the distance URLs.
					preference.putString("latitude", String.valueOf(location.getLatitude()));
					preference.putString("longitude", String.valueOf(location.getLongitude()));
					return;
				}
			}
		} catch (SecurityException e) {
			// 未授予定位权限：不保存位置
		}
	}
}
