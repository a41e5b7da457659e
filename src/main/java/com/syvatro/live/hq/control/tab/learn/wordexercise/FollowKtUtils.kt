/*
 * Builds a speech-evaluation controller for read-aloud exercises. A key-sorted parameter map
 * selects the 16k English engine and the caller's mode and reference text. Word mode cleans the
 * text and adds an IPA command prefix. The map goes into a TAIConfig with voice-activity detection
 * and a recording data source, and the config is wrapped in a new TAIOralController. The object
 * also provides a domain lookup from login preferences and a helper that colors a range of a
 * SpannableString.
 */
package com.syvatro.live.hq.control.tab.learn.wordexercise

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import com.tencent.cloud.soe.TAIOralController
import com.tencent.cloud.soe.entity.TAIConfig
import com.synolor.common.sharedPreferences.login.LoginPreferences
import com.synolor.framework.BaseApplication
import com.syvatro.live.control.tab.learn.wordexercise.DemoAudioRecordDataSource
import java.util.TreeMap

/**
 * 跟读工具类
 */
object FollowKtUtils {

    // 评测模式常量定义
    val EVAL_MODE_WORD = 0           // 单词模式
    val EVAL_MODE_SENTENCE = 1       // 句子模式
    val EVAL_MODE_PARAGRAPH = 2      // 段落模式
    val EVAL_MODE_LIBERTY = 3        // 自由说模式
    val EVAL_MODE_ERROR_CORRECTION = 4 // 纠错模式

    // 评测得分系数定义
    val SCORE_COEFF = 1.0

    // 获取域名
    @JvmStatic
    fun getDomain(): String {
        return LoginPreferences.getGfDomain(BaseApplication.getContext())
    }

    // 获取跟读评测控制器
    @JvmStatic
    fun getFollowReadTAIOralController(
        isWordFollowRead: Boolean,
        evalMode: Int,
        content: String,
        appId: String,
        tmpSecretId: String,
        tmpSecretKey: String,
        token: String
    ): TAIOralController {
        // TreeMap hands the parameters to apiParams ordered by key.
        val map = TreeMap<String, Any>()

        map["server_engine_type"] = "16k_en" // 英文引擎
        map["eval_mode"] = evalMode
        map["text_mode"] = 0
        map["score_coeff"] = SCORE_COEFF
        map["sentence_info_enabled"] = 1 // 设置为1获取单词发音评估详情

        // Only word mode rewrites the text, and sentence or paragraph text is sent unchanged.
        if (isWordFollowRead) {
            var newContent = content.replace("…", "").replace("...", "")

            // Splitting on spaces and joining removes them, so "ice cream" becomes "icecream".
            if (newContent.contains(" ")) {
                newContent = newContent.split(" ").joinToString("")
            }

            // 去除所有非字母数字字符
            newContent = newContent.replace(Regex("[^a-zA-Z0-9]"), "")

            // Fallback for text with no ASCII letters or digits. For example, "苹果" filters down to
            // "" and is sent as "苹果" with only ellipses and spaces removed.
            if (newContent.isEmpty()) {
                newContent = content.replace("…", "").replace("...", "").replace(" ", "")
            }

            // 调试日志
            if (content != newContent) {
                // Logs only when cleanup changed the text, for example "don't..." becoming "dont".
                Log.e("FollowKtUtils", "单词文本处理: 原始=\"$content\", 处理后=\"$newContent\"")
            }

            // 启用科学音标识别模式
            map["ref_text"] = "{::cmd{F_IPA=true}}" + newContent
        } else {
            map["ref_text"] = content
        }

        // appId.toInt() throws NumberFormatException when the id is not numeric. stopOnVadDetected
        // ends evaluation when the detector fires, and each controller gets its own new
        // DemoAudioRecordDataSource.
        val config = TAIConfig.Builder()
            .appID(appId.toInt())
            .secretID(tmpSecretId)
            .secretKey(tmpSecretKey)
            .token(token)
            .apiParams(map)
            .enableVAD(true)
            .vadInterval(3000)
            .vadDBThreshold(0)
            .stopOnVadDetected(true)
            .dataSource(DemoAudioRecordDataSource(true))
            .build()
        return TAIOralController(config)
    }

    // 设置文本颜色
    @JvmStatic
    fun setSpan(spannableString: SpannableString, color: Int, startLength: Int, endLength: Int) {
        // With SPAN_EXCLUSIVE_EXCLUSIVE, text inserted at either edge is not colored. The end is
        // exclusive, so (0, 3) colors the first three characters.
        spannableString.setSpan(
            ForegroundColorSpan(color),
            startLength,
            endLength,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}
