/*
 * Opens a studious video detail page from an external command and needs no login. decode accepts
 * the command only when its videoId query parameter parses as a Long, then stores the id in
 * mEntity. jump pauses StudiousVideoViewHolder and then starts the detail activity with that id.
 */
package com.syvatro.live.control.chooseCourse.sharecommand.decoder

import android.content.Context
import android.net.Uri

import com.syvatro.live.control.chooseCourse.sharecommand.entity.StudiousDetailSchemeEntity
import com.syvatro.live.control.studious.detail.StudiousDetailActivity
import com.syvatro.live.control.studious.detail.entity.StudiousDetailVideoVO
import com.syvatro.live.control.studious.homepage.StudiousVideoViewHolder

/**
 * 好学视频详情口令解析器
 */

class StudiousDetailSchemeHelper : BaseSchemeHelper<StudiousDetailSchemeEntity>() {

    override fun decode(scheme: String) {
        try {
            val parseUri = Uri.parse(scheme)
            // A missing videoId (!!) and a non-numeric one (toLong, for example videoId=abc) both
            // throw into the catch. also keeps the original string for the entity.
            val videoId = parseUri.getQueryParameter("videoId")!!.also { it.toLong() }
            mEntity = StudiousDetailSchemeEntity(videoId)
            mListener?.onSuccessed(mEntity!!)
        } catch (e: Exception) {
            mListener?.onFailed("外部跳转好学详情失败:视频Id为空")
        }

    }

    override fun jump(context: Context): Boolean {
        if (mEntity == null) {
            return false
        }
        mEntity?.let {
            // The null check on videoId lets jump return true without opening anything when the id
            // is null.
            it.videoId?.let { id ->
                StudiousVideoViewHolder.pause()
                StudiousDetailActivity.start(context, StudiousDetailVideoVO.create(id.toLong()), "外部来源")
            }
        }
        return true
    }

    override fun needLogin(): Boolean {
        return false
    }

    companion object {
        const val TAG = "StudiousDetailCommandDecoder"
    }
}
