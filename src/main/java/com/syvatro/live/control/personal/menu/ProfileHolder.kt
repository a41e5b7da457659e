/*
 * Draws the profile header at the top of the personal list and handles its taps. bindProfile picks
 * one of two states: logged out, with a default avatar, a login prompt and hidden edit and switch
 * controls, or logged in, filled from the session's student. Both states then size the status bar
 * spacer and attach one shared ProfileClickListener to five views. That listener calls the
 * companion functions, which read the login state at tap time to choose between LoginActivity,
 * MyInfoActivity and SwitchStudentActivity.
 */
package com.syvatro.live.control.personal.menu

import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.synolor.common.account.UserSession
import com.synolor.common.biz.user.view.login.LoginActivity
import com.synolor.common.biz.user.view.userinfo.MyInfoActivity
import com.synolor.common.biz.user.view.userinfo.switchstudent.SwitchStudentActivity
import com.synolor.common.glide.GlideLoader
import com.synolor.framework.util.ScreenUtils
import com.synolor.framework.widget.imageview.round.RoundedImageView
import com.syvatro.live.R
import com.syvatro.live.animation.visibility.gone
import com.syvatro.live.animation.visibility.visible

class ProfileHolder (parent: ViewGroup) : RecyclerView.ViewHolder( LayoutInflater.from(parent.context).inflate(R.layout.item_personal_profile, parent, false)) {

    /**
     * One instance serves all five clickable views and tells them apart by which view was clicked.
     */
    private val clickListener = ProfileClickListener(this)

    companion object{
        // Does nothing when logged in, so tapping the name then has no effect.
        fun onLoginClick(holder: ProfileHolder){
            holder.run {
                if (!UserSession.getInstance().isLoggedIn) {
                    LoginActivity.start(itemView.context)
                }
            }
        }
        fun onAvatarClick(holder: ProfileHolder){
            holder.run {
                if (UserSession.getInstance().isLoggedIn) {
                    MyInfoActivity.start(itemView.context, true)
                } else {
                    LoginActivity.start(itemView.context)
                }
            }
        }
        // Gives the same outcome as onAvatarClick, with the condition inverted.
        fun onPersonalClick(holder: ProfileHolder){
            holder.run {
                if (!UserSession.getInstance().isLoggedIn) {
                    LoginActivity.start(itemView.context)
                } else {
                    MyInfoActivity.start(itemView.context, true)
                }
            }
        }

        // Opens the switch screen without checking login state.
        fun onSwitchClick(holder: ProfileHolder){
            holder.run {
                SwitchStudentActivity.start(itemView.context)
            }
        }
    }

    fun bindProfile(){
        itemView.apply {
            // Each branch sets text, colour and visibility on the same views, so a reused holder
            // never keeps the other state's content.
            if (!UserSession.getInstance().isLoggedIn) {
                GlideLoader.fromContext(context).displayResource(context, R.drawable.defaultheadimg, findViewById<RoundedImageView>(R.id.mAvatarImage), GlideLoader.avatarOptions)
                findViewById<TextView>(R.id.mNameTextview).setText("立即登录")
                findViewById<TextView>(R.id.mGradeTextview).setText("登录后查看自己的个人资料")
                findViewById<TextView>(R.id.mGradeTextview).setTextColor(Color.parseColor("#aaacb6"))
                findViewById<ImageView>(R.id.mPersonalEditIcon).gone()
                findViewById<Group>(R.id.mSwitchGroup).gone()
            } else {
                val student = UserSession.getInstance().getStudent()
                GlideLoader.fromView(itemView).displayResized(student.getPortraitUrl(), resources.getDimensionPixelSize(R.dimen.profile_image_size), findViewById<RoundedImageView>(R.id.mAvatarImage), student.getDisplayImageOptions())
                findViewById<TextView>(R.id.mNameTextview).setText(student.name)
                val grade = student.grade
                // Stays as the fallback label unless the grade has both a non-empty id and a
                // non-empty name.
                var gradeName = "年级未填写"
                grade?.let {
                    if (!TextUtils.isEmpty(it.id) && !TextUtils.isEmpty(it.name)) {
                        gradeName = it.name
                    }
                }
                findViewById<TextView>(R.id.mGradeTextview).setText(gradeName)
                findViewById<TextView>(R.id.mGradeTextview).setTextColor(Color.parseColor("#33364b"))
                findViewById<ImageView>(R.id.mPersonalEditIcon).visible()
                findViewById<Group>(R.id.mSwitchGroup).visible()
            }
            // Changes the existing layout params in place to the status bar height.
            findViewById<View>(R.id.mStatusBarView).getLayoutParams().height = ScreenUtils.getStatusBarHeight(context)
            // Listeners are reattached on every bind.
            findViewById<RoundedImageView>(R.id.mAvatarImage).setOnClickListener(clickListener)
            findViewById<ImageView>(R.id.mPersonalEditIcon).setOnClickListener(clickListener)
            findViewById<View>(R.id.mPersonalClickView).setOnClickListener(clickListener)
            findViewById<TextView>(R.id.mNameTextview).setOnClickListener(clickListener)
            findViewById<View>(R.id.mSwitchStudentContainer).setOnClickListener(clickListener)
        }
    }

}
