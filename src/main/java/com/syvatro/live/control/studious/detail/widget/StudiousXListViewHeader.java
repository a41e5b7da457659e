/*
 * Pull-down header whose visible height is driven from outside through setVisiableHeight, growing
 * a single inflated layout from zero up to a cap fixed at 200dp. As the height grows it fades in
 * six text views one after another, each over its own 3dp band between 30dp and 48dp, so the
 * prompt appears line by line while dragging. The state passed to setState is only stored and
 * returned by getState; nothing here reacts to it. The max-height setter from the interface is
 * ignored because initView fixes the cap.
 */
package com.syvatro.live.control.studious.detail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synolor.common.widget.pulltorefresh.IXListViewHeader;
import com.synolor.framework.util.DisplayUtil;
import com.syvatro.live.R;

public class StudiousXListViewHeader extends FrameLayout implements IXListViewHeader {

    public static final int GIF_REFRESH = 1;
    /**
     * Value state holds until the first setState call with a different value.
     */
    public final static int STATE_INIT = -1;

    /**
     * 布局
     */
    public LinearLayout headerLayout;

    /**
     * The six lines faded in by setVisiableHeight: the first starts after 30dp and all six are
     * fully opaque beyond 48dp.
     */
    public TextView exitText1,exitText2,exitText3,exitText4,exitText5,exitText6;

    /**
     * header view 初始高度
     */
    public int headerHeight;

    /**
     * Last value given to setState; only read back through getState.
     */
    public int state = STATE_INIT;
    /***
     * limit height,
     * -1:would not limit the max height
     *  > 0 : would limit the max height to the limit value
     */
    public int maxHeight = -1;

    public StudiousXListViewHeader(Context context){
        super(context);
        initView(context);
    }

    public StudiousXListViewHeader(Context context, AttributeSet attrs){
        super(context, attrs);
        initView(context);
    }

    /**
     * Runs from both constructors, so the cap is always 200dp in pixels for the device density,
     * and the -1 "no limit" default never survives construction.
     */
    public final void initView(Context context) {
        // 初始情况，设置下拉刷新view高度为0
        headerHeight = 0;

        int dp200 = DisplayUtil.dp2px(context, 200.0F);
        maxHeight = dp200;

        // Inflated with attachToRoot false and then added with explicit MATCH_PARENT x 0 params,
        // so the header starts collapsed and only grows through setVisiableHeight.
        headerLayout = (LinearLayout) LayoutInflater.from(context).inflate(
                R.layout.studious_detail_layout_exit_header, this, false);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
        addView(headerLayout, lp);

        // The inflated layout must contain all six ids; each is looked up once here and reused on
        // every height change.
        exitText1 = (TextView) headerLayout.findViewById(R.id.exitTv1);
        exitText2 = (TextView) headerLayout.findViewById(R.id.exitTv2);
        exitText3 = (TextView) headerLayout.findViewById(R.id.exitTv3);
        exitText4 = (TextView) headerLayout.findViewById(R.id.exitTv4);
        exitText5 = (TextView) headerLayout.findViewById(R.id.exitTv5);
        exitText6 = (TextView) headerLayout.findViewById(R.id.exitTv6);

    }


    /***
     * 最大高度在初始化时固定，此处不做修改
     */
    @Override
    public void setMaxHeight(int maxHeightIn){
    }

    @Override
    public int getMaxHeight(){
        return this.maxHeight;
    }
    @Override
    public int getState() {
        return state;
    }

    @Override
    public int getVisiableHeight() {
        // Reads the laid-out height, which can trail the params set in setVisiableHeight until the
        // next layout pass.
        return headerLayout.getHeight();
    }
    @Override
    public void setBackgroundColor(int color) {
        headerLayout.setBackgroundColor(color);
    }

    @Override
    public void setState(int state) {
        if (state == this.state){
            return;
        }
        this.state = state;
    }

    /**
     * 设置header高度
     */
    @Override
    public void setVisiableHeight(int height) {
        // Clamps into [0, maxHeight]. At density 3 the cap is 600px, so a request of -20 becomes 0
        // and a request of 800 becomes 600.
        height = Math.max(height,0);
        if(maxHeight > 0){
            height = Math.min(height,maxHeight);
        }
        // The cast holds because initView added headerLayout to this FrameLayout with FrameLayout
        // params.
        LayoutParams lp = (LayoutParams) headerLayout.getLayoutParams();
        lp.height = height;
        headerLayout.setLayoutParams(lp);


        // Alpha bands are chosen on whole dp, not pixels. At density 3, 99px gives 33dp, which
        // falls in the first fading band: (33 - 30) / 3 = 1, so the first line is fully opaque.
        int dp = DisplayUtil.px2dip(getContext(),1.0f*height);
        // The clamp above keeps height non-negative, so dp >= 0 holds and a short drag of 30dp or
        // less hides every line.
        if(dp >=0 && dp <= 30){
            exitText1.setAlpha(0f);
            exitText2.setAlpha(0f);
            exitText3.setAlpha(0f);
            exitText4.setAlpha(0f);
            exitText5.setAlpha(0f);
            exitText6.setAlpha(0f);
        }
        else if (dp > 30&& dp <= 33){
            // In each 3dp band one more text fades in, with alpha equal to the distance past the
            // band's lower bound divided by 3. For example, 31dp gives 1/3 ≈ 0.33.
            float h = ((dp - 30)* 1.0f / 3);
            exitText1.setAlpha(h);
            exitText2.setAlpha(0f);
            exitText3.setAlpha(0f);
            exitText4.setAlpha(0f);
            exitText5.setAlpha(0f);
            exitText6.setAlpha(0f);
        }
        else if (dp > 33&& dp <= 36){
            float h = ((dp - 33)* 1.0f / 3);
            exitText1.setAlpha(1f);
            exitText2.setAlpha(h);
            exitText3.setAlpha(0f);
            exitText4.setAlpha(0f);
            exitText5.setAlpha(0f);
            exitText6.setAlpha(0f);
        }

        else if (dp > 36&& dp <= 39){
            float h = ((dp - 36)* 1.0f / 3);
            exitText1.setAlpha(1f);
            exitText2.setAlpha(1f);
            exitText3.setAlpha(h);
            exitText4.setAlpha(0f);
            exitText5.setAlpha(0f);
            exitText6.setAlpha(0f);
        }

        else if (dp > 39&& dp <= 42){
            float h = ((dp - 39)* 1.0f / 3);
            exitText1.setAlpha(1f);
            exitText2.setAlpha(1f);
            exitText3.setAlpha(1f);
            exitText4.setAlpha(h);
            exitText5.setAlpha(0f);
            exitText6.setAlpha(0f);
        }

        else if (dp > 42&& dp <= 45){
            float h = ((dp - 42)* 1.0f / 3);
            exitText1.setAlpha(1f);
            exitText2.setAlpha(1f);
            exitText3.setAlpha(1f);
            exitText4.setAlpha(1f);
            exitText5.setAlpha(h);
            exitText6.setAlpha(0f);
        }

        else if (dp > 45&& dp <= 48){
            float h = ((dp - 45)* 1.0f / 3);
            exitText1.setAlpha(1f);
            exitText2.setAlpha(1f);
            exitText3.setAlpha(1f);
            exitText4.setAlpha(1f);
            exitText5.setAlpha(1f);
            exitText6.setAlpha(h);
        }
        else {
            exitText1.setAlpha(1f);
            exitText2.setAlpha(1f);
            exitText3.setAlpha(1f);
            exitText4.setAlpha(1f);
            exitText5.setAlpha(1f);
            exitText6.setAlpha(1f);
        }

    }

    /**
     * 获取header内容
     * @return header内容
     */
    @Override
    public ViewGroup getContentLayout() {
        // Returns the inner layout, not this frame, so callers work on the view whose height
        // actually changes.
        return headerLayout;
    }
}
