/*
 * Maps server tag codes to display names, matching them case-insensitively, and starts the tag
 * upload. uploadCourseTags requests the user's tag lists only when logged in. It hands them to
 * TagUploadCallback, which runs each code through mapBusinessTag or mapCurriculumTag.
 */
package com.synolor.common.account;

import com.synolor.common.network.ApiClient;

public class CourseTagHelper {

  static String mapBusinessTag(String serverBusinessTag) {
    if ("ss".equalsIgnoreCase(serverBusinessTag)) {
      return "晨双师";
    } else if ("xhSRKT".equalsIgnoreCase(serverBusinessTag)) {
      return "启明精品课堂";
    } else if ("xhOOO".equalsIgnoreCase(serverBusinessTag)) {
      return "启明1对1";
    } else if ("xh".equalsIgnoreCase(serverBusinessTag)) {
      return "启明";
    }
    // Codes that match no case are returned unchanged, and so is null, because
    // equalsIgnoreCase(null) is false. For example "SS" maps the same as "ss", but "abc" stays
    // "abc".
    return serverBusinessTag;
  }

  static String mapCurriculumTag(String serverCurriculumTag) {
    if ("zbOneOnOne".equalsIgnoreCase(serverCurriculumTag)) {
      return "启明在线1对1";
    } else if ("pySmallClass".equalsIgnoreCase(serverCurriculumTag)) {
      return "晨培优";
    } else if ("xhOneOnOne".equalsIgnoreCase(serverCurriculumTag)) {
      return "启明1对1";
    } else if ("shiRenKeTang".equalsIgnoreCase(serverCurriculumTag)) {
      return "启明精品课堂";
    } else if ("shuangshi".equalsIgnoreCase(serverCurriculumTag)) {
      return "晨双师";
    } else if ("zhibo".equalsIgnoreCase(serverCurriculumTag)) {
      return "启明网校";
    }
    // As with business tags, unmatched codes and null pass through as they are.
    return serverCurriculumTag;
  }

  public static void uploadCourseTags() {
    // When logged out no request is made, so TagUploadCallback is only ever started for a
    // logged-in user.
    if (!UserSession.getInstance()
        .isLoggedIn()) {
      return;
    }
    ApiClient.subscribe(ApiClient.getInstance()
        .getApiService()
        .userApi()
        .fetchGrowingIOTags(), new TagUploadCallback());
  }
}
