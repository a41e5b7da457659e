/*
 * A bar of three tab items (index 0, 1 and 2) plus a message icon and a count badge. Each tab's
 * click handler selects its own item and deselects the other two. It then calls the listener only
 * when the clicked index differs from selectedIndex, and stores that index last. Each item's
 * starting look comes from its own XML attributes, not from selectedIndex.
 */
package com.syvatro.live.control.tab.learn.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.syvatro.live.R;

public class LearnFragmentTopTabView extends LinearLayout {
    private Context context;
    private LearnFragmentTopTabItemView offlineCourseTab;
    private LearnFragmentTopTabItemView onlineCourseTab;
    private LearnFragmentTopTabItemView bookcaseTab;
    private TextView msgNumText;
    private ImageView msgIcon;
    private OnLearnTabChangeListener onTabChangeListener;

    /**
     * Index of the last clicked tab. It starts at 0, so a first click on tab 0 fires no callback.
     */
    private int selectedIndex = 0;

    public interface OnLearnTabChangeListener{
        void onTabChange(int index);
    }

    public LearnFragmentTopTabView(Context context) {
        this(context,null);
    }

    public LearnFragmentTopTabView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LearnFragmentTopTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView(){
        // With attachToRoot set to true the returned view is this, so the lookups below search
        // this view's own children.
        View view = LayoutInflater.from(context).inflate(R.layout.learn_fragment_top_tab_view, this,true);
        offlineCourseTab = view.findViewById(R.id.tab_offline_course);
        onlineCourseTab = view.findViewById(R.id.tab_online_course);
        bookcaseTab = view.findViewById(R.id.tab_bookcase);
        msgNumText = view.findViewById(R.id.tv_msg_num);
        msgIcon = view.findViewById(R.id.iv_msg);
        offlineCourseTab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                offlineCourseTab.setSelected(true);
                onlineCourseTab.setSelected(false);
                bookcaseTab.setSelected(false);
                // selectedIndex is updated even when no listener is set, so a listener attached
                // later still hears only real changes.
                if(onTabChangeListener != null){
                    // Clicking the current tab again reapplies the visuals but sends no callback.
                    if(selectedIndex != 0){
                        onTabChangeListener.onTabChange(0);
                    }
                }
                selectedIndex = 0;
            }
        });
        onlineCourseTab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                offlineCourseTab.setSelected(false);
                onlineCourseTab.setSelected(true);
                bookcaseTab.setSelected(false);
                if(onTabChangeListener != null){
                    if(selectedIndex != 1){
                        onTabChangeListener.onTabChange(1);
                    }
                }
                selectedIndex = 1;
            }
        });
        bookcaseTab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                offlineCourseTab.setSelected(false);
                onlineCourseTab.setSelected(false);
                bookcaseTab.setSelected(true);
                if(onTabChangeListener != null){
                    if(selectedIndex != 2){
                        onTabChangeListener.onTabChange(2);
                    }
                }
                selectedIndex = 2;
            }
        });
    }

    /**
     * Gives callers the icon so they can attach their own click handling or image.
     */
    public ImageView getIvMsg() {
        return msgIcon;
    }

    /**
     * A count of 0 or less hides the badge. Values of 100 or more show "99+" (99 gives "99", 150
     * gives "99+").
     */
    public void setMsg(int num){
        msgNumText.setVisibility(num > 0 ? VISIBLE : GONE);
        if(num<100){
            msgNumText.setText(num+"");
        }else {
            msgNumText.setText("99+");
        }
    }

    /**
     * Passing null stops the callbacks, but clicks still switch the tab visuals.
     */
    public void setOnLearnTabChangeListener(OnLearnTabChangeListener onTabChangeListener){
        this.onTabChangeListener =  onTabChangeListener;
    }

    /**
     * Only the bookcase tab carries a dot. Whether it sits in that tab's selected or unselected
     * title follows the tab's own selection.
     */
    public void showDot(boolean show){
        bookcaseTab.setVisibleDot(show);
    }
}
