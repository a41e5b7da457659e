/*
 * Hosts one course web page inside ChooseCourseCommonWebActivity and links the page's state to the
 * native screen around it. The WebView starts hidden from the user's view until the base class
 * reports a load, and stays invisible with a toast on a load error or without network. Received
 * titles go through TitleChromeClient to the activity's title bar, and the activity's back key
 * asks goBack first.
 */
package com.syvatro.live.control.chooseCourse.common;

import android.os.Bundle;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.synolor.common.util.XToast;
import com.syvatro.live.R;
import com.syvatro.live.control.chooseCourse.base.ChooseCourseBaseWebFragment;

/**
 * The page of ChooseCourseCommonWebActivity: loads the url from its arguments once, and shows the
 * page only once it has loaded.
 */
public class ChooseCourseCommonWebFragment extends ChooseCourseBaseWebFragment {
    private WebView webView;

    /**
     * @param args the activity's extras: url, depth and the optional method, headers and body
     */
    public static ChooseCourseCommonWebFragment newInstance(Bundle args) {
        ChooseCourseCommonWebFragment fragment = new ChooseCourseCommonWebFragment();
        // Gives the fragment its own Bundle copied from the extras; a null args becomes an empty
        // Bundle, so the arguments are never null.
        fragment.setArguments(args == null ? new Bundle() : new Bundle(args));
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_choose_course_common_web;
    }

    @Override
    public String getLogTag() {
        return "ChooseCourseCommonWebFragment";
    }

    @Override
    public void initializeViews() {
        webView = getView().findViewById(R.id.webView);
        webView.setWebChromeClient(new TitleChromeClient(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void setViewListeners() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The arguments are read first and the page is loaded after, in this order.
        readArguments();
        loadPage();
    }

    @Override
    public void onDestroyView() {
        // The WebView is destroyed before super runs, and the field is cleared after it.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroyView();
        // With webView null, later calls to setWebVisibility and goBack do nothing, and goBack
        // returns false.
        webView = null;
    }

    @Override
    protected WebView disposeLifecycleTasks() {
        // Is null once the view has been destroyed.
        return webView;
    }

    @Override
    protected void onPageLoaded() {
        setWebVisibility(View.VISIBLE);
    }

    @Override
    protected void onLoadError() {
        // INVISIBLE hides the page but keeps its space in the layout, unlike GONE.
        setWebVisibility(View.INVISIBLE);
        XToast.show(getContext(), getString(R.string.load_data_failed), null, 1, 1);
    }

    @Override
    protected void showNoNetwork() {
        setWebVisibility(View.INVISIBLE);
        XToast.show(getContext(), getString(R.string.no_wifi), null, 1, 1);
    }

    private void setWebVisibility(int visibility) {
        if (webView != null) {
            webView.setVisibility(visibility);
            VdsAgent.onSetViewVisibility(webView, visibility);
        }
    }

    /**
     * Goes one page back in the page's history.
     *
     * @return false when there is no page to go back to
     */
    boolean goBack() {
        // With no view or no history this returns false, so the activity's onBackPressed closes
        // the screen.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    /**
     * Shows each page's title in the activity's title bar.
     */
    static class TitleChromeClient extends WebChromeClient {
        final ChooseCourseCommonWebFragment fragment;

        TitleChromeClient(ChooseCourseCommonWebFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The instanceof check is also false when getActivity() is null, so a detached
            // fragment drops the title.
            if (fragment.getActivity() instanceof ChooseCourseCommonWebActivity) {
                ((ChooseCourseCommonWebActivity) fragment.getActivity()).setPageTitle(title);
            }
        }
    }
}
