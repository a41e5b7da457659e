/*
 * Shows a text follow-read tab and a word follow-read tab, one alone or both, and highlights the
 * selected one. setTabType sets visibility and background from its two flags and then calls
 * updateTab. updateTab shows the chosen tab's icon and marks its text selected, and does the
 * opposite for the other tab. updateTab skips a tab that is not VISIBLE, so setTabType must run
 * first; callers attach tab clicks through the two getters.
 */
package com.syvatro.live.control.tab.learn.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.syvatro.live.R

/**
 * 描述：排行榜  跟读类型tab view
 */
class RankingFollowTypeTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var rootLayout: RelativeLayout? = null

    private var textFollowTabView: ConstraintLayout? = null
    private var textFollowTabIcon: ImageView? = null
    private var textFollowTabText: TextView? = null

    private var wordFollowTabView: ConstraintLayout? = null
    private var wordFollowTabIcon: ImageView? = null
    private var wordFollowTabText: TextView? = null

    private var hasTextTab = false
    private var hasWordTab = false

    init {
        // Inflating with attachToRoot true adds the layout under this FrameLayout and returns this
        // view, so the lookups below search its new children.
        val root = LayoutInflater.from(context).inflate(R.layout.view_ranking_follow_type_tab,this,true)
        rootLayout = root.findViewById(R.id.mRlRoot)
        textFollowTabView = root.findViewById(R.id.mTextFollowTabView)
        textFollowTabIcon = root.findViewById(R.id.mTextFollowTabIv)
        textFollowTabText = root.findViewById(R.id.mTextFollowTabTv)
        wordFollowTabView = root.findViewById(R.id.mWordFollowTabView)
        wordFollowTabIcon = root.findViewById(R.id.mWordFollowTabIv)
        wordFollowTabText = root.findViewById(R.id.mWordFollowTabTv)
        // Setting even a null listener makes the view clickable, so taps on its empty area are
        // consumed here instead of reaching views behind it.
        setOnClickListener(null)
    }

    fun getTextFollowTabView():ConstraintLayout{
        return textFollowTabView!!
    }

    fun getWordFollowTabView():ConstraintLayout{
        return wordFollowTabView!!
    }

    /**
     * Only three flag combinations act. Text only or word only clears the background and selects
     * the single tab. Both set the drawable background and select the text tab. With both false
     * nothing changes.
     */
    fun setTabType(hasTextTab:Boolean,hasWordTab:Boolean){
        this.hasTextTab = hasTextTab
        this.hasWordTab = hasWordTab
        if(hasTextTab && !hasWordTab){
            rootLayout?.background = null
            textFollowTabView?.visibility = View.VISIBLE
            wordFollowTabView?.visibility = View.GONE
            updateTab(true)
        }
        if(!hasTextTab && hasWordTab){
            rootLayout?.background = null
            textFollowTabView?.visibility = View.GONE
            wordFollowTabView?.visibility = View.VISIBLE
            updateTab(false)
        }
        if(hasTextTab && hasWordTab){
            rootLayout?.setBackgroundResource(R.drawable.shape_ranging_rollow_type_tab_bg)
            textFollowTabView?.visibility = View.VISIBLE
            wordFollowTabView?.visibility = View.VISIBLE
            updateTab(true)
        }
    }

    fun updateTab(isTextFollow:Boolean){
        if(isTextFollow){
            // A hidden tab is never selected: after setTabType(true, false), updateTab(false)
            // finds the word tab GONE and leaves the state as it was.
            if(textFollowTabView!=null&&textFollowTabView?.visibility==View.VISIBLE){

                textFollowTabIcon?.visibility = View.VISIBLE
                textFollowTabText?.isSelected = true
                wordFollowTabIcon?.visibility = View.INVISIBLE
                wordFollowTabText?.isSelected = false
            }
        }else{
            if(wordFollowTabView!=null&&wordFollowTabView?.visibility==View.VISIBLE){
                textFollowTabIcon?.visibility = View.INVISIBLE
                textFollowTabText?.isSelected = false
                wordFollowTabIcon?.visibility = View.VISIBLE
                wordFollowTabText?.isSelected = true
            }
        }
    }

}
