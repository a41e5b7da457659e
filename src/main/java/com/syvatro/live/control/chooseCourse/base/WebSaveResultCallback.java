/*
 * Turns the QR download result into a reply for the JS message: code 0 posts SUCCESS and any other
 * code posts FAILURE. Both go under the message's callback id through the fragment's sendResult,
 * and info is ignored.
 */
package com.syvatro.live.control.chooseCourse.base;

import com.google.gson.Gson;
import com.syvatro.live.control.chooseCourse.base.jscallapp.ChooseCourseJsMessage;

import kotlin.jvm.functions.Function2;

class WebSaveResultCallback
    implements Function2<Integer, String, Void>
{
  final ChooseCourseBaseWebFragment fragment;
  final Gson gson;
  final ChooseCourseJsMessage message;
  
  WebSaveResultCallback(ChooseCourseBaseWebFragment fragment, ChooseCourseJsMessage message, Gson gson)
  {
    this.fragment = fragment;
    this.message = message;
    this.gson = gson;
  }
  
  @Override
  public Void invoke(Integer resultCode, String info)
  {
    if (resultCode.intValue() == 0) {
      this.fragment.sendResult("SUCCESS", "保存成功", this.message.getCallbackId(), this.gson);
    } else {
      this.fragment.sendResult("FAILURE", "保存失败", this.message.getCallbackId(), this.gson);
    }
    return null;
  }
}
