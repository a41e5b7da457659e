/*
 * Shows a paged, pull-to-refresh list of report images for one report whose ID, title and type
 * arrive as intent extras. Logged-in users trigger loadImages, which picks the request by type,
 * builds page parameters of ten items and hands the result to an ImageListCallback. That callback
 * fills the ImageAdapter, switches between content, empty and error views, and then asks for the
 * report notice to be marked read. The callbacks and click listeners in this package reach into
 * the package-private fields and show methods, so those fields must be bound by initializeViews
 * before any request completes. Logged-out users see a login prompt instead.
 */
package com.syvatro.live.control.curriculum.detail.oo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.synolor.common.account.UserSession;
import com.synolor.common.analytics.LogEventTracker;
import com.synolor.common.base.view.activity.CommonActivity;
import com.synolor.common.network.ApiClient;
import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.glide.GlideLoader;
import com.synolor.common.glide.GlideOptions;
import com.synolor.common.network.bean.reponse.curriculum.oodetail.OOImage;
import com.synolor.common.network.bean.reponse.curriculum.oodetail.OOImageList;
import com.synolor.common.network.bean.request.curriculum.oo.OOImagePageParams;
import com.synolor.common.widget.DebouncedClickListener;
import com.synolor.common.widget.pulltorefresh.XListView;
import com.synolor.common.widget.tipslayout.CommonTipsView;
import com.synolor.common.widget.tipslayout.GifTipsView;
import com.synolor.common.widget.titlebar.LImageRTextTitle;
import com.synolor.framework.util.ScreenUtil;
import com.syvatro.live.R;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;

public class OOImageListActivity extends CommonActivity implements XListView.XListViewListener {
    /**
     * Type value that selects the tutor plan request, its empty-state text, the NoticeFDFA notice
     * and the xhOneOnOneGFFA analytics label.
     */
    public static final String GFFA = "GFFA";//个辅方案
    /**
     * Type value that selects the evaluate analysis request, its empty-state text and the
     * xhOneOnOneJCFX analytics label; for notices it falls in the NoticeCSFX branch like any other
     * non-GFFA type.
     */
    public static final String JCFX = "JCFX";//阶测分析

    private String reportId;
    private String title;
    /**
     * Read by EmptyResponseCallback to tag the notice-read event, so it stays package-private.
     */
    String type;

    private View contentContainer;
    private CommonTipsView tipsView;
    private GifTipsView loadingView;

    /**
     * Package-private so the callbacks and listeners in this package can drive the title bar, list
     * and adapter directly.
     */
    LImageRTextTitle titleBar;
    XListView listView;
    ImageAdapter adapter;
    private DebouncedClickListener leftClickListener = new BackClickListener(this);

    /**
     * The last request built by loadImages; it is only reassigned for the two known types.
     */
    private Observable<OOImageList> pageRequest;
    /**
     * Holds the current page callback so the next loadImages call can dispose it before replacing
     * it.
     */
    private ApiSubscriber pageCallback;

    @Override
    protected int getLayoutId() {
        return R.layout.oo_image_list_activity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        reportId = getIntent().getStringExtra("reportID");
        title = getIntent().getStringExtra("title");
        type = getIntent().getStringExtra("type");
    }

    @Override
    public String getLogTag() {
        return "OOImageListActivity";
    }

    @Override
    protected boolean isStatusBarTranslucent() {
        return true;
    }

    @Override
    protected boolean shouldUseInsetsListener() {
        return true;
    }

    @Override
    protected void reportCutoutInsets(int left, int top, int right, int bottom) {
        super.reportCutoutInsets(left, top, right, bottom);

        View placeHolder = findViewById(R.id.reserve_layout_place_holder);
        // A positive top inset from the display cutout sets the placeholder height; with no cutout
        // (top of 0) the status bar height is used, keeping the content below the translucent
        // status bar.
        placeHolder.getLayoutParams().height = top > 0 ? top : ScreenUtil.getStatusBarHeight(this);
        placeHolder.requestLayout();
    }

    @Override
    public void initializeViews() {
        titleBar = findViewById(R.id.title_bar);
        // A missing title extra shows an empty title rather than passing null.
        titleBar.setTitle(title == null ? "" : title);
        contentContainer = findViewById(R.id.content_container);
        tipsView = findViewById(R.id.tips_view);
        loadingView = findViewById(R.id.gif_tips_view);
        listView = findViewById(R.id.listview);
        adapter = new ImageAdapter(this);
        listView.setAdapter(adapter);
        // Pull gestures start disabled; they are turned on by showContent or by the first
        // successful initial load.
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(false, false);
    }

    @Override
    public void setViewListeners() {
        listView.setXListViewListener(this);
        titleBar.getLeftImageView().setOnClickListener(leftClickListener);
    }

    /**
     * Entry point for the first load; showLoading and showLoginPrompt both touch the tips and
     * loading views, so this must run after initializeViews has bound them.
     */
    private void initData() {
        if (UserSession.getInstance().isLoggedIn()) {
            showLoading();
            loadImages(3);
        } else {
            showLoginPrompt();
        }
    }

    @Override
    protected void onRefreshEvent() {
        super.onRefreshEvent();
        // A refresh event restarts from page one with the full-screen loader, like the first load.
        showLoading();
        loadImages(3);
    }

    @Override
    protected void clearCookies() {
        super.clearCookies();
        // Once cookies are cleared the user is treated as logged out, so the list is replaced by
        // the login prompt.
        showLoginPrompt();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // Pull-down refresh uses type 1: page one again, but without the full-screen loader, since
        // the list stays visible.
        loadImages(1);
    }

    @Override
    public void onLoadMore() {
        // Pull-up uses type 2, which asks for the page after the items already shown.
        loadImages(2);
    }

    // requestType: 3 = initial load, 1 = refresh, 2 = load more
    final void loadImages(int requestType) {
        // Types 3 and 1 both ask for page one with a page size of ten.
        OOImagePageParams params = null;
        if (requestType == 3) {
            showLoading();
            params = new OOImagePageParams(reportId, 10, 1);
        } else if (requestType == 1) {
            params = new OOImagePageParams(reportId, 10, 1);
        } else {
            // The next page number comes from the item count: with 20 items shown, 20 / 10 + 1
            // gives page 3; integer division means 25 items also yields page 3.
            params = new OOImagePageParams(reportId, 10, (adapter.getCount() / 10 + 1));
        }
        if (GFFA.equals(type)) {
            pageRequest = ApiClient.getInstance().getApiService().classApi().getTutorPlanInfo(params);
        } else if (JCFX.equals(type)) {
            pageRequest = ApiClient.getInstance().getApiService().classApi().getEvaluateAnalysisInfo(params);
        }
        // Disposing the old callback first keeps a single page callback in the field;
        // addRetrofitSubscriber also registers the new one with the base activity.
        ApiClient.dispose(pageCallback);
        pageCallback = new ImageListCallback(this, requestType);
        ApiClient.subscribe(pageRequest, pageCallback);
        addRetrofitSubscriber(pageCallback);
    }

    private void showLoginPrompt() {
        loadingView.hide();
        tipsView.setVisibility(View.VISIBLE);
        contentContainer.setVisibility(View.GONE);
        tipsView.setTips(R.drawable.im_rank_nologin, getString(R.string.login_login_prompt), getString(R.string.login_login));
        // A new login listener is attached each time the prompt is shown, replacing any reload
        // listener left from the error state, since both use the same button.
        tipsView.getButtonTextView().setOnClickListener(new ImageListLoginClickListener(this));
    }

    /**
     * Called by ImageListCallback when the initial load fails; its button restarts the initial
     * load through ReloadClickListener.
     */
    final void showLoadError() {
        loadingView.hide();
        tipsView.setVisibility(View.VISIBLE);
        contentContainer.setVisibility(View.GONE);
        tipsView.setTips(R.drawable.error_network, getString(R.string.tips_network_error), getString(R.string.reload));
        tipsView.getButtonTextView().setOnClickListener(new ReloadClickListener(this));
    }

    /**
     * The empty message depends on type; no button text is passed, so this state offers no action.
     */
    final void showEmptyTips() {
        loadingView.hide();
        tipsView.setVisibility(View.VISIBLE);
        contentContainer.setVisibility(View.GONE);
        if (GFFA.equals(type)) {
            tipsView.setTips(R.drawable.load_nodata, "咦~老师未上传个辅方案!", null);
        } else if (JCFX.equals(type)) {
            tipsView.setTips(R.drawable.load_nodata, "咦~老师未上传阶测分析!", null);
        } else {
            tipsView.setTips(R.drawable.load_nodata, "咦~老师未上传!", null);
        }
    }

    /**
     * Besides showing the list, re-enables both pull gestures; ImageListCallback may disable
     * load-more right after this call when every item has arrived.
     */
    final void showContent() {
        loadingView.hide();
        tipsView.setVisibility(View.GONE);
        contentContainer.setVisibility(View.VISIBLE);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true, false);
    }

    /**
     * The gif is started through showGifWithDelay, and both the tips and the content are hidden
     * while it is pending.
     */
    final void showLoading() {
        loadingView.showGifWithDelay(R.drawable.course_loading, "");
        tipsView.setVisibility(View.GONE);
        contentContainer.setVisibility(View.GONE);
    }

    /**
     * Fired after every successful page load, not only the first, so refreshes and load-more also
     * report the notice as read.
     */
    final void requestNotice() {
        // GFFA reports mark "NoticeFDFA" as read; every other type, including null, marks
        // "NoticeCSFX".
        Observable observable = ApiClient.getInstance().getAppService().getOOCurriculum().updateReadByReportId(GFFA.equals(type) ? "NoticeFDFA" : "NoticeCSFX", reportId);
        EmptyResponseCallback callback = new EmptyResponseCallback(this);
        ApiClient.subscribe(observable, callback);
        addRetrofitSubscriber(callback);
    }

    /**
     * Starts the screen with its three extras and tracks a report event; report_type is only added
     * for GFFA and JCFX, so other types send report_id alone.
     */
    public static void start(Context context, String reportID, String title, String type) {
        Intent intent = new Intent(context, OOImageListActivity.class);
        intent.putExtra("reportID", reportID);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        context.startActivity(intent);
        HashMap<String, String> attributes = new HashMap<>();
        attributes.put("report_id", reportID);
        if (GFFA.equals(type)) {
            attributes.put("report_type", "xhOneOnOneGFFA");
        } else if (JCFX.equals(type)) {
            attributes.put("report_type", "xhOneOnOneJCFX");
        }
        LogEventTracker.getInstance().track("report", attributes);
    }

    /**
     * Keeps the image list and a parallel list of URLs; position i in one matches position i in
     * the other, which the preview listeners depend on.
     */
    class ImageAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private ArrayList<OOImage> images = new ArrayList<>();
        /**
         * The same error drawable serves as placeholder, error and fallback image for every item.
         */
        private GlideOptions placeholderOptions = new GlideOptions(R.drawable.ic_error, R.drawable.ic_error, R.drawable.ic_error);
        /**
         * Fixed at construction to screen width minus the horizontal margin dimension; every item
         * is drawn at this width.
         */
        private int imageWidth;

        Activity activity;
        private ArrayList<String> imageUrls = new ArrayList<>();

        /**
         * Never returns null; a missing list is replaced with an empty one.
         */
        public ArrayList<String> getImageUrls() {
            if (imageUrls == null) {
                imageUrls = new ArrayList<>();
            }
            return imageUrls;
        }

        class ImageViewHolder {
            ImageView image;
            LinearLayout contentLayout;
            LinearLayout failLayout;
            LinearLayout extraLayout;
            View headerView;
            View footerView;
            View dividerView;
        }

        public ImageAdapter(Activity mContext) {
            activity = mContext;
            inflater = LayoutInflater.from(activity);
            imageWidth = ScreenUtil.getScreenWidth(activity) - activity.getResources().getDimensionPixelOffset(R.dimen.oo_image_list_horizontal_margin);
        }

        @Override
        public int getCount() {
            // A null list counts as zero items.
            return images != null ? images.size() : 0;
        }

        public ArrayList<OOImage> getImages() {
            if (images == null) {
                images = new ArrayList<>();
            }
            return images;
        }

        @Override
        public Object getItem(int position) {
            return images != null ? images.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * A null argument becomes an empty list. The URL list is rebuilt from scratch, so callers
         * may pass the adapter's own list after mutating it, as load-more does.
         */
        public void setImages(ArrayList<OOImage> images) {
            this.images = images;
            if (this.images == null) {
                this.images = new ArrayList<>();
            }
            if (imageUrls != null) {
                imageUrls.clear();
            } else {
                imageUrls = new ArrayList<>();
            }
            //可查看大图的Url数组
            for (int i = 0; i < this.images.size(); i++) {
                // Null entries get an empty URL instead of being skipped, so URL indexes keep
                // matching item positions.
                imageUrls.add(this.images.get(i) == null ? "" : this.images.get(i).getUrl());
            }
            notifyDataSetChanged();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ImageViewHolder holder;
            // Rows are recycled: a new one is inflated only when none is offered, and its holder
            // is stored as the tag for reuse.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.oo_image_list_item, null);
                holder = new ImageViewHolder();
                holder.image = convertView.findViewById(R.id.image);
                holder.headerView = convertView.findViewById(R.id.header_view);
                holder.dividerView = convertView.findViewById(R.id.divider_view);
                holder.footerView = convertView.findViewById(R.id.footer_view);
                holder.contentLayout = convertView.findViewById(R.id.content_layout);
                holder.failLayout = convertView.findViewById(R.id.fail_layout);
                holder.extraLayout = convertView.findViewById(R.id.course_schedule_extra_layout);
                convertView.setTag(holder);
            } else {
                holder = (ImageViewHolder) convertView.getTag();
            }

            // Only the first row shows the header, footer and divider views.
            if (position == 0) {
                holder.headerView.setVisibility(View.VISIBLE);
                holder.footerView.setVisibility(View.VISIBLE);
                holder.dividerView.setVisibility(View.VISIBLE);
            } else {
                holder.headerView.setVisibility(View.GONE);
                holder.footerView.setVisibility(View.GONE);
                holder.dividerView.setVisibility(View.GONE);
            }

            // A recycled row may still show or be loading the previous image, so the request is
            // cleared and the fail and content layouts reset before the new load.
            GlideLoader.fromActivity(activity).clear(holder.image);
            holder.failLayout.setVisibility(View.GONE);
            holder.contentLayout.setVisibility(View.VISIBLE);
            OOImage image = images.get(position);
            String url = image == null ? "" : image.getUrl();
            double rate;
            // Height-to-width ratio of the image; missing or zero dimensions fall back to 0.75,
            // the same as a 4:3 landscape image.
            if (image == null || image.getWidth() == 0 || image.getHeight() == 0) {
                rate = 0.75;
            } else {
                rate = (double) (image.getHeight()) / (double) (image.getWidth());
            }
            ViewGroup.LayoutParams layoutParams = holder.image.getLayoutParams();
            // Example: an image 1200 wide and 900 high gives a rate of 0.75; with an imageWidth of
            // 1000 the view is 750 pixels tall. The int cast drops any fraction.
            layoutParams.height = (int) (rate * imageWidth);
            layoutParams.width = (int) imageWidth;
            holder.image.setLayoutParams(layoutParams);
            // ItemImageLoadListener flips this holder's content and fail layouts when the load
            // ends.
            GlideLoader.fromActivity(activity).displayWithCallback(url, holder.image, placeholderOptions, new ItemImageLoadListener(ImageAdapter.this, holder));
            // Both listeners capture the current position, so they are set again on every bind of
            // a recycled row.
            holder.image.setOnClickListener(new PreviewImageClickListener(ImageAdapter.this, position));
            holder.failLayout.setOnClickListener(new PreviewFailClickListener(ImageAdapter.this, position));
            return convertView;
        }
    }
}
