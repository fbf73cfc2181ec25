package zscm.com.zhihuidalian.provider;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import zscm.com.zhihuidalian.R;

/**
 * 常量
 */
public class ConstantData {
	/** 图片显示选项：加载中、失败时显示默认图 */
	public static final DisplayImageOptions OPTIONS = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.ic120_01).showImageOnFail(R.drawable.ic120_01)
			.cacheInMemory(true).cacheOnDisk(true).build();
}
