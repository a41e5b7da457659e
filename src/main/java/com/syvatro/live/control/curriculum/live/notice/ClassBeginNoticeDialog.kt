/*
 * Shows a class-start reminder dialog and, when its enter button is pressed, opens the screen that
 * matches classType using the data object stored by the factory. The companion keeps the dialog it
 * last showed in classBeginNoticeDialog. Each show method checks DialogUtil.canShowDialog,
 * dismisses the current dialog, builds a new one with a fixed classType, sets the matching data
 * field and shows it. onCreate sizes the window, scales the top image by device type and sends
 * enter clicks to the handler for classType. dismiss and cancel clear the static reference, so the
 * companion holds only an open dialog.
 */
package com.syvatro.live.control.curriculum.live.notice

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.synolor.common.network.bean.request.agoralive.AgoraLiveJudgeParams
import com.synolor.common.network.bean.response.curriculum.live.detail.LiveCurriculumDetailBO
import com.synolor.common.network.bean.response.curriculum.mine.MyMiniLiveCurriculumBO
import com.synolor.common.network.bean.response.curriculum.mine.NoticeOOLiveBO
import com.synolor.common.network.bean.response.curriculum.mine.NoticeTenRecordBO
import com.synolor.framework.util.DialogUtil
import com.synolor.framework.util.DisplayUtil
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.R
import com.syvatro.live.control.agoralive.entry.AgoraLiveEntryActivity
import com.syvatro.live.control.curriculum.live.liveroom.LiveVideoActivity
import com.syvatro.live.control.curriculum.ten.recordvideo.TenRecordVideoActivity

import java.util.HashMap

/**
 * 上课提醒弹窗
 * classType: 1 一对一直播, 5 小班直播, 6 大班直播, 7 录播
 */
class ClassBeginNoticeDialog(context: Context, val classType: Int) :
    Dialog(context, R.style.dialog_live_notice_style) {
    /**
     * Each factory sets only the field that matches its classType, and the others stay null. An
     * enter handler whose field is null does nothing and leaves the dialog open.
     */
    var noticeTenBigLiveBO: LiveCurriculumDetailBO.LiveLessonBO? = null
    var noticeTenMiniLiveBO: MyMiniLiveCurriculumBO? = null
    var noticeTenRecordBO: NoticeTenRecordBO? = null
    var noticeOOLiveBO: NoticeOOLiveBO? = null
    companion object{
        /**
         * Dialog last shown through a companion factory. It is reset to null when that dialog is
         * dismissed or cancelled.
         */
        var classBeginNoticeDialog: ClassBeginNoticeDialog? = null

        fun dismissCurrentDialog(){
            // The dismiss override also clears this reference, and clearing it again here covers
            // the case where DialogUtil does not dismiss the dialog.
            classBeginNoticeDialog?.apply {
                DialogUtil.dismissDialog(classBeginNoticeDialog)
                classBeginNoticeDialog = null
            }
        }

        /**
         * Builds a classType 6 dialog. It returns without touching the current dialog when
         * canShowDialog rejects the context.
         */
        fun showTenBigLive(context: Context, liveLessonBO: LiveCurriculumDetailBO.LiveLessonBO){
            if (!DialogUtil.canShowDialog(context)){
                return
            }
            dismissCurrentDialog()
            classBeginNoticeDialog = ClassBeginNoticeDialog(
               context,
                6
            ).apply {
                this.noticeTenBigLiveBO = liveLessonBO
                show()
            }
        }

        /**
         * Builds a classType 5 dialog for a MyMiniLiveCurriculumBO.
         */
        fun showTenMiniLive(context: Context, miniLiveCurriculumBO: MyMiniLiveCurriculumBO){
            if (!DialogUtil.canShowDialog(context)){
                return
            }
            dismissCurrentDialog()
            classBeginNoticeDialog = ClassBeginNoticeDialog(
                context,
                5
            ).apply {
                this.noticeTenMiniLiveBO = miniLiveCurriculumBO
                show()
            }
        }

        /**
         * Builds a classType 7 dialog for a NoticeTenRecordBO.
         */
        fun showTenRecord(context: Context, tenRecordBO: NoticeTenRecordBO){
            if (!DialogUtil.canShowDialog(context)){
                return
            }
            dismissCurrentDialog()
            classBeginNoticeDialog = ClassBeginNoticeDialog(
                context,
                7
            ).apply {
                this.noticeTenRecordBO = tenRecordBO
                show()
            }
        }

        /**
         * Kotlin picks this overload over the one above by its NoticeOOLiveBO parameter. It builds
         * a classType 1 dialog, whose enter button calls enterOoLive.
         */
        fun showTenRecord(context: Context, noticeOOLiveBO: NoticeOOLiveBO){
            if (!DialogUtil.canShowDialog(context)){
                return
            }
            dismissCurrentDialog()
            classBeginNoticeDialog = ClassBeginNoticeDialog(
                context,
                1
            ).apply {
                this.noticeOOLiveBO = noticeOOLiveBO
                show()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.notice_class_begin_dialog)
        // Only outside touches are blocked. The back key still cancels the dialog, which runs the
        // cancel override.
        setCanceledOnTouchOutside(false)
        window!!.apply {
            attributes = attributes.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                gravity = Gravity.CENTER_VERTICAL
                // ColorDrawable() with no color is transparent, so only the layout's own
                // background shows around the content.
                setBackgroundDrawable(ColorDrawable())
            }
        }
        val mDialogRootCL = findViewById<ConstraintLayout>(R.id.mDialogRootCL)
        val mEnterBtnTv = findViewById<View>(R.id.mEnterBtnTv)
        val mDialogCloseIv = findViewById<View>(R.id.mDialogCloseIv)
        val constraintSet = ConstraintSet()
        // The set must copy the current constraints before the width change, and applyTo writes
        // them back to the root.
        constraintSet.clone(mDialogRootCL)
        // The top image takes 30% of the root's width on tablets and 50% on other devices.
        if (DisplayUtil.isTablet(context)){
            constraintSet.constrainPercentWidth(R.id.mTopStarIv, 0.3f)
        } else{
            constraintSet.constrainPercentWidth(R.id.mTopStarIv, 0.5f)
        }
        constraintSet.applyTo(mDialogRootCL)
        mEnterBtnTv.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                // Any classType outside 7, 5, 6 and 1 leaves the enter button with no effect.
                when(classType){
                    7 -> enterTenRecord()
                    5 -> enterMiniLive()
                    6 -> enterBigLive()
                    1 -> enterOoLive()
                }
            }
        })
        mDialogCloseIv.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                DialogUtil.dismissDialog(this@ClassBeginNoticeDialog)
            }
        })
        when(classType){
            7 -> trackRecordShow()
            5 -> trackMiniLiveShow()
            6 -> trackBigLiveShow()
            1 -> trackOoLiveShow()
        }
    }

    private fun enterOoLive(){
        // Sends the dialog's classType, which is 1 when built by the NoticeOOLiveBO factory,
        // together with the class id. The dialog is dismissed only after the launch call.
        noticeOOLiveBO?.let { liveBO ->
            AgoraLiveEntryActivity.startFromApp(context, AgoraLiveJudgeParams(
                null,
                AgoraLiveJudgeParams.AppJudgeParams(
                    liveBO.classId,
                    classType
                ),
                null
            ))
            trackOoLiveEnter()
            DialogUtil.dismissDialog(this@ClassBeginNoticeDialog)
        }
    }

    private fun trackOoLiveShow() {
        val hashMap = HashMap<String, String>()
        hashMap["SourcePage"] = "弹窗"
    }

    private fun trackOoLiveEnter() {
        val hashMap = HashMap<String, String>()
        hashMap["SourcePage"] = "弹窗"
    }

    private fun enterBigLive(){
        // Sends five ids from the lesson to LiveVideoActivity, then dismisses the dialog.
        noticeTenBigLiveBO?.let { lessonBO ->
            LiveVideoActivity.start(
                context,
                lessonBO.classId,
                lessonBO.courseId,
                lessonBO.courseNum,
                lessonBO.mainClassId,
                lessonBO.contractProductId
            )
            trackBigLiveEnter()
            DialogUtil.dismissDialog(this@ClassBeginNoticeDialog)
        }
    }

    private fun trackBigLiveShow() {
        val hashMap = HashMap<String, String>()
        hashMap["SourcePage"] = "弹窗"
    }

    private fun trackBigLiveEnter() {
        val hashMap = HashMap<String, String>()
        hashMap["SourcePage"] = "弹窗"
    }

    private fun enterMiniLive(){
        // Unlike enterOoLive, this sends the fixed type 5 and also the lesson's courseNum.
        noticeTenMiniLiveBO?.let { miniLiveBO ->
            val entryParams = AgoraLiveJudgeParams(
                null,
                AgoraLiveJudgeParams.AppJudgeParams(
                    miniLiveBO.classId,
                    5,
                    miniLiveBO.courseNum
                ),
                null
            )
            AgoraLiveEntryActivity.startFromApp(context, entryParams)
            trackMiniLiveEnter()
            DialogUtil.dismissDialog(this@ClassBeginNoticeDialog)
        }
    }

    private fun trackMiniLiveShow() {
        val hashMap = HashMap<String, String>()
        hashMap["SourcePage"] = "弹窗"
    }

    private fun trackMiniLiveEnter() {
        val hashMap = HashMap<String, String>()
        hashMap["SourcePage"] = "弹窗"
    }

    private fun enterTenRecord(){
        // Opens TenRecordVideoActivity with the record's class, course, course number and video
        // ids.
        noticeTenRecordBO?.let { recordBO ->
            TenRecordVideoActivity.start(
                context,
                recordBO.classId,
                recordBO.courseId,
                recordBO.courseNum,
                recordBO.videoId
            )
            trackRecordEnter()
            DialogUtil.dismissDialog(this@ClassBeginNoticeDialog)
        }
    }

    private fun trackRecordShow() {
        val hashMap = HashMap<String, String>()
        hashMap["SourcePage"] = "弹窗"
    }

    private fun trackRecordEnter() {
        val hashMap = HashMap<String, String>()
        hashMap["SourcePage"] = "弹窗"
    }

    /**
     * The factories dismiss the old dialog before they assign the new one. This reset therefore
     * runs first and does not wipe the new reference.
     */
    override fun dismiss() {
        super.dismiss()
        classBeginNoticeDialog = null
    }

    /**
     * Covers back-key and other cancels by clearing the static reference here as well.
     */
    override fun cancel() {
        super.cancel()
        classBeginNoticeDialog = null
    }
}
