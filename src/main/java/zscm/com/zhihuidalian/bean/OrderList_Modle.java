/*
 * Holds a parsed order list reply: a msg and a result whose list holds one ListBean per order,
 * each with a nested ProductBean. The classes have only private fields and getters with no setters
 * or constructors, so the values stay null unless filled by reflection, as a JSON mapper does by
 * field name.
 */
package zscm.com.zhihuidalian.bean;

import java.util.List;

/**
 * 订单列表返回数据
 */
public class OrderList_Modle {
	private String msg;
	private ResultBean result;

	public String getMsg() {
		return msg;
	}

	public ResultBean getResult() {
		return result;
	}

	public static class ResultBean {
		private List<ListBean> list;

		public List<ListBean> getList() {
			return list;
		}

		/**
		 * One order; OrderDetail_Modle reuses this type as its result.
		 */
		public static class ListBean {
			private String idStr;
			private String orderNo;
			private String status;
			private String paymentStatus;
			/**
			 * The amount is kept as text and is never parsed to a number here.
			 */
			private String orderAmount;
			private String mobile;
			private String acceptName;
			private String addTime;
			private ProductBean product;

			public String getIdStr() {
				return idStr;
			}

			public String getOrderNo() {
				return orderNo;
			}

			public String getStatus() {
				return status;
			}

			public String getPaymentStatus() {
				return paymentStatus;
			}

			public String getOrderAmount() {
				return orderAmount;
			}

			public String getMobile() {
				return mobile;
			}

			public String getAcceptName() {
				return acceptName;
			}

			public String getAddTime() {
				return addTime;
			}

			public ProductBean getProduct() {
				return product;
			}

			/**
			 * The product the order is for, with its name and picture URL.
			 */
			public static class ProductBean {
				private String productName;
				private String imgUrl;

				public String getProductName() {
					return productName;
				}

				public String getImgUrl() {
					return imgUrl;
				}
			}
		}
	}
}
