/*
 * Records the tapped row as the chosen student and refreshes whether the login button is enabled.
 */
package com.synolor.common.biz.user.view.login.choose;

import android.view.View;
import android.widget.AdapterView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class StudentItemClickListener implements AdapterView.OnItemClickListener {
    final LoginChooseStudentActivity activity;

    StudentItemClickListener(LoginChooseStudentActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The click is passed to VdsAgent before the activity handles it.
        VdsAgent.onItemClick(this, parent, view, position, id);
        activity.adapter.setSelectedPosition(position);
        // This must run after setSelectedPosition, because updateLoginButton reads the adapter's
        // new selection.
        activity.updateLoginButton();
    }
}
