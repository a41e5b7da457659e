/*
 * Receives a string value from the web view SDK and only writes it to the debug log under the
 * fragment's log tag.
 */
package com.syvatro.live.control.chooseCourse.base;

import com.tencent.smtt.sdk.ValueCallback;
import com.synolor.common.util.AppLog;

class LogValueCallback
    implements ValueCallback<String>
{
  final ChooseCourseBaseWebFragment fragment;
  
  LogValueCallback(ChooseCourseBaseWebFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onReceiveValue(String value)
  {
    AppLog.debug(this.fragment.getLogTag(), "onReceiveValue " + value);
  }
}
