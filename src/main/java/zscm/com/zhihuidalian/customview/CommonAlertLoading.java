package zscm.com.zhihuidalian.customview;

/**
 * 加载对话框（列表界面持有，未使用）
 */
public class CommonAlertLoading {
}
