package com.syvatro.live.control.chooseCourse.base;

import android.location.Location;

import com.google.gson.Gson;
import com.synolor.common.util.AppLog;
import com.synolor.framework.base.view.fragment.BaseFragment;
import com.syvatro.live.control.chooseCourse.base.jscallapp.ChooseCourseJsMessage;

import java.util.List;

class WebLocationPermissionCallback implements BaseFragment.FragmentPermissionCallback {
    final ChooseCourseBaseWebFragment fragment;
    final Gson gson;
    final ChooseCourseJsMessage message;

    WebLocationPermissionCallback(ChooseCourseBaseWebFragment paramChooseCourseBaseWebFragment, ChooseCourseJsMessage paramChooseCourseJsMessage, Gson paramGson) {
        this.fragment = paramChooseCourseBaseWebFragment;
        this.message = paramChooseCourseJsMessage;
        this.gson = paramGson;
    }

    @Override
    public void onAllGranted(List<String> paramList) {
        Location location = this.fragment.findBestLocation();
        this.fragment.sendLocationResult(location, this.message.getCallbackId(), this.gson);
    }

    @Override
    public void onPartiallyGranted(List<String> paramList1, List<String> paramList2) {
        boolean bool1 = paramList2.indexOf("android.permission.ACCESS_FINE_LOCATION") >= 0;
        boolean bool2 = paramList2.indexOf("android.permission.ACCESS_COARSE_LOCATION") >= 0;
        AppLog.infoIf(this.fragment.getLogTag(), "fineDenied:" + bool1 + "  coarseDenied:" + bool2, false);
        Location location = bool2 ? null : this.fragment.findBestLocation();
        this.fragment.sendLocationResult(location, this.message.getCallbackId(), this.gson);
    }
}
