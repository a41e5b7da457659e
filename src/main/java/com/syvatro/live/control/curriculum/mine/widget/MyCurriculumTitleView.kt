/*
 * Shows a course name over at most two text lines, plus a subject label. setCurriculumName stores
 * the name, then splitCurriculumName fills the first line and puts any remainder in the second
 * line. The line widths and the Paint live in the companion object, so every instance of this
 * class shares the values measured by the first instance whose posted block runs.
 */
package com.syvatro.live.control.curriculum.mine.widget

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.synolor.common.util.StringUtil
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible
import com.syvatro.live.R
import kotlinx.android.synthetic.main.view_my_curriculum_title.view.*

class MyCurriculumTitleView @JvmOverloads constructor(context: Context,
                                                      attributeSet: AttributeSet?=null,
                                                      defStyleAttr: Int=0,
): FrameLayout(context, attributeSet, defStyleAttr){
    private var curriculumName = ""

    companion object {
        var sCurriculumName1Width=0 //第一行宽度
        var sCurriculumName2Width=0 //第二行宽度
        /**
         * Shared by all instances; it is overwritten with the first line's paint whenever the
         * widths are measured.
         */
        var sCurriculumPaint=Paint()
    }
    init {
        LayoutInflater.from(context).inflate(R.layout.view_my_curriculum_title, this, true)
    }

    fun getMCurriculumName(): String {
        return curriculumName
    }

    fun setMCurriculumName(mCurriculumName: String) {
        this.curriculumName = mCurriculumName
    }

    // Needs the companion widths and paint set first; otherwise a width of zero is passed. The
    // second autoSplitText call measures the remainder against the second line's width.
    fun splitCurriculumName() {
        val split=StringUtil.autoSplitText(
            curriculumName,
            sCurriculumName1Width.toFloat(),
            sCurriculumPaint
        ).split("\n")
        mCurriculumName1Tv.text=split[0]
        // A single "\n"-separated piece means the name fits on the first line, so the second line
        // is removed from layout.
        if (split.size==1){
            mCurriculumName2Tv.gone()
        }else{
            mCurriculumName2Tv.visible()
            // replaceFirst is a literal match, so for name "ABCDEF" with first piece "ABC" the
            // second line gets "DEF".
            mCurriculumName2Tv.text=StringUtil.autoSplitText(
                curriculumName.replaceFirst(split[0],""),
                sCurriculumName2Width.toFloat(),
                sCurriculumPaint
            )
        }
    }

    /**
     * 课程类型 名称信息
     */
    fun setCurriculumName(curriculumName: String){
         this.curriculumName=curriculumName
         // A zero in either width makes this call measure again, so views that lay out at zero
         // width re-measure on every call.
         if (sCurriculumName1Width==0 || sCurriculumName2Width==0){
             // 宽度未测量时，等布局完成后再计算
             this.post {
                 sCurriculumName1Width=mCurriculumName1Tv.width-mCurriculumName1Tv.paddingStart-mCurriculumName1Tv.paddingEnd
                 sCurriculumName2Width=mCurriculumName2Tv.width-mCurriculumName2Tv.paddingStart-mCurriculumName2Tv.paddingEnd
                 // Copying the first line's paint makes the split use that TextView's font and
                 // size.
                 sCurriculumPaint.set(mCurriculumName1Tv.paint)
                 splitCurriculumName()
             }
         }else{
             splitCurriculumName()
         }
    }
    /**
     * 课程 科目 年级信息
     */
    fun setSubjectName(subjectName:String){
        mSubjectTypeTv.text=subjectName
    }
}
