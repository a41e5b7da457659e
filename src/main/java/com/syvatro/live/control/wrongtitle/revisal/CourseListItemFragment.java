/*
 * Shows one tab of a lesson list in a RecyclerView, picking its empty-state text and action label
 * by `type` (0 versus any other value). Each row shows a lesson's title and class time, then
 * either its question's first image, scaled to the row width, or the question's HTML in a WebView.
 * When the list is empty, a single row shows an empty state instead. initializeViews computes the
 * pixel sizes that both binding and the last-row footer estimate use, so it must run before
 * binding or setData. Every view holder creates a WebView that is tracked in fragment-level lists
 * and destroyed in onDestroyView.
 */
package com.syvatro.live.control.wrongtitle.revisal;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.tencent.smtt.sdk.WebSettings;
import com.synolor.common.base.view.fragment.CommonFragment;
import com.synolor.common.glide.GlideLoader;
import com.synolor.common.glide.GlideOptions;
import com.synolor.common.network.bean.reponse.wrongtitle.IsGraspList;
import com.synolor.common.network.bean.reponse.wrongtitle.TKInfo;
import com.synolor.common.network.bean.reponse.wrongtitle.TitleImageInfo;
import com.synolor.common.network.bean.reponse.wrongtitle.WrongTitleQuestion;
import com.synolor.common.util.DateUtils;
import com.synolor.framework.util.ScreenUtil;
import com.synolor.framework.util.ScreenUtils;
import com.synolor.framework.widget.imageview.ScaleHeightRoundImageView;
import com.syvatro.live.R;
import com.syvatro.live.common.widget.timu.BaseWebView;

import java.util.ArrayList;

public class CourseListItemFragment extends CommonFragment {


    /**
     * Holds one row's views. The constructor builds a new BaseWebView for each holder, replaces
     * whatever wt_frame contained, and registers both the WebView and the frame so releaseWebViews
     * can tear them down later.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        private View firstItemMarker;
        private View endMarker;
        private View contentArea;
        private TextView lessonTitle;
        private TextView actionText;
        View checkBox;
        private View clickArea;
        private FrameLayout webContainer;
        private View imageContainer;
        ScaleHeightRoundImageView questionImage;
        View imageLoadingView;
        private View imageStatusView;
        View imageErrorView;
        private TextView timeText;
        private View emptyView;
        private ImageView emptyIcon;
        private TextView emptyText;
        private View footerView;
        BaseWebView webView;

        ItemViewHolder(View view) {
            super(view);
            firstItemMarker = view.findViewById(R.id.wt_v_first_item_marker);
            endMarker = view.findViewById(R.id.wt_v_end_marker);
            contentArea = view.findViewById(R.id.wt_layout_item);
            lessonTitle = view.findViewById(R.id.wt_tv_lesson_title);
            actionText = view.findViewById(R.id.wt_tv_action);
            checkBox = view.findViewById(R.id.wt_chk_select);
            clickArea = view.findViewById(R.id.wt_v_click);
            webContainer = view.findViewById(R.id.wt_frame);
            imageContainer = view.findViewById(R.id.wt_img_frame);
            questionImage = view.findViewById(R.id.wt_img_question);
            imageLoadingView = view.findViewById(R.id.wt_load_question);
            imageStatusView = view.findViewById(R.id.circular_progress_bar);
            imageErrorView = view.findViewById(R.id.wt_pic_error_question);
            timeText = view.findViewById(R.id.wt_tv_date);
            emptyView = view.findViewById(R.id.wt_layout_empty);
            emptyIcon = view.findViewById(R.id.wt_img_empty);
            emptyText = view.findViewById(R.id.wt_tv_empty);
            footerView = view.findViewById(R.id.wt_tv_tips_container);
            // The WebView is built on the application context rather than the activity, so it is
            // not tied to the hosting activity's context.
            webView = new BaseWebView(view.getContext().getApplicationContext());
            webView.setVerticalScrollBarEnabled(false);
            webView.setHorizontalScrollBarEnabled(false);
            webView.setClickable(false);
            webContainer.removeAllViews();
            webContainer.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            // These lists grow once per holder created, not once per bind; only releaseWebViews
            // empties them.
            frameContainers.add(webContainer);
            webViews.add(webView);
        }
    }

    /** 数据适配器 */
    class ItemAdapter extends RecyclerView.Adapter<ItemViewHolder> {
        final CourseListItemFragment outer = CourseListItemFragment.this;

        private ItemAdapter() {}

        /**
         * Binding order matters: the markers are set first, then the row is either switched to the
         * empty state and returned from, or reset (empty view and footer hidden, content shown)
         * before bindDataItem fills it. The footer is hidden on every bind because a recycled
         * holder may previously have been the last row.
         */
        @Override
        public void onBindViewHolder(ItemViewHolder holder, int i) {
            int markerVisibility = i == 0 ? View.VISIBLE : View.GONE;
            holder.firstItemMarker.setVisibility(markerVisibility);
            // Each setVisibility is paired with a VdsAgent call using the same value; when one
            // value changes, keep its partner in step.
            VdsAgent.onSetViewVisibility(holder.firstItemMarker, markerVisibility);
            // The end marker shows only on row 0 of a non-empty list, so it never appears over the
            // empty state.
            int endVisibility = i == 0 && !isListEmpty() ? View.VISIBLE : View.GONE;
            holder.endMarker.setVisibility(endVisibility);
            VdsAgent.onSetViewVisibility(holder.endMarker, endVisibility);

            final boolean isEmpty = isListEmpty();

            if (isEmpty) {
                bindEmptyState(holder, i);
                return;
            }

            holder.emptyView.setVisibility((View.GONE));
            VdsAgent.onSetViewVisibility(holder.emptyView, View.GONE);
            holder.footerView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.footerView, View.GONE);
            holder.contentArea.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holder.contentArea, View.VISIBLE);

            bindDataItem(holder, i);

            // With 3 items, only position 2 gets the footer that pads the list out to the
            // viewport.
            boolean lastItem = (i == data.getList().size()-1);//是否是最后一个条目

            if (lastItem){
                showFooter(holder);
            }
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new ItemViewHolder(getLayoutInflater().inflate(R.layout.wt_item_list_item, viewGroup, false));
        }

        @Override
        public int getItemCount() {
            // An empty or missing list still reports one row, so there is a holder to carry the
            // empty-state view.
            return isListEmpty() ? 1 : data.getList().size();
        }

        @Override
        public void onViewRecycled(ItemViewHolder holder) {
            // Undoes the setBlockNetworkImage(true) that bindDataItem applies to HTML rows, so the
            // next bind starts from the default.
            if (holder.webView != null){
                holder.webView.stopLoading();
                holder.webView.getSettings().setBlockNetworkImage(false);
            }
            super.onViewRecycled(holder);
        }

        /**
         * The footer height is effectively max(remain, 65dp). For example, remain 300px gives
         * 300px, while remain 40px, or a negative remain, both give 65dp.
         */
        private void showFooter(ItemViewHolder holder){
            holder.footerView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holder.footerView, View.VISIBLE);
            int emptyTarget = ScreenUtil.dp2px(holder.contentArea.getContext(), 65f);
            int remain = computeFooterHeight(holder);
            ViewGroup.LayoutParams layoutParams = holder.footerView.getLayoutParams();
            if (remain > 0){
                if (remain >= emptyTarget) {
                    layoutParams.height = remain;
                } else {
                    layoutParams.height = emptyTarget;
                }
            } else {
                layoutParams.height = emptyTarget;
            }
            holder.footerView.setLayoutParams(layoutParams);
        }

        // 计算列表内容之外剩余的可见高度
        private int computeFooterHeight(ItemViewHolder holder) {
            // Sums an estimate of all row heights below the header and subtracts it from
            // viewportHeight. Each row adds blockHeight plus its content height, and rows without
            // a question add nothing. At density 3, blockHeight is 420 + 3/2 + 1 = 422px. The
            // content rules must stay the same as in bindDataItem, or the footer will miss the
            // real gap.
            int height = headerHeight;
            int blockHeight = ScreenUtil.dp2px(holder.contentArea.getContext(), 140f) + ScreenUtil.dp2px(holder.contentArea.getContext(), 1f) / 2 + 1;
            for (int i = 0; i < data.getList().size(); i++) {
                IsGraspList.Data item = data.getList().get(i);
                WrongTitleQuestion question = item.getQuestionDetail();
                TitleImageInfo imageInfo = null;
                // When a question exists, getImageList() is expected to be non-null, because
                // size() is called on it directly.
                if (question != null && question.getImageList().size() != 0) {
                    imageInfo = question.getImageList().get(0);
                }
                if (question != null && !question.isTK() && imageInfo != null) {
                    int contentHeight = 0;
                    if (imageInfo.getHeight() != 0 && imageInfo.getWidth() != 0) {
                        // This is integer math. With itemWidth 1000 and an 800x400 image, the
                        // result is 1000*400/800 = 500, which is then capped at maxImageHeight. A
                        // zero width or height falls back to 1000*9/16 = 562.
                        contentHeight = itemWidth * imageInfo.getHeight() / imageInfo.getWidth();
                    }
                    if (contentHeight == 0) {
                        contentHeight = itemWidth * 9 / 16;
                    } else {
                        contentHeight = Math.min(contentHeight, maxImageHeight);
                    }
                    height += blockHeight + contentHeight;
                } else if (question != null) {
                    height += blockHeight + textItemHeight;
                }
            }
            return viewportHeight - height;
        }

        /**
         * Fills the single empty-state row. The message depends on whether type is 0, and the icon
         * and text are shown only at position 0.
         */
        private void bindEmptyState(ItemViewHolder holder, int i) {
            holder.emptyView.setVisibility((View.VISIBLE));
            VdsAgent.onSetViewVisibility(holder.emptyView, View.VISIBLE);
            holder.footerView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.footerView, View.GONE);
            holder.contentArea.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.contentArea, View.GONE);
            holder.emptyText.setText(type == 0 ? "暂无未掌握的题目" : "暂无已掌握的题目");
            holder.emptyIcon.setVisibility(i == 0 ? View.VISIBLE : View.INVISIBLE);
            int emptyTextVisibility = i == 0 ? View.VISIBLE : View.INVISIBLE;
            holder.emptyText.setVisibility(emptyTextVisibility);
            VdsAgent.onSetViewVisibility(holder.emptyText, emptyTextVisibility);
            ViewGroup.LayoutParams layoutParams = holder.emptyView.getLayoutParams();
            // Because viewportHeight already includes headerHeight, this works out to the screen
            // height minus 136dp.
            layoutParams.height = viewportHeight - headerHeight;
            holder.emptyView.setLayoutParams(layoutParams);
        }

        /**
         * Fills a data row. The title and time come from the item, and the action label and
         * checkbox follow editMode. The body then takes one of three branches: an image, HTML in
         * the WebView, or nothing when the question is null.
         */
        private void bindDataItem(ItemViewHolder holder, int i) {
            IsGraspList.Data item = data.getList().get(i);

            holder.lessonTitle.setText("第" + item.getOrderNumber() + "次课" + " (共" + item.getCount() + "题)");
            // createdAt is in seconds and is multiplied by 1000 to give milliseconds for
            // formatting.
            holder.timeText.setText("上课时间：" + DateUtils.formatFullDateTime(item.getCreatedAt() * 1000L));
            holder.actionText.setText(type == 0 ? "复 习" : "测 验");//设置动作按钮文字
            //根据是否显示多选按钮
            if (editMode) {
                //编辑模式设置，显示多选框，隐藏动作按钮
                holder.actionText.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(holder.actionText, View.GONE);
                holder.checkBox.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(holder.checkBox, View.VISIBLE);
                // selectedItems is non-null here, because setEditMode(true) creates it before
                // rebinding. Membership uses the list's contains, so it depends on Data's
                // equality.
                holder.checkBox.setSelected(selectedItems.contains(item));
            } else {
                holder.actionText.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(holder.actionText, View.VISIBLE);
                holder.checkBox.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(holder.checkBox, View.GONE);
            }

            WrongTitleQuestion question = item.getQuestionDetail();
            TitleImageInfo imageInfo = null;
            if (question != null && question.getImageList().size() != 0){
                imageInfo = question.getImageList().get(0);
            }

            // A non-TK question with at least one image shows its first image; any other non-null
            // question shows HTML.
            if (question != null && !question.isTK() && imageInfo != null) {
                holder.webContainer.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(holder.webContainer, View.GONE);
                // Clears HTML that a recycled holder may still be showing from an earlier text
                // row.
                holder.webView.setHtml(null);
                holder.imageContainer.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(holder.imageContainer, View.VISIBLE);
                int imageHeight = 0;
                if (imageInfo.getHeight() != 0 && imageInfo.getWidth() != 0) {
                    imageHeight = itemWidth * imageInfo.getHeight() / imageInfo.getWidth();
                }
                //设置缩放大小
                FrameLayout.LayoutParams qksLayoutParams = (FrameLayout.LayoutParams) holder.questionImage.getLayoutParams();
                qksLayoutParams.width = itemWidth;
                // This is the same sizing rule as computeFooterHeight: the scaled height capped at
                // maxImageHeight, or 9:16 of itemWidth when the image has no size.
                qksLayoutParams.height = imageHeight == 0 ? itemWidth * 9 / 16 : Math.min(imageHeight, maxImageHeight);
                holder.questionImage.setLayoutParams(qksLayoutParams);
                loadQuestionImage(holder, imageInfo, question);
            } else if (question != null) {
                holder.webContainer.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(holder.webContainer, View.VISIBLE);
                holder.imageContainer.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(holder.imageContainer, View.GONE);
                holder.webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                holder.webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                holder.webView.getSettings().setDomStorageEnabled(true);
                // Network images start blocked here, and onViewRecycled lifts the block.
                // WebImageViewClient receives the adapter and the holder so it can act on this
                // row.
                holder.webView.getSettings().setBlockNetworkImage(true);
                holder.webView.getSettings().setLoadsImagesAutomatically(true);
                holder.webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
                holder.webView.setWebViewClient(new WebImageViewClient(this, holder));

                TKInfo tkInfo = question.getTkInfo();
                // A question with no TK info loads an empty HTML string.
                String html = tkInfo == null ? "" : tkInfo.getQuestionContentTranslate();
                holder.webView.setHtml(html);
            } else {
                holder.webContainer.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(holder.webContainer, View.GONE);
                holder.imageContainer.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(holder.imageContainer, View.GONE);
            }
            // One listener serves the action text, the click area and the checkbox, and it
            // captures the position as of this bind.
            ItemClickListener listener = new ItemClickListener(this, i, holder);
            holder.actionText.setOnClickListener(listener);
            holder.clickArea.setOnClickListener(listener);
            holder.checkBox.setOnClickListener(listener);
        }

        /*图片加载*/
        void loadQuestionImage(ItemViewHolder holder, TitleImageInfo imageInfo, final WrongTitleQuestion question) {
            // Cancelling the holder's previous request keeps an earlier load from landing in this
            // recycled view. The loading view stays shown and the image stays hidden until
            // QuestionImageLoadListener reports back.
            imageLoader.clear(holder.questionImage);

            holder.imageLoadingView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holder.imageLoadingView, View.VISIBLE);
            holder.imageErrorView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.imageErrorView, View.GONE);
            holder.questionImage.setVisibility(View.GONE);

            // A null imageInfo becomes an empty URL. The image is requested resized to itemWidth,
            // with default_img as its placeholder, error and fallback image.
            imageLoader.displayResizedWithCallback(imageInfo == null ? "" : imageInfo.getUrl(), itemWidth, holder.questionImage, imageOptions, new QuestionImageLoadListener(this, holder, imageInfo, question));
        }

        final void notifyItemClick(int position) {
            // Clicks are ignored until setTabCallback has set a callback.
            if (callback != null) {
                // Passes this tab's type along so the receiver can tell which list the position
                // belongs to.
                callback.onItemChanged(type,position);
            }
        }

    }

    /**
     * Estimates how far the list has scrolled, in px, assuming every row has the same height as
     * the first visible one. A gone first-item marker means firstPos > 0, so the header height is
     * added. For example, firstPos 3, itemHeight 500, headerHeight 531 and top -100 give 3*500 +
     * 531 + 100 = 2131. At position 0 with top -100, the result is 100.
     */
    int computeOffset(LinearLayoutManager layoutManager) {
        int firstPos = layoutManager.findFirstVisibleItemPosition();

        View child = layoutManager.findViewByPosition(firstPos);
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(firstPos);
        // -99 表示无法计算偏移量
        if (child == null || !(holder instanceof ItemViewHolder)) return -99;

        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        int itemHeight = child.getHeight();
        int top = child.getTop();
        int offset;
        if (itemHolder.firstItemMarker.getVisibility() == View.GONE) {
            offset = (firstPos - 1) * itemHeight + itemHeight + headerHeight;
        } else {
            offset = firstPos * itemHeight;
        }
        return offset - top;
    }

    public void scrollBy(int scrollX, int scrollY) {
        int offset = computeOffset(layoutManager);
        if (offset == -99) return;
        // An upward scroll is dropped when the estimated offset is already negative, meaning the
        // first row sits below its rest position.
        if (scrollY < 0) {
            if (offset < 0) {
                scrollY = 0;
            }
        }
        recyclerView.scrollBy(scrollX, scrollY);
    }


    public void scrollToOffset(int x, int y) {
        // The first argument is passed as an adapter position and the second as a pixel offset
        // from the top.
        layoutManager.scrollToPositionWithOffset(x, y);
    }

    boolean scrollEnabled = true;
    /**
     * Null outside edit mode; emptied each time edit mode is entered.
     */
    ArrayList<IsGraspList.Data> selectedItems;



    boolean editMode;
    boolean tkVisible = true;
    /**
     * All pixel sizes below are zero until initializeViews runs.
     */
    int headerHeight;
    RecyclerView recyclerView;
    private ItemAdapter adapter;
    /**
     * Null until setTabCallback runs; notifyItemClick does nothing while it is null.
     */
    ItemActionListener callback;
    IsGraspList data;
    int type;
    private GlideOptions imageOptions;

    private int maxImageHeight;
    private int itemWidth;
    private int textItemHeight;
    private int viewportHeight;
    private GlideLoader imageLoader;

    LinearLayoutManager layoutManager;


    private ArrayList<FrameLayout> frameContainers = new ArrayList<>();


    private ArrayList<BaseWebView> webViews = new ArrayList<>();


    @Override
    protected int getLoadMode() {
        return 11;
    }


    public interface ItemActionListener {

        void onItemSelected(int index);

        void onItemChanged(int type,int position);

        void onItemRangeChanged(int type,int start,int count);

        void onDataClicked(IsGraspList.Data item, int idx);

        void onItemCheckChanged(int size);

        void onPositionUpdated(int i, int last);
    }

    /**
     * Builds the image options up front. onDestroyView nulls them, so initializeViews recreates
     * them when the view is built again.
     */
    public CourseListItemFragment() {
        imageOptions = new GlideOptions();
        imageOptions.setPlaceholderRes(R.drawable.default_img);
        imageOptions.setErrorRes(R.drawable.default_img);
        imageOptions.setFallbackRes(R.drawable.default_img);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // getInt returns 0 when "type" is absent. "data" is assigned only when present, so
        // otherwise data keeps its current value.
        type = getArguments().getInt("type");
        if (getArguments().getParcelable("data") != null) {
            data = getArguments().getParcelable("data");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wt_item_list;
    }

    @Override
    public void initializeViews() {
        // headerHeight is 177dp. itemWidth is the screen width minus 52dp. viewportHeight is the
        // screen height minus 136dp plus the header, which is the total scroll height the footer
        // and empty state fill.
        headerHeight = ScreenUtil.dp2px(getActivity(), 177);
        itemWidth = ScreenUtil.getScreenWidth(getActivity()) - ScreenUtils.dpToPx(getActivity(), 52);
        maxImageHeight = ScreenUtils.dpToPx(getActivity(), 364);
        textItemHeight = ScreenUtils.dpToPx(getActivity(),52);
        viewportHeight = ScreenUtils.getScreenHeight(getActivity()) - ScreenUtils.dpToPx(getActivity(), 136) + headerHeight;
        recyclerView = getView().findViewById(R.id.wt_list_items);
        layoutManager = new FragmentLinearLayoutManager(this, getActivity());
        layoutManager.setRecycleChildrenOnDetach(true);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ItemAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setItemViewCacheSize(5);
        // Turning off change animations makes notifyDataSetChanged rebind rows in place instead of
        // cross-fading them.
        if (recyclerView.getItemAnimator() != null && recyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        imageLoader = GlideLoader.fromActivity(getActivity());
        if (imageOptions == null) {
            imageOptions = new GlideOptions();
            imageOptions.setPlaceholderRes(R.drawable.default_img);
            imageOptions.setErrorRes(R.drawable.default_img);
            imageOptions.setFallbackRes(R.drawable.default_img);
        }
    }

    @Override
    public void setViewListeners() {
        recyclerView.addOnScrollListener(new CourseListScrollListener(this));
    }

    /**
     * Turns off DOM storage and caching on every tracked WebView, clears its cache and destroys
     * it, then empties the frames that held them. Both lists are cleared so holders made for a new
     * view start fresh.
     */
    private void releaseWebViews() {
        for (BaseWebView item : webViews) {
            item.getSettings().setDomStorageEnabled(false);
            item.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            item.clearCache(true);
            item.destroyView();
        }
        for (FrameLayout item : frameContainers) {
            item.removeAllViews();
        }
        webViews.clear();
        frameContainers.clear();
    }

    @Override
    public void onDestroyView() {
        // The list is detached from its adapter and emptied before releaseWebViews destroys the
        // WebViews its rows hold.
        adapter = null;

        if (recyclerView != null) {
            recyclerView.setAdapter(null);
            recyclerView.removeAllViews();
        }
        layoutManager = null;
        recyclerView = null;
        imageOptions = null;

        releaseWebViews();
        super.onDestroyView();
    }

    private boolean isListEmpty() {
        // A null holder, a null list and an empty list all count as empty.
        return data == null || data.getList() == null || data.getList().isEmpty();
    }

    public boolean isScrolled() {
        if (layoutManager == null) {
            return false;
        }
        // Returns true when the first visible position is 0, or -1 when no row is visible. Returns
        // false before the layout manager exists or after onDestroyView.
        return layoutManager.findFirstVisibleItemPosition() < 1;
    }

    public void scrollToTop() {
        layoutManager.scrollToPositionWithOffset(0,0);
    }

    /**
     * Entering edit mode starts with an empty selection, and leaving it drops the list. Every row
     * is then rebound to show or hide its checkbox.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        if (this.editMode){
            if (selectedItems == null){
                selectedItems = new ArrayList<>();
            } else {
                selectedItems.clear();
            }
        } else {
            if (selectedItems != null) {
                selectedItems.clear();
                selectedItems = null;
            }
        }

        if (adapter != null) adapter.notifyDataSetChanged();
    }

    public void setTkVisible(boolean visible) {
        tkVisible = visible;
    }

    public void setTabCallback(ItemActionListener callback) {
        this.callback = callback;
    }

    public static CourseListItemFragment newInstance(int type, IsGraspList bean) {
        CourseListItemFragment fragment = new CourseListItemFragment();
        Bundle boe = new Bundle();
        boe.putInt("type", type);
        // With a null bean no "data" key is stored, so the tab shows its empty state until setData
        // is called.
        if (bean != null) {
            boe.putParcelable("data", bean);
        }
        fragment.setArguments(boe);
        return fragment;
    }

    public void setScrollEnabled(boolean enabled){
        this.scrollEnabled = enabled;
    }

    public void setData(IsGraspList data) {
        // The adapter is used without a null check, so this must be called after initializeViews
        // and before onDestroyView.
        this.data = data;
        adapter.notifyDataSetChanged();
    }


    @Override
    public String getLogTag() {
        return "CourseListItemFragment";
    }
}
