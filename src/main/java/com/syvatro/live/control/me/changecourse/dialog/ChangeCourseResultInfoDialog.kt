/*
 * Shows a full-screen result dialog for a course or class change, built only from the strings and
 * optional failure list that newInstance packs into the arguments Bundle. onViewCreated reads
 * those arguments back and picks which views show, which status icon appears, and whether the
 * description gets a clickable span. The confirm, cancel and close controls share one click
 * listener that dismisses the dialog and forwards confirm or cancel to an optional
 * OnClickListener. The dialog cannot be dismissed by back press or outside touch, so those
 * controls are the only way out.
 */
package com.syvatro.live.control.me.changecourse.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.synolor.common.base.view.fragment.BaseDialogFragment
import com.synolor.common.network.bean.gf.BatchChangeClassResp
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible
import com.synolor.common.widget.span.ListenerClickableSpan
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.R
import com.syvatro.live.control.me.changecourse.adapter.PreChangeFailedClassAdapter
import com.syvatro.live.databinding.DialogChangCourseResultInfoBinding

class ChangeCourseResultInfoDialog : BaseDialogFragment() {

    private lateinit var binding: DialogChangCourseResultInfoBinding
    /**
     * Kept only in this field, not in the arguments, so it holds whatever setOnClickListener last
     * stored and stays null until then.
     */
    private var clickListener: OnClickListener? = null

    /**
     * Both filled from the arguments in onViewCreated; they stay empty if the key is missing,
     * which matches no branch of the status switch.
     */
    private var type = ""
    private var status = ""

    //前置校验错误列表
    private var preFilledList: List<BatchChangeClassResp>? = null

    /**
     * type selects the success wording (course vs class) and status selects icon and close-button
     * visibility; TYPE_CHANGE_PRE_CLASS is not checked anywhere in this class.
     */
    companion object {
        const val TYPE_CHANGE_COURSE = "type_change_course"
        const val TYPE_CHANGE_CLASS = "type_change_class"
        const val TYPE_CHANGE_PRE_CLASS = "type_change_pre_class"
        const val STATUS_FAIL = "fail"
        const val STATUS_WARN = "warn"
        const val STATUS_SUCCESS = "success"

        /**
         * Every value goes into the Bundle under fixed keys that onViewCreated reads back, so key
         * strings must match in both places, including the preFiiledList spelling.
         */
        @JvmStatic
        fun newInstance(type: String, status: String, title: String, content: String, btnText: String, cancelText: String = "", preFiiledList: List<BatchChangeClassResp>? = null): ChangeCourseResultInfoDialog {
            return ChangeCourseResultInfoDialog().apply {
                val bundle = Bundle()
                bundle.putString("type", type)
                bundle.putString("status", status)
                bundle.putString("title", title)
                bundle.putString("content", content)
                bundle.putString("btnText", btnText)
                bundle.putString("cancelText", cancelText)
                // The list is copied into an ArrayList because putSerializable needs a
                // Serializable value; a null list stores null.
                bundle.putSerializable("preFiiledList",preFiiledList?.let{ArrayList<BatchChangeClassResp>(preFiiledList)})
                arguments = bundle
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_chang_course_result_info, container, false)

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        // With both cancel paths disabled, only the confirm, cancel and close views can dismiss
        // the dialog.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)

    }

    override fun isContentFillStatusBar(): Boolean {
        return true
    }

    override fun isCutoutEnable(): Boolean {
        return true
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        type = arguments?.getString("type") ?: ""
        status = arguments?.getString("status") ?: ""
        val title = arguments?.getString("title") ?: ""
        val content = arguments?.getString("content") ?: ""
        val btnText = arguments?.getString("btnText") ?: ""
        val cancelText = arguments?.getString("cancelText") ?: ""

        // An empty cancelText hides the cancel button, giving a single-button dialog.
        if (cancelText.isEmpty()){
            gone(binding.mBtnCancel)
        }else{
            visible(binding.mBtnCancel)
            binding.mBtnCancel.text = cancelText
        }

        // With no content, the description is hidden and the two spacer views fill its place; note
        // the success span below still sets text on the hidden view.
        if (content.isEmpty()){
            gone(binding.mTvDesc)
            visible(binding.mViewSpace1)
            visible(binding.mViewSpace2)
        }else{
            visible(binding.mTvDesc)
            gone(binding.mViewSpace1)
            gone(binding.mViewSpace2)
        }

        // Unchecked cast back from the Serializable written in newInstance; a missing key yields
        // null.
        preFilledList = arguments?.getSerializable("preFiiledList") as List<BatchChangeClassResp>?


        binding.mTvStatus.text = title
        binding.mTvDesc.text = content
        binding.mBtnConfirm.text = btnText

        // The failure list is shown only when it has at least one entry; the adapter gets a
        // mutable copy.
        if (preFilledList.isNullOrEmpty()){
            gone(binding.mRvFailList)
        }else{
            visible(binding.mRvFailList)
            val adapter = PreChangeFailedClassAdapter(requireContext(),preFilledList!!.toMutableList())
            binding.mRvFailList.adapter = adapter
        }
        // Any status other than the three constants leaves the close icon and status image as the
        // layout defines them.
        when (status) {
            STATUS_FAIL -> {
                visible(binding.mIvClose)
                binding.mIvStatus.setImageResource(R.drawable.course_change_failed_icon)
            }
            STATUS_WARN -> {
                visible(binding.mIvClose)
                binding.mIvStatus.setImageResource(R.drawable.course_change_wran_icon)
            }
            STATUS_SUCCESS -> {
                gone(binding.mIvClose)
                binding.mIvStatus.setImageResource(R.drawable.course_change_success_icon)
                //「课程详情」设为可点击
                if (type == TYPE_CHANGE_COURSE){
                    val strValue = "调课成功，请按调整后的时间、地点准时出席课程。可在「课程详情」查看调整后的课程安排"
                    val spannable = SpannableString(strValue)
                    val color = resources.getColor(R.color.theme_course)
                    // The span starts at the first 「 and covers 6 characters, exactly 「课程详情」
                    // (bracket, four characters, bracket), so the text must keep that label
                    // intact.
                    spannable.setSpan(ListenerClickableSpan(color,color,0,courseDetailClickListener,false),
                        strValue.indexOf("「"),strValue.indexOf("「")+6,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    binding.mTvDesc.text = spannable
                    binding.mTvDesc.movementMethod = LinkMovementMethod.getInstance()
                }else if (type == TYPE_CHANGE_CLASS){
                    val strValue = "转班成功，请按调整后的时间、地点准时出席课程。可在「课程详情」查看调整后的课程安排"
                    val spannable = SpannableString(strValue)
                    val color = resources.getColor(R.color.theme_course)
                    spannable.setSpan(ListenerClickableSpan(color,color,0,courseDetailClickListener,false),
                        strValue.indexOf("「"),strValue.indexOf("「")+6,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    binding.mTvDesc.text = spannable
                    binding.mTvDesc.movementMethod = LinkMovementMethod.getInstance()
                }
            }
        }
        binding.mBtnConfirm.setOnClickListener(buttonClickListener)
        binding.mBtnCancel.setOnClickListener(buttonClickListener)
        binding.mIvClose.setOnClickListener(buttonClickListener)
    }

    private val courseDetailClickListener: OnSingleClickListener = object : OnSingleClickListener() {
        override fun onSingleClick(v: View?) {
            v?.context
        }
    }

    /**
     * 按钮点击事件监听器
     */
    private val buttonClickListener: OnSingleClickListener = object : OnSingleClickListener() {
        // Confirm notifies before dismissing, cancel dismisses before notifying, and the close
        // icon dismisses without any callback.
        override fun onSingleClick(v: View) {
            when (v.id) {
                R.id.mBtnConfirm -> {
                    clickListener?.onConfirm()
                    dismiss()
                }
                R.id.mBtnCancel -> {
                    dismiss()
                    clickListener?.onCancel()
                }
                R.id.mIvClose -> {
                    dismiss()
                }
            }
        }
    }

    /**
     * Callbacks for the confirm and cancel buttons; the close icon has no callback here.
     */
    interface OnClickListener {
        fun onConfirm()
        fun onCancel()
    }

    fun setOnClickListener(listener: OnClickListener) {
        this.clickListener = listener
    }
}
