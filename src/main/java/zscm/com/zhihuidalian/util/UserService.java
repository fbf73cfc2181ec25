/*
 * Sends registration and ticket orders as form POSTs, and the order list, detail and cancel calls
 * as GETs, all through BaseService with the response text unchanged.
 */
package zscm.com.zhihuidalian.util;

/**
 * 用户服务：注册、订单
 */
public class UserService extends BaseService {
	public static final RequestID REGISTER = new RequestID("UserRegister");
	public static final RequestID MYORDERLIST = new RequestID("MyOrderList");
	public static final RequestID MYORDERDETAIL = new RequestID("MyOrderDetail");
	public static final RequestID MYORDERCANCEL = new RequestID("MyOrderCancel");
	public static final RequestID CREATEORDER = new RequestID("CreateScenicOrder");

	/** 返回 "1" 注册成功，"0" 手机号已存在或验证码不是发给该手机号的 */
	public void UserRegister(String phone, String password, String code, OnRequestCompleteListener l) {
		// Passing a body is what makes BaseService switch to POST; each value goes through
		// Url.encode before the values are joined with & into the form body.
		request(REGISTER, Url.register(), "phone=" + Url.encode(phone) + "&password=" + Url.encode(password) + "&code=" + Url.encode(code), l);
	}

	/** type：""全部，"3"未使用，"5"已取消 */
	public void MyOrderList(String token, String type, String page, OnRequestCompleteListener l) {
		get(MYORDERLIST, Url.orderList(token, type, page), l);
	}

	public void MyOrderDetail(String token, String id, String orderNo, OnRequestCompleteListener l) {
		get(MYORDERDETAIL, Url.orderDetail(token, id, orderNo), l);
	}

	public void MyOrderCancel(String token, String id, OnRequestCompleteListener l) {
		get(MYORDERCANCEL, Url.orderCancel(token, id), l);
	}

	/** 门票下单：productId 为票种，pid 为景区 */
	public void CreateScenicOrder(String token, String productId, String pid, String agentId, String name, String mobile,
			OnRequestCompleteListener l) {
		// Six fields go in the same key=value form as registration; here the token travels in the
		// body, while the GET order calls hand it to the URL builder.
		request(CREATEORDER, Url.createOrder(), "token=" + Url.encode(token) + "&productId=" + Url.encode(productId) + "&pid="
				+ Url.encode(pid) + "&agentId=" + Url.encode(agentId) + "&name=" + Url.encode(name) + "&mobile=" + Url.encode(mobile), l);
	}
}
