/*
 * Parcelable sheet entry holding text plus optional color, size and type; the extra constructors
 * fill the same defaults as the primary one.
 */
package com.synolor.common.base.dialog.common.param

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class SheetParam (val text:String,val textColor:Int? = null,val textSize:Float = -1f,val textType:Int = SHEET_TYPE_SHEET):Parcelable{

    /**
     * Lets Java callers pass only the text, since Kotlin default arguments are not visible from
     * Java.
     */
    constructor(text: String):this(text,null,-1f,SHEET_TYPE_SHEET)

    constructor(text: String, textColor: Int):this(text,textColor,-1f,SHEET_TYPE_SHEET)

    companion object{
        const val SHEET_TYPE_TIPS = 0
        const val SHEET_TYPE_SHEET = 1
    }
}
