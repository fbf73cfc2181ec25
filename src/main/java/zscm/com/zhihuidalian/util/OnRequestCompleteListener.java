/*
 * Receives, on the main thread, the one-element result of a single BaseService call.
 */
package zscm.com.zhihuidalian.util;

/**
 * 服务请求完成回调：object[0] 为 "-1"（失败）、"TimeOut"（超时）或返回内容
 */
public interface OnRequestCompleteListener {
	void OnRequestComplete(RequestID requestID, Object[] object);
}
