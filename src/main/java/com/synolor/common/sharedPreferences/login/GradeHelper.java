/*
 * Groups school grades into primary, middle, high and other sections for grade pickers, through a
 * process-wide singleton. The full list loads lazily, from the JSON GradePreferences saved or else
 * from a built-in list of thirteen grades. updateGradeListFromHttp replaces and persists that
 * list. The id lists filled in the constructor decide section membership, and any grade outside
 * all three goes to "other". The static builders join the sections, in fixed order, into
 * GradeGroupBean lists.
 */
package com.synolor.common.sharedPreferences.login;

import com.synolor.common.biz.user.view.grade.GradeGroupBean;
import com.synolor.common.network.bean.reponse.user.Grade;
import com.synolor.common.network.bean.reponse.user.GradeInfoList;
import com.synolor.common.network.retrofit.KRetrofit;
import com.synolor.common.network.retrofit.api.BaseNewSubscriber;
import com.synolor.framework.BaseApplication;

import java.util.ArrayList;

/**
 * 记录所有年级的关系
 */
public class GradeHelper {

    public static class InstanceHolder {
        public static final GradeHelper instance = new GradeHelper();

        public static GradeHelper get() {
            return instance;
        }
    }

    public static GradeHelper getInstance() {
        return InstanceHolder.get();
    }

    /**
     * Null until first read; getAllGradeList fills it, and every section getter goes through that
     * method.
     */
    public ArrayList<Grade> allGrades;
    /**
     * Membership is matched against Grade.getId(): ids "1" to "6" are primary, "7" to "9" middle
     * and "10" to "12" high.
     */
    public ArrayList<String> primaryGradeIds = new ArrayList<>();
    public ArrayList<String> middleGradeIds = new ArrayList<>();
    public ArrayList<String> highGradeIds = new ArrayList<>();

    /**
     * With isAll true the result is five groups: all, primary, middle, high, other. With false it
     * is the last four. The "all" group holds one grade with an empty id and has no group title.
     */
    public static ArrayList<GradeGroupBean> getGradeGroupDataList(boolean isAll) {
        ArrayList<GradeGroupBean> gradeGroupBeans = new ArrayList<>();

        GradeGroupBean allBean = null;
        if (isAll) {
            allBean = new GradeGroupBean();
            ArrayList<Grade> allList = new ArrayList<>();
            Grade allGrade = new Grade();
            allGrade.setId("");
            allGrade.setName("全部");
            allList.add(allGrade);
            allBean.setGradeList(allList);
        }


        GradeGroupBean primaryBean = new GradeGroupBean();
        primaryBean.setGroupTitle("小学");
        primaryBean.setGradeList(GradeHelper.getInstance().getPrimaryGrade());

        GradeGroupBean middleBean = new GradeGroupBean();
        middleBean.setGroupTitle("初中");
        middleBean.setGradeList(GradeHelper.getInstance().getMiddleGrade());

        GradeGroupBean highBean = new GradeGroupBean();
        highBean.setGroupTitle("高中");
        highBean.setGradeList(GradeHelper.getInstance().getHighGrade());

        GradeGroupBean otherBean = new GradeGroupBean();
        otherBean.setGroupTitle("其他");
        otherBean.setGradeList(GradeHelper.getInstance().getOtherGrade());

        if (isAll) {
            gradeGroupBeans.add(allBean);
        }
        gradeGroupBeans.add(primaryBean);
        gradeGroupBeans.add(middleBean);
        gradeGroupBeans.add(highBean);
        gradeGroupBeans.add(otherBean);

        return gradeGroupBeans;
    }

    /**
     * Unlike getGradeGroupDataList(true), this leaves out the "other" section, giving four groups.
     */
    public static ArrayList<GradeGroupBean> getStudiousGradeList() {
        ArrayList<GradeGroupBean> gradeGroupBeans = new ArrayList<>();

        GradeGroupBean allBean = new GradeGroupBean();
        ArrayList<Grade> allList = new ArrayList<>();
        Grade allGrade = new Grade();
        allGrade.setId("");
        allGrade.setName("全部");
        allList.add(allGrade);
        allBean.setGradeList(allList);

        GradeGroupBean primaryBean = new GradeGroupBean();
        primaryBean.setGroupTitle("小学");
        primaryBean.setGradeList(GradeHelper.getInstance().getPrimaryGrade());

        GradeGroupBean middleBean = new GradeGroupBean();
        middleBean.setGroupTitle("初中");
        middleBean.setGradeList(GradeHelper.getInstance().getMiddleGrade());

        GradeGroupBean highBean = new GradeGroupBean();
        highBean.setGroupTitle("高中");
        highBean.setGradeList(GradeHelper.getInstance().getHighGrade());

        gradeGroupBeans.add(allBean);
        gradeGroupBeans.add(primaryBean);
        gradeGroupBeans.add(middleBean);
        gradeGroupBeans.add(highBean);

        return gradeGroupBeans;
    }

    public ArrayList<Grade> getAllGradeList() {
        // Loaded once: later calls consult neither disk nor the built-in list, and only
        // updateGradeListFromHttp replaces the field.
        if (allGrades == null) {
            GradeInfoList gradeInfoList = GradePreferences.getGradeList(BaseApplication.getApplication());
            if (gradeInfoList != null) {
                // A saved GradeInfoList is used as is, even if its list is empty. The built-in
                // list is used only when nothing saved could be read.
                allGrades = gradeInfoList.getGradeList();
            } else {
                // 默认的年级列表
                allGrades = new ArrayList<>();
                // Built-in ids run "0" to "12". Id "0" is in no section list, so it falls into the
                // "other" group.
                allGrades.add(new Grade("0", "幼儿园", "DAT0000000393"));
                allGrades.add(new Grade("1", "一年级", "402881e647ce90330147ce94ef900002"));
                allGrades.add(new Grade("2", "二年级", "402881e647ce90330147ce94ef900003"));
                allGrades.add(new Grade("3", "三年级", "402881e647ce90330147ce94ef900004"));
                allGrades.add(new Grade("4", "四年级", "402881e647ce90330147ce94ef900005"));
                allGrades.add(new Grade("5", "五年级", "402881e647ce90330147ce94ef900006"));
                allGrades.add(new Grade("6", "六年级", "402881e647ce90330147ce94ef900007"));
                allGrades.add(new Grade("7", "初一", "402881e647ce90330147ce94ef900008"));
                allGrades.add(new Grade("8", "初二", "402881e647ce90330147ce94ef900009"));
                allGrades.add(new Grade("9", "初三", "402881e647ce90330147ce94ef900010"));
                allGrades.add(new Grade("10", "高一", "402881e647ce90330147ce94ef900011"));
                allGrades.add(new Grade("11", "高二", "402881e647ce90330147ce94ef900012"));
                allGrades.add(new Grade("12", "高三", "402881e647ce90330147ce94ef900013"));
            }
        }
        return allGrades;
    }

    /**
     * Keeps the order of the full list, not of primaryGradeIds. getMiddleGrade and getHighGrade
     * work the same way with their own id lists.
     */
    public ArrayList<Grade> getPrimaryGrade() {
        ArrayList<Grade> grades = new ArrayList<>();
        ArrayList<Grade> allList = getAllGradeList();
        for (Grade grade : allList) {
            if (primaryGradeIds.contains(grade.getId())) {
                grades.add(grade);
            }
        }
        return grades;
    }

    public ArrayList<Grade> getMiddleGrade() {
        ArrayList<Grade> grades = new ArrayList<>();
        ArrayList<Grade> allList = getAllGradeList();
        for (Grade grade : allList) {
            if (middleGradeIds.contains(grade.getId())) {
                grades.add(grade);
            }
        }
        return grades;
    }

    public ArrayList<Grade> getHighGrade() {
        ArrayList<Grade> grades = new ArrayList<>();
        ArrayList<Grade> allList = getAllGradeList();
        for (Grade grade : allList) {
            if (highGradeIds.contains(grade.getId())) {
                grades.add(grade);
            }
        }
        return grades;
    }

    /**
     * With the id lists the constructor sets, the four section getters together place each grade
     * exactly once, and only id "0" of the built-in list lands here.
     */
    public ArrayList<Grade> getOtherGrade() {
        ArrayList<Grade> grades = new ArrayList<>();
        ArrayList<Grade> allList = getAllGradeList();
        for (Grade grade : allList) {
            // 不属于小学、初中、高中
            if (!primaryGradeIds.contains(grade.getId()) &&
                    !middleGradeIds.contains(grade.getId()) &&
                    !highGradeIds.contains(grade.getId())) {
                grades.add(grade);
            }
        }
        return grades;
    }

    public void updateGradeListFromHttp() {
        KRetrofit.subscriberNew(KRetrofit.getInstance().getNewXiaoHttpsService().getAuthApi().getNewGradeInfoList(),
                new BaseNewSubscriber<GradeInfoList>() {

                    // Failures are ignored, so whatever list is already loaded stays in use.
                    @Override
                    public void onNewFailed(int errCode, String msg, GradeInfoList data, boolean isShowToast) {

                    }

                    @Override
                    public void onNewSuccess(GradeInfoList data) {
                        // Memory is updated before disk, so later reads in this process and the
                        // lazy load after a restart both see the server list.
                        allGrades = data.getGradeList();
                        GradePreferences.setGradeList(BaseApplication.getApplication(), data);
                    }
                });
    }

    /**
     * Runs once when InstanceHolder creates the singleton, so the id lists are filled before any
     * getter runs on that instance.
     */
    public GradeHelper() {
        primaryGradeIds.add("1");
        primaryGradeIds.add("2");
        primaryGradeIds.add("3");
        primaryGradeIds.add("4");
        primaryGradeIds.add("5");
        primaryGradeIds.add("6");

        middleGradeIds.add("7");
        middleGradeIds.add("8");
        middleGradeIds.add("9");

        highGradeIds.add("10");
        highGradeIds.add("11");
        highGradeIds.add("12");
    }

}
