/*
 * Shows the start screen of a listen-and-speak assessment: a header with the planned time and
 * question count, a list of modules, and a start button. newInstance ties the fragment to an
 * activity-scoped TenListenSpeakActivityVM and copies its module list, so listenSpeakBean must
 * already hold a value. Clicking start requests the record-audio permission, checks the network,
 * then asks the activity view model to fetch every question detail. initData observes that result
 * and has the fragment view model download audio for either the imitation question or the current
 * info-access question. When that download finishes, the activity view model moves to the next
 * fragment; any failure shows a toast instead.
 */
package com.syvatro.live.control.curriculum.ten.english.listenspeak.doing.view

import android.Manifest
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.synolor.common.network.bean.response.curriculum.ten.english.listenspeak.TenListenSpeakModuleBean
import com.synolor.common.sharedPreferences.curriculum.ten.english.TenEnglishPreferences
import com.synolor.common.util.KLog
import com.synolor.common.util.NetworkUtil
import com.synolor.framework.base.view.fragment.BaseFragment
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.R
import com.syvatro.live.control.curriculum.ten.english.listenspeak.doing.viewmodel.TenListenSpeakActivityVM
import com.syvatro.live.control.curriculum.ten.english.listenspeak.doing.viewmodel.TenListenSpeakStartFragmentVM
import com.syvatro.live.control.curriculum.ten.english.listenspeak.doing.widget.TenListenSpeakDoingHeaderView
import com.syvatro.live.databinding.TenItemListenSpeakStartBinding

/**
 * 听说小当家-开始考核页面
 */
class TenListenSpeakStartFragment : TenListenSpeakBaseFragment<TenListenSpeakStartFragmentVM>() {
  override fun getStatisticTag(): String = "TenListenSpeakStartFragment"

  override fun getRootViewResId(): Int = R.layout.ten_fragment_listen_speak_start

  /**
   * Filled only by newInstance; initializeViews reads it both for the adapter and to decide
   * whether the start button is usable.
   */
  private lateinit var moduleList: ArrayList<TenListenSpeakModuleBean>

  /**
   * Cleared in initializeViews when any module has type 3; the click handler then shows the
   * upgrade toast instead of requesting permission.
   */
  private var startBtnEnabled = true

  companion object {
    @JvmStatic
    fun newInstance(
        viewModelStoreOwner: ViewModelStoreOwner,
        assignmentId: Int,
        lessonId: String,
    ): TenListenSpeakStartFragment {
      val fragment = TenListenSpeakStartFragment()
      // ViewModelProvider returns the view model the owner already holds if one exists, so the
      // factory arguments only take effect on first creation and the fragment shares state with
      // the activity.
      fragment.mActivityViewModel = ViewModelProvider(
          viewModelStoreOwner,
          TenListenSpeakActivityVM.Factory(
              assignmentId,
              lessonId,
              1
          )
      )[TenListenSpeakActivityVM::class.java]
      // Both non-null assertions require listenSpeakBean to be loaded before newInstance is
      // called.
      val value = fragment.mActivityViewModel!!.listenSpeakBean.value!!
      fragment.moduleList = value.moduleList
      return fragment
    }
  }

  override fun initData(savedInstanceState: Bundle?) {
    // Emitted after queryListenSpeakAllTimuDetail runs; true starts the audio download, false only
    // chooses which toast to show.
    mActivityViewModel?.downloadTimuDetailSuccess?.observe(this, { successed ->
      if (successed) {
        val imitationTimuSimple = mActivityViewModel!!.mImitationTimuSimple
        val imitationTimuDetail = mActivityViewModel!!.mImitationTimuDetail
        val infoAccessTimuSimple = mActivityViewModel!!.mInfoAccessTimuSimple
        val infoAccessTimuDetailMap = mActivityViewModel!!.mInfoAccessTimuDetailMap
        //跟读
        if (imitationTimuSimple != null && imitationTimuDetail != null) {
          (mFragmentViewModel as TenListenSpeakStartFragmentVM).downloadAudios(
              imitationTimuSimple,
              imitationTimuDetail,
              mActivityViewModel!!.mDoingState == 2
          )
        }
        //信息获取
        else if (infoAccessTimuSimple.isNotEmpty() && infoAccessTimuDetailMap.isNotEmpty()) {
          // Info-access progress is saved per assignment id, so a resumed attempt downloads audio
          // for the question it stopped at.
          val currentIndex = TenEnglishPreferences.getListenSpeakInfoAccessProgress(
              context!!,
              mActivityViewModel!!.mAssignmentId.toString()
          )
          //个避免越界
          var index = currentIndex
          // Clamps a stored index past the end, e.g. stored 5 with 3 questions gives index 2; a
          // negative stored value fails the next check and falls through to the no-network toast.
          if (index > infoAccessTimuSimple.size - 1) {
            index = infoAccessTimuSimple.size - 1
          }
          if (index in infoAccessTimuSimple.indices) {
            val questionBean = infoAccessTimuSimple[index]
            // The assertion requires the detail map to hold an entry for the chosen question's id.
            val detailBean = infoAccessTimuDetailMap[questionBean.questionId]!!
            (mFragmentViewModel as TenListenSpeakStartFragmentVM).downloadAudios(
                questionBean,
                detailBean,
                mActivityViewModel!!.mDoingState == 2
            )
          } else {
            mActivityViewModel!!.showToast(false, getString(R.string.net_tips_no_net))
          }
        } else {
          mActivityViewModel!!.showToast(false, getString(R.string.net_tips_no_net))
        }
      } else {
        // Separates an empty question set from a download failure so the toast text differs.
        if (mActivityViewModel?.mImitationTimuSimple == null && mActivityViewModel?.mInfoAccessTimuSimple.isNullOrEmpty()) {
          mActivityViewModel!!.showToast(false, "题目为空")
        } else {
          mActivityViewModel!!.showToast(false, getString(R.string.net_tips_no_net))
        }
      }
    })
  }

  override fun initializeViews() {
    // The fragment view model is keyed by assignment id, so mActivityViewModel must be set before
    // this runs.
    val factory = TenListenSpeakStartFragmentVM.Factory(
        mActivityViewModel!!.mAssignmentId
    )
    mFragmentViewModel = ViewModelProvider(
        this,
        factory
    )[TenListenSpeakStartFragmentVM::class.java]

    (mFragmentViewModel as TenListenSpeakStartFragmentVM).mDownlaodFinished.observe(this, { finished ->
      if (finished) {
        // A finished download hides the loading toast before advancing, so the next fragment does
        // not start under it.
        mActivityViewModel!!.hideToast()
        mActivityViewModel!!.nextFragment()
      } else {
        if (mActivityViewModel?.mImitationTimuSimple == null && mActivityViewModel?.mInfoAccessTimuSimple.isNullOrEmpty()) {
          mActivityViewModel!!.showToast(false, "题目为空")
        } else {
          mActivityViewModel!!.showToast(false, getString(R.string.net_tips_no_net))
        }
      }
    })

    val bean = mActivityViewModel!!.listenSpeakBean.value!!
    val totalPlanTime = bean.totalPlanTime
    // Splits totalPlanTime into two-digit parts, e.g. 125 gives minute 2 and second 5, shown as
    // 02分05秒.
    val minute = totalPlanTime / 60
    val minuteStr = if (minute >= 10) minute.toString() else "0$minute"
    val second = totalPlanTime % 60
    val secondStr = if (second >= 10) second.toString() else "0$second"
    val headerBean =
      TenListenSpeakDoingHeaderView.TenListenSpeakDoingHeaderBean.create(
          0,
          "预计用时：${minuteStr}分${secondStr}秒",
          "共${bean.totalSubQuestion}题",
      )
    requireView().findViewById<TenListenSpeakDoingHeaderView>(R.id.mHeaderView)
        .update(headerBean, null)


    //设置模块名称
    requireView().findViewById<RecyclerView>(R.id.mModuleRv).run {
      layoutManager = LinearLayoutManager(this@TenListenSpeakStartFragment.context)
      adapter = ModuleAdapter(moduleList)
    }

    //配置不能做的模块
    for (module in moduleList) {
      // One module of type 3 is enough to disable starting; the loop keeps going but only repeats
      // the same change.
      if (module.type == 3) {
        startBtnEnabled = false
        requireView().findViewById<TextView>(R.id.mStartBtn)
            .setBackgroundResource(R.drawable.common_bg_btn_dis)
      }
    }

  }

  private val startClickListener: OnSingleClickListener = object : OnSingleClickListener() {
    override fun onSingleClick(v: View?) {
      if (mActivityViewModel == null) {
        return
      }
      // Taps are ignored while the activity view model reports a loading toast, which keeps a
      // second fetch from starting.
      if (mActivityViewModel!!.mToastLoading) {
        return
      }
      if (startBtnEnabled) {
        // The request code 2003 and listener are handed to BaseFragment.getPermissions, which
        // reports the grant or refusal back through the listener.
        getPermissions(
            arrayListOf(Manifest.permission.RECORD_AUDIO),
            2003,
            object : BaseFragment.PermissionResultListener {
              @SuppressLint("CheckResult")
              override fun onSuccess(grantedPermissions: List<String>?) {
                KLog.d(statisticTag, "获得权限:${grantedPermissions?.toString()}")

                // The network is checked only after the microphone permission is granted, so the
                // fetch never starts without it.
                if (NetworkUtil.isNetworkConnected(activity)) {
                  mActivityViewModel!!.queryListenSpeakAllTimuDetail()
                } else {
                  val msg = getString(R.string.net_tips_no_net)
                  mActivityViewModel!!.showToast(false, msg)
                }
              }

              override fun onFailed(
                  grantedPermissions: List<String>?,
                  deniedPermissions: List<String>?,
              ) {
                KLog.w(statisticTag, "拒绝权限:${deniedPermissions?.toString()}")
                val msg = "录音请求开启麦克风权限"
                // The explanation dialog is shown only while isAlive holds, since the result can
                // arrive after the fragment is gone.
                if (isAlive) {
                  showPermissionDeniedDialog("提示", msg)
                }
              }
            })
      } else {
        mActivityViewModel!!.showToast(false, "当前版本过低，请升级至最新版本")
      }
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Drops the click listener and releases the header view along with the fragment's views.
    requireView().findViewById<TextView>(R.id.mStartBtn).setOnClickListener(null)
    requireView().findViewById<TenListenSpeakDoingHeaderView>(R.id.mHeaderView).destroy()
  }

  override fun setViewListeners() {
    requireView().findViewById<TextView>(R.id.mStartBtn)
        .setOnClickListener(startClickListener)
  }

  /**
   * This screen neither records nor runs a test, so the record and test hooks of the base fragment
   * do nothing here.
   */
  override fun startRecordAnim() {
  }

  override fun stopRecordAnim() {
  }

  override fun startTest() {
  }

  /**
   * Holds the item binding so onBindViewHolder can set data without looking views up again.
   */
  class ModuleVH(val mDataBinding: TenItemListenSpeakStartBinding) : RecyclerView.ViewHolder(mDataBinding.root)

  class ModuleAdapter(private val mData: ArrayList<TenListenSpeakModuleBean>) :
      RecyclerView.Adapter<ModuleVH>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ModuleVH {
      val binding = DataBindingUtil.inflate<TenItemListenSpeakStartBinding>(
          LayoutInflater.from(parent.context),
          R.layout.ten_item_listen_speak_start,
          parent,
          false
      )
      return ModuleVH(binding)
    }

    override fun getItemCount() = mData.size

    override fun onBindViewHolder(holder: ModuleVH, position: Int) {
      // Sets the module bean on binding variable id 9, then notifyChange makes the binding refresh
      // its views for the reused holder.
      holder.mDataBinding.setVariable(9, mData[position])
      holder.mDataBinding.notifyChange()
    }


  }

}
