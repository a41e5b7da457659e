/*
 * Reads the sizes of the screen, status bar and navigation bar, and converts dp values and
 * design-size ratios to pixels. A static initializer reads the emulator navigation-key property
 * once through reflection. hasNavigationBar combines that property with a framework resource flag,
 * and getNavigationBarHeight and heightRatioToPx build on its result.
 */
package com.synolor.framework.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import java.lang.reflect.Method;

/**
 * 尺寸工具类
 */
public class ScreenUtils {

	/**
	 * Raw property value, or null when the read failed or the API level is below 19.
	 */
	private static String emulatorKeysProp;

	// 通过反射读取系统属性 qemu.hw.mainkeys
	static {
		if (Build.VERSION.SDK_INT >= 19) {
			try {
				// SystemProperties is a hidden framework class, so it is reached by reflection.
				// Any failure leaves the value null, which hasNavigationBar treats as no override.
				Class<?> spClass = Class.forName("android.os.SystemProperties");
				Method method = spClass.getDeclaredMethod("get", String.class);
				method.setAccessible(true);
				emulatorKeysProp = (String) method.invoke(null, "qemu.hw.mainkeys");
			} catch (Throwable ignored) {
				emulatorKeysProp = null;
			}
		}
	}

	/**
	 * 获取屏幕真实高度(getRealSize)
	 */
	public static int getRealDisplayHeight(Context mContext) {
		int height = 0, width = 0;
		WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
		Point size = new Point();
		// getRealSize includes system decorations such as the navigation bar. Only the height is
		// returned.
		windowManager.getDefaultDisplay().getRealSize(size);
		width = size.x;
		height = size.y;
		return height;
	}


	/**
	 * 获得手机屏幕的高度
	 *
	 * @return int
	 */
	public static int getScreenHeight(Context mContext) {

		WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		// getMetrics gives the size available to the app, which may be smaller than the real size
		// returned by getRealSize.
		windowManager.getDefaultDisplay().getMetrics(metrics);
		return metrics.heightPixels;
	}

	/**
	 * 获得手机屏幕的宽度
	 *
	 * @return int
	 */
	public static int getScreenWidth(Context mContext) {
		WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(metrics);
		return metrics.widthPixels;
	}


	/**
	 * 获取导航栏高度
	 */
	public static int getNavigationBarHeight(Context context) {
		// 获取当前设备是否有NavigationBar,如果有就获取它的高度
		int height = 0;
		if (null == context) {
			return height;
		}
		Resources resources = context.getResources();
		boolean isScreenPortrait = resources.getConfiguration().orientation
				== Configuration.ORIENTATION_PORTRAIT;
		//获取NavigationBar是否有显示
		if (Build.VERSION.SDK_INT >= 14) {
			// The dimension name depends on orientation. The result is 0 when there is no bar or
			// the resource is missing.
			if (hasNavigationBar(context)) {
				//获取NavigationBar高度
				height = getDimenResPixels(resources, isScreenPortrait ? "navigation_bar_height"
						: "navigation_bar_height_landscape");
			}
		}
		return height;
	}

	/**
	 * 获取屏幕真实高度(包含虚拟按键)
	 */
	public static int getRealMetricsHeight(Context context) {
		int height = 0;
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		// getRealMetrics is public from API level 17. Older levels try it through reflection, and
		// if that fails the metrics stay zero-filled, so 0 is returned.
		if (Build.VERSION.SDK_INT >= 17) {
			windowManager.getDefaultDisplay().getRealMetrics(dm);
		} else {
			try {
				Class<?> c = Class.forName("android.view.Display");
				Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
				method.invoke(windowManager.getDefaultDisplay(), dm);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		height = dm.heightPixels;
		return height;
	}

	/**
	 * 获取屏幕真实宽度(包含虚拟按键)
	 */
	public static int getRealMetricsWidth(Context context) {
		int width = 0;
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

		DisplayMetrics dm = new DisplayMetrics();
		if (Build.VERSION.SDK_INT >= 17) {
			windowManager.getDefaultDisplay().getRealMetrics(dm);
		} else {
			try {
				Class<?> c = Class.forName("android.view.Display");
				Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
				method.invoke(windowManager.getDefaultDisplay(), dm);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		width = dm.widthPixels;
		return width;
	}

	/**
	 * 获取状态栏高度
	 */
	public static int getStatusBarHeight(Context context) {
		// 获得顶部状态栏
		int height = 0;
		if (null == context) {
			return height;
		}
		Resources resources = context.getResources();
		//获取status_bar_height资源的高度
		height = getDimenResPixels(resources, "status_bar_height");
		return height;
	}


	/**
	 * 判断NavigationBar是否有显示
	 */
	public static boolean hasNavigationBar(Context context) {
		//获取当前资源
		Resources rs = context.getResources();
		//config_showNavigationBar是navigationBar显示相应属性的resource的id，类型为bool
		int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
		boolean isShowNavigationBar;
		if (id != 0) {
			//是否有navigationBar属性
			isShowNavigationBar = rs.getBoolean(id);
			// qemu.hw.mainkeys 为 "1" 时没有导航栏, 为 "0" 时有导航栏
			boolean hav;
			if ("1".equals(emulatorKeysProp)) {
				hav = false;
			} else if ("0".equals(emulatorKeysProp)) {
				hav = true;
			} else {
				hav = isShowNavigationBar;
			}
			isShowNavigationBar = hav;
		} else {
			// Without the framework resource, a device that lacks a permanent menu key is taken to
			// have a navigation bar.
			isShowNavigationBar = !ViewConfiguration.get(context).hasPermanentMenuKey();
		}
		return isShowNavigationBar;
	}


	/**
	 * 将宽度以比例形式按比例转化为像素
	 */
	public static int widthRatioToPx(Context context, float widthRatio, int originWidth) {
		// Scales a design value by the screen width over the design width in pixels. Example:
		// ratio 100, a 1080 px screen and a 375 dp design at density 3 (1125 px) give 100 × 0.96 =
		// 96.
		return (int) (widthRatio * (getScreenWidth(context) * 1.0f / dpToPx(context, originWidth)));
	}

	/**
	 * 将高度以比例形式按比例转化为像素
	 */
	public static int heightRatioToPx(Context context, float heightRatio, int originHeight) {
		// The available height is the real height minus the navigation bar. Example: ratio 100,
		// real height 2340, bar 130 and a 667 dp design at density 3 (2001 px) give (int)(100 ×
		// 2210 / 2001) = 110.
		return (int) (heightRatio * ((getRealDisplayHeight(context) - getNavigationBarHeight(context)) * 1.0f / dpToPx(context, originHeight)));
	}

	/**
	 * 获取应用程序的高度
	 */
	public static int getActivityHeight(Activity activity) {
		int height;
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		height = dm.heightPixels;
		return height;
	}

	/**
	 * 通过系统dimen资源获取长度,如状态栏高度、导航栏高度
	 */
	private static int getDimenResPixels(Resources res, String key) {
		int height = 0;
		// The variable first holds the resource id and is replaced by the pixel size only when
		// that id exists, so unknown names give 0.
		if ((height = res.getIdentifier(key, "dimen", "android")) != 0) {
			height = res.getDimensionPixelSize(height);
		}
		return height;
	}

	/**
	 * 将dp转化为px
	 */
	public static int dpToPx(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 rounds to the nearest pixel for non-negative input: 10 dp at density 2.75 is
		// 27.5, which rounds to 28.
		return (int) (dpValue * scale + 0.5f);
	}

}
