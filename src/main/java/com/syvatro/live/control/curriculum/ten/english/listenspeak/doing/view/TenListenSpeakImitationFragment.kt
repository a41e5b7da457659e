/*
 * Runs one listen-and-imitate question: it builds a per-fragment view model from the question data
 * held by the shared activity view model, then observes that model's step value and maps each step
 * to a UI action. These actions include a toast, a permission check, the record animation, loading
 * and error dialogs, and advancing or submitting. The activity model's submit result is turned
 * back into steps 33 or 34, but only while this fragment is visible. Create it through
 * newInstance, because initData dereferences mActivityViewModel, which only that factory sets.
 * startTest binds the question, downloads its audio and starts the step sequence.
 */
package com.syvatro.live.control.curriculum.ten.english.listenspeak.doing.view

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.synolor.common.util.KLog
import com.synolor.common.util.XToast
import com.synolor.common.util.ext.invisible
import com.synolor.common.util.ext.isVisible
import com.synolor.common.util.ext.visible
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.R
import com.syvatro.live.control.curriculum.ten.english.listenspeak.doing.viewmodel.TenListenSpeakActivityVM
import com.syvatro.live.control.curriculum.ten.english.listenspeak.doing.viewmodel.TenListenSpeakImitataionFragmentVM
import com.syvatro.live.control.curriculum.ten.english.listenspeak.doing.widget.TenListenSpeakDoingHeaderView
import kotlin.jvm.JvmStatic
import kotlinx.android.synthetic.main.ten_fragment_listen_speak_imitation.*

class TenListenSpeakImitationFragment : TenListenSpeakBaseFragment<TenListenSpeakImitataionFragmentVM>() {

    companion object{
        @JvmStatic
        fun newInstance(viewModelStoreOwner: ViewModelStoreOwner, assignmentId:Int,lessonId:String,doingState:Int):TenListenSpeakImitationFragment{
            // ViewModelProvider returns any instance already stored in the given owner, so
            // fragments sharing that owner share one activity model, and the Factory arguments
            // only take effect on first creation.
            return TenListenSpeakImitationFragment().apply { mActivityViewModel= ViewModelProvider(viewModelStoreOwner,
                TenListenSpeakActivityVM.Factory(assignmentId, lessonId, doingState)).get(TenListenSpeakActivityVM::class.java) }
        }
    }


    override fun initData(savedInstanceState: Bundle?) {
        val assignmentId=mActivityViewModel!!.mAssignmentId
        val timuSimple=mActivityViewModel!!.mImitationTimuSimple
        val timuDetail=mActivityViewModel!!.mImitationTimuDetail
        // Scoped to this fragment; the factory receives whatever question data the activity model
        // holds at this moment, which may still be null.
        mFragmentViewModel= ViewModelProvider(this, TenListenSpeakImitataionFragmentVM.Factory(assignmentId,timuSimple,timuDetail)).get(TenListenSpeakImitataionFragmentVM::class.java)
        // Every step first refreshes the header; step values not listed in the when only get that
        // refresh.
        mFragmentViewModel!!.mCurrentStep.observe(this, {
            KLog.d(statisticTag, "当前View的Step=$it")
            mImitationHeaderView.update(TenListenSpeakDoingHeaderView.TenListenSpeakDoingHeaderBean.create(it),mFragmentViewModel!!)
           when(it){
               2,3->{
                   toastSilent()
               }
               5->{
                   checkRecordPermission()
               }
               7->{
                   startRecordAnim()
               }
               9->{
                   stopRecordAnim()
                   showLoadingDialog()
               }
               10->{
                   stopRecordAnim()
                   hideLoadingDialog()
                   val score=mFragmentViewModel!!.mPronunceErrorCode
                   // These two error codes get the out-of-storage message with the re-record
                   // dialog. Any other code checks for a recorded file: with no file it offers
                   // re-recording, and with a file it offers a reload.
                   if(score==-1000000||score==70011){
                       showRePronunceDialog(content = "测评失败，手机空间不足，请清理空间后重新答题")
                   }else{
                       if(mFragmentViewModel!!.mLastRecordPath.isNullOrEmpty())showRePronunceDialog() else showReLoadDialog(content = "测评失败")
                   }
               }
               11,13->{
                   showLoadingDialog()
               }
               12,15->{
                   stopRecordAnim()
                   hideLoadingDialog()
                   showReLoadDialog(content = "当前无网络，提交失败")
               }
               14->{
                   val activityViewModel=mActivityViewModel!!
                   // On the last question the whole assignment goes to the server, and the outcome
                   // returns through submitSuccessed as step 33 or 34. Otherwise progress is
                   // updated and the next fragment is shown locally.
                   if(activityViewModel.isLastFragment()){
                       activityViewModel.submitAnswersToServer()
                   }else{
                       activityViewModel.updateProgress()
                       hideLoadingDialog()
                       XToast.show(context, "提交成功", null)
                       activityViewModel.nextFragment()
                   }
               }
               33->{
                   val activityVM=mActivityViewModel!!
                   // Only in doing state 2 is the fragment model told that the answer was updated
                   // after a successful submit.
                   if(activityVM.mDoingState==2){
                       mFragmentViewModel!!.notifyAnswerUpdate()
                   }
                   hideLoadingDialog()
                   XToast.show(context, "提交成功", null)
               }
               34->{
                   hideLoadingDialog()
                   showReSubmitServerDialog()
               }
           }

        })
        // Filtering on visibility keeps hidden fragments that share this activity model from
        // reacting to another fragment's submission. postValue delivers the step asynchronously on
        // the main thread.
        mActivityViewModel!!.submitSuccessed.observe(this,{
            if(isVisibleToUser()){
                if(it){
                    mFragmentViewModel!!.mCurrentStep.postValue(33)
                }else{
                    mFragmentViewModel!!.mCurrentStep.postValue(34)
                }
            }
        })
        super.initData(savedInstanceState)

    }

    override fun initializeViews() {
        // The question is bound here only if its detail is already loaded; otherwise startTest
        // binds it later.
        if(mActivityViewModel!!.mImitationTimuDetail!=null){
            bindQuestion()
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        mRecordProgressbar.stopAnim()
        mImitationHeaderView.destroy()
    }
    fun bindQuestion(){
        val timu=mActivityViewModel!!.mImitationTimuSimple
        val detail=mActivityViewModel!!.mImitationTimuDetail
        if(timu!=null&&detail!=null){
            mFragmentViewModel!!.updateData(timu,detail)
            mTimuTitleTv.setData(timu.moduleName,"",detail.title,"")
            mQuestionContentTv.text=detail.questionContent
            // recordTime is multiplied by 1000 before reaching the progress bar, for example 15
            // becomes 15000.
            mRecordProgressbar.setDuration(detail.listenSpeak.recordTime * 1000)
        }
    }

    override fun getRootViewResId(): Int = R.layout.ten_fragment_listen_speak_imitation
    override fun setViewListeners() {
        mImitationHeaderView.findViewById<TextView>(R.id.mSkipTv).setOnClickListener(object :OnSingleClickListener(){
            override fun onSingleClick(v: View?) {
                mFragmentViewModel!!.skip()
            }
        })
    }

    override fun startRecordAnim() {
        mRecordBtn.visible()
        mRecordProgressbar.visible()
        mRecordProgressbar.startAnim()
    }

    override fun startTest() {
        val timuSimple=mActivityViewModel!!.mImitationTimuSimple
        val timuDetail=mActivityViewModel!!.mImitationTimuDetail
        bindQuestion()
        // Audio is downloaded only when both question objects exist, but start runs regardless.
        // The last argument is true only in doing state 2.
        if(timuSimple!=null&&timuDetail!=null){
            mFragmentViewModel!!.downloadAudios(timuSimple,timuDetail,mActivityViewModel!!.mDoingState==2)
        }

        mFragmentViewModel!!.start()
    }

    override fun stopRecordAnim() {
        // Steps 9 and 10 both call this, so the visibility check makes a second call do nothing.
        if(mRecordBtn.isVisible){
            mRecordBtn.invisible()
            mRecordProgressbar.invisible()
            mRecordProgressbar.stopAnim()
        }
    }

    override fun getStatisticTag(): String {
        return "TenListenSpeakImitationFragment"
    }
}
