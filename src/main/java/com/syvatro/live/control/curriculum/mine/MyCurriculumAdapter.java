/*
 * Supplies rows for a list of curricula held in one MyCurriculumList, with all opening items first
 * and then all closed ones. getView keeps one CurriculumViewHolder per row view, sets its position
 * and then binds it. bind applies the opening or closed rules, shows the header above the first
 * closed row and adjusts the top and bottom padding. Each holder owns one click listener, which
 * reads the holder's position and this adapter's list at tap time.
 */
package com.syvatro.live.control.curriculum.mine;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.synolor.common.network.bean.reponse.curriculum.mine.MyCurriculum;
import com.synolor.common.network.bean.response.curriculum.mine.MyCurriculumList;
import com.synolor.common.widget.DebouncedClickListener;
import com.synolor.framework.util.ScreenUtils;
import com.syvatro.live.R;
import com.syvatro.live.animation2.SubjectResources;

public class MyCurriculumAdapter extends BaseAdapter {

    /**
     * The item click listener reads this list with the same mapping: positions below the opening
     * count are opening items, and the rest are closed items offset by that count.
     */
    MyCurriculumList curriculumList;

    public MyCurriculumAdapter(Context context, MyCurriculumList curriculumList) {
        this.curriculumList = curriculumList;
    }

    @Override
    public int getCount() {
        // With no list yet, the adapter reports zero rows, so no holder binds against a null list.
        if(this.curriculumList == null) {
            return 0;
        }
        return this.curriculumList.getOpening().size() + this.curriculumList.getClosed().size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the curriculum; callers that need the data go through
        // curriculumList.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        CurriculumViewHolder holder;
        // A null view means a fresh row, so the layout is inflated, the child views are found once
        // and the holder is stored in the tag. A recycled view reuses its tagged holder.
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.layout_my_curriculum_item, viewGroup, false);
            holder = new CurriculumViewHolder();
            holder.bindViews(view);
            view.setTag(holder);
        } else {
            holder = (CurriculumViewHolder) view.getTag();
        }
        // The position must be set before bind, because both bind and the click listener read it.
        holder.setPosition(i);
        holder.bind();
        return view;
    }

    /**
     * This only replaces the reference, so the caller must notify the adapter for the list to
     * redraw.
     */
    public void setCurriculumList(MyCurriculumList curriculumList) {
        this.curriculumList = curriculumList;
    }

    class CurriculumViewHolder {

        private View itemView;
        View itemContainer;
        private TextView headerView, nameText, statusText, progressText;
        private ImageView subjectIcon, arrowIcon;
        /**
         * The row index in the combined list, rewritten on every bind as views are recycled.
         */
        int position;
        private DebouncedClickListener clickListener;
        // Enclosing adapter, read by the item click listener
        final MyCurriculumAdapter adapter = MyCurriculumAdapter.this;

        /**
         * Each holder gets one listener here, which bindViews attaches, so a recycled row keeps
         * the same listener.
         */
        private CurriculumViewHolder() {
            this.clickListener = new CurriculumItemClickListener(this);
        }

        void bindViews(View view) {
            this.itemView = view;
            this.headerView = (TextView) view.findViewById(R.id.label_ended);
            this.itemContainer = view.findViewById(R.id.container);
            this.subjectIcon = (ImageView) view.findViewById(R.id.subject_icon);
            this.nameText = (TextView) view.findViewById(R.id.curriculum_name);
            this.statusText = (TextView) view.findViewById(R.id.status_text);
            this.progressText = (TextView) view.findViewById(R.id.status_info);
            this.arrowIcon = (ImageView) view.findViewById(R.id.arrow_icon);
            this.itemContainer.setOnClickListener(this.clickListener);
        }

        void bind() {
            int count = MyCurriculumAdapter.this.curriculumList.getOpening().size();
            int count2 = MyCurriculumAdapter.this.curriculumList.getClosed().size();

            // With 3 opening and 2 closed items, position 3 binds closed item 0.
            if (this.position < count) {
                this.bindOpening(MyCurriculumAdapter.this.curriculumList.getOpening().get(this.position));
            } else {
                this.bindClosed(MyCurriculumAdapter.this.curriculumList.getClosed().get(this.position - count));
            }

            // The header shows only on the first closed row, and only when closed items exist. In
            // the example above, position 3 gets it.
            if (count2 > 0 && this.position == count) {
                this.headerView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(this.headerView, View.VISIBLE);
            } else {
                this.headerView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(this.headerView, View.GONE);
            }
            int paddingTop = 0;
            // Only row 0 without the header gets 11 dp of top padding. When there are no opening
            // items, row 0 carries the header and gets 0.
            if (this.position == 0 && this.headerView.getVisibility() != View.VISIBLE) {
                paddingTop = ScreenUtils.dpToPx(this.getContext(), 11);
            }

            int paddingBottom = 0;
            // The last row gets 20 dp of bottom padding and every other row gets 4 dp. With 5
            // rows, position 4 gets 20 dp.
            if (MyCurriculumAdapter.this.getCount() - 1 == this.position) {
                paddingBottom = ScreenUtils.dpToPx(this.getContext(), 20);
            } else {
                paddingBottom = ScreenUtils.dpToPx(this.getContext(), 4);
            }

            this.itemView.setPadding(this.itemView.getPaddingLeft(),
                    paddingTop,
                    this.itemView.getPaddingRight(),
                    paddingBottom);
        }

        Context getContext() {
            return this.itemView.getContext();
        }

        void setPosition(int position) {
            this.position = position;
        }

        void bindClosed(MyCurriculum curriculum) {
            Resources resources = this.getContext().getResources();
            // The icon state flag is true for closed rows and false for opening rows.
            SubjectResources.setSubjectIconState(this.subjectIcon, curriculum.getSubjectName(), true);
            this.nameText.setText(curriculum.getName());

            // Closed rows of the three listed types hide the status line. Any other type shows the
            // unknown-status text.
            switch (curriculum.getType()) {
                case "shuangshi":
                case "xhOneOnOne":
                case "shiRenKeTang":
                    this.statusText.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(this.statusText, View.GONE);
                    break;
                default:
                    this.statusText.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(this.statusText, View.VISIBLE);
                    this.statusText.setText(R.string.curriculum_status_unknown);
                    break;
            }

            int done = 0;
            int total = 0;
            // Without progress data, the progress text is formatted with 0 and 0.
            // getCurriculumInfo itself must not be null.
            if (curriculum.getCurriculumInfo().getProgress() != null) {
                done = curriculum.getCurriculumInfo().getProgress().getDone();
                total = curriculum.getCurriculumInfo().getProgress().getTotal();
            }

            // The xhOneOnOne type shows a fixed string instead of lesson counts.
            if (curriculum.getType().equals("xhOneOnOne")) {
                this.progressText.setText(resources.getString(R.string.classcontrol_video_couser));
            } else {
                this.progressText.setText(resources.getString(R.string.lesson_progress,
                        done, total));
            }
            // Closed rows show the arrow, while opening rows hide it.
            this.arrowIcon.setVisibility(View.VISIBLE);
        }

        void bindOpening(MyCurriculum curriculum) {
            Resources resources = this.getContext().getResources();
            SubjectResources.setSubjectIconState(this.subjectIcon, curriculum.getSubjectName(), false);
            this.nameText.setText(curriculum.getName());

            // Opening rows always make the status line visible, because a recycled closed row may
            // have hidden it.
            this.statusText.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(this.statusText, View.VISIBLE);

            switch (curriculum.getType()) {
                case "shuangshi":
                case "xhOneOnOne":
                case "shiRenKeTang":
                    // An empty or null next-lesson time shows the no-next-lesson text; otherwise
                    // the prefix string is followed by the time.
                    if (TextUtils.isEmpty(curriculum.getCurriculumInfo().getNextlessonat())) {
                        this.statusText.setText(R.string.no_next_lesson);
                    } else {
                        this.statusText.setText(resources.getString(R.string.next_lesson_at)
                                + curriculum.getCurriculumInfo().getNextlessonat());
                    }
                    break;
                default:
                    this.statusText.setText(R.string.curriculum_status_unknown);
                    break;
            }

            int done = 0;
            int total = 0;
            if (curriculum.getCurriculumInfo().getProgress() != null) {
                done = curriculum.getCurriculumInfo().getProgress().getDone();
                total = curriculum.getCurriculumInfo().getProgress().getTotal();
            }

            if (curriculum.getType().equals("xhOneOnOne")) {
                // For xhOneOnOne, the progress line shows the next lesson address after a prefix,
                // or the no-classroom text when the address is empty.
                if (TextUtils.isEmpty(curriculum.getCurriculumInfo().getNextLessonAddress())) {
                    this.progressText.setText(resources.getString(R.string.no_classroom_info));
                } else {
                    this.progressText.setText(resources.getString(R.string.class_in) + curriculum.getCurriculumInfo().getNextLessonAddress());
                }
            } else {
                this.progressText.setText(resources.getString(R.string.lesson_progress,
                        done, total));
            }
            this.arrowIcon.setVisibility(View.GONE);
        }

    }

}
