/*
 * Handles the reply to the supported-card query for SupportCardActivity. On success it merges the
 * main and extra bank lists, filters and sorts them, and installs them as the list view's adapter.
 * An empty result, a non-success code, a timeout or an error shows a message dialog instead.
 */
package com.chinaums.pppay;

import android.content.Context;
import android.text.TextUtils;

import com.chinaums.pppay.callback.ResponseCallback;
import com.chinaums.pppay.model.BankInfo;
import com.chinaums.pppay.net.action.GetSupportCardAction;
import com.chinaums.pppay.net.base.BaseResponse;
import com.chinaums.pppay.util.DialogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

final class BankListCallback extends ResponseCallback {
	final SupportCardActivity activity;

    BankListCallback(SupportCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConnectTimeout(Context context) {
		// 连接超时;
		String msg = context.getResources().getString(StringResources.connect_timeout);
		DialogUtil.showMessage(context, msg);

	}

	@Override
	public void onSuccess(Context context, BaseResponse response) {
		GetSupportCardAction.BankListResponse cardListResponse = (GetSupportCardAction.BankListResponse) response;
		if (cardListResponse.errCode.equals("0000")) {
			// 0000表示成功
			ArrayList<BankInfo> cardInfos = cardListResponse.bankList;
			ArrayList<BankInfo> card2Infos = cardListResponse.extraBankList;
			// Extra banks are appended in order onto the response's own bankList, so that list is
			// changed in place; for example, three main and two extra entries give five before
			// filtering.
			Iterator<BankInfo> it = card2Infos.iterator();
			while (it.hasNext()) {
				cardInfos.add(it.next());
			}

			if (cardInfos != null && cardInfos.size() > 0) {
				// Filtering can shrink the list to nothing, so the size is checked again below
				// before an adapter is built.
				cardInfos = SupportCardActivity.filterBankList(cardInfos);
				// The comparator is an inner class of the activity, so it needs an enclosing
				// instance, hence activity.new.
				Collections.sort(cardInfos, activity.new BankComparator());

				if (cardInfos != null && cardInfos.size() > 0) {
					SupportCardActivity.BankListAdapter cardListAdapter = activity
							.new BankListAdapter(activity, cardInfos);
					activity.bankListView.setAdapter(cardListAdapter);
				} else {
					DialogUtil.showMessageById(activity, StringResources.ppplugin_no_supportcard_list);
				}
			} else {
				DialogUtil.showMessageById(activity, StringResources.ppplugin_no_supportcard_list);
			}
		} else {
			// A failure code with an empty errInfo shows nothing at all.
			if (!TextUtils.isEmpty(cardListResponse.errInfo)) {
				DialogUtil.showMessage(context, cardListResponse.errInfo);
			}

		}
	}

	@Override
	public void onError(Context context, String code, String msg,
			BaseResponse response) {
		DialogUtil.showMessage(context, msg);
	}
}
