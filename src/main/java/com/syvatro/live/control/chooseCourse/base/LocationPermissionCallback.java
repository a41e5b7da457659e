package com.syvatro.live.control.chooseCourse.base;

import android.location.Location;

import com.synolor.webview.CallBackFunction;

import com.synolor.common.util.AppLog;
import com.synolor.framework.base.view.fragment.BaseFragment;

import java.util.List;

class LocationPermissionCallback implements BaseFragment.FragmentPermissionCallback {
    final ChooseCourseJsBridge bridge;
    final ChooseCourseBaseWebFragment fragment;
    final CallBackFunction callback;

    LocationPermissionCallback(ChooseCourseJsBridge paramChooseCourseJsBridge, ChooseCourseBaseWebFragment paramChooseCourseBaseWebFragment, CallBackFunction paramJsResponseCallback) {
        this.bridge = paramChooseCourseJsBridge;
        this.fragment = paramChooseCourseBaseWebFragment;
        this.callback = paramJsResponseCallback;
    }

    @Override
    public void onAllGranted(List<String> paramList) {
        Location location = bridge.findBestLocation(this.fragment.getContext());
        bridge.sendLocation(location, callback);
    }

    @Override
    public void onPartiallyGranted(List<String> paramList1, List<String> paramList2) {
        AppLog.infoIf("TabChooseCourseFragment", "fineDenied:" + (paramList2.indexOf("android.permission.ACCESS_FINE_LOCATION") >= 0) + "  coarseDenied:" + (paramList2.indexOf("android.permission.ACCESS_COARSE_LOCATION") >= 0), false);
        bridge.sendLocation(paramList2.indexOf("android.permission.ACCESS_COARSE_LOCATION") >= 0 ? null : bridge.findBestLocation(this.fragment.getContext()), callback);
    }
}
