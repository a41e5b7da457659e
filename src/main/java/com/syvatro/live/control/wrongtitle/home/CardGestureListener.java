/*
 * Turns a confirmed single tap on a subject card into opening that subject's list screen. It acts
 * only when the card still has a parent fragment, the tap falls within the card's horizontal span,
 * and the parent's disposeLifecycleTasks() result equals this card's position. The course pair
 * cached for the subject is passed on when both parts are present; otherwise the subject info's
 * own curriculum ID and type are used.
 */
package com.syvatro.live.control.wrongtitle.home;

import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.syvatro.live.R;
import com.syvatro.live.answerstorage.WrongTitleCache;
import com.syvatro.live.control.me.wrongtitles.MyWrongTitlesFragment;
import com.syvatro.live.control.wrongtitle.revisal.TimeOrChapterListActivity;

class CardGestureListener extends GestureDetector.SimpleOnGestureListener {
    final SubjectCardFragment fragment;

    CardGestureListener(SubjectCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (fragment.getParentFragment() != null) {
            // The span is measured in raw screen coordinates. For example, a half padding of 16 px
            // and a frame 300 px wide accept taps with x from 16 to 316 inclusive.
            int from = fragment.getResources().getDimensionPixelSize(R.dimen.page_padding_half);
            int to = from + fragment.contentFrame.getWidth();
            if (from <= e.getRawX() && e.getRawX() <= to) {
                // Only the card at the matching position reacts, so a tap that reaches some other
                // card does nothing.
                if (((MyWrongTitlesFragment) fragment.getParentFragment()).disposeLifecycleTasks() == fragment.position) {
                    String[] result = WrongTitleCache.getWrongTitleCourse(fragment.getActivity(), fragment.subjectInfo.getId());
                    // The cached pair is used only when it exists and neither of its first two
                    // entries is empty; one empty entry is enough to fall back to the subject
                    // info's fields.
                    if (result != null && !TextUtils.isEmpty(result[0]) && !TextUtils.isEmpty(result[1])) {//使用缓存中的数据
                        TimeOrChapterListActivity.start(fragment.getActivity(), fragment.subjectInfo.getId(),
                                fragment.subjectInfo.getName(), fragment.subjectInfo.isShowKnowledge(), result[0], result[1]);
                    } else {
                        TimeOrChapterListActivity.start(fragment.getActivity(), fragment.subjectInfo.getId(),
                                fragment.subjectInfo.getName(), fragment.subjectInfo.isShowKnowledge(), fragment.subjectInfo.getCurriculumID(), fragment.subjectInfo.getCurriculumType());
                    }
                }
            }
        }
        return super.onSingleTapConfirmed(e);
    }
}
