/*
 * Shows one of two fixed explanation sections, chosen by an integer type from the intent. The
 * companion startActivity stores the type under "type", and initData reads it with a default of 0.
 * initializeViews then shows the course-adjustment section titled "调课说明" for 0. For any other
 * value, it shows the class-transfer section titled "转班说明" instead.
 */
package com.syvatro.live.control.me.changecourse.acyivity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.synolor.common.basenew.activity.CommonDataBindingActivity
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible
import com.syvatro.live.R
import com.syvatro.live.databinding.ActivityChangeClassAndCourseDescBinding

/**
 * 调课描述
 */
class ChangeClassAndCourseDescActivity :
    CommonDataBindingActivity<ActivityChangeClassAndCourseDescBinding>() {

    /**
     * Only 0 and non-zero are told apart, and 0 is also the value used when the extra is missing.
     */
    private var type = 0


    override fun getDataBindingLayoutId(): Int = R.layout.activity_change_class_and_course_desc

    override fun getStatisticTag() = "ChangeClassAndCourseDescActivity"

    override fun initData(savedInstanceState: Bundle?) {
        type = intent.getIntExtra("type", 0)
    }

    override fun initializeViews() {

        // Values such as 1, 2 or -1 all fall into the class-transfer branch.
        if (type == 0) {
            mDataBinding.mLlTurnCourseView.visible()
            mDataBinding.mLlTurnClassView.gone()
            mDataBinding.tvTitle.text = "调课说明"
        } else {
            mDataBinding.mLlTurnCourseView.gone()
            mDataBinding.mLlTurnClassView.visible()
            mDataBinding.tvTitle.text = "转班说明"
        }
    }

    override fun setViewListeners() {
        mDataBinding.mBackView.setOnClickListener { onBackClick() }
    }

    private fun onBackClick() {
        finish()
    }


    companion object {
        /**
         * The extra key must match the one initData reads.
         */
        fun startActivity(context: Context, type: Int) {
            val intent = Intent(context, ChangeClassAndCourseDescActivity::class.java)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }
}
