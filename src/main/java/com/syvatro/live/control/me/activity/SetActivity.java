/*
 * Runs the settings screen: its rows share one debounced click listener that calls back into
 * package-private methods here, and helper classes in this package read and write its fields
 * directly. Each onResume redoes the login-dependent row visibility, asks the server for update
 * info when logged in, and measures cache size on a new thread. Clearing deletes caches on a new
 * thread, and the two Rx observers are disposed before their task is restarted and in onDestroy.
 */
package com.syvatro.live.control.me.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.synolor.common.account.UserSession;
import com.synolor.common.base.view.activity.CommonActivity;
import com.synolor.common.biz.user.view.login.CaptchaInputActivity;
import com.synolor.common.biz.user.view.login.UserAgreementActivity;
import com.synolor.common.biz.user.view.login.UserPrivacyActivity;
import com.synolor.common.glide.GlideLoader;
import com.synolor.common.network.ApiClient;
import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.config.H5Urls;
import com.synolor.common.network.bean.reponse.common.UpdateEntity;
import com.synolor.common.update.UpdateDialogFragment;
import com.synolor.common.util.AppInfoUtil;
import com.synolor.common.util.AppLog;
import com.synolor.common.util.FormatUtils;
import com.synolor.common.util.KDialog;
import com.synolor.common.util.NetworkUtil;
import com.synolor.common.util.ToastUtils;
import com.synolor.common.widget.DebouncedClickListener;
import com.synolor.common.widget.titlebar.LImageRImageTitle;
import com.synolor.framework.util.CacheDirs;
import com.synolor.framework.util.FileUtils;
import com.syvatro.live.R;
import com.syvatro.live.common.activity.TitleWebActivity;
import com.syvatro.live.common.widget.circle.ClearCacheView;
import com.syvatro.live.control.learningtree.view.SwitchButton;
import com.syvatro.live.control.others.EyeProtectionDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class SetActivity extends CommonActivity {
    LImageRImageTitle titleBar;

    View phoneRow;

    View updateRow;

    TextView updateStatusText;

    View clearCacheRow;

    private View cacheRow;

    View eyeProtectionTipsRow;

    View eyeProtectionRow;

    private SwitchButton eyeProtectionSwitch;

    View feedbackRow;

    /**
     * clearCache treats empty text as a size not yet measured and compares the text with the
     * formatted zero to detect that there is no cache.
     */
    TextView cacheSizeText;

    ClearCacheView clearCacheView;

    View logoutRow;

    View userAgreementRow;

    View privacyRow;

    /**
     * Set by UpdateInfoCallback when a new version link arrives; while null, checkUpdate shows the
     * already-latest toast instead of the update dialog.
     */
    String updateUrl = null;
    /**
     * UpdateInfoCallback sets it true for prompt type 2 and false for type 1; other types leave it
     * unchanged.
     */
    Boolean forceUpdate = true;

    /**
     * Current size and clear tasks; each is passed to ApiClient.dispose before being replaced and
     * again in onDestroy.
     */
    private DisposableObserver<Long> cacheSizeDisposable;
    private DisposableObserver<Integer> clearCacheDisposable;

    /**
     * One instance is shared by every clickable row; SetClickListener picks the action by
     * comparing the clicked view.
     */
    private DebouncedClickListener clickListener = new SetClickListener(this);

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, SetActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set;
    }

    @Override
    protected String getLogTag() {
        return "SetActivity";
    }

    @Override
    public void initializeViews() {
        titleBar = (LImageRImageTitle) findViewById(R.id.title_bar);
        phoneRow = (View) findViewById(R.id.phone_row);
        updateRow = (View) findViewById(R.id.update_row);
        updateStatusText = (TextView) findViewById(R.id.update_status_text);
        clearCacheRow = (View) findViewById(R.id.clear_cache_row);
        cacheRow = (View) findViewById(R.id.cache_row);
        eyeProtectionTipsRow = (View) findViewById(R.id.eye_protection_tips);
        eyeProtectionRow = (View) findViewById(R.id.eye_protection_row);
        eyeProtectionSwitch = (SwitchButton) findViewById(R.id.eye_protection_switch);
        feedbackRow = (View) findViewById(R.id.feedback_row);
        cacheSizeText = (TextView) findViewById(R.id.cache_size_text);
        clearCacheView = (ClearCacheView) findViewById(R.id.cache_anim_view);
        logoutRow = (View) findViewById(R.id.logout_row);
        userAgreementRow = (View) findViewById(R.id.user_agreement_row);
        privacyRow = (View) findViewById(R.id.privacy_row);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing the observers keeps late background results from touching this activity's
        // views; clearCacheDisposable is still null if no clear was started.
        ApiClient.dispose(cacheSizeDisposable);
        ApiClient.dispose(clearCacheDisposable);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume picks up login changes made in screens opened from here.
        refreshViews();
    }

    @Override
    public void setViewListeners() {
        titleBar.getLeftImageView().setOnClickListener(clickListener);
        phoneRow.setOnClickListener(clickListener);
        updateRow.setOnClickListener(clickListener);
        clearCacheRow.setOnClickListener(clickListener);
        eyeProtectionTipsRow.setOnClickListener(clickListener);
        eyeProtectionRow.setOnClickListener(clickListener);
        feedbackRow.setOnClickListener(clickListener);
        userAgreementRow.setOnClickListener(clickListener);
        privacyRow.setOnClickListener(clickListener);
        logoutRow.setOnClickListener(clickListener);

        clearCacheView.setOnAnimListener(new ClearCacheAnimListener(this));

        // The switch starts from the stored eye_protection flag (default false), set before its
        // listener is attached, so this call cannot reach EyeProtectionSwitchListener.
        eyeProtectionSwitch.setOpen(PreferenceManager.getDefaultSharedPreferences(
                getApplicationContext()).getBoolean("eye_protection", false));
        eyeProtectionSwitch.setOnSwitchListenner(new EyeProtectionSwitchListener(this));

    }

    private void refreshViews(){
        // Phone, logout and feedback rows are shown only while logged in.
        if(!UserSession.getInstance().isLoggedIn()){
            phoneRow.setVisibility(View.GONE);
            logoutRow.setVisibility(View.GONE);
            feedbackRow.setVisibility(View.GONE);
        }else {
            phoneRow.setVisibility(View.VISIBLE);
            logoutRow.setVisibility(View.VISIBLE);
            feedbackRow.setVisibility(View.VISIBLE);
        }
        //请求更新信息
        requestUpdateInfo();
        //清理缓存按钮
        clearCacheRow.setVisibility(View.VISIBLE);
        // The animation view is hidden on every refresh; ClearCacheObserver starts the animation
        // after a clear.
        clearCacheView.setVisibility(View.GONE);
        //获取更新缓存大小
        refreshCacheSize();
    }

    /**
     * Passes request code 3 and the session token to the captcha screen.
     */
    final void openCaptchaInput() {
        CaptchaInputActivity.startForResult(this, 3, UserSession.getInstance().getToken(), null);
    }

    final void openPrivacy() {
        startActivity(new Intent(this, UserPrivacyActivity.class));
    }

    /**
     * Does nothing when logged out; updateUrl is written only by the update request, which is also
     * sent only when logged in.
     */
    final void checkUpdate() {
        if(UserSession.getInstance().isLoggedIn()) {
            if (updateUrl != null) {
                UpdateDialogFragment.newInstance(updateUrl).showDialog(getSupportFragmentManager(), "update");
            } else {
                ToastUtils.showToastWithDefaultOffset(this, String.format(getString(R.string.already_latest),
                        AppInfoUtil.getVersionName(this)), null, 0, 1);
            }
        }
    }

    /**
     * Reads the stored flag rather than the switch, flips the switch, then writes the opposite;
     * e.g. stored true closes the switch and writes false.
     */
    final void toggleEyeProtection() {
        boolean isOpen = PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                .getBoolean("eye_protection", false);
        eyeProtectionSwitch.setOpen(!isOpen);
        // 当前已开启则关闭，否则开启
        if (isOpen) {
            disableEyeProtection();
        } else {
            enableEyeProtection();
        }
    }

    /**
     * apply writes to disk later but updates the in-memory preferences at once, so a following
     * toggle reads the new value.
     */
    final void disableEyeProtection() {
        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit()
                .putBoolean("eye_protection", false).apply();
    }

    final void enableEyeProtection() {
        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit()
                .putBoolean("eye_protection", true).apply();
        // The dialog appears only when turning protection on, from either the row or the switch.
        EyeProtectionDialog.show(this, 0);
    }

    final void handleBackClick(){
        finish();
    }

    final void openUserAgreement() {
        startActivity(new Intent(this, UserAgreementActivity.class));
    }

    /**
     * Brand and model are URI-encoded because they may contain spaces; release and network type
     * are appended as they are.
     */
    final void openFeedback() {
        StringBuilder sb = new StringBuilder();
        sb.append("&clientVersion=").append(AppInfoUtil.getVersionName(this));
        sb.append("&os=").append(Uri.encode(android.os.Build.BRAND+"_"+ android.os.Build.MODEL));
        sb.append("&osVersion=").append(android.os.Build.VERSION.RELEASE);
        sb.append("&netType=").append(NetworkUtil.getNetworkTypeString(this));
        // Logged-in users also send nickname, avatar URL and student id; the suffix starting with
        // & always follows d-wx-push=1, e.g. ...?d-wx-push=1&clientVersion=..., so the query stays
        // well formed.
        if(UserSession.getInstance().isLoggedIn()){
            TitleWebActivity.start(this, H5Urls.getSupportUrl()
                    +"?nickname="+Uri.encode(UserSession.getInstance().getStudent().getName())
                    +"&avatar="+Uri.encode(UserSession.getInstance().getStudent().getPortraitUrl())
                    +"&openid="+ UserSession.getInstance().getStudentId()
                    +"&d-wx-push=1" + sb.toString(), getString(R.string.set_activity_feedback));
        }else{
            TitleWebActivity.start(this, H5Urls.getSupportUrl()+"?d-wx-push=1" + sb.toString(),
                    getString(R.string.set_activity_feedback));
        }
    }

    final void clearCache() {
        // Empty text means the first size measurement has not arrived, so there is nothing to
        // compare yet.
        if (TextUtils.isEmpty(cacheSizeText.getText())) {
            // 缓存大小还未计算完成
            return;
        }
        //动画未完成，不响应点击事件
        if(clearCacheView.isAnimating()){
            return;
        }
        //没有缓存，则直接提示
        if(cacheSizeText.getText().toString().equals(FormatUtils.formatFileSizeShort(this, 0L))){
            ToastUtils.showToastResId(this, R.string.no_cache, null, 0, 1);
            return;
        }

        // An earlier clear still running is disposed so only this run's completion reaches
        // ClearCacheObserver.
        ApiClient.dispose(clearCacheDisposable);
        clearCacheDisposable = new ClearCacheObserver(this);
        // The task emits no values, only completion; an exception thrown here goes to onError
        // instead, which leaves the views unchanged.
        Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
            AppLog.info("SetActivity", "clear cache");
            // 清理缓存
            GlideLoader.clearDiskCache2(this);

            // 清理音频缓存
            File voiceDir = new File(
                    CacheDirs.getVoiceCacheDir(this));
            // Each cache path may be a directory or a single file, and both are removed; a missing
            // path is skipped. The image cache is cleared through GlideLoader above.
            if (voiceDir.exists()) {
                if (voiceDir.isDirectory()) {
                    FileUtils.deleteRecursively(voiceDir);
                } else {
                    FileUtils.deleteFile(voiceDir);
                }
            }
            // 清理PDF缓存
            File pdfDir = new File(
                    CacheDirs.getPdfCacheDir(this));
            if (pdfDir.exists()) {
                if (pdfDir.isDirectory()) {
                    FileUtils.deleteRecursively(pdfDir);
                } else {
                    FileUtils.deleteFile(pdfDir);
                }
            }
            // 清理随堂拍缓存
            File dynamicDir = new File(
                    CacheDirs.getDynamicCameraDir(this));
            if (dynamicDir.exists()) {
                if (dynamicDir.isDirectory()) {
                    FileUtils.deleteRecursively(dynamicDir);
                } else {
                    FileUtils.deleteFile(dynamicDir);
                }
            }
            // Completion comes after all deletions, so the zero size and the animation appear only
            // once the files are gone.
            emitter.onComplete();
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(clearCacheDisposable);
    }

    /**
     * Sums the image, PDF, voice and camera cache sizes on a new thread and posts one value to
     * CacheSizeObserver on the main thread.
     */
    private void refreshCacheSize() {
        ApiClient.dispose(cacheSizeDisposable);
        cacheSizeDisposable = new CacheSizeObserver(this);
        Observable.create((ObservableOnSubscribe<Long>) emitter -> {
            // 检查缓存大小
            File imageCacheDir = new File(CacheDirs.getImageCacheDir(this));
            long cacheSize1 = FileUtils.getFileSize(imageCacheDir);
            long cacheSize2 = FileUtils.getFileSize(new File(CacheDirs.getPdfCacheDir(this)));
            long cacheSize3 = FileUtils.getFileSize(new File(CacheDirs.getVoiceCacheDir(this)));
            long cacheSize4 = FileUtils.getFileSize(new File(CacheDirs.getDynamicCameraDir(this)));
            // e.g. 40 MB images, 5 MB PDF, no voice and 2 MB camera give 47 MB before the journal
            // correction.
            long cacheSize = cacheSize1 + cacheSize2 + cacheSize3 + cacheSize4;
            // 图片缓存目录中的 journal 文件不计入缓存大小
            String[] strs = {
                    "journal",
                    "journal.tmp",
                    "journal.bkp"
            };
            // Files with these names directly inside the image cache directory are subtracted and
            // missing ones skipped, e.g. a 12 KB journal leaves 47 MB minus 12 KB.
            for (int i = 0; i < strs.length; i++) {
                if (!TextUtils.isEmpty(strs[i])) {
                    File file = new File(imageCacheDir, strs[i]);
                    if (file.exists()) {
                        cacheSize -= file.length();
                    }
                }
            }
            // onNext comes before onComplete, since CacheSizeObserver acts only on the value.
            emitter.onNext(cacheSize);
            emitter.onComplete();
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(cacheSizeDisposable);
    }

    /**
     * Skipped when logged out, so updateUrl and the status text keep their earlier values.
     */
    private void requestUpdateInfo(){
        if (!UserSession.getInstance().isLoggedIn()) {
            return;
        }
        Observable<UpdateEntity> request = ApiClient.getInstance().getApiService()
                .appApi().fetchVersionUpdate();
        ApiSubscriber<UpdateEntity> subscriber = new UpdateInfoCallback(this);
        ApiClient.subscribe(request, subscriber);
        // The subscriber is handed to the base activity; every resume adds another request.
        addRetrofitSubscriber(subscriber);
    }

    /**
     * Text colours are applied after show(); confirming runs LogoutDialogListener.
     */
    final void showLogoutDialog(){
        KDialog.Builder builder = new KDialog.Builder(this);
        builder.setTitle(R.string.sure_logout);
        builder.setMessage(R.string.are_you_sure_logout);
        builder.setPositiveButton(R.string.logout_confirm);
        builder.setNegativeButton(R.string.cancel);
        builder.setCallback(new LogoutDialogListener(this));
        KDialog dialog = builder.getDialog();
        dialog.show();
        dialog.setPositiveTextColor(getResources().getColor(R.color.color_FF6A00));
        dialog.setNegativeTextColor(getResources().getColor(R.color.color_FF6A00));
    }
}
