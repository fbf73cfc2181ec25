/*
 * Bus line lookup. Search reads the trimmed line name and calls CommonService.GetBusLine with this
 * activity as listener, while back finishes. OnRequestComplete handles the network sentinels
 * first, then the JSON status. Finally it fills the list with the names from result.stations.
 */
package zscm.com.zhihuidalian.bus;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;

import zscm.com.zhihuidalian.R;
import zscm.com.zhihuidalian.activity.refresh.BaseActivity;
import zscm.com.zhihuidalian.customview.CommonTopView;
import zscm.com.zhihuidalian.util.CommonService;
import zscm.com.zhihuidalian.util.MyToast;
import zscm.com.zhihuidalian.util.OnRequestCompleteListener;
import zscm.com.zhihuidalian.util.RequestID;

/**
 * 公交查询：线路的站点
 */
public class BusActivity extends BaseActivity implements View.OnClickListener, OnRequestCompleteListener {
	private EditText lineEditText;
	private ListView stationListView;
	private MyToast toast;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_bus);
		super.onCreate(savedInstanceState, getIntent().getStringExtra("title"));
	}

	@Override
	public void initData() {
		toast = new MyToast(this);
		lineEditText = (EditText) findViewById(R.id.bus_line_edt);
		stationListView = (ListView) findViewById(R.id.bus_list);
		findViewById(R.id.bus_search).setOnClickListener(this);
		((CommonTopView) findViewById(R.id.scence_list_topview)).getGoBack().setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() != R.id.bus_search) {
			finish();
		} else if (lineEditText.getText().toString().trim().equals("")) {
			toast.show("请输入线路名称", 10);
		} else {
			new CommonService().GetBusLine(lineEditText.getText().toString().trim(), this);
		}
	}

	@Override
	public void OnRequestComplete(RequestID requestID, Object[] object) {
		if (object[0].equals("-1") || object[0].equals("TimeOut")) {
			toast.show("网络连接错误", 10);
			return;
		}
		JSONObject reply = JSONObject.parseObject(object[0].toString());
		if (reply.getIntValue("status") != 0) {
			// The old station list is cleared so stale results are not shown for a line that was
			// not found.
			stationListView.setAdapter(null);
			toast.show("没有该线路", 10);
			return;
		}
		// result.stations is read as a JSON array of strings, one row each in the platform's
		// simple_list_item_1 layout.
		stationListView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
				reply.getJSONObject("result").getJSONArray("stations").toJavaList(String.class)));
	}
}
