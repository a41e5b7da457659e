/*
 * Base for small-question pages inside a big question, made in doing and done variants by the two
 * factories. Its arguments are the page type, sub type, big and small positions and the doing
 * flag. Unlike the no-sub base, it has no status argument and saves no state. It counts as active
 * only while it has a parent fragment, pauses web audio when hidden, and destroys its web view
 * when its view is torn down.
 */
package com.syvatro.live.control.timu.tiku.pager.base;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.synolor.common.base.view.fragment.CommonFragment;
import com.synolor.common.network.bean.reponse.timu.info.sub.SubQuestionEntity;
import com.synolor.common.network.bean.response.timu.status.TimuStatusEntity;
import com.synolor.common.util.AppLog;
import com.synolor.framework.util.ScreenUtils;
import com.syvatro.live.R;
import com.syvatro.live.common.widget.timu.BaseWebView;
import com.syvatro.live.control.timu.tiku.pager.doing.TimuTikuDoingSubSubFragment;
import com.syvatro.live.control.timu.tiku.pager.done.TimuTikuDoneSubSubFragment;

public abstract class TimuTikuCommonSubSubFragment extends CommonFragment {
    //status for not doing
    protected View loadingView;
    /**
     * The loading view above is bound to layout_tips, not to a progress view.
     */
    protected ImageView statusIcon;
    //footer
    public View footerDivider;
    public View bottomView;
    protected TextView messageView;
    public TimuStatusEntity timuStatus;
    protected SubQuestionEntity subQuestion;
    //data
    protected int pageType, pageSubType, padding;
    /**
     * These indexes appear in the log lines as big_small, for example "2_0" for small question 0
     * of big question 2.
     */
    public int bigPosition, smallPosition;
    protected boolean isDoing;
    protected String questionUrl;
    protected int lastIndex = -1;
    public ScrollView scrollView;
    public LinearLayout contentLayout;
    protected BaseWebView webView;

    /**
     * Builds the doing variant; no status is attached, unlike the no-sub factories.
     */
    public static TimuTikuDoingSubSubFragment createDoingFragment(int pageType, int pageSubType, int bigPosition, int smallPosition) {
        TimuTikuDoingSubSubFragment fragment = new TimuTikuDoingSubSubFragment();
        Bundle args = new Bundle();
        args.putInt("pageType", pageType);
        args.putInt("pageSubType", pageSubType);
        args.putInt("bigPosition", bigPosition);
        args.putInt("smallPosition", smallPosition);
        args.putBoolean("isDoing", true);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Uses the same arguments as createDoingFragment but with isDoing false.
     */
    public static TimuTikuDoneSubSubFragment createDoneFragment(int pageType, int pageSubType, int bigPosition, int smallPosition) {
        TimuTikuDoneSubSubFragment fragment = new TimuTikuDoneSubSubFragment();
        Bundle args = new Bundle();
        args.putInt("pageType", pageType);
        args.putInt("pageSubType", pageSubType);
        args.putInt("bigPosition", bigPosition);
        args.putInt("smallPosition", smallPosition);
        args.putBoolean("isDoing", false);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLoadMode() {
        return 11;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_doing_choice_sub;
    }

    @Override
    public boolean isActive() {
        // Without a parent fragment it reports false, whatever the base class would return.
        return getParentFragment() == null ? false : super.isActive();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle args = getArguments();
        pageType = args.getInt("pageType");
        pageSubType = args.getInt("pageSubType");
        bigPosition = args.getInt("bigPosition");
        smallPosition = args.getInt("smallPosition");
        isDoing = args.getBoolean("isDoing");
        // Converts 20 dp to pixels for the current screen.
        padding = ScreenUtils.dpToPx(getContext(), 20.0F);
    }

    @Override
    public void initializeViews() {
        View root = getView();
        loadingView = root.findViewById(R.id.layout_tips);
        statusIcon = root.findViewById(R.id.status_icon);
        footerDivider = root.findViewById(R.id.footer_divider);
        scrollView = root.findViewById(R.id.scroll_view);
        contentLayout = root.findViewById(R.id.layout_content);
        bottomView = root.findViewById(R.id.layout_bottom);
        messageView = root.findViewById(R.id.tv_hint_tips);
    }

    @Override
    public void setViewListeners() {
    }

    @Override
    public void onInvisible() {
        // Audio in the web view stops when the page becomes invisible.
        if (webView != null) webView.pauseAudio2();
        super.onInvisible();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.debug(getLogTag(), "onCreate " + bigPosition +"_"+ smallPosition);
    }

    @Override
    public void onDestroy() {
        AppLog.debug(getLogTag(), "onDestroy " + bigPosition + "_" + smallPosition);
        // Drops the web view reference once the fragment is destroyed.
        webView = null;
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        AppLog.debug(getLogTag(), "onDestroyView " + bigPosition + "_" + smallPosition);
        // The web view is destroyed before the content layout is emptied.
        disposeLifecycleTasks();
        if (contentLayout != null) {
            contentLayout.removeAllViews();
        }
        super.onDestroyView();
    }

    /**
     * Destroys the web view if there is one; subclasses can override this to release more.
     */
    protected void disposeLifecycleTasks() {
        if (webView != null) webView.destroyView();
    }
}
