/*
 * A stat cell that inflates view_personal_info into itself and shows a value, a label and a unit,
 * or a divider line when no value is set. setDefault hides the value and shows the line, and any
 * of setNum, setType or setUnit switches back to the value state through showValue.
 */
package com.syvatro.live.control.personal.holder

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.invisible
import com.synolor.common.util.ext.visible
import com.syvatro.live.R

class PersonalInfoView : RelativeLayout {

    lateinit var mRootView: View

    constructor(context: Context?) : super(context){
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs){
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        init()
    }


    fun init(){
        inflateLayout()
    }

    fun inflateLayout(){
        // With attachToRoot true, inflate returns this view itself, so mRootView is this object,
        // which is why showValue can call findViewById directly.
        mRootView = LayoutInflater.from(context).inflate(R.layout.view_personal_info, this,true)
    }

    fun setDefault(){
        mRootView.findViewById<TextView>(R.id.mLearningTimeTv).setText("99")
        mRootView.findViewById<TextView>(R.id.mLearningTimeTv).invisible()
        mRootView.findViewById<View>(R.id.mLine1).visible()
    }

    fun setNum(num : String){
        showValue()
        mRootView.findViewById<TextView>(R.id.mLearningTimeTv).text=num
    }

    fun setType(text : String){
        showValue()
        mRootView.findViewById<TextView>(R.id.mLearningTime).text=text
    }

    fun setUnit(text : String){
        showValue()
        mRootView.findViewById<TextView>(R.id.mLearningTimeUnit).text=text
    }

    fun showValue(){
        findViewById<TextView>(R.id.mLearningTimeTv).visible()
        findViewById<View>(R.id.mLine1).gone()
    }
}
