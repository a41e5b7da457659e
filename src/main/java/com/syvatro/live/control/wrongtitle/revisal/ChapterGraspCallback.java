/*
 * Network callback for the fragment's wrong-question chapter request. On success it stores the
 * result, sets wrongLoaded and rebinds the chapter data. On failure it passes only the error code
 * on and drops the message.
 */
package com.syvatro.live.control.wrongtitle.revisal;

import com.synolor.common.network.bean.response.wrongtitle.ChapterIsGraspList;
import com.synolor.common.network.ApiSubscriber;

class ChapterGraspCallback
    extends ApiSubscriber<ChapterIsGraspList>
  {
    final ChapterListFragment fragment;

    ChapterGraspCallback(ChapterListFragment fragment)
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
      this.fragment.wrongChapterList = chapterIsGraspList;
      this.fragment.wrongLoaded = true;
      this.fragment.bindChapterData();
    }
  }
