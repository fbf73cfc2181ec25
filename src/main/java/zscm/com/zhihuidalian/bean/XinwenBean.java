/*
 * News list reply: result.list holds one ListBean per article, with newsId, title, imgUrl and
 * introduction.
 */
package zscm.com.zhihuidalian.bean;

import java.util.List;

/**
 * 资讯列表返回数据
 */
public class XinwenBean {
	private ResultBean result;

	public ResultBean getResult() {
		return result;
	}

	public static class ResultBean {
		private List<ListBean> list;

		public List<ListBean> getList() {
			return list;
		}

		public static class ListBean {
			private String newsId;
			private String title;
			private String imgUrl;
			private String introduction;

			public String getNewsId() {
				return newsId;
			}

			public String getTitle() {
				return title;
			}

			public String getImgUrl() {
				return imgUrl;
			}

			public String getIntroduction() {
				return introduction;
			}
		}
	}
}
