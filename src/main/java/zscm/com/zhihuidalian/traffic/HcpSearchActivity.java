/*
 * Train ticket search. Search requires the from and to stations, then calls
 * CommonService.GetTrainTickets with them and the trimmed date, using this activity as listener.
 * OnRequestComplete handles the network sentinels first. It then parses the reply with Gson into
 * TrainTicketBean, shows the trains through TicketListADapter and toasts when none were found.
 */
package zscm.com.zhihuidalian.traffic;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import zscm.com.zhihuidalian.R;
import zscm.com.zhihuidalian.activity.refresh.BaseActivity;
import zscm.com.zhihuidalian.adapter.TicketListADapter;
import zscm.com.zhihuidalian.bean.TrainTicketBean;
import zscm.com.zhihuidalian.customview.CommonTopView;
import zscm.com.zhihuidalian.util.CommonService;
import zscm.com.zhihuidalian.util.MyToast;
import zscm.com.zhihuidalian.util.OnRequestCompleteListener;
import zscm.com.zhihuidalian.util.RequestID;

/**
 * 火车票查询：出发站、到达站、日期
 */
public class HcpSearchActivity extends BaseActivity implements View.OnClickListener, OnRequestCompleteListener {
	private EditText fromEditText;
	private EditText toEditText;
	private EditText dateEditText;
	private ListView ticketListView;
	private MyToast toast;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_hcp_search);
		super.onCreate(savedInstanceState, getIntent().getStringExtra("title"));
	}

	@Override
	public void initData() {
		toast = new MyToast(this);
		fromEditText = (EditText) findViewById(R.id.hcp_from_edt);
		toEditText = (EditText) findViewById(R.id.hcp_to_edt);
		dateEditText = (EditText) findViewById(R.id.hcp_date_edt);
		ticketListView = (ListView) findViewById(R.id.hcp_list);
		findViewById(R.id.hcp_search).setOnClickListener(this);
		((CommonTopView) findViewById(R.id.scence_list_topview)).getGoBack().setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() != R.id.hcp_search) {
			finish();
			return;
		}
		String from = fromEditText.getText().toString().trim();
		String to = toEditText.getText().toString().trim();
		// Only the two stations are required; the date is passed as typed, even when empty.
		if (from.equals("") || to.equals("")) {
			toast.show("出发站和到达站不能为空", 10);
		} else {
			new CommonService().GetTrainTickets(from, to, dateEditText.getText().toString().trim(), this);
		}
	}

	@Override
	public void OnRequestComplete(RequestID requestID, Object[] object) {
		if (object[0].equals("-1") || object[0].equals("TimeOut")) {
			toast.show("网络连接错误", 10);
			return;
		}
		List<TrainTicketBean.ResultBean> tickets = new ArrayList<TrainTicketBean.ResultBean>();
		// The parsed results are copied into a new ArrayList that the adapter receives.
		tickets.addAll(new Gson().fromJson(object[0].toString(), TrainTicketBean.class).getResult());
		// The adapter is set even when the list is empty, which clears earlier results before the
		// toast.
		ticketListView.setAdapter(new TicketListADapter(this, tickets));
		if (tickets.isEmpty()) {
			toast.show("没有找到车次", 10);
		}
	}
}
