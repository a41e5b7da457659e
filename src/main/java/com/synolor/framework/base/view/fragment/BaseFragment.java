/*
 * Base fragment that tracks whether its UI is shown and calls onVisible or onInvisible once per
 * transition. The transitions are fed by onResume, onPause, setUserVisibleHint and
 * onHiddenChanged. The field visible records the last reported state, visibleState records what
 * the hint or hidden callbacks last said, and the load mode decides whether resume and pause alone
 * may change visibility. Setup runs initData in onCreate and views plus listeners in
 * onActivityCreated, and permission requests work as in the activity base but keep a copy of the
 * list.
 */
package com.synolor.framework.base.view.fragment;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.synolor.framework.util.LogUtils;
import com.synolor.framework.util.PermissionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment基类，具有以下功能
 * 1、可见性回调{@link #onVisible()}和{@link #onInvisible()}
 * 2、权限申请，见{@link #getPermissions(List, int, FragmentPermissionCallback)}
 */
public abstract class BaseFragment extends Fragment implements FragmentView,IBaseFragment{
    /**
     * 可见状态：-1未知，0不可见，1可见
     */
    private int visibleState=-1;

    /**
     * Fragment的view是否已创建
     */
    protected boolean viewCreated;

    /**
     * fragment当前加载模式，见{@link #getLoadMode()}
     */
    protected  int loadMode;
    /**
     * Fragment是否已经处于就绪状态，即onResume回调执行完毕
     */
    protected boolean resumed = false;

    /**
     * Fragment当前ui是否可见
     */
    protected boolean visible = false;

    /**
     * 判断Fragment当前状态是否存活
     *
     * @return true为存活
     */
    public boolean isActive() {
        // Checks for a null activity first, then requires the fragment to be added and not
        // detached, and the host activity to be neither destroyed nor finishing.
        return getActivity() != null && !isDetached() && isAdded() && !getActivity().isDestroyed() && !getActivity().isFinishing();
    }

    @Override
    public boolean isAlive() {
        return isActive();
    }

    /**
     * @return 日志标签，默认与统计标签相同
     */
    public String getLogTag(){
        return getStatisticTag();
    }

    /**
     * @return 页面统计标签，默认为类名
     */
    public String getStatisticTag(){
        return getClass().getSimpleName();
    }

    /**
     * 当前Fragment布局id
     */
    protected int getLayoutId(){
        return getRootViewResId();
    }

    /**
     * @return 根布局id，-1表示没有布局或由{@link #getRootView(LayoutInflater, ViewGroup)}自行创建
     */
    protected int getRootViewResId(){
        return -1;
    }

    /**
     * 创建根布局，默认按{@link #getLayoutId()}加载
     */
    protected View getRootView(LayoutInflater inflater, ViewGroup container){
        // With -1 nothing is inflated and null is returned, so the fragment has no UI. inflate
        // uses attachToRoot false because the fragment manager adds the view itself.
        return getLayoutId()==-1?null:inflater.inflate(getLayoutId(),container,false);
    }

    /*
     * 权限相关
     */

    private FragmentPermissionCallback permissionCallback;
    /**
     * A copy of the requested list; denied entries are removed from it in
     * onRequestPermissionsResult.
     */
    private List<String> pendingPermissions;
    private int permissionRequestCode;

    /**
     * @param permissions  多个权限
     * @param requestCode 请求码
     */
    public void getPermissions(List<String>permissions, int requestCode,FragmentPermissionCallback permissionCallback){
        pendingPermissions=new ArrayList<>(permissions);
        this.permissionRequestCode=requestCode;
        this.permissionCallback=permissionCallback;
        // Below API 23 the callback runs before this method returns. It gets the original list
        // when everything is held, and freshly built granted and denied lists otherwise.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(  permissions.toArray(new String[permissions.size()]), requestCode);
        } else {
            //6.0以下手动检测是否权限已申请，如果都已申请过直接通知请求成功，否则通知部分授予
            List<String>deniedPermissions=new ArrayList<>();
            List<String>grantedPermissions=new ArrayList<>();
            for(String permission:permissions){
                if(PermissionUtils.hasPermission(getContext(),permission)){
                    grantedPermissions.add(permission);
                }else {
                    deniedPermissions.add(permission);
                }
            }
            if(deniedPermissions.isEmpty()){
                permissionCallback.onAllGranted(permissions);
            }else {
                permissionCallback.onPartiallyGranted(grantedPermissions,deniedPermissions);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a result carrying the latest request code is handled. For example, requesting [A,
        // B, C] with C denied shrinks pendingPermissions to [A, B] and calls
        // onPartiallyGranted([A, B], [C]); with nothing denied, onAllGranted gets the full copy.
        if(requestCode==permissionRequestCode&&permissions!=null&&permissions.length!=0){
            List<String>deniedPermissions=new ArrayList<>();
            for(int i=0;i<permissions.length;i++){
                if(grantResults[i]!= PackageManager.PERMISSION_GRANTED){
                    deniedPermissions.add(permissions[i]);
                    pendingPermissions.remove(permissions[i]);
                }
            }
            if(deniedPermissions.isEmpty()){
                permissionCallback.onAllGranted(pendingPermissions);
            }else {
                permissionCallback.onPartiallyGranted(pendingPermissions,deniedPermissions);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //最底层初始化阶段
        initData(savedInstanceState);
        // Runs after initData, so getLoadMode can depend on state that initData set.
        initLoadMode();
    }

    /**
     * 初始化显示模式
     */
    public void initLoadMode(){
        loadMode=getLoadMode();
        // 默认模式10下初始视为可见
        if(loadMode==10){
           // In mode 10 visibleState starts at 1, so the first onResume flips visible and calls
           // onVisible. Any mode other than 10 or 12 starts at -1 and becomes visible only through
           // setUserVisibleHint(true) or onHiddenChanged(false).
           visibleState=1;
        }
    }

    /**
     *
     * @return 加载模式标识，默认10；为12时onResume和onPause直接切换可见状态
     */
    protected int getLoadMode(){
        return getFragmentVisibleType();
    }

    /**
     * @return 可见性类型，同{@link #getLoadMode()}：默认10；为12时onResume和onPause直接切换可见状态
     */
    protected int getFragmentVisibleType(){
        return 10;
    }

    /**
     * 初始化view并设置监听器
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        onActivityCreatedInitFlow();
    }

    /**
     * onActivityCreated中的初始化流程：初始化view并设置监听器
     */
    protected void onActivityCreatedInitFlow(){
        initializeViews();
        setViewListeners();
    }

    /**
     * 若所附加的activity实现了{@link FragmentAttachListener}，则通知其当前Fragment已附加
     * @param activity fragment所附加的activity
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The notification is sent after super.onAttach, so the fragment is already attached when
        // the activity's listener sees it.
        if (activity instanceof FragmentAttachListener) {
            FragmentAttachListener listener = (FragmentAttachListener) activity;
            listener.onFragmentAttach(this);
        }
    }

    /**
     *  Fragment当前ui可见时调用，每次当Fragment从不可见变为可见有且只调用一次
     */
    public void onVisible(){
        LogUtils.debug(getLogTag(),"onShow");
        onShow();
    }

    /**
     * Fragment当前ui由可见变为不可见时调用
     */
    public void onInvisible(){
        LogUtils.debug(getLogTag(),"onHide");
        onHide();
    }

    /**
     * Fragment由不可见变为可见时调用，见{@link #onVisible()}
     */
    public void onShow(){
    }

    /**
     * Fragment由可见变为不可见时调用，见{@link #onInvisible()}
     */
    public void onHide(){
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Set before the root view is built, even when getRootView returns null.
        viewCreated=true;
        return getRootView(inflater,container);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated=false;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(permissionCallback!=null) permissionCallback=null;
    }


    /**
     * Fragment隐藏状态变化时调用
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtils.debug(getLogTag(),"onHiddenchanged = "+hidden);
        // Callbacks fire only when visible actually changes, so repeated calls with the same value
        // are ignored. visibleState is updated every time, so later onResume and onPause calls in
        // modes other than 12 follow it.
        if (!hidden) {
            if (!visible) {
                visible = true;
                onVisible();
            }
            visibleState=1;
        } else {
            if (visible) {
                visible = false;
                onInvisible();
            }
            visibleState=0;
        }
    }

    /**
     * 加载模式为12时直接变为不可见，否则仅在{@link #visibleState}为可见时变为不可见
     */
    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        if (visible) {
            // In mode 12 pausing always hides a visible fragment. Otherwise it hides only when
            // visibleState is 1, meaning the last hint or hidden callback said shown, or the
            // mode-10 default applies.
            if(loadMode==12){
                visible=false;
                onInvisible();
            }else {
                if(visibleState==1){
                    visible=false;
                    onInvisible();
                }
            }

         }
    }

    /**
     * 加载模式为12时直接变为可见，否则仅在{@link #visibleState}为可见时变为可见
     */
    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        if (!visible) {
            // For example, in mode 10, setUserVisibleHint(false) after onCreate sets visibleState
            // to 0. Resume then reports nothing until setUserVisibleHint(true) calls onVisible
            // directly.
            if(loadMode==12){
                visible=true;
                onVisible();
            }else {
                if(visibleState==1){
                    visible=true;
                    onVisible();
                }
            }

        }
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only visible is checked, so onVisible can run before the view exists. A hint of false
        // given before onCreate is overwritten in mode 10, because initLoadMode later resets
        // visibleState to 1.
        super.setUserVisibleHint(isVisibleToUser);
        LogUtils.debug(getLogTag(),"setUserVisibleHint = "+isVisibleToUser);
        if(isVisibleToUser){
            if(!visible){
                visible=true;
                onVisible();
            }
            visibleState=1;
        }else {
            if(visible){
                visible=false;
                onInvisible();
            }
            visibleState=0;
        }
    }

    /**
     * Returns the last reported transition state, not the raw system hint.
     */
    public boolean isVisibleToUser(){
        return visible;
    }
    public interface FragmentPermissionCallback{
        void onAllGranted(List<String>requestedPermissions);
        void onPartiallyGranted(List<String>grantPermissions,List<String>failedPermissions);
    }

    /**
     * 权限申请结果，回调同{@link FragmentPermissionCallback}：onSuccess即全部授予，onFailed即部分授予
     */
    public interface PermissionResultListener{
        void onSuccess(List<String>grantedPermissions);
        void onFailed(List<String>grantedPermissions,List<String>deniedPermissions);
    }

    /**
     * Adapts the listener to FragmentPermissionCallback, so it inherits the same timing rules and
     * the same request-code matching.
     */
    public void getPermissions(List<String>permissions,int requestCode,final PermissionResultListener listener){
        getPermissions(permissions, requestCode, new FragmentPermissionCallback() {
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
