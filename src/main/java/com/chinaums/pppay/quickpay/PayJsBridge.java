/*
 * Carries payment calls between a WebView page and the native flow. createBridge keeps the newest
 * bridge in a static field and also overwrites the static context. The static pppayPluginFinish
 * overloads use that context to start QuickPayService with the parsed result and to finish that
 * context's activity. payWithFastPay turns the page's JSON parameters into a bundle, attaches a
 * PayResultBridge to the WebView and opens ScanCodePayActivity.
 */
package com.chinaums.pppay.quickpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.chinaums.pppay.quickpay.service.QuickPayService;
import com.google.gson.GsonBuilder;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JavaScript交互类
 *  
 */
public class PayJsBridge {

	private WebView webView;
	Handler handler = null;
	static Context context;

	static PayJsBridge instance;

	/**
	 * 构造器
	 * @param context	上下文
	 * @param handler
	 * @param webView
	 */
	private PayJsBridge(Context context, Handler handler, WebView webView) {
		PayJsBridge.context = context;
		this.handler = handler;
		this.webView = webView;
	}

	/**
	 * createBridge:创建Bridge.
	 */
	public static PayJsBridge createBridge(Context context, Handler handler,
			WebView webView) {
		PayJsBridge.instance = new PayJsBridge(context, handler, webView);
		return PayJsBridge.instance;
	}

	/**
	 * runJsCallback:执行JS回调.
	 */
	public static void runJsCallback(Handler handler, WebView webView,
			String jsMethod, String paramStr) {
		// The call runs 100 ms later on the handler's thread instead of now, so the WebView is
		// touched from that thread.
		handler.postDelayed(new JsCallRunnable(jsMethod, paramStr, webView), 100);
	}

	@JavascriptInterface
	public static void pppayPluginFinish(String pay_result) {

		try {
			Bundle bundle = new Bundle();
			// Parsing with JSONObject first sends malformed input to the JSONException branch,
			// which only prints the trace; Gson then reads the re-serialised text.
			JSONObject jObject = new JSONObject(pay_result);
			GsonBuilder gsonBuilder = new GsonBuilder();
			gsonBuilder.excludeFieldsWithoutExposeAnnotation();
			Map<String, String> result = gsonBuilder.create().fromJson(
					jObject.toString(), new FinishResultMapType().getType());
			for (String key : result.keySet()) {
				bundle.putString(key, result.get(key));
			}
			Intent intent = new Intent(context, QuickPayService.class);
			intent.putExtra("pay_result", bundle);
			// The activity is finished only after the service has started; context must be an
			// Activity, or the cast that follows throws a ClassCastException the catch does not
			// handle.
			context.startService(intent);

			((Activity) context).finish();
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@JavascriptInterface
	public static void pppayPluginFinish(String pay_result, String result_info) {

		try {
			Bundle bundle = new Bundle();
			JSONObject jObject = new JSONObject(pay_result);
			GsonBuilder gsonBuilder = new GsonBuilder();
			gsonBuilder.excludeFieldsWithoutExposeAnnotation();
			// Same parsing and hand-off to QuickPayService as the one-argument overload.
			Map<String, String> result = gsonBuilder.create().fromJson(
					jObject.toString(),
					new FinishExtraResultMapType().getType());
			for (String key : result.keySet()) {
				bundle.putString(key, result.get(key));
			}

			Intent intent = new Intent(context, QuickPayService.class);
			intent.putExtra("pay_result", bundle);
			context.startService(intent);

			((Activity) context).finish();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 跳转到输入密码页面
	 */
	@JavascriptInterface
	public void payWithFastPay(String params, String callbackname) {

		try {
			Bundle bundle = new Bundle();

			JSONObject jObject = new JSONObject(params);

			GsonBuilder gsonBuilder = new GsonBuilder();
			gsonBuilder.excludeFieldsWithoutExposeAnnotation();

			Map<String, String> paramsMap = gsonBuilder
					.create()
					.fromJson(jObject.toString(),
							new PayParamsTypeToken().getType());

			for (String name : paramsMap.keySet()) {
				bundle.putString(name, paramsMap.get(name));
			}
			// Caller details come from static fields of ScanCodePayWebViewActivity and overwrite
			// any keys of the same name from the JSON.
			bundle.putString("bundleName", ScanCodePayWebViewActivity.bundleName);
			bundle.putString("callerAppName", ScanCodePayWebViewActivity.callerAppName);

			Function func = new Function();
			func.setCallbackName(callbackname);

			// The bridge's WebView must be a ScanCodePayWebView; it keeps a PayResultBridge
			// holding the callback name, the bundle and the handler.
			ScanCodePayWebView view = (ScanCodePayWebView) webView;

			view.payResultBridge = new PayResultBridge(context, webView, func, bundle,
					handler);

			Intent intent = new Intent(context, ScanCodePayActivity.class);
			intent.putExtra("extra_args", bundle);
			// Android requires this flag when startActivity is called from a context that is not
			// an Activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

}
