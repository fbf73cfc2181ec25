/*
 * Follows a ticket from order form to order list, and an order to the payment screen. Submitting
 * the form with each field left empty must be refused before an order is made. The successful
 * order then has to appear at the top of the main screen's order tab. The payment test drives
 * Payment's fixed answer and reads the result text the screen shows.
 */
package zscm.com.zhihuidalian.activity.refresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.Payment;
import zscm.com.zhihuidalian.R;
import zscm.com.zhihuidalian.Served;
import zscm.com.zhihuidalian.activity.MainActivity;

public class TicketOrderAndPayTest extends Served {

	private static void submit(ScenicOrderActivity activity, String name, String phone, String message) throws Exception {
		((EditText) activity.findViewById(R.id.scenic_order_name_edt)).setText(name);
		((EditText) activity.findViewById(R.id.scenic_order_phone_edt)).setText(phone);
		activity.findViewById(R.id.scenic_order_submit).performClick();
		waitForToast(message);
	}

	@Test
	public void aTicketOrderShowsAsPendingInTheOrderList() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScenicOrderActivity.class)
				.putExtra("productId", "1012").putExtra("pid", "101").putExtra("agentId", (String) null);
		ScenicOrderActivity activity = open(intent);
		// Each empty field is refused in turn with its own toast.
		submit(activity, "", "13712345678", "姓名不能为空");
		submit(activity, "李四", "", "手机号不能为空");
		// The server numbers a new order as its order count plus one, so number 13 means twelve
		// orders existed before this one.
		submit(activity, "李四", "13712345678", "下单成功，订单号：DL20260800013");
		// The order screen closes itself after a successful order.
		assertTrue(activity.isFinishing());

		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.main_tab_orders).performClick();
		// Idling the main looper lets the tab switch finish before shown(main) is asked for its
		// view.
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = (ListView) shown(main).getView().findViewById(R.id.content_view);
		waitForRows(list, 10);
		android.view.View row = list.getAdapter().getView(0, null, list);
		// The server inserts a new order at index 0, so row 0 is this order: pending, for the 100
		// that ticket 1012 sells at.
		assertEquals("DL20260800013 待支付 100", ((TextView) row.findViewById(R.id.order_item_payhao)).getText() + " "
				+ ((TextView) row.findViewById(R.id.order_item_type)).getText() + " " + ((TextView) row.findViewById(R.id.order_item_price)).getText());
	}

	@Test
	public void payAsksThePaymentServiceAndShowsItsAnswer() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayOrderActivity.class).putExtra("title", "DL20260800001")
				.putExtra("miaoshu", "老虎滩海洋公园").putExtra("price", "200").putExtra("id", "DL20260800001")
				.putExtra("tel", "13800000000").putExtra("name", "张三");
		PayOrderActivity activity = open(intent);
		// The amount shown comes from the price extra.
		assertEquals("金额：¥200", ((TextView) activity.findViewById(R.id.pay_price)).getText().toString());
		TextView result = (TextView) activity.findViewById(R.id.pay_result);
		activity.findViewById(R.id.pay_submit).performClick();
		// Payment answers unpaid until a test says otherwise.
		assertEquals("未支付，请重试", result.getText().toString());
		try {
			Payment.answerPaidForTest(true);
			activity.findViewById(R.id.pay_submit).performClick();
			assertEquals("支付成功", result.getText().toString());
		} finally {
			// Resetting in finally leaves Payment answering unpaid even when an assertion above
			// fails.
			Payment.answerPaidForTest(false);
		}
	}
}
