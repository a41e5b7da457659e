/*
 * Runs one question paper: it reads launch extras, fetches the question template and then the
 * question list, and shows the questions in a pager with a bottom navigation bar, a progress bar
 * and a right-hand answer-sheet drawer. Flat entries from the server are grouped by
 * buildStatusLists into big questions (pager pages) holding one or more small questions, and
 * buildAnswerList builds answerList in the same shape from TimuAnswerCache. currentBigPosition and
 * currentSmallPositions form the shared cursor that fragments, navigation buttons and events move,
 * and navigateTo redraws the bottom bar from it. Image answers are uploaded per question, and
 * their upload tasks and local files are tracked so they can be cancelled or deleted on removal or
 * destroy. Loading, content, retry and network-error states swap visibility of the tips views and
 * content container.
 */
package com.syvatro.live.control.timu.tiku.pager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.customview.widget.ViewDragHelper;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import com.growingio.android.sdk.utils.CollectionsUtil;
import com.synolor.common.account.UserSession;
import com.synolor.common.base.view.activity.CommonActivity;
import com.synolor.common.biz.other.CropActivity;
import com.synolor.common.event.RxEvents.TikuSubSetCurrentItemEvent;
import com.synolor.common.event.RxEvents.TikuTimuReturnedEvent;
import com.synolor.common.network.ApiClient;
import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.config.ApiUrls;
import com.synolor.common.network.bean.reponse.timu.TimuList;
import com.synolor.common.network.bean.response.timu.status.TimuStatusEntity;
import com.synolor.common.network.bean.reponse.twoteacher.english.TwoTeacherAfterClassEntity;
import com.synolor.common.oss.OssUploader;
import com.synolor.common.util.AppLog;
import com.synolor.common.util.DetachDialogDismissListener;
import com.synolor.common.util.KDialog;
import com.synolor.common.util.QuestionTypeUtils;
import com.synolor.common.util.ToastUtils;
import com.synolor.common.widget.DebouncedClickListener;
import com.synolor.common.widget.tipslayout.CommonTipsView;
import com.synolor.common.widget.tipslayout.GifTipsView;
import com.synolor.framework.bus.RxBus;
import com.synolor.framework.util.CacheDirs;
import com.synolor.framework.util.FileUtils;
import com.synolor.framework.util.KeyboardHeightObserver;
import com.synolor.framework.util.KeyboardUtils;
import com.synolor.framework.util.NetworkUtils;
import com.synolor.framework.util.ViewAnimUtils;
import com.syvatro.live.R;
import com.syvatro.live.personalmenu.QuestionTemplateCache;
import com.syvatro.live.answerstorage.TimuAnswerCache;
import com.syvatro.live.common.widget.viewpager.fixedspeed.FixedSpeedViewPager;
import com.syvatro.live.control.curriculum.detail.ten.part.PartItem;
import com.syvatro.live.control.curriculum.tt.afterclass.other.TtEnglishKhzyLylCompleteDialog;
import com.syvatro.live.control.others.TimuPartFinishDialog;
import com.syvatro.live.control.timu.TimuGuideDialog;
import com.syvatro.live.control.timu.TimuHtmlRenderer;
import com.syvatro.live.control.timu.tiku.pager.base.TimuTikuCommonNoSubFragment;
import com.syvatro.live.control.timu.tiku.pager.doing.TimuAnswerEntity;
import com.syvatro.live.control.timu.tiku.pager.doing.TimuTikuAnswerSheetView;
import com.syvatro.live.control.timu.tiku.pager.sub.TimuTikuHasSubFragment;
import com.syvatro.live.control.timu.tiku.result.TenTimuTikuAnswerResultActivity;
import com.syvatro.live.control.timu.tiku.result.TimuTikuAnswerResultActivity;
import com.syvatro.live.control.timu.tiku.result.tt.TtKqyxTimuAnswerResultActivity;

import io.reactivex.Observable;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 题库试题 详情页Activity
 */
public class TimuTikuPagerActivity extends CommonActivity implements InputLayoutHost {

    /**
     * Returned by getLogTag and used as the tag for the debug log in addImage.
     */
    private static final String TAG = "TimuTikuPagerActivity";

    /**
     * Intent extra keys written by the static start methods and read back in parseIntent; which
     * keys are read depends on whether the page type is 1.
     */
    private static final String EXTRA_PAGE_TYPE = "pageType";
    private static final String EXTRA_ASSIGNMENT_ID = "assignmentId";
    private static final String EXTRA_PART_ID = "partId";
    private static final String EXTRA_CURRICULUM_ID = "curriculumId";
    private static final String EXTRA_CURRICULUM_TYPE = "curriculumType";
    private static final String EXTRA_LESSON_ID = "lessonId";
    private static final String EXTRA_LESSON_PLAN_ID = "lessonPlanId";
    private static final String EXTRA_PAGE_SUB_TYPE = "pageSubType";
    private static final String EXTRA_DEFAULT_POSITION = "defaultPosition";
    private static final String EXTRA_IS_CHECK_WRONG = "isCheckWrong";
    private static final String EXTRA_IS_FROM_RESULT = "isFromResult";

    /**
     * The after-class entity list and is-from-result flag are read only for page types other than
     * 1, while lesson number, part numbers and the part item list are read for page type 1 (lesson
     * number is read in both branches).
     */
    private static final String EXTRA_TWO_TEACHER_AFTER_CLASS_ENTITY = "twoTeacherAfterClassEntity";
    private static final String EXTRA_LESSON_NUM = "lessonNum";
    private static final String EXTRA_PART_CURRENT_NUM = "partCurrentNum";
    private static final String EXTRA_PART_TOTAL_NUM = "partTotalNum";
    private static final String EXTRA_PART_ITEM_LIST = "partItemList";

    //bundle
    private static final String SAVE_CURRENT_POS = "currentPos";

    /**
     * pageType picks the parseIntent branch, the question endpoint, the result screen and whether
     * the quit dialog appears; pageSubType only switches behaviour when pageType is 9, but both
     * are passed into every answer-cache key and fragment.
     */
    int pageType;
    int pageSubType;
    /** 作业id */
    String assignmentId;
    /** 题库id */
    String partId;
    /** 课程id */
    String curriculumId;
    /** 课程类型 */
    String curriculumType;
    /** 节次主表ID */
    String lessonId;

    /**
     * Sent with both question requests in loadAnswers; the start overload that takes a sub type
     * never sets it, so it stays null there.
     */
    private String lessonPlanId;

    /** 这一堂课在第几节 */
    int lessonNum;

    /** 初始定位的题目序号 */
    private int currentPos;

    /** 是否只看错题 */
    private boolean isCheckWrong;

    /**
     * When true, onTimuListLoaded neither redirects a finished paper to a result screen nor shows
     * an unfinished paper; it shows the network-error state instead.
     */
    private boolean isFromResult;//是否为答题结果页进入
    /**
     * Only filled for page type 1; parseIntent takes partId from its first item and
     * showResultOrFinish uses its size to choose between the result screen and the part-finish
     * dialog.
     */
    ArrayList<PartItem> partItemList;//一节课全部的part
    /**
     * Scanned by finishAfterClass for a part whose type is 3 to decide whether to show the
     * completion dialog before closing.
     */
    ArrayList<TwoTeacherAfterClassEntity> afterClassEntities;
    /**
     * Passed only to TimuPartFinishDialog to show which part of how many was just finished.
     */
    int partCurrentNum;
    int partTotalNum;

    /** 题库列表实例 */
    TimuList timuList;
    /**
     * Set when parseIntent fails; initializeViews and setViewListeners then skip their work and
     * onCreate finishes the activity.
     */
    private boolean dataMissing = false;
    /** 按大题分组的试题状态 */
    private ArrayList<ArrayList<TimuStatusEntity>> statusLists;
    /**
     * Same shape as statusLists: answerList.get(i).get(j) holds the answer for
     * statusLists.get(i).get(j); it stays empty for a finished paper.
     */
    ArrayList<ArrayList<TimuAnswerEntity>> answerList = new ArrayList<>();
    /**
     * currentBigPosition is the pager page; currentSmallPositions holds, per page, the selected
     * small question, and has one slot per group in statusLists.
     */
    int currentBigPosition;
    int[] currentSmallPositions;

    /** 上传任务与待删除图片 */
    HashMap<String, OssUploader> uploadTasks = new HashMap<>();
    /**
     * Local image files added as answers; each is deleted when its answer is removed or when the
     * activity is destroyed.
     */
    ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Single listener instances kept as fields so the same object is attached to every button and
     * to the answer sheet.
     */
    private DebouncedClickListener clickListener = new TikuClickListener(this);
    private TimuTikuAnswerSheetView.OnAnswerSheetListener answerSheetListener = new AnswerSheetSubmitListener(this);

    /** 图片导入传递参数 */
    String returnPath;
    String extraInfo3;

    /** 控件系列 */
    DrawerLayout drawerLayout;
    TimuTikuAnswerSheetView answerSheetView;
    ImageView backButton;
    private TextView currentIndexText;
    private TextView totalText;
    View answerSheetButton;
    private GifTipsView gifTipsView;
    private CommonTipsView tipsView;
    private View contentContainer;
    private View bottomDivider;
    FixedSpeedViewPager viewPager;
    TimuTikuPagerActivity.TimuPagerAdapter pagerAdapter;
    private ProgressBar progressBar;
    private View navContainer;
    TextView prevButton;
    TextView nextButton;
    private View inputMask;
    View inputLayout;
    private TextView hideInputButton;
    private EditText inputEditText;
    /**
     * Created in showInputLayout and detached in hideInputLayout and onDestroy, so at most one
     * observer is attached at a time.
     */
    private KeyboardHeightObserver keyboardPopup;
    private Dialog submitDialog;
    /**
     * delayedRunnable is the pending auto-advance posted by updateChoiceAnswerPreferences; keeping
     * it lets a later change of answer remove it from the pager's queue.
     */
    ApiSubscriber submitSubscriber;
    Runnable delayedRunnable;

    /** 是否从保存的状态恢复 */
    private boolean hasSavedState;

    /**
     * Same quit rule as onBackPressed, but without first closing the drawer or the input layout.
     */
    final void handleBackClick() {
        if (isPageType1Unfinished() || isPageType8Unfinished() || isPageType9Unfinished()) {
            showQuitDialog();
        } else {
            finish();
        }
    }

    /**
     * Does not write a page sub type, so parseIntent reads 0; with page type 1 this launcher
     * passes no part item list, so parseIntent reports missing data and onCreate finishes.
     */
    public static void start(Context context,
                             int pageType,
                             String assignmentId,
                             String partId,
                             String curriculumId,
                             String curriculumType,
                             String lessonId,
                             String lessonPlanId,
                             int defaultPosition,
                             boolean isCheckWrong,
                             boolean isFromResult) {
        Intent intent = new Intent(context, TimuTikuPagerActivity.class);
        intent.putExtra(EXTRA_PAGE_TYPE, pageType);
        intent.putExtra(EXTRA_ASSIGNMENT_ID, assignmentId);
        intent.putExtra(EXTRA_PART_ID, partId);
        intent.putExtra(EXTRA_CURRICULUM_ID, curriculumId);
        intent.putExtra(EXTRA_CURRICULUM_TYPE, curriculumType);
        intent.putExtra(EXTRA_LESSON_ID, lessonId);
        intent.putExtra(EXTRA_LESSON_PLAN_ID, lessonPlanId);
        intent.putExtra(EXTRA_DEFAULT_POSITION, defaultPosition);
        intent.putExtra(EXTRA_IS_CHECK_WRONG, isCheckWrong);
        intent.putExtra(EXTRA_IS_FROM_RESULT, isFromResult);
        context.startActivity(intent);
    }

    /**
     * The only launcher that passes the part item list, part numbers and lesson number; it passes
     * no part id because, for page type 1, parseIntent takes it from the first part item.
     */
    public static void startFromNewPart(Context context,
                             int pageType,
                             String assignmentId,
                             String curriculumId,
                             String curriculumType,
                             String lessonId,
                             int lessonNum,
                             int defaultPosition,
                             boolean isCheckWrong,
                             int partCurrentNum,
                             int partTotalNum,
                             ArrayList<PartItem> partItemList
    ) {
        Intent intent = new Intent(context, TimuTikuPagerActivity.class);
        intent.putExtra(EXTRA_PAGE_TYPE, pageType);
        intent.putExtra(EXTRA_ASSIGNMENT_ID, assignmentId);
        intent.putExtra(EXTRA_CURRICULUM_ID, curriculumId);
        intent.putExtra(EXTRA_CURRICULUM_TYPE, curriculumType);
        intent.putExtra(EXTRA_LESSON_ID, lessonId);
        intent.putExtra(EXTRA_LESSON_NUM, lessonNum);
        intent.putExtra(EXTRA_DEFAULT_POSITION, defaultPosition);
        intent.putExtra(EXTRA_IS_CHECK_WRONG, isCheckWrong);
        intent.putExtra(EXTRA_PART_CURRENT_NUM, partCurrentNum);
        intent.putExtra(EXTRA_PART_TOTAL_NUM, partTotalNum);
        intent.putExtra(EXTRA_PART_ITEM_LIST, partItemList);
        context.startActivity(intent);
    }

    /**
     * 双师结束课后
     *
     * @param context
     */
    public static void startTtEnglishKhzyLyl(Context context,
                                             String assignmentId,
                                             String partId,
                                             String curriculumId,
                                             String lessonId,
                                             int lessonNum,
                                             ArrayList<TwoTeacherAfterClassEntity> twoTeacherAfterClassEntity) {
        // Fixes page type 9 with sub type 1, which makes isSubTypeMode true, routes loadAnswers to
        // the schedule endpoint, sets the email-style input type in bindListeners and turns on the
        // quit dialog while unfinished.
        Intent intent = new Intent(context, TimuTikuPagerActivity.class);
        intent.putExtra(EXTRA_PAGE_TYPE, 9);
        intent.putExtra(EXTRA_PAGE_SUB_TYPE, 1);
        intent.putExtra(EXTRA_ASSIGNMENT_ID, assignmentId);
        intent.putExtra(EXTRA_PART_ID, partId);
        intent.putExtra(EXTRA_CURRICULUM_ID, curriculumId);
        intent.putExtra(EXTRA_CURRICULUM_TYPE, "shuangshi");
        intent.putExtra(EXTRA_LESSON_ID, lessonId);
        intent.putExtra(EXTRA_LESSON_NUM, lessonNum);
        intent.putExtra(EXTRA_DEFAULT_POSITION, 0);
        intent.putExtra(EXTRA_IS_CHECK_WRONG, false);
        intent.putExtra(EXTRA_IS_FROM_RESULT, false);
        intent.putExtra(EXTRA_TWO_TEACHER_AFTER_CLASS_ENTITY, twoTeacherAfterClassEntity);
        context.startActivity(intent);
    }

    /**
     * Cancels a still-running upload for this image before touching the answer, so no callback for
     * it can land afterwards; the key must match the one built in uploadImage.
     */
    public void deleteImage(int bigPosition, int smallPosition, String path) {
        final String key = bigPosition + "_" + smallPosition + path;
        OssUploader currentUploadTask = uploadTasks.get(key);
        if (currentUploadTask != null) {
            currentUploadTask.cancel();
            uploadTasks.remove(key);
        }
        //更新存储的答案
        TimuAnswerEntity timuAnswerEntity = getTimuAnswerEntity(bigPosition, smallPosition); //获取存储列表里当前条目答案
        // Persists getSuccessAnswers rather than getAnswers, so the cache holds only what the
        // entity reports there; then the sheet is refreshed, the path is forgotten and the local
        // file is removed.
        TimuAnswerCache.saveTimuAnswers(getApplicationContext(), pageType, pageSubType, assignmentId, partId, timuAnswerEntity.getAnswerKey(), timuAnswerEntity.getNote(),
                timuAnswerEntity.getSuccessAnswers());
        // 更新答题卡数据
        updateAnswerSheet(bigPosition, smallPosition);
        //移除待删除的图片记录
        imagePaths.remove(path);
        //删除本地文件
        FileUtils.deleteFile(path);
    }

    public int getCurrentBigPosition() {
        return currentBigPosition;
    }

    /**
     * Returns 0 when the cursor array is not yet built or bigPosition is past its end, so callers
     * during loading get the first small question.
     */
    public int getCurrentSmallPosition(int bigPosition) {
        if (null != currentSmallPositions && bigPosition < currentSmallPositions.length) {
            return currentSmallPositions[bigPosition];
        }
        return 0;
    }

    /**
     * Returns null until answerList is built and always for a finished paper, because
     * buildAnswerList leaves it empty then.
     */
    public TimuAnswerEntity getTimuAnswerEntity(int bigPosition, int smallPosition) {
        if (answerList != null && bigPosition < answerList.size() && smallPosition < answerList.get(bigPosition).size()) {
            return answerList.get(bigPosition).get(smallPosition);
        }
        return null;
    }

    public ArrayList<ArrayList<TimuAnswerEntity>> getTimuAnswerList() {
        return answerList;
    }

    /**
     * Does nothing unless the input layout is showing; the callback is read from the layout's tag
     * before the tag is cleared, and the trimmed text is handed over only after the views are
     * reset and the keyboard is hidden.
     */
    public void hideInputLayout(boolean back) {
        if (inputLayout == null || inputLayout.getVisibility() != View.VISIBLE) {
            return;
        }
        if (keyboardPopup != null) {
            keyboardPopup.detach();
            keyboardPopup = null;
        }
        inputMask.setVisibility(View.GONE);
        // 根据当前位置显示正确的底部栏
        navigateTo(currentBigPosition, currentSmallPositions[currentBigPosition], true);
        InputConfirmCallback callback = (InputConfirmCallback) inputLayout.getTag();
        String content = inputEditText.getText().toString().trim();
        inputLayout.setVisibility(View.GONE);
        inputLayout.setTag(null);
        // Drops the caller's watcher stored in the tag so it stops seeing edits meant for the next
        // input session.
        Object textWatcher = inputEditText.getTag();
        if (textWatcher != null && textWatcher instanceof TextWatcher) {
            inputEditText.removeTextChangedListener((TextWatcher) textWatcher);
        }
        inputEditText.setTag(null);
        KeyboardUtils.hideSoftInput(this, inputEditText);
        // back tells the callback whether the layout closed through the back key (onBackPressed
        // passes false).
        if (callback != null) {
            callback.onInputConfirm(content, back);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Remembered so onTimuListLoaded restores pending answers once after recreation.
        hasSavedState = savedInstanceState != null;
        dataMissing = !parseIntent(savedInstanceState);
    }

    @Override
    public boolean isDataLoaded() {
        // Becomes true only when onTimuListLoaded creates the adapter, which happens after
        // statusLists and the cursor are built.
        return pagerAdapter != null;
    }

    @Override
    public void initializeViews() {
        if (dataMissing) {
            return;
        }
        findViews();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with a non-empty "return_path" is handled; a path whose file no
        // longer exists just shows a toast.
        if (requestCode == 1003 && resultCode == Activity.RESULT_OK && data != null && !TextUtils.isEmpty(data.getStringExtra("return_path"))) {
            String returnPath = data.getStringExtra("return_path");
            String returnExtraInfo = data.getStringExtra("extra_info");
            if (!new File(returnPath).exists()) {
                ToastUtils.showToastResId(this, R.string.reselect_image_tip, null, 0, 1);
                return;
            }
            // Before the list has loaded (for example after recreation) the result is stashed;
            // otherwise "extra_info" is split on "_" as big and small position, so "1_2" adds the
            // image to page 1, question 2.
            if (statusLists == null) {
                this.returnPath = returnPath;
                this.extraInfo3 = returnExtraInfo;
            } else {
                this.returnPath = null;
                this.extraInfo3 = null;
                String[] extra = returnExtraInfo.split("_");
                this.addImage(Integer.valueOf(extra[0]), Integer.valueOf(extra[1]), returnPath);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Order matters: the open drawer closes first, then the input layout, and only then does
        // the unfinished check decide between the quit dialog and a normal back.
        if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.closeDrawer(Gravity.RIGHT);
        } else if (inputLayout.getVisibility() == View.VISIBLE) {
            hideInputLayout(false);
        } else if (isPageType1Unfinished() || isPageType8Unfinished() || isPageType9Unfinished()) {
            showQuitDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Leaves at once when no user is logged in or parseIntent failed.
        if (!UserSession.getInstance().isLoggedIn() || dataMissing) {
            finish();
            return;
        }
        // Shows the loading gif and hides content and tips until a callback reports success or
        // failure.
        showLoadFailedState();
        loadData();
    }

    @Override
    protected void onDestroy() {
        // Cancels every upload still running so no callback arrives after destroy, then detaches
        // the keyboard observer and dismisses the submit dialog.
        for (Map.Entry<String, OssUploader> entry : uploadTasks.entrySet()) {
            OssUploader uploader = entry.getValue();
            if (uploader != null) {
                uploader.cancel();
            }
        }
        uploadTasks.clear();
        if (keyboardPopup != null) {
            keyboardPopup.detach();
            keyboardPopup = null;
        }
        dismissSubmitProgressDialog();
        super.onDestroy();
        //删除临时文件(图片地址)
        for (String path : imagePaths) {
            FileUtils.deleteFile(path);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Flattens the cursor to one index: with group sizes [1, 3, 2], page 1 and question 2 give
        // 1 + 2 = 3; parseIntent reads it back as currentPos and buildStatusLists turns it into a
        // cursor again.
        if (isDataLoaded() && statusLists != null && statusLists.size() > 0) {
            int currentPos = 0;
            for (int i = 0; i < currentBigPosition; i++) {
                currentPos += statusLists.get(i).size();
            }
            currentPos += currentSmallPositions[currentBigPosition];
            outState.putInt(SAVE_CURRENT_POS, currentPos);
        }
    }

    /**
     * Refreshes the sheet first, then starts a new upload, which replaces any earlier task under
     * the same key.
     */
    public void reUploadImage(int bigPosition, int smallPosition, String path) {
        // 更新答题卡数据
        updateAnswerSheet(bigPosition, smallPosition);
        // 直接重传
        uploadImage(bigPosition, smallPosition, path);
    }

    public void setCurrentSmallPosition(int bigPosition, int smallPosition) {
        // Stores the position for any page, but only redraws the bottom bar when that page is the
        // one on screen.
        if (null != currentSmallPositions && bigPosition < currentSmallPositions.length) {
            currentSmallPositions[bigPosition] = smallPosition;
            if (bigPosition == currentBigPosition) {
                // 更新底部导航状态
                navigateTo(currentBigPosition, currentSmallPositions[currentBigPosition], false);
            }
        }
    }

    @Override
    public void setViewListeners() {
        if (dataMissing) {
            return;
        }
        // Views exist only when findViews ran, which is skipped on missing data just like this
        // method.
        backButton.setOnClickListener(clickListener);
        answerSheetButton.setOnClickListener(clickListener);
        prevButton.setOnClickListener(clickListener);
        nextButton.setOnClickListener(clickListener);
        viewPager.addOnPageChangeListener(new TikuPageSelectedListener(this));
        drawerLayout.addDrawerListener(new TikuDrawerListener(this));
        answerSheetView.setTimuAnswerSheetListener(answerSheetListener);
        bindListeners();
    }

    @Override
    public void showInputLayout(String content, TextWatcher textWatcher, InputConfirmCallback callback, KeyboardHeightObserver.KeyboardChangeListener listener) {
        if (inputLayout == null || inputLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        View anchorView = findViewById(R.id.fl_root_container);
        if (keyboardPopup != null) {
            keyboardPopup.detach();
        }
        // The early return leaves inputLayout hidden at this point, so the observer is given the
        // root container's bottom.
        keyboardPopup = new KeyboardHeightObserver(this, inputLayout.getVisibility() == View.VISIBLE ? inputLayout.getBottom() : anchorView.getBottom(), listener);
        // Navigation and progress are hidden while typing; hideInputLayout restores them through
        // navigateTo.
        navContainer.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        inputMask.setVisibility(View.VISIBLE);
        ViewAnimUtils.fadeInAnim(this, inputLayout, R.anim.bottom_slide_in);
        // The callback rides on the layout's tag and the watcher on the edit text's tag, so
        // hideInputLayout can find both later.
        inputLayout.setTag(callback);
        inputEditText.setText(content);
        inputEditText.setSelection(inputEditText.getText().length());
        // Removes the watcher from a previous session before adding the new one, so two watchers
        // never run at once.
        Object textWatcherTag = inputEditText.getTag();
        if (textWatcherTag != null && textWatcherTag instanceof TextWatcher) {
            inputEditText.removeTextChangedListener((TextWatcher) textWatcherTag);
        }
        inputEditText.setTag(textWatcher);
        inputEditText.addTextChangedListener(textWatcher);
        inputEditText.requestFocus();
        KeyboardUtils.showSoftInput2(this, inputEditText);
    }

    /**
     * 更新答题卡
     *
     * @param bigPosition
     * @param smallPosition
     */
    public void updateAnswerSheet(int bigPosition, int smallPosition) {
        // Recounts answered questions on the drawer for one position; called after every answer
        // change.
        answerSheetView.updateAnsweredCount(bigPosition, smallPosition);
    }

    /**
     * 填空选择题答案更新
     * @param bigPosition
     * @param smallPosition
     */
    public void updateBlankAnswerPreferences(int bigPosition, int smallPosition) {
        TimuAnswerEntity timuAnswerEntity = getTimuAnswerEntity(bigPosition, smallPosition); //获取存储实体类中当前条目答案
        TimuAnswerCache.saveTimuAnswers(getApplicationContext(), pageType, pageSubType, assignmentId,
                partId, timuAnswerEntity.getAnswerKey(), timuAnswerEntity.getNote(), timuAnswerEntity.getAnswers());//存储答案
        updateAnswerSheet(bigPosition, smallPosition);
    }

    /**
     * 更新单选多选操作
     *
     * @param bigPosition
     * @param smallPosition
     */
    public void updateChoiceAnswerPreferences(int bigPosition, int smallPosition) {
        TimuAnswerEntity timuAnswerEntity = getTimuAnswerEntity(bigPosition, smallPosition); //获取存储实体类中当前条目答案
        TimuAnswerCache.saveTimuAnswers(getApplicationContext(), pageType, pageSubType, assignmentId,
                partId, timuAnswerEntity.getAnswerKey(), timuAnswerEntity.getNote(), timuAnswerEntity.getAnswers());//存储答案
        updateAnswerSheet(bigPosition, smallPosition);
        //自动向后翻页
        if (null != timuAnswerEntity.getAnswers() && timuAnswerEntity.getAnswers().size() == 1 && QuestionTypeUtils.isMultipleOrBlank(statusLists.get(bigPosition).get(smallPosition).getQuestionType())) {
            delayedRunnable = new ClearPendingRunnable(this);
            viewPager.postDelayed(delayedRunnable, 350);
        } else {
            if (null != delayedRunnable) {
                viewPager.removeCallbacks(delayedRunnable);
                delayedRunnable = null;
            }
        }
    }

    /**
     * 是否页面类型9、子类型1且未完成
     *
     * @return
     */
    private boolean isPageType9Unfinished() {
        // True only for page type 9 with sub type 1 once a list has loaded and is not finished.
        return 9 == pageType && 1 == pageSubType && null != timuList && !timuList.isFinished();
    }

    /**
     * 是否页面类型8且未完成
     *
     * @return
     */
    private boolean isPageType8Unfinished() {
        // True for page type 8 once a list has loaded and is not finished.
        return 8 == pageType && null != timuList && !timuList.isFinished();
    }

    /**
     * 是否属于subType模式
     *
     * @return
     */
    final boolean isSubTypeMode() {
        // Only page type 9 with a positive sub type counts; every other page type returns false
        // whatever its sub type.
        if (9 == pageType) {
            return pageSubType > 0;
        } else {
            return false;
        }
    }

    private void showGuideDialog() {
        // Shows the guide at most once ever, and only for an unfinished paper with more than one
        // entry while a network is available; the flag is stored after show.
        if (TimuAnswerCache.hasShownTimuGuide(this)) {
            return;
        }
        if (timuList == null || timuList.isFinished() || timuList.getTimuList().size() <= 1) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(this)) {
            return;
        }
        Dialog dialog = new TimuGuideDialog(this);
        dialog.show();
        TimuAnswerCache.markTimuGuideShown(this);
    }

    final void loadData() {
        // The question list is fetched only after a template exists: with none cached,
        // TikuTemplateCallback handles the download, otherwise loadAnswers runs directly; the
        // subscriber is registered with the base activity.
        if (QuestionTemplateCache.getQuestionTemplate(getApplicationContext()) == null) {
            Observable observable = ApiClient.getInstance()
                    .getLoginService().timuApi(ApiUrls.getResourceBaseUrl())
                    .loadQuestionTemplate(ApiUrls.getTemplateFileName());
            TikuTemplateCallback callback = new TikuTemplateCallback(this);
            ApiClient.subscribe(observable, callback);
            addRetrofitSubscriber(callback);
        } else {
            // 直接加载试题列表
            loadAnswers();
        }
    }

    final void loadAnswers() {
        // Sub-type pages use the schedule endpoint with the sub type, all others the question
        // endpoint; each has its own callback class.
        if (isSubTypeMode()) {
            Observable observable = ApiClient.getInstance()
                    .getAppService().getSchedule()
                    .getQuestions(pageType, Integer.valueOf(pageSubType), assignmentId, partId, lessonId, lessonPlanId);
            TikuTimuListCallback callback = new TikuTimuListCallback(this);
            ApiClient.subscribe(observable, callback);
            addRetrofitSubscriber(callback);
        } else {
            Observable observable = ApiClient.getInstance()
                    .getApiService().questionApi()
                    .fetchQuestions(pageType, assignmentId, partId, lessonId, lessonPlanId);
            TikuTimuCallback callback = new TikuTimuCallback(this);
            ApiClient.subscribe(observable, callback);
            addRetrofitSubscriber(callback);
        }
    }

    private void bindListeners() {
        // The mask, hide button and editor action all lead out of the input layout; the single
        // filter limits input length.
        inputMask.setOnTouchListener(new InputLayoutTouchListener(this));
        hideInputButton.setOnClickListener(new HideInputClickListener(this));
        inputEditText.setOnEditorActionListener(new InputDoneActionListener(this));
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new MaxLengthInputFilter(this);
        inputEditText.setFilters(filters);
        // Page type 9 with sub type 1 gets a text input type with the email-address variation.
        if (9 == pageType && 1 == pageSubType) {
            inputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        }
    }

    /**
     * Shows retry tips wired to ReloadClickListener; like the other two failure states it locks
     * the drawer closed and hides the header texts and answer-sheet button.
     */
    final void showSubmitFailedState() {
        currentIndexText.setVisibility(View.GONE);
        totalText.setVisibility(View.GONE);
        answerSheetButton.setVisibility(View.GONE);
        setDrawerLockEnabled(false);
        gifTipsView.hide();
        contentContainer.setVisibility(View.GONE);
        tipsView.setVisibility(View.VISIBLE);
        tipsView.setTips(R.mipmap.ic_jiazaishibai, getString(R.string.retry_message), getString(R.string.retry));
        tipsView.getButtonTextView().setOnClickListener(new ReloadClickListener(this));
    }

    /**
     * Shows the loading gif with a delay and hides content and tips; onCreate uses it as the
     * loading state.
     */
    final void showLoadFailedState() {
        currentIndexText.setVisibility(View.GONE);
        totalText.setVisibility(View.GONE);
        answerSheetButton.setVisibility(View.GONE);
        setDrawerLockEnabled(false);
        gifTipsView.showGifWithDelay(R.mipmap.help_gif_loading, null);
        tipsView.setVisibility(View.GONE);
        contentContainer.setVisibility(View.GONE);
    }

    /**
     * Shows network-error tips whose button uses RestartClickListener rather than the reload
     * listener.
     */
    private void showNetworkErrorState() {
        currentIndexText.setVisibility(View.GONE);
        totalText.setVisibility(View.GONE);
        answerSheetButton.setVisibility(View.GONE);
        setDrawerLockEnabled(false);
        gifTipsView.hide();
        contentContainer.setVisibility(View.GONE);
        tipsView.setVisibility(View.VISIBLE);
        tipsView.setTips(R.mipmap.ic_jiazaishibai2, getString(R.string.network_error), getString(R.string.try_again));
        tipsView.getButtonTextView().setOnClickListener(new RestartClickListener(this));
    }

    final void showSubmitProgressDialog() {
        // Shows nothing while offline; any older dialog is dismissed first so only one exists.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            return;
        }
        dismissSubmitProgressDialog();
        View dialogView = LayoutInflater.from(this).inflate(R.layout.layout_submit_loading, null);
        GifTipsView gifTipsView = dialogView.findViewById(R.id.gif_tips_layout);
        gifTipsView.showGif(R.mipmap.help_gif_loading, "正在提交…");
        // Centred, no title, a default ColorDrawable background and no cancel on outside touch;
        // the dismiss listener goes through DetachDialogDismissListener.wrap.
        submitDialog = new Dialog(this, R.style.KDialog);
        submitDialog.setCanceledOnTouchOutside(false);
        submitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        submitDialog.setContentView(dialogView);
        Window dialogWindow = submitDialog.getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(layoutParams);
        dialogWindow.setBackgroundDrawable(new ColorDrawable());
        submitDialog.setOnDismissListener(DetachDialogDismissListener.wrap(new TikuDismissListener(this)));
        submitDialog.show();
    }

    /**
     * A finished paper shows content without the answer-sheet button and with the drawer locked
     * closed.
     */
    private void showContentState() {
        currentIndexText.setVisibility(View.VISIBLE);
        totalText.setVisibility(View.VISIBLE);
        if (timuList.isFinished()) {
            answerSheetButton.setVisibility(View.GONE);
            setDrawerLockEnabled(false);
        } else {
            answerSheetButton.setVisibility(View.VISIBLE);
            setDrawerLockEnabled(true);
        }
        gifTipsView.hide();
        tipsView.setVisibility(View.GONE);
        contentContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Closes at once with no after-class entities or with none of part type 3; otherwise the
     * completion dialog is shown and its dismiss listener takes over.
     */
    final void finishAfterClass() {
        if (CollectionsUtil.isEmpty(afterClassEntities)) {
            finish();
            return;
        }
        boolean needPhotograph = false;
        for (TwoTeacherAfterClassEntity part : afterClassEntities) {
            if (part.getPartType() == 3) {
                needPhotograph = true;
                break;
            }
        }
        if (!needPhotograph) {
            finish();
            return;
        }
        TtEnglishKhzyLylCompleteDialog.show(this, new AfterClassPhotoDismissListener(this));
    }

    private void startCrop(String returnPath, String returnExtra) {
        // The output file is named after the current time in milliseconds inside the crop cache
        // directory; returnExtra is handed on to CropActivity.
        CropActivity.startForResult(this, returnPath,  CacheDirs.getCropDir(this), System.currentTimeMillis() + ".jpg", -1, -1, returnExtra);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_timu_tiku_pager;
    }

    @Override
    protected String getLogTag() {
        return TAG;
    }

    @Override
    protected boolean shouldUseInsetsListener() {
        return true;
    }

    private void showQuitDialog() {
        // Positive button keeps answering; the callback handles leaving.
        KDialog.Builder builder = new KDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("哎呀，还没有完成哦，再继续努力一下吧~");
        builder.setPositiveButton("继续完成");
        builder.setNegativeButton("确认离开");
        builder.setCallback(new TikuExitDialogCallback(this));
        builder.getDialog().show();
    }

    private void findViews() {
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        answerSheetView = (TimuTikuAnswerSheetView) findViewById(R.id.tiku_answer_sheet);
        backButton = (ImageView) findViewById(R.id.img_close);
        currentIndexText = (TextView) findViewById(R.id.text_page_index);
        totalText = (TextView) findViewById(R.id.text_page_total);
        answerSheetButton = findViewById(R.id.icon_cards);
        gifTipsView = (GifTipsView) findViewById(R.id.gif_tips_layout);
        tipsView = (CommonTipsView) findViewById(R.id.tips_layout);
        contentContainer = findViewById(R.id.tiku_content_view);
        bottomDivider = findViewById(R.id.v_bottom_divider);
        viewPager = (FixedSpeedViewPager) findViewById(R.id.tiku_pager);
        progressBar = (ProgressBar) findViewById(R.id.sub_question_progress_bar);
        navContainer = findViewById(R.id.sub_question_navigation);
        prevButton = (TextView) findViewById(R.id.more_question_previous);
        nextButton = (TextView) findViewById(R.id.more_question_next);
        inputMask = findViewById(R.id.input_mask);
        inputLayout = findViewById(R.id.question_input_layout);
        hideInputButton = (TextView) findViewById(R.id.text_hide_input);
        inputEditText = (EditText) findViewById(R.id.input_edit_text);
        // One page kept on each side of the current one; the scrim is fully transparent, the right
        // drag edge is widened to half the screen width, and the drawer starts locked until
        // navigateTo or showContentState unlocks it.
        viewPager.setScrollDuration(350);
        viewPager.setOffscreenPageLimit(1);
        answerSheetView.setPageType(this.pageType);
        //设置右侧答题卡布局
        drawerLayout.setScrimColor(0x00000000);
        enlargeDrawerEdge(this, drawerLayout, 0.5f);
        setDrawerLockEnabled(false);
    }

    /**
     * 打开抽屉(答题卡)
     */
    final void openDrawer() {
        // Opens the answer-sheet drawer only when it is not already open.
        if (!drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.openDrawer(Gravity.RIGHT);
        }
    }

    /**
     * 下一题
     */
    final void goNextQuestion() {
        // On the last question of the last page the drawer opens instead of moving; on the last
        // question of any other page it moves to the next page at question 0, otherwise one
        // question forward.
        if (currentSmallPositions.length > currentBigPosition) {
            if ((currentBigPosition == statusLists.size() - 1) &&
                    (currentSmallPositions[currentBigPosition] == statusLists.get(currentBigPosition).size() - 1)) {
                if (!drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    drawerLayout.openDrawer(Gravity.RIGHT);
                }
            } else {
                if (statusLists.get(currentBigPosition).size() - 1 == currentSmallPositions[currentBigPosition]) {
                    currentBigPosition++;
                    currentSmallPositions[currentBigPosition] = 0;
                    viewPager.setCurrentItem(currentBigPosition);
                    // The event carries false when the page changes and true when moving within
                    // the same page.
                    RxBus.getInstance().post(new TikuSubSetCurrentItemEvent(currentBigPosition, currentSmallPositions[currentBigPosition], false));
                } else {
                    currentSmallPositions[currentBigPosition]++;
                    RxBus.getInstance().post(new TikuSubSetCurrentItemEvent(currentBigPosition, currentSmallPositions[currentBigPosition], true));
                }
                navigateTo(currentBigPosition, currentSmallPositions[currentBigPosition], false);
            }
        }
    }

    /**
     * 上一题
     */
    final void goPreviousQuestion() {
        // At question 0 it moves to the previous page's last question, otherwise one question
        // back; the event flag follows the same rule as in goNextQuestion.
        if (currentSmallPositions.length > currentBigPosition) {
            if (currentSmallPositions[currentBigPosition] == 0) {
                currentBigPosition--;
                currentSmallPositions[currentBigPosition] = statusLists.get(currentBigPosition).size() - 1;
                viewPager.setCurrentItem(currentBigPosition);
                RxBus.getInstance().post(new TikuSubSetCurrentItemEvent(currentBigPosition, statusLists.get(currentBigPosition).size() - 1, false));
            } else {
                currentSmallPositions[currentBigPosition]--;
                RxBus.getInstance().post(new TikuSubSetCurrentItemEvent(currentBigPosition, currentSmallPositions[currentBigPosition], true));
            }
            navigateTo(currentBigPosition, currentSmallPositions[currentBigPosition], false);
        }
    }

    /**
     * 隐藏试题提交加载dialog
     */
    final void dismissSubmitProgressDialog() {
        // Clears the field even when the dialog was not showing, so a later call starts clean.
        if (submitDialog != null && submitDialog.isShowing()) {
            submitDialog.dismiss();
        }
        submitDialog = null;
    }

    // Builds answerList from statusLists and the cached answers.
    // Clears any existing data first.
    private void buildAnswerList() {
        answerList.clear();
        if (timuList.isFinished()) {
            // Finished papers don't need answer data
            return;
        }

        // Each entity takes its question id as answer key, its sub-question id as note, and its
        // page and index as position and order.
        for (int i = 0; i < statusLists.size(); i++) {
            ArrayList<TimuAnswerEntity> temp = new ArrayList<>();

            for (int j = 0; j < statusLists.get(i).size(); j++) {
                TimuAnswerEntity timuAnswerEntity = new TimuAnswerEntity();
                timuAnswerEntity.setAnswerKey(statusLists.get(i).get(j).getQuestionId());
                timuAnswerEntity.setNote(statusLists.get(i).get(j).getSubQuestionId());
                timuAnswerEntity.setPosition(i);
                timuAnswerEntity.setOrder(j);
                timuAnswerEntity.setQuestionType(statusLists.get(i).get(j).getQuestionType());
                timuAnswerEntity.setAnswers(TimuAnswerCache.getTimuAnswers(getApplicationContext(), pageType, pageSubType, assignmentId, partId, statusLists.get(i).get(j).getQuestionId(), statusLists.get(i).get(j).getSubQuestionId()));
                // 非选择/判断题的已有答案标记为上传成功
                if (!QuestionTypeUtils.isSingleOrMultiChoice(statusLists.get(i).get(j).getQuestionType())
                        && !QuestionTypeUtils.isJudgment(statusLists.get(i).get(j).getQuestionType())) {
                    for (int m = 0; m < timuAnswerEntity.getAnswers().size(); m++) {
                        timuAnswerEntity.getStatuses().add(TimuAnswerEntity.UploadStatus.SUCCESS);
                    }
                }
                temp.add(timuAnswerEntity);
            }
            answerList.add(temp);
        }
    }

    private boolean isPageType1Unfinished() {
        return 1 == pageType && null != timuList && !timuList.isFinished();
    }

    /**
     * Returns false only for page type 1 without a part item list; all other cases return true,
     * even with null ids.
     */
    private boolean parseIntent(Bundle savedInstanceState) {
        Intent intent = getIntent();
        pageType = intent.getIntExtra(EXTRA_PAGE_TYPE, 0);
        pageSubType = intent.getIntExtra(EXTRA_PAGE_SUB_TYPE, 0);
        if (1 == pageType) {
            assignmentId = intent.getStringExtra(EXTRA_ASSIGNMENT_ID);
            curriculumId = intent.getStringExtra(EXTRA_CURRICULUM_ID);
            curriculumType = intent.getStringExtra(EXTRA_CURRICULUM_TYPE);
            lessonId = intent.getStringExtra(EXTRA_LESSON_ID);
            lessonPlanId = intent.getStringExtra(EXTRA_LESSON_PLAN_ID);
            lessonNum = intent.getIntExtra(EXTRA_LESSON_NUM, 0);
            // A saved flattened position wins over the launch default, so recreation resumes where
            // the user was.
            if (savedInstanceState == null) {
                currentPos = intent.getIntExtra(EXTRA_DEFAULT_POSITION, 0);
            } else {
                currentPos = savedInstanceState.getInt(SAVE_CURRENT_POS, 0);
            }
            isCheckWrong = intent.getBooleanExtra(EXTRA_IS_CHECK_WRONG, false);
            partCurrentNum = intent.getIntExtra(EXTRA_PART_CURRENT_NUM, 0);
            partTotalNum = intent.getIntExtra(EXTRA_PART_TOTAL_NUM, 0);
            partItemList = intent.getParcelableArrayListExtra(EXTRA_PART_ITEM_LIST);
            if (partItemList == null || partItemList.isEmpty()) {
                return false;
            }
            // For page type 1 the part id always comes from the first part item, never from an
            // extra.
            partId = partItemList.get(0).getPartId();
        } else {
            assignmentId = intent.getStringExtra(EXTRA_ASSIGNMENT_ID);
            partId = intent.getStringExtra(EXTRA_PART_ID);
            lessonPlanId = intent.getStringExtra(EXTRA_LESSON_PLAN_ID);
            curriculumId = intent.getStringExtra(EXTRA_CURRICULUM_ID);
            curriculumType = intent.getStringExtra(EXTRA_CURRICULUM_TYPE);
            lessonId = intent.getStringExtra(EXTRA_LESSON_ID);
            lessonNum = intent.getIntExtra(EXTRA_LESSON_NUM, 0);
            if (savedInstanceState == null) {
                currentPos = intent.getIntExtra(EXTRA_DEFAULT_POSITION, 0);
            } else {
                currentPos = savedInstanceState.getInt(SAVE_CURRENT_POS, 0);
            }
            isCheckWrong = intent.getBooleanExtra(EXTRA_IS_CHECK_WRONG, false);
            isFromResult = intent.getBooleanExtra(EXTRA_IS_FROM_RESULT, false);
            afterClassEntities = intent.getParcelableArrayListExtra(EXTRA_TWO_TEACHER_AFTER_CLASS_ENTITY);
        }
        return true;
    }

    /**
     * Unlocked lets the user swipe the drawer open; locked-closed keeps it shut and blocks the
     * swipe.
     */
    void setDrawerLockEnabled(boolean enabled) {
        if (enabled) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        } else {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }

    /**
     * 设置DrawLayout右侧滑动栏打开宽度
     *
     * @param activity
     * @param drawerLayout
     * @param displayWidthPercentage
     */
    private void enlargeDrawerEdge(Activity activity, DrawerLayout drawerLayout, float displayWidthPercentage) {
        // Reaches the drawer's private right drag helper and its edge-size field by reflection;
        // any failure is printed and the edge stays as it was.
        if (activity == null || drawerLayout == null) {
            return;
        }
        try {
            Field rightDraggerField = drawerLayout.getClass().getDeclaredField("mRightDragger");
            rightDraggerField.setAccessible(true);
            ViewDragHelper rightDragger = (ViewDragHelper) rightDraggerField.get(drawerLayout);
            Field edgeSizeField = rightDragger.getClass().getDeclaredField("mEdgeSize");
            edgeSizeField.setAccessible(true);
            int edgeSize = edgeSizeField.getInt(rightDragger);
            Point displaySize = new Point();
            activity.getWindowManager().getDefaultDisplay().getSize(displaySize);
            // Keeps the larger of the current edge and the share of screen width: a
            // 1080-pixel-wide screen at 0.5 gives 540.
            edgeSizeField.setInt(rightDragger, Math.max(edgeSize, (int) (displaySize.x * displayWidthPercentage)));
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Overload that carries a page sub type but no lesson plan id.
     */
    public static void start(Context context, int pageType, int pageSubType, String assignmentId, String partId, String curriculumId, String curriculumType,
                             String lessonId, int defaultPosition, boolean isCheckWrong, boolean isFromResult) {
        Intent intent = new Intent(context, TimuTikuPagerActivity.class);
        intent.putExtra(EXTRA_PAGE_TYPE, pageType);
        intent.putExtra(EXTRA_PAGE_SUB_TYPE, pageSubType);
        intent.putExtra(EXTRA_ASSIGNMENT_ID, assignmentId);
        intent.putExtra(EXTRA_PART_ID, partId);
        intent.putExtra(EXTRA_CURRICULUM_ID, curriculumId);
        intent.putExtra(EXTRA_CURRICULUM_TYPE, curriculumType);
        intent.putExtra(EXTRA_LESSON_ID, lessonId);
        intent.putExtra(EXTRA_DEFAULT_POSITION, defaultPosition);
        intent.putExtra(EXTRA_IS_CHECK_WRONG, isCheckWrong);
        intent.putExtra(EXTRA_IS_FROM_RESULT, isFromResult);
        context.startActivity(intent);
    }

    void onTimuListLoaded(TimuList data) {
        // Page type 1 skips both checks; other types jump to a result screen when the paper is
        // finished and the user did not come from one, picking the type 8 screen for page type 8.
        if (pageType != 1) {
            if (data.isFinished() && !isFromResult) {
                if (8 == pageType) {
                    TtKqyxTimuAnswerResultActivity.start(this, assignmentId, partId, curriculumId, lessonId, false, false);
                } else {
                    TimuTikuAnswerResultActivity.start(this, pageType, pageSubType, assignmentId, partId, curriculumId, curriculumType, lessonId);
                }
                finish();
                return;
            }
            // Coming from a result screen while the paper is unfinished shows the network-error
            // state and posts TikuTimuReturnedEvent instead of showing questions.
            if (isFromResult && !data.isFinished()) {
                showNetworkErrorState();
                RxBus.getInstance().post(new TikuTimuReturnedEvent(pageType, pageSubType, assignmentId, partId, curriculumId, curriculumType, lessonId));
                return;
            }
        }
        // A finished paper opened to check mistakes shows only the wrong entries.
        if (data.isFinished() && isCheckWrong) {
            data.setTimuList(data.getWrongTimuList());
        }
        for (TimuStatusEntity timuStatusEntity : data.getTimuList()) {
            // Teacher comments are rendered once here, before any fragment reads the entities.
            timuStatusEntity.setTeacherComment(TimuHtmlRenderer.renderStem(getApplicationContext(), timuStatusEntity.getTeacherComment()));
        }
        // Order matters: statusLists and the cursor first, then answerList from them, then the
        // adapter that reads both.
        buildStatusLists(data);
        buildAnswerList();
        showContentState();
        pagerAdapter = new TimuTikuPagerActivity.TimuPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Jumps without animation to the page chosen by buildStatusLists.
        viewPager.setCurrentItem(currentBigPosition, false);
        if (currentSmallPositions.length > currentBigPosition) {
            navigateTo(currentBigPosition, currentSmallPositions[currentBigPosition], false);
        }
        // 更新答题卡的数据
        if (!timuList.isFinished()) {
            // Finished papers have an empty answerList and no answer sheet.
            answerSheetView.setData(answerList);
        }
        // 加载待恢复作答数据
        if (hasSavedState) {
            // 只恢复一次
            hasSavedState = false;
            // Posted to the pager's queue so it runs after the adapter has been set.
            viewPager.post(new PendingAnswerRunnable(this));
        }
        showGuideDialog();
    }

    /**
     * Groups entries into pages: an entry with a sub-question id joins the earlier page whose
     * first entry has the same tiku id, otherwise it opens a new page. A, then B and C with the
     * same tiku id, then D without a sub id give [[A], [B, C], [D]]; cachePos always equals the
     * number of pages.
     */
    private void buildStatusLists(TimuList data) {
        timuList = data;
        // 构建试题列表
        statusLists = new ArrayList<>();
        int cachePos = 0;
        for (TimuStatusEntity entity : data.getTimuList()) {
            if (!TextUtils.isEmpty(entity.getSubQuestionId())) {
                boolean hasPut = false;
                // 有子问题则查找是否已构建对应大题
                for (int i = cachePos - 1; i >= 0; i--) {
                    if (!TextUtils.isEmpty(statusLists.get(i).get(0).getTikuId())
                            && statusLists.get(i).get(0).getTikuId().equals(entity.getTikuId())) {
                        statusLists.get(i).add(entity);
                        hasPut = true;
                        break;
                    }
                }

                if (hasPut) {
                    continue;
                }
                statusLists.add(new ArrayList<>());
                statusLists.get(cachePos).add(entity);
            } else {
                statusLists.add(new ArrayList<>());
                statusLists.get(cachePos).add(entity);
            }
            cachePos++;
        }

        currentSmallPositions = new int[statusLists.size()];
        for (int i = 0; i < currentSmallPositions.length; i++) {
            currentSmallPositions[i] = 0;
        }
        currentBigPosition = 0;
        // 根据savedInstanceState或intent跳转到指定的试题位置
        int realPos = 0;
        int jumpPos = 0;
        // Maps the flat currentPos back to a cursor: with sizes [1, 2, 1] and currentPos 2, page 0
        // ends at 1, page 1 ends at 3, so page 1 and question 2 - (3 - 2) = 1; a position past the
        // end leaves page 0, question 0.
        for (int i = 0; i < cachePos; i++) {
            realPos += statusLists.get(i).size();
            if (realPos - 1 >= currentPos) {
                currentBigPosition = i;
                jumpPos = currentPos - (realPos - statusLists.get(i).size());
                break;
            }
        }
        if (currentBigPosition < currentSmallPositions.length) {
            currentSmallPositions[currentBigPosition] = jumpPos;
        }
    }

    /**
     * Moves the cursor and redraws the bottom bar: the index counts all questions before the page
     * plus smallPos, so sizes [1, 3, 2] at page 1, question 2 show "4/6", and progress is an
     * integer percent, here 4 * 100 / 6 = 66.
     */
    void navigateTo(int bigPos, int smallPos, boolean withAnim) {
        currentBigPosition = bigPos;
        currentSmallPositions[currentBigPosition] = smallPos;
        int jumpPos = 0;
        if (statusLists != null) {
            for (int i = 0; i < bigPos; i++) {
                jumpPos += statusLists.get(i).size();
            }
            jumpPos += smallPos;
        }
        int total = 0;
        if (statusLists != null) {
            for (ArrayList<TimuStatusEntity> list : statusLists) {
                total += list.size();
            }
        }
        currentIndexText.setText(String.valueOf(jumpPos + 1));
        totalText.setText("/" + total);
        if (total <= 0) {
            progressBar.setProgress(0);
        } else {
            progressBar.setProgress((jumpPos + 1) * 100 / total);
        }
        // A finished paper with at most one question has no navigation bar at all.
        if (total <= 1 && timuList != null && timuList.isFinished()) {
            navContainer.setVisibility(View.GONE);
        } else if (withAnim) {
            ViewAnimUtils.fadeInAnim(this, navContainer, R.anim.bottom_slide_in);
        } else {
            navContainer.setVisibility(View.VISIBLE);
        }
        prevButton.setVisibility(jumpPos > 0 ? View.VISIBLE : View.GONE);

        // While unfinished, the next button always shows and reads as the answer-sheet label on
        // the last question; a finished paper hides it there.
        if (timuList != null && !timuList.isFinished()) {
            nextButton.setVisibility(View.VISIBLE);
            nextButton.setText(jumpPos >= total - 1 ? "答题卡" : "下一题");
        } else {
            nextButton.setVisibility(jumpPos < total - 1 ? View.VISIBLE : View.GONE);
            nextButton.setText("下一题");
        }
        if (timuList != null && !timuList.isFinished()) {
            // While unfinished, the drawer can be swiped open only on the last question.
            if (jumpPos == total - 1) {
                setDrawerLockEnabled(true);
            } else {
                setDrawerLockEnabled(false);
            }
        }
        // A finished paper has no progress bar and shows the divider only above a visible
        // navigation bar.
        if (timuList.isFinished()) {
            progressBar.setVisibility(View.GONE);
            if (navContainer.getVisibility() == View.VISIBLE) {
                bottomDivider.setVisibility(View.VISIBLE);
            } else {
                bottomDivider.setVisibility(View.GONE);
            }
        } else {
            if (withAnim) {
                ViewAnimUtils.fadeInAnim(this, progressBar, R.anim.bottom_slide_in);
            } else {
                progressBar.setVisibility(View.VISIBLE);
            }
            bottomDivider.setVisibility(View.GONE);
        }
    }

    private void uploadImage(final int position, final int order, String url) {
        // Each upload handles one path; AnswerSubmitCallback carries the page and question so the
        // result lands on the right answer, and the task is stored under the same key deleteImage
        // builds.
        ArrayList<String> paths = new ArrayList<>();
        paths.add(url);
        OssUploader ossUploader = new OssUploader(paths, true, new AnswerSubmitCallback(this, position, order));
        uploadTasks.put(position + "_" + order + url, ossUploader);
        ossUploader.startUpload();
    }

    void showResultOrFinish(int score) {
        // A single part goes straight to the result screen with the score and closes; more parts
        // show the part-finish dialog with the part numbers.
        if (partItemList.size() <= 1) {
            TenTimuTikuAnswerResultActivity.start(this, 1, assignmentId, curriculumId, curriculumType, lessonId, lessonNum, true, score, 0);
            finish();
        } else {
            TimuPartFinishDialog.show(this, partCurrentNum, partTotalNum, new TikuPartFinishListener(this));
        }
    }

    /**
     * Answer and UPLOADING status are appended together so the two lists stay index-aligned; an
     * AnswerRecord is posted so views can show the new image before the upload begins.
     */
    void addImage(int position, int order, String originFile) {
        AppLog.debug(TAG, "addImage " + originFile);
        //记录该图片地址，退出或销毁时候删除图片
        imagePaths.add(originFile);
        //更新试题列表
        TimuAnswerEntity timuAnswerEntity = getTimuAnswerEntity(position, order);
        timuAnswerEntity.getAnswers().add(originFile);
        timuAnswerEntity.getStatuses().add(TimuAnswerEntity.UploadStatus.UPLOADING);
        //发送记录
        RxBus.getInstance().post(new AnswerRecord(position, order, originFile, null, TimuAnswerEntity.UploadStatus.UPLOADING));
        // 更新答题卡数据
        updateAnswerSheet(position, order);
        //开始上传
        uploadImage(position, order, originFile);
    }

    @Override
    protected void onImageSelected(String returnPath, String returnExtra) {
        // Every picked image goes through cropping first; the crop result comes back through
        // onActivityResult.
        super.onImageSelected(returnPath, returnExtra);
        startCrop(returnPath, returnExtra);
    }

    @Override
    protected void onImagesSelected(ArrayList<String> returnPaths, String returnExtra) {
        super.onImagesSelected(returnPaths, returnExtra);
        // Only the first of several picked images is cropped.
        startCrop(returnPaths.get(0), returnExtra);
    }

    /**
     * One pager page per group in statusLists; it reads the activity's lists directly, so they
     * must be built before it is set on the pager.
     */
    class TimuPagerAdapter extends FragmentStatePagerAdapter {

        public TimuPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return statusLists == null ? 0 : statusLists.size();
        }

        @Override
        public Fragment getItem(int position) {
            ArrayList<TimuStatusEntity> timuItemList = statusLists.get(position);
            // A group with a single entry and no sub-question id gets the no-sub fragment, done or
            // doing by paper state; any other group gets the sub-question fragment with a flag
            // that is true while unfinished.
            if (timuItemList.size() <= 1 && TextUtils.isEmpty(timuItemList.get(0).getSubQuestionId())) {
                if (timuList.isFinished()) {
                    return TimuTikuCommonNoSubFragment.createDoneFragment(pageType, pageSubType, position, timuItemList.get(0));
                } else {
                    return TimuTikuCommonNoSubFragment.createDoingFragment(pageType, pageSubType, position, timuItemList.get(0));
                }
            } else {
                return TimuTikuHasSubFragment.newInstance(pageType, pageSubType, position, !timuList.isFinished(), timuItemList);
            }
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager rebuild every page whenever the adapter reports a data
            // change.
            return PagerAdapter.POSITION_NONE;
        }
    }
}
