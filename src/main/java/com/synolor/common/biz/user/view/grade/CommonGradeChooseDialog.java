/*
 * Bottom-anchored dialog listing grade groups, each with a grid of grades, from which the user
 * picks one. Callers use show or showGradeChooseDialog; show drops empty groups and builds the
 * dialog. onCreate sizes the window, and setupList wires a GradeGroupAdapter whose taps reach
 * GradeSelectListener. That listener writes selectedGrade and dismisses the dialog, so a dismiss
 * listener can read the choice from getSelectedGrade.
 */
package com.synolor.common.biz.user.view.grade;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.synolor.common.LayoutRes;
import com.synolor.common.StyleIds;
import com.synolor.common.ViewIds;
import com.synolor.common.network.bean.reponse.user.Grade;
import com.synolor.common.util.DetachDialogDismissListener;
import com.synolor.framework.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择年级的对话框
 */
public class CommonGradeChooseDialog extends Dialog {

    private List<GradeGroup> grades;
    /**
     * Starts as the caller's initial selection and is replaced by GradeSelectListener with the
     * chosen grade; it is package-visible for that write.
     */
    Grade selectedGrade;

    CommonGradeChooseDialog(Context context, List<GradeGroup> grades, Grade selectedGrade) {
        super(context, StyleIds.dialog_common_grade_select);
        this.grades = grades;
        this.selectedGrade = selectedGrade;
    }

    private void setupList() {
        findViewById(ViewIds.right_close_iv).setOnClickListener(new CloseClickListener(this));

        RecyclerView recyclerView = (RecyclerView) findViewById(ViewIds.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Only the id of the initial grade is passed to the adapter, which highlights cells by id
        // match. When selectedGrade is null, no cell is highlighted.
        recyclerView.setAdapter(new GradeGroupAdapter(grades, selectedGrade == null ? null : selectedGrade.getId(),
                new GradeSelectListener(this)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.common_dialog_grade_choose);
        // Taps outside the dialog do not dismiss it.
        setCanceledOnTouchOutside(false);

        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The window spans the full width, takes the height of its content and is anchored to the
        // bottom edge.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);

        setupList();
    }

    public static void show(Context context, List<GradeGroup> grades, Grade selectedGrade,
                            DialogInterface.OnDismissListener listener) {
        // Nothing is shown when the network is unavailable or grades is null, and in that case the
        // dismiss listener is never called.
        if (NetworkUtils.isAvailable(context) && grades != null) {
            List<GradeGroup> data = new ArrayList<>();
            for (GradeGroup gradeGroup : grades) {
                // Groups with no grades are skipped; for example, groups A with 2 grades and B
                // with 0 show only A. getGrades never returns null, so this check is null-free.
                if (!gradeGroup.getGrades().isEmpty()) {
                    data.add(gradeGroup);
                }
            }

            Dialog dialog = new CommonGradeChooseDialog(context, data, selectedGrade);

            dialog.setOnDismissListener(DetachDialogDismissListener.wrap(listener));

            dialog.show();
            VdsAgent.showDialog(dialog);
        }
    }

    /**
     * Same as show, for the GradeGroupBean lists GradeHelper builds: each bean's title becomes the
     * group name and its grade list the group's grades.
     */
    public static void showGradeChooseDialog(Context context, List<GradeGroupBean> gradeGroups, Grade selectedGrade,
                                             DialogInterface.OnDismissListener listener) {
        // A null bean list stays null, so show displays nothing. Otherwise each bean becomes one
        // GradeGroup, in the same order.
        List<GradeGroup> grades = null;
        if (gradeGroups != null) {
            grades = new ArrayList<>();
            for (GradeGroupBean bean : gradeGroups) {
                GradeGroup group = new GradeGroup();
                group.setName(bean.getGroupTitle());
                group.setGrades(bean.getGradeList());
                grades.add(group);
            }
        }
        show(context, grades, selectedGrade, listener);
    }

    public Grade getSelectedGrade() {
        return selectedGrade;
    }
}
