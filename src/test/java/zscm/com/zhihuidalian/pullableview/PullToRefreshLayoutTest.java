/*
 * Checks when the pull layout calls its listener. A downward pull with the list at its top
 * refreshes, and an upward pull with the list at its end loads more. Pulls in the middle of the
 * list call nothing. The calls list records each callback in order.
 */
package zscm.com.zhihuidalian.pullableview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import zscm.com.zhihuidalian.Served;

public class PullToRefreshLayoutTest extends Served {
	private final List<String> calls = new ArrayList<>();

	@Test
	public void refreshesAtTopLoadsMoreAtEndAndNothingMidList() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		PullToRefreshLayout layout = new PullToRefreshLayout(activity, null);
		ListView list = new ListView(activity);
		List<String> items = new ArrayList<>();
		for (int i = 0; i < 50; i++) {
			items.add("item " + i);
		}
		list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, items));
		layout.addView(list);
		activity.setContentView(layout);
		layout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
				calls.add("refresh");
			}

			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
				calls.add("more");
			}
		});

		// At the top, the upward pull is ignored. The first downward pull refreshes, and the
		// second adds no call before refreshFinish.
		pull(layout, -300);
		pull(layout, 300);
		pull(layout, 300);
		assertEquals("[refresh]", calls.toString());
		layout.refreshFinish(0);
		// At item 25 of 50, neither direction calls the listener.
		list.setSelection(25);
		pull(layout, 300);
		pull(layout, -300);
		assertEquals("[refresh]", calls.toString());
		// At item 49, the last of 50, an upward pull loads more.
		list.setSelection(49);
		pull(layout, -300);
		assertEquals("[refresh, more]", calls.toString());
	}
}
