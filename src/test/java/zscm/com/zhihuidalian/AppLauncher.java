/*
 * Opens the main screen under Robolectric with native graphics while the base class's local server
 * runs. It prints the window's views as an indented tree and saves a PNG of the whole window to
 * target/main.png.
 */
package zscm.com.zhihuidalian;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import zscm.com.zhihuidalian.activity.MainActivity;

/**
 * The start command (not a test): mvn -q test -Dtest=AppLauncher
 * Starts the replacement server (see Served), opens MainActivity in Robolectric, prints its view tree
 * and writes target/main.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher extends Served {

	@Test
	public void launch() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		View root = activity.getWindow().getDecorView();
		print(root, "");
		// The bitmap takes the decor view's size after setup(), so drawing into it captures the
		// whole window.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/main.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("server: 127.0.0.1:" + server.port() + ", screenshot: target/main.png");
	}

	private static void print(View view, String indent) {
		// Only ids whose top byte is 0x7f, the app's own resource package, are looked up by name,
		// so the lookup stays within the app's resources.
		String id = view.getId() > 0 && (view.getId() >>> 24) == 0x7f ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		System.out.println(indent + view.getClass().getSimpleName() + id + text);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				// Each level of the tree adds two spaces of indent.
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
