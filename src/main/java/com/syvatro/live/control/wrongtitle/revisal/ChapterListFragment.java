/*
 * Shows one subject's wrong questions on two pager pages, unmastered at index 0 and mastered at
 * index 1, under a bar with the total count, a mastered percentage with a five-star rating and the
 * chosen textbook. loadData either fetches the subject-version list first or, once a version is
 * set, requests the two question lists. bindChapterData renders only after the version flag and
 * both list flags are all true; failures go through handleLoadError, which picks between a full
 * error page, a textbook-selection tip and a toast. Change events reload the lists at once, or
 * defer the reload to onResume while the fragment is not resumed. setPrintMode switches both pages
 * into selection mode, printSelected sends the selected IDs as an export request, and printing
 * plus canEdit block other actions while the export runs.
 */
package com.syvatro.live.control.wrongtitle.revisal;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.synolor.common.base.view.fragment.CommonFragment;
import com.synolor.common.biz.user.view.userinfo.modify.ModifyMaterailReplaceDialog;
import com.synolor.common.network.ApiClient;
import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.model.ChapterWrongTitleAddedEvent;
import com.synolor.common.model.WtTimuListChangedEvent;
import com.synolor.common.network.bean.response.wrongtitle.ChapterIsGraspList;
import com.synolor.common.network.bean.reponse.wrongtitle.PublishVersion;
import com.synolor.common.network.bean.reponse.wrongtitle.SubjectVersion;
import com.synolor.common.network.bean.reponse.wrongtitle.SubjectVersionList;
import com.synolor.common.network.bean.request.wrongtitle.ChapterPrintParams;
import com.synolor.common.util.ToastUtils;
import com.synolor.common.widget.DebouncedClickListener;
import com.synolor.common.widget.indicator.UnderlinePageIndicator;
import com.synolor.common.widget.tipslayout.CommonTipsView;
import com.synolor.common.widget.tipslayout.GifTipsView;
import com.synolor.framework.util.ScreenUtil;
import com.syvatro.live.R;
import com.syvatro.live.animation2.SubjectResources;

import io.reactivex.Observable;

import java.net.URLEncoder;
import java.util.ArrayList;

public class ChapterListFragment extends CommonFragment {
    /**
     * Pixel sizes computed in initializeViews from 0dp and -177dp; resetPrintLayout restores
     * printContainer's top margin to zeroMargin.
     */
    int zeroMargin;
    int hiddenMargin;
    /**
     * When true, a failed reload that leaves old content on screen shows the replace-failure toast
     * instead of the network one; bindChapterData clears it after a successful bind.
     */
    boolean materialChanged;
    String subjectId;
    String subjectName;
    ViewPager viewPager;
    View loadingView;
    FrameLayout printContainer;
    GifTipsView loadingTips;
    View editButton;
    View printButton;
    View versionSwitchView;
    TextView printButtonLabel;
    ApiSubscriber sharedRequest;
    /**
     * These three flags gate both bindChapterData and canEdit; this class itself only ever clears
     * them (loadData, handleLoadError and the missing-version path of bindChapterData).
     */
    boolean versionLoaded;
    boolean wrongLoaded;
    boolean masteredLoaded;
    SubjectVersionList subjectVersionList;
    /**
     * The two totals add up to the shown wrong-question count; the adapter hands wrongChapterList
     * to page 0 and masteredChapterList to page 1.
     */
    ChapterIsGraspList wrongChapterList;
    ChapterIsGraspList masteredChapterList;
    /**
     * Created empty on entering print mode and set back to null on leaving it; printSelected
     * treats null and empty alike.
     */
    ArrayList<ChapterIsGraspList.IfGraspData> selectedWrongList;
    ArrayList<ChapterIsGraspList.IfGraspData> selectedMasteredList;
    /**
     * Set by printSelected and cleared only by setPrintMode; while set, canEdit returns false and
     * reloadIfNotPrinting does nothing.
     */
    boolean printing;
    /**
     * Posted with a 300 ms delay when content is already visible, so a fast reload never flashes
     * the overlay; every path that ends loading removes it.
     */
    Runnable showLoadingRunnable;
    /**
     * Once this holds a set version, loadData skips the version request and fetches the two
     * question lists directly.
     */
    SubjectVersion subjectVersion;
    ChapterPagerAdapter pagerAdapter;
    UnderlinePageIndicator pageIndicator;
    private CommonTipsView errorTips;
    private GifTipsView progressTips;
    private FrameLayout contentContainer;
    private View bottomBar;
    private View bottomBarDivider;
    private View printMaskView;
    private View emptyView;
    private View printPanel;
    private ImageView bookVersionArrow;
    private TextView bookVersionText;
    private TextView masteredPercentText;
    private ImageView starView1;
    private ImageView starView2;
    private ImageView starView3;
    private ImageView starView4;
    private ImageView starView5;
    private TextView wrongCountText;
    /**
     * Bottom margins for the version switch: 39dp while the book version text fits on one line,
     * 15dp when it wraps.
     */
    private int defaultMarginBottom;
    private int multiLineMarginBottom;
    private boolean showKnowledge;
    /**
     * Set by handleLoadError for code 14040002; while true, canEdit refuses with a toast asking
     * for a textbook.
     */
    private boolean needSelectVersion;
    /**
     * Records that a change event arrived while the fragment was not resumed; onResume consumes it
     * once.
     */
    private boolean pendingRefresh;
    /**
     * Each request handle is disposed before being replaced, so at most one request of each kind
     * is live, and each is also registered as a lifecycle task.
     */
    private ApiSubscriber wrongRequest;
    private ApiSubscriber masteredRequest;
    private ApiSubscriber printRequest;
    private ApiSubscriber chapterListRequest;
    private DebouncedClickListener clickListener = new ChapterListClickListener(this);

    @Override
    public void initData(Bundle savedInstanceState) {
        // getArguments() must be non-null; newInstance always sets a bundle, but it omits null
        // strings, so a missing key leaves the field null (or false for the flag).
        if (getArguments().get("subjectID") != null) {
            subjectId = (String) getArguments().get("subjectID");
        }
        if (getArguments().get("subjectName") != null) {
            subjectName = (String) getArguments().get("subjectName");
        }
        if (getArguments().get("isShowKnowledge") != null) {
            showKnowledge = (boolean) getArguments().get("isShowKnowledge");
        }
    }

    @Override
    public void initializeViews() {
        View rootView = getView();
        errorTips = rootView.findViewById(R.id.fragment_chapter_error_tips);
        progressTips = rootView.findViewById(R.id.fragment_chapter_progress);
        loadingView = rootView.findViewById(R.id.fragment_chapter_loading_view);
        loadingTips = rootView.findViewById(R.id.fragment_chapter_loading_tips);
        contentContainer = rootView.findViewById(R.id.fragment_chapter_content_container);
        viewPager = rootView.findViewById(R.id.fragment_chapter_view_pager);
        printContainer = rootView.findViewById(R.id.fragment_chapter_print_content_layout);
        bottomBar = rootView.findViewById(R.id.fragment_chapter_bottom_stats_bar);
        bottomBarDivider = rootView.findViewById(R.id.fragment_chapter_bottom_stats_space_line);
        bookVersionArrow = rootView.findViewById(R.id.fragment_chapter_book_version_arrow);
        bookVersionText = rootView.findViewById(R.id.fragment_chapter_book_version_text);
        masteredPercentText = rootView.findViewById(R.id.fragment_chapter_mastered_percent_text);
        starView1 = rootView.findViewById(R.id.fragment_chapter_mastered_star_icon_1);
        starView2 = rootView.findViewById(R.id.fragment_chapter_mastered_star_icon_2);
        starView3 = rootView.findViewById(R.id.fragment_chapter_mastered_star_icon_3);
        starView4 = rootView.findViewById(R.id.fragment_chapter_mastered_star_icon_4);
        starView5 = rootView.findViewById(R.id.fragment_chapter_mastered_star_icon_5);
        wrongCountText = rootView.findViewById(R.id.fragment_chapter_mastered_wrong_count_text);
        versionSwitchView = rootView.findViewById(R.id.fragment_chapter_book_version_switch);
        printMaskView = rootView.findViewById(R.id.fragment_chapter_print_mask_view);
        pageIndicator = (com.synolor.common.widget.indicator.UnderlinePageIndicator) rootView.findViewById(R.id.fragment_chapter_tab_page_indicator);
        emptyView = rootView.findViewById(R.id.fragment_chapter_empty_view);
        printPanel = rootView.findViewById(R.id.fragment_chapter_print_operation_panel);
        editButton = rootView.findViewById(R.id.fragment_chapter_edit_button);
        printButton = rootView.findViewById(R.id.fragment_chapter_print_button);
        printButtonLabel = (TextView) rootView.findViewById(R.id.fragment_chapter_print_text);
        printMaskView.setClickable(true);
        defaultMarginBottom = ScreenUtil.dp2px(getActivity(), 39f);
        multiLineMarginBottom = ScreenUtil.dp2px(getActivity(), 15f);
        zeroMargin = ScreenUtil.dp2px(getActivity(), 0f);
        hiddenMargin = ScreenUtil.dp2px(getActivity(), -177f);
        SubjectResources.setSubjectBackground(bottomBar, bookVersionArrow, subjectId);
        // Checks for null because onDestroyView nulls loadingTips, and this runnable may still be
        // queued.
        showLoadingRunnable = () -> {
            if (loadingView == null || loadingTips == null) return;
            loadingView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(loadingView, View.VISIBLE);
            loadingTips.showGif(R.drawable.loading_gif, "");
        };
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only the first load shows the loading UI; event and resume reloads pass false and
        // refresh quietly.
        loadData(true);
    }

    @Override
    public void setViewListeners() {
        versionSwitchView.setOnClickListener(clickListener);
        editButton.setOnClickListener(clickListener);
        printButton.setOnClickListener(clickListener);
        // Runs on every layout of the version text, so a long textbook name wrapping to two lines
        // pulls the switch down to 15dp, and shrinking back to one line restores 39dp.
        bookVersionText.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) versionSwitchView.getLayoutParams();
            params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, bookVersionText.getLineCount() > 1 ? multiLineMarginBottom : defaultMarginBottom);
            versionSwitchView.setLayoutParams(params);
        });
    }

    @Override
    public void onDestroyView() {
        // Pending requests and the delayed loading runnable are cancelled before view references
        // are nulled, so no callback touches a cleared view.
        disposeViewTasks();
        loadingView.removeCallbacks(showLoadingRunnable);
        loadingView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(loadingView, View.GONE);
        loadingTips.hide(); loadingTips = null;
        progressTips.hide(); progressTips = null;
        if (viewPager != null) {
            if (pagerAdapter != null) {
                // Emptying and dropping the page map lets the outer fragment's null checks
                // (setPrintMode, isPageReady) see that no pages exist.
                if (pagerAdapter.fragments != null) {
                    pagerAdapter.fragments.clear();
                    pagerAdapter.fragments = null;
                }
                pagerAdapter = null;
            }
            viewPager.removeAllViews();
            viewPager = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the flag before loading means one deferred event leads to exactly one reload.
        if (pendingRefresh) {
            pendingRefresh = false;
            loadData(false);
        }
    }

    @Override
    protected void registerEventHandlers() {
        super.registerEventHandlers();
        // Both events get the same handling: ignored while the print mask is visible so a
        // selection in progress is not rebuilt, reloaded quietly when resumed, otherwise deferred
        // to onResume.
        subscribe(ChapterWrongTitleAddedEvent.class, event -> {
            if (printMaskView.getVisibility() == View.VISIBLE) return;
            if (resumed) {
                pendingRefresh = false;
                loadData(false);
            } else {
                pendingRefresh = true;
            }
        });
        subscribe(WtTimuListChangedEvent.class, event -> {
            if (printMaskView.getVisibility() == View.VISIBLE) return;
            if (resumed) {
                pendingRefresh = false;
                loadData(false);
            } else {
                pendingRefresh = true;
            }
        });
    }

    /**
     * 处理加载结果
     */
    final void bindChapterData() {
        // Returns until the version and both lists have arrived, so whichever response comes last
        // triggers the render.
        if (!versionLoaded || !wrongLoaded || !masteredLoaded || isDetached()) return;
        needSelectVersion = false;

        // find the textbook of the current subject in the version list
        SubjectVersion version = subjectVersion;
        // Searches the version list only when no set version is known; the entry is matched by
        // subject ID, so an empty subjectId never matches.
        if (version == null || !version.hasSetVersion()) {
            for (int i = 0; i < subjectVersionList.getSubjectVersionList().size(); i++) {
                if (TextUtils.isEmpty(subjectId) || !subjectId.equals(subjectVersionList.getSubjectVersionList().get(i).getSubjectID()))
                    continue;
                subjectVersion = subjectVersionList.getSubjectVersionList().get(i);
                break;
            }
            if (subjectVersion == null || !subjectVersion.hasSetVersion()) {
                // No matching or set version: code -1 is not the textbook-selection code, so
                // handleLoadError takes its generic branch.
                versionLoaded = false;
                handleLoadError(-1);
                return;
            }
        }
        if (materialChanged) {
            materialChanged = false;
        }

        // 更新错题统计信息
        bookVersionText.setText(subjectVersion.getBookVersionName());
        // Example: 7 unmastered plus 3 mastered gives 10; if both totals are 0, the empty view and
        // the zero text replace the stars.
        int wrongTitleCount = wrongChapterList.getTotal() + masteredChapterList.getTotal();
        if (wrongTitleCount <= 0) {
            emptyView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(emptyView, View.VISIBLE);
            wrongCountText.setText("错题数量：0题");
            masteredPercentText.setText("已掌握错题：无");
            starView1.setVisibility(View.GONE);
            starView2.setVisibility(View.GONE);
            starView3.setVisibility(View.GONE);
            starView4.setVisibility(View.GONE);
            starView5.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(emptyView, View.GONE);
            wrongCountText.setText("错题数量：" + wrongTitleCount + "题");
            // Integer division truncates: 3 of 10 gives 30, but 1 of 3 gives 33, which still falls
            // in the 30 band.
            int masteredPercent = masteredChapterList.getTotal() * 100 / wrongTitleCount;
            masteredPercentText.setText("已掌握错题：" + masteredPercent + "%");
            starView1.setVisibility(View.VISIBLE);
            starView2.setVisibility(View.VISIBLE);
            starView3.setVisibility(View.VISIBLE);
            starView4.setVisibility(View.VISIBLE);
            starView5.setVisibility(View.VISIBLE);

            // Each 10 points adds half a star. For example, 33 lands in the 30 band and shows one
            // full and one half star, 95 shows four and a half, and only 100 shows five full
            // stars.
            if (masteredPercent >= 100) {
                starView1.setImageResource(R.drawable.star_full);
                starView2.setImageResource(R.drawable.star_full);
                starView3.setImageResource(R.drawable.star_full);
                starView4.setImageResource(R.drawable.star_full);
                starView5.setImageResource(R.drawable.star_full);
            } else if (masteredPercent >= 90) {
                starView1.setImageResource(R.drawable.star_full);
                starView2.setImageResource(R.drawable.star_full);
                starView3.setImageResource(R.drawable.star_full);
                starView4.setImageResource(R.drawable.star_full);
                starView5.setImageResource(R.drawable.star_half);
            } else if (masteredPercent >= 80) {
                starView1.setImageResource(R.drawable.star_full);
                starView2.setImageResource(R.drawable.star_full);
                starView3.setImageResource(R.drawable.star_full);
                starView4.setImageResource(R.drawable.star_full);
                starView5.setImageResource(R.drawable.star_none);
            } else if (masteredPercent >= 70) {
                starView1.setImageResource(R.drawable.star_full);
                starView2.setImageResource(R.drawable.star_full);
                starView3.setImageResource(R.drawable.star_full);
                starView4.setImageResource(R.drawable.star_half);
                starView5.setImageResource(R.drawable.star_none);
            } else if (masteredPercent >= 60) {
                starView1.setImageResource(R.drawable.star_full);
                starView2.setImageResource(R.drawable.star_full);
                starView3.setImageResource(R.drawable.star_full);
                starView4.setImageResource(R.drawable.star_none);
                starView5.setImageResource(R.drawable.star_none);
            } else if (masteredPercent >= 50) {
                starView1.setImageResource(R.drawable.star_full);
                starView2.setImageResource(R.drawable.star_full);
                starView3.setImageResource(R.drawable.star_half);
                starView4.setImageResource(R.drawable.star_none);
                starView5.setImageResource(R.drawable.star_none);
            } else if (masteredPercent >= 40) {
                starView1.setImageResource(R.drawable.star_full);
                starView2.setImageResource(R.drawable.star_full);
                starView3.setImageResource(R.drawable.star_none);
                starView4.setImageResource(R.drawable.star_none);
                starView5.setImageResource(R.drawable.star_none);
            } else if (masteredPercent >= 30) {
                starView1.setImageResource(R.drawable.star_full);
                starView2.setImageResource(R.drawable.star_half);
                starView3.setImageResource(R.drawable.star_none);
                starView4.setImageResource(R.drawable.star_none);
                starView5.setImageResource(R.drawable.star_none);
            } else if (masteredPercent >= 20) {
                starView1.setImageResource(R.drawable.star_full);
                starView2.setImageResource(R.drawable.star_none);
                starView3.setImageResource(R.drawable.star_none);
                starView4.setImageResource(R.drawable.star_none);
                starView5.setImageResource(R.drawable.star_none);
            } else if (masteredPercent >= 10) {
                starView1.setImageResource(R.drawable.star_half);
                starView2.setImageResource(R.drawable.star_none);
                starView3.setImageResource(R.drawable.star_none);
                starView4.setImageResource(R.drawable.star_none);
                starView5.setImageResource(R.drawable.star_none);
            } else {
                starView1.setImageResource(R.drawable.star_none);
                starView2.setImageResource(R.drawable.star_none);
                starView3.setImageResource(R.drawable.star_none);
                starView4.setImageResource(R.drawable.star_none);
                starView5.setImageResource(R.drawable.star_none);
            }
        }

        // The switch appears only when there is a choice: more than one subject, one subject with
        // several publishers, or one publisher with several books; it is hidden otherwise,
        // including for an empty list.
        if (subjectVersionList.getSubjectVersionList().size() > 1) {
            versionSwitchView.setVisibility(View.VISIBLE); // 多科目-可切换科目
            VdsAgent.onSetViewVisibility(versionSwitchView, View.VISIBLE);
        } else if (subjectVersionList.getSubjectVersionList().size() == 1) {
            if (subjectVersionList.getSubjectVersionList().get(0).getPublishVersionList().size() > 1) {
                versionSwitchView.setVisibility(View.VISIBLE); // 单科目-多个出版社
                VdsAgent.onSetViewVisibility(versionSwitchView, View.VISIBLE);
            } else if (subjectVersionList.getSubjectVersionList().get(0).getPublishVersionList().size() == 1) {
                int visibility = ((PublishVersion) subjectVersionList.getSubjectVersionList().get(0).getPublishVersionList().get(0)).getBookVersionList().size() > 1 ? View.VISIBLE : View.GONE;
                versionSwitchView.setVisibility(visibility); // 单科目单个出版社-多教材
                VdsAgent.onSetViewVisibility(versionSwitchView, visibility);
            } else {
                versionSwitchView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(versionSwitchView, View.GONE);
            }
        } else {
            versionSwitchView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(versionSwitchView, View.GONE);
        }

        // 更新分页器
        viewPager.post(new PagerUpdateTask(this, wrongTitleCount));

        // 更新整体加载状态
        progressTips.hide();
        loadingView.removeCallbacks(showLoadingRunnable);
        loadingView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(loadingView, View.GONE);
        loadingTips.hide();
        errorTips.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(errorTips, View.GONE);
        contentContainer.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(contentContainer, View.VISIBLE);
    }

    /**
     * Leaves print mode only when no export is in flight; otherwise setPrintMode(false) would take
     * its cancel branch and abort the export.
     */
    final void reloadIfNotPrinting() {
        if (printing) return;
        setPrintMode(false);
    }

    /**
     * 打印选中的题目
     */
    final void printSelected() {
        // The toast appears only when both selections are null or empty; one non-empty list is
        // enough to continue.
        if (selectedWrongList == null || selectedWrongList.isEmpty()) {
            if (selectedMasteredList == null || selectedMasteredList.isEmpty()) {
                ToastUtils.showToastWithDefaultOffset(getActivity(), "请选择你需要打印的错题", null, 0, 1);
                return;
            }
        }
        // The button and both pages' selection are locked before the request, and printing is set
        // so canEdit refuses other actions until the export ends.
        printButton.setEnabled(false);
        // Relies on both pages already existing in the adapter's map; they become non-selectable
        // until the export finishes.
        pagerAdapter.fragments.get(0).setSelectable(false);
        pagerAdapter.fragments.get(1).setSelectable(false);
        // Content is normally visible here, so this keeps the page and posts the 300 ms loading
        // overlay instead of blanking the screen.
        updateLoadingState();
        printing = true;

        // IDs are sent as decimal strings, mastered and unmastered in separate lists, and either
        // list may be empty.
        ArrayList<String> masteredIds = new ArrayList<>();
        if (selectedMasteredList != null && !selectedMasteredList.isEmpty()) {
            for (ChapterIsGraspList.IfGraspData d : selectedMasteredList) {
                masteredIds.add(String.valueOf(d.getId()));
            }
        }
        ArrayList<String> wrongIds = new ArrayList<>();
        if (selectedWrongList != null && !selectedWrongList.isEmpty()) {
            for (ChapterIsGraspList.IfGraspData d : selectedWrongList) {
                wrongIds.add(String.valueOf(d.getId()));
            }
        }
        // Cancels any earlier export so only the latest selection is exported.
        ApiClient.dispose(printRequest);
        Observable observable = ApiClient.getInstance().getApiService().wrongTitleApi().exportChapterPdf(
                new ChapterPrintParams(subjectVersion.getPublishVersionName(), subjectId, subjectName, "", masteredIds, wrongIds));
        ChapterPdfExportCallback callback = new ChapterPdfExportCallback(this);
        ApiClient.subscribe(observable, callback);
        printRequest = callback;
        addLifecycleTask(printRequest);
    }

    /**
     * Fetches the subject-version list; loadData calls this only when no set version is known, and
     * bindChapterData then picks the entry for subjectId.
     */
    private void requestGraspSummary() {
        ApiClient.dispose(chapterListRequest);
        Observable observable = ApiClient.getInstance().getApiService().userApi().fetchSubjectVersions();
        SubjectVersionCallback callback = new SubjectVersionCallback(this);
        ApiClient.subscribe(observable, callback);
        chapterListRequest = callback;
        addLifecycleTask(chapterListRequest);
    }

    /**
     * 拉取未掌握题列表
     */
    final void requestWrongQuestions() {
        // Differs from requestMasteredQuestions only in the second argument to fetchChapterGrasp
        // (true here, false there).
        ApiClient.dispose(wrongRequest);
        Observable observable = ApiClient.getInstance()
                .getApiService().wrongTitleApi().fetchChapterGrasp(subjectId, true, true);
        CourseGraspCallback callback = new CourseGraspCallback(this);
        ApiClient.subscribe(observable, callback);
        wrongRequest = callback;
        addLifecycleTask(wrongRequest);
    }

    /**
     * 拉取已掌握题列表
     */
    final void requestMasteredQuestions() {
        ApiClient.dispose(masteredRequest);
        Observable observable = ApiClient.getInstance()
                .getApiService().wrongTitleApi().fetchChapterGrasp(subjectId, false, true);
        ChapterGraspCallback callback = new ChapterGraspCallback(this);
        ApiClient.subscribe(observable, callback);
        masteredRequest = callback;
        addLifecycleTask(masteredRequest);
    }

    /**
     * Pages that pass isPageReady re-read their arguments, and printContainer's top margin goes
     * back to zeroMargin while its other margins are kept.
     */
    final void resetPrintLayout() {
        if (isPageReady(0)) {
            pagerAdapter.fragments.get(0).readArguments();
        }
        if (isPageReady(1)) {
            pagerAdapter.fragments.get(1).readArguments();
        }
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)printContainer.getLayoutParams();
        params.setMargins(params.leftMargin, zeroMargin, params.rightMargin, params.bottomMargin);
        printContainer.setLayoutParams(params);
    }

    /**
     * Two modes: with no content yet, the full-screen progress gif shows at once; with content
     * shown, it stays and the overlay appears only if loading lasts beyond 300 ms.
     */
    private void updateLoadingState() {
        errorTips.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(errorTips, View.GONE);
        if (contentContainer.getVisibility() != View.VISIBLE) {
            progressTips.showGif(R.drawable.loading_gif, "");
            contentContainer.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(contentContainer, View.GONE);
            loadingView.removeCallbacks(showLoadingRunnable);
            loadingView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(loadingView, View.GONE);
            loadingTips.hide();
        } else {
            progressTips.hide();
            contentContainer.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(contentContainer, View.VISIBLE);
            loadingView.postDelayed(showLoadingRunnable, 300);
        }
    }

    /**
     * 请求选择教材
     */
    private void showSelectTextbookTips() {
        // The tip's button gets its own click listener, separate from the retry listener used for
        // network errors.
        errorTips.setTips(R.drawable.ic_select_textbook, "请选择你的教材版本，便于你以后整理错题!", "选择教材");
        errorTips.getButtonTextView().setOnClickListener(new ActionClickListener(this));
    }

    /**
     * 更换教材
     */
    final void showModifyTextbookDialog() {
        // The dialog receives the current subjectVersion and reports a change through the listener
        // bound to this fragment.
        Dialog dialog = (new ModifyMaterailReplaceDialog(getActivity(), subjectVersion, new SubjectVersionChangeListener(this)));
        dialog.show();
        VdsAgent.showDialog(dialog);
    }

    /**
     * Null strings are left out of the bundle so initData keeps the fields null; isShowKnowledge
     * is always stored.
     */
    public static ChapterListFragment newInstance(String subjectID, String subjectName, boolean isShowKnowledge) {
        ChapterListFragment fragment = new ChapterListFragment();
        Bundle args = new Bundle();
        if (subjectID != null) {
            args.putString("subjectID", subjectID);
        }
        if (subjectName != null) {
            args.putString("subjectName", subjectName);
        }
        args.putBoolean("isShowKnowledge", isShowKnowledge);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Clearing the list flags first makes bindChapterData wait for fresh results; with a set
     * version both lists are requested in parallel, otherwise the version list is fetched first.
     */
    public void loadData(boolean showLoading) {
        if (showLoading) {
            updateLoadingState();
        }
        wrongLoaded = false;
        masteredLoaded = false;

        if (subjectVersion != null && subjectVersion.hasSetVersion()) {
            requestMasteredQuestions();
            requestWrongQuestions();
        } else {
            versionLoaded = false;
            requestGraspSummary();
        }
    }

    /**
     * 加载失败
     */
    void handleLoadError(int code) {
        // Cancels all three load requests, so nothing from the failed round keeps running after
        // the error is shown.
        ApiClient.dispose(chapterListRequest);
        ApiClient.dispose(masteredRequest);
        ApiClient.dispose(wrongRequest);
        wrongLoaded = false;
        masteredLoaded = false;
        progressTips.hide();
        loadingView.removeCallbacks(showLoadingRunnable);
        loadingView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(loadingView, View.GONE);
        loadingTips.hide();
        // Captured before hiding the content, because it decides between a full error page and a
        // toast over the old content.
        boolean contentShown = contentContainer.getVisibility() == View.VISIBLE;
        contentContainer.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(contentContainer, View.GONE);

        // Only code 14040002 with a known version shows the textbook-selection tip and sets
        // needSelectVersion; any other code, including -1 from bindChapterData, takes the generic
        // branch.
        if (code == 14040002 && subjectVersion != null) {
            errorTips.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(errorTips, View.VISIBLE);
            contentContainer.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(contentContainer, View.GONE);
            needSelectVersion = true;
            showSelectTextbookTips();
        } else {
            needSelectVersion = false;
            // A failure with nothing shown yet gets the error page with a retry button; a failure
            // during a refresh keeps the old content and only shows a toast.
            if (!contentShown) {
                errorTips.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(errorTips, View.VISIBLE);
                contentContainer.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(contentContainer, View.GONE);
                errorTips.setTips(R.drawable.load_failed, getString(R.string.net_error), getString(R.string.tips_onClick_refresh));
                errorTips.getButtonTextView().setOnClickListener(new ChapterClickListener(this));
            } else {
                errorTips.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(errorTips, View.GONE);
                contentContainer.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(contentContainer, View.VISIBLE);
                ToastUtils.showToastResId(getActivity(), materialChanged ? R.string.load_failed_replace : R.string.local_net_error, null, 0, 1);
            }
        }
    }

    /**
     * URL-encodes with UTF-8; if encoding throws, the input is returned unchanged.
     */
    String encodeUtf8(String value) {
        try {
            value = URLEncoder.encode(value, "utf-8");
        } catch (Exception ex) {
        }
        return value;
    }

    /**
     * Does nothing until the adapter has created both pages.
     */
    public void setPrintMode(boolean bStartPrint) {
        if (pagerAdapter == null || pagerAdapter.fragments == null) return;
        if (pagerAdapter.fragments.get(0) == null || pagerAdapter.fragments.get(1) == null) return;

        // With an export in flight, this cancels it and hides the overlay, but leaves the mask,
        // panel and selections as they are; bStartPrint is ignored in this branch.
        if (printing) {
            ApiClient.dispose(printRequest);
            loadingView.removeCallbacks(showLoadingRunnable);
            loadingView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(loadingView, View.GONE);
            loadingTips.hide();
            printing = false;
        } else {
            // The host activity's title mask is toggled together with this fragment's print mask.
            if (getActivity() != null && getActivity() instanceof TimeOrChapterListActivity) {
                ((TimeOrChapterListActivity)getActivity()).setTitleMaskViewVisibility(bStartPrint);
            }

            if (bStartPrint) {
                printMaskView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(printMaskView, View.VISIBLE);
                printPanel.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(printPanel, View.VISIBLE);
                printButton.setBackgroundResource(R.drawable.btn_submit_bg);
                printButtonLabel.setText("导出题目");
                // Entering print mode always starts with empty selections, whether or not the
                // lists existed before.
                if (selectedWrongList == null) {
                    selectedWrongList = new ArrayList<>();
                } else {
                    selectedWrongList.clear();
                }
                if (selectedMasteredList == null) {
                    selectedMasteredList = new ArrayList<>();
                } else {
                    selectedMasteredList.clear();
                }
            } else {
                printMaskView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(printMaskView, View.GONE);
                printPanel.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(printPanel, View.GONE);
                // Leaving print mode sets both lists to null; printSelected and the null checks
                // above treat that as no selection.
                if (selectedWrongList != null) {
                    selectedWrongList.clear();
                    selectedWrongList = null;
                }
                if (selectedMasteredList != null) {
                    selectedMasteredList.clear();
                    selectedMasteredList = null;
                }
            }
            // Both pages are switched together, so their edit modes always match.
            pagerAdapter.fragments.get(0).setEditMode(bStartPrint);
            pagerAdapter.fragments.get(1).setEditMode(bStartPrint);
        }
    }

    public boolean isPageReady(int position) {
        if (pagerAdapter == null || pagerAdapter.fragments == null || pagerAdapter.fragments.get(position == 0 ? 1 : 0) == null)
            return false;
        return pagerAdapter.fragments.get(position == 0 ? 1 : 0).disposeLifecycleTasks();
    }

    /**
     * 判断是否可以执行其它操作，正在请求数据或正在打印时不能操作
     */
    public boolean canEdit() {
        // The checks run in order: textbook selection first, then a zero total (each with a
        // toast), then the load flags and printing, which fail without a toast.
        if (needSelectVersion) {
            ToastUtils.showToastWithDefaultOffset(getActivity(), "请先选择教材版本", null, 0, 1);
            return false;
        }
        if (wrongChapterList == null || masteredChapterList == null || (wrongChapterList.getTotal() + masteredChapterList.getTotal()) <= 0) {
            ToastUtils.showToastWithDefaultOffset(getActivity(), "该教材没有错题可以打印哦", null, 0, 1);
            return false;
        }
        return versionLoaded && wrongLoaded && masteredLoaded && !printing;
    }

    @Override
    protected int getLoadMode() {
        return 11;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chapter;
    }

    @Override
    public String getLogTag() {
        return "ChapterListFragment";
    }

    /**
     * A fixed two-page adapter whose map records each page created by getItem, so the outer
     * fragment can reach pages 0 and 1 directly.
     */
    class ChapterPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {
        final ChapterListFragment fragment = ChapterListFragment.this;
        SparseArray<ChapterListItemFragment> fragments;

        ChapterPagerAdapter(androidx.fragment.app.FragmentManager fm) {
            super(fm);
            fragments = new SparseArray<>(getCount());
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public Fragment getItem(int position) {
            // Every getItem call builds a new page from the current list and replaces that
            // position's entry in the map.
            ChapterListItemFragment f = ChapterListItemFragment.newInstance(position ,position == 0 ? wrongChapterList : masteredChapterList);
            f.setItemListener(new ChapterItemEventListener(this));
            fragments.put(position, f);
            return f;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles cap large totals, so 12000 shows as "9999+", and a list that is not loaded
            // yet counts as 0.
            return position == 0 ? "未掌握(" + (wrongChapterList == null ? 0 : wrongChapterList.getTotal() > 9999 ? "9999+" : wrongChapterList.getTotal()) + "题)"
                    : "已掌握(" + (masteredChapterList == null ? 0 : masteredChapterList.getTotal() > 9999 ? "9999+" : masteredChapterList.getTotal()) + "题)";
        }
    }
};
