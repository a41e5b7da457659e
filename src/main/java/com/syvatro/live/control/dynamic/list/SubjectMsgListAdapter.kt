/*
 * Backs a list of Dynamic messages: getView inflates or reuses a row, keeps a ViewHolder in the
 * view's tag, and has the holder bind the item at its current position. Binding first resets the
 * row to the standard message look. The curriculum type then picks the header background, grid
 * image and tag, and the dynamic's type id picks a header icon, the task layout or the unsupported
 * placeholder. A tap on the content container checks login and passes the item to the companion's
 * handleClick. handleClick marks the item read over the network, then routes by type id to a
 * report, result or replay screen, or to the update dialog. The adapter and its holders share the
 * data list, so each holder's position must be set before it binds or handles a click.
 */
package com.syvatro.live.control.dynamic.list

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

import com.synolor.common.biz.user.AccountManager
import com.synolor.common.biz.user.view.login.LoginActivity
import com.synolor.common.event.RxEvents
import com.synolor.common.glide.GlideLoader
import com.synolor.common.network.bean.request.agoralive.AgoraReplayParams
import com.synolor.common.network.bean.response.dynamic.Dynamic
import com.synolor.common.network.bean.response.user.Subject
import com.synolor.common.network.retrofit.KRetrofit
import com.synolor.common.network.retrofit.api.BaseNewSubscriber
import com.synolor.common.statistics.GrowingIOSource
import com.synolor.common.update.UpdateInAppStoreHelper
import com.synolor.common.util.TimeUtil
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible
import com.synolor.common.widget.textview.TagTextView
import com.synolor.framework.bus.RxBus
import com.synolor.framework.widget.OnSingleClickListener
import com.synolor.framework.widget.imageview.round.RoundedImageView
import com.syvatro.live.R
import com.syvatro.live.control.agoralive.replay.AgoraReplayActivity
import com.syvatro.live.control.curriculum.detail.courseware.DocumentViewActivity
import com.syvatro.live.control.curriculum.detail.oo.OOImageListActivity
import com.syvatro.live.control.curriculum.supinfo.SupInfoActivity
import com.syvatro.live.control.curriculum.ten.khlx.result.KHLXResultActivity
import com.syvatro.live.control.curriculum.ten.tkkhlx.TKKHLXAnswerResultActivity
import com.syvatro.live.control.timu.tiku.result.TimuTikuAnswerResultActivity
import com.syvatro.live.control.timu.tiku.result.tt.TtKqyxTimuAnswerResultActivity
import com.syvatro.live.control.timu.tiku.result.tt.zsgg.TTZSGGPypAnswerResultActivity
import com.syvatro.live.control.webreport.LiveReportWebActivity
import com.syvatro.live.control.webreport.OOCZBGWebActivity
import com.syvatro.live.control.webreport.TTReportWebActivity
import com.syvatro.live.control.webreport.TenReportWebActivity
import com.syvatro.live.control.webreport.XhooKtfkWebActivity
import com.syvatro.live.control.webreport.bjbg.TenBJBGWebActivity
import com.syvatro.live.control.webreport.stage.TTStageReportWebActivity
import com.syvatro.live.control.webreport.stage.TenNewStageReportWebActivity
import com.syvatro.live.control.webreport.stage.TenStageReportWebActivity

/**
 * The holders are inner classes, so they read this adapter's data and mContext directly rather
 * than keeping their own copies.
 */
class SubjectMsgListAdapter : BaseAdapter {
    /**
     * Every holder reads this list by index when it binds and when it is tapped, so replacing it
     * or appending to it changes what a row shows and opens the next time getView runs for that
     * position.
     */
    var data: MutableList<Dynamic> = ArrayList()
        set(value) {
            field = value
            if (value == null) {
                field = ArrayList()
            }
        }

    /**
     * Context used to inflate rows, format times, load avatars, read resources and start login and
     * report screens from row taps.
     */
    var mContext: Context

    constructor(mContext: Context) : super() {
        this.mContext = mContext
    }

    /**
     * Toggles between the standard message header and the task layout. With isTask the header
     * background, title, subtitle image, grid image and icon are hidden and mTaskGroup is shown;
     * otherwise the reverse. bindData calls it with false for every row, and showTask calls it
     * with true afterwards, so the last call wins.
     */
    fun setTaskMode(holder: ViewHolder, isTask: Boolean) {
        if (isTask) {
            holder.rootView.findViewById<View>(R.id.mMsgHeaderBgView).gone()
            holder.rootView.findViewById<TextView>(R.id.mMsgTitleTv).gone()
            holder.rootView.findViewById<ImageView>(R.id.mMsgSubTitleIv).gone()
            holder.rootView.findViewById<ImageView>(R.id.mMsgHeaderGridIv).gone()
            holder.rootView.findViewById<ImageView>(R.id.mMsgHeaderIconIv).gone()
            holder.rootView.findViewById<Group>(R.id.mTaskGroup).visible()
        } else {
            holder.rootView.findViewById<View>(R.id.mMsgHeaderBgView).visible()
            holder.rootView.findViewById<TextView>(R.id.mMsgTitleTv).visible()
            holder.rootView.findViewById<ImageView>(R.id.mMsgSubTitleIv).visible()
            holder.rootView.findViewById<ImageView>(R.id.mMsgHeaderGridIv).visible()
            holder.rootView.findViewById<ImageView>(R.id.mMsgHeaderIconIv).visible()
            holder.rootView.findViewById<Group>(R.id.mTaskGroup).gone()
        }
    }

    /**
     * Appends in place to the current list and does not refresh the list view itself. lastMsgTime
     * reflects the new last item straight away.
     */
    fun addDataAtEnd(list: List<Dynamic>) {
        if (this.data == null) {
            this.data = ArrayList()
        }
        this.data.addAll(list)
    }

    /**
     * The row count follows the current data size, so an empty list shows no rows and getView is
     * never asked for an index outside the list.
     */
    override fun getCount(): Int {
        return data?.size ?: 0
    }

    override fun getItem(position: Int): Any {
        return data[position]
    }

    /**
     * The position doubles as the id, so ids shift whenever items are inserted or removed ahead of
     * a row.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Raw createdAt of the last item, or null when the list is empty. Unlike bindData, it does not
     * multiply by 1000, so the value stays in the same unit as the data.
     */
    val lastMsgTime: Long?
        get() {
            var lastMsgTime: Long? = null
            if (data != null && !data.isEmpty()) {
                lastMsgTime = data[data.size - 1].createdAt.toLong()
            }
            return lastMsgTime
        }

    /**
     * Follows the ListView recycling pattern: a null convertView gets a fresh inflated row whose
     * holder is stored in its tag, while a recycled view reuses the holder from its tag, so the
     * click listener is only attached once per inflated row.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        val holder: ViewHolder
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_msg_list, parent, false)
            holder = ViewHolder(convertView!!)
            convertView.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
        }
        // The position must be stored before bindData, because bindData, showTask and the click
        // handler all index data by this field. A recycled holder otherwise keeps the index of the
        // row it showed before.
        holder.position = position
        holder.bindData()//数据
        return convertView
    }

    /**
     * Owns one inflated item_msg_list row. Views are looked up with findViewById on every bind
     * rather than cached, and the mutable position ties the row to an index in the adapter's data.
     */
    inner class ViewHolder(val rootView: View) {
        var position = 0

        /**
         * Registered once when the row is inflated. Because the holder's position is updated on
         * every getView, a tap on a recycled row acts on the item it currently shows, not on the
         * one it was created for.
         */
        init {
            rootView.findViewById<ConstraintLayout>(R.id.mContentContainer).setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    handleRootClick(this@ViewHolder)
                }
            })
        }

        /**
         * Forwards to the given holder's onItemClick. The init block passes this holder, so the
         * tap is handled by the row that was touched.
         */
        private fun handleRootClick(holder: ViewHolder) {
            holder.onItemClick()
        }

        /**
         * With true, the title, text layout, grid image, icon and mTaskGroup become visible and
         * mUnSupportTv is hidden. With false, those views are hidden, mUnSupportTv is shown and
         * the header background is replaced with the unsupported drawable. mTaskGroup is hidden
         * first in both cases, but the true branch shows it again, so callers that want it hidden
         * must call setTaskMode(false) afterwards.
         */
        fun setSupportState(isSupport: Boolean) {
            rootView.findViewById<View>(R.id.mTaskGroup).gone()
            if (isSupport) {
                rootView.findViewById<View>(R.id.mMsgTitleTv).visible()
                rootView.findViewById<View>(R.id.mMsgTextLayout).visible()
                rootView.findViewById<View>(R.id.mTaskGroup).visible()
                rootView.findViewById<View>(R.id.mMsgHeaderGridIv).visible()
                rootView.findViewById<View>(R.id.mMsgHeaderIconIv).visible()
                rootView.findViewById<View>(R.id.mUnSupportTv).gone()
            } else {
                rootView.findViewById<View>(R.id.mMsgHeaderBgView).setBackgroundResource(R.drawable.bg_msg_list_unsupport_header)
                rootView.findViewById<View>(R.id.mMsgTitleTv).gone()
                rootView.findViewById<View>(R.id.mMsgTextLayout).gone()
                rootView.findViewById<View>(R.id.mTaskGroup).gone()
                rootView.findViewById<View>(R.id.mMsgHeaderGridIv).gone()
                rootView.findViewById<View>(R.id.mMsgHeaderIconIv).gone()
                rootView.findViewById<View>(R.id.mUnSupportTv).visible()
            }
        }

        /**
         * A logged-out user is sent to login and no routing happens. The bounds check skips the
         * tap when the list has shrunk since this row was bound, for example position 5 with only
         * 4 items left.
         */
        fun onItemClick() {
            if (!AccountManager.getInstance().hasUserLogined()) {
                LoginActivity.start(mContext, "学习")
                return
            }
            if (data != null && position < data.size) {
                val dynamic = data[position]
                handleClick(mContext, dynamic)
            }
        }

        /**
         * Binds data[position] into the row. Every recycled row is first reset to the supported,
         * non-task look, then the curriculum and type branches override parts of it. The order
         * matters because a row may still carry the task or unsupported layout of the item it
         * showed before.
         */
        fun bindData() {//数据
            val dynamic = data[position]
            val content = dynamic.content
            val curriculum = content.curriculum

            //时间
            val time = TimeUtil.getSubjectMsgFormatDate(mContext, (dynamic.createdAt * 1000L).toLong())
            (rootView.findViewById<View>(R.id.mTimeTv) as TextView).setText(time)
            // The time bar shows on the first row and on any row whose formatted time text differs
            // from the previous item's. For example, if items 3 and 4 format to the same string,
            // row 4 hides mTimeFl and appears grouped under row 3's time.
            if (position == 0) {
                rootView.findViewById<View>(R.id.mTimeFl).visibility = View.VISIBLE
            } else {
                val lastTime = TimeUtil.getSubjectMsgFormatDate(mContext, (data[position - 1].createdAt * 1000L).toLong())
                val isTimeSame = time == lastTime
                rootView.findViewById<View>(R.id.mTimeFl).visibility = if (isTimeSame) View.GONE else View.VISIBLE
            }

            //头像
            GlideLoader.get(mContext).displayImageWithWidth(dynamic.getCreatedBy().getPortraitUrl(), mContext.getResources().getDimensionPixelSize(R.dimen.live_exist_dialog_btn_height), rootView.findViewById<View>(R.id.mAvatarIv) as RoundedImageView, GlideLoader.DEFAULT_OPTIONS_TEACHER_AVATAR)
            //姓名
            (rootView.findViewById<View>(R.id.mNameTv) as TextView).setText(dynamic.getCreatedBy().getName())
            // setSupportState(true) makes mTaskGroup visible, and the setTaskMode(false) that
            // follows hides it again. Together they give the standard header with no task group
            // and no unsupported text; swapping the two calls would leave the task group showing
            // on every row.
            setSupportState(true)
            setTaskMode(this@ViewHolder, false)
            // The mHasReadedIv marker shows only while content.isHasRead is false, and it hides
            // once the item has been read.
            if (content.isHasRead) {
                rootView.findViewById<View>(R.id.mHasReadedIv).gone()
            } else {
                rootView.findViewById<View>(R.id.mHasReadedIv).visible()
            }

            //标题
            (rootView.findViewById<View>(R.id.mMsgTitleTv) as TextView).setText(content.title)
            //子标题
            val subTitle = content.subTitle
            // A null or zero-length subtitle hides the whole text layout, so no empty line is
            // shown. Otherwise the layout is made visible again, because a recycled row may have
            // hidden it.
            if (subTitle == null || subTitle.length == 0) {
                rootView.findViewById<View>(R.id.mMsgTextLayout).gone()
            } else {
                rootView.findViewById<View>(R.id.mMsgTextLayout).visible()
                (rootView.findViewById<View>(R.id.mMsgSubTitleTv) as TextView).setText(subTitle)
            }

            // The outer branch picks the header drawable, grid image and tag from curriculum.type.
            // The inner branch on the dynamic's type id either sets a header icon, switches to the
            // task layout through showTask, or marks the row unsupported. Any curriculum type not
            // listed here is unsupported.
            when (curriculum.type) {
                "shuangshi" -> {
                    (rootView.findViewById<View>(R.id.mMsgHeaderBgView) as View).setBackgroundResource(R.drawable.bg_tt_report_list_header)
                    (rootView.findViewById<View>(R.id.mMsgHeaderGridIv) as ImageView).setImageResource(R.drawable.report_doubleteacher_bg)
                    (rootView.findViewById<View>(R.id.mDescTv) as TagTextView).setTagName("小学课堂")
                    (rootView.findViewById<View>(R.id.mDescTv) as TagTextView).setTagBackgroundDrawable(rootView.getContext().getResources().getDrawable(R.drawable.bg_msg_list_tt_tag))
                    // The listed ids under shuangshi: two get their own header icon and the rest
                    // use the task layout. Any other id shows the unsupported placeholder, even
                    // when handleClick can still route it.
                    when (dynamic.getType().getId()) {
                        "NoticeSSJDBG" -> {
                            //阶段报告
                            (rootView.findViewById<View>(R.id.mMsgHeaderIconIv) as ImageView).setImageResource(R.drawable.report_doubleteacher_icon_jdbg)
                        }
                        "NoticeKTBG" -> {
                            //课堂报告
                            (rootView.findViewById<View>(R.id.mMsgHeaderIconIv) as ImageView).setImageResource(R.drawable.report_doubleteacher_icon_ktbg)
                        }
                        "NoticeSSKHZYBG", "Notice_SS_KHZY_PG" -> {
                            //课后作业
                            showTask(dynamic, subTitle)
                        }
                        "NoticeNewKHZYBG" -> //课后综合作业
                            showTask(dynamic, subTitle)
                        "Notice_SS_YY_KHZY_PG" -> //课后作业
                            showTask(dynamic, subTitle)
                        "NoticeSSKQBG" -> {
                            //课前报告
                            showTask(dynamic, subTitle)
                        }
                        "Notice_SS_KQYX_PG" -> showTask(dynamic, subTitle)
                        else -> setSupportState(false)
                    }
                }
                "shiRenKeTang" -> {
                    (rootView.findViewById<View>(R.id.mMsgHeaderBgView) as View).setBackgroundResource(R.drawable.bg_ten_report_list_header)
                    (rootView.findViewById<View>(R.id.mMsgHeaderGridIv) as ImageView).setImageResource(R.drawable.report_class_bg)
                    (rootView.findViewById<View>(R.id.mDescTv) as TagTextView).setTagName("精品课堂")
                    (rootView.findViewById<View>(R.id.mDescTv) as TagTextView).setTagBackgroundDrawable(rootView.getContext().getResources().getDrawable(R.drawable.bg_msg_list_ten_tag))
                    // Under shiRenKeTang, NoticeKTBG uses a different icon than under shuangshi.
                    // Both NoticeJDXXBG and NoticeJDBG share the same stage icon.
                    when (dynamic.getType().getId()) {
                        "NoticeJDXXBG" -> {
                            //阶段性学习评估报告
                            (rootView.findViewById<View>(R.id.mMsgHeaderIconIv) as ImageView).setImageResource(R.drawable.report_class_icon_jdbg)
                        }
                        "NoticeKTBG" -> {
                            (rootView.findViewById<View>(R.id.mMsgHeaderIconIv) as ImageView).setImageResource(R.drawable.report_class_icon_grbg)
                        }
                        "NoticeKHLXPG" -> {
                            //课后练习报告
                            showTask(dynamic, subTitle)
                        }
                        "NoticeSPHF" -> //视频回放
                            showTask(dynamic, subTitle)
                        "NoticeBJBG" -> //班级报告
                            (rootView.findViewById<View>(R.id.mMsgHeaderIconIv) as ImageView).setImageResource(R.drawable.report_class_icon_bjbg)
                        "NoticeCMCPG" -> //错题巩固作业批改报告
                            showTask(dynamic, subTitle)
                        "NoticeRMCPG" -> //随堂练习评改报告
                            showTask(dynamic, subTitle)
                        "NoticeTKKHLXPG" -> showTask(dynamic, subTitle)
                        "NoticeJDBG" -> (rootView.findViewById<View>(R.id.mMsgHeaderIconIv) as ImageView).setImageResource(R.drawable.report_class_icon_jdbg)
                        else -> setSupportState(false)
                    }
                }
                "xhLive" -> {
                    (rootView.findViewById<View>(R.id.mMsgHeaderBgView) as View).setBackgroundResource(R.drawable.bg_ten_report_list_header)
                    (rootView.findViewById<View>(R.id.mMsgHeaderGridIv) as ImageView).setImageResource(R.drawable.report_class_bg)
                    (rootView.findViewById<View>(R.id.mDescTv) as TagTextView).setTagName("精品课堂")
                    (rootView.findViewById<View>(R.id.mDescTv) as TagTextView).setTagBackgroundDrawable(rootView.getContext().getResources().getDrawable(R.drawable.bg_msg_list_ten_tag))
                    // xhLive reuses the shiRenKeTang header and tag, and it supports only
                    // NoticeKTBG. Every other type id shows the unsupported placeholder.
                    if (dynamic.getType().getId() == "NoticeKTBG") {
                        (rootView.findViewById<View>(R.id.mMsgHeaderIconIv) as ImageView).setImageResource(R.drawable.report_class_icon_grbg)
                    } else {
                        setSupportState(false)
                    }
                }
                "xhOneOnN", "xhOneOnOne" -> {
                    (rootView.findViewById<View>(R.id.mMsgHeaderBgView) as View).setBackgroundResource(R.drawable.bg_oo_report_list_header)
                    (rootView.findViewById<View>(R.id.mMsgHeaderGridIv) as ImageView).setImageResource(R.drawable.report_1v1_bg)
                    // xhOneOnOne always shows the fixed tag, while xhOneOnN builds it from
                    // curriculum.oneOnN. For example, oneOnN 3 gives "1对3".
                    if (content.curriculum.type == "xhOneOnOne") {
                        (rootView.findViewById<View>(R.id.mDescTv) as TagTextView).setTagName("1对1")
                    } else {
                        (rootView.findViewById<View>(R.id.mDescTv) as TagTextView).setTagName("1对" + content.curriculum.oneOnN)
                    }
                    (rootView.findViewById<View>(R.id.mDescTv) as TagTextView).setTagBackgroundDrawable(rootView.getContext().getResources().getDrawable(R.drawable.bg_msg_list_oo_tag))
                    // The one-on-one and one-on-N kinds never use the task layout. Each supported
                    // type id only sets a header icon, and any other id shows the unsupported
                    // placeholder.
                    when (dynamic.getType().getId()) {
                        "NoticeCSFX" -> //测试分析
                            (rootView.findViewById<View>(R.id.mMsgHeaderIconIv) as ImageView).setImageResource(R.drawable.report_1v1_icon_jcfx)
                        "NoticeFDFA" -> //辅导方案
                            (rootView.findViewById<View>(R.id.mMsgHeaderIconIv) as ImageView).setImageResource(R.drawable.report_1v1_icon_gffa)
                        "NoticeCZBG" -> (rootView.findViewById<View>(R.id.mMsgHeaderIconIv) as ImageView).setImageResource(R.drawable.report_1v1_icon_czbg)
                        "NoticeKTFK" -> (rootView.findViewById<View>(R.id.mMsgHeaderIconIv) as ImageView).setImageResource(R.drawable.report_1v1_icon_ktfk)
                        else -> setSupportState(false)
                    }
                }
                else -> setSupportState(false)
            }
            //描述
            (rootView.findViewById<TagTextView>(R.id.mDescTv) as TagTextView).setTitleName(content.text)
        }

        /**
         * Switches the row to the task layout and fills the task title from the content title. It
         * reuses the subtitle that bindData already read. The standard title set earlier stays
         * filled but is hidden by setTaskMode(true).
         */
        private fun showTask(dynamic: Dynamic, subTitle: CharSequence?) {
            setTaskMode(this@ViewHolder, true)
            (rootView.findViewById<View>(R.id.mTaskTitleTv) as TextView).setText(dynamic.getContent().getTitle())
            // Hides the task text layout when the subtitle is null or empty, and shows it again
            // otherwise, for rows recycled from an item that had hidden it.
            if (subTitle == null || subTitle.length == 0) {
                rootView.findViewById<View>(R.id.mTaskTextLayout).gone()
            } else {
                rootView.findViewById<View>(R.id.mTaskTextLayout).visible()
                (rootView.findViewById<View>(R.id.mTaskSubTitleTv) as TextView).setText(subTitle)
            }
        }
    }

    companion object {
        @JvmStatic
        fun handleClick(context: Context, dynamic: Dynamic) {
            // Records the subject as the analytics source before routing, and passes empty strings
            // when the dynamic has no subject.
            GrowingIOSource.setSourceSubject(dynamic.subject?.id ?: "",
                    dynamic.subject?.name ?: "")
            //标记已读
            val id = dynamic.id
            // The read request is sent before routing and is not awaited, so it also goes out for
            // items that end up at the update dialog.
            if (id != null) {
                setHasRead(id, dynamic.type.id)
            }
            // A missing type id cannot be routed, so the user is shown the update dialog instead.
            if (dynamic.type.id == null) {
                showUpdateDialog(context)
                return
            }
            // Maps each type id to an opener. Several ids share one opener: NoticeSSKQBG and
            // Notice_SS_KQYX_PG both open openTtKqyxResult. Routing ignores the curriculum, so
            // each opener re-checks curriculum.type where it needs to and falls back to the update
            // dialog. Any unknown id also gets the update dialog.
            when (dynamic.type.id) {
                "NoticeBCZL" -> //补充资料
                    openSupInfo(context, dynamic)
                "NoticeBJBG" -> //班级报告
                    openTenBJBGReport(context, dynamic)
                "NoticeCSFX" -> //测试分析
                    openOOImageOrDocument(context, dynamic)
                "NoticeCZBG" -> openOOCZBGReport(context, dynamic)
                "NoticeFDFA" -> //辅导方案
                    openOOFdfaReport(context, dynamic)
                "NoticeJDBG" //阶段报告
                -> openTenNewStageReport(context, dynamic)
                "NoticeJDXXBG" //阶段性学习评估报告
                -> openTenStageReport(context, dynamic)
                "NoticeKTBG" //上课报告
                -> openLiveReport(context, dynamic)
                "NoticeKTFK" //课堂反馈
                -> openXhooKtfkReport(context, dynamic)
                "NoticeSPHF" //视频回放
                -> openAgoraReplay(context, dynamic)
                "Notice_SS_YY_KHZY_PG", //英语课后作业
                "NoticeNewKHZYBG" -> openTTEnglishResult(context, dynamic)
                "NoticeSSKQBG" //课前有效作业
                -> openTtKqyxResult(context, dynamic)
                "NoticeSSJDBG" //阶段报告
                -> openTTStageReport(context, dynamic)
                "Notice_SS_KHZY_PG", //课后作业
                "NoticeSSKHZYBG" //课后综合作业
                -> openTTZsggPypResult(context, dynamic)
                "Notice_SS_KQYX_PG" ->  //* 课前有效练习*/
                    openTtKqyxResult(context, dynamic)
                "NoticeTKKHLXPG" -> //推课课后练习报告
                    openTkKhlxResult(context, dynamic)
                "NoticeKHLXPG" -> //课后练习报告
                    openKhlxResult(context, dynamic)
                "NoticeCMCPG" -> //错题巩固
                    openCmcResult(context, dynamic)
                "NoticeRMCPG" -> openRmcResult(context, dynamic)
                else ->  //旧版本升级
                    showUpdateDialog(context)
            }
        }

        /**
         * 补充资料
         */
        fun openSupInfo(context: Context, dynamic: Dynamic) {
            // Each opener repeats the login gate because it can be called without the row click's
            // check. A logged-out user goes to login, and nothing else happens.
            if (!AccountManager.getInstance().hasUserLogined()) {
                LoginActivity.start(context, "学习")
                return
            }
            // A missing content or curriculum ends the call silently, with no dialog.
            val content = dynamic.content ?: return
            val curriculum = content.getCurriculum() ?: return
            if (curriculum.getType() == "shiRenKeTang") {
                //推课
                AgoraReplayParams(AgoraReplayParams.TenJudgeParams(curriculum.getId() ?: "", 5, curriculum.getLessonNo()), null)
                // Only shiRenKeTang curricula open supplementary info, and the assignment id is
                // converted to Int for the screen. Other curriculum types get the update dialog.
                SupInfoActivity.start(context, curriculum.getId(), curriculum.getLessonNo(), content.getAssignmentID().toInt())
            } else {
                showUpdateDialog(context)
            }
        }

        /**
         * 班级报告
         */
        fun openTenBJBGReport(context: Context, dynamic: Dynamic) {
            if (!AccountManager.getInstance().hasUserLogined()) {
                LoginActivity.start(context, "学习")
                return
            }
            val content = dynamic.content ?: return
            // Class reports open only for shiRenKeTang. The report URL, report ID and share
            // content are packed into a TenBJBGVO along with a false flag.
            if (content.curriculum.type == "shiRenKeTang") {
                //推课
                val tenBJBGVO = TenBJBGWebActivity.TenBJBGVO(
                        content.reportURL, content.reportID, content.shareContent, false)
                TenBJBGWebActivity.start(context, tenBJBGVO)
            } else {
                showUpdateDialog(context)
            }
        }

        fun openOOCZBGReport(context: Context,
                             dynamic: Dynamic) {
            if (!AccountManager.getInstance().hasUserLogined()) {
                LoginActivity.start(context, "学习")
                return
            }
            val content = dynamic.content ?: return
            val curriculum = content.curriculum ?: return
            // Opens only for the one-on-one and one-on-N curriculum types and only when a report
            // URL exists. A missing URL shows the update dialog rather than an empty page.
            if ((curriculum.type == "xhOneOnOne"
                            || curriculum.type == "xhOneOnN")
                    && !TextUtils.isEmpty(content.reportURL)) {
                OOCZBGWebActivity.start(context, content.reportURL,
                        content.shareContent, content.reportID, false)
            } else {
                showUpdateDialog(context)
            }
        }

        /**
         * 测试分析报告
         */
        fun openOOImageOrDocument(context: Context, dynamic: Dynamic) {
            // Unlike most openers here, this one has no login check of its own and only requires
            // content. It reads curriculum straight from the content without a null return.
            val content = dynamic.content ?: return
            if (content.curriculum.type == "xhOneOnOne"
                    || content.curriculum.type == "xhOneOnN") {
                // Content version 1 opens the image list keyed by reportID with the JCFX kind.
                // Every other version opens the document viewer on reportURL with the number 5.
                if (content.version == 1) {
                    OOImageListActivity.start(context, content.reportID,
                            content.getJCFXname(), "JCFX")
                } else {
                    DocumentViewActivity.start(context, content.reportURL, content.getJCFXname(), 5,
                            content.reportID)
                }
            } else {
                showUpdateDialog(context)
            }
        }

        /**
         * 辅导方案
         */
        fun openOOFdfaReport(context: Context, dynamic: Dynamic) {
            if (!AccountManager.getInstance().hasUserLogined()) {
                LoginActivity.start(context, "学习")
                return
            }
            val content = dynamic.content ?: return
            if (content.curriculum.type == "xhOneOnOne"
                    || content.curriculum.type == "xhOneOnN") {
                // Same version split as the test-analysis opener: version 1 uses the image list
                // with GFFA, and other versions use the document viewer with the number 4.
                if (content.version == 1) {
                    OOImageListActivity.start(context, content.reportID,
                            content.getFDFAname(), "GFFA")
                } else {
                    DocumentViewActivity.start(context, content.reportURL, content.getFDFAname(), 4,
                            content.reportID)
                }
            } else {
                showUpdateDialog(context)
            }
        }

        /**
         * 阶段报告
         */
        fun openTenNewStageReport(context: Context, dynamic: Dynamic) {
            if (!AccountManager.getInstance().hasUserLogined()) {
                LoginActivity.start(context, "学习")
                return
            }
            val content = dynamic.content ?: return
            val curriculum = content.curriculum ?: return
            // Needs both the shiRenKeTang type and a non-empty report URL; if either is missing,
            // the user gets the update dialog.
            if (curriculum.type == "shiRenKeTang"
                    && !TextUtils.isEmpty(content.reportURL)) {
                //推课
                TenNewStageReportWebActivity.start(context, content.reportURL, content.shareContent,
                        content.reportID, false)
            } else {
                showUpdateDialog(context)
            }
        }

        /**
         * 阶段性学习评估报告
         */
        fun openTenStageReport(context: Context,
                               dynamic: Dynamic) {
            if (!AccountManager.getInstance().hasUserLogined()) {
                LoginActivity.start(context, "学习")
                return
            }
            val content = dynamic.content ?: return
            val curriculum = content.curriculum ?: return
            // Same gate as the new stage report, but this screen also receives the curriculum name
            // and id.
            if (curriculum.type == "shiRenKeTang"
                    && !TextUtils.isEmpty(content.reportURL)) {
                //推课
                TenStageReportWebActivity.start(context, content.reportURL,
                        curriculum.name, content.reportID, curriculum.id)
            } else {
                showUpdateDialog(context)
            }
        }

        /**
         * 课后练习报告
         */
        fun openKhlxResult(context: Context,
                           dynamic: Dynamic) {
            if (!AccountManager.getInstance().hasUserLogined()) {
                LoginActivity.start(context, "学习")
                return
            }
            val content = dynamic.content ?: return
            // Opens the after-class practice result by assignment ID with a fixed source label,
            // and only for shiRenKeTang.
            if (content.curriculum.type == "shiRenKeTang") {
                //推课
                KHLXResultActivity.start(context, content.assignmentID, "消息弹窗提醒")
            } else {
                showUpdateDialog(context)
            }
        }

        /**
         * 课堂报告
         */
        fun openLiveReport(context: Context, dynamic: Dynamic) {
            if (!AccountManager.getInstance().hasUserLogined()) {
                LoginActivity.start(context, "学习")
                return
            }
            val content = dynamic.content ?: return
            val curriculum = content.curriculum ?: return
            // Each of the three live curriculum types has its own report screen. shiRenKeTang and
            // shuangshi pass the full lesson identifiers, while xhLive passes only the URL and
            // share content.
            if (curriculum.type == "shiRenKeTang") {
                //推课
                TenReportWebActivity.start(context, curriculum.id, curriculum.name,
                        curriculum.lessonID, curriculum.lessonNo, content.reportID, content.reportURL)
            } else if (curriculum.type == "shuangshi") {
                TTReportWebActivity.start(context, curriculum.id, curriculum.name,
                        curriculum.lessonID, curriculum.lessonNo, content.reportID, content.reportURL)
            } else if (curriculum.type == "xhLive") {
                LiveReportWebActivity.start(context, content.reportURL, content.shareContent)
            } else {
                showUpdateDialog(context)
            }
        }

        /**
         * 课堂反馈
         */
        fun openXhooKtfkReport(context: Context,
                               dynamic: Dynamic) {
            if (!AccountManager.getInstance().hasUserLogined()) {
                LoginActivity.start(context, "学习")
                return
            }
            val content = dynamic.content ?: return
            // Opens only for the one-on-one and one-on-N types. Unlike the growth-report opener,
            // it does not require a non-empty report URL before opening the web screen.
            if (content.curriculum.type == "xhOneOnOne"
                    || content.curriculum.type == "xhOneOnN") {
                XhooKtfkWebActivity.start(context, content.reportURL, content.curriculum.id,
                        content.curriculum.name, content.curriculum.lessonID, content.curriculum.lessonNo,
                        content.reportID, false)
            } else {
                showUpdateDialog(context)
            }
        }

        /**
         * 视频回放
         */
        fun openAgoraReplay(context: Context, dynamic: Dynamic) {
            if (!AccountManager.getInstance().hasUserLogined()) {
                LoginActivity.start(context, "学习")
                return
            }
            val content = dynamic.content ?: return
            val curriculum = content.curriculum ?: return
            // Replay is built from the curriculum id, with an empty string when it is null, the
            // number 5 and the lesson number. It is offered only for shiRenKeTang.
            if (curriculum.type == "shiRenKeTang") {
                //推课
                val tenJudgeParams = AgoraReplayParams.TenJudgeParams(curriculum.id ?: "", 5, curriculum.lessonNo)
                val params = AgoraReplayParams(tenJudgeParams, null)
                AgoraReplayActivity.start(context, params)
            } else {
                showUpdateDialog(context)
            }
        }

        /**
         * 阶段报告
         */
        fun openTTStageReport(context: Context, dynamic: Dynamic) {
            if (!AccountManager.getInstance().hasUserLogined()) {
                LoginActivity.start(context, "学习")
                return
            }
            // No curriculum check is made here, so any item routed by NoticeSSJDBG opens this web
            // report with whatever URL it carries.
            val content = dynamic.content ?: return
            //双师，小学课堂
            TTStageReportWebActivity.start(context, content.reportURL, content.shareContent)
        }

        /**
         * 课后作业
         */
        fun openTTZsggPypResult(context: Context,
                                dynamic: Dynamic) {
            // There is no login gate or curriculum check. The last flag is true only for
            // Notice_SS_KHZY_PG, so NoticeSSKHZYBG opens the same screen with false.
            val content = dynamic.content ?: return
            val curriculum = content.curriculum
            TTZSGGPypAnswerResultActivity.start(context, content.assignmentID,
                    "0", curriculum.id,
                    curriculum.lessonID, curriculum.subjectID,
                    false, dynamic.type.id == "Notice_SS_KHZY_PG")
        }

        /**
         * 课前有效延伸
         */
        fun openTtKqyxResult(context: Context,
                             dynamic: Dynamic) {
            // Shared by NoticeSSKQBG and Notice_SS_KQYX_PG, with no login gate and both trailing
            // flags fixed at false.
            val content = dynamic.content ?: return
            val curriculum = content.curriculum
            TtKqyxTimuAnswerResultActivity.start(context, content.assignmentID,
                    "0", curriculum.id, curriculum.lessonID,
                    false, false)
        }

        /**
         * 课后作业
         */
        fun openTTEnglishResult(context: Context,
                                dynamic: Dynamic) {
            // Only for shuangshi curricula whose subjectID matches Subject.ENGLISH; any other
            // subject or type gets the update dialog.
            val content = dynamic.content ?: return
            val curriculum = content.curriculum
            if (curriculum.type == "shuangshi"
                    && curriculum.subjectID == Subject.ENGLISH.id) {
                //英语
                TTZSGGPypAnswerResultActivity.start(context, dynamic.content.assignmentID,
                        "0", curriculum.id,
                        curriculum.lessonID, curriculum.subjectID,
                        false, dynamic.type.id == "Notice_SS_YY_KHZY_PG")
            } else {
                showUpdateDialog(context)
            }
        }

        /**
         * 错题巩固
         */
        fun openCmcResult(context: Context, dynamic: Dynamic) {
            // Opens the generic answer-result screen with the leading number 15. openRmcResult
            // below differs only in passing 14.
            val content = dynamic.content ?: return
            val curriculum = content.curriculum
            TimuTikuAnswerResultActivity.start(context, 15, 0, content.assignmentID, "0",
                    curriculum.id, curriculum.type, curriculum.lessonID, "", 0, false)
        }

        /**
         * 随堂练习
         */
        fun openRmcResult(context: Context, dynamic: Dynamic) {
            // Same call as openCmcResult except for the leading number 14.
            val content = dynamic.content ?: return
            val curriculum = content.curriculum
            TimuTikuAnswerResultActivity.start(context, 14, 0, content.assignmentID, "0",
                    curriculum.id, curriculum.type, curriculum.lessonID, "", 0, false)
        }

        /**
         * 推课课后练习
         */
        fun openTkKhlxResult(context: Context,
                             dynamic: Dynamic) {
            // Opens the practice result by assignment ID, but only for shiRenKeTang after a login
            // check.
            if (!AccountManager.getInstance().hasUserLogined()) {
                LoginActivity.start(context, "学习")
                return
            }
            val content = dynamic.content ?: return
            if (content.curriculum.type == "shiRenKeTang") {
                //推课
                TKKHLXAnswerResultActivity.start(context, content.assignmentID)
            } else {
                showUpdateDialog(context)
            }
        }

        /**
         * app更新
         */
        fun showUpdateDialog(context: Context) {
            // The fallback used everywhere a type id, curriculum type or required field is not
            // handled.
            UpdateInAppStoreHelper.showDialog(context)
        }

        /**
         * 设置已读
         */
        fun setHasRead(feedId: String, dynamicType: String) {
            // The three Notice_SS ids listed call setHasReadV2, and every other id calls
            // setHasRead. Both post the same ReportReadEvent on success and ignore failures, so
            // the local row keeps its unread marker until other code reacts to the event or the
            // data is reloaded.
            when (dynamicType) {
                "Notice_SS_KQYX_PG", //双师课前有效延伸
                "Notice_SS_KHZY_PG", //双师课后作业
                "Notice_SS_YY_KHZY_PG" //双师 英语课后作业
                -> KRetrofit.subscriberNew(KRetrofit.getInstance().newXiaoHttpsService.reportApi.setHasReadV2(feedId),
                        object : BaseNewSubscriber<Boolean?>() {
                            // Success is announced through RxBus with an empty payload; the
                            // returned Boolean is not inspected.
                            override fun onNewSuccess(data: Boolean?) {
                                RxBus.getInstance().post(RxEvents.ReportReadEvent(""))
                            }

                            // Failures are dropped with no retry and no message from this handler.
                            override fun onNewFailed(errCode: Int, msg: String, data: Boolean?, hasShowToast: Boolean) {}
                        })
                else ->
                    KRetrofit.subscriberNew(KRetrofit.getInstance().newXiaoHttpsService.reportApi.setHasRead(feedId),
                            object : BaseNewSubscriber<Boolean?>() {
                                // Same success handling as the V2 branch: post the shared read
                                // event and ignore the result value.
                                override fun onNewSuccess(data: Boolean?) {
                                    RxBus.getInstance().post(RxEvents.ReportReadEvent(""))
                                }

                                // As in the V2 branch, a failed read request is ignored here.
                                override fun onNewFailed(errCode: Int, msg: String, data: Boolean?, hasShowToast: Boolean) {}
                            })
            }
        }
    }
}
