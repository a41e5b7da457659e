/*
 * Declares a helper that parses a scheme string and then jumps using a Context; since decode
 * returns nothing, its outcome reaches callers only through the listener given to setListener.
 */
package com.syvatro.live.control.chooseCourse.sharecommand.decoder

import android.content.Context
import com.syvatro.live.control.chooseCourse.sharecommand.entity.BaseSchemeEntity

interface ISchemeHelper {

    interface DecoderListener {

        /**
         * Called with the parsed result as a BaseSchemeEntity.
         */
        fun onSuccessed(baseSchemeEntity: BaseSchemeEntity)

        /**
         * 解析失败之后的回调
         * @param errorMsg 错误信息
         */
        fun onFailed(errorMsg: String?)
    }

    /**
     * 解析
     */
    fun decode(scheme: String)

    /**
     * 跳转
     * @return true:跳转成功;false:跳转失败
     */
    fun jump(context: Context): Boolean

    /**
     * 是否需要登录
     */
    fun needLogin(): Boolean

    fun getSubjectName(): String

    /**
     * The parameter is nullable, so null can be passed here.
     */
    fun setListener(listener: DecoderListener?)

}
