/*
 * Checks the place lists opened from the home tiles. The popularity, price and distance tabs each
 * reorder the rows the server sends, and tapping a row opens that place's detail screen. Row names
 * are read by building each row's view from the adapter.
 */
package zscm.com.zhihuidalian.activity.refresh;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import zscm.com.zhihuidalian.R;
import zscm.com.zhihuidalian.Served;

public class TabListTest extends Served {

	private static String names(ListView list) {
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			names.append(((TextView) row.findViewById(R.id.alllist_name_text)).getText()).append(' ');
		}
		return names.toString().trim();
	}

	private static void tab(TabListActivity activity, int tabId, String names) throws Exception {
		ListView list = (ListView) activity.findViewById(R.id.content_view);
		activity.findViewById(tabId).performClick();
		// The new order arrives only after the tab's request returns, so the test waits for the
		// exact expected names instead of asserting them.
		waitFor(() -> list.getAdapter() != null && names.equals(names(list)));
	}

	@Test
	public void tabsSortByPopularityPriceAndDistance() throws Exception {
		// The distance tab's expected order, with 金石滩 nearest, follows from this stored position
		// at 39.08, 122.01.
		RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", 0).edit()
				.putString("latitude", "39.08").putString("longitude", "122.01").commit();
		TabListActivity activity = open(tile(false, 0));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.radio_group_scencelist2).getVisibility());
		ListView list = (ListView) activity.findViewById(R.id.content_view);
		waitForRows(list, 3);
		assertEquals("老虎滩海洋公园 星海广场 金石滩", names(list));
		tab(activity, R.id.tab_jiage, "星海广场 金石滩 老虎滩海洋公园");
		tab(activity, R.id.tab_juli, "金石滩 老虎滩海洋公园 星海广场");
		// After the distance sort, row 0 is 金石滩, so the detail screen gets its id 103 and its
		// title.
		list.performItemClick(null, 0, 0);
		assertEquals("SceneDetailActivity2 id=103 title=金石滩", describe(next(activity)));
	}

	@Test
	public void hotelsAndFoodAskTheirOwnLists() throws Exception {
		TabListActivity hotels = open(tile(false, 1));
		// The second and third lists show a different kind of place, so their names and orders
		// differ from the scenic list.
		tab(hotels, R.id.tab_jiage, "快捷酒店 海景宾馆 香格里拉大酒店");
		TabListActivity food = open(tile(false, 2));
		tab(food, R.id.tab_renqi, "海鲜大排档 焖子小吃 老菜馆");
	}
}
