/*
 * Checks the train and bus searches opened from the home tiles. Each search is first refused for
 * missing input with a toast. A valid search must then fill the list from the server's reply. A
 * search the server finds nothing for ends in its own toast.
 */
package zscm.com.zhihuidalian.traffic;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

import zscm.com.zhihuidalian.R;
import zscm.com.zhihuidalian.Served;
import zscm.com.zhihuidalian.bus.BusActivity;

public class TrafficTest extends Served {

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/**
	 * Hidden seat classes are skipped, so the string lists only the classes a train shows. G8002
	 * gives three classes and K7326 gives four.
	 */
	private static String seats(View row) {
		StringBuilder seats = new StringBuilder(((TextView) row.findViewById(R.id.ticket_train_name)).getText());
		for (int id : new int[] { R.id.seat_1, R.id.seat_2, R.id.seat_3, R.id.seat_4 }) {
			TextView seat = (TextView) row.findViewById(id);
			seats.append(seat.getVisibility() == View.VISIBLE ? " " + seat.getText() : "");
		}
		return seats.toString();
	}

	@Test
	public void trainSearchListsTheTrainsOfAPair() throws Exception {
		HcpSearchActivity activity = open(tile(false, 5));
		type(activity, R.id.hcp_from_edt, "大连");
		activity.findViewById(R.id.hcp_search).performClick();
		// With only a departure typed, the search is refused with a toast.
		waitForToast("出发站和到达站不能为空");
		type(activity, R.id.hcp_to_edt, "沈阳");
		type(activity, R.id.hcp_date_edt, "2026-12-20");
		activity.findViewById(R.id.hcp_search).performClick();
		ListView list = (ListView) activity.findViewById(R.id.hcp_list);
		// The server matches station names by prefix, so 大连 to 沈阳 finds the trains between any
		// stations of those two cities.
		waitForRows(list, 3);
		assertEquals("G8002 一等座:12 二等座:86 商务座:3", seats(list.getAdapter().getView(0, null, list)));
		assertEquals("D32 无座:20 二等座:41 软卧:6", seats(list.getAdapter().getView(1, null, list)));
		assertEquals("K7326 无座:50 硬座:120 硬卧:33 软卧:4", seats(list.getAdapter().getView(2, null, list)));
		type(activity, R.id.hcp_to_edt, "上海");
		activity.findViewById(R.id.hcp_search).performClick();
		// No train in the data reaches a station whose name starts with 上海.
		waitForToast("没有找到车次");
	}

	@Test
	public void busQueryListsALinesStops() throws Exception {
		BusActivity activity = open(tile(false, 6));
		activity.findViewById(R.id.bus_search).performClick();
		// An empty line name is refused with a toast.
		waitForToast("请输入线路名称");
		type(activity, R.id.bus_line_edt, "2路");
		activity.findViewById(R.id.bus_search).performClick();
		ListView list = (ListView) activity.findViewById(R.id.bus_list);
		waitForRows(list, 5);
		// Each stop is a plain string item, and item 0 is the line's first stop.
		assertEquals("大连火车站", list.getAdapter().getItem(0));
		type(activity, R.id.bus_line_edt, "99路");
		activity.findViewById(R.id.bus_search).performClick();
		// The server refuses an unknown line, and the screen shows that as a toast.
		waitForToast("没有该线路");
	}
}
