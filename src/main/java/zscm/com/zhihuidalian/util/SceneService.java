/*
 * Requests a scenic spot's detail by GET and, since it keeps the base parse, passes the raw
 * response text to the listener.
 */
package zscm.com.zhihuidalian.util;

/**
 * 景区服务
 */
public class SceneService extends BaseService {
	public static final RequestID GETSCENICDETAIL_ID = new RequestID("GetScenicDetail");

	public void GetScenicDetail(String productId, String agentId, OnRequestCompleteListener l) {
		get(GETSCENICDETAIL_ID, Url.scenicDetail(productId, agentId), l);
	}
}
