/*
 * Draws one selectable poster option for the share dialog: a poster picture, a class name and a
 * description, plus a check mark and border shown only while selected. setData fills the texts and
 * picks the picture and name colour by index. refreshState toggles the selection marks. The owner
 * attaches clicks through getRoot and tracks which item is chosen.
 */
package com.syvatro.live.control.tab.learn.widget

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.coorchice.library.SuperTextView
import com.syvatro.live.R

/**
 * 描述：排行榜  分享海报分享到不同群体的item
 */
class RankingPosterItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var rootLayout:ConstraintLayout? = null
    private var posterImage:ImageView? = null
    private var posterCheckedImage:ImageView? = null
    private var borderView:SuperTextView? = null
    private var classNameText:TextView? = null
    private var descText:TextView? = null

    /**
     * Returns the inner root layout, not this FrameLayout, so a listener set on it handles taps on
     * the whole item; throws if the layout lacks that id.
     */
    fun getRoot():ConstraintLayout{
        return rootLayout!!
    }

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.view_ranking_poster_item,this,true)
        rootLayout = root.findViewById(R.id.mClRoot)
        posterImage = root.findViewById<ImageView>(R.id.mIvPoster)
        posterCheckedImage = root.findViewById<ImageView>(R.id.mIvPosterChecked)
        borderView = root.findViewById(R.id.mStvBorder)
        classNameText = root.findViewById(R.id.mTvClassName)
        descText = root.findViewById(R.id.mTvDesc)
    }

    fun refreshState(selected:Boolean){
        if(selected){
            posterCheckedImage?.visibility = View.VISIBLE
            borderView?.visibility = View.VISIBLE
        }else{
            // GONE takes the check mark and border out of the layout while the item is not
            // selected.
            posterCheckedImage?.visibility = View.GONE
            borderView?.visibility = View.GONE
        }
    }

    fun setData(index:Int,className:String,spannableString: SpannableString?){
        classNameText?.text = className
        descText?.text = spannableString
        // Indexes 0, 1 and 2 use the same picture and colour pairs as the dialog's large poster.
        // Any other index still sets both texts but keeps the previous picture and colour.
        when(index){
            0->{
                classNameText?.setTextColor(Color.parseColor("#ff3f809e"))
                posterImage?.setImageResource(R.drawable.ranking_share_poster_one)
            }
            1->{
                classNameText?.setTextColor(Color.parseColor("#ffffffff"))
                posterImage?.setImageResource(R.drawable.ranking_share_poster_two)
            }
            2->{
                classNameText?.setTextColor(Color.parseColor("#ffffffff"))
                posterImage?.setImageResource(R.drawable.ranking_share_poster_three)
            }
        }
    }

}
