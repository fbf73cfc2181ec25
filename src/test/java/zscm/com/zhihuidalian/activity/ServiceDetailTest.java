/*
 * Opens the service detail screen from home tile 8 and waits for its title and text to load. It
 * also checks that an id the server lacks ends in a toast.
 */
package zscm.com.zhihuidalian.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import zscm.com.zhihuidalian.R;
import zscm.com.zhihuidalian.Served;

public class ServiceDetailTest extends Served {

	@Test
	public void showsTheItemATileNames() throws Exception {
		ServiceDetailActivity activity = open(tile(false, 8));
		TextView title = (TextView) activity.findViewById(R.id.service_detail_title);
		// The content arrives asynchronously, so the title stays empty until the callback fills
		// it.
		waitFor(() -> title.length() > 0);
		assertEquals("大连概况", title.getText().toString());
		assertEquals("大连位于辽东半岛南端，三面环海。",
				((TextView) activity.findViewById(R.id.service_detail_content)).getText().toString());
	}

	@Test
	public void anUnknownItemIsToldSo() throws Exception {
		open(new Intent(RuntimeEnvironment.getApplication(), ServiceDetailActivity.class).putExtra("id", "1").putExtra("type", "jour"));
		waitForToast("请求失败，没有该内容");
	}
}
