/*
 * Shows one part of an assignment as a card: an optional title, a video card or a question count,
 * and a button whose text follows the finish state. newInstance stores all inputs in the argument
 * bundle. initData copies them into fields, and initializeViews binds the views and fills them.
 * setViewListeners then attaches the click handlers and, for parts with a video, the layout
 * listener. The click and layout helpers read the package-private fields directly. Done and
 * returned events update the shared partInfo's finish flag and refresh only the button.
 */
package com.syvatro.live.control.curriculum.detail.ten;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synolor.common.base.view.fragment.CommonFragment;
import com.synolor.common.event.RxEvents.TikuTimuDoneEvent;
import com.synolor.common.event.RxEvents.TikuTimuReturnedEvent;
import com.synolor.common.glide.GlideLoader;
import com.synolor.common.network.bean.reponse.curriculum.ten.TenKHZYPartInfo;
import com.synolor.common.util.FormatUtils;
import com.synolor.framework.util.ScreenUtils;
import com.syvatro.live.R;

public class TenKHZYPartCardFragment extends CommonFragment {

    private TextView partTitleText;
    private View partDivider;

    /**
     * Package-private so CardLayoutListener can measure and resize it.
     */
    View videoContainer;
    private ImageView coverImage;
    private TextView videoNameText;
    private TextView videoInfoText;

    private View noVideoContainer;
    private TextView questionCountText;

    private View partCardContainer;
    private TextView actionButtonText;
    private View actionButtonContainer;

    /**
     * Parcelled in the arguments, and its finish flag is changed in place by the event handlers.
     */
    TenKHZYPartInfo partInfo;
    private int position;
    private int totalCount;
    /**
     * Only 5 and 6 are matched in this package; both click handlers and the event filters branch
     * on it.
     */
    int flag;
    int assignmentId;
    String curriculumType;
    String curriculumId;
    String lessonId;

    /**
     * Called by updatePartView and by both event handlers after the finish flag changes.
     */
    private void updateButtonVisibility() {

        // A part with no questions hides the whole card, so the button is hidden too.
        if (partInfo.getWorkQuestionList().isEmpty()) {
            partCardContainer.setVisibility(View.GONE);
            actionButtonContainer.setVisibility(View.GONE);
            return;
        }

        partCardContainer.setVisibility(View.VISIBLE);

        if (partInfo.isFinished()) {
            actionButtonText.setText("查看题目");
            actionButtonContainer.setVisibility(View.VISIBLE);
        } else {
            actionButtonText.setText("练习一下");
            // The unfinished text is set even though its container is hidden, so showing the
            // container later needs no text change.
            actionButtonContainer.setVisibility(View.GONE);
        }
    }

    private void updatePartView() {

        // position is zero-based, so position 0 shows as part 1: shuangshi uses a Chinese numeral,
        // and every other type uses "Part 1".
        partTitleText.setText("shuangshi".equals(curriculumType)
                ? "第" + FormatUtils.toChineseNumeral(position + 1) + "部分"
                : "Part " + (position + 1));

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) partCardContainer.getLayoutParams();

        // With one part or fewer the title and divider are dropped and the card gets a larger 56dp
        // bottom margin instead of 36dp.
        if (totalCount <= 1) {
            partTitleText.setVisibility(View.GONE);
            partDivider.setVisibility(View.GONE);
            layoutParams.bottomMargin = ScreenUtils.dpToPx(getContext(), 56.0F);
        } else {
            partTitleText.setVisibility(View.VISIBLE);
            partDivider.setVisibility(View.VISIBLE);
            layoutParams.bottomMargin = ScreenUtils.dpToPx(getContext(), 36.0F);
        }

        if (partInfo.getTpcWorkVideo() != null) {
            videoContainer.setVisibility(View.VISIBLE);
            noVideoContainer.setVisibility(View.GONE);

            // Cover image cycles through three drawables by part id
            int imageResId;
            // Example: part id 7 gives 7 % 3 == 1, which is cover _1. A remainder of 2, or a
            // negative remainder, falls to _2.
            if ("shiRenKeTang".equals(curriculumType)) {
                imageResId = partInfo.getPaperPartId() % 3 == 0 ? R.drawable.khzy_part_cover_ten_0 :
                        partInfo.getPaperPartId() % 3 == 1 ? R.drawable.khzy_part_cover_ten_1 : R.drawable.khzy_part_cover_ten_2;
            } else {
                imageResId = partInfo.getPaperPartId() % 3 == 0 ? R.drawable.khzy_part_cover_tt_0 :
                        partInfo.getPaperPartId() % 3 == 1 ? R.drawable.khzy_part_cover_tt_1 : R.drawable.khzy_part_cover_tt_2;
            }
            GlideLoader.fromContext(getContext()).displayResource(getContext(), imageResId, coverImage, GlideLoader.noCacheOptions);

            videoNameText.setText(partInfo.getTpcWorkVideo().getVideoName());
            videoInfoText.setText(partInfo.getTpcWorkVideo().getVideoTimeLengthString()
                    + " / " + partInfo.getTpcWorkVideo().getVideoSizeString(getContext()));
        } else {
            videoContainer.setVisibility(View.GONE);
            noVideoContainer.setVisibility(View.VISIBLE);
            // Without a video, the number of questions in the list is shown with a suffix.
            questionCountText.setText(partInfo.getWorkQuestionList().size() + "题");
        }

        updateButtonVisibility();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The keys must match those written by newInstance and updateArguments.
        Bundle args = getArguments();
        partInfo = args.getParcelable("tenKHZYPartInfo");
        position = args.getInt("position");
        totalCount = args.getInt("totalCount");
        flag = args.getInt("flag");
        assignmentId = args.getInt("assignmentId");
        curriculumType = args.getString("curriculumType");
        curriculumId = args.getString("curriculumId");
        lessonId = args.getString("lessonId");
    }

    @Override
    public void initializeViews() {
        bindViews(getView());
        // Views must be bound first, because updatePartView writes to every bound field.
        updatePartView();
    }

    @Override
    protected void registerEventHandlers() {
        super.registerEventHandlers();

        // The page types accepted are the task types PartCardClickHandler sends for the same flag:
        // 1 or 8 for flag 6, and 2 or 9 for flag 5. The curriculum type is not checked here.
        subscribe(TikuTimuDoneEvent.class, event -> {
            if ((flag == 6 && event.getPageType() == 1) || (flag == 5 && event.getPageType() == 2)
                    || (flag == 6 && event.getPageType() == 8) || (flag == 5 && event.getPageType() == 9)) {
                // The event carries the part id as a string; it is parsed before comparing with
                // this card's part.
                int paperPartId = Integer.valueOf(event.getPartId());
                if (partInfo != null && partInfo.getPaperPartId() == paperPartId) {
                    // Marking the part finished switches the button to its finished text and shows
                    // it.
                    partInfo.setFinishFlag(TenKHZYPartInfo.ISOVER);
                    updateButtonVisibility();
                }
            }
        });

        subscribe(TikuTimuReturnedEvent.class, event -> {
            if ((flag == 6 && event.getPageType() == 1) || (flag == 5 && event.getPageType() == 2)
                    || (flag == 6 && event.getPageType() == 8) || (flag == 5 && event.getPageType() == 9)) {
                int paperPartId = Integer.valueOf(event.getPartId());
                if (partInfo != null && partInfo.getPaperPartId() == paperPartId) {
                    // A returned event resets the part to unfinished, which hides the button
                    // again.
                    partInfo.setFinishFlag(TenKHZYPartInfo.NOTOVER);
                    updateButtonVisibility();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (coverImage != null) {
            // Drops the cover drawable so the image view does not keep it after the view is
            // destroyed.
            coverImage.setImageDrawable(null);
        }
    }

    @Override
    public void setViewListeners() {
        partCardContainer.setOnClickListener(new PartCardClickHandler(this));
        videoContainer.setOnClickListener(new VideoPreviewClickHandler(this));
        // The listener removes itself after the first layout pass that gives a nonzero width.
        // It is only added when the part has a video, since a hidden container never gets a width.
        if (partInfo.getTpcWorkVideo() != null) {
            videoContainer.getViewTreeObserver().addOnGlobalLayoutListener(new CardLayoutListener(this));
        }
    }

    /**
     * Takes every input through the argument bundle, which initData then reads back.
     */
    public static TenKHZYPartCardFragment newInstance(TenKHZYPartInfo partInfo, int position, int totalCount, int flag, int assignmentId, String curriculumType, String curriculumId, String lessonId) {
        TenKHZYPartCardFragment fragment = new TenKHZYPartCardFragment();
        Bundle args = new Bundle();
        args.putParcelable("tenKHZYPartInfo", partInfo);
        args.putInt("position", position);
        args.putInt("totalCount", totalCount);
        args.putInt("flag", flag);
        args.putInt("assignmentId", assignmentId);
        args.putString("curriculumType", curriculumType);
        args.putString("curriculumId", curriculumId);
        args.putString("lessonId", lessonId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Requires arguments already set, as newInstance does. It rewrites only the bundle; the fields
     * and views are not changed by this method.
     */
    public void updateArguments(TenKHZYPartInfo partInfo, int position, int totalCount) {
        Bundle args = getArguments();
        args.putParcelable("tenKHZYPartInfo", partInfo);
        args.putInt("position", position);
        args.putInt("totalCount", totalCount);
    }

    private void bindViews(View root) {
        partTitleText = root.findViewById(R.id.partTitleText);
        partDivider = root.findViewById(R.id.partDivider);
        videoContainer = root.findViewById(R.id.videoContainer);
        coverImage = root.findViewById(R.id.coverImage);
        videoNameText = root.findViewById(R.id.videoNameText);
        videoInfoText = root.findViewById(R.id.videoInfoText);
        noVideoContainer = root.findViewById(R.id.noVideoContainer);
        questionCountText = root.findViewById(R.id.questionCountText);
        partCardContainer = root.findViewById(R.id.partCardContainer);
        actionButtonText = root.findViewById(R.id.actionButtonText);
        actionButtonContainer = root.findViewById(R.id.actionButtonContainer);
    }

    @Override
    protected int getLoadMode() {
        return 11;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ten_khzy_part_card;
    }

    @Override
    public String getLogTag() {
        return "PartCardFragment";
    }
}
