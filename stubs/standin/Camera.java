/*
 * Stand-in for the device camera, which is not rebuilt here.
 * It hands over a still picture: the image file that the system property "camera.picture" names.
 */
package standin;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

public class Camera {

	/** the picture taken, null when no picture is set or it can't be read */
	public static Bitmap takePicture() {
		String path = System.getProperty("camera.picture");
		try {
			byte[] bytes = Files.readAllBytes(Paths.get(path == null ? "" : path));
			return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		} catch (IOException e) {
			return null;
		}
	}
}
