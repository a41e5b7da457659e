/*
 * A two-button bottom bar view whose button images come entirely from its layout. Both normal
 * images share one single-click listener. It briefly swaps in the pressed image, and after 200 ms
 * it restores the normal image and calls the listener method for the button that was tapped. The
 * left button reports through onLeftBtnClick and the right button through onLeftRightClick.
 */
package com.syvatro.live.control.tab.learn.wordbank.widget

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.syvatro.live.R
import com.syvatro.live.control.tab.learn.wordbank.utils.OnSingleClickWordbankListener
import com.syvatro.live.databinding.WordBankBottomBtn2Binding

class WordBankBottomBtn2 : LinearLayout {
    private var context = getContext()
    private var bottomClickListener: OnBottomClickListener? = null
    private lateinit var binding: WordBankBottomBtn2Binding

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * All constructors chain here. Property initializers, including singleClickListener, have
     * already run when initView is called from this body.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    private fun initView() {
        binding = DataBindingUtil.inflate(
                LayoutInflater.from(getContext()),
                R.layout.word_bank_bottom_btn2,
                this,
                true
        )

        binding.bottomBtnNormal.setOnClickListener(singleClickListener)
        binding.bottomBtnNormal2.setOnClickListener(singleClickListener)
    }

    // Shows the pressed image for 200 ms, then restores it and notifies the listener.
    private val singleClickListener: OnSingleClickWordbankListener =
            object : OnSingleClickWordbankListener() {
                public override fun onSingleClick(v: View) {
                    // Any tap whose view is not bottomBtnNormal is treated as the second button.
                    if (v == binding.bottomBtnNormal) {
                        binding.bottomBtnNormal.visibility = GONE
                        binding.bottomBtnPress.visibility = VISIBLE

                        // The callback fires only after the pressed image has shown for 200 ms, on
                        // the looper of the thread that handled the tap.
                        Handler().postDelayed(Runnable {
                            binding.bottomBtnNormal.visibility = VISIBLE
                            binding.bottomBtnPress.visibility = GONE

                            if (bottomClickListener != null) {
                                bottomClickListener?.onLeftBtnClick()
                            }
                        }, 200)
                    } else {
                        binding.bottomBtnNormal2.visibility = GONE
                        binding.bottomBtnPress2.visibility = VISIBLE

                        Handler().postDelayed(Runnable {
                            binding.bottomBtnNormal2.visibility = VISIBLE
                            binding.bottomBtnPress2.visibility = GONE

                            if (bottomClickListener != null) {
                                // The second button reports through onLeftRightClick, not
                                // onLeftBtnClick. If no listener is set, the tap only animates.
                                bottomClickListener?.onLeftRightClick()
                            }
                        }, 200)
                    }
                }
            }

    /**
     * A later call replaces the earlier listener.
     */
    fun setOnBottomClickListener(onBottomClickListener: OnBottomClickListener) {
        this.bottomClickListener = onBottomClickListener
    }

    interface OnBottomClickListener {
        fun onLeftBtnClick()
        fun onLeftRightClick()
    }
}
