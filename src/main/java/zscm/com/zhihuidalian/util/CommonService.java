/*
 * Builds the URLs for the album, SMS code, news detail, train and bus queries and sends each one
 * as a GET. Each result is the raw response text, except the album's, which is decoded from JSON.
 */
package zscm.com.zhihuidalian.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import zscm.com.zhihuidalian.bean.PhotoModel;

/**
 * 公共服务：相册、短信验证码
 */
public class CommonService extends BaseService {
	/**
	 * Each request is one shared instance, so parse can match it by reference.
	 */
	public static final RequestID GETALLPHOTO = new RequestID("GetAllPhoto");
	public static final RequestID SMSSEND = new RequestID("UserSmsSend");
	public static final RequestID NEWSDETAIL = new RequestID("GetNewsDetail");
	public static final RequestID TRAINTICKETS = new RequestID("GetTrainTickets");
	public static final RequestID BUSLINE = new RequestID("GetBusLine");

	/** 结果 object[0] 为 List&lt;PhotoModel&gt; */
	public void GetAllPhoto(String productId, OnRequestCompleteListener l) {
		get(GETALLPHOTO, Url.photo(productId), l);
	}

	public void UserSmsSend(String phone, String code, OnRequestCompleteListener l) {
		get(SMSSEND, Url.smsSend(phone, code), l);
	}

	/** 资讯详情，type 为 service 或 jour */
	public void GetNewsDetail(String id, String type, OnRequestCompleteListener l) {
		get(NEWSDETAIL, Url.newsDetail(id, type), l);
	}

	/** 火车票：出发站、到达站、日期 */
	public void GetTrainTickets(String from, String to, String date, OnRequestCompleteListener l) {
		get(TRAINTICKETS, Url.train(from, to, date), l);
	}

	/** 公交线路的站点 */
	public void GetBusLine(String name, OnRequestCompleteListener l) {
		get(BUSLINE, Url.bus(name), l);
	}

	@Override
	protected Object parse(RequestID requestID, String text) {
		if (requestID == GETALLPHOTO) {
			// The TypeToken keeps the List<PhotoModel> element type for Gson; malformed JSON
			// throws here, and BaseService reports that as "-1".
			return new Gson().fromJson(text, new TypeToken<List<PhotoModel>>() {
			}.getType());
		}
		// Every other request passes the response text through unchanged.
		return text;
	}
}
