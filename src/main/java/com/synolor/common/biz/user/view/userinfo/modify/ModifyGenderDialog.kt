/*
 * Bottom-anchored, full-width dialog for picking a gender. Tapping a choice records its id,
 * highlights it and dismisses the dialog after a short delay, after which the caller reads the
 * result through getSelectedGenderId. Ids are strings: "1" for the male item and "0" for the
 * female item.
 */
package com.synolor.common.biz.user.view.userinfo.modify

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.synolor.common.R
import com.synolor.framework.util.MainHandler

class ModifyGenderDialog(context: Context, genderId: String) : Dialog(context, R.style.modify_materail_dialog_style) {
    /**
     * Starts as the caller's id; any value other than "1" or "0" leaves both items unhighlighted
     * until a tap.
     */
    private var selectedGenderId: String = genderId
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.modify_gender_dialog)
        val dialogWindow = window
        dialogWindow?.apply {
            setGravity(Gravity.BOTTOM)
            val lp = attributes
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes = lp
        }
        findViewById<TextView>(R.id.mMaleTv).setTextColor(context.resources.getColor(
            if(selectedGenderId == "1") R.color.theme_purple else R.color.my_info_item_title_color))
        findViewById<TextView>(R.id.mFemaleTv).setTextColor(context.resources.getColor(
            if(selectedGenderId == "0") R.color.theme_purple else R.color.my_info_item_title_color))
        findViewById<TextView>(R.id.mMaleTv).setOnClickListener { view: View ->
            selectedGenderId = "1"
            refreshTextColor()
            // The 200 ms delay lets the new highlight be seen before the dialog closes.
            MainHandler.getInstance().postDelayed({
                dismiss()
            }, 200)
        }
        findViewById<TextView>(R.id.mFemaleTv).setOnClickListener { view: View ->
            selectedGenderId = "0"
            refreshTextColor()
            MainHandler.getInstance().postDelayed({
                dismiss()
            }, 200)
        }
    }

    fun getSelectedGenderId(): String {
        return selectedGenderId
    }

    /**
     * Repaints both items from selectedGenderId. onCreate repeats the same logic for the initial
     * state, so both must change together if the colors or ids change.
     */
    fun refreshTextColor() {
        findViewById<TextView>(R.id.mMaleTv).setTextColor(context.resources.getColor(
            if(selectedGenderId == "1") R.color.theme_purple else R.color.my_info_item_title_color))
        findViewById<TextView>(R.id.mFemaleTv).setTextColor(context.resources.getColor(
            if(selectedGenderId == "0") R.color.theme_purple else R.color.my_info_item_title_color))
    }

}
