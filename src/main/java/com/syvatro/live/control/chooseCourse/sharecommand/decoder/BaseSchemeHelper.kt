/*
 * Holds the shared state for scheme helpers: the listener that decode reports to and the entity
 * that jump reads afterwards. It also checks a scheme's environment code against the app's
 * configured server root.
 */
package com.syvatro.live.control.chooseCourse.sharecommand.decoder

import android.content.Context
import androidx.annotation.IntDef

import com.synolor.common.network.constant.RootUrls
import com.syvatro.live.control.chooseCourse.sharecommand.entity.ISchemeEntity

abstract class BaseSchemeHelper<T : ISchemeEntity> : ISchemeHelper {

    companion object {
        const val ENV_PRO = 0//正式
        const val ENV_PRE = 1//预发布
        const val ENV_TEST = 2//测试

        @IntDef(ENV_PRO, ENV_PRE, ENV_TEST)
        @Retention(
            AnnotationRetention.RUNTIME
        )
        annotation class H5ENV
    }

    var mListener: ISchemeHelper.DecoderListener? = null
    var mEntity: T? = null

    override fun getSubjectName(): String {
        // Stays empty until a subclass has stored a decoded entity.
        return mEntity?.subjectName?:""
    }

    /**
     * True only when env equals the index RootUrls gives for "xiao_root_index", so ENV_* codes
     * must follow that index.
     */
    fun isSameEnv(context: Context, @H5ENV env: Int): Boolean {
        return env == RootUrls.getRoot(context, "xiao_root_index")
    }



    override fun setListener(listener: ISchemeHelper.DecoderListener?) {
        mListener = listener
    }
}
