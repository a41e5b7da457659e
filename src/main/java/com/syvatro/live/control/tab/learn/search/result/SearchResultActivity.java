/*
 * Shows the phone numbers found by an earlier search and lets the user verify one with a captcha.
 * The user then picks students to link, and the logged-in account is switched to a linked student.
 * Control runs as a chain of network calls: bind fetches students for the phone and captcha, the
 * select view's confirm links the chosen ids, and setCurrentStudent2 switches the student. The
 * SetStudentSubscriber, StudentInfoSubscriber and StudentConfigSubscriber steps then end in
 * completeBinding, which logs in again and shows a success or partial-failure dialog. Each step
 * stores its subscriber in mBtnBaseSubscriber and registers it with addRetrofitSubscriber, while a
 * global layout listener slides the verify view up when the keyboard covers its confirm button.
 */
package com.syvatro.live.control.tab.learn.search.result;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.Gson;
import com.synolor.common.biz.user.AccountManager;
import com.synolor.common.biz.user.view.login.base.LoginLoadingBaseActivity;
import com.synolor.common.biz.user.view.login.bind.BindStudentFailDialog;
import com.synolor.common.biz.user.view.login.bind.BindStudentSelectView;
import com.synolor.common.network.bean.request.auth.RelationStudentParams;
import com.synolor.common.network.bean.request.auth.SetStudentParams;
import com.synolor.common.network.bean.reponse.user.CaptchaAIData;
import com.synolor.common.network.bean.response.user.RelationStudentResultData;
import com.synolor.common.network.bean.response.user.Student;
import com.synolor.common.network.bean.reponse.user.StudentConfig;
import com.synolor.common.network.bean.reponse.user.Token;
import com.synolor.common.network.bean.response.user.search.SearchPhoneBean;
import com.synolor.common.network.bean.response.user.search.SearchResultBean;
import com.synolor.common.network.retrofit.BaseSubscriber;
import com.synolor.common.network.retrofit.KRetrofit;
import com.synolor.common.util.DetachDialogDismissListener;
import com.synolor.common.util.KLog;
import com.synolor.common.util.XToast;
import com.synolor.common.widget.titlebar.LImageRImageTitle;
import com.synolor.framework.util.DialogUtil;
import com.synolor.framework.util.DisplayUtil;
import com.synolor.framework.util.SystemUtil;
import com.synolor.framework.widget.OnSingleClickListener;
import com.syvatro.live.R;
import com.syvatro.live.control.tab.learn.search.PhoneBindSuccessDialog;

import java.util.ArrayList;

/**
 * 查询结果
 */
public class SearchResultActivity extends LoginLoadingBaseActivity {
    /**
     * Extra key shared by startForResult, which writes the parcelable search result, and initData,
     * which reads it back.
     */
    private final static String INTENT_SEARCH_RESULT = "searchResultBean";
    public ListView phoneListView;
    public TextView topTipsView;
    public TextView detailTipsView;
    public LImageRImageTitle titleBar;
    public SearchResultVerifyView verifyView;
    public BindStudentSelectView selectView;
    public SearchResultAdapter adapter;
    public SearchResultBean searchResult;
    public ArrayList<Student> students;
    /**
     * The running step of the search/bind chain; each step replaces the previous one here.
     */
    public BaseSubscriber mBtnBaseSubscriber;
    public View rootView; //根布局
    /**
     * Bottom edge of the visible window seen at the last layout pass; a pass whose visible bottom
     * equals this value is ignored by the layout listener.
     */
    public int lastVisibleBottom = 0;
    /**
     * Extra gap in pixels, set to 32dp in initData, kept between the confirm button's bottom and
     * the top of the visible area.
     */
    public int keyboardOffset;
    /**
     * Upward shift recorded from the first positive offset; it is only assigned while still 0, and
     * every later reset animates from this value back to zero.
     */
    public int adjustHeight = 0;
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener = null;

    /**
     * These static accessors let the subscriber classes of this package, which hold the activity,
     * replace the running step in mBtnBaseSubscriber and dismiss the loading dialog; the set
     * methods return the subscriber so it can be passed straight to addRetrofitSubscriber.
     */
    public static BaseSubscriber setStudentInfoSubscriber(SearchResultActivity activity, BaseSubscriber subscriber) {
        activity.mBtnBaseSubscriber = subscriber;
        return subscriber;
    }

    public static BaseSubscriber getStudentInfoSubscriber(SearchResultActivity activity) {
        return activity.mBtnBaseSubscriber;
    }

    public static void hideLoadingOnSetStudentError(SearchResultActivity activity) {
        activity.dismissLoadingDialog();
    }

    public static BaseSubscriber setStudentConfigSubscriber(SearchResultActivity activity, BaseSubscriber subscriber) {
        activity.mBtnBaseSubscriber = subscriber;
        return subscriber;
    }

    public static BaseSubscriber getStudentConfigSubscriber(SearchResultActivity activity) {
        return activity.mBtnBaseSubscriber;
    }

    public static void hideLoadingOnStudentInfoError(SearchResultActivity activity) {
        activity.dismissLoadingDialog();
    }

    /**
     * Final step of the chain; config is null when the config request failed, and binding still
     * completes with it.
     */
    public static void onStudentConfigResult(SearchResultActivity activity, RelationStudentResultData resultData,
            Student student, Token token, StudentConfig config, String phone) {
        activity.completeBinding(resultData, student, token, config, phone);
    }

    public static BindStudentSelectView getSelectView(SearchResultActivity activity) {
        return activity.selectView;
    }

    @Override
    public boolean isContentFillStatusbar() {
        return true;
    }

    @Override
    public boolean isCutoutEnable() {
        return true;
    }

    @Override
    public Integer getStatusBarColor() {
        return Color.TRANSPARENT;
    }

    @Override
    public int getContentViewId() {
        return R.layout.user_search_activity_result;
    }

    @Override
    public String getStatisticTag() {
        return "SearchResultActivity";
    }

    @Override
    public boolean hasFragment() {
        return false;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // showPhoneList reads this bean's phone list, so the activity expects to be started
        // through startForResult, which puts this extra.
        searchResult = getIntent().getParcelableExtra(INTENT_SEARCH_RESULT);
        keyboardOffset = DisplayUtil.dp2px(this, 32);
    }

    @Override
    public void initializeViews() {
        rootView = findViewById(R.id.mActivityRootView);
        titleBar = findViewById(R.id.mLImageRImageTitle);
        topTipsView = findViewById(R.id.mTopTips1Tv);
        detailTipsView = findViewById(R.id.mTopTips2Tv);
        phoneListView = findViewById(R.id.mPhoneLv);
        verifyView = findViewById(R.id.mSearchResultVerifyView);
        selectView = findViewById(R.id.mBindStudentSelectView);

        // Because isContentFillStatusbar lets content draw under the status bar, the title bar is
        // pushed down by the status bar height so it is not covered.
        int statusBarHeight = DisplayUtil.getStatusBarHeight(this);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) titleBar.getLayoutParams();
        params.topMargin = statusBarHeight;
        titleBar.setLayoutParams(params);
    }

    @Override
    public void setViewListeners() {
        titleBar.getLeftImageView().setOnClickListener(backClickListener);
    }

    public OnSingleClickListener backClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            if (v == titleBar.getLeftImageView()) {
                handleBackClick();
            }
        }
    };

    /**
     * Opens the screen with request code 1047; the caller gets RESULT_OK only when finishActivity
     * runs with success set after a binding.
     */
    public static void startForResult(Activity context, SearchResultBean searchResult) {
        Intent intent = new Intent(context, SearchResultActivity.class);
        intent.putExtra(INTENT_SEARCH_RESULT, searchResult);
        context.startActivityForResult(intent, 1047);
    }

    /**
     * 处理返回事件
     */
    public final void handleBackClick(){
        // Finishes at once even if the verify or select view is showing, unlike onBackPressed.
        finishActivity(ExitAnimation.NORMAL, false);
    }

    @Override
    public void onBackPressed() {
        // The system back key closes the verify view first, then the select view, and only
        // finishes the screen when neither is showing.
        if (null != verifyView && verifyView.isShowing()) {
            verifyView.hide();
        } else if (null != selectView && selectView.isShowing()) {
            selectView.hide();
        } else {
            finishActivity(ExitAnimation.NORMAL, false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for request code 1028 carry a JSON string in the "data" extra, parsed with Gson
        // into CaptchaAIData and forwarded only while the verify view is still open. A non-OK or
        // empty result tells an open verify view that the captcha was not sent.
        if (1028 == requestCode) {
            if (Activity.RESULT_OK == resultCode && null != data) {
                if (verifyView.isShowing()) {
                    String captchaString = data.getStringExtra("data");
                    CaptchaAIData captchaData = new Gson().fromJson(captchaString, CaptchaAIData.class);
                    KLog.d(getStatisticTag(), "captchaString=" + captchaString);
                    verifyView.sendCaptchaAfterAIVerify(captchaData);
                }
            } else if (verifyView.isShowing()) {
                verifyView.afterSendCaptcha(false);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a logged-in user the list and keyboard listener are never set up; layoutListener
        // then stays null, which onDestroy checks.
        if (!AccountManager.getInstance().hasUserLogined()) {
            return;
        }
        showPhoneList();
        observeKeyBoard();
    }

    public final void observeKeyBoard() {
        // Starts at display height minus navigation bar height, so a first layout pass whose
        // visible bottom equals that value is skipped.
        lastVisibleBottom = DisplayUtil.getDisplayHeight(this) - DisplayUtil.getNavigationBarHeight(this);
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

            /**
             *
             * @param offset 上移距离
             */
            private void adjustBy(int offset) {
                animateKeyboardAdjust(offset);
            }

            private void resetAdjust() {
                animateKeyboardAdjust(-adjustHeight);
            }

            @Override
            public void onGlobalLayout() {
                int[] location = new int[2];
                // The confirm button's bottom on screen is the point that must stay above the
                // visible bottom.
                verifyView.getSureTv().getLocationOnScreen(location);
                //终点高度
                int endY = location[1] + verifyView.getSureTv().getMeasuredHeight();
                KLog.d(getStatisticTag(), "global " + endY);

                Rect r = new Rect();
                //判断窗口可见区域大小
                rootView.getWindowVisibleDisplayFrame(r);
                // Reacts only when the visible bottom moved, for example when the keyboard opens
                // or closes.
                if (r.bottom == lastVisibleBottom) {
                    return;
                }
                lastVisibleBottom = r.bottom;
                // Worked example: the button bottom is at 1500px, the visible bottom falls to 1200
                // and keyboardOffset is 96, giving an offset of 396, so the view animates up
                // 396px. When the bottom returns to 2200 the offset is negative, and resetAdjust
                // animates from adjustHeight back to 0.
                int offset = endY - lastVisibleBottom + keyboardOffset;

                // Until a first positive offset is captured, adjustHeight is 0 and nothing is
                // animated at all.
                if (adjustHeight == 0 && offset > 0) {
                    adjustHeight = offset;
                }
                if (adjustHeight > 0) {
                    if (offset > 0) {
                        verifyView.postDelayed(() -> adjustBy(offset), 150);
                    } else  {
                        verifyView.postDelayed(() -> resetAdjust(), 150);
                    }
                }
            }
        };
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    /**
     * Each animation frame sets the verify view's vertical margin to the current animated int.
     */
    private void applyVerticalMargin(ValueAnimator animation) {
        verifyView.marginVertical((int) animation.getAnimatedValue());
    }

    public final void showPhoneList() {
        // Three texts are chosen: one for a single phone that is the logged-in number, one for a
        // single other phone, and one for anything else, including an empty list, which gets the
        // multi-phone text.
        if (searchResult.getPhoneList().size() == 1 && searchResult.getPhoneList().get(0).isLoginFlag()) {
            topTipsView.setText("无课程问题请联系学习中心老师解决：");
            detailTipsView.setText("根据您填写的信息，您的报读\n号码即是当前登录号码。");
        } else if (searchResult.getPhoneList().size() == 1) {
            topTipsView.setText("请根据查询结果验证该手机号码：");
            detailTipsView.setText("根据您填写的信息，您的课程\n可能是用以下手机号码报名。");
        } else {
            topTipsView.setText("请选择报课手机号码完成验证：");
            detailTipsView.setText("根据您填写的信息，您的课程\n可能是用以下手机号码报名。");
        }
        // Tapping a row's button opens the verify view for that phone through
        // itemBtnClickListener.
        adapter = new SearchResultAdapter(this, searchResult.getPhoneList(), itemBtnClickListener);
        phoneListView.setAdapter(adapter);
    }

    public SearchResultAdapter.OnItemBtnClickListener itemBtnClickListener = new SearchResultAdapter.OnItemBtnClickListener() {
        @Override
        public void onItemClick(SearchPhoneBean bean) {
            verifyView.show(searchResult, bean);
        }
    };

    /**
     * Called from the select view with the verified phone and the chosen student ids. After
     * linking them, it moves on to switching the student when at least one id was linked; when
     * none were, it hides the selector and shows the failure dialog.
     */
    public BindStudentSelectView.SelectConfirmListener bindListener = new BindStudentSelectView.SelectConfirmListener() {
        @Override
        public void onConfirm(String phone, ArrayList<String> ids) {
            showLoadingDialog();
            String token = AccountManager.getInstance().getLoginToken();
            mBtnBaseSubscriber = KRetrofit.subscriber(KRetrofit.getInstance().getXiaoHttpService().getAuthApi()
                            .addRelationStudent(token, new RelationStudentParams(ids, phone)),
                    new BaseSubscriber<RelationStudentResultData>() {

                        @Override
                        public void onSuccess(RelationStudentResultData resultData) {
                            if (!SystemUtil.isEmpty(resultData.getSuccessList())) {
                                setCurrentStudent2(resultData, phone);
                            } else {
                                dismissLoadingDialog();
                                selectView.hide();
                                showBindFailDialog(resultData, phone);
                            }
                        }

                        @Override
                        public void onFailed(int failCode, String failMsg, String errBody, boolean showToast) {
                            dismissLoadingDialog();
                            if (!showToast) {
                                XToast.show(SearchResultActivity.this, failMsg, null, 1, 1);
                            }
                        }
                    });
            addRetrofitSubscriber(mBtnBaseSubscriber);
        }
    };

    public final void showBindSuccessDialog() {
        // When DialogUtil says no dialog can be shown, nothing is shown and the screen is not
        // finished here.
        if (!DialogUtil.canShowDialog(this)) {
            return;
        }
        //弹出绑定成功弹窗
        PhoneBindSuccessDialog dialog = new PhoneBindSuccessDialog(this);
        // Dismissing the success dialog in any way finishes the screen with RESULT_OK.
        dialog.setOnDismissListener(DetachDialogDismissListener.wrap(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finishActivity(ExitAnimation.NORMAL, true);
            }
        }));
        dialog.show();
    }

    public final void showBindFailDialog(RelationStudentResultData resultData, String phone) {
        if (!DialogUtil.canShowDialog(this)) {
            return;
        }
        // The dialog lists both linked and failed students; on dismiss the screen finishes with
        // RESULT_OK only if at least one student was linked, and otherwise stays open.
        BindStudentFailDialog dialog = new BindStudentFailDialog(this, resultData.getSuccessList(), resultData.getFailList());
        dialog.setOnDismissListener(DetachDialogDismissListener.wrap(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (SystemUtil.isEmpty(resultData.getSuccessList())) {
                    return;
                }
                finishActivity(ExitAnimation.NORMAL, true);
            }
        }));
        dialog.show();
    }

    /**
     * 查询报课号码
     *
     * @param phone
     * @param captcha
     */
    public void bind(final String phone, final String captcha) {
        // The keyboard is hidden before the loading dialog appears; the request sends the phone
        // and captcha with the current login token.
        verifyView.hideKeyBoard();
        showLoadingDialog();
        String token = AccountManager.getInstance().getLoginToken();
        mBtnBaseSubscriber =  KRetrofit.subscriber(KRetrofit.getInstance().getXiaoHttpService().getAuthApi()
                        .getRelationStudentList(token, phone, captcha),
                new BaseSubscriber<ArrayList<Student>>() {

                    @Override
                    public void onSuccess(ArrayList<Student> students) {
                        dismissLoadingDialog();
                        // An empty student list is shown as a field error on the captcha input,
                        // and the verify view stays open.
                        if (SystemUtil.isEmpty(students)) {
                            verifyView.getInputSearchCaptchaEditLayout().showError(getString(R.string.login_bind_tips_no_curriculum), true);
                            return;
                        }
                        verifyView.hide();
                        // Kept for setCurrentStudent2, which picks the student to switch to after binding.
                        SearchResultActivity.this.students = students;
                        selectView.show(SearchResultActivity.this, phone, students, bindListener);
                    }

                    @Override
                    public void onFailed(int failCode, String failMsg, String errBody, boolean showToast) {
                        dismissLoadingDialog();
                        // Known error codes map to field errors on the captcha input and leave the
                        // verify view open; any other failure falls back to a toast.
                        if (failCode == 11010009) {
                            //手机号错误
                            verifyView.getInputSearchCaptchaEditLayout().showError(getString(R.string.login_phone_num_tips_wrong), true);
                        } else if (failCode == 11050009) {
                            //未注册
                            verifyView.getInputSearchCaptchaEditLayout().showError(getString(R.string.login_bind_tips_not_register), true);
                        } else if (failCode == 11050010) {
                            //不能绑定当前号码
                            verifyView.getInputSearchCaptchaEditLayout().showError(getString(R.string.login_bind_tips_same_phone), true);
                        } else if (failCode == 11050011) {
                            //验证码错误
                            verifyView.getInputSearchCaptchaEditLayout().showError(getString(R.string.login_captcha_tips_wrong), true);
                        } else {
                            if (!showToast) {
                                XToast.show(SearchResultActivity.this, failMsg, null, 1, 1);
                            }
                        }
                    }
                });
        addRetrofitSubscriber(mBtnBaseSubscriber);
    }

    /**
     * 选择学生身份，完成绑定
     */
    public final void setCurrentStudent2(RelationStudentResultData resultData, String phone) {
        // Prefers the only studying student if it was linked. Otherwise falls back to the first
        // linked entry. The success list is non-empty here because bindListener checks it before calling.
        int index = Student.isOnlyOneStudyingStudent(students);
        // successIndex stays 0 when there is no single studying student, or when its id is missing
        // from the success list. Example: students[2] with id 57 is the only studying one and the
        // success ids are [12, 57], so successIndex is 1 and 57 is set as current. Ids are
        // compared as String.valueOf text.
        int successIndex = 0;
        if (index != -1) {
            String studyingId = String.valueOf(students.get(index).getId());
            for (int i = 0; i < resultData.getSuccessList().size(); i++) {
                if (studyingId.equals(String.valueOf(resultData.getSuccessList().get(i).getId()))) {
                    successIndex = i;
                    break;
                }
            }
        }
        SetStudentParams setStudentParams = new SetStudentParams(resultData.getSuccessList().get(successIndex).getId());
        String token = AccountManager.getInstance().getLoginToken();
        // SetStudentSubscriber handles the response and continues the chain with the student info
        // and config requests.
        mBtnBaseSubscriber = KRetrofit.subscriber(KRetrofit.getInstance().getXiaoHttpService().getAuthApi()
                        .setCurrentStudent(token, setStudentParams),
                new SetStudentSubscriber(this, resultData, phone));
        addRetrofitSubscriber(mBtnBaseSubscriber);
    }

    /**
     * 动画调整
     * @param offset 正数为上移
     */
    public final void animateKeyboardAdjust(int offset ){
        // The call arrives from a delayed post, so the animation is skipped once the activity is
        // no longer alive.
        if (!isAlive()) {
            return;
        }
        int dStart = 0;
        int dEnd = 0;
        // A positive offset animates the margin from 0 up to offset; zero or negative animates
        // from -offset down to 0. So offset 396 gives 0 to 396, and resetAdjust's -396 gives 396
        // to 0.
        if (offset > 0) {
            dEnd = offset;
        } else {
            dStart = -offset;
            dEnd = 0;
        }
        ValueAnimator animator = ValueAnimator.ofInt(dStart, dEnd);
        animator.addUpdateListener(animation -> applyVerticalMargin(animation));
        animator.setDuration(150);
        animator.start();
    }

    public final void completeBinding(RelationStudentResultData relationStudentResultData,
                                 Student targetStudent, Token token,
                                 StudentConfig config, String phone) {
        // The login phone is read before userLogout and reused with the new token, the target
        // student and the config, which may be null, to log in again as the chosen student.
        String loginPhone = AccountManager.getInstance().getLoginPhone();
        AccountManager.userLogout(false);
        AccountManager.userLogin(loginPhone, token.getToken(), targetStudent, config);
        dismissLoadingDialog();
        selectView.hide();
        // An empty fail list means every chosen student was linked. Otherwise the fail dialog
        // lists both sides, and because the success list was non-empty to reach here, dismissing
        // it finishes with RESULT_OK.
        if (SystemUtil.isEmpty(relationStudentResultData.getFailList())) {
            //数据全部关联成功，直接弹出成功弹窗，点击空白或关闭，退出本界面
            showBindSuccessDialog();
        } else {
            //数据未全部关联成功
            showBindFailDialog(relationStudentResultData, phone);
        }
    }

    @Override
    public void onDestroy() {
        // layoutListener is null when onCreate returned before observeKeyBoard; it is cleared
        // after removal.
        if (null != rootView && null != layoutListener) {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            layoutListener = null;
        }
        super.onDestroy();
    }

    public final void finishActivity(ExitAnimation finishAnimType, boolean success) {
        // Only a successful binding sets RESULT_OK, with an empty intent; otherwise no result is
        // set here.
        if (success) {
            setResult(Activity.RESULT_OK, new Intent());
        }
        finish();
        // The transition is overridden right after finish(): BOTTOM slides out downward, NONE
        // removes the exit animation, and any other value keeps the default.
        if (ExitAnimation.BOTTOM == finishAnimType) {
            overridePendingTransition(0, R.anim.login_slide_out_bottom);
        } else if(ExitAnimation.NONE == finishAnimType) {
            overridePendingTransition(0, 0);
        }
    }

}
