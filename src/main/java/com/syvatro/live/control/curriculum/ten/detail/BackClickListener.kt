/*
 * Finishes the detail activity when a debounced click comes from its title bar's left image;
 * clicks from any other view are ignored.
 */
package com.syvatro.live.control.curriculum.ten.detail

import android.view.View
import com.synolor.common.widget.DebouncedClickListener
import kotlinx.android.synthetic.main.activity_ten_curriculum_detail.*

class BackClickListener(private val activity: TenCurriculumDetailActivity) : DebouncedClickListener() {
    override fun onDebouncedClick(v: View?) {
        when(v){
            activity.mTitleView.leftImageView -> activity.finish()
        }
    }
}
