/*
 * Bottom-sheet dialog for picking a textbook edition of one subject and saving it to the server.
 * The left list shows the subject's publish versions. The right list shows the book versions of
 * whichever publish version is current. Both adapters read the dialog's publishVersionId and
 * selectedBookVersions to decide which row to highlight, and each row click listener receives its
 * adapter and row position. onCreate must run first, because initViews creates both adapters and
 * seeds the starting selection from the passed SubjectVersion. submitVersion then sends the
 * current pair as a one-entry request and keeps its subscriber in request, which dismiss disposes.
 */
package com.synolor.common.biz.user.view.userinfo.modify;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.synolor.common.DrawableIds;
import com.synolor.common.LayoutRes;
import com.synolor.common.StyleIds;
import com.synolor.common.ViewIds;
import com.synolor.common.base.view.activity.CommonActivity;
import com.synolor.common.network.ApiClient;
import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.reponse.user.SetSubjectVersionParam;
import com.synolor.common.network.bean.reponse.user.SetSubjectVersionsParam;
import com.synolor.common.network.bean.response.wrongtitle.BookVersion;
import com.synolor.common.network.bean.reponse.wrongtitle.PublishVersion;
import com.synolor.common.network.bean.reponse.wrongtitle.SubjectVersion;
import com.synolor.common.widget.DebouncedClickListener;
import com.synolor.common.widget.tipslayout.GifTipsView;

import java.util.ArrayList;
import java.util.HashMap;

public class ModifyMaterailDialog extends Dialog {

    public interface VersionSelectListener {
        void onVersionSelected(SubjectVersion subjectVersion);
        void onCancel();
    }

    /**
     * Holds the four views of one inflated item_choice_version_list row; it is stored as the row's
     * tag, so a recycled row is rebound without repeating the findViewById lookups.
     */
    private class ViewHolder {
        View leftTag;
        TextView title;
        ImageView checkIcon;
        LinearLayout contentLayout;
    }

    LinearLayout rootLayout;
    private ListView leftListView;
    private ListView rightListView;
    TextView cancelButton;
    private TextView currentText;
    GifTipsView tipsView;
    RelativeLayout gifBackground;

    CommonActivity activity;
    VersionSelectListener listener;

    /**
     * Id of the publish version currently highlighted on the left; it is also the key for looking
     * up the checked book version and the id sent on submit.
     */
    String publishVersionId;
    /**
     * Name paired with publishVersionId and sent with it in the save request.
     */
    String publishVersionName;
    /**
     * Keeps one picked book version per publish version, so moving between publish versions keeps
     * earlier picks; a publish version with no entry shows no checked book row.
     */
    HashMap<String, String> selectedBookVersions = new HashMap<>();// key为publishVersionId，value为bookVersionId

    SubjectVersion subjectVersion;

    private PublishVersionAdapter publishAdapter;
    /**
     * Subscriber of the save call, if one was started; submitVersion disposes the previous one
     * before starting another, and dismiss disposes the last.
     */
    private ApiSubscriber request;

    class PublishVersionAdapter extends BaseAdapter {

        ArrayList<PublishVersion> items = new ArrayList<PublishVersion>();
        /**
         * Reference to the owning dialog, reachable from code that holds only this adapter.
         */
        final ModifyMaterailDialog dialog = ModifyMaterailDialog.this;

        private PublishVersionAdapter() {}

        /**
         * Replaces the row list by reference and redraws; a null argument becomes an empty list,
         * so later reads of items always see a list.
         */
        public void setItems(ArrayList<PublishVersion> items) {
            this.items = items;
            if (this.items == null) {
                this.items = new ArrayList<>();
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            if (items == null) {
                return 0;
            }
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are just positions, so an id changes meaning whenever setItems replaces the
            // list.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            // Only a new row is inflated and given a holder; a recycled convertView already
            // carries its holder as the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(LayoutRes.item_choice_version_list, parent, false);
                holder = new ViewHolder();
                holder.title = convertView.findViewById(ViewIds.textview);
                holder.checkIcon = convertView.findViewById(ViewIds.select_image);
                holder.contentLayout = convertView.findViewById(ViewIds.content_layout);
                holder.leftTag = convertView.findViewById(ViewIds.left_tag);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder)convertView.getTag();
            }

            PublishVersion publishVersion = items.get(position);

            holder.title.setText(publishVersion.getName());

            // 选中项高亮显示
            if (!TextUtils.isEmpty(publishVersion.getId()) &&
                    publishVersion.getId().equals(publishVersionId)) {
                // A publish row counts as selected only when its id is non-empty and equal to
                // publishVersionId; it then gets a white background, a visible left tag and a
                // green title.
                holder.contentLayout.setBackgroundColor(Color.WHITE);
                holder.leftTag.setVisibility(View.VISIBLE);
                // Each leftTag visibility change is repeated to VdsAgent with the same value; keep
                // the two calls in step when editing.
                VdsAgent.onSetViewVisibility(holder.leftTag, View.VISIBLE);
                holder.title.setTextColor(Color.parseColor("#00D078"));
            } else {
                // Every other row, including one with an empty id, is reset to grey with the tag
                // hidden, which also clears highlighting left on a recycled row.
                holder.contentLayout.setBackgroundColor(Color.parseColor("#FAFAFA"));
                holder.leftTag.setVisibility(View.INVISIBLE);
                VdsAgent.onSetViewVisibility(holder.leftTag, View.INVISIBLE);
                holder.title.setTextColor(Color.parseColor("#5A5A5A"));
            }

            // Publish rows never show the check icon, which only book rows use; GONE also removes
            // the icon's space from the row.
            holder.checkIcon.setVisibility(View.GONE);

            // Zeroes the top padding on every bind while keeping the left, right and bottom
            // padding.
            convertView.setPadding(convertView.getPaddingLeft(), 0, convertView.getPaddingRight(),
                    convertView.getPaddingBottom());
            // A new listener is attached on each bind, so a recycled row always reports its
            // current position.
            convertView.setOnClickListener(new BookVersionClickListener(this, position));
            return convertView;
        }
    }

    BookVersionAdapter bookAdapter;


    class BookVersionAdapter extends BaseAdapter {

        ArrayList<BookVersion> items = new ArrayList<BookVersion>();
        final ModifyMaterailDialog dialog = ModifyMaterailDialog.this;

        private BookVersionAdapter() {}

        public void setItems(ArrayList<BookVersion> items) {
            this.items = items;
            if (this.items == null) {
                this.items = new ArrayList<>();
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            if (items == null) {
                return 0;
            }
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(LayoutRes.item_choice_version_list, parent, false);
                holder = new ViewHolder();
                holder.title = convertView.findViewById(ViewIds.textview);
                holder.leftTag = convertView.findViewById(ViewIds.left_tag);
                holder.checkIcon = convertView.findViewById(ViewIds.select_image);
                holder.contentLayout = convertView.findViewById(ViewIds.content_layout);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder)convertView.getTag();
            }

            BookVersion bookVersion = items.get(position);

            holder.title.setText(bookVersion.getName());

            // 选中项高亮显示
            if (bookVersion != null && !TextUtils.isEmpty(bookVersion.getId()) &&
                    bookVersion.getId().equals(selectedBookVersions.get(publishVersionId))) {
                // A book row is checked only when its id matches the pick stored for the current
                // publish version. With selectedBookVersions {p1=b3} and publishVersionId p2, the
                // lookup returns null and no book row is checked.
                holder.title.setTextColor(Color.parseColor("#00D078"));
                holder.checkIcon.setVisibility(View.VISIBLE);
            } else {
                holder.title.setTextColor(Color.parseColor("#5A5A5A"));
                holder.checkIcon.setVisibility(View.INVISIBLE);
            }
            // Book rows never show the left tag; it is hidden on every bind and mirrored to
            // VdsAgent.
            holder.leftTag.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(holder.leftTag, View.INVISIBLE);
            convertView.setPadding(convertView.getPaddingLeft(), 0, convertView.getPaddingRight(),
                    convertView.getPaddingBottom());
            // As on the left, each bind attaches a fresh listener holding this adapter and the row
            // position.
            convertView.setOnClickListener(new PublishVersionClickListener(this, position));
            return convertView;
        }
    }

    /**
     * One debounced listener instance, built with this dialog, is shared by the root layout, the
     * cancel button and the loading background.
     */
    private DebouncedClickListener clickListener = new DismissDialogClickListener(this);

    public ModifyMaterailDialog(CommonActivity activity, SubjectVersion subjectVersion,
                                VersionSelectListener listener) {
        // The dialog theme comes from modify_materail_dialog_style; the activity is kept for
        // inflating rows and for registering the save subscriber.
        super(activity, StyleIds.modify_materail_dialog_style);

        this.activity = activity;
        this.subjectVersion = subjectVersion;
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Releases the pending save subscriber through ApiClient whenever the dialog closes,
        // cancel included.
        ApiClient.dispose(request);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.dialog_modify_materail);
        // Runs after setContentView. Bottom gravity with MATCH_PARENT width and WRAP_CONTENT
        // height makes a full-width panel on the screen's bottom edge, and a touch outside the
        // panel cancels it.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        // initViews must run before bindClicks, which uses the views that initViews looks up.
        initViews();
        bindClicks();
    }

    private void initViews() {
        rootLayout = (LinearLayout) findViewById(ViewIds.root_layout);
        leftListView = (ListView) findViewById(ViewIds.left_listview);
        rightListView = (ListView) findViewById(ViewIds.right_listview);
        cancelButton = (TextView) findViewById(ViewIds.cancel);
        currentText = (TextView) findViewById(ViewIds.current);
        gifBackground = (RelativeLayout) findViewById(ViewIds.gif_bg);
        tipsView = (GifTipsView) findViewById(ViewIds.gifTipsView);

        currentText.setText("学科：" + subjectVersion.getSubjectName());


        // Both adapters are created and attached empty; the branch below fills them.
        publishAdapter = new PublishVersionAdapter();
        bookAdapter = new BookVersionAdapter();

        leftListView.setAdapter(publishAdapter);
        rightListView.setAdapter(bookAdapter);

        // 首次有默认选中项
        publishVersionId = subjectVersion.getPublishVersionID();
        publishVersionName = subjectVersion.getPublishVersionName();
        // The saved pair is kept only if both ids resolve. For example, if saved publish id p1
        // exists and its books include saved book id b3, then p1 is highlighted, its books are
        // listed, and {p1=b3} is recorded so b3 shows checked.
        PublishVersion publishVersion = subjectVersion.getPublishVersionByID(publishVersionId);
        if (publishVersion != null) {
            BookVersion bookVersion = publishVersion.getBookVersionByID(subjectVersion.getBookVersionID());
            if (bookVersion != null) {
                publishVersionId = publishVersion.getId();
                publishVersionName = publishVersion.getName();
                publishAdapter.setItems(subjectVersion.getPublishVersionList());
                bookAdapter.setItems(publishVersion.getBookVersionList());
                selectedBookVersions.put(publishVersionId, subjectVersion.getBookVersionID());
            } else {
                // The saved book id is not among this publish version's books, so the selection
                // falls back to the first publish version with nothing checked. The publish list
                // must hold at least one entry, because index 0 is read.
                publishVersionId = subjectVersion.getPublishVersionList().get(0).getId();
                publishVersionName = subjectVersion.getPublishVersionList().get(0).getName();
                publishAdapter.setItems(subjectVersion.getPublishVersionList());
                bookAdapter.setItems(subjectVersion.getPublishVersionList().get(0).getBookVersionList());
            }
        } else {
            // The saved publish id does not resolve, so the same first-entry fallback applies,
            // again with no book checked.
            publishVersionId = subjectVersion.getPublishVersionList().get(0).getId();
            publishVersionName = subjectVersion.getPublishVersionList().get(0).getName();
            publishAdapter.setItems(subjectVersion.getPublishVersionList());
            bookAdapter.setItems(subjectVersion.getPublishVersionList().get(0).getBookVersionList());
        }

    }

    /**
     * Makes the loading background visible, mirrors that to VdsAgent, and starts the tips GIF
     * through showGifWithDelay.
     */
    private void showLoading() {
        gifBackground.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(gifBackground, View.VISIBLE);
        tipsView.showGifWithDelay(DrawableIds.tips_timu_gif, null);
    }

    /**
     * Saves the current pair in order: it shows loading, disposes any earlier request, fills one
     * SetSubjectVersionParam, wraps it in a one-element list, and subscribes a
     * SubmitVersionCallback built with this dialog.
     */
    final void submitVersion() {
        showLoading();

        ApiClient.dispose(request);

        SetSubjectVersionsParam setSubjectVersionsParam = new SetSubjectVersionsParam();
        SetSubjectVersionParam setSubjectVersionParam = new SetSubjectVersionParam();
        setSubjectVersionParam.setSubjectID(subjectVersion.getSubjectID());
        setSubjectVersionParam.setSubjectName(subjectVersion.getSubjectName());

        setSubjectVersionParam.setPublishVersionID(publishVersionId);
        setSubjectVersionParam.setPublishVersionName(publishVersionName);
        setSubjectVersionParam.setBookVersionID(selectedBookVersions.get(publishVersionId));
        // The book version name is looked up again from subjectVersion. A book version must
        // already be picked for publishVersionId, and both lookups must resolve, before this
        // method is called.
        String bookVersionName = subjectVersion.getPublishVersionByID(publishVersionId).getBookVersionByID(selectedBookVersions.get(publishVersionId)).getName();
        setSubjectVersionParam.setBookVersionName(bookVersionName);

        ArrayList<SetSubjectVersionParam> params = new ArrayList<>();
        params.add(setSubjectVersionParam);
        setSubjectVersionsParam.setParams(params);

        io.reactivex.Observable observable = ApiClient
                .getInstance()
                .getApiService()
                .userApi()
                .saveSubjectVersions(setSubjectVersionsParam);

        SubmitVersionCallback callback = new SubmitVersionCallback(this);
        // After the subscription starts, the callback is kept in request and also registered with
        // the activity's subscriber list.
        ApiClient.subscribe(observable, callback);
        request = callback;
        activity.addRetrofitSubscriber(request);
    }

    private void bindClicks() {
        // Clicks on the root layout, the cancel button and the loading background all go to the
        // shared clickListener.
        rootLayout.setOnClickListener(clickListener);
        cancelButton.setOnClickListener(clickListener);
        gifBackground.setOnClickListener(clickListener);
    }

}
