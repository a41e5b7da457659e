/*
 * Lets the user pick a gender from a two-row list and sends the choice back to the screen that
 * started it. startForResult puts a Student into the intent, and initData copies its gender
 * string. GenderAdapter reads that string on every getView to mark the matching row. returnGender
 * puts a value under the "gender" extra with RESULT_OK and finishes. handleBackClick finishes
 * without setting a result.
 */
package com.synolor.common.biz.user.view.userinfo.modify;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.synolor.common.CommonResources;
import com.synolor.common.DrawableIds;
import com.synolor.common.LayoutRes;
import com.synolor.common.StringResources;
import com.synolor.common.ViewIds;
import com.synolor.common.base.view.activity.CommonActivity;
import com.synolor.common.network.bean.response.user.Student;
import com.synolor.common.widget.DebouncedClickListener;
import com.synolor.common.widget.titlebar.LImageRImageTitle;

public class ModifyGenderActivity extends CommonActivity {
    private ListView listView;
    GenderAdapter adapter;
    /**
     * Created when the field is initialised and attached to the title bar's left image in
     * initializeViews.
     */
    private DebouncedClickListener backClickListener = new GenderClickListener(this);
    private Student student;
    LImageRImageTitle titleBar;
    /**
     * Current gender code. "1" highlights row 0 and "0" highlights row 1; any other value leaves
     * both rows unhighlighted. It must be non-null before the list draws, because getView calls
     * equals on it.
     */
    String gender;

    final void handleBackClick() {
        // Finishing without setResult leaves the default cancelled result, so the caller gets no
        // gender extra.
        finish();
    }

    public static void startForResult(Activity activity, Student student) {
        Intent intent = new Intent(activity, ModifyGenderActivity.class);
        intent.putExtra("student", student);
        // The caller's onActivityResult receives request code 1041 and must check for that value.
        activity.startActivityForResult(intent, 1041);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Requires the "student" extra that startForResult puts in the intent.
        student = getIntent().getParcelableExtra("student");
        gender = student.getGender();
    }

    @Override
    public void initializeViews() {
        titleBar = (LImageRImageTitle) findViewById(ViewIds.title_view);
        listView = (ListView) findViewById(ViewIds.listview);
        titleBar.getLeftImageView().setOnClickListener(backClickListener);
        titleBar.setTitle(StringResources.gender);
        // The adapter reads the gender field when it draws, so gender must already be set by
        // initData at this point.
        adapter = new GenderAdapter();
        listView.setAdapter(adapter);
    }

    @Override
    public void setViewListeners() {
        listView.setOnItemClickListener(new GenderItemClickListener(this));
    }

    final void returnGender(String value) {
        Intent intent = new Intent();
        intent.putExtra("gender", value);
        // setResult must come before finish, otherwise the caller never receives the "gender"
        // extra.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.activity_modify_info_list;
    }

    @Override
    protected String getLogTag() {
        return "ModifyGenderActivity";
    }

    class GenderAdapter extends BaseAdapter {
        private GenderAdapter() {
        }

        @Override
        public int getCount() {
            // The list always has exactly two rows. getItem returns the position as an Integer,
            // and getItemId returns the same position.
            return 2;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call and convertView is never reused, so padding,
            // text, colour and check visibility are all set explicitly below.
            View view = LayoutInflater.from(ModifyGenderActivity.this).inflate(LayoutRes.item_modify_info_list, parent, false);
            TextView textView = (TextView) view.findViewById(ViewIds.textview);
            ImageView selectImage = (ImageView) view.findViewById(ViewIds.select_image);
            // Row 0 is male ("1"), row 1 is female ("0")
            if (position == 0) {
                // Only the first row gets the extra top padding from modify_info_list_padding_top;
                // the second row's top padding is 0.
                view.setPadding(
                        view.getPaddingLeft(),
                        getResources().getDimensionPixelSize(CommonResources.modify_info_list_padding_top),
                        view.getPaddingRight(),
                        view.getPaddingBottom());
                textView.setText("男");
                // Example: with gender "1" this row gets the highlight colour and the visible
                // selected image, while row 1 gets the plain colour and its image is GONE.
                if (gender.equals("1")) {
                    textView.setTextColor(Color.parseColor("#00D078"));
                    selectImage.setVisibility(View.VISIBLE);
                    selectImage.setImageResource(DrawableIds.selected);
                } else {
                    textView.setTextColor(Color.parseColor("#5A5A5A"));
                    selectImage.setVisibility(View.GONE);
                }
            } else {
                view.setPadding(
                        view.getPaddingLeft(),
                        0,
                        view.getPaddingRight(),
                        view.getPaddingBottom());
                textView.setText("女");
                // Example: with gender "0" this row is highlighted and row 0 is plain; with a
                // value such as "2" both rows take the else branches.
                if (gender.equals("0")) {
                    textView.setTextColor(Color.parseColor("#00D078"));
                    selectImage.setVisibility(View.VISIBLE);
                    selectImage.setImageResource(DrawableIds.selected);
                } else {
                    textView.setTextColor(Color.parseColor("#5A5A5A"));
                    selectImage.setVisibility(View.GONE);
                }
            }
            return view;
        }
    }
}
