package com.syvatro.live.control.chooseCourse.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.synolor.common.base.view.activity.CommonActivity;
import com.synolor.common.network.bean.reponse.chooseCourse.ChooseCourseConfig;
import com.synolor.common.network.bean.reponse.user.Grade;
import com.syvatro.live.R;
import com.syvatro.live.control.chooseCourse.base.ChooseCourseBaseWebFragment;
import com.syvatro.live.control.chooseCourse.base.ChooseCourseManager;

/**
 * A choose-course web page on its own screen: the mall, shop and menu pages, pages the choose-course
 * tab opens with navigateTo, and other H5 pages of the course service. The page itself is a
 * {@link ChooseCourseCommonWebFragment}. A full-screen page draws its own title under the status
 * bar; the others get the native title bar with a back button and the page's title.
 */
public class ChooseCourseCommonWebActivity extends CommonActivity {
    static final String KEY_FULL_SCREEN = "key_full_screen";

    private ChooseCourseCommonWebFragment fragment;

    /**
     * Opens url as it is.
     *
     * @param isFullScreen true: the page draws its own title bar
     */
    public static void startWithUrl(Context context, String url, boolean isFullScreen) {
        context.startActivity(buildIntent(context, url, isFullScreen, 0));
    }

    /**
     * Opens url with the login phone added to its query when appendPhone is true and the url has
     * none yet.
     */
    public static void startWithUrl(Context context, String url, boolean isFullScreen, String phone, boolean appendPhone) {
        String target = url;
        if (appendPhone && !TextUtils.isEmpty(phone) && target != null && !target.contains("phone=")) {
            target = appendQuery(target, "phone=" + phone);
        }
        context.startActivity(buildIntent(context, target, isFullScreen, 0));
    }

    /**
     * Opens a choose-course page (e.g. a shared course) at the given depth, with the city, branch
     * and grade of the choose-course config added to its query as the choose-course tab does.
     */
    public static void startWithUrl(Context context, String url, int depth) {
        context.startActivity(buildIntent(context, appendCourseParams(url), true, depth));
    }

    /**
     * Opens url at the given depth with nothing added to it.
     */
    public static void startWithUrlNoParams(Context context, String url, int depth) {
        context.startActivity(buildIntent(context, url, true, depth));
    }

    /**
     * Opens url for a result: the caller's onActivityResult gets requestCode when the page closes.
     */
    public static void startWithUrlNew(Activity activity, String url, boolean isFullScreen, int requestCode) {
        activity.startActivityForResult(buildIntent(activity, url, isFullScreen, 0), requestCode);
    }

    /**
     * Opens the page a choose-course page asked for with navigateTo, one level deeper; the request
     * uses the page's method, headers and body. A navigateBack there closes pages down to the
     * caller through {@link ChooseCourseBaseWebFragment#REQUEST_CODE_WEB} results.
     */
    public static void startWithUrlForResult(Fragment fragment, String url, int depth, String method, String headers, String body) {
        if (fragment.getContext() == null) {
            return;
        }
        Intent intent = buildIntent(fragment.getContext(), url, true, depth);
        intent.putExtra(ChooseCourseBaseWebFragment.KEY_METHOD, method);
        intent.putExtra(ChooseCourseBaseWebFragment.KEY_HEADERS, headers);
        intent.putExtra(ChooseCourseBaseWebFragment.KEY_BODY, body);
        fragment.startActivityForResult(intent, ChooseCourseBaseWebFragment.REQUEST_CODE_WEB);
    }

    private static Intent buildIntent(Context context, String url, boolean isFullScreen, int depth) {
        Intent intent = new Intent(context, ChooseCourseCommonWebActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(ChooseCourseBaseWebFragment.KEY_URL, url);
        intent.putExtra(ChooseCourseBaseWebFragment.KEY_DEPTH, depth);
        intent.putExtra(KEY_FULL_SCREEN, isFullScreen);
        return intent;
    }

    private static String appendQuery(String url, String query) {
        return url + (url.indexOf('?') < 0 ? "?" : "&") + query;
    }

    private static String appendCourseParams(String url) {
        ChooseCourseConfig config = ChooseCourseManager.getInstance().getConfig();
        Grade grade = ChooseCourseManager.getInstance().getCurrentGrade();
        if (url == null || config == null || grade == null) {
            return url;
        }
        return appendQuery(url, "cityId=" + config.getCityId() + "&branchId=" + config.getBranchId() + "&gradeId=" + grade.getId());
    }

    private boolean isFullScreenPage() {
        return getIntent() != null && getIntent().getBooleanExtra(KEY_FULL_SCREEN, false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_course_common_web;
    }

    @Override
    protected String getLogTag() {
        return "ChooseCourseCommonWebActivity";
    }

    @Override
    protected boolean isStatusBarTranslucent() {
        return isFullScreenPage();
    }

    @Override
    protected boolean hasFragment() {
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void initializeViews() {
        View titleBar = findViewById(R.id.titleLayout);
        int visibility = isFullScreenPage() ? View.GONE : View.VISIBLE;
        titleBar.setVisibility(visibility);
        VdsAgent.onSetViewVisibility(titleBar, visibility);
        fragment = (ChooseCourseCommonWebFragment) getSupportFragmentManager().findFragmentById(R.id.fl_container);
        if (fragment == null) {
            fragment = ChooseCourseCommonWebFragment.newInstance(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, fragment).commit();
        }
    }

    @Override
    public void setViewListeners() {
        findViewById(R.id.backButton).setOnClickListener(new BackClickListener(this));
    }

    /**
     * The page's own history goes back first; the screen closes when there is none.
     */
    @Override
    public void onBackPressed() {
        if (fragment != null && fragment.goBack()) {
            return;
        }
        super.onBackPressed();
    }

    void setPageTitle(String title) {
        TextView titleText = findViewById(R.id.titleText);
        if (titleText != null) {
            titleText.setText(title);
        }
    }
}
