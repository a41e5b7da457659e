/*
 * Shows a points reward dialog. It starts a Lottie animation and a first sound at once and sets
 * the points text. On success it loads a GIF card and then runs a timed series of card and text
 * animations through delayed Handler posts. The close button plays an exit animation and dismisses
 * 800 ms later. dismissDialog is the single shared exit: it dismisses, releases whichever
 * MediaPlayer is current, and then notifies mOnDismissListener. The mediaPlayer field is replaced
 * at the 500 ms step, so only the newest player is released there.
 */
package com.syvatro.live.control.me

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.synolor.common.util.FileUrlUtils
import com.synolor.common.util.XToast
import com.synolor.framework.BaseApplication
import com.syvatro.live.R

/**
 * Shows a points reward with a card flip, Lottie animations and sounds; on failure it only shows
 * errorMsg as a toast and closes.
 */
class IntegralDialog (context: Context,point:String,imgUrl:String,success:Boolean,errorMsg:String)
    : Dialog(context, R.style.modify_materail_dialog_style2){
    /**
     * These views stay null until onCreate finds them, which is why each use goes through a safe
     * call.
     */
    private var cardImage: ImageView? = null
    private var closeButton: ImageView? = null
    private var contentLayout: LinearLayout? = null
    private var pointLayout: LinearLayout? = null
    var animationView: LottieAnimationView? = null
    private var pointText: TextView? = null
    /**
     * Holds one player at a time: playCardAnimation releases the first sound's player before
     * creating the second, and dismissDialog releases and clears whichever is current.
     */
    private var mediaPlayer: MediaPlayer? = null
    private val point=point
    private val imgUrl=imgUrl
    private val success=success
    private val errorMsg=errorMsg
    /**
     * Called only from dismissDialog, so the listener fires on both the close path and the failure
     * path but not on a plain dismiss().
     */
    var mOnDismissListener:OnDismissListener?=null

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_integral)
        // Back and outside touches cannot close the dialog; the close button does, or on failure
        // the timer below.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        val window = this.window
        if (window != null) {
            window.setGravity(Gravity.CENTER)
            val lp = window.attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            // A factor of 1 makes the window as tall as the display, so the dialog covers the full
            // screen together with the MATCH_PARENT width.
            lp.height = (1 * windowManager.defaultDisplay.height)
            window.attributes = lp
        }
        cardImage = findViewById<ImageView>(R.id.ivCard)
        closeButton = findViewById<ImageView>(R.id.close)
        contentLayout = findViewById<LinearLayout>(R.id.ll_content)
        pointLayout = findViewById<LinearLayout>(R.id.ll_point)
        pointText=findViewById<TextView>(R.id.tv_point)
        animationView=findViewById<LottieAnimationView>(R.id.animation_view)
        // This first animation and sound start in both the success and the failure paths.
        animationView?.setAnimation("data.json")
        animationView?.playAnimation()

        mediaPlayer = MediaPlayer.create(
            BaseApplication.getApplication()
            ,R.raw.point_card1)
        mediaPlayer?.start()
        // For example, a point of "20" shows "积分+20".
        pointText?.text="积分+"+point
        // On failure, no image is loaded and no animation or close listener is set up; after 500 ms
        // the toast appears and the dialog closes, as its close button is never shown.
        if(!success)
        {
            Handler().postDelayed({
                showErrorToast()
                dismissDialog()
            }, 500)
            return
        }
        // The card is requested as a GIF after imgUrl is turned into a full URL by FileUrlUtils.
        val requestBuilder: RequestBuilder<GifDrawable> = Glide.with(context)
            .asGif().load(FileUrlUtils.getFileUrl(imgUrl))
        requestBuilder.into(cardImage!!)
        // Timeline from creation: at 500 ms the flip, the second Lottie animation and the second
        // sound; at 1160 and 1280 ms two more card stages; at 1360, 1480 and 1600 ms three stages
        // for the points layout.
        Handler().postDelayed({
            playCardAnimation()
        }, 500)
        Handler().postDelayed({
            animateCardIn2()
        }, 1160)
        Handler().postDelayed({
            animateCardIn3()
        }, 1280)
        Handler().postDelayed({
            animatePointTextIn()
        }, 1360)
        Handler().postDelayed({
            animatePointTextIn2()
        }, 1480)
        Handler().postDelayed({
            animatePointTextIn3()
        }, 1600)
        closeButton?.setOnClickListener {
            onCloseClicked(it)
        }
    }

    private fun playCardAnimation() {
        // Animate animationView with "data2" animation
        animationView?.setAnimation("data2.json")
        animationView?.playAnimation()

        // Animate cardImage with "point_card_in" animation
        val animation : Animation = AnimationUtils.loadAnimation(
            context,
            R.anim.point_card_in
        )
        // fillAfter keeps the end state of each stage on screen until the next startAnimation on
        // the same view replaces it.
        animation.fillAfter = true
        cardImage?.startAnimation(animation)

// Animate cardImage's rotation
        val objectAnimator : ObjectAnimator = ObjectAnimator.ofFloat(
            cardImage,
            "rotationY",
            270.0f,
            360.0f
        )
        objectAnimator.duration = 660L
        objectAnimator.start()

// Show contentLayout
        contentLayout?.visibility = View.VISIBLE

// Play point_card2 sound
        mediaPlayer?.release()
        mediaPlayer = MediaPlayer.create(BaseApplication.getApplication(), R.raw.point_card2)
        mediaPlayer?.start()
    }

    private fun animateCardIn2() {
        val animation = AnimationUtils.loadAnimation(context, R.anim.point_card_in2)
        animation.fillAfter = true
        cardImage?.startAnimation(animation)
    }

    private fun animateCardIn3() {
        val animation = AnimationUtils.loadAnimation(context, R.anim.point_card_in3)
        animation.fillAfter = true
        cardImage?.startAnimation(animation)
    }

    private fun animatePointTextIn() {
        val animation = AnimationUtils.loadAnimation(context, R.anim.point_text_in)
        animation.fillAfter = true
        pointLayout?.startAnimation(animation)
        // Each of the three stages sets the layout visible, so any one of them reaching the view
        // is enough to show the points.
        pointLayout?.visibility = View.VISIBLE
    }

    private fun animatePointTextIn2() {
        val animation = AnimationUtils.loadAnimation(context, R.anim.point_text_in2)
        animation.fillAfter = true
        pointLayout?.startAnimation(animation)
        pointLayout?.visibility = View.VISIBLE
    }

    private fun animatePointTextIn3() {
        val animation = AnimationUtils.loadAnimation(context, R.anim.point_text_in3)
        animation.fillAfter = true
        pointLayout?.startAnimation(animation)
        pointLayout?.visibility = View.VISIBLE
    }
    private fun showErrorToast(){
        XToast.show(context, errorMsg, null)
    }
    fun onCloseClicked(view: View) {
        // Animate contentLayout with "point_card_out" animation
        val animation = AnimationUtils.loadAnimation(context, R.anim.point_card_out)
        animation.fillAfter = true
        contentLayout?.startAnimation(animation)
        // The content and the points text are hidden at once, and the dialog closes 800 ms later,
        // after the exit animation's window.
        contentLayout?.visibility = View.GONE
        pointText?.visibility= View.GONE
        Handler().postDelayed({
            dismissDialog()
        }, 800)
    }
    private fun dismissDialog() {
        // The order is dismiss first, then free the audio, then tell the caller, so the listener
        // runs with the dialog closed and no player held.
        dismiss()
        mediaPlayer?.release()
        mediaPlayer = null
        mOnDismissListener?.onDismiss()
    }
    interface OnDismissListener{
        fun onDismiss()
    }
    /**
     * This is an overload of Dialog's own setOnDismissListener that takes this interface; it does
     * not register with the platform's dismiss callback.
     */
    fun setOnDismissListener(onDismissListener:OnDismissListener){
        this.mOnDismissListener=onDismissListener
    }
}
