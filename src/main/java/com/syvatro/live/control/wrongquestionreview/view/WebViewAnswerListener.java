package com.syvatro.live.control.wrongquestionreview.view;

import android.text.TextUtils;

import com.synolor.common.network.ApiClient;
import com.syvatro.live.R;
import com.syvatro.live.common.widget.timu.BaseWebView;

import java.util.ArrayList;

/**
 * 答案选择回调
 * <p>
 * 作为 Dialog 的成员变量
 * </p>
 * <p>
 * 功能：
 * 1. 处理用户在 WebView 中选择选项的事件
 * 2. 取消正在进行的答案提交并重置提交状态
 * 3. 将选中的答案列表转换为逗号分隔的字符串保存到 detailInfo
 * 4. 根据答案是否为空更新提交按钮的背景
 * </p>
 */
class WebViewAnswerListener implements BaseWebView.TimuWebListener {

    final WQRTimuSimilarDialog dialog;

    WebViewAnswerListener(WQRTimuSimilarDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onOptionsSelected(ArrayList<String> list) {
        // Any new selection cancels an in-flight record submit and clears submitting, so the
        // changed answer can be sent again.
        ApiClient.dispose(dialog.answerCall);
        dialog.submitting = false;
        dialog.detailInfo.setStudentAnswer(dialog.joinAnswers(list));
        // An empty selection gets the faded alpha40 background, and a chosen answer gets the
        // full-colour one.
        if (TextUtils.isEmpty(dialog.detailInfo.getStudentAnswer())) {
            dialog.answerView.setBackgroundResource(R.drawable.cornerrect_ff4665_alpha40);
        } else {
            dialog.answerView.setBackgroundResource(R.drawable.cornerrect_ff4665);
        }
    }

    @Override
    public void onAnswerImageClick() {
    }
}
