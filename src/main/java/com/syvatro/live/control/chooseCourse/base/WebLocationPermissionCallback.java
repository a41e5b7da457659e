/*
 * Answers a location request that arrived as a JS message, after the permission prompt. The
 * fragment finds the best location and posts it back under the message's callback id.
 */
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

    WebLocationPermissionCallback(ChooseCourseBaseWebFragment fragment, ChooseCourseJsMessage message, Gson gson) {
        this.fragment = fragment;
        this.message = message;
        this.gson = gson;
    }

    @Override
    public void onAllGranted(List<String> requestedPermissions) {
        Location location = this.fragment.findBestLocation();
        this.fragment.sendLocationResult(location, this.message.getCallbackId(), this.gson);
    }

    @Override
    public void onPartiallyGranted(List<String> grantPermissions, List<String> failedPermissions) {
        boolean fineDenied = failedPermissions.indexOf("android.permission.ACCESS_FINE_LOCATION") >= 0;
        boolean coarseDenied = failedPermissions.indexOf("android.permission.ACCESS_COARSE_LOCATION") >= 0;
        AppLog.infoIf(this.fragment.getLogTag(), "fineDenied:" + fineDenied + "  coarseDenied:" + coarseDenied, false);
        // Only a coarse denial forces a null location, so with coarse granted alone a lookup is
        // still tried. A fine-only denial is logged but does not change the outcome.
        Location location = coarseDenied ? null : this.fragment.findBestLocation();
        this.fragment.sendLocationResult(location, this.message.getCallbackId(), this.gson);
    }
}
