/*
 * Shows one wrong-question review page with no sub-questions, addressed by its pager position and
 * a fixed sub-position of 0. The hosting WQRActivity supplies the question info in initData, then
 * the cached detail and answer entity in onActivityCreated. When no detail is cached, a read tip
 * is shown and the detail is fetched through ApiClient with a TimuDetailCallback. Three event-bus
 * handlers react to result, answer and upload events. They show the result icon, rebuild the
 * QuestionDetailView, merge answer image paths into the detail, or add and refresh thumbnails.
 * refreshAnswerView picks the bind mode from the answer status, and updateUploadButton then sets
 * the upload button.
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

//不含小题的题目页
public class WQRNoSubFragment extends CommonFragment {
    //-----头部提示-----
    private GifTipsView tipsView;
    /**
     * Alternates with tipsView: showLoading hides the tips and shows this, while readArguments and
     * disposeLifecycleTasks hide this before showing a tip.
     */
    private View loadingView;
    //-----题目-----
    private View answerArea;
    //---题目结果---
    private ImageView resultIcon;
    TextView videoLabel;
    ScrollView scrollView;
    LinearLayout answerContainer;
    FrameLayout uploadLayout;
    private TextView uploadText;
    /**
     * Pager index from the arguments, compared with each event's big position; the event's small
     * position must be 0 on this page.
     */
    int position;
    private String subjectId, subjectName;
    private WtTimuInfo timuInfo;
    WtTimuDetailInfo timuDetail;
    WQRQuestionAnswer answerEntity;
    /**
     * The Image objects this page last appended to timuDetail's image list. The next answer event
     * removes exactly these before appending new ones, so earlier answer images are not
     * duplicated. It starts empty, so the first removeAll removes nothing.
     */
    private List<Image> appendedImages = new ArrayList<>();

    //------ View ------
    private QuestionDetailView answerView;
    //------ 回调 ------
    private BaseWebView.TimuWebListener timuWebListener = new ImagePreviewListener(this);

    /**
     * Callback fields are built during construction and each holds this fragment, so they exist
     * before any lifecycle method binds them to views.
     */
    private QuestionDetailView.ImageActionListener imageActionListener = new ImageChangeHandler(this);
    private DebouncedClickListener inputClickListener = new InputClickListener(this);

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // The keys read here must match those written by newInstance.
        position = bundle.getInt("position");
        subjectId = bundle.getString("subjectId");
        subjectName = bundle.getString("subjectName");
        // instanceof is false for null as well, so the null check is redundant; under any other
        // host timuInfo stays null.
        if (getActivity() != null && getActivity() instanceof WQRActivity) {
            // Column 0 is used because this page has no sub-questions.
            timuInfo = ((WQRActivity) getActivity()).getTimuInfo(position, 0);
        }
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
        // When a result arrives for this question, choice and judgment questions from the bank are
        // rebuilt completely, so the bound view shows correctness. Other choice and judgment
        // questions only show the result icon. Non-choice questions show the icon only once the
        // answer is right or wrong, so RESULT_WAITING leaves the page unchanged.
        subscribe(QuestionResultEvent.class, event -> {
            if (!isActive()) {
                return;
            }
            // Drops events meant for other pages: position, sub-position 0 and question id must
            // all match.
            if (event.getBigPosition() != position || event.getSmallPosition() != 0 || event.getTimuId() != timuInfo.getId()) {
                return;
            }
            // timuDetail is null while the fetch is still pending, and events that arrive before
            // it are ignored.
            if (timuDetail == null) {
                return;
            }
            /*选择题*/
            if (QuestionTypeUtils.isSingleOrMultiChoice(timuDetail.getTypeID()) || QuestionTypeUtils.isJudgment(timuDetail.getTypeID())) {
                if (timuDetail.isFromTiku()) {
                    refreshAnswerView();
                } else {
                    answerArea.setVisibility(View.VISIBLE);
                    updateResultIcon();
                }
                /*非选择题*/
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
            if (event.getBigPosition() != position || event.getSmallPosition() != 0 || event.getTimuId() != timuInfo.getId()) {
                return;
            }
            if (timuDetail == null) {
                return;
            }
            /*非选择题*/
            if (!QuestionTypeUtils.isSingleOrMultiChoice(timuDetail.getTypeID()) && !QuestionTypeUtils.isJudgment(timuDetail.getTypeID())) {
                // Wraps every current image path of the answer as an Image and appends it to the
                // detail's image list, replacing the images appended by an earlier event. Bank
                // questions are then rebuilt from that list, and other
                // questions hide the result area.
                updateUploadButton();
                List<Image> urllist = new ArrayList<>();
                for (int i = 0; i < answerEntity.getImagePaths().size(); i++) {
                    Image image = new Image();
                    image.setUrl(answerEntity.getImagePaths().get(i));
                    urllist.add(image);
                }
                // The same Image instances stored in appendedImages are removed by equality. For
                // example, a first event with 2 paths adds 2 images; a second event with 3 paths
                // removes those 2 and adds 3, so 3 remain appended, not 5.
                timuDetail.getImageList().removeAll(appendedImages);
                timuDetail.getImageList().addAll(urllist);
                appendedImages = urllist;
                if (timuDetail.isFromTiku()) {
                    refreshAnswerView();
                } else {
                    answerArea.setVisibility(View.GONE);
                }
            }
        });
        //上传dateBus
        subscribe(ReviewQuestionItem.class, event -> {
            // Upload events carry only a position, so they are matched on position alone.
            if(event.getPosition()!=position){
                return;
            }
            if (!isActive()) {
                return;
            }
            if (answerEntity == null) {
                return;
            }
            // The question type is read from the answer entity's item number. Choice and judgment
            // answers have no photo uploads, so those answers are skipped.
            if (QuestionTypeUtils.isSingleOrMultiChoice(answerEntity.getItemNumber()) || QuestionTypeUtils.isJudgment(answerEntity.getItemNumber())) {
                return;
            }
            // For UPLOADING the event title is the image path. Its index in the answer's image
            // paths selects the thumbnail to add; a path that is not found is ignored.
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
                answerView.addImage(index);
                updateUploadButton();
                // The scroll is posted 600 ms later, after addImage and updateUploadButton have
                // changed the content.
                scrollView.postDelayed(new ScrollToBottomRunnable(this), 600);
            } else {
                // A SUCCESS event is matched by its content and every other status by its title.
                // The resulting index picks the thumbnail to refresh.
                int index = answerEntity.getImagePaths().indexOf(event.getDetail() == WQRQuestionAnswer.UploadStatus.SUCCESS ? event.getContent() : event.getTitle());
                answerView.refreshImage(index);
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast assumes a WQRActivity host. The result is null when the fragment is detached.
        WQRActivity activity = (WQRActivity) getActivity();
        // When the activity has not finished loading, nothing is set here and the page keeps its
        // initial views.
        if (activity != null && activity.isDataLoaded()) {
            timuDetail = activity.getWtTimuDetailInfo(position, 0);
            if (timuDetail == null) {/*从预加载队列获取题目数据失败*/
                // The read tip comes first and then the network fetch. In this branch answerEntity
                // is not set here.
                readArguments();
                //请求数据
                loadTimuDetail();
            } else {
                answerEntity = activity.getTimuAnswerEntity(position, 0);
                // showLoading hides any tip before the answer view is built from the cached
                // detail.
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
        AppLog.debug(getLogTag(), "onCreate " + position);
    }

    @Override
    public void onDestroy() {
        AppLog.debug(getLogTag(), "onDestroy " + position);
        // Drops the tips view reference once the fragment is destroyed.
        tipsView = null;
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        AppLog.debug(getLogTag(), "onDestroyView "+ position);
        // Releasing and nulling the view means a later refreshAnswerView will not clear an already
        // released view.
        if(answerView!= null){
            answerView.release();
            answerView= null;
        }
        if(tipsView!= null){
            tipsView.hide();
        }
        super.onDestroyView();
    }

    //---------- 设置UI数据 ---------

    /**
     * 请求题目数据的错误情况
     */
    protected void disposeLifecycleTasks() {
        loadingView.setVisibility(View.GONE);
        // Replaces the loading view with the load-failed tip, whose action is an
        // ActionClickListener bound to this fragment.
        tipsView.showFailed(getString(R.string.f_timu_tips_load_failed), new ActionClickListener(this));
    }

    protected void readArguments() {
        loadingView.setVisibility(View.GONE);
        // Shows the delayed loading GIF with the read message while the detail is fetched.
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
        // The old view is cleared before a new one is built, so answerContainer never holds two
        // question views.
        if(answerView!= null){
            answerView.clearViews();
            answerView= null;
        }
        // DOING binds an editable view with the input listener. RESULT_WAITING binds read-only
        // with no input listener. Any other status binds read-only and passes whether the answer
        // is RESULT_RIGHT, while the result icon is shown.
        if (answerEntity.getResultStatus() == WQRQuestionAnswer.AnswerResultStatus.DOING) {
            answerArea.setVisibility(View.GONE);
            answerView = new QuestionDetailView(answerContainer, answerEntity);
            answerView.bind(timuDetail, true, null, timuWebListener, inputClickListener, imageActionListener);
        } else if (answerEntity.getResultStatus() == WQRQuestionAnswer.AnswerResultStatus.RESULT_WAITING) {
            answerArea.setVisibility(View.GONE);
            answerView = new QuestionDetailView(answerContainer, answerEntity);
            answerView.bind(timuDetail, false, null, timuWebListener, null, imageActionListener);
        } else {
            answerArea.setVisibility(View.VISIBLE);
            updateResultIcon();
            answerView = new QuestionDetailView(answerContainer, answerEntity);
            answerView.bind(timuDetail, false, answerEntity.getResultStatus() == WQRQuestionAnswer.AnswerResultStatus.RESULT_RIGHT, timuWebListener, null, imageActionListener);
        }
        // Runs after every rebuild, so the button matches the status just used.
        updateUploadButton();
    }

    /**
     * 上传按钮UI变换
     */
    final void updateUploadButton() {
        /*选择或判断不让上传*/
        if (QuestionTypeUtils.isSingleOrMultiChoice(answerEntity.getItemNumber()) || QuestionTypeUtils.isJudgment(answerEntity.getItemNumber())) {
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
        // The second argument is null because this page is not a sub-question. The request uses
        // only the question id taken from timuInfo.
        Observable observable = ApiClient.getInstance().getApiService().wrongQuestionApi().fetchQuestionDetail(timuInfo.getId(), null);
        TimuDetailCallback callback = new TimuDetailCallback(this);
        ApiClient.subscribe(observable, callback);
        // Registers the callback with the base fragment's lifecycle task list, next to the network
        // subscription.
        addLifecycleTask(callback);
    }

    private void updateResultIcon() {
        // The area is shown first and hidden again at the end unless the status is right or wrong.
        // The video label appears only for bank questions that have at least one video.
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
        // Both listeners are field initializers declared at the end of the class. They are
        // assigned at construction, so they are non-null here.
        videoLabel.setOnClickListener(videoClickListener);
        uploadLayout.setOnClickListener(pictureClickListener);
    }

    public static WQRNoSubFragment newInstance(int position, String subjectId, String subjectName) {
        // Packs the position and subject into the arguments that initData reads back.
        WQRNoSubFragment f = new WQRNoSubFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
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
        return R.layout.layout_wqr_no_sub;
    }

    @Override
    public String getLogTag() {
        return "WQRNoSubFragment";
    }

    //------ 视频播放按钮 ------
    private View.OnClickListener videoClickListener  = new VideoClickListener(this);

    //-------- 拍照上传 --------
    private DebouncedClickListener pictureClickListener = new PictureClickListener(this);

}
