/*
 * Holds the splash-ad settings and loads the server-side system configuration through
 * SystemConfigTask. On success it copies the returned values into these fields and into UserCache,
 * then reports true or false to an optional listener.
 */
package com.quariren.business.global;

import android.app.Activity;

import com.quariren.business.async.SystemConfigTask;
import com.quariren.business.interfaces.ISystemConfigCompleteListener;
import com.quariren.business.services.IAsyncCallBack;
import com.quariren.business.services.UserCache;

import java.util.Map;

/**
 * 系统全局配置信息
 * 
 */
public class SystemConfigs {

	/**
	 * 开屏广告
	 */
	public static String START_AD = "";
	
	/**
	 * 开屏广告时长
	 */
	public static String STRAT_AD_TIME = "";
	
	/**
	 * 城市
	 */
	public static String city = UserCache.City;

	/**
	 * 获取系统配置
	 */
	public static void init(Activity activity,
			final ISystemConfigCompleteListener complateCallBack) {
		// The listener may be null: each branch checks it before calling.
		new SystemConfigTask(null, new IAsyncCallBack<Map<String, String>>() {

			@Override
			public void OperatedSuccess(Map<String, String> obj) {
				// Map.get returns null for a missing key, so a key absent from the response
				// overwrites the earlier value with null.
				START_AD = obj.get("rsurl");
				STRAT_AD_TIME = obj.get("rst");
				UserCache.Protocol = obj.get("protocol");
				UserCache.About = obj.get("about");
				UserCache.Website = obj.get("website");
				UserCache.Servicetel = obj.get("servicetel");
				if (complateCallBack != null) {
					complateCallBack.initComplated(true);
				}
			}

			@Override
			public void OperatedFail(Map<String, String> obj, String failCode) {
				// Both failure paths report false alone, so the listener cannot tell a request
				// failure from a server-defined failure.
				if (complateCallBack != null) {
					complateCallBack.initComplated(false);
				}

			}

			@Override
			public void OperatedUserDefineFail(String desc, String failCode) {
				if (complateCallBack != null) {
					complateCallBack.initComplated(false);
				}
			}
		}).execute();
	}
}
