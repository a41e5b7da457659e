/*
 * Process-wide holder of the choose-course configuration fetched from the report service.
 * requestConfig starts the fetch, ChooseCourseConfigStoreCallback stores the response in config,
 * and every reader works from that stored value. The grade helpers split the config's grade list
 * into primary, junior and senior stages by matching grade ids against three fixed lists; any
 * other grade counts as other. Readers check the login state first and return null or an empty
 * list when logged out, when no config is stored, or when its grade list is empty.
 */
package com.syvatro.live.control.chooseCourse.base;

import android.text.TextUtils;

import com.synolor.common.account.UserSession;
import com.synolor.common.network.ApiClient;
import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.reponse.chooseCourse.ChooseCourseConfig;
import com.synolor.common.network.bean.reponse.user.Grade;

import java.util.ArrayList;

public class ChooseCourseManager {

    /**
     * Fixed grade ids per stage, filled once by the constructor and only read afterwards; a
     * grade's stage is decided only by membership in these lists.
     */
    private ArrayList<String> primaryGradeIds = new ArrayList<>();
    private ArrayList<String> juniorGradeIds = new ArrayList<>();
    private ArrayList<String> seniorGradeIds = new ArrayList<>();

    /**
     * Package-private so ChooseCourseConfigStoreCallback can write it on success; it is null until
     * a request succeeds and again after clearConfig.
     */
    ChooseCourseConfig config;

    /**
     * Holder idiom: the JVM creates the shared instance on the first getInstance call, and class
     * initialization makes that creation thread-safe.
     */
    private static class SingletonHolder {
        private static final ChooseCourseManager instance = new ChooseCourseManager();
    }

    public static ChooseCourseManager getInstance() {
        return ChooseCourseManager.SingletonHolder.instance;
    }

    public ChooseCourseManager() {
        // Grade ids grouped by school stage
        primaryGradeIds.add("402881e647ce90330147ce94ef900002");
        primaryGradeIds.add("402881e647ce90330147ce94ef900003");
        primaryGradeIds.add("402881e647ce90330147ce94ef900004");
        primaryGradeIds.add("402881e647ce90330147ce94ef900005");
        primaryGradeIds.add("402881e647ce90330147ce94ef900006");
        primaryGradeIds.add("402881e647ce90330147ce94ef900007");


        juniorGradeIds.add("402881e647ce90330147ce94ef900008");
        juniorGradeIds.add("402881e647ce90330147ce94ef900009");
        juniorGradeIds.add("402881e647ce90330147ce94ef900010");

        seniorGradeIds.add("402881e647ce90330147ce94ef900011");
        seniorGradeIds.add("402881e647ce90330147ce94ef900012");
        seniorGradeIds.add("402881e647ce90330147ce94ef900013");
    }

    public ChooseCourseConfig getConfig() {
        return config;
    }

    /**
     * Picks the config grade whose name equals the logged-in student's grade name, falling back to
     * the first grade when the session grade has no name or no name matches. For example, a
     * session grade named like list entry 2 returns a copy of entry 2, while an unmatched name
     * returns a copy of entry 0.
     */
    public Grade getCurrentGrade() {
        if (!UserSession.getInstance().isLoggedIn()){
            return null;
        }
        if (hasConfig()){
            if (!config.getGradeList().isEmpty()) {
                Grade sessionGrade = UserSession.getInstance().getStudent().getGrade();
                if (sessionGrade == null || TextUtils.isEmpty(sessionGrade.getName())) {
                    // A copy is returned here, unlike the stage lists below, which hold the
                    // config's own Grade objects.
                    return config.getGradeList().get(0).copy();
                } else {
                    for (Grade grade : config.getGradeList()) {
                        if (grade.getName().equals(sessionGrade.getName())) {
                            return grade.copy();
                        }
                    }
                    return config.getGradeList().get(0).copy();
                }
            }
        }
        return null;
    }

    /**
     * Keeps, in config order, the grades whose id is in seniorGradeIds; the list is new, but its
     * elements are the stored Grade objects. An empty list, never null, covers logged out, no
     * config and no match alike.
     */
    public ArrayList<Grade> getSeniorGrades() {
        if (!UserSession.getInstance().isLoggedIn()){
            return new ArrayList<>();
        }
        if (hasConfig()){
            if (!config.getGradeList().isEmpty()) {
                ArrayList<Grade> grades = new ArrayList<>();
                for (Grade grade : config.getGradeList()) {
                    if (seniorGradeIds.contains(grade.getId())) {
                        grades.add(grade);
                    }
                }
                return grades;
            }
        }
        return new ArrayList<>();
    }

    /**
     * Same filter as getSeniorGrades, matched against juniorGradeIds.
     */
    public ArrayList<Grade> getJuniorGrades() {
        if (!UserSession.getInstance().isLoggedIn()){
            return new ArrayList<>();
        }
        if (hasConfig()){
            if (!config.getGradeList().isEmpty()) {
                ArrayList<Grade> grades = new ArrayList<>();
                for (Grade grade : config.getGradeList()) {
                    if (juniorGradeIds.contains(grade.getId())) {
                        grades.add(grade);
                    }
                }
                return grades;
            }
        }
        return new ArrayList<>();
    }

    /**
     * Keeps grades whose id is in none of the three stage lists, so a grade id present in the
     * server config but absent from the constructor ends up here.
     */
    public ArrayList<Grade> getOtherGrades() {
        if (!UserSession.getInstance().isLoggedIn()){
            return new ArrayList<>();
        }
        if (hasConfig()){
            if (!config.getGradeList().isEmpty()) {
                ArrayList<Grade> grades = new ArrayList<>();
                for (Grade grade : config.getGradeList()) {
                    if (!primaryGradeIds.contains(grade.getId())&&!juniorGradeIds.contains(grade.getId())&&!seniorGradeIds.contains(grade.getId())) {
                        grades.add(grade);
                    }
                }
                return grades;
            }
        }
        return new ArrayList<>();
    }

    /**
     * Same filter as getSeniorGrades, matched against primaryGradeIds.
     */
    public ArrayList<Grade> getPrimaryGrades() {
        if (!UserSession.getInstance().isLoggedIn()){
            return new ArrayList<>();
        }
        if (hasConfig()){
            if (!config.getGradeList().isEmpty()) {
                ArrayList<Grade> grades = new ArrayList<>();
                for (Grade grade : config.getGradeList()) {
                    if (primaryGradeIds.contains(grade.getId())) {
                        grades.add(grade);
                    }
                }
                return grades;
            }
        }
        return new ArrayList<>();
    }

    public boolean hasCityName() {
        return config != null && !TextUtils.isEmpty(config.getCityName());
    }

    public boolean hasConfig() {
        return config != null;
    }

    /**
     * When logged out, no request is made and the callback is never invoked. A successful response
     * is stored through ChooseCourseConfigStoreCallback.
     */
    public void requestConfig(ApiSubscriber<ChooseCourseConfig> callback) {

        if (!UserSession.getInstance().isLoggedIn()){
            return;
        }

        // The session token is read when the request is built, and the caller's callback is
        // wrapped so the config is stored before the callback sees it.
        ApiClient.subscribe(ApiClient.getInstance().getAppService().getReport().getChoseCoursePage(UserSession.getInstance().getToken()), new ChooseCourseConfigStoreCallback(this, callback));
    }

    /**
     * Later readers then return null or empty lists until requestConfig succeeds again.
     */
    public void clearConfig() {
        config = null;
    }
}
