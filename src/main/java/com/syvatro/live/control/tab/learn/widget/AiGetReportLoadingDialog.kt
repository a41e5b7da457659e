/*
 * Full-screen loading dialog fragment whose only interaction is a close button that dismisses it.
 * onCreateView inflates the layout into contentView first, and onActivityCreated then looks up the
 * close button inside it. That order is required, because both fields are lateinit.
 */
package com.syvatro.live.control.tab.learn.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.synolor.common.base.view.fragment.BaseDialogFragment
import com.syvatro.live.R

class AiGetReportLoadingDialog : BaseDialogFragment() {

    private lateinit var contentView: View
    private lateinit var closeImageView: ImageView

    /**
     * These three overrides are hooks of BaseDialogFragment, which decides how each returned value
     * is applied.
     */
    override fun getNavigationBarColor(): Int? {
        return 0
    }

    override fun isCutoutEnable(): Boolean {
        return true
    }

    override fun isContentFillStatusBar(): Boolean {
        return true
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        this.closeImageView = contentView.findViewById(R.id.mIvClose)
        this.closeImageView.setOnClickListener {
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // contentView must be assigned here, before onActivityCreated reads it to find the close
        // button.
        this.contentView = inflater.inflate(R.layout.dailog_ai_get_report_loading, container)
        return contentView
    }
}
