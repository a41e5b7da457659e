package com.synolor.common.network.bean.gf

import com.synolor.framework.network.bean.IGsonBean

//wordStudyRecordDetailId	是	String	词汇学习计划详情id
//studentName	是	Int	学习词汇个数
//completionCount	是	Int	答题个数
//firstTimeCorrect	是	Boolean	第一次答题是否正确 正确true ， 错误false
data class SubmitWordStudyDetailParmas(val wordStudyRecordDetailId:String,
val studentName:Int,val completionCount:Int,val firstTimeCorrect:Boolean) : IGsonBean{

}
