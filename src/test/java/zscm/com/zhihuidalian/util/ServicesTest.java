/*
 * Checks the results the request services hand their callbacks: a refused connection, a time-out,
 * and an address the server doesn't route.
 */
package zscm.com.zhihuidalian.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import java.net.ServerSocket;

import zscm.com.zhihuidalian.Served;

public class ServicesTest extends Served {
	private Object[] reply;

	private Object detail() throws Exception {
		reply = null;
		new SceneService().GetScenicDetail("101", null, (requestID, object) -> reply = object);
		waitFor(() -> reply != null);
		return reply[0];
	}

	@Test
	public void failureAndTimeOutAreTheAgreedLiterals() throws Exception {
		server.stop();
		// assertSame passes only if the service hands back the same object as the literal "-1",
		// not an equal string built at run time.
		assertSame("-1", detail());
		try (ServerSocket silent = new ServerSocket(0)) {
			// The proxy port now points at a socket that is bound but never answers, so with a 300
			// ms limit the request times out.
			System.setProperty("http.proxyPort", String.valueOf(silent.getLocalPort()));
			BaseService.timeoutMillis = 300;
			assertSame("TimeOut", detail());
		} finally {
			BaseService.timeoutMillis = 15000;
		}
	}

	@Test
	public void anUnknownAddressIsAFailure() throws Exception {
		reply = null;
		// The server answers 404 for a path it doesn't route, and the service reports that as "-1"
		// too.
		new BaseService().get(CommonService.SMSSEND, "http://city-guide.example/none.ashx", (requestID, object) -> reply = object);
		waitFor(() -> reply != null);
		assertEquals("-1", reply[0]);
	}
}
