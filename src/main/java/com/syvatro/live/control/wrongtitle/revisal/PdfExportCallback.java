/*
 * Handles the result of a PDF export request for CourseListFragment. Both outcomes end the
 * printing state: they cancel the pending loading-tips task, hide the delayed loading view and the
 * GIF tips, re-enable the print button and call setTkVisible(true) on both pager pages. On failure
 * a toast asks the user to retry. On success the question counts of all checked chapters are
 * summed, built into a download page URL and handed to the share dialog.
 */
package com.syvatro.live.control.wrongtitle.revisal;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.synolor.common.account.UserSession;
import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.config.H5Urls;
import com.synolor.common.network.bean.reponse.wrongtitle.PDFJobId;
import com.synolor.common.util.ToastUtils;

class PdfExportCallback extends ApiSubscriber<PDFJobId> {
    final CourseListFragment courseFragment;

    PdfExportCallback(CourseListFragment fragment) {
        this.courseFragment = fragment;
    }

    @Override
    public void onFailed(int code, String msg, boolean netErrorShown) {
        this.courseFragment.printing = false;
        // Cancelling the posted task stops the loading tips from appearing after the response has
        // already arrived.
        this.courseFragment.delayedLoadingView.removeCallbacks(this.courseFragment.showLoadingTipsTask);
        this.courseFragment.delayedLoadingView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(this.courseFragment.delayedLoadingView, View.GONE);
        this.courseFragment.gifTipsView.hide();
        ToastUtils.showToastWithDefaultOffset(this.courseFragment.getActivity(), "导出失败，请重新尝试", null, 0, 1);
        this.courseFragment.printButton.setEnabled(true);
        // Assumes the pager adapter holds both pages.
        this.courseFragment.pagerAdapter.fragments.get(0).setTkVisible(true);
        this.courseFragment.pagerAdapter.fragments.get(1).setTkVisible(true);
    }

    @Override
    public void onSuccess(PDFJobId data) {
        int totalQuestions;
        this.courseFragment.printing = false;
        this.courseFragment.delayedLoadingView.removeCallbacks(this.courseFragment.showLoadingTipsTask);
        this.courseFragment.delayedLoadingView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(this.courseFragment.delayedLoadingView, View.GONE);
        this.courseFragment.gifTipsView.hide();
        this.courseFragment.printButton.setEnabled(true);
        this.courseFragment.pagerAdapter.fragments.get(0).setTkVisible(true);
        this.courseFragment.pagerAdapter.fragments.get(1).setTkVisible(true);
        // Counts from checked unmastered and mastered chapters are added together, with a null or
        // empty selection contributing 0; unmastered counts of 3 and 5 plus a mastered count of 2
        // give 10.
        if (this.courseFragment.checkedUnmasteredItems == null || this.courseFragment.checkedUnmasteredItems.isEmpty()) {
            totalQuestions = 0;
        } else {
            int sum = 0;
            for (int i = 0; i < this.courseFragment.checkedUnmasteredItems.size(); i++) {
                sum += this.courseFragment.checkedUnmasteredItems.get(i).getCount();
            }
            totalQuestions = sum;
        }
        if (!(this.courseFragment.checkedMasteredItems == null || this.courseFragment.checkedMasteredItems.isEmpty())) {
            for (int i = 0; i < this.courseFragment.checkedMasteredItems.size(); i++) {
                totalQuestions += this.courseFragment.checkedMasteredItems.get(i).getCount();
            }
        }
        String la = H5Urls.getLaUrl();
        String jobId = data.getJobID();
        String encodedStudentName = this.courseFragment.urlEncode(UserSession.getInstance().getStudent().getName());
        String curriculumName = this.courseFragment.urlEncode(this.courseFragment.curriculumName);
        // The student name, title, student id and curriculum fields pass through urlEncode, while
        // the job id and count are inserted as they are.
        String pdfUrlPrefix = la + "pdf/wrong-titles-download/index.html?jobId=" + jobId + "&count=" + totalQuestions + "&studentName=" + encodedStudentName + "&title=" + curriculumName + "&studentId=" + this.courseFragment.urlEncode(UserSession.getInstance().getStudentId());
        String wrongtitlePdfUrl = pdfUrlPrefix + "&pdfType=3&curriculumType=" + this.courseFragment.urlEncode(this.courseFragment.curriculumType) + "&curriculumName=" + this.courseFragment.urlEncode(this.courseFragment.curriculumName) + "&curriculumId=" + this.courseFragment.urlEncode(this.courseFragment.curriculumId);
        // The dialog title joins the curriculum name with the total, such as "X | 共10题" for 10
        // questions.
        CourseOrChapterSharePdfDialog.showShareDialog(this.courseFragment.getActivity(), wrongtitlePdfUrl, 0, this.courseFragment.curriculumName + " | 共" + totalQuestions + "题", this.courseFragment.curriculumId, this.courseFragment.curriculumType, totalQuestions);
    }
}
