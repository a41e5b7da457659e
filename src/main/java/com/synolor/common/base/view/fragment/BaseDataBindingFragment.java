/*
 * Base fragment that inflates its view through data binding, runs subclass setup hooks and tracks
 * RxJava disposables for cleanup. onCreate captures the context, onCreateView inflates the layout
 * from getLayoutId into mBinding, and onViewCreated then calls initViews, initListener and
 * initData in that order, so each hook can rely on mBinding being set. Subscribers registered with
 * addRetrofitSubscriber are collected in one list, and onDestroyView hands each to
 * KRetrofit.unsubscriber before the view is torn down.
 */
package com.synolor.common.base.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.synolor.common.network.retrofit.BaseSubscriber;
import com.synolor.common.network.retrofit.KRetrofit;
import com.synolor.framework.base.view.fragment.IBaseFragment;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDataBindingFragment<T extends ViewDataBinding> extends Fragment implements IBaseFragment {

    public Context mContext;
    public T mBinding;
    /**
     * Holds every subscriber added since the last cancel; it is emptied on each onDestroyView.
     */
    public List<Disposable> subscribers = new ArrayList<>();

    public void addRetrofitSubscriber(BaseSubscriber subscriber) {
        subscribers.add(subscriber);
    }

    public void cancleAllRetrofitSubscriber() {
        for (Disposable subscriber : subscribers) {
            KRetrofit.unsubscriber(subscriber);
        }
        // Emptying the list drops references to finished subscriptions, so a recreated view starts
        // with a fresh set.
        subscribers.clear();
    }

    /**
     * The activity is null-checked first so the later calls on it cannot throw; the result is true
     * only while the fragment is added to a live, non-finishing activity.
     */
    @Override
    public boolean isAlive(){
        return getActivity() != null && !isDetached() && isAdded() && !getActivity().isDestroyed() && !getActivity().isFinishing();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false for attachToParent leaves adding the root to the container to the fragment
        // manager; mBinding stays null until this runs.
        mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Cancelling before super keeps pending requests from reaching views that are about to be
        // destroyed.
        cancleAllRetrofitSubscriber();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        initListener();
        initData();
    }

    public abstract int getLayoutId();

    public abstract void initListener();

    public abstract void initViews();

    public abstract void initData();
}
