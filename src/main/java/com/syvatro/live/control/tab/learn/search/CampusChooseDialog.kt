/*
 * Shows a dialog that lists enrollment campuses and lets the user pick one. The dialog is anchored
 * to the bottom of the screen and spans its full width. The list and the starting selection come
 * in through the constructor and are handed to the adapter in onCreate. Both the OK and the close
 * button copy the adapter's current selection into selectedCampus and then dismiss. Callers read
 * the result through getEnrollCampus. Until one of those buttons is tapped, it still returns the
 * value passed in.
 */
package com.syvatro.live.control.tab.learn.search

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.synolor.common.network.bean.response.user.EnrollCampus
import com.syvatro.live.R
import kotlinx.android.synthetic.main.campus_choose_dialog.*

class CampusChooseDialog(context: Context, enrollCampusList: List<EnrollCampus>, selectedEnrollCampus: EnrollCampus?): Dialog(context, R.style.TwoTeacherCurriculumDetailLessonDialogStyle) {

    private var campuses:List<EnrollCampus> = enrollCampusList
    private var selectedCampus: EnrollCampus? = selectedEnrollCampus
    // Built lazily, on its first access in onCreate, where it is attached to the list and given
    // its data.
    private val adapter:CampusChooseAdapter by lazy {
        CampusChooseAdapter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.campus_choose_dialog)
        // A touch outside cannot close the dialog. A back-key cancel skips both listeners, so
        // selectedCampus keeps its previous value.
        setCanceledOnTouchOutside(false)
        var dm: DisplayMetrics = context.resources.displayMetrics
        var dialogWindow = window
        if (dialogWindow != null){
            dialogWindow.setGravity(Gravity.BOTTOM)
            var lp = dialogWindow.attributes
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            dialogWindow.attributes = lp
        }
        campusRecycleView.layoutManager = LinearLayoutManager(context)
        campusRecycleView.adapter = adapter
        // Passes the current selection along with the list, so the adapter can start with that
        // entry chosen.
        adapter?.setData(campuses, selectedCampus)

        mOkTv.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                selectedCampus = adapter?.selected
                dismiss()
            }
        })

        mClose.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                selectedCampus = adapter?.selected
                dismiss()
            }
        })
    }

    fun getEnrollCampus(): EnrollCampus? {
        return selectedCampus
    }
}
