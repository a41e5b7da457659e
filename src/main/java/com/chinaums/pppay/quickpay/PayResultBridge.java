/*
 * Passes payment results from native screens back to a JavaScript callback in a WebView. The
 * constructor stores the context, WebView, callback function and handler in static fields, so it
 * has to run before any call to sendResult. sendResult keeps the last bundle for getLastResult and
 * sends its errCode and errInfo to the page as a JSON string.
 */
package com.chinaums.pppay.quickpay;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

public final class PayResultBridge {

	private static Context context;
	private static WebView webView;
	private static Function function;
	Bundle params;
	static Handler handler;

	private static Bundle lastResult;

	public PayResultBridge(Context activity, WebView webView, Function function, Bundle bundle, Handler handler) {
		context = activity;
		params = bundle;
		this.handler = handler;
		this.webView = webView;
		this.function = function;
	}

	public static Bundle getLastResult() {
		return lastResult;
	}

	public static void sendResult(Bundle result) throws RemoteException {
		lastResult = result;

		JSONObject callbackBackJson = new JSONObject();
		try {
			// Each key falls back to the other naming; for example, a bundle holding only
			// resultStatus "cancel" sends errCode "cancel".
			callbackBackJson.put("errCode", result.getString("errCode", result.getString("resultStatus")));
			callbackBackJson.put("errInfo", result.getString("errInfo", result.getString("resultInfo")));
			PayJsBridge.runJsCallback(handler, webView, function.getCallbackName(), callbackBackJson.toString());

		} catch (JSONException e1) {
			e1.printStackTrace();
		}

	}

}
