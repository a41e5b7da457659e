/*
 * Shows one subject's card inside a parent fragment: cover image, a tab icon when the subject has
 * one, and either review progress or an empty-state title. Subject and position come from the
 * arguments set by newInstance and are read in initData. initializeViews binds the views and draws
 * the card, and setViewListeners attaches a gesture detector to the content frame so a confirmed
 * tap can open the subject. Without a parent fragment the card counts as inactive, so refreshCard
 * draws nothing.
 */
package com.syvatro.live.control.wrongtitle.home;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.synolor.common.base.view.fragment.CommonFragment;
import com.synolor.common.glide.GlideLoader;
import com.synolor.common.network.bean.reponse.wrongtitle.WrongTitleSubjectInfo;
import com.synolor.common.util.AppLog;
import com.synolor.framework.widget.imageview.ScaleHeightImageView;
import com.syvatro.live.R;
import com.syvatro.live.animation2.SubjectResources;

public class SubjectCardFragment extends CommonFragment {

    private ImageView backgroundImage;
    private ScaleHeightImageView coverImage;
    private View statusIndicator;
    private TextView percentText;
    private ProgressBar progressBar;
    private TextView titleText;
    FrameLayout contentFrame;
    private LinearLayout progressLayout;
    private TextView countText;

    GestureDetector gestureDetector;
    WrongTitleSubjectInfo subjectInfo;
    int position;

    /**
     * Returns early when inactive, so image loads and view updates happen only while the card sits
     * in a parent fragment.
     */
    private void refreshCard() {
        if (!isActive()) {
            return;
        }
        GlideLoader imageLoader = GlideLoader.fromFragment(this);
        imageLoader.displayResource(getContext(), SubjectResources.getSubjectIconSelectedRes(subjectInfo.getId()), coverImage, GlideLoader.imageOptions);
        imageLoader.displayResource(getContext(), R.drawable.w02_my_wrong_titles_my_subs_bg_default, backgroundImage, GlideLoader.imageOptions);

        int resId = SubjectResources.getSubjectTabIconRes(subjectInfo.getId());
        // A result of 0 means no tab icon for this subject; the indicator is then made invisible
        // but keeps its layout space.
        if (resId == 0) {
            statusIndicator.setVisibility(View.INVISIBLE);
        } else {
            statusIndicator.setVisibility(View.VISIBLE);
            statusIndicator.setBackgroundResource(resId);
        }

        // With no collected questions, the title switches to the empty-state text and the
        // percentage, bar and count row are hidden.
        if (subjectInfo.getTotalCount() > 0) {
            titleText.setText("复习情况");
            percentText.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgressDrawable(getContext().getResources().getDrawable(SubjectResources.getSubjectBgRes(subjectInfo.getId())));
            progressLayout.setVisibility(View.VISIBLE);
            countText.setText(subjectInfo.getTotalCount() + "题");
            // Mastered share in whole percent, truncated and floored at 0. For example, 20 total
            // with 5 unrevised gives 15 * 100 / 20 = 75; 3 total with 1 unrevised gives 200 / 3 =
            // 66; more unrevised than total gives 0.
            int percent = subjectInfo.getTotalCount() == 0 ? 0 : Math.max(subjectInfo.getTotalCount() - subjectInfo.getUnRevisedCount(), 0) * 100 / subjectInfo.getTotalCount();
            percentText.setText("已掌握" + percent + "%");
            progressBar.setProgress(percent);
        } else {
            titleText.setText("未收集错题");
            percentText.setVisibility(View.GONE);
            progressBar.setVisibility(View.INVISIBLE);
            progressLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isActive() {
        // A card that is not nested in a parent fragment is never active, whatever the superclass
        // reports.
        if (getParentFragment() == null) {
            return false;
        }
        return super.isActive();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Keys must match those written by newInstance; a fragment made without arguments would
        // have no bundle to read here.
        subjectInfo = bundle.getParcelable("WrongTitleSubjectInfo");
        position = bundle.getInt("position");
    }

    @Override
    public void initializeViews() {
        View rootView = getView();
        contentFrame = rootView.findViewById(R.id.content_frame);
        backgroundImage = rootView.findViewById(R.id.iv_background);
        coverImage = rootView.findViewById(R.id.iv_cover);
        statusIndicator = rootView.findViewById(R.id.tv_name);
        titleText = rootView.findViewById(R.id.card_title_text);
        percentText = rootView.findViewById(R.id.percent_text);
        progressBar = rootView.findViewById(R.id.progressBar);
        progressLayout = rootView.findViewById(R.id.progress_layout);
        countText = rootView.findViewById(R.id.total_count_text);
        refreshCard();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.d(getLogTag(), "onCreate " + position);
    }

    @Override
    public void onDestroy() {
        AppLog.d(getLogTag(), "onDestroy " + position);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        AppLog.d(getLogTag(), "onDestroyView " + position);
        // The image views let go of their drawables before the view hierarchy is destroyed.
        coverImage.setImageDrawable(null);
        backgroundImage.setImageDrawable(null);
        super.onDestroyView();
    }

    @Override
    public void setViewListeners() {
        // The detector is created before the touch listener that feeds it, since every touch on
        // the frame is forwarded to this field.
        gestureDetector = new GestureDetector(getContext(), new CardGestureListener(this));
        contentFrame.setOnTouchListener(new CardTouchListener(this));
    }

    /**
     * The subject and position travel in the arguments bundle, so both are available again in
     * initData when the fragment is recreated.
     */
    public static SubjectCardFragment newInstance(WrongTitleSubjectInfo subjectInfo, int position) {
        SubjectCardFragment fragment = new SubjectCardFragment();
        Bundle args = new Bundle();
        args.putParcelable("WrongTitleSubjectInfo", subjectInfo);
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLoadMode() {
        return 11;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_subject_card;
    }

    @Override
    public String getLogTag() {
        return "SubjectCardFragment";
    }
}
