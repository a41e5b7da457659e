/*
 * Shows a configurable dialog whose title, message, buttons, custom layout and picture are
 * gathered by Builder into a DialogParams. Builder.show creates the dialog through newInstance,
 * which stores those params in the fragment arguments, and then shows it. When the activity is
 * created, the dialog reads the params back, has the controller apply the layout, and then
 * registers the button callback with the controller. Dismissal notifies the callback and then
 * drops the callback, builder and controller references.
 */
package com.synolor.common.base.dialog.common

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.fragment.app.FragmentManager

class CommonDialog : BaseCommonDialogFragment() {
    @JvmField
    var controller: CommonDialogController? = CommonDialogController()
    @JvmField
    var buttonCallback: ButtonCallback? = null
    @JvmField
    var builder: Builder? = null
    var isShowing = false

    companion object{
        /**
         * Params travel in the arguments bundle under the key "param", because applyDialogLayout
         * reads them back from there. That is also where a recreated fragment would find them
         * again. Both places must use the same key.
         */
        fun newInstance(params: CommonDialogController.DialogParams): CommonDialog {
            val dialog = CommonDialog()
            val args = Bundle()
            args.putParcelable("param", params)
            dialog.arguments = args
            return dialog
        }
    }

    class Builder(var mContext: Context?) {
        @JvmField
        var params: CommonDialogController.DialogParams = CommonDialogController.DialogParams()
        @JvmField
        var buttonCallback: ButtonCallback? = null
        fun setTitle(textId: Int): Builder {
            // If mContext is null, the title becomes null. The other resource-id setters behave
            // the same way.
            params.mTitle = mContext?.getString(textId)
            return this
        }

        fun setTitle(text: CharSequence): Builder {
            params.mTitle = text.toString()
            return this
        }

        fun setCustomLayout(@LayoutRes customLayout: Int): Builder {
            params.mCustomLayout = customLayout
            return this
        }

        fun setCanDismissOut(cancelable: Boolean): Builder {
            params.mCancelable = cancelable
            return this
        }

        fun setMessage(textId: Int): Builder {
            params.mMessage = mContext?.getString(textId)
            return this
        }

        fun setMessage(text: CharSequence): Builder {
            params.mMessage = text.toString()
            return this
        }

        fun setPositiveButton(textId: Int): Builder {
            params.mPositiveButton = mContext?.getString(textId)
            return this
        }

        fun setPositiveButton(text: CharSequence): Builder {
            params.mPositiveButton = text.toString()
            return this
        }

        fun setNegativeButton(textId: Int): Builder {
            params.mNegativeButton = mContext?.getString(textId)
            return this
        }

        fun setNegativeButton(text: CharSequence): Builder {
            params.mNegativeButton = text.toString()
            return this
        }

        fun setButtonCallback(buttonCallback: ButtonCallback): Builder {
            this.buttonCallback = buttonCallback
            return this
        }

        fun hasHeader(hasHeader: Boolean): Builder {
            params.hasHeader = hasHeader
            return this
        }

        fun setNoticeImg(@DrawableRes resID: Int): Builder {
            params.mTitlePicRes = resID
            // Supplying a picture resource also turns hasPic on, so callers never set that flag
            // themselves. setNoticeImgType does the same.
            params.hasPic = true
            return this
        }

        fun setNoticeImgType(type: Int): Builder {
            params.picType = type
            params.hasPic = true
            return this
        }

        /**
         * The callback is handed over before show(), so it is already present when
         * onActivityCreated calls registerClickListener.
         */
        fun show(fm: FragmentManager, tag: String?): CommonDialog {
            val dialog = newInstance(params)
            if (buttonCallback != null) {
                dialog.setButtonCallback(buttonCallback!!)
            }
            // isShowing is set before show() is called and goes back to false only in onDismiss.
            dialog.isShowing = true
            dialog.show(fm, tag)
            dialog.builder = this
            return dialog
        }

        fun showDialog(fm: FragmentManager, tag: String?): CommonDialog {
            return show(fm, tag)
        }

    }

    //-------ButtonCallback----------------------------------------------------------
    abstract class ButtonCallback {
        open fun onPositive(dialog: DialogInterface?) {}
        open fun onNegative(dialog: DialogInterface?) {}
        open fun onDismiss(dialog: DialogInterface?) {}
    }

    /**
     * A callback set after onActivityCreated has run is never passed to the controller by this
     * code.
     */
    fun registerClickListener() {
        if (buttonCallback != null) {
            controller?.addClickListener(buttonCallback!!)
        }
    }

    fun applyDialogLayout() {
        // If the "param" entry is missing or there is no context, nothing is applied and the
        // dialog keeps whatever layout the base class gives it.
        val param = arguments?.getParcelable<CommonDialogController.DialogParams>("param")
        if (context != null && param != null) {
            controller?.applyLayout(context!!, param, this)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        applyDialogLayout()
        registerClickListener()
    }

    /**
     * This only stores the callback. It reaches the controller when registerClickListener runs in
     * onActivityCreated.
     */
    fun setButtonCallback(buttonCallback: ButtonCallback) {
        this.buttonCallback = buttonCallback
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        isShowing = false
        // The callback hears onDismiss before it is cleared. After this, the null controller turns
        // later calls to applyDialogLayout or registerClickListener into no-ops.
        buttonCallback?.onDismiss(dialog)
        buttonCallback = null
        builder = null
        controller = null
    }
}
