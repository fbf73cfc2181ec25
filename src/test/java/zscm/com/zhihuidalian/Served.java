package zscm.com.zhihuidalian;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.TreeSet;
import java.util.function.BooleanSupplier;

import standin.server.CityGuideServer;
import zscm.com.zhihuidalian.activity.MainActivity;

/** Base of the tests that talk to the replacement server, started fresh for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class Served {
	protected CityGuideServer server;

	@Before
	public void startServer() throws Exception {
		server = new CityGuideServer(0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
	}

	@After
	public void stopServer() {
		server.stop();
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	/** runs the main looper until the condition holds, 10 s at most */
	protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long deadline = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < deadline);
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

	protected static void waitForToast(String text) throws InterruptedException {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	protected static void waitForRows(ListView list, int rows) throws InterruptedException {
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** "Screen key=value ..." for an intent, extras sorted by key */
	protected static String describe(Intent intent) {
		if (intent == null) {
			return "none";
		}
		StringBuilder text = new StringBuilder(intent.getComponent().getShortClassName().replaceAll(".*\\.", ""));
		Bundle extras = intent.getExtras();
		if (extras != null) {
			for (String key : new TreeSet<>(extras.keySet())) {
				text.append(' ').append(key).append('=').append(extras.get(key));
			}
		}
		return text.toString();
	}

	/** taps a tile of the home grid (or of the category grid) and returns the intent it sends */
	protected static Intent tile(boolean category, int position) {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		if (category) {
			main.findViewById(R.id.main_tab_classes).performClick();
			shadowOf(Looper.getMainLooper()).idle();
		}
		GridView grid = grid(main);
		grid.performItemClick(null, position, position);
		return next(main);
	}

	/** the fragment of the tab shown */
	protected static Fragment shown(MainActivity main) {
		for (int i = 0; i < 5; i++) {
			Fragment fragment = main.getSupportFragmentManager().findFragmentByTag(String.valueOf(i));
			if (fragment != null && fragment.isVisible()) {
				return fragment;
			}
		}
		return null;
	}

	protected static GridView grid(MainActivity main) {
		return (GridView) shown(main).getView().findViewById(R.id.home_page_gridview);
	}

	/** opens the screen an intent names, as the app would */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
		Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	protected static Intent next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	/** a drag over the view: dy > 0 pulls down, dy < 0 pulls up; then the app's 1 s handler runs */
	protected static void pull(View view, float dy) {
		shadowOf(Looper.getMainLooper()).idle();
		long now = SystemClock.uptimeMillis();
		float y = view.getHeight() / 2f;
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 50, y + dy, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
	}
}
