/*
 * Stores a successful point-info response in XPetPointStore and then asks the activity to redraw
 * its points.
 */
package com.syvatro.live.control.curriculum.detail.ten.part;

import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.reponse.xpet.XPetPointInfo;
import com.syvatro.live.answerstorage.XPetPointStore;

/**
 * 积分信息请求回调：缓存积分并刷新显示.
 */
class PointInfoCallback extends ApiSubscriber<XPetPointInfo> {

  final TenKQYXPartActivity activity;

  PointInfoCallback(TenKQYXPartActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(XPetPointInfo data) {
    // 缓存积分信息
    XPetPointStore.savePointInfo(activity.getApplicationContext(), data);
    // 更新积分显示
    activity.refreshPoints();
  }

  /**
   * Failures are ignored, so the cached points and the display stay as they were.
   */
  @Override
  public void onFailed(int errorCode, String errorMsg, boolean netErrorShown) {
  }

  @Override
  public boolean isLocalNetErrorEnabled() {
    return false;
  }
}
