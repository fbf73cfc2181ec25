/*
 * Application object. It sets up the image loader at start and hands back the signed-in user's
 * token and user from SignIn.
 */
package zscm.com.zhihuidalian.update;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import standin.SignIn;

/**
 * 应用：初始化图片加载，提供登录用户信息（来自登录服务）
 */
public class MyApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		// Uses the default configuration; this must run before any displayImage call, such as the
		// one in ServiceDetailActivity.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}

	/** 登录令牌，未登录时为 null */
	public String getToken() {
		return SignIn.token();
	}

	/** 登录用户，未登录时为 null */
	public String getUser_2() {
		return SignIn.user();
	}
}
