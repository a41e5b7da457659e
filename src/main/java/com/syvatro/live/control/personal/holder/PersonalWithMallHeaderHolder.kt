/*
 * Binds the header row of the personal page in a RecyclerView. The row shows the avatar, name,
 * masked phone account, point total and a mall entry with an animated GIF. setViewsContent fills
 * these views from AccountManager's current login state, choosing either a logged-out or a
 * logged-in layout. It also attaches one shared single-click listener to the tappable views. That
 * listener routes each tap to a private opener. Every opener checks login first and sends
 * logged-out users to LoginActivity with the same source label in place of the target screen.
 */
package com.syvatro.live.control.personal.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.synolor.common.biz.user.AccountManager
import com.synolor.common.biz.user.view.login.LoginActivity
import com.synolor.common.biz.user.view.userinfo.MyInfoActivity
import com.synolor.common.biz.user.view.userinfo.switchstudent.SwitchStudentActivity
import com.synolor.common.glide.DisplayImageOptions
import com.synolor.common.glide.GlideLoader
import com.synolor.common.network.bean.response.personal.PersonalMenuBean
import com.synolor.common.network.constant.RootUrls
import com.synolor.common.sharedPreferences.login.LoginPreferences
import com.synolor.framework.BaseApplication
import com.synolor.framework.util.Base64Util
import com.synolor.framework.widget.OnSingleClickListener
import com.synolor.framework.widget.imageview.round.RoundedImageView
import com.syvatro.live.R
import com.syvatro.live.control.chooseCourse.common.ChooseCourseCommonWebActivity
import com.syvatro.live.control.me.activity.IntegralDetailActivity2

/**
 * The item view is inflated into parent without being attached. parent is kept so that later image
 * loads and the mall page launch can use its context.
 */
class PersonalWithMallHeaderHolder(val parent: ViewGroup):
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_personal_with_mall_header_holder, parent, false)) {

    /**
     * Each lazy field runs findViewById once, on first access, and reuses the result for the
     * holder's lifetime.
     */
    private val avatarView : RoundedImageView by lazy { itemView.findViewById(R.id.iv_avatar) }

    private val nameText : TextView by lazy { itemView.findViewById(R.id.text_name) }

    private val accountText : TextView by lazy { itemView.findViewById(R.id.text_account) }

    private val pointText: TextView by lazy { itemView.findViewById(R.id.text_point) }

    private val pointLayout : ConstraintLayout by lazy { itemView.findViewById(R.id.layout_point) }

    private val managerText : TextView by lazy { itemView.findViewById(R.id.text_manager) }

    private val managerArrow : ImageView by lazy { itemView.findViewById(R.id.iv_manager_arrow) }

    private val mallEnterIcon: ImageView by lazy { itemView.findViewById(R.id.iv_mall_enter) }

    private val mallGifIcon: ImageView by lazy { itemView.findViewById(R.id.iv_mall_gif) }

    /**
     * A single listener instance serves every tappable view. The when compares the clicked view by
     * identity against the lazily resolved fields, so only the views listed here lead anywhere.
     */
    private val clickListener : OnSingleClickListener = object : OnSingleClickListener(){
        override fun onSingleClick(view: View) {
            when(view){
                avatarView, nameText, accountText -> {
                    openMyInfo()
                }
                managerText, managerArrow -> {
                    openSwitchStudent()
                }
                pointLayout -> {
                    openIntegralDetail()
                }
                mallEnterIcon -> {
                    openProductBookList()
                }
            }
        }
    }




    private fun openIntegralDetail() {
        if (AccountManager.getInstance().hasUserLogined()) {
            IntegralDetailActivity2.start(itemView.context)
        }else{
            LoginActivity.start(itemView.context,"我的")
        }
    }
    /**
     * Builds the mall page URL from the H5 root plus query parameters: the token stored in
     * LoginPreferences, the account's login token, and the student's name and portrait URL, each
     * Base64-encoded. It then opens the URL in the common web activity.
     */
    private fun openProductBookList() {
        if (AccountManager.getInstance().hasUserLogined()) {
            val url = RootUrls.getXiaoKetangH5RootUrl() + "web/pages/ProductBookList/index?token=${LoginPreferences.getGfToken(BaseApplication.getApplication())}&appToken=${AccountManager.getInstance().loginToken}&name=${Base64Util.encode64(AccountManager.getInstance().loginStudent.getName())}&avatar=${Base64Util.encode64(AccountManager.getInstance().loginStudent.getPortraitUrl())}"
            ChooseCourseCommonWebActivity.startWithUrl(parent.context, url, false)
        }else{
            LoginActivity.start(itemView.context,"我的")
        }
    }

    private fun openMyInfo(){
        if (AccountManager.getInstance().hasUserLogined()) {
            MyInfoActivity.start(itemView.context, true)
        }else{
            LoginActivity.start(itemView.context,"我的")
        }
    }

    private fun openSwitchStudent(){
        if (AccountManager.getInstance().hasUserLogined()) {
            SwitchStudentActivity.start(itemView.context)
        }else{
            LoginActivity.start(itemView.context,"我的")
        }
    }




     /**
      * Meant to run on every bind. Each call reattaches all the listeners and reloads the GIF. The
      * displayed content comes from AccountManager's current login state, and point is shown only
      * when logged in.
      */
     fun setViewsContent(data: PersonalMenuBean?, point: Int){
        // RESOURCE disk caching stores the decoded resource on disk, so later binds can reuse it.
        GlideLoader.get(parent.context).displayImage(parent.context, R.mipmap.gif_mine_mall,mallGifIcon,DisplayImageOptions().setIsGif(true).setDiskCacheStrategy(
            DiskCacheStrategy.RESOURCE), null, true)
         mallEnterIcon.setOnClickListener(clickListener)
         avatarView.setOnClickListener(clickListener)
         nameText.setOnClickListener(clickListener)
         accountText.setOnClickListener(clickListener)
         managerText.setOnClickListener(clickListener)
         managerArrow.setOnClickListener(clickListener)
         pointLayout.setOnClickListener(clickListener)
         if (!AccountManager.getInstance().hasUserLogined()) {
             GlideLoader.get(parent.context).displayImage(
                 parent.context,
                 R.drawable.personal_avatar,
                 avatarView,
                 GlideLoader.DEFAULT_OPTIONS_AVATAR)
             nameText.text = "立即登录"
             accountText.text = "点击去登录"
             // INVISIBLE rather than GONE keeps the space of the point block, so the header layout
             // keeps the same size whether or not the user is logged in.
             pointLayout.visibility = View.INVISIBLE
         }else{
             val loginStudent = AccountManager.getInstance().loginStudent
             GlideLoader.get(itemView.context).displayImageWithWidth(
                 loginStudent.portraitUrl,
                 parent.context.resources.getDimensionPixelSize(R.dimen.image_size_avatar),
                 avatarView,
                 loginStudent.displayImageOptions)
             nameText.text = loginStudent.name

             val account = AccountManager.getInstance().loginPhone
             //展示积分
             pointLayout.visibility = View.VISIBLE
             pointText.text = point.toString()
             // Masks the middle of the phone number. For an 11-digit 12345678901 this keeps 123
             // and 8901 and shows 123****8901 after the label. The number must have at least 7
             // characters, or substring throws.
             val startNum = account.substring(0,3)
             val endNum = account.substring(7)
             accountText.text = "登录账号:$startNum****$endNum"
         }
    }
}
