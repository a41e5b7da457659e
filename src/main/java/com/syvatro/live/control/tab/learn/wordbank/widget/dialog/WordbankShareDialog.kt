/*
 * Builds a full-screen dialog placed at the bottom that holds a study poster, and lets the user
 * share that poster as an image through WXShardProxy or cancel. onCreate sizes the window, finds
 * the views, fills the poster texts and attaches one shared click listener to both share buttons
 * and the cancel text. The poster description is one Chinese sentence whose parts are coloured by
 * character offsets, so its fixed text and those offsets must change together. A share click turns
 * posterView into a bitmap at that moment, so the image holds whatever the poster shows then.
 */
package com.syvatro.live.control.tab.learn.wordbank.widget.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Display
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.synolor.common.wxShare.WXShardProxy
import com.synolor.framework.util.ImageUtil
import com.syvatro.live.R
import com.syvatro.live.control.tab.learn.wordbank.utils.OnSingleClickWordbankListener
import com.syvatro.live.control.tab.learn.wordbank.utils.WordBankUtils

/**
 * @description :分享Dialog
 */
class WordbankShareDialog(
    context: Context,
    private val isReport: Boolean,
    private val thisLearnedWord: Int, //本周学习单词数量
    private val totalLearnedWord: Int, //总学习单词数量
    private val consecutiveDays: Int, //本周学习天数
    private val maxConsecutiveDays: Int, //最大学习天数
    private val totalSignInDays: Int //总签到天数也就是连续学习天数
) : Dialog(context, R.style.modify_materail_dialog_style3) {
    /**
     * Assigned in onCreate after setContentView; clickListener tells the clicked view apart by
     * comparing it with these fields.
     */
    lateinit var shareWxView: LinearLayout
    lateinit var sharePyqView: LinearLayout
    lateinit var posterView: RelativeLayout
    lateinit var tvCancel: TextView

    /**
     * One listener serves all three views: the two share branches differ only in the last boolean
     * passed to sharedImage, each branch dismisses after sharing, and a click on any other view
     * does nothing.
     */
    private val clickListener: OnSingleClickWordbankListener = object : OnSingleClickWordbankListener() {
        override fun onSingleClick(v: View) {
            if (v == shareWxView) {
                val bitmap = ImageUtil.convertView2Bitmap(posterView)
                WXShardProxy.sharedImage(context, bitmap, null, 4, true)
                dismiss()
            } else if (v == sharePyqView) {
                val bitmap = ImageUtil.convertView2Bitmap(posterView)
                WXShardProxy.sharedImage(context, bitmap, null, 4, false)
                dismiss()
            } else if (v == tvCancel) {
                dismiss()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_word_bank_share)
        val dialogWindow = window
        dialogWindow?.let {
            //初始化控制属性
            it.setGravity(Gravity.BOTTOM)
            // Width fills the screen and height equals the default display's full height, and
            // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen's decor.
            val lp: WindowManager.LayoutParams = it.attributes
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display: Display = windowManager.defaultDisplay
            lp.height = display.height * 1
            it.attributes = lp
            //沉浸式
            it.setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            )
        }
        // findViewById finds these only after setContentView above; called earlier, it would
        // return null and these non-null assignments would throw.
        shareWxView = findViewById(R.id.ll_share_wx)
        sharePyqView = findViewById(R.id.ll_share_pyq)
        posterView = findViewById(R.id.rl_poster_view)
        tvCancel = findViewById(R.id.tv_cancel)
        val tvDesc: TextView = findViewById(R.id.tv_desc)
        val tvMax:TextView = findViewById(R.id.tv_maxConsecutiveDays)
        val tvTotalLearnedWord2: TextView = findViewById(R.id.tv_totalLearnedWord2)
        val studyName = WordBankUtils.getStudyName2()
        // The units 天 and 个 are part of these strings, so the red spans below colour them as well.
        val totalDay = "${maxConsecutiveDays}天"
        var learnWord = "${totalLearnedWord}个"
        // isReport puts thisLearnedWord in the sentence in place of totalLearnedWord.
        if (isReport) learnWord = "${thisLearnedWord}个"
        // The fixed parts are 8 characters (同学最高连续完成), 10 (的单词学习已经学习了) and 2 (单词), and the offsets
        // below hard-code those lengths.
        val desc = "${studyName}同学最高连续完成${totalDay}的单词学习已经学习了${learnWord}单词"
        // Spans alternate red for the variable parts and black for the fixed ones. Example: a
        // 3-character name, maxConsecutiveDays 12 and 150 words give red 0–3, black 3–11, red
        // 11–14, black 14–24, red 24–28 and black 28–30, ending exactly at the sentence length of
        // 30.
        val spannableString = SpannableString(desc)
        //设置spannableString指定位置字体颜色
        setSpan(spannableString, redColor, 0, studyName.length) //学生姓名
        // This black span starts right after the name, so it also covers 同学, not only the words in
        // its trailing comment.
        setSpan(spannableString, blackColor, studyName.length, studyName.length + 8) //最高连续完成
        setSpan(
            spannableString,
            redColor,
            studyName.length + 8,
            studyName.length + 8 + totalDay.length
        ) //完成totalDay
        setSpan(
            spannableString,
            blackColor,
            studyName.length + 8 + totalDay.length,
            studyName.length + 8 + totalDay.length + 10
        ) //的单词学习已经学习了
        setSpan(
            spannableString,
            redColor,
            studyName.length + 8 + totalDay.length + 10,
            studyName.length + 8 + totalDay.length + 10 + learnWord.length
        ) //学习了learnWord单词
        setSpan(
            spannableString,
            blackColor,
            studyName.length + 8 + totalDay.length + 10 + learnWord.length,
            studyName.length + 8 + totalDay.length + 10 + learnWord.length + 2
        ) //单词

        tvDesc.text = spannableString

        // These two texts show plain numbers: the total word count whatever isReport is, and
        // totalSignInDays in the view whose id names maxConsecutiveDays.
        tvTotalLearnedWord2.text = totalLearnedWord.toString()
        tvMax.text=totalSignInDays.toString()


        shareWxView.setOnClickListener(clickListener)
        sharePyqView.setOnClickListener(clickListener)
        tvCancel.setOnClickListener(clickListener)
    }

    /**
     *  @param spannableString SpannableString富文本对象
     * @param color Color.Red 颜色
     * @param startLength 开始长度
     * @param endLength  结束长度
     */
    fun setSpan(
        spannableString: SpannableString,
        color: Int,
        startLength: Int,
        endLength: Int
    ) {
        // With SPAN_EXCLUSIVE_EXCLUSIVE, text later inserted at either edge stays uncoloured; the
        // end offset is exclusive, and offsets outside the string's length make setSpan throw.
        spannableString.setSpan(
            ForegroundColorSpan(color),
            startLength,
            endLength,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    /**
     * 黑色
     */
    val blackColor: Int
        get() = Color.parseColor("#000000")

    /**
     * 红色
     */
    val redColor: Int
        get() = Color.parseColor("#FF5C4A")
}
