/*
 * Shows the user's subjects in a list and lets each be switched between shown and hidden. The list
 * arrives in the launching intent, or from saved state after recreation, and the adapter re-sorts
 * it so shown subjects come first. Tapping a row sends one save request for that subject; only
 * after the server succeeds is the flag flipped and the list re-sorted. Leaving by the title-bar
 * back image or the back key always hands the current list back to the caller with RESULT_OK.
 */
package com.syvatro.live.control.wrongtitle.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synolor.common.base.view.activity.CommonActivity;
import com.synolor.common.base.view.fragment.CommonFragment;
import com.synolor.common.network.bean.reponse.common.EmptyEntity;
import com.synolor.common.network.bean.reponse.wrongtitle.WrongTitleSubjectInfo;
import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.widget.DebouncedClickListener;
import com.synolor.common.widget.tipslayout.GifTipsView;
import com.synolor.common.widget.titlebar.LImageRTextTitle;
import com.syvatro.live.R;
import com.syvatro.live.animation2.SubjectResources;

import java.util.ArrayList;

public class EditWrongtitleSubjectActivity extends CommonActivity {
    public static final String TOEDITSUBJECTS = "TOEDITSUBJECTS";
    public static final String BACKTOEDITSUBJECTS = "BACKTOEDITSUBJECTS";

    private ListView listView;
    LImageRTextTitle titleBar;
    GifTipsView tipsView;

    ArrayList<WrongTitleSubjectInfo> subjects = new ArrayList<>();
    private SubjectAdapter adapter;

    /**
     * Created once per activity and set on the title bar's left image in setViewListeners.
     */
    private final DebouncedClickListener backClickListener = new BackClickListener(this);

    /**
     * Shared by the title-bar back image and the back key. The list returned is the adapter's
     * re-sorted copy, not the caller's original list.
     */
    final void handleBackClick() {
        Intent extras = new Intent();
        extras.putParcelableArrayListExtra(BACKTOEDITSUBJECTS, subjects);
        setResult(Activity.RESULT_OK, extras);
        finish();
    }

    /**
     * 1061 is the request code passed to startActivityForResult, and the result arrives in the
     * calling fragment.
     */
    public static void startForResult(CommonFragment fragment, ArrayList<WrongTitleSubjectInfo> subjectInfos) {
        Intent intent = new Intent(fragment.getContext(), EditWrongtitleSubjectActivity.class);
        intent.putParcelableArrayListExtra(TOEDITSUBJECTS, subjectInfos);
        fragment.startActivityForResult(intent, 1061);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Saved state wins over the intent, so toggles made before the activity was recreated are
        // kept. If neither source holds a list, subjects stays the empty list created with the
        // field.
        if (savedInstanceState != null && savedInstanceState.getParcelableArrayList(TOEDITSUBJECTS) != null) {
            subjects = savedInstanceState.getParcelableArrayList(TOEDITSUBJECTS);
        } else if (getIntent().getParcelableArrayListExtra(TOEDITSUBJECTS) != null) {
            subjects = getIntent().getParcelableArrayListExtra(TOEDITSUBJECTS);
        }
    }

    @Override
    public void initializeViews() {
        titleBar = (LImageRTextTitle) findViewById(R.id.title_bar);
        listView = (ListView) findViewById(R.id.listView);
        tipsView = (GifTipsView) findViewById(R.id.gif_tips);
        adapter = new SubjectAdapter(this);
        listView.setAdapter(adapter);
        // setSubjects sorts and partitions the list and replaces the activity's subjects field
        // with the new copy.
        adapter.setSubjects(subjects);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Any press of the back key is consumed and ends the screen through handleBackClick, so the
     * result is set on this path as well.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //拦截手机虚拟键盘上返回按钮
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackClick();
            return true;
        }
        // Other keys return false without reaching the superclass handler.
        return false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key that initData reads, so the restored list replaces the intent's
        // list.
        outState.putParcelableArrayList(TOEDITSUBJECTS, subjects);
    }

    @Override
    public void setViewListeners() {
        titleBar.getLeftImageView().setOnClickListener(backClickListener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_wrongtitle_subject;
    }

    @Override
    protected String getLogTag() {
        return "EditWrongtitleSubjectActivity";
    }

    /**
     * Binds the activity's subjects list, whose first shownCount entries are shown subjects and
     * the rest hidden ones.
     */
    public class SubjectAdapter extends BaseAdapter {
        // Outer activity, reached by the listener classes of this package
        final EditWrongtitleSubjectActivity activity = EditWrongtitleSubjectActivity.this;

        private Context context;

        /**
         * Count of shown subjects and index of the first hidden row. For example, with 3 shown and
         * 2 hidden, rows 0 to 2 are shown and row 3 starts the hidden group.
         */
        int shownCount;

        /**
         * The save request in flight, if any; each new toggle disposes the previous one before
         * replacing it.
         */
        ApiSubscriber<EmptyEntity> requestCallback;

        public SubjectAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return subjects.size();
        }

        @Override
        public Object getItem(int position) {
            return subjects.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SubjectViewHolder holder;
            View subjectView;
            // Rows are recycled: a new view gets its holder stored as a tag, and a reused view
            // gets its holder back from the tag.
            if (convertView == null) {
                holder = new SubjectViewHolder();
                subjectView = LayoutInflater.from(context).inflate(R.layout.item_subject_wrongtitle, null);
                holder.initViews(subjectView);
                subjectView.setTag(holder);
            } else {
                subjectView = convertView;
                holder = (SubjectViewHolder) subjectView.getTag();
            }
            holder.bind(position);
            return subjectView;
        }

        public void setSubjects(ArrayList<WrongTitleSubjectInfo> subjects) {
            // The argument is sorted in place before the split, so within each group the rows keep
            // the sorted order.
            WrongTitleSubjectInfo.sortSubject(subjects);
            // Builds a new list in two passes: shown subjects, then hidden ones. For example,
            // sorted [A shown, B hidden, C shown] becomes [A, C, B] with shownCount 2.
            ArrayList<WrongTitleSubjectInfo> newSubjects = new ArrayList<>();

            int count = subjects.size();
            for (int i = 0; i < count; i++) {
                if (subjects.get(i).isShow()) {
                    newSubjects.add(subjects.get(i));
                }
            }
            shownCount = newSubjects.size();
            for (int i = 0; i < count; i++) {
                if (!subjects.get(i).isShow()) {
                    newSubjects.add(subjects.get(i));
                }
            }
            // The parameter shadows the outer field, so the qualified name is needed to store the
            // new list on the activity.
            EditWrongtitleSubjectActivity.this.subjects = newSubjects;
            notifyDataSetChanged();
        }

        class SubjectViewHolder {
            // Outer adapter, reached by the listener classes of this package
            final SubjectAdapter adapter = SubjectAdapter.this;

            private RelativeLayout contentLayout;
            private View backgroundView;
            private ImageView iconView;
            private TextView nameText;

            private TextView statusText;
            private View bottomDivider;
            private LinearLayout statusLayout;

            private View addedMarker;
            private TextView masteredCountText;
            private TextView totalCountText;

            void initViews(View rootView) {
                statusLayout = (LinearLayout) rootView.findViewById(R.id.status_layout);
                iconView = (ImageView) rootView.findViewById(R.id.iv_icon);
                statusText = (TextView) rootView.findViewById(R.id.tv_status);
                nameText = (TextView) rootView.findViewById(R.id.tv_name);
                masteredCountText = (TextView) rootView.findViewById(R.id.revised_number_text);
                totalCountText = (TextView) rootView.findViewById(R.id.total_count_text);
                contentLayout = (RelativeLayout) rootView.findViewById(R.id.layout_subject);
                backgroundView = rootView.findViewById(R.id.view_background);
                addedMarker = rootView.findViewById(R.id.added_status);
                bottomDivider = rootView.findViewById(R.id.bottom_divider);
            }

            /**
             * Every view property set here is set on each call, because a recycled row may still
             * hold another row's state.
             */
            void bind(int position) {
                WrongTitleSubjectInfo info = subjects.get(position);
                iconView.setImageResource(SubjectResources.getSubjectCardRes(info.getId()));
                nameText.setText(info.getName());
                // The first hidden row carries the not-added header and marker. When nothing is
                // shown, shownCount is 0, so row 0 takes this branch instead of the added header.
                if (position == shownCount) {
                    statusLayout.setVisibility(View.VISIBLE);
                    statusText.setText("未添加");
                    addedMarker.setVisibility(View.VISIBLE);
                } else {
                    bottomDivider.setVisibility(View.GONE);
                    addedMarker.setVisibility(View.GONE);
                    // Row 0 carries the added header when at least one subject is shown; other
                    // shown and hidden rows hide the header.
                    if (position == 0) {
                        statusLayout.setVisibility(View.VISIBLE);
                        statusText.setText("已添加");
                    } else {
                        statusLayout.setVisibility(View.GONE);
                    }
                }
                // Only the last row shows the bottom divider; this overrides any divider state set
                // above.
                if (position == getCount() - 1) {
                    bottomDivider.setVisibility(View.VISIBLE);
                } else {
                    bottomDivider.setVisibility(View.GONE);
                }
                // Mastered count is the total minus the unrevised count, for example 12 total with
                // 5 unrevised shows 7.
                masteredCountText.setText("" + (info.getTotalCount() - info.getUnRevisedCount()));
                totalCountText.setText("" + info.getTotalCount());

                // Rows before the boundary use the shown background; the rest use the hidden one.
                if (position < shownCount) {
                    backgroundView.setBackgroundResource(R.drawable.shape_bg_subject_show);
                } else {
                    backgroundView.setBackgroundResource(R.drawable.shape_bg_subject_hide);
                }
                // A new listener is made on every bind so it holds this row's current position and
                // subject.
                contentLayout.setOnClickListener(new SubjectToggleClickListener(this, position, info));
            }
        }
    }
}
