/*
 * Shows an order taken from the intent extras and, when the submit button is pressed, calls
 * Payment.pay with the "id" and "price" extras, writing the outcome into pay_result. The back
 * button shares the same listener and closes the screen.
 */
package zscm.com.zhihuidalian.activity.refresh;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import standin.Payment;
import zscm.com.zhihuidalian.R;
import zscm.com.zhihuidalian.customview.CommonTopView;

/**
 * 订单支付（title，miaoshu，price，id，tel，name）
 */
public class PayOrderActivity extends BaseActivity implements View.OnClickListener {
	private TextView resultTextView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_pay_order);
		super.onCreate(savedInstanceState, "订单支付");
	}

	@Override
	public void initData() {
		((TextView) findViewById(R.id.pay_title)).setText("订单号：" + getIntent().getStringExtra("title"));
		((TextView) findViewById(R.id.pay_miaoshu)).setText(getIntent().getStringExtra("miaoshu"));
		((TextView) findViewById(R.id.pay_price)).setText("金额：¥" + getIntent().getStringExtra("price"));
		((TextView) findViewById(R.id.pay_name)).setText("姓名：" + getIntent().getStringExtra("name"));
		((TextView) findViewById(R.id.pay_tel)).setText("手机号：" + getIntent().getStringExtra("tel"));
		resultTextView = (TextView) findViewById(R.id.pay_result);
		findViewById(R.id.pay_submit).setOnClickListener(this);
		((CommonTopView) findViewById(R.id.scence_list_topview)).getGoBack().setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Any view other than the submit button finishes the activity; here that is the title
		// bar's back button.
		if (v.getId() != R.id.pay_submit) {
			finish();
		} else if (Payment.pay(getIntent().getStringExtra("id"), getIntent().getStringExtra("price"))) {
			resultTextView.setText("支付成功");
		} else {
			resultTextView.setText("未支付，请重试");
		}
	}
}
