/*
 * Base for question pages without sub questions, made in doing and done variants by the two
 * factories. initData reads the arguments (page type, sub type, position, doing flag and question
 * status) and may restore question info from saved state. loadQuestion takes the info from the
 * status or fetches it from the question URL; once the info is in infoEntity, it shows the loading
 * view and calls the subclass's disposeLifecycleTasks. Lifecycle callbacks use the web view, tip
 * view and content layout to pause audio, clear content and release the web view.
 */
package com.syvatro.live.control.timu.tiku.pager.base;

import android.os.Bundle;
import android.os.Parcel;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.regex.Pattern;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.synolor.common.base.view.fragment.CommonFragment;
import com.synolor.common.network.ApiClient;
import com.synolor.common.network.bean.reponse.timu.info.TimuInfoEntity;
import com.synolor.common.network.bean.response.timu.status.TimuStatusEntity;
import com.synolor.common.util.AppLog;
import com.synolor.common.widget.tipslayout.GifTipsView;
import com.synolor.framework.util.ScreenUtils;
import com.syvatro.live.R;
import com.syvatro.live.common.widget.timu.BaseWebView;
import com.syvatro.live.control.timu.tiku.pager.doing.TimuTikuDoingNoSubFragment;
import com.syvatro.live.control.timu.tiku.pager.done.TimuTikuDoneNoSubFragment;

import io.reactivex.Observable;

public abstract class TimuTikuCommonNoSubFragment extends CommonFragment {

    protected GifTipsView tipsView;
    protected View loadingView;
    //status for not doing
    protected View tipsIcon;
    protected ImageView statusIcon;
    //footer
    public View footerDivider;
    public View bottomView;
    protected TextView messageView;
    /**
     * Read from the "timu" argument; loadQuestion and onSaveInstanceState both depend on it.
     */
    public TimuStatusEntity timuStatus;
    //data
    protected int pageType, pageSubType, padding;
    public int position;
    protected boolean isDoing;
    /**
     * Restored from saved state, taken from timuStatus, or set by QuestionInfoCallback.
     */
    protected TimuInfoEntity infoEntity;
    protected String ossUrl;
    protected int lastIndex = -1;
    //webView
    public ScrollView scrollView;
    public LinearLayout contentLayout;
    /**
     * Not assigned here; when set, it is paused in onInvisible and destroyed through readArguments
     * in onDestroyView.
     */
    protected BaseWebView webView;

    /**
     * Builds the doing variant, with isDoing true and the status stored as a parcelable under
     * "timu".
     */
    public static TimuTikuDoingNoSubFragment createDoingFragment(int pageType, int pageSubType, int position, TimuStatusEntity timuStatus) {
        TimuTikuDoingNoSubFragment fragment = new TimuTikuDoingNoSubFragment();
        Bundle args = new Bundle();
        args.putInt("pageType", pageType);
        args.putInt("pageSubType", pageSubType);
        args.putInt("position", position);
        args.putBoolean("isDoing", true);
        args.putParcelable("timu", timuStatus);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Uses the same arguments as createDoingFragment but with isDoing false, giving the done
     * variant.
     */
    public static TimuTikuDoneNoSubFragment createDoneFragment(int pageType, int pageSubType, int position, TimuStatusEntity timuStatus) {
        TimuTikuDoneNoSubFragment fragment = new TimuTikuDoneNoSubFragment();
        Bundle args = new Bundle();
        args.putInt("pageType", pageType);
        args.putInt("pageSubType", pageSubType);
        args.putInt("position", position);
        args.putBoolean("isDoing", false);
        args.putParcelable("timu", timuStatus);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLoadMode() {
        return 11;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_doing_choice;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle args = getArguments();
        pageType = args.getInt("pageType");
        pageSubType = args.getInt("pageSubType");
        position = args.getInt("position");
        isDoing = args.getBoolean("isDoing");
        // timuStatus must be present, because the restore check and loadQuestion call methods on
        // it.
        timuStatus = args.getParcelable("timu");
        // Saved info is reused only if it was saved in the same doing or done mode and for the
        // same question URL. Otherwise infoEntity stays null.
        if (savedInstanceState != null) {
            String url = savedInstanceState.getString("ossUrl");
            boolean doing = savedInstanceState.getBoolean("isDoing");
            if (isDoing == doing && !TextUtils.isEmpty(url)
                    && url.equals(timuStatus.getQuestionUrl())) {
                infoEntity = savedInstanceState.getParcelable("ossInfo");
            }
        }
        // Converts 20 dp to pixels for the current screen.
        padding = ScreenUtils.dpToPx(getContext(), 20.0F);
    }

    @Override
    public void initializeViews() {
        View root = getView();
        tipsView = root.findViewById(R.id.gif_tips);
        loadingView = root.findViewById(R.id.progress_loading);
        tipsIcon = root.findViewById(R.id.layout_tips);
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
        AppLog.debug(getLogTag(), "onCreate " + position);
    }

    @Override
    public void onDestroy() {
        AppLog.debug(getLogTag(), "onDestroy " + position);
        // The view references are cleared once the fragment itself is destroyed.
        webView = null;
        tipsView = null;
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        AppLog.debug(getLogTag(), "onDestroyView " + position);
        // The web view is destroyed here, before the content layout is emptied.
        readArguments();
        if (contentLayout != null) {
            contentLayout.removeAllViews();
        }
        if (tipsView != null) tipsView.hide();
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        AppLog.debug(getLogTag(), "onSaveInstanceState " + position);
        super.onSaveInstanceState(outState);
        // If either object is null nothing is saved, so after a restore the question is loaded
        // again.
        if (infoEntity != null && timuStatus != null) {
            try {
                // The info is written to a scratch Parcel only to measure its size; that parcel is
                // recycled before the entity goes into outState.
                Parcel parcel = Parcel.obtain();
                infoEntity.writeToParcel(parcel, 0);
                int size = parcel.dataSize();
                parcel.recycle();
                AppLog.debug(getLogTag(), "parcel " + size);
                // Info is kept only below 40 KB (40960 bytes). The URL and mode are saved either
                // way, so a larger entity leaves a restore with no info, and it is loaded again.
                if (size < 1024 * 40) {
                    outState.putParcelable("ossInfo", infoEntity);
                }
                outState.putString("ossUrl", timuStatus.getQuestionUrl());
                outState.putBoolean("isDoing", isDoing);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    /**
     * Called from onDestroyView; destroys the web view if there is one.
     */
    protected void readArguments() {
        if (webView != null) webView.destroyView();
    }

    /**
     * Hook run once infoEntity is filled, from the self-input branch of loadQuestion or from
     * QuestionInfoCallback on success.
     */
    protected abstract void disposeLifecycleTasks();

    protected void loadQuestion() {
        // A self-input question carries its detail in the status, so no request is made.
        if (timuStatus.isSelfInput()) {
            infoEntity = timuStatus.getQuestionDetail();
            showLoadingView();
            //调用子类方法
            disposeLifecycleTasks();
        } else {
            // Splits the URL at ".com/": "X.com/Y" gives base "X.com/" and path "Y". A URL without
            // ".com/" leaves no second element, and urls[1] throws.
            String[] urls = timuStatus.getQuestionUrl().split(Pattern.quote(".com/"));
            // The base chooses the timu API instance, and the path is passed to loadTimuInfo.
            Observable infoObservable = ApiClient.getInstance().getLoginService().timuApi(urls[0] + ".com/").loadTimuInfo(urls[1]);
            QuestionInfoCallback callback = new QuestionInfoCallback(this);
            ApiClient.subscribe(infoObservable, callback);
            // The callback is registered as a lifecycle task of this fragment.
            addLifecycleTask(callback);
        }
    }

    /**
     * Hides the spinner and shows the failure tip, whose retry action is RetryLoadClickListener.
     */
    protected void showErrorTips() {
        loadingView.setVisibility(View.GONE);
        // The visibility change is also reported to VdsAgent.
        VdsAgent.onSetViewVisibility(loadingView, View.GONE);
        tipsView.showFailed(getString(R.string.timu_doing_error), new RetryLoadClickListener(this));
    }

    /**
     * Hides the spinner and shows the smile gif with the loading text, after a delay.
     */
    protected void showEmptyTips() {
        loadingView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(loadingView, View.GONE);
        tipsView.showGifWithDelay(R.drawable.smile_logo, getString(R.string.common_loading));
    }

    /**
     * Hides any tip and shows the spinner.
     */
    protected void showLoadingView() {
        tipsView.hide();
        loadingView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(loadingView, View.VISIBLE);
    }

}
