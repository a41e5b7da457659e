/*
 * Shows a lesson's after-class pictures, fetched by assignment id and subject id, in one of four
 * states: loading, error, empty or content. start packs the ids into the intent and initData reads
 * them back. bindViews looks up the views, loads the decorative backgrounds and sets up the grid.
 * loadContent then sends the request, and its TopicContentCallback picks the state. The helper
 * listeners and the callback in the same package reach the package-private fields and methods
 * directly.
 */
package com.syvatro.live.control.curriculum.detail.tt.topic;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.synolor.common.base.view.activity.CommonActivity;
import com.synolor.common.biz.imageselector.preview.ImagesPreviewActivity;
import com.synolor.common.glide.GlideLoader;
import com.synolor.common.glide.GlideOptions;
import com.synolor.common.network.ApiClient;
import com.synolor.common.network.bean.response.curriculum.tt.TTZSGGContent;
import com.synolor.common.widget.DebouncedClickListener;
import com.synolor.common.widget.tipslayout.CommonTipsView;
import com.synolor.common.widget.tipslayout.GifTipsView;
import com.synolor.framework.util.ScreenUtil;
import com.synolor.framework.util.ScreenUtils;
import com.syvatro.live.R;

import io.reactivex.Observable;

import java.util.ArrayList;

/**
 * 知识巩固
 */
public class TwoTeacherZSGGTopicResultActivity extends CommonActivity {

    /**
     * These keys are shared by start and initData; renaming one without the other leaves the value
     * at its default.
     */
    private static final String ASSIGNMENTID="assignmentId";
    private static final String LESSONNUM="lessonNum";
    private static final String CURRICULUMID="curriculumId";
    private static final String LESSONID="lessonId";
    private static final String SUBJECTID="subjectId";

    private View contentContainer;
    private View topBarContainer;
    private CommonTipsView tipsView;
    private GifTipsView gifTipsView;
    private View bodyView;
    private ImageView decorImageTop;
    private ImageView decorImageLeft;
    private ImageView decorImageRight;
    private View headerView;

    /**
     * The package-private views and state below are read and written by TopicContentCallback and
     * the click listeners.
     */
    ImageView backButton;
    private TextView titleView;
    RecyclerView recyclerView;
    View singlePicView;
    ImageView singlePicImage;
    /**
     * Null until the first response reaches handleData, and replaced on each reload.
     */
    TTZSGGContent content;
    AfterClassPicAdapter picAdapter;
    GlideLoader imageLoader;

    private int assignmentId;
    private int lessonNum;
    private String curriculumId;
    private String lessonId;
    private String subjectId;

    @Override
    public String getLogTag() {
        return "TwoTeacherZSGGTopicResultActivity";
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
    protected int getLayoutId() {
        return R.layout.activity_two_teacher_topic_result_zsgg;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent=getIntent();
        // A missing extra leaves assignmentId and lessonNum at 0, while the string ids become
        // null.
        assignmentId =intent.getIntExtra(ASSIGNMENTID,0);
        lessonNum=intent.getIntExtra(LESSONNUM,0);
        curriculumId=intent.getStringExtra(CURRICULUMID);
        lessonId=intent.getStringExtra(LESSONID);
        subjectId=intent.getStringExtra(SUBJECTID);
    }

    @Override
    public void initializeViews() {
        bindViews();
        showLoading();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The request reads assignmentId and subjectId, so it must run after initData has filled
        // them from the intent.
        loadContent();
    }

    @Override
    protected void onDestroy() {
        // Each ImageView has its Glide request cleared and its drawable dropped before the
        // superclass teardown runs.
        recycleImage(decorImageTop);
        recycleImage(decorImageLeft);
        recycleImage(decorImageRight);
        recycleImage(singlePicImage);
        super.onDestroy();
    }

    @Override
    public void setViewListeners() {
        backButton.setOnClickListener(clickListener);
        singlePicImage.setOnClickListener(clickListener);
    }

    @Override
    protected void reportCutoutInsets(int top, int bottom, int left, int right){
        // The status bar height is added on top of the layout's existing margins and body height,
        // and is set as top padding. This places the header, the two icon views and the body below
        // the translucent status bar.
        super.reportCutoutInsets(top, bottom, left, right);
        ((ViewGroup.MarginLayoutParams)headerView.getLayoutParams()).topMargin += ScreenUtils.getStatusBarHeight(this);
        ((ViewGroup.MarginLayoutParams)findViewById(R.id.iv_people_icon).getLayoutParams()).topMargin += ScreenUtils.getStatusBarHeight(this);
        ((ViewGroup.MarginLayoutParams)findViewById(R.id.iv_people_tips).getLayoutParams()).topMargin += ScreenUtils.getStatusBarHeight(this);
        topBarContainer.setPadding(0,ScreenUtils.getStatusBarHeight(this),0,0);
        bodyView.setPadding(0,ScreenUtils.getStatusBarHeight(this),0,0);
        bodyView.getLayoutParams().height += ScreenUtils.getStatusBarHeight(this);
    }

    private void bindViews(){
        contentContainer = findViewById(R.id.content_container);
        topBarContainer = findViewById(R.id.top_bar_container);
        tipsView = findViewById(R.id.tips_view);
        gifTipsView = findViewById(R.id.gif_tips_view);
        bodyView = findViewById(R.id.body);
        decorImageTop = findViewById(R.id.top_image_decor);
        decorImageLeft = findViewById(R.id.left_image_decor);
        decorImageRight = findViewById(R.id.right_image_decor);
        headerView = findViewById(R.id.header);

        recyclerView = findViewById(R.id.recycler_view);
        singlePicView = findViewById(R.id.content_pic_view);
        singlePicImage = findViewById(R.id.content_pic_image);

        backButton = findViewById(R.id.back_button);
        titleView = findViewById(R.id.title_text_view);
        imageLoader = GlideLoader.fromActivity(this);

        // Each decorative background gets its own options object, which caches the decoded
        // resource on disk.
        GlideOptions topOptions = new GlideOptions();
        topOptions.setCacheStrategy(DiskCacheStrategy.RESOURCE);
        imageLoader.displayResource(this, R.mipmap.page_background_purple, decorImageTop, topOptions);
        GlideOptions leftOptions = new GlideOptions();
        leftOptions.setCacheStrategy(DiskCacheStrategy.RESOURCE);
        imageLoader.displayResource(this, R.mipmap.page_background_purple_left, decorImageLeft, leftOptions);
        GlideOptions rightOptions = new GlideOptions();
        rightOptions.setCacheStrategy(DiskCacheStrategy.RESOURCE);
        imageLoader.displayResource(this, R.mipmap.page_background_purple_right, decorImageRight, rightOptions);

        // With lessonNum 3, the title gets a lesson-number prefix before the fixed text; with 0 or
        // less, only the fixed text is shown. This needs lessonNum already read from the intent.
        titleView.setText((lessonNum>0 ? ("第" + lessonNum + "次课 ") : "") + "知识巩固");

        // The three columns here must match the 3 hard-coded in GridSpacingDecoration's row
        // arithmetic.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.addItemDecoration(new GridSpacingDecoration(this));
    }

    /**
     * Created during field initialization with this activity. setViewListeners attaches it to the
     * back button and the single picture, so those views must be bound first.
     */
    private DebouncedClickListener clickListener = new TopicResultClickListener(this);

    /**
     * Starts the screen with the given ids stored under the same key constants that initData
     * reads.
     */
    public static void start(Context context, int assignmentId,int lessonNum,String curriculumId,String lessonId,String subjectId) {
        Intent intent = new Intent(context, TwoTeacherZSGGTopicResultActivity.class);
        intent.putExtra(ASSIGNMENTID, assignmentId);
        intent.putExtra(LESSONNUM,lessonNum);
        intent.putExtra(CURRICULUMID,curriculumId);
        intent.putExtra(LESSONID,lessonId);
        intent.putExtra(SUBJECTID,subjectId);
        context.startActivity(intent);
    }

    /**
     * Gives each grid cell a 6 dp gap on every side, except the top of the first row and the
     * bottom of the last row.
     */
    private static class GridSpacingDecoration extends RecyclerView.ItemDecoration{
        private int left, top, right, bottom;

        GridSpacingDecoration(Context context) {
            left = top = right = bottom = ScreenUtil.dp2px(context, 6.0F);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            // Positions 0 to 2 form the first row. They get a bottom gap only when a second row
            // exists, that is, with more than 3 items.
            if (position < 3) {
                //第一行
                outRect.set(left, 0, right, parent.getAdapter().getItemCount() > 3 ? bottom : 0);
            }else if (parent.getAdapter().getItemCount() - parent.getChildAdapterPosition(view) < 4) {
                //末尾三项
                int rowNum = parent.getAdapter().getItemCount() % 3 == 0 ? 3 : parent.getAdapter().getItemCount() % 3;
                // Only the last three positions reach here. rowNum is the size of the last row:
                // itemCount mod 3, or 3 when it divides evenly. With 7 items rowNum is 1, so
                // position 6 loses its bottom gap while positions 4 and 5 keep theirs. With 5
                // items, positions 3 and 4 both lose it.
                if (parent.getChildAdapterPosition(view) >= parent.getAdapter().getItemCount() - rowNum) {
                    //位于最后一行
                    outRect.set(left, top, right, 0);
                }else {
                    outRect.set(left, top, right, bottom);
                }
            }else {
                outRect.set(left, top, right, bottom);
            }
        }
    }

    void handleBackClick(){
        finish();
    }

    /**
     * Collects every picture URL from content and opens the preview at index 0, so it needs
     * content set by a successful load. Reached from the single picture view, the list holds one
     * entry.
     */
    void openPreview() {
        ArrayList<String> pics = new ArrayList<>();
        for (int i = 0; i < content.getAfterClassWorkPicVOList().size(); i++) {
            pics.add(content.getAfterClassWorkPicVOList().get(i).getAnswerPic());
        }
        ImagesPreviewActivity.start(this, pics, 0, false,true,false);
    }

    void loadContent() {
        // assignmentId is sent as its decimal string, so a missing extra becomes "0"; subjectId is
        // passed as read and may be null.
        Observable observable = ApiClient.getInstance().getAppService()
                .getFeed()
                .getPhotographContent(String.valueOf(assignmentId),subjectId);

        TopicContentCallback response = new TopicContentCallback(this);
        ApiClient.subscribe(observable, response);
        //将subscriber加入管理集合
        addRetrofitSubscriber(response);
    }

    /**
     * Each state method sets contentContainer, the gif tips and the static tips together, so only
     * one state shows at a time. Only showContent gives the body its non-white background.
     */
    void showEmpty(){
        contentContainer.setVisibility(View.GONE);
        gifTipsView.hide();
        tipsView.setVisibility(View.VISIBLE);
        bodyView.setBackgroundResource(R.color.white);
        tipsView.setTips(R.mipmap.empty_status, "没有内容", null);
    }

    void showError(){
        contentContainer.setVisibility(View.GONE);
        gifTipsView.hide();
        tipsView.setVisibility(View.VISIBLE);
        bodyView.setBackgroundResource(R.color.white);
        tipsView.setTips(R.mipmap.error_status, getString(R.string.common_content_loading_failed_prompt), getString(R.string.common_click_reload));
        // A new RetryClickListener replaces the button's previous one each time the error state is
        // shown.
        tipsView.getButtonTextView().setOnClickListener(new RetryClickListener(this));
    }

    void showLoading(){
        contentContainer.setVisibility(View.GONE);
        gifTipsView.showGifWithDelay(R.mipmap.loading_status, null);
        tipsView.setVisibility(View.GONE);
        bodyView.setBackgroundResource(R.color.white);
    }

    void showContent(){
        contentContainer.setVisibility(View.VISIBLE);
        gifTipsView.hide();
        tipsView.setVisibility(View.GONE);
        bodyView.setBackgroundResource(R.color.color_f9f9f9_0d282219);
    }

    /**
     * Clears any pending Glide load before nulling the drawable. A null view or loader is skipped,
     * which covers destruction before bindViews has run.
     */
    private void recycleImage(ImageView view) {
        if (view != null) {
            if (imageLoader != null) {
                imageLoader.clear(view);
            }
            view.setImageDrawable(null);
        }
    }
}
