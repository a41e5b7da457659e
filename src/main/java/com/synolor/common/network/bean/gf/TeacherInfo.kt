/*
 * Holds a mutable teacher name and id, with a checkedTeacher flag that starts false; it also
 * implements Serializable for Java object serialization.
 */
package com.synolor.common.network.bean.gf

import com.synolor.framework.network.bean.IGsonBean

import java.io.Serializable

data class TeacherInfo(var name: String,var id:String,var checkedTeacher:Boolean = false): IGsonBean,
    Serializable {

}
