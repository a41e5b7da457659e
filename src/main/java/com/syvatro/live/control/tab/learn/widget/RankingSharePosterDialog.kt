/*
 * Bottom dialog that builds a ranking share poster from its constructor values, lets the user pick
 * one of three poster styles and shares a bitmap of the poster view. onCreate sizes the window,
 * finds the views and builds the coloured description once. It then feeds the same class name and
 * description to the three RankingPosterItemView previews and applies the initial selection. Item
 * clicks change selectedIndex and call updateSelection, which restyles the items and the large
 * poster. Share clicks snapshot posterView with ImageUtil.convertView2Bitmap, pass the bitmap to
 * WXShardProxy and dismiss.
 */
package com.syvatro.live.control.tab.learn.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.app.Dialog
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.synolor.common.network.bean.response.gf.RichTextBean
import com.synolor.common.sharedPreferences.login.LoginPreferences
import com.synolor.common.wxShare.WXShardProxy
import com.synolor.framework.util.ImageUtil
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.R

/**
 * 描述：排行榜海报分享页
 */
class RankingSharePosterDialog(
    context: Context,
    private val className:String,
    private val courseNum:Int,
    private val firstTabType:Int,//0本讲次排行，1班级总排行
    private val secondTabType:Int,//0课文跟读，1单词跟读
    private val myRank:Int,//我的排名
    private val readCount:Int,//跟读次数
    private val mineIsInRank:Boolean//我是否在排行榜中
) : Dialog(context, R.style.modify_materail_dialog_style3){
    /**
     * Chosen poster style, 0 to 2; it starts at 0, so the first style is shown when the dialog
     * opens.
     */
    private var selectedIndex = 0//0,1,2

    private var posterView:ConstraintLayout? = null
    private var posterImage:ImageView? = null
    private var classNameText:TextView? = null
    private var descText:TextView? = null

    private var itemOne:RankingPosterItemView? = null
    private var itemTwo:RankingPosterItemView? = null
    private var itemThree:RankingPosterItemView? = null

    private var wxShareLayout:LinearLayout? = null
    private var pyqShareLayout:LinearLayout? = null
    private var closeImage:ImageView? = null

    /**
     * Built once in updateDescription and set on the large poster and on all three item previews,
     * so every one of them shows the same coloured description.
     */
    private var spannableDesc:SpannableString? = null

    private val shareClickListener = object : OnSingleClickListener() {
        override fun onSingleClick(v: View) {
            // The clicked view is matched against the three fields; a view matching none of them
            // does nothing.
            when(v){
                wxShareLayout->{
                    // The bitmap is taken at click time, so it captures whichever poster style is
                    // selected then. This path passes true to sharedImage, while the
                    // pyqShareLayout path passes false with all other arguments equal.
                    var createViewBitmap: Bitmap? = ImageUtil.convertView2Bitmap(posterView)
                    WXShardProxy.sharedImage(context,createViewBitmap,null,4,true)
                    dismiss()
                }
                pyqShareLayout->{
                    var createViewBitmap: Bitmap? = ImageUtil.convertView2Bitmap(posterView)
                    WXShardProxy.sharedImage(context,createViewBitmap,null,4,false)
                    dismiss()
                }
                closeImage->{
                    dismiss()
                }
            }
        }
    }

    /**
     * The three item handlers ignore the clicked view and only set the index before restyling.
     */
    private fun onItemOneClick(view: View){
        selectedIndex = 0
        updateSelection()
    }
    private fun onItemTwoClick(view: View){
        selectedIndex = 1
        updateSelection()
    }
    private fun onItemThreeClick(view: View){
        selectedIndex = 2
        updateSelection()
    }

    private fun initViews(){
        posterView = findViewById(R.id.mPosterView)
        posterImage = findViewById(R.id.mIvPoster)
        classNameText = findViewById(R.id.mTvClassName)
        descText = findViewById(R.id.mTvDesc)

        itemOne = findViewById(R.id.mRankingPosterItemViewOne)
        itemTwo = findViewById(R.id.mRankingPosterItemViewTwo)
        itemThree = findViewById(R.id.mRankingPosterItemViewThree)

        wxShareLayout = findViewById(R.id.mLlShareWx)
        pyqShareLayout = findViewById(R.id.mLlSharePyq)
        closeImage = findViewById(R.id.mIvClose)

        wxShareLayout?.setOnClickListener(shareClickListener)
        pyqShareLayout?.setOnClickListener(shareClickListener)
        closeImage?.setOnClickListener(shareClickListener)
    }

    private fun updateDescription(){
        val studentName = LoginPreferences.getLoginStudent(context).name
        val blackColor = Color.parseColor("#000000")
        val backColor = Color.parseColor("#A35EFF")
        // Ranks of 3 or lower get the first closing phrase and any higher rank gets the second.
        // Any secondTabType other than 0 yields the word follow-read title.
        val rankText = if(myRank<=3) "哦！继续保持哦！" else "哦！继续加油哦！"
        val titleText = if(secondTabType != 0) "单词跟读" else "课文跟读"
        // firstTabType 0 builds the per-lesson sentence that includes courseNum; any other value
        // builds the class total sentence without it.
        if(firstTabType == 0){
           val list = mutableListOf<RichTextBean>(
                RichTextBean("恭喜！",false),
                RichTextBean(studentName,true),
                RichTextBean("同学在",false),
                RichTextBean("第${courseNum}讲",true),
                RichTextBean("次完成",false),
                RichTextBean(titleText,false),
                RichTextBean("${readCount}次",true),
                RichTextBean("，本讲次排名",false),
                RichTextBean("第${myRank}",true),
                RichTextBean(rankText,false)
            )
            // Segments are joined with no separator, so each span runs from the running offset to
            // the offset plus the segment length. For example, the 3-character opening segment
            // covers 0 to 3, and a 2-character student name then covers 3 to 5 in the highlight
            // colour.
            val contentText = list.joinToString(""){  it.value  }
            spannableDesc = SpannableString(contentText)
            var start = 0
            for (item in list) {
                val length = item.value.length
                val end = start + length
                setSpan(spannableDesc!!,if(item.isLight) backColor else blackColor,start,end)
                start = end
            }
            descText?.setText(spannableDesc)
        }else{
            val list = mutableListOf<RichTextBean>(
                RichTextBean("恭喜！",false),
                RichTextBean(studentName,true),
                RichTextBean("同学总共完成",false),
                RichTextBean("${readCount}次",true),
                RichTextBean(titleText,false),
                RichTextBean("，班级总排名",false),
                RichTextBean("第${myRank}",true),
                RichTextBean(rankText,false)
            )
            val contentText = list.joinToString(""){  it.value  }
            spannableDesc = SpannableString(contentText)
            var start = 0
            for (item in list) {
                val length = item.value.length
                val end = start + length
                setSpan(spannableDesc!!,if(item.isLight) backColor else blackColor,start,end)
                start = end
            }
            descText?.setText(spannableDesc)
        }



    }

    /**
     * Refreshes all three items so exactly one shows its check mark. Then gives the large poster
     * the same picture and name colour that the chosen item gets in setData.
     */
    private fun updateSelection(){
        itemOne?.refreshState(selectedIndex == 0)
        itemTwo?.refreshState(selectedIndex == 1)
        itemThree?.refreshState(selectedIndex == 2)
        when(selectedIndex){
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_share_ranking_poster)
        // The window sits at the bottom, spans the full width and takes the display's full height,
        // and FLAG_LAYOUT_NO_LIMITS lets it extend outside the screen bounds.
        var window = getWindow();
        window?.run {
            setGravity(Gravity.BOTTOM);
            // 获得window窗口的属性
            var lp = getAttributes();
            // 设置窗口宽度为充满全屏
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // 设置窗口高度为屏幕高度
            val windowManager = this@RankingSharePosterDialog.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = windowManager.defaultDisplay
            lp.height = (1 * display.height).toInt()
            // 将属性设置给窗口
            setAttributes(lp);
            setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        // Views must be found before the description and selection write to them, and the
        // description must exist before it is handed to the items.
        initViews()
        classNameText?.text = className
        updateDescription()
        itemOne?.setData(0,className,spannableDesc)
        itemTwo?.setData(1,className,spannableDesc)
        itemThree?.setData(2,className,spannableDesc)
        updateSelection()

        // Listeners go on each item's inner root returned by getRoot.
        itemOne?.getRoot()?.setOnClickListener { v -> onItemOneClick(v) }
        itemTwo?.getRoot()?.setOnClickListener { v -> onItemTwoClick(v) }
        itemThree?.getRoot()?.setOnClickListener { v -> onItemThreeClick(v) }
    }

    /**
     * SPAN_EXCLUSIVE_EXCLUSIVE keeps the colour from spreading to text inserted at either end of
     * the range.
     */
    fun setSpan(spannableString: SpannableString,color:Int,startLength:Int,endLength:Int){
        spannableString.setSpan(ForegroundColorSpan(color),startLength,endLength,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

}
