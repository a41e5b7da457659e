/*
 * Drives a pre-class task screen: it reads an assignment from the launching Intent, fetches its
 * task list, shows it in a list, and lets the user claim a reward once every task is done. The
 * show methods switch between loading, content, empty and error views, and the content and award
 * callbacks receive the request results. taskContent is the shared state: updateBottomBar and
 * isAllTasksFinished read it, and two event subscriptions mark its parts as watched or answered,
 * then refresh the list and the submit button.
 */
package com.syvatro.live.control.curriculum.detail.twoteacher.part;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.utils.CollectionsUtil;
import com.synolor.common.base.view.activity.CommonActivity;
import com.synolor.common.network.ApiClient;
import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.model.TwoTeacherKQYXVideoWatchedEvent;
import com.synolor.common.event.RxEvents.TikuTimuDoneEvent;
import com.synolor.common.network.bean.reponse.curriculum.tt.TTKQYXContent;
import com.synolor.common.network.bean.reponse.curriculum.tt.TTKQYXPartInfo;
import com.synolor.common.network.bean.request.twoteacher.TwoTeacherKQYXReceiveAwardRequestBody;
import com.synolor.common.util.ToastUtils;
import com.synolor.common.widget.DebouncedClickListener;
import com.synolor.common.widget.pulltorefresh.XListView;
import com.synolor.common.widget.tipslayout.CommonTipsView;
import com.synolor.common.widget.tipslayout.GifTipsView;
import com.synolor.common.widget.titlebar.LImageRTextTitle;
import com.synolor.framework.util.ScreenUtil;
import com.syvatro.live.R;
import com.syvatro.live.control.curriculum.detail.tt.widget.TouchScaleTextView;

import io.reactivex.Observable;

public class TwoTeacherKQYXPartActivity extends CommonActivity {

    LImageRTextTitle titleBar;
    private View contentView;
    XListView listView;
    View submitOverlay;
    TouchScaleTextView submitButton;
    View bottomBar;
    private CommonTipsView tipsView;
    private GifTipsView loadingTipsView;

    int assignmentId;
    int lessonNum;
    private TtPartAdapter adapter;
    /**
     * Stays null until assigned from outside this class's own methods; updateBottomBar
     * dereferences it, while isAllTasksFinished and the video handler treat null as nothing to do.
     */
    TTKQYXContent taskContent;
    private ApiSubscriber taskSubscriber;

    /**
     * One debounced listener serves the back arrow, the submit button and its overlay.
     */
    private DebouncedClickListener clickListener = new KqyxPartClickListener(this);

    private int flag;

    TwoTeacherAwardLoadingDialog awardDialog;

    String curriculumId;
    String lessonId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_two_teacher_kqyx_part;
    }

    @Override
    public String getLogTag() {
        return "TwoTeacherKQYXPartActivity";
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Missing int extras become 0, and a lessonNum of 0 drops the lesson prefix from the
        // title; these key names must match the ones written by start.
        this.assignmentId = intent.getIntExtra("assignmentId", 0);
        this.lessonNum = intent.getIntExtra("lessonNum", 0);
        // flag defaults to 5 when absent and is passed unchanged to the content request.
        this.flag = intent.getIntExtra("flag", 5);
        this.curriculumId = intent.getStringExtra("curriculumId");
        this.lessonId = intent.getStringExtra("lessonId");
    }

    @Override
    public void initializeViews() {
        this.titleBar = (LImageRTextTitle) findViewById(R.id.two_teacher_activity_invite_two_teacher_kqyx_part_header);
        this.contentView = findViewById(R.id.two_teacher_activity_invite_two_teacher_kqyx_part_content);
        this.listView = (XListView) findViewById(R.id.two_teacher_activity_invite_two_teacher_kqyx_part_task_list);
        this.submitOverlay = findViewById(R.id.two_teacher_activity_invite_two_teacher_kqyx_part_submit_overlay);
        this.submitButton = (TouchScaleTextView) findViewById(R.id.two_teacher_activity_invite_two_teacher_kqyx_part_submit);
        this.bottomBar = findViewById(R.id.two_teacher_activity_invite_two_teacher_kqyx_bottom_bar);
        this.tipsView = (CommonTipsView) findViewById(R.id.commonTipsView);
        this.loadingTipsView = (GifTipsView) findViewById(R.id.loadingTipsView);

        this.titleBar.getLeftImageView().setOnClickListener(this.clickListener);
        this.submitButton.setOnClickListener(this.clickListener);
        this.submitOverlay.setOnClickListener(this.clickListener);

        // The overlay forwards each touch to the submit button so the button reacts as if touched,
        // and returning false lets the overlay still handle the event itself, so its click
        // listener fires.
        this.submitOverlay.setOnTouchListener((v, event) -> {
            submitButton.onTouchEvent(event);
            return false;
        });

        // Example: a lessonNum of 3 gives the title "第3次课 课前预习"; 0 or less gives just "课前预习".
        String lessonPrefix = lessonNum > 0 ? "第" + lessonNum + "次课 " : "";
        this.titleBar.setTitle(lessonPrefix + "课前预习");

        this.adapter = new TtPartAdapter(this);
        this.listView.setAdapter(this.adapter);

        this.showLoading();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.loadData();
    }

    @Override
    public void setViewListeners() {
        this.adapter.setListener(new KqyxPartItemClickListener(this));
    }

    /**
     * Must run only once taskContent is set. It pushes the task list to the adapter, then either
     * hides the bottom bar and overlay and removes the list padding, or shows them, recolors the
     * submit button and pads the list bottom by 65dp so the bar doesn't cover the last rows.
     */
    final void updateBottomBar() {
        this.adapter.setData(this.taskContent.getTaskList());

        if (!this.taskContent.isShowCompleteButton()) {
            this.submitOverlay.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(this.submitOverlay, View.GONE);
            this.bottomBar.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(this.bottomBar, View.GONE);
            this.listView.setPadding(0, 0, 0, 0);
        } else {
            this.submitOverlay.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(this.submitOverlay, View.VISIBLE);
            this.bottomBar.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(this.bottomBar, View.VISIBLE);
            this.updateSubmitButton();
            this.listView.setPadding(0, 0, 0, ScreenUtil.dp2px(this, 65.0f));
        }
    }

    private void updateSubmitButton() {
        // Only the background changes; the button stays clickable, and submitAward itself rejects
        // open tasks.
        if (this.isAllTasksFinished()) {
            this.submitButton.setBackgroundResource(R.drawable.btn_submit_finished_bg);
        } else {
            this.submitButton.setBackgroundResource(R.drawable.btn_submit_bg);
        }
    }

    /**
     * A part counts as open when it has a video not yet watched, or a non-empty question list not
     * yet answered; parts with neither count as done. Example: a part with its video watched but
     * its questions unanswered makes the result false. A null taskContent or empty task list also
     * gives false, so the reward is never offered for an empty task set.
     */
    final boolean isAllTasksFinished() {
        if (this.taskContent == null || CollectionsUtil.isEmpty(this.taskContent.getTaskList())) {
            return false;
        }
        for (TTKQYXPartInfo part : this.taskContent.getTaskList()) {
            if ((part.getTpcWorkVideo() != null && !part.isFinishWatch())
                    || (!CollectionsUtil.isEmpty(part.getWorkQuestionList()) && !part.isFinishAnswer())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Completion is checked again here because the button can be tapped while tasks are still
     * open.
     */
    final void submitAward() {
        if (!this.isAllTasksFinished()) {
            ToastUtils.showToastWithDefaultOffset(this, "还有任务没有完成，不能领奖励哦~", null, 0, 1);
            return;
        }

        // Both tap targets are disabled before the request goes out, so repeated taps can't send a
        // second claim while the dialog is up.
        this.submitOverlay.setEnabled(false);
        this.submitButton.setEnabled(false);

        this.awardDialog = new TwoTeacherAwardLoadingDialog(this, "正在提交…");
        this.awardDialog.show();
        VdsAgent.showDialog(this.awardDialog);

        // The claim request carries the assignment id as a string and the fixed type "KQYX";
        // KqyxAwardCallback receives the reply.
        Observable call = ApiClient.getInstance().getApiService().twoTeacherApi()
                .claimBonus(new TwoTeacherKQYXReceiveAwardRequestBody(String.valueOf(this.assignmentId), "KQYX"));

        KqyxAwardCallback sub = new KqyxAwardCallback(this);
        ApiClient.subscribe(call, sub);
        this.addRetrofitSubscriber(sub);
    }

    final void handleBackClick() {
        finish();
    }

    final void loadData() {
        // Any earlier content subscriber is disposed before a new request starts, and the new one
        // is kept in taskSubscriber so the next call can dispose it in turn.
        ApiClient.dispose(this.taskSubscriber);

        Observable call = ApiClient.getInstance().getApiService().twoTeacherApi()
                .fetchWorkContent(Integer.valueOf(this.assignmentId), this.flag);

        KqyxContentCallback sub = new KqyxContentCallback(this);
        ApiClient.subscribe(call, sub);
        this.taskSubscriber = sub;
        this.addRetrofitSubscriber(this.taskSubscriber);
    }

    /**
     * showLoading, showContent, showEmptyState and showErrorState each set the content view,
     * loading GIF and tips view together, so exactly one of the three is visible.
     */
    final void showLoading() {
        this.contentView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(this.contentView, View.GONE);
        this.loadingTipsView.showGifWithDelay(R.drawable.loading_gif, null);
        this.tipsView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(this.tipsView, View.GONE);
    }

    final void showContent() {
        this.contentView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(this.contentView, View.VISIBLE);
        this.loadingTipsView.hide();
        this.tipsView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(this.tipsView, View.GONE);
    }

    final void showEmptyState() {
        this.contentView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(this.contentView, View.GONE);
        this.loadingTipsView.hide();
        this.tipsView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(this.tipsView, View.VISIBLE);
        // The empty tips show "没有题目" (no questions) and pass no button text.
        this.tipsView.setTips(R.drawable.load_nodata, "没有题目", null);
    }

    final void showErrorState() {
        this.contentView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(this.contentView, View.GONE);
        this.loadingTipsView.hide();
        this.tipsView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(this.tipsView, View.VISIBLE);
        this.tipsView.setTips(R.drawable.load_failed, this.getString(R.string.net_error),
                this.getString(R.string.tips_onClick_refresh));
        // A new refresh listener is attached to the tips button each time the error view appears,
        // replacing the previous one.
        this.tipsView.getButtonTextView().setOnClickListener(new KqyxPartRefreshListener(this));
    }

    @Override
    protected void registerEventHandlers() {
        super.registerEventHandlers();

        // When a watched-video event names a part's video id, that part is marked watched and the
        // list and submit button are refreshed; only the first matching part is updated.
        this.subscribeEvent(TwoTeacherKQYXVideoWatchedEvent.class, contentEvent -> {
            if (this.taskContent == null || CollectionsUtil.isEmpty(this.taskContent.getTaskList())) {
                return;
            }
            for (TTKQYXPartInfo part : this.taskContent.getTaskList()) {
                if (part.getTpcWorkVideo() != null
                        && part.getTpcWorkVideo().getVideoId().equals(contentEvent.getContent())) {
                    part.setFinishWatch(true);
                    this.adapter.setData(this.taskContent.getTaskList());
                    this.updateSubmitButton();
                    break;
                }
            }
        });

        this.subscribeEvent(TikuTimuDoneEvent.class, finishEvent -> {
            // Only question-done events of page type 8 are handled; the match is the first part
            // with a non-empty question list whose paperPartId, as a string, equals the event's
            // part id.
            if (finishEvent.getPageType() == 8) {
                for (TTKQYXPartInfo part : this.taskContent.getTaskList()) {
                    if (CollectionsUtil.isEmpty(part.getWorkQuestionList())
                            || !String.valueOf(part.getPaperPartId()).equals(finishEvent.getPartId())) continue;
                    part.setFinishAnswer(true);
                    this.adapter.setData(this.taskContent.getTaskList());
                    // The bottom bar's visibility isn't recomputed here; only the submit button's
                    // background follows the new state.
                    this.updateSubmitButton();
                    return;
                }
            }
        });
    }

    /**
     * Launches the screen with the five extras that initData reads back.
     */
    public static void start(Context context, int assignmentId, int lessonNum, int flag,
                             String curriculumId, String lessonId) {
        Intent intent = new Intent(context, TwoTeacherKQYXPartActivity.class);
        intent.putExtra("assignmentId", assignmentId);
        intent.putExtra("lessonNum", lessonNum);
        intent.putExtra("flag", flag);
        intent.putExtra("curriculumId", curriculumId);
        intent.putExtra("lessonId", lessonId);
        context.startActivity(intent);
    }
}
