/*
 * Overlay that lets the user pick students to bind and reports the choice. show stores the phone
 * number and listener, builds a StudentSelectAdapter over the list and makes the view visible. The
 * confirm button leads to confirmSelection, which passes the selected ids to the listener. hide
 * clears the adapter and listener and sets the view to GONE; isShowing depends on visibility
 * alone.
 */
package com.synolor.common.biz.user.view.login.bind;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.synolor.common.LayoutRes;
import com.synolor.common.StringResources;
import com.synolor.common.ViewIds;
import com.synolor.common.network.bean.response.user.Student;
import com.synolor.common.util.ToastUtils;

import java.util.ArrayList;

public class BindStudentSelectView extends FrameLayout {

    private ImageView closeImageView;
    private TextView confirmButton;
    private ListView listView;
    private StudentSelectAdapter adapter;

    private String phoneNum;
    private SelectConfirmListener listener;

    public BindStudentSelectView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Valid only between show and hide, since hide sets adapter to null. An empty selection shows
     * a toast and does not call the listener.
     */
    final void confirmSelection() {
        ArrayList<String> selectedIds = adapter.getSelectedIds();
        if (selectedIds.isEmpty()) {
            ToastUtils.showToastResId(getContext(), StringResources.login_bind_tips_not_select_student, null,
                    Toast.LENGTH_LONG, 1);
            return;
        }
        // The listener is optional; without one, a non-empty selection is dropped.
        if (listener != null) {
            listener.onConfirm(phoneNum, selectedIds);
        }
    }

    public boolean isShowing() {
        return getVisibility() == View.VISIBLE;
    }

    public BindStudentSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(final Context context) {
        // Inflates into this FrameLayout, so the inflated layout becomes its child and the ids
        // below are looked up inside it.
        LayoutInflater.from(getContext()).inflate(LayoutRes.login_bind_student_select_view, this);

        closeImageView = (ImageView) findViewById(ViewIds.closeImageView);
        confirmButton = (TextView) findViewById(ViewIds.btnTextView);
        listView = (ListView) findViewById(ViewIds.listView);

        closeImageView.setOnClickListener(new SelectAllClickListener(this));
        confirmButton.setOnClickListener(new SelectViewClickCallback(this));
        // Setting a null click listener still marks the view clickable, so taps on the overlay are
        // consumed instead of reaching the screen below.
        setOnClickListener(null);
    }

    public interface SelectConfirmListener {
        void onConfirm(final String phoneNum, final ArrayList<String> selectedIds);
    }

    public BindStudentSelectView(Context context, AttributeSet attrs,
                                 int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void show(Context context, final String phoneNum,
                     final ArrayList<Student> studentList,
                     final SelectConfirmListener confirmListener) {
        this.phoneNum = phoneNum;
        this.listener = confirmListener;
        adapter = new StudentSelectAdapter(context, studentList);
        listView.setAdapter(adapter);
        // When the adapter reports every student as already related, the button shows the
        // all-related text and is disabled. Otherwise it shows the confirm text and is enabled.
        if (adapter.isAllRelation()) {
            confirmButton.setText("已全部关联");
            confirmButton.setEnabled(false);
        } else {
            confirmButton.setText("确 定");
            confirmButton.setEnabled(true);
        }
        setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(this, View.VISIBLE);
    }

    public void hide() {
        // Dropping the adapter and listener releases the previous list and callback, so the next
        // show must supply new ones.
        adapter = null;
        listView.setAdapter(null);
        listener = null;
        setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(this, View.GONE);
    }
}
