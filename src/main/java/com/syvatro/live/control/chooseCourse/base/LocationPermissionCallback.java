/*
 * Finishes requestLocation once the permission result is known: it finds the best cached fix
 * through the bridge and replies to the page through sendLocation.
 */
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

    LocationPermissionCallback(ChooseCourseJsBridge bridge, ChooseCourseBaseWebFragment fragment, CallBackFunction callback) {
        this.bridge = bridge;
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public void onAllGranted(List<String> requestedPermissions) {
        Location location = bridge.findBestLocation(this.fragment.getContext());
        bridge.sendLocation(location, callback);
    }

    @Override
    public void onPartiallyGranted(List<String> grantPermissions, List<String> failedPermissions) {
        AppLog.infoIf("TabChooseCourseFragment", "fineDenied:" + (failedPermissions.indexOf("android.permission.ACCESS_FINE_LOCATION") >= 0) + "  coarseDenied:" + (failedPermissions.indexOf("android.permission.ACCESS_COARSE_LOCATION") >= 0), false);
        // Only a denied coarse permission forces a FAILURE reply. With fine denied but coarse
        // granted, the fix is still looked up, and a lookup that returns null also replies
        // FAILURE.
        bridge.sendLocation(failedPermissions.indexOf("android.permission.ACCESS_COARSE_LOCATION") >= 0 ? null : bridge.findBestLocation(this.fragment.getContext()), callback);
    }
}
