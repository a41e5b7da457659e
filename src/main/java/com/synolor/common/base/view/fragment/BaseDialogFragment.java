/*
 * Gives dialog fragments a no-title, transparent style and a window shaped by overridable hooks,
 * plus a dismiss callback and guarded show and dismiss helpers. onCreate applies the style, and
 * onStart runs setupWindow before super.onStart. Both steps are skipped whenever useDefaultStyle
 * returns true, and then every window hook is ignored. setupWindow reads isFullScreen,
 * isContentFillStatusBar, isCutoutEnable and getNavigationBarColor each time the fragment starts.
 * onDismiss forwards to the stored listener, and showDialog and dismissDialog do nothing when the
 * fragment is not in a state they can act on.
 */
package com.synolor.common.base.view.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.synolor.common.R;

/**
 * 弹窗基类，具有以下功能
 * 1、默认无标题、透明背景的样式，见{@link #useDefaultStyle()}
 * 2、窗口的全屏、状态栏填充、刘海区域及导航栏颜色设置，由子类的钩子方法决定
 * 3、弹窗关闭的回调，见{@link #setOnDismissListener(OnDismissListener)}
 */
public abstract class BaseDialogFragment extends DialogFragment {

    /**
     * Null means no callback. Both setters write it, and only onDismiss reads it.
     */
    private OnDismissListener onDismissListener;

    /**
     * 弹窗关闭监听
     */
    public interface OnDismissListener {
        void onDismiss(@NonNull DialogInterface dialog);
    }

    public OnDismissListener getOnDismissListener() {
        return onDismissListener;
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    /**
     * This is an alias of setOnDismissListener, so whichever setter runs last wins.
     */
    public void setDismissListener(OnDismissListener onDismissListener) {
        setOnDismissListener(onDismissListener);
    }

    /**
     * @return true表示沿用系统弹窗样式，基类不再设置样式和窗口
     */
    protected boolean useDefaultStyle() {
        return false;
    }

    /**
     * @return true表示窗口全屏，隐藏状态栏
     */
    protected boolean isFullScreen() {
        return false;
    }

    /**
     * @return true表示内容铺满窗口并延伸到状态栏下方
     */
    protected boolean isContentFillStatusBar() {
        return false;
    }

    /**
     * @return true表示内容可以延伸到刘海区域
     */
    protected boolean isCutoutEnable() {
        return false;
    }

    /**
     * @return 导航栏颜色，null表示不设置
     */
    protected Integer getNavigationBarColor() {
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses that call setStyle after super replace this style.
        if (!useDefaultStyle()) {
            setStyle(STYLE_NO_TITLE, R.style.BaseDialogFragment);
        }
    }

    @Override
    public void onStart() {
        // The window is set up before super shows the dialog, so it appears in its final form.
        if (!useDefaultStyle()) {
            setupWindow();
        }
        super.onStart();
    }

    /**
     * 根据钩子方法设置弹窗窗口
     */
    private void setupWindow() {
        Dialog dialog = getDialog();
        // With no dialog or no window there is nothing to configure, so every hook is skipped for
        // this start.
        Window window = dialog == null ? null : dialog.getWindow();
        if (window == null) {
            return;
        }
        // Replaces the window's default background so the transparent style holds even when the
        // window is widened below.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (isFullScreen()) {
            // This flag hides the status bar and is independent of isContentFillStatusBar, so the
            // two hooks can be combined.
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (isContentFillStatusBar()) {
            // Only widens the window; subclasses that set their own size in onStart after super
            // keep theirs.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The status bar colour API and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS need Lollipop, so
            // older devices only get the MATCH_PARENT size.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                View decor = window.getDecorView();
                // The flags are ORed in so existing visibility bits survive. LAYOUT_FULLSCREEN
                // lets content draw under the status bar, and LAYOUT_STABLE keeps the insets
                // steady.
                decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.setStatusBarColor(Color.TRANSPARENT);
            }
        }
        // Level 28 is the first that has layoutInDisplayCutoutMode, so on older devices this hook
        // has no effect.
        if (isCutoutEnable() && Build.VERSION.SDK_INT >= 28) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            // The params object is only a copy until it is written back here.
            window.setAttributes(params);
        }
        // An Integer is used so that null can mean "leave it alone" while 0 stays a usable colour.
        Integer navigationBarColor = getNavigationBarColor();
        if (navigationBarColor != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setNavigationBarColor(navigationBarColor);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Super runs first, so the framework's own dismissal work is done before the listener sees
        // the dialog.
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }

    /**
     * 弹窗当前是否处于alive状态：已添加、未移除、视图存在且所在activity未结束
     */
    public boolean isAlive() {
        Activity activity = getActivity();
        // Every condition must hold. For example, a fragment that is still added but whose view
        // has been destroyed is not alive.
        return isAdded() && !isRemoving() && !isDetached() && getView() != null
                && activity != null && !activity.isFinishing();
    }

    /**
     * @return 当前弹窗，未创建或已销毁时为null
     */
    @Nullable
    public Dialog currentDialog() {
        return getDialog();
    }

    /**
     * 设置返回键及点击外部是否可以关闭弹窗
     */
    public void setDialogCancelable(boolean cancelable) {
        setCancelable(cancelable);
        // setCancelable only covers the back key, so outside touches are set on the live dialog.
        // Before the dialog exists, that part is not applied.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(cancelable);
        }
    }

    /**
     * 显示弹窗；已显示或FragmentManager已销毁时不做处理，状态已保存时允许丢失状态提交
     */
    public void showDialog(FragmentManager manager, String tag) {
        // Adding a fragment that is already added throws IllegalStateException, so repeated calls
        // are ignored.
        if (manager == null || manager.isDestroyed() || isAdded()) {
            return;
        }
        if (manager.isStateSaved()) {
            // A normal commit after onSaveInstanceState throws. This commit is allowed, but the
            // dialog may not come back if the activity is recreated.
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
        } else {
            show(manager, tag);
        }
    }

    /**
     * 关闭弹窗，未添加时不做处理
     */
    public void dismissDialog() {
        // The state-loss variant keeps a dismiss that runs after state is saved from throwing.
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }
}
