/*
 * Shows a full-cover overlay that offers camera or gallery as an image source, plus a close
 * button. Each choice hides the overlay first. Camera then calls mImageTypeSelectListener with
 * isCamera true, and gallery calls it with false. Close only hides the overlay. All three use
 * OnSingleClickListener.
 */
package io.agora.extension.impl.blackboard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.synolor.common.util.ext.gone
import com.synolor.framework.widget.OnSingleClickListener
import io.agora.extension.R

class BlackBoardSelectImageView : FrameLayout {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : this(
        context,
        attributeSet,
        0
    )

    constructor(
        context: Context,
        attributeSet: AttributeSet?,
        defStyleAttr: Int
    ) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        LayoutInflater.from(context).inflate(R.layout.blackboard_select_image, this)
        // The mCameraLL view is held as imageTypeRoot and acts as the camera choice.
        val imageTypeRoot = findViewById<View>(R.id.mCameraLL)
        val chooseImage = findViewById<View>(R.id.mGalleryLL)
        val closeIv = findViewById<View>(R.id.mCloseIv)

        // Makes the root clickable so touches don't pass through to views below
        setOnClickListener(null)

        imageTypeRoot.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                // The overlay is hidden before the callback, so the listener already sees it gone.
                this@BlackBoardSelectImageView.gone()
                mImageTypeSelectListener?.onImageTypeSelect(isCamera = true)
            }
        })

        chooseImage.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                this@BlackBoardSelectImageView.gone()
                mImageTypeSelectListener?.onImageTypeSelect(isCamera = false)
            }
        })

        closeIv.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                this@BlackBoardSelectImageView.gone()
            }
        })

    }

    interface ImageTypeSelectListener {
        fun onImageTypeSelect(isCamera: Boolean)
    }

    /**
     * When this is null, a choice only hides the overlay and nothing is reported.
     */
    var mImageTypeSelectListener: ImageTypeSelectListener? = null

}
