/*
 * A title view that lays out a course name over up to two TextViews, with an optional subject
 * label beside them. setCurriculumName stores the name. On first use it defers the work until
 * after layout, then measures both name views and copies their text paint into shared companion
 * state. updateNameTexts then splits the name for the first line and sends any remainder to the
 * second view.
 */
package com.syvatro.live.control.curriculum.mine.widget

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.synolor.common.util.StringUtil
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible
import com.synolor.framework.BaseApplication
import com.synolor.framework.util.DisplayUtil
import com.syvatro.live.R

class MyCurriculumTitleView3 : FrameLayout{

    private lateinit var mSubjectTypeTv: TextView
    private lateinit var mCurriculumName1Tv: TextView
    private lateinit var mCurriculumName2Tv: TextView

    /**
     * Holds the last name passed to setCurriculumName, which the posted block reads later.
     */
    var mCurriculumName = ""
    companion object{
        /**
         * These fields are shared by every instance, and zero means not measured yet. They are
         * filled once from whichever view lays out first, then reused by all the others.
         */
        var sCurriculumName1Width = 0
        var sCurriculumName2Width = 0
        var sCurriculumPaint = Paint()
    }

    constructor(context: Context) :this(context,null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet,0)
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr){
        val rootView = LayoutInflater.from(context).inflate(R.layout.view_my_curriculum_title3, this,true)
        mSubjectTypeTv = rootView.findViewById(R.id.mSubjectTypeTv)
        mCurriculumName1Tv = rootView.findViewById(R.id.mCurriculumName1Tv)
        mCurriculumName2Tv = rootView.findViewById(R.id.mCurriculumName2Tv)
    }

    /**
     * 渲染课程名称信息
     * @param subtractPxLength 名称view区域需减去的宽度（dp）
     */
    private fun updateNameTexts(subtractPxLength: Int) {
        // For example, if the first line is 600 px wide and 30 dp converts to 60 px, the split
        // width is 540 px.
        val viewWidth = sCurriculumName1Width - DisplayUtil.dp2px(BaseApplication.getApplication(),subtractPxLength.toFloat())
        val autoSplitText = StringUtil.autoSplitText(mCurriculumName, viewWidth.toFloat(), sCurriculumPaint)
        val texts = autoSplitText.split("\n")
        mCurriculumName1Tv.text = texts[0]
        // When the split yields one piece, the name fits on one line and the second view is
        // hidden.
        if (texts.size == 1) {
            mCurriculumName2Tv.gone()
        } else {
            mCurriculumName2Tv.visible()
            // The second view gets the name with the first occurrence of the first piece removed,
            // split again to the second line's width.
            val restName = mCurriculumName.replaceFirst(texts[0],"")
            mCurriculumName2Tv.text = StringUtil.autoSplitText(restName, sCurriculumName2Width.toFloat(), sCurriculumPaint)
        }
    }

    /** subtractPxLength 自适应换行时从首行宽度中扣除的dp值，默认30 */
    fun setCurriculumName(curriculumName: String, subtractPxLength: Int = 30) {
        mCurriculumName = curriculumName
        if(sCurriculumName1Width == 0 || sCurriculumName2Width == 0){
            // 宽度未测量时，等布局完成后再计算
            post {
                sCurriculumName1Width = mCurriculumName1Tv.width- mCurriculumName1Tv.paddingStart-mCurriculumName1Tv.paddingEnd
                sCurriculumName2Width = mCurriculumName2Tv.width- mCurriculumName2Tv.paddingStart-mCurriculumName2Tv.paddingEnd
                // Copying the TextView's paint makes the split use the same text metrics the views
                // draw with.
                sCurriculumPaint.set(mCurriculumName1Tv.paint)
                updateNameTexts(subtractPxLength)
            }
        }else{
            updateNameTexts(subtractPxLength)
        }
    }

    /** subjectName 科目文本，为空：不显示，否则显示 */
    fun setSubjectName(subjectName: String) {
        // An empty or whitespace-only subject hides the label.
        if(subjectName.isBlank()){
            mSubjectTypeTv.gone()
        }else{
            mSubjectTypeTv.visible()
            mSubjectTypeTv.text = subjectName
        }
    }
}
