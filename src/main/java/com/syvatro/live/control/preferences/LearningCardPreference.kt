/*
 * Saves one LearningCard as Gson JSON in the private learning_time_sp preferences under a
 * login-scoped key, and reads it back. Both methods fall back to the application context when
 * given null, and return quietly if no context is available.
 */
package com.syvatro.live.control.preferences

import android.content.Context

import com.google.gson.Gson
import com.synolor.common.network.bean.response.personal.LearningCard
import com.synolor.common.sharedPreferences.PreferencesKeys
import com.synolor.framework.BaseApplication

object LearningCardPreference {

    fun getLearningTime(context: Context?): LearningCard? {
        val tempContext = context ?: BaseApplication.getApplication()
        if (tempContext == null) {
            return null
        }
        val sp = tempContext.getSharedPreferences("learning_time_sp", Context.MODE_PRIVATE)
        // A missing key yields null. A null card saved by setLearningCard is stored as the JSON
        // text null, which Gson also reads back as null.
        val responseJson = sp?.getString(PreferencesKeys.getLoginKey("learning_card"), null)
        return if (responseJson != null) {
            Gson().fromJson(responseJson, LearningCard::class.java)
        } else null
    }

    fun setLearningCard(context: Context? , learningCard: LearningCard?) {
        var context = context
        context = context ?: BaseApplication.getApplication()
        if (context == null) {
            return
        }
        val sp = context!!.getSharedPreferences("learning_time_sp", Context.MODE_PRIVATE)
        val editor = sp.edit()
        val json = Gson().toJson(learningCard)
        editor.putString(PreferencesKeys.getLoginKey("learning_card"), json)
        // apply writes asynchronously, so the save is not yet on disk when this returns.
        editor.apply()
    }
}
