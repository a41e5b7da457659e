/*
 * Shows a dismissible dialog with a title and an image loaded from a URL, which the code comment
 * says is a QR code. newInstance stores both strings in the fragment arguments. onCreateView
 * inflates the binding, and onViewCreated then reads the arguments back and fills the views.
 * onStart clears the window background and lets a tap outside the dialog or the back key close it.
 */
package com.syvatro.live.control.me.changecourse.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.synolor.common.base.view.fragment.BaseDialogFragment
import com.synolor.common.glide.GlideLoader
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.R
import com.syvatro.live.databinding.DialogContactTeacherBinding

class ContactTeacherDialog : BaseDialogFragment() {

    /**
     * Assigned in onCreateView, so it is only usable from onViewCreated onward.
     */
    private lateinit var binding: DialogContactTeacherBinding


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_contact_teacher, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The block is skipped when the fragment has no dialog, so these window settings then
        // never apply.
        dialog?.let {
            it.window?.setBackgroundDrawable(ColorDrawable(0x00000000))
            it.setCanceledOnTouchOutside(true)
            it.setCancelable(true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument or missing arguments bundle gives an empty string, so the title shows
        // blank instead of failing.
        val title = arguments?.getString("title")?:""
        val url = arguments?.getString("url")?:""
        binding.mTvTitle.text = title
        //加载二维码
        GlideLoader.get(context).displayImage(url, binding.mIvQrcode, GlideLoader.DEFAULT_OPTIONS_TRANSPARENT)
    }

    private val clickListener = object : OnSingleClickListener() {
        override fun onSingleClick(v: View) {
            when (v.id) {
            }
        }
    }

    override fun isCutoutEnable(): Boolean = true
    override fun isContentFillStatusBar(): Boolean = true
    override fun isFullScreen(): Boolean = true

    companion object {
        @JvmStatic
        fun newInstance(title: String, url: String): ContactTeacherDialog {
            return ContactTeacherDialog().apply {
                arguments = Bundle().apply {
                    putString("title", title)
                    putString("url", url)
                }
            }
        }
    }
}
