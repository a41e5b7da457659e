/*
 * A tappable row with a left tag icon, a title and either right-side text or a right icon,
 * configured from XML attributes. The constructor inflates the layout, reads the styleable values
 * once and applies them; afterwards callers can swap the right icon or toggle the bottom line.
 * Taps go through OnSingleClickListener to the registered OnItemClickListener.
 */
package com.syvatro.live.control.tab.learn.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.R
import com.syvatro.live.databinding.ItemMaterialViewBinding

class MaterialItemView : LinearLayout {

    private var tagResId = R.drawable.preview_before_class_tag // 左边的图片
    private var rightResId = R.drawable.preview_before_class_tag  // 右边对应的图标
    private var title = ""  // 标题
    private var rightText = "" // 右边对应的文字
    private var color = Color.WHITE // 背景色
    private var showRightImage = false // 是否显示右边的图标 而不是文字
    private var showLine = true // 是否显示底部的线条
    private var itemClickListener: OnItemClickListener? = null
    private lateinit var mBinding: ItemMaterialViewBinding
    private var hostContext: Context? = getContext()
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initFromAttributes(attrs)
    }

    fun initFromAttributes(attrs: AttributeSet?) {
        mBinding =  DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_material_view, this, true)
        // Values are read by index into the MaterialItemView styleable array, so each index must
        // match that attribute's position in the array.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaterialItemView)
        tagResId = typedArray.getResourceId(1, R.drawable.preview_before_class_tag)
        rightResId = typedArray.getResourceId(2, R.drawable.preview_before_class_tag)
        // A missing title or right text becomes an empty string instead of null.
        title = typedArray.getString(6).orEmpty()
        rightText = typedArray.getString(3).orEmpty()
        color = typedArray.getColor(0, Color.parseColor("#FAF5FF"))
        showRightImage = typedArray.getBoolean(5, false)
        showLine = typedArray.getBoolean(4, true)
        // The typed array must not be read after recycle, so every value is copied into fields
        // first.
        typedArray.recycle()
        mBinding.tvTitle.text = title
        mBinding.tvRight.text = rightText
        mBinding.ivTag.setImageResource(tagResId)
        // Exactly one of the right text and the right icon is visible at a time.
        if (showRightImage) {
            mBinding.tvRight.visibility = View.GONE
            mBinding.ivRight.visibility = View.VISIBLE
        } else {
            mBinding.tvRight.visibility = View.VISIBLE
            mBinding.ivRight.visibility = View.GONE
        }
        if (showLine) {
            mBinding.stvLine.visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the line's space in the layout, unlike showLine2.
            mBinding.stvLine.visibility = View.INVISIBLE
        }

        // With no listener registered, a tap does nothing.
        mBinding.llRoot.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                itemClickListener?.onItemClick()
            }
        })
    }

    interface OnItemClickListener {
        fun onItemClick()
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.itemClickListener = listener
    }

    /**
     * Only the drawable changes; the icon appears only if showRightImage made it visible.
     */
    fun setRightImag(resId:Int){
        mBinding.ivRight.setImageResource(resId)
    }

    /**
     * 控制下底部线显示与否
     */
    fun showLine(isShow:Boolean){
        if(isShow)
            mBinding.stvLine.visibility = View.VISIBLE
        else
            mBinding.stvLine.visibility = View.INVISIBLE

    }

    fun showLine2(isShow:Boolean){
        if(isShow){
            mBinding.stvLine.visibility = View.VISIBLE
        }else{
            // GONE removes the line's space as well, so the row's height shrinks.
            mBinding.stvLine.visibility = View.GONE
        }
    }
}
