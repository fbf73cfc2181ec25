/*
 * Shows the straight-line distance between two points taken from the intent extras, together with
 * both coordinate pairs and the place name. Location.distanceBetween writes metres into
 * distance[0], which is divided by 1000 and printed with one decimal; for example 12345 m shows as
 * 12.3 km.
 */
package zscm.com.zhihuidalian.route;

import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import zscm.com.zhihuidalian.R;
import zscm.com.zhihuidalian.activity.refresh.BaseActivity;
import zscm.com.zhihuidalian.customview.CommonTopView;

/**
 * 路线：从当前位置（startLatitude，startLongitude）到景点（latitude，longitude，mapName）。
 * 地图和路线规划不在此重建，只显示两点和直线距离。
 */
public class RouteActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_route);
		super.onCreate(savedInstanceState, "路线");
	}

	@Override
	public void initData() {
		// Missing extras default to 0, so an absent point is read as latitude 0, longitude 0.
		double latitude = getIntent().getDoubleExtra("latitude", 0);
		double longitude = getIntent().getDoubleExtra("longitude", 0);
		double startLatitude = getIntent().getDoubleExtra("startLatitude", 0);
		double startLongitude = getIntent().getDoubleExtra("startLongitude", 0);
		float[] distance = new float[1];
		Location.distanceBetween(startLatitude, startLongitude, latitude, longitude, distance);
		((TextView) findViewById(R.id.route_name)).setText(getIntent().getStringExtra("mapName"));
		((TextView) findViewById(R.id.route_start)).setText("起点：" + startLatitude + ", " + startLongitude);
		((TextView) findViewById(R.id.route_end)).setText("终点：" + latitude + ", " + longitude);
		((TextView) findViewById(R.id.route_distance)).setText(String.format("直线距离：%.1f 公里", distance[0] / 1000));
		((CommonTopView) findViewById(R.id.scence_list_topview)).getGoBack().setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
