/*
 * Shows one row per lecture of offline course material and sorts each lecture's resources by
 * eventType into replay, notes and extra lists. The tabIndex state decides which source lists are
 * read and which of the three buttons appear, and it is also read again when a button is clicked.
 * switchTab changes that state and rebinds every row. The notes and extra buttons open
 * OfflineCourseMaterialListActivity with the filtered list, the lecture ids and the shared
 * mClassData.
 */
package com.syvatro.live.control.tab.learn.adapter

import android.content.Context
import android.content.Intent
import android.view.View
import com.synolor.common.basenew.adapter.CommomRvBindingAdapter
import com.synolor.common.network.bean.response.gf.ContentResourceListBean
import com.synolor.common.network.bean.response.gf.OfflineCourseMaterialsResp
import com.synolor.common.network.bean.response.gf.OfflineCourseResp
import com.syvatro.live.R
import com.syvatro.live.control.tab.learn.activity.OfflineCourseMaterialListActivity
import com.syvatro.live.databinding.ItemOfflineMaterialBinding

/**
 * mClassData is passed unchanged into every list screen opened from this adapter, whichever row
 * was clicked.
 */
class OfflineCourseMaterialAdapter(
    context: Context,
    dataList: List<OfflineCourseMaterialsResp>,
    mTabIndex: Int,
    val mClassData: OfflineCourseResp
) :
    CommomRvBindingAdapter<OfflineCourseMaterialsResp, ItemOfflineMaterialBinding>(context, dataList) {
    /**
     * 0 selects the textbook sources and any other value selects the mini-class sources. Both
     * fillData and the intent builders read this field.
     */
    private var tabIndex = mTabIndex //0: 教材
    /**
     * The set of visible buttons depends on the tab, so every row must be rebound.
     */
    fun switchTab(tabIndex: Int) {
        this.tabIndex = tabIndex
        notifyDataSetChanged()
    }

    override fun fillData(
        binding: ItemOfflineMaterialBinding,
        position: Int,
        itemData: OfflineCourseMaterialsResp
    ) {
        // The lecture number comes from courseNum in the data, not from the row position.
        binding.tvTitle.text = "第${itemData.courseNum}讲"
        // The three lists are rebuilt on each bind, so a recycled row never keeps lists from its
        // previous item, and each click listener captures the lists from its own bind.
        val replaysList = arrayListOf<ContentResourceListBean>()
        val notesList = arrayListOf<ContentResourceListBean>()
        val extraList = arrayListOf<ContentResourceListBean>()
        // On tab 0, replays come from the mini-class list while notes and extra come from the
        // textbook list. On other tabs, notes and extra come from the mini-class list. Example: a
        // lecture with only mini-class items [REPLAYS, NOTES] hides the notes button on tab 0 but
        // shows it on tab 1.
        if (tabIndex == 0) {
            // takeIf turns an empty list into null, so both null and empty leave the lists
            // untouched.
            itemData.miniClassCourseResourceList?.takeIf { it.isNotEmpty() }
                ?.let { data ->
                    replaysList.addAll(data.filter { it.eventType == "REPLAYS" })
                }
            itemData.textbookContentResourceList?.takeIf { it.isNotEmpty() }
                ?.let {
                    if (position == 0) {
                        for (bean in it) {

                        }
                    }
                    // Only exact eventType matches are kept, and items of any other type are
                    // dropped.
                    notesList.addAll(it.filter { data -> data.eventType == "NOTES" })
                    extraList.addAll(it.filter { data -> data.eventType == "EXTRA_V2" })
                }
        } else {
            // REPLAYS items are not collected on this tab.
            itemData.miniClassCourseResourceList?.takeIf { it.isNotEmpty() }
                ?.let {
                    notesList.addAll(it.filter { data -> data.eventType == "NOTES" })
                    extraList.addAll(it.filter { data -> data.eventType == "EXTRA_V2" })
                }
        }

        if (tabIndex == 0) {
            // On tab 0 the replay button is always shown, whatever replaysList holds.
            binding.tvReplays.visibility = View.VISIBLE
            if (notesList.size > 0) {
                binding.tvNotes.visibility = View.VISIBLE
            } else {
                binding.tvNotes.visibility = View.GONE
            }

            if (extraList.size > 0) {
                binding.tvExtra.visibility = View.VISIBLE
            } else {
                binding.tvExtra.visibility = View.GONE
            }
        } else {
            binding.tvReplays.visibility = View.GONE
            if (notesList.size > 0) {
                binding.tvNotes.visibility = View.VISIBLE
            } else {
                binding.tvNotes.visibility = View.GONE
            }

            if (extraList.size > 0) {
                binding.tvExtra.visibility = View.VISIBLE
            } else {
                binding.tvExtra.visibility = View.GONE
            }
        }

        // The listeners are set again on every bind so they refer to the current itemData and
        // lists.
        binding.tvReplays.setOnClickListener {
            onReplaysClick(it)
        }

        binding.tvNotes.setOnClickListener {
            startNotesList(this, itemData, notesList, it)
        }

        binding.tvExtra.setOnClickListener {
            startExtraList(this, itemData, extraList, it)
        }
    }


    override fun getItemLayoutId(): Int {
        return R.layout.item_offline_material
    }


    private fun onReplaysClick(view: View) {

    }

    /**
     * materialType is taken from tabIndex at click time, so it matches the tab whose lists were
     * bound. The list screen reads the title and the list from the extras.
     */
    private fun startNotesList(
        adapter: OfflineCourseMaterialAdapter,
        itemData: OfflineCourseMaterialsResp,
        notesList: ArrayList<ContentResourceListBean>,
        view: View
    ) {
        val intent = Intent(adapter.context, OfflineCourseMaterialListActivity::class.java)
        intent.putExtra("materialType", if (tabIndex == 0) "tab_text_book" else "tab_min_class")
        intent.putExtra("miniClassCourseId", itemData.miniClassCourseId)
        intent.putExtra("classData", mClassData)
        intent.putExtra("courseNum", itemData.courseNum)
        intent.putExtra("materialList", notesList)
        intent.putExtra("title", "课堂笔记")
        adapter.context.startActivity(intent)
    }


    /**
     * This matches startNotesList except for the title and the list passed. The materialType
     * values must match what OfflineCourseMaterialListAdapter compares against.
     */
    private fun startExtraList(
        adapter: OfflineCourseMaterialAdapter,
        itemData: OfflineCourseMaterialsResp,
        extraList: ArrayList<ContentResourceListBean>,
        view: View
    ) {
        val intent = Intent(adapter.context, OfflineCourseMaterialListActivity::class.java)
        intent.putExtra("materialType", if (tabIndex == 0) "tab_text_book" else "tab_min_class")
        intent.putExtra("miniClassCourseId", itemData.miniClassCourseId)
        intent.putExtra("classData", mClassData)
        intent.putExtra("courseNum", itemData.courseNum)
        intent.putExtra("title", "补充资料")
        intent.putExtra("materialList", extraList)
        adapter.context.startActivity(intent)
    }
}
