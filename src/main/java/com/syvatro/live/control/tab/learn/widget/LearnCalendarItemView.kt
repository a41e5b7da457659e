/*
 * Renders one cell of a weekly learning calendar: a weekday label picked from the cell's position,
 * a day label, a course dot, and colours and a background that depend on login, selection and
 * whether the date is before or after today. The binding is inflated once in the three-argument
 * constructor, so setValue can rebind the same view to new data many times. setValue also sets a
 * click handler on the root. That handler sends logged-out users to the login screen and otherwise
 * passes the position to the registered listener.
 */
package com.syvatro.live.control.tab.learn.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import androidx.databinding.DataBindingUtil

import com.synolor.common.biz.user.AccountManager
import com.synolor.common.biz.user.view.login.LoginActivity
import com.synolor.common.network.bean.gf.LearnCalendarItemBean
import com.synolor.framework.BaseApplication
import com.syvatro.live.R
import com.syvatro.live.databinding.LearnCalendarItemViewBinding

class LearnCalendarItemView : RelativeLayout {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * The one- and two-argument constructors chain here, so inflation and the context copy happen
     * once on every construction path.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        this.cachedContext = context
        inflateBinding()
    }

    /**
     * Assigned by inflateBinding from the constructor, so it is ready before setValue can be
     * called.
     */
    private lateinit var binding: LearnCalendarItemViewBinding
    private var cachedContext: Context? = null

    /**
     * Each getter parses its hex string again on every access.
     */
    private val whiteColor: Int get() = Color.parseColor("#ffffff")
    private val beforeTextColor: Int get() = Color.parseColor("#AAACB6")
    private val beforeDotColor: Int get() = Color.parseColor("#D1AEFF")
    private val afterTextColor: Int get() = Color.parseColor("#33364B")
    private val afterKeyColor: Int get() = Color.parseColor("#7C7F8D")
    private val afterDotColor: Int get() = Color.parseColor("#A35EFF")

    fun inflateBinding() {
        this.binding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.learn_calendar_item_view, this, true
        )
    }

    private var clickListener : OnCalendarItemClickListener?=null

    fun setOnItemClickListener(onClickListener: OnCalendarItemClickListener){
        this.clickListener = onClickListener
    }

    @SuppressLint("SetTextI18n")
    fun setValue(itemData: LearnCalendarItemBean, position : Int,isLogin : Boolean)
    {
        // Position 0 maps to Sunday and 6 to Saturday; any other value leaves whatever label the
        // view already had, which carries over when a view is rebound.
        when(position)
        {
            0->this.binding.tvKey.text = "日"
            1->this.binding.tvKey.text="一"
            2->this.binding.tvKey.text="二"
            3->this.binding.tvKey.text="三"
            4->this.binding.tvKey.text="四"
            5->this.binding.tvKey.text="五"
            6->this.binding.tvKey.text="六"
        }
        if(itemData.isToday)
        {
            this.binding.tvValue.text = "今"
        }
        else
        {
            this.binding.tvValue.text = itemData.day
        }

        // The dot shows only when the user is logged in and the day has a course; when logged out
        // it is always hidden.
        if(isLogin)
        {
            if(itemData.isHasCourse)
            {
                this.binding.stvDot.visibility = View.VISIBLE
            }
            else
            {
                this.binding.stvDot.visibility = View.GONE
            }
        }
        else
        {
            this.binding.stvDot.visibility = View.GONE
            if(itemData.isAfter)
            {
                this.binding.tvValue.setTextColor(afterDotColor)
            }
            if(itemData.isBefore)
            {
                this.binding.tvValue.setTextColor(beforeDotColor)
            }
        }

        // Order matters here: the defaults are set first, then the before and after blocks. For a
        // day flagged both isBefore and isAfter, the after styling wins because it runs last, and
        // the logged-out block then overrides the day number colour.
        if(itemData.isChecked)
        {
            this.binding.rlRoot.setBackgroundResource(R.drawable.bg_learn_calendar_item_selected)
            this.binding.tvKey.setTextColor(whiteColor)
            this.binding.tvValue.setTextColor(whiteColor)
            this.binding.stvDot.setSolid(whiteColor)
        }
        else
        {
            this.binding.rlRoot.setBackgroundResource(R.drawable.bg_learn_calendar_item_normal)
            this.binding.stvDot.setSolid(afterDotColor)
            this.binding.tvKey.setTextColor(afterKeyColor)
            this.binding.tvValue.setTextColor(afterTextColor)

            if(itemData.isBefore)
            {
                this.binding.stvDot.setSolid(beforeDotColor)//之前日期一样样式
                this.binding.tvKey.setTextColor(beforeTextColor)
                this.binding.tvValue.setTextColor(beforeTextColor)
            }

            if(itemData.isAfter)
            {
                this.binding.stvDot.setSolid(afterDotColor)
                this.binding.tvKey.setTextColor(afterKeyColor)
                this.binding.tvValue.setTextColor(afterTextColor)
            }

            // A logged-out user sees the day number in the dot colours.
            if(!isLogin)
            {
                // If both flags are set, isBefore is checked second, so beforeDotColor wins for
                // the day number.
                if(itemData.isAfter)
                {
                    this.binding.tvValue.setTextColor(afterDotColor)
                }
                if(itemData.isBefore)
                {
                    this.binding.tvValue.setTextColor(beforeDotColor)
                }
            }
        }

        // The handler is replaced on each setValue call so the captured position stays current.
        // Login state is read again at click time from AccountManager, not from the isLogin
        // argument.
        this.binding.rlRoot.setOnClickListener {
            // 如果当前用户未登录，那么跳转登陆页面
            if (!AccountManager.getInstance().hasUserLogined()) {
                LoginActivity.start(BaseApplication.getContext(), "学习")
                return@setOnClickListener
            }
            // With no listener registered, a logged-in click has no effect.
            this.clickListener?.onClick(position)
        }
    }



    /**
     * Receives the cell's position, the same value used for the weekday label, on logged-in clicks
     * only.
     */
    interface OnCalendarItemClickListener{
        fun onClick(position: Int)
    }
}
