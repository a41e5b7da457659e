/*
 * Shows the course's total and promotion times in a dialog that can be cancelled by back or by an
 * outside touch. Both numbers come from the optional OOStatisticsTime passed in, and the close
 * area dismisses the dialog through CloseDialogClickListener.
 */
package com.syvatro.live.control.curriculum.detail.oo

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.synolor.common.network.bean.reponse.curriculum.oodetail.OOStatisticsTime
import com.synolor.framework.util.ScreenUtil
import com.syvatro.live.R
import java.text.DecimalFormat

class OOCurriculumDetailTotalTimeDialog(
    context: Context,
    private val statisticsTime: OOStatisticsTime?
) : Dialog(context, R.style.ooTotalTimeDialogStyle) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.oo_curriculum_detail_total_time_dialog)
        setCancelable(true)
        setCanceledOnTouchOutside(true)

        window?.let {
            it.setGravity(Gravity.CENTER)
            // Width follows the parent, but height is set from ScreenUtil's screen height rather
            // than the content. The edited attributes are written back so the window takes the new
            // size.
            val lp = it.attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = ScreenUtil.getScreenHeight(context)
            it.attributes = lp
        }

        // The "#.##" pattern keeps at most two decimals and drops trailing zeros, so 1.236 shows
        // as 1.24 and 3.0 shows as 3. A null statisticsTime or null value leaves the text empty.
        findViewById<TextView>(R.id.mTraceTimeTv).text =
            statisticsTime?.total?.let { DecimalFormat("#.##").format(it) }
        findViewById<TextView>(R.id.mSentTimeTv).text =
            statisticsTime?.promotion?.let { DecimalFormat("#.##").format(it) }
        findViewById<ConstraintLayout>(R.id.mCloseLayout).setOnClickListener(
            CloseDialogClickListener(this))
    }
}
