/*
 * Runs a photo task screen: it loads the assignment's content, lets the student pick photos,
 * uploads each one with OssUploader, and submits the uploaded URLs as an answer. One shared photos
 * list is read and replaced by the grid adapter, the upload progress listener, the restore step
 * and the save step. The screen starts in the loading state, and the show methods switch between
 * loading, empty, error and list views. Showing the list restores photos saved under a preferences
 * key tied to the student, curriculum and lesson. On destroy, uploads are cancelled and only
 * uploaded photos are kept, unless the task is marked finished.
 */
package com.syvatro.live.control.curriculum.detail.twoteacher.part;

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
import com.growingio.android.sdk.utils.CollectionsUtil;
import com.synolor.common.account.UserSession;
import com.synolor.common.base.view.activity.CommonActivity;
import com.synolor.common.glide.GlideLoader;
import com.synolor.common.glide.GlideOptions;
import com.synolor.common.network.ApiClient;
import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.response.curriculum.tt.TTZSGGContent;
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
import com.syvatro.live.control.curriculum.detail.tt.widget.TouchScaleTextView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Iterator;

public class TwoTeacherZSGGPartActivity extends CommonActivity {
    /**提交题库答案时的作业类型*/
    public static final int WORK_TYPE = 9;
    /**最大拍照数*/
    public static final int TAKE_PHOTO_MAX_NUM = 18;

    private View listContainer;
    private View headerView;
    private CommonTipsView emptyTips;
    private GifTipsView loadingTips;
    private View bottomBar;
    private ImageView leftIllustration;
    private ImageView middleIllustration;
    private ImageView rightIllustration;
    private RecyclerView photoList;
    private TextView photoCountText;
    View submitContainer;
    TouchScaleTextView submitButton;
    ImageView backButton;
    private TextView lessonTitle;

    private GlideLoader imageLoader;

    /**
     * Backs the grid, and restorePhotos may replace it with another list object, so every change
     * is pushed to the adapter again through setPhotos.
     */
    ArrayList<TwoTeacherZSGGPartPhotoData> photos;
    PhotoGridAdapter photoAdapter;
    TTZSGGContent content;
    /**
     * Every OssUploader started by uploadPhotos, kept so onDestroy can cancel them.
     */
    private ArrayList<OssUploader> uploadTasks;
    /**
     * Latest submit request; it is disposed before a new submission and when the award dialog is
     * cancelled.
     */
    private ApiSubscriber pendingCall;
    TwoTeacherAwardLoadingDialog awardLoadingDialog;

    private SharedPreferences sharedPreferences;
    /**
     * Built from the student id, curriculumId and lessonId, so each student and lesson gets its
     * own saved photo list.
     */
    private String cacheKey;

    /**
     * When true, onDestroy clears the saved photos instead of storing the uploaded ones.
     */
    boolean taskFinished;

    private int flag;

    String curriculumId;
    String subjectId;
    int assignmentId;
    String lessonId;
    int lessonNum;

    private DebouncedClickListener clickListener = new ZsggPartClickListener(this);

    public static void start(Context context, int assignmentId, int lessonNum, int flag, String
            curriculumId, String lessonId, String subjectId) {
        // These extra keys must match the keys read in initData.
        Intent intent = new Intent(context, TwoTeacherZSGGPartActivity.class);
        intent.putExtra("assignmentId",assignmentId);
        intent.putExtra("lessonNum",lessonNum);
        intent.putExtra("flag",flag);
        intent.putExtra("curriculumId", curriculumId);
        intent.putExtra("lessonId", lessonId);
        intent.putExtra("subjectId", subjectId);
        context.startActivity(intent);
    }

    // 加载内容数据
    final void loadContent() {
        // Content is requested by assignment id, sent as a string, together with the subject id.
        Observable observable = ApiClient.getInstance().getAppService().getFeed().getPhotographContent(String.valueOf(assignmentId), subjectId);
        ZsggContentCallback callback = new ZsggContentCallback(this);
        ApiClient.subscribe(observable, callback);
        addRetrofitSubscriber(callback);
    }

    /**
     * Puts 6dp gaps around the cells of the 3-column grid, with no top gap on the first row and no
     * bottom gap on the last row.
     */
    private static class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        private int top, right, bottom, left;

        SpacingItemDecoration(Context context) {
            top = bottom = left = right = ScreenUtil.dp2px(context, 6.0F);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            // Positions 0 to 2 form the first row.
            if (position < 3) {
                outRect.set(left, 0, right, bottom);
            } else {
                // Only the last three positions can be in the last row. With 8 items, the
                // remainder is 2, so lastRow is 2: positions 6 and 7 lose the bottom gap, and
                // position 5 keeps all four gaps.
                if (parent.getAdapter().getItemCount() - parent.getChildAdapterPosition(view) < 4) {
                    int remainder = parent.getAdapter().getItemCount() % 3;
                    // A count divisible by 3 has a full last row of 3 items, not 0.
                    int lastRow = remainder != 0 ? remainder : 3;
                    if (parent.getChildAdapterPosition(view) >= parent.getAdapter().getItemCount() - lastRow) {
                        outRect.set(left, top, right, 0);
                    } else {
                        outRect.set(left, top, right, bottom);
                    }
                } else {
                    outRect.set(left, top, right, bottom);
                }
            }
        }
    }

    // 显示空状态
    final void showEmptyState() {
        // Hides the list and the loading GIF and shows a no-content tip without a button.
        listContainer.setVisibility(View.GONE);
        loadingTips.hide();
        emptyTips.setVisibility(View.VISIBLE);
        bottomBar.setBackgroundResource(R.drawable.shape_bottom_bar_bg_empty);
        emptyTips.setTips(R.drawable.ic_default_failed, "没有内容", null);
    }

    // 显示错误状态
    final void showErrorState() {
        // Same layout as the empty state, but the tip gets a refresh button that is wired to
        // ZsggSubmitClickListener.
        listContainer.setVisibility(View.GONE);
        loadingTips.hide();
        emptyTips.setVisibility(View.VISIBLE);
        bottomBar.setBackgroundResource(R.drawable.shape_bottom_bar_bg_empty);
        emptyTips.setTips(R.drawable.ic_default_eamil, getString(R.string.label_try_again_later), getString(R.string.label_refresh));
        emptyTips.getButtonTextView().setOnClickListener(new ZsggSubmitClickListener(this));
    }

    // 显示加载状态
    final void showLoadingState() {
        listContainer.setVisibility(View.GONE);
        loadingTips.showGifWithDelay(R.drawable.ic_default_loading, null);
        emptyTips.setVisibility(View.GONE);
        bottomBar.setBackgroundResource(R.drawable.shape_bottom_bar_bg_empty);
    }

    // 显示照片列表
    final void showPhotoList() {
        // This is the only caller of restorePhotos, so saved photos show up when the list appears.
        listContainer.setVisibility(View.VISIBLE);
        loadingTips.hide();
        emptyTips.setVisibility(View.GONE);
        bottomBar.setBackgroundResource(R.drawable.shape_bottom_bar_bg);
        restorePhotos();
    }

    // 刷新提交按钮
    final void refreshSubmitButton() {
        // Starts disabled and turns enabled only when hasValidPhotos passes without toasts,
        // meaning there is at least one photo and every photo is uploaded.
        submitButton.setBackgroundResource(R.drawable.bg_button_disabled);
        if (!hasValidPhotos(false)) {
            return;
        }
        submitButton.setBackgroundResource(R.drawable.bg_button_enabled);
    }

    // 提交答案领奖励
    final void submitAward() {
        awardLoadingDialog = new TwoTeacherAwardLoadingDialog(this, "前往领取…");
        // Cancelling the dialog disposes the submit request that is in flight.
        awardLoadingDialog.setOnCancelListener(dialog -> ApiClient.dispose(pendingCall));
        awardLoadingDialog.show();
        Integer paperPartId = null;
        Integer questionId = null;
        // Takes the first part with a nonzero question id; if no part has one, both ids stay null
        // and are sent as null.
        for (int j = 0; j < content.getTtZsggPartInfoList().size(); j++) {
            if (content.getTtZsggPartInfoList().get(j).getQuestionId()!=0){
                paperPartId = content.getTtZsggPartInfoList().get(j).getPaperPartId();
                questionId = content.getTtZsggPartInfoList().get(j).getQuestionId();
                break;
            }
        }
        // 拿出上传成功的图片，其余的丢弃
        ArrayList<TwoTeacherZSGGPartPhotoData> photoList = new ArrayList<>();
        // Only STATUS_SUCCESS photos have a usable upload address, and their order in photos sets
        // the order of the submitted URLs.
        for (TwoTeacherZSGGPartPhotoData item : photos) {
            if (item.getStatus() == TwoTeacherZSGGPartPhotoData.STATUS_SUCCESS) {
                photoList.add(item);
            }
        }

        String[] values = new String[photoList.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = photoList.get(i).getUploadAddress();
        }

        TimuTikuSubmitItemParams itemParams = new TimuTikuSubmitItemParams();
        itemParams.setStuPicUrls(values);
        itemParams.setQuestionId(questionId);
        ArrayList<TimuTikuSubmitItemParams> itemParamsList = new ArrayList<>();
        itemParamsList.add(itemParams);
        // The first argument has the same value as WORK_TYPE.
        TimuTikuSubmitParams submitParams = new TimuTikuSubmitParams(9, 2, assignmentId, paperPartId, itemParamsList);
        submitParams.setLessonId(lessonId);
        // Disposes any earlier submit before pendingCall is replaced, so the dialog's cancel
        // listener always targets the newest request.
        ApiClient.dispose(pendingCall);
        Observable observable = ApiClient.getInstance().getApiService().questionApi().submitAnswer(submitParams);
        ZsggSubmitCallback callback = new ZsggSubmitCallback(this);
        ApiClient.subscribe(observable, callback);
        pendingCall = callback;
        addRetrofitSubscriber(pendingCall);
    }

    // 处理返回点击
    final void handleBackClick() {
        finish();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // When an extra is missing, the ids and lessonNum fall back to 0 and flag falls back to 5.
        assignmentId = intent.getIntExtra("assignmentId",0);
        lessonNum = intent.getIntExtra("lessonNum",0);
        flag = intent.getIntExtra("flag",5);
        curriculumId = intent.getStringExtra("curriculumId");
        lessonId = intent.getStringExtra("lessonId");
        subjectId = intent.getStringExtra("subjectId");
    }

    @Override
    public void initializeViews() {
        listContainer = findViewById(R.id.two_teacher_zsgg_photo_list_container);
        headerView = findViewById(R.id.two_teacher_zsgg_header_view);
        emptyTips = findViewById(R.id.two_teacher_zsgg_empty_tips);
        loadingTips = findViewById(R.id.loading_tips);
        bottomBar = findViewById(R.id.two_teacher_zsgg_bottom_bar);
        leftIllustration = findViewById(R.id.two_teacher_zsgg_illustration_left);
        middleIllustration = findViewById(R.id.two_teacher_zsgg_illustration_middle);
        rightIllustration = findViewById(R.id.two_teacher_zsgg_illustration_right);
        photoList = findViewById(R.id.two_teacher_zsgg_photo_list);
        photoCountText = findViewById(R.id.two_teacher_zsgg_photo_count_text);
        submitContainer = findViewById(R.id.two_teacher_zsgg_submit_container);
        submitButton = findViewById(R.id.two_teacher_zsgg_submit_button);
        backButton = findViewById(R.id.two_teacher_zsgg_header_back);
        lessonTitle = findViewById(R.id.two_teacher_zsgg_header_title);
        // The three illustrations load from drawables with RESOURCE disk caching, each with its
        // own options object, and onDestroy releases them again.
        imageLoader = GlideLoader.fromActivity(this);
        GlideOptions leftOptions = new GlideOptions();
        leftOptions.setCacheStrategy(DiskCacheStrategy.RESOURCE);
        imageLoader.displayResource(this, R.drawable.illus_te_part_1, leftIllustration, leftOptions);
        GlideOptions middleOptions = new GlideOptions();
        middleOptions.setCacheStrategy(DiskCacheStrategy.RESOURCE);
        imageLoader.displayResource(this, R.drawable.illus_te_part_3, middleIllustration, middleOptions);
        GlideOptions rightOptions = new GlideOptions();
        rightOptions.setCacheStrategy(DiskCacheStrategy.RESOURCE);
        imageLoader.displayResource(this, R.drawable.illus_te_part_2, rightIllustration, rightOptions);
        // The lesson number is prefixed only when lessonNum is positive.
        lessonTitle.setText((lessonNum>0?("第" + lessonNum + "次课 "):"") + "知识巩固");
        photos = new ArrayList<>();
        uploadTasks = new ArrayList<>();
        // Three columns, which SpacingItemDecoration's row arithmetic depends on.
        photoList.setLayoutManager(new GridLayoutManager(this, 3));
        photoList.addItemDecoration(new TwoTeacherZSGGPartActivity.SpacingItemDecoration(this));
        // The adapter starts with this same list object, and later replacements of photos reach it
        // through setPhotos.
        photoAdapter = new PhotoGridAdapter(photos);
        photoList.setAdapter(photoAdapter);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Uses curriculumId and lessonId from initData; a null value becomes the text "null"
        // inside the key.
        cacheKey = "TWO_TEACHER_ZSGG_" + UserSession.getInstance().getStudentId() + "_" + curriculumId + "_" + lessonId;
        // The screen stays in the loading state until one of the other show methods runs.
        showLoadingState();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // loadContent reads assignmentId and subjectId, so both must be set before this call.
        loadContent();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_two_teacher_zsgg_part;
    }

    @Override
    protected String getStatisticTag() {
        return "TwoTeacherZSGGPartActivity";
    }

    @Override
    protected boolean isContentFillStatusbar() {
        return true;
    }

    @Override
    protected void onCutOutSafeInsetsGot(int left, int top, int right, int bottom) {
        super.onCutOutSafeInsetsGot(left, top, right, bottom);
        // 内容延伸到状态栏下方，顶部控件需下移状态栏高度
        ((ViewGroup.MarginLayoutParams) findViewById(R.id.two_teacher_zsgg_top_image).getLayoutParams()).topMargin += ScreenUtils.getStatusBarHeight(this);
        ((ViewGroup.MarginLayoutParams) findViewById(R.id.two_teacher_zsgg_loading_gif_container).getLayoutParams()).topMargin += ScreenUtils.getStatusBarHeight(this);
        ((ViewGroup.MarginLayoutParams) findViewById(R.id.two_teacher_zsgg_empty_tips_container).getLayoutParams()).topMargin += ScreenUtils.getStatusBarHeight(this);
        ((ViewGroup.MarginLayoutParams) findViewById(R.id.two_teacher_zsgg_header_view).getLayoutParams()).topMargin += ScreenUtils.getStatusBarHeight(this);
        ((ViewGroup.MarginLayoutParams) findViewById(R.id.two_teacher_zsgg_bottom_bar).getLayoutParams()).height += ScreenUtils.getStatusBarHeight(this);
        // The bottom bar grows by the status bar height and pads its top by the same amount, so
        // the space for its content keeps its size.
        findViewById(R.id.two_teacher_zsgg_bottom_bar).setPadding(0, ScreenUtils.getStatusBarHeight(this), 0, 0);
    }

    @Override
    public void setViewListeners() {
        photoAdapter.setCallback(new PhotoGridActionHandler(this));
        backButton.setOnClickListener(clickListener);
        submitButton.setOnClickListener(clickListener);
        submitContainer.setOnClickListener(clickListener);
        // Forwards each touch to the button's own handling; returning false leaves the event
        // unconsumed, so the container's click listener still fires.
        submitContainer.setOnTouchListener((v, event) -> {
            submitButton.onTouchEvent(event);
            return false;
        });
    }

    @Override
    protected void onDestroy() {
        if (awardLoadingDialog != null) awardLoadingDialog.dismiss();
        // Cancels every registered upload before the photo state is saved.
        if (!CollectionsUtil.isEmpty(uploadTasks)) {
            for (int i = 0; i < uploadTasks.size(); i++) {
                OssUploader task = uploadTasks.get(i);
                if (task != null) task.cancel();
            }
        }
        // A finished task drops the cache. Otherwise only uploaded photos are saved, and if there
        // are none the key is removed, so an older list cannot be restored.
        if (taskFinished) {
            clearSavedPhotos();
        } else {
            if (!CollectionsUtil.isEmpty(photos)) {
                ArrayList<TwoTeacherZSGGPartPhotoData> photoList = new ArrayList<>();
                for (TwoTeacherZSGGPartPhotoData item : photos) {
                    if (item.getStatus() == TwoTeacherZSGGPartPhotoData.STATUS_SUCCESS) {
                        photoList.add(item);
                    }
                }
                if (CollectionsUtil.isEmpty(photoList)) {
                    clearSavedPhotos();
                } else {
                    savePhotos(photoList);
                }
            } else {
                clearSavedPhotos();
            }
        }
        // Clears the Glide requests and drawables of the three illustrations before the base class
        // tears down.
        releaseImage(leftIllustration);
        releaseImage(middleIllustration);
        releaseImage(rightIllustration);
        super.onDestroy();
    }

    final void uploadPhotos(ArrayList<String> paths) {
        // Runs before the upload starts, so the newly added pending photos disable the submit
        // button.
        refreshSubmitButton();
        OssUploader ossUploader = new OssUploader(paths, true, new PhotoUploadCallback(this));
        // Progress is posted with runOnUiThread, so photos and the adapter are only touched on the
        // main thread.
        ossUploader.setProgressListener((localPath, currentOffset, totalLength) -> runOnUiThread(() -> {
            for (int i = 0; i < photos.size(); i++) {
                // Photos are matched by local path, and only the first photo with that path is
                // updated.
                if (photos.get(i).getSelectAddress().equals(localPath)) {
                    if (photos.get(i).getStatus() == TwoTeacherZSGGPartPhotoData
                            .STATUS_PENDING) {
                        // The first progress report moves a pending photo to uploading.
                        photos.get(i).setStatus(TwoTeacherZSGGPartPhotoData.STATUS_UPLOADING);
                    }
                    float progress = (float) currentOffset / (float) totalLength;
                    // Cuts down redraws: the value is stored and redrawn only at 0, at 1, or after
                    // a gain of more than 0.05. For example, with 0.10 stored, a report of 0.14 is
                    // skipped and a report of 0.16 is applied.
                    if (progress == 1.0f || progress == 0.0f || (progress - photos.get(i).getProgress()) > 0.05f) {
                        photos.get(i).setProgress(progress);
                        photoAdapter.setPhotos(photos);
                        photoAdapter.notifyItemChanged(i);
                    }
                    break;
                }
            }
        }));
        // Kept so onDestroy can cancel it; PhotoUploadCallback handles the upload result.
        uploadTasks.add(ossUploader);
        ossUploader.startUpload();
    }

    private void restorePhotos() {
        // Replaces photos only when the saved JSON holds a non-empty list, and refreshes the
        // submit button either way.
        String value = sharedPreferences.getString(cacheKey, null);
        if (!TextUtils.isEmpty(value)) {
            // The photo entries are read back through the SerializedName keys of
            // TwoTeacherZSGGPartPhotoData.
            SavePhotoData savePhotoData = (new Gson()).fromJson(value, SavePhotoData.class);
            if (savePhotoData != null && !CollectionsUtil.isEmpty(savePhotoData.getPhotos())) {
                photos = savePhotoData.getPhotos();
            }
            if (!CollectionsUtil.isEmpty(photos)) {
                photoAdapter.setPhotos(photos);
                photoAdapter.notifyDataSetChanged();
            }
        }
        refreshSubmitButton();
    }

    private void clearSavedPhotos() {
        // Removes the key only when a non-empty value is stored under it.
        if (!TextUtils.isEmpty(sharedPreferences.getString(cacheKey, null))) {
            sharedPreferences.edit().remove(cacheKey).apply();
        }
    }

    private boolean hasValidPhotos(boolean showTips) {
        // Checks run in order: the list is not empty, at least one photo is uploaded, and no photo
        // is unfinished. For example, two uploaded photos and one uploading photo return false,
        // with the unfinished-upload toast when showTips is true.
        if (CollectionsUtil.isEmpty(photos)) {
            if (showTips) {
                ToastUtils.showToast(this, "最少上传1张图片哦", null, 0, 1);
            }
            return false;
        }
        // 上传成功的有没有图
        boolean hasSuccess = false;
        for (TwoTeacherZSGGPartPhotoData item : photos) {
            if (item.getStatus() == TwoTeacherZSGGPartPhotoData.STATUS_SUCCESS) {
                hasSuccess = true;
                break;
            }
        }
        if (!hasSuccess) {
            if (showTips) {
                ToastUtils.showToast(this, "最少上传1张图片哦", null, 0, 1);
            }
            return false;
        }
        // 是否存在未上传成功的图
        boolean hasPending = false;
        for (TwoTeacherZSGGPartPhotoData item : photos) {
            // Any status other than STATUS_SUCCESS counts as unfinished, including pending and
            // uploading.
            if (item.getStatus() != TwoTeacherZSGGPartPhotoData.STATUS_SUCCESS) {
                hasPending = true;
                break;
            }
        }
        if (hasPending) {
            if (showTips) {
                ToastUtils.showToast(this, "上传未完成，不可以领取奖励哦", null, 0, 1);
            }
            return false;
        }
        return true;
    }

    @Override
    protected boolean isStatusBarTranslucent() {
        return true;
    }

    final void confirmComplete() {
        // Shows the reason in a toast and stops unless every photo is uploaded; ZsggDialogCallback
        // handles the dialog's buttons.
        if (!hasValidPhotos(true)) return;
        KDialog.Builder builder = new KDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("确认完成任务啦?");
        builder.setPositiveButton("确认");
        builder.setNegativeButton("取消");
        builder.setCallback(new ZsggDialogCallback(this));
        builder.getDialog().show();
    }

    @Override
    protected void onImageSelected(String imagePath, String imageUrl) {
        // Appends one pending entry, redraws the grid, and uploads only this path.
        photos.add(new TwoTeacherZSGGPartPhotoData(imagePath, TwoTeacherZSGGPartPhotoData.STATUS_PENDING));
        ArrayList<String> paths = new ArrayList<>();
        paths.add(imagePath);
        photoAdapter.setPhotos(photos);
        photoAdapter.notifyDataSetChanged();
        uploadPhotos(paths);
        // Scrolls to the newest cell.
        photoList.scrollToPosition(photoAdapter.getItemCount() - 1);
    }

    @Override
    protected void onImagesSelected(ArrayList<String> imagePaths, String imageUrl) {
        // 处理被移除的图
        if (!CollectionsUtil.isEmpty(photos)) {
            // imagePaths is treated as the whole selection, so photos whose path is not in it are
            // dropped.
            Iterator<TwoTeacherZSGGPartPhotoData> iterator1 = photos.iterator();
            while (iterator1.hasNext()) {
                TwoTeacherZSGGPartPhotoData item = iterator1.next();
                if (!imagePaths.contains(item.getSelectAddress())) {
                    iterator1.remove();
                }
            }
            // 去除已经存在的图
            Iterator<String> iterator2 = imagePaths.iterator();
            // Paths already in photos are removed from imagePaths itself, which changes the
            // caller's list, so only new paths are left.
            while (iterator2.hasNext()) {
                String value = iterator2.next();
                for (int i = 0; i < photos.size(); i++) {
                    if (photos.get(i).getSelectAddress().equals(value)) {
                        iterator2.remove();
                        break;
                    }
                }
            }
        }
        // 添加图
        ArrayList<String> paths = new ArrayList<>();
        // Adds new paths until photos holds TAKE_PHOTO_MAX_NUM. For example, with 16 photos and 4
        // new paths, 2 are added and the other 2 are ignored.
        for (int i = 0; i < imagePaths.size(); i++) {
            if (photos.size() < TAKE_PHOTO_MAX_NUM) {
                photos.add(new TwoTeacherZSGGPartPhotoData(imagePaths.get(i), TwoTeacherZSGGPartPhotoData.STATUS_PENDING));
                paths.add(imagePaths.get(i));
            } else {
                break;
            }
        }
        photoAdapter.setPhotos(photos);
        photoAdapter.notifyDataSetChanged();
        // Only the paths just added are uploaded.
        if (!CollectionsUtil.isEmpty(paths)) {
            uploadPhotos(paths);
        }
        photoList.scrollToPosition(photoAdapter.getItemCount() - 1);
    }

    private void releaseImage(ImageView view) {
        if (view == null) return;
        if (imageLoader != null) imageLoader.clear(view);
        view.setImageDrawable(null);
    }

    private void savePhotos(ArrayList<TwoTeacherZSGGPartPhotoData> photoList) {
        // Wraps the list in SavePhotoData, stores it as JSON under cacheKey, and writes it in the
        // background with apply().
        String json = (new Gson()).toJson(new SavePhotoData(photoList));
        sharedPreferences.edit().putString(cacheKey, json).apply();
    }
}
