/*
 * Abstract base for a page addressed by a big and small position pair, with doing and done
 * subclasses built by the factories. Its arguments carry only page types, positions and the doing
 * flag, and it handles neither saved state nor loading tips. isAlive also fails whenever there is
 * no parent fragment. Lifecycle hooks log the position pair, pause web view audio on hide, notify
 * the web view on show, and clear the web view and scroll content when the view goes.
 */
package com.syvatro.live.hq.control.timu.tiku.pager.base;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.synolor.common.base.view.fragment.CommonFragment;
import com.synolor.common.network.bean.reponse.timu.info.sub.SubQuestionEntity;
import com.synolor.common.network.bean.response.timu.status.TimuStatusEntity;
import com.synolor.common.util.KLog;
import com.synolor.common.widget.timu.BaseWebView;
import com.synolor.framework.util.DisplayUtil;
import com.syvatro.live.R;
import com.syvatro.live.hq.control.timu.tiku.pager.doing.TimuTikuDoingSubSubFragment;
import com.syvatro.live.hq.control.timu.tiku.pager.done.TimuTikuDoneSubSubFragment;

public abstract class TimuTikuCommonSubSubFragment extends CommonFragment {
    protected final static int ITEM_TYPE_FLAG_TIPS = 1;

    protected final static int ITEM_TYPE_IMAGE_LOCAL = 2;

    protected final static int ITEM_TYPE_JIEDA_TIPS = 3;

    protected final static int ITEM_TYPE_NORMAL_WEBVIEW = 4;

    protected final static int ITEM_TYPE_TYPE_TIPS = 5;

    protected final static int ITEM_TYPE_VIDEO = 6;

    protected  final static int ITEM_TYPE_SPACE = 7;

    /**
     * Same codes 1 through 8 as the single-question base, none equal to the initial -1 of
     * mLastChildType.
     */
    protected final static int ITEM_TYPE_BLANK_MY_ANSWER = 8;

    protected int mBigPosition;
    protected int mSmallPosition;
    protected int mPageType;
    protected int mPageSubType;
    protected String mHtml;
    protected boolean mIsDoing;

    protected SubQuestionEntity mSubQuestionEntity;
    protected TimuStatusEntity mTimuStatusEntity;

    protected ScrollView mScrollView;
    protected LinearLayout mScrollLinearLayout;
    protected View mStateLayout;
    protected ImageView mStateAnswerImage;
    protected View mStateVideoLayout;
    protected View mTakePhotoLayout;
    protected TextView mTakePhotoTextView;

    protected int mScrollPaddingLeftRight;

    protected BaseWebView mBaseWebView;
    protected int mLastChildType = -1;

    /**
     * Both factories write the keys initData reads and differ only in the subclass and isDoing;
     * unlike the single-question factories, no entity is passed.
     */
    public static TimuTikuDoingSubSubFragment newDoingInstance(int pageType, int pageSubType, int bigPosition, int smallPosition) {
        TimuTikuDoingSubSubFragment fragment = new TimuTikuDoingSubSubFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("pageType", pageType);
        bundle.putInt("pageSubType", pageSubType);
        bundle.putInt("bigPosition", bigPosition);
        bundle.putInt("smallPosition", smallPosition);
        bundle.putBoolean("isDoing", true);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static TimuTikuDoneSubSubFragment newDoneInstance(int pageType, int pageSubType, int bigPosition, int smallPosition) {
        TimuTikuDoneSubSubFragment fragment = new TimuTikuDoneSubSubFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("pageType", pageType);
        bundle.putInt("pageSubType", pageSubType);
        bundle.putInt("bigPosition", bigPosition);
        bundle.putInt("smallPosition", smallPosition);
        bundle.putBoolean("isDoing", false);
        fragment.setArguments(bundle);
        return fragment;
    }

    protected void clearWebView(){
        if(mBaseWebView != null){
            mBaseWebView.clear();
        }
    }

    @Override
    protected int getRootViewResId() {
        return R.layout.hq_fragment_timu_tiku_sub_sub;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Assumes a factory created this fragment, since the bundle is read without a null check;
        // savedInstanceState is not used.
        Bundle bundle = getArguments();
        mPageType = bundle.getInt("pageType");
        mPageSubType = bundle.getInt("pageSubType");
        mBigPosition = bundle.getInt("bigPosition");
        mSmallPosition = bundle.getInt("smallPosition");
        mIsDoing = bundle.getBoolean("isDoing");

        mScrollPaddingLeftRight = DisplayUtil.dp2px(getContext(), 20);
    }

    @Override
    public void initializeViews() {
        // getView() is dereferenced directly, so the root view must already exist.
        View parentView = getView();
        mStateLayout = parentView.findViewById(R.id.state_layout);
        mStateAnswerImage = parentView.findViewById(R.id.state_answer_image);
        mStateVideoLayout = parentView.findViewById(R.id.tv_video_explain);
        mScrollView = parentView.findViewById(R.id.scrollView);
        mScrollLinearLayout = parentView.findViewById(R.id.scroll_content_layout);
        mTakePhotoLayout = parentView.findViewById(R.id.take_photo_layout);
        mTakePhotoTextView = parentView.findViewById(R.id.take_photo_textview);
    }

    @Override
    protected int getFragmentVisibleType() {
        return 11;
    }

    @Override
    public void setViewListeners() {

    }

    @Override
    public boolean isAlive() {
        if (this.getParentFragment() == null) {// 没有父Fragment时视为已失效
            return false;
        }
        // With a parent present, the base class decides.
        return super.isAlive();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logs the pair joined by an underscore, so big 2 and small 0 log as "onCreate 2_0".
        KLog.d(getStatisticTag(), "onCreate " + mBigPosition + "_" + mSmallPosition);
    }

    @Override
    public void onDestroy() {
        KLog.d(getStatisticTag(), "onDestroy " + mBigPosition + "_" + mSmallPosition);
        // Only the web view reference is dropped, since this class holds no tips view.
        mBaseWebView = null;
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        KLog.d(getStatisticTag(), "onDestroyView " + mBigPosition + "_" + mSmallPosition);
        // The web view is cleared before the scroll content is removed, and both steps skip
        // missing views.
        clearWebView();
        if(mScrollLinearLayout != null) {
            mScrollLinearLayout.removeAllViews();
        }
        super.onDestroyView();
    }

    @Override
    public void onHide() {
        // Audio in the web view is paused before the base hook runs.
        if (mBaseWebView != null) {
            mBaseWebView.pauseAudio();
        }
        super.onHide();
    }

    @Override
    public void onShow() {
        super.onShow();
        // The web view is notified only after the base onShow has run.
        if (mBaseWebView != null) {
            mBaseWebView.callJsOnShowFixX5Bug();
        }
    }
}
