/*
 * Base activity that runs a fixed setup sequence during onCreate. Hooks decide the config, then
 * data, layout, system bars, views and listeners are initialized, the activity joins the shared
 * ActivityStack, and the display-cutout mode is applied. Subclasses steer this by overriding the
 * protected hooks (colors, translucency, full screen, cutout, layout id), which initConfig copies
 * into fields that later steps read. Cutout safe insets are either measured by InsetsListener and
 * reported later through InsetsApplier, or set to zero and reported at once; both paths end in
 * onCutOutSafeInsetsGot. A permission request keeps its code, list and callback in fields until
 * onRequestPermissionsResult matches them.
 */
package com.synolor.framework.base.view.activity;

import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.synolor.framework.util.LogUtils;
import com.synolor.framework.util.PermissionUtils;
import com.synolor.framework.util.ThemeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * activity基类，具有以下功能
 * 1、状态栏、导航栏及全屏设置
 * 2、刘海区域适配，见{@link #reportCutoutInsets(int, int, int, int)}
 * 3、权限申请，见{@link #getPermissions(List, int, ActivityPermissionCallback)}
 */
public abstract class BaseActivity extends AppCompatActivity implements ActivityView{
    /**
     * Snapshots that initConfig fills from the overridable hooks. initStatusBarAndNavationBar and
     * applyCutoutMode read these fields, not the hooks, so both only behave as configured after
     * initConfig has run.
     */
    protected  Integer statusBarColor;
    protected  Integer navigationBarColor;
    protected boolean translucentStatusBar;
    protected boolean fullScreen;
    protected boolean insetsListenerEnabled;
    /**
     * Set in onCreate and onResume. onDestroy clears it only if it still refers to this activity,
     * so destroying an older activity does not wipe a newer one's value.
     */
    public static BaseActivity mTopActivity;

    /**
     * Set true only after super.onDestroy returns; isAlive, isDestroy and the pre-17 branch of
     * isDestroyed read it.
     */
    private boolean destroyed;
    private boolean resumed;
    /*
     * 申请权限相关
     */
    private ActivityPermissionCallback permissionCallback;
    /**
     * Refers to the caller's list itself, not a copy, so onRequestPermissionsResult removes denied
     * entries from the list that was passed to getPermissions.
     */
    private List<String> pendingPermissions;
    private int permissionRequestCode;

    /**
     * @param permissions  多个权限
     * @param requestCode 请求码
     */
    public void getPermissions(List<String>permissions,int requestCode,ActivityPermissionCallback permissionCallback){
        pendingPermissions=permissions;
        this.permissionRequestCode=requestCode;
        this.permissionCallback=permissionCallback;
        // From API 23 the answer arrives later through onRequestPermissionsResult. Below API 23
        // the callback fires synchronously, before this method returns.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityCompat.requestPermissions(this,  permissions.toArray(new String[permissions.size()]), requestCode);
        } else {
            //6.0以下手动检测是否权限已申请，如果都已申请过直接通知请求成功，否则通知部分授予
            List<String>deniedPermissions=new ArrayList<>();
            List<String>grantedPermissions=new ArrayList<>();
            for(String permission:permissions){
                if(PermissionUtils.hasPermission(this,permission)){
                    grantedPermissions.add(permission);
                }else {
                    deniedPermissions.add(permission);
                }
            }
            // For example, requesting [A, B] while only A is held gives onPartiallyGranted([A],
            // [B]). An empty request list gives onAllGranted with that empty list.
            if(deniedPermissions.isEmpty()){
                permissionCallback.onAllGranted(permissions);
            }else {
                permissionCallback.onPartiallyGranted(grantedPermissions,deniedPermissions);
            }
        }

    }

    /**
     * Cutout safe insets in pixels, written by applyCutoutMode or InsetsListener. They stay 0
     * unless a cutout was actually measured.
     */
    int safeInsetLeft=0;
    int safeInsetTop=0;
    int safeInsetRight=0;
    int safeInsetBottom=0;



    public int getSafeInsetBottom(){
        return safeInsetBottom;
    }
    public int getSafeInsetLeft(){
        return safeInsetLeft;
    }
    public int getSafeInsetRight(){
        return safeInsetRight;
    }
    public int getSafeInsetTop(){
        return safeInsetTop;
    }

    public BaseActivity(){
        super();
    }

    /**
     * @return 返回默认状态栏颜色，如果运行在暗黑模式返回半透明黑色，普通模式返回白色
     */
    protected Integer getDefaultStatusBarColor(){
        if(getStatusBarColor()!=null) return getStatusBarColor();
        return ThemeUtils.isDarkMode()?Color.parseColor("#40000000"):Color.WHITE;
    }
    /**
     * @return 子类指定的状态栏颜色，null表示使用默认颜色
     */
    protected Integer getStatusBarColor(){
        return null;
    }
    /**
     * @return 返回默认导航栏颜色，null表示不设置
     */
    protected Integer getDefaultNavigationBarColor(){
        return getNavigationBarColor();
    }
    protected Integer getNavigationBarColor(){
        return null;
    }

    /**
     * Defaults to the content-fill hook, so overriding isContentFillStatusbar alone is enough to
     * get a transparent status bar.
     */
    protected boolean isStatusBarTranslucent(){
        return isContentFillStatusbar();
    }
    /**
     * @return true表示内容延伸到状态栏下方（透明状态栏）
     */
    protected boolean isContentFillStatusbar(){
        return false;
    }
    protected boolean isFullScreen(){
        return false;
    }
    /**
     * Called by initFlow before setContentView. Overriding a hook after this point changes nothing
     * on screen unless initStatusBarAndNavationBar runs again.
     */
    public void initConfig(){
        statusBarColor=getDefaultStatusBarColor();
        navigationBarColor=getDefaultNavigationBarColor();
        translucentStatusBar=isStatusBarTranslucent();
        fullScreen=isFullScreen();
        insetsListenerEnabled=shouldUseInsetsListener();
    }

    protected boolean shouldUseInsetsListener(){
        /*
          是否使用setOnApplyWindowInsetsListener来监听cutout，默认不使用
         */
        return isCutoutEnable();
    }
    /**
     * @return true表示内容可延伸到刘海区域，并通过{@link #onCutOutSafeInsetsGot(int, int, int, int)}通知安全区域
     */
    protected boolean isCutoutEnable(){
        return false;
    }


    /**
     * Only ever adds FLAG_FULLSCREEN; nothing here clears it when fullScreen is false.
     */
    public void initFullScreen(){
      if(fullScreen)  getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }


    /**
     * Skipped entirely in full screen. It lays content behind the status bar, picks the icon
     * contrast, and then chooses the status bar color with dark mode taking priority. Dark mode
     * forces a translucent black even over a subclass color, translucent mode forces transparent,
     * and otherwise the configured color is used.
     */
    public void initStatusBarAndNavationBar() {
        if(fullScreen) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decor = getWindow().getDecorView();
            Window window = getWindow();
            // The translucent flags are cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added
            // below, because the window applies setStatusBarColor only in that combination.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

            int vis = 0;
            // On 6.0 and above, status bar icons are dark except in dark mode; below that
            // LAYOUT_STABLE is used instead.
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M)
                vis = (ThemeUtils.isDarkMode()?0:View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            else
                vis = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decor.setSystemUiVisibility(vis);


            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if(ThemeUtils.isDarkMode()){
                statusBarColor =Color.parseColor("#44000000");
            }else if(translucentStatusBar){
                statusBarColor=Color.TRANSPARENT;
            }
            if(statusBarColor!=null){
                window.setStatusBarColor(statusBarColor);
            }
            if(navigationBarColor!=null){
                window.setNavigationBarColor(navigationBarColor);
            }
            // The decor view ignores insets; only the content root's first child, handled below,
            // may apply them as padding.
            decor.setFitsSystemWindows(false);
            ViewGroup mChildView = (ViewGroup) window.getDecorView().findViewById(android.R.id.content);
            // If setContentView has not run yet, the content view has no child and this step is
            // silently skipped, which is why initSystemUI follows setContentView. A
            // non-translucent child fits system windows, so it is padded below the status bar.
            if (mChildView != null && mChildView.getChildAt(0) != null) {
                mChildView.getChildAt(0).setFitsSystemWindows(!translucentStatusBar);//注意这里无视异形
            }
        }
    }
    /**
     * activity当前是否处于alive状态
     */
    public boolean isAlive(){
        // Turns false as soon as finish() is called, before onDestroy sets destroyed.
        return !destroyed&&!isFinishing();
    }

    /**
     * activity是否已执行onDestroy
     * @return true，activity已销毁
     */
    public boolean isDestroy(){
        return destroyed;
    }
    /**
     * @return 返回activity的销毁状态，由于对于API 17以下不支持该属性，因此对于17以下的执行效果与isDestroy相同
     */
    @Override
    public boolean isDestroyed(){
        // Activity.isDestroyed exists from API 17; older devices fall back to the flag set in
        // onDestroy.
        if(Build.VERSION.SDK_INT>=17)
            return super.isDestroyed();
        else
            return destroyed;
    }

    public boolean isResume() {
        return resumed;
    }

    //全屏或透明状态栏时设置刘海模式，并通过回调通知刘海安全区域
    protected void applyCutoutMode() {
        // Only full-screen or translucent activities get a cutout mode. For any other activity the
        // insets stay 0 and onCutOutSafeInsetsGot is never called.
        if(fullScreen||translucentStatusBar){
            if (Build.VERSION.SDK_INT >= 28) {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                // SHORT_EDGES lets content extend into the cutout and has the listener measure it.
                // NEVER keeps content out of the cutout, so zero insets are reported immediately.
                if (insetsListenerEnabled) {
                    params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                } else {
                    params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;
                }
                getWindow().setAttributes(params);
                if (insetsListenerEnabled) {
                    // The report is deferred: InsetsListener fills the fields when insets are
                    // dispatched, and InsetsApplier reports them shortly after.
                    getWindow().getDecorView().setOnApplyWindowInsetsListener(new InsetsListener(this));
                } else {
                    safeInsetLeft = 0;
                    safeInsetTop = 0;
                    safeInsetRight = 0;
                    safeInsetBottom = 0;
                    //手动触发cutout回调
                    reportCutoutInsets(safeInsetLeft, safeInsetTop, safeInsetRight, safeInsetBottom);
                }
            } else {
                //对于不支持的android版本执行回调
                safeInsetLeft = 0;
                safeInsetTop = 0;
                safeInsetRight = 0;
                safeInsetBottom = 0;
                //手动触发cutout回调
                reportCutoutInsets(safeInsetLeft, safeInsetTop, safeInsetRight, safeInsetBottom);
            }
        }
    }
    /**
     * Every cutout report passes through here, whether immediate or delayed; it logs the four
     * values and then calls the subclass hook.
     */
    protected void reportCutoutInsets(int left, int top, int right, int bottom) {
        LogUtils.info(getLogTag(),"cutout "+left+" "+top+" "+right+" "+bottom);
        onCutOutSafeInsetsGot(left, top, right, bottom);
    }

    /**
     * Empty by default. It may run inside onCreate on the zero-inset paths, or later after the
     * first insets pass.
     */
    protected void onCutOutSafeInsetsGot(int safeInsetLeft, int safeInsetTop, int safeInsetRight, int safeInsetBottom) {
    }

    /**
     * @return 日志标签，默认与统计标签相同
     */
    protected String getLogTag(){
        return getStatisticTag();
    }

    /**
     * @return 页面统计标签，默认为类名
     */
    protected String getStatisticTag(){
        return getClass().getSimpleName();
    }

    /**
     * @return false表示页面不含fragment，重建时丢弃系统保存的fragment状态
     */
    protected boolean hasFragment(){
        return true;
    }

    /**
     * The order matters. Fragment state is stripped before super.onCreate can restore it, and
     * initFlow runs initConfig before applyCutoutMode reads the configured flags.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Removing both keys stops super.onCreate from recreating any saved fragments, whether the
        // state was saved by the AndroidX or the framework fragment manager.
        if(!hasFragment()&&savedInstanceState!=null){
            savedInstanceState.remove("android:support:fragments");
            savedInstanceState.remove("android:fragments");
        }
        super.onCreate(savedInstanceState);
        initFlow(savedInstanceState);
        ActivityStack.getInstance().push(this);
        applyCutoutMode();
        mTopActivity =this;
    }

    /**
     * 初始化流程：配置、数据、布局、系统栏、view及监听器；子类（如dataBinding基类）可替换布局方式
     */
    protected void initFlow(Bundle savedInstanceState){
        // initConfig comes first so that layout and system UI see the configured flags.
        // initSystemUI follows setContentView because it adjusts the content view's first child.
        initConfig();
        initData(savedInstanceState);
        // With -1 no layout is set here, so the subclass provides its content some other way.
        if(getLayoutId()!=-1) setContentView(getLayoutId());
        initSystemUI();
        initializeViews();
        setViewListeners();
    }

    /**
     * 全屏及状态栏、导航栏设置，须在setContentView之后调用
     */
    protected void initSystemUI(){
        initFullScreen();
        initStatusBarAndNavationBar();
    }

    protected int getLayoutId(){
        return getContentViewId();
    }

    /**
     * @return 页面布局id，-1表示由子类自行设置布局
     */
    protected int getContentViewId(){
        return -1;
    }

    @Override
    protected void onDestroy() {
        // Leaving the shared stack here means finishAll and finishActivity no longer reach this
        // activity.
        ActivityStack.getInstance().remove(this);
        super.onDestroy();
        destroyed = true;
        if(mTopActivity ==this)
            mTopActivity =null;
        if(permissionCallback!=null) permissionCallback=null;
    }

    @Override
    protected void onPause() {
        resumed = false;
        super.onPause();
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the most recent request is tracked. A result whose code differs from the last
        // getPermissions call, or that arrives after onDestroy cleared the callback, is ignored.
        if(requestCode==permissionRequestCode&&permissions!=null&&permissions.length!=0
                &&permissionCallback!=null&&pendingPermissions!=null){
            List<String>deniedPermissions=new ArrayList<>();
            for(int i=0;i<permissions.length;i++){
                if(grantResults[i]!= PackageManager.PERMISSION_GRANTED){
                    deniedPermissions.add(permissions[i]);
                    pendingPermissions.remove(permissions[i]);
                }
            }
            // For example, requesting [A, B] where A is granted and B denied removes B from the
            // pending list and calls onPartiallyGranted([A], [B]). The first argument is the
            // pending list object itself.
            if(deniedPermissions.isEmpty()){
                permissionCallback.onAllGranted(pendingPermissions);
            }else {
                permissionCallback.onPartiallyGranted(pendingPermissions,deniedPermissions);
            }
        }
    }
    @Override
    protected void onResume() {
        resumed = true;
        mTopActivity =this;
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
    /**
     * A null argument keeps the current color. The bars are then reapplied under the same
     * dark-mode and translucency overrides, and nothing happens in full screen.
     */
    public void setStatusBarAndrNavigationBarColor(Integer statusBarColor,Integer navigationBarColor) {
        if(statusBarColor!=null) this.statusBarColor=statusBarColor;
        if(navigationBarColor!=null) this.navigationBarColor=navigationBarColor;
        initStatusBarAndNavationBar();
    }
    public interface ActivityPermissionCallback{
        void onAllGranted(List<String>requestedPermissions);
        void onPartiallyGranted(List<String>grantPermissions,List<String>failedPermissions);
    }

    /**
     * 权限申请结果，回调同{@link ActivityPermissionCallback}：onSuccess即全部授予，onFailed即部分授予
     */
    public interface PermissionResultListener{
        void onSuccess(List<String>grantedPermissions);
        void onFailed(List<String>grantedPermissions,List<String>deniedPermissions);
    }

    /**
     * Adapts the listener to ActivityPermissionCallback, so it follows the same rules: synchronous
     * below API 23, deferred from API 23.
     */
    public void getPermissions(List<String>permissions,int requestCode,final PermissionResultListener listener){
        getPermissions(permissions, requestCode, new ActivityPermissionCallback() {
            @Override
            public void onAllGranted(List<String> requestedPermissions) {
                listener.onSuccess(requestedPermissions);
            }

            @Override
            public void onPartiallyGranted(List<String> grantPermissions, List<String> failedPermissions) {
                listener.onFailed(grantPermissions, failedPermissions);
            }
        });
    }
}
