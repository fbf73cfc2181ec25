/*
 * Tests the order detail screen opened with an order id. A pending order shows its fields, opens
 * payment and can be cancelled once; a paid order offers no cancel; and a failed load ends in a
 * toast.
 */
package zscm.com.zhihuidalian.activity.refresh;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import zscm.com.zhihuidalian.R;
import zscm.com.zhihuidalian.Served;

public class OrderDetailTest extends Served {

	/** the detail screen as an order row opens it */
	private static OrderDetailActivity detail(String id) throws Exception {
		return open(new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("id", id));
	}

	private static String text(OrderDetailActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void pendingOrderShowsPaysAndCancels() throws Exception {
		OrderDetailActivity activity = detail("1001");
		// A second screen on the same order loads before any cancel, so it still holds the pending
		// state after the first screen cancels.
		OrderDetailActivity again = detail("1001");
		waitFor(() -> text(activity, R.id.order_type).length() > 0 && text(again, R.id.order_type).length() > 0);
		assertEquals("待支付", text(activity, R.id.order_type));
		assertEquals("DL20260800001", text(activity, R.id.order_payhao));
		assertEquals("老虎滩海洋公园", text(activity, R.id.order_title));
		assertEquals("200", text(activity, R.id.order_price));
		assertEquals("姓名：张三", text(activity, R.id.order_name));
		assertEquals("手机号：13800000000", text(activity, R.id.order_tel));
		activity.findViewById(R.id.order_zhifubao).performClick();
		assertEquals("PayOrderActivity id=DL20260800001 miaoshu=老虎滩海洋公园 name=张三 price=200 tel=13800000000 title=DL20260800001",
				describe(next(activity)));
		activity.findViewById(R.id.order_quxiao).performClick();
		// A successful cancel updates this screen in place: the status text changes and the pay
		// button is hidden.
		waitForToast("订单取消成功");
		assertEquals("已取消", text(activity, R.id.order_type));
		assertEquals(View.GONE, activity.findViewById(R.id.order_zhifubao).getVisibility());
		again.findViewById(R.id.order_quxiao).performClick();
		// The second screen's cancel targets an order that is already cancelled; the test expects
		// it to be refused with the status unchanged.
		waitForToast("订单取消失败");
		assertEquals("待支付", text(again, R.id.order_type));
	}

	@Test
	public void paidOrderHasNoActionsAndAFailedRequestIsToldSo() throws Exception {
		OrderDetailActivity activity = detail("1005");
		waitFor(() -> text(activity, R.id.order_type).length() > 0);
		assertEquals("已支付", text(activity, R.id.order_type));
		assertEquals(View.GONE, activity.findViewById(R.id.order_quxiao).getVisibility());
		// Stopping the server makes the next detail load fail.
		server.stop();
		detail("1001");
		waitForToast("请求失败，请重新进入。。");
	}
}
