/*
 * Overlay panel that checks a phone number with an SMS code before the search result screen binds
 * it. show() fills the phone field from the selected bean, clears the code and runs refreshState.
 * Every text change in either field reruns refreshState, which sets the error tip, whether the
 * code field may request a code, and whether confirm is enabled. Code requests go through
 * sendCaptchaListener, which registers a Retrofit subscriber with the host activity and drives the
 * countdown from the outcome. The host context is cast to Activity, CommonActivity and
 * SearchResultActivity, so it must be all three.
 */
package com.syvatro.live.control.tab.learn.search.result;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.synolor.common.base.view.activity.CommonActivity;
import com.synolor.common.biz.user.AccountManager;
import com.synolor.common.biz.user.view.login.HumanVerificationActivity;
import com.synolor.common.network.bean.request.auth.CaptchaParams;
import com.synolor.common.network.bean.reponse.common.EmptyEntity;
import com.synolor.common.network.bean.reponse.user.CaptchaAIData;
import com.synolor.common.network.bean.response.user.search.SearchPhoneBean;
import com.synolor.common.network.bean.response.user.search.SearchResultBean;
import com.synolor.common.network.retrofit.BaseSubscriber;
import com.synolor.common.network.retrofit.KRetrofit;
import com.synolor.common.sharedPreferences.login.CaptchaPreferences;
import com.synolor.common.statistics.GrowingIOSdk;
import com.synolor.common.util.XToast;
import com.synolor.common.widget.input.search.InputSearchCaptchaEditLayout;
import com.synolor.common.widget.input.search.InputSearchPhoneEditLayout;
import com.synolor.framework.util.KeyBoardUtil;
import com.synolor.framework.util.MD5Util;
import com.synolor.framework.widget.OnSingleClickListener;
import com.syvatro.live.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索结果界面，验证模块View
 */
public class SearchResultVerifyView extends FrameLayout {

    /**
     * isPurchasedPhone reads its encrypted list, so show() must set it before refreshState can run
     * against real input.
     */
    private SearchResultBean searchResult;// 用来验证手机号是否有对应的购课信息
    private InputSearchPhoneEditLayout phoneEditLayout;
    private InputSearchCaptchaEditLayout captchaEditLayout;
    private TextView sureTv;
    private ImageView closeIv;
    private TextView errorTipsTv;
    private View whiteContentLayout;


    private SearchPhoneBean selectedPhoneBean;
    /**
     * Captured when a code request is sent, so both callbacks store and read the send time for
     * that number even if the field changes meanwhile.
     */
    private String phoneNum;
    /**
     * Set by sendCaptchaAfterAIVerify and attached to the next code request; both callbacks clear
     * it, so it is used for one request only.
     */
    private CaptchaAIData captchaAIData;

    public SearchResultVerifyView(@NonNull Context context) {
        super(context);
        initView(context, null, 0);
    }

    public SearchResultVerifyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public SearchResultVerifyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    public InputSearchCaptchaEditLayout getInputSearchCaptchaEditLayout() {
        return captchaEditLayout;
    }

    public TextView getSureTv() {
        return sureTv;
    }

    /**
     * 请求验证码成功和发送失败后的操作
     *
     * @param success true.发送成功 false.发送失败
     */
    public void afterSendCaptcha(boolean success) {
        captchaEditLayout.afterSendCaptcha(false);
    }


    public void show(SearchResultBean searchResult, SearchPhoneBean selectedPhoneBean) {
        this.searchResult = searchResult;
        this.selectedPhoneBean = selectedPhoneBean;
        setVisibility(VISIBLE);
        phoneEditLayout.setData(this.selectedPhoneBean.getPhone());

        // The code is cleared before refreshState, so a freshly shown panel leaves confirm
        // disabled until a code is typed.
        captchaEditLayout.resetEditText();
        refreshState();
    }

    public void hide() {
        hideKeyBoard();
        setVisibility(GONE);
        // Stopping the countdown here keeps a running timer from carrying over to the next show().
        captchaEditLayout.stopTimeCountDown();
    }

    public void hideKeyBoard() {
        KeyBoardUtil.hideKeyboard((Activity) getContext());
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater.from(getContext()).inflate(R.layout.user_search_view_result_verify, this);
        whiteContentLayout = findViewById(R.id.mWhiteContentLayout);
        errorTipsTv = findViewById(R.id.mErrorTipsTv);
        phoneEditLayout = findViewById(R.id.mInputSearchPhoneEditLayout);
        captchaEditLayout = findViewById(R.id.mInputSearchCaptchaEditLayout);
        sureTv = findViewById(R.id.mSureTv);
        closeIv = findViewById(cn.jzvd.R.id.mCloseIv);
        bindListeners();
    }

    /**
     * 判断是否是绑定的购课的手机号
     */
    private boolean isPurchasedPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        // The entered number is hashed and compared ignoring case, so server hashes in upper- or
        // lower-case hex both match.
        phone = MD5Util.encode(phone);
        for (String purchasedPhone : searchResult.getEncryptList()) {
            if (phone.equalsIgnoreCase(purchasedPhone)) {
                return true;
            }
        }
        return false;
    }

    /**
     * For an empty number the tip is hidden and code sending is blocked. For a non-empty number
     * there are three outcomes. The logged-in account's own number shows a tip and blocks sending.
     * A purchase-bound number clears the tip and allows sending. Any other number shows the
     * not-purchased tip.
     */
    private void refreshState() {
        String tempPhoneNum = phoneEditLayout.getPhoneNum();
        String captcha = captchaEditLayout.getCaptcha();
        boolean isPurchased = isPurchasedPhone(tempPhoneNum);
        if (TextUtils.isEmpty(tempPhoneNum)) {
            errorTipsTv.setVisibility(INVISIBLE);
            errorTipsTv.setText(null);
            captchaEditLayout.setPhoneOk(false);
        } else {
            if (AccountManager.getInstance().hasUserLogined() && AccountManager.getInstance().getLoginPhone().equals(tempPhoneNum)) {
                errorTipsTv.setVisibility(VISIBLE);
                errorTipsTv.setText("您填写的手机号码是当前登录手机号码，无法进行验证");
                captchaEditLayout.setPhoneOk(false);
            } else if (isPurchased) {
                errorTipsTv.setVisibility(INVISIBLE);
                errorTipsTv.setText(null);
                captchaEditLayout.setPhoneOk(true);
            } else {
                errorTipsTv.setVisibility(VISIBLE);
                errorTipsTv.setText("您填写的号码非购课手机号，请联系学习中心老师解决");
                captchaEditLayout.setPhoneOk(false);
            }
        }

        // Confirm is enabled only when both fields are non-empty and the number is purchase-bound;
        // for example, a purchased number with an empty code stays disabled.
        if (!TextUtils.isEmpty(tempPhoneNum) && !TextUtils.isEmpty(captcha)) {
            if (isPurchased) {
                sureTv.setEnabled(true);
            } else {
                sureTv.setEnabled(false);
            }
        } else {
            sureTv.setEnabled(false);
        }
    }

    private void bindListeners() {
        setOnClickListener(null);// 不支持点击穿透
        // Any touch on the panel hides the keyboard; returning false lets the touch continue to
        // normal handling.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyBoard();
                return false;
            }
        });
        closeIv.setOnClickListener(singleClickListener);
        sureTv.setOnClickListener(singleClickListener);
        // Both watchers act only after the text has changed, so refreshState reads the updated
        // values.
        phoneEditLayout.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshState();
            }
        });
        captchaEditLayout.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshState();
            }
        });
        captchaEditLayout.setSendCaptchaListener(sendCaptchaListener);
        // The keyboard's next action on the phone field moves focus to the code field and consumes
        // the event; other actions fall through.
        phoneEditLayout.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    captchaEditLayout.requestEditFocus();
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    /**
     * 发送验证码请求
     */
    private InputSearchCaptchaEditLayout.SendCaptchaListener sendCaptchaListener = new InputSearchCaptchaEditLayout.SendCaptchaListener() {
        @Override
        public boolean check() {
            return true;
        }

        @Override
        public void send(boolean isAudio) {
            // Read from the field at send time and kept, rather than reread in the callbacks.
            phoneNum = phoneEditLayout.getPhoneNum();
            CaptchaParams params = new CaptchaParams(phoneNum, captchaAIData);
            BaseSubscriber subscriber = KRetrofit.subscriber(KRetrofit.getInstance().getXiaoHttpService().getAuthApi().sendCaptcha(params), new BaseSubscriber<EmptyEntity>() {
                @Override
                public void onFailed(int error, String msg, String data, boolean isAlreadyShowToast) {
                    // Cleared on failure as on success, so any later request needs fresh
                    // verification data.
                    captchaAIData = null;
                    if (error == 11010001) {// 获取过于频繁
                        XToast.show(getContext(), R.string.login_captcha_frequency_limit, null, 1, 1);
                        // 已等待的毫秒数，接口返回剩余秒数时以接口为准
                        long waitMills = System.currentTimeMillis() - CaptchaPreferences.getTime(getContext(), phoneNum);
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            // Example: remainTime 42.5 gives 60000 - 42500 = 17500 ms waited and a
                            // 42500 ms countdown. If remainTime is absent, optDouble returns 0, so
                            // waitMills becomes 60000 and the code field is reset with no
                            // countdown. If data does not parse as JSON, the elapsed time since
                            // the stored send time is kept.
                            waitMills = 60000 - (int) (jsonObject.optDouble("remainTime", 0) * 1000);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Clamping matters when the stored send time lies ahead of the clock: a
                        // negative value would give a countdown longer than 60 s.
                        waitMills = Math.max(0, waitMills);
                        if (waitMills >= 60000L) {
                            captchaEditLayout.afterSendCaptcha(false);
                        } else {
                            captchaEditLayout.setTimerCountDown(60000L - waitMills);
                        }
                    } else if (error == 11010017) {// 超过五次
                        XToast.show(getContext(), R.string.login_captcha_over_five_time, null, 1, 1);
                        captchaEditLayout.afterSendCaptcha(false);
                    } else if (error == 11010019) {// 需要人机验证
                        // This branch leaves the code field as it is; sendCaptchaAfterAIVerify is
                        // the entry point that sends again with verification data.
                        HumanVerificationActivity.start(getContext());
                    } else {
                        // Avoids a second toast when the subscriber has already shown one.
                        if (!isAlreadyShowToast) {
                            XToast.show(getContext(), msg, null, 1, 1);
                        }
                        captchaEditLayout.afterSendCaptcha(false);
                    }
                }

                @Override
                public void onSuccess(EmptyEntity entity) {
                    captchaAIData = null;
                    // Stores the send time per number; the rate-limit branch uses it to compute
                    // elapsed wait when the response gives none.
                    CaptchaPreferences.setTime(getContext(), phoneNum, System.currentTimeMillis());
                    XToast.show(getContext(), R.string.login_captcha_send_success, null, 1, 1);
                    captchaEditLayout.afterSendCaptcha(true);
                }
            });
            ((CommonActivity) getContext()).addRetrofitSubscriber(subscriber);
        }
    };

    /**
     * 设置底部距离
     *
     * @param bottomMargin 底部距离
     */
    public void marginVertical(int bottomMargin) {
        // The cast requires the white content layout to sit directly in a ConstraintLayout.
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) whiteContentLayout.getLayoutParams();
        lp.bottomMargin = bottomMargin;
        whiteContentLayout.setLayoutParams(lp);
    }

    /**
     * 收到AI验证通过后的验证信息
     */
    public void sendCaptchaAfterAIVerify(CaptchaAIData captchaAIData) {
        // Stored before asking the code field to send, because send() builds its CaptchaParams
        // from captchaAIData.
        this.captchaAIData = captchaAIData;
        captchaEditLayout.sendCaptcha(false);
    }

    /**
     * 关闭和确定按钮的点击处理
     */
    private OnSingleClickListener singleClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View view) {
            // One listener serves both buttons, told apart by view identity.
            if (view == closeIv) {// 关闭
                closeView();
            } else if (view == sureTv) {// 确定
                GrowingIOSdk.sendEvent("Confirm_verificationcode_Button_Click");
                submitVerify();
            }
        }
    };

    /**
     * Reads the fields' current text rather than phoneNum, so the number bound is whatever is
     * entered at confirm time.
     */
    private void submitVerify() {
        ((SearchResultActivity) getContext()).bind(phoneEditLayout.getPhoneNum(), captchaEditLayout.getCaptcha());
    }

    /**
     * Closing goes through hide(), so it also dismisses the keyboard and stops the countdown.
     */
    private void closeView() {
        hide();
    }
}
