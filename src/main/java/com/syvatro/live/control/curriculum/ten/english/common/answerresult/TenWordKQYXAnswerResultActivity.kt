/*
 * Starts the word variant of TenKQYXAnswerResultActivity, passing assignment, lesson and type as
 * extras.
 */
package com.syvatro.live.control.curriculum.ten.english.common.answerresult

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log

class TenWordKQYXAnswerResultActivity: TenKQYXAnswerResultActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context, assignmentId: String, lessonId: String, type: Int) {
            Log.e("dczz", "TenWordKQYXAnswerResultActivity start: ")
            val intent = Intent(context, TenWordKQYXAnswerResultActivity::class.java)
            // The id is stored as an Int extra, so a non-numeric string throws
            // NumberFormatException here.
            intent.putExtra("assignmentId", assignmentId.toInt())
            intent.putExtra("lessonId", lessonId)
            intent.putExtra("type", type)
            if (context !is Activity) {
                // Needed when launching from an application or service context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
