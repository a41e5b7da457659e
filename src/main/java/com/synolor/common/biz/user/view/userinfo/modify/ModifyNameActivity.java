/*
 * Activity for editing a name. The caller passes the current name in the "name" extra, and a valid
 * edit is returned under the same key with RESULT_OK. submitName validates the trimmed text, while
 * handleBackClick leaves at once when nothing changed and otherwise asks for confirmation; the
 * click listeners built with this activity drive both. originalName is read in initData and then
 * used on back and for the prefill in setViewListeners, so initData must run before those.
 */
package com.synolor.common.biz.user.view.userinfo.modify;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.synolor.common.ColorIds;
import com.synolor.common.IntegerResources;
import com.synolor.common.LayoutRes;
import com.synolor.common.StringResources;
import com.synolor.common.ViewIds;
import com.synolor.common.base.view.activity.CommonActivity;
import com.synolor.common.util.KDialog;
import com.synolor.common.widget.DebouncedClickListener;
import com.synolor.common.widget.titlebar.LImageRTextTitle;
import com.synolor.framework.util.KeyboardUtils;
import com.synolor.framework.util.StringUtils;

public class ModifyNameActivity extends CommonActivity {

    LImageRTextTitle titleBar;
    private EditText editText;
    private TextView errorText;

    private String originalName;

    private DebouncedClickListener clickListener = new ModifyNameClickListener(this);

    /**
     * Leaving is immediate when the original and the trimmed text are both empty, or when they are
     * equal (original "Tom", field "Tom " finishes). Original null with field "x" shows the
     * give-up dialog, whose choice goes to ModifyNameDialogListener.
     */
    final void handleBackClick() {
        KeyboardUtils.hideSoftInput(ModifyNameActivity.this);
        if (TextUtils.isEmpty(originalName) &&
                TextUtils.isEmpty(editText.getText().toString().trim())) {
            finish();
        } else if (!TextUtils.isEmpty(originalName) &&
                originalName.equals(editText.getText().toString().trim())) {
            finish();
        } else {
            KDialog.Builder builder = new KDialog.Builder(ModifyNameActivity.this);
            builder.setTitle(StringResources.tips);
            builder.setMessage(StringResources.are_you_sure_to_give_up);
            builder.setNegativeButton(StringResources.no_to_give_up);
            builder.setPositiveButton(StringResources.sure_to_give_up);
            builder.setCallback(new ModifyNameDialogListener(this));
            KDialog dialog = builder.getDialog();
            dialog.show();
            dialog.setPositiveTextColor(getResources().getColor(ColorIds.dialog_no_give_up));
            dialog.setNegativeTextColor(getResources().getColor(ColorIds.dialog_give_up));
        }
    }

    /**
     * Accepts the trimmed text only when it is non-empty, its length lies within the
     * username_min_length and username_max_length integer resources, and
     * StringUtils.isAlphanumericOrChinese passes. Otherwise the error text is shown and the screen
     * stays open.
     */
    final void submitName() {
        String name = editText.getText().toString().trim();
        boolean isUseable = false;
        if (!TextUtils.isEmpty(name)) {
            if (name.length() >= getResources().getInteger(IntegerResources.username_min_length) &&
                    name.length() <= getResources().getInteger(IntegerResources.username_max_length)) {
                if (StringUtils.isAlphanumericOrChinese(name)) {
                    isUseable = true;
                }
            }
        }

        if (isUseable) {
            errorText.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(errorText, View.GONE);
            Intent intent = new Intent();
            intent.putExtra("name", name);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            errorText.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(errorText, View.VISIBLE);
            errorText.setText("2～5个字，不支持特殊字符");
        }
    }

    /**
     * Launches with request code 1040; the caller's onActivityResult receives the new name under
     * "name".
     */
    public static void startForResult(Activity activity, String name) {
        Intent intent = new Intent(activity, ModifyNameActivity.class);
        intent.putExtra("name", name);
        activity.startActivityForResult(intent, 1040);
    }

    @Override
    protected String getLogTag() {
        return "ModifyNameActivity";
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.activity_modify_name;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        originalName = intent.getStringExtra("name");
    }

    @Override
    public void initializeViews() {
        titleBar = (LImageRTextTitle)findViewById(ViewIds.title_view);
        editText = (EditText)findViewById(ViewIds.edittext);
        errorText = (TextView)findViewById(ViewIds.error_text);

        titleBar.getRightTextView().setTextColor(
                getResources().getColorStateList(ColorIds.selector_theme_green));

        // Typing is capped at five characters.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
    }

    @Override
    public void onBackPressed() {
        handleBackClick();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        if (savedInstanceState != null) {
            String name = savedInstanceState.getString("mEditText");
            if (!TextUtils.isEmpty(name)) {
                // The restored text is set while the cap is temporarily 20, so the length filter
                // does not cut it during setText. The five-character cap is then reapplied, and
                // the cursor sits at the end.
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                editText.setText(name);
                editText.requestFocus();
                editText.setSelection(name.length());
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The trimmed field text is saved under "mEditText"; onRestoreInstanceState reads it back
        // and skips an empty value.
        outState.putString("mEditText", editText.getText().toString().trim());
    }

    @Override
    public void setViewListeners() {
        titleBar.getLeftImageView().setOnClickListener(clickListener);
        titleBar.getRightTextView().setOnClickListener(clickListener);

        // Prefills only when a name was passed, so a missing or empty name leaves the field blank.
        if (!TextUtils.isEmpty(originalName)) {
            editText.setText(originalName);
            editText.requestFocus();
        }
    }
}
