/*
 * Supplies the list of school grades and splits it into primary, middle, high and other groups for
 * display. The single instance lazily fills gradeList from GradeInfoCache, or from a built-in list
 * of thirteen grades when nothing is stored. requestGrades fetches a fresh list, and its callback
 * overwrites gradeList and the stored copy. Grouping matches each grade id against three fixed id
 * lists, and any id in none of them falls into the other group.
 */
package com.synolor.common.prefs.user;

import com.synolor.common.biz.user.view.grade.GradeGroup;
import com.synolor.common.network.ApiClient;
import com.synolor.common.network.bean.reponse.user.Grade;
import com.synolor.common.network.bean.reponse.user.GradeInfoList;
import com.synolor.framework.BaseApplication;

import java.util.ArrayList;

public class GradeManager {

    /**
     * Package-private so GradeInfoCallback can replace it; once non-null, loadGrades never rereads
     * the stored copy.
     */
    ArrayList<Grade> gradeList;

    private ArrayList<String> primaryGradeIds = new ArrayList<>();
    private ArrayList<String> middleGradeIds = new ArrayList<>();
    private ArrayList<String> highGradeIds = new ArrayList<>();

    /**
     * Builds four groups in the fixed order primary, middle, high, other; each getter calls
     * loadGrades, so the first call may read preferences.
     */
    public static ArrayList<GradeGroup> getGradeCategories() {

        ArrayList<GradeGroup> result = new ArrayList<>();

        GradeGroup one = new GradeGroup();
        one.setName("小学");
        one.setGrades(getInstance().getPrimaryGrades());

        GradeGroup two = new GradeGroup();
        two.setName("初中");
        two.setGrades(getInstance().getMiddleGrades());

        GradeGroup three = new GradeGroup();
        three.setName("高中");
        three.setGrades(getInstance().getHighGrades());

        GradeGroup other = new GradeGroup();
        other.setName("其他");
        other.setGrades(getInstance().getOtherGrades());

        result.add(one);
        result.add(two);
        result.add(three);
        result.add(other);

        return result;
    }

    public static GradeManager getInstance() {
        return GradeManagerHolder.instance;
    }

    /**
     * Ids are compared as strings, so a grade must carry exactly "1" to "12" to be grouped; "0" or
     * any other id lands in the other group.
     */
    private GradeManager() {
        // 小学
        primaryGradeIds.add("1");
        primaryGradeIds.add("2");
        primaryGradeIds.add("3");
        primaryGradeIds.add("4");
        primaryGradeIds.add("5");
        primaryGradeIds.add("6");
        // 初中
        middleGradeIds.add("7");
        middleGradeIds.add("8");
        middleGradeIds.add("9");
        // 高中
        highGradeIds.add("10");
        highGradeIds.add("11");
        highGradeIds.add("12");
    }

    /**
     * The holder class is initialised on the first getInstance call, and Java runs class
     * initialisation once, so a single instance is built without locking.
     */
    private static class GradeManagerHolder {
        private static final GradeManager instance = new GradeManager();
    }

    /**
     * 获取所有可用的年级
     */
    public ArrayList<Grade> loadGrades() {
        // The lazy fill happens only while gradeList is null; a list set by the callback is
        // returned as is.
        if (null == gradeList) {
            GradeInfoList gradeInfoList = GradeInfoCache.loadGradeInfo(BaseApplication.getApplication());
            if (gradeInfoList != null) {
                gradeList = gradeInfoList.getGradeList();
            } else {
                // Fallback when nothing is stored: ids "0" to "12", so the default other group
                // holds only "0".
                gradeList = new ArrayList<>();
                gradeList.add(new Grade("0", "幼儿园"));
                gradeList.add(new Grade("1", "一年级"));
                gradeList.add(new Grade("2", "二年级"));
                gradeList.add(new Grade("3", "三年级"));
                gradeList.add(new Grade("4", "四年级"));
                gradeList.add(new Grade("5", "五年级"));
                gradeList.add(new Grade("6", "六年级"));
                gradeList.add(new Grade("7", "初一"));
                gradeList.add(new Grade("8", "初二"));
                gradeList.add(new Grade("9", "初三"));
                gradeList.add(new Grade("10", "高一"));
                gradeList.add(new Grade("11", "高二"));
                gradeList.add(new Grade("12", "高三"));
            }
        }
        return gradeList;
    }

    public void requestGrades() {
        // Asynchronous; loadGrades keeps returning the previous list until
        // GradeInfoCallback.onSuccess runs.
        ApiClient.subscribe(ApiClient.getInstance().getApiService().userApi().fetchGradeList(), new GradeInfoCallback(this));
    }

    public ArrayList<Grade> getPrimaryGrades() {
        ArrayList<Grade> allGrades = loadGrades();
        ArrayList<Grade> grades = new ArrayList<>();
        // Results keep the order of loadGrades in a new list, so changing a result does not alter
        // gradeList, though the Grade objects are shared.
        for (Grade grade : allGrades) {
            if (primaryGradeIds.contains(grade.getId())) {
                grades.add(grade);
            }
        }
        return grades;
    }
    
    public ArrayList<Grade> getMiddleGrades() {
        ArrayList<Grade> allGrades = loadGrades();
        ArrayList<Grade> grades = new ArrayList<>();
        for (Grade grade : allGrades) {
            if (middleGradeIds.contains(grade.getId())) {
                grades.add(grade);
            }
        }
        return grades;
    }
    
    public ArrayList<Grade> getHighGrades() {
        ArrayList<Grade> allGrades = loadGrades();
        ArrayList<Grade> grades = new ArrayList<>();
        for (Grade grade : allGrades) {
            if (highGradeIds.contains(grade.getId())) {
                grades.add(grade);
            }
        }
        return grades;
    }

    public ArrayList<Grade> getOtherGrades() {
        ArrayList<Grade> allGrades = loadGrades();
        ArrayList<Grade> grades = new ArrayList<>();
        for (Grade grade : allGrades) {
            // For example, stored ids "1", "7", "13" give primary ["1"], middle ["7"], high [] and
            // other ["13"].
            if (!primaryGradeIds.contains(grade.getId()) && !middleGradeIds.contains(grade.getId()) && !highGradeIds.contains(grade.getId())) {
                grades.add(grade);
            }
        }
        return grades;
    }
}
