/*
 * Shows one sub-question of a composite question, addressed by bigPosition and smallPosition. The
 * question info comes from the parent WQRHasSubFragment in onActivityCreated, and the detail and
 * answer entity come from WQRActivity. When no detail is cached, a read tip is shown and the
 * detail is fetched with the sub-question id. Result, answer and upload events are matched on both
 * positions. The answer handler appends only image paths not already in the detail. A
 * QuestionDetailView is built only for bank questions, and the page reports itself inactive once
 * it has no parent fragment.
 */
package com.syvatro.live.control.wrongquestionreview.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.synolor.common.base.view.fragment.CommonFragment;
import com.synolor.common.network.ApiClient;
import com.synolor.common.model.QuestionAnswerEvent;
import com.synolor.common.model.QuestionResultEvent;
import com.synolor.common.network.bean.reponse.common.Image;
import com.synolor.common.network.bean.response.wrongtitle.timu.WtTimuDetailInfo;
import com.synolor.common.network.bean.response.wrongtitle.timu.WtTimuInfo;
import com.synolor.common.util.AppLog;
import com.synolor.common.util.QuestionTypeUtils;
import com.synolor.common.widget.DebouncedClickListener;
import com.synolor.common.widget.tipslayout.GifTipsView;
import com.syvatro.live.R;
import com.syvatro.live.common.widget.timu.BaseWebView;
import com.syvatro.live.control.wrongquestionreview.bean.WQRQuestionAnswer;
import com.syvatro.live.data.review.ReviewQuestionItem;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

//复合题小题 wfrag
public class WQRSubSubFragment extends CommonFragment {

    //-----头部提示-----
    private GifTipsView tipsView;
    /**
     * Alternates with tipsView: showLoading shows this, and readArguments and
     * disposeLifecycleTasks hide it before showing a tip.
     */
    private View loadingView;
    //-----题目-----
    private View answerArea;
    //---题目结果---
    private ImageView resultIcon;
    View videoLabel;
    ScrollView scrollView;
    LinearLayout answerContainer;
    FrameLayout uploadLayout;
    private TextView uploadText;

    /**
     * Index of the composite question; upload events match it against their position.
     */
    int bigPosition;
    /**
     * Index of the sub-question inside the composite; upload events match it against their count.
     */
    int smallPosition;
    private String subjectId, subjectName;
    /**
     * Set in onActivityCreated from the parent fragment; it stays null until then, and the event
     * filters read it.
     */
    private WtTimuInfo timuInfo;
    WtTimuDetailInfo timuDetail;
    WQRQuestionAnswer answerEntity;
    //------ View ------
    private QuestionDetailView answerView;
    //------ 回调 ------

    private BaseWebView.TimuWebListener timuWebListener = new AnswerImageCallback(this);

    /**
     * Callback fields are created during construction and each holds this fragment.
     */
    private QuestionDetailView.ImageActionListener imageActionListener = new ImageActionAdapter(this);
    private DebouncedClickListener blankAnswerClickListener = new BlankAnswerClickListener(this);

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // The keys read here must match those written by newInstance.
        bigPosition = bundle.getInt("bigPosition");
        smallPosition = bundle.getInt("smallPosition");
        subjectId = bundle.getString("subjectId");
        subjectName = bundle.getString("subjectName");
    }

    @Override
    public void initializeViews() {
        //------头部提示------
        View view = getView();
        tipsView = view.findViewById(R.id.f_timu_tips_view);
        loadingView = view.findViewById(R.id.loadingView);
        //------题目------
        answerArea = view.findViewById(R.id.resultArea);
        resultIcon = view.findViewById(R.id.resultIcon);
        videoLabel = view.findViewById(R.id.tv_timu_video_label);
        scrollView=view.findViewById(R.id.scrollView);
        answerContainer=view.findViewById(R.id.answerContainer);
        uploadLayout=view.findViewById(R.id.f_timu_upload_f_layout);
        uploadText=view.findViewById(R.id.tv_find);
    }

    @Override
    protected void registerEventHandlers() {
        super.registerEventHandlers();
        // Choice and judgment results rebuild the view only for bank questions, and other choice
        // results change nothing here. Non-choice questions show the icon once the answer is right
        // or wrong.
        subscribe(QuestionResultEvent.class, event -> {
            if (!isActive()) {
                return;
            }
            // The event must match both positions and the question id.
            if (event.getBigPosition() != bigPosition || event.getSmallPosition() != smallPosition || event.getTimuId() != timuInfo.getId()) {
                return;
            }
            // Events are ignored until a detail is available.
            if (timuDetail == null) {
                return;
            }
            /*选择和判断题*/
            if (QuestionTypeUtils.isSingleOrMultiChoice(timuDetail.getTypeID()) || QuestionTypeUtils.isJudgment(timuDetail.getTypeID())) {
                if (timuDetail.isFromTiku()) {
                    refreshAnswerView();
                }
            /*非选择和判断题*/
            } else {
                if (answerEntity.getResultStatus() == WQRQuestionAnswer.AnswerResultStatus.RESULT_RIGHT ||
                        answerEntity.getResultStatus() == WQRQuestionAnswer.AnswerResultStatus.RESULT_WRONG) {
                    answerArea.setVisibility(View.VISIBLE);
                    updateResultIcon();
                }
            }
        });

        subscribe(QuestionAnswerEvent.class, event -> {
            if (!isActive()) {
                return;
            }
            if (event.getBigPosition() != bigPosition || event.getSmallPosition() != smallPosition || event.getTimuId() != timuInfo.getId()) {
                return;
            }
            if (timuDetail == null) {
                return;
            }
            /*非选择和判断题*/
            if (!QuestionTypeUtils.isSingleOrMultiChoice(timuDetail.getTypeID()) && !QuestionTypeUtils.isJudgment(timuDetail.getTypeID())) {
                updateUploadButton();
                // Appends an Image for each answer path whose URL is not yet in the detail's image
                // list, and never removes any. For example, existing URLs a, b and paths a, b, c
                // append only c. A null path matches nothing, so it is appended.
                List<Image> imageList = new ArrayList<>();
                for (int i = 0; i < answerEntity.getImagePaths().size(); i++) {
                    String path = answerEntity.getImagePaths().get(i);
                    boolean exists = false;
                    for (Image old : timuDetail.getImageList()) {
                        if (path != null && path.equals(old.getUrl())) {
                            exists = true;
                            break;
                        }
                    }
                    if (exists) {
                        continue;
                    }
                    Image image = new Image();
                    image.setUrl(path);
                    imageList.add(image);
                }
                timuDetail.getImageList().addAll(imageList);
                // Only bank questions have a view to rebuild; for other questions the image list
                // grows without a redraw.
                if (timuDetail.isFromTiku()) {
                    refreshAnswerView();
                }
            }

        });
        subscribe(ReviewQuestionItem.class, event -> {
            // Upload events match the composite index against position and the sub-question index
            // against count.
            if(event.getPosition()==bigPosition&&event.getCount()==smallPosition){
                if (!isActive()) {
                    return;
                }
                if (answerEntity == null) {
                    return;
                }
                if (QuestionTypeUtils.isSingleOrMultiChoice(answerEntity.getItemNumber()) || QuestionTypeUtils.isJudgment(answerEntity.getItemNumber())) {
                    return;
                }
                if (event.getDetail() == WQRQuestionAnswer.UploadStatus.UPLOADING) {
                    if (answerEntity == null) {
                        return;
                    }
                    if (answerEntity.getImagePaths().isEmpty()) {
                        return;
                    }
                    int index = answerEntity.getImagePaths().indexOf(event.getTitle());
                    if (index < 0) {
                        return;
                    }
                    // answerView is null for questions not from the bank, so the thumbnail update
                    // is guarded and the upload button is still refreshed.
                    if (answerView != null) {
                        answerView.addImage(index);
                    }
                    updateUploadButton();
                    // A ScrollDownTask is posted 600 ms later, after the thumbnail change.
                    scrollView.postDelayed(new ScrollDownTask(this), 600);
                } else {
                    // SUCCESS is matched by content and other statuses by title, as in the
                    // UPLOADING lookup.
                    int index = answerEntity.getImagePaths().indexOf(event.getDetail() == WQRQuestionAnswer.UploadStatus.SUCCESS ? event.getContent() : event.getTitle());
                    if (answerView != null) {
                        answerView.refreshImage(index);
                    }
                }
            }

        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // False when there is no parent fragment, because the setup below reads the parent.
        if (!isActive()) {
            return;
        }
        WQRActivity activity = (WQRActivity) getActivity();
        if (activity != null && activity.isDataLoaded()) {
            // The parent must be a WQRHasSubFragment; it supplies the sub-question info by
            // smallPosition.
            timuInfo = ((WQRHasSubFragment) this.getParentFragment()).getSubTimuInfo(smallPosition);
            timuDetail = activity.getWtTimuDetailInfo(bigPosition, smallPosition);
            // Without question info the page stays as is. This return comes before the fetch
            // because loadTimuDetail reads timuInfo.
            if (timuInfo == null) {
                return;
            }
            if (timuDetail == null) {/*失败*/
                // Read tip first, then the fetch; answerEntity is not set in this branch.
                readArguments();
                //请求数据
                loadTimuDetail();
            } else {/*读取成功*/
                answerEntity = activity.getTimuAnswerEntity(bigPosition, smallPosition);
                // showLoading hides the tips before the view is built from the cached detail.
                showLoading();
                refreshAnswerView();
            }
        }
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.debug(getLogTag(), "onCreate " + bigPosition + "_" + smallPosition);
    }

    @Override
    public void onDestroy() {
        AppLog.debug(getLogTag(), "onDestroy " + bigPosition + "_" + smallPosition);
        // Drops the tips reference once the fragment is destroyed.
        tipsView = null;
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        AppLog.debug(getLogTag(), "onDestroyView " + bigPosition + "_" + smallPosition);
        // Clears the answer view's contents and drops it, so a later refresh starts empty.
        if (answerView != null) {
            answerView.clearViews();
            answerView = null;
        }
        if (tipsView != null) {
            tipsView.hide();
        }
        super.onDestroyView();
    }

    //---------- 设置UI数据 ---------
    /**
     * 异步请求数据失败
     */
    protected void disposeLifecycleTasks() {
        loadingView.setVisibility(View.GONE);
        // Swaps the loading view for the load-failed tip, whose action is a RefreshClickListener
        // bound to this fragment.
        tipsView.showFailed(getString(R.string.f_timu_tips_load_failed), new RefreshClickListener(this));
    }

    protected void readArguments() {
        loadingView.setVisibility(View.GONE);
        // Shows the delayed loading GIF with the read message while the fetch runs.
        tipsView.showGifWithDelay(R.drawable.loading_1, getString(R.string.f_timu_tips_read));
    }

    protected void showLoading() {
        tipsView.hide();
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * 答案列表刷新
     */
    final void refreshAnswerView() {
        // The previous view is cleared first, so answerContainer holds at most one.
        if (answerView != null) {
            answerView.clearViews();
            answerView = null;
        }
        if (answerEntity.getResultStatus() == WQRQuestionAnswer.AnswerResultStatus.DOING) {
            answerArea.setVisibility(View.GONE);
            // Only bank questions get a QuestionDetailView. For others the container is left
            // cleared and answerView stays null, while the result area and upload button are still
            // updated.
            if (timuDetail.isFromTiku()) {
                answerView = new QuestionDetailView(answerContainer, answerEntity);
                answerView.bind(timuDetail, true, null, timuWebListener, blankAnswerClickListener, imageActionListener);
            }
        } else if (answerEntity.getResultStatus() == WQRQuestionAnswer.AnswerResultStatus.RESULT_WAITING) {
            answerArea.setVisibility(View.GONE);
            if (timuDetail.isFromTiku()) {
                answerView = new QuestionDetailView(answerContainer, answerEntity);
                answerView.bind(timuDetail, false, null, timuWebListener, null, imageActionListener);
            }
        } else {
            answerArea.setVisibility(View.VISIBLE);
            updateResultIcon();
            if (timuDetail.isFromTiku()) {
                answerView = new QuestionDetailView(answerContainer, answerEntity);
                answerView.bind(timuDetail, false, answerEntity.getResultStatus() == WQRQuestionAnswer.AnswerResultStatus.RESULT_RIGHT, timuWebListener, null, imageActionListener);
            }
        }
        // Keeps the upload button in step with the status used above.
        updateUploadButton();
    }

    /**
     * 上传按钮UI变换
     */
    final void updateUploadButton() {
        /*判断题型*/
        if (QuestionTypeUtils.isSingleOrMultiChoice(answerEntity.getItemNumber()) || QuestionTypeUtils.isJudgment(answerEntity.getItemNumber())) {
            // Choice and judgment answers never show the button; others show it only while DOING.
            uploadLayout.setVisibility(View.GONE);
        } else if (answerEntity.getResultStatus() == WQRQuestionAnswer.AnswerResultStatus.DOING) {
            uploadLayout.setVisibility(View.VISIBLE);
            // No image path yet gives the first-upload text; one or more paths give the continue
            // text.
            if (answerEntity == null || answerEntity.getImagePaths().isEmpty()) {
                uploadText.setText("拍照上传作答结果");
            } else {
                uploadText.setText("继续上传作答结果");
            }
        } else {
            uploadLayout.setVisibility(View.GONE);
        }
    }

    //----------请求题目数据---------
    final void loadTimuDetail() {
        // Unlike a page without sub-questions, the request also passes the sub-question id from
        // timuInfo.
        Observable observable = ApiClient.getInstance().getApiService().wrongQuestionApi().fetchQuestionDetail(timuInfo.getId(), timuInfo.getTkSubID());
        SubSubTimuDetailCallback callback = new SubSubTimuDetailCallback(this);
        ApiClient.subscribe(observable, callback);
        // Registers the callback with the base fragment's lifecycle tasks.
        addLifecycleTask(callback);
    }

    private void updateResultIcon() {
        // The area is shown, then hidden again unless the status is right or wrong. The video
        // label shows only for bank questions with videos.
        answerArea.setVisibility(View.VISIBLE);
        if (timuDetail.isFromTiku() && !timuDetail.getVideoList().isEmpty()) {
            videoLabel.setVisibility(View.VISIBLE);
        } else {
            videoLabel.setVisibility(View.GONE);
        }
        if (answerEntity.getResultStatus() == WQRQuestionAnswer.AnswerResultStatus.RESULT_RIGHT) {
            resultIcon.setImageResource(R.drawable.word_right);
        } else if (answerEntity.getResultStatus() == WQRQuestionAnswer.AnswerResultStatus.RESULT_WRONG) {
            resultIcon.setImageResource(R.drawable.icon_cuowu);
        } else {
            answerArea.setVisibility(View.GONE);
        }
    }

    //-----------事件监听----------
    //view的监听
    @Override
    public void setViewListeners() {
        // The listener fields are initialized at construction, so they are non-null here.
        videoLabel.setOnClickListener(videoClickListener);
        uploadLayout.setOnClickListener(pictureClickListener);
    }

    @Override
    public boolean isActive() {
        // A detached sub-page reports inactive, so the event handlers and onActivityCreated stop
        // before reading the parent.
        if(getParentFragment()==null){
            return false;
        } else{
            return super.isActive();
        }
    }

    public static WQRSubSubFragment newInstance(int bigPosition, int smallPosition, String subjectId, String subjectName) {
        // Packs both positions and the subject into the arguments that initData reads back.
        WQRSubSubFragment f = new WQRSubSubFragment();
        Bundle args = new Bundle();
        args.putInt("bigPosition", bigPosition);
        args.putInt("smallPosition", smallPosition);
        args.putString("subjectId", subjectId);
        args.putString("subjectName", subjectName);
        f.setArguments(args);
        return f;
    }

    @Override
    protected int getLoadMode() {
        return 11;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_wqr_sub_sub;
    }

    @Override
    public String getLogTag() {
        return "WQRSubSubFragment";
    }

    //------ 视频播放按钮 ------
    private View.OnClickListener videoClickListener = new SubSubVideoClickListener(this);

    // ------- 拍照上传作答 --------
    private DebouncedClickListener pictureClickListener = new SubSubPictureClickListener(this);

}
