/*
 * Shows a roll call that scrolls through a list of student names and stops on the called student,
 * driven by shared properties. Updates that arrive before the app is loaded are stored and
 * replayed once onExtAppLoaded's post runs on the parent. After that, each update is parsed into a
 * start flag, a call index and a student list, and setViews then applies them on the layout's
 * thread. The local user's uuid decides whether the end of the roll reveals the animation overlay.
 * onCreateView must run before any parsing, because mLayout is lateinit.
 */
package io.agora.extension.impl.randomrollcall

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.synolor.common.util.ext.gone
import io.agora.educontext.EduContextPool
import io.agora.extension.AgoraExtAppBase
import io.agora.extension.R

class RollCallExtApp: AgoraExtAppBase() {

    companion object {
        private const val TAG = "RollCallExtApp"
        /**
         * Roll duration in milliseconds, used only while a call is running; every other start()
         * call passes 0L to place the list at once.
         */
        private const val ROLL_CALL_TIME = 2000L

        fun getAppIconResource() = R.drawable.agora_tool_icon_countdown

        fun getAppIdentifier() = "io.agora.rollcall"

        private const val PROPERTIES_KEY_start = "start"
        private const val PROPERTIES_KEY_callIndex = "callIndex"
        private const val PROPERTIES_KEY_studentList = "studentList"

        private const val PROPERTIES_KEY_studentId = "studentId"
        private const val PROPERTIES_KEY_studentName = "studentName"
    }

    // android view
    private lateinit var mLayout: View

    private lateinit var mRandomRollCallRecyclerView: RandomRollCallRecyclerView
    private var mRollCallAnimView: RollCallAnimView? = null
    private var mContainer: RelativeLayout? = null

    // data
    private var mAppLoaded = false
    /**
     * Together with the two fields below, this holds the latest update that arrived before
     * loading; a later update overwrites it, and the cause is only logged.
     */
    private var mPendingPropertyUpdate = false
    private var mPendingProperties: Map<String, Any?>? = null
    private var mPendingCause: Map<String, Any?>? = null

    // input data
    private var mStart = false
    private var mMyUserUuid = ""
    /**
     * -1 means no student has been called, which setViews treats as its idle case.
     */
    private var mCallIndex = -1
    private var mStudentList: ArrayList<RollCallStudent> = ArrayList()

    /**
     * The overlay fills the container and stays hidden until the local student's listener shows
     * it; it needs mContainer, which onExtAppLoaded sets.
     */
    private fun addRollCallAnimateView() {
        val context = mLayout.context
        mRollCallAnimView = RollCallAnimView(context)
        val params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        mRollCallAnimView!!.layoutParams = params
        mContainer!!.addView(mRollCallAnimView)
        mRollCallAnimView!!.gone()
    }

    private fun initializeViews() {
        mRandomRollCallRecyclerView = mLayout.findViewById(R.id.mRandomRollCallRecyclerView)
    }

    @Synchronized
    private fun parseProperties(properties: Map<String, Any?>?) {
        // A null or empty map resets everything to not started, index -1 and an empty list. The
        // call index arrives as a Double, so 2.0 becomes 2.
        mStart = if (properties.isNullOrEmpty()) false else (properties[PROPERTIES_KEY_start] as Boolean?) ?: false
        mCallIndex = if (properties.isNullOrEmpty()) -1 else (properties[PROPERTIES_KEY_callIndex] as Double?)?.toInt() ?: -1
        val studentList = if (properties.isNullOrEmpty()) null else (properties[PROPERTIES_KEY_studentList] as java.util.ArrayList<Map<String, Any?>?>?)
        val temp = ArrayList<RollCallStudent>()
        if (studentList?.isNotEmpty() == true) {
            studentList.forEach { item ->
                if(item == null) return@forEach
                val studentId = (item[PROPERTIES_KEY_studentId] as String?) ?: ""
                val studentName = (item[PROPERTIES_KEY_studentName] as String?) ?: ""
                temp.add(RollCallStudent(studentId = studentId, studentName= studentName));
            }
        }
        mStudentList = temp
        // Parsing can run on the caller's thread, while the list view is touched only on the
        // layout's thread.
        mLayout.post {
            setViews()
        }
    }

    private fun setViews() {
        val students = ArrayList<String>()
        for(student in mStudentList) {
            students.add(student.studentName)
        }
        // There are three cases: no students clears the list; no index shows the list without a
        // winner; otherwise the list rolls to or is set at the called index.
        if(mStudentList.isEmpty()){
            mRandomRollCallRecyclerView.init(ArrayList(), null)
        } else if(mCallIndex < 0) {
            mRandomRollCallRecyclerView.init(students, null)
            // With no one called, position 1 is shown when there are at least two names, otherwise
            // position 0.
            if(mStudentList.size > 1) {
                mRandomRollCallRecyclerView.start(1, 0L)
            } else {
                mRandomRollCallRecyclerView.start(0, 0L)
            }
        } else {
            if(mStart) {
                // The listener is only attached for the called student. For example, with
                // callIndex 2 and list[2].studentId equal to mMyUserUuid, the overlay appears when
                // the roll ends.
                val listener: RandomRollCallRecyclerView.Listener? = if(mStudentList[mCallIndex].studentId == mMyUserUuid) {
                    object: RandomRollCallRecyclerView.Listener {

                        override fun onAnimCompleted(selectPos: Int) {
                            // Avoids showing the overlay if the app was unloaded during the roll.
                            if(!mAppLoaded) return;
                            mRollCallAnimView?.show()
                        }
                    }
                } else null;
                mRandomRollCallRecyclerView.init(students, listener)
                mRandomRollCallRecyclerView.start(mCallIndex, ROLL_CALL_TIME)
            } else {
                // When start is off while a roll is still running, the roll is left to finish
                // rather than being reset.
                if(mRandomRollCallRecyclerView.isRolling()) {
                    Log.d(TAG, "isRolling")
                } else {
                    mRandomRollCallRecyclerView.init(students, null)
                    mRandomRollCallRecyclerView.start(mCallIndex, 0L)
                }
            }
        }
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(content: Context): View {
        mLayout = LayoutInflater.from(content).inflate(R.layout.extapp_rollcall, null, false)
        // 为了取id
        initializeViews()
        return mLayout
    }

    @Synchronized
    override fun onExtAppLoaded(context: Context, parent: RelativeLayout, view: View, eduContextPool: EduContextPool?) {
        super.onExtAppLoaded(context, parent, view, eduContextPool)
        Log.d(TAG, "onExtAppLoaded, appId=$identifier")
        setDraggable(false)
        mAppLoaded = true
        // Falls back to an empty string when the context pool or the user info is missing.
        mMyUserUuid = eduContextPool?.userContext()?.localUserInfo()?.userUuid ?: ""
        mContainer = parent;
        // Posted so that the overlay is added, and any stored update is replayed, on the parent's
        // thread. The lock is taken again because onPropertyUpdated can run at the same time.
        parent.post {
            addRollCallAnimateView()
            synchronized(this@RollCallExtApp) {
                if(mPendingPropertyUpdate) {
                    Log.d(TAG, "update pending property update, ${mPendingProperties?.toString() ?: ""}, ${mPendingCause?.toString() ?: ""}")
                    parseProperties(mPendingProperties)
                    mPendingPropertyUpdate = false
                }
            }
        }
    }

    @Synchronized
    override fun onExtAppUnloaded() {
        // mAppLoaded is cleared only when this post runs, so an update arriving in between is
        // still parsed straight away.
        mContainer?.post{
            mRollCallAnimView?.let {
                it.clear()
                mContainer?.removeView(it)
            }
            mAppLoaded = false;
        }
    }

    @Synchronized
    override fun onPropertyUpdated(properties: Map<String, Any?>?, cause: Map<String, Any?>?) {
        if(!mAppLoaded) {
            Log.d(TAG, "onPropertyUpdated, $identifier, request to update property when app is not loaded")
            mPendingPropertyUpdate = true
            mPendingProperties = properties
            mPendingCause = cause
        } else {
            Log.d(TAG, "onPropertyUpdated, $identifier, request to update property when app is already loaded")
            // Drops any stored update so it cannot be replayed over this newer one.
            mPendingPropertyUpdate = false
            parseProperties(properties)
        }
    }
}
