/*
 * Shows one numbered tile per question in a fixed-column grid and colours each tile and its status
 * icon by the question's correction state. The constructor scales all sizes from screen width, and
 * each holder applies them once when it is created. bind adds extra padding on the grid's outer
 * edge using the row and column helpers, which GridSpanSizeLookup also reads. The package-visible
 * ids are passed on by TimuTileClickListener when a tile is tapped, and setTimuList needs a
 * following notifyDataSetChanged before the grid shows the new list.
 */
package com.syvatro.live.control.timu.tiku.result.tt;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.synolor.common.network.bean.reponse.timu.TimuList;
import com.synolor.common.network.bean.response.timu.status.TimuStatusEntity;
import com.synolor.common.widget.DebouncedClickListener;
import com.synolor.framework.util.ScreenUtils;
import com.syvatro.live.R;

/**
 * 存放题卡的adapter
 */

public class TimuResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    int gradeId;
    String assignmentId;
    String partId;
    String curriculumId;
    String subjectType;
    String lessonId;

    /**
     * Null until setTimuList is called; meanwhile getItemCount reports 0, so no bind runs before a
     * list is set.
     */
    private TimuList timuList;

    /**
     * Column count; the row and column helpers divide positions by it.
     */
    private int spanCount;

    private int paddingLarge;
    private int paddingSmall;

    private int tileSize;
    private int iconSize;
    private int iconLeftMargin;

    public TimuResultAdapter(Context context, int gradeId, String assignmentId, String partId,
                             String curriculumId, String subjectType, String lessonId, int spanCount) {
        this.gradeId = gradeId;
        this.assignmentId = assignmentId;
        this.partId = partId;
        this.curriculumId = curriculumId;
        this.subjectType = subjectType;
        this.lessonId = lessonId;
        this.spanCount = spanCount;

        // Each size is a share of a 360-unit screen width, using integer division. For w = 1080
        // this gives paddingLarge 48, paddingSmall 36, tileSize 111 and iconSize 42.
        int w = ScreenUtils.getScreenWidth(context);
        paddingLarge = 16 * w / 360;
        paddingSmall = 12 * w / 360;
        tileSize = 37 * w / 360;
        iconSize = 14 * w / 360;
        // Centres the icon horizontally on the tile, then moves it 3 units to the right. For w =
        // 1080 this is (111 − 42) / 2 + 9 = 43.
        iconLeftMargin = (tileSize - iconSize) / 2 + 3 * w / 360;
    }

    public void setTimuList(TimuList timuList) {
        this.timuList = timuList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType only returns 1, so every holder is a tile.
        if(viewType == 1){
            return new TimuTileViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_timu_tile, parent, false));
        }
        return null;
    }

    /**
     * Compares the position's row with the row of the last item. With 12 items and 5 columns, the
     * last index 11 is in row 2, so positions 10 and 11 count as last-row.
     */
    public boolean isLastRow(int position){
        return position / spanCount == (timuList.getTimuList().size() - 1) / spanCount;
    }

    public boolean isFirstColumn(int position){
        return position % spanCount == 0;
    }

    /**
     * With 5 columns, positions 4, 9 and 14 are last-column.
     */
    public boolean isLastColumn(int position){
        return position % spanCount == spanCount - 1;
    }

    public boolean isFirstRow(int position){
        return position / spanCount == 0;
    }

    @Override
    public int getItemCount() {
        return timuList == null ? 0 : timuList.getTimuList().size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if(viewHolder instanceof TimuTileViewHolder){
            ((TimuTileViewHolder) viewHolder).bind(position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    class TimuTileViewHolder extends RecyclerView.ViewHolder {
        /**
         * Updated on each bind, so a recycled holder's click opens the item it currently shows.
         */
        int position;
        /**
         * Kept so the click listener can read the adapter's ids.
         */
        final TimuResultAdapter adapter = TimuResultAdapter.this;
        private TextView numberText;
        private ImageView statusIcon;

        /**
         * Each holder gets its own listener, created with the holder; it reads position only when
         * clicked.
         */
        private DebouncedClickListener clickListener = new TimuTileClickListener(this);

        public TimuTileViewHolder(View itemView) {
            super(itemView);
            numberText = itemView.findViewById(R.id.tv_timu_number);
            statusIcon = itemView.findViewById(R.id.iv_timu_status_tag);

            // Only the number text is clickable, not the whole item view.
            numberText.setOnClickListener(clickListener);

            // Sizes are written into the existing layout params once per holder, since they depend
            // only on screen width.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) numberText.getLayoutParams();
            params.width = tileSize;
            params.height = tileSize;
            params = (ViewGroup.MarginLayoutParams) statusIcon.getLayoutParams();
            params.width = iconSize;
            params.height = iconSize;
            params.leftMargin = iconLeftMargin;
        }

        void bind(int position){
            this.position = position;
            TimuStatusEntity timuStatusEntity = timuList.getTimuList().get(position);
            // Outer edges get extra room. The first and last columns get paddingLarge × 5 / 16 on
            // their outer side (15 px for w = 1080). The first and last rows get double
            // paddingSmall at top or bottom (72 instead of 36). Inner sides get 0 horizontally.
            int leftPadding = adapter.isFirstColumn(position) ? paddingLarge * 5 / 16 : 0;
            int topPadding = adapter.isFirstRow(position) ? paddingSmall * 2 : paddingSmall;
            int rightPadding = adapter.isLastColumn(position) ? paddingLarge * 5 / 16 : 0;
            int bottomPadding = adapter.isLastRow(position) ? paddingSmall * 2 : paddingSmall;
            itemView.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
            // Tiles show one-based numbers, so position 0 is labelled 1.
            numberText.setText(String.valueOf(position+1));

            // Uncorrected items always take the unfinished look, whatever their rightFlag.
            if(!timuStatusEntity.isCorrected()){
                numberText.setBackgroundResource(R.drawable.bg_timu_result_number_unfinished);
                numberText.setTextColor(Color.parseColor("#889399"));
                statusIcon.setImageResource(R.drawable.img_ttkqyx_timu_result_unfinished);
            }else {
                // rightFlag −2 and −1 share the unjudged look, 0 takes the wrong look, 1 correct
                // and 2 partially correct. Any other value falls back to the wrong look.
                switch (timuStatusEntity.getRightFlag()){
                    case -2:
                    case -1:
                        numberText.setBackgroundResource(R.drawable.bg_timu_result_number_unfinished);
                        numberText.setTextColor(Color.parseColor("#889399"));
                        statusIcon.setImageResource(R.drawable.img_ttkqyx_timu_result_unjudged);
                        break;
                    case 0:
                        numberText.setBackgroundResource(R.drawable.bg_timu_result_number_wrong);
                        numberText.setTextColor(Color.parseColor("#FD6363"));
                        statusIcon.setImageResource(R.drawable.img_ttkqyx_timu_result_wrong);
                        break;
                    case 1:
                        numberText.setBackgroundResource(R.drawable.bg_timu_result_number_correct);
                        numberText.setTextColor(Color.parseColor("#35D46A"));
                        statusIcon.setImageResource(R.drawable.img_ttkqyx_timu_result_correct);
                        break;
                    case 2:
                        numberText.setBackgroundResource(R.drawable.bg_timu_result_number_partialcorrect);
                        numberText.setTextColor(Color.parseColor("#FF9D2B"));
                        statusIcon.setImageResource(R.drawable.img_timu_result_partialcorrect);
                        break;
                    default:
                        numberText.setBackgroundResource(R.drawable.bg_timu_result_number_wrong);
                        numberText.setTextColor(Color.parseColor("#FD6363"));
                        statusIcon.setImageResource(R.drawable.img_ttkqyx_timu_result_wrong);
                        break;
                }
            }
        }
    }
}
