/*
 * Draws one flip-clock digit from four text halves: front upper, front lower, back upper and back
 * lower. animateTextChange writes the new value behind the front upper half and folds that half to
 * -90°. It then swaps in the new text, unfolds the front lower half from 90° to 0°, and finally
 * copies the value to the back lower half. Each of the two folds takes half of animationDuration.
 * setNewText sets all four halves at once with no animation.
 */
package io.agora.extension.impl.countdown

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import io.agora.extension.R

class CountDownDigit : FrameLayout {
    /**
     * Total flip time in milliseconds, split evenly between the two folds by integer division. For
     * example, 100 gives two 50 ms folds, and 101 also gives 50 + 50.
     */
    private var animationDuration: Long = 100
    private val halfOfAnimationDuration: Long
        get() = animationDuration / 2

    /**
     * context!! throws if null is passed. All three constructors inflate the same layout and
     * measure each half with a zero spec, which is MeasureSpec.UNSPECIFIED.
     */
    constructor(context: Context?) : super(context!!) {
        inflate(getContext(), R.layout.view_countdown_clock_digit, this)
        findViewById<AlignedTextView>(R.id.frontUpperText).measure(0, 0)
        findViewById<AlignedTextView>(R.id.frontLowerText).measure(0, 0)
        findViewById<AlignedTextView>(R.id.backUpperText).measure(0, 0)
        findViewById<AlignedTextView>(R.id.backLowerText).measure(0, 0)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        inflate(getContext(), R.layout.view_countdown_clock_digit, this)
        findViewById<AlignedTextView>(R.id.frontUpperText).measure(0, 0)
        findViewById<AlignedTextView>(R.id.frontLowerText).measure(0, 0)
        findViewById<AlignedTextView>(R.id.backUpperText).measure(0, 0)
        findViewById<AlignedTextView>(R.id.backLowerText).measure(0, 0)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context!!,
        attrs,
        defStyleAttr
    ) {
        inflate(getContext(), R.layout.view_countdown_clock_digit, this)
        findViewById<AlignedTextView>(R.id.frontUpperText).measure(0, 0)
        findViewById<AlignedTextView>(R.id.frontLowerText).measure(0, 0)
        findViewById<AlignedTextView>(R.id.backUpperText).measure(0, 0)
        findViewById<AlignedTextView>(R.id.backLowerText).measure(0, 0)
    }

    fun animateTextChange(newText: String) {
        // Back upper holds the latest target value even while a flip is running, so asking again
        // for the same value starts no new flip.
        if (findViewById<AlignedTextView>(R.id.backUpperText).text == newText) {
            return
        }

        (findViewById<View>(R.id.frontUpper) as FrameLayout).clearAnimation()
        (findViewById<View>(R.id.frontLower) as FrameLayout).clearAnimation()
        // The new value goes to the back upper half first. The pivots set next fold frontUpper
        // about its bottom edge and frontLower about frontUpper's top. Both pivots sit at the
        // horizontal midpoint right - (right - left) / 2, so left 0 and right 80 give 40.
        findViewById<AlignedTextView>(R.id.backUpperText).text = newText
        (findViewById<View>(R.id.frontUpper) as FrameLayout).pivotY =
            (findViewById<View>(R.id.frontUpper) as FrameLayout).bottom.toFloat()
        (findViewById<View>(R.id.frontLower) as FrameLayout).pivotY =
            (findViewById<View>(R.id.frontUpper) as FrameLayout).top.toFloat()
        (findViewById<View>(R.id.frontUpper) as FrameLayout).pivotX =
            ((findViewById<View>(R.id.frontUpper) as FrameLayout).right - ((findViewById<View>(R.id.frontUpper) as FrameLayout).right - (findViewById<View>(
                R.id.frontUpper
            ) as FrameLayout).left) / 2).toFloat()
        (findViewById<View>(R.id.frontLower) as FrameLayout).pivotX =
            ((findViewById<View>(R.id.frontUpper) as FrameLayout).right - ((findViewById<View>(R.id.frontUpper) as FrameLayout).right - (findViewById<View>(
                R.id.frontUpper
            ) as FrameLayout).left) / 2).toFloat()
        (findViewById<View>(R.id.frontUpper) as FrameLayout).animate()
            .setDuration(halfOfAnimationDuration).rotationX(-90f)
            .setInterpolator(AccelerateInterpolator()).withEndAction {
                // This runs once the upper fold ends at -90°. Front upper takes the new text and
                // snaps back flat, and front lower is tipped to 90° with the new text so it can
                // unfold downward.
                findViewById<AlignedTextView>(R.id.frontUpperText).text =
                    findViewById<AlignedTextView>(R.id.backUpperText).text
                (findViewById<View>(R.id.frontUpper) as FrameLayout).rotationX = 0f
                (findViewById<View>(R.id.frontLower) as FrameLayout).rotationX = 90f
                findViewById<AlignedTextView>(R.id.frontLowerText).text =
                    findViewById<AlignedTextView>(R.id.backUpperText).text
                (findViewById<View>(R.id.frontLower) as FrameLayout).animate()
                    .setDuration(halfOfAnimationDuration).rotationX(0f)
                    .setInterpolator(DecelerateInterpolator()).withEndAction {
                        // When the lower half lies flat, back lower gets the value, so the next
                        // flip has it underneath.
                        findViewById<AlignedTextView>(R.id.backLowerText).setText(
                            findViewById<AlignedTextView>(R.id.frontLowerText).getText()
                        )
                    }.start()
            }.start()
    }

    /**
     * The new duration takes effect on the next animateTextChange, because the getter recomputes
     * halfOfAnimationDuration each time.
     */
    fun setAnimationDuration(duration: Long) {
        this.animationDuration = duration
    }

    /**
     * This writes the value to all four halves, so a later animateTextChange with the same value
     * returns early.
     */
    fun setNewText(newText: String) {
        (findViewById<View>(R.id.frontUpper) as FrameLayout).clearAnimation()
        (findViewById<View>(R.id.frontLower) as FrameLayout).clearAnimation()
        findViewById<AlignedTextView>(R.id.frontUpperText).text = newText
        findViewById<AlignedTextView>(R.id.frontLowerText).text = newText
        findViewById<AlignedTextView>(R.id.backUpperText).text = newText
        findViewById<AlignedTextView>(R.id.backLowerText).setText(newText)
    }
}
