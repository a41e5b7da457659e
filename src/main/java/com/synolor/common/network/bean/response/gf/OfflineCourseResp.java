/*
 * Holds one offline course entry as mutable state: attendance counts, campus and classroom
 * details, course date and times, product and teacher data, next-class data, a display flag and a
 * list of OnlineCourseDetailResp course details. Every getter returns its field and every setter
 * assigns its argument with no checks, so nulls, empty strings and any numbers pass through
 * unchanged. Several values sit in two separate fields of different types, such as courseTime and
 * courseTime2, productVersion and productVersion2, endDate and endTime, and setting one never
 * updates the other. It implements IGsonBean and Serializable.
 */
package com.synolor.common.network.bean.response.gf;

import com.synolor.common.network.bean.gf.StudentLiveCourseResp;
import com.synolor.common.network.bean.request.gf.NextTimeResp;
import com.synolor.framework.network.bean.IGsonBean;

import java.io.Serializable;
import java.util.List;

/**
 * 线下课列表信息
 */
public class OfflineCourseResp implements IGsonBean, Serializable {
    /**
     * 已出勤节数
     */
    private int attendanceCourseNumber;
    /**
     * blCampusId and blCampusName are stored separately, and nothing here checks that the name
     * matches the id.
     */
    private String blCampusId;
    private String blCampusName;
    /**
     * 学校地址
     */
    private String campusAddress;
    /**
     * 教室id
     */
    private String classroomId;
    /**
     * 教室名称
     */
    private String classroomName;
    /**
     * 合约产品id
     */
    private String contractProductId;
    /**
     * 合约产品支付状态
     */
    private String contractProductPaidStatus;
    /**
     * 课程详情
     */
    private List<OnlineCourseDetailResp> courseContentList;
    /**
     * 课程日期
     */
    private String courseDate;
    /**
     * 结束时间
     */
    private String courseEndTime;
    /**
     * 第几节
     */
    private int courseNum;
    /**
     * 课程状态
     */
    private String courseStudentStatus;
    /**
     * courseStudentStatusName sits beside the courseStudentStatus code, and the two are set
     * independently, so a caller that changes the code must also change the name.
     */
    private String courseStudentStatusName;
    /**
     * 上课时间
     */
    private String courseTime;
    /**
     * courseTime2 is an int kept apart from the String courseTime; neither setter derives the
     * other, so both must be set to keep them in step.
     */
    private int courseTime2;
    /**
     * 截止日期
     */
    private String endDate;
    /**
     * 课程结束时间
     */
    private long endTime;
    /**
     * 每节课授课人数
     */
    private float everyCourseClassNum;
    /**
     * gradeId and gradeName, like the other id and name pairs here, default to null and are never
     * cross-checked.
     */
    private String gradeId;
    private String gradeName;
    /**
     * 是否换班
     */
    private int isChange;
    /**
     * 小班课Id
     */
    private String miniClassCourseId;
    /**
     * miniClassId is a String separate from miniClassCourseId, and the two are never compared or
     * derived from each other here.
     */
    private String miniClassId;
    /**
     * 班级名称
     */
    private String miniClassName;
    /**
     * originalCourseId (String) and originalCourseNum (int) are independent fields that default to
     * null and 0.
     */
    private String originalCourseId;
    /**
     * 上一次上课是第几节
     */
    private int originalCourseNum;
    /**
     * phase and phaseName follow the same code and name pattern and are not kept consistent here.
     */
    private String phase;
    private String phaseName;
    /**
     * 产品组Id
     */
    private String productGroupId;
    /**
     * 产品组产品
     */
    private String productGroupName;
    /**
     * productId sits beside productGroupId and contractProductId; each has its own setter, and
     * none is derived from another.
     */
    private String productId;
    /**
     * 期数
     */
    private String productQuarter;
    /**
     * 版本
     */
    private String productVersion;
    /**
     * productVersion2 is an int twin of the String productVersion, so a caller must parse or
     * format to move a value between them, since neither setter does it.
     */
    private int productVersion2;
    /**
     * sex is a String with no fixed set of values and defaults to null.
     */
    private String sex;
    /**
     * 开始日期
     */
    private String startDate;
    /**
     * 产品状态
     */
    private String status;
    /**
     * 学生状态
     */
    private String studentStatus;
    /**
     * 科目Id
     */
    private String subjectId;
    /**
     * 科目名称
     */
    private String subjectName;
    /**
     * 老师id
     */
    private String teacherId;
    /**
     * Set only through setTeacherInfo; teacherName is a separate String, so the two can disagree.
     */
    private TeacherInfoBean teacherInfo;
    /**
     * 老师名称
     */
    private String teacherName;
    /**
     * 空课程一下一次上课时间
     */
    private long time;
    /**
     * 总节数
     */
    private int totalCourseNumber;
    /**
     * 每节员工上课人数
     */
    private int totalPeoples;

    /**
     * 是否显示空课表
     */
    private boolean isShowEmpty;

    /**
     * 下一次上课时间
     */
    private NextTimeResp nextCourseTime;
    /**
     * nextClassNum is a String while courseNum is an int; nextClassNum, nextClassDate and
     * nextClassTime are stored beside nextCourseTime, and none of them is derived from it.
     */
    private String nextClassNum;
    /**
     * 下一次上课日期
     */
    private String nextClassDate;
    /**
     * nextClassTime defaults to null and has no fixed format here.
     */
    private String nextClassTime;
    /**
     * 是否换班
     */
    private boolean nextChangeClassFlag;
    /**
     * Returns 0 until set; nothing bounds it by totalCourseNumber, so an attended count above the
     * total is stored as given.
     */
    public int getAttendanceCourseNumber() {
        return attendanceCourseNumber;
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

    public String getClassroomId() {
        return classroomId;
    }

    public String getClassroomName() {
        return classroomName;
    }

    public String getContractProductId() {
        return contractProductId;
    }

    public String getContractProductPaidStatus() {
        return contractProductPaidStatus;
    }

    /**
     * Returns the stored list reference itself or null, so callers must null-check before
     * iterating, and any change to the returned list changes this bean.
     */
    public List<OnlineCourseDetailResp> getCourseContentList() {
        return courseContentList;
    }

    public String getCourseDate() {
        return courseDate;
    }

    public String getCourseEndTime() {
        return courseEndTime;
    }

    public int getCourseNum() {
        return courseNum;
    }

    public String getCourseStudentStatus() {
        return courseStudentStatus;
    }

    public String getCourseStudentStatusName() {
        return courseStudentStatusName;
    }

    public String getCourseTime() {
        return courseTime;
    }

    /**
     * Returns 0 when courseTime2 was never set, which cannot be told apart from a real value of 0.
     */
    public int getCourseTime2() {
        return courseTime2;
    }

    public String getEndDate() {
        return endDate;
    }

    /**
     * Returns endTime as a long, 0 when unset; endDate keeps a separate String form, and the two
     * are never synced.
     */
    public long getEndTime() {
        return endTime;
    }

    /**
     * Returns a float, so a count of 12 comes back as 12.0 and fractional values are possible;
     * totalPeoples holds a separate int.
     */
    public float getEveryCourseClassNum() {
        return everyCourseClassNum;
    }

    public String getGradeId() {
        return gradeId;
    }

    public String getGradeName() {
        return gradeName;
    }

    /**
     * Returns isChange as an int, 0 when unset; nextChangeClassFlag is a separate boolean with its
     * own accessors.
     */
    public int getIsChange() {
        return isChange;
    }

    public String getMiniClassCourseId() {
        return miniClassCourseId;
    }

    public String getMiniClassId() {
        return miniClassId;
    }

    public String getMiniClassName() {
        return miniClassName;
    }

    public String getNextClassDate() {
        return nextClassDate;
    }

    public String getNextClassNum() {
        return nextClassNum;
    }

    public String getNextClassTime() {
        return nextClassTime;
    }

    /**
     * Returns the NextTimeResp object or null; the three nextClass Strings are not read from it.
     */
    public NextTimeResp getNextCourseTime() {
        return nextCourseTime;
    }

    public String getOriginalCourseId() {
        return originalCourseId;
    }

    public int getOriginalCourseNum() {
        return originalCourseNum;
    }

    public String getPhase() {
        return phase;
    }

    public String getPhaseName() {
        return phaseName;
    }

    public String getProductGroupId() {
        return productGroupId;
    }

    public String getProductGroupName() {
        return productGroupName;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductQuarter() {
        return productQuarter;
    }

    public String getProductVersion() {
        return productVersion;
    }

    public int getProductVersion2() {
        return productVersion2;
    }

    public String getSex() {
        return sex;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStatus() {
        return status;
    }

    public String getStudentStatus() {
        return studentStatus;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public TeacherInfoBean getTeacherInfo() {
        return teacherInfo;
    }

    public String getTeacherName() {
        return teacherName;
    }

    /**
     * Returns 0 when time was never set.
     */
    public long getTime() {
        return time;
    }

    public int getTotalCourseNumber() {
        return totalCourseNumber;
    }

    public int getTotalPeoples() {
        return totalPeoples;
    }

    public boolean isNextChangeClassFlag() {
        return nextChangeClassFlag;
    }

    /**
     * Reads the isShowEmpty field, false on a new instance; its setter is setShowEmpty, so the
     * accessor-derived property name is showEmpty.
     */
    public boolean isShowEmpty() {
        return isShowEmpty;
    }

    public void setAttendanceCourseNumber(int attendanceCourseNumber) {
        this.attendanceCourseNumber = attendanceCourseNumber;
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

    public void setClassroomId(String classroomId) {
        this.classroomId = classroomId;
    }

    public void setClassroomName(String classroomName) {
        this.classroomName = classroomName;
    }

    public void setContractProductId(String contractProductId) {
        this.contractProductId = contractProductId;
    }

    public void setContractProductPaidStatus(String contractProductPaidStatus) {
        this.contractProductPaidStatus = contractProductPaidStatus;
    }

    /**
     * Stores the given list reference without copying, so later changes to the caller's list show
     * through getCourseContentList.
     */
    public void setCourseContentList(List<OnlineCourseDetailResp> courseContentList) {
        this.courseContentList = courseContentList;
    }

    public void setCourseDate(String courseDate) {
        this.courseDate = courseDate;
    }

    public void setCourseEndTime(String courseEndTime) {
        this.courseEndTime = courseEndTime;
    }

    public void setCourseNum(int courseNum) {
        this.courseNum = courseNum;
    }

    public void setCourseStudentStatus(String courseStudentStatus) {
        this.courseStudentStatus = courseStudentStatus;
    }

    public void setCourseStudentStatusName(String courseStudentStatusName) {
        this.courseStudentStatusName = courseStudentStatusName;
    }

    public void setCourseTime(String courseTime) {
        this.courseTime = courseTime;
    }

    public void setCourseTime2(int courseTime2) {
        this.courseTime2 = courseTime2;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setEveryCourseClassNum(float everyCourseClassNum) {
        this.everyCourseClassNum = everyCourseClassNum;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    /**
     * Accepts any int; no set of allowed values is enforced here.
     */
    public void setIsChange(int isChange) {
        this.isChange = isChange;
    }

    public void setMiniClassCourseId(String miniClassCourseId) {
        this.miniClassCourseId = miniClassCourseId;
    }

    public void setMiniClassId(String miniClassId) {
        this.miniClassId = miniClassId;
    }

    public void setMiniClassName(String miniClassName) {
        this.miniClassName = miniClassName;
    }

    public void setNextChangeClassFlag(boolean nextChangeClassFlag) {
        this.nextChangeClassFlag = nextChangeClassFlag;
    }

    public void setNextClassDate(String nextClassDate) {
        this.nextClassDate = nextClassDate;
    }

    public void setNextClassNum(String nextClassNum) {
        this.nextClassNum = nextClassNum;
    }

    public void setNextClassTime(String nextClassTime) {
        this.nextClassTime = nextClassTime;
    }

    public void setNextCourseTime(NextTimeResp nextCourseTime) {
        this.nextCourseTime = nextCourseTime;
    }

    public void setOriginalCourseId(String originalCourseId) {
        this.originalCourseId = originalCourseId;
    }

    public void setOriginalCourseNum(int originalCourseNum) {
        this.originalCourseNum = originalCourseNum;
    }

    public void setPhase(String phase) {
        this.phase = phase;
    }

    public void setPhaseName(String phaseName) {
        this.phaseName = phaseName;
    }

    public void setProductGroupId(String productGroupId) {
        this.productGroupId = productGroupId;
    }

    public void setProductGroupName(String productGroupName) {
        this.productGroupName = productGroupName;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductQuarter(String productQuarter) {
        this.productQuarter = productQuarter;
    }

    public void setProductVersion(String productVersion) {
        this.productVersion = productVersion;
    }

    public void setProductVersion2(int productVersion2) {
        this.productVersion2 = productVersion2;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * Writes isShowEmpty from a parameter named showEmpty; the names differ, so the assignment
     * needs no this. qualifier.
     */
    public void setShowEmpty(boolean showEmpty) {
        isShowEmpty = showEmpty;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStudentStatus(String studentStatus) {
        this.studentStatus = studentStatus;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public void setTeacherInfo(TeacherInfoBean teacherInfo) {
        this.teacherInfo = teacherInfo;
    }

    /**
     * 该课次的直播课信息，由客户端按 miniClassCourseId 匹配后填入；transient: not in the response
     * and not serialized with this object.
     */
    private transient StudentLiveCourseResp studentLiveCourseResp;

    /**
     * Returns null on a new instance, and also on any copy rebuilt by Java deserialization,
     * because transient fields come back at their default; callers must set it again after such a
     * copy.
     */
    public StudentLiveCourseResp getStudentLiveCourseResp() {
        return studentLiveCourseResp;
    }

    /**
     * Stores the reference as given, and passing null clears it.
     */
    public void setStudentLiveCourseResp(StudentLiveCourseResp studentLiveCourseResp) {
        this.studentLiveCourseResp = studentLiveCourseResp;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Not checked against attendanceCourseNumber, and a total of 0 is accepted, so a caller
     * dividing attended by total must guard against zero, as in 3 / 0.
     */
    public void setTotalCourseNumber(int totalCourseNumber) {
        this.totalCourseNumber = totalCourseNumber;
    }

    /**
     * Stores totalPeoples as an int; it is never derived from everyCourseClassNum.
     */
    public void setTotalPeoples(int totalPeoples) {
        this.totalPeoples = totalPeoples;
    }
}
