/*
 * A tab item that stacks a selected title layout and an unselected title layout, and shows one or
 * the other along with an indicator image and an optional dot. Two flags hold its state, selected
 * and showDot. Both setSelected and setVisibleDot read both flags, so the dot always sits in
 * whichever title layout is visible. The title text and the starting selection come from XML
 * attributes when the view is built.
 */
package com.syvatro.live.control.tab.learn.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.coorchice.library.SuperTextView;
import com.syvatro.live.R;

public class LearnFragmentTopTabItemView extends RelativeLayout {

    /**
     * Each selected view has an unselected twin, so the views come in pairs, and exactly one of
     * each pair is shown for the current selection.
     */
    private RelativeLayout selectedTitleLayout;
    private TextView selectedTitleText;
    private SuperTextView selectedDot;
    private RelativeLayout unselectedTitleLayout;
    private TextView unselectedTitleText;
    private SuperTextView unselectedDot;
    private ImageView indicator;
    private boolean selected = false;
    private boolean showDot = false;
    public LearnFragmentTopTabItemView(Context context) {
        this(context,null);
    }

    public LearnFragmentTopTabItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LearnFragmentTopTabItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context,attrs);
    }

    private void initView(Context context, AttributeSet attrs){
        // Inflating with this as the root attaches the layout's children straight to this
        // RelativeLayout.
        View view = View.inflate(context, R.layout.learn_fragment_top_tab_item_view,this);
        selectedTitleLayout = view.findViewById(R.id.rl_tab_title);
        selectedTitleText = view.findViewById(R.id.tv_tab_title);
        selectedDot = view.findViewById(R.id.stv_dot);
        unselectedTitleLayout = view.findViewById(R.id.rl_tab_title_unselected);
        unselectedTitleText = view.findViewById(R.id.tv_tab_title_unselected);
        unselectedDot = view.findViewById(R.id.stv_dot_unselected);
        indicator = view.findViewById(R.id.iv_tab_indiactor);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LearnFragmentTopTabItemView);
        // Attributes are read by their index in the styleable array: index 1 is the title, index 0
        // the starting selection, which defaults to false. getString returns null when the title
        // attribute is absent, so both titles show empty.
        String title = typedArray.getString(1);
        selected = typedArray.getBoolean(0,false);
        typedArray.recycle();

        selectedTitleText.setText(title);
        unselectedTitleText.setText(title);
        // showDot is still false here, so this first call hides both dots whatever the starting
        // selection is.
        setSelected(selected);
    }

    /**
     * Only the local flag and the child visibilities change; super is not called. Hidden title
     * layouts use INVISIBLE, not GONE, so they keep their space and the tab's size does not jump
     * when selection flips.
     */
    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        if (this.selected){
            indicator.setVisibility(View.VISIBLE);
            selectedTitleLayout.setVisibility(View.VISIBLE);
            unselectedTitleLayout.setVisibility(View.INVISIBLE);
            if(showDot){
                selectedDot.setVisibility(View.VISIBLE);
                unselectedDot.setVisibility(View.GONE);
            }else {
                selectedDot.setVisibility(View.GONE);
                unselectedDot.setVisibility(View.GONE);
            }
        }else {
            indicator.setVisibility(View.INVISIBLE);
            selectedTitleLayout.setVisibility(View.INVISIBLE);
            unselectedTitleLayout.setVisibility(View.VISIBLE);
            if(showDot){
                selectedDot.setVisibility(View.GONE);
                unselectedDot.setVisibility(View.VISIBLE);
            }else {
                selectedDot.setVisibility(View.GONE);
                unselectedDot.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Applies the same dot rule as setSelected without touching the titles. For example, with
     * selected false and showDot true, the unselected dot becomes VISIBLE and the selected dot
     * GONE.
     */
    public void setVisibleDot(boolean showDot){
        this.showDot = showDot;
        if(showDot){
            if (selected){
                selectedDot.setVisibility(View.VISIBLE);
                unselectedDot.setVisibility(View.GONE);
            }else {
                selectedDot.setVisibility(View.GONE);
                unselectedDot.setVisibility(View.VISIBLE);
            }
        }else {
            selectedDot.setVisibility(View.GONE);
            unselectedDot.setVisibility(View.GONE);
        }
    }
}
