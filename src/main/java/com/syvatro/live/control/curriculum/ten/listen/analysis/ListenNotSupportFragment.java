/*
 * A fragment used in place of an analysis page for a question type that cannot be shown. It only
 * fills a tips view with an image and a fixed message.
 */
package com.syvatro.live.control.curriculum.ten.listen.analysis;

import android.os.Bundle;

import com.synolor.common.base.view.fragment.CommonFragment;
import com.synolor.common.widget.tipslayout.CommonTipsView;
import com.syvatro.live.R;

public class ListenNotSupportFragment extends CommonFragment {

    public static ListenNotSupportFragment newInstance() {
        return new ListenNotSupportFragment();
    }

    @Override
    public void initializeViews() {
        // Needs the fragment's root view to exist already, since getView() returns null before the
        // view is created.
        CommonTipsView tipsView = (CommonTipsView) getView().findViewById(R.id.mCommonTipsView);
        tipsView.setData(R.drawable.tips_not_search, "不支持题型", null);
    }

    @Override
    public String getStatisticTag() {
        return "ListenNotSupportFragment";
    }

    @Override
    public void initData(Bundle bundle) {

    }

    @Override
    public void setViewListeners() {

    }

    @Override
    public int getRootViewResId() {
        // This layout must contain the mCommonTipsView id, or the cast lookup above finds nothing.
        return R.layout.ten_fragment_listen_speak_analysis_unsupport;
    }

    @Override
    public int getFragmentVisibleType() {
        return 11;
    }
}
