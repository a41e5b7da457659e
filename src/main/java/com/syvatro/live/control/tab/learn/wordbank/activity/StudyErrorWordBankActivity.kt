/*
 * Receives a word bank id through start and initData, and supplies its layout to the data-binding
 * base class. Its view setup and listener hooks have empty bodies.
 */
package com.syvatro.live.control.tab.learn.wordbank.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import com.synolor.common.basenew.activity.CommonDataBindingActivity
import com.synolor.common.network.bean.gf.UnfamiliarWordListInfo
import com.syvatro.live.R
import com.syvatro.live.common.widget.BoldTextView
import com.syvatro.live.databinding.ActivityStudyErrorWrodBankBinding

/**
 *  学习 生词本
 *
 */
class StudyErrorWordBankActivity : CommonDataBindingActivity<ActivityStudyErrorWrodBankBinding>() {

    private var currentWordLibraryId: String = ""


    var wordListInfos = mutableListOf<UnfamiliarWordListInfo>()
    /**
     * Both indexes start at -1, outside any valid list position.
     */
    private var currentIndex = -1
    private var previousIndex = -1

    private var pendingWords = mutableListOf<UnfamiliarWordListInfo>()
    private var masteredWords = mutableListOf<UnfamiliarWordListInfo>()


    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread.
     */
    private var mainHandler: Handler = Handler(Looper.getMainLooper())
    private var optionViews = mutableListOf<BoldTextView>()
    private var answerViews = mutableListOf<BoldTextView>()


    companion object {
        const val IS_OPEN = "1"
        const val NO_OPEN = "0"

        @JvmStatic
        fun start(context: Context, wordLibraryId: String) {
            // The extra key matches the one initData reads.
            val starter = Intent(context, StudyErrorWordBankActivity::class.java)
            starter.putExtra("wordLibraryId", wordLibraryId)
            context.startActivity(starter)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // A missing extra becomes an empty id rather than null.
        currentWordLibraryId = intent.getStringExtra("wordLibraryId") ?: ""
    }

    override fun getDataBindingLayoutId(): Int {
        return R.layout.activity_study_error_wrod_bank
    }

    override fun initializeViews() {

    }

    override fun setViewListeners() {

    }

    override fun getStatisticTag(): String {
        return "StudyErrorWordBankActivity"
    }

    override fun isUseSystemUI(): Boolean {
        return false
    }
}
