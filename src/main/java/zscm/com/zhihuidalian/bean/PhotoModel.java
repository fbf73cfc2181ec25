/*
 * Getter-only holder of one picture's original_path.
 */
package zscm.com.zhihuidalian.bean;

/**
 * 相册图片
 */
public class PhotoModel {
	private String original_path;

	public String getOriginal_path() {
		return original_path;
	}
}
