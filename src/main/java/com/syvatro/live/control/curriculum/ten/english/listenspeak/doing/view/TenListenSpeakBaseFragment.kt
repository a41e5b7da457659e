/*
 * Base fragment for a listen-and-speak test screen. A subclass supplies the view model type and
 * the start and record-animation hooks, while this class registers the fragment view model with
 * the lifecycle, starts the test on the first onShow, and checks the record-audio permission. A
 * granted permission asks the view model to play record tips. A denial sets a flag, so the check
 * runs again on the next onShow. Loading, re-record and resubmit dialogs send the user's choice
 * back to the fragment or activity view model, and onDestroy hides the loading dialog and drops
 * both view model references.
 */
package com.syvatro.live.control.curriculum.ten.english.listenspeak.doing.view

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.media.AudioManager
import android.os.Bundle

import com.synolor.common.base.view.fragment.CommonFragment
import com.synolor.common.util.CommonLoadingDialog
import com.synolor.common.util.DetachDialogDismissListener
import com.synolor.common.util.KDialog
import com.synolor.common.util.KLog
import com.synolor.common.util.XToast
import com.synolor.framework.base.view.fragment.BaseFragment
import com.synolor.framework.util.DialogUtil
import com.syvatro.live.R
import com.syvatro.live.control.curriculum.ten.english.listenspeak.doing.viewmodel.TenListenSpeakActivityVM
import com.syvatro.live.control.curriculum.ten.english.listenspeak.doing.viewmodel.TenListenSpeakBaseFragmentVM

abstract class TenListenSpeakBaseFragment<T: TenListenSpeakBaseFragmentVM> : CommonFragment(){

    /**
     * Both view models are nullable and are cleared in onDestroy, so each later call uses a safe
     * call or asserts non-null.
     */
    var mActivityViewModel: TenListenSpeakActivityVM? = null
    var mFragmentViewModel: T? = null
    /**
     * Keeps startTest to a single call per fragment instance, however many times onShow fires.
     */
    var isStarted = false
    /**
     * Set only when the permission is denied and consumed in onShow, so the check repeats once per
     * later show until it succeeds.
     */
    var isRequestPermission = false
    var mLoadingDialog: CommonLoadingDialog? = null

    abstract fun startTest()

    abstract fun startRecordAnim()

    abstract fun stopRecordAnim()

    override fun getFragmentVisibleType(): Int {
        return 12
    }

    override fun onShow() {
        super.onShow()
        if (!isStarted) {
            isStarted = true
            startTest()
        }
        if (isRequestPermission) {
            isRequestPermission = false
            checkRecordPermission()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // If mFragmentViewModel is still null at this point, it is never added as an observer, and
        // onDestroy has nothing to remove.
        mFragmentViewModel?.let { lifecycle.addObserver(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The loading dialog is hidden before the view model references are dropped.
        hideLoadingDialog()
        if (mFragmentViewModel != null) {
            lifecycle.removeObserver(mFragmentViewModel!!)
            mFragmentViewModel = null
        }
        mActivityViewModel = null
    }

    fun checkRecordPermission() {
        // Only RECORD_AUDIO is requested. The grant and denial callbacks are the only way this
        // method reports its result.
        getPermissions(arrayListOf(Manifest.permission.RECORD_AUDIO), 2003, object: BaseFragment.PermissionResultListener {
            @SuppressLint("CheckResult")
            override fun onSuccess(grantedPermissions: MutableList<String>?) {
                mFragmentViewModel?.playRecordTips()
            }

            override fun onFailed(grantedPermissions: MutableList<String>?, deniedPermissions: MutableList<String>?) {
                mActivityViewModel?.showToast(false, "请在手机设置里开启录音权限")
                isRequestPermission = true
            }

        })
    }

    fun toastSilent() {
        activity?.let {
            val audio = it
                    .getSystemService(Context.AUDIO_SERVICE) as AudioManager
            // The ringer mode is logged but does not decide anything.
            KLog.d(statisticTag,
                    "audioManager.ringerMode=" + audio.ringerMode)
            KLog.d(statisticTag,
                    "volum=" + audio.getStreamVolume(AudioManager.STREAM_MUSIC))
            // Only a music-stream volume of exactly zero shows the toast. Any nonzero volume stays
            // silent.
            if (audio.getStreamVolume(AudioManager.STREAM_MUSIC) == 0) {
                XToast.show(context, "请打开手机音量", null)
            }
        }
    }

    fun showLoadingDialog() {
        // The null check keeps at most one loading dialog alive. Repeated calls do nothing until
        // hideLoadingDialog clears the field.
        if (mLoadingDialog == null) {
            mLoadingDialog = CommonLoadingDialog(context!!, "提交中")
            // Any dismissal of this dialog cancels the upload while the view model is still held.
            mLoadingDialog!!.setOnDismissListener(DetachDialogDismissListener.wrap(DialogInterface.OnDismissListener { mFragmentViewModel?.cancelUpload() }))
            mLoadingDialog!!.show()
        }
    }

    fun hideLoadingDialog() {
        if (mLoadingDialog != null) {
            DialogUtil.dismissDialog(mLoadingDialog)
            // Clearing the field lets a later showLoadingDialog build and show a fresh dialog.
            mLoadingDialog = null
        }
    }

    /**
     * Negative re-records and positive re-uploads through the fragment view model. An outside
     * touch cannot close the dialog, so the user must pick one.
     */
    fun showReLoadDialog(content: String) {
        KDialog.Builder(context!!).apply {
            setTitle(R.string.tips)
            setMessage(content)
            setNegativeButton("重新录音")
            setPositiveButton("重新提交")
            setButtonCallback(object : KDialog.ButtonCallback() {
                override fun onNegative(dialog: DialogInterface?) {
                    dialog?.dismiss()
                    mFragmentViewModel!!.reRecord()
                }

                override fun onPositive(dialog: DialogInterface?) {
                    dialog?.dismiss()
                    mFragmentViewModel!!.reUploadPronunce()
                }
            })
        }.build().apply {
            setCanceledOnTouchOutside(false)
            show()
            // The button colours are applied after show().
            setPositiveColor(Color.parseColor("#8F70FE"))
            setNegativeColor(Color.parseColor("#5A5A5A"))
        }
    }

    /**
     * Offers only the re-record button, and uses the default message when no content is passed.
     */
    fun showRePronunceDialog(content: String = "测评失败") {
        KDialog.Builder(context!!).apply {
            setTitle(R.string.tips)
            setMessage(content)
            setNegativeButton("重新录音")
            setButtonCallback(object : KDialog.ButtonCallback() {
                override fun onNegative(dialog: DialogInterface?) {
                    super.onNegative(dialog)
                    dialog?.dismiss()
                    mFragmentViewModel!!.reRecord()
                }
            })
        }.build().apply {
            setCanceledOnTouchOutside(false)
            show()
            setPositiveColor(Color.parseColor("#8F70FE"))
            setNegativeColor(Color.parseColor("#5A5A5A"))
        }
    }

    fun showReSubmitServerDialog() {
        KDialog.Builder(context!!).apply {
            setTitle(R.string.tips)
            setMessage("提交答案失败")
            setPositiveButton("重新提交")
            setButtonCallback(object : KDialog.ButtonCallback() {
                override fun onPositive(dialog: DialogInterface?) {
                    dialog?.dismiss()
                    // The loading dialog goes up before the activity view model resubmits.
                    // Dismissing it later asks the fragment view model to cancel its upload.
                    showLoadingDialog()
                    mActivityViewModel!!.submitAnswersToServer()
                }
            })
        }.build().apply {
            setCanceledOnTouchOutside(false)
            show()
            setPositiveColor(Color.parseColor("#8F70FE"))
            setNegativeColor(Color.parseColor("#5A5A5A"))
        }
    }
}
