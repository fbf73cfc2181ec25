/*
 * Checks that a second short toast, shown while the first is still up, displays the second text.
 */
package zscm.com.zhihuidalian.util;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToastUtilTest {

	@Test
	public void aShortToastWhileOneShowsShowsTheNewText() {
		ToastUtil.showShortToast(RuntimeEnvironment.getApplication(), "first");
		ToastUtil.showShortToast(RuntimeEnvironment.getApplication(), "second");
		// The toast's view is read as a TextView holding the message.
		assertEquals("second", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
	}
}
