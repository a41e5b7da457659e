/*
 * Builds and fills the inner view of a common dialog from a parcelable set of options. applyLayout
 * inflates the dialog_inner layout into contentView, fills in the title, picture, message, custom
 * content and buttons, wires the button clicks, then passes the view to the dialog's initView.
 * Every bind method works only on contentView and does nothing while it is null, so installContent
 * has to run before them. The callback from addClickListener is read when a button is clicked, not
 * when the listeners are set, so it can be set before or after applyLayout.
 */
package com.synolor.common.base.dialog.common

import android.content.Context
import android.graphics.Color
import android.os.Parcelable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import com.synolor.common.R
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible
import com.synolor.framework.widget.OnSingleClickListener
import kotlinx.android.parcel.Parcelize

class CommonDialogController {
    companion object {
        /**
         * Values for picType. PIC_TYPE_CUSTOM, which is also the default, and any value not listed
         * here take the picture from mTitlePicRes.
         */
        const val PIC_TYPE_ERROR = 0
        const val PIC_TYPE_SUCCESS = 1
        const val PIC_TYPE_TIMEOUT = 2
        const val PIC_TYPE_CUSTOM = 4
    }

    /**
     * Generated Parcelable, so these options can travel in a Bundle. picType only matters when
     * hasPic is true. A null or non-positive mCustomLayout means no custom content.
     */
    @Parcelize
    class DialogParams(
        var mTitle: String? = null, //标题
        @DrawableRes
        var mTitlePicRes: Int? = null, //标题图片
        var mMessage: String? = null, //消息文本
        var mPositiveButton: String? = null, //确定按钮文本
        var mNegativeButton: String? = null, //取消按钮文本
        @LayoutRes
        var mCustomLayout: Int? = null, //自定义布局
        var mCancelable: Boolean = true,
        var hasPic: Boolean = false,
        var picType: Int = PIC_TYPE_CUSTOM,
        var hasHeader: Boolean = true
    ) : Parcelable

    /**
     * Null until installContent inflates a layout whose root is a ViewGroup. Only this class can
     * replace it.
     */
    var contentView: ViewGroup? = null
        private set
    private var callback: CommonDialog.ButtonCallback? = null

    /**
     * Picks a button set from the two texts, where null and "" count as absent. For example,
     * positive "OK" with negative null shows only the single button reading "OK". Both texts
     * present shows the pair. A negative text with no positive text falls to the else branch and
     * shows no buttons at all.
     */
    fun updateButtons(params: DialogParams) {
        contentView?.apply {
            when {
                //同时不存在确认和取消按钮的文本
                params.mNegativeButton.isNullOrEmpty() && params.mPositiveButton.isNullOrEmpty() -> {
                    findViewById<TextView>(R.id.mSingleButton).gone()
                    findViewById<TextView>(R.id.mMultiButtonNegative).gone()
                    findViewById<TextView>(R.id.mMultiButtonPositive).gone()
                }
                //确定按钮文本存在
                params.mNegativeButton.isNullOrEmpty() && !params.mPositiveButton.isNullOrEmpty() -> {
                    findViewById<TextView>(R.id.mSingleButton).visible()
                    findViewById<TextView>(R.id.mSingleButton).text = params.mPositiveButton
                    findViewById<TextView>(R.id.mMultiButtonNegative).gone()
                    findViewById<TextView>(R.id.mMultiButtonPositive).gone()
                }
                //同时存在确认和取消按钮文本
                !params.mNegativeButton.isNullOrEmpty() && !params.mPositiveButton.isNullOrEmpty() -> {
                    findViewById<TextView>(R.id.mSingleButton).gone()
                    findViewById<TextView>(R.id.mMultiButtonNegative).visible()
                    findViewById<TextView>(R.id.mMultiButtonPositive).visible()

                    findViewById<TextView>(R.id.mMultiButtonNegative).text = params.mNegativeButton
                    findViewById<TextView>(R.id.mMultiButtonPositive).text = params.mPositiveButton
                }
                //不存在确认，但是存在取消按钮文本
                else -> {
                    findViewById<TextView>(R.id.mSingleButton).gone()
                    findViewById<TextView>(R.id.mMultiButtonNegative).gone()
                    findViewById<TextView>(R.id.mMultiButtonPositive).gone()
                }
            }
        }
    }

    fun addClickListener(callback: CommonDialog.ButtonCallback) {
        this.callback = callback
    }

    /**
     * Each call inflates a new content view, so binding always starts from fresh widgets.
     * bindDialog runs last so the dialog receives the view already filled.
     */
    fun applyLayout(context: Context, params: DialogParams, dialog: CommonDialog) {
        installContent(context)
        bindTitle(params)
        bindMessage(params)
        bindCustomLayout(params)
        updateButtons(params)
        setClickListeners(dialog)
        bindDialog(context, dialog)
    }

    /**
     * 更新消息内容
     * @param params DialogParams
     */
    fun bindMessage(params: DialogParams) {
        // Hides the message view for null or "" and leaves its old text in place. Its colour is
        // set by bindTitle, not here.
        contentView?.let {
            if (params.mMessage.isNullOrEmpty()) {
                it.findViewById<TextView>(R.id.mContentTv).gone()
            } else {
                it.findViewById<TextView>(R.id.mContentTv).visible()
                it.findViewById<TextView>(R.id.mContentTv).text = params.mMessage
            }
        }
    }

    fun bindTitle(params: DialogParams) {
        contentView?.let {
            if (params.hasPic) {
                // Built-in icons for error, success and timeout. Any other type uses the caller's
                // mTitlePicRes, which may be null.
                val drawableId = when (params.picType) {
                    PIC_TYPE_ERROR -> R.drawable.modal_icon_error
                    PIC_TYPE_SUCCESS -> R.drawable.modal_icon_correct
                    PIC_TYPE_TIMEOUT -> R.drawable.modal_icon_warning
                    PIC_TYPE_CUSTOM -> params.mTitlePicRes
                    else -> params.mTitlePicRes
                }

                it.findViewById<ImageView>(R.id.mTitleIv).visible()
                it.findViewById<ImageView>(R.id.mTitleIv).setImageResource(drawableId ?: -1) //设置无效id

                // With a picture, the title drops to 14dp and both the title and the message get
                // lighter colours. Without one, the title is 17dp and darker.
                it.findViewById<TextView>(R.id.mTitleTv).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14F)
                it.findViewById<TextView>(R.id.mTitleTv).setTextColor(Color.parseColor("#5C5F6B"))

                it.findViewById<TextView>(R.id.mContentTv).setTextColor(Color.parseColor("#7C7F8D"))
            } else {
                it.findViewById<ImageView>(R.id.mTitleIv).gone()

                it.findViewById<TextView>(R.id.mTitleTv).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17F)
                it.findViewById<TextView>(R.id.mTitleTv).setTextColor(Color.parseColor("#232533"))

                it.findViewById<TextView>(R.id.mContentTv).setTextColor(Color.parseColor("#5C5F6B"))
            }

            if (!params.mTitle.isNullOrEmpty()) {
                it.findViewById<TextView>(R.id.mTitleTv).visible()
                it.findViewById<TextView>(R.id.mTitleTv).text = params.mTitle
            } else {
                it.findViewById<TextView>(R.id.mTitleTv).gone()
            }

            // The top background and the blank spacer are always shown or hidden together.
            if (params.hasHeader) {
                it.findViewById<ImageView>(R.id.mTopBg).visible()
                it.findViewById<View>(R.id.mContentBlank).visible()
            } else {
                it.findViewById<ImageView>(R.id.mTopBg).gone()
                it.findViewById<View>(R.id.mContentBlank).gone()
            }
        }
    }

    fun bindCustomLayout(params: DialogParams) {
        contentView?.let {
            // Adds the inflated view without removing earlier children. Only the null or
            // non-positive branch clears the container.
            if (params.mCustomLayout != null && params.mCustomLayout!! > 0) {
                val inflater = LayoutInflater.from(it.context)
                // With a null parent, the root's layout_ attributes are not applied, so the view
                // takes the container's default layout params from addView.
                val inflaterLayout = inflater.inflate(params.mCustomLayout!!, null)
                it.findViewById<FrameLayout>(R.id.mContentContainer).addView(inflaterLayout)
            } else
                it.findViewById<FrameLayout>(R.id.mContentContainer).removeAllViews()
        }
    }

    /**
     * Every button dismisses the dialog first and then calls the callback. The single button and
     * the positive button both report onPositive.
     */
    fun setClickListeners(dialog: CommonDialog) {
        contentView?.let {
            it.findViewById<TextView>(R.id.mSingleButton).setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View?) {
                    dialog.dismiss()
                    callback?.onPositive(dialog)
                }
            })

            it.findViewById<TextView>(R.id.mMultiButtonPositive).setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View?) {
                    dialog.dismiss()
                    callback?.onPositive(dialog)
                }
            })

            it.findViewById<TextView>(R.id.mMultiButtonNegative).setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View?) {
                    dialog.dismiss()
                    callback?.onNegative(dialog)
                }
            })
        }
    }

    /**
     * applyLayout passes a CommonDialog here, so CommonDialog must be a BaseCommonDialogFragment.
     * contentView may still be null at this point.
     */
    fun bindDialog(context: Context, dialog: BaseCommonDialogFragment) {
        dialog.initView(context, contentView)
    }

    fun installContent(context: Context) {
        // Inflating with a null parent leaves the root detached, so the dialog can attach it
        // itself.
        val view =  LayoutInflater.from(context).inflate(R.layout.dialog_inner, null)
        // If the root is not a ViewGroup, contentView keeps its previous value (null on the first
        // call), and every bind step after it does nothing.
        if (view is ViewGroup) {
            contentView = view
        }
    }
}
