/*
 * Renders a feed of Dynamic notices in an XListView and opens the matching screen when a row is
 * tapped. The adapter owns the Dynamic list, which setDynamicList or appendDynamics fills. getView
 * hands each row to an inner ViewHolder, which reads that list by position, compares the row's
 * time label with the previous row's, and styles the row by the notice's type id, with parent or
 * student variants chosen by isParentMode. A tap goes through ViewHolder.openDynamic, which
 * requires a logged-in session and then calls the companion's openDynamic, where the same type ids
 * choose a target activity or fall back to an incompatibility toast.
 */
package com.syvatro.live.control.dynamic.list

import android.content.Context
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.synolor.common.account.UserSession
import com.synolor.common.biz.user.view.login.LoginActivity
import com.synolor.common.glide.GlideLoader
import com.synolor.common.network.bean.response.dynamic.Dynamic
import com.synolor.common.network.bean.response.user.Subject
import com.synolor.common.util.DateUtils
import com.synolor.common.util.ToastUtils
import com.synolor.common.widget.pulltorefresh.XListView
import com.synolor.framework.widget.imageview.round.RoundedImageView
import com.syvatro.live.R
import com.syvatro.live.control.assignment.SubjectIconUtil
import com.syvatro.live.control.curriculum.detail.courseware.DocumentViewActivity
import com.syvatro.live.control.curriculum.detail.oo.OOImageListActivity
import com.syvatro.live.control.curriculum.detail.twoteacher.part.TwoTeacherKQYXPartActivity
import com.syvatro.live.control.curriculum.tt.afterclass.TTZSGGEnglishTimuResultActivity
import com.syvatro.live.control.curriculum.tt.stage_report.TTStageReportWebActivity
import com.syvatro.live.control.timu.tiku.result.TimuTikuAnswerResultActivity
import com.syvatro.live.control.timu.tiku.result.tt.TtKqyxTimuAnswerResultActivity
import com.syvatro.live.control.timu.tiku.result.tt.TtZSGGTimuAnswerResultActivity
import com.syvatro.live.control.webreport.TTReportWebActivity
import com.syvatro.live.control.webreport.TenReportWebActivity
import com.syvatro.live.control.webreport.XhooKtfkWebActivity
import com.syvatro.live.control.webreport.stage.TenStageReportWebActivity
import java.lang.ref.WeakReference

/**
 * isParentMode is fixed for the adapter's lifetime; every row picks its parent or student
 * drawables and its click target from it.
 */
class DynamicListAdapter(mContext: Context, val isParentMode: Boolean, listView: XListView) : BaseAdapter() {
    val context: Context
    /**
     * Held weakly, so the adapter does not keep the list view from being garbage collected.
     */
    private val listViewRef: WeakReference<XListView>
    /**
     * Rows are read from this list by index, so getCount, getItem and the ViewHolder lookups all
     * depend on it; an empty list yields zero rows.
     */
    private var dynamicList: MutableList<Dynamic> = ArrayList()
    /**
     * Timers keyed by an Int. cancelAllTimers is the one method shown that stops them and empties
     * the map.
     */
    private val countDownTimers: HashMap<Int, CountDownTimer?> = HashMap<Int, CountDownTimer?>()

    init {
        // The constructor's context is used for inflation, image loading, date formatting and
        // starting activities.
        this.context = mContext
        listViewRef = WeakReference(listView)
    }

    /**
     * Only adds to the backing list and does not notify. The list view shows the new rows only
     * after the caller calls notifyDataSetChanged.
     */
    fun appendDynamics(list: List<Dynamic>) {
        dynamicList.addAll(list)
    }

    override fun getCount(): Int {
        return dynamicList.size
    }

    override fun getItem(position: Int): Any {
        return dynamicList[position]
    }

    /**
     * Replaces the backing list by reference rather than copying it. Later changes the caller
     * makes to that list are seen by the adapter, and a notify call is still needed.
     */
    fun setDynamicList(list: MutableList<Dynamic>) {
        this.dynamicList = list
    }

    /**
     * The id is just the position, so ids shift whenever rows are inserted before it and are not
     * stable across updates.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Uses the view-holder pattern. A new row is inflated and its holder stored as the view's tag,
     * while a recycled view reuses the holder already stored on it.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView
        val viewHolder: ViewHolder
        if (view == null) {
            val layout = LayoutInflater.from(context).inflate(R.layout.item_biz_dynamic, parent, false)
            viewHolder = run { ViewHolder(layout) }
            layout.setTag(viewHolder)
            view = layout
        } else {
            // The tag was set when this adapter inflated the view, so a recycled view from this
            // list always carries a ViewHolder.
            viewHolder = view.getTag() as DynamicListAdapter.ViewHolder
        }
        // The position must be set before bindData, because a recycled holder still carries the
        // position of the row it showed before.
        viewHolder.setPosition(position)
        viewHolder.bindData()
        // view is non-null here, because both branches above assign it.
        return view!!
    }

    /**
     * Returns the createdAt of the last row, in the unit the field uses (bindData treats it as
     * seconds), or null when the list is empty.
     */
    fun getLastCreatedAt(): Long? {
        return if (dynamicList.isNotEmpty())
            dynamicList[dynamicList.size - 1].getCreatedAt().toLong()
        else null
    }

    /**
     * Cancels every stored timer and then empties the map. On an empty map it does nothing.
     */
    fun cancelAllTimers() {
        if (!countDownTimers.isEmpty()) {
            for (index in countDownTimers.keys) {
                countDownTimers[index]!!.cancel()
            }
            countDownTimers.clear()
        }
    }

    /**
     * An inner class, so it reads the adapter's dynamicList, context and isParentMode directly
     * instead of copying them.
     */
    inner class ViewHolder constructor(private val rootView: View) {
        private var position = 0

        init {
            // Both the normal click area and the incompatible layout open the notice. For an
            // unsupported type id that ends in the companion's toast.
            rootView.findViewById<LinearLayout>(R.id.mClickLayout).setOnClickListener { openDynamic() }
            rootView.findViewById<LinearLayout>(R.id.mIncompatibleLayout).setOnClickListener { openDynamic() }
        }

        internal val adapter: DynamicListAdapter
            get() = this@DynamicListAdapter

        fun setPosition(position: Int) {
            this.position = position
        }

        /**
         * The login check runs before the list lookup, so without a session any tap opens the
         * login screen instead.
         */
        internal fun openDynamic() {
            if (!UserSession.getInstance().isLoggedIn()) {
                LoginActivity.start(context)
                return
            }
            // Guards against a stale position when the list was replaced or shortened after this
            // row was bound. In that case the tap does nothing.
            if (position < dynamicList.size) {
                val dynamic = dynamicList[position]
                DynamicListAdapter.openDynamic(context, dynamic, isParentMode)
            }
        }

        /**
         * Binds the generic parts first (time, avatar, name, text, lesson and title lines,
         * textbook line). Then the type switch sets the status icon, background and type icon and
         * may overwrite those texts. Last, it limits the line counts.
         */
        fun bindData() {
            val dynamic = dynamicList[position]
            val mContext = context
            // time
            val mTimeTv = rootView.findViewById<TextView>(R.id.mTimeTv)
            // createdAt is treated as seconds and multiplied by 1000 into milliseconds before
            // formatting, so a value of 1500 becomes 1500000 ms.
            val currentTime = DateUtils.formatChatTime(mContext, (dynamic.createdAt).toDouble().times(1000).toLong())
            mTimeTv.setText(currentTime)
            // The first row always shows its time. Any later row shows it only when its formatted
            // label differs from the row above, so consecutive notices with the same label share
            // one header.
            if (position == 0) {
                mTimeTv.visibility = View.VISIBLE
            } else {
                val compareDynamic = dynamicList[position - 1]
                val compareTime = DateUtils.formatChatTime(mContext,
                    (compareDynamic.createdAt).toDouble().times(1000).toLong())
                if (currentTime == compareTime) {
                    mTimeTv.visibility = View.GONE
                } else {
                    mTimeTv.visibility = View.VISIBLE
                }
            }
            // picture
            GlideLoader.fromContext(mContext).displayResized(dynamic.createdBy.portraitUrl, mContext
                .resources.getDimensionPixelSize(R.dimen.biz_dynamic_item_img_size),
                rootView.findViewById<RoundedImageView>(R.id.mAvatarIv), GlideLoader.avatarOptions)
            // name
            rootView.findViewById<TextView>(R.id.mNameTv).setText(dynamic.createdBy.name)
            // 通知内容
            rootView.findViewById<TextView>(R.id.mPromptTv).setText(dynamic.content.text)

            // 是否显示 课程标题
            val lessonCurriculum = dynamic.content?.curriculum
            // The lesson line appears only for a lessonNo above zero. For example, lessonNo 3
            // gives "第3次课", while 0 or a null curriculum hides the line.
            if (lessonCurriculum != null && lessonCurriculum.lessonNo > 0) {
                val lessonTv = rootView.findViewById<TextView>(R.id.mLessonTv)
                lessonTv.text ="第" +lessonCurriculum.lessonNo +"次课"
                lessonTv.visibility = View.VISIBLE
            } else {
                rootView.findViewById<TextView>(R.id.mLessonTv).visibility = View.GONE
            }

            //是否显示 课程的名字
            if (lessonCurriculum != null && !TextUtils.isEmpty(lessonCurriculum.lessonName) &&
                "shuangshi" != lessonCurriculum.type && "shiRenKeTang" != lessonCurriculum.type) {
                // Reached only for a non-empty lessonName whose curriculum type is neither
                // shuangshi nor shiRenKeTang, so those two types never show the title here.
                val titleTv = rootView.findViewById<TextView>(R.id.mTitleTv)
                titleTv.text = lessonCurriculum.lessonName
                titleTv.visibility = View.VISIBLE
            } else {
                rootView.findViewById<TextView>(R.id.mTitleTv).visibility = View.GONE
            }

            // The divider is visible only when both the lesson and title lines are visible.
            // Several type branches below hide the title and divider again, overriding this
            // result.
            val intervalVisibility = if (rootView.findViewById<TextView>(R.id.mLessonTv).visibility == View.VISIBLE) {
                if (rootView.findViewById<TextView>(R.id.mTitleTv).visibility == View.VISIBLE) View.VISIBLE else
                    View.GONE
            } else View.GONE
            rootView.findViewById<View>(R.id.mIntervalView).visibility = intervalVisibility

            /**
             * 课程部分的显示 通用
             */
            val mTextBookTv = rootView.findViewById<TextView>(R.id.mTextBookTv)
            val mTextLayout = rootView.findViewById<LinearLayout>(R.id.mTextLayout)
            // The curriculum name fills the textbook line by default. The NoticeJDXXBG/NoticeCSFX
            // one-to-one path and NoticeFDFA replace it with grade and subject text.
            val subjectPart = dynamic.content.curriculum.name
            mTextBookTv.text = subjectPart
            // The following visibilities are reset on every bind, because a recycled row may still
            // have the content hidden and the incompatible layout shown from an unsupported
            // notice.
            mTextLayout.visibility = View.VISIBLE

            // status and layout
            rootView.findViewById<ImageView>(R.id.mStatusIv).visibility = View.VISIBLE
            val mContentLayout = rootView.findViewById<LinearLayout>(R.id.mContentLayout)
            mContentLayout.visibility = View.VISIBLE
            val mIncompatibleLayout = rootView.findViewById<LinearLayout>(R.id.mIncompatibleLayout)
            mIncompatibleLayout.visibility = View.GONE
            // The type id picks the styling. Each handled id resets the status image to
            // status_none and then chooses whether it shows. Unknown ids fall to the else branch.
            when (dynamic.type.id) {
                "NoticeSSKHZYBG", "NoticeNewKHZYBG" -> {
                    run {
                        rootView.findViewById<ImageView>(R.id.mStatusIv).setImageResource(R.drawable.status_none)
                        val mStatusIv = rootView.findViewById<ImageView>(R.id.mStatusIv)
                        var visibility = View.GONE
                        // For homework notices the status icon shows only in parent mode and only
                        // when the dynamic reports a submission. Students never see it.
                        if (isParentMode && dynamic.isHasSubmitted) {
                            visibility = View.VISIBLE
                        }
                        mStatusIv.visibility = visibility
                        // Each drawable comes in a parent variant and a student variant, selected
                        // by isParentMode.
                        rootView.findViewById<LinearLayout>(R.id.mContentLayout).setBackgroundResource(if
                            (isParentMode) R.drawable.shape_dynamic_background_10_homework else R.drawable
                            .shape_dynamic_background_10_homework_student)
                        rootView.findViewById<RoundedImageView>(R.id.mContentTypeIv).setBackgroundResource(if
                            (isParentMode) R.drawable.homework_icon else R.drawable.homework_icon_student)
                    }
                }
                "NoticeJDXXBG", "NoticeCSFX" -> {
                    run {
                        rootView.findViewById<ImageView>(R.id.mStatusIv).setImageResource(R.drawable.status_none)
                        val mStatusIv = rootView.findViewById<ImageView>(R.id.mStatusIv)
                        var visibility = View.GONE
                        if (isParentMode) {
                            // Unlike the homework case, this status depends on the content's read
                            // flag, not on submission. It is still shown in parent mode only.
                            visibility = if (dynamic.content.isHasRead) View.VISIBLE else View.GONE
                        }
                        mStatusIv.visibility = visibility
                    }
                    // shiRenKeTang notices of these two ids use the exam title as the lesson line
                    // and hide the title and divider. Every other curriculum type gets the
                    // one-to-one layout in the else branch.
                    if (dynamic.getContent().getCurriculum().getType() == "shiRenKeTang") {
                        rootView.findViewById<LinearLayout>(R.id.mContentLayout).setBackgroundResource(
                            if (isParentMode) R.drawable.shape_dynamic_background_10_tiku else R.drawable
                                .shape_dynamic_background_10_tiku_student)
                        rootView.findViewById<RoundedImageView>(R.id.mContentTypeIv).setBackgroundResource(if
                            (isParentMode) R.drawable.tiku_answer_result_icon else R.drawable
                            .tiku_answer_result_icon_student)
                        rootView.findViewById<TextView>(R.id.mLessonTv).run {
                            text = dynamic.content.curriculum.examTitle
                            visibility = View.VISIBLE
                        }
                        rootView.findViewById<TextView>(R.id.mTitleTv).visibility = View.GONE
                        rootView.findViewById<View>(R.id.mIntervalView).visibility = View.GONE
                    } else {
                        rootView.findViewById<LinearLayout>(R.id.mContentLayout).setBackgroundResource(
                            if (isParentMode) R.drawable.shape_dynamic_background_10_zsgg else R.drawable
                                .shape_dynamic_background_10_zsgg_student)
                        rootView.findViewById<RoundedImageView>(R.id.mContentTypeIv).setBackgroundResource(if
                            (isParentMode) R.drawable.zsgg_icon else R.drawable.zsgg_icon_student)
                        rootView.findViewById<TextView>(R.id.mTitleTv).visibility = View.GONE
                        rootView.findViewById<View>(R.id.mIntervalView).visibility = View.GONE

                        rootView.findViewById<TextView>(R.id.mLessonTv).run {
                            // Builds the lesson line as grade, term and progress joined by " · ".
                            // For example, grade A, term B and progress C give "A · B · C".
                            val gradeName = SubjectIconUtil.getGradeName(dynamic.getContent().getCurriculum().getGradeID())
                            val termName = dynamic.getContent().getCurriculum().getTermName()
                            text = gradeName + " · " + termName + " · " + dynamic.getContent().getCurriculum().getProgressName()
                            visibility = View.VISIBLE
                        }
                        rootView.findViewById<TextView>(R.id.mTextBookTv).run {
                            val gradeName = SubjectIconUtil.getGradeName(dynamic.getContent().getCurriculum().getGradeID())
                            // Replaces the generic textbook line with grade and subject followed
                            // by "1对1". For example, grade A and subject S give "A · S · 1对1".
                            text = (gradeName + " · " + dynamic.getContent().getCurriculum().getSubjectName()
                                    + " · 1对1")
                        }
                    }
                }
                "NoticeKTBG" -> {
                    // status
                    run {
                        // As for NoticeJDXXBG, the status follows the read flag in parent mode
                        // only. This branch leaves the generic lesson, title and divider state
                        // unchanged.
                        rootView.findViewById<ImageView>(R.id.mStatusIv).setImageResource(R.drawable.status_none)
                        val mStatusIv = rootView.findViewById<ImageView>(R.id.mStatusIv)
                        var visibility = View.GONE
                        if (isParentMode) {
                            visibility = if (dynamic.content.isHasRead) View.VISIBLE else View.GONE
                        }
                        mStatusIv.visibility = visibility
                    }
                    // layout
                    rootView.findViewById<LinearLayout>(R.id.mContentLayout).setBackgroundResource(
                        if (isParentMode) R.drawable.shape_dynamic_background_10_active_report else R.drawable
                            .shape_dynamic_background_10_active_report_student)
                    // picture
                    if ("shiRenKeTang" == dynamic.getContent().getCurriculum().getType()
                        || "shuangshi" == dynamic.getContent().getCurriculum().getType()) {
                        // Both shiRenKeTang and shuangshi get the classroom report icon. Any other
                        // curriculum type gets the active report icon.
                        rootView.findViewById<RoundedImageView>(R.id.mContentTypeIv).setBackgroundResource(
                            if (isParentMode) R.drawable
                                .classroom_report else R.drawable.classroom_report_student)
                    } else {
                        rootView.findViewById<RoundedImageView>(R.id.mContentTypeIv).setBackgroundResource(if
                            (isParentMode) R.drawable.active_report_icon else R.drawable.active_report_icon_student)
                    }
                }
                "NoticeKTFK" -> {
                    run {
                        // Classroom feedback rows hide the title and divider and always show the
                        // lesson line.
                        rootView.findViewById<ImageView>(R.id.mStatusIv).setImageResource(R.drawable.status_none)
                        val mStatusIv = rootView.findViewById<ImageView>(R.id.mStatusIv)
                        var visibility = View.GONE
                        if (isParentMode) {
                            visibility = if (dynamic.content.isHasRead) View.VISIBLE else View.GONE
                        }
                        mStatusIv.visibility = visibility
                        rootView.findViewById<LinearLayout>(R.id.mContentLayout).setBackgroundResource(
                            if (isParentMode) R.drawable.shape_dynamic_background_10_preparing_report else R
                                .drawable.shape_dynamic_background_10_preparing_report_student)
                        rootView.findViewById<RoundedImageView>(R.id.mContentTypeIv).setBackgroundResource(if
                            (isParentMode) R.drawable.report_icon else R.drawable.report_icon_student)
                        rootView.findViewById<TextView>(R.id.mTitleTv).visibility = View.GONE
                        rootView.findViewById<View>(R.id.mIntervalView).visibility = View.GONE
                        rootView.findViewById<TextView>(R.id.mLessonTv).run {
                            // Unlike the generic lesson line there is no lessonNo > 0 check here,
                            // so lessonNo 0 renders "第0次课".
                            text = "第" + dynamic.content.curriculum.lessonNo + "次课"
                            visibility = View.VISIBLE
                        }
                    }
                }
                "NoticeCMCPG" -> {
                    run {
                        // Shares its background with NoticeRMCPG and differs only in the type
                        // icon. The lesson line is always shown here, with the title and divider
                        // hidden.
                        rootView.findViewById<ImageView>(R.id.mStatusIv).setImageResource(R.drawable.status_none)
                        val mStatusIv = rootView.findViewById<ImageView>(R.id.mStatusIv)
                        var visibility = View.GONE
                        if (isParentMode) {
                            visibility = if (dynamic.content.isHasRead) View.VISIBLE else View.GONE
                        }
                        mStatusIv.visibility = visibility
                        rootView.findViewById<LinearLayout>(R.id.mContentLayout).setBackgroundResource(
                            if (isParentMode) R.drawable.shape_dynamic_background_10_active_learning_ability else
                                R.drawable.shape_dynamic_background_10_active_learning_ability_student)
                        rootView.findViewById<RoundedImageView>(R.id.mContentTypeIv).setBackgroundResource(if
                            (isParentMode) R.drawable.learning_ability_test else R.drawable.learning_ability_test_student)
                        rootView.findViewById<TextView>(R.id.mLessonTv).run {
                            text = "第" + dynamic.content.curriculum.lessonNo + "次课"
                            visibility = View.VISIBLE
                        }
                        rootView.findViewById<TextView>(R.id.mTitleTv).visibility = View.GONE
                        rootView.findViewById<View>(R.id.mIntervalView).visibility = View.GONE
                    }
                }
                "NoticeRMCPG" -> {
                    run {
                        // Same layout as NoticeCMCPG apart from the equipment test icon.
                        rootView.findViewById<ImageView>(R.id.mStatusIv).setImageResource(R.drawable.status_none)
                        val mStatusIv = rootView.findViewById<ImageView>(R.id.mStatusIv)
                        var visibility = View.GONE
                        if (isParentMode) {
                            visibility = if (dynamic.content.isHasRead) View.VISIBLE else View.GONE
                        }
                        mStatusIv.visibility = visibility
                        rootView.findViewById<LinearLayout>(R.id.mContentLayout).setBackgroundResource(
                            if (isParentMode) R.drawable.shape_dynamic_background_10_active_learning_ability else
                                R.drawable.shape_dynamic_background_10_active_learning_ability_student)
                        rootView.findViewById<RoundedImageView>(R.id.mContentTypeIv).setBackgroundResource(if
                            (isParentMode) R.drawable.equipment_test_icon else R.drawable.equipment_test_icon_student)
                        rootView.findViewById<TextView>(R.id.mLessonTv).run {
                            text = "第" + dynamic.content.curriculum.lessonNo + "次课"
                            visibility = View.VISIBLE
                        }
                        rootView.findViewById<TextView>(R.id.mTitleTv).visibility = View.GONE
                        rootView.findViewById<View>(R.id.mIntervalView).visibility = View.GONE
                    }
                }
                "NoticeSSJDBG" -> {
                    run {
                        // Shows the curriculum's exam title as the lesson line, with the tiku
                        // background and icon, like the shiRenKeTang path of NoticeJDXXBG.
                        rootView.findViewById<ImageView>(R.id.mStatusIv).setImageResource(R.drawable.status_none)
                        val mStatusIv = rootView.findViewById<ImageView>(R.id.mStatusIv)
                        var visibility = View.GONE
                        if (isParentMode) {
                            visibility = if (dynamic.content.isHasRead) View.VISIBLE else View.GONE
                        }
                        mStatusIv.visibility = visibility
                        rootView.findViewById<LinearLayout>(R.id.mContentLayout).setBackgroundResource(
                            if (isParentMode) R.drawable.shape_dynamic_background_10_tiku else R.drawable
                                .shape_dynamic_background_10_tiku_student)
                        rootView.findViewById<RoundedImageView>(R.id.mContentTypeIv).setBackgroundResource(if
                            (isParentMode) R.drawable.tiku_answer_result_icon else R.drawable
                            .tiku_answer_result_icon_student)
                        rootView.findViewById<TextView>(R.id.mLessonTv).run {
                            text = dynamic.content.curriculum.examTitle
                            visibility = View.VISIBLE
                        }
                        rootView.findViewById<TextView>(R.id.mTitleTv).visibility = View.GONE
                        rootView.findViewById<View>(R.id.mIntervalView).visibility = View.GONE
                    }
                }
                "NoticeFDFA" -> {
                    run {
                        // The status follows the read flag in parent mode. The lesson line becomes
                        // the notice date and the textbook line the grade and subject text.
                        rootView.findViewById<ImageView>(R.id.mStatusIv).setImageResource(R.drawable.status_none)
                        val mStatusIv = rootView.findViewById<ImageView>(R.id.mStatusIv)
                        var visibility = View.GONE
                        if (isParentMode) {
                            visibility = if (dynamic.content.isHasRead) View.VISIBLE else View.GONE
                        }
                        mStatusIv.visibility = visibility
                        rootView.findViewById<LinearLayout>(R.id.mContentLayout).setBackgroundResource(
                            if (isParentMode) R.drawable.shape_dynamic_background_10_stage_report else R.drawable
                                .shape_dynamic_background_10_stage_report_student)
                        rootView.findViewById<RoundedImageView>(R.id.mContentTypeIv).setBackgroundResource(if
                            (isParentMode) R.drawable.appraise_icon else R.drawable.appraise_icon_student)
                        rootView.findViewById<TextView>(R.id.mTitleTv).visibility = View.GONE
                        rootView.findViewById<View>(R.id.mIntervalView).visibility = View.GONE

                        rootView.findViewById<TextView>(R.id.mLessonTv).run {
                            // createdAt is passed here unscaled, unlike the
                            // seconds-to-milliseconds step used for the time header.
                            text = DateUtils.formatYearMonthDay(dynamic.createdAt)
                            visibility = View.VISIBLE
                        }
                        rootView.findViewById<TextView>(R.id.mTextBookTv).run {
                            val gradeName = SubjectIconUtil.getGradeName(dynamic.getContent().getCurriculum().getGradeID())
                            text = (gradeName + " · " + dynamic.getContent().getCurriculum().getSubjectName() + " · 1对1")
                        }
                    }
                }
                "NoticeSSKQBG" -> {
                    run {
                        // Like the homework types, the status icon here depends on submission in
                        // parent mode, not on the read flag.
                        rootView.findViewById<ImageView>(R.id.mStatusIv).setImageResource(R.drawable.status_none)
                        val mStatusIv = rootView.findViewById<ImageView>(R.id.mStatusIv)
                        var visibility = View.GONE
                        if (isParentMode && dynamic.isHasSubmitted) {
                            visibility = View.VISIBLE
                        }
                        mStatusIv.visibility = visibility
                        rootView.findViewById<LinearLayout>(R.id.mContentLayout).setBackgroundResource(if
                            (isParentMode) R.drawable.shape_dynamic_background_10_pending_report else R.drawable
                            .shape_dynamic_background_10_pending_report_student)
                        rootView.findViewById<RoundedImageView>(R.id.mContentTypeIv).setBackgroundResource(if
                            (isParentMode) R.drawable.pending_report_icon else R.drawable.pending_report_icon_student)
                    }
                }
                //未兼容
                else -> {
                    // status
                    rootView.findViewById<ImageView>(R.id.mStatusIv).visibility = View.GONE
                    // layout
                    rootView.findViewById<LinearLayout>(R.id.mContentLayout).visibility = View.GONE
                    rootView.findViewById<LinearLayout>(R.id.mIncompatibleLayout).visibility = View.VISIBLE
                    // The early return skips the line-limit step below, so the hidden lesson and
                    // title views keep whatever line settings the last bind left.
                    return
                }
            }

            //限制title和部分显示为2行
            val titleTv = rootView.findViewById<TextView>(R.id.mTitleTv)
            val lessonTv = rootView.findViewById<TextView>(R.id.mLessonTv)
            // When both lines are shown, each is cut to one ellipsized line. When only one is
            // shown, it may use two lines. When neither is shown, nothing changes.
            if (lessonTv.visibility == View.VISIBLE && titleTv.visibility == View.VISIBLE) {
                lessonTv.setSingleLine(true)
                lessonTv.setMaxLines(1)
                lessonTv.ellipsize = TextUtils.TruncateAt.END
                titleTv.setSingleLine(true)
                titleTv.setMaxLines(1)
                titleTv.ellipsize = TextUtils.TruncateAt.END
            } else {
                if (lessonTv.visibility == View.VISIBLE) {
                    lessonTv.setSingleLine(false)
                    lessonTv.setMaxLines(2)
                    lessonTv.ellipsize = TextUtils.TruncateAt.END
                } else if (titleTv.visibility == View.VISIBLE) {
                    titleTv.setSingleLine(false)
                    titleTv.setMaxLines(2)
                    titleTv.ellipsize = TextUtils.TruncateAt.END
                }
            }
        }
    }

    /**
     * Holds the click routing outside the ViewHolder, so a Dynamic can be opened without an
     * adapter instance.
     */
    companion object {

        /**
         * Routes the same eleven type ids that bindData styles; any other id shows the
         * incompatibility toast. Adding a notice type means updating both switches. NoticeKHZYBG
         * variants differ here: the SS id opens the assignment result and the New id the English
         * result.
         */
        fun openDynamic(context: Context, dynamic: Dynamic, isParentMode: Boolean) {
            when (dynamic.type.id) {
                "NoticeSSKHZYBG" -> openAssignmentResult(context, dynamic, isParentMode)
                "NoticeKTBG" -> openReport(context, dynamic)
                "NoticeKTFK" -> openKtfkReport(context, dynamic, isParentMode)
                "NoticeCMCPG" -> openTikuResult(context, dynamic, isParentMode)
                "NoticeRMCPG" -> openTikuReviewResult(context, dynamic, isParentMode)
                "NoticeFDFA" -> openOneOnOneReport(context, dynamic)
                "NoticeNewKHZYBG" -> openEnglishResult(context, dynamic)
                "NoticeSSKQBG" -> openKqyxResult(context, dynamic, isParentMode)
                "NoticeCSFX" -> openJcfxReport(context, dynamic)
                "NoticeSSJDBG" -> openStageReport(context, dynamic)
                "NoticeJDXXBG" -> openTenStageReport(context, dynamic)
                else -> showError(context)
            }
        }

        /**
         * A null content does nothing. Parent mode opens the lesson part screen with the
         * assignment id converted to Int, and student mode opens the answer result screen.
         */
        private fun openKqyxResult(context: Context, dynamic: Dynamic, isParentMode: Boolean) {
            if (dynamic.content != null) {
                val curriculum = dynamic.content.curriculum
                if (isParentMode) {
                    TwoTeacherKQYXPartActivity.start(context,
                        dynamic.content.assignmentID.toInt(), curriculum.lessonNo, 6, curriculum.id,
                        curriculum.lessonID)
                } else {
                    // In this branch isParentMode is false, so !isParentMode always passes true.
                    TtKqyxTimuAnswerResultActivity.start(
                        context, dynamic.content.assignmentID, "0", curriculum.id, curriculum.lessonID, false, !isParentMode)
                }
            }
        }

        /**
         * Only shuangshi curricula whose subject is English can be opened. Any other pair shows
         * the toast, and a null content does nothing.
         */
        private fun openEnglishResult(context: Context, dynamic: Dynamic) {
            if (dynamic.content != null) {
                val curriculum = dynamic.content.curriculum
                if ("shuangshi" == curriculum.type && curriculum.subjectID == Subject.ENGLISH.id) {
                    TTZSGGEnglishTimuResultActivity.start(
                        context, dynamic.content.assignmentID, "0", curriculum.id, curriculum.lessonID, curriculum.lessonNo, true)
                    return
                }
                //未兼容
                showError(context)
            }
        }

        /**
         * Repeats the login check, so a direct call through the companion also requires a session.
         * Only xhOneOnOne curricula open. Version 1 shows the image list, and any other version
         * the document viewer.
         */
        private fun openOneOnOneReport(context: Context, dynamic: Dynamic) {
            if (!UserSession.getInstance().isLoggedIn()) {
                LoginActivity.start(context)
            } else {
                if (dynamic.content != null) {
                    val curriculum = dynamic.content.curriculum
                    if ("xhOneOnOne" == curriculum.type) {
                        if (dynamic.content.version == 1) {
                            OOImageListActivity.start(context, dynamic.content.reportID, dynamic.content
                                .getFDFAname(), "GFFA")
                        } else {
                            DocumentViewActivity.start(context, dynamic.content.reportURL, dynamic.content
                                .getFDFAname(), 4, dynamic.content.reportID)
                        }
                        return
                    }
                    //未兼容
                    showError(context)
                }
            }
        }

        /**
         * Differs from openTikuReviewResult only in the first argument, 15 here against 14 there.
         * There is no curriculum type check, so every CMCPG notice with content opens this screen.
         */
        private fun openTikuResult(context: Context, dynamic: Dynamic, isParentMode: Boolean) {
            if (dynamic.content != null) {
                val curriculum = dynamic.content.curriculum
                TimuTikuAnswerResultActivity.start(context, 15, 0, dynamic.content.assignmentID, "0", curriculum
                    .id, curriculum.type, curriculum.lessonID, "", 0, isParentMode)
            }
        }

        /**
         * Same call as openTikuResult apart from the first argument, 14.
         */
        private fun openTikuReviewResult(context: Context, dynamic: Dynamic, isParentMode: Boolean) {
            if (dynamic.content != null) {
                val curriculum = dynamic.content.curriculum
                TimuTikuAnswerResultActivity.start(context, 14, 0, dynamic.content.assignmentID, "0",
                    curriculum.id, curriculum.type, curriculum.lessonID, "", 0, isParentMode)
            }
        }

        /**
         * Requires a session, a content and a curriculum. Only xhOneOnOne opens the web feedback
         * report; other types get the toast, and missing data does nothing.
         */
        private fun openKtfkReport(context: Context, dynamic: Dynamic, isParentMode: Boolean) {
            if (!UserSession.getInstance().isLoggedIn()) {
                LoginActivity.start(context)
            } else {
                if (dynamic.content != null && dynamic.content.curriculum != null) {
                    val curriculum = dynamic.content.curriculum
                    if ("xhOneOnOne" == dynamic.content.curriculum.type) {
                        XhooKtfkWebActivity.start(context, dynamic.content.reportURL, curriculum.id, curriculum
                            .name, curriculum.lessonID, curriculum.lessonNo, dynamic.content.reportID, isParentMode)
                        return
                    }
                    //未兼容
                    showError(context)
                }
            }
        }

        /**
         * Follows the same version split as openOneOnOneReport with the JCFX names and tag. It has
         * no login check of its own, so it relies on the caller's.
         */
        private fun openJcfxReport(context: Context, dynamic: Dynamic) {
            if (dynamic.content != null) {
                val curriculum = dynamic.content.curriculum
                if ("xhOneOnOne" == curriculum.type) {
                    if (dynamic.content.version == 1) {
                        OOImageListActivity.start(context, dynamic.content.reportID, dynamic.content
                            .getJCFXname(), "JCFX")
                    } else {
                        DocumentViewActivity.start(context, dynamic.content.reportURL, dynamic.content
                            .getJCFXname(), 5, dynamic.content.reportID)
                    }
                    return
                }
                //未兼容
                showError(context)
            }
        }

        /**
         * Opens the answer result for any curriculum type with content present. It passes
         * !isParentMode together with the subject id.
         */
        private fun openAssignmentResult(context: Context, dynamic: Dynamic, isParentMode: Boolean) {
            if (dynamic.content != null) {
                val curriculum = dynamic.content.curriculum
                TtZSGGTimuAnswerResultActivity.start(context, dynamic.content.assignmentID, "0", curriculum.id, curriculum.lessonID, curriculum.lessonNo, !isParentMode, curriculum.subjectID)
            }
        }

        /**
         * Opens the stage report web page for any curriculum type once a session, content and
         * curriculum exist. Otherwise it returns silently.
         */
        private fun openStageReport(context: Context, dynamic: Dynamic) {
            if (!UserSession.getInstance().isLoggedIn()) {
                LoginActivity.start(context)
            } else {
                if (dynamic.content != null && dynamic.content.curriculum != null) {
                    val curriculum = dynamic.content.curriculum
                    TTStageReportWebActivity.start(context, dynamic.content.reportURL, curriculum.subjectName, dynamic.content.reportID, curriculum.id)
                }
            }
        }

        /**
         * Needs a shiRenKeTang curriculum and a non-empty reportURL. Either one missing shows the
         * toast, while a null content or curriculum does nothing.
         */
        private fun openTenStageReport(context: Context, dynamic: Dynamic) {
            if (!UserSession.getInstance().isLoggedIn()) {
                LoginActivity.start(context)
            } else {
                if (dynamic.content != null && dynamic.content.curriculum != null) {
                    if ("shiRenKeTang" == dynamic.content.curriculum.type &&
                        !TextUtils.isEmpty(dynamic.content.reportURL)) {
                        TenStageReportWebActivity.start(context, dynamic.content.reportURL, dynamic.content.curriculum
                            .name, dynamic.content.reportID, dynamic.content.curriculum.id)
                        return
                    }
                    //未兼容
                    showError(context)
                }
            }
        }

        /**
         * shiRenKeTang opens the Ten report and shuangshi the TT report, each with the same lesson
         * and report arguments. Other types get the toast, and a null content or curriculum does
         * nothing.
         */
        private fun openReport(context: Context, dynamic: Dynamic) {
            if (!UserSession.getInstance().isLoggedIn()) {
                LoginActivity.start(context)
            } else {
                if (dynamic.content != null) {
                    val curriculum = dynamic.content.curriculum
                    if (curriculum != null) {
                        if ("shiRenKeTang" == curriculum.type) {
                            TenReportWebActivity.start(context, curriculum.id, curriculum.name, curriculum
                                .lessonID, curriculum.lessonNo, dynamic.content.reportID, dynamic.content.reportURL)
                            return
                        } else if ("shuangshi" == curriculum.type) {
                            TTReportWebActivity.start(context, curriculum.id, curriculum.name, curriculum.lessonID,
                                curriculum.lessonNo, dynamic.content.reportID, dynamic.content.reportURL)
                            return
                        }
                        //未兼容
                        showError(context)
                    }
                }
            }
        }

        /**
         * Shows the incompatibility message as a toast. Every unsupported type id or curriculum
         * type above ends here.
         */
        private fun showError(context: Context) {
            ToastUtils.showToastWithDefaultOffset(context, context.resources.getString(R.string.text_incompatible), null, 0, 1)
        }
    }
}
