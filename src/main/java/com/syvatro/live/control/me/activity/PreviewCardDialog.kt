/*
 * Builds the dialog with its own style, stretches its window to fill the screen with the content
 * centered, then loads the card image into a PhotoView with Glide after FileUrlUtils turns imgUrl
 * into the address to fetch; PhotoView provides the zooming. All of this runs in onCreate, so it
 * happens when the dialog is first shown.
 */
package com.syvatro.live.control.me.activity

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.ImageView
import com.synolor.common.glide.GlideLoader
import com.synolor.common.util.FileUrlUtils
import com.syvatro.live.R
import com.syvatro.live.common.photoview.PhotoView

/**
 * Shows one points card full screen, zoomable; the close button or a tap outside closes it.
 */
class PreviewCardDialog(context: Context, private val imgUrl: String?) :
    Dialog(context, R.style.modify_materail_dialog_style2) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_preview_card)
        setCanceledOnTouchOutside(true)
        window?.let {
            it.setGravity(Gravity.CENTER)
            val lp = it.attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.MATCH_PARENT
            it.attributes = lp
        }
        GlideLoader.fromContext(context).display(FileUrlUtils.getFileUrl(imgUrl), findViewById<PhotoView>(R.id.ivCard), GlideLoader.imageOptions)
        findViewById<ImageView>(R.id.close).setOnClickListener { dismiss() }
    }
}
