package com.syvatro.live.control.chooseCourse.base;

import com.tencent.smtt.sdk.ValueCallback;
import com.synolor.common.util.AppLog;

class LogValueCallback
    implements ValueCallback<String>
{
  final ChooseCourseBaseWebFragment fragment;
  
  LogValueCallback(ChooseCourseBaseWebFragment paramChooseCourseBaseWebFragment)
  {
    this.fragment = paramChooseCourseBaseWebFragment;
  }
  
  @Override
  public void onReceiveValue(String paramString)
  {
    AppLog.debug(this.fragment.getLogTag(), "onReceiveValue " + paramString);
  }
}
