/*
 * Collects a student's name, grade, enrollment city and campus, then searches for matching phone
 * numbers. The four inputs are restored from SearchInputPreferences on creation, and each edit is
 * saved there at once. Every edit also refreshes its row and re-checks the sure button. A change
 * of city clears the chosen campus. Campuses are fetched for the current city before their dialog
 * opens. Submitting shows a dialog when no phone numbers come back, or opens the result screen
 * otherwise.
 */
package com.syvatro.live.control.tab.learn.search.input;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.synolor.common.biz.user.AccountManager;
import com.synolor.common.biz.user.view.city.CommonCityChooseDialog;
import com.synolor.common.biz.user.view.grade.CommonGradeChooseDialog;
import com.synolor.common.biz.user.view.login.base.LoginLoadingBaseActivity;
import com.synolor.common.biz.user.view.userinfo.modify.ModifyNameActivity;
import com.synolor.common.network.bean.request.auth.search.SearchPhoneParams;
import com.synolor.common.network.bean.reponse.chooseCourse.ChooseCourseCity;
import com.synolor.common.network.bean.response.user.EnrollCampus;
import com.synolor.common.network.bean.reponse.user.Grade;
import com.synolor.common.network.bean.response.user.search.SearchResultBean;
import com.synolor.common.network.retrofit.BaseSubscriber;
import com.synolor.common.network.retrofit.KRetrofit;
import com.synolor.common.network.retrofit.api.BaseNewSubscriber;
import com.synolor.common.sharedPreferences.login.CampusHelper;
import com.synolor.common.sharedPreferences.login.GradeHelper;
import com.synolor.common.util.DetachDialogDismissListener;
import com.synolor.common.util.XToast;
import com.synolor.common.widget.titlebar.LImageRImageTitle;
import com.synolor.framework.util.DialogUtil;
import com.synolor.framework.util.DisplayUtil;
import com.synolor.framework.util.SystemUtil;
import com.synolor.framework.widget.OnSingleClickListener;
import com.syvatro.live.R;
import com.syvatro.live.control.preferences.login.SearchInputPreferences;
import com.syvatro.live.control.tab.learn.search.CampusChooseDialog;
import com.syvatro.live.control.tab.learn.search.ClassSearchResultDialog;
import com.syvatro.live.control.tab.learn.search.result.SearchResultActivity;

import java.util.List;

public class SearchInputActivity extends LoginLoadingBaseActivity{

    /**
     * The four search inputs; null or empty means not yet chosen, and each is written back to
     * SearchInputPreferences whenever it changes.
     */
    private String studentName;
    private Grade grade;
    private ChooseCourseCity city;
    private EnrollCampus campus;

    /**
     * Kept so that a second campus dialog is not opened while one is showing; it is cleared when
     * the dialog is dismissed.
     */
    private CampusChooseDialog campusChooseDialog;
    /**
     * The running search request; also registered with addRetrofitSubscriber, so it is disposed
     * with the screen.
     */
    private BaseSubscriber mBtnBaseSubscriber;

    private View statusBarView;
    private LImageRImageTitle titleBar;
    private View nameLayout;
    private TextView nameText;
    private View gradeLayout;
    private TextView gradeText;
    private View cityLayout;
    private TextView cityText;
    private View schoolLayout;
    private TextView schoolText;
    private TextView sureText;
    
    /**
     * Colour for placeholder text on an unfilled row; secondaryTextColor is used once a row has a
     * value.
     */
    private int weakTextColor;
    private int secondaryTextColor;

    /**
     * The caller gets this screen's result under request code 1046; RESULT_OK is set only after a
     * successful pass through the result screen (see onActivityResult).
     */
    public static void startForResult(Activity activity){
        activity.startActivityForResult(new Intent(activity, SearchInputActivity.class), 1046);
    }

    @Override
    public int getContentViewId() {
        return R.layout.user_search_activity_input_info;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a logged-in user, setup stops here: the inputs are not restored and the rows are
        // not refreshed.
        if (!AccountManager.getInstance().hasUserLogined()){
            return;
        }
        weakTextColor = getResources().getColor(R.color.common_weak_text);
        secondaryTextColor = getResources().getColor(R.color.common_secondary_text);

        // Restoring the saved inputs lets a reopened screen keep earlier entries. The refresh
        // calls below write to the views bound in initializeViews, so those views must exist by
        // now.
        studentName = SearchInputPreferences.getInputStudentName(this);
        grade = SearchInputPreferences.getInputGrade(this);
        city = SearchInputPreferences.getInputCity(this);
        campus = SearchInputPreferences.getInputSchool(this);
        refreshNameView();
        refreshGradeView();
        refreshCityView();
        refreshCampusView();
        // Sets the sure button's first state from the restored values, so a fully filled saved
        // form can be submitted straight away.
        updateSureEnabled();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void initializeViews() {
        statusBarView = findViewById(R.id.mStatusBarView);
        titleBar = findViewById(cn.jzvd.R.id.mLImageRImageTitle);
        nameLayout = findViewById(R.id.mNameLL);
        nameText = findViewById(cn.jzvd.R.id.mNameTv);
        gradeLayout = findViewById(R.id.mGradeLL);
        gradeText = findViewById(R.id.mGradeTv);
        cityLayout = findViewById(R.id.mCityLL);
        cityText = findViewById(R.id.mCityTv);
        schoolLayout = findViewById(R.id.mSchoolLL);
        schoolText = findViewById(R.id.mSchoolTv);
        sureText = findViewById(R.id.mSureTv);

        // The content fills the area behind the status bar, so this spacer view is sized to the
        // real status bar height to push the layout below it.
        int statusBarHeight = DisplayUtil.getStatusBarHeight(this);
        ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
        layoutParams.height = statusBarHeight;
        statusBarView.setLayoutParams(layoutParams);
    }

    @Override
    public void setViewListeners() {
        titleBar.getLeftImageView().setOnClickListener(clickListener);
        nameLayout.setOnClickListener(clickListener);
        gradeLayout.setOnClickListener(clickListener);
        cityLayout.setOnClickListener(clickListener);
        schoolLayout.setOnClickListener(clickListener);
        sureText.setOnClickListener(clickListener);
    }
    
    @Override
    public Integer getStatusBarColor() {
        return 0;
    }

    @Override
    public boolean isCutoutEnable() {
        return true;
    }

    @Override
    public boolean isContentFillStatusbar() {
        return true;
    }

    /**
     * One listener serves every clickable view and picks the action by comparing the view's
     * identity.
     */
    private OnSingleClickListener clickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            if (v == titleBar.getLeftImageView()){
                handleBackClick();
            }else if (v == nameLayout){
                showNameEditor();
            }else if (v == gradeLayout){
                showGradeChooser();
            }else if (v == cityLayout){
                showCityChooser();
            }else if (v == schoolLayout){
                showCampusChooser();
            }else if (v == sureText){
                submitSearch();
            }
        }
    };

    /**
     * Both back paths finish without setting a result, so the caller receives the default
     * cancelled result.
     */
    private void handleBackClick(){
        finishWithAnim(ExitAnimation.NORMAL, false);
    }

    @Override
    public void onBackPressed() {
        finishWithAnim(ExitAnimation.NORMAL, false);
    }

    private void showNameEditor(){
        // The edited name comes back through onActivityResult under request code 1040.
        ModifyNameActivity.startForResult(this, studentName);
    }

    private void showGradeChooser(){
        CommonGradeChooseDialog.showGradeChooseDialog(this, GradeHelper.getGradeGroupDataList(false), grade,
                new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // The dialog can be dismissed after the screen is gone; the guard stops
                        // writes to preferences and views then.
                        if (!isAlive()){
                            return;
                        }
                        CommonGradeChooseDialog dialog_ = (CommonGradeChooseDialog) dialog;
                        // Whatever the dialog reports as selected on dismiss is stored and
                        // persisted as is, so the dialog alone decides whether the old grade is
                        // kept.
                        grade = dialog_.getSelectedGrade();
                        SearchInputPreferences.setInputGrade(SearchInputActivity.this, grade);
                        refreshGradeView();
                        updateSureEnabled();
                    }
                });
    }

    private void showCityChooser(){
        CommonCityChooseDialog.showCityChooseDialog(this, city, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (!isAlive()){
                    return;
                }
                // The previous city is kept so it can be compared with the new one, which decides
                // whether the campus is still valid.
                ChooseCourseCity oldCity = city;
                CommonCityChooseDialog dialog_ = (CommonCityChooseDialog) dialog;
                city = dialog_.getSelectedCity();
                // The chosen campus belongs to the old city, so clear it when the city changes
                if ((oldCity == null && city != null) || (oldCity != null && city == null)
                     || (oldCity != null && city != null && oldCity.getCityId() != city.getCityId())){
                    // Example: old city id 10 and new id 12, or a change from null to a city,
                    // clears the campus. The same id 10 keeps the campus even if the dialog
                    // returned a new object. Null to null keeps the campus too.
                    campus = null;
                    SearchInputPreferences.setInputSchool(SearchInputActivity.this, campus);
                    refreshCampusView();
                }
                // The city is saved after the campus is cleared, so the stored city and campus
                // never disagree.
                SearchInputPreferences.setInputCity(SearchInputActivity.this, city);
                refreshCityView();
                updateSureEnabled();
            }
        });
    }
    
    private void showCampusChooser(){
        // Campuses are listed per city, so without a city only a toast is shown and nothing is
        // fetched.
        if ( city == null ) {
            String msg = "请先选择学生报课城市";
            XToast.show(this, msg, null, 0, 1);
            return;
        }
        // Checked before the request too, so no fetch starts when a dialog could not be shown
        // anyway.
        if (!DialogUtil.canShowDialog(this)){
            return;
        }
        // The city id is captured as a string at request time; the callbacks compare it with the
        // current city to detect a change made while loading.
        String cityId = String.valueOf(city.getCityId());
        CampusHelper.getInstance().getEnrollCampusDataList(cityId, new BaseNewSubscriber<List<EnrollCampus>>() {
            @Override
            public void onNewSuccess(List<EnrollCampus> data) {
                if (!isAlive()){
                    return;
                }
                if (!DialogUtil.canShowDialog(SearchInputActivity.this)){
                    return;
                }
                // Ignore the result if the city was changed while loading
                if (city == null || !String.valueOf(city.getCityId()).equals(cityId)){
                    return;
                }
                // An empty or missing list only gets a toast; the current campus is left
                // untouched.
                if (SystemUtil.isEmpty(data)){
                    String msg = "您选择的报课城市下无学习中心信息，请选择正确的报课城市";
                    XToast.show(SearchInputActivity.this, msg, null, 1, 1);
                }else {
                    // If two fetches finish while a dialog from the first is still open, the later
                    // result is dropped.
                    if (campusChooseDialog != null && campusChooseDialog.isShowing()){
                        return;
                    }
                    campusChooseDialog = new CampusChooseDialog(SearchInputActivity.this, data, campus);
                    campusChooseDialog.setOnDismissListener(DetachDialogDismissListener.wrap(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            if (!isAlive()){
                                return;
                            }
                            // Cleared before the city check, so a new dialog can be opened later
                            // even when this choice is discarded.
                            campusChooseDialog = null;
                            // The campus list was loaded for cityId; if the city has changed
                            // since, the selection belongs to another city and is ignored.
                            if (city == null || !String.valueOf(city.getCityId()).equals(cityId)){
                                return;
                            }
                            CampusChooseDialog dialog_ = (CampusChooseDialog) dialog;
                            campus = dialog_.getEnrollCampus();
                            SearchInputPreferences.setInputSchool(SearchInputActivity.this, campus);
                            refreshCampusView();
                            updateSureEnabled();
                        }
                    }));
                    campusChooseDialog.show();
                }
            }

            @Override
            public void onNewFailed(int errCode, String msg, List<EnrollCampus> data, boolean hasShowToast) {
                if (!isAlive()){
                    return;
                }
                // The message is shown on every failure while the screen is alive, whatever
                // hasShowToast says.
                XToast.show(SearchInputActivity.this, msg, null, 1, 1);
            }
        });
    }

    @Override
    public String getStatisticTag() {
        return "SearchInputActivity";
    }

    @Override
    public boolean hasFragment() {
        return false;
    }

    private void updateSureEnabled(){
        // Example: a name, grade and city are set but no campus, so the button stays disabled;
        // choosing a campus then enables it.
        if (!TextUtils.isEmpty(studentName) && grade != null && city !=null && campus != null){
            sureText.setEnabled(true);
        }else {
            sureText.setEnabled(false);
        }
    }

    private void refreshNameView(){
        // Each refresh method follows one pattern: placeholder text in the weak colour when the
        // value is missing, otherwise the value in the secondary colour.
        if (TextUtils.isEmpty(studentName)){
            nameText.setTextColor(weakTextColor);
            nameText.setText("请填写");
        }else {
            nameText.setTextColor(secondaryTextColor);
            nameText.setText(studentName);
        }
    }
    
    private void refreshGradeView(){
        if (grade == null){
            gradeText.setTextColor(weakTextColor);
            gradeText.setText("请选择");
        }else {
            gradeText.setTextColor(secondaryTextColor);
            gradeText.setText(grade.getDisplayName());
        }
    }
    
    private void refreshCityView(){
        if (city == null){
            cityText.setTextColor(weakTextColor);
            cityText.setText("请选择");
        }else {
            cityText.setTextColor(secondaryTextColor);
            cityText.setText(city.getCityName());
        }
    }

    private void refreshCampusView(){
        if (campus == null){
            schoolText.setTextColor(weakTextColor);
            schoolText.setText("请选择");
        }else {
            schoolText.setTextColor(secondaryTextColor);
            schoolText.setText(campus.getName());
        }
    }

    private void submitSearch(){
        // The loading dialog is shown before the request, and each callback dismisses it, but only
        // if the screen is still alive.
        showLoadingDialog();
        // grade and campus are dereferenced without checks; this relies on the sure button being
        // enabled only when all four inputs are set, since a disabled view does not deliver
        // clicks.
        SearchPhoneParams params = new SearchPhoneParams(grade.getBossGradeId(), studentName, campus.getSsCampusId(), campus.getXhCampusId());
        mBtnBaseSubscriber = KRetrofit.subscriberNew(KRetrofit.getInstance().getNewXiaoHttpsService().getAuthApi().searchPhone(params),
                new BaseNewSubscriber<SearchResultBean>() {

            @Override
            public void onNewSuccess(SearchResultBean data) {
                if (!isAlive()){
                    return;
                }
                dismissLoadingDialog();
                // No phone numbers means a dialog on this screen; any numbers open the result
                // screen with the whole response.
                if (SystemUtil.isEmpty(data.getPhoneList())){
                    showClassSearchResult();
                }else {
                    openSearchResult(data);
                }
            }

            @Override
            public void onNewFailed(int errCode, String msg, SearchResultBean data, boolean hasShowToast) {
                if (!isAlive()){
                    return;
                }
                dismissLoadingDialog();
                // When the failure already produced a toast, a second one is skipped.
                if (!hasShowToast){
                    XToast.show(SearchInputActivity.this, msg, null, 1, 1);
                }
            }
        });
        addRetrofitSubscriber(mBtnBaseSubscriber);
    }
    
    private void openSearchResult(SearchResultBean searchResultBean){
        SearchResultActivity.startForResult(this, searchResultBean);
    }

    private void showClassSearchResult(){
        // If a dialog cannot be shown, the empty result is dropped silently.
        if (!DialogUtil.canShowDialog(this)){
            return;
        }
        new ClassSearchResultDialog(this).show();
    }

    /**
     * The result is set before finish() so it is delivered to the caller.
     * overridePendingTransition comes right after finish() to choose the exit animation; NORMAL
     * matches neither branch and keeps the default transition.
     */
    private void finishWithAnim(ExitAnimation finishAnimType, boolean isResultOk){
        if (isResultOk){
            setResult(RESULT_OK, new Intent());
        }
        finish();
        if (ExitAnimation.BOTTOM.equals(finishAnimType)){
            overridePendingTransition(0, R.anim.login_slide_out_bottom);
        } else if ( ExitAnimation.NONE.equals(finishAnimType) ) {
            overridePendingTransition(0,0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1040 carries the edited student name in the "name" extra.
        if (1040 == requestCode){
            if (Activity.RESULT_OK == resultCode){
                if (data != null){
                    // A missing extra yields null, which puts the name row back to its placeholder
                    // and disables the sure button.
                    studentName = data.getStringExtra("name");
                    SearchInputPreferences.setInputStudentName(this, studentName);
                    refreshNameView();
                    updateSureEnabled();
                }
            }
        }else if (1047 == requestCode){
            // A RESULT_OK under request code 1047 finishes this screen at once with RESULT_OK and
            // no animation, passing success to the activity that called startForResult.
            if (Activity.RESULT_OK == resultCode){
                finishWithAnim(ExitAnimation.NONE, true);
            }
        }
    }
    
}
