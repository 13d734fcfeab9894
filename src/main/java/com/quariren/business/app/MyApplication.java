/*
 * Application subclass that registers itself as a static singleton in onCreate and carries
 * app-wide values: a context, a default loading image, image loader setup and screen size.
 */
package com.quariren.business.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class MyApplication extends Application {

	private static MyApplication instance;

	public Context ApplicationContext;

	public Drawable DEFAULT_LOADING_IMG;

	public static MyApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// getInstance returns null until the system has run this onCreate.
		instance = this;
	}

	public static class UIL {

		/**
		 * Uses the library's default configuration for this context.
		 */
		public static void initImageLoader(Context context) {
			ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));
		}
	}

	/**
	 * 屏幕像素
	 */
	public static class ScreenPixels {

		/**
		 * Both stay 0 until init has been called with an activity.
		 */
		public static int width, height;

		public static void init(Activity activity) {
			DisplayMetrics dm = activity.getResources().getDisplayMetrics();
			width = dm.widthPixels;
			height = dm.heightPixels;
		}
	}
}
