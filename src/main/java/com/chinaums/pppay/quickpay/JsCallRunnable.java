/*
 * Calls a named page function in a WebView with one string argument by loading a javascript: URL.
 * run first rejects any method name that is not a dotted identifier. It then escapes the argument
 * so it stays inside the single-quoted literal, and hands the same URL to both the WebView and the
 * analytics agent.
 */
package com.chinaums.pppay.quickpay;

import android.webkit.WebView;

import com.growingio.android.sdk.autoburry.VdsAgent;

final class JsCallRunnable implements Runnable {
	final String paramStr;
	final String jsMethod;
	final WebView webView;

	JsCallRunnable(String jsMethod, String paramStr, WebView webView) {
		this.jsMethod = jsMethod;
		this.paramStr = paramStr;
		this.webView = webView;
	}

	@Override
	public void run() {
		if (!isFunctionName(jsMethod)) {
			return;
		}
		String val = new StringBuffer().append("javascript:").append(jsMethod)
				.append("('").append(escapeJsString(paramStr)).append("')").toString();
		webView.loadUrl(val);
		VdsAgent.loadUrl(webView, val);
	}

	private static boolean isFunctionName(String name) {
		if (name == null || name.length() == 0) {
			return false;
		}
		boolean atStart = true;
		for (int i = 0; i < name.length(); i++) {
			char c = name.charAt(i);
			if (c == '.') {
				if (atStart) {
					return false;
				}
				atStart = true;
			} else if (atStart ? Character.isJavaIdentifierStart(c)
					: Character.isJavaIdentifierPart(c)) {
				atStart = false;
			} else {
				return false;
			}
		}
		// A trailing dot leaves atStart true, so "a.b." is rejected while "a.b" passes, and ".a"
		// or "a..b" fail at the dot.
		return !atStart;
	}

	private static String escapeJsString(String s) {
		if (s == null) {
			return "null";
		}
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')
					|| (c >= '0' && c <= '9') || c == ' ' || c == ','
					|| c == '.' || c == ':' || c == '_' || c == '-') {
				sb.append(c);
			} else {
				sb.append(String.format("\\u%04x", (int) c));
			}
		}
		return sb.toString();
	}

}
