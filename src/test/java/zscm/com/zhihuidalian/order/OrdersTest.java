/*
 * Checks the main screen's order tabs. The all, unused and cancelled tabs each list their own
 * filter of the account's orders. The lists page by ten when pulled up, reload when pulled down,
 * and recover from a failed first page. Rows start the detail or payment screens or cancel an
 * order. Each test sets main before it calls tab, which switches the tab, idles the looper and
 * waits for the list to hold the given number of rows.
 */
package zscm.com.zhihuidalian.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import zscm.com.zhihuidalian.R;
import zscm.com.zhihuidalian.Served;
import zscm.com.zhihuidalian.activity.MainActivity;

public class OrdersTest extends Served {
	private MainActivity main;

	private ListView tab(int tabId, int rows) throws Exception {
		main.findViewById(tabId).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = (ListView) shown(main).getView().findViewById(R.id.content_view);
		waitForRows(list, rows);
		return list;
	}

	private static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	private static String labels(ListView list) {
		StringBuilder labels = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			labels.append(((TextView) row(list, i).findViewById(R.id.order_item_type)).getText()).append(' ');
		}
		return labels.toString().trim();
	}

	@Test
	public void allOrdersPageLabelAndAct() throws Exception {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView list = tab(R.id.main_tab_orders, 10);
		// The server pages orders by ten, so the first page stops at row 9.
		assertEquals("待支付 待支付 待支付 待支付 已支付 已支付 已支付 未使用 未使用 未使用", labels(list));
		// With the last row selected, an upward pull asks for page two, which brings the list to
		// twelve rows.
		list.setSelection(9);
		pull(shown(main).getView(), -300);
		waitForRows(list, 12);
		assertEquals("已取消", ((TextView) row(list, 11).findViewById(R.id.order_item_type)).getText().toString());
		// At the top, a downward pull reloads from page one, so the list goes back to ten rows.
		list.setSelection(0);
		pull(shown(main).getView(), 300);
		waitForRows(list, 10);

		// Row 4 is the first paid order. Tapping the row and tapping its view button both open the
		// same detail.
		list.performItemClick(null, 4, 4);
		assertEquals("OrderDetailActivity id=1005", describe(next(main)));
		row(list, 4).findViewById(R.id.order_chakan).performClick();
		assertEquals("OrderDetailActivity id=1005", describe(next(main)));
		// A pending order hides the view button; the test uses its pay and cancel buttons instead.
		assertEquals(View.GONE, row(list, 0).findViewById(R.id.order_chakan).getVisibility());
		row(list, 0).findViewById(R.id.order_zhifubao).performClick();
		assertEquals("PayOrderActivity id=DL20260800001 miaoshu=老虎滩海洋公园 name=张三 price=200 tel=13800000000 title=DL20260800001",
				describe(next(main)));
		// The server cancels only an order that is neither paid nor cancelled; row 0 is pending.
		// The cancelled tab's three rows include this order.
		row(list, 0).findViewById(R.id.order_quxiao).performClick();
		waitForToast("订单取消成功");
		assertEquals("已取消 已取消 已取消", labels(tab(R.id.main_tab_cancel, 3)));
	}

	@Test
	public void unusedTabShowsUnusedOrders() throws Exception {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals("未使用 未使用 未使用", labels(tab(R.id.main_tab_nouse, 3)));
	}

	@Test
	public void afterAFailedFirstPagePullingUpLoadsIt() throws Exception {
		// With the server down, clicking each tab makes its first page fail.
		server.stop();
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		int[] tabs = { R.id.main_tab_orders, R.id.main_tab_nouse, R.id.main_tab_cancel };
		for (int tab : tabs) {
			main.findViewById(tab).performClick();
		}
		waitASecond();
		startServer();
		// Once the server is back, an upward pull on each tab loads its first page: 10 orders in
		// all, 3 unused, 2 cancelled.
		int[] rows = { 10, 3, 2 };
		for (int i = 0; i < tabs.length; i++) {
			main.findViewById(tabs[i]).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			pull(shown(main).getView(), -300);
			waitForRows((ListView) shown(main).getView().findViewById(R.id.content_view), rows[i]);
		}
	}

	@Test
	public void aReplyAfterTheScreenHasGoneIsDropped() throws Exception {
		// The screen is torn down while the unused tab's request is still out. The test asserts
		// nothing; it only lets the late reply be handled.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		controller.get().findViewById(R.id.main_tab_nouse).performClick();
		controller.pause().stop().destroy();
		waitASecond();
	}

	/** lets the replies to the requests sent come back */
	private static void waitASecond() throws InterruptedException {
		// Polls through waitFor until a second has passed, instead of sleeping the thread.
		long end = System.currentTimeMillis() + 1000;
		waitFor(() -> System.currentTimeMillis() > end);
	}
}
