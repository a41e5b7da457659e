package com.synolor.common.base.dialog.common

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import com.synolor.common.R

/**
 * Base of the common dialogs. The fragment is itself a DialogInterface, so button callbacks can
 * receive it. Content built outside the fragment (see CommonDialogController) is installed with
 * initView; subclasses that inflate their own layout override onCreateView instead.
 */
open class BaseCommonDialogFragment : DialogFragment(), DialogInterface {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No title and a transparent window, so only the content's own background shows.
        setStyle(STYLE_NO_TITLE, R.style.BaseDialogFragment)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // An empty holder that initView fills once the content has been built.
        return FrameLayout(inflater.context)
    }

    /**
     * Puts contentView into the dialog's holder, replacing any earlier content. Does nothing
     * before the view exists or when contentView is null.
     */
    fun initView(context: Context, contentView: ViewGroup?) {
        val holder = view as? ViewGroup ?: return
        if (contentView == null) {
            return
        }
        (contentView.parent as? ViewGroup)?.removeView(contentView)
        holder.removeAllViews()
        holder.addView(contentView, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    /**
     * Cancels like a plain dialog: the cancel listener runs, then the dialog is dismissed.
     */
    override fun cancel() {
        dialog?.cancel() ?: dismiss()
    }
}
