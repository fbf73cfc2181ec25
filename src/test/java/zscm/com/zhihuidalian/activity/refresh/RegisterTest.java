/*
 * Tests the registration screen reached from the main screen's register button. It covers the
 * field checks in order, sending a code, registering a new phone, and the refusals for a phone
 * already taken or a code sent to another phone. The code to type is read from
 * ClubConstants.randomCode once the toast confirming it was sent appears.
 */
package zscm.com.zhihuidalian.activity.refresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import zscm.com.zhihuidalian.R;
import zscm.com.zhihuidalian.Served;
import zscm.com.zhihuidalian.activity.MainActivity;
import zscm.com.zhihuidalian.util.ClubConstants;

public class RegisterTest extends Served {
	private Register1Activity activity;

	private void open() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.main_register).performClick();
		// Calls the inherited open(Intent) overload; the no-argument open of this class only
		// shares its name.
		activity = open(next(main));
	}

	private void fill(String phone, String code, String password, String repassword) {
		((EditText) activity.findViewById(R.id.register_phone_edt)).setText(phone);
		((EditText) activity.findViewById(R.id.register_authcode_edt)).setText(code);
		((EditText) activity.findViewById(R.id.register_password_edt)).setText(password);
		((EditText) activity.findViewById(R.id.register_repassword_edt)).setText(repassword);
	}

	private void submit(String phone, String code, String password, String repassword, String message) throws Exception {
		fill(phone, code, password, repassword);
		activity.findViewById(R.id.register1_next_txv).performClick();
		waitForToast(message);
	}

	@Test
	public void eachFieldIsChecked() throws Exception {
		open();
		// Each submit fills one more field than the last, so each one reaches the next check; the
		// calls after that try mismatched passwords, a five-digit phone, and a code that was never
		// sent.
		submit("", "", "", "", "\u624b\u673a\u53f7\u7801\u4e0d\u80fd\u4e3a\u7a7a");
		submit("13712345678", "", "", "", "\u9a8c\u8bc1\u7801\u4e0d\u80fd\u4e3a\u7a7a");
		submit("13712345678", "1234", "", "", "\u5bc6\u7801\u4e0d\u80fd\u4e3a\u7a7a");
		submit("13712345678", "1234", "pw1", "pw2", "\u4e24\u6b21\u5bc6\u7801\u4e0d\u4e00\u81f4");
		submit("12345", "1234", "pw1", "pw1", "\u624b\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7");
		submit("13712345678", "1234", "pw1", "pw1", "\u9a8c\u8bc1\u7801\u8f93\u5165\u6709\u8bef");
		fill("12345", "", "", "");
		activity.findViewById(R.id.register_getauth_txv).performClick();
		// The toast is read right after the tap without waiting, so this phone check is expected
		// to happen before any network call.
		assertEquals("\u624b\u673a\u53f7\u6709\u8bef", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void codeIsSentThenANewPhoneRegisters() throws Exception {
		open();
		fill("13712345678", "", "", "");
		TextView getCode = (TextView) activity.findViewById(R.id.register_getauth_txv);
		getCode.performClick();
		waitForToast("\u9a8c\u8bc1\u7801\u5df2\u6210\u529f\u53d1\u9001\u81f3\u60a8\u7684\u624b\u673a");
		// After a send, the button text starts with a fixed prefix ending in an opening bracket,
		// and the button stops taking taps.
		assertTrue(getCode.getText().toString().startsWith("\u53d1\u9001\u9a8c\u8bc1\u7801("));
		assertFalse(getCode.isClickable());
		// Typing the code that was last sent lets the new phone register; the screen then starts
		// the main screen and finishes.
		submit("13712345678", ClubConstants.randomCode, "pw1", "pw1", "\u6ce8\u518c\u6210\u529f");
		assertEquals("MainActivity", describe(next(activity)));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void aTakenPhoneOrAnotherPhonesCodeIsRefused() throws Exception {
		open();
		fill("13900000000", "", "", "");
		activity.findViewById(R.id.register_getauth_txv).performClick();
		waitForToast("\u9a8c\u8bc1\u7801\u5df2\u6210\u529f\u53d1\u9001\u81f3\u60a8\u7684\u624b\u673a");
		submit("13900000000", ClubConstants.randomCode, "pw1", "pw1", "\u6ce8\u518c\u5931\u8d25,\u8be5\u4f1a\u5458\u540d\u5df2\u7ecf\u5b58\u5728");
		// Clears the last toast, so the wait below needs a new toast and cannot match the
		// identical earlier one.
		ShadowToast.reset();
		// A new phone given the code sent to the taken phone is refused with the same message.
		submit("13712345678", ClubConstants.randomCode, "pw1", "pw1", "\u6ce8\u518c\u5931\u8d25,\u8be5\u4f1a\u5458\u540d\u5df2\u7ecf\u5b58\u5728");
	}
}
