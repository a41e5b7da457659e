/*
 * Shows a non-cancelable protocol dialog whose text carries two tappable spans and whose two
 * buttons share one ProtocolClickListener. onCreate sets the no-title style and onCreateView
 * inflates the layout. onActivityCreated then runs setupViews once the view exists, since
 * setupViews reads its views through requireView.
 */
package com.syvatro.live

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.synolor.common.base.view.fragment.BaseDialogFragment
import com.synolor.common.widget.span.ListenerClickableSpan
import com.synolor.framework.util.ScreenUtils

class LoginProtocolDialog: BaseDialogFragment() {
    private val clickListener = ProtocolClickListener(this)
    private val agreementSpanListener = AgreementClickListener()
    private val privacySpanListener = PrivacyClickListener()

    private fun setupViews() {
        dialog?.apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
        (view?.findViewById<LinearLayout>(R.id.mRootView))?.apply {
            // Scales the root layout to the screen width relative to 360dp. For example, a
            // 1440px-wide screen at density 3 gives 1440 / 1080 = 1.33.
            val scale = ScreenUtils.getScreenWidth(this@LoginProtocolDialog.context) * 1f / ScreenUtils.dpToPx(this@LoginProtocolDialog.context,360f)
            scaleX = scale
            scaleY = scale
        }
        val spanText = (getString(R.string.login_protocol_content)).let {
            val textColor = resources.getColor(R.color.colorGreen)
            SpannableString(it).apply {
                // The first span covers six characters from the first 《 and the second covers six
                // from the last 《. If the text has one 《, both spans cover the same range; if it
                // has none, setSpan is given -1 and throws.
                setSpan(ListenerClickableSpan(textColor,textColor, 0, agreementSpanListener,false),
                        it.indexOf("《",0,false),
                        it.indexOf("《",0,false)+6,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(ListenerClickableSpan(textColor,textColor, 0, privacySpanListener,false),
                        it.lastIndexOf("《"),
                        it.lastIndexOf("《")+6,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        requireView().findViewById<TextView>(R.id.mContentTv)!!.text = spanText
        requireView().findViewById<TextView>(R.id.mContentTv)!!.apply {
            // Without LinkMovementMethod the clickable spans would not react to taps.
            movementMethod = LinkMovementMethod.getInstance()
        }
        // Both buttons get the same listener, which tells them apart by comparing the clicked
        // view.
        requireView().findViewById<TextView>(R.id.mNegativeTv)!!.apply { setOnClickListener(clickListener) }
        requireView().findViewById<TextView>(R.id.mPositiveTv)!!.apply { setOnClickListener(clickListener) }

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupViews()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.BaseDialogFragment)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.login_protocol_dialog, container)
    }

    override fun useDefaultStyle(): Boolean = true

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
