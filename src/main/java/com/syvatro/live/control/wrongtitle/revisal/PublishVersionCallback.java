/*
 * Callback for a request that changes the textbook version. It carries the four chosen version ids
 * and names. On success it copies them into the chapter fragment's current subject version, flags
 * the material as changed and reloads. On failure it hands the error code to the fragment.
 */
package com.syvatro.live.control.wrongtitle.revisal;

import com.synolor.common.network.bean.reponse.common.EmptyEntity;
import com.synolor.common.network.ApiSubscriber;

class PublishVersionCallback
    extends ApiSubscriber<EmptyEntity>
  {
    final SubjectVersionChangeListener listener;
    final String publishVersionId;
    final String publishVersionName;
    final String bookVersionId;
    final String bookVersionName;

    PublishVersionCallback(SubjectVersionChangeListener listener, String publishVersionId, String publishVersionName, String bookVersionId, String bookVersionName)
    {
      this.listener = listener;
      this.publishVersionId = publishVersionId;
      this.publishVersionName = publishVersionName;
      this.bookVersionId = bookVersionId;
      this.bookVersionName = bookVersionName;
    }
    
    @Override
    public void onFailed(int code, String msg, boolean netErrorShown)
    {
      this.listener.chapterFragment.handleLoadError(code);
    }
    
    @Override
    public void onSuccess(EmptyEntity entity)
    {
      // The new values are written only after the server accepts them, so a failed request leaves
      // the fragment's version as it was.
      this.listener.chapterFragment.materialChanged = true;
      this.listener.chapterFragment.subjectVersion.setPublishVersionID(this.publishVersionId);
      this.listener.chapterFragment.subjectVersion.setPublishVersionName(this.publishVersionName);
      this.listener.chapterFragment.subjectVersion.setBookVersionID(this.bookVersionId);
      this.listener.chapterFragment.subjectVersion.setBookVersionName(this.bookVersionName);
      this.listener.chapterFragment.loadData(true);
    }
  }
