/*
 * Applies a confirmed question deletion to the review screen once the server accepts it. The
 * question is found by id, then removed at the same group and index from the four parallel
 * per-group lists. A group left empty is dropped from those lists and from smallPositions. A new
 * focus is picked, the pager is refreshed, and either the empty view or the new page is shown
 * before a list change event is posted. Failure only dismisses the loading dialog and shows an
 * error toast.
 */
package com.syvatro.live.control.wrongtitle.timu;

import android.widget.Toast;

import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.model.WtTimuListChangedEvent;
import com.synolor.common.network.bean.reponse.common.EmptyEntity;
import com.synolor.common.util.ToastUtils;
import com.synolor.framework.bus.RxBus;
import com.syvatro.live.R;

class DeleteTimuCallback extends ApiSubscriber<EmptyEntity> {

    /**
     * The dialog listener that started the request; it supplies the activity and the id of the
     * question to delete.
     */
    final DeleteTimuDialogListener dialog;

    DeleteTimuCallback(DeleteTimuDialogListener dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFailed(int code, String message, boolean netErrorShown) {
        dialog.activity.dismissLoading();
        ToastUtils.showToastResId(dialog.activity, R.string.request_data_error, null, Toast.LENGTH_SHORT, 1);
    }

    @Override
    public void onSuccess(EmptyEntity emptyEntity) {
        dialog.activity.dismissLoading();

        int foundBigPosition = -1;
        int foundSmallPosition = -1;
        int bigTimuCount = dialog.activity.bigTimuList.size();
        for (int j = 0; j < bigTimuCount; j = j + 1) {
            int smallTimuCount = dialog.activity.bigTimuList.get(j).size();
            for (int k = 0; k < smallTimuCount; k = k + 1) {
                if (dialog.activity.bigTimuList.get(j).get(k).getId() == dialog.timuId) {
                    foundBigPosition = j;
                    foundSmallPosition = k;
                    break;
                } else if (foundBigPosition >= 0) {
                    break;
                }
            }
        }

        // When the id is no longer in the list, nothing is removed and no event is posted.
        if (foundBigPosition < 0 || foundSmallPosition < 0) {
            return;
        }

        // 从列表中删除题目
        dialog.activity.bigTimuList.get(foundBigPosition).remove(foundSmallPosition);
        dialog.activity.answerEntities.get(foundBigPosition).remove(foundSmallPosition);
        dialog.activity.detailInfos.get(foundBigPosition).remove(foundSmallPosition);
        dialog.activity.userAnswers.get(foundBigPosition).remove(foundSmallPosition);

        int newBigPosition;
        int newSmallPosition;
        if (dialog.activity.bigTimuList.get(foundBigPosition).isEmpty()) {
            // 该题目所在组为空时，删除该组，并将焦点置于下一组，如果焦点已经是最后一组，则焦点置于前一组的最后一题
            dialog.activity.bigTimuList.remove(foundBigPosition);
            dialog.activity.answerEntities.remove(foundBigPosition);
            dialog.activity.detailInfos.remove(foundBigPosition);
            dialog.activity.userAnswers.remove(foundBigPosition);
            dialog.activity.smallPositions.remove(foundBigPosition);
            // Focus moves to the group that slid into the removed slot. If the last group was
            // removed, focus goes to the new last question of the previous group: sizes 2 and 1
            // with the second group emptied give group 0, index 1. With no group left, both
            // positions become -1.
            if (foundBigPosition < dialog.activity.bigTimuList.size()) {
                newBigPosition = foundBigPosition;
                newSmallPosition = 0;
            } else if (foundBigPosition - 1 >= 0) {
                newBigPosition = foundBigPosition - 1;
                newSmallPosition = dialog.activity.bigTimuList.get(newBigPosition).size() - 1;
            } else {
                newBigPosition = -1;
                newSmallPosition = -1;
            }
        } else {
            // 组依然有题目，焦点置于该组的下一题，如果该题是最后一题，则焦点置于该组最后一题
            newBigPosition = foundBigPosition;
            // The next question has slid into the deleted index, so focus stays on that index
            // unless it ran past the end. For example, a group of 3 with index 2 deleted leaves 2
            // items, which gives index 1.
            newSmallPosition = Math.min(foundSmallPosition, dialog.activity.bigTimuList.get(foundBigPosition).size() - 1);
        }

        // 检查是否还有题目
        if (dialog.activity.bigTimuList.isEmpty()) {
            // With no questions left, the current group becomes -1 and the empty view replaces the
            // pages.
            dialog.activity.currentBigPosition = -1;
            dialog.activity.pagerAdapter.notifyDataSetChanged();
            dialog.activity.showEmptyView();
        } else {
            dialog.activity.currentBigPosition = newBigPosition;
            // The stored position of the target group is overwritten before the pager is refreshed
            // and moved, so selectPage shows the chosen question.
            dialog.activity.smallPositions.set(dialog.activity.currentBigPosition, newSmallPosition);
            dialog.activity.pagerAdapter.notifyDataSetChanged();
            dialog.activity.viewPager.setCurrentItem(dialog.activity.currentBigPosition);
            dialog.activity.selectPage(dialog.activity.currentBigPosition, dialog.activity.smallPositions.get(dialog.activity.currentBigPosition));
        }

        RxBus.getInstance().post(new WtTimuListChangedEvent());
    }
}
