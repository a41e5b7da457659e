/*
 * Wraps another RecyclerView adapter and appends a footer row for loading more items as the user
 * scrolls. When load-more is enabled, getItemCount adds one footer position, and in grid mode also
 * invisible padding cells to finish the last row. The scroll listener calls LoadMoreListener when
 * the footer comes into view, and the host then calls stopLoadMore or setLoadMoreFailed.
 * loadMoreState is shared with the single footer holder: 0 hides the footer content, 1 shows
 * loading dots, and 2 shows a clickable failure hint that retries.
 */
package com.synolor.common.widget.swiperefresh;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synolor.common.R;
import com.synolor.common.widget.LoadingDotsView;

public class SRecyclerAdapterWrapper extends RecyclerView.Adapter {
    public RecyclerView.Adapter wrappedAdapter;
    public static final int ADAPTER_TYPE_LINEAR = 1;
    public static final int ADAPTER_TYPE_GRID = 2;
    public LoadMoreListener loadMoreListener;
    public FooterViewHolder footerHolder;
    public int loadMoreState = 0;
    public boolean loadMoreEnabled = false;
    public int adapterType = ADAPTER_TYPE_LINEAR;
    public int spanCount;

    public SRecyclerAdapterWrapper(RecyclerView recyclerView, RecyclerView.Adapter wrappedAdapter, int adapterType) {
        this(recyclerView, wrappedAdapter, adapterType, 0);
    }

    /**
     * Grid type needs spanCount above 0 and a GridLayoutManager already set on the RecyclerView.
     * Its span lookup is replaced so that the footer spans a full row while every other cell takes
     * one span.
     */
    public SRecyclerAdapterWrapper(RecyclerView recyclerView, RecyclerView.Adapter wrappedAdapter, int adapterType, int spanCount) {
        if (2 == adapterType && spanCount <= 0) {
            throw new RuntimeException("spanCount must > 0 with grid type");
        }
        this.wrappedAdapter = wrappedAdapter;
        this.adapterType = adapterType;
        this.spanCount = spanCount;

        // scrollListener is a field initializer, so it is already built when the constructor body
        // runs here.
        recyclerView.addOnScrollListener(scrollListener);

        if (adapterType == 2) {
            ((GridLayoutManager) recyclerView.getLayoutManager()).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (loadMoreEnabled && position == getItemCount() - 1) {
                        return spanCount;
                    } else {
                        return 1;
                    }
                }
            });
        }

    }

    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (!loadMoreEnabled) {
                return;
            }

            // Only the idle state may trigger a load. Loading or failed blocks repeat triggers
            // until stopLoadMore is called or the footer is tapped.
            if (loadMoreState != 0) {
                return;
            }

            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // GridLayoutManager extends LinearLayoutManager, so grid mode passes this check.
            if (!(layoutManager instanceof LinearLayoutManager)) {
                return;
            }

            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            // This fires once the footer, the last position, is visible. setLoading runs first so
            // that later scroll events during the same load return early at the state check.
            if (linearLayoutManager.findLastVisibleItemPosition() >= linearLayoutManager.getItemCount() - 1) {
                setLoading();
                if (loadMoreListener != null) {
                    loadMoreListener.onLoadMore();
                }
            }
        }
    };

    /**
     * 启用或者禁用滚动到底部自动加载更多，默认为false
     */
    public void setLoadMoreEnable(boolean enable) {
        // Item count depends on this flag, so the whole list is refreshed, but only on a real
        // change.
        if (loadMoreEnabled != enable) {
            loadMoreEnabled = enable;
            notifyDataSetChanged();
        }
    }

    public boolean isLoadMoreEnable() {
        return loadMoreEnabled;
    }

    public void setLoadMoreListener(LoadMoreListener listener) {
        loadMoreListener = listener;
    }


    /**
     * 结束加载更多，隐藏 footer
     */
    public void stopLoadMore() {
        loadMoreState = 0;
        if (null != footerHolder) {
            footerHolder.showState(loadMoreState);
        }
    }

    /**
     * Failure makes the footer tappable, and a tap calls loadMore to retry.
     */
    public void setLoadMoreFailed() {
        loadMoreState = 2;
        if (null != footerHolder) {
            footerHolder.showState(loadMoreState);
        }
    }

    /**
     * 点击 footer 时重新加载更多
     */
    public final void loadMore() {
        // Unlike the scroll path, this does not check loadMoreEnabled or the current state.
        setLoading();
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
    }

    public final void setLoading() {
        loadMoreState = 1;
        if (null != footerHolder) {
            footerHolder.showState(loadMoreState);
        }

    }


    @Override
    public int getItemCount() {
        if (null == wrappedAdapter) {
            return 0;
        }
        if (!loadMoreEnabled) {
            return wrappedAdapter.getItemCount();
        }
        int count = 0;
        if (adapterType == ADAPTER_TYPE_LINEAR) {
            count = wrappedAdapter.getItemCount();
        } else {
            /**
             * special process of 补白
             * 例如3列grid 其数据为4，需要补白3*2-4=2
             * 则最后一行最后一个为loadmore的footer
             */
            int left = wrappedAdapter.getItemCount() % spanCount;
            if (left != 0) {
                // Example: with 3 columns and 4 items, left is 1, so the count is 4 + 1 + 2 = 7
                // positions. Data takes 0 to 3, padding takes 4 and 5 to finish the second row,
                // and the footer takes 6 on its own full-width row.
                return wrappedAdapter.getItemCount() + 1 + (spanCount - left);
            } else {
                count = wrappedAdapter.getItemCount();
            }
        }
        // Linear mode, or a grid whose last row is already full, just adds the footer.
        count++; // load more
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        if (loadMoreEnabled && position == getItemCount() - 1) {
            // The wrapped adapter must not use this view type, or its rows would be given the
            // footer holder.
            return 1073741823; // footer view type
        }
        if (position >= wrappedAdapter.getItemCount()) {
            // Padding cells reuse the view type of the last data item.
            return wrappedAdapter.getItemViewType(wrappedAdapter.getItemCount() - 1);
        }
        return wrappedAdapter.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int totalItemCount = getItemCount();
        // The footer is bound from the current loadMoreState, since it is the only holder of that
        // type.
        if (loadMoreEnabled && position == totalItemCount - 1) {
            footerHolder.showState(loadMoreState);
            return;
        }

        if (position < wrappedAdapter.getItemCount()) {
            holder.itemView.setVisibility(View.VISIBLE);
            wrappedAdapter.onBindViewHolder(holder, position);
        } else {
            // The wrapped adapter never binds padding cells, so hiding them keeps whatever the
            // recycled holder last showed out of sight.
            holder.itemView.setVisibility(View.INVISIBLE);
        }


    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1073741823) {
            // Only one footer holder is created and kept, so the state setters can update it
            // directly even when it is off screen.
            if (footerHolder == null) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.swiperefresh_footer, parent, false);
                footerHolder = new FooterViewHolder(view);
            }
            return footerHolder;
        }

        return wrappedAdapter.onCreateViewHolder(parent, viewType);
    }

    /**
     * The class is non-static so that a footer tap can reach the wrapper's loadMore.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {
        public TextView hintView;
        public LoadingDotsView loadingView;

        public FooterViewHolder(View convertView) {
            super(convertView);
            hintView = (TextView) convertView.findViewById(R.id.footer_hint_textview);
            loadingView = (LoadingDotsView) convertView.findViewById(R.id.footer_loadingview);

            convertView.setOnClickListener(this::onFooterClick);
        }

        private void onFooterClick(View view) {
            loadMore();
        }

        /**
         * Any other state value leaves the views as they were.
         */
        public final void showState(int state) {
            switch (state) {
                case 0:
                    loadingView.setVisibility(View.GONE);
                    hintView.setVisibility(View.GONE);
                    itemView.setClickable(false);
                    break;

                case 1:
                    loadingView.setVisibility(View.VISIBLE);
                    hintView.setVisibility(View.GONE);
                    itemView.setClickable(false);
                    break;

                case 2:
                    loadingView.setVisibility(View.GONE);
                    hintView.setVisibility(View.VISIBLE);
                    hintView.setText(R.string.xlist_footer_hint_load_failed);
                    itemView.setClickable(true);
                    break;

            }

        }
    }

    public interface LoadMoreListener {
        void onLoadMore();
    }
}
