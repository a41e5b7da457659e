/*
 * Turns server video records into list rows, inflating one data-bound row per video and wiring its
 * IP area, like, share and row taps. StudiousVO.create converts a StudiousVideoBO list into the
 * adapter's backing list. getView binds each item through binding variable 21 and resets the like
 * views. It then installs click handlers that either open the IP detail screen or report to the
 * optional StudiousItemListener. A like tap changes the item in place only for a logged-in user,
 * but the listener is always told the new state that was intended.
 */
package com.syvatro.live.control.studious.homepage.common

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.airbnb.lottie.LottieAnimationView
import com.synolor.common.biz.user.AccountManager
import com.synolor.common.network.bean.response.studious.StudiousVideoBO
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.invisible
import com.synolor.common.util.ext.visible
import com.synolor.framework.widget.OnSingleClickListener
import com.synolor.framework.widget.listView.BaseListAdapter
import com.syvatro.live.R
import com.syvatro.live.control.studious.ipdetail.IpDetailActivity

class StudiousListAdapter(observableData: ArrayList<StudiousVO>):
    BaseListAdapter<StudiousListAdapter.StudiousVO>(observableData) {

    /**
     * Receives like, share and row taps. While it is null, those taps are dropped, apart from the
     * local like toggle. destroy sets it back to null.
     */
    var listener:StudiousItemListener?=null

    var playingPosition = 0

    /**
     * Display state for one row. isLike, likeAmount and likeDrawableId are mutable so the like
     * click can update the row in place. The default for likeDrawableId is derived from isLike
     * only at construction.
     */
    data class StudiousVO(
        val title: String,

        val aliyunVideoIds:ArrayList<String>,

        val aliyunVideoTimes:ArrayList<Long>,

        var isLike: Boolean,

        var likeAmount: Int,

        val poster: String,

        val videoId: Long,

        var visitAmount: Int,

        val ipId: Int,

        val ipAvatar: String,

        val ipName:String,

        val ipSlogan:String,

        val ipProductionCount: Int,

        val shareUrl: String,

        val detail: String,

        val src: String,

        var needPadding: Boolean = true,

        var groupId: Long,

        var groupName: String,

        @DrawableRes
        var tagResId: Int? = null,

        @DrawableRes
        var likeDrawableId: Int = if(isLike) R.drawable.study_like_click
            else R.drawable.study_like_small_nor
        ) {
            companion object{
                /**
                 * Keeps only video parts with a non-empty aliyunVideoId, so aliyunVideoIds and
                 * aliyunVideoTimes grow together and stay index-aligned. Items are returned in
                 * input order, and an empty input gives an empty list.
                 */
                fun create(videoBOList:ArrayList<StudiousVideoBO>,newsetTime:Long):ArrayList<StudiousVO>{
                    val result = arrayListOf<StudiousVO>()
                    videoBOList.forEachIndexed { index, studiousVideoBO ->
                        val aliyunVideoIds = arrayListOf<String>()
                        val aliyunVideoTimes = arrayListOf<Long>()
                        studiousVideoBO.aliyunVideoVOList.forEach {
                            if(!TextUtils.isEmpty(it.aliyunVideoId)){
                                aliyunVideoIds.add(it.aliyunVideoId)
                                // The stored time is the server videoTime multiplied by 10, so a
                                // videoTime of 12 is stored as 120.
                                aliyunVideoTimes.add(it.videoTime*10)
                            }
                        }
                        val ipBo = studiousVideoBO.ipInfo
                        // needPadding is false only for the first item (index 0). The new tag is
                        // set only when newsetTime is non-zero and earlier than createTimeLong.
                        // For example, newsetTime 1000 and createTimeLong 1500 gives the tag,
                        // while newsetTime 0 never does.
                        result.add(StudiousVO(studiousVideoBO.title,
                            aliyunVideoIds,
                            aliyunVideoTimes,
                            studiousVideoBO.isLike == 1,
                            studiousVideoBO.likeAmount,
                            studiousVideoBO.poster,
                            studiousVideoBO.videoId,
                            studiousVideoBO.visitAmount,
                            ipBo.id,
                            ipBo.src,
                            ipBo.name,
                            ipBo.slogan,
                            ipBo.count,
                            studiousVideoBO.shareH5Url,
                            studiousVideoBO.detail,
                            studiousVideoBO.src,
                            index != 0,
                            studiousVideoBO.groupId,
                            studiousVideoBO.groupName,
                            if(newsetTime != 0L && newsetTime < studiousVideoBO.createTimeLong) R.drawable.ic_studious_video_tag_new else null))
                    }
                    return result
                }
            }
    }

    fun destroy(){
        listener = null
    }

    override fun getCount(): Int {
        return mData.size
    }

    override fun getItem(position: Int): Any {
        return mData[position]
    }

    /**
     * The id is the position itself, so ids are not stable across data changes.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {

        val itemView: View
        // A fresh row is inflated and its holder is stored in the view tag. A recycled convertView
        // must already carry that BaseListViewHolder tag, or the cast fails.
        val convertViewDB= if (convertView == null) {
            val holder = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent?.context),R.layout.studious_item_video,parent,false)
            itemView = holder.root
            BaseListAdapter.BaseListViewHolder(holder, position).apply {
                itemView.tag = this
            }
        } else {
            itemView = convertView
            convertView.tag as BaseListAdapter.BaseListViewHolder
        }
        // A recycled holder may have served another position, so its position is overwritten
        // before binding.
        convertViewDB.mPosition = position
        // 21 is the binding variable id of the item
        convertViewDB.mDataBinding.setVariable(21,mData[position])
        // Resets the like views, because a recycled row may still show the animation view from its
        // previous item.
        convertViewDB.mDataBinding.root.findViewById<ConstraintLayout>(R.id.mLikeLL).findViewById<LottieAnimationView>(R.id.mLikeAv).gone()
        convertViewDB.mDataBinding.root.findViewById<ImageView>(R.id.mLikeIv).visible()
        convertViewDB.mDataBinding.root.findViewById<ImageView>(R.id.mLikeIv).setImageResource(mData[position].likeDrawableId)
        // Handlers are set again on every bind so each closure captures the current position.
        // parent must be non-null here because of the !! call.
        convertViewDB.mDataBinding.root.findViewById<ConstraintLayout>(R.id.mIpCl).setOnClickListener(object:OnSingleClickListener(){
            override fun onSingleClick(v: View?) {
                IpDetailActivity.start(parent!!.context,mData[position].ipId)
            }

        })
        convertViewDB.mDataBinding.root.findViewById<ConstraintLayout>(R.id.mLikeLL).setOnClickListener(object :OnSingleClickListener(){
            override fun onSingleClick(v: View?) {
                // likeAft is the state the tap asks for: the opposite of the stored flag.
                val likeBef = mData[position].isLike
                val likeAft = !likeBef
                // Only a logged-in user changes the item. For example, isLike false with
                // likeAmount 5 becomes true with 6, and the static icon is swapped for the playing
                // animation. Unliking reverses this and cancels the animation.
                if (AccountManager.getInstance().hasUserLogined()) {
                    mData[position].isLike = likeAft
                    mData[position].likeDrawableId = if(likeAft) R.drawable.study_like_click
                    else R.drawable.study_like_small_nor
                    mData[position].likeAmount = mData[position].likeAmount + if (!likeAft) -1 else 1
                    if(likeAft){
                        convertViewDB.mDataBinding.root.findViewById<ImageView>(R.id.mLikeIv).invisible()
                        convertViewDB.mDataBinding.root.findViewById<ConstraintLayout>(R.id.mLikeLL).findViewById<LottieAnimationView>(R.id.mLikeAv).playAnimation()
                        convertViewDB.mDataBinding.root.findViewById<ConstraintLayout>(R.id.mLikeLL).findViewById<LottieAnimationView>(R.id.mLikeAv).visible()
                    } else {
                        convertViewDB.mDataBinding.root.findViewById<ImageView>(R.id.mLikeIv).visible()
                        convertViewDB.mDataBinding.root.findViewById<ConstraintLayout>(R.id.mLikeLL).findViewById<LottieAnimationView>(R.id.mLikeAv).cancelAnimation()
                        convertViewDB.mDataBinding.root.findViewById<ConstraintLayout>(R.id.mLikeLL).findViewById<LottieAnimationView>(R.id.mLikeAv).gone()
                    }
                    // Rebinds the changed item so the bound views show the new count and state.
                    convertViewDB.mDataBinding.setVariable(21,mData[position])
                }
                // Runs whether or not the user is logged in, so the listener can get likeAft even
                // when the item was left unchanged.
                listener?.likeClicked(position, likeAft)
            }
        })
        convertViewDB.mDataBinding.root.findViewById<FrameLayout>(R.id.mShareFl).setOnClickListener(object :OnSingleClickListener(){
            override fun onSingleClick(v: View?) {
                listener?.sharedClicked(position)
            }
        })
        // A tap on the row's root reports itemClicked. Taps on the IP area, like area and share
        // area are handled by their own listeners set above.
        convertViewDB.mDataBinding.root.setOnClickListener(object :OnSingleClickListener(){
            override fun onSingleClick(v: View?) {
                listener?.itemClicked(position)
            }
        })
        return itemView
    }

    /**
     * Callbacks carry the adapter position at bind time. The listener can use it to look up the
     * item in the backing list.
     */
    interface StudiousItemListener{
        fun likeClicked(position:Int, isLike:Boolean)

        fun sharedClicked(position:Int)

        fun itemClicked(position:Int)
    }
}
