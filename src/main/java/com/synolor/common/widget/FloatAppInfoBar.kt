/*
 * A small floating dialog that shows the process's Java heap in use and its native heap size in
 * megabytes, updated every two seconds, and that can be dragged around the screen. The constructor
 * shows the window, lays it out and starts a refresh loop that keeps posting itself through the
 * message view until remove() sets the removed flag. A long press shows the class name of the
 * Activity behind the view, which the companion finds from the view's context.
 */
package com.synolor.common.widget

import android.app.Activity
import android.app.ActivityManager
import android.app.AlertDialog
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.os.Debug
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView
import com.synolor.common.R
import com.synolor.common.util.KDialog
import com.synolor.framework.util.DisplayUtil
import java.lang.ref.WeakReference

class FloatAppInfoBar(context: Context) : AlertDialog(context, R.style.MyDialogStyle_bg) {

    /**
     * Bytes per megabyte: format divides by this, so 3145728 bytes shows as "3.0".
     */
    private val unitSize = 1048576 //1M
    private val messageView: TextView?
    var itemView: RelativeLayout
    /**
     * Set only by remove(); once true, updateMemoryInfo stops scheduling the next refresh.
     */
    private var removed = false
    private val activityManager: ActivityManager?

    init {
        setCancelable(false)
        // Showing first lets AlertDialog build its default content before setContentView replaces
        // it, so findViewById then finds the app_info views.
        show()
        setContentView(R.layout.app_info)
        messageView = findViewById(R.id.message)
        itemView = findViewById<RelativeLayout>(R.id.itemView)
        window?.attributes?.apply {
            width = WindowManager.LayoutParams.WRAP_CONTENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            // With the top-left gravity set below, the window starts 45dp in from the left and top
            // edges.
            var size = DisplayUtil.dp2px(context, 45f)
            x = size
            y = size
            // Keys stay with the app underneath, and touches outside this window go to the windows
            // behind it.
            flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        }
        window?.setGravity(Gravity.TOP or Gravity.LEFT)
        activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        scheduleMemoryRefresh()
        itemView.setOnLongClickListener {
            showActivityName(context, it)
        }
    }

    private fun scheduleMemoryRefresh() {
        messageView?.postDelayed({ updateMemoryInfo() }, 2000)
    }

    private fun updateMemoryInfo() {
        if (activityManager == null) return
        //Use (dalvik + native)
        val runtime = Runtime.getRuntime()
        // Heap in use is the allocated total minus free; the native figure is the heap size, not
        // the amount in use.
        val dalvikInUse = runtime.totalMemory() - runtime.freeMemory()
        messageView?.text = "use:${dalvikInUse.format()}\nnat:${Debug.getNativeHeapSize().format()}"
        if (!removed) scheduleMemoryRefresh()
    }

    private fun Long.format(): String = "%.1f".format(toFloat() / unitSize)


    /**
     * Each move puts the window's top-left corner at the raw screen touch point, and reassigning
     * attributes applies it; returning true consumes every touch.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_MOVE) {
            window?.apply {
                attributes?.apply {
                    width = WindowManager.LayoutParams.WRAP_CONTENT
                    height = WindowManager.LayoutParams.WRAP_CONTENT
                    x = event.rawX.toInt()
                    y = event.rawY.toInt()
                    attributes = this
                }
            }

        }
        return true
    }

    companion object {

        private fun showActivityName(context: Context, it: View?): Boolean {
            val name = getActivity(it?.context)?.let {
                it::class.java.name
            } ?: "未知Activity"
            val dialog = KDialog.Builder(context)
                .setMessage(name)
                .setPositiveButton("关闭")
                .setButtonCallback(object : KDialog.ButtonCallback() {
                    override fun onPositive(dialog: DialogInterface) {
                        dialog.dismiss()
                    }
                }).build()
            dialog.show()
            // Returning false leaves the long click unconsumed.
            return false
        }

        /**
         * Returns null for an Application. For a DecorContext it reads the private activity weak
         * reference by reflection, which can be null; if reflection fails it unwraps
         * ContextWrapper layers until it finds an Activity.
         */
        fun getActivity(context: Context?): Any? {
            if (context is Application) return null
            if (context?.javaClass?.name == "com.android.internal.policy.DecorContext") {
                try {
                    val decorContextClazz = Class.forName("com.android.internal.policy.DecorContext")
                    val mActivityContextField = decorContextClazz.getDeclaredField("mActivityContext")
                    mActivityContextField.isAccessible = true
                    return (mActivityContextField.get(context) as WeakReference<*>).get()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            var ctx = context
            while (ctx is ContextWrapper) {
                if (ctx is Activity) {
                    return ctx
                }
                ctx = ctx.baseContext
            }
            return null
        }
    }

    fun remove() {
        removed = true
        dismiss()
    }

    /**
     * Shows the text in this bar's own message view and makes that view visible.
     */
    override fun setMessage(message: CharSequence) {
        messageView?.text = message
        messageView?.visibility = View.VISIBLE
    }

}
