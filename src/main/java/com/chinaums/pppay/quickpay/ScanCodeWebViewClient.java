/*
 * WebView client for the scan-code web page that checks each requested URL against bill and portal
 * address patterns with StringFormatter.matchesUrl. One pattern set is used for the production
 * environment and another for all others. Every URL, matched or not, is then handed to the default
 * WebViewClient handling, so the WebView loads it itself.
 */
package com.chinaums.pppay.quickpay;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.chinaums.pppay.EnvironmentConfig;
import com.chinaums.pppay.util.PayUtil;
import com.chinaums.pppay.util.StringFormatter;

final class ScanCodeWebViewClient extends WebViewClient {

    final ScanCodePayWebViewActivity activity;

    ScanCodeWebViewClient(ScanCodePayWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        // PayUtil.environment selects which pattern set is checked; any value other than the
        // production one uses the second set.
        if (PayUtil.environment.equals(EnvironmentConfig.envProd)) {
            if (StringFormatter.matchesUrl(url, "http://pos.payhost.example/bills/")
                    || StringFormatter.matchesUrl(url, "https://code.paygate.example/bills/")
                    || StringFormatter.matchesUrl(url, "https://code.paygate.example/netpay-portal/")
                    || StringFormatter.matchesUrl(url, "https://code-test1.paygate.example/")) {
            }
        } else {
            if (StringFormatter.matchesUrl(url, "http://pay.devhost.example/bills/")
                    || StringFormatter.matchesUrl(url, "https://code-test1.paygate.example/")
                    || StringFormatter.matchesUrl(url, "http://portal-dev.devhost.example/bills/")
                    || StringFormatter.matchesUrl(url, "https://code-test2.paygate.example/")) {
            }
        }

        return super.shouldOverrideUrlLoading(view, url);
    }


}
