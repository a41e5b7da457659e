/*
 * Web client for WebViewActivity: a URL that StringFormatter.handleUrl accepts is consumed and not
 * loaded, and any other URL falls back to WebViewClient's default handling.
 */
package com.chinaums.pppay;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.chinaums.pppay.util.StringFormatter;

final class WebViewActivityClient extends WebViewClient {
	final WebViewActivity activity;
	
	WebViewActivityClient(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (StringFormatter.handleUrl(url))
			return true;
		return super.shouldOverrideUrlLoading(view, url);
	}
}
