/*
 * Drives the paged list screens against the base class's server: the first page, pulling up for
 * more pages until there is no more data, pulling down to refresh, row taps, and the error state
 * when the server is down. Each test waits on the adapter's row count or on a toast, since loads
 * finish on background threads.
 */
package zscm.com.zhihuidalian.activity.refresh;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import zscm.com.zhihuidalian.R;
import zscm.com.zhihuidalian.Served;
import zscm.com.zhihuidalian.util.Url;

public class ListScreensTest extends Served {

	private static ListView list(android.app.Activity activity) {
		// All these screens use the same content_view id for their list.
		return (ListView) activity.findViewById(R.id.content_view);
	}

	@Test
	public void infoListPagesRefreshesAndOpensDetail() throws Exception {
		NoTabListActivity2 activity = open(tile(false, 4));
		ListView list = list(activity);
		View refresh = activity.findViewById(R.id.refresh_view);
		waitForRows(list, 10);
		// Pulls up from the last loaded row, as a user at the bottom of the list would.
		list.setSelection(9);
		pull(refresh, -300);
		// The second page adds two rows to the first ten, giving twelve.
		waitForRows(list, 12);
		list.setSelection(11);
		pull(refresh, -300);
		// A third pull up finds no more rows and shows this toast instead.
		waitForToast("没有更过数据");
		list.setSelection(0);
		pull(refresh, 300);
		// Pulling down reloads from the first page, so the list drops back to ten rows.
		waitForRows(list, 10);
		list.performItemClick(list.getChildAt(0), 0, 0);
		assertEquals("ServiceDetailActivity id=5001 title=老虎滩海洋公园旅游服务 type=jour", describe(next(activity)));
	}

	@Test
	public void serviceListAsksForItsFirstPage() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoTabListActivity2.class).putExtra("type_url", 2);
		NoTabListActivity2 activity = open(intent);
		waitForRows(list(activity), 3);
		list(activity).performItemClick(list(activity).getChildAt(1), 1, 1);
		assertEquals("ServiceDetailActivity id=6002 title=医院挂号 type=service", describe(next(activity)));
	}

	@Test
	public void overviewListOpensNewsDetail() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoTabListActivity2.class).putExtra("type_url", Url.dalianlishi);
		NoTabListActivity2 activity = open(intent);
		waitForRows(list(activity), 3);
		list(activity).performItemClick(list(activity).getChildAt(0), 0, 0);
		assertEquals("ServiceDetailActivity id=4186 title=大连概况 type=jour", describe(next(activity)));
	}

	@Test
	public void newsListShowsItsCategoryAndOpensDetail() throws Exception {
		NewsActivity activity = open(tile(true, 5));
		ListView list = list(activity);
		waitForRows(list, 3);
		assertEquals("公交卡办理", ((TextView) list.getChildAt(0).findViewById(R.id.alllist_name_text)).getText().toString());
		View row = list.getAdapter().getView(2, null, list);
		// Row 2 has no picture and hides its image view.
		assertEquals(View.GONE, row.findViewById(R.id.alllist_main_img).getVisibility());
		// Reusing that hidden row as the convert view for row 0 must show the image again, so the
		// adapter has to reset the visibility on recycled rows.
		assertEquals(View.VISIBLE, list.getAdapter().getView(0, row, list).findViewById(R.id.alllist_main_img).getVisibility());
		list.setSelection(2);
		pull(activity.findViewById(R.id.refresh_view), -300);
		waitForToast("没有更过数据");
		list.performItemClick(list.getChildAt(1), 1, 1);
		assertEquals("ServiceDetailActivity id=6002 title=医院挂号 type=service", describe(next(activity)));
	}

	@Test
	public void listWithoutServerShowsNetworkError() throws Exception {
		// The server is stopped before the screen opens, so the very first load fails.
		server.stop();
		NewsActivity activity = open(tile(true, 6));
		waitForToast("网络连接错误");
		TextView loading = (TextView) activity.findViewById(R.id.loading_layout_scen_list_id2);
		assertEquals(View.VISIBLE, loading.getVisibility());
		assertEquals(activity.getString(R.string.net_error), loading.getText().toString());
	}

	@Test
	public void pullingUpAfterAFailedFirstLoadLoadsTheFirstPage() throws Exception {
		// The intents are built while the server is up: news, info and entertainment lists whose
		// first pages have 3, 10 and 3 rows.
		Intent[] lists = { tile(true, 5), tile(false, 4), tile(false, 3) };
		int[] rows = { 3, 10, 3 };
		for (int i = 0; i < lists.length; i++) {
			server.stop();
			android.app.Activity activity = open(lists[i]);
			TextView loading = (TextView) activity.findViewById(R.id.loading_layout_scen_list_id2);
			waitFor(() -> activity.getString(R.string.net_error).equals(loading.getText().toString()));
			// Starts a new server and points the proxy at it before the pull up retries.
			startServer();
			pull(activity.findViewById(R.id.refresh_view), -300);
			// Reaching the first page's row count shows that the retry loaded page one rather than
			// page two.
			waitForRows(list(activity), rows[i]);
		}
	}

	@Test
	public void entertainmentListOpensScenicDetail() throws Exception {
		ZhihuiYuleActivity activity = open(tile(false, 3));
		ListView list = list(activity);
		waitForRows(list, 3);
		list.setSelection(2);
		pull(activity.findViewById(R.id.refresh_view), -300);
		waitForToast("没有更过数据");
		list.performItemClick(list.getChildAt(0), 0, 0);
		assertEquals("SceneDetailActivity2 id=401 title=发现王国 type=jour", describe(next(activity)));
	}
}
