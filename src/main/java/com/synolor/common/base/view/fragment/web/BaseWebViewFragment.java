/*
 * Base for web view fragments. Its chrome client reports page completion to an optional
 * PageProgressListener and wraps that work in VdsAgent start and end calls.
 */
package com.synolor.common.base.view.fragment.web;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.synolor.common.base.view.fragment.CommonFragment;

public abstract class BaseWebViewFragment extends CommonFragment {

    private PageProgressListener progressListener;

    public interface PageProgressListener {

        void onPageLoaded(int progress);
    }

    private class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView webView, int progress) {
            VdsAgent.onProgressChangedStart(webView, progress);
            // Only a progress of exactly 100 notifies the listener, which is then called with 0.
            // Nothing happens when no listener is set.
            if (progress == 100) {
                if (progressListener != null) {
                    progressListener.onPageLoaded(0);
                }
            }
            VdsAgent.onProgressChangedEnd(webView, progress);
        }

        @Override
        public void onReceivedTitle(WebView webView,
                String title) {
            super.onReceivedTitle(webView, title);
        }
    }
}
