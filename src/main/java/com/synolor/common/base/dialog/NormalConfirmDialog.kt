/*
 * Shows a full-screen confirm dialog with a title, a message and two buttons, created through
 * Builder or newInstance. The texts travel as a DialogParams parcelable stored in the fragment
 * arguments under "param". Once onActivityCreated runs, after onCreateView has supplied the view,
 * bindParams copies those texts into the inflated views and attaches one shared click listener. A
 * tap on either button dismisses the dialog and then notifies the ButtonCallback, while a tap on
 * the root layout dismisses it only while canDismissOut is true.
 */
package com.synolor.common.base.dialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import com.synolor.common.R
import com.synolor.common.base.view.fragment.BaseDialogFragment
import com.synolor.framework.widget.OnSingleClickListener
import kotlin.jvm.JvmStatic

class NormalConfirmDialog : BaseDialogFragment() {

    /**
     * Set by setButtonCallback, usually from Builder.build; when it is null, button taps still
     * dismiss the dialog but nothing is notified.
     */
    private var buttonCallback: ButtonCallback? = null

    /**
     * 是否可以点外部消失
     */
    private var canDismissOut = true

    /**
     * One listener serves all three views and identifies the clicked one by looking each id up
     * again in the current view, so it can only match after onCreateView has produced that view.
     */
    private val clickListener = object : OnSingleClickListener() {
        override fun onSingleClick(v: View?) {
            if (v == view?.findViewById<View>(R.id.mNegativeButton)) {
                // The dialog is dismissed first and onNegative is called afterwards with the
                // dialog reference.
                this@NormalConfirmDialog.dismiss()
                buttonCallback?.onNegative(dialog)
            } else if (v == view?.findViewById<View>(R.id.mPositiveButton)) {
                this@NormalConfirmDialog.dismiss()
                buttonCallback?.onPositive(dialog)
            } else if (v == view?.findViewById<View>(R.id.mRootView)) {
                // The root layout is stretched to fill the window in onActivityCreated; taps on it
                // close the dialog only when canDismissOut allows it.
                if (canDismissOut) this@NormalConfirmDialog.dismiss()
            } else {
                // Any view other than the three registered ones that reaches this listener is
                // rejected with an exception.
                throw IllegalArgumentException("Button does not exist")
            }
        }
    }

    private fun bindParams() {
        // With no arguments or no parcel under "param", all four setters are skipped and the texts
        // from the layout stay; a null field in the params skips only its own setter.
        val params = arguments?.getParcelable<DialogParams>("param")
        params?.let {
            it.mTitle?.let { setTitle(it) }
        }
        params?.let {
            it.mMessage?.let { setMessage(it) }
        }
        params?.let {
            it.mPositiveButton?.let { setPositiveButton(it) }
        }
        params?.let {
            it.mNegativeButton?.let { setNegativeButton(it) }
        }

        // Listeners are attached here rather than in onCreateView, so they exist only after
        // onActivityCreated; view!! assumes onCreateView returned a view.
        view!!.findViewById<TextView>(R.id.mNegativeButton)
            .setOnClickListener(clickListener)
        view!!.findViewById<TextView>(R.id.mPositiveButton)
            .setOnClickListener(clickListener)
        view!!.findViewById<ConstraintLayout>(R.id.mRootView)
            .setOnClickListener(clickListener)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A transparent window background and a MATCH_PARENT size let the inflated layout draw the
        // whole screen itself.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        bindParams()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_confirm, container)
    }

    fun setButtonCallback(callback: ButtonCallback) {
        this.buttonCallback = callback
    }

    /**
     * Stores the flag that root-layout taps check and, if the dialog already exists, also sets its
     * outside-touch cancelling.
     */
    fun setCanDismissOut(can: Boolean) {
        canDismissOut = can
        dialog?.setCanceledOnTouchOutside(can)
    }

    fun setMessage(text: CharSequence) {
        // These four setters write straight into the inflated view, so they must run after
        // onCreateView; bindParams calls them from onActivityCreated.
        view!!.findViewById<TextView>(R.id.mMessageTv).text = text
    }

    fun setNegativeButton(text: CharSequence) {
        view!!.findViewById<TextView>(R.id.mNegativeButton).text = text
    }

    fun setPositiveButton(text: CharSequence) {
        view!!.findViewById<TextView>(R.id.mPositiveButton).text = text
    }

    fun setTitle(text: CharSequence) {
        view!!.findViewById<TextView>(R.id.mTitleTv).text = text
    }

    /**
     * Both methods default to doing nothing, so a caller overrides only the button it cares about.
     */
    abstract class ButtonCallback {

        /**
         * On negative.
         *
         * @param dialog the dialog
         */
        open fun onNegative(dialog: DialogInterface?) = Unit

        /**
         * On positive.
         *
         * @param dialog the dialog
         */
        open fun onPositive(dialog: DialogInterface?) = Unit

    }

    /**
     * Collects the texts as Strings, resolving resource ids through mContext at the moment each
     * setter is called, and passes them to newInstance on build.
     */
    class Builder(val mContext: Context) {
        private var title: String? = null
        private var message: String? = null
        private var positiveText: String? = null
        private var negativeText: String? = null
        private var callback: ButtonCallback? = null
        private var canDismissOut = true

        /**
         * Build normal dialog fragment.
         *
         * @return the normal dialog fragment
         */
        fun build(): NormalConfirmDialog {
            // Texts left unset stay null and are skipped later by bindParams. The callback and the
            // dismiss flag are set on the fragment object itself rather than in its arguments.
            return newInstance(DialogParams(title, message, positiveText, negativeText))
                .also {
                    callback?.apply { it.setButtonCallback(this) }
                    it.setCanDismissOut(canDismissOut)
                }
        }

        fun setButtonCallback(callback: ButtonCallback): Builder {
            this.callback = callback
            return this
        }

        fun setCanDismissOut(canDismiss: Boolean): Builder {
            this.canDismissOut = canDismiss
            return this
        }

        /**
         * 设置提示文字
         *
         * @param textId the text id
         * @return the builder
         */
        fun setMessage(@StringRes textId: Int): Builder {
            message = mContext.getString(textId)
            return this
        }

        /**
         * 设置消极按钮
         *
         * @param textId the button text id
         * @return the builder
         */
        fun setNegativeButton(@StringRes textId: Int): Builder {
            negativeText = mContext.getString(textId)
            return this
        }

        /**
         * 设置积极按钮
         *
         * @param textId the button text id
         * @return the builder
         */
        fun setPositiveButton(@StringRes textId: Int): Builder {
            positiveText = mContext.getString(textId)
            return this
        }

        /**
         * 设置标题
         *
         * @param textId the text id
         * @return the builder
         */
        fun setTitle(@StringRes textId: Int): Builder {
            this.title = mContext.getString(textId)
            return this
        }

        fun showDialog(manager: FragmentManager, tag: String?): NormalConfirmDialog {
            // Builds the dialog and shows it at once, returning the fragment so the caller can
            // keep a reference to it.
            return build().also { it.show(manager, tag) }
        }

        /**
         * 设置提示文字
         *
         * @param text the text
         * @return the builder
         */
        fun setMessage(text: CharSequence): Builder {
            // The CharSequence is turned into a plain String with toString, so any styling spans
            // are dropped.
            this.message = text.toString()
            return this
        }

        /**
         * 设置消极按钮
         *
         * @param text the text
         * @return the builder
         */
        fun setNegativeButton(text: CharSequence): Builder {
            negativeText = text.toString()
            return this
        }

        /**
         * 设置积极按钮
         *
         * @param text the text
         * @return the builder
         */
        fun setPositiveButton(text: CharSequence): Builder {
            positiveText = text.toString()
            return this
        }

        /**
         * 设置标题
         *
         * @param text the text
         * @return the builder
         */
        fun setTitle(text: CharSequence): Builder {
            this.title = text.toString()
            return this
        }

    }

    companion object {
        @JvmStatic
        fun newInstance(params: DialogParams): NormalConfirmDialog {
            // The arguments hold only the texts; the callback and the dismiss flag have to be set
            // on the returned fragment afterwards, as build does.
            val fragment = NormalConfirmDialog()
            val args = Bundle()
            args.putParcelable("param", params)
            fragment.arguments = args
            return fragment
        }
    }
}
