/*
 * A bottom action button view with two button areas, each showing a normal image that is swapped
 * for a pressed image when tapped. setBtnType picks which area is visible and, for the first area,
 * which pair of normal and pressed images it uses. Taps on either normal image go through one
 * shared single-click listener. That listener shows the pressed image for 200 ms, restores the
 * normal image, and then calls the registered OnBottomClickListener. The binding is created in the
 * constructor, so setBtnType and taps work only after construction.
 */
package com.syvatro.live.control.tab.learn.wordbank.widget

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import com.syvatro.live.R
import com.syvatro.live.control.tab.learn.wordbank.enum_.WordBankBtnEnum
import com.syvatro.live.control.tab.learn.wordbank.utils.OnSingleClickWordbankListener
import com.syvatro.live.databinding.WordBankBottomBtnBinding

class WordBankBottomBtn : RelativeLayout {
    /**
     * Holds the last value passed to setBtnType and is written nowhere else.
     */
    private var btnType: String? = null
    private var context = getContext()
    private var bottomClickListener: OnBottomClickListener? = null
    private lateinit var binding: WordBankBottomBtnBinding

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * Every constructor chains here. The constructor body runs after the property initializers, so
     * singleClickListener is already assigned when initView attaches it.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    private fun initView() {
        // With attachToRoot true, the inflated layout becomes a child of this view. The lateinit
        // binding must be set here before any other member touches it.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(getContext()),
            R.layout.word_bank_bottom_btn,
            this,
            true
        )

        binding.bottomBtnNormal.setOnClickListener(singleClickListener)
        binding.bottomBtnNormal2.setOnClickListener(singleClickListener)
    }

    fun setBtnType(type: String) {
        this.btnType = type

        // The continute type shows only the second area, whose images come from the layout. Every
        // other value shows the first area.
        if (type == WordBankBtnEnum.continute.type) {
            binding.rlLayout1.visibility = View.GONE
            binding.rlLayout2.visibility = View.VISIBLE
        } else {
            binding.rlLayout1.visibility = View.VISIBLE
            binding.rlLayout2.visibility = View.GONE
            // Each recognised type loads a matching normal and pressed image pair. An unrecognised
            // string still shows the first area but keeps whatever images it had. For example,
            // calling with share and then with an unknown string leaves the share images in place.
            if (type == WordBankBtnEnum.learn_this_book.type) {
                binding.bottomBtnNormal.setImageResource(R.drawable.btn_learn_this_book_normal)
                binding.bottomBtnPress.setImageResource(R.drawable.btn_learn_this_book_press)
            } else if (type == WordBankBtnEnum.start_study.type) {
                binding.bottomBtnNormal.setImageResource(R.drawable.btn_start_study_normal)
                binding.bottomBtnPress.setImageResource(R.drawable.btn_start_study_press)
            } else if (type == WordBankBtnEnum.next_word.type) {
                binding.bottomBtnNormal.setImageResource(R.drawable.btn_next_word_normal)
                binding.bottomBtnPress.setImageResource(R.drawable.btn_next_word_press)
            } else if (type == WordBankBtnEnum.share.type) {
                binding.bottomBtnNormal.setImageResource(R.drawable.btn_share_normal)
                binding.bottomBtnPress.setImageResource(R.drawable.btn_share_press)
            } else if (type == WordBankBtnEnum.get_report.type) {
                binding.bottomBtnNormal.setImageResource(R.drawable.btn_get_report_normal)
                binding.bottomBtnPress.setImageResource(R.drawable.btn_get_report_press)
            } else if(type == WordBankBtnEnum.unfamiliar_study.type){
                binding.bottomBtnNormal.setImageResource(R.drawable.btn_unfamiliar_study_normal)
                binding.bottomBtnPress.setImageResource(R.drawable.btn_unfamiliar_study_press)
            } else if(type == WordBankBtnEnum.practice_again.type){
                binding.bottomBtnNormal.setImageResource(R.drawable.btn_practice_again_normal)
                binding.bottomBtnPress.setImageResource(R.drawable.btn_practice_again_press)
            }
        }
    }

    // Shows the pressed image for 200 ms, then restores it and notifies the listener.
    private val singleClickListener: OnSingleClickWordbankListener =
        object : OnSingleClickWordbankListener() {
            public override fun onSingleClick(v: View) {
                // A tap on bottomBtnNormal animates the first area; a tap on any other view, in
                // practice bottomBtnNormal2, animates the second.
                if (v == binding.bottomBtnNormal) {
                    binding.bottomBtnNormal.visibility = GONE
                    binding.bottomBtnPress.visibility = VISIBLE

                    // A Handler built without a looper uses the current thread's looper, which is
                    // the UI thread for click callbacks. The listener runs only after the 200 ms
                    // delay, so the pressed image is seen before the action happens.
                    Handler().postDelayed(Runnable {
                        binding.bottomBtnNormal.visibility = VISIBLE
                        binding.bottomBtnPress.visibility = GONE

                        // The listener is read when the delayed task runs, so a listener set
                        // during the delay is the one notified. If it is null, the tap only
                        // animates.
                        if (bottomClickListener != null) {
                            bottomClickListener?.onClick()
                        }
                    }, 200)
                } else {
                    binding.bottomBtnNormal2.visibility = GONE
                    binding.bottomBtnPress2.visibility = VISIBLE

                    Handler().postDelayed(Runnable {
                        binding.bottomBtnNormal2.visibility = VISIBLE
                        binding.bottomBtnPress2.visibility = GONE

                        if (bottomClickListener != null) {
                            bottomClickListener?.onClick()
                        }
                    }, 200)
                }
            }
        }

    /**
     * Only one listener is kept, and a later call replaces it.
     */
    fun setOnBottomClickListener(onBottomClickListener: OnBottomClickListener) {
        this.bottomClickListener = onBottomClickListener
    }

    interface OnBottomClickListener {
        fun onClick()
    }
}
