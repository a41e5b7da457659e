/*
 * Starts TenKQYXAnswerResultActivity's phonics variant with assignment, lesson and type extras.
 */
package com.syvatro.live.control.curriculum.ten.english.common.answerresult

import android.app.Activity
import android.content.Context
import android.content.Intent

class TenPhonicsKQYXAnswerResultActivity:TenKQYXAnswerResultActivity(){
    companion object{
        @JvmStatic
        fun start(context: Context, assignmentId: String, lessonId: String, type: Int){
            val intent = Intent(context, TenPhonicsKQYXAnswerResultActivity::class.java)
            // assignmentId must be numeric, or toInt() throws NumberFormatException.
            intent.putExtra("assignmentId",assignmentId.toInt())
            intent.putExtra("lessonId",lessonId)
            intent.putExtra("type",type)
            if (context !is Activity) {
                // A non-Activity context requires the new-task flag.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
