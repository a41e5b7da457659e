/*
 * Abstract base for a page showing one question, configured from the page types, position, doing
 * flag and TimuStatusEntity that a factory stores in the arguments. After recreation, initData
 * reuses saved question content only if the saved doing flag and question URL still match, and
 * onSaveInstanceState saves that content only when its parceled size is small. loadOssInfo takes
 * the content from the status entity or fetches it over Retrofit, shows the content layout, then
 * calls the abstract afterLoadOssInfo hook. Lifecycle hooks pause web view audio on hide, notify
 * the web view on show, and clear it and the scroll content when the view goes.
 */
package com.syvatro.live.hq.control.timu.tiku.pager.base;

import android.os.Bundle;
import android.os.Parcel;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.synolor.common.base.view.fragment.CommonFragment;
import com.synolor.common.network.bean.reponse.timu.info.TimuInfoEntity;
import com.synolor.common.network.bean.response.timu.status.TimuStatusEntity;
import com.synolor.common.network.retrofit.BaseSubscriber;
import com.synolor.common.network.retrofit.KRetrofit;
import com.synolor.common.util.KLog;
import com.synolor.common.widget.timu.BaseWebView;
import com.synolor.common.widget.tipslayout.GifTipsView;
import com.synolor.framework.util.DisplayUtil;
import com.syvatro.live.R;
import com.syvatro.live.hq.control.timu.tiku.pager.doing.TimuTikuDoingNoSubFragment;
import com.syvatro.live.hq.control.timu.tiku.pager.done.TimuTikuDoneNoSubFragment;

public abstract class TimuTikuCommonNoSubFragment extends CommonFragment {
    /**
     * Item-type codes 1 through 8, each distinct; none equals the -1 that mLastChildType starts
     * at.
     */
    protected final static int ITEM_TYPE_FLAG_TIPS = 1;

    protected final static int ITEM_TYPE_IMAGE_LOCAL = 2;

    protected final static int ITEM_TYPE_JIEDA_TIPS = 3;

    protected final static int ITEM_TYPE_NORMAL_WEBVIEW = 4;

    protected final static int ITEM_TYPE_TYPE_TIPS = 5;

    protected final static int ITEM_TYPE_VIDEO = 6;

    protected  final static int ITEM_TYPE_SPACE = 7;

    protected final static int ITEM_TYPE_BLANK_MY_ANSWER = 8;
    /**
     * Read from the "timu" argument; its question URL and self-input flag drive loadOssInfo and
     * the saved-state match.
     */
    protected TimuStatusEntity mTimuStatusEntity;
    protected int mPageType;
    protected int mPageSubType;
    protected String mHtml;
    protected boolean mIsDoing;
    protected int mPosition;

    protected GifTipsView mGifTipsView;
    protected ScrollView mScrollView;
    protected LinearLayout mScrollLinearLayout;
    protected View mSuccessLayout;
    protected View mStateLayout;
    protected ImageView mStateAnswerImage;
    protected View mStateVideoLayout;
    protected View mTakePhotoLayout;
    protected TextView mTakePhotoTextView;


    /**
     * Question content; it is null until restored in initData or set by loadOssInfo, and
     * onSaveInstanceState also reads it.
     */
    protected TimuInfoEntity mTimuInfoEntity;

    protected int mScrollPaddingLeftRight;

    protected BaseWebView mBaseWebView;
    protected int mLastChildType = -1;

    /**
     * Both factories write the keys initData reads and differ only in the concrete subclass and
     * the isDoing value; the entity travels as a Parcelable under "timu".
     */
    public static TimuTikuDoingNoSubFragment newDoingInstance(int pageType, int pageSubType, int position, TimuStatusEntity timuStatusEntity) {
        TimuTikuDoingNoSubFragment fragment = new TimuTikuDoingNoSubFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("pageType", pageType);
        bundle.putInt("pageSubType", pageSubType);
        bundle.putInt("position", position);
        bundle.putBoolean("isDoing", true);
        bundle.putParcelable("timu", timuStatusEntity);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static TimuTikuDoneNoSubFragment newDoneInstance(int pageType, int pageSubType, int position, TimuStatusEntity timuStatusEntity) {
        TimuTikuDoneNoSubFragment fragment = new TimuTikuDoneNoSubFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("pageType", pageType);
        bundle.putInt("pageSubType", pageSubType);
        bundle.putInt("position", position);
        bundle.putBoolean("isDoing", false);
        bundle.putParcelable("timu", timuStatusEntity);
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
        return R.layout.hq_fragment_timu_tiku_no_sub;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Assumes a factory created this fragment, since the argument bundle is read without a
        // null check.
        Bundle bundle = getArguments();
        mPageType = bundle.getInt("pageType");
        mPageSubType = bundle.getInt("pageSubType");
        mPosition = bundle.getInt("position");
        mIsDoing = bundle.getBoolean("isDoing");
        mTimuStatusEntity = bundle.getParcelable("timu");

        if (savedInstanceState != null) {
            String url = savedInstanceState.getString("ossUrl");
            boolean isDoing = savedInstanceState.getBoolean("isDoing");
            // A saved URL that is empty or belongs to another question, or a changed doing flag,
            // leaves mTimuInfoEntity null. A missing "ossInfo" entry, as when the content was too
            // large to save, also yields null.
            if (mIsDoing == isDoing && !TextUtils.isEmpty(url) && url.equals(mTimuStatusEntity.getQuestionUrl())) {
                mTimuInfoEntity = savedInstanceState.getParcelable("ossInfo");
            }
        }

        mScrollPaddingLeftRight = DisplayUtil.dp2px(getContext(), 20);
    }

    @Override
    public void initializeViews() {
        View parentView = getView();
        mGifTipsView = parentView.findViewById(R.id.gifTipsView);
        mSuccessLayout = parentView.findViewById(R.id.success_layout);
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

    protected void loadOssInfo() {
        // Self-input questions carry their content in the status entity, so no request is made.
        if(mTimuStatusEntity.isSelfInput()){
            mTimuInfoEntity = mTimuStatusEntity.getQuestionDetail();
            showSuccess();
            afterLoadOssInfo();
        }else {
            // The URL is cut at ".com/": the first piece with ".com/" appended becomes the base
            // URL of a custom API, and the second piece is the relative path passed to
            // getTimuInfoEntity.
            String[] splitUrl = mTimuStatusEntity.getQuestionUrl().split("\\.com/");
            addRetrofitSubscriber(KRetrofit.subscriber(KRetrofit.getInstance().getCustomHttpService()
                    .createCustomUrlApi(splitUrl[0] + ".com/")
                    .getTimuInfoEntity(splitUrl[1]), new BaseSubscriber<TimuInfoEntity>() {
                @Override
                public void onSuccess(TimuInfoEntity timuInfoEntity) {
                    // Both callbacks return early when isAlive() is false, so a late response
                    // neither stores content nor touches views.
                    if (!isAlive()) {
                        return;
                    }
                    // The entity is stored before showSuccess and afterLoadOssInfo, so the hook
                    // can read it.
                    mTimuInfoEntity = timuInfoEntity;
                    showSuccess();
                    afterLoadOssInfo();
                }

                @Override
                public void onFailed(int code, String errorInfo, String alertInfo, boolean networkConnected) {
                    if (!isAlive()) {
                        return;
                    }
                    showFailed();
                }
            }));
        }
    }

    /**
     * Called with mTimuInfoEntity set and the content layout visible, on both the self-input and
     * the network path.
     */
    protected abstract void afterLoadOssInfo();



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KLog.d(getStatisticTag(), "onCreate " + mPosition);
    }

    /**
     * Drops the web view and tips view references; onDestroyView has already cleared the web view
     * and hidden the tips.
     */
    @Override
    public void onDestroy() {
        KLog.d(getStatisticTag(), "onDestroy " + mPosition);
        mBaseWebView = null;
        mGifTipsView = null;
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        KLog.d(getStatisticTag(), "onDestroyView " + mPosition);
        // The null checks let this run when no web view was created or the views were never looked
        // up.
        clearWebView();
        if(mScrollLinearLayout != null) {
            mScrollLinearLayout.removeAllViews();
        }
        if(mGifTipsView != null) {
            mGifTipsView.hide();
        }
        super.onDestroyView();
    }

    @Override
    public void onHide() {
        if (mBaseWebView != null) {
            mBaseWebView.pauseAudio();
        }
        super.onHide();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        KLog.d(getStatisticTag(), "onSaveInstanceState " + mPosition);
        super.onSaveInstanceState(outState);

        // Saves only when both the content and the status entity exist. The URL and doing flag are
        // saved even when the content is too large, and initData then finds no "ossInfo".
        if (mTimuInfoEntity != null && mTimuStatusEntity != null) {
            try {
                // 仅在序列化数据较小时才把题目内容存入Bundle
                Parcel parcel = Parcel.obtain();
                mTimuInfoEntity.writeToParcel(parcel, 0);
                // The size is read before recycle returns the parcel to the pool; the parcel
                // serves only to measure.
                int dataSize = parcel.dataSize();
                parcel.recycle();
                KLog.d(getStatisticTag(), "parcel " + dataSize);
                // The limit is 40 * 1024 = 40960 bytes, so content of 40959 bytes is saved and
                // content of 40960 bytes is not.
                if (dataSize < 40 * 1024) {
                    outState.putParcelable("ossInfo", mTimuInfoEntity);
                }
                outState.putString("ossUrl", mTimuStatusEntity.getQuestionUrl());
                outState.putBoolean("isDoing", mIsDoing);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        // The web view is notified only after the base onShow has run.
        if (mBaseWebView != null) {
            mBaseWebView.callJsOnShowFixX5Bug();
        }
    }

    protected void showFailed() {
        mSuccessLayout.setVisibility(View.GONE);
        // The retry click shows the loading state and calls loadOssInfo again, so it can be
        // repeated after each failure.
        mGifTipsView.showFailed(getString(R.string.timu_is_failed), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoading();
                loadOssInfo();
            }
        });
    }

    protected void showLoading() {
        mSuccessLayout.setVisibility(View.GONE);
        mGifTipsView.showLoading(R.drawable.tips_timu_gif, getString(R.string.timu_is_loading));
    }

    protected void showSuccess() {
        mGifTipsView.hide();
        mSuccessLayout.setVisibility(View.VISIBLE);
    }
}
