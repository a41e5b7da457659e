/*
 * Receives the answer to one subject toggle save. Both outcomes hide the loading animation; a
 * failure shows a network-error toast and leaves the list unchanged.
 */
package com.syvatro.live.control.wrongtitle.home;

import com.synolor.common.network.bean.reponse.common.EmptyEntity;
import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.util.ToastUtils;
import com.syvatro.live.R;

class SubjectVersionCallback extends ApiSubscriber<EmptyEntity> {
    final SubjectToggleClickListener toggleListener;

    SubjectVersionCallback(SubjectToggleClickListener toggleListener) {
        this.toggleListener = toggleListener;
    }

    @Override
    public void onFailed(int errorNum, String m, boolean netErrorShown) {
        toggleListener.holder.adapter.activity.tipsView.hide();
        ToastUtils.showToast(toggleListener.holder.adapter.activity, toggleListener.holder.adapter.activity.getString(R.string.network_error_toast), null, 0, 1);
    }

    @Override
    public void onSuccess(EmptyEntity result) {
        toggleListener.holder.adapter.activity.tipsView.hide();
        // Flips the flag on the subject at the tapped position, then re-sorts so the row moves
        // into its new group and shownCount is recounted.
        toggleListener.holder.adapter.activity.subjects.get(toggleListener.position).setShow(!toggleListener.info.isShow());
        toggleListener.holder.adapter.setSubjects(toggleListener.holder.adapter.activity.subjects);
    }
}
