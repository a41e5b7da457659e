/*
 * Keeps the title bar in step with list scrolling. Past the second row, the class name shows at
 * full opacity. Above that, the header's scrolled offset cross-fades between the default detail
 * title and the class name. A title is set only when it differs from the current one.
 */
package com.syvatro.live.control.curriculum.ten.detail

import android.widget.AbsListView
import com.synolor.common.network.bean.reponse.curriculum.ten.TenCurriculumDetailData
import com.synolor.common.widget.titlebar.LImageRImageTitle
import com.syvatro.live.R

/**
 * 课程详情页ScrollListener
 * */
class TenCurriculumDetailScrollListener(private val activity: TenCurriculumDetailActivity) : AbsListView.OnScrollListener {
    /**
     * Empty: the title depends only on the positions that onScroll reports.
     */
    override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {
    }

    /**
     * Worked example with a 300-pixel header, whose third is 100. A top of -150 gives the class
     * name an alpha of min(1, 50/100) = 0.5. A top of -40 gives the default title an alpha of (100
     * - 40)/100 = 0.6, which reaches 1 as top returns to 0.
     */
    override fun onScroll(view: AbsListView?, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
        if (firstVisibleItem > 1) {
            activity.detailData?.let {
                if (activity.findViewById<LImageRImageTitle>(R.id.mTitleView).title != it.className){
                    activity.findViewById<LImageRImageTitle>(R.id.mTitleView).setTitle(it.className)
                }
            }
            activity.findViewById<LImageRImageTitle>(R.id.mTitleView).titleTextView.alpha = 1f
        } else {
            // With no header view, nothing in the title bar changes on this branch.
            activity.mHeaderView?.let {
                // Past a third of the header's height the class name fades in, above it the default title fades out
                if (-it.top > it.height / 3) {
                    activity.detailData?.let {
                        if (activity.findViewById<LImageRImageTitle>(R.id.mTitleView).title != it.className){
                            activity.findViewById<LImageRImageTitle>(R.id.mTitleView).setTitle(it.className)
                        }
                    }
                    activity.findViewById<LImageRImageTitle>(R.id.mTitleView).titleTextView.alpha = Math.min(1f, (-it.top -  it.height / 3).toFloat() / ( it.height/3) )
                } else {
                    if (activity.getString(R.string.ten_curriculum_detail) != activity.findViewById<LImageRImageTitle>(R.id.mTitleView).title) {
                        activity.findViewById<LImageRImageTitle>(R.id.mTitleView).setTitle(R.string.ten_curriculum_detail)
                    }
                    activity.findViewById<LImageRImageTitle>(R.id.mTitleView).titleTextView.alpha = Math.min(1f, (it.height / 3 - -it.top ).toFloat() / (  it.height/3) )
                }
            }

        }
    }

}
