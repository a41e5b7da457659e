/*
 * Compound view that switches between a submitting face, where progressLayout plays a frame
 * animation, and a prompt face (answerContent) with a tips image, a title and two buttons.
 * showConfirm fills the prompt with the confirm labels. showSubmitted fills it with the
 * commit_failed_tips text and a single recommit button. Both pause the animation that
 * showSubmitting creates or resumes. The host calls setIsDialog before showConfirm and wires the
 * buttons with setButtonListeners. Each visibility change is mirrored to VdsAgent.
 */
package com.syvatro.live.control.curriculum.detail.ten.ktt;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.synolor.common.glide.GlideLoader;
import com.synolor.common.glide.GlideOptions;
import com.synolor.framework.util.ScreenUtil;
import com.syvatro.live.R;
import com.syvatro.live.animation.FrameAnimationController;

public class TenDoKttCommitLayout extends FrameLayout {

    private View answerContent;
    private ImageView image;
    private TextView title;
    private TextView cancelButton;
    private TextView confirmButton;
    private View progressLayout;
    private ImageView progressIcon;
    private TextView progressText;
    private FrameAnimationController progressAnimator;
    private View buttonContainer;
    private LinearLayout contentLayout;
    // frames of the submitting animation, in play order
    private static final int[] ICON_IDS = {
        R.drawable.ten_ktt_commiting_0, R.drawable.ten_ktt_commiting_1, R.drawable.ten_ktt_commiting_2,
        R.drawable.ten_ktt_commiting_3, R.drawable.ten_ktt_commiting_4, R.drawable.ten_ktt_commiting_5,
        R.drawable.ten_ktt_commiting_6, R.drawable.ten_ktt_commiting_7, R.drawable.ten_ktt_commiting_8,
        R.drawable.ten_ktt_commiting_9, R.drawable.ten_ktt_commiting_10, R.drawable.ten_ktt_commiting_11,
        R.drawable.ten_ktt_commiting_12, R.drawable.ten_ktt_commiting_13, R.drawable.ten_ktt_commiting_14,
        R.drawable.ten_ktt_commiting_15, R.drawable.ten_ktt_commiting_16, R.drawable.ten_ktt_commiting_17,
        R.drawable.ten_ktt_commiting_18, R.drawable.ten_ktt_commiting_19, R.drawable.ten_ktt_commiting_20,
        R.drawable.ten_ktt_commiting_21, R.drawable.ten_ktt_commiting_22, R.drawable.ten_ktt_commiting_23,
        R.drawable.ten_ktt_commiting_24, R.drawable.ten_ktt_commiting_25, R.drawable.ten_ktt_commiting_26,
        R.drawable.ten_ktt_commiting_27, R.drawable.ten_ktt_commiting_28, R.drawable.ten_ktt_commiting_29,
        R.drawable.ten_ktt_commiting_30, R.drawable.ten_ktt_commiting_31, R.drawable.ten_ktt_commiting_32,
        R.drawable.ten_ktt_commiting_33, R.drawable.ten_ktt_commiting_34, R.drawable.ten_ktt_commiting_35};

    /**
     * Only showConfirm reads this: true picks the click_wrong cancel label and false the
     * check_again one.
     */
    private boolean isDialog;

    public TenDoKttCommitLayout(Context context) {
        super(context);
        initViews(context);
    }

    public TenDoKttCommitLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public TenDoKttCommitLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Needs API 21 for the four-argument FrameLayout constructor; every constructor ends in
     * initViews.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TenDoKttCommitLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    private void initViews(Context context) {
        // Inflates with this view as parent, so the layout's children become direct children and
        // the lookups below can find them; each cast assumes the view type declared in
        // ten_do_ktt_commit_layout.
        LayoutInflater.from(getContext()).inflate(R.layout.ten_do_ktt_commit_layout, this);
        answerContent = findViewById(R.id.to_commit_layout);
        image = (ImageView) findViewById(R.id.commit_tips_image);
        title = (TextView) findViewById(R.id.commit_tips_text);
        cancelButton = (TextView) findViewById(R.id.commit_check_button);
        confirmButton = (TextView) findViewById(R.id.commit_submit_button);
        progressLayout = findViewById(R.id.commiting_layout);
        progressIcon = (ImageView) findViewById(R.id.commiting_image);
        progressText = (TextView) findViewById(R.id.commiting_text);
        buttonContainer = findViewById(R.id.segmentation_view);
        contentLayout = (LinearLayout) findViewById(R.id.submit_layout);
    }

    public void setIsDialog(boolean dialog) {
        isDialog  = dialog;
    }

    /**
     * cancelCallback goes to commit_check_button and dataCallback to commit_submit_button; calling
     * again replaces both listeners.
     */
    public void setButtonListeners(OnClickListener cancelCallback, OnClickListener dataCallback) {
        cancelButton.setOnClickListener(cancelCallback);
        confirmButton.setOnClickListener(dataCallback);
    }

    /**
     * Switches to the progress face: progressLayout and its text are shown and answerContent is
     * hidden.
     */
    public void showSubmitting(GlideLoader glideLoader) {
        progressLayout.setVisibility(VISIBLE);
        VdsAgent.onSetViewVisibility(progressLayout, VISIBLE);
        answerContent.setVisibility(GONE);
        VdsAgent.onSetViewVisibility(answerContent, GONE);
        progressText.setVisibility(VISIBLE);
        VdsAgent.onSetViewVisibility(progressText, VISIBLE);
        // The first call builds the controller with the 36 ICON_IDS frames. Later calls resume
        // that same controller, which showConfirm and showSubmitted pause, so the frames are not
        // rebuilt on each submit.
        if (progressAnimator == null) {
            progressAnimator = new FrameAnimationController(progressIcon, ICON_IDS, 42, true);
        } else{
            progressAnimator.resume();
        }
    }

    /**
     * Restores the full prompt. The cancel button and buttonContainer are made visible again
     * because showSubmitted hides them, and answerContent replaces the progress face.
     */
    public void showConfirm(GlideLoader glideLoader) {
        progressLayout.setVisibility(GONE);
        VdsAgent.onSetViewVisibility(progressLayout, GONE);
        answerContent.setVisibility(VISIBLE);
        VdsAgent.onSetViewVisibility(answerContent, VISIBLE);
        cancelButton.setVisibility(VISIBLE);
        VdsAgent.onSetViewVisibility(cancelButton, VISIBLE);
        buttonContainer.setVisibility(VISIBLE);
        VdsAgent.onSetViewVisibility(buttonContainer, VISIBLE);
        // Side padding is 22 dp here and 43 dp in showSubmitted; top and bottom padding are kept.
        // For example, at a density of 3 the sides become about 66 px.
        contentLayout.setPadding(ScreenUtil.dp2px(getContext(),22.0F),
                                 contentLayout.getPaddingTop(),
                                 ScreenUtil.dp2px(getContext(),22.0F),
                                 contentLayout.getPaddingBottom());
        // Loaded through the caller's loader with DiskCacheStrategy.RESOURCE, the same as in
        // showSubmitted.
        GlideOptions options = new GlideOptions();
        options.setCacheStrategy(DiskCacheStrategy.RESOURCE);
        glideLoader.displayResource(getContext(), R.drawable.ten_ktt_commit_tips_image, image, options);
        // Both branches set the same title and only the cancel label depends on isDialog, so
        // setIsDialog must be called before this to get the intended label.
        if (isDialog) {
            title.setText("确定要交卷吗？");
            cancelButton.setText(R.string.ten_do_ktt_click_wrong);
            confirmButton.setText(R.string.ten_do_ktt_i_need_commit);
        } else {
            title.setText("确定要交卷吗？");
            cancelButton.setText(R.string.ten_do_ktt_check_again);
            confirmButton.setText(R.string.ten_do_ktt_i_need_commit);
        }
        // progressAnimator is still null if showSubmitting never ran, hence the check.
        if (progressAnimator != null) {
            progressAnimator.pause();
        }
    }

    /**
     * Shows the same tips image with the commit_failed_tips text and a recommit label on the
     * confirm button. The cancel button and buttonContainer are hidden so only the confirm button
     * remains; a later showConfirm shows them again.
     */
    public void showSubmitted(GlideLoader glideLoader) {
        progressLayout.setVisibility(GONE);
        VdsAgent.onSetViewVisibility(progressLayout, GONE);
        answerContent.setVisibility(VISIBLE);
        VdsAgent.onSetViewVisibility(answerContent, VISIBLE);
        contentLayout.setPadding(ScreenUtil.dp2px(getContext(),43.0F),
                                 contentLayout.getPaddingTop(),
                                 ScreenUtil.dp2px(getContext(),43.0F),
                                 contentLayout.getPaddingBottom());
        GlideOptions options = new GlideOptions();
        options.setCacheStrategy(DiskCacheStrategy.RESOURCE);
        glideLoader.displayResource(getContext(),R.drawable.ten_ktt_commit_tips_image,image, options);
        title.setText(R.string.ten_do_ktt_commit_failed_tips);
        confirmButton.setText(R.string.ten_do_ktt_recommit);
        cancelButton.setVisibility(GONE);
        VdsAgent.onSetViewVisibility(cancelButton, GONE);
        buttonContainer.setVisibility(GONE);
        VdsAgent.onSetViewVisibility(buttonContainer, GONE);
        // Stops the submitting frames, which are hidden along with progressLayout above.
        if (progressAnimator != null) {
            progressAnimator.pause();
        }
    }
}
