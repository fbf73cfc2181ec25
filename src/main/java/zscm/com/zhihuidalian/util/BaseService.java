/*
 * Runs each HTTP call on a new thread and hands one result to the listener on the main thread. A
 * call goes from get or request to read for the network exchange, then to parse to turn the text
 * into a result, so subclasses change results by overriding parse. A failure never reaches the
 * caller: a non-200 status, a network error or an exception thrown by parse becomes a result.
 */
package zscm.com.zhihuidalian.util;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

/**
 * 服务基类：请求在后台线程发出，结果在主线程交给监听器。
 * object[0] 失败时为 "-1"，超时为 "TimeOut"，否则为 parse 的结果（默认是返回的文本）。
 */
public class BaseService {
	/** 连接和读取的超时（毫秒） */
	static int timeoutMillis = 15000;
	/**
	 * Bound to the main looper when the class loads, so every callback runs on the UI thread,
	 * whichever worker thread finished the request.
	 */
	private static final Handler handler = new Handler(Looper.getMainLooper());

	protected void get(RequestID requestID, String url, OnRequestCompleteListener listener) {
		request(requestID, url, null, listener);
	}

	/** body 不为空时以表单 POST 发送 */
	protected void request(final RequestID requestID, final String url, final String body,
			final OnRequestCompleteListener listener) {
		// Each call gets its own thread, so calls running at the same time may complete in any
		// order, and the listener tells them apart by requestID.
		new Thread(new Runnable() {
			@Override
			public void run() {
				Object result;
				try {
					result = parse(requestID, read(url, body));
				} catch (SocketTimeoutException e) {
					result = "TimeOut";
				} catch (Exception e) {
					Log.e("service", url, e);
					result = "-1";
				}
				final Object[] object = { result };
				handler.post(new Runnable() {
					@Override
					public void run() {
						listener.OnRequestComplete(requestID, object);
					}
				});
			}
		}).start();
	}

	/** 把返回的文本转换成回调的结果 */
	protected Object parse(RequestID requestID, String text) {
		return text;
	}

	private String read(String url, String body) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(timeoutMillis);
		conn.setReadTimeout(timeoutMillis);
		try {
			// A null body leaves the connection on its default GET.
			if (body != null) {
				conn.setDoOutput(true);
				conn.setRequestMethod("POST");
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = conn.getOutputStream();
				out.write(body.getBytes("UTF-8"));
				out.close();
			}
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + conn.getResponseCode());
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			byte[] bytes = new byte[4096];
			for (int n; (n = in.read(bytes)) != -1;) {
				buffer.write(bytes, 0, n);
			}
			in.close();
			return buffer.toString("UTF-8");
		} finally {
			conn.disconnect();
		}
	}
}
