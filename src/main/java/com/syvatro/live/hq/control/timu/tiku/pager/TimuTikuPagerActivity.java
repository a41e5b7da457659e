/*
 * Runs a paged question-answering screen. It reads the launch extras, loads a question template
 * and then the question list, groups questions that share a tiku id into pages, and shows one
 * fragment per group in a ViewPager, with an answer sheet in a right-hand drawer. The current
 * position is held in currentBigPosition (the pager page) and smallPositions (the sub-question
 * within each page). selectPage turns that pair into the title counter, the shrinking progress
 * bar, the bottom buttons, the drawer lock and the voice loading. Answers live in timuAnswerGroups
 * and are saved per question through TimuPreferences. Image answers are cropped and uploaded, and
 * submit gathers every answer into one request chosen by page type, sub type and merge flag. In
 * lower-grade mode a second bottom bar and an audio button play per-question clips that are
 * fetched and cached by tiku id.
 */
package com.syvatro.live.hq.control.timu.tiku.pager;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.customview.widget.ViewDragHelper;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.xiao.question.model.sp.TemplatePreferences;
import com.xiao.question.utils.TemplateUtil;
import com.synolor.common.base.view.activity.CommonActivity;
import com.synolor.common.biz.other.CropActivity;
import com.synolor.common.biz.user.AccountManager;
import com.synolor.common.event.RxEvents;
import com.synolor.common.hq.network.bean.response.TextToVoiceVo;
import com.synolor.common.hq.network.retrofit.KRetrofitHq;
import com.synolor.common.network.bean.request.timu.TimuTikuSubmitItemParams;
import com.synolor.common.network.bean.request.timu.TimuTikuSubmitParams;
import com.synolor.common.network.bean.reponse.homework.list.paper.QuestionTemplate;
import com.synolor.common.network.bean.reponse.timu.TimuList;
import com.synolor.common.network.bean.reponse.timu.TimuTikuSubmittedEntity;
import com.synolor.common.network.bean.response.timu.status.TimuStatusEntity;
import com.synolor.common.network.bean.reponse.twoteacher.english.TwoTeacherAfterClassEntity;
import com.synolor.common.network.constant.RootUrls;
import com.synolor.common.network.retrofit.BaseSubscriber;
import com.synolor.common.network.retrofit.KRetrofit;
import com.synolor.common.network.retrofit.api.BaseNewSubscriber;
import com.synolor.common.oss.OssHelper;
import com.synolor.common.player.MediaPlayerProxy;
import com.synolor.common.sharedPreferences.TimuPreferences;
import com.synolor.common.statistics.GrowingIOSource;
import com.synolor.common.statistics.XiaoTrackingSdk;
import com.synolor.common.util.DetachDialogDismissListener;
import com.synolor.common.util.KDialog;
import com.synolor.common.util.KLog;
import com.synolor.common.util.NetworkUtil;
import com.synolor.common.util.TimuTypeUtil;
import com.synolor.common.util.XToast;
import com.synolor.common.widget.tipslayout.CommonTipsView;
import com.synolor.common.widget.tipslayout.GifTipsView;
import com.synolor.framework.rxbus.RxBus;
import com.synolor.framework.util.AnimationUtil;
import com.synolor.framework.util.DialogUtil;
import com.synolor.framework.util.FileUtil;
import com.synolor.framework.util.KeyBoardUtil;
import com.synolor.framework.util.KeyBoradJudge;
import com.synolor.framework.util.StoragePathUtil;
import com.synolor.framework.util.SystemUtil;
import com.synolor.framework.util.ViewUtil;
import com.synolor.framework.widget.OnSingleClickListener;
import com.syvatro.live.R;
import com.syvatro.live.common.widget.viewpager.fixedspeed.FixedSpeedViewPager;
import com.syvatro.live.control.curriculum.detail.ten.part.PartItem;
import com.syvatro.live.control.curriculum.tt.afterclass.other.TtEnglishKhzyLylCompleteDialog;
import com.syvatro.live.control.curriculum.tt.afterclass.photo.TTAfterClassPhotoActivity;
import com.syvatro.live.control.demand.TenKQYXVideoActivity;
import com.syvatro.live.control.others.TimuPartFinishDialog;
import com.syvatro.live.control.timu.TimuGuideDialog;
import com.syvatro.live.control.timu.tiku.result.TimuTikuAnswerResultActivity;
import com.syvatro.live.control.timu.tiku.result.tt.TtKqyxTimuAnswerResultActivity;
import com.syvatro.live.hq.control.timu.tiku.pager.base.TimuTikuCommonNoSubFragment;
import com.syvatro.live.hq.control.timu.tiku.pager.doing.TimuTikuAnswerEntity;
import com.syvatro.live.hq.control.timu.tiku.pager.doing.TimuTikuAnswerSheetView;
import com.syvatro.live.hq.control.timu.tiku.pager.sub.TimuTikuHasSubFragment;
import com.syvatro.live.hq.control.timu.tiku.result.TenTimuTikuAnswerResultActivity;
import com.syvatro.live.util.TypeFaceHelper;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Also serves as the TimuListener for its page fragments, which call back into it to open and
 * close the shared input bar, read answer entities, save answers, and add, delete or re-upload
 * images.
 */
public class TimuTikuPagerActivity extends CommonActivity implements TimuListener {
    private DrawerLayout drawerLayout;
    private TimuTikuAnswerSheetView answerSheetView;
    private ImageView titleBackImage;
    private TextView titleCurrentNumTextView;
    private TextView titleTotalNumTextView;
    private View titleAnswerSheetLayout;
    private GifTipsView gifTipsView;
    private CommonTipsView commonTipsView;
    private View successLayout;
    private View toolbarShadowBottom;
    private FixedSpeedViewPager viewPager;
    private TimuPagerAdapter pagerAdapter;
    private View bottomBtnLayout;
    private ImageView bottomPreviousBtn;
    private ImageView bottomNextBtn;
    private ImageView bottomCardBtn;
    private ImageView bottomSubmitBtn;
    private View inputTouchLayout;
    private View answerInputLayout;
    private TextView answerInputSureBtn;
    private EditText answerInputEditText;
    private View statusBarPlaceholder;
    private ImageView answerSheetCloseBtn;
    private View answerSheetCloseLayout;
    private ImageView titleLeftImage;
    private TextView titleCountTextView;
    private ImageView mAnswerSheetTitleIv;
    private ImageView finishImage;
    private View finishLayout;
    private ImageView answerSheetFloatIv;
    private CardView answerSheetCard;
    private ConstraintLayout cardContainer;
    private ImageView cardTopIv;
    private View cardView;
    /**
     * Measured once from cardContainer on first window focus. Zero means not measured yet, and
     * both updateCardWidths and animateBottomCardWidth do nothing until it is positive, so
     * progress changes before then are not animated.
     */
    private int cardWidth = 0; // 动态计算的卡片宽度
    private ValueAnimator cardWidthAnimator;

    private KeyBoradJudge keyBoardJudge;
    /**
     * True when the activity was recreated from saved state. onTimuListLoaded clears it after
     * posting a fragment refresh and applying any crop result that arrived before the list
     * finished loading.
     */
    private boolean isRestoring;
    /**
     * Current submit request. The submitting dialog's dismiss listener unsubscribes whatever this
     * field holds at the moment of dismissal.
     */
    private BaseSubscriber submitSubscriber;
    private Dialog submittingDialog;
    /**
     * A crop result that came back while timuStatusGroups was still null. It is kept with its
     * "<big>_<small>" extra until onTimuListLoaded can attach it to the right answer after a
     * restore.
     */
    private String pendingImagePath;
    private String pendingImageExtra;
    /**
     * A pager callback that is removed and set to null whenever the page changes or a choice
     * answer is saved, so it cannot run against a newer position.
     */
    private Runnable pendingRunnable;

    /**
     * Both values come from the intent. Together they pick the list and submit endpoints, the
     * result screen, which unfinished checks ask before leaving, and part of the key under which
     * answers are saved.
     */
    int pageType, pageSubType;
    String assignmentId;
    String partId;
    private String lessonPlanId;
    private String curriculumId;
    private String curriculumType;
    private String lessonId;
    /**
     * Read only on launches whose page type is not 1. finishWithPhotoDialog looks in this list for
     * an entry whose part type is 3.
     */
    private ArrayList<TwoTeacherAfterClassEntity> twoTeacherAfterClassEntities;
    private int lessonNum;
    private String subjectId;
    private String gradeId;

    // 低年级模式相关变量
    private boolean lowerGradeMode = false;
    private ImageView aiFollowBtn;
    private SVGAImageView aiFollowSvgaView;
    private SVGAVideoEntity aiFollowVideoEntity; // 缓存AI跟读SVGA视频实体
    private boolean isLoadingAiFollow = false; // 是否正在加载AI跟读动画
    private MediaPlayerProxy mediaPlayer; // 音频播放器
    private ImageView bottomPreviousBtnAi;
    private ImageView bottomNextBtnAi;
    private ImageView bottomCardBtnAi;
    private ImageView bottomSubmitBtnAi;
    private View bottomBtnLayoutAi;
    private FrameLayout viewPagerContainer;
    
    // 语音播放缓存：key为tikuId，value为TextToVoiceVo
    private Map<String, TextToVoiceVo> textToVoiceCache = new HashMap<>();
    /**
     * Requests in flight, keyed by tiku id like the cache. An entry here stops a second request
     * for the same id. The entry is removed when its request succeeds or fails, and onDestroy
     * unsubscribes whatever is left.
     */
    private Map<String, BaseNewSubscriber<TextToVoiceVo>> textToVoiceRequests = new HashMap<>();

    /**
     * The parts still to do, with the current part first. readIntentData takes partId from index
     * 0, and goToNextPart passes on everything after it.
     */
    private ArrayList<PartItem> partItemList;

    /**
     * 分部分答题进度
     */
    private int partCurrentNum;
    /**
     * A partTotalNum of 0 means the launch has no parts. Otherwise partCurrentNum equal to
     * partTotalNum marks the last part, which shows the finish entry and can turn the last
     * question's next button into finish.
     */
    private int partTotalNum;
    /**
     * Set when readIntentData returns false. initializeViews and setViewListeners then skip all
     * their work.
     */
    private boolean initFailed=false;

    /**
     * The loaded list. Its isFinished() flag switches the whole screen between answering and
     * review mode: buttons, drawer lock, answer building and which fragment variant is created.
     */
    private TimuList timuList;
    /**
     * Questions grouped into pages by buildStatusGroups. The outer index is the pager page (big
     * position) and the inner index is the sub-question (small position); the adapter, navigation
     * and voice lookup all index it this way.
     */
    private ArrayList<ArrayList<TimuStatusEntity>> timuStatusGroups;
    /**
     * One entry per page holding the selected sub-question, so returning to a page restores the
     * sub-question last shown there.
     */
    private int[] smallPositions;
    private int currentBigPosition;
    /**
     * Parallel to timuStatusGroups, with one answer entity per question at the same indices. It
     * stays empty when the list is finished, because buildAnswerList returns early.
     */
    private ArrayList<ArrayList<TimuTikuAnswerEntity>> timuAnswerGroups = new ArrayList<>();
    /**
     * Selects the V2 list and submit endpoints and is passed on to every screen launched from
     * here.
     */
    private boolean isMerge;

    /**
     * Uploads in progress, keyed by big index, "_", small index and the path joined together; for
     * example page 1, sub-question 0 and path p give "1_0" followed by p. deleteImage cancels by
     * the same key and onDestroy cancels them all.
     */
    HashMap<String, OssHelper> ossHelpers = new HashMap<>();
    /**
     * Local image files added as answers. A file is deleted when its image is removed, and every
     * remaining file is deleted in onDestroy.
     */
    ArrayList<String> imagePaths = new ArrayList<>();

    /**
     * When the loaded list is finished, onTimuListLoaded replaces its questions with the
     * wrong-answer list before grouping.
     */
    private boolean isCheckWrong;
    /**
     * Launched from a result screen. For page types other than 1, an unfinished list opened this
     * way is shown as returned work.
     */
    private boolean isFromResult;
    /**
     * Flattened index of the first question to show, taken from the intent or from the saved
     * "currentPos". buildStatusGroups maps it to a page and a sub-question.
     */
    private int defaultPosition;

    /**
     * Set in showSuccessView as the sum of all group sizes. animateBottomCardWidth divides by it
     * and clamps its index to it.
     */
    private int totalQuestionCount = 0; // 总题数

    /**
     * Opens the crop screen with a timestamp-named jpg in the crop directory. extraInfo is carried
     * through and returns in onActivityResult as "extra_info", where it is split into page and
     * sub-question indices.
     */
    private void startCropActivity(String sourcePath, String extraInfo) {
        CropActivity.startForResult(this,
                sourcePath,
                StoragePathUtil.getCropDir(this),
                System.currentTimeMillis() + ".jpg",
                -1,
                -1,
                extraInfo);
    }

    /**
     * 更新底部按钮的显示状态（根据年级模式）
     * 注意：初始化时可能views还未初始化，需要先检查null
     */
    private void updateBottomButtonsVisibility() {

        // The regular bar and the AI bar are set opposite to each other by lowerGradeMode. Null
        // checks let this run from onCreate before or without bound views.
        if (bottomBtnLayout != null) {
            bottomBtnLayout.setVisibility(lowerGradeMode ? View.GONE : View.VISIBLE);
        }
        if (bottomBtnLayoutAi != null) {
            bottomBtnLayoutAi.setVisibility(lowerGradeMode ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 根据当前索引（index）更新进度条宽度
     */
    private void animateBottomCardWidth(int index) {
        // Returns until cardWidth has been measured on first window focus, so progress changes
        // made before then are dropped rather than queued.
        if (cardView == null || cardWidth <= 0) return;
        // 防止动画还没执行完又被新的覆盖，这里先取消旧的
        if (cardWidthAnimator != null) {
            cardWidthAnimator.cancel();
        }
        //当前坐标的最大值不能大于总个数，当index为0时，为初始值
        index = index > totalQuestionCount ? totalQuestionCount : index;

        // 当 index 为 0 时，直接设置为初始值（基础 cardWidth）
        if (index == 0) {
            // Index 0 animates back to the full width plus the same 10 px that updateCardWidths
            // adds. Because of the clamp above, a totalQuestionCount of 0 forces every index into
            // this branch, so the division below never runs with a zero divisor.
            ValueAnimator animator = cardWidthAnimator = ValueAnimator.ofInt(cardView.getWidth(), cardWidth+10);
            animator.addUpdateListener(animation -> {
                int val = (int) animation.getAnimatedValue();
                ViewGroup.LayoutParams params = cardView.getLayoutParams();
                params.width = val;
                cardView.requestLayout();
            });
            animator.setDuration(150);
            animator.start();
            return;
        }

        // 1. 获取动画起始值：当前视图的实际宽度
        int start = cardView.getWidth();

        // 2. 计算目标值：基础宽度 - (基础宽度 * 进度百分比)
        // 逻辑说明：index 越大，百分比 percentage 越大，减去的距离越多，宽度越窄
        double percentage = (index * 1.0) / (totalQuestionCount * 1.0);
        // Example: with cardWidth 300, 10 questions and index 3, percentage is 0.3 and end is 300
        // - 90 = 210. At index 10 end comes out as 0 and is raised to 1 below, so the bar stays
        // attached.
        int end = cardWidth - (int) (cardWidth * percentage);

        // 防止出现零宽度导致视图消失
        if (end == 0) end = 1;

        // 3. 创建属性动画
        ValueAnimator animator = cardWidthAnimator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(animation -> {
            int val = (int) animation.getAnimatedValue();
            ViewGroup.LayoutParams params = cardView.getLayoutParams();
            params.width = val;
            cardView.requestLayout();
        });

        // 4. 设置动画持续时间
        animator.setDuration(150);
        animator.start();
    }


    /**
     * 加载当前题的语音，并预加载其后两题的语音
     */
    private void loadVoiceForPosition(int bigPosition, int smallPosition) {
        // An out-of-range position, a null entry or an empty tiku id each end the call without
        // requesting audio or preloading neighbours.
        if (timuStatusGroups == null || bigPosition < 0 || bigPosition >= timuStatusGroups.size()) {
            return;
        }

        ArrayList<TimuStatusEntity> group = timuStatusGroups.get(bigPosition);
        if (group == null || smallPosition < 0 || smallPosition >= group.size()) {
            return;
        }

        TimuStatusEntity item = group.get(smallPosition);
        if (item == null) {
            return;
        }

        String tikuId = item.getTikuId();
        if (TextUtils.isEmpty(tikuId)) {
            return;
        }

        // 当前题立即更新（若已加载）
        if (textToVoiceCache.containsKey(tikuId)) {
            // A cached clip only needs the button refreshed. Otherwise a request starts unless one
            // for this tiku id is already running; that request's success handler refreshes the
            // button if this question is still shown when it returns.
            updateAudioButton(bigPosition, smallPosition);
        } else if (!textToVoiceRequests.containsKey(tikuId)) {
            requestTextToVoice(tikuId, bigPosition, smallPosition);
        }

        // 预取后两题的语音
        preloadNeighborVoices(bigPosition, smallPosition);
    }

    /**
     * 按阅读顺序预加载当前题之后两题的语音
     */
    private void preloadNeighborVoices(int bigPosition, int smallPosition) {
        // Steps forward twice with nextPosition, which moves into the next page when the current
        // one ends. Example: with group sizes [1, 2, 1], position (1, 0) preloads (1, 1) and (2,
        // 0), and position (2, 0) preloads nothing.
        int[] next = nextPosition(bigPosition, smallPosition);
        if (next != null) {
            preloadVoice(next[0], next[1]);
        }
        if (next != null) {
            int[] afterNext = nextPosition(next[0], next[1]);
            if (afterNext != null) {
                preloadVoice(afterNext[0], afterNext[1]);
            }
        }
    }

    /**
     * 预加载语音音频
     * @param bigPosition 大题位置
     * @param smallPosition 小题位置
     */
    private void preloadVoice(int bigPosition, int smallPosition) {
        // Uses the same guards as loadVoiceForPosition but never touches the button itself. The
        // preload request decides that when it returns, by comparing against the question then on
        // screen.
        if (timuStatusGroups == null || bigPosition < 0 || bigPosition >= timuStatusGroups.size()) {
            return;
        }

        ArrayList<TimuStatusEntity> list = timuStatusGroups.get(bigPosition);
        if (list == null || smallPosition < 0 || smallPosition >= list.size()) {
            return;
        }
        TimuStatusEntity statusEntity = list.get(smallPosition);
        if (statusEntity == null) {
            return;
        }
        String tikuId = statusEntity.getTikuId();
        if (TextUtils.isEmpty(tikuId)) {
            return;
        }
        // 如果已经缓存或正在请求，则不需要预加载
        if (!textToVoiceCache.containsKey(tikuId) && !textToVoiceRequests.containsKey(tikuId)) {
            requestTextToVoiceForPreload(tikuId);
        }
    }

    private void showExitConfirmDialog() {
        // Only onNegative is overridden, so only the leave button finishes the activity; the
        // continue button just returns to the questions.
        new KDialog.Builder(this)
                .setTitle("提示")
                .setMessage("哎呀，还没有完成哦，再继续努力一下吧~")
                .setPositiveButton("继续完成")
                .setNegativeButton("确认离开")
                .setButtonCallback(new KDialog.ButtonCallback() {
                    @Override
                    public void onNegative(DialogInterface dialog) {
                        // 确认离开，关闭页面
                        finish();
                    }
                })
                .build()
                .show();
    }

    /**
     * 设置 DrawerLayout 能否拖动打开/关闭答题卡
     * @param unlock true: 解锁（可以拖动），false: 锁定关闭（不能拖动）
     */
    private void setDrawerLocked(boolean unlock) {
        // Lock-closed stops the user from swiping the sheet open, but DrawerLayout still allows
        // openDrawer from code. That is how the card, finish and next buttons open the answer
        // sheet while swiping is locked.
        if (unlock) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        } else {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        // Binds every view field. Most later uses check for null, but viewPager, drawerLayout and
        // answerSheetView are used without checks in several places, so the layout must provide
        // them.
        drawerLayout = findViewById(R.id.drawerLayout);
        answerSheetView = findViewById(R.id.timuAnswerSheetView);
        titleBackImage = findViewById(R.id.title_back_image);
        titleCurrentNumTextView = findViewById(R.id.title_current_num_textview);
        titleTotalNumTextView = findViewById(R.id.title_total_num_textview);
        titleAnswerSheetLayout = findViewById(R.id.title_answer_sheet_layout);
        gifTipsView = findViewById(R.id.gifTipsView);
        commonTipsView = findViewById(R.id.common_tips_view);
        successLayout = findViewById(R.id.success_layout);
        toolbarShadowBottom = findViewById(R.id.toolbar_sharow_bottom);
        viewPager = findViewById(R.id.viewpager);
        bottomBtnLayout = findViewById(R.id.bottom_btn_layout);
        bottomPreviousBtn = findViewById(R.id.bottom_previous_btn);
        bottomNextBtn = findViewById(R.id.bottom_next_btn);
        bottomCardBtn = findViewById(R.id.bottom_btn_card);
        bottomSubmitBtn = findViewById(R.id.bottom_submit_btn);
        inputTouchLayout = findViewById(R.id.input_touch_layout);
        answerInputLayout = findViewById(R.id.answer_input_layout);
        answerInputSureBtn = findViewById(R.id.answer_input_sure_btn);
        answerInputEditText = findViewById(R.id.answer_input_edittext);
        statusBarPlaceholder = findViewById(R.id.status_bar_placeholder);
        answerSheetCloseBtn = findViewById(R.id.answer_sheet_close_btn);
        answerSheetCloseLayout = findViewById(R.id.answer_sheet_close_layout);
        titleLeftImage = findViewById(R.id.title_left_image);
        titleCountTextView = findViewById(R.id.title_count_textview);

        // Apply custom font to title counter TextView
        if (titleCountTextView != null) {
            titleCountTextView.setTypeface(TypeFaceHelper.INSTANCE.getChillTypeface(this));
        }
        mAnswerSheetTitleIv = findViewById(R.id.mAnswerSheetTitleIv);
        finishImage = findViewById(R.id.finish_image);
        finishLayout = findViewById(R.id.finish_layout);
        answerSheetFloatIv = findViewById(R.id.answer_sheet_float_iv);
        answerSheetCard = findViewById(R.id.answer_sheet_card);
        // 获取 cardContainer (ConstraintLayout)
        cardContainer = findViewById(R.id.cardContainer);
        cardTopIv = findViewById(R.id.iv_cartTop);
        cardView = findViewById(R.id.cardView);

        // 获取ViewPager容器
        viewPagerContainer = findViewById(R.id.flViewpager);

        // 获取低年级模式相关view
        bottomBtnLayoutAi = findViewById(R.id.bottom_btn_layout_ai);
        aiFollowBtn = findViewById(R.id.btnAiFollow);
        aiFollowSvgaView = findViewById(R.id.svgaAiFollow);

        bottomPreviousBtnAi = findViewById(R.id.bottom_previous_btn_ai);
        bottomNextBtnAi = findViewById(R.id.bottom_next_btn_ai);
        bottomCardBtnAi = findViewById(R.id.bottom_btn_card_ai);
        bottomSubmitBtnAi = findViewById(R.id.bottom_submit_btn_ai);


        // A 350 ms page-change animation. An offscreen limit of 1 keeps one neighbouring fragment
        // alive on each side of the current page.
        viewPager.setScrollDuration(350);
        viewPager.setOffscreenPageLimit(1);

        // 初始化答题卡，设置页面类型
        answerSheetView.setPageType(pageType);

        // A transparent scrim leaves the questions visible behind the open sheet. The edge is then
        // widened so a swipe starting anywhere in the right half of the screen can pull the sheet
        // in.
        drawerLayout.setScrimColor(Color.TRANSPARENT);
        enlargeDrawerEdge(this, drawerLayout, 0.5f);

        // 初始化 MediaPlayerProxy
        initMediaPlayer();

        // 初始化时阻止 DrawerLayout 拖动打开答题卡
        setDrawerLocked(false);

        // 首次布局完成后让内容延伸到状态栏下方
        if (viewPager != null) {
            // Waits for the first layout pass so the pager is measured before the decor view
            // switches to a fullscreen layout. Removing the listener inside the callback keeps
            // later layouts from reapplying the flag.
            viewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    viewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                }
            });
        }


    }

    /**
     * 读取 Intent 数据
     */
    private boolean readIntentData(@Nullable Bundle savedInstanceState) {
        // Returns false only for page type 1 without a usable part list; every other path returns
        // true. All extras are logged first, which helps trace launches that arrive with missing
        // ids.
        Intent intent = getIntent();
        // 首先打印所有传入的数据
        KLog.e("传值问题定位", "getBunbleData开始 - Intent extras:");
        if (intent.getExtras() != null) {
            android.os.Bundle extras = intent.getExtras();
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                KLog.e("传值问题定位", "  " + key + " = " + value);
            }
        } else {
            KLog.e("传值问题定位", "  Intent extras is null!");
        }

        // Missing int extras default to 0, so a launch without pageType takes the non-type-1
        // branch below.
        pageType = intent.getIntExtra("pageType", 0);
        pageSubType = intent.getIntExtra("pageSubType", 0);

        // Type 1 reads the part fields and ignores isFromResult and the after-class list. Other
        // types take partId directly from the intent and carry no part list.
        if (1 == pageType) {
            assignmentId = intent.getStringExtra("assignmentId");

            curriculumId = intent.getStringExtra("curriculumId");
            curriculumType = intent.getStringExtra("curriculumType");
            lessonId = intent.getStringExtra("lessonId");
            lessonPlanId = intent.getStringExtra("lessonPlanId");
            lessonNum = intent.getIntExtra("lessonNum", 0);
            subjectId = intent.getStringExtra("subjectId");
            gradeId = intent.getStringExtra("gradeId");
            
            // 添加subjectId和gradeId的logcat日志
            if (TextUtils.isEmpty(subjectId)) {
                KLog.e("传值问题定位", "【警告】TYPE_TEN_KQYX模式下，subjectId为空！");
            }
            if (TextUtils.isEmpty(gradeId)) {
                KLog.e("传值问题定位", "【警告】TYPE_TEN_KQYX模式下，gradeId为空！");
            }

            // After recreation, the "currentPos" written by onSaveInstanceState replaces the
            // intent's defaultPosition. Both values are flattened indices.
            if (savedInstanceState == null) {
                defaultPosition = intent.getIntExtra("defaultPosition", 0);
            } else {
                defaultPosition = savedInstanceState.getInt("currentPos", 0);
            }
            isCheckWrong = intent.getBooleanExtra("isCheckWrong", false);
            partCurrentNum = intent.getIntExtra("partCurrentNum", 0);
            partTotalNum = intent.getIntExtra("partTotalNum", 0);
            // partId comes from the first part item rather than from an extra, so a type 1 launch
            // with an empty or missing list cannot be opened.
            partItemList = intent.getParcelableArrayListExtra("partItemList");
            if (partItemList == null || partItemList.isEmpty()) {
                return false;
            }
            partId = partItemList.get(0).getPartId();
        } else {
            assignmentId = intent.getStringExtra("assignmentId");
            partId = intent.getStringExtra("partId");
            lessonPlanId = intent.getStringExtra("lessonPlanId");

            curriculumId = intent.getStringExtra("curriculumId");
            curriculumType = intent.getStringExtra("curriculumType");
            lessonId = intent.getStringExtra("lessonId");
            lessonNum = intent.getIntExtra("lessonNum", 0);
            subjectId = intent.getStringExtra("subjectId");
            gradeId = intent.getStringExtra("gradeId");
            
            // 添加subjectId和gradeId的logcat日志
            if (TextUtils.isEmpty(subjectId)) {
                KLog.e("传值问题定位", "【警告】非TYPE_TEN_KQYX模式下，subjectId为空！");
            }
            if (TextUtils.isEmpty(gradeId)) {
                KLog.e("传值问题定位", "【警告】非TYPE_TEN_KQYX模式下，gradeId为空！");
            }

            if (savedInstanceState == null) {
                defaultPosition = intent.getIntExtra("defaultPosition", 0);
            } else {
                defaultPosition = savedInstanceState.getInt("currentPos", 0);
            }
            isCheckWrong = intent.getBooleanExtra("isCheckWrong", false);
            isFromResult = intent.getBooleanExtra("isFromResult", false);
            twoTeacherAfterClassEntities = intent.getParcelableArrayListExtra("twoTeacherAfterClassEntity");
        }

        // Read for both branches. It only changes which endpoints are used and is forwarded to
        // later screens.
        isMerge = intent.getBooleanExtra("isMerge", false);
        return true;
    }

    /**
     * 当前题在题库 {@link #timuStatusGroups} 坐标系中的下一题位置；已是末题则返回 {@code null}（与 {@link #handleNextTimuClick} 顺序一致）
     */
    @Nullable
    private int[] nextPosition(int bigPosition, int smallPosition) {

        if (timuStatusGroups == null || bigPosition < 0 || bigPosition >= timuStatusGroups.size()) {
            return null;
        }
        ArrayList<TimuStatusEntity> group = timuStatusGroups.get(bigPosition);
        if (group == null || smallPosition < 0 || smallPosition >= group.size()) {
            return null;
        }
        // Stays in the same page while a later sub-question exists. Otherwise it returns the first
        // item of the next page, or null when that page is absent or empty.
        int sc = smallPosition + 1;
        if (sc < group.size()) {
            return new int[]{bigPosition, sc};
        }
        int bc = bigPosition + 1;
        if (bc < timuStatusGroups.size()) {
            ArrayList<TimuStatusEntity> g2 = timuStatusGroups.get(bc);
            if (g2 != null && !g2.isEmpty()) {
                return new int[]{bc, 0};
            }
        }
        return null;
    }

    /**
     * 播放当前页语音（直接使用URL）
     */
    private void playVoice() {
        // Reads smallPositions without checks, so it needs the list to be loaded. A question whose
        // clip has not arrived does nothing, while a clip lacking the URL chosen by finished state
        // shows a toast.
        TextToVoiceVo vo = getTextToVoiceVo(currentBigPosition, smallPositions[currentBigPosition]);
        if (vo == null) {
            return;
        }

        // 如果题目已完成，使用fullAudioUrl；否则使用url
        String audioUrl = (timuList != null && timuList.isFinished()) ? vo.getFullAudioUrl() : vo.getUrl();
        if (TextUtils.isEmpty(audioUrl)) {
            XToast.show(this, "暂无播放资源", null);
            return;
        }

        // 检查网络状态
        if (!NetworkUtil.checkNetState(this)) {
            XToast.show(this, getString(R.string.net_tips_no_net), null, 0, 1);
            return;
        }

        // 使用 MediaPlayerProxy 播放
        if (mediaPlayer != null) {
            mediaPlayer.playUrl(audioUrl);
        }
    }

    /**
     * 打开答题卡
     */
    private void openAnswerSheet() {
        if (!drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.openDrawer(Gravity.RIGHT);
        }
    }

    /**
     * 下一题：已完成且应显示完成按钮时关闭页面；在最后一题时打开答题卡
     * <p>
     * 最后一部分：{@code partTotalNum > 0 && partCurrentNum == partTotalNum}；无分部分：{@code partTotalNum == 0}
     */
    private void handleNextTimuClick() {
        // The bounds check below makes the whole method a no-op when currentBigPosition does not
        // index smallPositions.
        KLog.i("统一的题库题目列表页", "========== handleNextTimuClick开始 ==========");

        // 隐藏AI跟读按钮
        if (aiFollowBtn != null) {
            aiFollowBtn.setVisibility(View.INVISIBLE);
        }

        if (smallPositions.length > currentBigPosition
                && currentBigPosition >= 0) {
            boolean isFinished = timuList != null && timuList.isFinished();
            
            // 计算答题路径
            boolean isLastPart = (partTotalNum > 0 && partCurrentNum == partTotalNum);
            // Flattened index, the same way selectPage computes it. Example: with group sizes [1,
            // 2, 1], page 1 and sub-question 1 give currentPos 1 + 1 = 2 out of totalCount 4, so
            // this is not the last question.
            int totalCount = 0;
            if (timuStatusGroups != null) {
                for (ArrayList<TimuStatusEntity> group : timuStatusGroups) {
                    totalCount += group.size();
                }
            }
            // 当前位置（展平后的索引）
            int currentPos = 0;
            if (smallPositions.length > currentBigPosition
                    && currentBigPosition >= 0 && timuStatusGroups != null) {
                for (int i = 0; i < currentBigPosition; i++) {
                    if (i < timuStatusGroups.size()) {
                        currentPos += timuStatusGroups.get(i).size();
                    }
                }
                if (currentBigPosition < timuStatusGroups.size()) {
                    currentPos += smallPositions[currentBigPosition];
                }
            }
            boolean isLastQuestion = (currentPos == totalCount - 1);
            boolean isOnlyOneQuestion = (totalCount == 1);
            // This is the condition under which selectPage draws the finish icon in review mode,
            // so a tap on that icon closes the screen here instead of navigating.
            boolean shouldShowFinish = (isLastPart && isLastQuestion) ||
                                       (partTotalNum == 0 && isLastQuestion) || isOnlyOneQuestion;
            
            KLog.i("统一的题库题目列表页", "handleNextTimuClick - isFinished: " + isFinished + ", isLastPart: " + isLastPart);
            KLog.i("统一的题库题目列表页", "handleNextTimuClick - currentPos: " + currentPos + ", totalCount: " + totalCount);
            KLog.i("统一的题库题目列表页", "handleNextTimuClick - isLastQuestion: " + isLastQuestion + ", isOnlyOneQuestion: " + isOnlyOneQuestion);
            KLog.i("统一的题库题目列表页", "handleNextTimuClick - shouldShowFinish: " + shouldShowFinish);
            
            // 如果已完成状态，下一题按钮显示完成按钮，点击完成按钮关闭页面
            if (isFinished && shouldShowFinish) {
                KLog.i("统一的题库题目列表页", "【下一题按钮点击完成，关闭页面】");
                finish();
                return;
            }
            
            // On the very last question, when finish was not taken above, the next button opens
            // the answer sheet instead of moving.
            boolean isDone = currentBigPosition == timuStatusGroups.size() - 1
                    && smallPositions[currentBigPosition] == timuStatusGroups.get(currentBigPosition).size() - 1;
            if (isDone) {
                if (!drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    drawerLayout.openDrawer(Gravity.RIGHT);
                }
                return;
            }
            // At the end of a page it moves to the next page's first sub-question. Within a page
            // it steps the sub-index. Either way it posts a TikuSubSetCurrentItemEvent so the page
            // fragment moves to that sub-question; the event's flag is false after a page change
            // and true within a page.
            if (timuStatusGroups.get(currentBigPosition).size() - 1 == smallPositions[currentBigPosition]) {
                currentBigPosition = Math.min(smallPositions.length - 1, currentBigPosition + 1);
                smallPositions[currentBigPosition] = 0;
                viewPager.setCurrentItem(currentBigPosition);
                RxBus.getInstance().post(new RxEvents.TikuSubSetCurrentItemEvent(currentBigPosition, 0, false));
            } else {
                smallPositions[currentBigPosition]++;
                RxBus.getInstance().post(new RxEvents.TikuSubSetCurrentItemEvent(currentBigPosition, smallPositions[currentBigPosition], true));
            }
            // setCurrentItem on a new page also fires onPageSelected, which calls selectPage
            // itself. This call covers moves within a page, where no page change happens.
            selectPage(currentBigPosition, smallPositions[currentBigPosition], false);
        }
    }

    private void handlePreviousTimuClick() {
        KLog.i("统一的题库题目列表页", "========== handlePreviousTimuClick开始 ==========");
        
        // 隐藏AI跟读按钮
        if (aiFollowBtn != null) {
            aiFollowBtn.setVisibility(View.INVISIBLE);
        }
        
        // AI模式和普通模式使用统一逻辑，都执行上一题
        KLog.i("统一的题库题目列表页", "上一题按钮点击，执行上一题逻辑");
        if (smallPositions.length > currentBigPosition
                && currentBigPosition >= 0) {
            // At a page's first sub-question it moves to the previous page's last sub-question and
            // posts that index. Math.max keeps both indices at or above 0, and selectPage hides
            // the previous buttons at flattened position 0.
            if (smallPositions[currentBigPosition] == 0) {
                currentBigPosition = Math.max(0, currentBigPosition - 1);
                smallPositions[currentBigPosition] = timuStatusGroups.get(currentBigPosition).size() - 1;
                viewPager.setCurrentItem(currentBigPosition);
                RxBus.getInstance().post(new RxEvents.TikuSubSetCurrentItemEvent(currentBigPosition, timuStatusGroups.get(currentBigPosition).size() - 1, false));
            } else {
                smallPositions[currentBigPosition] = Math.max(0, smallPositions[currentBigPosition] - 1);
                RxBus.getInstance().post(new RxEvents.TikuSubSetCurrentItemEvent(currentBigPosition, smallPositions[currentBigPosition], true));
            }
            selectPage(currentBigPosition, smallPositions[currentBigPosition], false);
        }
    }

    /**
     * Clears the reference even when the dialog was already gone, so showSubmitDialog always
     * builds a fresh dialog.
     */
    private void dismissSubmitDialog() {
        if (submittingDialog != null && submittingDialog.isShowing()) {
            DialogUtil.dismissDialog(submittingDialog);
        }
        submittingDialog = null;
    }

    /**
     * 初始化 MediaPlayerProxy
     */
    private void initMediaPlayer() {
        // One player for the activity, released in onDestroy. Stop, completion and both error
        // callbacks all go through onAudioStopped, so the static button comes back and the
        // animation stops on each of them.
        mediaPlayer = MediaPlayerProxy.newInstance();
        mediaPlayer.setListener(new MediaPlayerProxy.IMediaPlayerProxyListener() {
            @Override
            public void onPrepared() {
                // 不需要处理
            }

            @Override
            public void onStarted() {
                // 音频开始播放时，隐藏静态图标，显示并播放动画
                if (aiFollowBtn != null) {
                    aiFollowBtn.setVisibility(View.INVISIBLE);
                }
                if (aiFollowSvgaView != null) {
                    aiFollowSvgaView.setVisibility(View.VISIBLE);
                    startAiFollowAnimation();
                }
            }

            @Override
            public void onPaused() {
                // 不需要处理
            }

            @Override
            public void onStopped() {
                // 音频停止播放时，显示静态图标，隐藏并停止动画
                onAudioStopped();
            }

            @Override
            public void onSeekCompleted() {
                // 不需要处理
            }

            @Override
            public void onCompleted() {
                // 音频播放完成时，显示静态图标，隐藏并停止动画
                onAudioStopped();
            }

            @Override
            public void onError() {
                // 音频播放错误时，显示静态图标，隐藏并停止动画
                onAudioStopped();
                // The toast is shown only while isAlive() holds, because player callbacks can
                // arrive after the activity is closing.
                if (isAlive()) {
                    XToast.show(TimuTikuPagerActivity.this, "播放失败", null);
                }
            }

            @Override
            public void onMediaFormatError() {
                // 音频格式错误时，显示静态图标，隐藏并停止动画
                onAudioStopped();
                if (isAlive()) {
                    XToast.show(TimuTikuPagerActivity.this, "音频格式错误", null);
                }
            }
        });
    }

    /**
     * 按卡片容器宽度设置顶部图与进度条的宽度
     */
    private void updateCardWidths() {
        // 如果 cardTopIv 存在且 cardWidth 已计算
        if (cardTopIv != null && cardWidth > 0) {
            // Both the top image and the progress bar start at cardWidth + 10, the same full width
            // that animateBottomCardWidth returns to for index 0.
            ViewGroup.LayoutParams layoutParams = cardTopIv.getLayoutParams();
            layoutParams.width = cardWidth + 10;
            cardTopIv.requestLayout();
        }

        // 如果 cardView 存在且 cardWidth 已计算
        if (cardView != null && cardWidth > 0) {
            ViewGroup.LayoutParams layoutParams = cardView.getLayoutParams();
            layoutParams.width = cardWidth + 10;
            cardView.requestLayout();
        }
    }


    private void buildAnswerList() {
        // Rebuilds from scratch on each load. For a finished list it leaves the groups empty, so
        // getTimuAnswerEntity returns null for every position in review mode.
        timuAnswerGroups.clear();
        if (timuList.isFinished()) {//已结束，无需构建作答数据
            return;
        }
        for (int bigPosition = 0; bigPosition < timuStatusGroups.size(); bigPosition++) {
            ArrayList<TimuStatusEntity> smallStatus = timuStatusGroups.get(bigPosition);
            ArrayList<TimuTikuAnswerEntity> smallAnswer = new ArrayList<>();
            for (int smallPosition = 0; smallPosition < smallStatus.size(); smallPosition++) {
                TimuStatusEntity statusEntity = smallStatus.get(smallPosition);
                TimuTikuAnswerEntity answerEntity = new TimuTikuAnswerEntity();
                answerEntity.setQuestionId(statusEntity.getQuestionId());
                answerEntity.setSubQuestionId(statusEntity.getSubQuestionId());
                answerEntity.setBigPosition(bigPosition);
                answerEntity.setSmallPosition(smallPosition);
                answerEntity.setTimuType(statusEntity.getQuestionType());
                // Saved answers are looked up by page type, sub type, assignment, part, question
                // id and sub-question id. The update*Preferences methods and deleteImage write
                // under the same key.
                answerEntity.setAnswers(TimuPreferences.getTikuTimuStudentAnswer(getApplicationContext(), pageType, pageSubType, assignmentId, partId, statusEntity.getQuestionId(), statusEntity.getSubQuestionId()));
                if (!TimuTypeUtil.isTypeChoice(statusEntity.getQuestionType()) && !TimuTypeUtil.isTypeFillBlank(statusEntity.getQuestionType())) {//图片类上传状态特殊处理
                    // Each restored picture answer gets one SUCCESS status, so getPicStatus stays
                    // index-aligned with getAnswers before any new image is appended.
                    for (int mm = 0; mm < answerEntity.getAnswers().size(); mm++) {
                        answerEntity.getPicStatus().add(TimuTikuAnswerEntity.UploadStatus.SUCCESS);
                    }
                }
                smallAnswer.add(answerEntity);
            }
            timuAnswerGroups.add(smallAnswer);
        }
    }

    /**
     * An entry with a sub-question id joins the most recent earlier group whose first entry has
     * the same non-empty tiku id; any other entry starts a new group. Example: A (tiku 5), B (tiku
     * 7, sub), C (tiku 7, sub) and D (tiku 9) give the groups [A], [B, C], [D]. B starts its own
     * group because no earlier group has tiku 7.
     */
    private void buildStatusGroups(TimuList list) {
        this.timuList = list;
        this.timuStatusGroups = new ArrayList<>();
        int smallOffset = 0;
        int count = 0;
        for (TimuStatusEntity statusEntity : list.getTimuList()) {
            boolean not_added = true;
            if (!TextUtils.isEmpty(statusEntity.getSubQuestionId())) {
                for (int mm = count - 1; mm >= 0; mm--) {
                    if (!TextUtils.isEmpty(timuStatusGroups.get(mm).get(0).getTikuId()) && timuStatusGroups.get(mm).get(0).getTikuId().equals(statusEntity.getTikuId())) {//找到了组，加入
                        timuStatusGroups.get(mm).add(statusEntity);
                        not_added = false;
                        break;
                    }
                }
            }
            if (not_added) {//新建一组
                timuStatusGroups.add(new ArrayList<>());
                timuStatusGroups.get(count).add(statusEntity);
                count++;
            }
        }
        this.smallPositions = new int[timuStatusGroups.size()];
        for (int i = 0; i < smallPositions.length; i++) {
            smallPositions[i] = 0;
        }
        // Maps the flattened defaultPosition to a page and an offset. Example: with sizes [1, 2,
        // 1] and defaultPosition 2, the running total is 1 after page 0 and 3 after page 1, and 3
        // - 1 >= 2, so the result is page 1 with offset 2 - (3 - 2) = 1. A defaultPosition past
        // the end leaves page 0, offset 0.
        int all_position = 0;
        this.currentBigPosition = 0;
        for (int i = 0; i < smallPositions.length; i++) {
            int size = timuStatusGroups.get(i).size();
            all_position += size;
            if (all_position - 1 >= defaultPosition) {
                this.currentBigPosition = i;
                smallOffset = defaultPosition - (all_position - size);
                break;
            }
        }
        // Guards the empty list, where smallPositions has length 0 and currentBigPosition stays 0.
        if (currentBigPosition < smallPositions.length) {
            smallPositions[currentBigPosition] = smallOffset;
        }
    }

    /**
     * These checks decide whether leaving needs confirmation: page type 1, page type 8, or page
     * type 9 with sub type 1. Each applies only while a loaded list is unfinished, so leaving
     * before loading or during review needs no confirmation.
     */
    private boolean isNormalUnfinished() {
        return 1 == pageType && timuList != null && !timuList.isFinished();
    }

    private boolean isTenKqyxUnfinished() {
        return 9 == pageType && 1 == pageSubType && timuList != null && !timuList.isFinished();
    }

    private boolean isTtKqyxUnfinished() {
        return 8 == pageType && timuList != null && !timuList.isFinished();
    }

    /**
     * Page type 9 with any positive sub type uses the newer list and submit endpoints, which also
     * take pageSubType.
     */
    private boolean isSubTypeSubmit() {
        return 9 == pageType && pageSubType > 0;
    }

    /**
     * 显示引导弹窗（未显示过时）
     */
    private void showGuideIfNeeded() {
        // Shown at most once, through a TimuPreferences flag, and only for an unfinished list with
        // more than one question. The flag is set only after the dialog was actually shown, so a
        // blocked attempt is retried on a later load.
        if (TimuPreferences.hadShowGuide(this)) {
            return;
        }
        if (timuList != null && !timuList.isFinished() && timuList.getTimuList().size() > 1) {
            if (!DialogUtil.canShowDialog(this)) {
                return;
            }
            new TimuGuideDialog(this).show();
            TimuPreferences.setHadShowGuide(this);
        }
    }

    /**
     * 启动AI跟读动画
     */
    private void startAiFollowAnimation() {
        // The decoded entity is cached for the activity's lifetime, so only the first playback
        // decodes the asset. Calls made while a decode is running return at once, and the decode's
        // completion starts the animation for them.
        if (aiFollowSvgaView == null || isFinishing()) {
            return;
        }

        // 如果已经有缓存的视频实体，直接播放
        if (aiFollowVideoEntity != null) {
            playAiFollowAnimation(aiFollowVideoEntity);
            return;
        }

        // 如果正在加载，避免重复加载
        if (isLoadingAiFollow) {
            return;
        }

        // 标记正在加载
        isLoadingAiFollow = true;

        // 加载SVGA动画
        SVGAParser parser = new SVGAParser(this);
        parser.decodeFromAssets("anim/question_ai_follow.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                // 标记加载完成
                isLoadingAiFollow = false;
                // 缓存视频实体
                aiFollowVideoEntity = videoItem;

                // 检查页面是否仍然有效
                if (!isAlive() || isFinishing()) {
                    return;
                }

                // 播放动画
                playAiFollowAnimation(videoItem);
            }

            @Override
            public void onError() {
                // 标记加载完成（虽然失败了）
                isLoadingAiFollow = false;
                KLog.e(getStatisticTag(), "加载AI跟读SVGA动画失败: question_ai_follow.svga", false);
            }
        });
    }

    /**
     * 播放AI跟读动画
     */
    private void playAiFollowAnimation(SVGAVideoEntity videoItem) {
        // Builds a fresh SVGADrawable from the cached entity on each play. Library exceptions are
        // logged and never reach the player callback that started it.
        if (aiFollowSvgaView == null || isFinishing()) {
            return;
        }

        try {
            SVGADrawable drawable = new SVGADrawable(videoItem);
            aiFollowSvgaView.setImageDrawable(drawable);
            // 设置循环播放
            aiFollowSvgaView.setLoops(0);
            aiFollowSvgaView.setClearsAfterStop(false);
            aiFollowSvgaView.startAnimation();
        } catch (Exception e) {
            KLog.e(getStatisticTag(), "播放AI跟读SVGA动画失败", false);
        }
    }

    /**
     * 加载指定题目的语音（根据bigPosition和smallPosition）
     */
    private void requestTextToVoice(String tikuId, int bigPosition, int smallPosition) {
        // Needs a login token, lower-grade mode and a subject id. The tiku id and the subject id
        // must both parse as ints; otherwise the call only logs and returns, and nothing is
        // recorded in the request map.
        String token = AccountManager.getInstance().getLoginToken();
        if (TextUtils.isEmpty(token)) {
            return;
        }

        if (!isLowerGrade() || TextUtils.isEmpty(subjectId)) {
            return;
        }

        // tikuId实际上就是libQuestionId
        int libQuestionId;
        try {
            libQuestionId = Integer.parseInt(tikuId);
        } catch (NumberFormatException e) {
            KLog.e(getStatisticTag(), "requestTextToVoice: tikuId is not a valid integer: " + tikuId, false);
            return;
        }

        // 使用mSubjectId作为subject参数
        int subject;
        try {
            subject = Integer.parseInt(subjectId);
        } catch (NumberFormatException e) {
            KLog.e(getStatisticTag(), "requestTextToVoice: mSubjectId is not a valid integer: " + subjectId, false);
            return;
        }

        KLog.e(getStatisticTag(), "requestTextToVoice 请求开始: tikuId=" + tikuId + ", libQuestionId=" + libQuestionId + ", subjectId=" + subject + ", bigPosition=" + bigPosition + ", smallPosition=" + smallPosition, false);

        BaseNewSubscriber<TextToVoiceVo> subscriber = new BaseNewSubscriber<TextToVoiceVo>() {
            @Override
            public void onNewSuccess(TextToVoiceVo data) {
                if (data != null) {
                    textToVoiceCache.put(tikuId, data);
                    String urlInfo = data.getUrl() != null ? data.getUrl() : "";
                    String fullAudioUrlInfo = data.getFullAudioUrl() != null ? data.getFullAudioUrl() : "";
                    KLog.e(getStatisticTag(), "requestTextToVoice 请求成功: tikuId=" + tikuId + ", libQuestionId=" + libQuestionId + ", bigPosition=" + bigPosition + ", smallPosition=" + smallPosition + 
                            ", hasUrl=" + !TextUtils.isEmpty(urlInfo) + ", hasFullAudioUrl=" + !TextUtils.isEmpty(fullAudioUrlInfo), false);
                    // 如果请求返回时，当前题目的 bigPosition 和 smallPosition 仍然匹配，更新按钮显示
                    if (currentBigPosition == bigPosition && smallPositions != null && currentBigPosition < smallPositions.length && smallPositions[currentBigPosition] == smallPosition) {
                        updateAudioButton(bigPosition, smallPosition);
                    }
                } else {
                    KLog.e(getStatisticTag(), "requestTextToVoice 请求成功但数据为空: tikuId=" + tikuId + ", libQuestionId=" + libQuestionId + ", bigPosition=" + bigPosition + ", smallPosition=" + smallPosition, false);
                }
                // A null response also leaves nothing cached. Removing the entry here lets a later
                // visit to this question ask again.
                textToVoiceRequests.remove(tikuId);
            }

            @Override
            public void onNewFailed(int errCode, String msg, TextToVoiceVo data, boolean isBusinessError) {
                KLog.e(getStatisticTag(), "requestTextToVoice 请求失败: tikuId=" + tikuId + ", libQuestionId=" + libQuestionId + ", bigPosition=" + bigPosition + ", smallPosition=" + smallPosition + 
                        ", errCode=" + errCode + ", msg=" + msg, false);
                // A failure caches nothing, so the next loadVoiceForPosition for this id sends a
                // new request.
                textToVoiceRequests.remove(tikuId);
            }
        };
        // Registered before subscribing, so a second call for this id while the request runs is
        // skipped by the containsKey checks.
        textToVoiceRequests.put(tikuId, subscriber);

        KRetrofitHq.subscriberNew(KRetrofitHq.getInstance().getHqXiaoHttpsService().getAfterClassApi().textToVoice(token, libQuestionId, Integer.valueOf(subject)), subscriber);
        addRetrofitSubscriber(subscriber);
    }

    /**
     * 预加载语音（后台预加载，不更新UI）
     */
    private void requestTextToVoiceForPreload(String tikuId) {
        // Same preconditions as requestTextToVoice but with no position, because the question may
        // not be on screen when the clip arrives.
        String token = AccountManager.getInstance().getLoginToken();
        if (TextUtils.isEmpty(token)) {
            return;
        }

        if (!isLowerGrade() || TextUtils.isEmpty(subjectId)) {
            return;
        }

        // tikuId实际上就是libQuestionId
        int libQuestionId;
        try {
            libQuestionId = Integer.parseInt(tikuId);
        } catch (NumberFormatException e) {
            KLog.e(getStatisticTag(), "requestTextToVoiceForPreload: tikuId is not a valid integer: " + tikuId, false);
            return;
        }

        // 使用mSubjectId作为subject参数
        int subject;
        try {
            subject = Integer.parseInt(subjectId);
        } catch (NumberFormatException e) {
            KLog.e(getStatisticTag(), "requestTextToVoiceForPreload: mSubjectId is not a valid integer: " + subjectId, false);
            return;
        }

        KLog.e(getStatisticTag(), "requestTextToVoiceForPreload 预加载请求开始: tikuId=" + tikuId + ", libQuestionId=" + libQuestionId + ", subjectId=" + subject, false);

        BaseNewSubscriber<TextToVoiceVo> subscriber = new BaseNewSubscriber<TextToVoiceVo>() {
            @Override
            public void onNewSuccess(TextToVoiceVo data) {
                if (data != null) {
                    textToVoiceCache.put(tikuId, data);
                    String urlInfo = data.getUrl() != null ? data.getUrl() : "";
                    String fullAudioUrlInfo = data.getFullAudioUrl() != null ? data.getFullAudioUrl() : "";
                    KLog.e(getStatisticTag(), "requestTextToVoiceForPreload 预加载请求成功: tikuId=" + tikuId + ", libQuestionId=" + libQuestionId + 
                            ", hasUrl=" + !TextUtils.isEmpty(urlInfo) + ", hasFullAudioUrl=" + !TextUtils.isEmpty(fullAudioUrlInfo), false);
                    // Identity check on the cached object: the button refreshes only if the
                    // question now shown maps to the clip that just arrived, for example when the
                    // user moved onto the preloaded question while its request was running.
                    if (smallPositions != null && currentBigPosition < smallPositions.length && getTextToVoiceVo(currentBigPosition, smallPositions[currentBigPosition]) == data) {
                        updateAudioButton(currentBigPosition, smallPositions[currentBigPosition]);
                    }
                } else {
                    KLog.e(getStatisticTag(), "requestTextToVoiceForPreload 预加载请求成功但数据为空: tikuId=" + tikuId + ", libQuestionId=" + libQuestionId, false);
                }
                textToVoiceRequests.remove(tikuId);
            }

            @Override
            public void onNewFailed(int errCode, String msg, TextToVoiceVo data, boolean isBusinessError) {
                KLog.e(getStatisticTag(), "requestTextToVoiceForPreload 预加载请求失败: tikuId=" + tikuId + ", libQuestionId=" + libQuestionId + 
                        ", errCode=" + errCode + ", msg=" + msg, false);
                textToVoiceRequests.remove(tikuId);
            }
        };
        textToVoiceRequests.put(tikuId, subscriber);

        KRetrofitHq.subscriberNew(KRetrofitHq.getInstance().getHqXiaoHttpsService().getAfterClassApi().textToVoice(token, libQuestionId, Integer.valueOf(subject)), subscriber);
        addRetrofitSubscriber(subscriber);
    }

    /**
     * 音频停止播放后的处理
     */
    private void onAudioStopped() {
        // Restores the static audio button and hides the animation view. It shows the button even
        // when it was hidden for lack of a clip, since it runs only after a playback attempt.
        if (aiFollowBtn != null) {
            aiFollowBtn.setVisibility(View.VISIBLE);
        }
        if (aiFollowSvgaView != null) {
            aiFollowSvgaView.setVisibility(View.INVISIBLE);
        }
        stopAiFollowAnimation();
    }

    /**
     * 选择题目页面
     *
     * @param bigPosition   大题位置
     * @param smallPosition 小题位置
     * @param smoothScroll  是否使用动画显示底部按钮（true：带动画，false：无动画）
     */
    private void selectPage(int bigPosition, int smallPosition, boolean smoothScroll) {
        // Central refresh after any position change. Playback and animation stop first so audio
        // from the previous question does not continue.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
        stopAiFollowAnimation();

        if (aiFollowBtn != null) {
            aiFollowBtn.setVisibility(View.INVISIBLE);
        }

        // The position is stored before anything is computed; bigPosition must index
        // smallPositions, which callers in this file ensure.
        currentBigPosition = bigPosition;
        smallPositions[bigPosition] = smallPosition;
        // 计算当前位置（展平后的索引）
        int currentPos = 0;
        // Flattened index: the sizes of the earlier pages plus the sub-index. Example: with sizes
        // [1, 2, 1], page 2 and sub-question 0 give 3, shown as "4/4".
        if (timuStatusGroups != null) {
            for (int k = 0; k < bigPosition; k++) {
                currentPos += timuStatusGroups.get(k).size();
            }
            currentPos += smallPosition;
        }
        // 计算总题数
        int totalCount = 0;
        if (timuStatusGroups != null) {
            for (ArrayList<TimuStatusEntity> group : timuStatusGroups) {
                totalCount += group.size();
            }
        }
        KLog.i("统一的题库题目列表页", "========== selectPage方法调用 ==========");
        KLog.i("统一的题库题目列表页", "selectPage开始 - bigPosition: " + bigPosition + ", smallPosition: " + smallPosition);
        if (titleCurrentNumTextView != null) {
            titleCurrentNumTextView.setText(String.valueOf(currentPos + 1));
        }
        if (titleTotalNumTextView != null) {
            titleTotalNumTextView.setText("/" + totalCount);
        }
        if (titleCountTextView != null && totalCount > 0) {
            String currentNum = String.valueOf(currentPos + 1);
            String totalNum = String.valueOf(totalCount);
            String fullText = currentNum + "/" + totalNum;

            SpannableString spannableString = new SpannableString(fullText);

            // 当前题号：#A77B14 颜色
            int currentColor = Color.parseColor("#A77B14");
            spannableString.setSpan(new ForegroundColorSpan(currentColor), 0, currentNum.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // 总题数：#FFB300 颜色
            int totalColor = Color.parseColor("#FFB300");
            spannableString.setSpan(new ForegroundColorSpan(totalColor), currentNum.length(), fullText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            titleCountTextView.setText(spannableString);
        }
        // Progress is 1-based, so the first question already narrows the bar and the last question
        // narrows it to 1 px.
        if (totalCount > 0) {
            // currentPos 从 0 开始，+1 后是当前的题号（1 到 totalCount）
            animateBottomCardWidth(currentPos + 1);
        }
        // Two layouts. With the answer sheet open, navigation gives way to the submit button. With
        // it closed, the navigation buttons follow position and finished state, and the question's
        // voice is loaded.
        boolean isAnswerSheetOpen = drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.RIGHT);
        KLog.i("统一的题库题目列表页", "========== selectPage按钮逻辑开始 ==========");
        KLog.i("统一的题库题目列表页", "isAnswerSheetOpen: " + isAnswerSheetOpen);
        KLog.i("统一的题库题目列表页", "currentPos: " + currentPos + ", totalCount: " + totalCount);
        KLog.i("统一的题库题目列表页", "mTimuListInfo isFinished: " + (timuList != null ? timuList.isFinished() : "null"));
        KLog.i("统一的题库题目列表页", "mPartTotalNum: " + partTotalNum + ", mPartCurrentNum: " + partCurrentNum);
        
        //如果答案卡打开
        if (isAnswerSheetOpen) {
            if (titleCountTextView != null) {
                titleCountTextView.setVisibility(View.GONE);
            }
            if (mAnswerSheetTitleIv != null) {
                mAnswerSheetTitleIv.setVisibility(View.VISIBLE);
            }
            // 底部按钮区域保持可见，但隐藏上一题和下一题按钮
            updateBottomButtonsVisibility();
            if (bottomPreviousBtn != null) {
                bottomPreviousBtn.setVisibility(View.GONE);
            }
            if (bottomNextBtn != null) {
                bottomNextBtn.setVisibility(View.GONE);
            }
            if (bottomCardBtn != null) {
                bottomCardBtn.setVisibility(View.GONE);
            }
            if (bottomPreviousBtnAi != null) {
                bottomPreviousBtnAi.setVisibility(View.INVISIBLE);
            }
            if (bottomNextBtnAi != null) {
                bottomNextBtnAi.setVisibility(View.INVISIBLE);
            }
            if (bottomCardBtnAi != null) {
                bottomCardBtnAi.setVisibility(View.INVISIBLE);
            }
            // 显示提交按钮
            if (bottomSubmitBtn != null) {
                // Submit is shown whenever the sheet is open but is enabled only when
                // answerSheetView.isAllOk() reports every answer is ready.
                bottomSubmitBtn.setVisibility(View.VISIBLE);
                bottomPreviousBtn.setVisibility(View.GONE);
                bottomNextBtn.setVisibility(View.GONE);
                updateSubmitButtonsEnabled();
            }
            if (bottomSubmitBtnAi != null) {
                aiFollowBtn.setVisibility(View.VISIBLE);
                bottomSubmitBtnAi.setVisibility(View.VISIBLE);
                aiFollowBtn.setVisibility(View.INVISIBLE);
                bottomPreviousBtnAi.setVisibility(View.INVISIBLE);
                bottomNextBtnAi.setVisibility(View.INVISIBLE);
                updateSubmitButtonsEnabled();
            }
            // 隐藏答题卡相关按钮
            if (finishImage != null) {
                finishImage.setVisibility(View.GONE);
            }
            if (finishLayout != null) {
                finishLayout.setVisibility(View.GONE);
            }
            if (answerSheetCard != null) {
                answerSheetCard.setVisibility(View.GONE);
            }
            if (answerSheetFloatIv != null) {
                answerSheetFloatIv.setVisibility(View.GONE);
            }

        } else {
            if (titleCountTextView != null) {
                titleCountTextView.setVisibility(View.VISIBLE);
            }
            if (mAnswerSheetTitleIv != null) {
                mAnswerSheetTitleIv.setVisibility(View.INVISIBLE);
            }
            if (answerSheetCloseBtn != null) {
                answerSheetCloseBtn.setVisibility(View.VISIBLE);
            }
            if (answerSheetCloseLayout != null) {
                answerSheetCloseLayout.setVisibility(View.VISIBLE);
            }
            // 普通模式：显示原始的bottomBtnLayout，AI模式：显示bottomBtnLayoutAi
            if (!lowerGradeMode) {
                // 普通模式使用动画
                if (bottomBtnLayout != null) {
                    // smoothScroll is true when called from hideInputLayout, so the bar fades back
                    // in after the input bar closes; page changes show it at once.
                    if (smoothScroll) {
                        AnimationUtil.in(this, bottomBtnLayout, R.anim.timu_input_fade_in);
                    } else {
                        bottomBtnLayout.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // AI模式
                if (bottomBtnLayoutAi != null) {
                    if (smoothScroll) {
                        // AI模式也使用动画
                        AnimationUtil.in(this, bottomBtnLayoutAi, R.anim.timu_input_fade_in);
                    } else {
                        bottomBtnLayoutAi.setVisibility(View.VISIBLE);
                    }
                }
            }
            if (bottomSubmitBtn != null) {
                bottomSubmitBtn.setVisibility(View.GONE);
            }
            if (bottomSubmitBtnAi != null) {
                bottomSubmitBtnAi.setVisibility(View.INVISIBLE);
            }
            // 切换题目时隐藏AI跟读动画
            if (aiFollowSvgaView != null) {
                aiFollowSvgaView.setVisibility(View.INVISIBLE);
            }
            // Answering mode never shows the finish state. The review rule below is the one
            // handleNextTimuClick uses to decide that a next tap closes the screen.
            boolean shouldShowFinishButton;
            if (timuList != null && !timuList.isFinished()) {
                shouldShowFinishButton = false;
            } else {
                // 计算答题路径
                boolean isLastQuestion = (currentPos == totalCount - 1);
                boolean isOnlyOneQuestion = (totalCount == 1);
                
                // 判断是否是最后一部分
                boolean isLastPart = (partTotalNum > 0 && partCurrentNum == partTotalNum);
                
                // 最后一部分的最后一题、无分部分（partTotalNum==0）的最后一题或仅有一题时显示完成
                shouldShowFinishButton = (isLastPart && isLastQuestion) ||
                                        (partTotalNum == 0 && isLastQuestion) || isOnlyOneQuestion;

                KLog.i("统一的题库题目列表页", "完成按钮逻辑判断 - isLastPart: " + isLastPart + ", isLastQuestion: " + isLastQuestion + ", isOnlyOneQuestion: " + isOnlyOneQuestion + ", currentPos: " + currentPos + ", totalCount: " + totalCount);
                KLog.i("统一的题库题目列表页", "完成按钮逻辑判断 - mPartTotalNum: " + partTotalNum + ", mPartCurrentNum: " + partCurrentNum);
                KLog.i("统一的题库题目列表页", "完成按钮逻辑判断 - shouldShowFinish: " + shouldShowFinishButton);
                KLog.i("统一的题库题目列表页", "完成按钮逻辑判断 - shouldShowFinishOnNext: " + shouldShowFinishButton);
            }

            // Previous is hidden on the first question. In review mode it is also hidden whenever
            // next shows the finish icon, so finish stands alone.
            if (bottomPreviousBtn != null) {
                if (timuList != null && !timuList.isFinished()) {
                    // 未提交状态：使用统一逻辑
                    KLog.i("统一的题库题目列表页", "上一题按钮(普通)未提交状态，currentPos: " + currentPos);
                    bottomPreviousBtn.setVisibility(currentPos > 0 ? View.VISIBLE : View.GONE);
                } else {
                    // 已提交状态：使用普通模式逻辑
                    if (shouldShowFinishButton) {
                        KLog.i("统一的题库题目列表页", "【上一题按钮(普通)隐藏，因为下一题按钮显示完成按钮】");
                        bottomPreviousBtn.setVisibility(View.GONE);
                    } else if (currentPos > 0) {
                        KLog.i("统一的题库题目列表页", "上一题按钮(普通)显示上一题按钮，currentPos: " + currentPos);
                        bottomPreviousBtn.setVisibility(View.VISIBLE);
                        bottomPreviousBtn.setImageResource(R.drawable.selector_icon_general_btn_previous);
                    } else {
                        KLog.i("统一的题库题目列表页", "上一题按钮(普通)隐藏，currentPos: " + currentPos);
                        bottomPreviousBtn.setVisibility(View.GONE);
                    }
                }
            }
            if (bottomPreviousBtnAi != null) {
                if (timuList != null && !timuList.isFinished()) {
                    // 未提交状态：使用统一逻辑
                    KLog.i("统一的题库题目列表页", "上一题按钮AI未提交状态，currentPos: " + currentPos);
                    bottomPreviousBtnAi.setVisibility(currentPos > 0 ? View.VISIBLE : View.GONE);
                } else {
                    // 已提交状态：使用AI模式逻辑
                    if (shouldShowFinishButton) {
                        KLog.i("统一的题库题目列表页", "【上一题按钮AI隐藏，因为下一题按钮显示完成按钮】");
                        bottomPreviousBtnAi.setVisibility(View.GONE);
                    } else if (currentPos > 0) {
                        KLog.i("统一的题库题目列表页", "上一题按钮AI显示上一题按钮，currentPos: " + currentPos);
                        bottomPreviousBtnAi.setVisibility(View.VISIBLE);
                        bottomPreviousBtnAi.setImageResource(R.drawable.selector_icon_general_btn_previous);
                    } else {
                        KLog.i("统一的题库题目列表页", "上一题按钮AI隐藏，currentPos: " + currentPos);
                        bottomPreviousBtnAi.setVisibility(View.GONE);
                    }
                }
            }
            // In answering mode the last question swaps next for the card button that opens the
            // answer sheet. The AI bar uses INVISIBLE instead of GONE, so its other buttons keep
            // their places.
            if (!lowerGradeMode && bottomNextBtn != null) {
                if (timuList != null && !timuList.isFinished()) {
                    if (currentPos < totalCount - 1) {
                        bottomNextBtn.setVisibility(View.VISIBLE);
                        bottomNextBtn.setImageResource(R.drawable.selector_icon_general_btn_next);
                        if (bottomCardBtn != null) {
                            bottomCardBtn.setVisibility(View.GONE);
                        }
                    } else {
                        bottomNextBtn.setVisibility(View.GONE);
                        if (bottomCardBtn != null) {
                            bottomCardBtn.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // 已提交状态：使用普通模式逻辑
                    if (shouldShowFinishButton) {
                        KLog.i("统一的题库题目列表页", "【下一题按钮(普通)显示完成按钮】");
                        bottomNextBtn.setVisibility(View.VISIBLE);
                        bottomNextBtn.setImageResource(R.drawable.selector_icon_general_btn_finish);
                    } else if (currentPos < totalCount - 1) {
                        KLog.d("统一的题库题目列表页", "下一题按钮(普通)显示下一题按钮，currentPos: " + currentPos + ", totalCount: " + totalCount);
                        bottomNextBtn.setVisibility(View.VISIBLE);
                        bottomNextBtn.setImageResource(R.drawable.selector_icon_general_btn_next); // 恢复下一题图标
                    } else {
                        KLog.d("统一的题库题目列表页", "下一题按钮(普通)隐藏，currentPos: " + currentPos + ", totalCount: " + totalCount);
                        bottomNextBtn.setVisibility(View.GONE);
                    }
                }
            }
            if (lowerGradeMode && bottomNextBtnAi != null) {
                if (timuList != null && !timuList.isFinished()) {
                    if (currentPos < totalCount - 1) {
                        bottomNextBtnAi.setVisibility(View.VISIBLE);
                        bottomNextBtnAi.setImageResource(R.drawable.selector_icon_general_btn_next);
                        if (bottomCardBtnAi != null) {
                            bottomCardBtnAi.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        bottomNextBtnAi.setVisibility(View.INVISIBLE);
                        if (bottomCardBtnAi != null) {
                            bottomCardBtnAi.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // 已提交状态：使用AI模式逻辑
                    if (shouldShowFinishButton) {
                        KLog.i("统一的题库题目列表页", "【下一题按钮AI显示完成按钮】");
                        bottomNextBtnAi.setVisibility(View.VISIBLE);
                        bottomNextBtnAi.setImageResource(R.drawable.selector_icon_general_btn_finish);
                    } else if (currentPos < totalCount - 1) {
                        KLog.d("统一的题库题目列表页", "下一题按钮AI显示下一题按钮，currentPos: " + currentPos + ", totalCount: " + totalCount);
                        bottomNextBtnAi.setVisibility(View.VISIBLE);
                        bottomNextBtnAi.setImageResource(R.drawable.selector_icon_general_btn_next); // 恢复下一题图标
                    } else {
                        KLog.d("统一的题库题目列表页", "下一题按钮AI隐藏，currentPos: " + currentPos + ", totalCount: " + totalCount);
                        bottomNextBtnAi.setVisibility(View.INVISIBLE);
                    }
                }
            }
            KLog.i("统一的题库题目列表页", "========== selectPage按钮逻辑结束 ==========");
            // 显示答题卡相关按钮（只有在未提交时才显示）
            if (timuList == null || !timuList.isFinished()) {
                if (answerSheetCard != null) {
                    answerSheetCard.setVisibility(View.VISIBLE);
                }
                if (answerSheetFloatIv != null) {
                    answerSheetFloatIv.setVisibility(View.VISIBLE);
                }
                updateFinishButtonVisibility();
            }
            // Voice loading happens only in this closed-sheet branch; with the sheet open the
            // audio button stays hidden.
            loadVoiceForPosition(bigPosition, smallPosition);
        }

        // 处理DrawerLayout锁定状态
        if (timuList != null && !timuList.isFinished()) {
            boolean isLastQuestion = (currentPos == totalCount - 1);

            if (isLastQuestion) {
                // 最后一题，允许拖动打开答题卡
                setDrawerLocked(true);
            } else {
                // 不是最后一题，锁定不允许拖动打开
                setDrawerLocked(false);
            }
        }

        // 设置toolbar_sharow_bottom的visible
        if (timuList.isFinished()) {
            // 底部按钮可见时显示阴影
            if ((bottomBtnLayout != null && bottomBtnLayout.getVisibility() == View.VISIBLE) ||
                    (bottomBtnLayoutAi != null && bottomBtnLayoutAi.getVisibility() == View.VISIBLE)) {
                if (toolbarShadowBottom != null) {
                    toolbarShadowBottom.setVisibility(View.VISIBLE);
                }
            } else {
                if (toolbarShadowBottom != null) {
                    toolbarShadowBottom.setVisibility(View.GONE);
                }
            }
        } else {
            // 未完成时隐藏阴影
            if (toolbarShadowBottom != null) {
                toolbarShadowBottom.setVisibility(View.GONE);
            }
        }

    }


    /**
     * Copies the launch "trackMap" extra when it is a HashMap, ignoring any read failure. It then
     * overrides four fixed keys, so a caller's values for those keys never reach the event.
     */
    private void trackPreviewSubmit() {
        HashMap<String, String> trackMap = new HashMap<>();
        try {
            Object extra = getIntent().getSerializableExtra("trackMap");
            if (extra instanceof HashMap) {
                trackMap.putAll((Map<? extends String, ? extends String>) extra);
            }
        } catch (Exception ignored) {
        }
        trackMap.put("StudytaskName", "课前预习");
        trackMap.put("Studytask_view_SourcePage", source);
        trackMap.put("CourseBussiness", "晓双师");
        trackMap.put("CourseSubject", subject);
        XiaoTrackingSdk.INSTANCE.track("Studytask_submit_success", trackMap);
    }

    /**
     * Same decision as the last step of onBackPressed: confirm while one of the unfinished checks
     * holds, otherwise finish at once.
     */
    private void handleBackClick() {
        if (!isNormalUnfinished() && !isTtKqyxUnfinished() && !isTenKqyxUnfinished()) {
            finish();
        } else {
            showExitConfirmDialog();
        }
    }


    /**
     * Same steps as trackPreviewSubmit, with a different business value for the same preview task
     * name.
     */
    private void trackPreviewClassSubmit() {
        HashMap<String, String> trackMap = new HashMap<>();
        try {
            Object extra = getIntent().getSerializableExtra("trackMap");
            if (extra instanceof HashMap) {
                trackMap.putAll((Map<? extends String, ? extends String>) extra);
            }
        } catch (Exception ignored) {
        }
        trackMap.put("StudytaskName", "课前预习");
        trackMap.put("Studytask_view_SourcePage", source);
        trackMap.put("CourseBussiness", "精品课堂");
        trackMap.put("CourseSubject", subject);
        XiaoTrackingSdk.INSTANCE.track("Studytask_submit_success", trackMap);
    }

    /**
     * Same steps as trackPreviewSubmit, with the consolidation task name and the same business
     * value as trackPreviewClassSubmit.
     */
    private void trackConsolidateClassSubmit() {
        HashMap<String, String> trackMap = new HashMap<>();
        try {
            Object extra = getIntent().getSerializableExtra("trackMap");
            if (extra instanceof HashMap) {
                trackMap.putAll((Map<? extends String, ? extends String>) extra);
            }
        } catch (Exception ignored) {
        }
        trackMap.put("StudytaskName", "知识巩固");
        trackMap.put("Studytask_view_SourcePage", source);
        trackMap.put("CourseBussiness", "精品课堂");
        trackMap.put("CourseSubject", subject);
        XiaoTrackingSdk.INSTANCE.track("Studytask_submit_success", trackMap);
    }

    /**
     * Same steps as trackConsolidateClassSubmit, with the business value used by
     * trackPreviewSubmit.
     */
    private void trackConsolidateSubmit() {
        HashMap<String, String> trackMap = new HashMap<>();
        try {
            Object extra = getIntent().getSerializableExtra("trackMap");
            if (extra instanceof HashMap) {
                trackMap.putAll((Map<? extends String, ? extends String>) extra);
            }
        } catch (Exception ignored) {
        }
        trackMap.put("StudytaskName", "知识巩固");
        trackMap.put("Studytask_view_SourcePage", source);
        trackMap.put("CourseBussiness", "晓双师");
        trackMap.put("CourseSubject", subject);
        XiaoTrackingSdk.INSTANCE.track("Studytask_submit_success", trackMap);
    }

    /**
     * Both are read once when the activity object is created, so every tracking call uses the
     * values current at that moment.
     */
    private String source = GrowingIOSource.INSTANCE.getSOURCE();
    private String subject = GrowingIOSource.INSTANCE.getSUBJECT();

    /**
     * Uses reflection to read DrawerLayout's private right-side ViewDragHelper and its edge size.
     * It raises the edge to the larger of the current value and the given share of the screen
     * width; for example, 0.5 on a 1080 px wide display gives 540 px. Any reflection failure is
     * caught and printed, and the default edge stays.
     */
    private void enlargeDrawerEdge(Activity activity, DrawerLayout drawerLayout, float displayWidthPercentage) {
        if (activity == null || drawerLayout == null) {
            return;
        }
        try {
            // 找到 ViewDragHelper 并设置 Accessible 为true
            Field rightDraggerField = drawerLayout.getClass().getDeclaredField("mRightDragger");//Right
            rightDraggerField.setAccessible(true);
            ViewDragHelper rightDragger = (ViewDragHelper) rightDraggerField.get(drawerLayout);
            // 找到 edgeSizeField 并设置 Accessible 为true
            Field edgeSizeField = rightDragger.getClass().getDeclaredField("mEdgeSize");
            edgeSizeField.setAccessible(true);
            int edgeSize = edgeSizeField.getInt(rightDragger);
            Point displaySize = new Point();
            activity.getWindowManager().getDefaultDisplay().getSize(displaySize);
            edgeSizeField.setInt(rightDragger, Math.max(edgeSize, (int) (displaySize.x * displayWidthPercentage)));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // The template is fetched once and cached in TemplatePreferences. The list loads only
        // after a template is available, and a template failure shows the same retry view as a
        // list failure.
        QuestionTemplate template = TemplatePreferences.getQuestionTemplate(getApplicationContext());
        if (template == null) {
            addRetrofitSubscriber(KRetrofit.subscriber(KRetrofit.getInstance().getCustomHttpService().createCustomUrlApi(RootUrls.getTimuTemplateBaseUrl()).getQuestionTemplate(RootUrls.getTimuTemplateSuffix()), new BaseSubscriber<QuestionTemplate>() {
                @Override
                public void onFailed(int errCode, String msg, String entity, boolean isBusinessError) {
                    showNetError(msg);
                }

                @Override
                public void onSuccess(QuestionTemplate data) {
                    TemplatePreferences.setQuestionTemplate(getApplicationContext(), data);
                    loadTimuList();
                }
            }));
        } else {
            loadTimuList();
        }
    }

    private void setInputListeners() {
        // A touch on the overlay while the input bar is open closes it with hasRemind false and
        // consumes the touch. The sure button and the IME done action close it with hasRemind
        // true.
        inputTouchLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (answerInputLayout.getVisibility() == View.VISIBLE) {
                    hideInputLayout(false);
                    return true;
                }
                return false;
            }
        });
        answerInputSureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideInputLayout(true);
            }
        });
        answerInputEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideInputLayout(true);
                    return true;
                }
                return false;
            }
        });
        InputFilter maxTextLengthFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // keep is the length after the edit: current text plus inserted minus replaced.
                // Example: with 98 chars, pasting 5 over 2 selected gives 101, so returning ""
                // drops the whole insertion. Returning null accepts the edit unchanged.
                int keep = dest.length() + (end - start) - (dend - dstart);
                if (keep > 100) {
                    XToast.show(TimuTikuPagerActivity.this, "最多输入100字", null, 0, 1);
                    return "";
                }
                return null;
            }
        };
        answerInputEditText.setFilters(new InputFilter[]{maxTextLengthFilter});

        // Page type 9 with sub type 1 switches the keyboard to the email-address text variation.
        if (9 == pageType && 1 == pageSubType) {
            answerInputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        }
    }

    /**
     * 显示网络失败
     */
    private void showNetError(String errMsg) {
        // Hides the counters, the finish entry and swipe access to the sheet, then shows the tips
        // view. Its button shows loading and restarts from loadData, including the template check.
        if (titleCurrentNumTextView != null) titleCurrentNumTextView.setVisibility(View.GONE);
        if (titleTotalNumTextView != null) titleTotalNumTextView.setVisibility(View.GONE);
        if (titleAnswerSheetLayout != null) titleAnswerSheetLayout.setVisibility(View.GONE);
        if (titleCountTextView != null) titleCountTextView.setVisibility(View.INVISIBLE);
        if (finishImage != null) finishImage.setVisibility(View.INVISIBLE);
        if (finishLayout != null) finishLayout.setVisibility(View.GONE);
        setDrawerLocked(false);

        if (gifTipsView != null) gifTipsView.hide();
        if (successLayout != null) successLayout.setVisibility(View.GONE);
        if (commonTipsView != null) {
            commonTipsView.setVisibility(View.VISIBLE);
            commonTipsView.setData(R.drawable.tips_not_net, errMsg, getString(R.string.tips_onClick_refresh));
            commonTipsView.getButtonTextView().setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    showLoadingView();
                    loadData();
                }
            });
        }
    }

    /**
     * 作业被退回的提示
     */
    private void showReturnedView() {
        // The redo button relaunches this screen at position 0 with isCheckWrong and isFromResult
        // false, so the new instance opens the returned work for answering, then this one closes.
        if (titleCurrentNumTextView != null) titleCurrentNumTextView.setVisibility(View.GONE);
        if (titleTotalNumTextView != null) titleTotalNumTextView.setVisibility(View.GONE);
        if (titleAnswerSheetLayout != null) titleAnswerSheetLayout.setVisibility(View.GONE);
        if (titleCountTextView != null) titleCountTextView.setVisibility(View.GONE);
        if (finishImage != null) finishImage.setVisibility(View.INVISIBLE);
        if (finishLayout != null) finishLayout.setVisibility(View.GONE);
        setDrawerLocked(false);

        if (gifTipsView != null) gifTipsView.hide();
        if (successLayout != null) successLayout.setVisibility(View.GONE);
        if (commonTipsView != null) {
            commonTipsView.setVisibility(View.VISIBLE);
            commonTipsView.setData(R.drawable.tips_not_search, getString(R.string.homework_is_returned), getString(R.string.redo));
            commonTipsView.getButtonTextView().setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    TimuTikuPagerActivity.start(TimuTikuPagerActivity.this, pageType, pageSubType, assignmentId, partId, curriculumId, curriculumType, lessonId, 0, false, false, isMerge);
                    finish();
                }
            });
        }
    }

    @Override
    protected boolean hasFragment() {
        return true;
    }

    @Override
    protected boolean isContentFillStatusbar() {
        return true;
    }

    @Override
    protected boolean isCutoutEnable() {
        return true;
    }

    @Override
    protected void onCutOutSafeInsetsGot(int left, int top, int right, int bottom) {
        super.onCutOutSafeInsetsGot(left, top, right, bottom);
        if (statusBarPlaceholder != null) {
            int statusbarHeight = ViewUtil.getStatusBarHeight(this);
            if (top > statusbarHeight) {
                statusBarPlaceholder.getLayoutParams().height = top;
            } else {
                statusBarPlaceholder.getLayoutParams().height = statusbarHeight;
            }
            statusBarPlaceholder.requestLayout();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // isRestoring is captured here for onTimuListLoaded. lowerGradeMode is fixed once gradeId
        // is read, so both bottom bars and voice loading follow it for the activity's lifetime.
        isRestoring = savedInstanceState != null;
        initFailed=!readIntentData(savedInstanceState);
        KLog.e("传值问题定位", "initData -> pageType=" + pageType + ", subjectId=" + subjectId + ", gradeId=" + gradeId + ", assignmentId=" + assignmentId + ", curriculumId=" + curriculumId);
        // 检查是否是低年级模式
        lowerGradeMode = isLowerGrade();
    }

    /**
     * 检查是否是低年级模式
     *
     * @return 如果gradeId<=2，返回true；否则返回false
     */
    private boolean isLowerGrade() {
        // Example: "1" and "2" give true and "3" gives false. An empty or non-numeric gradeId
        // gives false, which also turns voice requests off.
        if (TextUtils.isEmpty(gradeId)) {
            return false;
        }
        try {
            int gradeIdInt = Integer.parseInt(gradeId);
            return gradeIdInt <= 2;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @Override
    public void initializeViews() {
        // Skips binding when the intent data was unusable, leaving every view field null.
        if(initFailed)return;
        initViews();
    }

    @Override
    public void setViewListeners() {
        if(initFailed)return;
        if (titleBackImage != null)
            titleBackImage.setOnClickListener(singleClickListener);

        if (answerSheetCloseLayout != null) {
            answerSheetCloseLayout.setOnClickListener(singleClickListener);
        }
        if (bottomPreviousBtn != null)
            bottomPreviousBtn.setOnClickListener(singleClickListener);
        if (bottomPreviousBtnAi != null)
            bottomPreviousBtnAi.setOnClickListener(singleClickListener);

        if (bottomNextBtn != null)
            bottomNextBtn.setOnClickListener(singleClickListener);
        if (bottomNextBtnAi != null)
            bottomNextBtnAi.setOnClickListener(singleClickListener);
        if (bottomCardBtn != null)
            bottomCardBtn.setOnClickListener(singleClickListener);
        if (bottomCardBtnAi != null)
            bottomCardBtnAi.setOnClickListener(singleClickListener);
        if (bottomSubmitBtn != null)
            bottomSubmitBtn.setOnClickListener(singleClickListener);
        if (bottomSubmitBtnAi != null)
            bottomSubmitBtnAi.setOnClickListener(singleClickListener);

        if (finishLayout != null) finishLayout.setOnClickListener(singleClickListener);

        // 设置AI跟读按钮点击事件
        if (aiFollowBtn != null) {
            aiFollowBtn.setOnClickListener(singleClickListener);
        }

        // 当页面改变时，重置页面状态
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                
                // 立即取消任何待执行的Runnable
                if (pendingRunnable != null) {
                    viewPager.removeCallbacks(pendingRunnable);
                    pendingRunnable = null;
                }
                
                // 更新UI和按钮状态
                selectPage(position, smallPositions[position], false);
            }
        });

        // On close while answering, swiping open is allowed again only when the pager shows its
        // last page. Both close and open rerun selectPage so the bottom bar switches between the
        // navigation and submit layouts.
        drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                if (timuList != null && !timuList.isFinished()) {
                    int totalPage = pagerAdapter == null ? 0 : pagerAdapter.getCount();
                    if (viewPager.getCurrentItem() == totalPage - 1) {
                        // 在最后一页，允许拖动打开答题卡
                        setDrawerLocked(true);
                    } else {
                        // 不在最后一页，锁定不允许拖动打开
                        setDrawerLocked(false);
                    }
                }
                answerSheetView.showTipsLayout();
                // 答题卡关闭时，确保选中当前位置，触发按钮逻辑
                if (smallPositions != null && smallPositions.length > currentBigPosition) {
                    selectPage(currentBigPosition, smallPositions[currentBigPosition], false);
                }
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // 答题卡打开时，允许拖动关闭
                setDrawerLocked(true);
                answerSheetView.showTipsLayout();
                // 答题卡打开时，确保选中当前位置，触发按钮逻辑
                if (smallPositions != null && smallPositions.length > currentBigPosition) {
                    selectPage(currentBigPosition, smallPositions[currentBigPosition], false);
                }
            }
        });
        answerSheetView.setTimuAnswerSheetListener(answerSheetListener);
        setInputListeners();
    }

    @Override
    protected void onTakePhoto(String path, String extraInfo) {
        super.onTakePhoto(path, extraInfo);
        startCropActivity(path, extraInfo);
    }

    @Override
    protected void onTakeAlbum(ArrayList<String> list, String extraInfo) {
        // Only the first album item is cropped and added, even when several were picked.
        super.onTakeAlbum(list, extraInfo);
        String path = list.get(0);
        startCropActivity(path, extraInfo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the crop result under request code 1003. A missing file shows a toast. Before
        // the list has loaded, for example after recreation, the result waits in pendingImagePath.
        // Otherwise an "extra_info" such as "2_0" is split into page 2 and sub-question 0 and
        // added as an uploading image.
        if (requestCode == 1003) {
            if (resultCode == RESULT_OK && data != null && !TextUtils.isEmpty(data.getStringExtra("return_path"))) {
                String returnPath = data.getStringExtra("return_path");
                String extraInfo = data.getStringExtra("extra_info");
                if (!new File(returnPath).exists()) {
                    XToast.show(this, R.string.file_not_exist, null, 0, 1);
                    return;
                }

                if (timuStatusGroups == null) {
                    pendingImagePath = returnPath;
                    pendingImageExtra = extraInfo;
                } else {
                    pendingImagePath = null;
                    pendingImageExtra = null;
                    String[] extras = extraInfo.split("_");
                    int bigPosition = Integer.valueOf(extras[0]);
                    int smallPosition = Integer.valueOf(extras[1]);
                    addUploadedImage(bigPosition, smallPosition, returnPath);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes things in order: the open answer sheet, then the open input bar, then the
        // screen itself, asking first while answering.
        if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.closeDrawer(Gravity.RIGHT);
        } else if (answerInputLayout.getVisibility() == View.VISIBLE) {
            hideInputLayout(false);
        } else {
            if (isNormalUnfinished() || isTenKqyxUnfinished() || this.isTtKqyxUnfinished()) {
                showExitConfirmDialog();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Finishes at once without a logged-in user or when initFailed is set. Otherwise it shows
        // loading and starts the template load and then the list load.
        if (!AccountManager.getInstance().hasUserLogined()||initFailed) {
            finish();
            return;
        }
        // 初始化底部按钮显示状态
        updateBottomButtonsVisibility();
        showLoadingView();
        loadData();
    }

    /**
     * 显示加载中
     */
    private void showLoadingView() {
        // Also locks the drawer closed so the answer sheet cannot be swiped open over the loading
        // state.
        if (titleCurrentNumTextView != null) titleCurrentNumTextView.setVisibility(View.GONE);
        if (titleTotalNumTextView != null) titleTotalNumTextView.setVisibility(View.GONE);
        if (titleAnswerSheetLayout != null) titleAnswerSheetLayout.setVisibility(View.GONE);
        // 大题序号在加载时隐藏
        if (titleCountTextView != null) titleCountTextView.setVisibility(View.GONE);
        if (finishImage != null) finishImage.setVisibility(View.INVISIBLE);
        if (finishLayout != null) finishLayout.setVisibility(View.GONE);

        setDrawerLocked(false);

        if (gifTipsView != null) gifTipsView.showLoading(R.drawable.tips_timu_gif, null);
        if (commonTipsView != null) commonTipsView.setVisibility(View.GONE);
        if (successLayout != null) successLayout.setVisibility(View.GONE);
    }

    /**
     * 显示加载成功后的内容
     */
    private void showSuccessView() {
        // Review mode hides every answer-sheet entry and locks the drawer closed. Answering mode
        // shows them and unlocks the drawer until selectPage applies its last-question rule.
        if (titleCountTextView != null) titleCountTextView.setVisibility(View.VISIBLE);
        if (finishImage != null) finishImage.setVisibility(View.VISIBLE);
        if (finishLayout != null) finishLayout.setVisibility(View.VISIBLE);
        if (titleCurrentNumTextView != null) titleCurrentNumTextView.setVisibility(View.VISIBLE);
        if (titleTotalNumTextView != null) titleTotalNumTextView.setVisibility(View.VISIBLE);

        if (timuList.isFinished()) {
            if (finishImage != null) finishImage.setVisibility(View.INVISIBLE);
            if (finishLayout != null) finishLayout.setVisibility(View.GONE);
            if (answerSheetCard != null) answerSheetCard.setVisibility(View.GONE);
            if (answerSheetFloatIv != null) answerSheetFloatIv.setVisibility(View.GONE);
            setDrawerLocked(false);
        } else {
            if (answerSheetCard != null) answerSheetCard.setVisibility(View.VISIBLE);
            if (answerSheetFloatIv != null) answerSheetFloatIv.setVisibility(View.VISIBLE);
            updateFinishButtonVisibility();
            setDrawerLocked(true);
        }

        if (gifTipsView != null) gifTipsView.hide();
        if (commonTipsView != null) commonTipsView.setVisibility(View.GONE);
        if (successLayout != null) successLayout.setVisibility(View.VISIBLE);

        // 统计总题数
        if (timuStatusGroups != null) {
            totalQuestionCount = 0;
            for (ArrayList<TimuStatusEntity> group : timuStatusGroups) {
                totalQuestionCount += group.size();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels uploads and voice requests and releases the player before super.onDestroy. The
        // local image files are deleted last.
        for (Map.Entry<String, OssHelper> entry : ossHelpers.entrySet()) {
            OssHelper ossHelper = entry.getValue();
            if (ossHelper != null) {
                ossHelper.cancle();
            }
        }
        ossHelpers.clear();
        
        // 清理语音请求
        for (BaseNewSubscriber<TextToVoiceVo> subscriber : textToVoiceRequests.values()) {
            KRetrofitHq.unsubscriber(subscriber);
        }
        textToVoiceRequests.clear();
        
        // 释放 MediaPlayerProxy
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        stopAiFollowAnimation();
        aiFollowVideoEntity = null; // 清除视频实体缓存
        isLoadingAiFollow = false; // 重置加载标志
        if (keyBoardJudge != null) {
            keyBoardJudge.clear();
            keyBoardJudge = null;
        }
        super.onDestroy();
        for (String s : imagePaths) {
            FileUtil.deleteFile(s);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved only once the adapter exists. The position is stored flattened so readIntentData
        // and buildStatusGroups can map it back; for example, page 1 and sub-question 1 with sizes
        // [1, 2, 1] save 2.
        if (isDataLoaded() && timuStatusGroups != null && timuStatusGroups.size() > 0) {
            int position = 0;
            for (int i = 0; i < currentBigPosition; i++) {
                position += timuStatusGroups.get(i).size();
            }
            position += smallPositions[currentBigPosition];
            outState.putInt("currentPos", position);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // 首次获得焦点时读取卡片容器宽度
        if (hasFocus && cardContainer != null && cardWidth == 0) {
            cardWidth = cardContainer.getWidth();
            updateCardWidths();
        }
    }

    @Override
    public void showInputLayout(String content, TextWatcher textWatcher, TimuInputDismissListener listener, KeyBoradJudge.KeyBoardStateListener keyBoardStateListener) {
        if (answerInputLayout == null) return;
        if (answerInputLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        View drawerParentLayout = findViewById(R.id.drawer_parent_layout);
        if (keyBoardJudge != null) {
            keyBoardJudge.clear();
        }
        keyBoardJudge = new KeyBoradJudge(this, (answerInputLayout.getVisibility() == View.VISIBLE ? answerInputLayout : drawerParentLayout).getBottom(), keyBoardStateListener);
        bottomBtnLayout.setVisibility(View.GONE);
        bottomBtnLayoutAi.setVisibility(View.INVISIBLE);

        inputTouchLayout.setVisibility(View.VISIBLE);

        AnimationUtil.in(this, answerInputLayout, R.anim.timu_input_fade_in);
        answerInputLayout.setTag(listener);
        answerInputEditText.setText(content);
        answerInputEditText.setSelection(answerInputEditText.getText().length());
        Object t = answerInputEditText.getTag();
        if (t != null && t instanceof TextWatcher) {
            answerInputEditText.removeTextChangedListener((TextWatcher) t);
        }
        answerInputEditText.setTag(textWatcher);
        answerInputEditText.addTextChangedListener(textWatcher);
        answerInputEditText.requestFocus();
        KeyBoardUtil.showKeyboard(this, answerInputEditText);
    }

    @Override
    public void hideInputLayout(boolean hasRemind) {
        if (answerInputLayout == null) return;
        if (answerInputLayout.getVisibility() != View.VISIBLE) {
            return;
        }
        if (keyBoardJudge != null) {
            keyBoardJudge.clear();
            keyBoardJudge = null;
        }
        inputTouchLayout.setVisibility(View.GONE);

        // 输入框关闭后刷新当前页的按钮状态
        selectPage(currentBigPosition, smallPositions[currentBigPosition], true);

        TimuInputDismissListener dismissListener = (TimuInputDismissListener) answerInputLayout.getTag();
        String content = answerInputEditText.getText().toString().trim();
        answerInputLayout.setVisibility(View.GONE);
        answerInputLayout.setTag(null);
        Object t = answerInputEditText.getTag();
        if (t != null && t instanceof TextWatcher) {
            answerInputEditText.removeTextChangedListener((TextWatcher) t);
        }
        answerInputEditText.setTag(null);
        KeyBoardUtil.hideKeyboard(this, answerInputEditText);

        if (dismissListener != null) {
            dismissListener.onDismiss(content, hasRemind);
        }
    }

    @Override
    public boolean isDataLoaded() {
        // True once onTimuListLoaded has created the adapter. onSaveInstanceState relies on it so
        // that no position is saved before the groups exist.
        return pagerAdapter != null;
    }

    public int getCurrentBigPosition() {
        return currentBigPosition;
    }

    /**
     * Falls back to 0 when smallPositions is not built yet or the page is beyond its length.
     */
    public int getCurrentSmallPosition(int bigPosition) {
        return smallPositions != null && bigPosition < smallPositions.length ? smallPositions[bigPosition] : 0;
    }

    /**
     * Returns null when out of range, which includes every position of a finished list, since the
     * answer groups are then empty.
     */
    public TimuTikuAnswerEntity getTimuAnswerEntity(int bigPosition, int smallPosition) {
        return timuAnswerGroups != null && bigPosition < timuAnswerGroups.size()
                && smallPosition < timuAnswerGroups.get(bigPosition).size() ? timuAnswerGroups.get(bigPosition).get(smallPosition) : null;
    }

    /**
     * 获取指定题目的语音VO
     */
    public TextToVoiceVo getTextToVoiceVo(int bigPosition, int smallPosition) {
        // Null until the clip for this question's tiku id is cached. Sub-questions grouped on one
        // page share a tiku id, so they share one clip.
        if (timuStatusGroups == null || bigPosition < 0 || bigPosition >= timuStatusGroups.size()) {
            return null;
        }
        
        ArrayList<TimuStatusEntity> list = timuStatusGroups.get(bigPosition);
        if (list == null || smallPosition < 0 || smallPosition >= list.size()) {
            return null;
        }

        TimuStatusEntity entity = list.get(smallPosition);
        if (entity == null) {
            return null;
        }

        String tikuId = entity.getTikuId();
        if (TextUtils.isEmpty(tikuId)) {
            return null;
        }

        return textToVoiceCache.get(tikuId);
    }


    /**
     * Returns the live list, not a copy. The answer sheet receives the same list through setData,
     * so edits made through it are the ones saved and submitted here.
     */
    public ArrayList<ArrayList<TimuTikuAnswerEntity>> getTimuAnswerList() {
        return timuAnswerGroups;
    }

    /**
     * 更新音频按钮显示状态
     */
    private void updateAudioButton(int bigPosition, int smallPosition) {
        // 如果AI跟读按钮为null，说明视图可能已被销毁，直接返回
        if (aiFollowBtn == null) {
            return;
        }

        // 获取语音缓存
        TextToVoiceVo vo = getTextToVoiceVo(bigPosition, smallPosition);

        // A clip counts as available when either URL is non-empty.
        boolean hasAudio = vo != null && (!TextUtils.isEmpty(vo.getUrl()) || !TextUtils.isEmpty(vo.getFullAudioUrl()));

        // 根据是否有音频URL来控制按钮显示状态
        if (hasAudio) {
            // 有音频URL，显示按钮（允许点击）
            aiFollowBtn.setVisibility(View.VISIBLE);
        } else {
            // 没有音频URL，隐藏按钮（不可用）
            aiFollowBtn.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 停止AI跟读动画
     */
    private void stopAiFollowAnimation() {
        // Called from selectPage, onAudioStopped and onDestroy. Stopping with true clears the
        // animation view, and library exceptions are only logged.
        if (aiFollowSvgaView != null) {
            try {
                aiFollowSvgaView.stopAnimation(true);
            } catch (Exception e) {
                KLog.e(getStatisticTag(), "停止AI跟读SVGA动画失败", false);
            }
        }
    }

    private void updateFinishButtonVisibility() {
        // Only the last part, where parts exist and partCurrentNum equals partTotalNum, shows the
        // finish entry; launches without parts never show it.
        boolean isLastPart = partTotalNum > 0 && partCurrentNum == partTotalNum;
        if (isLastPart) {
            // 如果是最后一部分，显示完成按钮
            if (finishImage != null) finishImage.setVisibility(View.VISIBLE);
            if (finishLayout != null) finishLayout.setVisibility(View.VISIBLE);
        } else {
            // 如果不是最后一部分，隐藏完成按钮
            if (finishImage != null) finishImage.setVisibility(View.GONE);
            if (finishLayout != null) finishLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 根据答题情况更新提交按钮的可用状态
     */
    private void updateSubmitButtonsEnabled() {
        // Both submit buttons mirror answerSheetView.isAllOk(), and disabled ones are drawn half
        // transparent. The click handler checks isAllOk() again before submitting.
        boolean allOk = false;
        if (bottomSubmitBtn != null && answerSheetView != null) {
            allOk = answerSheetView.isAllOk();
            bottomSubmitBtn.setEnabled(allOk);
            bottomSubmitBtn.setClickable(allOk);
            bottomSubmitBtn.setAlpha(allOk ? 1.0f : 0.5f);
        }
        if (bottomSubmitBtnAi != null && answerSheetView != null) {
            allOk = answerSheetView.isAllOk();
            bottomSubmitBtnAi.setEnabled(allOk);
            bottomSubmitBtnAi.setClickable(allOk);
            bottomSubmitBtnAi.setAlpha(allOk ? 1.0f : 0.5f);
        }
    }

    /**
     * 启动下一部分
     */
    private void goToNextPart(int point) {
        // With at most one part item left, it records tracking and opens the result screen with
        // the returned point. Otherwise a dialog asks whether to continue. The next part at index
        // 1 decides between the video screen and a new instance of this screen, and both receive
        // the remaining parts and partCurrentNum + 1. Example: parts [p1, p2, p3] at 1 of 3 pass
        // on [p2, p3] as 2 of 3.
        KLog.e("传值问题定位", "toTenKqyxNextMission -> subjectId=" + subjectId + ", gradeId=" + gradeId);
        if (partItemList.size() <= 1) {
            trackPreviewClassSubmit();
            TenTimuTikuAnswerResultActivity.start(this, 1, assignmentId, curriculumId, curriculumType, lessonId, lessonNum, true,
                    point, 0, subjectId, gradeId);
            finish();
        } else {
            TimuPartFinishDialog.showDialog(this, partCurrentNum, partTotalNum, new TimuPartFinishDialog.OnDismissListener() {
                @Override
                public void onDismiss(boolean isNext) {
                    if (isNext) {
                        if (partItemList != null && partItemList.size() > 1) {
                            if (partItemList.get(1).isVideo()) {
                                ArrayList<PartItem> itemList = new ArrayList<>();
                                for (int i = 1; i < partItemList.size(); i++) {
                                    itemList.add(partItemList.get(i));
                                }
                                TenKQYXVideoActivity.startTenKQYXVideo(TimuTikuPagerActivity.this, itemList, assignmentId,
                                        curriculumId, curriculumType, lessonId, lessonNum, true, partCurrentNum + 1, partTotalNum, isMerge);
                                finish();
                            } else {
                                ArrayList<PartItem> itemList = new ArrayList<>();
                                for (int i = 1; i < partItemList.size(); i++) {
                                    itemList.add(partItemList.get(i));
                                }
                                TimuTikuPagerActivity.startFromNewPart(TimuTikuPagerActivity.this, pageType, assignmentId,
                                        curriculumId, curriculumType, lessonId, lessonNum, 0, false,
                                        partCurrentNum + 1, partTotalNum, itemList, subjectId, gradeId, isMerge);
                                finish();
                            }
                        } else {
                            finish();
                        }
                    } else {
                        finish();
                    }
                }
            });
        }
    }

    /**
     * 重新上传图片
     *
     * @param question 当前题
     * @param jiedati  当前图片的位置
     * @param filePath 本地图片路径
     */
    public void reUploadImage(int question, int jiedati, String filePath) {
        // Refreshes the sheet cell, then starts a fresh upload under the same key; the HashMap put
        // replaces the old helper in ossHelpers.
        updateAnswerSheet(question, jiedati);
        uploadImage(question, jiedati, filePath);
    }

    /**
     * 设置指定大题当前的小题位置
     */
    public void setCurrentSmallPosition(int position, int smallPosition) {
        // Out-of-range pages are ignored. Only a change on the page currently shown triggers a
        // full refresh; other pages just remember the index for when they are shown.
        if (smallPositions != null && position < smallPositions.length) {
            smallPositions[position] = smallPosition;
            if (position == currentBigPosition) {
                selectPage(currentBigPosition, smallPositions[currentBigPosition], false);
            }
        }
    }


    /**
     * 加载题目列表
     */
    private void loadTimuList() {
        // The sub-type endpoints use the newer service and BaseNewSubscriber, the others
        // BaseSubscriber. Both subscriber types lead to onTimuListLoaded on success or
        // showNetError on failure.
        BaseSubscriber<TimuList> defaultSubscriber = new BaseSubscriber<TimuList>() {
            @Override
            public void onFailed(int errCode, String msg, String entity, boolean isBusinessError) {
                showNetError(msg);
            }

            @Override
            public void onSuccess(TimuList data) {
                onTimuListLoaded(data);
            }
        };

        BaseNewSubscriber<TimuList> defaultNewSubscriber = new BaseNewSubscriber<TimuList>() {
            @Override
            public void onNewFailed(int errCode, String msg, TimuList data, boolean isBusinessError) {
                showNetError(msg);
            }

            @Override
            public void onNewSuccess(TimuList data) {
                onTimuListLoaded(data);
            }
        };
        // Four endpoints: sub-type or not, each with a V2 variant when isMerge is set.
        if (isSubTypeSubmit()) {
            if (isMerge) {
                addRetrofitSubscriber(KRetrofit.subscriberNew(KRetrofit.getInstance().getNewXiaoHttpsService().getTimuApi().getTikuTimuListNewV2(pageType, Integer.valueOf(pageSubType), assignmentId, partId, lessonId, lessonPlanId), defaultNewSubscriber));
            }else {
                addRetrofitSubscriber(KRetrofit.subscriberNew(KRetrofit.getInstance().getNewXiaoHttpsService().getTimuApi().getTikuTimuListNew(pageType, Integer.valueOf(pageSubType), assignmentId, partId, lessonId, lessonPlanId), defaultNewSubscriber));
            }
        } else {
            if (isMerge) {
                addRetrofitSubscriber(KRetrofit.subscriber(KRetrofit.getInstance().getXiaoHttpService().getTimuApi().getTikuTimuListV2(pageType, assignmentId, partId, lessonId, lessonPlanId), defaultSubscriber));
            }else {
                addRetrofitSubscriber(KRetrofit.subscriber(KRetrofit.getInstance().getXiaoHttpService().getTimuApi().getTikuTimuList(pageType, assignmentId, partId, lessonId, lessonPlanId), defaultSubscriber));
            }
        }
    }

    /**
     * 题目列表加载完成
     */
    private void onTimuListLoaded(TimuList list) {
        // For any page type other than 1, a finished list goes straight to a result screen unless
        // it was opened from one. An unfinished list opened from a result screen is shown as
        // returned and announced on RxBus.
        if (1 != pageType) {
            // 已完成且不是从结果页进入，直接进入结果页
            if (list.isFinished() && !isFromResult) {
                if (8 == pageType) {
                    TtKqyxTimuAnswerResultActivity.start(this, assignmentId, partId, curriculumId, lessonId, false, true, isMerge);
                } else {
                    TimuTikuAnswerResultActivity.start(this, pageType, pageSubType, assignmentId, partId, curriculumId, curriculumType, lessonId, isMerge);
                }
                finish();
                return;
            }
            // 从结果页进入但未完成，说明已被退回
            if (isFromResult && !list.isFinished()) {
                showReturnedView();
                RxBus.getInstance().post(new RxEvents.TikuTimuReturnedEvent(pageType, pageSubType, assignmentId, partId, curriculumId, curriculumType, lessonId));
                return;
            }
        }
        // In check-wrong review the wrong-answer list replaces the full one before grouping, so
        // counts, positions and the title refer to the wrong questions only.
        if (list.isFinished() && isCheckWrong) {
            list.setTimuList(list.getWrongTimuList());
        }
        for (TimuStatusEntity statusEntity : list.getTimuList()) {
            statusEntity.setTeacherComment(TemplateUtil.dealDefaultStemTemplate(getApplicationContext(), statusEntity.getTeacherComment()));
        }
        // Order matters: groups first, then answers, then showSuccessView sets totalQuestionCount,
        // and only then the adapter and the first selectPage, which uses all three.
        buildStatusGroups(list);
        buildAnswerList();
        showSuccessView();
        pagerAdapter = new TimuPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(currentBigPosition, false);
        if (smallPositions.length > currentBigPosition) {
            selectPage(currentBigPosition, smallPositions[currentBigPosition], false);
        }
        if (!timuList.isFinished()) {
            answerSheetView.setData(timuAnswerGroups);
            if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                updateSubmitButtonsEnabled();
            }
        }
        // 页面恢复时刷新页面，并补上恢复前裁剪好的图片
        if (isRestoring) {
            isRestoring = false;
            // Posted so it runs after the current setup. notifyDataSetChanged rebuilds every
            // fragment because getItemPosition returns POSITION_NONE, and a parked crop is then
            // attached using its "<big>_<small>" extra.
            viewPager.post(new Runnable() {
                @Override
                public void run() {
                    pagerAdapter.notifyDataSetChanged();
                    if (!timuList.isFinished() && !TextUtils.isEmpty(pendingImagePath)) {
                        String[] extras = pendingImageExtra.split("_");
                        addUploadedImage(Integer.valueOf(extras[0]), Integer.valueOf(extras[1]), pendingImagePath);
                        pendingImagePath = null;
                        pendingImageExtra = null;
                    }
                }
            });
        }
        showGuideIfNeeded();
    }

    /**
     * Skipped when a dialog cannot be shown. The dismiss listener reads submitSubscriber at
     * dismiss time, so it sees the request that onSubmitClick assigns after this method returns;
     * touches outside do not dismiss it.
     */
    private void showSubmitDialog() {
        if (!DialogUtil.canShowDialog(this)) {
            return;
        }
        dismissSubmitDialog();
        View view = LayoutInflater.from(this).inflate(R.layout.hq_dialog_timu_submitting, null);
        GifTipsView gifTipsView = (GifTipsView) view.findViewById(R.id.gifTipsView);
        gifTipsView.showLoadingRightNow(R.drawable.tips_timu_gif, "正在提交…");
        submittingDialog = new Dialog(this, R.style.dialog_full_transparent);
        submittingDialog.setCanceledOnTouchOutside(false);
        submittingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        submittingDialog.setContentView(view);
        Window window = submittingDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable());
        submittingDialog.setOnDismissListener(DetachDialogDismissListener.wrap(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                KRetrofit.unsubscriber(submitSubscriber);
            }
        }));
        submittingDialog.show();
    }

    /**
     * 上传图片
     *
     * @param question 当前题
     * @param jiedati  当前对应的解答题下标
     * @param path     图片路径
     */
    private void uploadImage(int question, int jiedati, String path) {
        // One OssHelper per image, stored under the "<big>_<small>" plus path key so deleteImage
        // and onDestroy can cancel it. Results are handled by an OssUploadCallback built with the
        // same two indices.
        ArrayList<String> list = new ArrayList<>();
        list.add(path);
        final OssHelper helper = new OssHelper(list, true, new OssUploadCallback(this, question, jiedati));
        ossHelpers.put(question + "_" + jiedati + path, helper);
        helper.start();
    }


    /**
     * Cancels any upload still running for this image. It then saves only the successfully
     * uploaded images as the answer, refreshes the sheet cell and deletes the local file.
     */
    public void deleteImage(int question, int jiedati, String path) {
        OssHelper helper = ossHelpers.get(question + "_" + jiedati + path);
        if (helper != null) {
            helper.cancle();
            ossHelpers.remove(question + "_" + jiedati + path);
        }
        //重新保存剩余的图片
        TimuTikuAnswerEntity answerEntity = getTimuAnswerEntity(question, jiedati);
        TimuPreferences.setTikuTimuStudentAnswer(getApplicationContext(), pageType, pageSubType, assignmentId, partId, answerEntity.getQuestionId(), answerEntity.getSubQuestionId(), answerEntity.getUploadSuccessAnswers());
        updateAnswerSheet(question, jiedati);
        imagePaths.remove(path);
        FileUtil.deleteFile(path);
    }

    /**
     * Appends the path and an UPLOADING status together so the answer and status lists stay
     * aligned. It then tells the fragment through RxBus, refreshes the sheet and starts the
     * upload; the file is also listed for deletion in onDestroy.
     */
    public void addUploadedImage(int question, int jiedati, String path) {
        KLog.d("统一的题库题目列表页", "addImage " + path);
        imagePaths.add(path);
        TimuTikuAnswerEntity answerEntity = getTimuAnswerEntity(question, jiedati);
        answerEntity.getAnswers().add(path);
        answerEntity.getPicStatus().add(TimuTikuAnswerEntity.UploadStatus.UPLOADING);

        // 立即通知 Fragment UI 刷新为 loading 状态
        TikuTimuImageUploadEvent loadingEvent = new TikuTimuImageUploadEvent(question, jiedati, path, null, TimuTikuAnswerEntity.UploadStatus.UPLOADING);
        RxBus.getInstance().post(loadingEvent);

        updateAnswerSheet(question, jiedati);
        uploadImage(question, jiedati, path);
    }

    /**
     * 刷新答题卡中指定题目的状态
     */
    public void updateAnswerSheet(int currentBigPosition, int currentSmallPosition) {
        answerSheetView.updateGrid(currentBigPosition, currentSmallPosition);

        if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            updateSubmitButtonsEnabled();

        }
    }

    /**
     * Saves the entity's current answers under the key buildAnswerList reads back, so typed
     * answers survive leaving and reopening the screen.
     */
    public void updateBlankAnswerPreferences(int currentBigPosition, int currentSmallPosition) {
        TimuTikuAnswerEntity answerEntity = getTimuAnswerEntity(currentBigPosition, currentSmallPosition);
        TimuPreferences.setTikuTimuStudentAnswer(getApplicationContext(), pageType, pageSubType, assignmentId, partId, answerEntity.getQuestionId(), answerEntity.getSubQuestionId(), answerEntity.getAnswers());
        updateAnswerSheet(currentBigPosition, currentSmallPosition);
    }

    /**
     * Choice answers are saved and shown on the sheet the same way as blanks.
     */
    public void updateChoiceAnswerPreferences(int currentBigPosition, int currentSmallPosition) {
        TimuTikuAnswerEntity answerEntity = getTimuAnswerEntity(currentBigPosition, currentSmallPosition);
        TimuPreferences.setTikuTimuStudentAnswer(getApplicationContext(), pageType, pageSubType, assignmentId, partId, answerEntity.getQuestionId(), answerEntity.getSubQuestionId(), answerEntity.getAnswers());
        updateAnswerSheet(currentBigPosition, currentSmallPosition);
        
        // 选择选项时，取消任何待执行的Runnable，避免冲突
        if (pendingRunnable != null) {
            viewPager.removeCallbacks(pendingRunnable);
            pendingRunnable = null;
        }
    }


    /**
     * 页面按钮点击回调
     */
    private OnSingleClickListener singleClickListener = new OnSingleClickListener() {
        // One listener for every button, dispatched by view identity. The card, finish and
        // title-sheet views all open the answer sheet. Submit checks isAllOk() again before
        // calling onSubmitClick.
        @Override
        public void onSingleClick(View v) {
            if (v == titleBackImage || v == answerSheetCloseBtn || v == answerSheetCloseLayout) {
                handleBackClick();
            } else if (v == titleAnswerSheetLayout || v == finishLayout || v == finishImage
                    || v == bottomCardBtn || v == bottomCardBtnAi) {
                openAnswerSheet();
            } else if (v == bottomPreviousBtn || v == bottomPreviousBtnAi) {
                handlePreviousTimuClick();
            } else if (v == bottomNextBtn || v == bottomNextBtnAi) {
                handleNextTimuClick();
            } else if (v == bottomSubmitBtn || v == bottomSubmitBtnAi) {
                if (answerSheetView != null && answerSheetView.isAllOk() && answerSheetListener != null) {
                    answerSheetListener.onSubmitClick();
                }
            } else if (v == aiFollowBtn) {
                playVoice();
            }
        }
    };

    /**
     * 答题卡回调
     */
    private TimuTikuAnswerSheetView.TimuAnswerSheetListener answerSheetListener = new TimuTikuAnswerSheetView.TimuAnswerSheetListener() {
        // Closes the sheet and jumps without animation. For a new page, onPageSelected runs
        // selectPage; onDrawerClosed also reselects the current position, and the RxBus event
        // moves the page fragment to the chosen sub-question.
        @Override
        public void onGridItemClick(int currentPosition, int jiedatiPosition) {
            if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                drawerLayout.closeDrawer(Gravity.RIGHT);
            }
            currentBigPosition = currentPosition;
            smallPositions[currentBigPosition] = jiedatiPosition;
            viewPager.setCurrentItem(currentBigPosition, false);
            //定位
            RxBus.getInstance().post(new RxEvents.TikuSubSetCurrentItemEvent(currentBigPosition, jiedatiPosition, false));
        }

        @Override
        public void onSubmitClick() {
            // Builds one submit item per question in page order. Empty assignment or part ids
            // become null, and each question id is parsed as an Integer.
            TimuTikuSubmitParams submitParams;
            if (isSubTypeSubmit()) {
                submitParams = new TimuTikuSubmitParams(pageType, Integer.valueOf(pageSubType), TextUtils.isEmpty(assignmentId) ? null : Integer.valueOf(assignmentId), TextUtils.isEmpty(partId) ? null : Integer.valueOf(partId), new ArrayList<TimuTikuSubmitItemParams>());
            } else {
                submitParams = new TimuTikuSubmitParams(pageType, TextUtils.isEmpty(assignmentId) ? null : Integer.valueOf(assignmentId), TextUtils.isEmpty(partId) ? null : Integer.valueOf(partId), new ArrayList<TimuTikuSubmitItemParams>());
            }

            submitParams.setLessonId(lessonId);
            for (ArrayList<TimuTikuAnswerEntity> answerEntities : timuAnswerGroups) {
                for (TimuTikuAnswerEntity answerEntity : answerEntities) {
                    TimuTikuSubmitItemParams itemParams = new TimuTikuSubmitItemParams();
                    itemParams.setQuestionId(Integer.valueOf(answerEntity.getQuestionId()));
                    itemParams.setSubQuestionId(TextUtils.isEmpty(answerEntity.getSubQuestionId()) ? null : answerEntity.getSubQuestionId());
                    // Choices and blanks send a single answer string; every other type sends the
                    // array of uploaded picture URLs.
                    if (TimuTypeUtil.isTypeChoice(answerEntity.getTimuType())) {
                        itemParams.setStuAnswer(answerEntity.getChoiceSubmitString());
                    } else if (TimuTypeUtil.isTypeFillBlank(answerEntity.getTimuType())) {//填空题
                        itemParams.setStuAnswer(answerEntity.getBlankSubmitString());
                    } else {
                        itemParams.setStuPicUrls(answerEntity.getJiedatiSubmitStringArray());
                    }
                    submitParams.getSubmitQuestionList().add(itemParams);
                }
            }
            // Tells the sheet a submit started, using flags (true, false, false, false). A failure
            // other than the already-submitted code calls it again with (false, true, false,
            // false).
            answerSheetView.onSubmitEvent(true, false, false, false);
            showSubmitDialog();
            if (isSubTypeSubmit()) {
            if (isMerge){
                submitSubscriber = KRetrofit.subscriberNew(KRetrofit.getInstance().getNewXiaoHttpsService().getTimuApi().submitTikuTimuNewV2(submitParams), new BaseNewSubscriber<TimuTikuSubmittedEntity>() {
                    @Override
                    public void onNewFailed(int errCode, String msg, TimuTikuSubmittedEntity data, boolean isBusinessError) {
                        dismissSubmitDialog();
                        // The code 20000000 is handled as already submitted: a toast says so, then
                        // the screen leaves the way success would for this type, but without
                        // posting the done event or tracking.
                        if (errCode == 20000000) {//已经提交
                            XToast.show(TimuTikuPagerActivity.this, "您已提交过了", null, 1, 1);
                            if (9 == pageType && 1 == pageSubType) {
                                finishWithPhotoDialog();
                            } else {
                                TimuTikuAnswerResultActivity.start(TimuTikuPagerActivity.this, pageType, pageSubType, assignmentId, partId, curriculumId, curriculumType, lessonId, isMerge);
                                finish();
                            }
                        } else {
                            answerSheetView.onSubmitEvent(false, true, false, false);
                        }
                    }

                    @Override
                    public void onNewSuccess(TimuTikuSubmittedEntity data) {
                        dismissSubmitDialog();
                        trackConsolidateSubmit();
                        RxBus.getInstance().post(new RxEvents.TikuTimuDoneEvent(pageType, pageSubType, assignmentId, partId, curriculumId, curriculumType, lessonId, data.getCompletionRate()));
                        // Page type 9 with sub type 1 may detour through the writing-photo step;
                        // other sub types open the common result screen.
                        if (9 == pageType && 1 == pageSubType) {
                            finishWithPhotoDialog();
                        } else {
                            TimuTikuAnswerResultActivity.start(TimuTikuPagerActivity.this, pageType, pageSubType, assignmentId, partId, curriculumId, curriculumType, lessonId, isMerge);
                            finish();
                        }
                    }
                });
            }else {
                submitSubscriber = KRetrofit.subscriberNew(KRetrofit.getInstance().getNewXiaoHttpsService().getTimuApi().submitTikuTimuNew(submitParams), new BaseNewSubscriber<TimuTikuSubmittedEntity>() {
                    @Override
                    public void onNewFailed(int errCode, String msg, TimuTikuSubmittedEntity data, boolean isBusinessError) {
                        dismissSubmitDialog();
                        if (errCode == 20000000) {//已经提交
                            XToast.show(TimuTikuPagerActivity.this, "您已提交过了", null, 1, 1);
                            if (9 == pageType && 1 == pageSubType) {
                                finishWithPhotoDialog();
                            } else {
                                TimuTikuAnswerResultActivity.start(TimuTikuPagerActivity.this, pageType, pageSubType, assignmentId, partId, curriculumId, curriculumType, lessonId, isMerge);
                                finish();
                            }
                        } else {
                            answerSheetView.onSubmitEvent(false, true, false, false);
                        }
                    }

                    @Override
                    public void onNewSuccess(TimuTikuSubmittedEntity data) {
                        dismissSubmitDialog();
                        trackConsolidateSubmit();
                        RxBus.getInstance().post(new RxEvents.TikuTimuDoneEvent(pageType, pageSubType, assignmentId, partId, curriculumId, curriculumType, lessonId, data.getCompletionRate()));
                        if (9 == pageType && 1 == pageSubType) {
                            finishWithPhotoDialog();
                        } else {
                            TimuTikuAnswerResultActivity.start(TimuTikuPagerActivity.this, pageType, pageSubType, assignmentId, partId, curriculumId, curriculumType, lessonId, isMerge);
                            finish();
                        }
                    }
                });
            }
            } else {
                if (isMerge) {
                    submitSubscriber = KRetrofit.subscriber(KRetrofit.getInstance().getXiaoHttpService().getTimuApi().submitTikuTimuV2(submitParams), new BaseSubscriber<TimuTikuSubmittedEntity>() {
                        @Override
                        public void onFailed(int errCode, String msg, String entity, boolean isBusinessError) {
                            dismissSubmitDialog();
                            if (errCode == 20000000) {//已经提交
                                XToast.show(TimuTikuPagerActivity.this, "您已提交过了", null, 1, 1);
                                if (9 == pageType && 1 == pageSubType) {
                                    finishWithPhotoDialog();
                                } else {
                                    TimuTikuAnswerResultActivity.start(TimuTikuPagerActivity.this, pageType, pageSubType, assignmentId, partId, curriculumId, curriculumType, lessonId, isMerge);
                                    finish();
                                }
                            } else {
                                answerSheetView.onSubmitEvent(false, true, false, false);
                            }
                        }

                        @Override
                        public void onSuccess(TimuTikuSubmittedEntity data) {
                            dismissSubmitDialog();
                            // Non-sub-type success posts the done event without pageSubType, then
                            // branches by page type: 1 continues to the next part with the
                            // returned point, 8 opens its own result screen, and others open the
                            // common one after type-specific tracking.
                            RxBus.getInstance().post(new RxEvents.TikuTimuDoneEvent(pageType, assignmentId, partId, curriculumId, curriculumType, lessonId, data.getCompletionRate()));
                            if (1 == pageType) {
                                goToNextPart(data.getPoint());
                            } else if (8 == pageType) {
                                // 提交成功埋点
                                trackPreviewSubmit();
                                TtKqyxTimuAnswerResultActivity.start(TimuTikuPagerActivity.this, assignmentId, partId, curriculumId, lessonId, true, true, isMerge);
                                finish();
                            } else {
                                // 提交成功埋点
                                if (pageType == 2) {
                                    trackConsolidateClassSubmit();
                                } else if (pageType == 9) {
                                    trackConsolidateSubmit();
                                }
                                TimuTikuAnswerResultActivity.start(TimuTikuPagerActivity.this, pageType, pageSubType, assignmentId, partId, curriculumId, curriculumType, lessonId, isMerge);
                                finish();
                            }
                        }
                    });
                } else {
                    submitSubscriber = KRetrofit.subscriber(KRetrofit.getInstance().getXiaoHttpService().getTimuApi().submitTikuTimu(submitParams), new BaseSubscriber<TimuTikuSubmittedEntity>() {
                        @Override
                        public void onFailed(int errCode, String msg, String entity, boolean isBusinessError) {
                            dismissSubmitDialog();
                            if (errCode == 20000000) {//已经提交
                                XToast.show(TimuTikuPagerActivity.this, "您已提交过了", null, 1, 1);
                                if (9 == pageType && 1 == pageSubType) {
                                    finishWithPhotoDialog();
                                } else {
                                    TimuTikuAnswerResultActivity.start(TimuTikuPagerActivity.this, pageType, pageSubType, assignmentId, partId, curriculumId, curriculumType, lessonId, isMerge);
                                    finish();
                                }
                            } else {
                                answerSheetView.onSubmitEvent(false, true, false, false);
                            }
                        }

                        @Override
                        public void onSuccess(TimuTikuSubmittedEntity data) {
                            dismissSubmitDialog();
                            RxBus.getInstance().post(new RxEvents.TikuTimuDoneEvent(pageType, assignmentId, partId, curriculumId, curriculumType, lessonId, data.getCompletionRate()));
                            if (1 == pageType) {
                                goToNextPart(data.getPoint());
                            } else if (8 == pageType) {
                                // 提交成功埋点
                                trackPreviewSubmit();
                                TtKqyxTimuAnswerResultActivity.start(TimuTikuPagerActivity.this, assignmentId, partId, curriculumId, lessonId, true, true, isMerge);
                                finish();
                            } else {
                                // 提交成功埋点
                                if (pageType == 2) {
                                    trackConsolidateClassSubmit();
                                } else if (pageType == 9) {
                                    trackConsolidateSubmit();
                                }
                                TimuTikuAnswerResultActivity.start(TimuTikuPagerActivity.this, pageType, pageSubType, assignmentId, partId, curriculumId, curriculumType, lessonId, isMerge);
                                finish();
                            }
                        }
                    });
                }

            }
            // Registered after whichever of the four branches assigned it, so the request is
            // tracked with the activity's other subscribers.
            addRetrofitSubscriber(submitSubscriber);
        }
    };

    /**
     * Finishes at once unless the after-class entities include a part whose type is 3. Then a
     * dialog is shown and, once it is dismissed while the activity is alive, the photo screen
     * opens for that part type.
     */
    private void finishWithPhotoDialog() {
        if (SystemUtil.isEmpty(twoTeacherAfterClassEntities)) {
            finish();
            return;
        }
        boolean hasWritingPart = false;
        for (TwoTeacherAfterClassEntity entity : twoTeacherAfterClassEntities) {
            if (entity.getPartType() == 3) {
                hasWritingPart = true;
                break;
            }
        }
        if (!hasWritingPart) {
            finish();
            return;
        }
        TtEnglishKhzyLylCompleteDialog.showDialog(TimuTikuPagerActivity.this, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (!isAlive()) {
                    return;
                }
                TTAfterClassPhotoActivity.start(TimuTikuPagerActivity.this, Integer.valueOf(assignmentId), lessonNum, twoTeacherAfterClassEntities, 3, curriculumId, lessonId, isMerge);
                finish();
            }
        });
    }

    /**
     * One pager page per group in timuStatusGroups. Fragments receive their group and position,
     * and the page type and finished state decide which variant is built.
     */
    private class TimuPagerAdapter extends FragmentStatePagerAdapter {

        public TimuPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return timuStatusGroups == null ? 0 : timuStatusGroups.size();
        }

        @Override
        public Fragment getItem(int position) {
            ArrayList<TimuStatusEntity> status = timuStatusGroups.get(position);
            // A page uses the sub-question fragment when it holds several questions or a single
            // question with a sub-question id. A single plain question uses the done or doing
            // variant depending on finished state.
            if (status.size() > 1 || !TextUtils.isEmpty(status.get(0).getSubQuestionId())) {//有大小标题的样式
                return TimuTikuHasSubFragment.newInstance(pageType, pageSubType, position, !timuList.isFinished(), status);
            } else {//无大小标题的样式
                if (timuList.isFinished()) {
                    return TimuTikuCommonNoSubFragment.newDoneInstance(pageType, pageSubType, position, status.get(0));
                } else {
                    return TimuTikuCommonNoSubFragment.newDoingInstance(pageType, pageSubType, position, status.get(0));
                }
            }
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged rebuild every fragment, which the restore
            // step in onTimuListLoaded relies on.
            return POSITION_NONE;
        }
    }

    /**
     * This variant sends neither isMerge nor pageSubType, so they read as false and 0; it also
     * sends lessonPlanId, which the other starters do not.
     */
    public static void start(Context context, int pageType, String assignmentId, String partId, String curriculumId, String curriculumType, String lessonId, String lessonPlanId, int defaultPosition, boolean isCheckWrong, boolean isFromResult) {
        Intent starter = new Intent(context, TimuTikuPagerActivity.class);
        starter.putExtra("pageType", pageType);
        starter.putExtra("assignmentId", assignmentId);
        starter.putExtra("partId", partId);
        starter.putExtra("curriculumId", curriculumId);
        starter.putExtra("curriculumType", curriculumType);
        starter.putExtra("lessonId", lessonId);
        starter.putExtra("lessonPlanId", lessonPlanId);
        starter.putExtra("defaultPosition", defaultPosition);
        starter.putExtra("isCheckWrong", isCheckWrong);
        starter.putExtra("isFromResult", isFromResult);
        context.startActivity(starter);
    }

    /**
     * Delegates with null subject and grade ids, which leaves lower-grade mode and voice loading
     * off for the new screen.
     */
    public static void startFromNewPart(Context context, int pageType, String assignmentId, String curriculumId, String curriculumType, String lessonId, int lessonNum, int defaultPosition, boolean isCheckWrong,
                                        int partCurrentNum, int partTotalNum, ArrayList<PartItem> partItemList, boolean isMerge) {
        startFromNewPart(context, pageType, assignmentId, curriculumId, curriculumType, lessonId, lessonNum, defaultPosition,
                isCheckWrong, partCurrentNum, partTotalNum, partItemList, null, null, isMerge);
    }

    /**
     * The variant showReturnedView uses to relaunch. It carries partId and isFromResult but no
     * part list, so it suits page types other than 1.
     */
    public static void start(Context context, int pageType, int pageSubType, String assignmentId, String partId, String curriculumId, String curriculumType, String lessonId, int defaultPosition, boolean isCheckWrong, boolean isFromResult, boolean isMerge) {
        Intent starter = new Intent(context, TimuTikuPagerActivity.class);
        starter.putExtra("pageType", pageType);
        starter.putExtra("pageSubType", pageSubType);
        starter.putExtra("assignmentId", assignmentId);
        starter.putExtra("partId", partId);
        starter.putExtra("curriculumId", curriculumId);
        starter.putExtra("curriculumType", curriculumType);
        starter.putExtra("lessonId", lessonId);
        starter.putExtra("defaultPosition", defaultPosition);
        starter.putExtra("isCheckWrong", isCheckWrong);
        starter.putExtra("isFromResult", isFromResult);
        starter.putExtra("isMerge", isMerge);
        context.startActivity(starter);
    }


    /**
     * Part launches carry no partId extra; with page type 1, readIntentData takes it from the
     * first part item.
     */
    public static void startFromNewPart(Context context, int pageType, String assignmentId, String curriculumId, String curriculumType, String lessonId, int lessonNum, int defaultPosition, boolean isCheckWrong,
                                        int partCurrentNum, int partTotalNum, ArrayList<PartItem> partItemList, String subjectId, String gradeId, boolean isMerge) {
        Intent starter = new Intent(context, TimuTikuPagerActivity.class);
        starter.putExtra("pageType", pageType);
        starter.putExtra("assignmentId", assignmentId);
        starter.putExtra("curriculumId", curriculumId);
        starter.putExtra("curriculumType", curriculumType);
        starter.putExtra("lessonId", lessonId);
        starter.putExtra("lessonNum", lessonNum);
        starter.putExtra("subjectId", subjectId);
        starter.putExtra("gradeId", gradeId);
        starter.putExtra("defaultPosition", defaultPosition);
        starter.putExtra("isCheckWrong", isCheckWrong);
        starter.putExtra("partCurrentNum", partCurrentNum);
        starter.putExtra("partTotalNum", partTotalNum);
        starter.putExtra("partItemList", partItemList);
        starter.putExtra("isMerge", isMerge);
        context.startActivity(starter);
    }


    /**
     * Same extras as the previous starter plus a trackMap, which the tracking methods merge in
     * before overriding their fixed keys.
     */
    public static void startFromNewPart(Context context, int pageType, String assignmentId, String curriculumId, String curriculumType, String lessonId, int lessonNum, int defaultPosition, boolean isCheckWrong,
                                        int partCurrentNum, int partTotalNum, ArrayList<PartItem> partItemList, Map<String, String> trackMap, String subjectId, String gradeId, boolean isMerge) {
        Intent starter = new Intent(context, TimuTikuPagerActivity.class);
        starter.putExtra("pageType", pageType);
        starter.putExtra("assignmentId", assignmentId);
        starter.putExtra("curriculumId", curriculumId);
        starter.putExtra("curriculumType", curriculumType);
        starter.putExtra("lessonId", lessonId);
        starter.putExtra("lessonNum", lessonNum);
        starter.putExtra("subjectId", subjectId);
        starter.putExtra("gradeId", gradeId);
        starter.putExtra("defaultPosition", defaultPosition);
        starter.putExtra("isCheckWrong", isCheckWrong);
        starter.putExtra("partCurrentNum", partCurrentNum);
        starter.putExtra("partTotalNum", partTotalNum);
        starter.putExtra("partItemList", partItemList);
        starter.putExtra("trackMap", (Serializable) trackMap);
        starter.putExtra("isMerge", isMerge);
        context.startActivity(starter);
    }

    /**
     * Same extras as the twelve-argument start plus a trackMap read by the tracking methods.
     */
    public static void start(Context context, int pageType, int pageSubType, String assignmentId, String partId, String curriculumId, String curriculumType, String lessonId, int defaultPosition, boolean isCheckWrong, boolean isFromResult, Map<String, String> trackMap, boolean isMerge) {
        Intent starter = new Intent(context, TimuTikuPagerActivity.class);
        starter.putExtra("pageType", pageType);
        starter.putExtra("pageSubType", pageSubType);
        starter.putExtra("assignmentId", assignmentId);
        starter.putExtra("partId", partId);
        starter.putExtra("curriculumId", curriculumId);
        starter.putExtra("curriculumType", curriculumType);
        starter.putExtra("lessonId", lessonId);
        starter.putExtra("defaultPosition", defaultPosition);
        starter.putExtra("isCheckWrong", isCheckWrong);
        starter.putExtra("isFromResult", isFromResult);
        starter.putExtra("trackMap", (Serializable) trackMap);
        starter.putExtra("isMerge", isMerge);
        context.startActivity(starter);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.hq_activity_timu_tiku_pager;
    }


    @Override
    protected String getStatisticTag() {
        return "统一的题库题目列表页";
    }
}
