/*
 * Shows one teacher's profile, loaded by the id passed in through start(). initData reads the id
 * from the intent, initializeViews binds the layout, and then it either shows the tips at once or
 * sends the request. The reply is drawn by bindTeacher, or by showTips when the data is null or
 * the request fails. Each of those two paths hides one of the content area and the tips view and
 * shows the other, so only one of them is visible at a time.
 */
package com.syvatro.live.control.me.changecourse.acyivity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.synolor.common.base.view.activity.CommonActivity
import com.synolor.common.glide.GlideLoader
import com.synolor.common.network.bean.gf.TeacherInfoBean
import com.synolor.common.network.retrofit.BaseGfSubscriber
import com.synolor.common.network.retrofit.KRetrofitGf
import com.synolor.common.util.FileUrlUtils
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible
import com.syvatro.live.R
import com.syvatro.live.databinding.ActivityTeacherInfoBinding

/**
 * 老师信息: a teacher's photo, names, motto, school and WeChat, and the intro, achievements and
 * features sections. A section without content is hidden; a failed request shows the tips.
 */
class TeacherInfoActivity : CommonActivity() {

    /**
     * Set in initializeViews, so every use of it, setViewListeners included, must come after that
     * call.
     */
    private lateinit var binding: ActivityTeacherInfoBinding

    /**
     * Empty when the caller had no teacher id; then no request is sent and the tips show.
     */
    private var teacherId = ""

    companion object {
        private const val KEY_TEACHER_ID = "teacherId"

        @JvmStatic
        fun start(context: Context, teacherId: String) {
            val intent = Intent(context, TeacherInfoActivity::class.java)
            intent.putExtra(KEY_TEACHER_ID, teacherId)
            // An Activity context can start the page in its own task. Any other context, such as
            // the application, needs FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_teacher_info

    override fun getLogTag(): String = "TeacherInfoActivity"

    override fun initData(savedInstanceState: Bundle?) {
        // A missing extra and a missing intent both leave the id empty, which initializeViews
        // treats as no teacher.
        teacherId = intent?.getStringExtra(KEY_TEACHER_ID) ?: ""
    }

    override fun initializeViews() {
        // Binds the layout that is already the first child of the content frame instead of
        // inflating it again. The non-null assertion throws if that view is not a data binding
        // layout.
        binding = DataBindingUtil.bind(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
        binding.tvTitle.text = "老师信息"
        // Relies on initData having filled teacherId before this runs.
        if (TextUtils.isEmpty(teacherId)) {
            showTips("暂无老师信息")
            return
        }
        requestTeacherInfo()
    }

    override fun setViewListeners() {
        binding.mBackView.setOnClickListener { finish() }
    }

    private fun requestTeacherInfo() {
        // The subscription is handed to addRetrofitSubscriber rather than kept in this class.
        addRetrofitSubscriber(KRetrofitGf.subscriberGf(
            KRetrofitGf.getInstance().gfXiaoHttpsService.changeClassCourseApi.getTeacherInfoAPI(teacherId),
            object : BaseGfSubscriber<TeacherInfoBean>() {
                override fun onNewSuccess(data: TeacherInfoBean?) {
                    // The reply can arrive after the page has closed; in that case the views are
                    // left alone.
                    if (!isAlive) {
                        return
                    }
                    // A success with no body is shown like an empty result, not as an error.
                    if (data == null) {
                        showTips("暂无老师信息")
                    } else {
                        bindTeacher(data)
                    }
                }

                override fun onNewFailed(errCode: Int, msg: String, data: TeacherInfoBean?, hasShowToast: Boolean) {
                    if (isAlive) {
                        // The tips show the failed request's message as it is.
                        showTips(msg)
                    }
                }
            }))
    }

    private fun bindTeacher(info: TeacherInfoBean) {
        // Switches from the tips back to the content, in case a tips view was showing.
        binding.mCommonTipsView.gone()
        binding.mNcvContent.visible()
        // FileUrlUtils turns the stored paths into full URLs before loading. The photo uses the
        // avatar options and the intro image uses the plain image options.
        GlideLoader.fromActivity(this).display(FileUrlUtils.getFileUrl(info.promoPhoto), binding.mIvAvatar, GlideLoader.avatarOptions)
        binding.mTeacherName.text = info.teacherName
        binding.mTvNickName.text = info.nickname
        binding.mTvmotto.text = info.motto
        binding.mTvgraduationSchool.text = info.graduationSchool
        binding.mTvteacherWechat.text = info.teacherWechat
        // Each of the three text sections shows or hides its own title, divider and text,
        // independently of the other two.
        bindSection(info.teacherIntro, binding.mTvteacherIntroKey, binding.mTvteacherIntroLine, binding.mTvteacherIntroValue)
        bindSection(info.teachingAchievements, binding.mTvteachingAchievementsKey, binding.mTvteachingAchievementsLine, binding.mTvteachingAchievementsValue)
        bindSection(info.teachingFeatures, binding.mTvteachingFeaturesKey, binding.mTvteachingFeaturesLine, binding.mTvteachingFeaturesValue)
        // Without an intro image, the whole image block is hidden and nothing is loaded.
        if (TextUtils.isEmpty(info.introImage)) {
            binding.mClintroImage.gone()
        } else {
            binding.mClintroImage.visible()
            GlideLoader.fromActivity(this).display(FileUrlUtils.getFileUrl(info.introImage), binding.mIvintroImage, GlideLoader.imageOptions)
        }
        // The video section shows only for a teacher with a video.
        if (TextUtils.isEmpty(info.teacherVideo)) {
            binding.mClVideo.gone()
        } else {
            binding.mClVideo.visible()
        }
    }

    /**
     * A section (title, divider and text) shows only when it has text.
     */
    private fun bindSection(value: String, key: TextView, line: View, text: TextView) {
        if (TextUtils.isEmpty(value)) {
            key.gone()
            line.gone()
            text.gone()
        } else {
            key.visible()
            line.visible()
            text.visible()
            text.text = value
        }
    }

    private fun showTips(msg: String) {
        // Hides the content so that a half-filled profile never shows beside the message.
        binding.mNcvContent.gone()
        binding.mCommonTipsView.visible()
        binding.mCommonTipsView.setData(R.drawable.icon_empty_new2, msg, "")
    }
}
