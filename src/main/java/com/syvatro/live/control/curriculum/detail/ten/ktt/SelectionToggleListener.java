/*
 * Toggles selection for a chosen question in the activity's timuList. Entries are matched by
 * questionId rather than by object, so every entry with that id flips, and the activity's adapter
 * is refreshed after each flip. An id with no match changes nothing.
 */
package com.syvatro.live.control.curriculum.detail.ten.ktt;

import com.synolor.common.network.bean.response.timu.status.TimuStatusEntity;

class SelectionToggleListener implements TimuGroupAdapter.OnGroupItemSelectListener {
    final TenKttCommitActivity activity;

    SelectionToggleListener(TenKttCommitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(TimuStatusEntity entity) {
        for (int index = 0; index < activity.timuList.getTimuList().size(); ++index) {
            if (activity.timuList.getTimuList().get(index).getQuestionId().equals(entity.getQuestionId())) {
                activity.timuList.getTimuList().get(index).setSelected(!activity.timuList.getTimuList().get(index).isSelected());
                activity.adapter.notifyDataSetChanged();
            }
        }
    }
}
