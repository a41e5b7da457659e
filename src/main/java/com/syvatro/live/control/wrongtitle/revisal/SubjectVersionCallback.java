/*
 * Callback for the subject version list. On success it stores the list, sets versionLoaded, picks
 * the entry for the fragment's subject and then starts the mastered and wrong-question requests.
 * On failure it forwards the error code.
 */
package com.syvatro.live.control.wrongtitle.revisal;

import android.text.TextUtils;

import com.synolor.common.network.bean.reponse.wrongtitle.SubjectVersion;
import com.synolor.common.network.bean.reponse.wrongtitle.SubjectVersionList;
import com.synolor.common.network.ApiSubscriber;

class SubjectVersionCallback
    extends ApiSubscriber<SubjectVersionList>
  {
    final ChapterListFragment fragment;

    SubjectVersionCallback(ChapterListFragment fragment)
    {
      this.fragment = fragment;
    }
    
    @Override
    public void onFailed(int code, String msg, boolean netErrorShown)
    {
      this.fragment.handleLoadError(code);
    }
    
    @Override
    public void onSuccess(SubjectVersionList subjectVersionList)
    {
      this.fragment.subjectVersionList = subjectVersionList;
      this.fragment.versionLoaded = true;
      if (this.fragment.subjectVersionList != null) {
        // Takes the first entry whose subject id equals the fragment's. If subjectId is empty or
        // nothing matches, subjectVersion keeps its previous value.
        for (int i = 0; i < this.fragment.subjectVersionList.getSubjectVersionList().size(); i++)
        {
          if ((!TextUtils.isEmpty(this.fragment.subjectId)) && (this.fragment.subjectId.equals(((SubjectVersion)this.fragment.subjectVersionList.getSubjectVersionList().get(i)).getSubjectID())))
          {
            this.fragment.subjectVersion = ((SubjectVersion)this.fragment.subjectVersionList.getSubjectVersionList().get(i));
            break;
          }
        }
      }
      // Both requests are started even when the list is null.
      this.fragment.requestMasteredQuestions();
      this.fragment.requestWrongQuestions();
    }
  }
