/*
 * Turns touches on a TextView into presses on the ClickableSpan under the finger, and draws a
 * RadiusBackgroundSpan highlight over that span while it is pressed. On down it lays a red-filled
 * background span and selects the span's text. On up it fires the span's click, then lays a
 * transparent background and clears the selection. On move it clears the highlight without
 * clicking. A touch that lands on no span clears the selection and returns false, so the view's
 * own handling continues.
 */
package com.synolor.common.widget.textview.clickablespan

import android.graphics.Color
import android.text.Layout
import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.widget.TextView
import com.synolor.common.widget.textview.RadiusBackgroundSpan

object CircleTouchMovementMethod: LinkMovementMethod() {

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent?): Boolean {
        val action  = event!!.action
        if(action == MotionEvent.ACTION_DOWN ||
            action == MotionEvent.ACTION_UP ||
            action == MotionEvent.ACTION_MOVE){
            var x = event.x.toInt()
            var y = event.y.toInt()

            // Maps view coordinates into layout coordinates: padding is subtracted, then scroll is
            // added. For example, x=50 with 20px left padding and scrollX=0 becomes layout x=30.
            x -= widget.totalPaddingLeft
            y -= widget.totalPaddingTop

            x += widget.scrollX
            y += widget.scrollY

            val layout: Layout = widget.layout
            val line: Int = layout.getLineForVertical(y)
            val off: Int = layout.getOffsetForHorizontal(line, x.toFloat())

            // A zero-length range at off returns every ClickableSpan covering that character, and
            // only the first one is acted on.
            val link = buffer.getSpans(off, off, ClickableSpan::class.java)
            if(link != null && link.isNotEmpty()){
                if (action == MotionEvent.ACTION_DOWN) {
                    buffer.setSpan(RadiusBackgroundSpan(
                        Color.RED,
                        Color.parseColor("#A075EB"), 8, 13),
                        buffer.getSpanStart(link[0]),
                        buffer.getSpanEnd(link[0]),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    Selection.setSelection(buffer,
                        buffer.getSpanStart(link[0]),
                        buffer.getSpanEnd(link[0]))

                } else if (action == MotionEvent.ACTION_UP) {
                    // A click fires only on UP. A MOVE clears the highlight but does not stop a
                    // later UP from clicking if the finger ends over a span.
                    link[0].onClick(widget)
                    buffer.setSpan(RadiusBackgroundSpan(
                        Color.TRANSPARENT,
                        Color.parseColor("#A075EB"), 8, 13),
                        buffer.getSpanStart(link[0]),
                        buffer.getSpanEnd(link[0]),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    Selection.removeSelection(buffer)

                } else if (action == MotionEvent.ACTION_MOVE) {
                    buffer.setSpan(RadiusBackgroundSpan(
                        Color.TRANSPARENT,
                        Color.parseColor("#A075EB"), 8, 13),
                        buffer.getSpanStart(link[0]),
                        buffer.getSpanEnd(link[0]),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    Selection.removeSelection(buffer)
                }
                // Every down, up or move over a span is consumed, which stops the base class from
                // also handling it.
                return true
            }else{
                Selection.removeSelection(buffer)
            }
        }
        return false
    }
}
