/*
 * Connectivity queries built on ConnectivityManager's NetworkInfo API. They report whether any
 * network or the active network is connected, the active network's type as an int or a label, and
 * mobile, wifi and roaming state, plus variants that toast when offline. Most checks read the
 * active network, but checkNetState scans every network, and the wifi and mobile checks query one
 * fixed network type. Both toast variants route through isNetworkConnected and take a string
 * resource for the message.
 */
package com.synolor.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.synolor.common.R;

/**
 *  Description: 网络帮助类
 */
public class NetworkUtil{

	/**
	 * Returned by getNetWorkType when there is no context, no manager, or no connected active
	 * network; callers compare the result against ConnectivityManager TYPE_ constants and this
	 * value.
	 */
	public static final int TYPE_NONE = -1;
	public static final String TAG = "NetworkUtil";

	/** check网络是否可用及连接(接上网络)，注意不代表连接上网络即可以上网 */
	public static boolean checkNetState(Context context) {
	    ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	    if (null != manager) {
	        NetworkInfo[] networkinfos = manager.getAllNetworkInfo();
	        if (null != networkinfos) {
	            for (NetworkInfo networkinfo : networkinfos) {
	            	// Returns true as soon as any network is CONNECTED, even if it is not the
	            	// active one.
	            	if(networkinfo.getState() == NetworkInfo.State.CONNECTED) {
	            		return true;
	            	}
	            }
	        }
	    }
	    return false;
	}

	public static int getNetWorkType(Context context) {
		if (null == context) {
			return TYPE_NONE;
		}
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (null != connectivityManager) {
			NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
			// Only fully connected counts here, so a network still connecting yields TYPE_NONE.
			if (null != networkInfo && networkInfo.isConnected()) {
				return networkInfo.getType();
			}
		}
		return TYPE_NONE;
	}

	/**
	 * 获取当前网络类型字符串
	 * @param context Android的上下文
	 * @return 网络类型名称：wifi, 2g, 3g, 4g, 5g等
	 */
	public static String getNetworkTypeString(Context context) {
		// Unlike getNetWorkType, a null context throws here. The active network's connection state
		// is not checked, so a disconnected active network still gets a label.
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		android.net.NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

		if (activeNetwork == null) {
			return "none";
		}

		int type = activeNetwork.getType();
		int subType = activeNetwork.getSubtype();

		// Types other than wifi and mobile come back as their number, for example "9" for
		// TYPE_ETHERNET.
		if (type == android.net.ConnectivityManager.TYPE_WIFI) {
			return "wifi";
		} else if (type == android.net.ConnectivityManager.TYPE_MOBILE) {
			// 移动网络
			switch (subType) {
				// 2G网络
				case android.telephony.TelephonyManager.NETWORK_TYPE_GPRS:      // GPRS
				case android.telephony.TelephonyManager.NETWORK_TYPE_EDGE:      // EDGE
				case android.telephony.TelephonyManager.NETWORK_TYPE_CDMA:      // CDMA (IS95A和IS95B)
				case android.telephony.TelephonyManager.NETWORK_TYPE_1xRTT:     // 1xRTT
				case android.telephony.TelephonyManager.NETWORK_TYPE_IDEN:      // iDen
				case android.telephony.TelephonyManager.NETWORK_TYPE_GSM:       // GSM
					return "2g";

				// 3G网络
				case android.telephony.TelephonyManager.NETWORK_TYPE_UMTS:      // UMTS
				case android.telephony.TelephonyManager.NETWORK_TYPE_HSDPA:     // HSDPA
				case android.telephony.TelephonyManager.NETWORK_TYPE_HSUPA:     // HSUPA
				case android.telephony.TelephonyManager.NETWORK_TYPE_HSPA:      // HSPA (HSDPA和HSUPA)
				case android.telephony.TelephonyManager.NETWORK_TYPE_EVDO_0:    // EVDO版本0
				case android.telephony.TelephonyManager.NETWORK_TYPE_EVDO_A:    // EVDO版本A
				case android.telephony.TelephonyManager.NETWORK_TYPE_EVDO_B:    // EVDO版本B
				case android.telephony.TelephonyManager.NETWORK_TYPE_EHRPD:     // EHRPD
				case android.telephony.TelephonyManager.NETWORK_TYPE_HSPAP:     // HSPA+
				case android.telephony.TelephonyManager.NETWORK_TYPE_TD_SCDMA:  // TD-SCDMA
					return "3g";

				// 4G网络
				case android.telephony.TelephonyManager.NETWORK_TYPE_LTE:
				case android.telephony.TelephonyManager.NETWORK_TYPE_IWLAN:
					return "4g";

				// 5G网络 (NR)
				case 20: // NETWORK_TYPE_NR
					return "5g";

				// 其他移动网络类型
				default:
					// Unlisted subtypes keep their number, e.g. "mobile_0" for
					// NETWORK_TYPE_UNKNOWN.
					return "mobile_" + subType;
			}
		} else {
			return String.valueOf(type);
		}
	}

	// 判断手机网络是否有效
	public static boolean isMobileDataEnable(Context context) throws Exception {
		android.net.ConnectivityManager cm = (android.net.ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getNetworkInfo returns null on devices without that network type. The call then throws
		// NullPointerException, which callers must handle because the method declares Exception.
		boolean isMobileDataEnable = cm.getNetworkInfo(android.net.ConnectivityManager.TYPE_MOBILE).isConnectedOrConnecting();
		return isMobileDataEnable;
	}

	// 判断当前网络状态是否为移动网络类型
	public static boolean isNetWorkMobileType(Context context) {
		// True only when the active network is connected and is mobile.
		final int type = getNetWorkType(context);
		return type == android.net.ConnectivityManager.TYPE_MOBILE;
	}

	/**
	 * 获取当前网络是否打开了
	 *
	 * @param context
	 * @return true 网络已连接 false 网络未连接
	 */
	public static boolean isNetworkConnected(Context context) {
		if (null == context) {
			return false;
		}
		android.net.ConnectivityManager connectivityManager = (android.net.ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		android.net.NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		// Also treats a connecting network as connected, unlike getNetWorkType.
		if (null != networkInfo && networkInfo.isConnectedOrConnecting()) {
			return true;
		}
		return false;
	}

	// 判断当前网络是否联网,如果没有联网弹出一个中间的Toast
	public static boolean isNetworkConnectedWithCenterToast(Context context) {
		// Uses the default no-network string resource.
		return isNetworkConnectedWithCenterToast(context, R.string.net_tips_no_net);
	}

	// 判断当前网络是否联网,如果没有联网弹出一个普通的Toast
	public static boolean isNetworkConnectedWithToast(Context context) {
		// Uses the default no-network string resource.
		return isNetworkConnectedWithToast(context, R.string.net_tips_no_net);
	}

	/**
	 * 当前设备是否连接到漫游网络
	 */
	public static boolean isNetworkRoaming(Context context) {
		boolean isRoaming = false;
		// Stays false unless the active network is mobile and TelephonyManager reports roaming.
		// Each branch logs why.
		android.net.ConnectivityManager connectivityManager = (android.net.ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager == null) {
			Log.w(TAG, "couldn't get connectivity manager");
		} else {
			android.net.NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
			if (activeNetworkInfo != null &&
					activeNetworkInfo.getType() == android.net.ConnectivityManager.TYPE_MOBILE) {
				TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
				if (tm != null && tm.isNetworkRoaming()) {
					isRoaming = true;
					Log.d(TAG, "network is roaming");
				} else {
					Log.d(TAG, "network is not roaming");
				}
			} else {
				Log.d(TAG, "not using mobile network");
			}
		}
		return isRoaming;
	}

	/** 判断当前wifi网络是否有效 */
	public static boolean isWifiDataEnable(Context context) {
		// Any exception, including a null NetworkInfo on devices without wifi, yields false,
		// unlike isMobileDataEnable, which propagates it.
		try {
			android.net.ConnectivityManager cm = (android.net.ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			boolean isWifiDataEnable = cm.getNetworkInfo(android.net.ConnectivityManager.TYPE_WIFI).isConnectedOrConnecting();
			return isWifiDataEnable;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * A null context returns false without a toast. A centered toast appears only when the context
	 * is valid but offline.
	 */
	public static boolean isNetworkConnectedWithCenterToast(Context context, int toastResid) {
		if (null == context) {
			return false;
		}
		if (isNetworkConnected(context)) {
			return true;
		}
		XToast.showCenter(context, toastResid, null, 0, 1);
		return false;
	}

	/**
	 * Same rules as the centered variant, but shows a normally positioned toast.
	 */
	public static boolean isNetworkConnectedWithToast(Context context, int toastResid) {
		if (null == context) {
			return false;
		}
		if (isNetworkConnected(context)) {
			return true;
		}
		XToast.show(context, toastResid, null, 0, 1);
		return false;
	}

	/**
	 * 流量
	 */
	public static final Uri uri = Uri.parse("content://telephony/carriers");
}
