/*
 * Network callback for the fragment's mastered chapter request. On success it stores the result in
 * masteredChapterList, sets masteredLoaded and rebinds the chapter data. On failure it forwards
 * only the error code.
 */
package com.syvatro.live.control.wrongtitle.revisal;

import com.synolor.common.network.bean.response.wrongtitle.ChapterIsGraspList;
import com.synolor.common.network.ApiSubscriber;

class CourseGraspCallback
    extends ApiSubscriber<ChapterIsGraspList>
  {
    final ChapterListFragment fragment;

    CourseGraspCallback(ChapterListFragment fragment)
    {
      this.fragment = fragment;
    }
    
    @Override
    public void onFailed(int code, String msg, boolean netErrorShown)
    {
      this.fragment.handleLoadError(code);
    }
    
    @Override
    public void onSuccess(ChapterIsGraspList chapterIsGraspList)
    {
      this.fragment.masteredChapterList = chapterIsGraspList;
      this.fragment.masteredLoaded = true;
      this.fragment.bindChapterData();
    }
  }
