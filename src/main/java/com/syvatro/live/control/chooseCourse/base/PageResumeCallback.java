/*
 * A bridge callback whose only effect is a debug log entry marking page resume; the data, code and
 * message it receives are ignored.
 */
package com.syvatro.live.control.chooseCourse.base;

import com.synolor.webview.CallBackFunction;

import com.synolor.common.util.AppLog;

class PageResumeCallback
    implements CallBackFunction
{
  final ChooseCourseBaseWebFragment fragment;
  
  PageResumeCallback(ChooseCourseBaseWebFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onCallBack(String data, int code, String message)
  {
    AppLog.debug(this.fragment.getLogTag(), "pageResume");
  }
}
