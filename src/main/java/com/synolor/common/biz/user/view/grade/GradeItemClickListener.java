/*
 * Turns a tap on a grade grid cell into the Grade at that position in the holder's bound group. It
 * forwards that grade to the group adapter's listener when one is set, after reporting the click
 * to VdsAgent.
 */
package com.synolor.common.biz.user.view.grade;

import android.view.View;
import android.widget.AdapterView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.synolor.common.network.bean.reponse.user.Grade;

class GradeItemClickListener implements AdapterView.OnItemClickListener {

    final GradeGroupAdapter.GroupViewHolder holder;
    final GradeGroupAdapter adapter;

    GradeItemClickListener(GradeGroupAdapter.GroupViewHolder holder, GradeGroupAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        // The holder's group is read at click time, so a recycled holder reports grades from
        // whichever group it is currently bound to.
        Grade grade = holder.group.getGrades().get(position);
        if (adapter.listener != null) {
            adapter.listener.onGradeClick(grade);
        }
    }
}
