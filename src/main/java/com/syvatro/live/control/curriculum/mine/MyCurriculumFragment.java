/*
 * Shows the signed-in user's curriculum list with three filter tabs (grade, subject, genre) above
 * it, or a login prompt when nobody is signed in. requestCourses fetches the filter options.
 * updateFilters turns selectionList into the three name lists and prepends an id "-1" entry named
 * "全部" that means "no filter". requestSelection sends the chosen ids to the list endpoint, passing
 * null for any "-1". Tapping a tab opens a sliding grid of names backed by FilterAdapter, which
 * reads the shared selectedTab and selected* fields to mark the chosen cell. Each request method
 * disposes its previous subscriber before starting a new one, and onDestroyView disposes both.
 */
package com.syvatro.live.control.curriculum.mine;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.synolor.common.account.UserSession;
import com.synolor.common.base.view.fragment.CommonFragment;
import com.synolor.common.event.CurriculumRefreshEvent;
import com.synolor.common.network.ApiClient;
import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.api.CurriculumApi;
import com.synolor.common.network.bean.reponse.curriculum.mine.CurriculumGenre;
import com.synolor.common.network.bean.response.curriculum.mine.CurriculumGrade;
import com.synolor.common.network.bean.reponse.curriculum.mine.SelectionList;
import com.synolor.common.network.bean.response.user.Subject;
import com.synolor.common.widget.DebouncedClickListener;
import com.synolor.common.widget.pulltorefresh.XListView;
import com.synolor.common.widget.pulltorefresh.XListViewHeader;
import com.synolor.common.widget.tipslayout.CommonTipsView;
import com.synolor.common.widget.tipslayout.GifTipsView;
import com.synolor.common.widget.tipslayout.MainCommonTipsView;
import com.synolor.common.widget.titlebar.LImageRTextTitle;
import com.synolor.framework.util.ListUtils;
import com.synolor.framework.util.ScreenUtil;
import com.syvatro.live.R;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is its own list listener, so a pull refresh calls onRefresh. onLoadMore is empty
 * because loading more is switched off during setup.
 */
public class MyCurriculumFragment extends CommonFragment implements XListView.XListViewListener {
    LImageRTextTitle titleBar;
    private MainCommonTipsView loginTips;
    MyCurriculumAdapter adapter;
    private CommonTipsView emptyTips;
    GifTipsView loadingTips;

    XListView listView;
    private View contentView;
    private View gradeDivider;
    private View subjectDivider;
    View gradeLayout;
    TextView gradeText;
    private ImageView gradeArrow;
    /**
     * Id "-1" with the name "全部" means no grade filter, and requestSelection sends null for it.
     * initializeViews, onRefresh2 and clearCookies reset it to that sentinel.
     */
    CurriculumGrade selectedGrade;
    View subjectLayout;
    TextView subjectText;
    private ImageView subjectArrow;
    Subject selectedSubject;
    View genreLayout;
    TextView genreText;
    private ImageView genreArrow;
    CurriculumGenre selectedGenre;

    RecyclerView filterRecyclerView;
    View filterPanel;
    View filterOverlay;
    FilterAdapter filterAdapter;
    /**
     * The open or last opened filter tab: 0 grade, 1 subject, 2 genre. FilterAdapter reads it on
     * every bind to choose which selection to compare with, and updateFilterTabs reads it as the
     * previously open tab.
     */
    int selectedTab;

    private Animation slideInAnimation;
    private Animation slideOutAnimation;
    private XListViewHeader headerView;
    private View emptyHeader;
    private View listHeaderView;
    /**
     * Null until options arrive or after a reset. refreshContent treats null as the first-load
     * state and shows the loading GIF.
     */
    SelectionList selectionList;//筛选列表
    /**
     * Holds the subscriber from the latest requestCourses call, so the next call or onDestroyView
     * can dispose it.
     */
    private ApiSubscriber courseCall;//筛选条件
    /**
     * Holds the subscriber from the latest requestSelection call, disposed the same way.
     */
    private ApiSubscriber selectionCall;//课程列表
    private boolean needRefresh = false;
    /**
     * Rebuilt by updateFilters in option order, so grid position i matches the i-th option, with
     * "全部" at index 0.
     */
    private ArrayList<String> gradeNames = new ArrayList();
    private ArrayList<String> subjectNames = new ArrayList();
    private ArrayList<String> genreNames = new ArrayList();
    /**
     * When true and the list is empty, showCourseList shows the no-curriculum message. If all
     * three filters are also at "全部", it hides the filter bar as well.
     */
    boolean hasNoCourses = true;
    /**
     * One debounced listener is shared by the title bar, its left image, the three tabs and the
     * overlay. updateFilters re-attaches it to each tab it shows.
     */
    private DebouncedClickListener clickListener = new CurriculumFragmentClickListener(MyCurriculumFragment.this);

    public static MyCurriculumFragment newInstance() {
        return new MyCurriculumFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_curriculum_fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initializeViews() {
        // Runs after the layout is inflated. It binds views, prepares the filter grid and the
        // list, resets the selections to "全部", then either starts loading or shows the login
        // prompt.
        View view = getView();
        titleBar = (LImageRTextTitle) view.findViewById(R.id.my_curriculum_title);
        loginTips = (MainCommonTipsView) view.findViewById(R.id.ctv_layout_login);
        emptyTips = (CommonTipsView) view.findViewById(R.id.ctv_layout_empty);
        loadingTips = (GifTipsView) view.findViewById(R.id.ctv_layout_tips);
        listView = (XListView) view.findViewById(R.id.list_view);
        emptyHeader = view.findViewById(R.id.ll_empty_list_header);
        contentView = view.findViewById(R.id.content_view);
        gradeDivider = view.findViewById(R.id.view_grade_divider);
        subjectDivider = view.findViewById(R.id.view_subject_divider);
        gradeLayout = view.findViewById(R.id.layout_my_curriculum_grade);
        gradeText = view.findViewById(R.id.text_my_curriculum_grade);
        gradeArrow = (ImageView) view.findViewById(R.id.iv_my_curriculum_grade_arrow);
        subjectLayout = view.findViewById(R.id.layout_my_curriculum_subject);
        subjectText = view.findViewById(R.id.text_my_curriculum_subject);
        subjectArrow = (ImageView) view.findViewById(R.id.iv_my_curriculum_subject_arrow);
        genreLayout = view.findViewById(R.id.layout_my_curriculum_type);
        genreText = view.findViewById(R.id.text_my_curriculum_type);
        genreArrow = (ImageView) view.findViewById(R.id.iv_my_curriculum_type_arrow);

        filterRecyclerView = view.findViewById(R.id.curriculum_filter_recycleview);
        filterPanel = view.findViewById(R.id.rl_grades_list);
        filterOverlay = view.findViewById(R.id.view_semitransparent);

        // Both slide animations keep their end state, so the grid stays where it slid to. Their
        // listeners are attached in setViewListeners.
        slideInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down);
        slideInAnimation.setFillAfter(true);
        slideOutAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up);
        slideOutAnimation.setFillAfter(true);

        // The default is three columns. selectGenre switches to two and the other tabs switch back
        // to three before reusing the grid.
        filterRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        ((SimpleItemAnimator) filterRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        filterRecyclerView.addItemDecoration(new CurriculumItemDecoration(MyCurriculumFragment.this));

        filterPanel.setVisibility(View.GONE);
        emptyHeader.setVisibility(View.GONE);
        headerView = listView.getHeaderView();
        headerView.setOrientation(LinearLayout.VERTICAL);
        listHeaderView = LayoutInflater.from(getContext()).inflate(R.layout.my_curriculum_list_header, listView, false);
        listView.addHeaderView(listHeaderView);

        listView.setSectionToTop(false);
        listView.setPullRefreshEnable(true);
        // Paging is off, so the list is a single page.
        listView.setPullLoadEnable(false, false);
        // A null adapter and a null selectionList make refreshContent take its loading branch.
        adapter = null;
        listView.setAdapter(adapter);
        selectionList = null;
        // Id "-1" marks "no filter"; requestSelection maps it to a null argument.
        selectedGrade = new CurriculumGrade("-1", "全部");
        selectedSubject = new Subject("-1", "全部");
        selectedGenre = new CurriculumGenre("-1", "全部");
        contentView.setVisibility(View.VISIBLE);

        // Signed-in users get the loading state and an options request. Everyone else sees only
        // the login prompt.
        if (UserSession.getInstance().isLoggedIn()) {
            refreshContent();
            requestCourses();
        } else {
            showLoginTips();
        }
    }

    @Override
    protected void registerEventHandlers() {
        super.registerEventHandlers();

        // The event is ignored when signed out or while a pull refresh runs, which avoids a second
        // overlapping request. The loading state is shown only if the list is still empty;
        // otherwise the current list stays visible while the options reload.
        subscribe(CurriculumRefreshEvent.class, event -> {
            if (!UserSession.getInstance().isLoggedIn()) {
                return;
            }

            if (listView.isRefreshing()) {
                return;
            }

            if (adapter == null || adapter.getCount() == 0) {
                refreshContent();
            }

            requestCourses();
        });

    }

    @Override
    public void onDestroyView() {
        // Both in-flight requests are disposed before the view is released, so their callbacks
        // cannot reach destroyed views.
        ApiClient.dispose(courseCall);
        ApiClient.dispose(selectionCall);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // needRefresh is cleared before the refresh starts, so later resumes don't repeat it. The
        // request is skipped if a refresh is already running.
        if (needRefresh) {
            needRefresh = false;
            if (!listView.isRefreshing()) {
                listView.startRefreshing();
                requestCourses();
            }
        }
    }

    @Override
    public void setViewListeners() {
        slideInAnimation.setAnimationListener(new FadeInAnimationListener(MyCurriculumFragment.this));
        slideOutAnimation.setAnimationListener(new CurriculumHideAnimationListener(MyCurriculumFragment.this));

        // The title bar and its left image share one listener with the tabs and the overlay.
        titleBar.setOnClickListener(clickListener);
        titleBar.getLeftImageView().setOnClickListener(clickListener);
        gradeLayout.setOnClickListener(clickListener);
        subjectLayout.setOnClickListener(clickListener);
        genreLayout.setOnClickListener(clickListener);
        filterOverlay.setOnClickListener(clickListener);
        listView.setXListViewListener(MyCurriculumFragment.this);
    }

    @Override
    public String getLogTag() {
        return "MyCurriculumFragment";
    }

    @Override
    public void onRefresh() {
        // A pull refresh re-requests the filter options through requestCourses.
        requestCourses();
    }

    @Override
    public void onLoadMore() {

    }

    private void showLoginTips() {
        // Hides the list, filter bar, loading view and empty view so only the login prompt is
        // left. The login button gets a new listener each time this runs.
        listView.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);
        emptyHeader.setVisibility(View.GONE);
        loadingTips.hide();
        emptyTips.setVisibility(View.GONE);
        loginTips.setTips(R.drawable.common_tips_no_curriculum, "登录后查看我的课程", "登 录");
        loginTips.getButton().setOnClickListener(new LoginClickListener(MyCurriculumFragment.this));
        loginTips.setVisibility(View.VISIBLE);
    }

    void showCourseList() {
        // Stops the pull-refresh header and shows the list. adapter must be non-null here because
        // getCount is called on it.
        listView.stopRefresh();
        loadingTips.hide();
        loginTips.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
        emptyHeader.setVisibility(View.VISIBLE);
        listView.setVisibility(View.VISIBLE);
        if (adapter.getCount() > 0) {
            emptyTips.setVisibility(View.GONE);
        } else {
            // On an empty result any open filter panel is slid closed and the tab highlight is
            // reset before the empty message is chosen.
            updateFilterItems(null, false);
            emptyTips.setVisibility(View.VISIBLE);
            if (hasNoCourses) {
                // With no courses and no filter applied there is nothing to narrow down, so the
                // filter bar and its header are hidden as well.
                if ("全部".equals(selectedGrade.getName()) && "全部".equals(selectedSubject.getName()) && "全部".equals(selectedGenre.getName())) {
                    contentView.setVisibility(View.GONE);
                    emptyHeader.setVisibility(View.GONE);
                }
                emptyTips.setTips(R.drawable.common_tips_no_class, getString(R.string.no_curriculum_yet), null);
            } else if (selectedSubject != null) {
                emptyTips.setTips(R.drawable.common_tips_no_class, getString(R.string.no_curriculum_classify), null);
            } else {
                emptyTips.setTips(R.drawable.common_tips_no_class, getString(R.string.no_worry_see_my_class), null);
            }
        }

    }

    /**
     * 根据列表展开显示不同的动画高度
     */
    private void animateListHeight(ArrayList<String> items, int column) {
        // Returns for null or empty items, a column count of zero or less (which would divide by
        // zero below), or an inactive fragment.
        if (items == null || items.isEmpty() || column <= 0 || !isActive()) {
            return;
        }
        // Items are swapped before the animation starts, so the grid rebinds to the new tab while
        // its height changes.
        filterAdapter.setItems(items);
        // The target height is ceil(size / column) rows of 52dp plus vertical padding. Example: 7
        // grade names in 3 columns give 7/3 = 2, plus 1 for the remainder, so 3 rows or 156dp plus
        // padding.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(filterRecyclerView.getHeight(), ScreenUtil.dpToPx(getContext(), (items.size() / column + (items.size() % column == 0 ? 0 : 1)) * 52) + filterRecyclerView.getPaddingTop() + filterRecyclerView.getPaddingBottom());
        valueAnimator.addUpdateListener(new HeightAnimatorUpdateListener(MyCurriculumFragment.this));
        valueAnimator.setDuration(300);
        valueAnimator.start();
    }

    /**
     * 课程列表
     */
    void requestSelection() {
        // The previous list request is disposed first, so a slower old response cannot arrive
        // after the one for the newer filters.
        ApiClient.dispose(selectionCall);
        CurriculumApi forumApi = ApiClient.getInstance().getAppService().getCurriculum();
        //筛选不传参数则为全部
        Observable observable = forumApi.getCurriculumList(
                (selectedGrade != null && !"-1".equals(selectedGrade.getId())) ? selectedGrade.getId() : null,
                (selectedSubject != null && !"-1".equals(selectedSubject.getId())) ? selectedSubject.getId() : null,
                (selectedGenre != null && !"-1".equals(selectedGenre.getId())) ? selectedGenre.getId() : null,
                null);
        // The callback is kept in selectionCall and also registered with addLifecycleTask.
        CurriculumListCallback callback = new CurriculumListCallback(MyCurriculumFragment.this);
        ApiClient.subscribe(observable, callback);
        selectionCall = callback;
        addLifecycleTask(selectionCall);
    }

    /**
     * 课程筛选
     */
    void requestCourses() {
        // Fetches the filter options through getCurriculumOptions. The previous options request is
        // disposed first, so only the latest one is left running.
        ApiClient.dispose(courseCall);
        CurriculumApi forumApi = ApiClient.getInstance().getAppService().getCurriculum();
        Observable observable = forumApi.getCurriculumOptions();
        SelectionCallback callback = new SelectionCallback(MyCurriculumFragment.this);
        ApiClient.subscribe(observable, callback);
        courseCall = callback;
        addLifecycleTask(courseCall);
    }

    /**
     * 更新筛选
     */
    void updateFilters() {
        // There is nothing to build until options have arrived.
        if (selectionList == null) {
            return;
        }

        // When the response has no grades, subjects or genres at all, the whole filter bar and the
        // empty header are hidden.
        if ((selectionList.getGrades() == null || selectionList.getGrades().isEmpty()) &&
                (selectionList.getSubjects() == null || selectionList.getSubjects().isEmpty()) &&
                (selectionList.getGenres() == null || selectionList.getGenres().isEmpty())) {
            contentView.setVisibility(View.GONE);
            emptyHeader.setVisibility(View.GONE);
            return;
        }

        contentView.setVisibility(View.VISIBLE);
        emptyHeader.setVisibility(View.VISIBLE);


        if (selectionList.getGrades() == null || selectionList.getGrades().isEmpty()) {
            gradeLayout.setVisibility(View.GONE);
            gradeDivider.setVisibility(View.GONE);
        } else {
            gradeArrow.setVisibility(View.VISIBLE);
            gradeLayout.setOnClickListener(clickListener);
            // A new "全部" entry is inserted at index 0 of the list from getGrades, and that list is
            // set back. The index-0 name check keeps repeated calls on the same selectionList from
            // inserting it twice.
            CurriculumGrade all = new CurriculumGrade("-1", "全部");
            if (!"全部".equals(selectionList.getGrades().get(0).getName())) {
                ArrayList<CurriculumGrade> grades = selectionList.getGrades();
                grades.add(0, all);
                selectionList.setGrades(grades);
            }
            // ArrayList.contains compares with equals. A selection it does not find, including one
            // that is no longer offered, falls back to the new "全部" entry.
            if (selectedGrade == null || !selectionList.getGrades().contains(selectedGrade)) {
                selectedGrade = all;
            }
            // The tab reads "年级" while no grade is chosen, and the chosen grade's name otherwise.
            gradeText.setText("全部".equals(selectedGrade.getName()) ? "年级" : selectedGrade.getName());
            gradeText.setTextColor(getResources().getColor(R.color.common_text_color_black_3b));
            gradeArrow.setImageResource(R.drawable.my_curriculum_arrow_down_unselected);
            // Cleared and refilled in place, so a FilterAdapter holding this same list sees the
            // new names on its next bind.
            gradeNames.clear();
            for (int i = 0; i < selectionList.getGrades().size(); i++) {
                gradeNames.add(selectionList.getGrades().get(i).getName());
            }
            gradeLayout.setVisibility(View.VISIBLE);
            gradeDivider.setVisibility(View.VISIBLE);
        }


        // Subjects follow the same steps as grades, with "学科" as the unfiltered label.
        if (selectionList.getSubjects() == null || selectionList.getSubjects().isEmpty()) {
            subjectLayout.setVisibility(View.GONE);
            subjectDivider.setVisibility(View.GONE);
        } else {
            subjectArrow.setVisibility(View.VISIBLE);
            subjectLayout.setOnClickListener(clickListener);
            Subject all = new Subject("-1", "全部");
            if (!"全部".equals(selectionList.getSubjects().get(0).getName())) {
                ArrayList<Subject> subjects = selectionList.getSubjects();
                subjects.add(0, all);
                selectionList.setSubjects(subjects);
            }
            if (selectedSubject == null || !selectionList.getSubjects().contains(selectedSubject)) {
                selectedSubject = all;
            }
            subjectText.setText("全部".equals(selectedSubject.getName()) ? "学科" : selectedSubject.getName());
            subjectText.setTextColor(getResources().getColor(R.color.common_text_color_black_3b));
            subjectArrow.setImageResource(R.drawable.my_curriculum_arrow_down_unselected);
            subjectNames.clear();
            for (int i = 0; i < selectionList.getSubjects().size(); i++) {
                subjectNames.add(selectionList.getSubjects().get(i).getName());
            }
            subjectLayout.setVisibility(View.VISIBLE);
            subjectDivider.setVisibility(View.VISIBLE);
        }


        // Genres follow the same steps, with "类型" as the unfiltered label. This section toggles
        // subjectDivider rather than a divider of its own.
        if (selectionList.getGenres() == null || selectionList.getGenres().isEmpty()) {
            genreLayout.setVisibility(View.GONE);
            subjectDivider.setVisibility(View.GONE);
        } else {
            genreArrow.setVisibility(View.VISIBLE);
            genreLayout.setOnClickListener(clickListener);
            CurriculumGenre all = new CurriculumGenre("-1", "全部");
            if (!"全部".equals(selectionList.getGenres().get(0).getName())) {
                ArrayList<CurriculumGenre> genres = selectionList.getGenres();
                genres.add(0, all);
                selectionList.setGenres(genres);
            }
            if (selectedGenre == null || !selectionList.getGenres().contains(selectedGenre)) {
                selectedGenre = all;
            }
            genreText.setText("全部".equals(selectedGenre.getName()) ? "类型" : selectedGenre.getName());
            genreText.setTextColor(getResources().getColor(R.color.common_text_color_black_3b));
            genreArrow.setImageResource(R.drawable.my_curriculum_arrow_down_unselected);
            genreNames.clear();
            for (int i = 0; i < selectionList.getGenres().size(); i++) {
                genreNames.add(selectionList.getGenres().get(i).getName());
            }
            genreLayout.setVisibility(View.VISIBLE);
            subjectDivider.setVisibility(View.VISIBLE);
        }

        // subjectDivider stays visible only when both subject and genre options exist. This
        // overrides what the genre section set.
        if ((selectionList.getSubjects() == null || selectionList.getSubjects().isEmpty()) ||
                (selectionList.getGenres() == null || selectionList.getGenres().isEmpty())) {
            subjectDivider.setVisibility(View.GONE);
        }

    }

    /**
     * 选择年级
     */
    void selectGrade() {
        // Does nothing until updateFilters has filled gradeNames.
        if (gradeNames == null || gradeNames.isEmpty()) {
            return;
        }

        // Tapping the tab that is already open closes the panel.
        if (selectedTab == 0 && isFilterPanelShown()) {
            updateFilterItems(null, false);
            return;
        }

        // updateFilterTabs runs before selectedTab changes, because it reads the old value to
        // un-highlight the previously open tab.
        updateFilterTabs(0);
        selectedTab = 0;
        ((GridLayoutManager) filterRecyclerView.getLayoutManager()).setSpanCount(3);
        // A hidden panel is opened through updateFilterItems. If another tab's panel is open, the
        // grid is created when missing or else resized by animation to the grade names.
        if (filterPanel.getVisibility() != View.VISIBLE) {
            updateFilterItems(gradeNames, true);
        } else {
            if (filterAdapter == null) {
                showFilterList(gradeNames, 3);
            } else {
                animateListHeight(gradeNames, 3);
            }
        }
    }

    /**
     * 选择科目
     */
    void selectSubject() {
        // Same toggle logic as selectGrade, using tab 1 and three columns.
        if (subjectNames == null || subjectNames.isEmpty()) {
            return;
        }

        if (selectedTab == 1 && isFilterPanelShown()) {
            updateFilterItems(null, false);
            return;
        }

        updateFilterTabs(1);
        selectedTab = 1;
        ((GridLayoutManager) filterRecyclerView.getLayoutManager()).setSpanCount(3);
        if (filterPanel.getVisibility() != View.VISIBLE) {
            updateFilterItems(subjectNames, true);
        } else {
            if (filterAdapter == null) {
                showFilterList(subjectNames, 3);
            } else {
                animateListHeight(subjectNames, 3);
            }
        }
    }

    /**
     * 选择类型
     */
    void selectGenre() {
        // Same toggle logic as selectGrade, using tab 2 and a two-column grid, so genre names get
        // wider cells.
        if (genreNames == null || genreNames.isEmpty()) {
            return;
        }

        if (selectedTab == 2 && isFilterPanelShown()) {
            updateFilterItems(null, false);
            return;
        }

        updateFilterTabs(2);
        selectedTab = 2;
        ((GridLayoutManager) filterRecyclerView.getLayoutManager()).setSpanCount(2);
        if (filterPanel.getVisibility() != View.VISIBLE) {
            updateFilterItems(genreNames, true);
        } else {
            if (filterAdapter == null) {
                showFilterList(genreNames, 2);
            } else {
                animateListHeight(genreNames, 2);
            }
        }
    }

    void showError() {
        // Replaces everything with the network error view. The retry button gets a new listener
        // each time this runs.
        listView.stopRefresh();
        contentView.setVisibility(View.GONE);
        emptyHeader.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        loadingTips.hide();
        loginTips.setVisibility(View.GONE);
        emptyTips.setVisibility(View.VISIBLE);
        emptyTips.setTips(R.drawable.common_tips_network, getString(R.string.network_unavailable), getString(R.string.retry));
        emptyTips.getButtonTextView().setOnClickListener(new RetryClickListener(MyCurriculumFragment.this));
    }

    void refreshContent() {
        // With no options or no adapter yet, the content is hidden and a delayed loading GIF is
        // shown. Otherwise the list stays visible and its refresh header starts. The empty and
        // login views are hidden in both cases.
        if (selectionList == null || adapter == null) {
            contentView.setVisibility(View.GONE);
            emptyHeader.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            loadingTips.showGifWithDelay(R.drawable.loading_2, null);
        } else {
            loadingTips.hide();
            contentView.setVisibility(View.VISIBLE);
            emptyHeader.setVisibility(View.VISIBLE);
            listView.setVisibility(View.VISIBLE);
            listView.startRefreshing();
        }
        emptyTips.setVisibility(View.GONE);
        loginTips.setVisibility(View.GONE);
    }

    @Override
    protected void onRefresh2() {
        // Full reset: clears the options and selections, drops the adapter, scrolls to the top,
        // then shows the loading state and requests options again.
        super.onRefresh2();
        selectionList = null;
        selectedGrade = new CurriculumGrade("-1", "全部");
        selectedSubject = new Subject("-1", "全部");
        selectedGenre = new CurriculumGenre("-1", "全部");
        // The tabs show the raw "全部" name here. updateFilters replaces it with the tab labels when
        // it runs.
        gradeText.setText(selectedGrade.getName());
        gradeText.setTextColor(getResources().getColor(R.color.common_text_color_black_3b));
        subjectText.setText(selectedSubject.getName());
        subjectText.setTextColor(getResources().getColor(R.color.common_text_color_black_3b));
        genreText.setText(selectedGenre.getName());
        genreText.setTextColor(getResources().getColor(R.color.common_text_color_black_3b));
        adapter = null;
        listView.setAdapter(adapter);
        ListUtils.scrollToPosition(listView, 0);
        refreshContent();
        requestCourses();
    }

    @Override
    protected void clearCookies() {
        // Resets to the signed-out view: cancels view tasks, stops the refresh header, clears all
        // state, closes the filter panel and shows the login prompt.
        super.clearCookies();
        disposeViewTasks();
        listView.stopRefresh();
        selectionList = null;
        selectedGrade = new CurriculumGrade("-1", "全部");
        selectedSubject = new Subject("-1", "全部");
        selectedGenre = new CurriculumGenre("-1", "全部");
        adapter = null;
        listView.setAdapter(adapter);
        ListUtils.scrollToPosition(listView, 0);
        // Closes the filter panel and discards filterAdapter, so the next tab tap builds a new
        // grid.
        disposeLifecycleTasks();
        showLoginTips();
    }

    public void disposeLifecycleTasks() {
        // An open panel is hidden at once, with no slide-out. The open tab's arrow is snapped back
        // to 0° without animation.
        if (isFilterPanelShown()) {
            switch (selectedTab) {
                case 0:
                    resetArrow(gradeArrow);
                    break;
                case 1:
                    resetArrow(subjectArrow);
                    break;
                case 2:
                    resetArrow(genreArrow);
                    break;
                default:
                    break;
            }
            filterPanel.setVisibility(View.GONE);
        }
        // A null filterAdapter sends the next tab tap through showFilterList.
        if (filterAdapter != null) {
            filterAdapter.clearItems();
            filterRecyclerView.removeAllViews();
            filterAdapter = null;
        }
    }

    /**
     * 筛选是否展开
     */
    public boolean isFilterPanelShown() {
        // Returns false before filterPanel is bound.
        return filterPanel != null && filterPanel.getVisibility() == View.VISIBLE;
    }


    /**
     * Grid adapter for the open tab's names. It stores no selection itself; each bind compares the
     * name with the current selection chosen by selectedTab.
     */
    class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder> {
        List<String> items;
        // Enclosing fragment, read by the filter item click listener
        final MyCurriculumFragment fragment = MyCurriculumFragment.this;

        public FilterAdapter(List<String> items) {
            // A null list becomes an empty one, so binding never reads null.
            this.items = items == null ? new ArrayList<>() : items;
        }

        /**
         * 清除数据
         */
        public void clearItems() {
            // Notifies removal of the old range, then switches to an empty list. An adapter that
            // is already empty is left unchanged.
            if ((items != null) && (!items.isEmpty())) {
                notifyItemRangeRemoved(0, items.size());
                this.items = new ArrayList<>();
            }
        }

        private void setItems(List<String> items) {
            // The list is stored by reference, so it is the fragment's gradeNames, subjectNames or
            // genreNames instance, and updateFilters refilling it changes what this adapter shows.
            this.items = items == null ? new ArrayList<>() : items;
            notifyDataSetChanged();
        }

        @Override
        public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new FilterViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.my_curriculum_filter_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(FilterViewHolder holder, int position) {
            // Selection is matched by name, so two options with the same name would both be marked
            // as selected.
            boolean selected = false;
            switch (selectedTab) {
                case 0:
                    selected = items.get(position).equals(selectedGrade.getName());
                    break;
                case 1:
                    selected = items.get(position).equals(selectedSubject.getName());
                    break;
                case 2:
                    selected = items.get(position).equals(selectedGenre.getName());
                    break;
                default:
                    break;
            }

            bindItem(holder, items.get(position), selected);
            // A new listener is created on every bind and given this adapter, the position and the
            // holder.
            holder.itemLayout.setOnClickListener(new FilterClickListener(FilterAdapter.this, position, holder));
        }

        public void bindItem(FilterViewHolder holder, String gradeName, boolean selected) {
            // The "selected" tag on the text view marks the chosen cell. The three listed genre
            // names get a fixed prefix for display only; the item string in the list is unchanged.
            holder.itemLayout.setBackgroundResource(selected ? R.drawable.my_curriculum_filter_item_selected : R.drawable.my_curriculum_filter_item_unselected);
            holder.itemText.setTextColor(selected ? getResources().getColor(R.color.common_text_color_black_3f) : getResources().getColor(R.color.common_text_color_black_3b));
            holder.itemText.setTag(selected ? "selected" : "");
            if ("长期系统课".equals(gradeName) || "短期专题课".equals(gradeName) || "免费公开课".equals(gradeName)) {
                gradeName = "示例学堂·" + gradeName;
            }

            holder.itemText.setText(gradeName);
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        class FilterViewHolder extends RecyclerView.ViewHolder {
            View itemLayout;
            TextView itemText;

            public FilterViewHolder(View itemView) {
                super(itemView);
                itemLayout = itemView.findViewById(R.id.my_curriculum_filter_item_layout);
                itemText = (TextView) itemView.findViewById(R.id.my_curriculum_filter_item_text);
            }
        }
    }

    private void updateFilterTabs(int selectedTab) {
        // When the panel is open, the previously open tab (the field this.selectedTab) is first
        // reset to the normal color with its arrow rotated down. Then the tab given by the
        // parameter is highlighted with its arrow rotated up. Passing -1 matches no case, so it
        // only resets.
        if (filterPanel.getVisibility() == View.VISIBLE) {
            switch (this.selectedTab) {
                case 0:
                    gradeText.setTextColor(getResources().getColor(R.color.common_text_color_black_3b));
                    rotateArrow(gradeArrow, false, ("全部".equals(selectedGrade.getName())));
                    break;
                case 1:
                    subjectText.setTextColor(getResources().getColor(R.color.common_text_color_black_3b));
                    rotateArrow(subjectArrow, false, ("全部".equals(selectedSubject.getName())));
                    break;
                case 2:
                    genreText.setTextColor(getResources().getColor(R.color.common_text_color_black_3b));
                    rotateArrow(genreArrow, false, ("全部".equals(selectedGenre.getName())));
                    break;
                default:
                    break;
            }
        }

        switch (selectedTab) {
            case 0:
                gradeText.setTextColor(getResources().getColor(R.color.common_textview_color4));
                rotateArrow(gradeArrow, true, ("全部".equals(selectedGrade.getName())));
                break;
            case 1:
                subjectText.setTextColor(getResources().getColor(R.color.common_textview_color4));
                rotateArrow(subjectArrow, true, ("全部".equals(selectedSubject.getName())));
                break;
            case 2:
                genreText.setTextColor(getResources().getColor(R.color.common_textview_color4));
                rotateArrow(genreArrow, true, ("全部".equals(selectedGenre.getName())));
                break;
            default:
                break;
        }
    }

    private void rotateArrow(ImageView arrow, boolean up, boolean allowed) {
        // Only visible arrows animate. Up rotates 0→180 and down rotates 180→360, both about the
        // centre, over 250 ms, and the end state is kept. The down state therefore ends at 360°,
        // which looks the same as 0°.
        if (arrow.getVisibility() == View.VISIBLE) {
            arrow.setImageResource(up ? R.drawable.my_curriculum_arrow_up_selected : R.drawable.my_curriculum_arrow_down_unselected);
            RotateAnimation animation = (up) ? new RotateAnimation(0, 180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f)
                    : new RotateAnimation(180, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            // Clearing first cancels an unfinished rotation, so the new one starts from its own
            // start angle.
            arrow.clearAnimation();
            animation.setAnimationListener(new ArrowRotateListener(MyCurriculumFragment.this));
            animation.setDuration(250);
            animation.setFillAfter(true);
            arrow.startAnimation(animation);
        }
    }

    private void resetArrow(ImageView arrow) {
        // Removes the kept rotation and sets the view's own rotation to 0 with a zero-length
        // property animation. This is used when the panel closes without the animated path.
        arrow.clearAnimation();
        arrow.animate().setDuration(0);
        arrow.animate().rotation(0f);
    }

    /**
     * 显示或收起筛选列表
     */
    public void updateFilterItems(ArrayList<String> items, boolean show) {

        // Opening with no adapter builds the grid with two columns for tab 2 and three otherwise.
        // Opening with an existing adapter sets the height directly at 61dp per row and swaps the
        // items with no slide. Example: 5 subjects in 3 columns give 5/3 = 1, plus 1 for the
        // remainder, so 2 rows or 122dp plus padding.
        if (show) {
            if (filterAdapter == null) {
                showFilterList(items, selectedTab == 2 ? 2 : 3);
                filterPanel.setVisibility(View.VISIBLE);
            } else {
                int curSpan = ((GridLayoutManager) filterRecyclerView.getLayoutManager()).getSpanCount();
                ViewGroup.LayoutParams lp = filterRecyclerView.getLayoutParams();
                lp.height = ScreenUtil.dpToPx(getContext(), ((items.size() / curSpan) + (items.size() % curSpan == 0 ? 0 : 1)) * 61) + filterRecyclerView.getPaddingTop() + filterRecyclerView.getPaddingBottom();
                filterRecyclerView.setLayoutParams(lp);
                filterAdapter.setItems(items);
            }
        } else {
            // Closing resets the tab highlight and slides the grid out. The panel's visibility is
            // not changed here.
            updateFilterTabs(-1);
            filterRecyclerView.clearAnimation();
            filterRecyclerView.setAnimation(slideOutAnimation);
            slideOutAnimation.start();
        }
    }

    private void showFilterList(ArrayList<String> items, int column) {
        // Builds only the first adapter: it returns if the fragment is inactive or an adapter
        // already exists. Later list changes go through setItems or animateListHeight.
        if (!isActive()) {
            return;
        }

        if (filterAdapter != null) {
            return;
        }

        filterAdapter = new FilterAdapter(items);
        filterRecyclerView.setAdapter(filterAdapter);
        ViewGroup.LayoutParams lp = filterRecyclerView.getLayoutParams();
        // The height is ceil(size / column) rows of 52dp plus padding. Example: 4 genre names in 2
        // columns give 2 rows, so 104dp plus padding.
        lp.height = ScreenUtil.dpToPx(getContext(), ((items.size() / column) + (items.size() % column == 0 ? 0 : 1)) * 52) + filterRecyclerView.getPaddingTop() + filterRecyclerView.getPaddingBottom();
        filterRecyclerView.setLayoutParams(lp);
        filterRecyclerView.clearAnimation();
        // The grid slides in at its final height, which was set just above.
        filterRecyclerView.setAnimation(slideInAnimation);
        slideInAnimation.start();
    }

}
