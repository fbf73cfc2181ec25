/*
 * Shows one news or service item. initData looks up the views and asks CommonService.GetNewsDetail
 * for the item, using the "id" and "type" extras and this activity as listener. OnRequestComplete
 * reads the reply text from object[0], toasts on a network sentinel or a non-zero status, and
 * otherwise fills in the title, content and image. The view fields are set in initData and used in
 * the callback, so initData must have run before a reply arrives.
 */
package zscm.com.zhihuidalian.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.nostra13.universalimageloader.core.ImageLoader;

import zscm.com.zhihuidalian.R;
import zscm.com.zhihuidalian.activity.refresh.BaseActivity;
import zscm.com.zhihuidalian.customview.CommonTopView;
import zscm.com.zhihuidalian.provider.ConstantData;
import zscm.com.zhihuidalian.util.CommonService;
import zscm.com.zhihuidalian.util.OnRequestCompleteListener;
import zscm.com.zhihuidalian.util.RequestID;

/**
 * 资讯、服务详情（id，title，type：service / jour）
 */
public class ServiceDetailActivity extends BaseActivity implements View.OnClickListener, OnRequestCompleteListener {
	private TextView titleTextView;
	private TextView contentTextView;
	private ImageView detailImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_service_detail);
		super.onCreate(savedInstanceState, getIntent().getStringExtra("title"));
	}

	@Override
	public void initData() {
		titleTextView = (TextView) findViewById(R.id.service_detail_title);
		contentTextView = (TextView) findViewById(R.id.service_detail_content);
		detailImage = (ImageView) findViewById(R.id.service_detail_img);
		((CommonTopView) findViewById(R.id.scence_list_topview)).getGoBack().setOnClickListener(this);
		new CommonService().GetNewsDetail(getIntent().getStringExtra("id"), getIntent().getStringExtra("type"), this);
	}

	@Override
	public void onClick(View v) {
		finish();
	}

	@Override
	public void OnRequestComplete(RequestID requestID, Object[] object) {
		// object[0] is either a sentinel string ("-1" or "TimeOut") or the raw JSON text, so the
		// sentinels are checked before parsing.
		if (object[0].equals("-1") || object[0].equals("TimeOut")) {
			Toast.makeText(this, "网络连接错误", Toast.LENGTH_SHORT).show();
			return;
		}
		JSONObject reply = JSONObject.parseObject(object[0].toString());
		// fastjson's getIntValue returns 0 when "status" is absent, so a reply without it counts
		// as success.
		if (reply.getIntValue("status") != 0) {
			Toast.makeText(this, "请求失败，没有该内容", Toast.LENGTH_SHORT).show();
			return;
		}
		JSONObject result = reply.getJSONObject("result");
		titleTextView.setText(result.getString("title"));
		contentTextView.setText(result.getString("content"));
		// ConstantData.OPTIONS shows the default picture while loading and when the URL fails.
		ImageLoader.getInstance().displayImage(result.getString("imgUrl"), detailImage, ConstantData.OPTIONS);
	}
}
