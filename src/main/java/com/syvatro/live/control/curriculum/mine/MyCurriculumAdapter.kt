/*
 * Turns a list of MyCurriculum records into list rows and binds each row's widgets. The
 * constructor converts the records into MyCurriculumVO objects through createList and hands them
 * to BaseListAdapter, and the row methods read them back from mData. The raw records stay in
 * mCurriculumBOList so the click handlers can pass the original record to MyCurriculumAction.
 * getView reuses or inflates a row and calls updateView, which shows, hides and fills parts of the
 * row from the VO's fields and the row's position. setData replaces both lists together, which
 * keeps a row's VO and its raw record at the same index.
 */
package com.syvatro.live.control.curriculum.mine

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import com.synolor.common.network.bean.reponse.curriculum.mine.MyCurriculum
import com.synolor.common.update.UpdateInAppStoreHelper
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible
import com.synolor.framework.util.DisplayUtil
import com.synolor.framework.widget.OnSingleClickListener
import com.synolor.framework.widget.listView.BaseListAdapter
import com.syvatro.live.R
import kotlinx.android.synthetic.main.my_curriculum_item.view.*

class MyCurriculumAdapter(
    var mCurriculumBOList: ArrayList<MyCurriculum>?,
    var mIsHomePage: Boolean
):BaseListAdapter<MyCurriculumAdapter.MyCurriculumVO>(MyCurriculumAdapter.MyCurriculumVO.createList(mCurriculumBOList)) {

    // The row count follows the VO list. createList builds exactly one VO per record, so this
    // matches the size of mCurriculumBOList as long as both are replaced together.
    override fun getCount(): Int = mData.size
    override fun getItem(position: Int): Any = mData[position]
    // The id is the position itself, so an item's id changes if its place in the list changes
    // after setData.
    override fun getItemId(position: Int): Long = position.toLong()

    // A new row is inflated only when no recycled view is handed in. The holder stored in the tag
    // marks a view as already inflated, so a reused view skips inflation.
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var view = convertView
        val vRef:MyCurriculumViewHolder
        if (view == null) {
            // Inflating with the parent and attachToRoot false lets the row use the parent's
            // layout params without adding it to the parent yet.
            view = LayoutInflater.from(parent!!.context)
                .inflate(R.layout.my_curriculum_item, parent, false)
            vRef = MyCurriculumViewHolder(position)
            view.tag = vRef
        }else{
            vRef = view.tag as MyCurriculumViewHolder
        }
        // A recycled view may have shown another position, so the holder's position is refreshed
        // on every call and not only at inflation.
        vRef.mPosition = position
        // updateView sets every widget it toggles on each call, so a recycled row doesn't keep
        // visibility or text from the item it showed before.
        updateView(mData[position], view!!, position)
        return view
    }

    private fun updateView(
        curriculumVO: MyCurriculumVO,
        view: View,
        position: Int
    ) {
        // Only the first row shows the leading spacer.
        if (position == 0) view.mFirstSpaceView.visible() else view.mFirstSpaceView.gone()

        // The last row shows the no-more text unless this is the home page with three or fewer
        // items, where a spacing view replaces it. For example, a home page list of 3 shows the
        // spacing and a list of 4 shows the text. Rows that aren't last hide both.
        if (position == mData.size - 1){
            if (!mIsHomePage){
                view.mNoMoreTv.visible()
                view.mHomePageNoMoreSpacing.gone()
            }else{
                if (mData.size > 3){
                    view.mNoMoreTv.visible()
                    view.mHomePageNoMoreSpacing.gone()
                }else{
                    view.mNoMoreTv.gone()
                    view.mHomePageNoMoreSpacing.visible()
                }
            }
        }else{
            view.mNoMoreTv.gone()
            view.mHomePageNoMoreSpacing.gone()
        }

        view.mSubjectNameAndCurriculumNameView.setSubjectName(curriculumVO.mTag)
        view.mSubjectNameAndCurriculumNameView.setCurriculumName(curriculumVO.mCurriculumName)
        view.mContent1Iv.setImageResource(curriculumVO.mContent1DrawableResId)
        view.mContent1Tv.text = curriculumVO.mContent1Text

        // An empty second text hides both its icon and its label. create never sets content2Text
        // for classType 1 and 9, so their second line is always hidden here.
        if (curriculumVO.mContent2Text.isEmpty()) {
            view.mContent2Iv.gone()
            view.mContent2Tv.gone()
        } else {
            view.mContent2Iv.visible()
            view.mContent2Tv.visible()
            view.mContent2Iv.setImageResource(curriculumVO.mContent2DrawableResId)
            view.mContent2Tv.text = curriculumVO.mContent2Text
        }

        // create fills content3Text only for a closed classType 6 item whose finished and total
        // counts are both nonzero, so every other item hides this group.
        if (curriculumVO.mContent3Text.isEmpty()) {
            view.mContent3Group.gone()
        } else {
            view.mContent3Iv.setImageResource(curriculumVO.mContent3DrawableResId)
            view.mContent3Tv.text = curriculumVO.mContent3Text
            view.mContent3Group.visible()
        }

        // The name view's top margin depends on the next-time line: 10dp when it is shown and 5dp
        // when it is hidden. Assigning layoutParams back afterwards makes the view take the
        // changed margin.
        var lp = view.mSubjectNameAndCurriculumNameView.layoutParams as ViewGroup.MarginLayoutParams
        if (!TextUtils.isEmpty(curriculumVO.mNextTime)){
            view.mTTAndTenNextTimeTv.text = curriculumVO.mNextTime
            view.mTTAndTenNextCourseGroup.visible()
            lp.topMargin = DisplayUtil.dp2px(view.context, 10f)
        }else{
            view.mTTAndTenNextCourseGroup.gone()
            lp.topMargin = DisplayUtil.dp2px(view.context, 5f)
        }
        view.mSubjectNameAndCurriculumNameView.layoutParams = lp

        // Only the total part is checked because create fills the progress and total strings
        // together or leaves both empty.
        if (!TextUtils.isEmpty(curriculumVO.mUnCloseTotalCourse)){
            view.mUnCloseCourseProgressTv.text = curriculumVO.mUnCloseCourseProgress
            view.mUnCloseTotalCourseTv.text = curriculumVO.mUnCloseTotalCourse
            view.mUnCloseCourseProgressGroup.visible()
        }else{
            view.mUnCloseCourseProgressGroup.gone()
        }

        if (curriculumVO.mShowLiveEntry){
            view.mLiveEntryTv.visible()
        }else{
            view.mLiveEntryTv.gone()
        }

        // A new listener is set on every bind and replaces the one left by the view's previous
        // item. It captures this position and looks up the raw record in mCurriculumBOList when
        // tapped, so the range check covers a list that changed size after binding.
        view.mCurriculumCl.setOnClickListener(object :OnSingleClickListener(){
            override fun onSingleClick(v: View?) {
                if (v == null) return
                if (position >= 0 && position < mCurriculumBOList!!.size){
                    MyCurriculumAction.handleItemClick(v.context, mCurriculumBOList!![position])
                }
            }
        })

        // The tap is routed by classType. Types 1 and 9 go to the one-on-one handler and type 6 to
        // the live handler. Types 4, 5, 7 and 8 are split again by the next course's teachingType,
        // 2 or 3. Any other value opens the update dialog from UpdateInAppStoreHelper.
        view.mLiveEntryTv.setOnClickListener(object :OnSingleClickListener(){
            override fun onSingleClick(v: View?) {
                if (v == null) return
                if (position >= 0 && position < mCurriculumBOList!!.size){
                    val curriculumBO = mCurriculumBOList!![position]
                    when(curriculumBO.classType){
                        1,9 -> MyCurriculumAction.handleOOLiveEntryClick(v.context, curriculumBO)
                        6 -> MyCurriculumAction.handleLiveEntryClick(v.context, curriculumBO)
                        4,5,7,8 -> {
                            // Inside run, teachingType is the next course's field. nextCourse is
                            // dereferenced with !!, so this path expects a next course for these
                            // class types.
                            curriculumBO.nextCourse!!.run {
                                when(teachingType){
                                    2 -> MyCurriculumAction.handleTenMiniLiveEntryClick(v.context, curriculumBO)
                                    3 -> MyCurriculumAction.handleTenRecordEntryClick(v.context, curriculumBO)
                                    else -> UpdateInAppStoreHelper.showDialog(v.context)
                                }
                            }
                        }
                        else -> UpdateInAppStoreHelper.showDialog(v.context)
                    }
                }
            }
        })
    }

    // Replaces the raw list and rebuilds the VO list from the same source, which keeps the indices
    // aligned for the click handlers. A null list gives an empty VO list.
    fun setData(curriculumBOList: ArrayList<MyCurriculum>?) {
        this.mCurriculumBOList = curriculumBOList
        this.updateData(MyCurriculumVO.createList(curriculumBOList))
    }

    // Holds the display values for one row, computed once by create so that updateView only copies
    // them into widgets. An empty string in content2, content3, the next time or the total part
    // tells updateView to hide the matching widgets.
    data class MyCurriculumVO(
        val mNextTime:String,
        val mTag: String,
        val mCurriculumName: String,
        val mIsClosed: Boolean,
        @DrawableRes val mContent1DrawableResId:Int,
        @DrawableRes val mContent2DrawableResId:Int,
        @DrawableRes val mContent3DrawableResId:Int,
        val mContent1Text: String = "",
        val mContent2Text: String = "",
        val mContent3Text: String = "",
        val mUnCloseCourseProgress:String = "",
        val mUnCloseTotalCourse:String = "",
        val mShowLiveEntry: Boolean = false
    ){

        /**
         * Fixed label texts that create uses as fallbacks or as prefixes in front of names and
         * counts.
         */
        companion object{
            const val TT_AND_TEN_AND_LIVE_NO_CURRICULUM_DATE = "课程时间：暂无安排"
            const val TT_AND_TEN_AND_LIVE_NO_LOCATION = "上课地点：暂未安排"
            const val LIVE_NO_NEXT_TIME = "下次课程：暂无"
            const val LIVE_TUTOR_TEACHER = "辅导老师："
            const val LIVE_MAIN_TEACHER = "授课老师："
            const val LIVE_NO_TEACHER = "授课老师：暂无安排"
            const val TEN_MINI_LIVE_PLAYING = "正在上课"
            const val OO_NO_NEXT_TIME = "下次课程：暂无安排"
            const val UNSUPPORT_CURRICULUM = "当前版本不支持该课程"
            const val UNSUPPORT_UPDATE = "请更新至最新版本"
            const val LIVE_PLAYING = "课程开始"

            /**
             * Builds one VO per record in the same order, so VO index i matches record index i. A
             * null input gives an empty list.
             */
            @JvmStatic
            fun createList(curriculumBOList: ArrayList<MyCurriculum>?):ArrayList<MyCurriculumVO>{
                val myCurriculumVOList = ArrayList<MyCurriculumVO>()
                if (curriculumBOList != null){
                    for (curriculumBO in curriculumBOList){
                        myCurriculumVOList.add(create(curriculumBO))
                    }
                }
                return myCurriculumVOList
            }

            /**
             * Picks the row's texts and icons from classType and isClose. Each branch sets its own
             * icons, and any text a branch leaves unset stays empty, so updateView hides it. A
             * classType not listed in the when takes the else branch, which shows the
             * unsupported-version texts.
             */
            @JvmStatic
            fun create(curriculumBO: MyCurriculum):MyCurriculumVO{
                var tag:String                  = curriculumBO.subjectName ?: ""
                var nextTime:String             = ""
                var unCloseCourseProgress:String= ""
                var unCloseTotalCourse:String   = ""
                var showLiveEntry               = false

                var content1Text:String       = ""
                var content2Text:String       = ""
                var content3Text:String       = ""

                val classTypeName = curriculumBO.classTypeName ?: ""
                val className = curriculumBO.className ?: ""
                val isClosed = curriculumBO.isClose
                @DrawableRes var content1DrawableResId:Int = -1
                @DrawableRes var content2DrawableResId:Int = -1
                @DrawableRes var content3DrawableResId:Int = -1
                when (curriculumBO.classType) {
                    1, 9->{
                        // For types 1 and 9, the next-time line shows LIVE_PLAYING only while the
                        // next course offers a live entry.
                        showLiveEntry = curriculumBO.nextCourse?.showLiveEntry ?: false
                        if (showLiveEntry) {
                            nextTime = LIVE_PLAYING
                        }
                        // The location fallback applies only when nextCourse or its address is
                        // null. An empty address string is kept as it is.
                        content1Text        = curriculumBO.nextCourse?.address ?: TT_AND_TEN_AND_LIVE_NO_LOCATION
                        content1DrawableResId = R.drawable.learn_icon_positioning
                        content2DrawableResId = R.drawable.learn_icon_time
                        content3DrawableResId = -1
                    }
                    2, 3, 4, 8, 10 ->{
                        // Among these types, only 4 and 8 add the class type name to the tag. For
                        // example, subject A and class type B give A·B, and an empty subject gives
                        // just B.
                        if (curriculumBO.classType == 4 || curriculumBO.classType == 8) {
                            tag = if(tag.isEmpty()) classTypeName else "$tag·$classTypeName"
                        }

                        // A closed class shows its date range and a finished/total count. An open
                        // class shows the next course's address, the date range and the separate
                        // progress pair.
                        if (isClosed){
                            if (!TextUtils.isEmpty(curriculumBO.classStartTime) && !TextUtils.isEmpty(curriculumBO.classEndTime)){
                                content1Text        = curriculumBO.classStartTime + "-" + curriculumBO.classEndTime
                            }else{
                                content1Text = TT_AND_TEN_AND_LIVE_NO_CURRICULUM_DATE
                            }
                            // Both counts must be nonzero. For example, 0 finished of 12 shows the
                            // no-date fallback instead of a count.
                            if (curriculumBO.finishCourseNum != 0 && curriculumBO.totalCourseNum != 0){
                                content2Text     = "已上" + curriculumBO.finishCourseNum + "节课 | " + "共" + curriculumBO.totalCourseNum + "节"
                            }else{
                                content2Text = TT_AND_TEN_AND_LIVE_NO_CURRICULUM_DATE
                            }
                            content1DrawableResId = R.drawable.learn_icon_time
                            content2DrawableResId = R.drawable.learn_icon_text
                        }else{
                            nextTime = if (curriculumBO.nextCourse?.showLiveEntry == true) TEN_MINI_LIVE_PLAYING else ""

                            showLiveEntry = curriculumBO.nextCourse?.showLiveEntry ?: false

                            val address = curriculumBO.nextCourse?.address
                            // isNullOrEmpty covers both a null nextCourse and an empty address, so
                            // the !! calls below run only when both are present.
                            if (address.isNullOrEmpty()){
                                content1Text        = TT_AND_TEN_AND_LIVE_NO_LOCATION
                            }else{
                                content1Text        = curriculumBO.nextCourse!!.address!!
                            }

                            if (!TextUtils.isEmpty(curriculumBO.classStartTime) && !TextUtils.isEmpty(curriculumBO.classEndTime)){
                                content2Text        = curriculumBO.classStartTime + "-" + curriculumBO.classEndTime
                            }else{
                                content2Text = TT_AND_TEN_AND_LIVE_NO_CURRICULUM_DATE
                            }
                            // For example, 3 finished of 12 gives the progress No.3 and a total
                            // part ending in 12. If either count is 0, both stay empty and
                            // updateView hides the group.
                            if (curriculumBO.finishCourseNum != 0 && curriculumBO.totalCourseNum != 0){
                                unCloseCourseProgress = "No." + curriculumBO.finishCourseNum
                                unCloseTotalCourse  = " / 共" + curriculumBO.totalCourseNum + "节"
                            }
                            content1DrawableResId = R.drawable.learn_icon_positioning
                            content2DrawableResId = R.drawable.learn_icon_time
                        }
                        content3DrawableResId = -1
                    }
                    6 ->{
                        // Type 6 always combines the subject and the class type name in the tag.
                        tag                 = if (tag.isEmpty())classTypeName else ("$tag·$classTypeName")
                        val isMainEmpty =
                            curriculumBO.mainTeacherName.isNullOrEmpty()
                        if (!isMainEmpty){
                            // A name longer than 4 characters is cut to its first 4 plus three
                            // dots, so a 6-character name shows 4 characters and an ellipsis. A
                            // name of 4 or fewer is shown whole. With no main teacher,
                            // content1Text stays empty at this point.
                            val dotted = if(curriculumBO.mainTeacherName!!.length > 4) "..." else ""
                            content1Text   = if(dotted.isNotEmpty()){
                                LIVE_MAIN_TEACHER + curriculumBO.mainTeacherName!!.subSequence(0,4) + dotted
                            }else{
                                LIVE_MAIN_TEACHER + curriculumBO.mainTeacherName + dotted
                            }
                        }
                        if (!curriculumBO.teacherName.isNullOrEmpty()){
                            // The three spaces separate the tutor from the main teacher only when
                            // a main teacher was written. If neither name exists, content1Text
                            // stays empty.
                            val spaceGrid = if (content1Text.isNotEmpty()) "   " else ""//空格
                            val dotted = if(curriculumBO.teacherName!!.length > 4) "..." else ""
                            content1Text   += if(dotted.isNotEmpty()){
                                spaceGrid + LIVE_TUTOR_TEACHER + curriculumBO.teacherName!!.subSequence(0,4) + dotted
                            }else{
                                spaceGrid + LIVE_TUTOR_TEACHER + curriculumBO.teacherName + dotted
                            }
                        }
                        if (!TextUtils.isEmpty(curriculumBO.classStartTime) && !TextUtils.isEmpty(curriculumBO.classEndTime)){
                            content2Text        = curriculumBO.classStartTime + "-" + curriculumBO.classEndTime
                        }else{
                            content2Text = TT_AND_TEN_AND_LIVE_NO_CURRICULUM_DATE
                        }
                        // A closed type 6 item puts the count on the third line. An open one shows
                        // the progress pair instead and leaves the third line empty.
                        if (isClosed){
                            if (curriculumBO.finishCourseNum != 0 && curriculumBO.totalCourseNum != 0){
                                content3Text     = "已上" + curriculumBO.finishCourseNum + "节课 | " + "共" + curriculumBO.totalCourseNum + "节"
                            }
                        }else{
                            nextTime = if (curriculumBO.nextCourse?.showLiveEntry == true) LIVE_PLAYING else ""
                            showLiveEntry = curriculumBO.nextCourse?.showLiveEntry ?: false
                            if (curriculumBO.finishCourseNum != 0 && curriculumBO.totalCourseNum != 0){
                                unCloseCourseProgress = "No." + curriculumBO.finishCourseNum
                                unCloseTotalCourse  = " / 共" + curriculumBO.totalCourseNum + "节"
                            }
                        }
                        content1DrawableResId = R.drawable.learn_icon_teacher
                        content2DrawableResId = R.drawable.learn_icon_time
                        content3DrawableResId = R.drawable.learn_icon_text
                    }
                    5, 7 ->{
                        // Types 5 and 7 show the main teacher's name in full, without truncation,
                        // and fall back to LIVE_NO_TEACHER when there is no name.
                        tag                 = if (tag.isEmpty())classTypeName else ("$tag·$classTypeName")
                        val isMainEmpty =
                            curriculumBO.mainTeacherName.isNullOrEmpty()
                        if (!isMainEmpty){
                            content1Text   = LIVE_MAIN_TEACHER + curriculumBO.mainTeacherName
                        }else{
                            content1Text    =  LIVE_NO_TEACHER
                        }
                        // content2 starts as the no-date fallback. A closed class replaces it with
                        // the count only when both numbers are nonzero. An open class replaces it
                        // with the date range only when both times are present.
                        content2Text = TT_AND_TEN_AND_LIVE_NO_CURRICULUM_DATE
                        if (isClosed){
                            if (!isMainEmpty){
                                content1Text     = LIVE_MAIN_TEACHER + curriculumBO.mainTeacherName
                            }
                            if (curriculumBO.finishCourseNum != 0 && curriculumBO.totalCourseNum != 0){
                                content2Text     = "已上" + curriculumBO.finishCourseNum + "节课 | " + "共" + curriculumBO.totalCourseNum + "节"
                            }
                            // The second line's icon follows its content: the text icon for a
                            // closed class's count and the time icon for an open class's date
                            // range.
                            content2DrawableResId = R.drawable.learn_icon_text
                        }else{
                            nextTime = if (curriculumBO.nextCourse?.showLiveEntry == true) TEN_MINI_LIVE_PLAYING else ""
                            showLiveEntry = curriculumBO.nextCourse?.showLiveEntry ?: false
                            if (!TextUtils.isEmpty(curriculumBO.classStartTime) && !TextUtils.isEmpty(curriculumBO.classEndTime)){
                                content2Text        = curriculumBO.classStartTime + "-" + curriculumBO.classEndTime
                            }
                            if (curriculumBO.finishCourseNum != 0 && curriculumBO.totalCourseNum != 0){
                                unCloseCourseProgress = "No." + curriculumBO.finishCourseNum
                                unCloseTotalCourse  = " / 共" + curriculumBO.totalCourseNum + "节"
                            }
                            content2DrawableResId = R.drawable.learn_icon_time
                        }
                        content1DrawableResId = R.drawable.learn_icon_teacher
                        content3DrawableResId = -1
                    }
                    //不兼容
                    else ->{
                        // An unrecognised classType gets warning and update texts with their
                        // icons, so the row still renders and tells the user to update.
                        content1Text        = UNSUPPORT_CURRICULUM
                        content2Text        = UNSUPPORT_UPDATE
                        content3Text        = ""
                        content1DrawableResId = R.drawable.my_curriculum_ic_warning
                        content2DrawableResId = R.drawable.my_curriculum_ic_update
                        content3DrawableResId = -1
                    }
                }
                // The arguments are positional and must follow the constructor's field order.
                // mCurriculumName receives className, and mIsClosed receives isClose.
                return MyCurriculumVO(
                    nextTime,
                    tag,
                    className,
                    isClosed,
                    content1DrawableResId,
                    content2DrawableResId,
                    content3DrawableResId,
                    content1Text,
                    content2Text,
                    content3Text,
                    unCloseCourseProgress,
                    unCloseTotalCourse,
                    showLiveEntry
                )
            }
        }
    }

    // Holds only the row's last bound position. Its presence in the view tag is what marks a
    // convertView as already inflated.
    class MyCurriculumViewHolder(
        var mPosition:Int
    )
}
