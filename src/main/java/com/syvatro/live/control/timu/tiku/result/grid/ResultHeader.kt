/*
 * Builds and updates the header view placed at the top of the answer grid. init must run first: it
 * inflates the layout, sizes the status-bar spacer and connects the title's back image and the
 * title itself to one TitleBackListener. Every other method does nothing while headerView is null.
 * showAccuracy writes the percentage and picks a grey or orange background.
 */
package com.syvatro.live.control.timu.tiku.result.grid

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.synolor.common.glide.GlideLoader
import com.synolor.common.network.bean.reponse.timu.TimuList
import com.synolor.common.widget.DebouncedClickListener
import com.synolor.common.widget.titlebar.LImageRTextTitle
import com.synolor.framework.util.ScreenUtils
import com.syvatro.live.R

class ResultHeader{
    var headerView: View? = null
        private set
    var context: Context? = null
        private set
    /**
     * The listener keeps a reference to this header and reads headerView and context only when a
     * click arrives.
     */
    private val titleClickListener :DebouncedClickListener = TitleBackListener(this)

    fun init(context: Context, rv: RecyclerView) {
        this.context = context
        // Inflates against rv for layout params without attaching, so the adapter can add the view
        // itself.
        headerView = LayoutInflater.from(context).inflate(R.layout.oo_activity_answer_result_header, rv, false)

        if(headerView !=null) {
            val mTitleView :LImageRTextTitle= headerView!!.findViewById(R.id.mTitleView)
            mTitleView.leftImageView.setOnClickListener(titleClickListener)

            // Sets the spacer to the status-bar height so the title sits below it.
            headerView!!.findViewById<View>(R.id.mAdjustView).layoutParams.height = ScreenUtils.getStatusBarHeight(context)
            // The title bar shares the listener, but TitleBackListener acts only on the left
            // image, so taps on the title bar do nothing.
            headerView!!.findViewById<LImageRTextTitle>(R.id.mTitleView).setOnClickListener(titleClickListener)
        }
    }

    /**
     * 显示正确率
     */
    fun showAccuracy(timuList :TimuList? ){
        if(timuList!=null){
            if(headerView!=null){
                // Truncates toward zero, so 0.609 shows as 60%. Exactly 60% still gets the grey
                // background.
                val p = (timuList.rightAccuary*100).toInt()
                headerView!!.findViewById<TextView>(R.id.mAccuracyText).text = "$p%"
                if (p<=60) {
                    GlideLoader.fromContext(context!!).displayResource(context!!,R.drawable.timu_answer_result_bg_grey,headerView!!.findViewById(R.id.mHeaderBgImageView),GlideLoader.noCacheOptions)
                }else{
                    GlideLoader.fromContext(context!!).displayResource(context!!,R.drawable.timu_answer_result_bg_orange,headerView!!.findViewById(R.id.mHeaderBgImageView),GlideLoader.noCacheOptions)
                }
            }
        }
    }

    /**
     * 显示头部默认背景
     */
    fun resetTitleBackground(){
        if(headerView!=null){
            headerView!!.findViewById<View>(R.id.mTitleBackGround).setBackgroundResource(R.drawable.bg_ten_curriculum_detail_top_gray)
        }
    }

    /**
     * 显示头部彩色背景
     */
    fun setTitleBackgroundColored(){
        if(headerView!=null){
            headerView!!.findViewById<View>(R.id.mTitleBackGround).setBackgroundResource(R.drawable.result_header_bg)
        }
    }

    /**
     * 清除标题栏背景
     */
    fun clearTitleBackground(){
        if(headerView!=null){
            // Applies the same gray drawable as resetTitleBackground.
            headerView!!.findViewById<View>(R.id.mTitleBackGround).setBackgroundResource(R.drawable.bg_ten_curriculum_detail_top_gray)
        }
    }
}
