/*
 * Scenic detail reply: result holds the product id and name, coordinates as strings and a
 * priceList of ticket kinds. Each PriceListBean has an id, a title and three price strings.
 * Everything is getter-only, so values come only from reflection-based filling.
 */
package zscm.com.zhihuidalian.model;

import java.util.List;

/**
 * 景区详情返回数据
 */
public class ScenicDeteil_ModleV27 {
	private ResultBean result;

	public ResultBean getResult() {
		return result;
	}

	public static class ResultBean {
		private String productId;
		private String productName;
		private String latitude;
		private String longitude;
		private List<PriceListBean> priceList;

		public String getProductId() {
			return productId;
		}

		public String getProductName() {
			return productName;
		}

		public String getLatitude() {
			return latitude;
		}

		public String getLongitude() {
			return longitude;
		}

		public List<PriceListBean> getPriceList() {
			return priceList;
		}

		/**
		 * One ticket kind; price, sell_price and vip_price are kept as unparsed strings.
		 */
		public static class PriceListBean {
			private String id;
			private String title;
			private String price;
			private String sell_price;
			private String vip_price;

			public String getId() {
				return id;
			}

			public String getTitle() {
				return title;
			}

			public String getPrice() {
				return price;
			}

			public String getSell_price() {
				return sell_price;
			}

			public String getVip_price() {
				return vip_price;
			}
		}
	}
}
