package com.syvatro.live.control.tab.learn;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.synolor.common.account.UserSession;
import com.synolor.common.base.view.fragment.CommonFragment;
import com.synolor.common.constants.CourseTypes;
import com.synolor.common.network.ApiClient;
import com.synolor.common.data.request.feed.FeedListParams;
import com.synolor.common.model.TabReselectedEvent;
import com.synolor.common.model.CoursePushEvent;
import com.synolor.common.glide.GlideLoader;
import com.synolor.common.network.bean.reponse.curriculum.mine.MyCurriculum;
import com.synolor.common.network.bean.response.curriculum.mine.MyCurriculumList;
import com.synolor.common.network.bean.response.dynamic.Dynamic;
import com.synolor.common.network.bean.response.feed.FeedList;
import com.synolor.common.widget.DebouncedClickListener;
import com.synolor.common.widget.tipslayout.CommonTipsView;
import com.synolor.common.widget.tipslayout.GifTipsView;
import com.synolor.framework.util.ScreenUtil;
import com.synolor.framework.util.ViewAnimUtils;
import com.syvatro.live.R;
import com.syvatro.live.answerstorage.TabLearnCache;
import com.syvatro.live.control.curriculum.mine.MyCurriculumAdapter;
import com.syvatro.live.control.dynamic.list.SubjectMsgListActivity;

import java.util.ArrayList;

import io.reactivex.Observable;

/**
 * Learning tab. It shows the cached feed, curriculum, unread count and points at once, then
 * refreshes them from the network each time the tab becomes visible. Most state changes check
 * login first.
 */
public class TabLearnFragment extends CommonFragment {

    private View contentArea;
    private CommonTipsView tipsContainer;
    private GifTipsView gifTipsView;
    private ListView listView;
    private View topSpace;
    private TextView titleText;
    /**
     * Package-private so TabLearnClickListener can match clicks against these views.
     */
    ImageView subjectMsgButton;
    private TextView unreadBadge;
    private View dynamicCard;
    private ImageView avatarView;
    private TextView dynamicNameText;
    private TextView dynamicContentText;
    private View loadingView;
    TextView replyButton;
    TextView viewButton;

    /**
     * Written by the request callbacks, and by refreshData from TabLearnCache.
     */
    int totalPoint;
    int unreadCount;
    FeedList feedList;
    MyCurriculumList curriculumList;
    Dynamic dynamic;

    private MyCurriculumAdapter curriculumAdapter;
    private LearnCardView learnHeader;
    private DebouncedClickListener clickListener = new TabLearnClickListener(this);

    /**
     * Requests the total point count from the pet API and hands the result to TotalPointCallback.
     * Skipped when logged out.
     */
    private void loadLatestDynamic() {
        if (!UserSession.getInstance().isLoggedIn()) {
            return;
        }
        Observable observable = ApiClient.getInstance().getAppService().getLesson()
                .getTotalPoint();
        TotalPointCallback callback = new TotalPointCallback(this);
        ApiClient.subscribe(observable, callback);
        addLifecycleTask(callback);
    }

    /**
     * Load failure with nothing to show. The message button stays usable, and the badge follows
     * unreadCount. A new RetryClickListener is installed on each call.
     */
    final void showRetryState() {
        listView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(listView, View.GONE);
        subjectMsgButton.setVisibility(View.VISIBLE);
        int badgeVisibility = unreadCount > 0 ? View.VISIBLE : View.GONE;
        unreadBadge.setVisibility(badgeVisibility);
        VdsAgent.onSetViewVisibility(unreadBadge, badgeVisibility);
        tipsContainer.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(tipsContainer, View.VISIBLE);
        gifTipsView.hide();
        tipsContainer.setTips(R.drawable.img_common_load_failed, getString(R.string.loading_exception), getString(R.string.load_again));
        tipsContainer.getButtonTextView().setOnClickListener(new RetryClickListener(this));
    }

    /**
     * Loading state: the list and tips are hidden and the GIF is shown after its delay. Also used
     * by retry before reloading.
     */
    final void showEmptyState() {
        listView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(listView, View.GONE);
        subjectMsgButton.setVisibility(View.GONE);
        unreadBadge.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(unreadBadge, View.GONE);
        tipsContainer.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(tipsContainer, View.GONE);
        gifTipsView.showGifWithDelay(R.drawable.img_common_loading, "");
    }

    /**
     * Logged out state: the message button and badge are hidden, and the tips offer login.
     */
    private void showLoginPrompt() {
        listView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(listView, View.GONE);
        subjectMsgButton.setVisibility(View.GONE);
        unreadBadge.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(unreadBadge, View.GONE);
        tipsContainer.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(tipsContainer, View.VISIBLE);
        gifTipsView.hide();
        tipsContainer.setTips(R.drawable.img_common_hand, getString(R.string.your_not_login), getString(R.string.login_now));
        tipsContainer.getButtonTextView().setOnClickListener(new LoginClickListener(this));
    }

    final void showContent() {
        listView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(listView, View.VISIBLE);
        subjectMsgButton.setVisibility(View.VISIBLE);
        // The badge is visible only when unreadCount > 0.
        int badgeVisibility = unreadCount > 0 ? View.VISIBLE : View.GONE;
        unreadBadge.setVisibility(badgeVisibility);
        VdsAgent.onSetViewVisibility(unreadBadge, badgeVisibility);
        tipsContainer.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(tipsContainer, View.GONE);
        gifTipsView.hide();
    }

    /**
     * The adapter is created on the first render and reused afterwards. refreshData clears it, so
     * the next render builds a new one.
     */
    final void renderCurriculum() {
        if (!UserSession.getInstance().isLoggedIn()) {
            return;
        }
        learnHeader.showCurriculum(curriculumList);
        // Nothing cached yet: the list comes with loadUnfinished's answer (CurriculumListCallback).
        if (curriculumList == null) {
            return;
        }
        // The adapter shows one list: all opening curricula first, then all closed ones.
        ArrayList<MyCurriculum> curricula = new ArrayList<>(curriculumList.getOpening());
        curricula.addAll(curriculumList.getClosed());
        if (curriculumAdapter == null) {
            curriculumAdapter = new MyCurriculumAdapter(curricula, true);
            listView.setAdapter(curriculumAdapter);
            return;
        }
        curriculumAdapter.setData(curricula);
        curriculumAdapter.notifyDataSetChanged();
    }

    final void renderFeed() {
        if (!UserSession.getInstance().isLoggedIn()) {
            return;
        }
        learnHeader.showFeed(feedList);
    }

    final void renderDynamicCard() {
        // No-op while the fragment is inactive.
        if (!isActive()) {
            return;
        }
        // When logged out the card is hidden at once. A null dynamic fades it out instead.
        if (!UserSession.getInstance().isLoggedIn()) {
            dynamicCard.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(dynamicCard, View.GONE);
            return;
        }
        if (dynamic == null) {
            ViewAnimUtils.fadeOutAnim(getContext(), dynamicCard, R.anim.topbar_ad_exit);
            // The card lies below the list (layout_tab_learn): GONE, not the fade's INVISIBLE, gives
            // its room back to the list. The fade still plays out over the list's foot.
            if (dynamicCard.getVisibility() == View.INVISIBLE) {
                dynamicCard.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(dynamicCard, View.GONE);
            }
            return;
        }
        // getCreatedBy() is used without a null check, so a non-null dynamic must have a creator.
        GlideLoader.fromFragment(this).displayResized(dynamic.getCreatedBy().getPortraitUrl(), 
            getResources().getDimensionPixelSize(R.dimen.default_avatar_size_share_dialog), avatarView, 
            GlideLoader.avatarOptions);
        // Author line joins subject and creator with " · ", e.g. "Math" and "Teacher" give "Math ·
        // Teacher". Either one alone is used as is, and neither gives "".
        String author;
        if (dynamic.getSubject() == null || TextUtils.isEmpty(dynamic.getSubject().getName())) {
            author = "";
        } else {
            author = dynamic.getSubject().getName();
        }
        if (!TextUtils.isEmpty(dynamic.getCreatedBy().getName())) {
            if (!TextUtils.isEmpty(author)) {
                author = author + " · " + dynamic.getCreatedBy().getName();
            } else {
                author = dynamic.getCreatedBy().getName();
            }
        }
        dynamicNameText.setText(author);
        // Null content leaves the text empty.
        dynamicContentText.setText(dynamic.getContent() == null ? null : dynamic.getContent().getText());
        ViewAnimUtils.fadeInAnim(getContext(), dynamicCard, R.anim.topbar_ad_enter);
    }

    final void renderUnreadCount() {
        if (!UserSession.getInstance().isLoggedIn()) {
            return;
        }
        int badgeVisibility = unreadCount > 0 ? View.VISIBLE : View.GONE;
        unreadBadge.setVisibility(badgeVisibility);
        VdsAgent.onSetViewVisibility(unreadBadge, badgeVisibility);
        // Capped for display: 100 shows "99+", 99 shows "99". The text is set even when the badge
        // is hidden.
        unreadBadge.setText(unreadCount > 99 ? 99 + "+" : String.valueOf(unreadCount));
    }

    final void renderTotalPoint() {
        if (!UserSession.getInstance().isLoggedIn()) {
            return;
        }
    }

    final void openDynamic() {
        // No-op without a dynamic, so repeated clicks send markDynamicRead(true) only once.
        if (dynamic == null) {
            return;
        }
        addLifecycleTask(ApiClient.subscribe(ApiClient.getInstance().getAppService().getExercise()
                .closeRemind(true)));
        // A local copy is kept because the field is cleared and the card hidden before the list
        // activity opens with it.
        Dynamic ref = dynamic;
        dynamic = null;
        renderDynamicCard();
        SubjectMsgListActivity.start(getContext(), ref);
    }

    /**
     * Like openDynamic, but marks with false and opens nothing.
     */
    final void dismissDynamic() {
        if (dynamic == null) {
            return;
        }
        addLifecycleTask(ApiClient.subscribe(ApiClient.getInstance().getAppService().getExercise()
                .closeRemind(false)));
        dynamic = null;
        renderDynamicCard();
    }

    /**
     * Shows the last cached values at once, before any network result. It starts no requests
     * itself; loadAll does that.
     */
    private void refreshData() {
        Context context = getContext();
        totalPoint = TabLearnCache.getXPointNum(context);
        unreadCount = TabLearnCache.getMsgNum(context);
        feedList = TabLearnCache.getMission(context);
        curriculumList = TabLearnCache.getCurriculum(context);
        // dynamic is never cached, so the card starts hidden after each refresh.
        dynamic = null;
        curriculumAdapter = null;
        // Cleared so that renderCurriculum below creates a fresh adapter.
        listView.setAdapter(null);
        learnHeader.setListExpanded(true);
        subjectMsgButton.setImageResource(R.drawable.icon_message);
        loadingView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(loadingView, View.VISIBLE);
        renderTotalPoint();
        renderUnreadCount();
        renderFeed();
        renderCurriculum();
        renderDynamicCard();
        // The renders run before content or the loading state is chosen, so the views are already
        // filled when shown.
        if (hasData()) {
            showContent();
            return;
        }
        showEmptyState();
    }

    /**
     * Both feed and curriculum must be present. Being logged out always counts as no data.
     */
    final boolean hasData() {
        if (!UserSession.getInstance().isLoggedIn()) {
            return false;
        }
        return feedList != null && curriculumList != null;
    }

    /**
     * Five independent requests. Each checks login itself, and the results can arrive in any
     * order.
     */
    final void loadAll() {
        loadLatestDynamic();
        loadCurriculum();
        loadFeedList();
        loadUnfinished();
        loadTotalPoint();
    }

    private void loadUnfinished() {
        if (!UserSession.getInstance().isLoggedIn()) {
            return;
        }
        // Fetches unfinished curricula. CurriculumListCallback handles the response and clears the
        // closed ones.
        Observable observable = ApiClient.getInstance().getAppService().getCurriculum()
                .getCurriculumList(null, null, null, "UNFINISHED");
        CurriculumListCallback callback = new CurriculumListCallback(this);
        ApiClient.subscribe(observable, callback);
        addLifecycleTask(callback);
    }

    private void loadFeedList() {
        if (!UserSession.getInstance().isLoggedIn()) {
            return;
        }
        FeedListParams params = new FeedListParams(null, 1, null, null, null);
        Observable observable = ApiClient.getInstance().getAppService().getExercise().getFeedList(params);
        FeedListCallback callback = new FeedListCallback(this);
        ApiClient.subscribe(observable, callback);
        addLifecycleTask(callback);
    }

    /**
     * Requests the message notice and hands it to MessageNoticeCallback.
     */
    private void loadTotalPoint() {
        if (!UserSession.getInstance().isLoggedIn()) {
            return;
        }
        Observable observable = ApiClient.getInstance().getAppService().getExercise()
                .getMessageRemind();
        MessageNoticeCallback callback = new MessageNoticeCallback(this);
        ApiClient.subscribe(observable, callback);
        addLifecycleTask(callback);
    }

    /**
     * Requests the unread count. UnreadCountCallback updates the badge.
     */
    private void loadCurriculum() {
        if (!UserSession.getInstance().isLoggedIn()) {
            return;
        }
        Observable observable = ApiClient.getInstance().getAppService().getExercise()
                .getMessageRedPoint();
        UnreadCountCallback callback = new UnreadCountCallback(this);
        ApiClient.subscribe(observable, callback);
        addLifecycleTask(callback);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void initializeViews() {
        // Views must be bound before any state method runs, because all of them touch these
        // fields.
        bindViews(getView());
        if (!UserSession.getInstance().isLoggedIn()) {
            showLoginPrompt();
        } else {
            refreshData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setViewListeners() {
        subjectMsgButton.setOnClickListener(clickListener);
        replyButton.setOnClickListener(clickListener);
        viewButton.setOnClickListener(clickListener);
        dynamicCard.setOnClickListener(null);
    }

    public static TabLearnFragment newInstance() {
        return new TabLearnFragment();
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // The network refresh runs each time the tab becomes visible while logged in.
        if (UserSession.getInstance().isLoggedIn()) {
            loadAll();
        }
    }

    @Override
    protected void onRefresh2() {
        super.onRefresh2();
        refreshData();
    }

    @Override
    protected void clearCookies() {
        super.clearCookies();
        // After cookies are cleared the tab falls back to the login prompt. The cached fields stay
        // as they were.
        showLoginPrompt();
    }

    @Override
    protected void registerEventHandlers() {
        super.registerEventHandlers();
        subscribe(TabReselectedEvent.class, holder -> {
            // A count of 1 scrolls the list to the top, but only when the fragment is active and
            // has content.
            if (holder.getCount() == 1 && isActive() && hasData()) {
                listView.setSelection(0);
            }
        });
        subscribe(CoursePushEvent.class, holder -> {
            if (!UserSession.getInstance().isLoggedIn()) {
                return;
            }
            // Events are ignored unless the fragment is active and resumed. Live keys refresh the
            // feed; report keys refresh the unread count and the message notice.
            if (isActive() && resumed) {
                if (CourseTypes.isLiveType(holder.getKey())) {
                    loadFeedList();
                } else if (CourseTypes.isReportType(holder.getKey())) {
                    loadCurriculum();
                    loadTotalPoint();
                }
            }
        });
    }

    private void bindViews(View root) {
        contentArea = root.findViewById(R.id.live_list_layout);
        tipsContainer = root.findViewById(R.id.live_list_empty_image_layout_ly);
        gifTipsView = root.findViewById(R.id.live_list_gif_tips);
        listView = root.findViewById(R.id.live_list_layout_list);
        topSpace = root.findViewById(R.id.live_list_layout_top_space);
        titleText = root.findViewById(R.id.layout_tab_learn_title_tv);
        subjectMsgButton = root.findViewById(R.id.layout_tab_learn_subject_msg_iv);
        unreadBadge = root.findViewById(R.id.layout_tab_learn_unread_tv);
        dynamicCard = root.findViewById(R.id.layout_dynamic_card_ll);
        avatarView = root.findViewById(R.id.layout_dynamic_card_avatar_iv);
        dynamicNameText = root.findViewById(R.id.layout_dynamic_card_name_tv);
        dynamicContentText = root.findViewById(R.id.layout_dynamic_card_content_tv);
        loadingView = root.findViewById(R.id.layout_tab_learn_loading_required);
        replyButton = root.findViewById(R.id.layout_dynamic_card_reply_btn);
        viewButton = root.findViewById(R.id.layout_dynamic_card_view_btn);
        learnHeader = new LearnCardView();
        learnHeader.bindViews(getContext(), listView);
        // The header is added before any adapter is set, since older Android ListView versions
        // reject headers added after setAdapter.
        listView.addHeaderView(learnHeader.getView());
        int screenHeight = ScreenUtil.getStatusBarHeight(getContext());
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) topSpace.getLayoutParams();
        // The top space height is the status bar height plus indicator_center_space, e.g. 24 px +
        // 40 px = 64 px.
        params.height = screenHeight + getResources().getDimensionPixelSize(R.dimen.indicator_center_space);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_tab_learn;
    }

    @Override
    public String getLogTag() {
        return "TabLearnFragment";
    }
}
