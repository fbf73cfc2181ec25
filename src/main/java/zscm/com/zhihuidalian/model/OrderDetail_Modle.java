package zscm.com.zhihuidalian.model;

/**
 * 订单详情返回数据
 */
public class OrderDetail_Modle {
	private int status;
	private String msg;
	private ResultBean result;

	public int getStatus() {
		return status;
	}

	public String getMsg() {
		return msg;
	}

	public ResultBean getResult() {
		return result;
	}

	public static class ResultBean {
		private String orderNo;
		private String status;
		private String orderAmount;
		private String mobile;
		private String acceptName;
		private String addTime;
		private ProductBean product;

		public String getOrderNo() {
			return orderNo;
		}

		public String getStatus() {
			return status;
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
