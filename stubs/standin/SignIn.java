/*
 * Stand-in for the sign-in service, which is not rebuilt here.
 * It holds the signed-in account (phone and token); the replacement server's data
 * (standin/server/data.json) holds the same account and its orders.
 */
package standin;

public class SignIn {
	private static String user = "13800000000";
	private static String token = "demo-token-13800000000";

	/** the signed-in user's phone, null when nobody is signed in */
	public static String user() {
		return user;
	}

	public static String token() {
		return token;
	}
}
