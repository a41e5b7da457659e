/*
 * Builds two tag strings for the logged-in student and reports them with the student's profile to
 * GrowingTracker. On success, each server list is mapped through CourseTagHelper and joined with
 * "_", and the two results are cached in LoginCache. On failure, the strings cached by an earlier
 * success are reported instead, so analytics still gets the last known tags. Both callbacks first
 * check isLoggedIn(), because getStudent() is dereferenced right after and is null once the
 * session is cleared.
 */
package com.synolor.common.account;

import android.text.TextUtils;

import com.synolor.common.analytics.GrowingTracker;
import com.synolor.common.prefs.user.LoginCache;
import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.reponse.user.GrowingIOUserTagInfo;
import com.synolor.common.network.bean.response.user.Student;
import com.synolor.framework.BaseApplication;

final class TagUploadCallback extends ApiSubscriber<GrowingIOUserTagInfo> {

  @Override
  public void onFailed(int errorCode, String message, boolean netErrorShown) {
    if (!UserSession.getInstance().isLoggedIn()) {
      return;
    }
    // These are the strings stored by saveGrowingIoTags in onSuccess; they reflect whatever an
    // earlier success left in the cache.
    String businessTag = LoginCache.getGrowingIoBusinessTag(BaseApplication.getApplication());
    String curriculumTag = LoginCache.getGrowingIoCurriculumTag(BaseApplication.getApplication());

    Student student = UserSession.getInstance().getStudent();

    // A missing grade object or an empty grade name are both reported as "", so the tracker never
    // receives a null grade.
    if (student.getGrade() == null || TextUtils.isEmpty(student.getGrade().getName())) {
      GrowingTracker.setUserInfo(student.getId(), student.getName(), student.getGender(), "",
          businessTag, curriculumTag);
    } else {
      GrowingTracker.setUserInfo(student.getId(), student.getName(), student.getGender(),
          student.getGrade().getName(), businessTag, curriculumTag);
    }
  }

  @Override
  public void onSuccess(GrowingIOUserTagInfo data) {
    if (!UserSession.getInstance().isLoggedIn()) {
      return;
    }
    StringBuilder businessTagBuilder = new StringBuilder();
    // Each mapped tag is followed by "_"; for two unmapped codes "a" and "b" the builder holds
    // "a_b_".
    for (String businessTag : data.getBusinessTagList()) {
      businessTagBuilder.append(CourseTagHelper.mapBusinessTag(businessTag));
      businessTagBuilder.append("_");
    }
    // Drops only the trailing separator, turning "a_b_" into "a_b"; the length check keeps an
    // empty list from failing here, leaving "".
    if (businessTagBuilder.length() > 0) {
      businessTagBuilder.deleteCharAt(businessTagBuilder.length() - 1);
    }
    String businessTag = businessTagBuilder.toString();

    StringBuilder curriculumTagBuilder = new StringBuilder();
    for (String curriculumTag : data.getCurriculumTagList()) {
      curriculumTagBuilder.append(CourseTagHelper.mapCurriculumTag(curriculumTag));
      curriculumTagBuilder.append("_");
    }
    if (curriculumTagBuilder.length() > 0) {
      curriculumTagBuilder.deleteCharAt(curriculumTagBuilder.length() - 1);
    }
    String curriculumTag = curriculumTagBuilder.toString();

    // The cache is written before reporting, so a later failed fetch in onFailed can reuse these
    // exact strings.
    LoginCache.saveGrowingIoTags(BaseApplication.getApplication(), businessTag, curriculumTag);
    Student student = UserSession.getInstance().getStudent();
    if (student.getGrade() == null || TextUtils.isEmpty(student.getGrade().getName())) {
      GrowingTracker.setUserInfo(student.getId(), student.getName(), student.getGender(), "",
          businessTag, curriculumTag);
    } else {
      GrowingTracker.setUserInfo(student.getId(), student.getName(), student.getGender(),
          student.getGrade().getName(), businessTag, curriculumTag);
    }
  }
}
