/*
 * A tab that shows a course-selection web page filtered by the user's city and grade, with a city
 * picker and a grade dialog on top. Startup calls loadConfig, which binds the cached config from
 * ChooseCourseManager or requests it through ConfigCallback. bindConfig then either loads the page
 * directly or fetches provinces through ProvinceCallback so a city can be picked. Each screen
 * state (loading, page, load error, no network, login tips) is a method that toggles the same
 * views. The small listener and callback classes route clicks and network results back into these
 * methods. The shared state is selectedGrade, provinces and the inherited url.
 */
package com.syvatro.live.control.chooseCourse.tab;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.tencent.smtt.sdk.WebView;
import com.synolor.common.account.UserSession;
import com.synolor.common.biz.user.view.grade.CommonGradeChooseDialog;
import com.synolor.common.biz.user.view.grade.GradeGroup;
import com.synolor.common.glide.GlideLoader;
import com.synolor.common.network.ApiClient;
import com.synolor.common.network.bean.reponse.chooseCourse.ChooseCourseCity;
import com.synolor.common.network.bean.reponse.chooseCourse.ChooseCourseConfig;
import com.synolor.common.network.bean.reponse.chooseCourse.ChooseCourseProvince;
import com.synolor.common.network.bean.reponse.user.Grade;
import com.synolor.common.util.ToastUtils;
import com.synolor.common.widget.tipslayout.CommonTipsView;
import com.synolor.common.widget.tipslayout.GifTipsView;
import com.synolor.framework.util.ScreenUtils;
import com.syvatro.live.R;
import com.syvatro.live.control.chooseCourse.base.ChooseCourseBaseWebFragment;
import com.syvatro.live.control.chooseCourse.base.ChooseCourseManager;
import com.syvatro.live.control.chooseCourse.tab.city.ChooseCourseCityRecyclerView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class TabChooseCourseFragment extends ChooseCourseBaseWebFragment {
    private View cityContainer;
    private TextView cityNameText;
    /**
     * Shown when the config reports remaining city switches above zero, hidden when there are
     * none.
     */
    private ImageView remainTimesIcon;
    /**
     * Package-private so UnbindCallback can hide it after a switch. It is shown by showCityPicker
     * and hidden by cancelCityPicker.
     */
    ImageView closeCityButton;
    private View gradeContainer;
    TextView gradeNameText;
    /**
     * Swapped between up and down images by the grade click and dismiss listeners to match whether
     * the dialog is open.
     */
    ImageView gradeArrow;
    /**
     * Holds placeholderImage; onLoadError shows it and every other state method hides it.
     */
    private ScrollView contentScroll;
    private ImageView placeholderImage;
    /**
     * tipsView carries the login and no-network messages with a button; gifTipsView shows the
     * loading animation.
     */
    private CommonTipsView tipsView;
    private GifTipsView gifTipsView;
    private WebView webView;
    ChooseCourseCityRecyclerView cityRecyclerView;
    /**
     * Grade whose id goes into the course URL. It stays null until bindConfig or the grade dialog
     * sets it, and clearCookies nulls it again.
     */
    Grade selectedGrade;
    /**
     * Province list from the last successful ProvinceCallback. It is null before that and after
     * clearCookies, and showCityPicker hands it to the grid as is.
     */
    ArrayList<ChooseCourseProvince> provinces;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_choose_course;
    }

    @Override
    public void initializeViews() {
        View view = getView();
        cityContainer = view.findViewById(R.id.cityContainer);
        cityNameText = view.findViewById(R.id.cityNameText);
        remainTimesIcon = view.findViewById(R.id.remainTimesIcon);
        closeCityButton = view.findViewById(R.id.closeCityButton);
        gradeContainer = view.findViewById(R.id.gradeContainer);
        gradeNameText = view.findViewById(R.id.gradeNameText);
        gradeArrow = view.findViewById(R.id.gradeArrow);
        // Start with the closed-dialog image; GradeClickListener swaps in the up image when the
        // dialog opens.
        gradeArrow.setBackgroundResource(R.drawable.spinner_down_png);
        contentScroll = view.findViewById(R.id.contentScroll);
        placeholderImage = view.findViewById(R.id.placeholderImage);
        tipsView = view.findViewById(R.id.tipsView);
        gifTipsView = view.findViewById(R.id.gifTipsView);
        webView = view.findViewById(R.id.webView);
        cityRecyclerView = view.findViewById(R.id.cityRecyclerView);

        // The province and city grid lays items out three per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        cityRecyclerView.setLayoutManager(layoutManager);

        // Pushes the status view below the status bar, and the title layout below the status bar
        // plus the title bar. For example, a 24 px status bar and a 48 px title bar give the title
        // layout a 72 px top margin.
        View statusView = view.findViewById(R.id.statusView);
        ((ViewGroup.MarginLayoutParams) statusView.getLayoutParams()).topMargin = ScreenUtils.getStatusBarHeight(getContext());
        ((ViewGroup.MarginLayoutParams) view.findViewById(R.id.titleLayout).getLayoutParams()).topMargin =
                ScreenUtils.getStatusBarHeight(getContext()) + getResources().getDimensionPixelSize(R.dimen.title_bar_height);
    }

    @Override
    protected void onRefresh2() {
        // Shows the loading state and reruns loadConfig with true, which also resets the selected
        // grade to the manager's current grade.
        super.onRefresh2();
        openFileChooser();
        loadConfig(true);
    }

    @Override
    protected void clearCookies() {
        // Drops per-user state: grade, web state, URL, loaded page and provinces.
        super.clearCookies();
        selectedGrade = null;
        resetWebState();
        url = null;
        if(webView != null) {
            webView.loadUrl(null);
        }
        provinces = null;
        // webView is nulled in onDestroyView, so this check keeps showLoginTips from touching
        // views after they are torn down.
        if(webView != null) {
            showLoginTips();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A logged-in user starts loading at once; otherwise the login tips stay until a refresh.
        readArguments();
        if(UserSession.getInstance().isLoggedIn()) {
            openFileChooser();
            loadConfig(true);
        }else{
            showLoginTips();
        }
    }

    @Override
    public String getLogTag() {
        return "TabChooseCourseFragment";
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onDestroyView() {
        // Releases the placeholder drawable before teardown. webView is nulled afterwards, which
        // clearCookies checks.
        if(placeholderImage != null) {
            placeholderImage.setImageDrawable(null);
        }
        super.onDestroyView();
        webView = null;
    }

    // Supplies the WebView that the base fragment works with.
    @Override
    protected WebView disposeLifecycleTasks() {
        return webView;
    }

    @Override
    protected void loadPage() {
        // A missing config or an empty H5 token shows the load-error state instead of calling the
        // base loader.
        if(!ChooseCourseManager.getInstance().hasConfig() || TextUtils.isEmpty(ChooseCourseManager.getInstance().getConfig().getH5Token())) {
            onLoadError();
        }else {
            super.loadPage();
        }
    }

    @Override
    public void setViewListeners() {
        gradeContainer.setOnClickListener(new GradeClickListener(this));
        cityContainer.setOnClickListener(new CityClickListener(this));
        closeCityButton.setOnClickListener(new CloseCityClickListener(this));
    }

    @Override
    protected void onLoadError() {
        // All state methods share this header rule: city and grade bars appear only when there is
        // both a config and a city name. The switch badge follows remaining times, so 2 shows it
        // and 0 hides it.
        if(ChooseCourseManager.getInstance().hasConfig() && ChooseCourseManager.getInstance().hasCityName()) {
            cityContainer.setVisibility(View.VISIBLE);
            gradeContainer.setVisibility(View.VISIBLE);
            remainTimesIcon.setVisibility(ChooseCourseManager.getInstance().getConfig().getRemainTimes() > 0 ? View.VISIBLE : View.GONE);
        }else{
            cityContainer.setVisibility(View.GONE);
            gradeContainer.setVisibility(View.GONE);
        }
        // In the error state only the placeholder area stays visible; tips, loader, WebView and
        // grid are hidden.
        contentScroll.setVisibility(View.VISIBLE);
        tipsView.setVisibility(View.GONE);
        gifTipsView.hide();
        webView.setVisibility(View.GONE);
        cityRecyclerView.clear();

        // Loads the placeholder image with the no-cache options.
        GlideLoader.fromFragment(this).displayResource(getContext(), R.drawable.course_giveup, placeholderImage, GlideLoader.noCacheOptions);
    }

    @Override
    protected void showNoNetwork() {
        if(ChooseCourseManager.getInstance().hasConfig() && ChooseCourseManager.getInstance().hasCityName()) {
            cityContainer.setVisibility(View.VISIBLE);
            gradeContainer.setVisibility(View.VISIBLE);
            remainTimesIcon.setVisibility(ChooseCourseManager.getInstance().getConfig().getRemainTimes() > 0 ? View.VISIBLE : View.GONE);
        }else{
            cityContainer.setVisibility(View.GONE);
            gradeContainer.setVisibility(View.GONE);
        }
        // In the no-network state only the tips view is shown. Its button retries through
        // RetryClickListener, which chooses between a page reload and a config reload.
        contentScroll.setVisibility(View.GONE);
        tipsView.setVisibility(View.VISIBLE);
        gifTipsView.hide();
        webView.setVisibility(View.GONE);
        cityRecyclerView.clear();

        tipsView.setTips(R.drawable.no_wifi, getString(R.string.no_wifi), getString(R.string.retry));
        tipsView.getButtonTextView().setOnClickListener(new RetryClickListener(this));
    }

    @Override
    protected void onPageLoaded() {
        if(ChooseCourseManager.getInstance().hasConfig() && ChooseCourseManager.getInstance().hasCityName()) {
            cityContainer.setVisibility(View.VISIBLE);
            gradeContainer.setVisibility(View.VISIBLE);
            remainTimesIcon.setVisibility(ChooseCourseManager.getInstance().getConfig().getRemainTimes() > 0 ? View.VISIBLE : View.GONE);
        }else{
            cityContainer.setVisibility(View.GONE);
            gradeContainer.setVisibility(View.GONE);
        }
        contentScroll.setVisibility(View.GONE);
        tipsView.setVisibility(View.GONE);
        gifTipsView.hide();
        // Without a city name the province grid replaces the page so a city is picked first. With
        // one, the WebView is shown and the grid is emptied.
        if(!ChooseCourseManager.getInstance().hasCityName()) {
            webView.setVisibility(View.GONE);
            cityRecyclerView.setVisibility(View.VISIBLE);
        }else{
            webView.setVisibility(View.VISIBLE);
            cityRecyclerView.clear();
        }
    }

    // Shows the loading state and hides the page content.
    protected void openFileChooser() {
        if(ChooseCourseManager.getInstance().hasConfig() && ChooseCourseManager.getInstance().hasCityName()) {
            cityContainer.setVisibility(View.VISIBLE);
            gradeContainer.setVisibility(View.VISIBLE);
            remainTimesIcon.setVisibility(ChooseCourseManager.getInstance().getConfig().getRemainTimes() > 0 ? View.VISIBLE : View.GONE);
        }else{
            cityContainer.setVisibility(View.GONE);
            gradeContainer.setVisibility(View.GONE);
        }
        contentScroll.setVisibility(View.GONE);
        tipsView.setVisibility(View.GONE);
        gifTipsView.showGifWithDelay(R.drawable.loading_bluedot, "");
        // INVISIBLE keeps the WebView in the layout while hidden, unlike the GONE used in the
        // other states.
        webView.setVisibility(View.INVISIBLE);
        cityRecyclerView.clear();
    }

    /**
     * Uses the cached config when present. Otherwise it requests one, and ConfigCallback continues
     * into bindConfig with the same flag.
     */
    void loadConfig(boolean isInitConfig) {
        if(ChooseCourseManager.getInstance().hasConfig()) {
            bindConfig(isInitConfig);
        }else {
            ChooseCourseManager.getInstance().requestConfig(new ConfigCallback(this, isInitConfig));
        }
    }

    void bindConfig(boolean isInitConfig) {
        // An initial bind or a missing grade takes the manager's current grade. Otherwise a grade
        // picked in the dialog survives a rebind.
        if(selectedGrade == null || isInitConfig) {
            selectedGrade = ChooseCourseManager.getInstance().getCurrentGrade();
        }
        cityNameText.setText(ChooseCourseManager.getInstance().getConfig().getCityName());
        gradeNameText.setText(selectedGrade.getName());
        // With a city set and no switches left, no province list is needed, so the URL is built
        // and the page loads directly. Otherwise provinces are fetched first. For example,
        // remaining times 0 with a city goes straight to the page, while remaining times 1 fetches
        // provinces.
        if(ChooseCourseManager.getInstance().hasCityName() && ChooseCourseManager.getInstance().getConfig().getRemainTimes() <= 0) {
            updateCourseUrl();
            openFileChooser();
            loadPage();
        }else{
            openFileChooser();
            Observable observable =
                    ApiClient.getInstance().getAppService().getReport().getCampaignCityList();
            ProvinceCallback callback = new ProvinceCallback(this);
            ApiClient.subscribe(observable, callback);
            // Registered with addLifecycleTask; the callback itself also checks isActive before
            // touching views.
            addLifecycleTask(callback);
        }
    }

    final void showGradeDialog() {
        // The dialog receives the four grade groups with the current grade preselected;
        // GradeDialogDismissListener applies the choice.
        CommonGradeChooseDialog.show(getContext(), buildGradeList(), selectedGrade,
                new GradeDialogDismissListener(this));
    }

    final void showCityPicker() {
        // Does nothing without a config. With remaining times 0 or below, a toast replaces the
        // picker.
        if(!ChooseCourseManager.getInstance().hasConfig()) {
            return;
        }
        int allowSwitchCity = ChooseCourseManager.getInstance().getConfig().getRemainTimes();
        if(allowSwitchCity <= 0) {
            ToastUtils.showToastResId(getContext(), R.string.choose_course_city_not_allowed, null, 0, 1);
            return;
        }
        // Hides both bars and shows the close button while the grid lists provinces, marking the
        // current city id and passing the remaining times.
        cityContainer.setVisibility(View.GONE);
        closeCityButton.setVisibility(View.VISIBLE);
        gradeContainer.setVisibility(View.GONE);
        cityRecyclerView.showProvinces(provinces,
                ChooseCourseManager.getInstance().getConfig().getCityId(),
                ChooseCourseManager.getInstance().getConfig().getRemainTimes(),
                new CityPickListener(this));
    }

    final void cancelCityPicker() {
        // Shows both bars without checking the config, unlike the state methods.
        cityContainer.setVisibility(View.VISIBLE);
        closeCityButton.setVisibility(View.GONE);
        gradeContainer.setVisibility(View.VISIBLE);
        cityRecyclerView.clear();
    }

    void switchCity(final ChooseCourseCity city) {
        // Picking the current city, compared by id, only closes the picker and sends no request.
        if(ChooseCourseManager.getInstance().hasCityName() && ChooseCourseManager.getInstance().getConfig().getCityId() == city.getCityId()) {
            cancelCityPicker();
            return;
        }
        // Reports the chosen city. On success UnbindCallback clears the config and restarts
        // loading.
        Observable observable = ApiClient.getInstance().getAppService().getReport().reportCampaignCity(city);
        UnbindCallback callback = new UnbindCallback(this);
        ApiClient.subscribe(observable, callback);
        addLifecycleTask(callback);
    }

    final void updateCourseUrl() {
        ChooseCourseConfig config = ChooseCourseManager.getInstance().getConfig();
        // Either value missing sets url to null, so no URL for an older grade or city remains.
        if(config == null || selectedGrade == null) {
            url = null;
            return;
        }
        url = config.getChoseCoursePageUrl();
        // Appends the city, branch and grade ids after '?' or '&', depending on whether the page
        // URL already has a query. For example, page?x=1 with city 5, branch 7 and grade 3 becomes
        // page?x=1&cityId=5&branchId=7&gradeId=3.
        if(url.indexOf("?") < 0) {
            url += ("?cityId=" + config.getCityId() + "&branchId=" + config.getBranchId() + "&gradeId=" + selectedGrade.getId());
        }else{
            url += ("&cityId=" + config.getCityId() + "&branchId=" + config.getBranchId() + "&gradeId=" + selectedGrade.getId());
        }
    }

    /**
     * Builds the four groups for the grade dialog in display order from the manager's grade lists.
     */
    private List<GradeGroup> buildGradeList() {
        List<GradeGroup> list = new ArrayList<>();

        GradeGroup primary = new GradeGroup();
        primary.setName("小学");
        primary.setGrades(ChooseCourseManager.getInstance().getPrimaryGrades());

        GradeGroup junior = new GradeGroup();
        junior.setName("初中");
        junior.setGrades(ChooseCourseManager.getInstance().getJuniorGrades());

        GradeGroup senior = new GradeGroup();
        senior.setName("高中");
        senior.setGrades(ChooseCourseManager.getInstance().getSeniorGrades());

        GradeGroup other = new GradeGroup();
        other.setName("其他");
        other.setGrades(ChooseCourseManager.getInstance().getOtherGrades());

        list.add(primary);
        list.add(junior);
        list.add(senior);
        list.add(other);

        return list;
    }

    private void showLoginTips() {
        // Login-required state: hides everything except the tips view, whose button opens the
        // login screen through LoginClickListener.
        cityContainer.setVisibility(View.GONE);
        gradeContainer.setVisibility(View.GONE);
        contentScroll.setVisibility(View.GONE);
        tipsView.setVisibility(View.VISIBLE);
        gifTipsView.hide();
        webView.setVisibility(View.GONE);
        cityRecyclerView.clear();

        tipsView.setTips(R.drawable.login_tips, "登录后可查看选课信息", getString(R.string.goto_login));
        tipsView.getButtonTextView().setOnClickListener(new LoginClickListener(this));
    }

    // Creates a new instance of this fragment.
    public static TabChooseCourseFragment newInstance() {
        TabChooseCourseFragment fragment = new TabChooseCourseFragment();
        return fragment;
    }
}
