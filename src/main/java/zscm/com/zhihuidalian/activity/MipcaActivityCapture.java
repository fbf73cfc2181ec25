package zscm.com.zhihuidalian.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import standin.Camera;
import zscm.com.zhihuidalian.R;
import zscm.com.zhihuidalian.activity.refresh.BaseActivity;
import zscm.com.zhihuidalian.customview.CommonTopView;

/**
 * 扫一扫：识别相机画面中的二维码，显示其内容，网址用浏览器打开
 */
public class MipcaActivityCapture extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_capture);
		super.onCreate(savedInstanceState, "扫一扫");
	}

	@Override
	public void initData() {
		((CommonTopView) findViewById(R.id.scence_list_topview)).getGoBack().setOnClickListener(this);
		TextView resultTextView = (TextView) findViewById(R.id.capture_result);
		Bitmap picture = Camera.takePicture();
		// With no picture, only the message is shown and no decoding is attempted.
		if (picture == null) {
			resultTextView.setText("无法打开相机");
			return;
		}
		int width = picture.getWidth();
		int height = picture.getHeight();
		// One ARGB int per pixel, packed with a row stride equal to the width; a 640×480 picture
		// gives 307200 ints.
		int[] pixels = new int[width * height];
		picture.getPixels(pixels, 0, width, 0, 0, width, height);
		try {
			// RGBLuminanceSource turns the pixels into brightness values, HybridBinarizer
			// thresholds them to black and white, and QRCodeReader looks for one code; any failure
			// to find or read one is a ReaderException, handled below.
			String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))))
					.getText();
			resultTextView.setText(text);
			if (text.startsWith("http://") || text.startsWith("https://")) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(text)));
			}
		} catch (ReaderException e) {
			resultTextView.setText("未识别到二维码");
		}
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
