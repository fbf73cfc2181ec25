/*
 * Ticket order form. The user types a name and phone number; submit checks both and sends them to
 * UserService.CreateScenicOrder together with the signed-in token and the "productId", "pid" and
 * "agentId" extras. The reply comes back to OnRequestComplete, which toasts the order number and
 * closes on status 0, or shows the server's msg otherwise.
 */
package zscm.com.zhihuidalian.activity.refresh;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;

import zscm.com.zhihuidalian.R;
import zscm.com.zhihuidalian.customview.CommonTopView;
import zscm.com.zhihuidalian.update.MyApplication;
import zscm.com.zhihuidalian.util.MyToast;
import zscm.com.zhihuidalian.util.OnRequestCompleteListener;
import zscm.com.zhihuidalian.util.RequestID;
import zscm.com.zhihuidalian.util.UserService;

/**
 * 门票下单（productId 票种，pid 景区，agentId）：为登录用户下一个待支付的订单
 */
public class ScenicOrderActivity extends BaseActivity implements View.OnClickListener, OnRequestCompleteListener {
	private EditText nameEditText;
	private EditText phoneEditText;
	private MyToast toast;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_scenic_order);
		super.onCreate(savedInstanceState, "门票预订");
	}

	@Override
	public void initData() {
		toast = new MyToast(this);
		nameEditText = (EditText) findViewById(R.id.scenic_order_name_edt);
		phoneEditText = (EditText) findViewById(R.id.scenic_order_phone_edt);
		findViewById(R.id.scenic_order_submit).setOnClickListener(this);
		((CommonTopView) findViewById(R.id.scence_list_topview)).getGoBack().setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() != R.id.scenic_order_submit) {
			finish();
			return;
		}
		String name = nameEditText.getText().toString().trim();
		String phone = phoneEditText.getText().toString().trim();
		// Both values are trimmed, so input of only spaces counts as empty; the name is checked
		// first, so only one message shows at a time.
		if (name.equals("")) {
			toast.show("姓名不能为空", 10);
		} else if (phone.equals("")) {
			toast.show("手机号不能为空", 10);
		} else {
			// The token comes from MyApplication.getToken and is passed as-is, null when nobody is
			// signed in.
			new UserService().CreateScenicOrder(((MyApplication) getApplication()).getToken(),
					getIntent().getStringExtra("productId"), getIntent().getStringExtra("pid"),
					getIntent().getStringExtra("agentId"), name, phone, this);
		}
	}

	@Override
	public void OnRequestComplete(RequestID requestID, Object[] object) {
		// Network sentinels arrive as strings in object[0] and are handled before any JSON
		// parsing.
		if (object[0].equals("-1") || object[0].equals("TimeOut")) {
			toast.show("网络连接错误", 10);
			return;
		}
		JSONObject reply = JSONObject.parseObject(object[0].toString());
		// A missing "status" reads as 0 and is treated as success.
		if (reply.getIntValue("status") == 0) {
			toast.show("下单成功，订单号：" + reply.getString("orderNo"), 10);
			// The activity closes only on success; on failure the form stays filled so the user
			// can resubmit.
			finish();
		} else {
			toast.show(reply.getString("msg"), 10);
		}
	}
}
