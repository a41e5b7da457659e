package com.syvatro.live.hq.control.tab.learn.wordexercise.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.synolor.common.basenew.activity.CommonDataBindingActivity
import com.syvatro.live.R
import com.syvatro.live.databinding.HqActivityListenAndReadBinding

/**
 * 小学英语“听一听、读一读”引导页：模块第一次学习时，先播放一遍标题动画，再进入对应的学习页
 * （单词 wordList → 默写单词页，试题 questionList → 练一练页，句型 sentenceList → 读句子页）。
 *
 * The extras are handed on unchanged and the result is forwarded, so the module page answers the
 * caller's request (code 1403) directly. A tap skips the animation.
 */
class ListenAndReadActivity : CommonDataBindingActivity<HqActivityListenAndReadBinding>() {

    companion object {
        const val TAG = "小学英语听读引导"
        private const val TITLE_ASSET = "anim/beforeclass_listen_and_read.svga"
    }

    /**
     * Guards against opening the module page twice (animation end and a tap).
     */
    private var moduleOpened = false

    /**
     * The module page for the list this page was given; null when no list was passed.
     */
    private var target: Class<*>? = null

    override fun getStatisticTag(): String = "ListenAndReadActivity"

    override fun getDataBindingLayoutId(): Int = R.layout.hq_activity_listen_and_read

    override fun isContentFillStatusbar(): Boolean = true

    override fun isCutoutEnable(): Boolean = true

    override fun initData(savedInstanceState: Bundle?) {
        target = when {
            intent.hasExtra(MemorizeWordsActivity.KEY_WORD_LIST) -> MemorizeWordsActivity::class.java
            intent.hasExtra(PracticeQuestionActivity.KEY_QUESTION_LIST) -> PracticeQuestionActivity::class.java
            intent.hasExtra(ReadSentenceActivity.KEY_SENTENCE_LIST) -> ReadSentenceActivity::class.java
            else -> null
        }
    }

    override fun initializeViews() {
        playTitleAnimation()
    }

    override fun setViewListeners() {
        mDataBinding.rootContainer.setOnClickListener {
            openModulePage()
        }
    }

    override fun onDestroy() {
        mDataBinding.ivTitle.stopAnimation(true)
        super.onDestroy()
    }

    /**
     * A title that cannot be decoded or played is skipped.
     */
    private fun playTitleAnimation() {
        SVGAParser(applicationContext).decodeFromAssets(TITLE_ASSET, object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                if (isFinishing) return
                try {
                    mDataBinding.ivTitle.setImageDrawable(SVGADrawable(videoItem))
                    mDataBinding.ivTitle.setLoops(1)
                    mDataBinding.ivTitle.setClearsAfterStop(false)
                    mDataBinding.ivTitle.setCallback(object : SVGACallback {
                        override fun onPause() {}
                        override fun onFinished() {
                            openModulePage()
                        }
                        override fun onRepeat() {}
                        override fun onStep(frame: Int, percentage: Double) {}
                    })
                    mDataBinding.ivTitle.startAnimation()
                } catch (e: Exception) {
                    Log.e(TAG, "播放听读标题 SVGA 动画失败", e)
                    openModulePage()
                }
            }

            override fun onError() {
                Log.e(TAG, "加载听读标题 SVGA 动画失败: $TITLE_ASSET")
                openModulePage()
            }
        })
    }

    private fun openModulePage() {
        if (moduleOpened || isFinishing) return
        moduleOpened = true
        val target = target
        if (target == null) {
            Log.e(TAG, "没有可学习的内容")
            finish()
            return
        }
        val next = Intent(this, target)
        intent.extras?.let { next.putExtras(it) }
        // The module page's setResult goes straight back to the page that started this one.
        next.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
        startActivity(next)
        finish()
    }
}
