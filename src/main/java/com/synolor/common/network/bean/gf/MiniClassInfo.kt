/*
 * Holds one small-class record as plain values: class identity, teacher, subject, campus and
 * classroom, schedule strings, enrolment windows, progress and head counts, and address fields. It
 * only stores data and has no logic of its own. Dates and times stay as strings, so any parsing or
 * formatting happens in code that reads them. Implementing Serializable lets a whole instance be
 * written through Java serialization.
 */
package com.synolor.common.network.bean.gf

import com.synolor.framework.network.bean.IGsonBean
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor whose instance
 * holds empty strings, zeros and false. As a data class, its equals, hashCode and copy cover all
 * of these properties. courseCount and phaseName are val, so after construction they change only
 * through copy. totalPeoples and totalPeople are separate fields, as are inClassPeoples and
 * inClassPeople, and nothing here keeps each pair in step.
 */
data class MiniClassInfo(
    var miniClassId: String = "", //小班id,
    var miniClassName: String = "", //小班名称,
    var name: String = "", //名称,
    var contractProductId: String = "", //课包id,
    var teacherId: String = "", //老师id,
    var teacherName: String = "", //老师名称,
    var promoPhoto: String = "", //科目宣传图,
    var sex: String = "", //性别,
    var subjectId: String = "", //学科id,
    var subjectName: String = "", //学科名称,
    var classLevel: String = "", //级别,
    var productId: String = "", //产品id,
    var gradeId: String = "", //年级id,
    var blCampusId: String = "", //校区id,
    var blCampusName: String = "", //校区名称,
    var classroomId: String = "", //教室ID,
    var classroomName: String = "", //教室名称,
    var startDate: String = "", //开班日期/有效期开始日期,
    var endDate: String = "", // 结束日期,
    var status: String = "", //状态,
    var studentStatus: String = "", //学生在班状态,
    var contractProductStatus: String = "", //学生课包状态,
    var productVersion: String = "",
    var productQuarter: String = "",
    var productGroup: String = "",
    var productGroupName: String = "",
    var nextClassDate: String = "", //下次上课日期,
    var nextClassTime: String = "", //下次上课开始时间,
    var nextClassEndTime: String = "", //下次上课结束时间,
    var nextClassNum: String = "",
    var nextChangeClassFlag: Boolean = false,//是否可调班
    var courseTime: String = "",//上课开始时间
    var courseEndTime: String = "",//上课结束时间
    var curCourseProgress: Int = 0,//当前上课到第几节课,
    var totalCount: Int = 0,//课程总节数,
    var totalPeoples: Int = 0,//总人数,
    var inClassPeoples: Int = 0,//在班人数,
    val courseCount: Int = 0, //消课数
    var totalPeople: Int = 0, //总人数
    var inClassPeople: Int = 0,//学生在读状态所有人
    var attendanceCourseNumber: Int = 0, //已上课数
    var totalCourseNumber: Int = 0, //总课程数
    var enrollStartTime: String = "",
    var enrollEndTime: String = "",
    var newEnrollStartTime:String= "",
    var newEnrollEndTime: String = "",
    var reEnrollEndTime: String = "",
    var remainPeoples: Int = 0,
    var everyCourseClassNum: Float = 0f,

    val phaseName: String = "",
    var classDate: String = "",
    var classTime: String = "",
    var classEndTime: String = "",

    var hotTag: String = "",
    var productVersionId: String = "",//产品版本id
    var productQuarterId: String = "",//开班季
    var bossOrganizationId: String = "",
    var changeCourseStartTime:String="",
    var changeClassStartTime:String="",
    //-----------------地址等-------------
    var campusId: String = "",
    var campusName: String = "",
    var campusType: String = "",
    var province: String = "",
    var city: String = "",
    var district: String = "",
    var addressDetail: String = "",
    var contact: String = "",
    var guideMap: String = "",
    var lat: String = "",
    var lng: String = ""
):IGsonBean, Serializable
