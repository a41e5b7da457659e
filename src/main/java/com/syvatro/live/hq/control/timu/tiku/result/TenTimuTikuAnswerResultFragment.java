/*
 * Shows the graded result of a question-set assignment and lets the student claim a score-tier
 * reward and reopen the questions. After the activity is created, the reward-claimed status is
 * fetched first and then the assignment content, while three SVGA box animations are decoded from
 * assets at the same time. renderContent computes the correct percentage, styles the header and
 * buttons, and shows the success layout. showProgressAnimation and updateBoxes then draw the
 * progress bar and the 80/90/100 boxes from the shared fields percent, rewarded, hasWrong and
 * content. Box taps go to claimReward, and the answer buttons and list rows open one of two pager
 * activities.
 */
package com.syvatro.live.hq.control.timu.tiku.result;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.synolor.common.base.view.fragment.CommonFragment;
import com.synolor.common.biz.user.AccountManager;
import com.synolor.common.glide.GlideLoader;
import com.synolor.common.network.bean.request.xpet.RewardStatusParams;
import com.synolor.common.network.bean.request.xpet.RewardStatusParamsV2;
import com.synolor.common.network.bean.reponse.curriculum.ten.TenKHZYContent;
import com.synolor.common.network.bean.reponse.curriculum.ten.TenKHZYPartInfo;
import com.synolor.common.network.bean.response.curriculum.ten.TenTitleInfo;
import com.synolor.common.network.bean.reponse.share.ShareInfo;
import com.synolor.common.network.bean.reponse.xpet.RewardPoint;
import com.synolor.common.network.bean.response.xpet.RewardPointV2;
import com.synolor.common.network.bean.reponse.xpet.RewardStatus;
import com.synolor.common.network.constant.WebUrls;
import com.synolor.common.network.retrofit.BaseSubscriber;
import com.synolor.common.network.retrofit.KRetrofit;
import com.synolor.common.network.retrofit.api.BaseNewSubscriber;
import com.synolor.common.util.KLog;
import com.synolor.common.util.XToast;
import com.synolor.common.widget.tipslayout.CommonTipsView;
import com.synolor.common.widget.tipslayout.GifTipsView;
import com.synolor.framework.util.AnimationUtil;
import com.synolor.framework.util.DisplayUtil;
import com.synolor.framework.util.ViewUtil;
import com.synolor.framework.widget.OnSingleClickListener;
import com.syvatro.live.R;
import com.syvatro.live.control.curriculum.detail.ten.part.PartItem;
import com.syvatro.live.control.others.XpointGotDialog;
import com.syvatro.live.hq.control.tab.learn.utils.PrimaryTaskHelper;
import com.syvatro.live.hq.control.timu.tiku.pager.TimuTikuPagerActivity;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A fragment whose layout switches between a state layout (loading or error) and a success layout.
 * The success layout holds a RecyclerView whose header carries the score, the progress bar and the
 * reward boxes.
 */
public class TenTimuTikuAnswerResultFragment extends CommonFragment {

    /**
     * Optional host callback. It receives scroll and idle events and, once, the built ShareInfo,
     * so it should be set before the content request completes.
     */
    private OnLayoutScrolledListener scrollListener;
    private View stateLayout;
    private View successLayout;
    private CommonTipsView commonTipsView;
    private GifTipsView gifTipsView;
    private View titleBgView;
    private RecyclerView recyclerView;
    private View headerView;
    private ImageView headerTopBg;
    private View headerTopHadBoxLayout;
    private TextView percentTv;
    private View seeAllLayout;
    private TextView seeAllTv;
    private View seeWrongLayout;
    /**
     * Three reward tiers. Only the tier that matches the percentage is shown, unless the
     * percentage is under 80, in which case all three are shown disabled.
     */
    private View box80Layout, box90Layout, box100Layout;
    private ImageView box80Iv, box90Iv, box100Iv;
    /**
     * Each SVGA view plays its matching anim entity while its tier is claimable, and is hidden in
     * favour of the static image otherwise.
     */
    private SVGAImageView box80Svga, box90Svga, box100Svga;
    private ProgressBar progressBar;
    private View beforeCorrectLayout;

    private GlideLoader glideLoader;

    private int pageType;
    /**
     * These come from the arguments in initData and are passed unchanged to the reward requests
     * and to the pager activities.
     */
    private String assignmentId, curriculumId, curriculumType, lessonId;
    private int lessonNum; // 课程课次顺序
    private String subjectId; // 科目id
    private String gradeId;   // 年级id
    /**
     * Both subscriber references are kept so that loadData can cancel any earlier in-flight
     * requests before a retry starts new ones.
     */
    private BaseSubscriber rewardSubscriber;
    private BaseSubscriber contentSubscriber;
    private TenTimuTikuAnswerResultAdapter resultAdapter;
    /**
     * Decoded SVGA entities stay null until their asset finishes parsing, and are set back to null
     * in onDestroyView; updateBoxes skips playback while the matching entity is null.
     */
    private SVGAVideoEntity anim80, anim90, anim100;
    /**
     * Built once, from the first successful content response, and handed to the scroll listener;
     * later reloads keep the first instance.
     */
    private ShareInfo shareInfo;
    // 答题结果内容
    private TenKHZYContent content;
    // 是否获得邦币
    private boolean rewarded, rewarding;
    // 正确率
    private int percent;
    // 是否有未批改完成的题
    private boolean hasWrong;
    // 是否已播放进度动画
    private boolean progressAnimated = false;

    /**
     * The keys written here must match the ones read in initData. A missing pageType reads back as
     * 1 and a missing curriculumType as "shiRenKeTang".
     */
    public static TenTimuTikuAnswerResultFragment newInstance(int pageType, String assignmentId,
                                                              String curriculumId, String curriculumType,
                                                              String lessonId, int lessonNum, @Nullable String subjectId, @Nullable String gradeId) {

        Bundle args = new Bundle();
        args.putInt("pageType", pageType);
        args.putString("assignmentId", assignmentId);
        args.putString("curriculumId", curriculumId);
        args.putString("curriculumType", curriculumType);
        args.putString("lessonId", lessonId);
        args.putInt("lesson_num", lessonNum);
        args.putString("subjectId", subjectId);
        args.putString("gradeId", gradeId);

        TenTimuTikuAnswerResultFragment fragment = new TenTimuTikuAnswerResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getStatisticTag() {
        return null;
    }

    @Override
    protected int getFragmentVisibleType() {
        return 11;
    }

    @Override
    protected int getRootViewResId() {
        return R.layout.hq_fragment_ten_timu_answer_result;
    }

    /**
     * When the arguments are absent, every field keeps its Java default except that nothing is
     * assigned at all, so pageType stays 0 and getPageCode returns -1.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            pageType = arguments.getInt("pageType", 1);
            assignmentId = arguments.getString("assignmentId");
            curriculumId = arguments.getString("curriculumId");
            // The two-argument getString returns the default both when the key is absent and when
            // the stored value is null.
            curriculumType = arguments.getString("curriculumType", "shiRenKeTang");
            lessonId = arguments.getString("lessonId");
            lessonNum = arguments.getInt("lesson_num");
            subjectId = arguments.getString("subjectId");
            gradeId = arguments.getString("gradeId");
        }
    }


    /**
     * Binds the root views and builds the list header by hand. The header is inflated separately
     * because it is handed to the adapter rather than found in the fragment layout.
     */
    @Override
    public void initializeViews() {
        if (getView() != null) {
            View rootView = getView();
            stateLayout = rootView.findViewById(R.id.state_layout);
            successLayout = rootView.findViewById(R.id.success_layout);
            commonTipsView = rootView.findViewById(R.id.common_tips_view);
            gifTipsView = rootView.findViewById(R.id.gifTipsView);
            titleBgView = rootView.findViewById(R.id.title_bg_color_view);
            recyclerView = rootView.findViewById(R.id.recyclerView);
            seeAllLayout = rootView.findViewById(R.id.see_all_layout);
            seeAllTv = rootView.findViewById(R.id.see_all_tv);
            seeWrongLayout = rootView.findViewById(R.id.see_wrong_layout);

            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // Passing recyclerView as the parent with attach set to false gives the header the
            // right layout params without adding it to the list directly.
            headerView = LayoutInflater.from(getActivity()).inflate(R.layout.hq_header_ten_timu_answer_result, recyclerView, false);
            headerTopBg = headerView.findViewById(R.id.header_top_bg);
            headerTopHadBoxLayout = headerView.findViewById(R.id.header_top_had_box_layout);
            percentTv = headerView.findViewById(R.id.header_top_had_box_percent_tv);
            box80Layout = headerView.findViewById(R.id.header_top_had_box_80_layout);
            box80Iv = headerView.findViewById(R.id.header_top_had_box_80_iv);
            box80Svga = headerView.findViewById(R.id.header_top_had_box_80_svga);
            box90Layout = headerView.findViewById(R.id.header_top_had_box_90_layout);
            box90Iv = headerView.findViewById(R.id.header_top_had_box_90_iv);
            box90Svga = headerView.findViewById(R.id.header_top_had_box_90_svga);
            box100Layout = headerView.findViewById(R.id.header_top_had_box_100_layout);
            box100Iv = headerView.findViewById(R.id.header_top_had_box_100_iv);
            box100Svga = headerView.findViewById(R.id.header_top_had_box_100_svga);
            progressBar = headerView.findViewById(R.id.header_top_had_box_progress_bar);
            beforeCorrectLayout = headerView.findViewById(R.id.header_top_before_correct_layout);
            resultAdapter = new TenTimuTikuAnswerResultAdapter(headerView, 5);
            recyclerView.setAdapter(resultAdapter);

            glideLoader = GlideLoader.get(this);
        }
        // The loading state is shown as soon as the views exist and stays until renderContent or
        // an error replaces it.
        showLoadingView();
    }

    /**
     * Starts the data requests and the animation decoding in parallel. Whichever of them finishes
     * last is the one that triggers the box animation, because each SVGA completion checks whether
     * content is already shown.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadData();
        // Decoding runs independently of loadData, so an entity may arrive before or after
        // renderContent; both orders end in showProgressAnimation.
        loadAnimations();
    }

    /**
     * Stops the SVGA playback and drops the decoded entities. It also clears the Glide request on
     * the header background so that no load completes into a destroyed view.
     */
    @Override
    public void onDestroyView() {
        if (box80Svga != null) {
            box80Svga.stopAnimation(true);
        }
        if (box90Svga != null) {
            box90Svga.stopAnimation(true);
        }
        if (box100Svga != null) {
            box100Svga.stopAnimation(true);
        }
        anim80 = null;
        anim90 = null;
        anim100 = null;
        glideLoader.clearView(headerTopBg);
        headerTopBg.setBackground(null);
        super.onDestroyView();
    }

    /**
     * Stores the host callback. Any setShare call has already happened if this is set after the
     * content has loaded.
     */
    public void setLayoutScrolledListener(OnLayoutScrolledListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public void setViewListeners() {
        seeAllLayout.setOnClickListener(clickListener);
        seeWrongLayout.setOnClickListener(clickListener);
        box80Layout.setOnClickListener(clickListener);
        box90Layout.setOnClickListener(clickListener);
        box100Layout.setOnClickListener(clickListener);
        // Reports scrolling to the host and fades the title background in or out depending on how
        // far the header has scrolled.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Idle is reported even before content has loaded, whereas scroll below is only
                // reported after content exists.
                if (scrollListener != null && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    scrollListener.still();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Before content arrives the list holds only the header, so no title fading is
                // done.
                if (content == null) {
                    return;
                }
                if (scrollListener != null && dy != 0) {
                    scrollListener.scroll();
                }
                LinearLayoutManager layoutManager = (LinearLayoutManager) TenTimuTikuAnswerResultFragment.this.recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    // Any position past 0 means the header has scrolled fully away, so the title
                    // background is shown.
                    if (firstVisibleItemPosition > 0) {
                        AnimationUtil.fadeIn(getActivity(), titleBgView);
                    } else {
                        View itemView = layoutManager.findViewByPosition(firstVisibleItemPosition);
                        if (itemView != null) {
                            // The header's top becomes negative as it scrolls up, so negating it
                            // gives the scrolled distance. For example, with a 600px header the
                            // threshold is 200; a scrolled distance of 150 fades the title out and
                            // 250 fades it in.
                            int top = -itemView.getTop();
                            int baseHeight = itemView.getHeight() / 3;
                            if (top < baseHeight) {
                                AnimationUtil.fadeOut(getActivity(), titleBgView);
                            } else {
                                AnimationUtil.fadeIn(getActivity(), titleBgView);
                            }
                        }
                    }
                }
            }
        });
        // A list row tap forwards the part and the question position to startPart; the group
        // position and title are not used there.
        resultAdapter.setOnItemClickListener((groupPosition, partInfo, position, titleInfo) -> startPart(groupPosition, partInfo, position, titleInfo));
    }

    /**
     * A single listener serves every button. Because updateBoxes disables the boxes that are not
     * claimable, only an enabled box reaches claimReward.
     */
    private OnSingleClickListener clickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            if (v == seeAllLayout) {
                startPractice();
            } else if (v == seeWrongLayout) {
                startWrongPractice();
            } else if (v == box80Layout || v == box90Layout || v == box100Layout) {
                claimReward();
            }
        }
    };

    /**
     * Chains the two requests. The reward status is fetched first and its hasGet flag is passed
     * into renderContent, so the content request only starts after the status succeeds.
     */
    private void loadData() {
        // Cancelling both old subscribers keeps a retry from the error view from running alongside
        // an earlier request.
        KRetrofit.unsubscriber(rewardSubscriber);
        KRetrofit.unsubscriber(contentSubscriber);
        addRetrofitSubscriber(rewardSubscriber = KRetrofit.subscriber(KRetrofit.getInstance().getNewXiaoHttpsService().getXPetApi()
                .getRewardStatus(lessonId, "0", getPageCode()), new BaseSubscriber<RewardStatus>() {
            @Override
            public void onSuccess(RewardStatus data) {
                if (!isAlive()) {
                    return;
                }
                // hasGet is applied to rewarded only when the content also loads, which lets the
                // boxes render with the correct claimed state.
                renderContent(data.hasGet());
            }

            @Override
            public void onFailed(int code, String msg, String errorNo, boolean connect) {
                if (!isAlive()) {
                    return;
                }
                // A status failure stops the chain; the content is never requested, and the error
                // view offers a retry that calls loadData again.
                showErrorView(msg);
            }
        }));

    }

    /**
     * Sends the reward claim for the current tier. It returns early when there is no content, when
     * the reward is already claimed, or when a claim is already in flight, so repeated taps send
     * only one request.
     */
    private void claimReward() {
        if (content == null) {
            return;
        }
        if (rewarded) {
            return;
        }
        if (rewarding) {
            return;
        }
        // rewarding is cleared in the failure callbacks and in the positive-points success path.
        rewarding = true;

        // Page codes 1, 2 and 3 go through claimRewardV2 with content types 6, 5 and 3
        // respectively; every other code uses the original request.
        if (1 == getPageCode() || 2 == getPageCode()|| 3 == getPageCode()) {
            int contentType = 3;
            if (1 == getPageCode()) {
                contentType = 6;
            } else if (2 == getPageCode()) {
                contentType = 5;
            }
            claimRewardV2("shiRenKeTang", contentType);
        } else {
            // The original request takes the percentage as a fraction, so 90 is sent as 0.9.
            RewardStatusParams params = new RewardStatusParams(lessonId, "0", getPageCode(), percent / 100d);
            addRetrofitSubscriber(KRetrofit.subscriber(KRetrofit.getInstance().getNewXiaoHttpsService().getXPetApi().
                            getReward(params),
                    new BaseSubscriber<RewardPoint>() {
                        @Override
                        public void onSuccess(RewardPoint data) {
                            // Setting rewarded before showProgressAnimation makes updateBoxes draw
                            // the claimed image for the tier instead of the playing SVGA.
                            rewarding = false;
                            rewarded = true;
                            showProgressAnimation();
                            // The dialog text follows the same tiers as the boxes: 100 and above,
                            // then 90 and above, otherwise the 80 text.
                            XpointGotDialog.showDialog(getActivity(), data.getPoint(),
                                    getString(percent >= 100 ? R.string.xpoint_got_dialog_tips_answer_result_right_100
                                            : percent >= 90 ? R.string.xpoint_got_dialog_tips_answer_result_right_90
                                            : R.string.xpoint_got_dialog_tips_answer_result_right_80));
                        }

                        @Override
                        public void onFailed(int code, String msg, String errorNo, boolean connect) {
                            rewarding = false;
                            // The repeat-claim code is handled like a success for display
                            // purposes: the box switches to its claimed state.
                            if (15001001 == code) {
                                // 邦币识已获取过
                                XToast.show(getActivity(), R.string.xpoint_reward_repeat_tips, null, 1, 1);
                                rewarded = true;
                                showProgressAnimation();
                            } else if (!connect) {
                                XToast.show(getActivity(), msg, null, 1, 1);
                            }
                        }
                    }));
        }
    }

    /**
     * Opens the pager on the whole paper from the first question in review mode. The single
     * PartItem uses part id "0" and is marked done.
     */
    private void startPractice() {
        ArrayList<PartItem> partItems = new ArrayList<>();
        PartItem item = new PartItem();
        item.setVideo(false);
        item.setPartId("0");
        item.setDone(true);
        partItems.add(item);
        // The primary math/Chinese pager also receives subjectId and gradeId; the other pager, in
        // a different package, does not.
        if (PrimaryTaskHelper.shouldUsePrimaryMathChinesePager(subjectId, gradeId)) {
            TimuTikuPagerActivity.startFromNewPart(getActivity(), pageType,
                    String.valueOf(assignmentId), curriculumId, curriculumType, lessonId, lessonNum,
                    0, false, 0, 0, partItems, subjectId, gradeId, false);
        } else {
            com.syvatro.live.control.timu.tiku.pager.TimuTikuPagerActivity.startFromNewPart(getActivity(), pageType,
                    String.valueOf(assignmentId), curriculumId, curriculumType, lessonId, lessonNum, 0,
                    false, 0, 0, partItems,  false);
        }
    }

    /**
     * Same as startPractice except that the boolean after the start index is true, which is the
     * only difference between the two launches.
     */
    private void startWrongPractice() {
        ArrayList<PartItem> partItems = new ArrayList<>();
        PartItem item = new PartItem();
        item.setVideo(false);
        item.setPartId("0");
        item.setDone(true);
        partItems.add(item);
        if (PrimaryTaskHelper.shouldUsePrimaryMathChinesePager(subjectId, gradeId)) {
            TimuTikuPagerActivity.startFromNewPart(getActivity(), pageType,
                    String.valueOf(assignmentId), curriculumId, curriculumType, lessonId, lessonNum,
                    0, true, 0, 0, partItems, subjectId, gradeId, false);
        } else {
            com.syvatro.live.control.timu.tiku.pager.TimuTikuPagerActivity.startFromNewPart(getActivity(), pageType,
                    String.valueOf(assignmentId), curriculumId, curriculumType, lessonId, lessonNum,
                    0, true, 0, 0, partItems, false);
        }
    }

    /**
     * Opens the pager on one part, starting at the tapped question index. The part's paperPartId
     * is passed as the PartItem id.
     */
    private void startPart(int pagePosition, TenKHZYPartInfo part, int secondPosition, TenTitleInfo title) {
        ArrayList<PartItem> partItems = new ArrayList<>();
        PartItem item = new PartItem();
        item.setVideo(false);
        item.setPartId(String.valueOf(part.getPaperPartId()));
        item.setDone(true);
        partItems.add(item);
        if (PrimaryTaskHelper.shouldUsePrimaryMathChinesePager(subjectId, gradeId)) {
            TimuTikuPagerActivity.startFromNewPart(getActivity(), pageType,
                    String.valueOf(assignmentId), curriculumId, curriculumType, lessonId, lessonNum, secondPosition,
                    false, 0, 0, partItems, subjectId, gradeId, false);
        } else {
            com.syvatro.live.control.timu.tiku.pager.TimuTikuPagerActivity.startFromNewPart(getActivity(), pageType,
                    String.valueOf(assignmentId), curriculumId, curriculumType, lessonId, lessonNum, secondPosition,
                    false, 0, 0, partItems,  false);
        }
    }

    /**
     * Decodes the three tier animations from assets. Each completion stores its entity and then
     * starts the progress animation only if the success layout is already visible, grading is
     * complete, and the percentage falls in that tier.
     */
    private void loadAnimations() {
        SVGAParser parser = new SVGAParser(getActivity());
        parser.decodeFromAssets("anim/answer_result_box_get_100.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                // If the fragment is detached by the time decoding finishes, the entity is dropped
                // without being stored.
                if (isDetached()) {
                    return;
                }
                anim100 = svgaVideoEntity;
                // Before content is shown the entity is only stored; renderContent calls
                // showProgressAnimation later and picks it up from the field.
                if (successLayout.getVisibility() != View.VISIBLE) {
                    return;
                }
                // With ungraded questions the boxes are hidden, so there is nothing to animate.
                if (hasWrong) {
                    return;
                }
                // Only the completion whose tier matches the percentage triggers playback. For
                // example, percent 95 reacts only to the 90 asset.
                if (percent >= 100 && content != null) {
                    showProgressAnimation();
                }
            }

            @Override
            public void onError() {
                KLog.e("TenTimuTikuAnswerResultFragment", "anim100 error", false);
            }
        });
        parser.decodeFromAssets("anim/answer_result_box_get_90.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                if (isDetached()) {
                    return;
                }
                anim90 = svgaVideoEntity;
                if (successLayout.getVisibility() != View.VISIBLE) {
                    return;
                }
                if (hasWrong) {
                    return;
                }
                if (percent < 100 && percent >= 90 && content != null) {
                    showProgressAnimation();
                }
            }

            @Override
            public void onError() {
                KLog.e("TenTimuTikuAnswerResultFragment", "anim90 error", false);
            }
        });
        parser.decodeFromAssets("anim/answer_result_box_get_80.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                if (isDetached()) {
                    return;
                }
                anim80 = svgaVideoEntity;
                if (successLayout.getVisibility() != View.VISIBLE) {
                    return;
                }
                if (hasWrong) {
                    return;
                }
                if (percent < 90 && percent >= 80 && content != null) {
                    showProgressAnimation();
                }
            }

            @Override
            public void onError() {
                KLog.e("TenTimuTikuAnswerResultFragment", "anim80 error", false);
            }
        });
    }

    /**
     * Maps pageType to the page code sent with the reward requests. An unlisted pageType,
     * including 0 from missing arguments, gives -1.
     */
    private int getPageCode() {
        int pageCode = -1;
        switch (pageType) {
            case 1:
                pageCode = 35;
                break;
            case 2:
                pageCode = 38;
                break;
            case 3:
                pageCode = 36;
                break;
            case 8:
                pageCode = 46;
                break;
            case 9:
                pageCode = 48;
                break;
        }
        return pageCode;
    }

    /**
     * Always null, so the fallback in renderContent leaves a null subjectId as null.
     */
    private String getDefaultSubjectId() {
        return null;
    }

    /**
     * Used as the grade fallback when no gradeId argument was given. It returns null when there is
     * no logged-in student or the student has no grade.
     */
    private String getGradeId() {
        if (AccountManager.getInstance().getLoginStudent() != null
                && AccountManager.getInstance().getLoginStudent().getGrade() != null) {
            return AccountManager.getInstance().getLoginStudent().getGrade().getId();
        }
        return null;
    }

    /**
     * Maps pageType to the content type the content API expects: 1 to 6, 2 to 5, 3 to 3, and
     * anything else to -1.
     */
    private int getContentType() {

        int contentType = -1;
        switch (pageType) {
            case 1:
                contentType = 6;
                break;
            case 2:
                contentType = 5;
                break;
            case 3:
                contentType = 3;
                break;
        }
        return contentType;
    }

    /**
     * Loads the assignment content, then derives the grading state, the percentage, the button
     * styling, the header background and the share info, and finally reveals the result.
     * Integer.valueOf requires assignmentId to be a decimal integer string.
     */
    private void renderContent(boolean hasGet) {
        addRetrofitSubscriber(contentSubscriber = KRetrofit.subscriber(KRetrofit.getInstance().getXiaoHttpService()
                .getTenCurriculumApi().getTenKHZYKQYXContent(Integer.valueOf(assignmentId), getContentType()),
                new BaseSubscriber<TenKHZYContent>() {
            @Override
            public void onSuccess(TenKHZYContent tenKHZYContent) {
                if (!isAlive()) {
                    return;
                }
                // A null response or an empty part list is shown as the empty-data error, and the
                // reward state is left untouched.
                if (tenKHZYContent == null || tenKHZYContent.getTenKHZYPartInfoList().isEmpty()) {
                    showErrorView(getString(R.string.tips_empty));
                    return;
                }
                rewarded = hasGet;
                // Parts are numbered before the empty ones are removed, so numbers keep their
                // original positions. For example, with three parts where the second is empty, the
                // list shows parts 1 and 3.
                for (int i = 0; i < tenKHZYContent.getTenKHZYPartInfoList().size(); i++) {
                    tenKHZYContent.getTenKHZYPartInfoList().get(i).setPartNumber(i + 1);
                }
                // Removing through the iterator avoids a ConcurrentModificationException while
                // parts without questions are dropped.
                for (Iterator<TenKHZYPartInfo> iterator = tenKHZYContent.getTenKHZYPartInfoList().iterator(); iterator.hasNext(); ) {
                    TenKHZYPartInfo part = iterator.next();
                    if (part.getWorkQuestionList() == null || part.getWorkQuestionList().isEmpty()) {
                        iterator.remove();
                    }
                }

                // content is set before any code that reads it, including the scroll listener and
                // the box rendering.
                content = tenKHZYContent;
                resultAdapter.setData(content.getTenKHZYPartInfoList());

                // This style check uses the raw subjectId and gradeId; the button check below
                // falls back to the student's grade when gradeId is null.
                boolean shouldStartPrimaryMathPager = PrimaryTaskHelper.shouldUsePrimaryMathChinesePager(subjectId, gradeId);

                // adapter item 样式
                resultAdapter.setUsePrimaryMathChineseStyle(shouldStartPrimaryMathPager);
                resultAdapter.notifyDataSetChanged();

                // 判断是否有错题、计算正确率
                hasWrong = false;
                // Both values are reset so that a reload does not keep the previous results.
                percent = 0;
                boolean hasCorrect = false;
                int correctCount = 0;
                int totalCount = 0;
                for (int i = 0; i < content.getTenKHZYPartInfoList().size(); i++) {
                    ArrayList<TenTitleInfo> titles = content.getTenKHZYPartInfoList().get(i).getWorkQuestionList();
                    totalCount += titles.size();
                    for (int j = 0; j < titles.size(); j++) {
                        // Any question whose correctFlag is not 2 marks the set as not fully
                        // graded. Such questions count toward the total but not toward the correct
                        // count.
                        if (titles.get(j).getCorrectFlag() != 2) { //是否批改完成
                            hasWrong = true;
                        } else {
                            // Among graded questions, rightFlag 1 counts as correct.
                            if (titles.get(j).getRightFlag() == 1) { //是否正确
                                correctCount++;
                            } else {
                                // hasCorrect is set by a graded question that is not right. It is
                                // what shows the wrong-question button below.
                                hasCorrect = true;
                            }
                        }
                    }
                }


                // The wrong-question button appears only when a graded wrong answer exists. In
                // that case the see-all button takes the secondary style instead of the primary
                // one.
                seeWrongLayout.setVisibility(hasCorrect ? View.VISIBLE: View.GONE);
                seeAllLayout.setBackgroundResource(hasCorrect ? R.drawable.common_sel_minor_btn : R.drawable.common_sel_btn);
                seeAllTv.setTextColor(hasCorrect ? getResources().getColor(R.color.common_minor_button_text) : Color.WHITE);

                // The primary-style layout hides the button labels, gives both buttons a fixed
                // 135x50 dp size, and centres them in their LinearLayout parent.
                if (PrimaryTaskHelper.shouldUsePrimaryMathChinesePager(subjectId != null ? subjectId : getDefaultSubjectId(), gradeId != null ? gradeId : getGradeId())) {
                    seeAllLayout.setBackgroundResource(R.drawable.selector_icon_general_btn_secondary);
                    if (seeWrongLayout.getVisibility() == View.VISIBLE) {
                        seeWrongLayout.setBackgroundResource(R.drawable.selector_icon_general_btn_check);
                    }
                    if (seeAllTv != null) {
                        seeAllTv.setVisibility(View.GONE);
                    }
                    // The label TextViews inside the wrong-question layout are hidden, leaving
                    // only its background drawable.
                    if (seeWrongLayout != null && seeWrongLayout.getVisibility() == View.VISIBLE) {
                        for (int i = 0; i < ((ViewGroup) seeWrongLayout).getChildCount(); i++) {
                            View view = ((ViewGroup) seeWrongLayout).getChildAt(i);
                            if (view instanceof TextView) {
                                view.setVisibility(View.GONE);
                            }
                        }
                    }
                    // The size is set through the generic params first; the LinearLayout branch
                    // then also clears the weight so the fixed width is not overridden.
                    ViewGroup.LayoutParams layoutParams = seeAllLayout.getLayoutParams();
                    if (layoutParams != null) {
                        layoutParams.width = ViewUtil.dp2px(TenTimuTikuAnswerResultFragment.this.getActivity(), 135);
                        layoutParams.height = ViewUtil.dp2px(TenTimuTikuAnswerResultFragment.this.getActivity(), 50);
                        seeAllLayout.setLayoutParams(layoutParams);
                    }
                    if (seeWrongLayout.getVisibility() == View.VISIBLE) {
                        layoutParams = seeWrongLayout.getLayoutParams();
                        if (layoutParams != null) {
                            layoutParams.width = ViewUtil.dp2px(TenTimuTikuAnswerResultFragment.this.getActivity(), 135);
                            layoutParams.height = ViewUtil.dp2px(TenTimuTikuAnswerResultFragment.this.getActivity(), 50);
                            seeWrongLayout.setLayoutParams(layoutParams);
                        }
                    }
                    // The weight is zeroed because a weighted child in a LinearLayout would
                    // stretch past the fixed 135 dp.
                    if (seeAllLayout.getParent() instanceof LinearLayout) {
                        LinearLayout parent = (LinearLayout) seeAllLayout.getParent();
                        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) seeAllLayout.getLayoutParams();
                        if (linearLayoutParams != null) {
                            linearLayoutParams.weight = 0;
                            linearLayoutParams.width = ViewUtil.dp2px(TenTimuTikuAnswerResultFragment.this.getActivity(), 135);
                            linearLayoutParams.height = ViewUtil.dp2px(TenTimuTikuAnswerResultFragment.this.getActivity(), 50);
                            seeAllLayout.setLayoutParams(linearLayoutParams);
                        }
                        if (seeWrongLayout.getVisibility() == View.VISIBLE) {
                            linearLayoutParams = (LinearLayout.LayoutParams) seeWrongLayout.getLayoutParams();
                            if (linearLayoutParams != null) {
                                linearLayoutParams.weight = 0;
                                linearLayoutParams.width = ViewUtil.dp2px(TenTimuTikuAnswerResultFragment.this.getActivity(), 135);
                                linearLayoutParams.height = ViewUtil.dp2px(TenTimuTikuAnswerResultFragment.this.getActivity(), 50);
                                linearLayoutParams.leftMargin = ViewUtil.dp2px(TenTimuTikuAnswerResultFragment.this.getActivity(), 12);
                                seeWrongLayout.setLayoutParams(linearLayoutParams);
                            }
                        }
                        // With fixed-width children the parent's gravity decides where the pair
                        // sits, so they are centred.
                        parent.setGravity(Gravity.CENTER);
                    }
                } else {
                    seeAllLayout.setBackgroundResource(hasCorrect ? R.drawable.common_sel_minor_btn : R.drawable.common_sel_btn);
                    seeAllTv.setTextColor(hasCorrect ? getResources().getColor(R.color.common_minor_button_text) : Color.WHITE);
                    if (seeAllTv != null) {
                        seeAllTv.setVisibility(View.VISIBLE);
                    }
                }

                // The percentage is truncated, and forced to 0 while grading is incomplete. For
                // example, 17 correct of 20 gives 85. If every part was removed, totalCount is 0;
                // 0.0 divided by 0 is NaN, which casts to 0.
                percent = hasWrong ? 0 : (int) ((double) correctCount / totalCount * 100);
                // Ungraded sets show the before-grading panel in place of the score and boxes,
                // with the orange background.
                if (hasWrong) {
                    headerTopHadBoxLayout.setVisibility(View.GONE);
                    beforeCorrectLayout.setVisibility(View.VISIBLE);
                    glideLoader.displayImage(getContext(), R.drawable.ten_timu_answer_result_bg_orange, headerTopBg, GlideLoader.DEFAULT_OPTIONS_DISK_NONE);
                } else {
                    headerTopHadBoxLayout.setVisibility(View.VISIBLE);
                    beforeCorrectLayout.setVisibility(View.GONE);
                    // Scores above 60 get the orange background; 60 and below get the grey one.
                    // showSuccessView uses the same rule for the title colour.
                    if (percent > 60) {
                        glideLoader.displayImage(getContext(), R.drawable.ten_timu_answer_result_bg_orange, headerTopBg, GlideLoader.DEFAULT_OPTIONS_DISK_NONE);
                    } else {
                        glideLoader.displayImage(getContext(), R.drawable.timu_answer_result_bg_grey, headerTopBg, GlideLoader.DEFAULT_OPTIONS_DISK_NONE);
                    }
                }

                // Built only on the first successful load, so a retry neither rebuilds the share
                // info nor calls setShare again.
                if (shareInfo == null) {
                    shareInfo = new ShareInfo();
                    // The title is built from the logged-in student's name, the class rank from
                    // the content, and lessonNum.
                    shareInfo.setTitle(AccountManager.getInstance().getLoginStudent().getName() + "第" + content.getClassRank() + "名完成第" + lessonNum + "次课的自学准备");
                    shareInfo.setDesc(content.getCourseName());
                    shareInfo.setImgUrl("https://cdn.example/file/logo/%E7%B2%BE%E5%93%81%E8%AF%BE%E5%A0%82logo.png");
                    // The share URL appends assignmentId and the logged-in student id as query
                    // parameters to the base from WebUrls.
                    shareInfo.setShareUrl(WebUrls.getXiao100PDFUrl() + "app/ss-preparation-statistics?assignmentId=" + assignmentId + "&studentID=" + AccountManager.getInstance().getLoginStudentId());
                    if (scrollListener != null) {
                        scrollListener.setShare(shareInfo);
                    }
                }

                // The success layout must be visible before showProgressAnimation runs, and the
                // SVGA completions also check its visibility before animating.
                showSuccessView();
                // This call may run before the tier animation has decoded; in that case the bar
                // still animates, and the SVGA plays once its completion calls this method again.
                showProgressAnimation();
            }

            @Override
            public void onFailed(int code, String msg, String errorNo, boolean connect) {
                if (!isAlive()) {
                    return;
                }
                showErrorView(msg);
            }
        }));
    }


    /**
     * Draws the score. It either sets the bar and boxes to their final state at once, or animates
     * the count from 0 to percent a single time.
     */
    private void
    showProgressAnimation() {
        // width is the screen width less 60 dp, and effectiveWidth is width less a further 126 dp;
        // together they split the bar into a 0–80 segment and an 80–100 segment.
        int width = DisplayUtil.getDisplayWidth(getActivity()) - DisplayUtil.dp2px(getActivity(), 60);
        int effectiveWidth = width - DisplayUtil.dp2px(getActivity(),126);
        // The direct path covers a replay, scores under 80, an already-claimed reward, and content
        // with the before-version flag. For example, after a claim it redraws the boxes in their
        // claimed state without rerunning the count.
        if (progressAnimated || percent < 80 || rewarded || content.isBeforeVersionFlag()) {
            updateBoxes(percent, false);
            percentTv.setText(percent + "%");

            // 百分比进入分级展示
            float wid;
            // Below 80 the score fills the first segment proportionally. From 80 upward, the
            // remaining width is spread over the last 20 points. For example, with width 1000 and
            // effectiveWidth 700: 40 gives 0.35, 90 gives 0.85 and 100 gives 1.0, set as 35, 85
            // and 100.
            if (percent < 80)  wid = effectiveWidth * 1.0f / width * (percent / 80.0f);
            else wid = effectiveWidth * 1.0f / width + (width - effectiveWidth) * 1.0f / width * ((percent - 80) / 20.0f);
            progressBar.setProgress((int)(wid * 100));
        } else {
            // The flag is set before the animation starts, so that SVGA completions calling in
            // during the 500 ms take the direct path instead of starting a second animator.
            progressAnimated = true;
            // All boxes start disabled, because the count begins below 80; the matching tier is
            // revealed when the animation ends.
            updateBoxes(0, false);
            ValueAnimator animator = ValueAnimator.ofInt(0, percent);
            animator.setDuration(500);
            // Each frame updates both the percentage text and the bar, using the same segment
            // formula as the direct path.
            animator.addUpdateListener(animation -> updateProgress(effectiveWidth, width, animation));
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Passing true makes updateBoxes fade the reached tier in and the others out.
                    updateBoxes(percent, true);
                }
            });
            animator.start();
        }
    }

    /**
     * Converts one animator frame into the text and bar position. The animated value is an int
     * between 0 and percent.
     */
    private void updateProgress(int effectiveWidth, int width, ValueAnimator animator) {
        int value = (int) animator.getAnimatedValue();
        percentTv.setText(value + "%");
        float wid;
        if (value < 80)  wid = effectiveWidth * 1.0f / width * (value / 80.0f);
        else wid = effectiveWidth * 1.0f / width + (width - effectiveWidth) * 1.0f / width * ((value - 80) / 20.0f);
        progressBar.setProgress((int)(wid * 100));
    }
    
    /**
     * Shows exactly one tier box for scores of 80 and above, or all three disabled below 80. The
     * shown box is drawn as claimed, as before-version, or as a claimable playing SVGA; when anim
     * is true, a fade transition is added.
     */
    private void updateBoxes(int value, boolean anim) {
        if (!isAlive()) {
            return;
        }
        // Tiers are checked from the top, so 100 wins over 90 and 90 over 80.
        if (value >= 100) {
            box80Layout.setVisibility(View.GONE);
            box90Layout.setVisibility(View.GONE);
            box100Layout.setVisibility(View.VISIBLE);
            // A claimed box is disabled so that claimReward cannot be reached again; the disabled
            // box shows the tier's claimed image.
            if (rewarded) {
                box100Layout.setEnabled(false);
                box100Iv.setVisibility(View.VISIBLE);
                box100Iv.setImageResource(R.drawable.timu_answer_result_box_state_got_100);
                box100Svga.setVisibility(View.GONE);
            } else {
                // Content with the before-version flag gets a disabled box showing the shared
                // before image in place of a claim.
                if (content.isBeforeVersionFlag()) {
                    box100Layout.setEnabled(false);
                    box100Iv.setVisibility(View.VISIBLE);
                    box100Iv.setImageResource(R.drawable.timu_answer_result_box_state_before);
                    box100Svga.setVisibility(View.GONE);
                } else {
                    // Each layout is first set to the opposite of its final visibility, so that
                    // the fade calls start from the other state.
                    if (anim) {
                        box80Layout.setVisibility(View.VISIBLE);
                        box90Layout.setVisibility(View.VISIBLE);
                        box100Layout.setVisibility(View.GONE);
                        AnimationUtil.fadeOut(getActivity(), box80Layout);
                        AnimationUtil.fadeOut(getActivity(), box90Layout);
                        AnimationUtil.fadeIn(getActivity(), box100Layout);
                    }
                    box100Layout.setEnabled(true);
                    box100Iv.setVisibility(View.GONE);
                    box100Svga.setVisibility(View.VISIBLE);
                    // Playback starts only once the entity exists and is not already running. This
                    // is why repeated calls from the SVGA completions do not restart it.
                    if (anim100 != null && !box100Svga.isAnimating()) {
                        SVGADrawable drawable = new SVGADrawable(anim100);
                        box100Svga.setImageDrawable(drawable);
                        box100Svga.startAnimation();
                    }
                }
            }
        } else if (value >= 90) {
            box80Layout.setVisibility(View.GONE);
            box90Layout.setVisibility(View.VISIBLE);
            box100Layout.setVisibility(View.GONE);
            if (rewarded) {
                box90Layout.setEnabled(false);
                box90Iv.setVisibility(View.VISIBLE);
                box90Iv.setImageResource(R.drawable.timu_answer_result_box_state_got_90);
                box90Svga.setVisibility(View.GONE);
            } else {
                if (content.isBeforeVersionFlag()) {
                    box90Layout.setEnabled(false);
                    box90Iv.setVisibility(View.VISIBLE);
                    box90Iv.setImageResource(R.drawable.timu_answer_result_box_state_before);
                    box90Svga.setVisibility(View.GONE);
                } else {
                    if (anim) {
                        box80Layout.setVisibility(View.VISIBLE);
                        box90Layout.setVisibility(View.GONE);
                        box100Layout.setVisibility(View.VISIBLE);
                        AnimationUtil.fadeOut(getActivity(), box80Layout);
                        AnimationUtil.fadeIn(getActivity(), box90Layout);
                        AnimationUtil.fadeOut(getActivity(), box100Layout);
                    }
                    box90Layout.setEnabled(true);
                    box90Iv.setVisibility(View.GONE);
                    box90Svga.setVisibility(View.VISIBLE);
                    if (anim90 != null && !box90Svga.isAnimating()) {
                        SVGADrawable drawable = new SVGADrawable(anim90);
                        box90Svga.setImageDrawable(drawable);
                        box90Svga.startAnimation();
                    }
                }
            }
        } else if (value >= 80) {
            box80Layout.setVisibility(View.VISIBLE);
            box90Layout.setVisibility(View.GONE);
            box100Layout.setVisibility(View.GONE);
            if (rewarded) {
                box80Layout.setEnabled(false);
                box80Iv.setVisibility(View.VISIBLE);
                box80Iv.setImageResource(R.drawable.timu_answer_result_box_state_got_80);
                box80Svga.setVisibility(View.GONE);
            } else {
                if (content.isBeforeVersionFlag()) {
                    box80Layout.setEnabled(false);
                    box80Iv.setVisibility(View.VISIBLE);
                    box80Iv.setImageResource(R.drawable.timu_answer_result_box_state_before);
                    box80Svga.setVisibility(View.GONE);
                } else {
                    if (anim) {
                        box80Layout.setVisibility(View.GONE);
                        box90Layout.setVisibility(View.VISIBLE);
                        box100Layout.setVisibility(View.VISIBLE);
                        AnimationUtil.fadeIn(getActivity(), box80Layout);
                        AnimationUtil.fadeOut(getActivity(), box90Layout);
                        AnimationUtil.fadeOut(getActivity(), box100Layout);
                    }
                    box80Layout.setEnabled(true);
                    box80Iv.setVisibility(View.GONE);
                    box80Svga.setVisibility(View.VISIBLE);
                    if (anim80 != null && !box80Svga.isAnimating()) {
                        SVGADrawable drawable = new SVGADrawable(anim80);
                        box80Svga.setImageDrawable(drawable);
                        box80Svga.startAnimation();
                    }
                }
            }
        } else {
            // Below 80, all three boxes are shown side by side, each disabled with the disable
            // image.
            box80Layout.setVisibility(View.VISIBLE);
            box90Layout.setVisibility(View.VISIBLE);
            box100Layout.setVisibility(View.VISIBLE);
            box80Layout.setEnabled(false);
            box80Iv.setVisibility(View.VISIBLE);
            box80Iv.setImageResource(R.drawable.timu_answer_result_box_state_disable);
            box80Svga.setVisibility(View.GONE);
            box90Layout.setEnabled(false);
            box90Iv.setVisibility(View.VISIBLE);
            box90Iv.setImageResource(R.drawable.timu_answer_result_box_state_disable);
            box90Svga.setVisibility(View.GONE);
            box100Layout.setEnabled(false);
            box100Iv.setVisibility(View.VISIBLE);
            box100Iv.setImageResource(R.drawable.timu_answer_result_box_state_disable);
            box100Svga.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces everything with the loading animation and shows the grey title background.
     */
    private void showLoadingView() {
        titleBgView.setBackgroundResource(R.drawable.bg_ten_curriculum_detail_top_gray);
        titleBgView.setVisibility(View.VISIBLE);
        stateLayout.setVisibility(View.VISIBLE);
        gifTipsView.showLoading(R.drawable.tips_timu_gif, null);
        commonTipsView.setVisibility(View.GONE);
        successLayout.setVisibility(View.GONE);
    }

    /**
     * Reveals the result list. It must run after percent and hasWrong are computed, because the
     * title colour and the percentage shadow depend on them.
     */
    private void showSuccessView() {
        // The orange title with the darker shadow goes with the orange header, chosen when grading
        // is incomplete or the score is above 60; otherwise the grey pair is used.
        if (hasWrong || percent > 60) {
            titleBgView.setBackgroundColor(Color.parseColor("#ECB348"));
            percentTv.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            percentTv.setShadowLayer(ViewUtil.dp2px(getActivity(), 3), 0, ViewUtil.dp2px(getActivity(), 1), Color.parseColor("#FFD46C00"));
        } else {
            titleBgView.setBackgroundColor(Color.parseColor("#BABAB5"));
            percentTv.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            percentTv.setShadowLayer(ViewUtil.dp2px(getActivity(), 3), 0, ViewUtil.dp2px(getActivity(), 1), Color.parseColor("#FFADADAB"));
        }
        // The title background is hidden here and brought back only by the scroll listener once
        // the header scrolls far enough.
        titleBgView.setVisibility(View.GONE);
        gifTipsView.hide();
        commonTipsView.setVisibility(View.GONE);
        stateLayout.setVisibility(View.GONE);
        successLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the given message with a refresh button. Tapping the button returns to the loading
     * state and reruns the whole status-then-content chain.
     */
    private void showErrorView(String msg) {
        titleBgView.setBackgroundResource(R.drawable.bg_ten_curriculum_detail_top_gray);
        titleBgView.setVisibility(View.VISIBLE);
        stateLayout.setVisibility(View.VISIBLE);
        gifTipsView.hide();
        successLayout.setVisibility(View.GONE);
        commonTipsView.setVisibility(View.VISIBLE);
        commonTipsView.setData(R.drawable.tips_not_net, msg, getString(R.string.tips_onClick_refresh));
        // The listener is reattached on every error, replacing any earlier one on the same button.
        commonTipsView.getButtonTextView().setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                showLoadingView();
                loadData();
            }
        });
    }

    /**
     * Sends the newer reward claim, which carries the assignment, curriculum type, lesson, page
     * code and content type.
     */
    private void claimRewardV2(String curriculumType, int contentType) {
        // The curriculumType parameter is the one passed in by claimReward, not the fragment's
        // field.
        RewardStatusParamsV2 params = new RewardStatusParamsV2(assignmentId + "", curriculumType, lessonId, "0", getPageCode(), "", contentType);
        addRetrofitSubscriber(KRetrofit.subscriberNew(KRetrofit.getInstance().getNewXiaoHttpsService().getXPetApi().
                        getRewardV2(params),
                new BaseNewSubscriber<RewardPointV2>() {
                    @Override
                    public void onNewSuccess(@Nullable RewardPointV2 data) {
                        // A response with more than zero points counts as a new claim and shows
                        // the points dialog with the tier text.
                        if (data != null && data.getPointNum() > 0) {
                            rewarding = false;
                            rewarded = true;
                            showProgressAnimation();
                            XpointGotDialog.showDialog(getActivity(), data.getPointNum(),
                                    getString(percent >= 100 ? R.string.xpoint_got_dialog_tips_answer_result_right_100
                                            : percent >= 90 ? R.string.xpoint_got_dialog_tips_answer_result_right_90
                                            : R.string.xpoint_got_dialog_tips_answer_result_right_80));
                        } else {
                            // A response with no points, or a null one, is treated as already
                            // claimed: it shows the repeat toast and redraws the boxes as claimed.
                            XToast.show(getActivity(), R.string.xpoint_reward_repeat_tips, null, 1, 1);
                            rewarded = true;
                            showProgressAnimation();
                        }
                    }

                    @Override
                    public void onNewFailed(int code, @NonNull String msg, @Nullable RewardPointV2 data, boolean connectFailed) {
                        // Every failure releases the in-flight guard so that another tap can
                        // retry.
                        rewarding = false;
                        if (15001001 == code) {
                            // 邦币识已获取过
                            XToast.show(getActivity(), R.string.xpoint_reward_repeat_tips, null, 1, 1);
                            rewarded = true;
                            showProgressAnimation();
                        } else if (!connectFailed) {
                            // Shown only when connectFailed is false; connection failures produce
                            // no toast.
                            XToast.show(getActivity(), msg, null, 1, 1);
                        }
                    }
                }));
    }

    /**
     * Host callbacks: still on scroll idle, scroll on each vertical movement once content exists,
     * and setShare once when the share info is first built.
     */
    public interface OnLayoutScrolledListener {
        void still();
        void setShare(ShareInfo shareInfo);
        void scroll();
    }
}
