/*
 * Binding adapters for layout attributes: images loaded through GlideLoader, Lottie playback, the
 * XListView adapter, the video title view and visibility. Data binding calls each function
 * whenever the value bound to its attribute changes. loadPic and loadRoundPic also set the view's
 * visibility from whether a URL is present.
 */
package com.syvatro.live.common.databinding

import android.text.TextUtils
import android.view.View
import android.widget.BaseAdapter
import android.widget.ImageView

import androidx.annotation.DrawableRes
import androidx.databinding.BindingAdapter

import com.airbnb.lottie.LottieAnimationView
import com.synolor.common.glide.DisplayImageOptions
import com.synolor.common.glide.GlideLoader
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible
import com.synolor.common.widget.pulltorefresh.XListView
import com.synolor.framework.BaseApplication
import com.synolor.framework.util.DisplayUtil
import com.syvatro.live.R
import com.syvatro.live.control.studious.homepage.common.widget.StudiousVideoTitleView

@BindingAdapter("loadPic")
fun loadPic(imageView: ImageView, url: String?) {
    // TextUtils.isEmpty treats null and "" the same, so either one hides the view.
    if (!TextUtils.isEmpty(url)) {
        // The size passed comes from the screen through the application context, not from this
        // view's measured size.
        GlideLoader.get(imageView.context).displayImageWithWidth(url,
                DisplayUtil.getScreenSize(BaseApplication.getApplication()),
                imageView, GlideLoader.DEFAULT_OPTIONS_TRANSPARENT)
        imageView.visible()
    } else {
        // gone rather than invisible, so the hidden image takes no layout space.
        imageView.gone()
    }

}

@BindingAdapter("loadRoundPic")
fun loadRoundPic(imageView: ImageView, url: String?) {
    if (!TextUtils.isEmpty(url)) {
        // imageView.width reads 0 if the view has not been laid out yet when binding runs.
        GlideLoader.get(imageView.context).displayRoundImage(url, imageView, GlideLoader.DEFAULT_OPTIONS_TRANSPARENT, imageView.width,null)
        imageView.visible()
    } else {
        imageView.gone()
    }
}

@BindingAdapter("loadStudiousIpPic")
fun loadStudiousIpPic(imageView : ImageView,url: String?) {
    // There is no empty-URL check here, and the view's visibility is never changed.
    GlideLoader.get(imageView.context).displayImage(url,imageView, DisplayImageOptions(
            R.drawable.studious_default_ip_avatar,
            R.drawable.studious_default_ip_avatar,
            R.drawable.studious_default_ip_avatar))
}

@BindingAdapter("playLottieAnim")
fun playLottieAnim(lottieAnimationView : LottieAnimationView,isPlay : Boolean ) {
       if (isPlay){
           lottieAnimationView.playAnimation()
       } else {
           lottieAnimationView.cancelAnimation()
       }
}

@BindingAdapter("listViewAdapter")
fun setAdapter(xListView : XListView,adapter: BaseAdapter?) {
    // A null adapter leaves any adapter set earlier in place instead of clearing the list.
    if (adapter != null) {
        xListView.setAdapter(adapter)
    }
}

@BindingAdapter("setStudiousListVideoTag")
fun setStudiousListVideoTag(videoTitleView : StudiousVideoTitleView,@DrawableRes tag : Int?) {
    // A null tag is passed through unchanged.
    videoTitleView.setStudiousTag(tag)
}

@BindingAdapter("setStudiousListVideoTitle")
fun setStudiousListVideoTitle(videoTitleView : StudiousVideoTitleView,title : String) {
    videoTitleView.setTitle(title)
}

@BindingAdapter("showLine")
fun showLine(view : View,show: Boolean) {
    if (show) {
        view.visible()
    } else {
        view.gone()
    }
}
