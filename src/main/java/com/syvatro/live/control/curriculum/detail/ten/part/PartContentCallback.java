/*
 * Handles the part-content response for TenKQYXPartActivity. A null response or a null or empty
 * part list shows the error state. Otherwise the data is stored, the list adapter is created once
 * or refreshed in place, completion is redrawn and the points state shown.
 */
package com.syvatro.live.control.curriculum.detail.ten.part;

import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.reponse.curriculum.ten.TenKHZYContent;

/**
 * Part内容请求回调.
 */
class PartContentCallback extends ApiSubscriber<TenKHZYContent> {

  final TenKQYXPartActivity activity;

  PartContentCallback(TenKQYXPartActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(TenKHZYContent data) {
    if (data == null || data.getTenKHZYPartInfoList() == null || data.getTenKHZYPartInfoList().isEmpty()) {
      activity.showErrorState();
      return;
    }
    activity.contentData = data;
    //配置节列表
    if (activity.dataLoader == null) {
      activity.dataLoader = new PartAdapter(activity, activity.contentData.getTenKHZYPartInfoList());
      activity.dataLoader.setListener(new PartSelectListener(this));
      activity.listView.setAdapter(activity.dataLoader);
    } else {
      activity.dataLoader.setParts(activity.contentData.getTenKHZYPartInfoList());
      activity.dataLoader.notifyDataSetChanged();
    }
    //刷新进度条
    activity.refreshCompletion();
    //显示正常状态
    activity.showPointsState();
  }

  @Override
  public void onFailed(int errorCode, String errorMsg, boolean netErrorShown) {
    // A failure shows the error state only when nothing was loaded before, so a failed refresh
    // keeps the list already on screen.
    if (activity.contentData == null) {
      activity.showErrorState();
    }
  }

}
