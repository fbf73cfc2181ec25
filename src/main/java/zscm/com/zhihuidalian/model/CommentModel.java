/*
 * One scenic comment with user_name, content and add_time, all text.
 */
package zscm.com.zhihuidalian.model;

/**
 * 景区评论
 */
public class CommentModel {
	private String user_name;
	private String content;
	private String add_time;

	public String getUser_name() {
		return user_name;
	}

	public String getContent() {
		return content;
	}

	public String getAdd_time() {
		return add_time;
	}
}
