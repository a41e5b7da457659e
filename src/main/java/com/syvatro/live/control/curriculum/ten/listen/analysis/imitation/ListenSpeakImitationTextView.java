/*
 * Colours a prompt text by the per-word scores in sentence details. The detail words are searched
 * for in the text in order, and each found word gets a colour by its score. Text between matched
 * words and after the last one gets the error colour.
 */
package com.syvatro.live.control.curriculum.ten.listen.analysis.imitation;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.synolor.common.network.bean.response.common.singsound.SingSoundSentDetailBean;
import com.synolor.common.network.bean.response.common.singsound.SingSoundWordDetailBean;
import com.synolor.framework.util.SystemUtil;
import com.syvatro.live.R;

import java.util.ArrayList;

public class ListenSpeakImitationTextView extends TextView {

    public ListenSpeakImitationTextView(Context context) {
        super(context);
    }

    public ListenSpeakImitationTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ListenSpeakImitationTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ListenSpeakImitationTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
    
    /**
     * Empty text clears the view, and a null or empty detail list shows the plain text with no
     * colouring.
     */
    public void setData(String timuText, ArrayList<SingSoundSentDetailBean> sentenceAnswerList){
        if(TextUtils.isEmpty(timuText)){
            setText(null);
            return;
        }
        if(SystemUtil.isEmpty(sentenceAnswerList)){
            setText(timuText);
            return;
        }

        int excellentColor = this.getResources()
                .getColor(R.color.ten_listen_speak_analysis_imitation_excellent);
        int goodColor = this.getResources()
                .getColor(R.color.ten_listen_speak_analysis_imitation_good);
        int normalColor = this.getResources()
                .getColor(R.color.ten_listen_speak_analysis_imitation_normal);
        int errorColor = this.getResources()
                .getColor(R.color.ten_listen_speak_analysis_imitation_bad);

        SpannableString spannableString = new SpannableString(timuText);
        // A cursor: each search starts after the last matched word, so repeated words match in
        // order. A word not found from the cursor is skipped and leaves the cursor where it was.
        int textStartIndex = 0;
        for (SingSoundSentDetailBean sentenceAnswer : sentenceAnswerList) {
            if (SystemUtil.isEmpty(sentenceAnswer.getSnt_details())) {
                continue;
            }
            for (SingSoundWordDetailBean word : sentenceAnswer.getSnt_details()) {
                if(TextUtils.isEmpty(word.getChar())){
                    continue;
                }
                int index = timuText.indexOf(word.getChar(), textStartIndex);
                if(index < 0){
                    continue;
                }
                // Text skipped between matches, such as spaces or unread words, gets the error
                // colour.
                if(textStartIndex < index) {
                    spannableString.setSpan(new ForegroundColorSpan(errorColor)
                            , textStartIndex
                            ,  index
                            , SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                spannableString.setSpan(word.getScore() >= 90 ? new ForegroundColorSpan(excellentColor) :
                                word.getScore() >= 75 ? new ForegroundColorSpan(goodColor) :
                                        word.getScore() >= 60 ? new ForegroundColorSpan(normalColor) : new ForegroundColorSpan(errorColor),
                        index,
                        index + word.getChar().length(),
                        SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                textStartIndex = index + word.getChar().length();
            }
        }

        // The tail after the last match gets the error colour, and so does the whole text when no
        // word matched, because the cursor is then still 0.
        if(textStartIndex < timuText.length()){
            spannableString.setSpan(new ForegroundColorSpan(errorColor)
                    , textStartIndex
                    ,  timuText.length()
                    , SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        setText(spannableString);
    }
}
