package com.syvatro.live.control.chooseCourse.base;

import c.l.a.b_2;

import com.synolor.common.util.AppLog;

class PageResumeCallback
    implements b_2
{
  final ChooseCourseBaseWebFragment fragment;
  
  PageResumeCallback(ChooseCourseBaseWebFragment paramChooseCourseBaseWebFragment)
  {
    this.fragment = paramChooseCourseBaseWebFragment;
  }
  
  @Override
  public void a(String paramString)
  {
    AppLog.debug(this.fragment.getLogTag(), "pageResume");
  }
}
