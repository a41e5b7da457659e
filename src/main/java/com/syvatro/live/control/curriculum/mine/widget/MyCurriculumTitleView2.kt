/*
 * Shows a course name over at most two lines, plus a points-status tag. The naming logic matches
 * MyCurriculumTitleView, but this class has its own companion object. Its widths and paint are
 * therefore measured from view_my_curriculum_title2 and are never taken from the other class.
 * setCurriculumName stores the name and, when the widths are already known, splits it at once.
 * Otherwise it posts the split until after layout. setSubjectName only sets the tag's text and
 * colours from a category number.
 */
package com.syvatro.live.control.curriculum.mine.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.synolor.common.util.StringUtil
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible
import com.syvatro.live.R
import kotlinx.android.synthetic.main.view_my_curriculum_title2.view.*

class MyCurriculumTitleView2 @JvmOverloads constructor(context: Context,
                                                       attributeSet: AttributeSet?=null,
                                                       defStyleAttr: Int=0,
): FrameLayout(context, attributeSet, defStyleAttr){
    private var curriculumName = ""

    companion object {
        var sCurriculumName1Width=0 //第一行宽度
        var sCurriculumName2Width=0 //第二行宽度
        /**
         * This one Paint object is shared by all instances of this class and is refreshed from the
         * first line's paint at each measurement.
         */
        var sCurriculumPaint=Paint()
    }
    init {
        LayoutInflater.from(context).inflate(R.layout.view_my_curriculum_title2, this, true)
    }

    fun getMCurriculumName(): String {
        return curriculumName
    }

    fun setMCurriculumName(mCurriculumName: String) {
        this.curriculumName = mCurriculumName
    }

    fun splitCurriculumName() {
        val split=StringUtil.autoSplitText(
            curriculumName,
            sCurriculumName1Width.toFloat(),
            sCurriculumPaint
        ).split("\n")
        mCurriculumName1Tv.text=split[0]
        // With one piece the whole name is on the first line, and the second line is hidden
        // (gone).
        if (split.size==1){
            mCurriculumName2Tv.gone()
        }else{
            mCurriculumName2Tv.visible()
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
         // The widths are static, so one measured instance lets later instances split at once,
         // without waiting for their own layout.
         if (sCurriculumName1Width==0 || sCurriculumName2Width==0){
             // 宽度未测量时，等布局完成后再计算
             this.post {
                 // Usable text width is the view width minus its start and end padding; for
                 // example, a width of 300 with padding of 12 on each side gives 276.
                 sCurriculumName1Width=mCurriculumName1Tv.width-mCurriculumName1Tv.paddingStart-mCurriculumName1Tv.paddingEnd
                 sCurriculumName2Width=mCurriculumName2Tv.width-mCurriculumName2Tv.paddingStart-mCurriculumName2Tv.paddingEnd
                 sCurriculumPaint.set(mCurriculumName1Tv.paint)
                 // Runs only after the posted block has run, once the views have real widths.
                 splitCurriculumName()
             }
         }else{
             splitCurriculumName()
         }
    }
    /**
     * 积分状态
     */
    fun setSubjectName(category:Int){
        // Categories 0, 1 and 2 share the same label and purple colours. Categories 3 and 4 share
        // a second label, and 5 has a third label. 3, 4 and 5 all use the same grey colours. The
        // when has no else branch, so any other value leaves the tag as it was.
        when(category){
            0->{
                stvCategory.text="积分获取"
                stvCategory.setTextColor(Color.parseColor("#A35EFF"))
                stvCategory.setSolid(Color.parseColor("#F3E9FF"))
            }
            1->{
                stvCategory.text="积分获取"
                stvCategory.setTextColor(Color.parseColor("#A35EFF"))
                stvCategory.setSolid(Color.parseColor("#F3E9FF"))
            }
            2->{
                stvCategory.text="积分获取"
                stvCategory.setTextColor(Color.parseColor("#A35EFF"))
                stvCategory.setSolid(Color.parseColor("#F3E9FF"))
            }
            3->{
                stvCategory.text="积分减少"
                stvCategory.setTextColor(Color.parseColor("#7C7F8D"))
                stvCategory.setSolid(Color.parseColor("#F0F1F5"))
            }
            4->{
                stvCategory.text="积分减少"
                stvCategory.setTextColor(Color.parseColor("#7C7F8D"))
                stvCategory.setSolid(Color.parseColor("#F0F1F5"))
            }
            5->{
                stvCategory.text="积分失效"
                stvCategory.setTextColor(Color.parseColor("#7C7F8D"))
                stvCategory.setSolid(Color.parseColor("#F0F1F5"))
            }
        }
    }
}
