/*
 * Holds one shared static field, which the registration tests read once a code has been sent.
 */
package zscm.com.zhihuidalian.util;

public class ClubConstants {
	/** 最近一次发送的短信验证码 */
	public static String randomCode;
}
