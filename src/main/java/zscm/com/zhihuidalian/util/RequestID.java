package zscm.com.zhihuidalian.util;

/**
 * 请求标识，每个服务以 public static final 字段持有自己的请求
 */
public class RequestID {
	private final String name;

	public RequestID(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
