/*
 * Checks the scenic-spot detail screen and its photo album. It covers what the screen shows for a
 * spot, which screen or action each control starts, and how it reports a spot it can't show. Each
 * test opens a screen with the helpers inherited from Served and waits for the server's reply. It
 * then compares the fields, or the next started intent written out as text.
 */
package zscm.com.zhihuidalian.activity.refresh;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import zscm.com.zhihuidalian.R;
import zscm.com.zhihuidalian.Served;
import zscm.com.zhihuidalian.activity.MainActivity;

public class SceneDetailTest extends Served {

	/** the detail screen as the lists open it */
	private static SceneDetailActivity2 detail(String id) throws Exception {
		SceneDetailActivity2 activity = open(new Intent(RuntimeEnvironment.getApplication(), SceneDetailActivity2.class).putExtra("id", id));
		TextView title = (TextView) activity.findViewById(R.id.scenic_detail_title);
		// Three things end the wait: a filled title, the screen finishing, or any toast. A toast
		// left from earlier in the same test also ends it at once, so callers that expect a toast
		// then check its text with waitForToast.
		waitFor(() -> title.length() > 0 || activity.isFinishing() || org.robolectric.shadows.ShadowToast.getLatestToast() != null);
		return activity;
	}

	private static String text(SceneDetailActivity2 activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void showsSpotAndOpensItsScreens() throws Exception {
		// A GPS fix at 38.9, 121.6 is set before MainActivity starts. The same numbers come back
		// below as the route's start point.
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(38.9);
		here.setLongitude(121.6);
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
		Robolectric.buildActivity(MainActivity.class).setup();

		SceneDetailActivity2 activity = detail("101");
		assertEquals("老虎滩海洋公园", text(activity, R.id.scenic_detail_title));
		assertEquals("地址:    中山区滨海中路9号", text(activity, R.id.scenic_detail_address_tv));
		assertEquals("电话:    0411-80000101", text(activity, R.id.scenic_detail_tel));
		assertEquals("老虎滩海洋公园，位于中山区滨海中路9号。", text(activity, R.id.scenic_detail_shopping_intro_tv));
		assertEquals(2, ((ListView) activity.findViewById(R.id.scenic_detail_listview)).getCount());
		ListView tickets = (ListView) activity.findViewById(R.id.scenic_detail_ticket_type_lv);
		assertEquals(2, tickets.getCount());
		// Row 1 is the second ticket type. Its pay button hands on the spot id 101 and that
		// ticket's id 1012, with no agent.
		tickets.getAdapter().getView(1, null, tickets).findViewById(R.id.ticket_pay).performClick();
		assertEquals("ScenicOrderActivity agentId=null pid=101 productId=1012", describe(next(activity)));

		activity.findViewById(R.id.liner_photo_list).performClick();
		assertEquals("LookPhotoActivity productId=101", describe(next(activity)));
		activity.findViewById(R.id.scenic_detail_img).performClick();
		assertEquals("LookPhotoActivity productId=101", describe(next(activity)));
		// The destination is the spot's own coordinates and its name; the start is the fix set at
		// the top.
		activity.findViewById(R.id.liner_map).performClick();
		assertEquals("RouteActivity latitude=38.8686 longitude=121.6811 mapName=老虎滩海洋公园 startLatitude=38.9 startLongitude=121.6",
				describe(next(activity)));
		activity.findViewById(R.id.scenic_detail_tel).performClick();
		// The phone field dials a tel: URI built from the bare number, without the label shown
		// before it.
		assertEquals("tel:0411-80000101", next(activity).getData().toString());
		activity.findViewById(R.id.scenic_detail_backhome).performClick();
		assertEquals("MainActivity", describe(next(activity)));
	}

	@Test
	public void spotWithoutCoordinatesUnknownOrNotLoadedIsToldSo() throws Exception {
		// Spot 403 is expected to load without coordinates, so the map control only gives a toast.
		SceneDetailActivity2 activity = detail("403");
		activity.findViewById(R.id.liner_map).performClick();
		waitForToast("暂无相关信息。");
		// The server refuses an id it doesn't know, and the screen reports a failed request.
		detail("999");
		waitForToast("请求失败，服务器有误");
		// With the server stopped, the detail never loads. The map control then gives the same
		// toast as for a spot without coordinates.
		server.stop();
		detail("101").findViewById(R.id.liner_map).performClick();
		waitForToast("暂无相关信息。");
	}

	@Test
	public void photoAlbumShowsTheSpotsPhotos() throws Exception {
		LookPhotoActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), LookPhotoActivity.class).putExtra("productId", "101"));
		GridView grid = (GridView) activity.findViewById(R.id.photo_gridView);
		// The test waits for the adapter before counting; spot 101 lists three photos.
		waitFor(() -> grid.getAdapter() != null);
		assertEquals(3, grid.getCount());
	}
}
