/*
 * Holds one review question entry, with its position, count, title, content and upload status. All
 * five values are set once in the constructor and are only read back afterwards.
 */
package com.syvatro.live.data.review;

import com.syvatro.live.control.wrongquestionreview.bean.WQRQuestionAnswer.UploadStatus;

public class ReviewQuestionItem {
    private int position;
    private int count;
    private String title;
    private String content;
    /**
     * detail holds an UploadStatus value, not text, even though it sits beside title and content.
     */
    private UploadStatus detail;

    public ReviewQuestionItem(int position, int count, String title, String content, UploadStatus detail) {
        this.position = position;
        this.count = count;
        this.title = title;
        this.content = content;
        this.detail = detail;
    }

    public String getTitle() {
        return title;
    }

    public int getPosition() {
        return position;
    }

    public int getCount() {
        return count;
    }

    public UploadStatus getDetail() {
        return detail;
    }

    public String getContent() {
        return content;
    }
}
