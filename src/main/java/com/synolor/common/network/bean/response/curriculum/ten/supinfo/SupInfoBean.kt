package com.synolor.common.network.bean.response.curriculum.ten.supinfo

import com.synolor.framework.network.bean.IGsonBean
import java.util.ArrayList

// classId	班级id	String	公开课班级id
// className	班级名称	String	
// subjectId	科目id	String	
// subjectTeacher	科目老师名称	String	
// subjectName	科目名称	String	
// classStartDate	班级开课日期	String	
// startCourseTime	班级开课时间	String	
// endCourseTime	班级结束时间	String	
// courseNum	课节数量	Integer	
// totalCount	学习资料自然序数量	Integer	
// openCount	已开课资料序数量	Integer	
// studyMaterialId	学习资料id	Integer	
// courseStatus	课程状态	Integer	0代表正常，1代表扩展课
// changeFlag	是否切换过班级标志位	boolean	切换后标记为true
// teachModelName	课程形式	String	1v1/直播/扩展课
// courseTime	开课时间	String	
// studyMaterialResourceList	学习资料列表	Object	全部项有值 展示学习资料列表
data class SupInfoBean(
    val classId: String = "",
    val className: String = "",
    val subjectId: String = "",
    val subjectTeacher: String = "",
    val subjectName: String = "",
    val classStartDate: String = "",
    val startCourseTime: String = "",
    val endCourseTime: String = "",
    val courseNum: Int = 0,
    val totalCount: Int = 0,
    val openCount: Int = 0,
    val studyMaterialId: Int = 0,
    val courseStatus: Int = 0,
    val changeFlag: Boolean = false,
    val teachModelName: String = "",
    val courseTime: String = "",
    val studyMaterialResourceList: ArrayList<StudyMaterialResourceList>?= null
) : IGsonBean
