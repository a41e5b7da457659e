/*
 * Handles the subject-list response for loadSubjects and decides what the fragment shows. On
 * success it removes incomplete subjects, stores the list, and picks the not-opened, no-subject or
 * content state, passing the shown subset to setSubjects. On failure it shows the error view only
 * for loads that displayed the loading view.
 */
package com.syvatro.live.control.me.wrongtitles;

import android.text.TextUtils;

import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.reponse.wrongtitle.WrongTitleSubjectInfo;
import com.synolor.common.network.bean.reponse.wrongtitle.WrongTitleSubjectInfoList;

import java.util.ArrayList;
import java.util.Iterator;

class SubjectListCallback extends ApiSubscriber<WrongTitleSubjectInfoList> {
    final MyWrongTitlesFragment fragment;
    /**
     * Holds the refresh flag from loadSubjects. When it is true the loading view is up and must be
     * replaced on failure; silent reloads keep what is on screen.
     */
    final boolean firstLoad;
    final int pagePosition;

    SubjectListCallback(MyWrongTitlesFragment fragment, boolean firstLoad, int pagePosition) {
        this.fragment = fragment;
        this.firstLoad = firstLoad;
        this.pagePosition = pagePosition;
    }

    @Override
    public void onFailed(int code, String message, boolean netErrorShown) {
        if (firstLoad) {
            fragment.showErrorState();
        }
    }

    @Override
    public void onSuccess(WrongTitleSubjectInfoList result) {
        //去掉没有 Type 的选项, 保留显示知识点的选项
        if (result.getSubjectList() != null && result.getSubjectList().size() > 0) {
            Iterator<WrongTitleSubjectInfo> iterator = result.getSubjectList().iterator();
            while (iterator.hasNext()) {
                WrongTitleSubjectInfo wrongTitleSubjectInfo = iterator.next();
                // Example: an entry with an ID but an empty type and isShowKnowledge false is
                // removed, while the same entry with isShowKnowledge true stays.
                if ((TextUtils.isEmpty(wrongTitleSubjectInfo.getCurriculumID()) ||
                        TextUtils.isEmpty(wrongTitleSubjectInfo.getCurriculumType())) &&
                        !wrongTitleSubjectInfo.isShowKnowledge()) {
                    // Removing through the iterator edits the response list in place without a
                    // ConcurrentModificationException.
                    iterator.remove();
                }
            }
        }
        fragment.subjectList = result.getSubjectList();
        if (fragment.subjectList == null) {
            fragment.subjectList = new ArrayList<>();
        }
        //未设置学科
        if (fragment.subjectList.size() < 1) {
            fragment.showNotOpenState();
        } else {
            ArrayList<WrongTitleSubjectInfo> svcsWrongTitle = WrongTitleSubjectInfo.getShowSubject(fragment.subjectList);
            //无相关学科
            if (svcsWrongTitle.size() < 1) {
                fragment.showNoSubjectState();
            } else {
                fragment.showContentState();
                // The offscreen limit equals the number of shown subjects, so the pager keeps
                // every card alive. pagePosition is clamped later in updateSubjects.
                fragment.viewPager.setOffscreenPageLimit(svcsWrongTitle.size());
                fragment.setSubjects(svcsWrongTitle, pagePosition);
            }
        }
    }
}
