/*
 * Runs the wrong-question review screen: it reads a review list from the launching intent, loads
 * the question template if none is cached, then requests the question list through callback
 * objects. Questions are held as big questions, each with one or more small questions.
 * answerEntities, timuDetailInfos, similarIds and currentSmallPositions all use the same big/small
 * indexing as bigTimuList. A pager shows one page per big question, and selectPage rebuilds the
 * bottom bar from the current answer's status. Choice answers are compared locally, judgment
 * answers go to a server check, and other types need OSS-uploaded images before a result is
 * posted. The shared bottom input bar is lent out through showInputLayout and returned through
 * hideInputLayout, with its watcher and callback stored in view tags.
 */
package com.syvatro.live.control.wrongquestionreview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.synolor.common.account.UserSession;
import com.synolor.common.base.view.activity.CommonActivity;
import com.synolor.common.biz.other.CropActivity;
import com.synolor.common.network.ApiClient;
import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.config.ApiUrls;
import com.synolor.common.network.body.revision.RevisionBody;
import com.synolor.common.event.RxEvents.WtTikuSubSetCurrentItemEvent;
import com.synolor.common.model.QuestionAnswerEvent;
import com.synolor.common.model.ReviewFinishEvent;
import com.synolor.common.network.bean.reponse.wrongtitle.timu.WtKnowledgeInfo;
import com.synolor.common.network.bean.response.wrongtitle.timu.WtTimuDetailInfo;
import com.synolor.common.network.bean.response.wrongtitle.timu.WtTimuInfo;
import com.synolor.common.network.bean.request.timu.TimuAnswerParams;
import com.synolor.common.oss.OssUploader;
import com.synolor.common.util.AppLog;
import com.synolor.common.util.DetachDialogDismissListener;
import com.synolor.common.util.QuestionTypeUtils;
import com.synolor.common.widget.DebouncedClickListener;
import com.synolor.common.widget.tipslayout.CommonTipsView;
import com.synolor.common.widget.tipslayout.GifTipsView;
import com.synolor.framework.bus.RxBus;
import com.synolor.framework.util.CacheDirs;
import com.synolor.framework.util.FileUtils;
import com.synolor.framework.util.KeyboardHeightObserver;
import com.synolor.framework.util.KeyboardUtils;
import com.synolor.framework.util.NetworkUtils;
import com.synolor.framework.util.ScreenUtils;
import com.synolor.framework.util.ViewAnimUtils;
import com.syvatro.live.R;
import com.syvatro.live.personalmenu.QuestionTemplateCache;
import com.syvatro.live.answerstorage.WqrAnswerCache;
import com.syvatro.live.data.review.ReviewQuestionItem;
import com.syvatro.live.control.learningtree.view.NoScrollViewPager;
import com.syvatro.live.control.timu.tiku.pager.InputConfirmCallback;
import com.syvatro.live.control.timu.tiku.pager.InputLayoutHost;
import com.syvatro.live.control.timu.tiku.result.grid.OoCtfxTimuAnswerResultActivity;
import com.syvatro.live.control.wrongquestionreview.bean.WQRListParams;
import com.syvatro.live.control.wrongquestionreview.bean.WQRQuestionAnswer;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Implements InputLayoutHost so other components can borrow the single text-input bar at the
 * bottom of this screen.
 */
public class WQRActivity extends CommonActivity implements InputLayoutHost {
    // region 常量定义
    private static final String EXTRA_ASSIGNMENT_ID = "assignmentId"; // 作业ID
    private static final String EXTRA_SUBJECT_ID = "subjectId"; // 科目ID
    private static final String EXTRA_SUBJECT_NAME = "subjectName"; // 科目名称
    private static final String EXTRA_PAGE_TYPE = "pageType"; // 页面类型（课程/章节）
    private static final String EXTRA_IS_UNDER_STOODD_PAGE = "isUnderStood"; // 是否已理解
    private static final String EXTRA_CURRICULUM_ID = "curriculumId"; // 课程ID
    private static final String EXTRA_CURRICULUM_TYPE = "curriculumType"; // 课程类型
    private static final String EXTRA_IS_BOSS_SUBJECT = "isBossSubjectId"; // 科目ID是否为Boss科目ID
    private static final String EXTRA_REVIEW_LIST = "reviewList"; // 复习题列表
    private static final String EXTRA_INDEX_IN_REVIEW_LIST = "indexInReviewList"; // 当前题目在复习题列表中的位置
    /**
     * pageType decides which query fields loadWrongQuestions sends. Chapter pages send the chapter
     * id, and curriculum pages send the lesson id, curriculum type and question id.
     */
    public static final int PAGE_TYPE_CURRICULUM = 1; // 课程流程页面
    public static final int PAGE_TYPE_CHAPTER = 2; // 章节练习页面

    // endregion

    // region 视图引用
    ImageView backButton; // 返回按钮
    private TextView pageCountText; // 页数显示
    private TextView secondaryText; // 副标题文本
    private View contentContainer; // 内容容器
    private GifTipsView gifTipsView; // GIF 提示视图
    private CommonTipsView commonTipsView; // 通用提示视图
    NoScrollViewPager viewPager; // 题目 ViewPager
    TimuPagerAdapter pagerAdapter; // 题目页面适配器
    private View bottomActionLayout; // 底部操作栏
    private View submitLayout; // 提交按钮区域
    TextView answerButton; // 答案按钮（对答案/下一题/完成）
    View relevantButton; // 相似题按钮
    ImageView relevantRedDot; // 相似题红点提示
    View resultWaitingView; // 结果等待视图
    View rightButton; // 标记正确按钮
    View wrongButton; // 标记错误按钮
    TextView rightCountText; // 标记正确文本
    TextView wrongCountText; // 标记错误文本
    private View inputLayout; // 输入框区域
    View inputContainer; // 输入容器
    private TextView inputSendButton; // 输入发送按钮
    private EditText inputEditText; // 输入框
    /**
     * Created in showInputLayout and detached and nulled in hideInputLayout, so at most one
     * keyboard observer is attached at a time.
     */
    private KeyboardHeightObserver inputPopup; // 键盘高度监听器
    // endregion

    boolean wasRestored; // 是否从保存状态恢复
    private android.app.Dialog loadingDialog; // 加载对话框

    // region 数据字段
    ArrayList<ArrayList<WtTimuInfo>> bigTimuList; // 题目列表（大题->小题）
    /**
     * Indexed like bigTimuList, so answerEntities.get(b).get(s) is the answer state for
     * bigTimuList.get(b).get(s). The getters below index it without bounds checks.
     */
    ArrayList<ArrayList<WQRQuestionAnswer>> answerEntities = new ArrayList<>(); // 答案实体列表
    ArrayList<ArrayList<WtTimuDetailInfo>> timuDetailInfos = new ArrayList<>(); // 题目详情列表
    ArrayList<ArrayList<String>> similarIds = new ArrayList<>(); // 相似题ID列表
    private String assignmentId; // 作业ID
    WQRListParams wrongQuestionParams; // 当前错题参数
    private String subjectId; // 科目ID
    /**
     * Index of the big question shown in the pager. submitAnswer and selectPage keep it in step
     * with the pager.
     */
    int currentBigPosition; // 当前大题位置
    /**
     * Holds one entry per big question, giving the small question last shown inside it.
     * submitAnswer writes to index currentBigPosition+1, so an entry must exist for every big
     * question.
     */
    ArrayList<Integer> currentSmallPositions = new ArrayList<>(); // 当前小题位置列表
    private String subjectName; // 科目名称
    /**
     * Loaded from WqrAnswerCache in readIntentParams. While false, selectPage shows the red dot on
     * the similar-question button.
     */
    boolean hintShown = false; // 是否已显示过相似题提示
    private ArrayList<WQRListParams> reviewList; // 复习题列表
    private int indexInReviewList; // 当前题目在复习题列表中的位置
    private boolean isBossSubject; // 科目ID是否为Boss科目ID
    /**
     * Read from the intent, defaulting to PAGE_TYPE_CURRICULUM. It is also part of the
     * WqrAnswerCache key.
     */
    int pageType; // 页面类型（由 PAGE_TYPE_CURRICULUM 或 PAGE_TYPE_CHAPTER 定义）
    private String curriculumId; // 课程ID
    private String curriculumType; // 课程类型
    // inputEditText.getTag() 存储 TextWatcher，inputContainer.getTag() 存储 InputConfirmCallback
    // endregion

    // region 待处理图片与请求订阅
    String pendingImagePath; // 待处理的裁剪图片路径
    String pendingExtraInfo; // 待处理的图片附加信息
    ApiSubscriber subscriber; // 请求订阅者
    /**
     * Holds the most recent answer request, either a judgment check or a result upload. Each new
     * request overwrites it.
     */
    ApiSubscriber requestSubscriber; // 当前等待的请求订阅者
    /**
     * Holds the last request started by addKnowledge.
     */
    ApiSubscriber addKnowledgeSubscriber; // 添加知识点请求订阅者
    // endregion

    // region 图片/上传字段
    HashMap<String, OssUploader> ossUploaders = new HashMap<>(); // OSS上传器映射
    /**
     * Collects every image path added on any question. deleteImage removes single entries from it.
     */
    ArrayList<String> imagePaths = new ArrayList<>(); // 已选图片路径列表
    // endregion

    class TimuPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {

        public TimuPagerAdapter(androidx.fragment.app.FragmentManager fm) {
            super(fm);
        }

        // 按大题是否含小题创建对应页面
        @Override
        public Fragment getItem(int page) {
            // Expects a non-empty inner list, because get(0) is read when the list has only one
            // entry. For example, a single question without sub-questions gets a WQRNoSubFragment,
            // while two entries, or one entry that has sub-questions, get a WQRHasSubFragment.
            ArrayList<WtTimuInfo> wtTimuInfos = bigTimuList.get(page);
            if (wtTimuInfos.size() > 1 || wtTimuInfos.get(0).hasSubQuestion()) {
                return WQRHasSubFragment.newInstance(page, subjectId, subjectName);
            } else {
                return WQRNoSubFragment.newInstance(page, subjectId, subjectName);
            }
        }

        // 页面数量
        @Override
        public int getCount() {
            // Reports no pages until the question list has been set.
            return bigTimuList == null ? 0 : bigTimuList.size();
        }

        // POSITION_NONE：数据刷新时重建页面
        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes notifyDataSetChanged drop and recreate every page, so
            // pages never show data from an older list.
            return POSITION_NONE;
        }
    }

    /**
     * One debounced listener shared by the back, answer, similar, right and wrong buttons. Each is
     * wired up in setViewListeners.
     */
    private DebouncedClickListener clickListener = new WQRActivityClickListener(this);

    /**
     * Closes the screen without saving anything further.
     */
    final void handleBackClick() {
        finish();
    }

    /**
     * Wraps a single lesson and lesson plan into a one-element review list and opens it at index
     * 0, with an empty subject name and isUnderStood set to false.
     */
    public static void start(Context context, String assignmentId, String subjectId, boolean isBossSubject,
                             String curriculumId, String curriculumType, String lessonId, String lessonPlanId) {
        ArrayList<WQRListParams> reviewList = new ArrayList<>();
        WQRListParams wQRListParams = new WQRListParams();
        wQRListParams.setLessonId(lessonId);
        wQRListParams.setLessonPlanId(lessonPlanId);
        reviewList.add(wQRListParams);
        launch(context, assignmentId, subjectId, isBossSubject, "", false,
                curriculumId, curriculumType, reviewList, 0);
    }


    /**
     * Does nothing when the knowledge list is null or empty. Otherwise it shows the loading dialog
     * and posts a revision body carrying the knowledge list and the last-question flag for this
     * question id. The callback is built with the version, book and knowledge arguments,
     * registered through addRetrofitSubscriber, and also kept in addKnowledgeSubscriber.
     */
    public void addKnowledge(int timuId, String publishVersionID, String publishVersionName, String bookId,
                             String bookName, ArrayList<WtKnowledgeInfo> wtKnowledgeInfos) {
        if (wtKnowledgeInfos == null || wtKnowledgeInfos.isEmpty()) return;
        showLoadingDialog("正在提交…");
        RevisionBody revisionBody = new RevisionBody(wtKnowledgeInfos);
        revisionBody.setLastQuestion(isLastQuestion());
        Observable observable = ApiClient.getInstance().getAppService()
                .getWrongQuestion().postWithUrl(String.format("/app-errorbook-service/wrongQuestion/wrongQuesitonRevising/%d", timuId), revisionBody);
        TimuInfoUpdateCallback callback = new TimuInfoUpdateCallback(this, timuId, publishVersionID, publishVersionName, bookId, bookName, wtKnowledgeInfos);
        ApiClient.subscribe(observable, callback);
        addKnowledgeSubscriber = callback;
        addRetrofitSubscriber(addKnowledgeSubscriber);
    }

    public void deleteImage(int bigPosition, int smallPosition, String imagePath) {
        // The key has the same shape as in uploadImage, big_small followed by the path. For
        // example, big 1, small 0 and "/a.jpg" give "1_0/a.jpg", so a cancel hits only the upload
        // started for that image on that question.
        String uploaderKey = bigPosition + "_" + smallPosition + imagePath;
        OssUploader remove = ossUploaders.get(uploaderKey);
        if (remove != null) {
            remove.cancel();
            ossUploaders.remove(uploaderKey);
        }
        WQRQuestionAnswer timuAnswerEntity = getTimuAnswerEntity(bigPosition, smallPosition);
        // Saves the entity's uploaded paths under page type, lesson, lesson plan and question id,
        // so the cached answer follows the deletion.
        WqrAnswerCache.saveWqrAnswers(getApplicationContext(), pageType, wrongQuestionParams.getLessonId(), wrongQuestionParams.getLessonPlanId(), timuAnswerEntity.getQuestionId() + "", timuAnswerEntity.getUploadedImagePaths());
        imagePaths.remove(imagePath);
        FileUtils.deleteFile(imagePath);
        // With no images left there is nothing to check, so the answer button goes back to its
        // disabled look.
        if (timuAnswerEntity.getImagePaths().isEmpty()) {
            answerButton.setBackgroundResource(R.drawable.common_primary_disable_btn_bg);
        }
    }

    /**
     * Returns the first non-empty translated main-question text found among the details of this
     * big question. Returns null when the index is out of range or no detail has that text.
     */
    public String getBigTimuContent(int bigPosition) {
        if (bigTimuList == null || bigPosition < 0 || bigPosition >= bigTimuList.size()) return null;
        for (WtTimuDetailInfo wtTimuDetailInfo : timuDetailInfos.get(bigPosition)) {
            if (wtTimuDetailInfo == null || wtTimuDetailInfo.getWtTkInfo() == null || TextUtils.isEmpty(wtTimuDetailInfo.getWtTkInfo().getMainQuestionContentTranslate()))
                continue;
            return wtTimuDetailInfo.getWtTkInfo().getMainQuestionContentTranslate();
        }
        return null;
    }

    public int getCurrentBigPosition() {
        return currentBigPosition;
    }

    /**
     * Returns 0 instead of throwing when the positions list has no entry for this big question.
     */
    public int getCurrentSmallPosition(int bigPosition) {
        if (currentSmallPositions == null || bigPosition >= currentSmallPositions.size()) return 0;
        return currentSmallPositions.get(bigPosition);
    }

    /**
     * Returns null only when the list is missing or empty. An index out of range still throws.
     */
    public ArrayList<WtTimuInfo> getSubTimuInfoList(int bigPosition) {
        if (bigTimuList == null || bigTimuList.isEmpty()) return null;
        return bigTimuList.get(bigPosition);
    }

    /**
     * No bounds check, so both indexes must be valid for answerEntities.
     */
    public WQRQuestionAnswer getTimuAnswerEntity(int bigPosition, int smallPosition) {
        return answerEntities.get(bigPosition).get(smallPosition);
    }

    public WtTimuInfo getTimuInfo(int bigPosition, int smallPosition) {
        if (bigTimuList == null || bigTimuList.isEmpty()) return null;
        return bigTimuList.get(bigPosition).get(smallPosition);
    }

    /**
     * Entries can still hold whatever placeholder the load step put there until updateTimuDetail
     * replaces them.
     */
    public WtTimuDetailInfo getWtTimuDetailInfo(int bigPosition, int smallPosition) {
        return timuDetailInfos.get(bigPosition).get(smallPosition);
    }

    /**
     * Does nothing unless the input container is visible, which makes repeated calls harmless. It
     * undoes showInputLayout step by step: it detaches the keyboard observer, restores the pager's
     * 60dp bottom margin, and swaps the input bar back for the submit and action bars. It then
     * clears both view tags, hides the keyboard and finally hands the trimmed text to the stored
     * callback.
     */
    public void hideInputLayout(boolean fromHideInputCall) {
        if (inputContainer == null || inputContainer.getVisibility() != View.VISIBLE) return;

        if (inputPopup != null) {
            inputPopup.detach();
            inputPopup = null;
        }
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewPager.getLayoutParams();
        layoutParams.bottomMargin = ScreenUtils.dpToPx(this, 60f);
        viewPager.setLayoutParams(layoutParams);

        inputLayout.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(inputLayout, View.GONE);
        submitLayout.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(submitLayout, View.VISIBLE);
        bottomActionLayout.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(bottomActionLayout, View.VISIBLE);

        // The callback and text must be read here, because the tag is cleared just below. Reading
        // them later would lose the callback.
        InputConfirmCallback callback = (InputConfirmCallback) inputContainer.getTag();
        String content = inputEditText.getText().toString().trim();

        inputContainer.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(inputContainer, View.GONE);
        inputContainer.setTag(null);

        // 移除 TextWatcher
        Object watcherObj = inputEditText.getTag();
        // Removes the watcher that showInputLayout attached, so later edits to the shared EditText
        // do not reach a caller that has finished.
        if (watcherObj instanceof TextWatcher) inputEditText.removeTextChangedListener((TextWatcher) watcherObj);
        inputEditText.setTag(null);
        KeyboardUtils.hideSoftInput(this, inputEditText);
        // Runs last, after the layout is restored. fromHideInputCall tells the callback whether
        // the close came from an explicit hide or from back navigation, which passes false.
        if (callback != null) {
            callback.onInputConfirm(content, fromHideInputCall);
        }
    }

    @Override
    public void initData(Bundle bundle) {
        // A non-null bundle means the activity is being recreated from saved state.
        wasRestored = bundle != null;
    }

    /**
     * Makes both the decor view and the first child of the content view fit system windows, so the
     * layout respects system bars.
     */
    @Override
    public void initializeViews() {
        findViews();
        this.getWindow().getDecorView().setFitsSystemWindows(true);
        ViewGroup contentView = this.getWindow().getDecorView().findViewById(android.R.id.content);
        if (contentView != null && contentView.getChildAt(0) != null) {
            contentView.getChildAt(0).setFitsSystemWindows(true);
        }
    }

    /**
     * Returns true once a pager adapter exists.
     */
    @Override
    public boolean isDataLoaded() {
        return pagerAdapter != null;
    }

    /**
     * Converts the current position into a flat index and compares it with the total count. For
     * example, with big sizes [2,3] at big 1, small 2, the flat index is 2+2=4 and the total is 5,
     * so 4 == 5-1 gives true.
     */
    public boolean isLastQuestion() {
        int firstAble = 0;
        for (int i = 0; i < currentBigPosition; i++) {
            firstAble += this.bigTimuList.get(i).size();
        }
        firstAble += currentSmallPositions.get(currentBigPosition);
        int lastAble = 0;
        for (ArrayList<WtTimuInfo> wtTimuInfos : bigTimuList) {
            lastAble += wtTimuInfos.size();
        }
        return firstAble == lastAble - 1;
    }

    /**
     * A resultCode of -1 is Activity.RESULT_OK. Only results carrying a non-empty "return_path"
     * are handled.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 1003 && resultCode == -1 && intent != null && !TextUtils.isEmpty(intent.getStringExtra("return_path"))) {
            String imagePath = intent.getStringExtra("return_path");
            String extraInfo = intent.getStringExtra("extra_info");
            File file = new File(imagePath);
            // If the cropped file is missing, a crop-failure toast is shown and nothing is added.
            if (!file.exists()) {
                showToast(getString(R.string.common_crop_fail));
                return;
            }
            // If the question list has not loaded yet, the image is stored in the pending fields
            // instead of being attached to a question.
            if (bigTimuList == null) {
                pendingImagePath = imagePath;
                pendingExtraInfo = extraInfo;
                return;
            }
            pendingExtraInfo = null;
            pendingImagePath = null;
            // extra_info is expected as "big_small". For example, "2_1" adds the image to big
            // question 2, small question 1.
            String[] split = extraInfo.split("_");
            addImage(Integer.valueOf(split[0]).intValue(), Integer.valueOf(split[1]).intValue(), imagePath);
        }
    }

    /**
     * When the input bar is open, back only closes it, with fromHideInputCall set to false.
     * Otherwise back behaves normally.
     */
    @Override
    public void onBackPressed() {
        if (inputContainer.getVisibility() == View.VISIBLE) {
            hideInputLayout(false);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Logged-out users are sent straight out. An unusable intent also finishes the screen.
     * Otherwise the loading state is shown before the first request starts.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!UserSession.getInstance().isLoggedIn()) {
            finish();
            return;
        }
        if (readIntentParams(savedInstanceState)) {
            showLoadingState();
            loadInitialData();
        } else {
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        isDataLoaded();
    }

    /**
     * Starts a fresh upload for a path already on the question. It adds neither the path nor a
     * status again, and the new uploader replaces the map entry under the same key.
     */
    public void reUploadImage(int bigPosition, int smallPosition, String imagePath) {
        uploadImage(bigPosition, smallPosition, imagePath);
    }

    /**
     * Silently ignores indexes outside the loaded list. Otherwise it records the position and
     * rebuilds the page counter and bottom bar from that question's answer status.
     */
    public void selectPage(int bigPosition, int smallPosition) {
        if (bigTimuList == null || bigPosition >= bigTimuList.size() || smallPosition >= bigTimuList.get(bigPosition).size())
            return;
        this.currentBigPosition = bigPosition;
        this.currentSmallPositions.set(currentBigPosition, smallPosition);
        // Flat numbering for the counter. For example, with sizes [2,3], big 1 and small 0 give
        // firstAble 2 and lastAble 5, so the label reads "3/5".
        int firstAble = 0;
        for (int i = 0; i < bigPosition; i++) {
            firstAble += this.bigTimuList.get(i).size();
        }
        firstAble += smallPosition;
        int lastAble = 0;
        for (ArrayList<WtTimuInfo> wtTimuInfos : bigTimuList) {
            lastAble += wtTimuInfos.size();
        }
        WtTimuInfo wtTimuInfo = bigTimuList.get(currentBigPosition).get(currentSmallPositions.get(currentBigPosition));
        WQRQuestionAnswer timuAnswerEntity = answerEntities.get(currentBigPosition).get(currentSmallPositions.get(currentBigPosition));

        // The counter is only written while content is showing, so loading, error and empty states
        // keep it hidden.
        if (contentContainer.getVisibility() == View.VISIBLE) {
            pageCountText.setText(String.format("%d/%d", firstAble + 1, lastAble));
        }
        // While answering, the check button is shown. It keeps the disabled look until the
        // question type is known and the answer is not empty.
        if (timuAnswerEntity.getResultStatus() == WQRQuestionAnswer.AnswerResultStatus.DOING) {
            resultWaitingView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(resultWaitingView, View.GONE);
            relevantButton.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(relevantButton, View.GONE);
            relevantRedDot.setVisibility(View.GONE);
            answerButton.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(answerButton, View.VISIBLE);
            answerButton.setText("对答案");
            if (timuAnswerEntity.getItemNumber() == null) {
                answerButton.setBackgroundResource(R.drawable.common_primary_disable_btn_bg);
            } else {
                answerButton.setBackgroundResource(timuAnswerEntity.isEmptyAnswer() ? R.drawable.common_primary_disable_btn_bg : R.drawable.common_primary_btn_bg);
            }
        } else if (timuAnswerEntity.getResultStatus() == WQRQuestionAnswer.AnswerResultStatus.RESULT_WAITING) {
            resultWaitingView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(resultWaitingView, View.VISIBLE);
            relevantButton.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(relevantButton, View.GONE);
            relevantRedDot.setVisibility(View.GONE);
            answerButton.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(answerButton, View.GONE);
        } else if (timuAnswerEntity.getResultStatus() == WQRQuestionAnswer.AnswerResultStatus.RESULT_RIGHT || timuAnswerEntity.getResultStatus() == WQRQuestionAnswer.AnswerResultStatus.RESULT_WRONG) {
            resultWaitingView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(resultWaitingView, View.GONE);
            if (wtTimuInfo.hasRelevant()) {
                relevantButton.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(relevantButton, View.VISIBLE);
                relevantRedDot.setVisibility(!hintShown ? View.VISIBLE : View.GONE);
            } else {
                relevantButton.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(relevantButton, View.GONE);
                relevantRedDot.setVisibility(View.GONE);
            }
            answerButton.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(answerButton, View.VISIBLE);
            answerButton.setBackgroundResource(R.drawable.common_primary_btn_bg);
            answerButton.setText(firstAble == lastAble - 1 ? "完 成" : "下一题");
        }
    }

    /**
     * Always stores the new small index. The bottom bar is refreshed only when this big question
     * is the one on screen.
     */
    public void setCurrentSmallPosition(int bigPosition, int smallPosition) {
        if (currentSmallPositions == null || bigPosition >= currentSmallPositions.size()) {
            return;
        }
        this.currentSmallPositions.set(bigPosition, smallPosition);
        if (bigPosition == currentBigPosition) {
            selectPage(currentBigPosition, currentSmallPositions.get(currentBigPosition));
        }
    }

    @Override
    public void setViewListeners() {
        backButton.setOnClickListener(clickListener);
        answerButton.setOnClickListener(clickListener);
        relevantButton.setOnClickListener(clickListener);
        rightButton.setOnClickListener(clickListener);
        wrongButton.setOnClickListener(clickListener);
        // View.setOnClickListener marks the view clickable even when given null, so the waiting
        // overlay consumes taps instead of passing them through.
        resultWaitingView.setOnClickListener(null);
        viewPager.addOnPageChangeListener(new PageChangeListener(this));
        bindListeners();
    }

    /**
     * Ignores the call when the container is missing or already open, so an existing borrower
     * keeps the bar. At this point the container is hidden, so the keyboard observer is anchored
     * at the bottom of ll_wqr_container.
     */
    @Override
    public void showInputLayout(String content, TextWatcher textWatcher, InputConfirmCallback inputConfirmCallback, KeyboardHeightObserver.KeyboardChangeListener keyboardChangeListener) {
        if (inputContainer == null) {
            return;
        }
        if (inputContainer.getVisibility() == View.VISIBLE) {
            return;
        }
        View wqrContainer = findViewById(R.id.ll_wqr_container);
        if (inputPopup != null) {
            inputPopup.detach();
        }
        inputPopup = new KeyboardHeightObserver(this, (inputContainer.getVisibility() == View.VISIBLE ? inputContainer : wqrContainer).getBottom(), keyboardChangeListener);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewPager.getLayoutParams();
        // Dropping the bottom margin to 0 lets the pager extend behind the input bar.
        // hideInputLayout restores the 60dp margin.
        layoutParams.bottomMargin = 0;
        viewPager.setLayoutParams(layoutParams);
        bottomActionLayout.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(bottomActionLayout, View.GONE);
        submitLayout.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(submitLayout, View.GONE);
        inputLayout.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(inputLayout, View.VISIBLE);
        ViewAnimUtils.fadeInAnim(this, inputContainer, R.anim.anim_bottom_in);
        // The confirm callback is stored in the container's tag until hideInputLayout reads and
        // clears it.
        inputContainer.setTag(inputConfirmCallback);
        inputEditText.setText(content);
        inputEditText.setSelection(inputEditText.getText().length());

        // 移除旧的 TextWatcher
        Object oldWatcher = inputEditText.getTag();
        if (oldWatcher instanceof TextWatcher) {
            inputEditText.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        // 设置新的 TextWatcher
        inputEditText.setTag(textWatcher);
        // The new watcher is attached after setText, so it does not receive the prefilled content
        // as an edit.
        inputEditText.addTextChangedListener(textWatcher);
        inputEditText.requestFocus();
        KeyboardUtils.showSoftInput2(this, inputEditText);
    }

    /**
     * Only refreshes the answer button's look from whether the stored answer is empty.
     */
    public void updateBlankAnswerPreferences(int bigPosition, int smallPosition) {
        WQRQuestionAnswer timuAnswerEntity = getTimuAnswerEntity(bigPosition, smallPosition);
        answerButton.setBackgroundResource(timuAnswerEntity.isEmptyAnswer() ? R.drawable.common_primary_disable_btn_bg : R.drawable.common_primary_btn_bg);
    }

    /**
     * For choice questions the entity's image-path list holds the chosen answers, as
     * uploadAnswerResult sends joinImagePaths as the student answer. This list is saved to the
     * cache, and the button is enabled only when it is non-empty.
     */
    public void updateChoiceAnswerPreferences(int bigPosition, int smallPosition) {
        WQRQuestionAnswer timuAnswerEntity = getTimuAnswerEntity(bigPosition, smallPosition);
        WqrAnswerCache.saveWqrAnswers(getApplicationContext(), pageType, wrongQuestionParams.getLessonId(), wrongQuestionParams.getLessonPlanId(), timuAnswerEntity.getQuestionId() + "", timuAnswerEntity.getImagePaths());
        answerButton.setBackgroundResource(timuAnswerEntity.getImagePaths().isEmpty() ? R.drawable.common_primary_disable_btn_bg : R.drawable.common_primary_btn_bg);
    }

    /**
     * Drops details whose indexes are out of range or whose question id does not match the
     * question at that slot, so a late response cannot overwrite a different question.
     */
    public void updateTimuDetail(int bigPosition, int smallPosition, WtTimuDetailInfo wtTimuDetailInfo) {
        if (bigPosition >= bigTimuList.size() || smallPosition >= bigTimuList.get(bigPosition).size() || bigTimuList.get(bigPosition).get(smallPosition).getId() != wtTimuDetailInfo.getQuestionID()) {
            return;
        }
        WQRQuestionAnswer timuAnswerEntity = answerEntities.get(bigPosition).get(smallPosition);
        timuAnswerEntity.setItemNumber(wtTimuDetailInfo.getTypeID());
        // For types other than choice and judgment, one SUCCESS status is appended for each path
        // already on the entity. Those images then pass submitAnswer's all-uploaded check.
        if (!QuestionTypeUtils.isSingleOrMultiChoice(timuAnswerEntity.getItemNumber()) && !QuestionTypeUtils.isJudgment(timuAnswerEntity.getItemNumber())) {
            for (int i = 0; i < timuAnswerEntity.getImagePaths().size(); i++) {
                timuAnswerEntity.getUploadStatuses().add(WQRQuestionAnswer.UploadStatus.SUCCESS);
            }
        }
        timuDetailInfos.get(bigPosition).set(smallPosition, wtTimuDetailInfo);
        // Refreshes the bottom bar only when the updated question is the one on screen, because
        // the button look depends on the item number just set.
        if (bigPosition == currentBigPosition && smallPosition == currentSmallPositions.get(currentBigPosition)) {
            selectPage(bigPosition, smallPosition);
        }
    }

    /**
     * When no question template is cached, the template request is started and the method returns,
     * so loadWrongQuestions is not called from this path.
     */
    final void loadInitialData() {
        if (QuestionTemplateCache.getQuestionTemplate(getApplicationContext()) == null) {
            Observable observable = ApiClient.getInstance().getLoginService().timuApi(ApiUrls.getResourceBaseUrl()).loadQuestionTemplate(ApiUrls.getTemplateFileName());
            TemplateLoadCallback templateLoadCallback = new TemplateLoadCallback(this);
            ApiClient.subscribe(observable, templateLoadCallback);
            addRetrofitSubscriber(templateLoadCallback);
            return;
        }
        loadWrongQuestions();
    }

    final void loadWrongQuestions() {
        // Boss subjects send subjectId in the second slot instead of the first. Chapter pages
        // parse the chapter id, and curriculum pages parse the question id, with Integer.valueOf,
        // which throws on non-numeric text.
        Observable observable = ApiClient.getInstance().getApiService().commonApi().getRevisedQuestionConfig(isBossSubject ? null : subjectId, isBossSubject ? subjectId : null, false, isChapterPage() ? Integer.valueOf(wrongQuestionParams.getChapterId()) : null, isCurriculumPage() ? wrongQuestionParams.getLessonId() : null, wrongQuestionParams.getLessonPlanId(), isCurriculumPage() ? curriculumType : null, isCurriculumPage() ? Integer.valueOf(wrongQuestionParams.getQuestionId()) : null);
        TimuListCallback timuListCallback = new TimuListCallback(this);
        ApiClient.subscribe(observable, timuListCallback);
        addRetrofitSubscriber(timuListCallback);
    }

    /**
     * Wires the input bar's touch, send, editor-action and length-limit handling. It runs once
     * from setViewListeners.
     */
    private void bindListeners() {
        inputLayout.setOnTouchListener(new InputLayoutTouchListener(this));
        inputSendButton.setOnClickListener(new InputHideClickListener(this));
        inputEditText.setOnEditorActionListener(new EditorDoneListener(this));
        MaxLengthInputFilter maxLengthInputFilter = new MaxLengthInputFilter(this);
        inputEditText.setFilters(new InputFilter[]{maxLengthInputFilter});
    }

    /**
     * Hides the counter, subtitle and content and shows the empty tip, which says there are no
     * questions left to review.
     */
    final void showEmptyState() {
        pageCountText.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(pageCountText, View.GONE);
        secondaryText.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(secondaryText, View.GONE);
        contentContainer.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(contentContainer, View.GONE);
        gifTipsView.hide();
        pageCountText.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(pageCountText, View.GONE);
        commonTipsView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(commonTipsView, View.VISIBLE);
        commonTipsView.setTips(R.drawable.common_drawable_tips_empty, "没有可复习的题目啦", null);
    }

    /**
     * Like the empty state, but the tip carries a button whose listener is
     * BottomActionClickListener.
     */
    final void showErrorState() {
        pageCountText.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(pageCountText, View.GONE);
        secondaryText.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(secondaryText, View.GONE);
        contentContainer.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(contentContainer, View.GONE);
        gifTipsView.hide();
        commonTipsView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(commonTipsView, View.VISIBLE);
        commonTipsView.setTips(R.drawable.common_drawable_tips_error, getString(R.string.common_tips_title_error), getString(R.string.common_tips_errorbutton));
        commonTipsView.getButtonTextView().setOnClickListener(new BottomActionClickListener(this));
    }

    /**
     * Hides every other state view and shows the loading gif. onCreate calls it before the first
     * request.
     */
    final void showLoadingState() {
        pageCountText.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(pageCountText, View.GONE);
        secondaryText.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(secondaryText, View.GONE);
        contentContainer.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(contentContainer, View.GONE);
        commonTipsView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(commonTipsView, View.GONE);
        gifTipsView.showGif(R.drawable.common_tips_loading, null);
    }

    /**
     * The reverse of showLoadingState: shows the counter and content and hides both tip views.
     */
    final void showContentState() {
        gifTipsView.hide();
        commonTipsView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(commonTipsView, View.GONE);
        pageCountText.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(pageCountText, View.VISIBLE);
        secondaryText.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(secondaryText, View.GONE);
        contentContainer.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(contentContainer, View.VISIBLE);
    }

    /**
     * The file name comes from the current time in milliseconds plus ".jpg". extraInfo is passed
     * through so onActivityResult knows which question the cropped image belongs to.
     */
    private void cropImage(String imagePath, String extraInfo) {
        CropActivity.startForResult(this, imagePath, CacheDirs.getCropDir(this), System.currentTimeMillis() + ".jpg", -1, -1, extraInfo);
    }

    private void findViews() {
        backButton = findViewById(R.id.wqr_back_iv);
        pageCountText = findViewById(R.id.wqr_page_count_tv);
        secondaryText = findViewById(R.id.wqr_secondary_tv);
        contentContainer = findViewById(R.id.wqr_content_container);
        gifTipsView = findViewById(R.id.loading_gif_view);
        commonTipsView = findViewById(R.id.wqr_tips_view);
        viewPager = findViewById(R.id.wqr_view_pager);
        bottomActionLayout = findViewById(R.id.bottom_action_layout);
        submitLayout = findViewById(R.id.submit_layout);
        answerButton = findViewById(R.id.answer_btn);
        relevantButton = findViewById(R.id.relevant_btn);
        relevantRedDot = findViewById(R.id.relevant_red_dot);
        resultWaitingView = findViewById(R.id.result_waiting_view);
        rightButton = findViewById(R.id.right_btn);
        wrongButton = findViewById(R.id.wrong_btn);
        rightCountText = findViewById(R.id.right_count_tv);
        wrongCountText = findViewById(R.id.wrong_count_tv);
        inputLayout = findViewById(R.id.input_layout);
        inputContainer = findViewById(R.id.input_container);
        inputSendButton = findViewById(R.id.input_send);
        inputEditText = findViewById(R.id.input_edit);
        // An offscreen limit of 1 keeps one neighbouring page on each side alive.
        viewPager.setOffscreenPageLimit(1);
    }

    /**
     * Acts on the current question only. While answering it checks that an answer is complete.
     * Once a result exists it moves to the next question, or to the result screen after the last
     * one.
     */
    final void submitAnswer() {
        WtTimuInfo wtTimuInfo = bigTimuList.get(currentBigPosition).get(currentSmallPositions.get(currentBigPosition));
        WQRQuestionAnswer timuAnswerEntity = answerEntities.get(currentBigPosition).get(currentSmallPositions.get(currentBigPosition));
        if (timuAnswerEntity.getResultStatus() == WQRQuestionAnswer.AnswerResultStatus.DOING) {
            // An unknown question type (null item number) cannot be checked, so only a toast is
            // shown.
            if (timuAnswerEntity.getItemNumber() == null) {
                showToast("选择后才能对答案");
            } else if (QuestionTypeUtils.isSingleOrMultiChoice(timuAnswerEntity.getItemNumber())) {
                if (timuAnswerEntity.getImagePaths().isEmpty()) {
                    showToast("选择后才能对答案");
                } else {
                    submitAnswerForCheck(currentBigPosition, currentSmallPositions.get(currentBigPosition));
                }
            } else if (QuestionTypeUtils.isJudgment(timuAnswerEntity.getItemNumber())) {
                if (timuAnswerEntity.isEmptyAnswer()) {
                    showToast("填写后才能对答案");
                } else {
                    submitAnswerForCheck(currentBigPosition, currentSmallPositions.get(currentBigPosition));
                }
            } else if (timuAnswerEntity.getImagePaths().isEmpty()) {
                showToast("上传作答结果后才能对答案");
            } else {
                for (int i = 0; i < timuAnswerEntity.getUploadStatuses().size(); i++) {
                    if (timuAnswerEntity.getUploadStatuses().get(i) != WQRQuestionAnswer.UploadStatus.SUCCESS) {
                        showToast("上传作答结果后才能对答案");
                        return;
                    }
                }
                // The status becomes RESULT_WAITING before the event is posted, so a second tap
                // finds neither the DOING nor a result branch and does nothing.
                timuAnswerEntity.setResultStatus(WQRQuestionAnswer.AnswerResultStatus.RESULT_WAITING);
                answerButton.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(answerButton, View.GONE);
                // The overlay fades in after 200 ms rather than at once.
                resultWaitingView.postDelayed(() -> ViewAnimUtils.fadeInAnim(this, resultWaitingView, R.anim.anim_fade_in), 200);
                RxBus.getInstance().post(new QuestionAnswerEvent(wtTimuInfo.getId(), currentBigPosition, currentSmallPositions.get(currentBigPosition)));
            }
        } else if (timuAnswerEntity.getResultStatus() == WQRQuestionAnswer.AnswerResultStatus.RESULT_RIGHT || timuAnswerEntity.getResultStatus() == WQRQuestionAnswer.AnswerResultStatus.RESULT_WRONG) {
            // On the last question it opens the result screen for this lesson, broadcasts
            // ReviewFinishEvent and closes itself.
            if (isLastQuestion()) {
                OoCtfxTimuAnswerResultActivity.start(this, assignmentId, null, subjectId, isBossSubject, curriculumId, curriculumType, wrongQuestionParams.getLessonId(), wrongQuestionParams.getLessonPlanId());
                RxBus.getInstance().post(new ReviewFinishEvent());
                finish();
            } else {
                // Moving on from the last small question goes to small 0 of the next big question
                // and turns the pager. For example, with sizes [2,3], position (0,1) becomes (1,0)
                // and the event carries false, while (1,0) becomes (1,1) and carries true.
                if (bigTimuList.get(currentBigPosition).size() - 1 == currentSmallPositions.get(currentBigPosition)) {
                    currentBigPosition++;
                    currentSmallPositions.set(currentBigPosition, 0);
                    viewPager.setCurrentItem(currentBigPosition);
                    RxBus.getInstance().post(new WtTikuSubSetCurrentItemEvent(currentBigPosition, currentSmallPositions.get(currentBigPosition), false));
                } else {
                    currentSmallPositions.set(currentBigPosition, currentSmallPositions.get(currentBigPosition) + 1);
                    RxBus.getInstance().post(new WtTikuSubSetCurrentItemEvent(currentBigPosition, currentSmallPositions.get(currentBigPosition), true));
                }
                selectPage(currentBigPosition, currentSmallPositions.get(currentBigPosition));
            }
        }
    }

    /**
     * The big and small indexes are captured before the dialog opens, so the dismiss listener
     * reports on the question that was open even if the position changes meanwhile.
     */
    final void showSimilarDialog() {
        int i = currentBigPosition;
        int intValue = currentSmallPositions.get(i);
        Dialog dialog = new WQRTimuSimilarDialog(this, subjectId, bigTimuList.get(i).get(intValue).getRelevantID(),
                bigTimuList.get(i).get(intValue).getId(), similarIds.get(i).get(intValue), pageType, wrongQuestionParams);
        dialog.setOnDismissListener(DetachDialogDismissListener.wrap(new SimilarDialogResultListener(this, i, intValue)));
        dialog.show();
        VdsAgent.showDialog(dialog);
        // Opening the dialog counts as seeing the hint. It is saved to the cache and the dot is
        // hidden right away.
        if (relevantRedDot.getVisibility() == View.VISIBLE) {
            WqrAnswerCache.markWqrSimilarTipsShown(getApplicationContext());
            relevantRedDot.setVisibility(View.GONE);
        }
    }

    /**
     * Marks the right button selected at once, then posts the self-graded result for the current
     * question.
     */
    final void markRight() {
        int id = bigTimuList.get(currentBigPosition).get(currentSmallPositions.get(currentBigPosition)).getId();
        rightButton.setSelected(true);
        rightCountText.setSelected(true);
        submitCorrectness(id, true);
    }

    /**
     * Same as markRight, but it selects the wrong button and posts false.
     */
    final void markWrong() {
        int id = bigTimuList.get(currentBigPosition).get(currentSmallPositions.get(currentBigPosition)).getId();
        wrongButton.setSelected(true);
        wrongCountText.setSelected(true);
        submitCorrectness(id, false);
    }

    /**
     * Clears the reference even when the dialog was not showing, so showLoadingDialog always
     * starts fresh.
     */
    final void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    private boolean isChapterPage() {
        return pageType == PAGE_TYPE_CHAPTER;
    }

    private boolean isCurriculumPage() {
        return pageType == PAGE_TYPE_CURRICULUM;
    }

    /**
     * Returns false, which makes onCreate finish, when the review list is missing or empty. The
     * start index is clamped into range: -1 becomes 0, and 5 with three entries becomes 2.
     */
    private boolean readIntentParams(Bundle bundle) {
        Intent intent = getIntent();
        assignmentId = intent.getStringExtra(EXTRA_ASSIGNMENT_ID);
        subjectId = intent.getStringExtra(EXTRA_SUBJECT_ID);
        subjectName = intent.getStringExtra(EXTRA_SUBJECT_NAME);
        pageType = intent.getIntExtra(EXTRA_PAGE_TYPE, PAGE_TYPE_CURRICULUM);
        curriculumId = intent.getStringExtra(EXTRA_CURRICULUM_ID);
        curriculumType = intent.getStringExtra(EXTRA_CURRICULUM_TYPE);
        isBossSubject = intent.getBooleanExtra(EXTRA_IS_BOSS_SUBJECT, false);
        reviewList = intent.getParcelableArrayListExtra(EXTRA_REVIEW_LIST);
        if (reviewList == null || reviewList.isEmpty()) return false;
        indexInReviewList = intent.getIntExtra(EXTRA_INDEX_IN_REVIEW_LIST, 0);
        if (indexInReviewList < 0) {
            indexInReviewList = 0;
        } else if (indexInReviewList >= reviewList.size()) {
            indexInReviewList = reviewList.size() - 1;
        }
        wrongQuestionParams = reviewList.get(indexInReviewList);
        hintShown = WqrAnswerCache.hasShownWqrSimilarTips(getApplicationContext());
        return true;
    }

    /**
     * Returns without starting anything when the review list is null or empty.
     */
    private static void launch(Context context, String assignmentId, String subjectId, boolean isBossSubject,
                               String subjectName, boolean isUnderStood, String curriculumId, String curriculumType, ArrayList<WQRListParams> reviewList, int indexInReviewList) {
        if (reviewList == null || reviewList.isEmpty()) return;
        Intent intent = new Intent(context, WQRActivity.class);
        intent.putExtra(EXTRA_SUBJECT_ID, subjectId);
        intent.putExtra(EXTRA_ASSIGNMENT_ID, assignmentId);
        intent.putExtra(EXTRA_SUBJECT_NAME, subjectName);
        intent.putExtra(EXTRA_PAGE_TYPE, PAGE_TYPE_CURRICULUM);
        intent.putExtra(EXTRA_IS_UNDER_STOODD_PAGE, isUnderStood);
        intent.putExtra(EXTRA_CURRICULUM_ID, curriculumId);
        intent.putExtra(EXTRA_CURRICULUM_TYPE, curriculumType);
        intent.putExtra(EXTRA_IS_BOSS_SUBJECT, isBossSubject);
        intent.putExtra(EXTRA_REVIEW_LIST, reviewList);
        intent.putExtra(EXTRA_INDEX_IN_REVIEW_LIST, indexInReviewList);
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Builds the revision body with the grade, lesson, lesson plan and last-question flag. The
     * answer is read from the current position rather than looked up by timuId, so this must run
     * while the graded question is still current.
     */
    final void uploadAnswerResult(int timuId, boolean result) {
        RevisionBody revisionBody = new RevisionBody(result);
        revisionBody.setLessonId(wrongQuestionParams.getLessonId());
        revisionBody.setLessonPlanId(wrongQuestionParams.getLessonPlanId());
        revisionBody.setLastQuestion(isLastQuestion());
        WQRQuestionAnswer timuAnswerEntity = answerEntities.get(currentBigPosition).get(currentSmallPositions.get(currentBigPosition));
        // Choice answers are sent as the joined selection and judgment answers as the first entry.
        // Every other type sends its image list as URLs.
        if (QuestionTypeUtils.isSingleOrMultiChoice(timuAnswerEntity.getItemNumber()) || QuestionTypeUtils.isJudgment(timuAnswerEntity.getItemNumber())) {
            revisionBody.setStudentAnswer(QuestionTypeUtils.isSingleOrMultiChoice(timuAnswerEntity.getItemNumber().intValue()) ? timuAnswerEntity.joinImagePaths() : timuAnswerEntity.firstImagePath());
        } else {
            revisionBody.setImageUrls(timuAnswerEntity.getImagePaths());
        }
        Observable observable = ApiClient.getInstance().getAppService().getWrongQuestion().postWithUrl(String.format("/app-errorbook-service/wrongQuestion/wrongQuesitonRevising/%d", timuId), revisionBody);
        AnswerResultCallback answerResultCallback = new AnswerResultCallback(this, timuId, result);
        ApiClient.subscribe(observable, answerResultCallback);
        requestSubscriber = answerResultCallback;
        addRetrofitSubscriber(requestSubscriber);
    }

    /**
     * Pads the top of the main container by the cutout's top inset so content starts below the
     * cutout.
     */
    @Override
    protected void reportCutoutInsets(int left, int top, int right, int bottom) {
        super.reportCutoutInsets(left, top, right, bottom);
        findViewById(R.id.ll_wqr_container).setPadding(0, top, 0, 0);
    }

    /**
     * Judgment questions are checked by the server through checkAnswers, using the question's tk
     * id and the first stored answer. All other types reaching here are graded locally and the
     * result is uploaded.
     */
    private void submitAnswerForCheck(int bigPosition, int smallPosition) {
        WtTimuInfo wtTimuInfo = bigTimuList.get(bigPosition).get(smallPosition);
        WQRQuestionAnswer timuAnswerEntity = answerEntities.get(bigPosition).get(smallPosition);
        WtTimuDetailInfo wtTimuDetailInfo = timuDetailInfos.get(bigPosition).get(smallPosition);
        if (QuestionTypeUtils.isJudgment(wtTimuDetailInfo.getTypeID())) {
            showLoadingDialog("正在提交…");
            TimuAnswerParams timuAnswerParams = new TimuAnswerParams();
            timuAnswerParams.setTkId(wtTimuInfo.getTkid());
            timuAnswerParams.setStuAnswer(timuAnswerEntity.firstImagePath());
            ArrayList<TimuAnswerParams> arrayList = new ArrayList<>();
            arrayList.add(timuAnswerParams);
            Observable observable = ApiClient.getInstance().getApiService().questionApi().checkAnswers(arrayList);
            JudgeResultCallback judgeResultCallback = new JudgeResultCallback(this, wtTimuInfo);
            ApiClient.subscribe(observable, judgeResultCallback);
            requestSubscriber = judgeResultCallback;
            addRetrofitSubscriber(requestSubscriber);
        } else {
            // The right answer comes from the first translated answer when the detail is from
            // tiku, and from the live-question answer otherwise.
            String rightAnswer = wtTimuDetailInfo.isFromTiku() ? wtTimuDetailInfo.getWtTkInfo().getAnswerTranslateList()[0] : wtTimuDetailInfo.getZhiboQuestionAnswer();
            String joinImagePaths = timuAnswerEntity.joinImagePaths();
            // Grading is exact string equality with the joined selection. A null joined answer
            // always counts as wrong.
            boolean isRight = joinImagePaths != null && joinImagePaths.equals(rightAnswer);
            showLoadingDialog("正在提交…");
            uploadAnswerResult(wtTimuInfo.getId(), isRight);
        }
    }

    /**
     * Shows nothing when the network is unavailable, although callers still send their request.
     * Otherwise any previous dialog is dismissed first, and the loading layout starts invisible
     * and is handed to TipsShowCallback alongside the delayed gif.
     */
    private void showLoadingDialog(String tips) {
        if (!NetworkUtils.isNetworkAvailable(this)) return;
        dismissLoadingDialog();
        View contentView = LayoutInflater.from(this).inflate(R.layout.common_dialog_loading, null);
        View loadingLayout = contentView.findViewById(R.id.waiting_loading_layout);
        GifTipsView gifTipsView = contentView.findViewById(R.id.loading_gif_view);
        loadingLayout.setVisibility(View.INVISIBLE);
        VdsAgent.onSetViewVisibility(loadingLayout, View.INVISIBLE);
        gifTipsView.showGifWithDelay(R.drawable.common_tips_loading, tips, new TipsShowCallback(this, loadingLayout));
        loadingDialog = new Dialog(this, R.style.common_CustomDialogStyle);
        // Outside taps do not close the dialog. It is centred with a transparent background.
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setContentView(contentView);
        Window window = loadingDialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
        window.setBackgroundDrawable(new ColorDrawable());
        loadingDialog.setOnDismissListener(DetachDialogDismissListener.wrap(new DialogCleanupListener(this)));
        loadingDialog.show();
        VdsAgent.showDialog(loadingDialog);
    }

    /**
     * Shows the loading dialog, then uploads the self-graded result for the given question.
     */
    private void submitCorrectness(int timuId, boolean result) {
        showLoadingDialog("正在提交…");
        uploadAnswerResult(timuId, result);
    }

    /**
     * Every picked image goes through cropping before it is attached. The crop result comes back
     * in onActivityResult.
     */
    @Override
    protected void onImageSelected(String imagePath, String extraInfo) {
        super.onImageSelected(imagePath, extraInfo);
        cropImage(imagePath, extraInfo);
    }

    /**
     * Only the first of several picked images is cropped and used.
     */
    @Override
    protected void onImagesSelected(ArrayList<String> imagePaths, String extraInfo) {
        super.onImagesSelected(imagePaths, extraInfo);
        cropImage(imagePaths.get(0), extraInfo);
    }

    /**
     * Appends the path and an UPLOADING status together, so status index i always matches image
     * index i. It then broadcasts the new item before starting its upload.
     */
    final void addImage(int bigPosition, int smallPosition, String imagePath) {
        AppLog.debug("WrongQuestionActivity", "addImage " + imagePath);
        imagePaths.add(imagePath);
        WQRQuestionAnswer timuAnswerEntity = getTimuAnswerEntity(bigPosition, smallPosition);
        timuAnswerEntity.getImagePaths().add(imagePath);
        timuAnswerEntity.getUploadStatuses().add(WQRQuestionAnswer.UploadStatus.UPLOADING);
        RxBus.getInstance().post(new ReviewQuestionItem(bigPosition, smallPosition, imagePath, null, WQRQuestionAnswer.UploadStatus.UPLOADING));
        uploadImage(bigPosition, smallPosition, imagePath);
    }

    /**
     * The map entry is stored under the same big_small+path key that deleteImage uses to cancel
     * it. The answer button is set to its disabled look while the upload runs.
     */
    private void uploadImage(int bigPosition, int smallPosition, String imagePath) {
        ArrayList<String> imagePaths = new ArrayList<>();
        imagePaths.add(imagePath);
        OssUploader ossUploader = new OssUploader(imagePaths, true, new AnswerCheckCallback(this, bigPosition, smallPosition));
        ossUploaders.put(bigPosition + "_" + smallPosition + imagePath, ossUploader);
        ossUploader.startUpload();
        answerButton.setBackgroundResource(R.drawable.common_primary_disable_btn_bg);
    }

    @Override
    protected String getLogTag() {
        // Uses the same tag as the debug log in addImage.
        return "WrongQuestionActivity";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wqr_activity_review;
    }

    protected boolean shouldShowTitleBar() {
        return true;
    }
}
