package zscm.com.zhihuidalian.activity;

import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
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
		if (savedInstanceState == null) {
			tabs.check(R.id.main_tab_home);
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		Fragment fragment;
		switch (checkedId) {
		case R.id.main_tab_classes:
			fragment = new AllClassesFragment();
			break;
		case R.id.main_tab_orders:
			fragment = new AllOrderFragment();
			break;
		case R.id.main_tab_nouse:
			fragment = new NoUseFragment();
			break;
		case R.id.main_tab_cancel:
			fragment = new CancelFragment();
			break;
		default:
			fragment = new AllClassesFragmentTest();
			break;
		}
		getSupportFragmentManager().beginTransaction().replace(R.id.main_content, fragment).commit();
	}

	@Override
	public void onClick(View v) {
		startActivity(new Intent(this, Register1Activity.class));
	}

	/**
	 * 保存设备最近一次的位置（"userinfo" 中的 latitude、longitude），供地图和距离排序使用
	 */
	private void savePosition() {
		LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
		try {
			for (String provider : manager.getProviders(true)) {
				Location location = manager.getLastKnownLocation(provider);
				if (location != null) {
					MySharedPreference preference = new MySharedPreference(this);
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
