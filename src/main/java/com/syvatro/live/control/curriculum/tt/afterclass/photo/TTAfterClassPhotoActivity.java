/*
 * Screen where a student photographs English after-class work, uploads the photos and submits
 * their server addresses as the answer. initData reads the extras that start writes,
 * initializeViews builds the three-column photo grid and the draft key, and onCreate requests the
 * content; ContentCallback then shows the empty state, the content state, or leaves for the result
 * screen. Picked images join mPhotoList and are sent by an OssUploader, whose progress callbacks
 * update each entry on the UI thread. Submission needs every photo uploaded and a confirmed
 * dialog, and SubmitCallback handles the reply. onDestroy cancels uploads and keeps uploaded
 * photos as a draft in shared preferences, which showContentState restores.
 */
package com.syvatro.live.control.curriculum.tt.afterclass.photo;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.utils.CollectionsUtil;
import com.synolor.common.account.UserSession;
import com.synolor.common.base.view.activity.CommonActivity;
import com.synolor.common.glide.GlideLoader;
import com.synolor.common.glide.GlideOptions;
import com.synolor.common.network.ApiClient;
import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.response.curriculum.tt.TTZSGGContent;
import com.synolor.common.network.bean.reponse.twoteacher.english.TwoTeacherAfterClassEntity;
import com.synolor.common.network.bean.response.user.Subject;
import com.synolor.common.network.bean.request.timu.TimuTikuSubmitItemParams;
import com.synolor.common.network.bean.request.timu.TimuTikuSubmitParams;
import com.synolor.common.oss.OssUploader;
import com.synolor.common.util.KDialog;
import com.synolor.common.util.ToastUtils;
import com.synolor.common.widget.DebouncedClickListener;
import com.synolor.common.widget.tipslayout.CommonTipsView;
import com.synolor.common.widget.tipslayout.GifTipsView;
import com.synolor.framework.util.ScreenUtil;
import com.synolor.framework.util.ScreenUtils;
import com.syvatro.live.R;
import com.syvatro.live.control.curriculum.detail.twoteacher.part.PhotoGridAdapter;
import com.syvatro.live.control.curriculum.detail.twoteacher.part.SavePhotoData;
import com.syvatro.live.control.curriculum.detail.twoteacher.part.TwoTeacherZSGGPartPhotoData;
import com.syvatro.live.control.curriculum.detail.tt.widget.TouchScaleTextView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Iterator;

public class TTAfterClassPhotoActivity extends CommonActivity {

    /**
     * Sent as the work type, the first argument of TimuTikuSubmitParams, in each submission.
     */
    public static final int WORK_TYPE = 9;
    /**
     * onImagesSelected stops adding picked paths once mPhotoList holds this many; with 16 photos
     * and 5 new picks, only 2 are added and uploaded.
     */
    public static final int TAKE_PHOTO_MAX_NUM = 18;

    private View mRootView;
    private View mToolbar;
    private CommonTipsView mTipsView;
    private GifTipsView mGifTipsView;
    private View mBottomLayout;
    private ImageView mCoin1;
    private ImageView mCoin2;
    private ImageView mCoin3;
    private RecyclerView mRvPhotos;
    private TextView mTvTitle;
    View mSubmitLayout;
    TouchScaleTextView mSubmit;
    ImageView mBackImageView;
    private TextView mToolbarTitleView;

    //作业开始必要的参数
    private int mFlag;
    /**
     * Launch extras filled in initData; missing int extras become 0. Together they drive the
     * content request, the submit parameters, the finish event, the result screen and the draft
     * key.
     */
    int mAssignmentId;
    int mLessonNum;
    /**
     * Copied from the loaded content by ContentCallback and sent as the paper part id on submit;
     * it stays 0 until content arrives.
     */
    int mPaperPartId;
    String mCurriculumId;
    String mLessonId;
    /**
     * Only checked for null: without it requestContent sends nothing and updateSubmitButton does
     * nothing, so the screen stays in the loading state.
     */
    private ArrayList<TwoTeacherAfterClassEntity> mEntities = null;
    private int mPartPos = -1;

    private GlideLoader mGlideLoader;
    /**
     * Photos in grid order, each with a local select address, an upload address, a status and a
     * progress; status 3 marks a finished upload. restorePhotos can replace this list object with
     * the draft's list, which is why every refresh passes the current field to the adapter.
     */
    ArrayList<TwoTeacherZSGGPartPhotoData> mPhotoList;
    PhotoGridAdapter mAdapter;
    /**
     * Set by ContentCallback; submitPhotos reads its part info list, so a submission needs the
     * content to have loaded first.
     */
    TTZSGGContent mContent;
    /**
     * One uploader per upload batch, kept so onDestroy can cancel each of them.
     */
    private ArrayList<OssUploader> mUploaders;
    /**
     * The latest submit subscriber, disposed before a new submission starts so that only one
     * submit request is active.
     */
    private ApiSubscriber mSubmitSubscriber;
    private SharedPreferences mPreferences;
    /**
     * Draft key per student, curriculum and lesson. For example, student 42, curriculum c1 and
     * lesson l7 give TWO_TEACHER_ZSGG_ENGLISH42_c1_l7.
     */
    private String mSaveKey;
    /**
     * Set only by a successful SubmitCallback; onDestroy uses it to choose between clearing the
     * draft and rewriting it.
     */
    boolean mSubmitted;

    /**
     * Shared debounced handler for the back button and both submit views; the submit layout and
     * its text view both lead to the same confirmation dialog.
     */
    private DebouncedClickListener mClickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            if (v == mBackImageView) {
                //返回点击
                handleBackClick();
            } else if (v == mSubmitLayout
                    || v == mSubmit) {
                //提交点击
                showSubmitConfirmDialog();
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tt_after_class_photo;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        mAssignmentId = intent.getIntExtra("assignmentId", 0);
        mLessonNum = intent.getIntExtra("lessonNum", 0);
        mFlag = intent.getIntExtra("flag", 5);
        mCurriculumId = intent.getStringExtra("curriculumId");
        mLessonId = intent.getStringExtra("lessonId");
        mEntities = intent.getParcelableArrayListExtra("entity");
        mPartPos = intent.getIntExtra("partPos", 3);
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
    public void initializeViews() {
        mRootView = findViewById(R.id.ll_root_view);
        mToolbar = findViewById(R.id.toolbar);
        //数据显示层
        mTipsView = findViewById(R.id.tips_view);
        mGifTipsView = findViewById(R.id.question_gif_tips_view);
        mBottomLayout = findViewById(R.id.bottom_layout);
        mCoin1 = findViewById(R.id.coin_1);
        mCoin2 = findViewById(R.id.coin_2);
        mCoin3 = findViewById(R.id.coin_3);
        mRvPhotos = findViewById(R.id.rv_photos);
        mTvTitle = findViewById(R.id.tv_title);
        mSubmitLayout = findViewById(R.id.rl_submit);
        mSubmit = findViewById(R.id.tv_submit);
        mBackImageView = findViewById(R.id.ttcommon_iv_back);
        mToolbarTitleView = findViewById(R.id.toolbar_title);
        mGlideLoader = GlideLoader.fromActivity(this);
        // Each coin image gets its own options that cache only the decoded resource on disk;
        // recycleImage clears these loads in onDestroy.
        GlideOptions glideOptions1 = new GlideOptions();
        glideOptions1.setCacheStrategy(DiskCacheStrategy.RESOURCE);
        mGlideLoader.displayResource(this,R.drawable.coin_1,mCoin1,glideOptions1);
        GlideOptions glideOptions2 = new GlideOptions();
        glideOptions2.setCacheStrategy(DiskCacheStrategy.RESOURCE);
        mGlideLoader.displayResource(this,R.drawable.coin_2,mCoin2,glideOptions2);
        GlideOptions glideOptions3 = new GlideOptions();
        glideOptions3.setCacheStrategy(DiskCacheStrategy.RESOURCE);
        mGlideLoader.displayResource(this,R.drawable.coin_3,mCoin3,glideOptions3);
        // Lesson number 3 gives 第3次课 知识巩固; 0 or less leaves only 知识巩固.
        mToolbarTitleView.setText((mLessonNum>0?"第" + mLessonNum + "次课 ":"") + "知识巩固");
        mPhotoList = new ArrayList<>();
        mUploaders = new ArrayList<>();
        // Three columns, matching the count of 3 that SpaceItemDecoration uses to find the first
        // and last rows.
        mRvPhotos.setLayoutManager(new GridLayoutManager(this,3));
        mRvPhotos.addItemDecoration(new SpaceItemDecoration(this));
        //Adapter
        mAdapter = new PhotoGridAdapter(mPhotoList);
        // The adapter starts with the initial empty list; later refreshes call setPhotos again
        // because mPhotoList may be replaced.
        mRvPhotos.setAdapter(mAdapter);
        mPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        mSaveKey = "TWO_TEACHER_ZSGG_ENGLISH" + UserSession.getInstance().getStudentId() + "_" + mCurriculumId + "_" + mLessonId;
        // The loading view stays until ContentCallback picks a state or the request fails.
        showLoadingState();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestContent reads mEntities and mAssignmentId, so it must run after initData has
        // filled them.
        requestContent();
    }

    @Override
    public void setViewListeners() {
        mAdapter.setCallback(new PhotoPartEventHandler(this));
        mBackImageView.setOnClickListener(mClickListener);
        mSubmit.setOnClickListener(mClickListener);
        mSubmitLayout.setOnClickListener(mClickListener);
        // Every touch on the submit layout is also fed to mSubmit's own onTouchEvent, and
        // returning false lets the layout's click listener still receive the event.
        mSubmitLayout.setOnTouchListener((v, event) -> {
            mSubmit.onTouchEvent(event);
            return false;
        });
    }

    @Override
    protected void onDestroy() {
        // Cancels each uploader still held and skips null entries.
        if (!CollectionsUtil.isEmpty(mUploaders)){
            for (int i=0; i<mUploaders.size(); i++) {
                OssUploader uploader = mUploaders.get(i);
                if (uploader != null) {
                    uploader.cancel();
                }
            }
        }
        // After a successful submit the draft is cleared. Otherwise only status-3 photos are
        // saved, and an empty or unfinished list clears the draft. For example, 4 photos with 3
        // uploaded save those 3 and drop the pending one.
        if(mSubmitted){
            clearSavedPhotos();
        }else{
            if (!CollectionsUtil.isEmpty(mPhotoList)) {
                //把已经上传服务器的数据数据保存
                ArrayList<TwoTeacherZSGGPartPhotoData> successPhotos = new ArrayList<>();
                for (TwoTeacherZSGGPartPhotoData data : mPhotoList) {
                    if (data.getStatus() == 3) {
                        // 上传成功
                        successPhotos.add(data);
                    }
                }
                if(CollectionsUtil.isEmpty(successPhotos)){
                    clearSavedPhotos();
                }else {
                    savePhotos(successPhotos);
                }
            }else{
                clearSavedPhotos();
            }
        }
        // Releases the coin images; super.onDestroy runs last because the steps above still use
        // mPreferences and mGlideLoader.
        recycleImage(mCoin1);
        recycleImage(mCoin2);
        recycleImage(mCoin3);
        super.onDestroy();
    }

    @Override
    protected String getLogTag() {
        return "TTAfterClassPhotoActivity";
    }

    /**
     * Writes only when a non-empty draft is stored, so clearing an absent draft makes no
     * preference edit.
     */
    private void clearSavedPhotos() {
        if(!TextUtils.isEmpty(mPreferences.getString(mSaveKey, null))) {
            //把保存的数据清除
            mPreferences.edit().remove(mSaveKey).apply();
        }
    }

    /**
     * Serializes the list, wrapped in SavePhotoData, with Gson and overwrites any earlier draft
     * under the same key.
     */
    private void savePhotos(ArrayList<TwoTeacherZSGGPartPhotoData> successPhotos) {
        mPreferences.edit().putString(mSaveKey, new Gson().toJson(new SavePhotoData(successPhotos))).apply();
    }

    /**
     * Null-safe: clears the Glide request for the view when a loader exists, then drops its
     * drawable.
     */
    private void recycleImage(ImageView imageView) {
        if(imageView!=null) {
            if (mGlideLoader != null) {
                mGlideLoader.clear(imageView);
            }
            imageView.setImageDrawable(null);
        }
    }

    final void handleBackClick() {
        finish();
    }

    /**
     * Single-image path: the new photo enters with status 0, only its path is uploaded, and the
     * grid scrolls to the last cell. This path does not check TAKE_PHOTO_MAX_NUM.
     */
    @Override
    protected void onImageSelected(String result, String tag) {
        mPhotoList.add(new TwoTeacherZSGGPartPhotoData(result, 0));
        ArrayList<String> photosToUpload = new ArrayList<>();
        photosToUpload.add(result);
        mAdapter.setPhotos(mPhotoList);
        mAdapter.notifyDataSetChanged();
        uploadPhotos(photosToUpload);
        mRvPhotos.smoothScrollToPosition(mAdapter.getItemCount()-1);
    }

    @Override
    protected void onImagesSelected(ArrayList<String> result, String tag) {
        // result holds the whole current selection and is changed in place. The first pass drops
        // listed photos that are no longer selected, and the second drops selected paths that are
        // already listed. For example, list [a,b] and result [b,c] become list [b] and result [c],
        // so only c is uploaded. When the list is empty, both passes are skipped.
        if(!CollectionsUtil.isEmpty(mPhotoList)){
            Iterator<TwoTeacherZSGGPartPhotoData> iterator = mPhotoList.iterator();
            while (iterator.hasNext()) {
                TwoTeacherZSGGPartPhotoData photoData = iterator.next();
                if (!result.contains(photoData.getSelectAddress())) {
                    // 选择照片后以已被删除的照片不用上传了
                    iterator.remove();
                }
            }

            Iterator<String> stringIterator = result.iterator();
            while (stringIterator.hasNext()) {
                String path = stringIterator.next();
                boolean contains = false;
                for (int i = 0; i < mPhotoList.size(); i++) {
                    TwoTeacherZSGGPartPhotoData photoData = mPhotoList.get(i);
                    // Matching is by exact select address, so a listed photo needs a non-null
                    // select address.
                    if (photoData.getSelectAddress().equals(path)) {
                        contains = true;
                        break;
                    }
                }
                if (contains) {
                    // 已经上传过的照片不再上传
                    stringIterator.remove();
                }
            }
        }
        ArrayList<String> dataList = new ArrayList<>();//实际上传的
        // Both the remaining picks and the size limit bound the loop, so picks past the limit are
        // neither shown nor uploaded.
        for(int i=0; i<result.size() && mPhotoList.size() < TAKE_PHOTO_MAX_NUM; i++){
            mPhotoList.add(new TwoTeacherZSGGPartPhotoData(result.get(i), 0));
            dataList.add(result.get(i));
        }
        mAdapter.setPhotos(mPhotoList);
        mAdapter.notifyDataSetChanged();
        // No uploader is created when every pick was already listed or the limit was reached.
        if (!CollectionsUtil.isEmpty(dataList)) {
            uploadPhotos(dataList);
        }
        mRvPhotos.smoothScrollToPosition(mAdapter.getItemCount()-1);
    }

    /**
     * Resets to the incomplete background, then switches to the ready one only when the silent
     * checkPhotosReady(false) passes. It does nothing when mEntities is null.
     */
    final void updateSubmitButton(){
        if (mEntities != null) {
            mSubmit.setBackgroundResource(R.drawable.bg_solid_ffc34d_stroke_e3a54d_round_24);//未完成状态
            if (checkPhotosReady(false)) {
                mSubmit.setBackgroundResource(R.drawable.solid_fec54e_round_24);//可领奖状态
            }
        }
    }

    final void showSubmitConfirmDialog() {
        // The check runs with toasts, so a refused tap explains itself. Confirming the dialog
        // reaches submitPhotos through SubmitConfirmDialogListener.
        if (!checkPhotosReady(true)) {
            return;
        }
        KDialog.Builder builder = new KDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("确认完成任务啦?");
        builder.setPositiveButton("确认");
        builder.setNegativeButton("取消");
        builder.setCallback(new SubmitConfirmDialogListener(this));
        builder.getDialog().show();
    }

    final void submitPhotos() {
        Integer paperPartId = mPaperPartId;
        Integer questionId = null;
        // The question id comes from the first part info entry with a non-zero id; if every entry
        // is 0 it stays null.
        for (int i = 0; i < mContent.getTtZsggPartInfoList().size(); i++) {
            if (mContent.getTtZsggPartInfoList().get(i).getQuestionId() != 0) {
                questionId = mContent.getTtZsggPartInfoList().get(i).getQuestionId();
                break;
            }
        }
        // Only status-3 photos are sent, by their upload addresses in grid order; for example,
        // statuses [3,3] give two URLs.
        ArrayList<TwoTeacherZSGGPartPhotoData> temp = new ArrayList<>();
        for (TwoTeacherZSGGPartPhotoData photoData : mPhotoList) {
            // 图片成功上传服务器了才能提交作业
            if (photoData.getStatus() == 3) {
                temp.add(photoData);
            }
        }

        String[] stuPicUrls = new String[temp.size()];
        for (int i=0; i<stuPicUrls.length; i++) {
            stuPicUrls[i] = temp.get(i).getUploadAddress();
        }
        TimuTikuSubmitItemParams itemParams = new TimuTikuSubmitItemParams();
        itemParams.setStuPicUrls(stuPicUrls);
        itemParams.setQuestionId(questionId);
        ArrayList<TimuTikuSubmitItemParams> items = new ArrayList<>();
        items.add(itemParams);
        TimuTikuSubmitParams submitParams = new TimuTikuSubmitParams(
                WORK_TYPE, Integer.valueOf(2), Integer.valueOf(mAssignmentId),
                paperPartId, items);
        submitParams.setLessonId(mLessonId);
        // Disposes of the previous submit subscriber, if any, before the new request is subscribed
        // and recorded.
        ApiClient.dispose(mSubmitSubscriber);
        Observable observable = ApiClient.getInstance().getAppService().getSchedule().submitWorkAnswer(submitParams);
        SubmitCallback submitCallback = new SubmitCallback(this);
        ApiClient.subscribe(observable, submitCallback);
        mSubmitSubscriber = submitCallback;
        addRetrofitSubscriber(mSubmitSubscriber);
    }

    final void requestContent() {
        // Does nothing without mEntities. Otherwise it asks for the photograph content by
        // assignment id and the English subject id, and ContentCallback handles the reply.
        if (mEntities != null) {
            Observable observable = ApiClient.getInstance().getAppService().getFeed().getPhotographContent(String.valueOf(mAssignmentId), Subject.ENGLISH.getId());
            ContentCallback contentCallback = new ContentCallback(this);
            ApiClient.subscribe(observable, contentCallback);
            addRetrofitSubscriber(contentCallback);
        }
    }

    /**
     * Passes only for a non-empty list whose every photo has status 3. The middle check never
     * changes the result, only which toast appears. For example, [1,1] gets the at-least-one-photo
     * toast, while [1,3] gets the upload-unfinished toast.
     */
    private boolean checkPhotosReady(boolean showToast) {
        if (CollectionsUtil.isEmpty(mPhotoList)) {
            if (showToast) {
                ToastUtils.showToastWithDefaultOffset(this,"最少上传1张图片哦",null,0, 1);
            }
            return false;
        }
        boolean hadImageUploadSucceed = false;
        for (TwoTeacherZSGGPartPhotoData photoData : mPhotoList) {
            if (photoData.getStatus() == 3) {
                hadImageUploadSucceed = true;
                break;
            }
        }
        if (!hadImageUploadSucceed) {
            if (showToast) {
                ToastUtils.showToastWithDefaultOffset(this,"最少上传1张图片哦",null,0, 1);
            }
            return false;
        }
        // 只有成功才上提交作业
        boolean hadImageNotUploadSucceed = false;
        for (TwoTeacherZSGGPartPhotoData photoData : mPhotoList) {
            if (photoData.getStatus() != 3) {
                hadImageNotUploadSucceed = true;
                break;
            }
        }
        if (hadImageNotUploadSucceed) {
            if (showToast) {
                ToastUtils.showToastWithDefaultOffset(this,"上传未完成，不可以领取奖励哦",null,0, 1);
            }
            return false;
        }
        return true;
    }

    /**
     * The four state methods switch the root, gif and tips views together, and each reports every
     * visibility change to VdsAgent right after setting it.
     */
    final void showLoadingState() {
        mRootView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mRootView, View.GONE);
        mGifTipsView.showGifWithDelay(R.drawable.ic_loading_gif, null);
        mTipsView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mTipsView, View.GONE);
        mBottomLayout.setBackgroundResource(R.color.background);
    }

    final void showErrorState() {
        mRootView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mRootView, View.GONE);
        mGifTipsView.hide();
        mTipsView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mTipsView, View.VISIBLE);
        mBottomLayout.setBackgroundResource(R.color.background);
        mTipsView.setTips(R.drawable.ic_question_detail_error, getString(R.string.common_tips_server_failure), getString(R.string.common_tips_refresh));
        // Each error display attaches a new RetryClickListener, replacing the previous one on the
        // same button.
        mTipsView.getButtonTextView().setOnClickListener(new RetryClickListener(this));
    }

    final void showEmptyState() {
        mRootView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mRootView, View.GONE);
        mGifTipsView.hide();
        mTipsView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mTipsView, View.VISIBLE);
        mBottomLayout.setBackgroundResource(R.color.background);
        // Uses no button text, unlike the error state, so there is no retry from here.
        mTipsView.setTips(R.drawable.ic_question_detail_empty, "没有内容", null);
    }

    final void showContentState() {
        mRootView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mRootView, View.VISIBLE);
        mGifTipsView.hide();
        mTipsView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mTipsView, View.GONE);
        mBottomLayout.setBackgroundResource(R.drawable.bg_f5ca93);
        // The draft is restored only here, once the content state is known.
        restorePhotos();
    }

    /**
     * 从草稿中恢复已经暂存的数据
     **/
    private void restorePhotos() {
        // The current list is kept when no draft is stored or the draft has no photos.
        // updateSubmitButton runs in every case.
        String json = mPreferences.getString(mSaveKey, null);
        if (!TextUtils.isEmpty(json)) {
            SavePhotoData savePhotoData = new Gson().fromJson(json, SavePhotoData.class);
            if(savePhotoData!=null && !CollectionsUtil.isEmpty(savePhotoData.getPhotos())){
                mPhotoList = savePhotoData.getPhotos();
            }
            if (!CollectionsUtil.isEmpty(mPhotoList)) {
                mAdapter.setPhotos(mPhotoList);
                mAdapter.notifyDataSetChanged();
            }
        }
        updateSubmitButton();
    }

    final void uploadPhotos(ArrayList<String> dataList) {
        // Runs before the upload, so the newly added status-0 entries already show the incomplete
        // button.
        updateSubmitButton();
        OssUploader uploader = new OssUploader(dataList, true, new UploadStatusListener(this));
        // Progress callbacks are moved to the UI thread before touching mPhotoList and the
        // adapter.
        uploader.setProgressListener((path, currentSize, totalSize) -> runOnUiThread(() -> {
            for (int i = 0; i < mPhotoList.size(); i++) {
                if (mPhotoList.get(i).getSelectAddress().equals(path)) {
                    // The first progress report moves an entry from status 0 to 1.
                    if (mPhotoList.get(i).getStatus() == 0) {
                        mPhotoList.get(i).setStatus(1);
                    }
                    float percent = (float) currentSize / (float) totalSize;
                    // Redraws only at 0, at 1, or on a gain over 0.05. For example, with 0.30 last
                    // shown, 0.33 is skipped and 0.36 is drawn.
                    if (percent == 1 || percent == 0 || percent - mPhotoList.get(i).getProgress() > 0.05f) {
                        mPhotoList.get(i).setProgress(percent);
                        mAdapter.setPhotos(mPhotoList);
                        mAdapter.notifyItemChanged(i);
                    }
                    break;
                }
            }
        }));
        // Kept in mUploaders before starting, so onDestroy can cancel it.
        mUploaders.add(uploader);
        uploader.startUpload();
    }

    @Override
    protected void reportCutoutInsets(int top, int right, int bottom, int left) {
        super.reportCutoutInsets(top, right, bottom, left);
        // 处理刘海屏
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) findViewById(R.id.ll_photo_container).getLayoutParams();
        layoutParams.topMargin += ScreenUtils.getStatusBarHeight(this);
        ViewGroup.MarginLayoutParams layoutParams1 = (ViewGroup.MarginLayoutParams) findViewById(R.id.iv_people_icon).getLayoutParams();
        layoutParams1.topMargin += ScreenUtils.getStatusBarHeight(this);
        ViewGroup.MarginLayoutParams layoutParams2 = (ViewGroup.MarginLayoutParams) findViewById(R.id.iv_people_tips).getLayoutParams();
        layoutParams2.topMargin += ScreenUtils.getStatusBarHeight(this);
        ViewGroup.MarginLayoutParams layoutParams3 = (ViewGroup.MarginLayoutParams) findViewById(R.id.toolbar).getLayoutParams();
        layoutParams3.topMargin += ScreenUtils.getStatusBarHeight(this);
        ViewGroup.MarginLayoutParams layoutParams4 = (ViewGroup.MarginLayoutParams) findViewById(R.id.bottom_layout).getLayoutParams();
        layoutParams4.height += ScreenUtils.getStatusBarHeight(this);
        findViewById(R.id.bottom_layout).setPadding(0, ScreenUtils.getStatusBarHeight(this), 0, 0);
    }

    /**
     * The extra keys must match those read in initData. No flag extra is written, so mFlag falls
     * back to 5, and a null entities list leaves the screen loading.
     */
    public static void start(Context context, int assignmentId,int lessonNum,
                             ArrayList<TwoTeacherAfterClassEntity> entities,
                             int partPos, String curriculumId, String lessonId){
        Intent intent = new Intent(context,TTAfterClassPhotoActivity.class);
        intent.putExtra("assignmentId",assignmentId);
        intent.putExtra("lessonNum",lessonNum);
        intent.putExtra("entity",entities);
        intent.putExtra("partPos",partPos);
        intent.putExtra("curriculumId",curriculumId);
        intent.putExtra("lessonId",lessonId);
        context.startActivity(intent);
    }

    /**
     * Gives grid cells 6dp on every side, except no top space in the first row and no bottom space
     * in the last row. With 7 items, positions 0–2 get top 0, and among positions 4–6 only 6 is in
     * the last row, so only it gets bottom 0. With 6 items, positions 3–5 all get bottom 0.
     */
    private static class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int spaceLeft;
        private int spaceRight;
        private int spaceTop;
        private int spaceBottom;

        SpaceItemDecoration(Context mContext) {
            spaceLeft = spaceRight = spaceTop = spaceBottom = ScreenUtil.dpToPx(mContext, 6f);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int count = 3;
            if (parent.getChildAdapterPosition(view) < count) {
                //第一行
                outRect.set(spaceLeft, 0, spaceRight, spaceBottom);
            } else if (parent.getAdapter().getItemCount() - parent.getChildAdapterPosition(view) < count + 1){
                //最后一行
                int lastRowIncludeNum;
                if(parent.getAdapter().getItemCount()%count !=0){
                    lastRowIncludeNum = parent.getAdapter().getItemCount()%count;
                }else{
                    lastRowIncludeNum = count;
                }
                if (parent.getChildAdapterPosition(view) >= parent.getAdapter().getItemCount() - lastRowIncludeNum) {
                    outRect.set(spaceLeft, spaceTop, spaceRight, 0);
                } else {
                    outRect.set(spaceLeft, spaceTop, spaceRight, spaceBottom);
                }
            } else {
                outRect.set(spaceLeft, spaceTop, spaceRight, spaceBottom);
            }
        }
    }

}
