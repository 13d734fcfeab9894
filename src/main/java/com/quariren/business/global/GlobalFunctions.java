/*
 * Provides app-wide helpers: startup setup of the shared application object, version lookup, the
 * common parameter map sent with server requests, and opening the login screen for a result. The
 * version lookups read ApplicationContext from the application singleton, and InitSystem is the
 * method here that sets it. GetAsyncRequestParams builds on getVersionCode and on the session
 * values held in UserCache.
 */
package com.quariren.business.global;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;

import com.example.administrator.mcknbusiness.R;
import com.quariren.business.activity.login.LoginActivity;
import com.quariren.business.app.MyApplication;
import com.quariren.business.services.UserCache;

import java.util.HashMap;
import java.util.Map;

public class GlobalFunctions {

	public static boolean IsLogining = false;

	/**
	 * 获取应用程序版本（versionCode）
	 * 
	 * @return 当前应用的版本号
	 */
	public static int getVersionCode() throws Exception {
		Context context = MyApplication.getInstance().ApplicationContext;
		PackageManager manager = context.getPackageManager();
		// Flags 0 asks for no extra package details; a failed lookup throws NameNotFoundException,
		// which the method passes on as Exception.
		PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
		return info.versionCode;
	}

	/**
	 * 获取应用程序版本名称信息
	 * 
	 * @return 当前应用的版本名称
	 */
	public static String getVersionName() throws Exception {
		Context context = MyApplication.getInstance().ApplicationContext;
		PackageManager manager = context.getPackageManager();
		PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
		return info.versionName;
	}

	public static void InitSystem(Activity activity) {
		MyApplication app = MyApplication.getInstance();
		app.DEFAULT_LOADING_IMG = activity.getResources().getDrawable(
				R.drawable.loading);
		// getVersionCode and getVersionName read this field, so it has to be set before either of
		// them is called.
		app.ApplicationContext = activity.getApplicationContext();
		MyApplication.UIL.initImageLoader(activity);
		MyApplication.ScreenPixels.init(activity);

	}

	public static Map<String, String> GetAsyncRequestParams() {
		Map<String, String> returnValue = new HashMap<String, String>();
		// Before login SID is null; HashMap accepts null values, so "sid" is still present and
		// maps to null.
		returnValue.put("sid", UserCache.SID);
		returnValue.put("dt", "2");
		returnValue.put("city", UserCache.City);
		// If the version lookup fails, the error is logged, "appv" is left out, and the rest of
		// the map is still returned.
		try {
			returnValue.put("appv", getVersionCode() + "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return returnValue;
	}

	public void TryLogin(Activity activity, int loginRequestCode) {
		Intent loginIntent = new Intent();
		loginIntent.setClass(activity, LoginActivity.class);
		// The login result arrives in this activity's onActivityResult with the given request
		// code.
		activity.startActivityForResult(loginIntent, loginRequestCode);
	}

	public void TryLogin(Fragment fragment, int loginRequestCode) {
		Intent loginIntent = new Intent();
		loginIntent.setClass(fragment.getActivity(), LoginActivity.class);
		// The fragment supplies the context through getActivity, so it must be attached; the
		// result is delivered to the fragment's onActivityResult.
		fragment.startActivityForResult(loginIntent, loginRequestCode);
	}
}
