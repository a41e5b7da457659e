/*
 * Shows an empty learning screen for a logged-in user. It has a header with the login student's
 * avatar and name, then either a search entry that opens curriculum scheme search or a list of
 * students with courses under the same phone, each row with a switch button. Switching is a
 * two-step chain. setCurrentStudent returns a token, then getStudentConfig is fetched with that
 * token, and onSwitchCompleted logs in again as the chosen student whether or not the config came
 * back. One loading dialog covers the chain, and dismissing it cancels whichever request the
 * subscriber field holds at that moment.
 */
package com.syvatro.live.control.tab.learn.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.synolor.common.base.view.activity.CommonActivity;
import com.synolor.common.biz.user.AccountManager;
import com.synolor.common.glide.GlideLoader;
import com.synolor.common.network.bean.request.auth.SetStudentParams;
import com.synolor.common.network.bean.response.user.Student;
import com.synolor.common.network.bean.reponse.user.StudentConfig;
import com.synolor.common.network.bean.reponse.user.Token;
import com.synolor.common.network.retrofit.BaseSubscriber;
import com.synolor.common.network.retrofit.KRetrofit;
import com.synolor.common.network.retrofit.api.BaseNewSubscriber;
import com.synolor.common.sharedPreferences.login.LoginPreferences;
import com.synolor.common.util.CommonLoadingDialog;
import com.synolor.common.util.CommonUtils;
import com.synolor.common.util.DetachDialogDismissListener;
import com.synolor.common.util.XToast;
import com.synolor.framework.util.DialogUtil;
import com.synolor.framework.util.DisplayUtil;
import com.synolor.framework.util.SystemUtil;
import com.synolor.framework.util.ViewUtil;
import com.synolor.framework.widget.OnSingleClickListener;
import com.syvatro.live.R;
import com.syvatro.live.control.tab.learn.search.CurriculumSchemeActivity;

import java.util.ArrayList;

public class TabLearnEmptyView extends FrameLayout {

    public ImageView topBgIv;//背景图

    public View statusBarView;
    public TextView titleTv;//标题

    public ImageView headerBgIv;
    public ImageView headerAvatarIv;
    public TextView headerNameTv;

    public ImageView searchFlagIv;//搜索图片
    public View searchLL;//搜索

    public View studentListBg;//学生列表背景
    public LinearLayout studentListLL;//学生列表的父容器
    public TextView studentListNumTv;//学生数目

    public CommonLoadingDialog loadingDialog;
    /**
     * Holds the latest request of the switch chain. switchStudent sets it,
     * SetStudentSubscriber.onSuccess replaces it with the config request, and dismissListener
     * cancels it.
     */
    public BaseSubscriber subscriber;

    /**
     * Attached to each loading dialog, so any dismissal unsubscribes the request stored in
     * subscriber at that moment. A dismissal during the first step therefore stops the config step
     * from ever starting.
     */
    public DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            KRetrofit.unsubscriber(subscriber);
        }
    };

    public TabLearnEmptyView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public TabLearnEmptyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TabLearnEmptyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public TabLearnEmptyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * 填充数据
     */
    public void update(ArrayList<Student> purchasedStudentList, String titleStr) {
        // Nothing is filled while logged out, because the header reads the login student's
        // portrait and name.
        if (!AccountManager.getInstance().hasUserLogined()) {
            return;
        }
        Context context = getContext();
        Student loginStudent = AccountManager.getInstance().getLoginStudent();
        GlideLoader glideLoader = GlideLoader.get(context);

        //适配刘海屏
        int statusBarHeight = ViewUtil.getStatusBarHeight(getContext());
        // The spacer is set to the status bar height on every update, so the title starts below
        // the status bar or notch.
        ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
        layoutParams.height = statusBarHeight;
        statusBarView.setLayoutParams(layoutParams);


        //顶部背景图
        glideLoader.displayImage(context, R.drawable.tab_learn_top_bg, topBgIv, GlideLoader.DEFAULT_OPTIONS_DISK_NONE);
        //标题
        titleTv.setText(titleStr);
        //左上背景图
        glideLoader.displayImage(context, R.drawable.learn_empty_header_bg, headerBgIv, GlideLoader.DEFAULT_OPTIONS_DISK_NONE);
        //左上头像
        glideLoader.displayImageWithWidth(loginStudent.getPortraitUrl(), context.getResources().getDimensionPixelSize(R.dimen.image_size_avatar), headerAvatarIv, GlideLoader.DEFAULT_OPTIONS_AVATAR);
        //左上学生名称
        headerNameTv.setText("HI，" + loginStudent.getName());
        //学生数据
        if (SystemUtil.isEmpty(purchasedStudentList)) {//没有学生列表
            searchFlagIv.setVisibility(VISIBLE);
            searchLL.setVisibility(VISIBLE);
            studentListBg.setVisibility(GONE);
            studentListLL.setVisibility(GONE);
            removeStudentItems();
        } else {//有学生列表
            searchFlagIv.setVisibility(GONE);
            searchLL.setVisibility(GONE);
            studentListBg.setVisibility(VISIBLE);
            studentListLL.setVisibility(VISIBLE);
            removeStudentItems();
            fillStudentList(purchasedStudentList);
            studentListNumTv.setText("你当前登录的手机号码名下有 " + purchasedStudentList.size() + " 位学生有在读课程，可选择切换学生登录");
        }
    }

    /**
     * 填充学生列表
     */
    public final void fillStudentList(ArrayList<Student> purchasedStudentList) {
        // Without the list container there is nowhere to add rows.
        if (studentListLL == null) {
            return;
        }
        Context context = getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        GlideLoader glideLoader = GlideLoader.get(context);
        int itemMarginTop = DisplayUtil.dp2px(context, 3.0f);

        // Each row is inflated without attaching, then added with full width, wrapped height and a
        // 3dp top margin, below the kept child 0.
        for (Student student : purchasedStudentList) {
            View itemView = inflater.inflate(R.layout.learn_empty_item_student, studentListLL, false);
            ImageView itemAvatarIv = itemView.findViewById(R.id.mItemAvatarIv);
            TextView itemNameTv = itemView.findViewById(R.id.mItemNameTv);
            TextView itemGradeTv = itemView.findViewById(R.id.mItemGradeTv);
            TextView switchBtnTv = itemView.findViewById(R.id.mSwitchStudentBtnTv);

            glideLoader.displayImageWithWidth(student.getPortraitUrl(), context.getResources().getDimensionPixelSize(R.dimen.image_size_avatar), itemAvatarIv, GlideLoader.DEFAULT_OPTIONS_AVATAR);
            itemNameTv.setText(student.getName());
            // The grade shows blank when the student has no grade or its name is empty.
            itemGradeTv.setText(student.getGrade() == null || TextUtils.isEmpty(student.getGrade().getName()) ? "" : student.getGrade().getName());
            // The Student is stored as the button's tag, and studentClickListener reads it back to
            // know whom to switch to.
            switchBtnTv.setTag(student);
            switchBtnTv.setOnClickListener(studentClickListener);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = itemMarginTop;
            studentListLL.addView(itemView, params);
        }
    }

    /**
     * 移除addView的学生Item
     */
    public final void removeStudentItems() {
        if (studentListLL == null) {
            return;
        }
        // Always removes index 1 and reads the count again. For example, 4 children shrink to 3,
        // then 2, then 1, leaving only child 0. With zero or one child, nothing is removed.
        int count = studentListLL.getChildCount();
        while (count > 1) {//保留第0个子View
            studentListLL.removeViewAt(1);
            count = studentListLL.getChildCount();
        }
    }

    public OnSingleClickListener searchClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View view) {
            openCurriculumScheme();
        }
    };

    public final void openCurriculumScheme() {
        if (!AccountManager.getInstance().hasUserLogined()) {
            return;
        }
        CurriculumSchemeActivity.start(getContext());
    }

    public OnSingleClickListener studentClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View view) {
            Student student = (Student) view.getTag();
            switchStudent(student);
        }
    };

    public final void switchStudent(Student student) {
        if (!AccountManager.getInstance().hasUserLogined()) {
            return;
        }
        // The request is registered with the hosting CommonActivity. In any other context, nothing
        // happens and no dialog appears.
        if (!(getContext() instanceof CommonActivity)) {
            return;
        }
        CommonActivity activity = (CommonActivity) getContext();
        // If a dialog is already showing, showLoadingDialog keeps it, so one dialog spans the
        // whole chain.
        showLoadingDialog();
        SetStudentParams setStudentParams = new SetStudentParams(student.getId());
        // The subscriber gets this view, the activity and the chosen student, so the later steps
        // can reach all three.
        subscriber = KRetrofit.subscriber(KRetrofit.getInstance().getXiaoHttpService().getAuthApi().setCurrentStudent(setStudentParams), new SetStudentSubscriber(this, activity, student));
        activity.addRetrofitSubscriber(subscriber);
    }

    /**
     * 设置学生的BaseSubscriber
     */
    public static class SetStudentSubscriber extends BaseSubscriber<Token> {
        public final TabLearnEmptyView emptyView;
        public final CommonActivity activity;
        public final Student student;

        public SetStudentSubscriber(TabLearnEmptyView emptyView, CommonActivity activity, Student student) {
            this.emptyView = emptyView;
            this.activity = activity;
            this.student = student;
        }

        @Override
        public void onFailed(int code, String message, String response, boolean isShowToast) {
            // Once the activity is no longer alive, the callback does nothing and leaves the
            // dialog as it is.
            if (!activity.isAlive()) {
                return;
            }
            emptyView.dismissLoadingDialog();
            // A message toast is shown here only when isShowToast is false.
            if (!isShowToast) {
                XToast.show(emptyView.getContext(), message, null, 1, 1);
            }
        }

        @Override
        public void onSuccess(Token result) {
            if (!activity.isAlive()) {
                return;
            }
            // The token from setCurrentStudent authorises the config request. Storing it in
            // emptyView.subscriber lets a dialog dismissal cancel this second step.
            emptyView.subscriber = KRetrofit.subscriberNew(KRetrofit.getInstance().getNewXiaoHttpsService().getConfigApi().getStudentConfig(result.getToken()), new StudentConfigSubscriber(this, result));
            activity.addRetrofitSubscriber(emptyView.subscriber);
        }
    }

    /**
     * 设置学生成功后，再获取学生配置
     */
    public static class StudentConfigSubscriber extends BaseNewSubscriber<StudentConfig> {
        public final SetStudentSubscriber parent;
        public final Token token;

        /**
         * Keeps the parent subscriber to reach its view, activity and student, and keeps the token
         * for the final login.
         */
        public StudentConfigSubscriber(SetStudentSubscriber setStudentSubscriber, Token token) {
            this.parent = setStudentSubscriber;
            this.token = token;
        }

        @Override
        public void onNewFailed(int code, String message, StudentConfig response, boolean isShowToast) {
            if (!parent.activity.isAlive()) {
                return;
            }
            //学生配置获取失败也继续切换登录
            parent.emptyView.onSwitchCompleted(parent.student, token, null);
        }

        @Override
        public void onNewSuccess(StudentConfig result) {
            if (!parent.activity.isAlive()) {
                return;
            }
            parent.emptyView.onSwitchCompleted(parent.student, token, result);
        }

    }

    /**
     * Final step. It closes the dialog, toasts success, saves the chosen student's id, then logs
     * out and logs back in under the same phone with the new token, the student and the config,
     * which may be null.
     */
    public final void onSwitchCompleted(Student student, Token token, StudentConfig config) {
        dismissLoadingDialog();
        XToast.show(getContext(), "切换成功", null, 1, 1);

        //保存上一次登录的学生ID
        LoginPreferences.setLastStudentId(CommonUtils.getContext(), student.getId());

        //切换成功，调用切换账号
        String loginPhone = AccountManager.getInstance().getLoginPhone();
        AccountManager.userLogout(false);
        AccountManager.userLogin(loginPhone, token.getToken(), student, config);
    }

    /**
     * 显示加载框
     */
    public final void showLoadingDialog() {
        Context context = getContext();
        if (!DialogUtil.canShowDialog(context)) {//防崩溃，判断context
            return;
        }
        // Keeps an already showing dialog instead of stacking a second one.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            return;
        }
        loadingDialog = new CommonLoadingDialog(context);
        // Each new dialog gets dismissListener, so closing it cancels the pending request.
        loadingDialog.setOnDismissListener(DetachDialogDismissListener.wrap(dismissListener));
        loadingDialog.show();
    }

    /**
     * 关闭加载框
     */
    public final void dismissLoadingDialog() {
        if (!DialogUtil.canShowDialog(getContext())) {//防崩溃，判断context是否有效
            return;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            DialogUtil.dismissDialog(loadingDialog);
        }
        // The listener is cleared and the field nulled, so the next showLoadingDialog builds a new
        // dialog.
        if (loadingDialog != null) {//对话框释放
            loadingDialog.setOnDismissListener(null);
            loadingDialog = null;
        }
    }

    public final void initView(Context context) {

        // Inflates into this view. Only the search entry gets a listener here; switch buttons are
        // wired per row in fillStudentList.
        LayoutInflater.from(getContext()).inflate(R.layout.learn_empty_view, this);

        topBgIv = findViewById(R.id.mTopBgIv);
        statusBarView = findViewById(R.id.mStatusBarView);
        titleTv = findViewById(R.id.mTitleSoulSootherTv);

        headerBgIv = findViewById(R.id.mHeaderBgIv);
        headerAvatarIv = findViewById(R.id.mHeaderAvatarIv);
        headerNameTv = findViewById(R.id.mHeaderStudentNameTv);

        searchFlagIv = findViewById(R.id.mSearchFlagIv);
        searchLL = findViewById(R.id.mSearchLL);

        studentListBg = findViewById(R.id.mStudentListBg);
        studentListLL = findViewById(R.id.mStudentListLL);
        studentListNumTv = findViewById(R.id.mStudentListNumTv);

        //点击空状态图片，进入搜索页
        searchLL.setOnClickListener(searchClickListener);
    }

}
