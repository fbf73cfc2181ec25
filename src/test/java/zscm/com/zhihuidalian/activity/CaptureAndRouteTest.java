/*
 * Tests the QR capture screen, reached from the last home tile, using pictures drawn here, and
 * tests the route screen opened with two coordinates. Each picture is written to a temporary PNG
 * whose path goes in the camera.picture system property, which is cleared after each test.
 */
package zscm.com.zhihuidalian.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Collections;

import javax.imageio.ImageIO;

import zscm.com.zhihuidalian.R;
import zscm.com.zhihuidalian.Served;
import zscm.com.zhihuidalian.route.RouteActivity;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CaptureAndRouteTest extends Served {

	/** a picture for the camera stand-in: the text's QR code, or a blank one */
	private static void picture(String text) throws Exception {
		BufferedImage image = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
		// The UTF-8 hint lets Chinese text be encoded; a null text leaves no matrix, and the loop
		// below then paints the whole image white.
		BitMatrix code = text == null ? null : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240,
				Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
		for (int x = 0; x < 240; x++) {
			for (int y = 0; y < 240; y++) {
				// Modules that are set become black pixels, and everything else is white.
				image.setRGB(x, y, code != null && code.get(x, y) ? 0x000000 : 0xffffff);
			}
		}
		File file = File.createTempFile("camera", ".png");
		// Removed when the JVM exits, since each picture is written to a new file.
		file.deleteOnExit();
		ImageIO.write(image, "png", file);
		System.setProperty("camera.picture", file.getPath());
	}

	@After
	public void clearPicture() {
		System.clearProperty("camera.picture");
	}

	private static String scan() throws Exception {
		// Home tile 11 starts the capture screen; its result is read right after setup, without
		// waiting.
		MipcaActivityCapture activity = open(tile(false, 11));
		String shown = ((TextView) activity.findViewById(R.id.capture_result)).getText().toString();
		Intent opened = next(activity);
		// Joins the shown text with the action and data of any intent started, so plain text
		// yields the text alone.
		return shown + (opened == null ? "" : " -> " + opened.getAction() + " " + opened.getData());
	}

	@Test
	public void scanShowsTheCodeAndOpensAnAddress() throws Exception {
		picture("http://city-guide.example/welcome");
		assertEquals("http://city-guide.example/welcome -> android.intent.action.VIEW http://city-guide.example/welcome", scan());
		picture("大连欢迎您");
		assertEquals("大连欢迎您", scan());
	}

	@Test
	public void aPictureWithoutACodeIsToldSo() throws Exception {
		picture(null);
		assertEquals("未识别到二维码", scan());
	}

	@Test
	public void routeShowsBothPointsAndTheDistance() throws Exception {
		// The destination and the start point are passed as double extras.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), RouteActivity.class).putExtra("latitude", 38.8686)
				.putExtra("longitude", 121.6811).putExtra("mapName", "老虎滩海洋公园").putExtra("startLatitude", 38.9)
				.putExtra("startLongitude", 121.6);
		RouteActivity activity = open(intent);
		assertEquals("老虎滩海洋公园", ((TextView) activity.findViewById(R.id.route_name)).getText().toString());
		assertEquals("起点：38.9, 121.6", ((TextView) activity.findViewById(R.id.route_start)).getText().toString());
		// The distance is shown in kilometres with one decimal.
		assertEquals("直线距离：7.9 公里", ((TextView) activity.findViewById(R.id.route_distance)).getText().toString());
		assertNull(next(activity));
	}
}
