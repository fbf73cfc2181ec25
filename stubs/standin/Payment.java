/*
 * Stand-in for the payment service (billing), which is not rebuilt here.
 * It always answers unpaid; only a test's own call to answerPaidForTest may make it answer paid.
 */
package standin;

public class Payment {
	private static boolean paid;

	/** asks to pay an order; true when paid */
	public static boolean pay(String orderNo, String amount) {
		return paid;
	}

	public static void answerPaidForTest(boolean answer) {
		paid = answer;
	}
}
