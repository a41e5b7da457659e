/*
 * Builds the outer list of the answer-result screen, where each row holds a nested RecyclerView
 * whose adapter depends on the row's view type. create picks lists from a report object by type,
 * getItemViewType maps that type and the position to view type 0 (phonics spelling), 1 (words) or
 * 2 (exercises), and onBindViewHolder casts mData[position] to the list type that view type
 * expects. Each nested adapter is built on first bind and later receives new data through its
 * update method.
 */
package com.syvatro.live.control.curriculum.ten.english.common.answerresult

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.synolor.common.network.bean.reponse.curriculum.ten.english.finalexam.TenEnglishTimuData
import com.synolor.common.network.bean.reponse.curriculum.ten.english.listening.TenEnglishListeningReportData
import com.synolor.common.network.bean.reponse.curriculum.ten.english.phonics.SpellTest
import com.synolor.common.network.bean.reponse.curriculum.ten.english.phonics.TenEnglishPhonicsData
import com.synolor.common.network.bean.reponse.curriculum.ten.english.phonics.TenEnglishPhonicsReportData
import com.synolor.common.network.bean.reponse.curriculum.ten.english.word.TenEnglishWordData
import com.synolor.common.network.bean.reponse.curriculum.ten.english.word.TenEnglishWordReportData
import com.synolor.framework.util.ScreenUtils
import com.syvatro.live.R
import kotlin.math.ceil
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Each entry of mData is one row's list, and itemType is the report type from create; the row
 * order in mData must match what getItemViewType returns for that itemType, or the casts in
 * onBindViewHolder fail.
 */
class TenAnswerResultAdapter(private val mType:Int,
                             private val mLessonId: String,
                             private val correctPercent:Double,
                             private val mData:ArrayList<List<*>>,
                             private val itemType:Int): RecyclerView.Adapter<TenAnswerResultAdapter.TenAnswerResultViewHolder>(){

    /**
     * Gives two rows for word and phonics reports and one for listening, or zero when create could
     * not cast the report.
     */
    override fun getItemCount(): Int=mData.size

    @SuppressLint("InflateParams", "SetTextI18n")
    override fun onBindViewHolder(holder: TenAnswerResultViewHolder, position: Int) {
        // Switches on the view type stored in the holder when it was created, not on the position
        // itself.
        when(holder.viewType){
            0->{
                holder.itemView.findViewById<RecyclerView>(R.id.mChildRv).apply {
                    // Sets the left and right padding to 26 dp, each passed through widthRatioToPx
                    // with 375; the word branch pads the same way, and only the right side of type
                    // 2 differs.
                    setPadding(
                        ScreenUtils.widthRatioToPx(holder.itemView.context, ScreenUtils.dpToPx(holder.itemView.context, 26.0f) * 1.0f, 375),
                        0,
                        ScreenUtils.widthRatioToPx(holder.itemView.context, ScreenUtils.dpToPx(holder.itemView.context, 26.0f) * 1.0f, 375),
                        0
                    )
                    // Flattens every phonics entry's spellTestList into one list, so the nested
                    // adapter gets one SpellTest per row. For example, entries with 3 and 4 tests
                    // give 7 rows.
                    val testList = arrayListOf<SpellTest>()
                    @Suppress("UNCHECKED_CAST")
                    val data = mData[position] as ArrayList<TenEnglishPhonicsData>
                    for (phonicsData in data) {
                        testList.addAll(phonicsData.spellTestList)
                    }
                    // On first bind this creates the layout manager and adapter; a later bind of a
                    // recycled holder only passes the new list to the existing adapter.
                    if(adapter==null){
                        disableItemAnimations(this)
                        layoutManager = LinearLayoutManager(holder.itemView.context)
                        adapter = TenAnswerResultPhonicsAdapter(
                            mType,
                            mLessonId,
                            testList
                        )
                    }else{
                        (adapter as TenAnswerResultPhonicsAdapter).updateData(testList)
                    }

                }

            }
            1->{
                // Builds the word list only once per holder; the else branch reuses that adapter
                // and replaces its items instead of creating a new one.
                if(holder.itemView.findViewById<RecyclerView>(R.id.mChildRv).adapter==null){
                    disableItemAnimations(holder.itemView.findViewById(R.id.mChildRv))
                    holder.itemView.findViewById<RecyclerView>(R.id.mChildRv).apply {
                        setPadding(
                            ScreenUtils.widthRatioToPx(holder.itemView.context, ScreenUtils.dpToPx(holder.itemView.context, 26.0f) * 1.0f, 375),
                            0,
                            ScreenUtils.widthRatioToPx(holder.itemView.context, ScreenUtils.dpToPx(holder.itemView.context, 26.0f) * 1.0f, 375),
                            0
                        )
                        this.layoutManager = LinearLayoutManager(holder.itemView.context)
                        @Suppress("UNCHECKED_CAST")
                        adapter = TenAnswerResultWordAdapter(mType, mLessonId, mData[position] as ArrayList<TenEnglishWordData>)
                    }
                }else{
                    @Suppress("UNCHECKED_CAST")
                    (holder.itemView.findViewById<RecyclerView>(R.id.mChildRv).adapter as TenAnswerResultWordAdapter).setItems(mData[position] as ArrayList<TenEnglishWordData>)
                }

            }
            2->{
                holder.itemView.findViewById<RecyclerView>(R.id.mChildRv).apply {
                    setPadding(
                        ScreenUtils.widthRatioToPx(holder.itemView.context, ScreenUtils.dpToPx(holder.itemView.context, 26.0f) * 1.0f, 375),
                        0,
                        ScreenUtils.widthRatioToPx(holder.itemView.context, ScreenUtils.dpToPx(holder.itemView.context, 24.0f) * 1.0f, 375),
                        0)
                    // The header showing the accuracy is built only together with the adapter, so
                    // later binds change the exercise list but not the header.
                    if(adapter==null){
                        disableItemAnimations(this)
                        // Header and footer views are inflated without a parent and handed to the
                        // final-exam adapter together with the exercise list.
                        val topView = LayoutInflater.from(holder.itemView.context).inflate(R.layout.layout_ten_answer_result_exercise_top_item,null)
                        val accuracyTv = topView.findViewById<TextView>(R.id.mAccuracyTv)
                        // correctPercent is a fraction. Multiplying it by 100 and rounding with
                        // CEILING turns 0.8333 into 83.33 and then into the text "84%".
                        val accuracy = BigDecimal.valueOf(correctPercent).multiply(BigDecimal.valueOf(100))
                        accuracyTv.text = "${accuracy.setScale(0, RoundingMode.CEILING).toLong()}%"
                        val bottomView = LayoutInflater.from(holder.itemView.context).inflate(R.layout.layout_ten_answer_result_exercise_bottom_item,null)
                        @Suppress("UNCHECKED_CAST")
                        val mAdapter = TenAnswerResultFinalExamAdapter(holder.itemView.context,
                                mType,
                                mLessonId,
                                itemType,
                                mData[position] as ArrayList<TenEnglishTimuData>,topView,bottomView,5)
                        // The grid has 313 spans, and AnswerSpanSizeLookup, which receives the
                        // adapter, decides how many spans each item takes.
                        val mLayoutManager = GridLayoutManager(holder.itemView.context,313)
                        mLayoutManager.spanSizeLookup = AnswerSpanSizeLookup(mAdapter)
                        layoutManager = mLayoutManager
                        adapter = mAdapter
                    }else{
                        @Suppress("UNCHECKED_CAST")
                        (adapter as TenAnswerResultFinalExamAdapter).updateData(mData[position] as ArrayList<TenEnglishTimuData>)
                    }

                }
            }
        }
    }
    /**
     * Zeroes all animation durations and turns off change animations, so nested updates redraw
     * without animating. The cast holds for the default animator, which extends
     * SimpleItemAnimator.
     */
    private fun disableItemAnimations(view:RecyclerView){
        view.itemAnimator?.run {
            addDuration = 0L
            changeDuration = 0L
            moveDuration = 0L
            removeDuration = 0L
            (this as SimpleItemAnimator).supportsChangeAnimations = false
        }
    }
    /**
     * Every row inflates the same layout, which must contain the RecyclerView mChildRv; the view
     * type is kept on the holder for binding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TenAnswerResultViewHolder {
        return TenAnswerResultViewHolder(parent,viewType, LayoutInflater.from(parent.context).inflate(R.layout.ten_item_answer_result_list,parent,false))
    }

    /**
     * Type 0 gives a word row (1) at position 0 and exercise rows (2) after it. Type 1 gives a
     * phonics row (0) first and then exercises. Type 2 makes every row an exercise row. Any other
     * itemType yields -1, which onBindViewHolder does not handle, so those rows stay empty.
     */
    override fun getItemViewType(position: Int): Int {
        return when(itemType){
            0->{
                when(position){
                    0->1
                    else->2
                }

            }
            1->{
                when(position){
                    0->0
                    else->2
                }
            }
            2->2
            else->-1
        }
    }

    /**
     * Keeps the view type chosen in onCreateViewHolder so that onBindViewHolder can switch on it.
     */
    inner class TenAnswerResultViewHolder(parent: ViewGroup, val viewType:Int,item: View):RecyclerView.ViewHolder(item)

    companion object{
        /**
         * type decides which report class reportData is cast to and which lists become rows, in
         * the order getItemViewType expects. If the cast fails, no rows are added and
         * correctPercent stays 0.0.
         */
        fun create(mType: Int, lessonId: String, reportData:Any, type:Int):TenAnswerResultAdapter{
            var correctPercent = 0.0
            val data = arrayListOf<List<*>>()
            when(type){
                0->{
                    (reportData as? TenEnglishWordReportData)?.run {
                        correctPercent = exerciseCorrectPercent
                        data.add(wordList)
                        data.add(exerciseList)
                    }
                }
                1->{
                    (reportData as? TenEnglishPhonicsReportData)?.run {
                        correctPercent = exerciseCorrectPercent
                        data.add(spellList)
                        data.add(exerciseList)
                    }
                }
                2->{
                    (reportData as? TenEnglishListeningReportData)?.run {
                        correctPercent = exerciseCorrectPercent
                        data.add(exerciseList)
                    }
                }
            }
            return TenAnswerResultAdapter(mType,lessonId,correctPercent,data,type)
        }
    }
}
