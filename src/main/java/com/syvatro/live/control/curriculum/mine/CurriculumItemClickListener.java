/*
 * Opens the detail screen for a tapped curriculum row. It maps the holder's row position back to a
 * curriculum using the adapter's order, with opening curricula first and closed ones after. Three
 * type strings each start their own detail activity with different arguments; any other type shows
 * a toast instead.
 */
package com.syvatro.live.control.curriculum.mine;

import android.view.View;

import com.synolor.common.network.bean.reponse.curriculum.mine.MyCurriculum;
import com.synolor.common.util.ToastUtils;
import com.synolor.common.widget.DebouncedClickListener;
import com.syvatro.live.control.curriculum.detail.oo.OOCurriculumDetailActivity;
import com.syvatro.live.control.curriculum.ten.detail.TenCurriculumDetailActivity;
import com.syvatro.live.control.curriculum.tt.detail.TTCurriculumDetailActivity;

class CurriculumItemClickListener extends DebouncedClickListener {

    /**
     * The holder's position is rewritten on each bind, so a recycled row resolves to the item it
     * currently shows.
     */
    final MyCurriculumAdapter.CurriculumViewHolder viewHolder;

    CurriculumItemClickListener(MyCurriculumAdapter.CurriculumViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void onDebouncedClick(View v) {
        if (v == this.viewHolder.itemContainer) {
            int count = this.viewHolder.adapter.curriculumList.getOpening().size();
            MyCurriculum curriculum;
            // For example, with 3 opening and 2 closed curricula, position 1 is opening item 1 and
            // position 4 is closed item 1.
            if (this.viewHolder.position < count) {
                curriculum = this.viewHolder.adapter.curriculumList.getOpening().get(this.viewHolder.position);
            } else {
                curriculum = this.viewHolder.adapter.curriculumList.getClosed().get(this.viewHolder.position - count);
            }
            // Types are matched by exact, case-sensitive string comparison.
            if (curriculum.getType().equals("shuangshi")) {
                TTCurriculumDetailActivity.start(v.getContext(), curriculum.getId(), curriculum.getClassTwoId());
            } else if (curriculum.getType().equals("xhOneOnOne")) {
                OOCurriculumDetailActivity.start(v.getContext(), curriculum.getId(), curriculum.getName(), curriculum.getSubjectId(), curriculum.getGradeId());
            } else if (curriculum.getType().equals("shiRenKeTang")) {
                TenCurriculumDetailActivity.start(v.getContext(), curriculum.getId());
            } else {
                ToastUtils.showToastWithDefaultOffset(this.viewHolder.getContext(), "请更新到最新版客户端", null, 0, 1);
            }
        }
    }

}
