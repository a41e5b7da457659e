/*
 * Shows a quiz result as a grid of numbered question cells in a RecyclerView, with a header row at
 * adapter position 0 and an optional footer as the last row. The footer appears only when the data
 * carries teacher comment content. The header and footer views are supplied by the caller. Grid
 * cells are inflated here and bound with adapter position minus one as the question index. The
 * edge checks decide each cell's padding, and each entry's correction state picks its colours and
 * icon. Tapping a cell opens one of two question screens. Until setData is called, the adapter
 * reports zero items.
 */
package com.syvatro.live.control.timu.tiku.result;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.synolor.common.network.bean.reponse.timu.TimuList;
import com.synolor.common.network.bean.response.timu.status.TimuStatusEntity;
import com.synolor.framework.util.DisplayUtil;
import com.synolor.framework.widget.OnSingleClickListener;
import com.syvatro.live.R;
import com.syvatro.live.control.timu.tiku.pager.TimuTikuPagerActivity;
import com.syvatro.live.control.timu.tiku.pager.tt.TTZSGGQuestionActivity;

public class TimuTikuAnswerResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEAD = 1;
    private static final int TYPE_COMMON = 2;
    private static final int TYPE_FOOTER = 3;

    private TimuList timuList;
    private int pageType;
    private int pageSubType;
    private String assignmentId;
    private String partId;
    private String curriculumId;
    private String curriculumType;
    private String lessonId;

    private View headerLayout;
    private View footerLayout;
    private int columnCount;
    private boolean merged;

    //适配相关
    private int cellSidePadding;
    private int cellVerticalPadding;
    private int numberSize;
    private int iconSize;
    private int iconLeftMargin;

    /**
     * Only stores the list and does not notify the RecyclerView, so the caller must trigger a
     * refresh after calling it.
     */
    public void setData(TimuList timuList) {
        this.timuList = timuList;
    }

    public TimuTikuAnswerResultAdapter(Context context, int pageType, int pageSubType, String assignmentId, String partId, String curriculumId, String curriculumType, String lessonId, View headerLayout, View footerLayout, int columnCount, boolean isMerge) {
        this.pageType = pageType;
        this.pageSubType = pageSubType;
        this.assignmentId = assignmentId;
        this.partId = partId;
        this.curriculumId = curriculumId;
        this.curriculumType = curriculumType;
        this.lessonId = lessonId;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.columnCount = columnCount;
        this.merged = isMerge;

        // Sizes are scaled from a 360-unit design width. For example, at 1080 px the side padding
        // is 48, vertical padding 36, number size 111 and icon size 42. The icon margin is
        // (111-42)/2 + 9 = 43, which roughly centres the icon under the number and then shifts it
        // right.
        int totalWidth = DisplayUtil.getDisplayWidth(context);
        cellSidePadding = totalWidth * 16 / 360;
        cellVerticalPadding = totalWidth * 12 / 360;
        numberSize = totalWidth * 37 / 360;
        iconSize = totalWidth * 14 / 360;
        iconLeftMargin = (numberSize - iconSize) / 2 + totalWidth * 3 / 360;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEAD) {
            return new HeaderViewHolder(headerLayout);
        } else if (viewType == TYPE_FOOTER) {
            return new FooterViewHolder(footerLayout);
        } else if (viewType == TYPE_COMMON) {
            // Only grid cells are inflated per item, while the header and footer reuse the single
            // views passed to the constructor.
            return new GridViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_timu_answer_result_grid, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Adapter position 0 is the header, so position 1 maps to question index 0.
        if (holder instanceof GridViewHolder) {
            ((GridViewHolder) holder).setViewsContent(position - 1);
        }
    }

    @Override
    public int getItemCount() {
        // The header counts as one row and the footer as another. For example, 10 questions plus a
        // footer give 12 items, with the footer at position 11.
        if (timuList == null) {
            return 0;
        }
        if (hasFooter()) {
            return timuList.getTimuList().size() + 2;
        } else {
            return timuList.getTimuList().size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            return TYPE_HEAD;
        } else if (isFooter(position)) {
            return TYPE_FOOTER;
        } else {
            return TYPE_COMMON;
        }
    }

    public boolean hasFooter() {
        // A footer needs a list, a teacher comment and non-empty content, and any missing piece
        // hides it.
        return !(timuList == null || timuList.getTeacherComment() == null || TextUtils.isEmpty(timuList.getTeacherComment().getContent()));
    }

    public boolean isHeader(int position) {
        return position == 0;
    }

    public boolean isFooter(int position) {
        // Depends on getItemCount, so the footer is always the last adapter position when present.
        return hasFooter() && getItemCount() - 1 == position;
    }

    /**
     * These edge checks take adapter positions, which is why callers holding a question index pass
     * index + 1.
     */
    public boolean isTopGrid(int position) {
        return (position - 1) / columnCount == 0;
    }

    public boolean isBottomGrid(int position) {
        // Compares this cell's row with the row of the last question. With 10 questions and 4
        // columns the last row is 9/4 = 2, so position 9 (row 8/4 = 2) is bottom and position 5
        // (row 1) is not.
        return (position - 1) / columnCount == (timuList.getTimuList().size() - 1) / columnCount;
    }

    public boolean isLeftGrid(int position) {
        return (position - 1) % columnCount == 0;
    }

    public boolean isRightGrid(int position) {
        return (position - 1) % columnCount == columnCount - 1;
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {
        FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    class GridViewHolder extends RecyclerView.ViewHolder {
        private TextView numberView;
        private ImageView statusView;
        /**
         * Remembered at bind time so the click listener opens the question this holder currently
         * shows.
         */
        private int position;

        GridViewHolder(View itemView) {
            super(itemView);
            numberView = itemView.findViewById(R.id.num_textview);
            statusView = itemView.findViewById(R.id.iv_status);
            // Field initializers run before the constructor body, so clickListener is already
            // assigned here.
            numberView.setOnClickListener(clickListener);
            //适配
            ViewGroup.MarginLayoutParams numberLp = (ViewGroup.MarginLayoutParams) numberView.getLayoutParams();
            numberLp.width = numberSize;
            numberLp.height = numberSize;
            ViewGroup.MarginLayoutParams iconLp = (ViewGroup.MarginLayoutParams) statusView.getLayoutParams();
            iconLp.width = iconSize;
            iconLp.height = iconSize;
            iconLp.leftMargin = iconLeftMargin;
        }

        void setViewsContent(int pos) {
            position = pos;
            TimuStatusEntity timuEntity = timuList.getTimuList().get(position);

            // Outer columns get 5/16 of the side padding (15 px when it is 48) and inner edges get
            // none. The top and bottom rows get double vertical padding, and every other row gets
            // single.
            itemView.setPadding(
                    isLeftGrid(position + 1) ? cellSidePadding * 5 / 16 : 0,
                    isTopGrid(position + 1) ? cellVerticalPadding * 2 : cellVerticalPadding,
                    isRightGrid(position + 1) ? cellSidePadding * 5 / 16 : 0,
                    isBottomGrid(position + 1) ? cellVerticalPadding * 2 : cellVerticalPadding
            );

            // page types 14 and 15 show the question title instead of its index
            if (pageType == 14 || pageType == 15) {
                // The suffix is appended only when non-empty, so an entry with just a prefix shows
                // the prefix alone.
                if (TextUtils.isEmpty(timuEntity.getTitleNameSuffix())) {
                    numberView.setText(timuEntity.getTitleNamePrefix());
                } else {
                    numberView.setText(timuEntity.getTitleNamePrefix() + timuEntity.getTitleNameSuffix());
                }
            } else {
                numberView.setText(String.valueOf(position + 1));
            }
            // Uncorrected entries take the waiting style regardless of their rightFlag.
            if (!timuEntity.isCorrected()) {
                numberView.setBackgroundResource(R.drawable.timu_bg_answer_result_wait);
                numberView.setTextColor(Color.parseColor("#889399"));
                statusView.setImageResource(R.drawable.ic_answer_statistics_uncorrected);
            } else {
                switch (timuEntity.getRightFlag()) {
                    case -2:
                    case -1:
                        numberView.setBackgroundResource(R.drawable.timu_bg_answer_result_wait);
                        numberView.setTextColor(Color.parseColor("#889399"));
                        statusView.setImageResource(R.drawable.ic_answer_statistics_nodo);
                        break;
                    case 1:
                        numberView.setBackgroundResource(R.drawable.timu_bg_answer_result_right);
                        numberView.setTextColor(Color.parseColor("#35D46A"));
                        statusView.setImageResource(R.drawable.ic_answer_statistics_correct);
                        break;

                    case 2:
                        numberView.setBackgroundResource(R.drawable.timu_bg_answer_result_half);
                        numberView.setTextColor(Color.parseColor("#FF9D2B"));
                        statusView.setImageResource(R.drawable.ic_answer_statistics_half);
                        break;
                    case 0:
                        numberView.setBackgroundResource(R.drawable.timu_bg_answer_result_wrong);
                        numberView.setTextColor(Color.parseColor("#FD6363"));
                        statusView.setImageResource(R.drawable.ic_answer_statistics_wrong);
                        break;
                    // Any unlisted flag value falls back to the same look as 0.
                    default:
                        numberView.setBackgroundResource(R.drawable.timu_bg_answer_result_wrong);
                        numberView.setTextColor(Color.parseColor("#FD6363"));
                        statusView.setImageResource(R.drawable.ic_answer_statistics_wrong);
                        break;
                }
            }
        }

        private OnSingleClickListener clickListener = new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (pageSubType == 1) {
                    // When pageSubType is 1, it opens the other question screen keyed by this
                    // entry's tiku and sub-question ids. Each id is parsed with Integer.valueOf
                    // and falls back to 0 when null.
                    TTZSGGQuestionActivity.startLyl(v.getContext(), assignmentId, partId, curriculumId, lessonId, 0, null, false, false, timuList.getTimuList().get(position).getTikuId() != null ? Integer.valueOf(timuList.getTimuList().get(position).getTikuId()) : 0, timuList.getTimuList().get(position).getSubQuestionId() != null ? Integer.valueOf(timuList.getTimuList().get(position).getSubQuestionId()) : 0, merged);
                } else {
                    // Every other subtype opens the pager at this question's index.
                    TimuTikuPagerActivity.start(v.getContext(), pageType, pageSubType, assignmentId, partId, curriculumId, curriculumType, lessonId, position, false, true);
                }
            }
        };
    }

}
