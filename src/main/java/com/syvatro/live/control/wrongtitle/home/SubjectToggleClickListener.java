/*
 * Handles a tap on one subject row by asking the server to flip that subject's shown flag. Hiding
 * the last shown subject is refused with a toast. Otherwise a loading animation is shown, any
 * earlier save is disposed, and a single-subject save request is sent; SubjectVersionCallback
 * updates the list when the answer arrives.
 */
package com.syvatro.live.control.wrongtitle.home;

import android.view.View;

import com.synolor.common.network.bean.reponse.user.SetSubjectVersionParam;
import com.synolor.common.network.bean.reponse.user.SetSubjectVersionsParam;
import com.synolor.common.network.bean.reponse.wrongtitle.WrongTitleSubjectInfo;
import com.synolor.common.network.ApiClient;
import com.synolor.common.util.ToastUtils;
import com.synolor.common.widget.DebouncedClickListener;
import com.syvatro.live.R;

import java.util.ArrayList;

class SubjectToggleClickListener extends DebouncedClickListener {
    final EditWrongtitleSubjectActivity.SubjectAdapter.SubjectViewHolder holder;
    final int position;
    final WrongTitleSubjectInfo info;

    SubjectToggleClickListener(EditWrongtitleSubjectActivity.SubjectAdapter.SubjectViewHolder holder, int position, WrongTitleSubjectInfo info) {
        this.holder = holder;
        this.position = position;
        this.info = info;
    }

    @Override
    public void onDebouncedClick(View v) {
        // Refuses only when the tapped row is a shown subject and at most one subject is shown.
        // Hidden rows can always be switched back on.
        if (position < holder.adapter.shownCount && holder.adapter.shownCount <= 1) {
            ToastUtils.showToast(holder.adapter.activity, "至少保留一个学科", null, 0, 1);
        } else {
            holder.adapter.activity.tipsView.showGifWithDelay(R.drawable.loading01_gif, null);
            // Cancels the previous request so that only the latest toggle's callback updates the
            // list.
            ApiClient.dispose(holder.adapter.requestCallback);

            SetSubjectVersionsParam param = new SetSubjectVersionsParam();
            SetSubjectVersionParam param1 = new SetSubjectVersionParam();
            param1.setSubjectID(info.getId());
            param1.setSubjectName(info.getName());
            // The request carries the inverted flag; the local subject keeps its old value until
            // the server succeeds.
            param1.setHasShow(!info.isShow());
            ArrayList<SetSubjectVersionParam> list = new ArrayList<>();
            list.add(param1);
            param.setParams(list);
            holder.adapter.requestCallback = new SubjectVersionCallback(this);
            ApiClient.subscribe(ApiClient.getInstance().getApiService().userApi().saveSubjectVersions(param), holder.adapter.requestCallback);
            holder.adapter.activity.addRetrofitSubscriber(holder.adapter.requestCallback);
        }
    }
}
