package com.synolor.common.network.bean.response.curriculum.ten.supinfo

import com.synolor.framework.network.bean.IGsonBean

// id	学习资料记录Id	Integer	学习资料记录Id
// resourceName	资源名称	String	
// resourceUrl	资源url	String	
// fileType	文件类型	String	
// introduce	介绍	String	
// openOption	翻转类型	Integer	1：直接打开；3翻页打开
// size	html加载完成所需秒数	Integer	
// openFlag	是否展示 图标	boolean	是否展示 图标
data class StudyMaterialResourceList(
    val id: Int,
    val resourceName: String,
    val resourceUrl: String,
    val fileType: String,
    val introduce: String,
    val openOption: Int,
    val size: Int,
    val openFlag : Boolean
) : IGsonBean
