/*
 * Shows a full-screen dialog fragment that hosts an action sheet. Its items and tips text travel
 * through the fragment arguments, which newInstance writes and the lazy fields read back,
 * defaulting to an empty list and an empty string. Once the activity exists, the window is made
 * transparent and full-size, and setupSheet hands the data and the caller's listener to the sheet.
 * After the first layout pass, the blank view is resized to the navigation bar height.
 */
package com.synolor.common.base.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import com.synolor.common.R
import com.synolor.common.base.dialog.common.ActionSheet
import com.synolor.common.base.dialog.common.param.SheetParam
import com.synolor.common.base.view.fragment.BaseDialogFragment
import com.synolor.framework.util.ViewUtil
import com.synolor.framework.widget.OnSingleClickListener
import kotlinx.android.synthetic.main.dialog_sheet.*

class ActionSheetDialog : BaseDialogFragment() {
    
    companion object{
        @JvmStatic
        fun newInstance(params: ArrayList<SheetParam>, tips: String): ActionSheetDialog
                = ActionSheetDialog().apply {
            val args = Bundle()
            // The keys "param" and "tips" must match the keys that the lazy fields read.
            args.putParcelableArrayList("param", params)
            args.putString("tips", tips)
            arguments = args
        }
    }

    private val params by lazy {
        arguments?.getParcelableArrayList<SheetParam>("param") ?: arrayListOf<SheetParam>()
    }
    private val tips by lazy {
        arguments?.getString("tips") ?: ""
    }
    // This is held only in a field, not in the arguments, so it does not survive recreation of the
    // fragment.
    private var onActionSheetClickListener: OnActionSheetClickListener? = null

    // Call this before onActivityCreated runs, because setupSheet copies the value current at that
    // moment and a later call never reaches the sheet.
    fun setOnActionSheetClickListener(l: OnActionSheetClickListener?) {
        onActionSheetClickListener = l
    }

    private fun setupSheet() {
        mActionSheet.setSheet(params)
        mActionSheet.setTips(tips)
        mActionSheet.setOnActionSheetClickListener(onActionSheetClickListener)
        mActionSheet.createActionSheet()
        mActionSheet.setInnerClickListener(object : ActionSheet.InnerClickListener{
            override fun onCancelClick() {
                dismiss()
            }

        })
        // A tap on the root view dismisses the dialog, as does the sheet's cancel callback.
        mRootView.setOnClickListener(object : OnSingleClickListener(){
            override fun onSingleClick(v: View?) {
                dismiss()
            }

        })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // ColorDrawable(0) is fully transparent, so only the layout's own backgrounds show across
        // the full-screen window.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT)
        setupSheet()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_sheet, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBlank
            .viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener{
                override fun onGlobalLayout() {
                    // The listener is removed on its first call so the resize runs only once.
                    mViewBlank.viewTreeObserver
                        .removeOnGlobalLayoutListener(this)
                    //获取导航栏高度设置给mViewBlank
                    mViewBlank.post {
                        adjustBlankHeight(this@ActionSheetDialog)
                    }
                }

                private fun adjustBlankHeight(dialog: ActionSheetDialog) {
                    val height = ViewUtil.getNavigationBarHeight(dialog.context)
                    val params = dialog.mViewBlank
                        .layoutParams
                    // When getNavigationBarHeight returns 0, the view gets 1 pixel rather than 0.
                    params.height = if(height == 0) 1 else height
                    dialog.mViewBlank.layoutParams = params
                }
            })
    }

    // It redeclares both sheet callbacks, so a caller's implementation can be passed straight to
    // the sheet as its listener.
    interface OnActionSheetClickListener : ActionSheet.OnActionSheetClickListener {
        override fun onCancelClick()

        override fun onItemClick(position: Int)
    }
}
