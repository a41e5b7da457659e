/*
 * Request parameters naming an assignment, a lesson and a message type. Gson writes each one under
 * its annotated key.
 */
package com.synolor.common.data.request.lesson

import com.google.gson.annotations.SerializedName

class LessonMessageParams(
        @SerializedName("assignmentId")
        private val assignmentId: String?,
        /**
         * 课程ID
         */
        @SerializedName("lessonId")
        private val lessonId: String?,
        @SerializedName("messageType")
        private val messageType: String?
)
