/*
 * Shows a list of subjects with their textbook versions and switches between loading, content,
 * empty and error states. onCreate finishes at once when no user is logged in. Otherwise the
 * no-argument initData shows loading, subscribes a SubjectVersionCallback to the
 * fetchSubjectVersions request and registers it through addRetrofitSubscriber. The show methods
 * hide or show the gif view, the tips view and the list together, so only one state is on screen.
 * Every exit goes through the overridden finish, which always reports RESULT_OK with an empty
 * intent.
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

import androidx.fragment.app.Fragment;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.synolor.common.CommonResources;
import com.synolor.common.DrawableIds;
import com.synolor.common.LayoutRes;
import com.synolor.common.StringResources;
import com.synolor.common.ViewIds;
import com.synolor.common.base.view.activity.CommonActivity;
import com.synolor.common.account.UserSession;
import com.synolor.common.network.ApiClient;
import com.synolor.common.network.bean.reponse.wrongtitle.SubjectVersion;
import com.synolor.common.widget.DebouncedClickListener;
import com.synolor.common.widget.tipslayout.CommonTipsView;
import com.synolor.common.widget.tipslayout.GifTipsView;
import com.synolor.common.widget.titlebar.LImageRImageTitle;

import io.reactivex.Observable;

import java.util.ArrayList;

public class ModifyMaterailActivity extends CommonActivity {
    private ListView listView;
    private CommonTipsView tipsView;
    private GifTipsView gifTipsView;
    /**
     * Package-visible so that code outside this class can reach the adapter.
     */
    SubjectVersionAdapter adapter;
    LImageRImageTitle titleBar;
    /**
     * Built when the field is initialised but only attached to the title bar's left image in
     * setViewListeners.
     */
    private DebouncedClickListener backClickListener = new MaterialBackClickListener(this);

    final void handleBackClick() {
        finish();
    }

    /**
     * Separate from the empty initData(Bundle) override; onCreate calls this one after the login
     * check. It shows the loading state first, so the list stays hidden until another show method
     * runs.
     */
    final void initData() {
        showLoading();
        Observable observable = ApiClient.getInstance().getApiService().userApi().fetchSubjectVersions();
        SubjectVersionCallback initDataCallback = new SubjectVersionCallback(this);
        ApiClient.subscribe(observable, initDataCallback);
        addRetrofitSubscriber(initDataCallback);
    }

    final void showEmpty() {
        gifTipsView.hide();
        listView.setVisibility(View.GONE);
        // Each setVisibility call here is paired with a VdsAgent.onSetViewVisibility call that
        // gets the same view and value; keep the pairs together when changing a state.
        VdsAgent.onSetViewVisibility(listView, View.GONE);
        tipsView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(tipsView, View.VISIBLE);
        // The empty state passes null as the third argument, whereas showError passes a refresh
        // label.
        tipsView.setTips(DrawableIds.tips_not_search,
                getString(StringResources.no_bookvwesion),
                null);
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ModifyMaterailActivity.class);
        // Plain startActivity asks for no result, so the RESULT_OK set in finish is not delivered
        // to this caller.
        activity.startActivity(intent);
    }

    public static void startForResult(Fragment fragment) {
        Intent intent = new Intent(fragment.getContext(), ModifyMaterailActivity.class);
        // Sends the result to the fragment's onActivityResult with request code 1045.
        fragment.startActivityForResult(intent, 1045);
    }

    final void showError() {
        gifTipsView.hide();
        listView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(listView, View.GONE);
        tipsView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(tipsView, View.VISIBLE);
        tipsView.setTips(DrawableIds.tips_not_net,
                getString(StringResources.net_error),
                getString(StringResources.tips_onClick_refresh));
        // A new InitDataClickListener is attached to the tips button every time the error state is
        // shown.
        tipsView.getButtonTextView().setOnClickListener(new InitDataClickListener(this));
    }

    private void showLoading() {
        gifTipsView.showGifWithDelay(DrawableIds.tips_timu_gif, null);
        tipsView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(tipsView, View.GONE);
        listView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(listView, View.GONE);
    }

    final void showContent() {
        gifTipsView.hide();
        tipsView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(tipsView, View.GONE);
        listView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(listView, View.VISIBLE);
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        // Runs on every finish, including handleBackClick and the not-logged-in exit in onCreate,
        // so the caller always sees RESULT_OK with no extras.
        setResult(Activity.RESULT_OK, intent);
        super.finish();
    }

    @Override
    public void initializeViews() {
        titleBar = (LImageRImageTitle) findViewById(ViewIds.title_view);
        listView = (ListView) findViewById(ViewIds.listview);
        titleBar.setTitle(StringResources.material);
        tipsView = (CommonTipsView) findViewById(ViewIds.common_tips_view);
        gifTipsView = (GifTipsView) findViewById(ViewIds.gifTipsView);
        adapter = new SubjectVersionAdapter();
        listView.setAdapter(adapter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checked after super.onCreate. With no logged-in user the activity finishes, and return
        // keeps initData from sending the request.
        if (!UserSession.getInstance().isLoggedIn()) {
            finish();
            return;
        }
        initData();
    }

    @Override
    public void setViewListeners() {
        titleBar.getLeftImageView().setOnClickListener(backClickListener);
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.activity_modify_info_list;
    }

    @Override
    protected String getLogTag() {
        return "ModifyMaterailActivity";
    }

    /**
     * Holds a row's three child views on the row's tag, so a recycled row needs no further
     * findViewById calls.
     */
    private class SubjectViewHolder {
        TextView rightTextView;
        TextView titleView;
        ImageView arrowImage;
    }

    class SubjectVersionAdapter extends BaseAdapter {
        /**
         * setData replaces a null list with an empty one; getCount still guards against null.
         */
        ArrayList<SubjectVersion> subjectVersions = new ArrayList<>();
        final ModifyMaterailActivity activity = ModifyMaterailActivity.this;

        private SubjectVersionAdapter() {
        }

        public void setData(ArrayList<SubjectVersion> list) {
            // Keeps the caller's list reference rather than copying it, then redraws through
            // notifyDataSetChanged.
            subjectVersions = list;
            if (subjectVersions == null) {
                subjectVersions = new ArrayList<>();
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            if (subjectVersions == null) {
                return 0;
            }
            return subjectVersions.size();
        }

        @Override
        public Object getItem(int position) {
            // Has no bounds check; the list view only asks for positions below getCount.
            return subjectVersions.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SubjectViewHolder subjectViewHolder;
            // The holder is created only for a newly inflated row. A recycled row brings its
            // holder back through getTag.
            if (convertView == null) {
                convertView = LayoutInflater.from(ModifyMaterailActivity.this).inflate(LayoutRes.item_modify_info_list, parent, false);
                subjectViewHolder = new SubjectViewHolder();
                subjectViewHolder.titleView = (TextView) convertView.findViewById(ViewIds.textview);
                subjectViewHolder.rightTextView = (TextView) convertView.findViewById(ViewIds.right_textview);
                subjectViewHolder.arrowImage = (ImageView) convertView.findViewById(ViewIds.arrow_image);
                convertView.setTag(subjectViewHolder);
            } else {
                subjectViewHolder = (SubjectViewHolder) convertView.getTag();
            }

            // A recycled row still shows the previous row's values, so the visibility, texts,
            // colours and padding are all reset on every call.
            subjectViewHolder.arrowImage.setVisibility(View.VISIBLE);
            subjectViewHolder.titleView.setText(subjectVersions.get(position).getSubjectName());
            subjectViewHolder.rightTextView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(subjectViewHolder.rightTextView, View.VISIBLE);
            if (subjectVersions.get(position).hasSetVersion()) {
                // Example: publish name "A" and book name "B" show as "A | B" in the first colour.
                // Without a set version, the placeholder text "未设置" is shown in the other colour.
                subjectViewHolder.rightTextView.setText(subjectVersions.get(position).getPublishVersionName() + " | " + subjectVersions.get(position).getBookVersionName());
                subjectViewHolder.rightTextView.setTextColor(Color.parseColor("#5A5A5A"));
            } else {
                subjectViewHolder.rightTextView.setText("未设置");
                subjectViewHolder.rightTextView.setTextColor(Color.parseColor("#CCCCCC"));
            }
            if (position == 0) {
                convertView.setPadding(
                        convertView.getPaddingLeft(),
                        getResources().getDimensionPixelSize(CommonResources.modify_info_list_padding_top),
                        convertView.getPaddingRight(),
                        convertView.getPaddingBottom());
            } else {
                // Top padding goes back to 0 on the other rows, because a recycled first-row view
                // would otherwise keep its extra padding.
                convertView.setPadding(
                        convertView.getPaddingLeft(),
                        0,
                        convertView.getPaddingRight(),
                        convertView.getPaddingBottom());
            }
            // A new listener is created on each bind and carries this adapter and the current
            // position, so a recycled row never keeps the old row's position.
            convertView.setOnClickListener(new ShowVersionDialogClickListener(this, position));
            return convertView;
        }
    }
}
