/*
 * Runs the learning tab, which lists a student's offline courses. It also fills a header and title
 * bar with a reminder, missions, a short text and an unread-message badge. When the activity is
 * created, a logged-out user sees a login prompt; a logged-in user gets resetAndLoad, which shows
 * values cached in TabLearnPreferences. Each onShow then calls refreshAllData, which starts
 * separate network requests whose callbacks write fields, persist some of them and push them into
 * the views. Course results are kept only if paid, then filtered by tabType into the list adapter.
 * Login, logout and push events come from the Rx bus and repeat all or part of this flow.
 */
package com.syvatro.live.control.tab.learn.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xiao.tracking.XiaoTracking;
import com.synolor.common.base.view.fragment.CommonFragment;
import com.synolor.common.biz.learningtime.LearningTimeModule;
import com.synolor.common.biz.user.AccountManager;
import com.synolor.common.event.LoginEvent;
import com.synolor.common.event.LogoutEvent;
import com.synolor.common.biz.user.view.login.LoginActivity;
import com.synolor.common.constant.MsgConstant;
import com.synolor.common.event.RxEvents;
import com.synolor.common.glide.GlideLoader;
import com.synolor.common.network.bean.request.feed.FeedListParams;
import com.synolor.common.network.bean.reponse.curriculum.mine.MyCurriculum;
import com.synolor.common.network.bean.response.curriculum.mine.MyCurriculumList;
import com.synolor.common.network.bean.response.dynamic.Dynamic;
import com.synolor.common.network.bean.response.dynamic.SoulSootherBean;
import com.synolor.common.network.bean.response.dynamic.remind.CurriculumRemindBean;
import com.synolor.common.network.bean.response.feed.FeedList;
import com.synolor.common.network.bean.response.gf.ApiGfGsonBean;
import com.synolor.common.network.bean.response.gf.OfflineCourseResp;
import com.synolor.common.network.bean.response.user.Student;
import com.synolor.common.network.retrofit.KRetrofit;
import com.synolor.common.network.retrofit.KRetrofitXhmall;
import com.synolor.common.network.retrofit.api.BaseNewSubscriber;
import com.synolor.common.sharedPreferences.login.LoginPreferences;
import com.synolor.common.statistics.GrowingIOPage;
import com.synolor.common.statistics.GrowingIOSource;
import com.synolor.common.statistics.TrackingModule;
import com.synolor.common.util.GfTokenCallBack;
import com.synolor.common.util.KLog;
import com.synolor.common.widget.tipslayout.CommonTipsView;
import com.synolor.common.widget.tipslayout.GifTipsView;
import com.synolor.framework.util.JsonUtil;
import com.synolor.framework.util.SystemUtil;
import com.synolor.framework.util.ViewUtil;
import com.synolor.framework.widget.OnSingleClickListener;
import com.syvatro.live.R;
import com.syvatro.live.control.chooseCourse.base.ChooseCourseConfigHelper;
import com.syvatro.live.control.curriculum.live.notice.ClassBeginNoticeHelper;
import com.syvatro.live.control.curriculum.mine.MyCurriculumAdapter;
import com.syvatro.live.control.dynamic.list.SubjectMsgListActivity;
import com.syvatro.live.control.preferences.login.TabLearnPreferences;
import com.syvatro.live.control.tab.learn.adapter.OfflineCourseAdapter;
import com.syvatro.live.control.tab.learn.widget.OfflineCourseTabView;
import com.syvatro.live.control.tab.learn.widget.TabLearnEmptyView;
import com.syvatro.live.control.tab.learn.widget.TabLearnHeaderNew;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The view fields stay null until initializeViews runs. Every show and update method dereferences
 * them, so none may be called before the fragment's view exists; most update methods also check
 * isAlive first.
 */
public class OfflineCourseFragment extends CommonFragment {
    /**
     * Built in the constructor and attached in setViewListeners; it only reacts when the clicked
     * view is msgIconView itself, compared by identity.
     */
    public OnSingleClickListener msgClickListener;
    /**
     * Compares the clicked view with the two curriculum flag views of tabView and switches between
     * the opening and closed curriculum lists.
     */
    public View.OnClickListener curriculumFlagClickListener;
    public View successView;
    public TabLearnEmptyView emptyView;
    public CommonTipsView commonTipsView;
    public GifTipsView gifTipsView;
    public ImageView backgroundImage;
    public View statusBarView;
    public ImageView msgIconView;
    public TextView msgRedTextView;
    public TextView soulSootherTextView;
    public TabLearnHeaderNew headerView;
    public ListView contentListView;
    /**
     * Seeded from preferences in resetAndLoad and replaced by loadSoulSoother, so the last fetched
     * text shows before the request returns.
     */
    public String soulSoother;
    /**
     * Unread message count; any value of zero or below hides the badge in updateMsgBadge.
     */
    public int msgNum;
    /**
     * Unlike the other header data it has no cached copy: resetAndLoad sets it to null and only a
     * successful loadCurriculumRemind fills it.
     */
    public CurriculumRemindBean curriculumRemind;
    public FeedList missionList;
    public MyCurriculumList myCurriculumList;
    /**
     * False makes updateCurriculumList show the opening curriculum, true the closed one;
     * showOpeningTab and showClosedTab flip it.
     */
    public boolean showingClosed;
    public boolean isFirstLoad;
    public ArrayList<Student> students;
    public MyCurriculumAdapter curriculumAdapter;
    /**
     * Set true just before the reminder request and back to false on either success or failure.
     */
    public boolean isRemindLoading;
    /**
     * Set true just before the feed request and back to false on either outcome.
     */
    public boolean isFeedLoading;
    /**
     * While false, each successful reminder and feed response also runs its logging method.
     */
    public boolean isMissionReady;
    /**
     * Selected course tab: 0 started, 1 completed, 2 pending start, 3 all. refreshCourseList turns
     * it into a status filter, and onLogin resets it to 0.
     */
    public int tabType = 0;

    public OfflineCourseAdapter offlineCourseAdapter;
    public OfflineCourseTabView tabView;
    /**
     * Holds only the courses from the latest successful load whose paid status is PAID or PAYING.
     * It is cleared when a load fails, and refreshCourseList filters it again on every tab change
     * without a new request.
     */
    public List<OfflineCourseResp> offlineCourses = new ArrayList<>();
    public LinearLayout emptyContainer;

    /**
     * Both listeners are created here, so they already exist by the time setViewListeners attaches
     * them.
     */
    public OfflineCourseFragment() {
        this.msgClickListener = new OnSingleClickListener() {
            public void onSingleClick(View v) {
                if (v == OfflineCourseFragment.this.msgIconView) {
                    OfflineCourseFragment.this.openMessageList();
                }

            }
        };
        this.curriculumFlagClickListener = new View.OnClickListener() {
            public void onClick(View v) {

                // Identity comparisons: a click from any other view is ignored.
                if (v == OfflineCourseFragment.this.tabView.getCurriculumFlagIngCL()) {
                    OfflineCourseFragment.this.showOpeningTab();
                } else if (v == OfflineCourseFragment.this.tabView.getCurriculumFlagEndCL()) {
                    OfflineCourseFragment.this.showClosedTab();
                }

            }
        };
    }

    /**
     * Takes no arguments and puts no Bundle on the fragment; everything the fragment shows is
     * loaded at runtime.
     */
    public static OfflineCourseFragment newInstance() {
        OfflineCourseFragment offlineCourseFragment = new OfflineCourseFragment();
        return offlineCourseFragment;
    }

    @Override
    public int getRootViewResId() {
        return R.layout.fragment_offline_course;
    }

    @Override
    public void initializeViews() {
        View rootView = getView();
        this.successView = rootView.findViewById(R.id.mSuccessCL);
        this.emptyView = rootView.findViewById(R.id.mTabLearnEmptyView);
        this.commonTipsView = rootView.findViewById(cn.jzvd.R.id.mCommonTipsView);
        this.gifTipsView = rootView.findViewById(cn.jzvd.R.id.mGifTipsView);
        this.backgroundImage = rootView.findViewById(R.id.mTabLearnBgIv);
        this.statusBarView = rootView.findViewById(R.id.mStatusBarView);
        this.msgIconView = rootView.findViewById(R.id.mTitleMsgIconIv);
        this.msgRedTextView = rootView.findViewById(R.id.mTitleMsgRedTv);
        this.soulSootherTextView = rootView.findViewById(R.id.mTitleSoulSootherTv);
        this.contentListView = rootView.findViewById(R.id.mContentLv);
        this.emptyContainer = rootView.findViewById(R.id.ll_empty);
        this.headerView = new TabLearnHeaderNew();
        this.headerView.init(this.getContext(), this.contentListView);
        this.contentListView.addHeaderView(this.headerView.getRootView());
        // Sizes the spacer to the system status bar height so the title content starts below the
        // status bar.
        int topHeight = ViewUtil.getStatusBarHeight(this.getContext());
        this.statusBarView.getLayoutParams().height = topHeight;
        // Loads the top background image with the loader's no-disk-cache option.
        GlideLoader.get(this).displayImage(this.getContext(), R.drawable.tab_learn_top_bg, this.backgroundImage, GlideLoader.DEFAULT_OPTIONS_DISK_NONE);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void setViewListeners() {
        this.msgIconView.setOnClickListener(this.msgClickListener);
        this.headerView.setOnCurriculumFlagClickListener(new TabLearnHeaderNew.OnCurriculumFlagClickListener() {
            @Override
            public void onCurriculumAllClick() {
                tabType = 3;
                refreshCourseList();
            }

            @Override
            public void onCurriculumEndClick() {
                tabType = 1;
                refreshCourseList();
            }

            @Override
            public void onCurriculumIngClick() {
                tabType = 0;
                refreshCourseList();
            }

            @Override
            public void onCurriculumWaitClick() {
                tabType = 2;
                refreshCourseList();
            }
        });
        // Both scroll callbacks call updateHeaderPosition, so it runs on every scroll frame as
        // well as on each state change.
        this.contentListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                OfflineCourseFragment.this.updateHeaderPosition();
            }

            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                OfflineCourseFragment.this.updateHeaderPosition();
            }
        });
    }

    /**
     * Does nothing once the fragment is no longer alive, and only reads the header offsets while
     * the list is at its first row.
     */
    public final void updateHeaderPosition() {
        if (!this.isAlive()) {
        } else {
            if (this.contentListView.getFirstVisiblePosition() <= 0) {
                OfflineCourseFragment.this.headerView.getRootView().getTop();
                OfflineCourseFragment.this.headerView.getTabLearnCurriculumFlagView().getTop();
            }

        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Map<String, String> pagePro;
        pagePro = new HashMap<>();
        pagePro.put("page_function", "学习");
        XiaoTracking.getInstance().addPageProperty(this, JsonUtil.map2Json(pagePro));

        if (!AccountManager.getInstance().hasUserLogined()) {
            this.showNotLoggedIn();
        } else {
            this.resetAndLoad();
        }

    }

    @Override
    public String getStatisticTag() {
        return "OfflineCourseFragment";
    }

    /**
     * Adds the same page property as onActivityCreated, so it is already set from attach time.
     */
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Map<String, String> pagePro = new HashMap<>();
        pagePro.put("page_function", "学习");
        XiaoTracking.getInstance().addPageProperty(this, JsonUtil.map2Json(pagePro));

    }

    /**
     * resetAndLoad runs first so the adapters are cleared before the new user's data arrives. If a
     * non-default tab was selected, the header is moved back to its first tab to match tabType 0,
     * and then every request is started.
     */
    private void onLogin() {
        this.resetAndLoad();
        if (tabType!= 0 && headerView!= null){
            tabType = 0;
            headerView.setCurrentFirstTab();
        }
        this.refreshAllData();
    }

    private void onLogout() {
        this.showNotLoggedIn();
    }

    /**
     * Runs each time the tab becomes visible. It refreshes data only for a logged-in user, but it
     * sets the tracking source, page and module names every time.
     */
    @Override
    public void onShow() {
        super.onShow();
        if (AccountManager.getInstance().hasUserLogined()) {
            this.refreshAllData();
        }
        ClassBeginNoticeHelper.INSTANCE.judgeToShowLiveNotice(false);
        GrowingIOSource.INSTANCE.setSOURCE("学习");
        GrowingIOSource.INSTANCE.setSourceSubject("", "");
        GrowingIOPage.INSTANCE.setCURRENT_PAGE("学习");
        TrackingModule.INSTANCE.setCurrentModule("学习");
        LearningTimeModule.INSTANCE.setMODULE("learning");
    }

    /**
     * Push events are acted on only for a logged-in user while the fragment is alive and visible.
     * The mission check comes first, so a type that matches both reloads only the missions; any
     * other type is ignored.
     */
    private void handlePushMsg(RxEvents.PushMsgEvent event) throws Exception {
        if(AccountManager.getInstance().hasUserLogined() && this.isAlive() && this.isVisibleToUser()) {
            if(MsgConstant.isMissionType(event.getPushType())) {
                this.loadFeedMission();
            } else if(MsgConstant.isMsgType(event.getPushType())) {
                this.loadMsgRedPoint();
            }
        }

    }

    /**
     * Restores the cached text, message count, missions and curriculum from preferences so the
     * header can be drawn at once, and clears the reminder and per-user state. Both adapters are
     * set to null and the list is detached, so the next refreshCourseList builds a new adapter. A
     * Context is needed here, so the fragment must be attached.
     */
    public final void resetAndLoad() {
        Context context = this.getContext();
        this.soulSoother = TabLearnPreferences.getSoulSoother(context);
        this.msgNum = TabLearnPreferences.getMsgNum(context);
        this.curriculumRemind = null;
        this.missionList = TabLearnPreferences.getMissionList(context);
        this.myCurriculumList = TabLearnPreferences.getMyCurriculumList(context);
        this.showingClosed = false;
        this.isFirstLoad = false;
        this.students = null;
        this.curriculumAdapter = null;
        this.offlineCourseAdapter = null;
        this.contentListView.setAdapter(null);
        this.updateSoulSootherView();
        this.updateMsgBadge();
        this.updateCurriculumRemindView();
    }

    /**
     * The four header requests start at once and finish in any order. The course list needs a
     * stored token: if it is null or empty, fetchGfToken gets one first and loads the list only on
     * success.
     */
    public final void refreshAllData() {
        this.loadSoulSoother();
        this.loadMsgRedPoint();
        this.loadCurriculumRemind();
        this.loadFeedMission();
        if(TextUtils.isEmpty(LoginPreferences.getGfToken(getActivity()))) {
            fetchGfToken();
        } else {
            loadCourseList();
        }
    }

    /**
     * The request runs on the io scheduler and its results come back on the main thread, where the
     * views are touched. The Disposable is handed to addRetrofitSubscriber as soon as it is
     * subscribed.
     */
    public final void loadCourseList() {
        KRetrofitXhmall.getInstance()
                .getXhmallHttpsService()
                .getCourseApi().getListStudentClass()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiGfGsonBean<List<OfflineCourseResp>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        OfflineCourseFragment.this.addRetrofitSubscriber(d);
                    }

                    @Override
                    public void onNext(ApiGfGsonBean<List<OfflineCourseResp>> listApiGfData) {
                        // Data is used only when the response has code 200 and a non-null body;
                        // any other response leaves offlineCourses and the list as they were.
                        if (listApiGfData != null && listApiGfData.code == 200 && listApiGfData.data != null) {
                            OfflineCourseFragment.this.showContentWithTips();
                            offlineCourses.clear();
                            for (OfflineCourseResp v :
                                    listApiGfData.data) {
                                // A null paid status is skipped and the comparison is
                                // case-sensitive. For example, courses with PAID, PAYING and
                                // UNPAID keep two entries.
                                if (v.getContractProductPaidStatus() != null &&
                                        (v.getContractProductPaidStatus().equals("PAID")
                                                || v.getContractProductPaidStatus().equals("PAYING"))){
                                    offlineCourses.add(v);
                                }
                            }
                            // Applies the current tabType to the new data, so the selected tab
                            // stays in place across reloads.
                            refreshCourseList();
                            OfflineCourseFragment.this.showContentWithTips();
                            OfflineCourseFragment.this.offlineCourses.size();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the content area still shows, and the cleared list makes
                        // refreshCourseList switch the header to its empty state.
                        OfflineCourseFragment.this.showContent();
                        offlineCourses.clear();
                        refreshCourseList();
                    }

                    @Override
                    public void onComplete() {
                        // Hides the loading animation after a normal finish; on error, showContent
                        // hides it instead.
                        OfflineCourseFragment.this.gifTipsView.hide();
                    }
                });
    }

    /**
     * Skipped when logged out, which leaves isRemindLoading unchanged.
     */
    public final void loadCurriculumRemind() {
        if(!AccountManager.getInstance().hasUserLogined()) {
        } else {
            this.isRemindLoading = true;
            this.addRetrofitSubscriber(KRetrofit.subscriberNew(KRetrofit.getInstance().getNewXiaoHttpsService().getFeedApi().getCurriculumRemind(), new BaseNewSubscriber<CurriculumRemindBean>() {
                public void onNewFailed(int errCode, String msg, CurriculumRemindBean data, boolean hasShowToast) {
                    OfflineCourseFragment.this.isRemindLoading = false;
                }

                public void onNewSuccess(CurriculumRemindBean data) {
                    OfflineCourseFragment.this.isRemindLoading = false;
                    OfflineCourseFragment.this.curriculumRemind = data;
                    OfflineCourseFragment.this.updateCurriculumRemindView();
                    // The timetable type is logged only while isMissionReady is false.
                    if(!OfflineCourseFragment.this.isMissionReady) {
                        OfflineCourseFragment.this.logStudyTimetable();
                    }

                }
            }));
        }
    }

    /**
     * Needs both the reminder and the curriculum list. First-lesson info wins over the weekly
     * count. When both are null, a value is set only if the user has at least one curriculum item.
     * Reaching the last branch means first-lesson info is null and the count is not, so intValue
     * cannot meet a null; a count of 0 adds nothing.
     */
    public final void logStudyTimetable() {
        if(this.curriculumRemind != null && this.myCurriculumList != null) {
            Map<String, String> map = new HashMap();
            if(this.curriculumRemind.getCountLesson() == null && this.curriculumRemind.getFirstLessonInfo() == null) {
                if(this.myCurriculumList.getTotalAmount() > 0) {
                    map.put("StudyTimetableType", "无");
                }
            } else if(this.curriculumRemind.getFirstLessonInfo() != null) {
                map.put("StudyTimetableType", "首次课信息");
            } else if(this.curriculumRemind.getCountLesson().intValue() > 0) {
                map.put("StudyTimetableType", "本周总计");
            }

        }
    }

    /**
     * The token passed to onSuccess is not used here; loadCourseList is simply started. A failure
     * shows the network error page with its retry button.
     */
    public final void fetchGfToken() {
        ChooseCourseConfigHelper.getInstance().getGfTokenFromHttps(new GfTokenCallBack() {
            @Override
            public void onSuccess(String gfToken) {
                loadCourseList();
            }

            @Override
            public void onFailed(String error) {
                showNetError(error);
            }
        });
    }

    /**
     * Skipped when logged out.
     */
    public final void loadFeedMission() {
        if(!AccountManager.getInstance().hasUserLogined()) {

        } else {
            this.isFeedLoading = true;
            FeedListParams feedListParams = new FeedListParams(null, 1, null, null, null);
            this.addRetrofitSubscriber(KRetrofit.subscriberNew(KRetrofit.getInstance().getNewXiaoHttpsService().getFeedApi().getFeedListV2(feedListParams), new BaseNewSubscriber<FeedList>() {
                public void onNewFailed(int errCode, String msg, FeedList data, boolean hasShowToast) {
                    OfflineCourseFragment.this.isFeedLoading = false;
                }

                public void onNewSuccess(FeedList data) {
                    OfflineCourseFragment.this.isFeedLoading = false;
                    // The feed is kept in the field and persisted, so the next resetAndLoad can
                    // show it before the network answers.
                    OfflineCourseFragment.this.missionList = data;
                    TabLearnPreferences.setMissionList(OfflineCourseFragment.this.getContext(), data);
                    Log.e("xyh"," loadMission mFeedList: " + (OfflineCourseFragment.this.missionList.getTaskList() == null ? 0 : OfflineCourseFragment.this.missionList.getTaskList().size()));
                    OfflineCourseFragment.this.updateMissionView();
                    if(!OfflineCourseFragment.this.isMissionReady) {
                        OfflineCourseFragment.this.logStudyTaskType();
                    }

                }
            }));
        }
    }

    /**
     * Task type order: any tasks beat tasks finished today, which beat having curriculum at all;
     * if none apply, no type is set. Then up to the first four tasks are bucketed by completion
     * fraction. For example, 0.5 gives 40-60%, while 0.3 or exactly 1.0 falls to the last bucket,
     * and a null fraction adds nothing.
     */
    public final void logStudyTaskType() {
        if(this.missionList != null && this.myCurriculumList != null) {
            Map<String, String> map = new HashMap();
            if(!SystemUtil.isEmpty(this.missionList.getTaskList())) {
                map.put("StudyTaskType", "有任务");
            } else if(this.missionList.getTodayFinishCount() > 0) {
                map.put("StudyTaskType", "任务已做完");
            } else if(this.myCurriculumList.getTotalAmount() > 0) {
                map.put("StudyTaskType", "无任务");
            }

            if(this.missionList.getTaskList() != null) {
                int count = Math.min(this.missionList.getTaskList().size(), 4);
                for(int i = 0; i < count; ++i) {
                    Dynamic task = (Dynamic)this.missionList.getTaskList().get(i);
                    Map<String, String> taskMap = new HashMap();
                    if(task.getCompletePercentage() != null) {
                        if(task.getCompletePercentage().doubleValue() >= 0.0D && task.getCompletePercentage().doubleValue() <= 0.2D) {
                            taskMap.put("StudyTaskcardProgress", "0-20%");
                        } else if(task.getCompletePercentage().doubleValue() >= 0.4D && task.getCompletePercentage().doubleValue() <= 0.6D) {
                            taskMap.put("StudyTaskcardProgress", "40-60%");
                        } else if(task.getCompletePercentage().doubleValue() >= 0.8D && task.getCompletePercentage().doubleValue() < 1.0D) {
                            taskMap.put("StudyTaskcardProgress", "80-100%");
                        } else {
                            taskMap.put("StudyTaskcardProgress", "无");
                        }
                    }
                }
            }
        }
    }

    /**
     * Hides the content and empty views and shows the tip view with the error text. Its button
     * shows the loading state and then runs every request again.
     */
    public final void showNetError(String errMsg) {
        this.successView.setVisibility(View.GONE);
        this.emptyView.setVisibility(View.GONE);
        this.gifTipsView.hide();
        this.commonTipsView.setVisibility(View.VISIBLE);
        this.commonTipsView.setData(R.drawable.tips_not_net, errMsg, this.getString(R.string.tips_onClick_refresh));
        this.commonTipsView.getButtonTextView().setOnClickListener(new OnSingleClickListener() {
            public void onSingleClick(View v) {
                OfflineCourseFragment.this.showLoadingState();
                OfflineCourseFragment.this.refreshAllData();
            }
        });
    }

    /**
     * Only the loading animation stays visible; the content and tip views are hidden.
     */
    public final void showLoadingState() {
        this.successView.setVisibility(View.GONE);
        this.emptyView.setVisibility(View.GONE);
        this.gifTipsView.showLoading(R.drawable.tips_timu_gif, null);
        this.commonTipsView.setVisibility(View.GONE);
    }

    /**
     * The button opens LoginActivity. The content comes back when the LoginEvent that follows a
     * login reaches onLogin.
     */
    public final void showNotLoggedIn() {
        this.successView.setVisibility(View.GONE);
        this.emptyView.setVisibility(View.GONE);
        this.gifTipsView.hide();
        this.commonTipsView.setVisibility(View.VISIBLE);
        this.commonTipsView.setData(R.drawable.tips_not_login_not_task, this.getString(R.string.tab_learn_not_login_tips), this.getString(R.string.not_login_button_tips));
        this.commonTipsView.getButtonTextView().setOnClickListener(new OnSingleClickListener() {
            public void onSingleClick(View v) {
                LoginActivity.start(OfflineCourseFragment.this.getActivity(), "学习");
            }
        });
    }

    /**
     * Sets the same visibility as showContentWithTips: content shown, every tip and empty view
     * hidden.
     */
    public final void showContent() {
        this.successView.setVisibility(View.VISIBLE);
        this.emptyView.setVisibility(View.GONE);
        this.gifTipsView.hide();
        this.commonTipsView.setVisibility(View.GONE);
    }

    /**
     * Unlike the other loads, this one has no login check. A null response stores and persists a
     * null text, and a failure keeps the previous text.
     */
    public final void loadSoulSoother() {
        this.addRetrofitSubscriber(KRetrofit.subscriberNew(KRetrofit.getInstance().getNewXiaoHttpsService().getFeedApi().getSoulSoother(), new BaseNewSubscriber<SoulSootherBean>() {
            public void onNewFailed(int errCode, String msg, SoulSootherBean data, boolean hasShowToast) {
            }

            public void onNewSuccess(SoulSootherBean data) {
                OfflineCourseFragment.this.soulSoother = data == null ? null : data.getSoulSoother();
                TabLearnPreferences.setSoulSoother(OfflineCourseFragment.this.getContext(), OfflineCourseFragment.this.soulSoother);
                OfflineCourseFragment.this.updateSoulSootherView();
            }
        }));
    }

    /**
     * A null count in a successful response is ignored, so the badge keeps its old value.
     */
    public final void loadMsgRedPoint() {
        if(!AccountManager.getInstance().hasUserLogined()) {

        } else {
            this.addRetrofitSubscriber(KRetrofit.subscriberNew(KRetrofit.getInstance().getNewXiaoHttpsService().getFeedApi().getMsgRedPointNew(), new BaseNewSubscriber<Integer>() {
                public void onNewSuccess(@Nullable Integer data) {
                    if (data == null) {
                        return;
                    }
                    OfflineCourseFragment.this.msgNum = data.intValue();
                    TabLearnPreferences.setMsgNum(OfflineCourseFragment.this.getContext(), data);
                    OfflineCourseFragment.this.updateMsgBadge();
                }

                public void onNewFailed(int errCode, @NonNull String msg, @Nullable Integer data, boolean hasShowToast) {
                }
            }));
        }
    }

    /**
     * Logged out always hides the badge. Otherwise the text is set only for positive counts, and
     * anything above 99 shows as 99+; for example, 150 gives 99+, 7 gives 7, and 0 hides it.
     */
    public final void updateMsgBadge() {
        if(!this.isAlive()) {
        } else if(!AccountManager.getInstance().hasUserLogined()) {
            this.msgRedTextView.setVisibility(View.GONE);
        } else {
            if(this.msgNum > 0) {
                int num = this.msgNum;
                TextView badgeView = this.msgRedTextView;
                String badgeText;
                if(num > 99) {
                    badgeText = "99+";
                } else {
                    badgeText = "" + this.msgNum;
                }

                badgeView.setText(badgeText);
            }

            this.msgRedTextView.setVisibility(this.msgNum > 0?View.VISIBLE:View.GONE);
        }
    }

    /**
     * The text view is made visible even when the text is null.
     */
    public final void updateSoulSootherView() {
        if(!this.isAlive()) {

        } else {
            this.soulSootherTextView.setText(this.soulSoother);
            this.soulSootherTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Passes the reminder to the header even when it is null, which happens after each
     * resetAndLoad.
     */
    public final void updateCurriculumRemindView() {
        if(!this.isAlive()) {

        } else {
            this.headerView.updateCurriculumRemind(this.curriculumRemind);
        }
    }

    /**
     * missionList must be non-null here, since its task list is read before the header is updated.
     */
    public final void updateMissionView() {
        if(!this.isAlive()) {

        } else {
            Log.e("xyh"," updateMission mFeedList: " + (this.missionList.getTaskList() == null ? 0 : this.missionList.getTaskList().size()));
            this.headerView.updateMission(this.missionList);
        }
    }

    // Filters the offline courses by the selected tab (3 = all) and shows them in the list
    public final void refreshCourseList(){
        // Any tabType other than 1, 2 or 3 keeps the STARTED filter. Courses with an empty student
        // status are left out, and the rest match on getStatus. For example, with tabType 2 and
        // courses in STARTED and PENDDING_START, one course is shown.
        List<OfflineCourseResp> listDataShow = new ArrayList<>();
        String type = "STARTED";
        if (tabType == 3){
            listDataShow.addAll(offlineCourses);
        }else{
            if (tabType == 1){
                type = "CONPELETE";
            }else if (tabType == 2){
                type = "PENDDING_START";
            }
            for (int i = 0; i < offlineCourses.size(); i ++){
                if (!TextUtils.isEmpty(offlineCourses.get(i).getStudentStatus())){
                    if (offlineCourses.get(i).getStatus().equals(type)){
                        listDataShow.add(offlineCourses.get(i));
                    }
                }
            }
        }
        // The header shows its own empty state whenever the filtered list is empty, including
        // after a failed load.
        if (listDataShow.size() > 0){
            headerView.showEmpty(false);
        }else{
            headerView.showEmpty(true);
        }
        // One adapter is created after each reset and later refreshed in place. Setting it
        // replaces any curriculum adapter on the same ListView.
        if (offlineCourseAdapter == null){
            offlineCourseAdapter = new OfflineCourseAdapter(getActivity(), listDataShow, R.layout.item_offline_course);
            contentListView.setAdapter(offlineCourseAdapter);
        }else {
            offlineCourseAdapter.refreshData(listDataShow);
        }
    }


    @Override
    public void registerRxBus() {
        super.registerRxBus();
        this.subscribe(RxEvents.PushMsgEvent.class, (event) -> {
            this.handlePushMsg(event);
        });
        this.subscribe(LoginEvent.class, (event) -> onLogin());
        this.subscribe(LogoutEvent.class, (event) -> onLogout());
    }

    /**
     * Does nothing when logged out; otherwise it opens the message list with an empty string
     * argument.
     */
    public final void openMessageList() {
        if (!AccountManager.getInstance().hasUserLogined()) {
            return;
        }
        Map<String, String> choiceMap = new HashMap();
        choiceMap.put("XuexiNodeName", "消息");

        SubjectMsgListActivity.start(getContext(), "");
    }

    /**
     * On the first call, the opening list is chosen if it has items, else the closed list if that
     * has items, else the opening list. Later calls keep the current showingClosed value. A null
     * curriculum gives an empty list. Its adapter takes the place of the course adapter on the
     * shared ListView, and a tab change scrolls back to the top only when there are items and the
     * list has been scrolled.
     */
    public final void updateCurriculumList(boolean isFirstTime, boolean isTabChange) {
        if (!isAlive()) {
            return;
        }

        if (myCurriculumList == null) {
            showingClosed = false;
        } else if (isFirstTime) {
            if (!SystemUtil.isEmpty(myCurriculumList.getOpening())) {
                showingClosed = false;
            } else if (!SystemUtil.isEmpty(myCurriculumList.getClosed())) {
                showingClosed = true;
            } else {
                showingClosed = false;
            }
        }

        headerView.updateCurriculum(myCurriculumList, showingClosed);
        ArrayList<MyCurriculum> curriculumList;
        if (myCurriculumList == null) {
            curriculumList = new ArrayList<>();
        } else {
            if (showingClosed) {
                curriculumList = myCurriculumList.getClosed();
            } else {
                curriculumList = myCurriculumList.getOpening();
            }
        }

        List<MyCurriculum> filterList = new ArrayList<>();
        for (int i = 0; i < curriculumList.size(); i++) {
            if (curriculumList.get(i).getClassName().contains("补充资料")) {
                filterList.add(curriculumList.get(i));
            }
        }
        if (curriculumAdapter == null) {
            curriculumAdapter = new MyCurriculumAdapter(curriculumList, true);
            contentListView.setAdapter(curriculumAdapter);
        } else {
            curriculumAdapter.setData(curriculumList);
        }

        if (isTabChange && curriculumAdapter.getCount() > 0 && contentListView.getFirstVisiblePosition() > 0) {
            KLog.d("OfflineCourseFragment","isTabChange");
            contentListView.setSelection(0);
        }

    }

    public final void updateCurriculumEmptyState(boolean isIng, boolean isEmpty) {
        if (myCurriculumList == null) {

        }
    }

    /**
     * No change if the opening list is already showing; otherwise it flips the flag and rebuilds
     * the list with isFirstTime false, so the auto-selection is skipped and the scroll-to-top
     * applies.
     */
    public final void showOpeningTab() {
        if (!showingClosed) {
            return;
        }

        showingClosed = false;
        updateCurriculumList(false, true);
        updateCurriculumEmptyState(true, myCurriculumList == null || SystemUtil.isEmpty(myCurriculumList.getOpening()));
    }

    /**
     * Mirror of showOpeningTab for the closed list, with the same no-op when it is already
     * showing.
     */
    public final void showClosedTab() {
        if (showingClosed) {
            return;
        }

        showingClosed = true;
        updateCurriculumList(false, true);
        updateCurriculumEmptyState(false, myCurriculumList == null || SystemUtil.isEmpty(myCurriculumList.getClosed()));
    }

    /**
     * Called both before and after the course list is refreshed, so the content area stays visible
     * and all loading, tip and empty views are hidden.
     */
    public final void showContentWithTips() {
        this.successView.setVisibility(View.VISIBLE);
        this.emptyView.setVisibility(View.GONE);
        this.gifTipsView.hide();
        this.commonTipsView.setVisibility(View.GONE);
    }


}
