/*
 * Draws one day cell of a clock-in calendar and handles taps on it. `setData` stores a `ClockInfo`
 * and a `FragmentManager` and then calls `refresh`, which picks the cell's text, background, text
 * colour and status icon from the info's status. `setWordbankInfo` and `setPlantCount` store the
 * word bank info, host activity and count that only the tap handler reads. A tap always plays a
 * click sound. Only a `PRE_NO_CLOCKIN` day then opens a confirm dialog: either one that finishes
 * the host activity, or one that opens `ThisStudyWordListActivity` for that day. So `setData` must
 * run before the cell can be tapped.
 */
package com.syvatro.live.control.tab.learn.wordbank.widget

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager

import com.synolor.common.base.view.fragment.BaseDialogFragment
import com.synolor.common.network.bean.gf.ClockInfo
import com.synolor.common.network.bean.gf.WordBankInfo
import com.synolor.common.util.SoundUtils
import com.synolor.framework.BaseApplication
import com.syvatro.live.R
import com.syvatro.live.control.tab.learn.wordbank.activity.ThisStudyWordListActivity
import com.syvatro.live.control.tab.learn.wordbank.enum_.ClockInEnum
import com.syvatro.live.control.tab.learn.wordbank.utils.WordBankUtils
import com.syvatro.live.control.tab.learn.wordbank.widget.dialog.WordBankConfirmDialog
import com.syvatro.live.databinding.ItemCalendraViewBinding

class CalendarItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated in `initView` during construction, so it is set before any public method can run.
     */
    private lateinit var binding: ItemCalendraViewBinding

    /**
     * Written by `refresh` and `setData`. The tap handler reads its `status` and `signDate`, so it
     * must be set before the first tap.
     */
    private var clockInfo: ClockInfo? = null

    /**
     * Set only by `setData`. Both dialogs are shown through it.
     */
    private var fragmentManager: FragmentManager?=null

    /**
     * May stay null. Then the finished-bank check fails and the make-up dialog is shown instead.
     */
    private var wordBankInfo:WordBankInfo?=null

    /**
     * Only used to finish the host screen when the finished-bank dialog is confirmed.
     */
    private var activity:Activity?=null

    /**
     * Passed unchanged to `ThisStudyWordListActivity.start`.
     */
    private var plantCount:Int=0

    private var mContext: Context? = context

    init {
        initView()
    }

     private fun initView(){
        // `attachToRoot` is true, so the inflated layout becomes this view's child, and the
        // listener on `binding.root` covers the whole cell.
        binding= DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_calendra_view, this, true)
         binding.root.setOnClickListener {
             SoundUtils.playSound2(BaseApplication.getApplication(), R.raw.click_btn)
             // Statuses other than a missed past day get only the sound.
             if (clockInfo!!.status==ClockInEnum.PRE_NO_CLOCKIN.type){
                 // A bank counts as finished when `completeCount` has reached `wordCount`. For
                 // example, 300 of 300 shows the finished dialog, while 299 of 300 shows the
                 // make-up dialog.
                 if (wordBankInfo!=null&&wordBankInfo!!.completeCount>=wordBankInfo!!.wordCount){
                     val confirmDialog = WordBankConfirmDialog("词库已学完", "这本词库已经学习完啦～", "快去换本词库继续学习吧", "取 消", "更换词库")
                     // The listener runs on every dismissal, whether cancelled or confirmed, so
                     // `isConfirm` decides whether to act.
                     confirmDialog.onDismissListener = BaseDialogFragment.OnDismissListener { dialog: DialogInterface ->
                        if (confirmDialog.isConfirm()){
                            activity!!.finish()
                        }
                     }
                     confirmDialog.show(fragmentManager!!,"")
                 }else{
                     val confirmDialog = WordBankConfirmDialog("补打卡", "可做题进行补卡哦", "立刻前往做题吧", "取 消", "开始做题")
                     confirmDialog.onDismissListener = BaseDialogFragment.OnDismissListener { dialog: DialogInterface ->
                         if (confirmDialog.isConfirm()){
                             // Uses the tapped day's `signDate`, so the word list opened is for
                             // the missed day.
                             ThisStudyWordListActivity.start(
                                 BaseApplication.getApplication(),
                                 WordBankUtils.getStudyName(),
                                 false,
                                 clockInfo!!.signDate,
                                 plantCount, true)
                         }
                     }
                     confirmDialog.show(fragmentManager!!,"")
                 }

             }
         }
    }

    /**
     * Each branch sets the text, background, text colour and `ivStatus` visibility together. A
     * status that matches no branch leaves the cell as it was last drawn. Normal past and future
     * days show the day number, a missed day shows a make-up mark, today unclocked shows a today
     * mark, and clocked-in states show an icon instead of text.
     */
    fun refresh(info: ClockInfo) {
        clockInfo=info
        if(clockInfo!!.status.equals(ClockInEnum.PRE_NORMAL.type)){
            binding.tvItem.setText(info.day)
            binding.tvItem.setBackgroundResource(R.drawable.word_bank_calandar_prev)
            binding.tvItem.setTextColor(Color.parseColor("#A35EFF"))
            binding.ivStatus.visibility= GONE
        }else if (clockInfo!!.status.equals(ClockInEnum.PRE_NO_CLOCKIN.type)){
            binding.tvItem.setText("补")
            binding.tvItem.setBackgroundResource(R.drawable.word_bank_calandar_prev)
            binding.tvItem.setTextColor(Color.parseColor("#FF8600"))
            binding.ivStatus.visibility= GONE
        }else if(clockInfo!!.status.equals(ClockInEnum.PRE_IS_CLOCKIN.type)){
            binding.tvItem.setText("")
            binding.tvItem.setBackgroundResource(R.drawable.word_bank_calandar_today)
            binding.tvItem.setTextColor(Color.parseColor("#FF8600"))
            // The three clocked-in states differ only in which icon is set as `ivStatus`'s
            // background.
            binding.ivStatus.visibility= VISIBLE
            binding.ivStatus.setBackgroundResource(R.drawable.word_bank_is_clock_in)
        }else if (clockInfo!!.status.equals(ClockInEnum.TODAY_NO_CLOCKIN.type)){
            binding.tvItem.setText("今")
            binding.tvItem.setBackgroundResource(R.drawable.word_bank_calandar_today)
            binding.tvItem.setTextColor(Color.WHITE)
            binding.ivStatus.visibility= GONE
        }else if (clockInfo!!.status.equals(ClockInEnum.TODAY_IS_CLOCKIN.type)){
            binding.tvItem.setText("")
            binding.tvItem.setBackgroundResource(R.drawable.word_bank_calandar_today)
            binding.tvItem.setTextColor(Color.WHITE)
            binding.ivStatus.visibility= VISIBLE
            binding.ivStatus.setBackgroundResource(R.drawable.word_bank_is_clock_in_today)
        }else if (clockInfo!!.status.equals(ClockInEnum.FIRST_CLOCKIN.type)){
            binding.tvItem.setText("")
            binding.tvItem.setBackgroundResource(R.drawable.word_bank_calandar_today)
            binding.tvItem.setTextColor(Color.WHITE)
            binding.ivStatus.visibility= VISIBLE
            binding.ivStatus.setBackgroundResource(R.drawable.word_bank_is_clock_in_first)
        }else if (info.status.equals(ClockInEnum.NEXT.type)){
            binding.tvItem.setText(info.day)
            binding.tvItem.setBackgroundResource(R.drawable.word_bank_calandar_next)
            binding.tvItem.setTextColor(Color.parseColor("#EACEAC"))
            binding.ivStatus.visibility= GONE
        }
    }

    /**
     * Stores the dialog host first, then redraws through `refresh`.
     */
    fun setData(info: ClockInfo, supportFragmentManager: FragmentManager) {
        clockInfo=info
        fragmentManager=supportFragmentManager
        refresh(clockInfo!!)
    }

    fun setPlantCount(playCount: Int) {
        this.plantCount=playCount
    }

    fun setWordbankInfo(info: WordBankInfo?,activity: Activity){
        this.wordBankInfo=info
        this.activity=activity
    }

}
