/*
 * Bottom-sheet dialog for choosing a replacement textbook edition for one subject; it makes no
 * network call of its own. Publish versions are listed on the left and the current publish
 * version's book versions on the right. Rows are highlighted from the dialog's publishVersionId
 * and selectedBookVersions, and each row gets a click listener holding its adapter and position.
 * bindViews, called from onCreate, builds both adapters and seeds the starting selection from the
 * passed SubjectVersion. dismiss then drops the references to both list views and both adapters.
 */
package com.synolor.common.biz.user.view.userinfo.modify;

import android.app.Dialog;
import android.content.Context;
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
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.synolor.common.LayoutRes;
import com.synolor.common.StyleIds;
import com.synolor.common.ViewIds;
import com.synolor.common.network.bean.response.wrongtitle.BookVersion;
import com.synolor.common.network.bean.reponse.wrongtitle.PublishVersion;
import com.synolor.common.network.bean.reponse.wrongtitle.SubjectVersion;
import com.synolor.common.widget.DebouncedClickListener;

import java.util.ArrayList;
import java.util.HashMap;

public class ModifyMaterailReplaceDialog extends Dialog {

    /**
     * Receiver of the replacement choice, supplied through the constructor and kept in listener.
     */
    public interface ReplaceSelectListener {
        /**
         * Reports the chosen publish version and book version, each by id and name.
         */
        void onReplace(String publishVersionID, String publishVersionName, String bookVersionID, String bookVersionName);
    }

    /**
     * Holds the four views of one row and is stored on the row's tag, so recycled rows skip the
     * lookups.
     */
    private class ViewHolder {
        View leftTag;
        TextView title;
        ImageView checkIcon;
        LinearLayout contentLayout;
    }

    View rootView;
    private ListView leftListView;
    private ListView rightListView;
    TextView cancelButton;
    private TextView currentText;

    ReplaceSelectListener listener;

    /**
     * Id of the publish version highlighted on the left, and the key into selectedBookVersions for
     * the right list.
     */
    String publishVersionId;
    String publishVersionName;
    /**
     * Keeps a separate book pick per publish version; a publish version without an entry shows no
     * checked book.
     */
    HashMap<String, String> selectedBookVersions = new HashMap<>();// key为publishVersionId，value为bookVersionId

    SubjectVersion subjectVersion;

    private PublishVersionAdapter publishAdapter;

    class PublishVersionAdapter extends BaseAdapter {

        ArrayList<PublishVersion> items = new ArrayList<PublishVersion>();
        final ModifyMaterailReplaceDialog dialog = ModifyMaterailReplaceDialog.this;

        private PublishVersionAdapter() {}

        /**
         * Swaps in the given list by reference, substituting an empty list for null, then redraws.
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
            // Ids equal positions, so they change meaning when the list is replaced.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            if (convertView == null) {
                // Rows are inflated from the dialog's own context, so any Context passed to the
                // constructor serves for inflation.
                convertView = LayoutInflater.from(getContext()).inflate(LayoutRes.item_choice_version_list, parent, false);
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
                // The row is selected only when its id is non-empty and equals publishVersionId;
                // it then gets a white background, a visible left tag and a green title.
                holder.contentLayout.setBackgroundColor(Color.WHITE);
                holder.leftTag.setVisibility(View.VISIBLE);
                // Visibility changes on leftTag are repeated to VdsAgent with the same value; keep
                // the pair in step.
                VdsAgent.onSetViewVisibility(holder.leftTag, View.VISIBLE);
                holder.title.setTextColor(Color.parseColor("#00D078"));
            } else {
                // All other rows are reset to grey, which also clears a highlight left on a
                // recycled row.
                holder.contentLayout.setBackgroundColor(Color.parseColor("#FAFAFA"));
                holder.leftTag.setVisibility(View.INVISIBLE);
                VdsAgent.onSetViewVisibility(holder.leftTag, View.INVISIBLE);
                holder.title.setTextColor(Color.parseColor("#5A5A5A"));
            }

            // Publish rows never show the check icon, and GONE removes its space.
            holder.checkIcon.setVisibility(View.GONE);

            // Top padding is zeroed on every bind; the other three sides are kept.
            convertView.setPadding(convertView.getPaddingLeft(), 0, convertView.getPaddingRight(),
                    convertView.getPaddingBottom());
            // Publish rows get a fresh ReplaceBookVersionClickListener on each bind, holding this
            // adapter and the row's current position.
            convertView.setOnClickListener(new ReplaceBookVersionClickListener(this, position));
            return convertView;
        }
    }

    BookVersionAdapter bookAdapter;


    class BookVersionAdapter extends BaseAdapter {

        ArrayList<BookVersion> items = new ArrayList<BookVersion>();
        final ModifyMaterailReplaceDialog dialog = ModifyMaterailReplaceDialog.this;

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
                convertView = LayoutInflater.from(getContext()).inflate(LayoutRes.item_choice_version_list, parent, false);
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
                // The row is checked only when its id equals the pick stored for publishVersionId.
                // With {p1=b3} and p1 current, b3 is green with its check icon visible. With p2
                // current, the lookup is null and nothing is checked.
                holder.title.setTextColor(Color.parseColor("#00D078"));
                holder.checkIcon.setVisibility(View.VISIBLE);
            } else {
                holder.title.setTextColor(Color.parseColor("#5A5A5A"));
                holder.checkIcon.setVisibility(View.INVISIBLE);
            }
            // Book rows never show the left tag; it is hidden on every bind.
            holder.leftTag.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(holder.leftTag, View.INVISIBLE);
            convertView.setPadding(convertView.getPaddingLeft(), 0, convertView.getPaddingRight(),
                    convertView.getPaddingBottom());
            // Book rows get a fresh ReplaceVersionClickListener on each bind, holding this adapter
            // and the position.
            convertView.setOnClickListener(new ReplaceVersionClickListener(this, position));
            return convertView;
        }
    }

    /**
     * One debounced listener built with this dialog serves both the root view and the cancel
     * button.
     */
    private DebouncedClickListener clickListener = new ReplaceDialogClickListener(this);

    public ModifyMaterailReplaceDialog(Context context, SubjectVersion subjectVersion,
                                       ReplaceSelectListener listener) {
        // Only subjectVersion and listener are kept; the context goes to Dialog together with the
        // theme.
        super(context, StyleIds.modify_materail_dialog_style);

        this.subjectVersion = subjectVersion;
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        // After the window closes, all four fields are set to null, so code that reads
        // leftListView, rightListView, publishAdapter or bookAdapter after dismiss gets null.
        super.dismiss();
        if (leftListView != null) {
            if (publishAdapter != null) {
                publishAdapter = null;
            }
            leftListView = null;
        }

        if (rightListView != null) {
            if (bookAdapter != null) {
                bookAdapter = null;
            }
            rightListView = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.dialog_modify_materail_replace);
        // Runs after setContentView. Bottom gravity, full width and wrapped height make a panel on
        // the screen's bottom edge, and a touch outside it cancels it.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        // bindViews must run before bindClicks, which uses the rootView and cancelButton that
        // bindViews sets.
        bindViews();
        bindClicks();
    }

    private void bindClicks() {
        rootView.setOnClickListener(clickListener);
        cancelButton.setOnClickListener(clickListener);
    }

    private void bindViews() {
        rootView = (View) findViewById(ViewIds.root_layout);
        leftListView = (ListView) findViewById(ViewIds.left_listview);
        rightListView = (ListView) findViewById(ViewIds.right_listview);
        cancelButton = (TextView) findViewById(ViewIds.cancel);
        currentText = (TextView) findViewById(ViewIds.current);

        currentText.setText("学科：" + subjectVersion.getSubjectName());


        // Both adapters start empty and are filled by the branch below.
        publishAdapter = new PublishVersionAdapter();
        bookAdapter = new BookVersionAdapter();

        leftListView.setAdapter(publishAdapter);
        rightListView.setAdapter(bookAdapter);

        // 首次有默认选中项
        publishVersionId = subjectVersion.getPublishVersionID();
        publishVersionName = subjectVersion.getPublishVersionName();
        // The saved pair is kept only if the saved publish id resolves and its book list holds the
        // saved book id; that pair is then highlighted and recorded in selectedBookVersions.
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
                // The saved book id is missing from this publish version, so the selection falls
                // back to the first publish version with nothing checked. The publish list must
                // hold at least one entry, because index 0 is read.
                publishVersionId = subjectVersion.getPublishVersionList().get(0).getId();
                publishVersionName = subjectVersion.getPublishVersionList().get(0).getName();
                publishAdapter.setItems(subjectVersion.getPublishVersionList());
                bookAdapter.setItems(subjectVersion.getPublishVersionList().get(0).getBookVersionList());
            }
        } else {
            // The saved publish id does not resolve, so the same first-entry fallback applies.
            publishVersionId = subjectVersion.getPublishVersionList().get(0).getId();
            publishVersionName = subjectVersion.getPublishVersionList().get(0).getName();
            publishAdapter.setItems(subjectVersion.getPublishVersionList());
            bookAdapter.setItems(subjectVersion.getPublishVersionList().get(0).getBookVersionList());
        }
    }

}
