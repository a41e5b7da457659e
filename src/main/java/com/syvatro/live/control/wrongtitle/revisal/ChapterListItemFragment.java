/*
 * Shows one list of chapters as a RecyclerView, with the type argument choosing the unmastered (0)
 * or mastered list. The first row carries a header, and the last row is padded with blank space so
 * the content reaches at least the measured list height. newInstance packs the type and optional
 * data into arguments, and initData reads them back. initializeViews measures pixel sizes and
 * wires the adapter, so it must run before setData, scrollBy or any offset measurement. In edit
 * mode rows show checkboxes backed by selectedItems, and outside it they show an entry icon;
 * measureScrollOffset estimates how far the list has scrolled.
 */
package com.syvatro.live.control.wrongtitle.revisal;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.synolor.common.base.view.fragment.CommonFragment;
import com.synolor.common.network.bean.response.wrongtitle.ChapterIsGraspList;
import com.synolor.framework.util.ScreenUtil;
import com.synolor.framework.util.ScreenUtils;
import com.syvatro.live.R;

import java.util.ArrayList;

public class ChapterListItemFragment extends CommonFragment {
    /** 是否在编辑状态 */
    boolean editMode;
    /** 数据 */
    ChapterIsGraspList chapterData;
    private ChapterAdapter adapter;
    /** 是否可滚动 */
    boolean scrollable = true;
    /** 是否可选取 */
    boolean selectable = true;
    /** 选中的list */
    ArrayList<ChapterIsGraspList.IfGraspData> selectedItems;
    /** item监听 */
    ChapterItemListener itemListener;
    /** Rv */
    RecyclerView recyclerView;
    /** Layout */
    LinearLayoutManager layoutManager;
    /** Rv高度 */
    private int listHeight;
    /** 头部高度 */
    int headerHeight;
    /** 章节名每行高度 */
    private int tagLineHeight;
    /** 章节内边距 */
    private int chapterPadding;
    /** 列表类型：0=未掌握，1=已掌握 */
    int listType;

    /**
     * 列表是否为空
     */
    private boolean isListEmpty() {
        // Null data, a null list and an empty list all count as empty, which makes getItemCount
        // report a single placeholder row.
        return chapterData == null 
                || chapterData.getIfGraspDataList() == null 
                || chapterData.getIfGraspDataList().isEmpty();
    }

    @Override
    protected int getLoadMode() {
        return 11;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chapter_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // getArguments() is expected to be non-null, as newInstance always sets a bundle; the type
        // later decides which empty-state message is shown.
        listType = getArguments().getInt("type");
        // When no data was passed, chapterData stays null and the list binds its empty state.
        if(getArguments().getParcelable("data") != null) {
            chapterData = getArguments().getParcelable("data");
        }
    }

    @Override
    public void initializeViews() {
        // Sizes are converted from dp to pixels once here; headerHeight feeds listHeight, the
        // scroll offset estimate and the blank-space calculation.
        headerHeight = ScreenUtil.dip2px(getActivity(), 177);
        // listHeight is the real screen height minus 136dp plus the header height; a 2000px screen
        // at density 3 gives 2000 - 408 + 531 = 2123px, and the empty view then gets 2123 - 531 =
        // 1592px.
        listHeight = ScreenUtils.getRealMetricsHeight(getActivity()) - ScreenUtils.dpToPx(getActivity(), 136) + headerHeight;
        tagLineHeight = ScreenUtils.dpToPx(getActivity(), 20);
        chapterPadding = ScreenUtils.dpToPx(getActivity(), 42);
        recyclerView = getView().findViewById(R.id.rv_chapter_list);
        // ScrollableLayoutManager is handed this fragment as well as the context.
        layoutManager = new ScrollableLayoutManager(this, getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ChapterAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        // References are dropped before super.onDestroyView so the fragment no longer holds the
        // view tree; after this, setEditMode skips its refresh and setData must not run until
        // views are initialized again.
        adapter = null;
        recyclerView.removeAllViews();
        layoutManager = null;
        recyclerView = null;
        super.onDestroyView();
    }

    public boolean disposeLifecycleTasks() {
        // Returns false before views exist or after they are destroyed; otherwise true when the
        // first visible position is 0, or -1 when nothing is laid out.
        if(layoutManager == null) return false;
        // 第一个可见项是否为首项
        return layoutManager.findFirstVisibleItemPosition() < 1;
    }

    public void readArguments() {
        // Jumps back to the first row with no offset.
        layoutManager.scrollToPositionWithOffset(0, 0);
    }

    @Override
    public void setViewListeners() {
        // ChapterScrollListener is given this fragment so it can act on list scrolling.
        recyclerView.addOnScrollListener(new ChapterScrollListener(this));
    }

    /**
     * 滚动到固定位置
     * @param position item position
     * @param offset item view offset
     */
    public void scrollToOffset(int position, int offset) {
        layoutManager.scrollToPositionWithOffset(position, offset);
    }

    /**
     * 切换编辑模式
     * @param editMode 编辑模式
     */
    public void setEditMode(boolean editMode) {
        // Entering edit mode always starts from an empty selection and leaving it drops the list,
        // so no selection survives a mode switch; the adapter then rebinds every row to swap icons
        // and checkboxes.
        this.editMode = editMode;
        if(this.editMode) {
            // 进入编辑状态
            if(selectedItems == null) {
                selectedItems = new ArrayList<>();
            } else {
                selectedItems.clear();
            }
        } else {
            // 取消编辑状态
            if(selectedItems != null) {
                selectedItems.clear();
                selectedItems = null;
            }
        }
        if(adapter != null) adapter.notifyDataSetChanged();
    }

    /**
     * 供同包类计算item位移
     */
    static int getScrollOffset(ChapterListItemFragment fragment, LinearLayoutManager manager) {
        // Gives same-package classes access to the private offset estimate, which is -99 when it
        // cannot be measured.
        return fragment.measureScrollOffset(manager);
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public void setItemListener(ChapterItemListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * 创建 Fragment
     * @param type 列表类型：0=未掌握，1=已掌握
     * @param data 章节数据
     */
    public static ChapterListItemFragment newInstance(
            int type, ChapterIsGraspList data) {
        ChapterListItemFragment fragment = new ChapterListItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        // Data is optional; without it the fragment shows its empty state.
        if(data != null) bundle.putParcelable("data", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 计算item位移
     * @param layoutManager LinearLayoutManager
     * @return 位移，若无法计算则为-99
     */
    private int measureScrollOffset(LinearLayoutManager layoutManager) {
        // Treats every row before the first visible one as having that row's height, adds the
        // header height once when the header row is off screen, then subtracts the row's top. For
        // p = 3, rows of 200px, a 531px header and top -50, this gives 2 × 200 + 200 + 531 + 50 =
        // 1181; for p = 0 with the header shown and top -100, it gives 100.
        int p = layoutManager.findFirstVisibleItemPosition();
        View view = layoutManager.findViewByPosition(p);
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(p);
        // Without a laid-out view or a ChapterViewHolder at that position, the sentinel -99 is
        // returned.
        if(view != null && holder instanceof ChapterViewHolder) {
            ChapterViewHolder vh = (ChapterViewHolder) holder;
            // item高度
            int newHeight = view.getHeight();
            // item顶部位置
            int oldHeight = view.getTop();
            int h;
            if(vh.headerView.getVisibility() == View.GONE) {
                // 头部隐藏在最顶上
                h = (p - 1) * newHeight + newHeight + headerHeight;
            } else {
                h = p * newHeight;
            }
            return h - oldHeight;
        }
        return -99;
    }

    /**
     * 滚动
     * @param dx x
     * @param dy y
     */
    public void scrollBy(int dx, int dy) {
        // Nothing scrolls while the offset cannot be measured.
        int offset = measureScrollOffset(layoutManager);
        if(offset == -99) {
            return;
        }
        // 向上滚动且位移为负时不再纵向滚动
        if(dy < 0) {
            if (measureScrollOffset(layoutManager) < 0) {
                recyclerView.scrollBy(dx, 0);
            } else {
                recyclerView.scrollBy(dx, dy);
            }
        } else {
            // Downward and zero dy pass straight through to the RecyclerView.
            recyclerView.scrollBy(dx, dy);
        }
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    /**
     * 刷新数据
     * @param data 章节数据
     */
    public void setData(ChapterIsGraspList data) {
        chapterData = data;
        // Needs the adapter created in initializeViews; every row rebinds, including the
        // bottom-space recalculation on the last row.
        adapter.notifyDataSetChanged();
    }

    @Override
    public String getLogTag() {
        return "ChapterListItemFragment";
    }

    class ChapterAdapter extends RecyclerView.Adapter<ChapterViewHolder> {
        final ChapterListItemFragment fragment = ChapterListItemFragment.this;

        private ChapterAdapter() {}

        @Override
        public ChapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ChapterViewHolder(
                    getLayoutInflater().inflate(R.layout.item_chapter_list, parent, false));
        }

        @Override
        public void onBindViewHolder(ChapterViewHolder holder, int position) {
            // 头部
            int headerVisibility = position == 0 ? View.VISIBLE : View.GONE;
            // Only the first row shows the header and only later rows show the divider; both are
            // set on every bind because holders are recycled.
            holder.headerView.setVisibility(headerVisibility);
            VdsAgent.onSetViewVisibility(holder.headerView, headerVisibility);
            int dividerVisibility = position == 0 ? View.GONE : View.VISIBLE;
            holder.dividerView.setVisibility(dividerVisibility);
            VdsAgent.onSetViewVisibility(holder.dividerView, dividerVisibility);
            // 无列表数据
            if(isListEmpty()) {
                bindEmptyState(holder, position);
            } else {
                // Each visibility is reset on every bind because a recycled holder may last have
                // shown the empty state or the bottom space.
                holder.emptyView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(holder.emptyView, View.GONE);
                holder.bottomSpace.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(holder.bottomSpace, View.GONE);
                holder.contentView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(holder.contentView, View.VISIBLE);
                bindChapterItem(holder, position);
                // 底部留白
                if(position == chapterData.getIfGraspDataList().size() - 1) {
                    // Only the last row gets the blank space that pads the list.
                    bindBottomSpace(holder);
                }
            }
        }

        private void bindEmptyState(ChapterViewHolder holder, int position) {
            holder.emptyView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holder.emptyView, View.VISIBLE);
            holder.bottomSpace.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.bottomSpace, View.GONE);
            holder.contentView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.contentView, View.GONE);
            // listType 0 selects the unmastered message, and any other value selects the mastered
            // one.
            holder.emptyText.setText(listType == 0 ? "暂无未掌握的题目" : "暂无已掌握的题目");
            // Only position 0 shows the image and text, and with an empty list getItemCount yields
            // exactly that one row.
            holder.emptyImage.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
            int emptyTextVisibility = position == 0 ? View.VISIBLE : View.INVISIBLE;
            holder.emptyText.setVisibility(emptyTextVisibility);
            VdsAgent.onSetViewVisibility(holder.emptyText, emptyTextVisibility);
            ViewGroup.LayoutParams params = holder.emptyView.getLayoutParams();
            // The empty view fills the list height below the header.
            params.height = listHeight - headerHeight;
            holder.emptyView.setLayoutParams(params);
        }

        /**
         * 通知item点击
         */
        final void notifyItemClick(int position) {
            // Clicks are dropped when no listener is set; otherwise the listener gets this list's
            // type together with the position.
            if (itemListener != null) {
                itemListener.onItemClick(listType, position);
            }
        }
        
        private void bindChapterItem(ChapterViewHolder holder,
                                     int position) {
            ChapterIsGraspList.IfGraspData data = chapterData.getIfGraspDataList().get(position);
            // 题目数量
            holder.countText.setText(data.getCount() + "题");
            // Chapters with questions show their count in green and empty ones in grey.
            holder.countText.setTextColor(data.getCount() > 0 ? Color.parseColor("#00D078")
                    : Color.parseColor("#CCCCCC"));
            // 章节名称
            String name = data.getId() <= 0 ? "未选择章节" : "第" + data.getSort() + "章 " + data.getName();
            // Lines left from an earlier bind are removed first, since holders are reused.
            holder.tagLayout.removeAllViews();
            // The name is cut into 16-character lines, each its own TextView of tagLineHeight; a
            // 20-character name becomes lines of 16 and 4 characters, and one of exactly 16
            // characters a single line.
            for(int i = 0; i < name.length(); i += 16) {
                TextView lineText = new TextView(holder.tagLayout.getContext());
                lineText.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, tagLineHeight));
                lineText.setGravity(Gravity.CENTER_VERTICAL);
                lineText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                // In edit mode, names of chapters with no questions are greyed to match their
                // disabled checkbox.
                lineText.setTextColor(editMode && data.getCount() <= 0 ? Color.parseColor("#CCCCCC")
                        : Color.parseColor("#5A5A5A"));
                if((i + 16) >= name.length()) {
                    lineText.setText(name.substring(i));
                    holder.tagLayout.addView(lineText);
                    break;
                } else {
                    lineText.setText(name.substring(i, i + 16));
                    holder.tagLayout.addView(lineText);
                }
            }
            // 编辑状态
            if(editMode) {
                holder.normalIcon.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(holder.normalIcon, View.GONE);
                holder.checkBox.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(holder.checkBox, View.VISIBLE);
                // Chapters with no questions cannot be selected, so their checkbox is disabled and
                // cleared.
                if(data.getCount() <= 0) {
                    holder.checkBox.setEnabled(false);
                    holder.checkBox.setSelected(false);
                } else {
                    holder.countText.setTextColor(Color.parseColor("#00D078"));
                    // Selection state comes from selectedItems, which setEditMode creates when it
                    // turns editMode on.
                    holder.checkBox.setEnabled(true);
                    // 是否选中
                    holder.checkBox.setSelected(selectedItems.contains(data));
                }
            } else {
                holder.normalIcon.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(holder.normalIcon, View.VISIBLE);
                holder.checkBox.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(holder.checkBox, View.GONE);
            }
            // 点击事件
            GraspItemClickListener listener = new GraspItemClickListener(this, data, position, holder);
            // A single listener, built from this adapter and the row's data, position and holder,
            // serves both the row and its checkbox.
            holder.contentView.setOnClickListener(listener);
            holder.checkBox.setOnClickListener(listener);
        }

        private void bindBottomSpace(ChapterViewHolder holder) {
            holder.bottomSpace.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holder.bottomSpace, View.VISIBLE);
            // 留白高度
            int blankHeight = computeBlankHeight();
            // 最小留白高度
            int itemHeight = ScreenUtil.dip2px(holder.contentView.getContext(), 65);
            // The space is the gap between listHeight and the estimated content height, but never
            // less than 65dp; at density 3 a 1160px gap stays 1160px, while a negative gap falls
            // back to 195px.
            ViewGroup.LayoutParams params2= holder.bottomSpace.getLayoutParams();
            if(blankHeight > 0 && blankHeight >= itemHeight) {
                params2.height = blankHeight;
            } else {
                params2.height = itemHeight;
            }
            holder.bottomSpace.setLayoutParams(params2);
        }

        private int computeBlankHeight() {
            // 章节清单
            int chapterHeight = 0;
            // 头部
            chapterHeight += headerHeight;
            for(int i = 0; i < chapterData.getIfGraspDataList().size(); i++) {
                ChapterIsGraspList.IfGraspData data = chapterData.getIfGraspDataList().get(i);
                // 章节名称
                String name = data.getId() <= 0 ? "未选择章节" : "第" + data.getSort() + "章 " + data.getName();
                // 名称高度
                for(int j = 0; j < name.length(); j += 16) {
                    chapterHeight += tagLineHeight;
                }
                // item内padding
                chapterHeight += chapterPadding;
            }
            return listHeight - chapterHeight;
        }

        @Override
        public int getItemCount() {
            // An empty list still yields one row so the empty state can be shown.
            return isListEmpty() ? 1 : chapterData.getIfGraspDataList().size();
        }
    }

    /**
     * Looks up the views of item_chapter_list once per holder so binds avoid repeated lookups.
     */
    class ChapterViewHolder extends RecyclerView.ViewHolder {
        private View headerView;
        private View contentView;
        private View dividerView;
        private LinearLayout tagLayout;
        private TextView countText;
        private View normalIcon;
        View checkBox;
        private View emptyView;
        private ImageView emptyImage;
        private TextView emptyText;
        private View bottomSpace;

        ChapterViewHolder(View itemView) {
            super(itemView);
            headerView = itemView.findViewById(R.id.chapter_header);
            contentView = itemView.findViewById(R.id.layout_chapter);
            dividerView = itemView.findViewById(R.id.tv_chapter_divider);
            tagLayout = itemView.findViewById(R.id.layout_tag);
            countText = itemView.findViewById(R.id.tv_repeat_count);
            normalIcon = itemView.findViewById(R.id.img_enter);
            checkBox = itemView.findViewById(R.id.checkBox);
            emptyView = itemView.findViewById(R.id.emptyView);
            emptyImage = itemView.findViewById(R.id.img_empty);
            emptyText = itemView.findViewById(R.id.tv_empty);
            bottomSpace = itemView.findViewById(R.id.bottomSpace);
        }
    }

    /**
     * Callbacks a host registers through setItemListener; within this class only onItemClick is
     * fired, through notifyItemClick.
     */
    public interface ChapterItemListener {
        void onTabChanged(int position);
        void onSelectionCountChanged(int listType, int selectedCount, int totalCount);
        void onChapterSelected(int listType);
        void onScrollChanged(int dx, int dy);
        void onItemClick(int listType, int position);
        void onItemCheckChanged(ChapterIsGraspList.IfGraspData data, int position);
    }
}
