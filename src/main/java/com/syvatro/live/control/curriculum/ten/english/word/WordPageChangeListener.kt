/*
 * Keeps the activity's state in step with the word pager. For each selected page it records the
 * item index and, for type 0, saves the practice position. It then sets the title, the current
 * word and the confirm text by the page's item type, and finally refreshes the progress title and
 * switch buttons. On a type 2 page in type 0, currentWordIndex must already have been set by an
 * earlier page.
 */
package com.syvatro.live.control.curriculum.ten.english.word

import android.view.View
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.synolor.common.assignment.progress.AssignmentProgressStore
import com.synolor.common.util.AppLog
import com.synolor.common.widget.titlebar.LImageRTextTitle
import com.syvatro.live.R

/**
 * Updates title, confirm button and saved progress when the word pager switches page.
 */
class WordPageChangeListener(private val activity: TenWordActivity) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(pos: Int, posOffset: Float, posOffsetPx: Int) {

    }

    override fun onPageSelected(fragmentPos: Int) {
        AppLog.log(activity.getLogTag(), "fragmentPos=" + fragmentPos)
        AppLog.log(activity.getLogTag(), "mCurrentWord=" + activity.getWordIndexForItem(fragmentPos))
        activity.currentItemIndex = fragmentPos
        if (activity.getType() == 0) {
            AssignmentProgressStore.setWordPractice(activity, activity.getAssignmentId(), activity.currentItemIndex)
        }
        // item types: 1 practice, 2 quiz, 3 word card, 4 pronunciation test
        when (activity.itemTypes[fragmentPos]) {
            1 -> {
                activity.findViewById<LImageRTextTitle>(R.id.mActionBar).setTitle("单词练习")
                activity.currentWordIndex = activity.getWordIndexForItem(fragmentPos)
                // Entering a practice page resets the done question count and saves the reset
                // count as the word test progress.
                activity.doneQuestionCount = 0
                AssignmentProgressStore.setWordTest(activity, activity.getAssignmentId(), activity.doneQuestionCount)
            }
            2 -> {
                val questionList = activity.wordDataList[activity.currentWordIndex].relativeQuestionList
                // A null or empty relativeQuestionList counts as 0 questions.
                val size = if (questionList == null || questionList.isEmpty()) 0 else questionList.size
                if (activity.getType() == 0) {
                    AssignmentProgressStore.setWordTest(activity, activity.getAssignmentId(), activity.doneQuestionCount)
                    // The first label is used while questions remain and the second on the last
                    // one. For example, with 3 questions, counts 0 and 1 get the first label and
                    // count 2 gets the second.
                    if (activity.doneQuestionCount < size - 1) {
                        (activity.findViewById<View>(R.id.mConfirmBtn) as TextView).text = "下一题"
                    } else {
                        (activity.findViewById<View>(R.id.mConfirmBtn) as TextView).text = "查看单词卡片"
                    }
                } else {
                    // Outside type 0, the current word comes from the page position instead.
                    activity.currentWordIndex = activity.getWordIndexForItem(fragmentPos)
                }
                activity.findViewById<LImageRTextTitle>(R.id.mActionBar).setTitle("单词小测")
            }
            3 -> {
                activity.findViewById<LImageRTextTitle>(R.id.mActionBar).setTitle("单词卡片")
                if (activity.getType() == 0) {
                    (activity.findViewById<View>(R.id.mConfirmBtn) as TextView).text = "发音测评"
                }
            }
            4 -> {
                activity.findViewById<LImageRTextTitle>(R.id.mActionBar).setTitle("发音测评")
                // Only type 1 moves the current word on a pronunciation page.
                if (activity.getType() == 1) {
                    activity.currentWordIndex = activity.getWordIndexForItem(fragmentPos)
                }
            }
        }
        // This runs after the type branch, so the progress title and buttons reflect the word
        // index just chosen.
        activity.currentWordProgress = activity.getItemProgress(activity.currentItemIndex)
        activity.updateProgressTitle()
        activity.updateSwitchButtons(fragmentPos)
    }

    override fun onPageScrollStateChanged(state: Int) {}
}
