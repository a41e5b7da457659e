/*
 * Binds each lesson row of a course list: a header with the lesson number, class time, status icon
 * and class-change tag, plus an expandable panel of task entries and course-material entries that
 * open other screens when tapped. fillData sorts the row's RecourseInfo entries by their type
 * string into per-category lists. From those lists it decides which entries, divider lines and
 * counts to show, then hands the list to bindPreview, bindTextFollow, bindWordExercise and
 * bindCourseMaterial; bindCourseMaterial in turn calls the per-material bind helpers. The tabType
 * field chooses between two data sets: workDetailList with isExpand for the textbook tab, and
 * workDetailList2 with isExpand2 for the other tab, which shows only course material. Expand flags
 * are stored on the data objects, and each toggle calls notifyItemChanged so fillData redraws the
 * row from those flags.
 */
package com.syvatro.live.control.tab.learn.adapter

import android.app.Activity
import android.content.Context
import android.view.View
import com.synolor.common.basenew.adapter.CommomRvBindingAdapter
import com.synolor.common.biz.user.AccountManager
import com.synolor.common.network.bean.response.gf.ContentResourceListBean
import com.synolor.common.network.bean.response.gf.OfflineCourseMaterialsResp
import com.synolor.common.network.bean.response.gf.RecourseInfo
import com.synolor.common.network.constant.RootUrls
import com.synolor.common.sharedPreferences.login.LoginPreferences
import com.synolor.common.util.CommonUtils
import com.synolor.common.util.XToast
import com.syvatro.live.R
import com.syvatro.live.control.chooseCourse.common.ChooseCourseCommonWebActivity
import com.syvatro.live.control.tab.learn.activity.AudioPlayActivity
import com.syvatro.live.control.tab.learn.activity.ExtraMaterialActivity
import com.syvatro.live.control.tab.learn.activity.OfflineCourseDetailActivity2
import com.syvatro.live.control.tab.learn.activity.PdfPreviewActivity
import com.syvatro.live.control.tab.learn.activity.PreviewBeforeClassActivity
import com.syvatro.live.control.tab.learn.activity.StudyReporeActivity
import com.syvatro.live.control.tab.learn.constants.AudioPlayEnum
import com.syvatro.live.control.tab.learn.constants.VideoPlayEnum
import com.syvatro.live.control.tab.learn.enai.AiOralPracticeListActivity
import com.syvatro.live.control.tab.learn.widget.MaterialItemView
import com.syvatro.live.control.tab.learn.wordexercise.activity.TextFollowReadTaskActivity
import com.syvatro.live.databinding.ItemAfterClassMaterialBinding
import com.syvatro.live.util.GlobalData
import com.syvatro.live.video.SuperPlayerXhActivity
import java.net.URLEncoder

/**
 * className, contractProductId and miniClassId are fixed for the whole list and are only passed on
 * to the screens opened from clicks; className reaches only the listening-material player.
 */
class CourseTaskAndMaterialAdapter(
    context: Context,
    dataList: List<OfflineCourseMaterialsResp>,
    private val className: String,
    private val contractProductId: String,
    private val miniClassId: String
) : CommomRvBindingAdapter<OfflineCourseMaterialsResp, ItemAfterClassMaterialBinding>(context, dataList) {

    /**
     * Exactly "tab_text_book" selects the textbook branch of fillData, and any other value selects
     * the course-material-only branch; the value is also passed to ExtraMaterialActivity and
     * PdfPreviewActivity.
     */
    private var tabType = "tab_text_book"
    override fun fillData(
        binding: ItemAfterClassMaterialBinding,
        position: Int,
        itemData: OfflineCourseMaterialsResp
    ) {

        // Builds the lesson label from courseNum, so a courseNum of 3 gives "第3次课".
        binding.tvNum.setText("第" + itemData.courseNum + "次课")

        // Concatenates date, start time and end time into a single line, so a null part shows up
        // as the text "null".
        val time = "上课时间: " + itemData.courseDate + " " + itemData.courseTime + "-" + itemData.courseEndTime
        binding.tvCourseTime.setText(time)
        // Runs before the tab branches, so the status icon is refreshed on every bind whichever
        // tab is active.
        bindCourseStatus(itemData, binding)
        // isChange is compared as the string "1"; any other value, including null, hides both the
        // class name line and the tag.
        if ("1" == itemData.isChange) {
            binding.tvTurnClassName.setText("上课班级：" + itemData.miniClassName)
            binding.tvTurnClassName.setVisibility(View.VISIBLE)
            binding.ivTiaokeTag.setVisibility(View.VISIBLE)
        } else {
            binding.tvTurnClassName.setVisibility(View.GONE)
            binding.ivTiaokeTag.setVisibility(View.GONE)
        }
        //------------ 课前预习、上课单词条目begin -----------
        if ("tab_text_book" == tabType) {
            //课本课程
            if (null != itemData.workDetailList && itemData.workDetailList.size > 0) {
                // The arrow is shown only when there is something to expand; the else branch below
                // hides it again for recycled rows.
                binding.ivArrow.visibility = View.VISIBLE
                //课前预习、上课单词
                if (itemData.isExpand) {
                    // isExpand is kept on the data item rather than on the view, so the open or
                    // closed state survives scrolling and view recycling.
                    binding.llChildView.visibility = View.VISIBLE
                    binding.ivArrow.setImageResource(R.drawable.icon_expand_open)
                } else {
                    binding.llChildView.visibility = View.GONE
                    binding.ivArrow.setImageResource(R.drawable.icon_expand_close)
                }
                // Every category list below is built by a separate full scan of this list. An
                // entry whose type matches no category is ignored, and repeated types all land in
                // the same list.
                val workDetailList: List<RecourseInfo> = itemData.workDetailList
                //课前预习
                val previewList: MutableList<RecourseInfo> = ArrayList<RecourseInfo>()
                for (workDetailBean in workDetailList) {
                    if ("PREVIEW" == workDetailBean.type) {
                        previewList.add(workDetailBean)
                    }
                }
                //单词学习
                val wordStudyList: MutableList<RecourseInfo> = ArrayList<RecourseInfo>()
                for (workDetailBean in workDetailList) {
                    if ("WORDS" == workDetailBean.type) {
                        wordStudyList.add(workDetailBean)
                    }
                }
                //课文跟读
                val textFollowReadList: MutableList<RecourseInfo> = ArrayList<RecourseInfo>()
                for (workDetailBean in workDetailList) {
                    if ("SENTENCE_READ" == workDetailBean.type) {
                        textFollowReadList.add(workDetailBean)
                    }
                }
                //AI口语列表，隶属于AI口语训练module
                val aiOralPracticeList: MutableList<RecourseInfo> = ArrayList<RecourseInfo>()
                for (workDetailBean in workDetailList) {
                    if ("AI_READ" == workDetailBean.type) {
                        aiOralPracticeList.add(workDetailBean)
                    }
                }
                //课程材料
                //课堂回放
                val replayList: MutableList<RecourseInfo> = ArrayList<RecourseInfo>()
                for (workDetailBean in workDetailList) {
                    if ("REPLAYS" == workDetailBean.type) {
                        replayList.add(workDetailBean)
                    }
                }
                //课堂笔记
                val noteList: MutableList<RecourseInfo> = ArrayList<RecourseInfo>()
                for (workDetailBean in workDetailList) {
                    if ("NOTES" == workDetailBean.type) {
                        noteList.add(workDetailBean)
                    }
                }
                //听力资料
                val hearMaterialList: MutableList<RecourseInfo> = ArrayList<RecourseInfo>()
                for (workDetailBean in workDetailList) {
                    if ("LISTENING_RESOURCE" == workDetailBean.type) {
                        hearMaterialList.add(workDetailBean)
                    }
                }
                //课后讲解
                val afterClassList: MutableList<RecourseInfo> =
                    ArrayList<RecourseInfo>()
                for (workDetailBean in workDetailList) {
                    if ("TEST_AFTER_CLASS_EXPLAIN" == workDetailBean.type) {
                        afterClassList.add(workDetailBean)
                    }
                }
                //课后拓展
                val extraMaterialList: MutableList<RecourseInfo> = ArrayList<RecourseInfo>()
                for (workDetailBean in workDetailList) {
                    if ("EXTRA_V2" == workDetailBean.type) {
                        extraMaterialList.add(workDetailBean)
                    }
                }
                // hasStudyReport is true whenever either words or text-follow entries exist, so
                // the study report entry needs no data entry of its own.
                val hasWords = hasItems(wordStudyList)
                val hasTextReadFollow = hasItems(textFollowReadList)
                val hasStudyReport = hasItems(textFollowReadList) || hasItems(wordStudyList)
                val hasAiOralPractice = hasItems(aiOralPracticeList)
                val hasCourseMaterial =
                    (hasItems(replayList) || hasItems(noteList)
                        || hasItems(hearMaterialList) || hasItems(afterClassList)
                        || hasItems(extraMaterialList))
                // Each entry shows its divider only when some entry checked after it is present.
                // Example: with only PREVIEW and WORDS entries, the preview and word-exercise
                // lines are on because hasStudyReport is true, while the study-report line is off
                // because there is no AI or material entry.
                if (hasWords || hasTextReadFollow || hasStudyReport || hasAiOralPractice || hasCourseMaterial) {
                    binding.previewItemView.showLine(true)
                } else {
                    binding.previewItemView.showLine(false)
                }
                if (hasTextReadFollow || hasStudyReport || hasAiOralPractice || hasCourseMaterial) {
                    // The word-exercise and text-follow entries use the same condition, so both
                    // show their lines or both hide them.
                    binding.wordExerciseItemView.showLine(true)
                } else {
                    binding.wordExerciseItemView.showLine(false)
                }

                if (hasTextReadFollow || hasStudyReport || hasAiOralPractice || hasCourseMaterial) {
                    binding.textFollowItemView.showLine(true)
                } else {
                    binding.textFollowItemView.showLine(false)
                }

                if (hasAiOralPractice || hasCourseMaterial) {
                    binding.studyReportItemView.showLine(true)
                } else {
                    binding.studyReportItemView.showLine(false)
                }
                if (hasCourseMaterial) {
                    binding.aiOralPracticeItemView.showLine(true)
                } else {
                    binding.aiOralPracticeItemView.showLine(false)
                }
                //任务学习报告
                if (hasWords || hasTextReadFollow) {
                    // The click reads hasWords and hasTextReadFollow as they were at bind time and
                    // passes both flags on with the lesson's id, class name and number.
                    binding.studyReportItemView.visibility = View.VISIBLE
                    binding.studyReportItemView.setOnItemClickListener(object : MaterialItemView.OnItemClickListener {
                        override fun onItemClick() {
                            StudyReporeActivity.start(
                                context,
                                itemData.miniClassCourseId,
                                itemData.miniClassName,
                                itemData.courseNum,
                                hasWords,
                                hasTextReadFollow
                            )
                        }
                    })
                } else {
                    // Hiding the entry here matters because a recycled row may still show the
                    // report entry from an earlier item.
                    binding.studyReportItemView.setVisibility(View.GONE)
                }
                //AI口语实训
                if (hasAiOralPractice) {
                    // The visibility test uses hasAiOralPractice, but the click below checks the
                    // list again before it uses any entry.
                    binding.aiOralPracticeItemView.visibility = View.VISIBLE
                    binding.aiOralPracticeItemView.setOnItemClickListener(object : MaterialItemView.OnItemClickListener {
                        override fun onItemClick() {
                            // Only the first AI_READ entry and the first event in its moreList are
                            // used; if moreList is null or empty the tap does nothing.
                            if (aiOralPracticeList.isNotEmpty() && null != aiOralPracticeList[0].moreList && aiOralPracticeList[0].moreList.isNotEmpty()) {
                                AiOralPracticeListActivity.start(
                                    context,
                                    itemData.miniClassName,
                                    itemData.miniClassCourseId,
                                    aiOralPracticeList[0].moreList[0].eventType,
                                    aiOralPracticeList[0].moreList[0].eventId,
                                    itemData.courseNum,
                                    miniClassId
                                )
                            }
                        }
                    })
                } else {
                    binding.aiOralPracticeItemView.setVisibility(View.GONE)
                }
                //条目下面的数量统计
                var taskCount = 0
                // Counts task categories present, not entries, so the value ranges from 0 to 3.
                // Example: one PREVIEW and two WORDS entries give 2.
                if (hasItems(previewList)) {
                    taskCount += 1
                }
                if (hasItems(textFollowReadList)) {
                    taskCount += 1
                }
                if (hasItems(wordStudyList)) {
                    taskCount += 1
                }
                binding.tvTaskNum.setText(taskCount.toString())
                // Counts material categories present, from 0 to 5. Example: two REPLAYS entries
                // and one NOTES entry give 2.
                var materialCount = 0
                if (hasItems(replayList)) {
                    materialCount += 1
                }
                if (hasItems(noteList)) {
                    materialCount += 1
                }
                if (hasItems(hearMaterialList)) {
                    materialCount += 1
                }
                if (hasItems(afterClassList)) {
                    materialCount += 1
                }
                if (hasItems(extraMaterialList)) {
                    materialCount += 1
                }
                binding.tvMaterialNum.setText(materialCount.toString())

                //课前预习(M0)
                bindPreview(binding, itemData, workDetailList)
                //课文跟读(M1)
                bindTextFollow(binding, itemData, workDetailList)
                //词汇检测(M2)
                bindWordExercise(binding, itemData, workDetailList)
                //课程材料(M3)
                bindCourseMaterial(binding, itemData, workDetailList, position)
                //点击条目，展开
                binding.rlContent.setOnClickListener {
                    // The list is checked again at click time. Toggling isExpand and calling
                    // notifyItemChanged runs fillData again for this position, which swaps the
                    // arrow icon and the child panel's visibility.
                    if (null != itemData.workDetailList && itemData.workDetailList.size > 0) {
                        // The flag is flipped on the data object, so the new state is read on the
                        // next bind.
                        itemData.isExpand = !itemData.isExpand
                        // After the rebind, the context is cast to OfflineCourseDetailActivity2 to
                        // scroll; any other host context makes the cast throw ClassCastException.
                        notifyItemChanged(position)
                        (context as OfflineCourseDetailActivity2).scrollToBottom(position)
                    }
                }
            } else {
                // With no work entries the panel is collapsed and both counts are set to "0", so
                // values left over from a recycled row never show.
                binding.ivArrow.setVisibility(View.GONE)
                binding.llChildView.setVisibility(View.GONE)
                binding.tvTaskNum.setText("0")
                binding.tvMaterialNum.setText("0")
            }
        } else {
            //不显示学习报告tab
            binding.studyReportItemView.setVisibility(View.GONE)
            // This branch reads workDetailList2 and isExpand2, so its expand state is separate
            // from the textbook tab's; the study report entry was hidden just above whatever the
            // data holds.
            if (null != itemData.workDetailList2 && itemData.workDetailList2.size > 0) {
                // Same arrow logic as the textbook branch, but driven by isExpand2.
                binding.ivArrow.visibility = View.VISIBLE

                //课前预习、上课单词
                if (itemData.isExpand2) {
                    binding.llChildView.visibility = View.VISIBLE
                    binding.ivArrow.setImageResource(R.drawable.icon_expand_open)
                } else {
                    binding.llChildView.visibility = View.GONE
                    binding.ivArrow.setImageResource(R.drawable.icon_expand_close)
                }

                val tempWorkDetailBeans = itemData.workDetailList
                val workDetailList = itemData.workDetailList2

                // The four task entries are hidden explicitly because a recycled row may have made
                // them visible while bound in the textbook tab.
                binding.previewItemView.visibility = View.GONE
                binding.textFollowItemView.visibility = View.GONE
                binding.wordExerciseItemView.visibility = View.GONE
                binding.aiOralPracticeItemView.visibility = View.GONE

                //课程材料
                //课堂笔记
                val noteList: MutableList<RecourseInfo> = ArrayList<RecourseInfo>()
                for (workDetailBean in workDetailList) {
                    if ("NOTES" == workDetailBean.type) {
                        noteList.add(workDetailBean)
                    }
                }
                //课后拓展
                val extraMaterialList: MutableList<RecourseInfo> = ArrayList<RecourseInfo>()
                for (workDetailBean in workDetailList) {
                    if ("EXTRA_V2" == workDetailBean.type) {
                        extraMaterialList.add(workDetailBean)
                    }
                }
                if (hasItems(noteList) || hasItems(extraMaterialList)) {
                    binding.courseMaterialItemView.showLine2(false)
                } else {
                    binding.courseMaterialItemView.showLine2(false)
                }
                //条目下面的数量统计
                var materialCount = 0
                // Only notes and extra categories are counted in this tab, so the value ranges
                // from 0 to 2.
                if (hasItems(noteList)) {
                    materialCount += 1
                }
                if (hasItems(extraMaterialList)) {
                    materialCount += 1
                }
                // bindCourseMaterial below still checks all five material types in workDetailList2
                // to decide which sub-entries to show.
                binding.tvMaterialNum.setText(materialCount.toString())
                //课程材料(M3)
                bindCourseMaterial(binding, itemData, workDetailList, position)

                //点击条目，展开
                binding.rlContent.setOnClickListener {
                    // Toggles isExpand2 and rebinds this row; unlike the textbook branch, it does
                    // not ask the activity to scroll.
                    if (null != itemData.workDetailList2 && itemData.workDetailList2.size > 0) {
                        itemData.isExpand2 = !itemData.isExpand2
                        notifyItemChanged(position)
                    }
                }
            } else {
                // Resets the arrow, panel and material count so values from a recycled row never
                // show.
                binding.ivArrow.setVisibility(View.GONE)
                binding.llChildView.setVisibility(View.GONE)
                binding.tvMaterialNum.setText("0")
            }
        }
        //------------ 课前预习、上课单词条目end -----------
    }

    /**
     * 课程学习状态
     */
    fun bindCourseStatus(data: OfflineCourseMaterialsResp, binding: ItemAfterClassMaterialBinding) {
        // Sets the icon visible first because a recycled view may have been hidden by an earlier
        // item with an unknown status.
        binding.ivCourseType.visibility = View.VISIBLE
        // Only three status strings map to icons; null or any other value hides the icon.
        when (data.courseStudentStatus) {
            "FINISH" -> binding.ivCourseType.setImageResource(R.drawable.tag_course_complete2)
            "IN_CLASS" -> binding.ivCourseType.setImageResource(R.drawable.tag_in_course2)
            "WAIT_FOR_CLASS" -> binding.ivCourseType.setImageResource(R.drawable.tag_wait_course2)
            else -> binding.ivCourseType.visibility = View.GONE
        }
    }

    /**
     * 课程材料(M3)
     */
    fun bindCourseMaterial(
        binding: ItemAfterClassMaterialBinding,
        itemData: OfflineCourseMaterialsResp,
        workDetailList: List<RecourseInfo>,
        position: Int
    ) {
        //课程材料
        //课堂回放
        val replayList: MutableList<RecourseInfo> =
            ArrayList<RecourseInfo>()
        // The five material lists are rebuilt from whatever list the caller passes, so the caller
        // decides whether textbook or other-tab data is shown.
        for (workDetailBean in workDetailList) {
            if ("REPLAYS" == workDetailBean.type) {
                replayList.add(workDetailBean)
            }
        }
        //课堂笔记
        val noteList: MutableList<RecourseInfo> =
            ArrayList<RecourseInfo>()
        for (workDetailBean in workDetailList) {
            if ("NOTES" == workDetailBean.type) {
                noteList.add(workDetailBean)
            }
        }
        //听力资料
        val hearMaterialList: MutableList<RecourseInfo> =
            ArrayList<RecourseInfo>()
        for (workDetailBean in workDetailList) {
            if ("LISTENING_RESOURCE" == workDetailBean.type) {
                hearMaterialList.add(workDetailBean)
            }
        }
        //课后讲解
        val afterClassList: MutableList<RecourseInfo> =
            ArrayList<RecourseInfo>()
        for (workDetailBean in workDetailList) {
            if ("TEST_AFTER_CLASS_EXPLAIN" == workDetailBean.type) {
                afterClassList.add(workDetailBean)
            }
        }
        //课后拓展
        val extraMaterialList: MutableList<RecourseInfo> =
            ArrayList<RecourseInfo>()
        for (workDetailBean in workDetailList) {
            if ("EXTRA_V2" == workDetailBean.type) {
                extraMaterialList.add(workDetailBean)
            }
        }
        // The course-material header is shown only if at least one of the five categories has an
        // entry.
        if (hasItems(replayList)
            || hasItems(noteList)
            || hasItems(hearMaterialList)
            || hasItems(afterClassList)
            || hasItems(extraMaterialList)
        ) {
            binding.courseMaterialItemView.setVisibility(View.VISIBLE)
        } else {
            binding.courseMaterialItemView.setVisibility(View.GONE)
        }
        //课程材料下的子项
        if (hasItems(replayList)) {
            // Each sub-entry is made visible and gets its click handler only when its category is
            // present.
            binding.llReplayItem.setVisibility(View.VISIBLE)
            bindReplay(binding, itemData, replayList)
        } else {
            binding.llReplayItem.setVisibility(View.GONE)
        }
        //课堂笔记
        if (hasItems(noteList)) {
            binding.llNodeItem.setVisibility(View.VISIBLE)
            bindNotes(binding, itemData, noteList)
        } else {
            binding.llNodeItem.setVisibility(View.GONE)
        }
        //听力资料
        if (hasItems(hearMaterialList)) {
            binding.llHearItem.setVisibility(View.VISIBLE)
            bindListener(binding, itemData, hearMaterialList)
        } else {
            binding.llHearItem.setVisibility(View.GONE)
        }
        //课后讲解
        if (hasItems(afterClassList)) {
            binding.llAfterClassItem.setVisibility(View.VISIBLE)
            bindAfterClass(binding, itemData, afterClassList)
        } else {
            binding.llAfterClassItem.setVisibility(View.GONE)
        }
        //课后拓展
        if (hasItems(extraMaterialList)) {
            // Extra material also needs a non-empty moreList on its first entry, because bindExtra
            // reads listData[0] without checking it.
            if (null != extraMaterialList[0].moreList && extraMaterialList[0].moreList.isNotEmpty()) {
                binding.llExtraItem.setVisibility(View.VISIBLE)
                bindExtra(binding, itemData, extraMaterialList)
            } else {
                binding.llExtraItem.visibility = View.GONE
            }
        } else {
            binding.llExtraItem.setVisibility(View.GONE)
        }
        // The material panel's open state comes from the data item's own flag, separate from the
        // row-level isExpand and isExpand2.
        if (itemData.isCourseMaterialExpand()) {
            binding.courseMaterialItemView.setRightImag(R.drawable.icon_expand_open)
            binding.llCourseMaterialChildView.setVisibility(View.VISIBLE)
        } else {
            binding.courseMaterialItemView.setRightImag(R.drawable.icon_expand_close)
            binding.llCourseMaterialChildView.setVisibility(View.GONE)
        }
        binding.courseMaterialItemView.setOnItemClickListener(object : MaterialItemView.OnItemClickListener {
            override fun onItemClick() {
                // Flips the stored flag and rebinds the row, so the icon and panel visibility are
                // redrawn from the new value.
                itemData.setCourseMaterialExpand(!itemData.isCourseMaterialExpand())
                notifyItemChanged(position)
            }
        })
    }

    /**
     * 课后拓展
     */
    fun bindExtra(
        binding: ItemAfterClassMaterialBinding,
        itemData: OfflineCourseMaterialsResp,
        list: List<RecourseInfo>
    ) {
        // Passes the whole moreList of the first EXTRA_V2 entry together with a title such as
        // "A-第3讲" for class name "A" and lesson 3. The resource id comes from the first resource
        // in that list.
        binding.llExtraItem.setOnClickListener { view ->
            val listData: List<ContentResourceListBean> = list[0].moreList
            val title = itemData.miniClassName + "-第" + itemData.courseNum + "讲"
            val time = itemData.courseDate + " " + itemData.courseTime + "-" + itemData.courseEndTime
            ExtraMaterialActivity.start(
                context,
                listData,
                title,
                itemData.courseNum,
                time,
                itemData.courseStudentStatus,
                tabType,
                itemData.miniClassCourseId,
                contractProductId,
                listData[0].textbookContentResourceId
            )
        }
    }

    /**
     * 课堂笔记
     */
    fun bindNotes(
        binding: ItemAfterClassMaterialBinding,
        itemData: OfflineCourseMaterialsResp,
        noteList: List<RecourseInfo>
    ) {
        // Uses only the first NOTES entry and the first event in its moreList; a null or empty
        // moreList makes the tap do nothing.
        binding.llNodeItem.setOnClickListener { view ->
            if (null == noteList[0].moreList || noteList[0].moreList.isEmpty()) {
                return@setOnClickListener
            }
            val eventBean = noteList[0].moreList[0]
            // A closed note shows a "not yet open" toast instead of opening the PDF screen.
            if (eventBean.isOpenFlag) {
                // The textbook tab passes tabType and textbookContentResourceId, while any other
                // tab passes "tab_min_class" and miniClassCourseResourceId.
                if ("tab_text_book" == tabType) {
                    PdfPreviewActivity.start(
                        context, "课堂笔记",
                        tabType, itemData.miniClassCourseId, eventBean.textbookContentResourceId
                    )
                } else {
                    PdfPreviewActivity.start(
                        context, "课堂笔记",
                        "tab_min_class", itemData.miniClassCourseId, eventBean.miniClassCourseResourceId
                    )
                }
            } else {
                XToast.show(context, "该讲次课堂笔记暂未开放", null)
            }
        }
    }

    /**
     * 听力资料
     */
    fun bindListener(
        binding: ItemAfterClassMaterialBinding,
        itemData: OfflineCourseMaterialsResp,
        list: List<RecourseInfo>
    ) {
        // Starts the audio player in listening mode with the eventId of the first event of the
        // first LISTENING_RESOURCE entry; a null or empty moreList stops the tap.
        binding.llHearItem.setOnClickListener { view ->
            if (null == list[0].moreList || list[0].moreList.isEmpty()) {
                return@setOnClickListener
            }
            AudioPlayActivity.startListener(
                context,
                AudioPlayEnum.LISTENER.type,
                list[0].moreList[0].eventId,
                itemData.miniClassCourseId,
                className,
                contractProductId
            )
        }
    }

    /**
     * 课后讲解
     */
    fun bindAfterClass(
        binding: ItemAfterClassMaterialBinding,
        itemData: OfflineCourseMaterialsResp,
        list: List<RecourseInfo>
    ) {
        binding.llAfterClassItem.setOnClickListener { view ->
            if ("FINISH" == itemData.courseStudentStatus) {
                if (null == list[0].moreList || list[0].moreList.isEmpty()) {
                    return@setOnClickListener
                }
                val listData: List<ContentResourceListBean> = list[0].moreList
                // Passes the textbookContentResourceId of the first resource in the first entry's
                // moreList.
                SuperPlayerXhActivity.start(
                    context,
                    VideoPlayEnum.AFTER_CLASS_EXPLAIN.type,
                    contractProductId,
                    itemData.miniClassCourseId,
                    listData[0].textbookContentResourceId
                )
            } else {
                XToast.show(context, " 现在还不可以看哦～ ", null)
            }
        }
    }

    /**
     * 课堂回放
     */
    fun bindReplay(
        binding: ItemAfterClassMaterialBinding,
        itemData: OfflineCourseMaterialsResp,
        list: List<RecourseInfo>
    ) {
        // Only a null moreList stops the tap; otherwise the whole list from the first REPLAYS
        // entry goes to the player in replay mode.
        binding.llReplayItem.setOnClickListener { view ->
            val replayList: List<ContentResourceListBean> = list[0].moreList ?: return@setOnClickListener
            SuperPlayerXhActivity.start(
                context,
                replayList,
                itemData.miniClassCourseId,
                contractProductId,
                VideoPlayEnum.REPLAY.type
            )
        }
    }

    /**
     * 星火课本还是班级资料库
     */
    fun setTabType(type: String) {
        // The new value takes effect on the next bind, and notifyDataSetChanged makes every
        // visible row rebind under the new tab.
        this.tabType = type
        notifyDataSetChanged()
    }

    /**
     * 词汇测试(M2)
     */
    fun bindWordExercise(
        binding: ItemAfterClassMaterialBinding,
        itemData: OfflineCourseMaterialsResp,
        workDetailList: List<RecourseInfo>
    ) {
        //词汇测试
        val wordExerciseList: MutableList<RecourseInfo> =
            ArrayList<RecourseInfo>()
        // Only the first WORDS entry drives the click; any further WORDS entries are ignored.
        for (workDetailBean in workDetailList) {
            if ("WORDS" == workDetailBean.type) {
                wordExerciseList.add(workDetailBean)
            }
        }
        if (wordExerciseList.isEmpty()) {
            binding.wordExerciseItemView.setVisibility(View.GONE)
        } else {
            binding.wordExerciseItemView.setVisibility(View.VISIBLE)
            // itemBean is captured when the row is bound, so the click uses the entry from that
            // bind and not from later data.
            val itemBean = wordExerciseList[0]
            binding.wordExerciseItemView.setOnItemClickListener(object : MaterialItemView.OnItemClickListener {
                override fun onItemClick() {
                    val versionCode = CommonUtils.getVersionCode(context)
                    // Below this version code the tap shows an upgrade toast and opens nothing.
                    if (versionCode < 1019) {
                        XToast.show(context, "请升级到最新版本", null)
                        return
                    }
                    // With no events on the entry the tap does nothing, and no toast is shown.
                    if (null == itemBean.moreList || itemBean.moreList.isEmpty()) {
                        return
                    }
                    val eventBean = itemBean.moreList[0]
                    // Both tokens are read when the tap happens, not when the row is bound, so the
                    // URL carries the values current at that moment.
                    val appToken = AccountManager.getInstance().getLoginToken()
                    val gfToken = LoginPreferences.getGfToken(context)
                    val tmpClass =
                        itemData.miniClassName + "-第" + itemData.courseNum + "讲"
                    // The point-icon flag is sent as the string "1" or "0".
                    val pointIcon =
                        if (GlobalData.getInstance().isShowEnGetPointIcon) "1" else "0"
                    // The page URL carries the two tokens, the exercise eventId, the URL-encoded
                    // "class-第N讲" title, course and class ids, the version code and the icon flag
                    // as query parameters.
                    val wordUrl = RootUrls.getXiaoKetangH5RootUrl() + "pages/app/WordPractice/Home/index?appToken=" +
                            appToken + "&gfToken=" + gfToken + "&textbookWordExerciseId=" +
                            eventBean.eventId + "&className=" + URLEncoder.encode(tmpClass) +
                            "&miniClassCourseId=" + itemData.miniClassCourseId + "&miniClassId=" +
                            miniClassId + "&appVersion=" + versionCode + "&showEnPointIcon=" + pointIcon
                    // The context must be an Activity here, otherwise the cast throws
                    // ClassCastException.
                    ChooseCourseCommonWebActivity.startWithUrl(
                        (context as Activity),
                        wordUrl,
                        false
                    )
                }
            })
        }
    }

    /**
     * 课文跟读(M1)
     */
    fun bindTextFollow(
        binding: ItemAfterClassMaterialBinding,
        itemData: OfflineCourseMaterialsResp,
        workDetailList: List<RecourseInfo>
    ) {
        //课文跟读
        val previewList: MutableList<RecourseInfo> =
            ArrayList<RecourseInfo>()
        // Collects SENTENCE_READ entries; only the first one is used for the click.
        for (workDetailBean in workDetailList) {
            if ("SENTENCE_READ" == workDetailBean.type) {
                previewList.add(workDetailBean)
            }
        }
        if (previewList.isEmpty()) {
            binding.textFollowItemView.setVisibility(View.GONE)
        } else {
            binding.textFollowItemView.setVisibility(View.VISIBLE)
            val itemBean = previewList[0]
            binding.textFollowItemView.setOnItemClickListener(object : MaterialItemView.OnItemClickListener {
                override fun onItemClick() {
                    // A null or empty moreList makes the tap do nothing.
                    if (null == itemBean.moreList || itemBean.moreList.isEmpty()) {
                        return
                    }
                    val eventBean = itemBean.moreList[0]
                    // The title follows the same "class-第N讲" pattern as the other task screens.
                    val title = itemData.miniClassName + "-第" + itemData.courseNum + "讲"
                    TextFollowReadTaskActivity.start(
                        context,
                        eventBean.eventId,
                        title,
                        itemData.miniClassCourseId,
                        miniClassId,
                        ""
                    )
                }
            })
        }
    }

    /**
     * 课前预习(M0)
     */
    fun bindPreview(
        binding: ItemAfterClassMaterialBinding,
        itemData: OfflineCourseMaterialsResp,
        workDetailList: List<RecourseInfo>
    ) {
        val previewList: MutableList<RecourseInfo> =
            ArrayList<RecourseInfo>()
        // Collects PREVIEW entries; only the first one is used for the click.
        for (workDetailBean in workDetailList) {
            if ("PREVIEW" == workDetailBean.type) {
                previewList.add(workDetailBean)
            }
        }
        if (previewList.isEmpty()) {
            binding.previewItemView.setVisibility(View.GONE)
        } else {
            binding.previewItemView.setVisibility(View.VISIBLE)
            val itemBean = previewList[0]
            binding.previewItemView.setOnItemClickListener(object : MaterialItemView.OnItemClickListener {
                override fun onItemClick() {
                    // A null or empty moreList makes the tap do nothing.
                    if (null == itemBean.moreList || itemBean.moreList.isEmpty()) {
                        return
                    }
                    val eventBean = itemBean.moreList[0]
                    val title = itemData.miniClassName.toString() + "-第" + itemData.courseNum + "讲"
                    // Unlike the other helpers, this one passes the item's own contractProductId
                    // rather than the adapter's constructor value.
                    PreviewBeforeClassActivity.start(
                        context, eventBean.eventId,
                        title, itemData.miniClassCourseId, itemData.contractProductId, miniClassId
                    )
                }
            })
        }
    }

    /**
     * Returns false for both null and empty lists, so callers can pass lists of unknown
     * nullability without their own checks.
     */
    fun hasItems(list: List<RecourseInfo>?): Boolean {
        return null != list && list.isNotEmpty()
    }

    /**
     * Names the layout that the generated ItemAfterClassMaterialBinding belongs to, following the
     * view binding naming rule.
     */
    override fun getItemLayoutId(): Int = R.layout.item_after_class_material

}
