/*
 * Checks the main screen: the home grid shown at start, and the five bottom tabs, each showing its
 * own fragment while pages opened earlier stay attached but hidden. It also checks the register
 * button and where every tile of the home and category grids leads. Tiles are checked by tapping
 * each one and comparing the described intent that the tap starts.
 */
package zscm.com.zhihuidalian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import zscm.com.zhihuidalian.activity.MainActivity;
import zscm.com.zhihuidalian.fragment.AllClassesFragment;
import zscm.com.zhihuidalian.fragment.AllClassesFragmentTest;
import zscm.com.zhihuidalian.order.AllOrderFragment;
import zscm.com.zhihuidalian.order.CancelFragment;
import zscm.com.zhihuidalian.order.NoUseFragment;

public class MainActivityTest extends Served {

	/**
	 * setup() drives the activity through create, start and resume, so its views and first
	 * fragment exist before any check.
	 */
	static MainActivity start() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private static void assertTiles(MainActivity activity, String[] expected) {
		GridView grid = grid(activity);
		assertEquals(expected.length, grid.getAdapter().getCount());
		for (int i = 0; i < expected.length; i++) {
			// getNextStartedActivity removes the intent it returns, so each tile is matched only
			// against its own intent, and a tile that starts nothing reads as "none".
			grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
			assertEquals("tile " + i, expected[i], describe(shadowOf(activity).getNextStartedActivity()));
		}
	}

	/** one fragment and one page a tab opened in main_content, and just one of them visible */
	private static void assertPages(MainActivity activity, int opened) {
		int tagged = 0;
		// Tabs tag their fragments "0" to "4", so counting the tags present gives how many tabs
		// have been opened.
		for (int i = 0; i < 5; i++) {
			tagged += activity.getSupportFragmentManager().findFragmentByTag(String.valueOf(i)) != null ? 1 : 0;
		}
		assertEquals(opened, tagged);
		ViewGroup content = (ViewGroup) activity.findViewById(R.id.main_content);
		assertEquals(opened, content.getChildCount());
		int visible = 0;
		for (int i = 0; i < content.getChildCount(); i++) {
			visible += content.getChildAt(i).getVisibility() == View.VISIBLE ? 1 : 0;
		}
		assertEquals(1, visible);
	}

	@Test
	public void startShowsHomeGridAndTabsSwitchFragments() {
		MainActivity activity = start();
		// The home tab's fragment is already shown at start, before any tab is tapped.
		assertTrue(shown(activity) instanceof AllClassesFragmentTest);
		GridView grid = grid(activity);
		TextView first = (TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.gridItemTitle);
		assertEquals("智慧景区", first.getText().toString());

		int[] tabs = { R.id.main_tab_classes, R.id.main_tab_orders, R.id.main_tab_nouse, R.id.main_tab_cancel, R.id.main_tab_home };
		Class<?>[] fragments = { AllClassesFragment.class, AllOrderFragment.class, NoUseFragment.class, CancelFragment.class,
				AllClassesFragmentTest.class };
		assertPages(activity, 1);
		for (int i = 0; i < tabs.length; i++) {
			activity.findViewById(tabs[i]).performClick();
			// Runs the queued fragment transaction, so the new fragment is attached before it is
			// checked.
			shadowOf(android.os.Looper.getMainLooper()).idle();
			assertEquals(fragments[i], shown(activity).getClass());
			// Each new tab adds a page until all five exist: after the first tap there are two
			// pages, after the fourth there are five. The last tap returns to home, which is
			// already open, so min(6, 5) keeps the count at five.
			assertPages(activity, Math.min(i + 2, tabs.length));
		}

		activity.findViewById(R.id.main_register).performClick();
		assertEquals("Register1Activity", describe(shadowOf(activity).getNextStartedActivity()));
	}

	@Test
	public void homeGridTilesOpenTheirScreens() {
		assertTiles(start(), new String[] {
				"TabListActivity title=智慧景区 type=scence",
				"TabListActivity title=智慧酒店 type=hotel",
				"TabListActivity title=智慧美食 type=cate",
				"ZhihuiYuleActivity title=智慧娱乐 type_url=2016080311",
				"NoTabListActivity2 title=旅游服务 type_url=2016080312",
				"HcpSearchActivity title=火车查询",
				"BusActivity title=公交查询",
				"NoTabListActivity2 title=大连资讯 type_url=2016080314",
				"ServiceDetailActivity id=4186 type=jour",
				"NoTabListActivity2 title=大连市区 type_url=2016080316",
				"ServiceDetailActivity id=3088 type=jour",
				"MipcaActivityCapture" });
	}

	@Test
	public void categoryGridTilesOpenTheirScreens() {
		MainActivity activity = start();
		// Switching to the category tab makes grid() find the category grid instead of the home
		// grid.
		activity.findViewById(R.id.main_tab_classes).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTiles(activity, new String[] {
				"TabListActivity title=景区 type=scence",
				"TabListActivity title=美食 type=cate",
				"TabListActivity title=住宿 type=hotel",
				"ZhihuiYuleActivity title=娱乐 type_url=2016080311",
				"NewsActivity title=购物 type_url=1",
				"NewsActivity title=服务 type_url=2",
				"NewsActivity title=资讯 type_url=7",
				"NoTabListActivity2 title=申请 type_url=2016080312",
				"MipcaActivityCapture" });
	}
}
