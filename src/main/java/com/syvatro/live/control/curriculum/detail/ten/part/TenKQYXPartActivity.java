/*
 * Shows a lesson's pre-study screen for one assignment and sends the learner on to videos,
 * practice or results. The intent extras from start() are read in initData, and loadPartInfo then
 * requests the work content for assignmentId and flag. The navigation methods (refreshCompletion,
 * startAnswerResult, continueLearning, startVideoPlayer, startPractice) all read the part list in
 * contentData, so it must be set before they run. Three view states (empty, error, and loaded with
 * points) toggle the same group of views. Event subscriptions reload the parts when answering ends
 * elsewhere, and they hold earned points until the screen can show them.
 */
package com.syvatro.live.control.curriculum.detail.ten.part;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.synolor.common.account.UserSession;
import com.synolor.common.base.view.activity.CommonActivity;
import com.synolor.common.network.ApiClient;
import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.model.TenKQYXPointsEarnedEvent;
import com.synolor.common.event.RxEvents.TikuTimuDoneEvent;
import com.synolor.common.event.RxEvents.TikuTimuReturnedEvent;
import com.synolor.common.model.TenKQYXPartFinishedEvent;
import com.synolor.common.network.bean.reponse.curriculum.ten.TenKHZYContent;
import com.synolor.common.network.bean.reponse.curriculum.ten.TenKHZYPartInfo;
import com.synolor.common.network.bean.response.curriculum.ten.TenTitleInfo;
import com.synolor.common.network.bean.reponse.xpet.XPetPointInfo;
import com.synolor.common.widget.DebouncedClickListener;
import com.synolor.common.widget.pulltorefresh.XListView;
import com.synolor.common.widget.tipslayout.CommonTipsView;
import com.synolor.common.widget.tipslayout.GifTipsView;
import com.synolor.framework.util.ScreenUtil;
import com.syvatro.live.R;
import com.syvatro.live.answerstorage.XPetPointStore;
import com.syvatro.live.control.curriculum.detail.ten.guide.TenXpointDialogView;
import com.syvatro.live.control.demand.TenKQYXVideoActivity;
import com.syvatro.live.control.others.XpointGotDialog;
import com.syvatro.live.control.timu.tiku.pager.TimuTikuPagerActivity;
import com.syvatro.live.control.timu.tiku.result.TenTimuTikuAnswerResultActivity;

import io.reactivex.Observable;

import java.util.ArrayList;

public class TenKQYXPartActivity extends CommonActivity  {

    /**
     * Sent with assignmentId to fetchWorkContent; it comes from start()'s questionStatus argument
     * and defaults to 6 when the extra is missing.
     */
    private int flag;
    /**
     * Set only by refreshCompletion; it picks the start button label and decides whether
     * continueLearning opens the results or resumes study.
     */
    private boolean allFinished;
    
    private View loadingView;
    private View stateContainer;
    private TenXpointDialogView xpointDialog;

    private TextView lessonTitleText;
    TextView pointsText;
    XListView listView;

    private View footerView;
    private View startContainer;
    TextView startButton;
    private CommonTipsView tipsView;
    private GifTipsView gifTipsView;

    private View contentView;

    PartAdapter dataLoader;
    /**
     * The source of parts for every navigation method, which all assume it is non-null with its
     * part list loaded.
     */
    TenKHZYContent contentData;

    private View headerView;
    View backButton;
    View helpButton;

    private String curriculumId;
    private String curriculumType;
    private String lessonId;
    private int assignmentId;
    private int lessonNum;
    private int pageType;

    /**
     * The latest content request, disposed before each new one so that only the newest request
     * stays subscribed.
     */
    private ApiSubscriber requestSubscriber;
    /**
     * Points from an event that could not be shown at once; onResume shows them a single time and
     * then resets the value to 0.
     */
    private int pendingPoints;

    /**
     * The keys written here must match those read in initData; questionStatus is stored under the
     * key flag.
     */
    public static void start( Context context,  int assignmentId, int lessonNum,
                             int questionStatus, String curriculumId, String curriculumType, String lessonId, int pageType) {
        Intent intent = new Intent(context, TenKQYXPartActivity.class);
        intent.putExtra("assignmentId", assignmentId);
        intent.putExtra("lessonNum", lessonNum);
        intent.putExtra("flag", questionStatus);
        intent.putExtra("curriculumId", curriculumId);
        intent.putExtra("curriculumType", curriculumType);
        intent.putExtra("lessonId", lessonId);
        intent.putExtra("pageType", pageType);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ten_part;
    }

    @Override
    protected boolean isStatusBarTranslucent() {
        return true;
    }

    @Override
    protected boolean shouldUseInsetsListener() {
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        assignmentId = intent.getIntExtra("assignmentId", 0);
        lessonNum = intent.getIntExtra("lessonNum", 0);
        // Each extra has its own default: 0 for the ids and counts, 6 for flag, 1 for pageType. A
        // missing curriculumId, curriculumType or lessonId stays null.
        flag = intent.getIntExtra("flag", 6);
        curriculumId = intent.getStringExtra("curriculumId");
        curriculumType = intent.getStringExtra("curriculumType");
        lessonId = intent.getStringExtra("lessonId");
        pageType = intent.getIntExtra("pageType", 1);
    }

    @Override
    public void initializeViews() {
        loadingView = findViewById(R.id.view_loading);
        contentView = findViewById(R.id.ll_content);
        headerView = findViewById(R.id.fl_header_view);
        lessonTitleText = findViewById(R.id.tv_address);
        backButton = findViewById(R.id.back_button);
        pointsText =  findViewById(R.id.tv_xpoint_number);
        helpButton = findViewById(R.id.fl_help);

        footerView = findViewById(R.id.footer_view);
        listView =  findViewById(R.id.xlv_part_list);
        startContainer =  findViewById(R.id.rl_start_container);
        startButton =  findViewById(R.id.bt_start);
        startButton.getPaint().setFakeBoldText(true);
        stateContainer =  findViewById(R.id.fl_state_container);
        tipsView =  findViewById(R.id.tipsView);
        gifTipsView =  findViewById(R.id.gif_tips_view);
        xpointDialog =  findViewById(R.id.v_tenxpoint_dialog);

        //关闭下拉上拉刷新功能
        listView.setPullLoadEnable(false,false);
        listView.setPullRefreshEnable(false);
        //设置标题
        lessonTitleText.setText("第 " + lessonNum + " 次 课");

        //根据屏幕高度设置头布局的上边距
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) headerView.getLayoutParams();
        // The top margin is the screen height divided by 1.97, truncated, minus 20dp in pixels.
        // For example, on a 1970 px screen where 20dp is 60 px, that gives 1000 - 60 = 940 px. The
        // other three margins are kept.
        layoutParams.setMargins(layoutParams.leftMargin,
                (int) (ScreenUtil.getScreenHeight(this) / 1.97) - ScreenUtil.dp2px(this, 20.0F),
                layoutParams.rightMargin, layoutParams.bottomMargin);
        headerView.setLayoutParams(layoutParams);

        // The empty state is on screen from the start, before loadPartInfo has any result.
        showEmptyState();
    }

    @Override
    public void onBackPressed() {
        // A showing xpoint dialog consumes the back press and closes; only when it is not showing
        // does back leave the activity.
        if (xpointDialog.isShowing()) {
            xpointDialog.hide(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // loadPartInfo reads assignmentId and flag, so it has to run after initData has filled
        // them; later reloads come from the event handlers.
        loadPartInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cached points appear at once, and then a fresh request is sent; requestPoints sends
        // nothing when no user is logged in.
        refreshPoints();
        requestPoints();
        // Shows points queued by TenKQYXPointsEarnedEvent while isResume() was false. Resetting to
        // 0 keeps the same dialog from appearing again on the next resume.
        if (pendingPoints > 0) {
            XpointGotDialog.show3(this, pendingPoints, "完成任务 · 课前预习");
            pendingPoints = 0;
        }
    }

    @Override
    public void setViewListeners()  {
        backButton.setOnClickListener(clickListener);
        pointsText.setOnClickListener(clickListener);
        helpButton.setOnClickListener(clickListener);
        startButton.setOnClickListener(clickListener);
    }

    @Override
    protected void registerEventHandlers() {
        super.registerEventHandlers();
        // Finish and reset events from another page type are ignored. The TenKQYXPartFinishedEvent handler
        // below reloads on any event.
        subscribeEvent(TikuTimuDoneEvent.class, event -> {
            if (event.getPageType() == pageType) {
                loadPartInfo();
            }
        });
        subscribeEvent(TikuTimuReturnedEvent.class, event -> {
            if (event.getPageType() == pageType) {
                loadPartInfo();
            }
        });
        subscribeEvent(TenKQYXPartFinishedEvent.class, event -> {
            loadPartInfo();
        });
        // The value is stored first. If isResume() is false, onResume shows it later; otherwise it
        // is shown now and cleared. A second event before resuming overwrites the earlier value
        // instead of adding to it.
        subscribeEvent(TenKQYXPointsEarnedEvent.class, event -> {
            pendingPoints = event.getValue();
            if (isResume() && pendingPoints > 0) {
                XpointGotDialog.show3(TenKQYXPartActivity.this, pendingPoints, "完成任务 · 课前预习");
                pendingPoints = 0;
            }
        });
    }

    @Override
    public String getLogTag() {
        return "TenKQYXPartActivity";
    }

    private void requestPoints() {
        // With no logged-in user no request is made, and the cached value set by refreshPoints
        // stays on screen.
        if (!UserSession.getInstance().isLoggedIn()) {
            return;
        }

        Observable observable;

        observable = ApiClient.getInstance().getAppService().getLesson().getXPetPointInfo(0);

        PointInfoCallback callback = new PointInfoCallback(TenKQYXPartActivity.this);
        ApiClient.subscribe(observable, callback);
        addRetrofitSubscriber(callback);
    }

     final void refreshPoints() {
        XPetPointInfo pointInfo = XPetPointStore.loadPointInfo(getApplicationContext());
        // When nothing is cached, 0 is shown in place of a total.
        pointsText.setText(pointInfo == null ? "0" : String.valueOf(pointInfo.getTotalPoint()));
    }

    final void refreshCompletion() {
        // Completion is judged only from the last part in the list, so the list must hold at least
        // one part; earlier parts are not checked here.
        TenKHZYPartInfo tenKHZYPartInfo = contentData.getTenKHZYPartInfoList().get(contentData.getTenKHZYPartInfoList().size()-1);
        // The branches follow what the last part holds. A part with a video and an empty question
        // list falls to the video-only branch, where only isFinishWatch counts. A part with no
        // video and no questions always gives false.
        if (tenKHZYPartInfo.getTpcWorkVideo() != null && tenKHZYPartInfo.getWorkQuestionList() != null && !tenKHZYPartInfo.getWorkQuestionList().isEmpty()) {
            //类型1：视频加习题
            allFinished = tenKHZYPartInfo.isFinishWatch() && tenKHZYPartInfo.isFinishAnswer();
        } else if (tenKHZYPartInfo.getWorkQuestionList() != null && !tenKHZYPartInfo.getWorkQuestionList().isEmpty()) {
            //类型2：只有习题
            allFinished = tenKHZYPartInfo.isFinishAnswer();
        } else if (tenKHZYPartInfo.getTpcWorkVideo() != null) {
            //类型3：只有视频
            allFinished = tenKHZYPartInfo.isFinishWatch();
        }else {
            //类型4：既无视频也无习题
            allFinished = false;
        }
        startButton.setText(allFinished ? "查看结果" : "开始学习");
    }

    final void handleBackClick() {
        finish();
    }


    /**
     * One listener instance is shared by the back, points, help and start buttons (see
     * setViewListeners).
     */
    private DebouncedClickListener clickListener = new PartClickListener(this);

     final void showXpointDialog() {
        xpointDialog.show();
    }

    final void startAnswerResult() {
        // True when at least one part has a non-empty question list; the scan stops at the first
        // such part.
        boolean isNeedDisplayAnswer = false;
        for (int i = 0; i < contentData.getTenKHZYPartInfoList().size(); i++) {
            TenKHZYPartInfo tenKHZYPartInfo = contentData.getTenKHZYPartInfoList().get(i);
            ArrayList<TenTitleInfo> workQuestionList = tenKHZYPartInfo.getWorkQuestionList();
            if (workQuestionList != null && !workQuestionList.isEmpty()) {
                //只要有一个part有题目就显示
                isNeedDisplayAnswer = true;
                break;
            }
        }


        // The boolean and the trailing int both require questions and allFinished. With questions
        // and everything finished they are true and 1; otherwise they are false and 0.
        TenTimuTikuAnswerResultActivity.start(this, pageType, String.valueOf(assignmentId), curriculumId,
                curriculumType, lessonId, lessonNum,
                isNeedDisplayAnswer && allFinished, 0,
                isNeedDisplayAnswer && allFinished ? 1 : 0);
    }

    final void continueLearning() {
        // When everything is finished, the result page opens with isNeedDisplayAnswer alone and
        // zero for both trailing ints, unlike startAnswerResult, which also requires allFinished.
        if (allFinished) {
            boolean isNeedDisplayAnswer = false;
            for (int i = 0; i < contentData.getTenKHZYPartInfoList().size(); i++) {
                TenKHZYPartInfo tenKHZYPartInfo = contentData.getTenKHZYPartInfoList().get(i);
                ArrayList<TenTitleInfo> workQuestionList = tenKHZYPartInfo.getWorkQuestionList();
                if (workQuestionList != null && !workQuestionList.isEmpty()) {
                    //只要有一个part有题目就显示
                    isNeedDisplayAnswer = true;
                    break;
                }
            }
            TenTimuTikuAnswerResultActivity.start(this, pageType, String.valueOf(assignmentId), curriculumId,
                    curriculumType, lessonId, lessonNum,
                    isNeedDisplayAnswer, 0,0);
        } else {
            // Walks the parts in order and resumes at the first unfinished step; within a part, an
            // unwatched video comes before its unanswered questions. For example, parts [watched
            // video with unanswered questions, unwatched video] open practice at 0. If no
            // unfinished step is found, nothing is launched.
            for (int i = 0; i < contentData.getTenKHZYPartInfoList().size(); i++) {
                TenKHZYPartInfo tenKHZYPartInfo = contentData.getTenKHZYPartInfoList().get(i);
                if (tenKHZYPartInfo.getTpcWorkVideo() != null && !tenKHZYPartInfo.isFinishWatch()) {
                    startVideoPlayer(i);
                    break;
                }
                if (tenKHZYPartInfo.getWorkQuestionList() != null && !tenKHZYPartInfo.getWorkQuestionList().isEmpty() &&!tenKHZYPartInfo.isFinishAnswer()) {
                    startPractice(i);
                    break;
                }
            }
        }
    }
     final void loadPartInfo() {
        // Disposing first keeps a single content request alive, so repeated events cannot leave
        // several requests running at once.
        ApiClient.dispose(requestSubscriber);
        Observable observable;
        observable = ApiClient.getInstance().getApiService().tenClassApi().fetchWorkContent(assignmentId,flag);
        PartContentCallback callback = new PartContentCallback(this);
        ApiClient.subscribe(observable, callback);
        requestSubscriber = callback;
        addRetrofitSubscriber(requestSubscriber);
    }

     /**
      * Error state: hides loading and the gif, and shows the offline tip. The tip's button gets a
      * new RefreshClickListener on each call. Points and the dialog are hidden.
      */
     final void showErrorState() {
        loadingView.setVisibility(View.GONE);
        gifTipsView.hide();
        tipsView.setVisibility(View.VISIBLE);
        stateContainer.setVisibility(View.VISIBLE);
        contentView.setBackgroundResource(R.drawable.classroom_background);
        pointsText.setVisibility(View.GONE);
        xpointDialog.hide(false);

        tipsView.setTips(R.mipmap.ic_offline, getString(R.string.get_data_failed), getString(R.string.click_refresh));
        tipsView.getButtonTextView().setOnClickListener(new RefreshClickListener(this));
    }

     /**
      * Differs from the error state only in showing the no-course gif in place of the tip view;
      * both states hide the points and the dialog.
      */
     final void showEmptyState() {
        loadingView.setVisibility(View.GONE);
        gifTipsView.showGifWithDelay(R.drawable.no_course, null);
        tipsView.setVisibility(View.GONE);
        stateContainer.setVisibility(View.VISIBLE);
        contentView.setBackgroundResource(R.drawable.classroom_background);
        pointsText.setVisibility(View.GONE);
        xpointDialog.hide(false);
    }

     /**
      * Loaded state: hides the state container and tips, shows the loading view and points text,
      * and switches to the gradient background. It then reloads points from the cache and the
      * network.
      */
     final void showPointsState() {
        loadingView.setVisibility(View.VISIBLE);
        gifTipsView.hide();
        tipsView.setVisibility(View.GONE);
        stateContainer.setVisibility(View.GONE);
        contentView.setBackgroundResource(R.drawable.gradient_math_work_shape);
        pointsText.setVisibility(View.VISIBLE);
        xpointDialog.hide(false);

        refreshPoints();
        requestPoints();
    }
     /**
      * Builds the play list from currentVideoPosition to the last part; each part adds its video
      * item first, then one question item if it has questions. For example, starting at 0 with
      * parts [video+questions, questions only], the list is video0, questions0, questions1, and 1
      * and 2 are passed on. currentVideoPosition + 1 turns the index into a 1-based part number.
      */
     final void startVideoPlayer(int currentVideoPosition) {

        ArrayList<PartItem> videoItemList = new ArrayList<>();
        boolean isNeedDisplayAnswer = false;
        for (int i = currentVideoPosition; i < contentData.getTenKHZYPartInfoList().size(); i++) {
            TenKHZYPartInfo tenKHZYPartInfo = contentData.getTenKHZYPartInfoList().get(i);
            if (tenKHZYPartInfo.getTpcWorkVideo() != null) {
                PartItem item = new PartItem();
                item.setVideo(true);
                item.setFinished(tenKHZYPartInfo.isFinishWatch());
                //视频ID
                item.setPartId(String.valueOf(tenKHZYPartInfo.getPaperPartId()));
                //视频名称
                item.setVideoName(tenKHZYPartInfo.getTpcWorkVideo().getVideoName());
                //视频地址
                item.setVideoPlayUrlFD(tenKHZYPartInfo.getTpcWorkVideo().getVideoPlayUrlFD());
                item.setVideoPlayUrlLD(tenKHZYPartInfo.getTpcWorkVideo().getVideoPlayUrlLD());
                item.setVideoPlayUrlOD(tenKHZYPartInfo.getTpcWorkVideo().getVideoPlayUrlOD());
                videoItemList.add(item);
            }
            ArrayList<TenTitleInfo> workQuestionList = tenKHZYPartInfo.getWorkQuestionList();
            if (workQuestionList != null && !workQuestionList.isEmpty()) {
                PartItem item = new PartItem();
                item.setVideo(false);
                item.setFinished(tenKHZYPartInfo.isFinishAnswer());
                item.setPartId(String.valueOf(tenKHZYPartInfo.getPaperPartId()));
                videoItemList.add(item);
                isNeedDisplayAnswer = true;
            }
        }

        TenKQYXVideoActivity.startTenKQYXVideo(this,
                videoItemList,
                String.valueOf(assignmentId),
                curriculumId, curriculumType, lessonId, lessonNum,
                isNeedDisplayAnswer,
                currentVideoPosition + 1,
                contentData.getTenKHZYPartInfoList().size());
    }

    /**
     * Builds the same list shape as startVideoPlayer, except that the start part's own video is
     * left out, so the list opens with that part's questions. For example, starting at 1 with
     * parts [v+q, v+q, v only], the list is questions1, video2. startPosition + 1 is the 1-based
     * part number, followed by the total part count.
     */
    final void startPractice(int startPosition) {
        //重新生成part数据
        ArrayList<PartItem> partItemList = new ArrayList<>();
        for (int i = startPosition; i < contentData.getTenKHZYPartInfoList().size(); i++) {
            TenKHZYPartInfo tenKHZYPartInfo = contentData.getTenKHZYPartInfoList().get(i);
            if (tenKHZYPartInfo.getTpcWorkVideo() != null && i != startPosition) {
                PartItem item = new PartItem();
                item.setVideo(true);
                item.setFinished(tenKHZYPartInfo.isFinishWatch());
                //视频ID
                item.setPartId(String.valueOf(tenKHZYPartInfo.getPaperPartId()));
                //视频名称
                item.setVideoName(tenKHZYPartInfo.getTpcWorkVideo().getVideoName());
                //视频地址
                item.setVideoPlayUrlFD(tenKHZYPartInfo.getTpcWorkVideo().getVideoPlayUrlFD());
                item.setVideoPlayUrlLD(tenKHZYPartInfo.getTpcWorkVideo().getVideoPlayUrlLD());
                item.setVideoPlayUrlOD(tenKHZYPartInfo.getTpcWorkVideo().getVideoPlayUrlOD());
                partItemList.add(item);
            }
            ArrayList<TenTitleInfo> workQuestionList = tenKHZYPartInfo.getWorkQuestionList();
            if (workQuestionList != null && !workQuestionList.isEmpty()) {
                PartItem item = new PartItem();
                item.setVideo(false);
                item.setFinished(tenKHZYPartInfo.isFinishAnswer());
                item.setPartId(String.valueOf(tenKHZYPartInfo.getPaperPartId()));
                partItemList.add(item);
            }
        }
        TimuTikuPagerActivity.startFromNewPart(TenKQYXPartActivity.this, pageType, String.valueOf(assignmentId), curriculumId,
                curriculumType, lessonId, lessonNum, 0,false,startPosition+1,contentData.getTenKHZYPartInfoList().size(),partItemList);
    }
}
