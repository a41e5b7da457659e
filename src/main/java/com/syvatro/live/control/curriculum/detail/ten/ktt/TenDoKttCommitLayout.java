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
import com.syvatro.live.animation.FrameAnimationController;

/**
 * Panel with three states: confirm asks before submitting, submitting shows a frame animation, and
 * submitted shows the result. Each show* method sets the visibility of the parts it touches and
 * pauses or resumes the animation.
 */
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
        2131231234, 2131231235, 2131231246, 2131231257, 2131231264, 2131231265, 2131231266,
        2131231267, 2131231268, 2131231269, 2131231236, 2131231237, 2131231238, 2131231239,
        2131231240, 2131231241, 2131231242, 2131231243, 2131231244, 2131231245, 2131231247,
        2131231248, 2131231249, 2131231250, 2131231251, 2131231252, 2131231253, 2131231254,
        2131231255, 2131231256, 2131231258, 2131231259, 2131231260, 2131231261, 2131231262,
        2131231263};

    /**
     * Read only by showConfirm to pick the cancel label, so it must be set before showConfirm to
     * take effect.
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

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TenDoKttCommitLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    /**
     * Inflates into this FrameLayout, attached as root, so the views looked up below are its own
     * children.
     */
    private void initViews(Context context) {
        LayoutInflater.from(getContext()).inflate(2131558846, this);
        answerContent = findViewById(2131363447);
        image = (ImageView) findViewById(2131362029);
        title = (TextView) findViewById(2131362030);
        cancelButton = (TextView) findViewById(2131362024);
        confirmButton = (TextView) findViewById(2131362028);
        progressLayout = findViewById(2131362032);
        progressIcon = (ImageView) findViewById(2131362031);
        progressText = (TextView) findViewById(2131362033);
        buttonContainer = findViewById(2131363248);
        contentLayout = (LinearLayout) findViewById(2131363329);
    }

    public void setIsDialog(boolean dialog) {
        isDialog  = dialog;
    }

    /**
     * The cancel button gets the first listener and the confirm button gets the second. Callers
     * must keep this order.
     */
    public void setButtonListeners(OnClickListener cancelCallback, OnClickListener dataCallback) {
        cancelButton.setOnClickListener(cancelCallback);
        confirmButton.setOnClickListener(dataCallback);
    }

    /**
     * The glideLoader argument is not used in this state.
     */
    public void showSubmitting(GlideLoader glideLoader) {
        progressLayout.setVisibility(VISIBLE);
        VdsAgent.onSetViewVisibility(progressLayout, VISIBLE);
        answerContent.setVisibility(GONE);
        VdsAgent.onSetViewVisibility(answerContent, GONE);
        progressText.setVisibility(VISIBLE);
        VdsAgent.onSetViewVisibility(progressText, VISIBLE);
        // The animator is built on the first call only. Later calls resume it, so playback
        // continues from the frame where showConfirm or showSubmitted paused it.
        if (progressAnimator == null) {
            progressAnimator = new FrameAnimationController(progressIcon, ICON_IDS, 42, true);
        } else{
            progressAnimator.resume();
        }
    }

    public void showConfirm(GlideLoader glideLoader) {
        progressLayout.setVisibility(GONE);
        VdsAgent.onSetViewVisibility(progressLayout, GONE);
        answerContent.setVisibility(VISIBLE);
        VdsAgent.onSetViewVisibility(answerContent, VISIBLE);
        cancelButton.setVisibility(VISIBLE);
        VdsAgent.onSetViewVisibility(cancelButton, VISIBLE);
        buttonContainer.setVisibility(VISIBLE);
        VdsAgent.onSetViewVisibility(buttonContainer, VISIBLE);
        // Confirm uses 22dp side padding and submitted uses 43dp. Each state sets its own value so
        // a switch never keeps the other one; top and bottom padding stay unchanged.
        contentLayout.setPadding(ScreenUtil.dp2px(getContext(),22.0F),
                                 contentLayout.getPaddingTop(),
                                 ScreenUtil.dp2px(getContext(),22.0F),
                                 contentLayout.getPaddingBottom());
        GlideOptions options = new GlideOptions();
        // Glide's RESOURCE strategy keeps only the decoded image on disk, not the source data.
        options.setCacheStrategy(DiskCacheStrategy.RESOURCE);
        glideLoader.displayResource(getContext(), 2131231779, image, options);
        // Both branches set the same title and confirm text; only the cancel label depends on
        // isDialog.
        if (isDialog) {
            title.setText("确定要交卷吗？");
            cancelButton.setText(2131755824);
            confirmButton.setText(2131755827);
        } else {
            title.setText("确定要交卷吗？");
            cancelButton.setText(2131755823);
            confirmButton.setText(2131755827);
        }
        // The null check is needed because the animator exists only after showSubmitting has run
        // once.
        if (progressAnimator != null) {
            progressAnimator.pause();
        }
    }

    /**
     * Submitted state: 43dp side padding and a result title, with the cancel button and the button
     * container both hidden.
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
        glideLoader.displayResource(getContext(),2131231779,image, options);
        title.setText(2131755825);
        confirmButton.setText(2131755828);
        cancelButton.setVisibility(GONE);
        VdsAgent.onSetViewVisibility(cancelButton, GONE);
        buttonContainer.setVisibility(GONE);
        VdsAgent.onSetViewVisibility(buttonContainer, GONE);
        if (progressAnimator != null) {
            progressAnimator.pause();
        }
    }
}
