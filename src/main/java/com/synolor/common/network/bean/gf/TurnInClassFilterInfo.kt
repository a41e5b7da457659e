/*
 * Holds grade and teacher filter lists, and can make a deep copy by round-tripping through JSON.
 */
package com.synolor.common.network.bean.gf

import com.google.gson.Gson
import com.synolor.framework.network.bean.IGsonBean

import java.io.Serializable

data class TurnInClassFilterInfo(
    var phaseList:MutableList<PhaseInfo>,//年级列表
    var teacherList:MutableList<TeacherInfo>  //老师列表
) :IGsonBean,Serializable{
    /**
     * 深拷贝
     */
    fun deepCopy():TurnInClassFilterInfo{
        // Parsing the serialized JSON builds new lists and elements, so editing the copy leaves
        // this object's lists unchanged.
        val gson = Gson()
        val json = gson.toJson(this)
        val bean = gson.fromJson(json, TurnInClassFilterInfo::class.java);
        return bean
    }
}
