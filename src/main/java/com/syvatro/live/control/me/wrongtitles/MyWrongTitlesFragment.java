/*
 * Shows the wrong-question notebook home: it fetches the subject list, keeps the subjects to be
 * shown, and displays them as swipeable subject cards with a tab strip, a background icon and an
 * edge arrow. loadSubjects starts the request. SubjectListCallback then picks a view state
 * (content, no subject, not opened or error) and calls setSubjects, which feeds
 * SubjectPagerAdapter. Logged-out users see only a login prompt, and clearCookies empties both
 * lists and returns the screen to that prompt. Event handlers, the edit-subjects result and the
 * retry button all lead back into loadSubjects or setSubjects, and the helper classes in this
 * package read the package-private fields.
 */
package com.syvatro.live.control.me.wrongtitles;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.synolor.common.account.UserSession;
import com.synolor.common.base.view.fragment.CommonFragment;
import com.synolor.common.event.RxEvents;
import com.synolor.common.glide.GlideLoader;
import com.synolor.common.model.ChapterWrongTitleAddedEvent;
import com.synolor.common.model.DelayedReloadEvent;
import com.synolor.common.model.WrongTitleRefreshEvent;
import com.synolor.common.model.ReloadEvent;
import com.synolor.common.model.StudentFieldChangedEvent;
import com.synolor.common.network.ApiClient;
import com.synolor.common.network.bean.reponse.user.Grade;
import com.synolor.common.network.bean.reponse.wrongtitle.WrongTitleSubjectInfo;
import com.synolor.common.widget.DebouncedClickListener;
import com.synolor.common.widget.span.ListenerClickableSpan;
import com.synolor.common.widget.tipslayout.CommonTipsView;
import com.synolor.common.widget.tipslayout.GifTipsView;
import com.synolor.common.widget.titlebar.LImageRTextTitle;
import com.synolor.framework.util.ScreenUtil;
import com.synolor.framework.widget.imageview.ScaleHeightImageView;
import com.syvatro.live.R;
import com.syvatro.live.animation2.SubjectResources;
import com.syvatro.live.control.learningtree.view.PagerTab;
import com.syvatro.live.control.wrongtitle.home.EditWrongtitleSubjectActivity;
import com.syvatro.live.control.wrongtitle.home.SubjectCardFragment;

import io.reactivex.Observable;

import java.util.ArrayList;

/**
 * My 错题本主页面
 */
public class MyWrongTitlesFragment extends CommonFragment {

    /**
     * 数据
     */
    ArrayList<WrongTitleSubjectInfo> subjectList = new ArrayList<>();
    /**
     * Holds the shown subset that the adapter currently displays. updateSubjects replaces this
     * reference and never leaves it null; onRefresh2 and clearCookies reset it.
     */
    private ArrayList<WrongTitleSubjectInfo> pagerSubjects = new ArrayList<>();

    /**
     * View
     */
    //View
    private LinearLayout listLayout;
    private PagerTab pagerTab;
    private View arrowView;
    private View pagerTouchArea;
    /**
     * Package-private so that the listeners, delayed tasks and callback in this package can read
     * the current page and set the offscreen limit.
     */
    ViewPager viewPager;
    private SubjectPagerAdapter pagerAdapter;
    private ScaleHeightImageView backgroundImage;
    //empty
    private FrameLayout emptyLayout;
    private ImageView emptyImage;
    private TextView emptyTitleText;
    /**
     * HeaderClickListener identifies this view by reference, so it must stay the same instance
     * that the click listener is set on.
     */
    TextView emptyActionText;
    //error
    private GifTipsView gifTipsView;
    private CommonTipsView commonTipsView;
    //titlebar
    View leftImageView;
    TextView rightText;


    public static MyWrongTitlesFragment newInstance() {
        MyWrongTitlesFragment fragment = new MyWrongTitlesFragment();
        return fragment;
    }

    @Override
    public void initializeViews() {
        // Requires getView() to be non-null. initPager is called last because it uses viewPager
        // and pagerTouchArea, which are found here.
        View rootView = getView();
        listLayout = rootView.findViewById(R.id.list_layout);
        pagerTab = rootView.findViewById(R.id.pager_tab);
        arrowView = rootView.findViewById(R.id.arrow_view);
        pagerTouchArea = rootView.findViewById(R.id.pager_touch_area);
        viewPager = rootView.findViewById(R.id.viewpager);
        backgroundImage = rootView.findViewById(R.id.background_image);
        emptyLayout = rootView.findViewById(R.id.empty_layout);
        emptyImage = rootView.findViewById(R.id.empty_image);
        emptyTitleText = rootView.findViewById(R.id.empty_title);
        emptyActionText = rootView.findViewById(R.id.empty_action);
        gifTipsView = rootView.findViewById(R.id.gif_tips_view);
        commonTipsView = rootView.findViewById(R.id.common_tips_view);
        LImageRTextTitle lImageRTextTitle = rootView.findViewById(R.id.listen_title);
        leftImageView = lImageRTextTitle.getLeftImageView();
        rightText = lImageRTextTitle.getRightTextView();
        initPager();
    }

    @Override
    public void setViewListeners() {
        // The empty-state action text gets its listener per state, in showNoSubjectState and
        // showNotOpenState, not here.
        leftImageView.setOnClickListener(clickListener);
        rightText.setOnClickListener(clickListener);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_wrong_titles;
    }

    @Override
    public String getLogTag() {
        return "WrongTitlesFragment";
    }

    @Override
    protected void onRefresh2() {
        // Clears both lists and reloads from the first page; refresh true shows the loading view
        // and lets a failure switch to the error view.
        super.onRefresh2();
        subjectList = new ArrayList<>();
        pagerSubjects = new ArrayList<>();
        loadSubjects(0, true);
    }

    private void initPager() {
        viewPager.addOnPageChangeListener(new PageChangeListener(this));
        pagerTouchArea.setOnTouchListener(new PagerTouchListener(this));
        viewPager.setPageTransformer(true, new ZoomPageTransformer(this));
        int screenWith = ScreenUtil.getScreenWidth(getContext());
        int padding = ScreenUtil.dp2px(getContext(), 208f);
        // This is the width left after 208 dp of side padding. For example, a 1080 px wide screen
        // where 208 dp is 624 px leaves 456 px.
        int ratio = screenWith - padding;
        int pageMarginBottom = ScreenUtil.getScreenHeight(getContext());
        // 比例小于 0.82 时按比例限制 ViewPager 高度
        if (ratio != 0) {
            // This runs only when that width is non-zero, so the divisor is never zero. With a
            // 1920 px tall screen and 456 px, the result is about 4.21, which is not below 0.82,
            // so the height stays as it is. Below 0.82, the height becomes screen height / 0.82.
            float originRatio = pageMarginBottom * 1.0f / (ratio * 1.0f);
            float mustRatio = 0.82f;
            if (originRatio < mustRatio) {
                // The cast requires the pager's parent to be a FrameLayout; any other parent's
                // LayoutParams would throw ClassCastException.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewPager.getLayoutParams();
                layoutParams.height = (int) (pageMarginBottom / mustRatio);
                viewPager.setLayoutParams(layoutParams);
            }
        }
    }
    //*************************************ui*******************************************

    private class SubjectPagerAdapter extends FragmentStatePagerAdapter implements PagerTab.TabAdapter, PagerTab.EdgeListener {

        public SubjectPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Stores the caller's list by reference and turns a null list into an empty one, so
         * pagerSubjects is never null after this call.
         */
        public void updateSubjects(ArrayList<WrongTitleSubjectInfo> subjects, int position) {
            pagerSubjects = subjects;
            if (pagerSubjects == null) {
                pagerSubjects = new ArrayList<>();
            }
            int wasSize = pagerSubjects.size();
            // Clamps the position into the list. For example, position 7 with 3 subjects becomes
            // 2, and any position with 0 subjects becomes max(0, -1) = 0.
            position = Math.max(0, Math.min(position, pagerSubjects.size() - 1));
            // The background is loaded only when there is at least one subject, because
            // loadBackgroundImage indexes pagerSubjects.
            if (wasSize > 0) {
                loadBackgroundImage(position);
            }
            // The arrow shows only with more than 6 subjects and when the target is not the last
            // page. For example, 8 subjects at position 7 hide it.
            if (pagerSubjects.size() > 6 && position < pagerSubjects.size() - 1) {
                arrowView.setVisibility(View.VISIBLE);
            } else {
                arrowView.setVisibility(View.GONE);
            }
            // The pager must learn the new count before the tab strip is rebound and before
            // setCurrentItem jumps to the clamped position.
            notifyDataSetChanged();
            pagerTab.setViewPager(viewPager, false);
            viewPager.setCurrentItem(position, true);
        }

        //************************PagerTab.TabAdapter***************************
        @Override
        public int getColor2(int position) {
            // Every tab uses the same color, and isHighlighted marks no tab.
            return getResources().getColor(R.color.pager_tab_color);
        }

        @Override
        public boolean isHighlighted(int position) {
            return false;
        }
        //************************PagerAdapter***************************

        @Override
        public CharSequence getPageTitle(int position) {
            // Indexes pagerSubjects directly, so it relies on the pager asking only for positions
            // below getCount.
            return pagerSubjects.get(position).getName();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and rebuild every card on each
            // notifyDataSetChanged, so the cards always match the current list.
            return POSITION_NONE;
        }

        @Override
        public Fragment getItem(int position) {
            // Each card is a new SubjectCardFragment built from the subject and its index.
            return SubjectCardFragment.newInstance(pagerSubjects.get(position), position);
        }

        @Override
        public int getCount() {
            // Logged-out users get zero pages even if the lists still hold data.
            if (!UserSession.getInstance().isLoggedIn()) {
                return 0;
            }
            return pagerSubjects != null ? pagerSubjects.size() : 0;
        }

        //************************PagerTab.EdgeListener***************************
        @Override
        public void onEdgeReached(boolean left) {
            // At the left edge the arrow is hidden; any other edge report shows it.
            if (left) {
                arrowView.setVisibility(View.GONE);
            } else {
                arrowView.setVisibility(View.VISIBLE);
            }
        }
    }

    //************************************Events*****************************************
    @Override
    protected void clearCookies() {
        // setSubjects(null, 0) reaches updateSubjects, which replaces null with an empty list, so
        // the pager ends with no pages before the login prompt appears.
        super.clearCookies();
        subjectList = null;
        pagerSubjects = null;
        setSubjects(pagerSubjects, 0);
        showLoginState();
    }

    @Override
    protected void registerEventHandlers() {
        super.registerEventHandlers();
        // Every handler returns early while the fragment is not active. reloadPage keeps the
        // current page and does not show the loading view.
        subscribe(ChapterWrongTitleAddedEvent.class, object -> {
            if (!isActive()) {
                return;
            }
            reloadPage();
        });
        subscribe(ReloadEvent.class, object -> {
            if (!isActive()) {
                return;
            }
            reloadPage();
        });
        //修改年级
        subscribe(StudentFieldChangedEvent.class, object -> {
            if (!isActive()) {
                return;
            }
            // Only a "Grade" field change reloads. It starts from the first page with the loading
            // view instead of keeping the current page.
            if ("Grade".equals(object.getUrl())) {
                if (UserSession.getInstance().isLoggedIn() && viewPager != null) {
                    loadSubjects(0, true);
                }
            }
        });
        subscribe(DelayedReloadEvent.class, object -> {
            if (!isActive()) {
                return;
            }
            if (UserSession.getInstance().isLoggedIn() && viewPager != null) {
                // The reload runs 2000 ms later on the pager's handler and reads the current page
                // when it runs, not when the event arrives.
                viewPager.postDelayed(new ReloadCurrentPageTask(this), 2000);
            }
        });
        subscribe(RxEvents.TikuTimuDoneEvent.class, object -> {
            if (!isActive()) {
                return;
            }
            if (UserSession.getInstance().isLoggedIn() && viewPager != null) {
                viewPager.postDelayed(new GradeReloadTask(this), 2000);
            }
        });
        subscribe(WrongTitleRefreshEvent.class, object -> {
            if (!isActive()) {
                return;
            }
            reloadPage();
        });
    }

    //********************************数据****************************************
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (UserSession.getInstance().isLoggedIn()) {
            int page = 0;
            if (savedInstanceState != null) {
                // Restores the page that onSaveInstanceState stored under "position", defaulting
                // to 0; updateSubjects later clamps it to the loaded list.
                page = savedInstanceState.getInt("position", 0);
            }
            loadSubjects(page, true);
        } else {
            showLoginState();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1061 is the edit-subjects request. An empty returned list is ignored and the current
        // view is kept.
        if (requestCode == 1061 && resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<WrongTitleSubjectInfo> subjectList = data.getParcelableArrayListExtra("BACKTOEDITSUBJECTS");
            if (subjectList != null && subjectList.size() > 0) {
                this.subjectList = subjectList;
                // The list returned by the edit screen replaces subjectList in full, and only its
                // shown subset goes to the pager.
                ArrayList<WrongTitleSubjectInfo> svcsWrongTitle = WrongTitleSubjectInfo.getShowSubject(this.subjectList);
                if (svcsWrongTitle.size() > 0) {
                    int page = 0;
                    //有页面
                    if (pagerSubjects.size() > 0 && pagerAdapter != null && viewPager != null) {
                        page = viewPager.getCurrentItem();
                        // The current subject is read before the page index is clamped, so its id
                        // can be searched for in the new list.
                        WrongTitleSubjectInfo currentSubject = pagerSubjects.get(page);
                        if (page > svcsWrongTitle.size() - 1) {
                            page = svcsWrongTitle.size() - 1;
                        }
                        //尝试获取 id
                        for (int i = 0, j = svcsWrongTitle.size(); i < j; i++) {
                            // Example: on page 4 with subject id X, if the new list has 3 entries
                            // and X is at index 1, the page becomes 1. If X is gone, the page
                            // stays clamped at 2. If several entries match, the last match wins.
                            if (!TextUtils.isEmpty(currentSubject.getId()) && currentSubject.getId().equals(svcsWrongTitle.get(i).getId())) {
                                page = i;
                            }
                        }
                    }
                    // The content state is shown before setSubjects so that the pager and tab
                    // strip are visible when they are rebound.
                    showContentState();
                    setSubjects(svcsWrongTitle, page);
                } else {
                    showNoSubjectState();
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (UserSession.getInstance().isLoggedIn() && viewPager != null) {
            // The page is saved only when logged in, matching onActivityCreated, which reads it
            // only when logged in.
            outState.putInt("position", viewPager.getCurrentItem());
        }
    }

    public int disposeLifecycleTasks() {
        // Returns -1 when views are not yet bound; otherwise returns the pager's current page.
        if (viewPager == null) {
            return -1;
        }
        return viewPager.getCurrentItem();
    }

    private void reloadPage() {
        // Silent reload: refresh false keeps the current view, and a failed request leaves it
        // unchanged.
        if (UserSession.getInstance().isLoggedIn() && viewPager != null) {
            loadSubjects(viewPager.getCurrentItem(), false);
        }
    }

    //*********************************data*******************************************
    void loadSubjects(int pagePostion, boolean refresh) {
        // refresh decides whether the loading view is shown here and, inside SubjectListCallback,
        // whether a failure replaces the screen with the error view. pagePostion is used only on
        // success.
        if (refresh) {
            showLoadingState();
        }
        Observable svcsObservable = ApiClient.getInstance().getApiService().wrongTitleApi().fetchSubjectList();
        SubjectListCallback apiSubscriber = new SubjectListCallback(this, refresh, pagePostion);
        ApiClient.subscribe(svcsObservable, apiSubscriber);
        addLifecycleTask(apiSubscriber);
    }

    void loadBackgroundImage(int position) {
        // The icon is chosen from the id of the subject at position in pagerSubjects, so position
        // must be a valid index of that list.
        GlideLoader.fromContext(getContext()).
                displayResource(getContext(),
                        SubjectResources.getSubjectIconRes(pagerSubjects.get(position).getId()),
                        backgroundImage,
                        GlideLoader.imageOptions);
    }

    void setSubjects(ArrayList<WrongTitleSubjectInfo> subjects, int page) {
        // The adapter is created on the first call, with the child fragment manager, and attached
        // before updateSubjects, because updateSubjects notifies the pager and sets its current
        // item.
        if (pagerAdapter == null) {
            pagerAdapter = new SubjectPagerAdapter(getChildFragmentManager());
            viewPager.setAdapter(pagerAdapter);
            pagerAdapter.updateSubjects(subjects, page);
        } else {
            pagerAdapter.updateSubjects(subjects, page);
        }
    }

    //***************************页面状态*********************************************

    final void openEditSubjects() {
        // Passes the full subjectList, not only the shown subset; the edited list comes back
        // through onActivityResult.
        EditWrongtitleSubjectActivity.startForResult(this, subjectList);
    }


    //点击
    private DebouncedClickListener clickListener = new HeaderClickListener(this);

    /**
     * 无学科
     */
    final void showNoSubjectState() {
        // The edit button stays visible here so that subjects can be added, unlike in the
        // not-opened state.
        backgroundImage.setVisibility(View.VISIBLE);
        gifTipsView.hide();
        commonTipsView.setVisibility(View.GONE);
        listLayout.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.GONE);
        pagerTab.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        rightText.setVisibility(View.VISIBLE);
        if (UserSession.getInstance().isLoggedIn()) {
            UserSession.getInstance().getStudent().getGrade();
            emptyTitleText.setText("暂未添加学科");
        }
        emptyActionText.setText("请点击右上角添加");
        // Removes any listener left by showNotOpenState, so the hint text cannot be tapped in this
        // state.
        emptyActionText.setOnClickListener(null);
        GlideLoader.fromContext(getContext()).
                displayResource(getContext(),
                        R.drawable.wrongtitle_home_empty_bj,
                        backgroundImage,
                        GlideLoader.imageOptions);
        GlideLoader.fromContext(getContext()).
                displayResource(getContext(),
                        R.drawable.wrongtitle_home_empty_not_subject,
                        emptyImage,
                        GlideLoader.imageOptions);
    }

    /**
     * 学科没开通
     */
    final void showNotOpenState() {
        backgroundImage.setVisibility(View.VISIBLE);
        gifTipsView.hide();
        commonTipsView.setVisibility(View.GONE);
        listLayout.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.GONE);
        pagerTab.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        // The edit button is hidden in this state.
        rightText.setVisibility(View.GONE);
        if (UserSession.getInstance().isLoggedIn()) {
            Grade grade = UserSession.getInstance().getStudent().getGrade();
            // With a grade name, the title reads "暂未开通" + name + "的错题本"; without one, it reads
            // "暂未开通本年级".
            emptyTitleText.setText("暂未开通" + (grade != null && grade.getName() != null ? grade.getName() + "的错题本" : "本年级"));
        }
        SpannableString spannableString = new SpannableString(getString(R.string.empty_tips_error));
        int peachColor = getResources().getColor(R.color.peach);
        ListenerClickableSpan clickableSpan = new ListenerClickableSpan(peachColor, peachColor, 0, null, true);
        // The span covers characters 3 and 4 (the end is exclusive). The string resource must have
        // at least 5 characters, or setSpan throws IndexOutOfBoundsException.
        spannableString.setSpan(clickableSpan, 3, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        emptyActionText.setText(spannableString);
        // A tap goes to HeaderClickListener, which opens MyInfoActivity for this view.
        emptyActionText.setOnClickListener(clickListener);
        GlideLoader.fromContext(getContext()).
                displayResource(getContext(),
                        R.drawable.wrongtitle_home_empty_bj,
                        backgroundImage,
                        GlideLoader.imageOptions);
        GlideLoader.fromContext(getContext()).
                displayResource(getContext(),
                        R.drawable.wrongtitle_home_empty_not_subject,
                        emptyImage,
                        GlideLoader.imageOptions);
    }

    /**
     * error 状态
     */
    final void showErrorState() {
        // Pager, tab and empty-layout visibility are left as they were; hiding listLayout keeps
        // them off screen.
        backgroundImage.setVisibility(View.GONE);
        gifTipsView.hide();
        commonTipsView.setVisibility(View.VISIBLE);
        listLayout.setVisibility(View.GONE);
        rightText.setVisibility(View.GONE);
        commonTipsView.setTips(R.drawable.bg_error, getString(R.string.error_tips), getString(R.string.btn_refresh));
        // The retry button reloads from page 0 with the loading view.
        commonTipsView.getButtonTextView().setOnClickListener(new RetryClickListener(this));
    }

    /**
     * 加载状态
     */
    private void showLoadingState() {
        // Shown only for loads with refresh true; a failure replaces it through showErrorState.
        backgroundImage.setVisibility(View.GONE);
        gifTipsView.showGifWithDelay(R.drawable.loading_wrong_titles_tree, "");
        commonTipsView.setVisibility(View.GONE);
        listLayout.setVisibility(View.GONE);
        rightText.setVisibility(View.GONE);
    }

    /**
     * 登录状态
     */
    private void showLoginState() {
        backgroundImage.setVisibility(View.GONE);
        gifTipsView.hide();
        commonTipsView.setVisibility(View.VISIBLE);
        listLayout.setVisibility(View.GONE);
        rightText.setVisibility(View.GONE);
        commonTipsView.setTips(R.drawable.bg_login, "登录后可使用错题本", "登 录");
        commonTipsView.getButtonTextView().setOnClickListener(new LoginClickListener(this));
        commonTipsView.setVisibility(View.VISIBLE);
    }

    /**
     * 有内容状态
     */
    final void showContentState() {
        // This is the only state that shows the pager and tab strip; callers invoke it before
        // setSubjects.
        backgroundImage.setVisibility(View.VISIBLE);
        gifTipsView.hide();
        commonTipsView.setVisibility(View.GONE);
        listLayout.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.VISIBLE);
        pagerTab.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        rightText.setVisibility(View.VISIBLE);
    }
}
