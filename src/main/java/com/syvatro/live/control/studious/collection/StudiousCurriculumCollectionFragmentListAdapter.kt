/*
 * Binds saved curriculum entries to list rows and tracks which of them the user picked for
 * deletion. getView reuses row views through a ViewHolder kept in the view's tag, and each bind
 * rewrites the holder's position, texts, cover and selection look from the item at that position.
 * Tapping a row's selection area adds or removes its id in the shared
 * CollectionGlobalConstant.deleteIdList, then updateSelectionState posts whether every row is
 * chosen and whether any is. The fragment changes rows through setData, addDataAtEnd or the live
 * list from getList and calls notifyDataSetChanged itself.
 */
package com.syvatro.live.control.studious.collection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.synolor.framework.widget.imageview.round.RoundedImageView
import com.synolor.common.glide.GlideLoader
import com.synolor.common.network.bean.response.studious.StudiousCurriculumCollectionBO
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.R
import com.syvatro.live.control.chooseCourse.common.ChooseCourseCommonWebActivity
import com.syvatro.live.control.studious.collection.livedata.CanDeleteLiveData
import com.syvatro.live.control.studious.collection.livedata.SelectorAllStateLiveData

class StudiousCurriculumCollectionFragmentListAdapter : BaseAdapter() {
    /**
     * Set by setAllSelect; while true each bound row shows as chosen, and binding any row outside
     * selection mode sets it back to false.
     */
    var allSelected = false

    @JvmField var list: ArrayList<StudiousCurriculumCollectionBO> = ArrayList()

    /**
     * Keeps the caller's list itself rather than a copy, so later changes the caller makes to it
     * show up here.
     */
    fun setData(list: ArrayList<StudiousCurriculumCollectionBO>) {
        this.list = list
    }

    fun getList():ArrayList<StudiousCurriculumCollectionBO>{
        return list
    }

    fun setAllSelect(state:Boolean){
        allSelected = state
        notifyDataSetChanged()
    }

    fun addDataAtEnd(list: ArrayList<StudiousCurriculumCollectionBO>) {
        this.list.addAll(list)
    }

    override fun getCount(): Int  = list.size

    override fun getItem(position: Int): StudiousCurriculumCollectionBO  = list[position]

    /**
     * Row ids are just positions, so they shift when rows are removed.
     */
    override fun getItemId(position: Int): Long  = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val viewHolder: ViewHolder
        val view: View
        if (convertView == null) {
            view = LayoutInflater.from(parent?.context).inflate(R.layout.item_studious_curriculum_collection, parent, false)
            viewHolder = ViewHolder(view)
            view.tag = viewHolder
        } else {
            view = convertView
            // Reused views carry their holder in the tag, so the holder and the click handler set
            // in its init are made once per view.
            viewHolder = view.tag as ViewHolder
        }
        // The position must be set before binding, since both setViewsContent and the selection
        // click read list[position].
        viewHolder.setItemPos(position)
        viewHolder.setViewsContent()
        return view
    }

    inner class ViewHolder(private val rootView: View) {

        var position = 0

        var selected = false

        init {
            // Toggles this row's choice; a row whose id is null changes its icon but never enters
            // deleteIdList.
            rootView.findViewById<View>(R.id.mCurriculumSelectionClickView).setOnClickListener(object : OnSingleClickListener(){
                override fun onSingleClick(v: View?) {
                    if (selected) {
                        selected = false
                        list[position].id?.let { CollectionGlobalConstant.deleteIdList.remove(it) }
                        rootView.findViewById<ImageView>(R.id.mCurriculumSelectionIv).setImageResource(R.drawable.mycollection_icon_unselected)
                    } else {
                        selected = true
                        list[position].id?.let { CollectionGlobalConstant.deleteIdList.add(it) }
                        rootView.findViewById<ImageView>(R.id.mCurriculumSelectionIv).setImageResource(R.drawable.mycollection_icon_selected)
                    }
                    updateSelectionState()
                }
            })
        }

        fun getRootView(): View {
            return rootView
        }

        fun setItemPos(position: Int) {
            this.position = position
        }

        fun setViewsContent() {
            val bo = list[position]

            // Re-set on each bind so a tap opens the item currently bound; while the global
            // selection mode is on, tapping the row opens nothing.
            rootView.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View?) {
                    if(CollectionGlobalConstant.isSelecting){
                        return
                    }
                    ChooseCourseCommonWebActivity.startWithUrl(rootView.context,bo.studiousDetailUrl ,true)
                }
            })

            // Only the first row shows the top spacer.
            if(position == 0){
                rootView.findViewById<View>(R.id.mTopSafeView).visible()
            }else{
                rootView.findViewById<View>(R.id.mTopSafeView).gone()
            }

            if(bo.lessonName == null || bo.lessonName!!.isEmpty()){
                rootView.findViewById<TextView>(R.id.mLessonTv).gone()
            }else{
                rootView.findViewById<TextView>(R.id.mLessonTv).visible()
                rootView.findViewById<TextView>(R.id.mLessonTv).text = bo.lessonName
            }

            rootView.findViewById<TextView>(R.id.mVideoTv).text = bo.knowledgeName
            rootView.findViewById<TextView>(R.id.mCurriculumTv).text = bo.curriculumName

            GlideLoader.get(rootView.context).displayImage(bo.videoHeadImg,rootView.findViewById<RoundedImageView>(R.id.mCoverIv),GlideLoader.DEFAULT_OPTIONS_NORMAL)

            if(bo.isSelecting){
                rootView.findViewById<Group>(R.id.mCurriculumSelectionGroup).visible()
            }else{
                rootView.findViewById<Group>(R.id.mCurriculumSelectionGroup).gone()
                selected = false
                allSelected = false
                rootView.findViewById<ImageView>(R.id.mCurriculumSelectionIv).setImageResource(R.drawable.mycollection_icon_unselected)
            }

            // On each bind the icon and selected follow allSelected or whether this row's id is
            // already in deleteIdList, so a single row's own choice survives a rebind.
            if(allSelected || bo.id?.let { CollectionGlobalConstant.deleteIdList.contains(it) } == true){
                selected = true
                rootView.findViewById<ImageView>(R.id.mCurriculumSelectionIv).setImageResource(R.drawable.mycollection_icon_selected)
            }else{
                selected = false
                rootView.findViewById<ImageView>(R.id.mCurriculumSelectionIv).setImageResource(R.drawable.mycollection_icon_unselected)
            }
            rootView.requestLayout()
        }
    }

    /**
     * Example: 3 rows with 3 ids chosen posts true for select-all and 2 of 3 posts false; with no
     * rows and no ids, 0 equals 0, so it also posts true. CanDelete follows whether at least one
     * id is chosen.
     */
    fun updateSelectionState() {
        if (CollectionGlobalConstant.deleteIdList.size == list.size) {
            SelectorAllStateLiveData.postValue(true)
        } else {
            SelectorAllStateLiveData.postValue(false)
        }
        if (CollectionGlobalConstant.deleteIdList.size > 0) {
            CanDeleteLiveData.postValue(true)
        } else {
            CanDeleteLiveData.postValue(false)
        }
    }
}
