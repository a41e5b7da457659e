/*
 * Holds one course's detail as mutable state: String identifiers and status codes, two lists of
 * RecourseInfo, two lists of ContentResourceListBean, a nested TeacherInfoBean, several boolean
 * and int flags, and a replay percentage. Every accessor is a plain getter or setter with no
 * checks, so null lists, empty strings and out-of-range numbers pass through unchanged. The list
 * getters return the stored reference itself, so adding to or clearing a returned list changes
 * this object's list. Unlike ContentResourceListBean, this class does not implement Serializable,
 * and neither does its nested TeacherInfoBean.
 */
package com.synolor.common.network.bean.response.gf;

import com.synolor.framework.network.bean.IGsonBean;

import java.util.List;

/**
 * 课程详情
 */
public class OfflineCourseMaterialsResp implements IGsonBean {
    /**
     * Status fields such as attendentStatus, chargeStatus, courseStatus and courseStudentStatus
     * are free Strings, and no enum or constant set restricts their values here.
     */
    private String attendentStatus;//上课状态
    private String blCampusId;
    private String blCampusName;
    private String campusAddress;
    private String chargeStatus;//收费标识
    private String classroomId;
    private String classroomName;
    private String contractProductId;
    private String courseDate;
    private String courseEndTime;
    /**
     * courseNum is a String here, unlike the int courseNum of ContentResourceListBean, so sorting
     * by it as text puts "10" before "9".
     */
    private String courseNum;
    private String courseStatus;
    private String courseStudentStatus;
    private String courseTime;
    private String gradeId;
    private String gradeName;
    /**
     * isChange is a String here, while OfflineCourseResp holds its isChange as an int; the plain
     * getter and setter do no conversion.
     */
    private String isChange;
    private String miniClassCourseId;
    private String miniClassId;
    private String miniClassName;
    private String originalMiniClassId;
    private String productId;
    private String subjectId;
    private String subjectName;
    private String tabType;
    private String teacherId;
    private String teacherName;
    private String teachingType;
    /**
     * workDetailList and workDetailList2 share the element type RecourseInfo but are separate
     * fields with separate accessors, so setting one never touches the other.
     */
    private List<RecourseInfo> workDetailList;
    private List<RecourseInfo> workDetailList2;
    private TeacherInfoBean teacherInfo;
    /**
     * expand, courseMaterialExpand, expand2 and isShowMore are independent booleans, all false on
     * a new instance, and nothing here ties one to another.
     */
    private boolean expand;
    private boolean courseMaterialExpand;
    private boolean expand2;
    private boolean isShowMore;
    /**
     * moreRecyclerViewHeight is 0 until set and is stored exactly as given; the setter accepts
     * negative values too.
     */
    private int moreRecyclerViewHeight;
    //课程详情
    private List<ContentResourceListBean> miniClassCourseResourceList;
    //教材
    private List<ContentResourceListBean> textbookContentResourceList;

    /**
     * Returns the stored list reference, or null if setWorkDetailList2 has never been given a
     * list.
     */
    public List<RecourseInfo> getWorkDetailList2() {
        return workDetailList2;
    }

    public void setWorkDetailList2(List<RecourseInfo> workDetailList2) {
        this.workDetailList2 = workDetailList2;
    }

    public String getAttendentStatus() {
        return attendentStatus;
    }

    public String getBlCampusId() {
        return blCampusId;
    }

    public String getBlCampusName() {
        return blCampusName;
    }

    public String getCampusAddress() {
        return campusAddress;
    }

    public String getChargeStatus() {
        return chargeStatus;
    }

    public String getClassroomId() {
        return classroomId;
    }

    public String getClassroomName() {
        return classroomName;
    }

    public String getContractProductId() {
        return contractProductId;
    }

    public String getCourseDate() {
        return courseDate;
    }

    public String getCourseEndTime() {
        return courseEndTime;
    }

    public String getCourseNum() {
        return courseNum;
    }

    public String getCourseStatus() {
        return courseStatus;
    }

    public String getCourseStudentStatus() {
        return courseStudentStatus;
    }

    public String getCourseTime() {
        return courseTime;
    }

    public String getGradeId() {
        return gradeId;
    }

    public String getGradeName() {
        return gradeName;
    }

    public String getIsChange() {
        return isChange;
    }

    public String getMiniClassCourseId() {
        return miniClassCourseId;
    }

    /**
     * Returns the same list object that setMiniClassCourseResourceList stored, so edits made
     * through it are seen by every holder of this bean.
     */
    public List<ContentResourceListBean> getMiniClassCourseResourceList() {
        return miniClassCourseResourceList;
    }

    public String getMiniClassId() {
        return miniClassId;
    }

    public String getMiniClassName() {
        return miniClassName;
    }

    public int getMoreRecyclerViewHeight() {
        return moreRecyclerViewHeight;
    }

    public String getOriginalMiniClassId() {
        return originalMiniClassId;
    }

    public String getProductId() {
        return productId;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getTabType() {
        return tabType;
    }

    public String getTeacherId() {
        return teacherId;
    }

    /**
     * Returns the TeacherInfoBean nested at the end of this class, or null until setTeacherInfo is
     * called.
     */
    public TeacherInfoBean getTeacherInfo() {
        return teacherInfo;
    }

    /**
     * 回放进度（百分比 0-100），由客户端按视频学习记录算出
     */
    private int replayProgress;

    /**
     * Returns 0 until setReplayProgress is called, so a new instance reads as 0 percent rather
     * than as unknown.
     */
    public int getReplayProgress() {
        return replayProgress;
    }

    /**
     * Stores the value without clamping, so keeping it within 0 to 100 is up to the caller;
     * passing 150 is kept as 150.
     */
    public void setReplayProgress(int replayProgress) {
        this.replayProgress = replayProgress;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getTeachingType() {
        return teachingType;
    }

    /**
     * Has the same element type as miniClassCourseResourceList but is filled separately, so an
     * entry appears in both lists only if a caller adds it to both.
     */
    public List<ContentResourceListBean> getTextbookContentResourceList() {
        return textbookContentResourceList;
    }

    public List<RecourseInfo> getWorkDetailList() {
        return workDetailList;
    }

    public boolean isCourseMaterialExpand() {
        return courseMaterialExpand;
    }

    public boolean isExpand() {
        return expand;
    }

    public boolean isExpand2() {
        return expand2;
    }

    /**
     * Reads the isShowMore field; its setter is setShowMore, so the accessor-derived property name
     * is showMore.
     */
    public boolean isShowMore() {
        return isShowMore;
    }

    public void setAttendentStatus(String attendentStatus) {
        this.attendentStatus = attendentStatus;
    }

    public void setBlCampusId(String blCampusId) {
        this.blCampusId = blCampusId;
    }

    public void setBlCampusName(String blCampusName) {
        this.blCampusName = blCampusName;
    }

    public void setCampusAddress(String campusAddress) {
        this.campusAddress = campusAddress;
    }

    public void setChargeStatus(String chargeStatus) {
        this.chargeStatus = chargeStatus;
    }

    public void setClassroomId(String classroomId) {
        this.classroomId = classroomId;
    }

    public void setClassroomName(String classroomName) {
        this.classroomName = classroomName;
    }

    public void setContractProductId(String contractProductId) {
        this.contractProductId = contractProductId;
    }

    public void setCourseDate(String courseDate) {
        this.courseDate = courseDate;
    }

    public void setCourseEndTime(String courseEndTime) {
        this.courseEndTime = courseEndTime;
    }

    public void setCourseMaterialExpand(boolean courseMaterialExpand) {
        this.courseMaterialExpand = courseMaterialExpand;
    }

    public void setCourseNum(String courseNum) {
        this.courseNum = courseNum;
    }

    public void setCourseStatus(String courseStatus) {
        this.courseStatus = courseStatus;
    }

    public void setCourseStudentStatus(String courseStudentStatus) {
        this.courseStudentStatus = courseStudentStatus;
    }

    public void setCourseTime(String courseTime) {
        this.courseTime = courseTime;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public void setExpand2(boolean expand2) {
        this.expand2 = expand2;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public void setIsChange(String isChange) {
        this.isChange = isChange;
    }

    public void setMiniClassCourseId(String miniClassCourseId) {
        this.miniClassCourseId = miniClassCourseId;
    }

    public void setMiniClassCourseResourceList(List<ContentResourceListBean> miniClassCourseResourceList) {
        this.miniClassCourseResourceList = miniClassCourseResourceList;
    }

    public void setMiniClassId(String miniClassId) {
        this.miniClassId = miniClassId;
    }

    public void setMiniClassName(String miniClassName) {
        this.miniClassName = miniClassName;
    }

    public void setMoreRecyclerViewHeight(int moreRecyclerViewHeight) {
        this.moreRecyclerViewHeight = moreRecyclerViewHeight;
    }

    public void setOriginalMiniClassId(String originalMiniClassId) {
        this.originalMiniClassId = originalMiniClassId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * The parameter showMore writes the isShowMore field; the names differ, so the assignment
     * needs no this. qualifier.
     */
    public void setShowMore(boolean showMore) {
        isShowMore = showMore;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public void setTabType(String tabType) {
        this.tabType = tabType;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public void setTeacherInfo(TeacherInfoBean teacherInfo) {
        this.teacherInfo = teacherInfo;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public void setTeachingType(String teachingType) {
        this.teachingType = teachingType;
    }

    public void setTextbookContentResourceList(List<ContentResourceListBean> textbookContentResourceList) {
        this.textbookContentResourceList = textbookContentResourceList;
    }

    /**
     * Replaces only the first work list; the second one is set through setWorkDetailList2.
     */
    public void setWorkDetailList(List<RecourseInfo> workDetailList) {
        this.workDetailList = workDetailList;
    }

    /**
     * TeacherInfoBean is a static nested class, so it can be created without an enclosing
     * OfflineCourseMaterialsResp, and its public fields can be written directly, bypassing the
     * setters.
     */
    public static class TeacherInfoBean {
        /**
         * name and sex are public Strings that default to null; the accessors below add nothing
         * beyond direct field access.
         */
        public String name;
        public String sex;

        public String getName() {
            return name;
        }

        public String getSex() {
            return sex;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }
    }
}
