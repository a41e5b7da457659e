/*
 * Stores whether a guide has been read as a single boolean in private shared preferences; the
 * getter reads it and the setter writes it.
 */
package com.syvatro.live.control.preferences.login

import android.content.Context
import androidx.core.content.edit

object GuidePreference {
    fun isGuideRead(context: Context) : Boolean {
        // Returns false until setGuideRead has stored true, and nothing here clears the flag.
        return context.getSharedPreferences("xjy_sp", Context.MODE_PRIVATE)
                .getBoolean("show_guide_v1", false)
    }

    fun setGuideRead(context: Context) {
        context.getSharedPreferences("xjy_sp", Context.MODE_PRIVATE)
                .edit {
                    putBoolean("show_guide_v1", true)
                }
    }
}
