/*
 * Order detail reply: a numeric status, a msg, and a result of the same type as one order in the
 * order list.
 */
package zscm.com.zhihuidalian.model;

import zscm.com.zhihuidalian.bean.OrderList_Modle;

/**
 * 订单详情返回数据：result 与订单列表中的一项相同
 */
public class OrderDetail_Modle {
	private int status;
	private String msg;
	private OrderList_Modle.ResultBean.ListBean result;

	public int getStatus() {
		return status;
	}

	public String getMsg() {
		return msg;
	}

	public OrderList_Modle.ResultBean.ListBean getResult() {
		return result;
	}
}
