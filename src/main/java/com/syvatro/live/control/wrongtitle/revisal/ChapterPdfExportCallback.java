/*
 * Handles the reply to ChapterListFragment's PDF export request. Both outcomes first undo the busy
 * state: they clear printing, drop any pending showLoadingRunnable, hide the loading view and
 * tips, and re-enable the print button and both pager pages. On failure a toast asks the user to
 * try again. On success the question counts of the selected wrong and mastered lists are summed
 * and built into a download-page URL, which is shown in a share dialog.
 */
package com.syvatro.live.control.wrongtitle.revisal;

import android.view.View;

import com.synolor.common.account.UserSession;
import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.config.H5Urls;
import com.synolor.common.network.bean.reponse.wrongtitle.PDFJobId;
import com.synolor.common.util.ToastUtils;

/**
 * PDF下载回调
 */
class ChapterPdfExportCallback extends ApiSubscriber<PDFJobId> {
    @Override
    public void onFailed(int code, String error, boolean netErrorShown) {
        chapterFragment.printing = false;
        // Removing the posted runnable keeps it from running after the reply has already hidden
        // the loading view.
        chapterFragment.loadingView.removeCallbacks(chapterFragment.showLoadingRunnable);
        chapterFragment.loadingView.setVisibility(View.GONE);
        chapterFragment.loadingTips.hide();
        ToastUtils.showToast(chapterFragment.getActivity(), "导出失败，请重新尝试", null, 0, 1);
        chapterFragment.printButton.setEnabled(true);
        // get(1) needs the adapter to hold at least two fragments.
        chapterFragment.pagerAdapter.fragments.get(0).setSelectable(true);
        chapterFragment.pagerAdapter.fragments.get(1).setSelectable(true);
    }

    @Override
    public void onSuccess(PDFJobId result) {
        chapterFragment.printing = false;
        chapterFragment.loadingView.removeCallbacks(chapterFragment.showLoadingRunnable);
        chapterFragment.loadingView.setVisibility(View.GONE);
        chapterFragment.loadingTips.hide();
        chapterFragment.printButton.setEnabled(true);
        chapterFragment.pagerAdapter.fragments.get(0).setSelectable(true);
        chapterFragment.pagerAdapter.fragments.get(1).setSelectable(true);
        // A null or empty selection adds nothing. For example, wrong items of 3 and 2 plus a
        // mastered item of 4 give 9.
        int count = 0;
        if (chapterFragment.selectedWrongList != null && !chapterFragment.selectedWrongList.isEmpty()) {
            for (int i = 0; i < chapterFragment.selectedWrongList.size(); i++) {
                count = count + chapterFragment.selectedWrongList.get(i).getCount();
            }
        }
        if (chapterFragment.selectedMasteredList != null && !chapterFragment.selectedMasteredList.isEmpty()) {
            for (int i = 0; i < chapterFragment.selectedMasteredList.size(); i++) {
                count = count + chapterFragment.selectedMasteredList.get(i).getCount();
            }
        }
        // The student name, book version name and student id go through encodeUtf8 before they are
        // joined. The job id and count are appended as they are, and pdfType is always 2.
        String url = H5Urls.getLaUrl() + "pdf/wrong-titles-download/index.html?jobId=" + result.getJobID() + "&count=" + count
                + "&studentName=" + chapterFragment.encodeUtf8(UserSession.getInstance().getStudent().getName())
                + "&title=" + chapterFragment.encodeUtf8(chapterFragment.subjectVersion.getBookVersionName())
                + "&studentId=" + chapterFragment.encodeUtf8(UserSession.getInstance().getStudentId())
                + "&pdfType=2";
        // The dialog title is the book version name followed by the total, such as "… | 共9题", and
        // the same count is passed as the last argument.
        CourseOrChapterSharePdfDialog.showShareDialog(chapterFragment.getActivity(), url, 1, chapterFragment.subjectVersion.getBookVersionName() + " | 共"
                + count + "题", "", "", count);
    }

    ChapterPdfExportCallback(ChapterListFragment chapterFragment) {
        this.chapterFragment = chapterFragment;
    }

    final ChapterListFragment chapterFragment;

}
