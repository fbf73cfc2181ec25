/*
 * List reply for scenery, hotels, food and entertainment, held under the key zhihuijinshi; each
 * item carries an id, title, imgurl and address.
 */
package zscm.com.zhihuidalian.bean;

import java.util.List;

/**
 * 景点、酒店、美食、娱乐列表返回数据
 */
public class ScenceBean {
	private List<ZhihuijinshiBean> zhihuijinshi;

	public List<ZhihuijinshiBean> getZhihuijinshi() {
		return zhihuijinshi;
	}

	public static class ZhihuijinshiBean {
		private String id;
		private String title;
		/**
		 * This field is lower-case imgurl, unlike imgUrl in the other beans; a name-based mapper
		 * matches it only to that key.
		 */
		private String imgurl;
		private String address;

		public String getId() {
			return id;
		}

		public String getTitle() {
			return title;
		}

		public String getImgurl() {
			return imgurl;
		}

		public String getAddress() {
			return address;
		}
	}
}
