/*
 * Toggles a student row's checked state when the row is tapped. The change is written straight
 * into the adapter's checked array and shown on the row's select icon.
 */
package com.synolor.common.biz.user.view.login.bind;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.synolor.common.StringResources;
import com.synolor.common.util.ToastUtils;

class StudentItemClickListener implements View.OnClickListener
{
    final StudentSelectAdapter.StudentItemViewHolder holder;

    StudentItemClickListener(StudentSelectAdapter.StudentItemViewHolder holder)
    {
        this.holder = holder;
    }

    @Override
    @Instrumented
    public void onClick(View v)
    {
        VdsAgent.onClick(this, v);
        // holder.position is the row last set in bindData, so the lookup follows view recycling.
        // An already related student is not toggled; a toast says it is already bound.
        if (holder.adapter.students.get(holder.position).isRelation())
        {
            ToastUtils.showToastResId(v.getContext(), StringResources.login_bind_tips_already_bind, null, 1, 1);
        }
        else
        {
            holder.adapter.checked[holder.position] = !holder.adapter.checked[holder.position];
            holder.selectImage.setSelected(holder.adapter.checked[holder.position]);
        }
    }
}
