/*
 * Runs a full-screen capture screen that takes a photo with an embedded camera fragment or accepts
 * one picked from the album, shows it in a crop view and then hands the cropped image on. onCreate
 * checks for a camera and asks for permissions, while onResume opens the camera when
 * cameraStartPending is set and both permissions are held. A capture goes through
 * checkStorageAndCapture to takePicture2, and an album pick goes through onImagesSelected to
 * showCropImage. showCropImage loads the image, shows the crop panel and installs the
 * crop-complete listener that startCrop later triggers. That listener either returns the saved
 * file to the caller, opens the chapter chooser when curriculum extras were given, or requests
 * subject versions. The file paths fromCamera, photoPath2, sourcePath, tempImagePath and filePath
 * are shared across these steps, and discardPhoto or exitPage clean them up.
 */
package com.syvatro.live.control.wrongtitle.upload;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.github.florent37.camerafragment.CameraFragment;
import com.tencent.bugly.crashreport.BuglyLog;
import com.synolor.common.base.view.activity.CommonActivity;
import com.synolor.common.biz.imageselector.AlbumActivity;
import com.synolor.common.network.ApiClient;
import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.reponse.common.EmptyEntity;
import com.synolor.common.network.bean.reponse.wrongtitle.TitleImageInfo;
import com.synolor.common.network.bean.reponse.wrongtitle.UploadTitleParam;
import com.synolor.common.oss.OssUploader;
import com.synolor.common.util.AppLog;
import com.synolor.common.util.ToastUtils;
import com.synolor.common.widget.DebouncedClickListener;
import com.synolor.common.widget.progressbar.KProgressDialog;
import com.synolor.framework.util.CacheDirs;
import com.synolor.framework.util.FileUtils;
import com.synolor.framework.util.PermissionUtils;
import com.synolor.framework.util.ScreenUtil;
import com.synolor.framework.util.ScreenUtils;
import com.synolor.framework.util.StorageUtils;
import com.synolor.framework.util.UriChecker;
import com.synolor.framework.widget.imageview.cropper.CropImageView;
import com.syvatro.live.R;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WrongTitleCameraActivity extends CommonActivity {
    private static final String LOG_TAG = "WrongTitleCameraActivity";
    /**
     * Free-space floor in megabytes; checkStorageAndCapture multiplies it by 1024 * 1024, so 6
     * becomes 6,291,456 bytes.
     */
    private static final int SDCARD_SIZE_LIMIT = 6;
    /**
     * Private "goonaddnum" store; initData clears it unless goOnAdd is set.
     */
    private SharedPreferences preferences;
    CameraFragment cameraFragment;
    View focusView;
    /**
     * onResume retries opening the camera only while this is true, and openCamera clears it first
     * so a later resume does not open a second fragment.
     */
    boolean cameraStartPending;
    /**
     * Picks the crop panel layout in showCropPanel and the shake axis in showCropImage; it starts
     * true.
     */
    boolean isPortrait = true;
    int previewWidth;
    View cameraContainer;
    View previewPanel;
    private TextView portraitHint;
    View shutterButton;
    ImageView rotateButton;
    ImageView orientationIcon;
    private LinearLayout toolbarLayout;
    private TextView landscapeHint;
    View captureButton;
    View switchButton;
    /**
     * Sent as the subject of every upload in uploadTitles and passed to the chapter chooser.
     */
    String subjectId;
    private AnimatorSet rotateAnimator;
    private AnimatorSet focusAnimator;
    View cropPanel;
    private View cropBackground;
    private CropImageView cropImageView;
    private View cropToolbar;
    View cropHandleStart;
    private TextView tipText;
    /**
     * Album path set by onImagesSelected; startCrop reads it only when fromCamera is false.
     */
    private String sourcePath;
    private AnimatorSet captureAnimator;
    private AnimatorSet cropAnimator;
    View permissionHint;
    /**
     * One debounced listener serves every clickable control bound in setViewListeners.
     */
    private DebouncedClickListener clickListener = new CameraClickListener(this);
    TextView cancelText;
    /**
     * When true, a finished crop is saved and returned to the caller at once, and the tip text
     * changes.
     */
    private boolean justGetPicture;
    String subjectName;
    /**
     * Path of the camera photo; startCrop writes the crop over it, and discardPhoto deletes it and
     * resets it to null.
     */
    String photoPath2;
    View resultPanel;
    private TextView modeText;//横竖模式
    private String curriculumId;
    private String curriculumType;
    private String curriculumName;
    /**
     * Crop target for album images, kept apart from the picked original; discardPhoto deletes it.
     */
    String tempImagePath;
    View albumButton;
    /**
     * Saved cropped bitmap; the old file is deleted before a new save, on exit and on a successful
     * onActivityResult.
     */
    String filePath;
    /**
     * Disposed before each new upload so at most one upload request from this screen is live.
     */
    private ApiSubscriber<EmptyEntity> uploadSubscriber;
    private OssUploader imageCompressor;// 压缩图片时使用
    /**
     * Subject-version request started after a crop; discardPhoto and the back key dispose it.
     */
    private ApiSubscriber pendingSubscriber;
    private boolean goOnAdd;
    // 加载框
    private KProgressDialog loadingDialogCompat;
    /**
     * Created lazily by showLoading and reused, so repeat calls only reshow it.
     */
    private KProgressDialog loadingDialog;
    /**
     * The press animators are shared by animatePressDown and animatePressUp so each can cancel the
     * other mid-flight.
     */
    ObjectAnimator pressScaleX;
    ObjectAnimator pressScaleY;
    /**
     * Flipped only by toggleLandscape; it drives the orientation icon, and onResume reapplies
     * landscape mode when it is set.
     */
    private boolean isLandscape = false;
    AnimatorSet pressAnimator;
    boolean showKnowledge;
    /**
     * When set and no fragment exists, onResume rebuilds the camera.
     */
    boolean cameraRestartPending = false;
    int previewHeight;
    private boolean ready = true;
    /**
     * Chooses the crop output file in startCrop and whether showCropPanel animates;
     * onImagesSelected sets it false.
     */
    boolean fromCamera = false;

    @Override
    protected String getLogTag() {
        return LOG_TAG;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wrong_title_camera;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The "goonaddnum" preferences are wiped below with a synchronous commit unless this
        // launch appends to an earlier set.
        preferences = getSharedPreferences("goonaddnum",Context.MODE_PRIVATE);
        // Missing boolean extras fall back to false and missing string extras to null, so the
        // plain launchers leave every curriculum field null.
        justGetPicture = getIntent().getBooleanExtra("isJustGetPicture", false);
        subjectId = getIntent().getStringExtra("subjectID");
        subjectName = getIntent().getStringExtra("subjectName");
        goOnAdd = getIntent().getBooleanExtra("goOnAdd", false);
        showKnowledge = getIntent().getBooleanExtra("isShowKnowledge", false);
        curriculumId= getIntent().getStringExtra("curriculumID");
        curriculumType= getIntent().getStringExtra("curriculumType");
        curriculumName= getIntent().getStringExtra("curriculumName");

        //不是追加题目则清空
        if (!goOnAdd)
            preferences.edit().clear().commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Camera2 support is only logged; whether the camera flow starts depends on hasCamera
        // alone.
        boolean camera2Supported = com.github.florent37.camerafragment.internal.utils.CameraHelper.hasCamera2(this);
        AppLog.info(LOG_TAG, "camera2: " + camera2Supported);
        BuglyLog.i(LOG_TAG, "camera2: " + camera2Supported);
        // With a camera, permissions are requested; without one, the bars are shown in the
        // no-camera state and a toast explains it.
        if (com.github.florent37.camerafragment.internal.utils.CameraHelper.hasCamera(this)) {
            requestCameraPermissions();
        } else {
            updateCameraViews(false);
            ToastUtils.showToastResId(this, R.string.no_camera_permission_and_device, null, 1, 1);
        }
    }

    private void showLoading() {
        if (loadingDialog == null) {
            // Built once with the loading text and made immune to outside touches; later calls
            // reuse it.
            loadingDialog = KProgressDialog.show(this, null, getString(R.string.text_loading), true, true, null);
            loadingDialog.setCanceledOnTouchOutside(false);
        } else if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    final void dismissProgressDialog() {
        // Dismisses only a dialog that exists and is showing, so it is harmless to call
        // repeatedly.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    public void initializeViews() {
        // Views must be bound before any visibility change below, because every view field is null
        // until then.
        bindViews();

        // Every camera and crop control starts hidden; updateCameraViews or the camera callbacks
        // reveal them once the camera state is known.
        toolbarLayout.setVisibility(View.GONE);

        orientationIcon.setVisibility(View.GONE);
        rotateButton.setVisibility(View.GONE);
        switchButton.setVisibility(View.GONE);
        captureButton.setVisibility(View.GONE);
        findViewById(R.id.wrong_title_camera_top_rl).setVisibility(View.GONE);
        findViewById(R.id.wrong_title_camera_bottom_rl).setVisibility(View.GONE);
        cropPanel.setVisibility(View.GONE);
        cropBackground.setVisibility(View.GONE);
        cropToolbar.setVisibility(View.GONE);

        refreshIcons();
    }

    @Override
    public void setViewListeners() {
        permissionHint.setOnClickListener(clickListener);
        cancelText.setOnClickListener(clickListener);
        albumButton.setOnClickListener(clickListener);
        orientationIcon.setOnClickListener(clickListener);
        rotateButton.setOnClickListener(clickListener);
        switchButton.setOnClickListener(clickListener);
        captureButton.setOnClickListener(clickListener);
        cropHandleStart.setOnClickListener(clickListener);
        shutterButton.setOnClickListener(clickListener);
        cropToolbar.setOnClickListener(clickListener);
        captureButton.setOnTouchListener(new FocusTouchListener(this));
        shutterButton.setOnTouchListener(new RecordTouchListener(this));
    }


    private void bindViews() {
        focusView = findViewById(R.id.wrong_title_camera_sfv);
        cameraContainer = findViewById(R.id.wrong_title_camera_sfr);
        toolbarLayout = findViewById(R.id.wrong_title_camera_toolbar);
        modeText = findViewById(R.id.wrong_title_camera_mode_tv);
        orientationIcon = findViewById(R.id.wrong_title_camera_orientation_icon);
        rotateButton = findViewById(R.id.wrong_title_camera_rotate_btn);
        switchButton = findViewById(R.id.wrong_title_camera_reset_btn);
        captureButton = findViewById(R.id.wrong_title_camera_capture_btn);
        previewPanel = findViewById(R.id.wrong_title_camera_preview_rl);
        resultPanel = findViewById(R.id.ll_result);
        portraitHint = findViewById(R.id.wrong_title_camera_portrait_rl);
        landscapeHint = findViewById(R.id.wrong_title_camera_landscape_rl);
        // Shifts the landscape hint left by half of the screen width minus its text size, then
        // right by 20dp; for a 1080px screen, 40px text and 60px for 20dp this gives -520 + 60 =
        // -460px.
        landscapeHint.setTranslationX(-(ScreenUtil.getScreenWidth(this) - landscapeHint.getTextSize()) / 2f
                + ScreenUtil.dp2px(this, 20f));
        cropPanel = findViewById(R.id.wrong_title_camera_save_btn);
        cropBackground = findViewById(R.id.wrong_title_camera_back);
        cropImageView =  findViewById(R.id.wrong_title_camera_civ);
        cropToolbar = findViewById(R.id.wrong_title_camera_back_rl);
        cropHandleStart = findViewById(R.id.wrong_title_camera_back_btn);
        shutterButton = findViewById(R.id.wrong_title_camera_save_rl);
        permissionHint = findViewById(R.id.wrong_title_camera_ll);
        albumButton = findViewById(R.id.wrong_title_camera_rl);
        tipText = findViewById(R.id.wrong_title_camera_tv);
        cancelText = findViewById(R.id.wrong_title_camera_sg_tv);
        // Reads justGetPicture, so it relies on the intent extras already having been read into
        // the fields.
        tipText.setText(justGetPicture ? R.string.text_wrongtitle_camera_getmessagetip : R.string.text_wrongtitle_camera_tip);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reapplies the immersive full-screen flags on every focus change, so the bars stay hidden
        // after a dialog or another window takes focus.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * 设置图标信息
     */
    private void refreshIcons() {
        updateOrientationIcon();
    }


    private void updateOrientationIcon() {
        if (isLandscape)
            orientationIcon.setImageResource(R.drawable.ic_camera_orientation_landscape);
        else
            orientationIcon.setImageResource(R.drawable.ic_camera_orientation_portrait);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only requests 1062 and 1063 with RESULT_OK end the screen; the saved crop is deleted and
        // the caller's extraInfo is echoed back.
        if ((requestCode == 1062 || requestCode == 1063) && Activity.RESULT_OK == resultCode) {
            if (filePath != null) {
                File paths = new File(filePath);
                if (paths.exists()) {
                    FileUtils.deleteFile(paths);
                }
            }
            Intent  resultIntent = new Intent();
            resultIntent.putExtra("extraInfo", getIntent().getStringExtra("extraInfo"));
            setResult(RESULT_OK, resultIntent);
            finish();
            overridePendingTransition(0,0);
        }
    }


    private void requestCameraPermissions() {
        List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.CAMERA);
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Asks for camera and storage together under request code 2001; PermissionCallback
        // receives the outcome.
        getPermissions(permissions, 2001, new PermissionCallback(this));
    }

    final void openAlbum2() {
        AlbumActivity.startForResult(this, 1, null, false);
    }

    final void exitPage() {
        // Leaving discards any saved crop file, then reports RESULT_CANCELED and closes without a
        // transition.
        if (filePath != null) {
            File paths = new File(filePath);
            if (paths.exists()) {
                FileUtils.deleteFile(paths);
            }
        }
        setCancelResult();
        finish();
        overridePendingTransition(0,0);
    }

    final void toggleLandscape() {
        // Does nothing before the camera fragment exists, so the flag and icon never go out of
        // step with the camera.
        if (cameraFragment == null) return;
        if (isLandscape) {// 切换至竖屏
            isLandscape = false;
            updateOrientationIcon();
            cameraFragment.switchOrientationMode(false, false);
        } else {// 切换至横屏
            isLandscape = true;
            updateOrientationIcon();
            cameraFragment.switchOrientationMode(true, false);
        }
    }

    final void showCameraControls() {
        // Restores the capture controls and then starts saving the current crop.
        orientationIcon.setVisibility(View.VISIBLE);
        rotateButton.setVisibility(View.VISIBLE);
        toolbarLayout.setVisibility(View.VISIBLE);
        switchButton.setVisibility(View.VISIBLE);
        captureButton.setVisibility(View.VISIBLE);
        startCrop();
    }

    final void discardPhoto() {
        // Returns from the crop panel to live capture: crop views are hidden, the bitmap is
        // released and the pending subject-version request is cancelled.
        orientationIcon.setVisibility(View.VISIBLE);
        rotateButton.setVisibility(View.VISIBLE);
        toolbarLayout.setVisibility(View.VISIBLE);
        switchButton.setVisibility(View.VISIBLE);
        captureButton.setVisibility(View.VISIBLE);
        cropPanel.setVisibility(View.GONE);
        cropBackground.setVisibility(View.GONE);
        cropToolbar.setVisibility(View.GONE);
        resultPanel.setVisibility(View.GONE);
        previewPanel.setVisibility(View.GONE);
        cropImageView.setImageBitmap(null);
        ApiClient.dispose(pendingSubscriber);
        // delete photo
        FileUtils.deleteFile(photoPath2);
        FileUtils.deleteFile(tempImagePath);
        // Both paths are nulled after deletion so a later call does not delete a file that a new
        // capture reused.
        photoPath2 = null;
        tempImagePath = null;
        if (cameraFragment != null) {
            // Preview resumes only if a camera fragment was opened; album-only sessions have none.
            cameraFragment.resumePreview();
        }
    }

    final void checkStorageAndCapture() {
        if (cameraFragment == null) return;
        String state = Environment.getExternalStorageState();
        // Storage that is not mounted is treated like a full card; for example 5 MB free is
        // 5,242,880 bytes, which is below 6,291,456, so no photo is taken.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            long availableSize = StorageUtils.getAvailableSize();
            if (availableSize < SDCARD_SIZE_LIMIT * 1024 * 1024) {
                ToastUtils.showToastResId(this, R.string.storage_insufficient,
                        null,
                        0,
                        1);
            } else {
                takePicture2();
            }
        } else {
            ToastUtils.showToastResId(this, R.string.storage_insufficient,
                    null,
                    0,
                    1);
        }
    }

    private void takePicture2() {
        // The file is named with the current time in milliseconds inside the dynamic camera
        // directory, and PictureCallback receives the result.
        cameraFragment.takePhotoOrCaptureVideo(new PictureCallback(this),
                CacheDirs.getDynamicCameraDir(this), "" + System.currentTimeMillis());
    }

    private void setCancelResult() {
        this.setResult(RESULT_CANCELED);
    }

    final void openCamera() {
        cameraStartPending = false;
        permissionHint.setVisibility(View.GONE);
        // Target ratio is width over height; a 1080x2340 screen gives about 0.4615.
        float screenRatio = ScreenUtil.getScreenWidth(this) * 1.0f / ScreenUtils.getScreenHeight(this);
        com.github.florent37.camerafragment.configuration.Configuration.Builder configBuilder =
                new com.github.florent37.camerafragment.configuration.Configuration.Builder();
        configBuilder.setCamera(7);
        configBuilder.setFlashMode(2);
        configBuilder.setMediaQuality(13);
        configBuilder.setTargetRatio(screenRatio);
        cameraFragment = CameraFragment.newInstance(configBuilder.build());
        // Controls and state callbacks must be set before the fragment is committed into the
        // container.
        cameraFragment.setControlsListener(new CameraStateCallback(this));
        cameraFragment.setStateListener(new PreviewSizeCallback(this));
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Replacing by tag "camera" swaps out any earlier fragment in the container instead of
        // stacking a second one.
        transaction.replace(R.id.wrong_title_camera_sfr,
                cameraFragment, "camera");
        transaction.commit();
    }

    private void startCrop() {
        // Cancels any running capture animation before the crop is saved.
        if (captureAnimator != null) {
            captureAnimator.cancel();
            captureAnimator = null;
        }
        File file;
        // Camera photos are cropped over their own file; album images are written to a new file
        // named with the current millis plus "selectedNewImageTemp.jpg" in the image cache,
        // leaving the picked file untouched.
        if (fromCamera){
            file = new File(photoPath2);
        }else{
            String path = sourcePath;
            path = path.substring(0,path.lastIndexOf(File.separator)+1);
            String name = sourcePath;
            name = name.substring(name.lastIndexOf(File.separator)+1);
            tempImagePath =CacheDirs.getImageCacheDir(WrongTitleCameraActivity.this) + System.currentTimeMillis() + "selectedNewImageTemp.jpg";
            file = new File(tempImagePath);
        }
        // Saving is asynchronous, and its result reaches the crop-complete listener set in
        // showCropImage, so that method must have run first.
        cropImageView.saveCroppedImageAsync(Uri.fromFile(file));
    }


    final void compressImage(String compressFilePath) {
        showLoading();
        // The single path is wrapped in a list for OssUploader, and SingleImageUploadCallback is
        // given the same path so it can match the result.
        ArrayList<String> path = new ArrayList<>();
        path.add(compressFilePath);
        imageCompressor = new OssUploader(path, true,
                new SingleImageUploadCallback(this, compressFilePath));
        imageCompressor.startUpload();
    }

    /**
     * 显示待裁剪的图片
     */
    void showCropImage(String imagePath) {
        // Returns early once the activity is destroyed, so a late call does not touch released
        // views.
        if (isDestroyed()) {
            return;
        }
        // In landscape the fragment is switched to portrait mode and straight back to landscape.
        if (isLandscape) {
            cameraFragment.switchOrientationMode(false, false);
            cameraFragment.switchOrientationMode(true, false);
        }
        orientationIcon.setVisibility(View.GONE);
        rotateButton.setVisibility(View.GONE);
        toolbarLayout.setVisibility(View.GONE);
        switchButton.setVisibility(View.GONE);
        captureButton.setVisibility(View.GONE);
        resultPanel.setVisibility(View.GONE);
        previewPanel.setVisibility(View.GONE);
        // Strings with a scheme, such as content URIs, are parsed directly; bare file paths are
        // wrapped with Uri.fromFile.
        if (UriChecker.hasSchemeString(imagePath)) {
            cropImageView.setImageUriAsync(Uri.parse(imagePath));
        } else {
            cropImageView.setImageUriAsync(Uri.fromFile(new File(imagePath)));
        }
        // The crop panel appears only after the image has loaded, and it is animated only for
        // camera photos.
        cropImageView.setOnSetImageUriCompleteListener((view, uri, error) -> showCropPanel(fromCamera));
        cropImageView.setOnCropImageCompleteListener((view, result) -> {
            if (justGetPicture) {
                // justGetPicture path: the crop is saved as millis + ".jpg" and returned as
                // "filepath" together with the caller's extraInfo.
                filePath = FileUtils.saveBitmap(result.getBitmap(), CacheDirs.getImageCacheDir(this), System.currentTimeMillis() + ".jpg");
                dismissLoadingDialog();
                Intent intent = new Intent();
                intent.putExtra("filepath", filePath);
                intent.putExtra("extraInfo", getIntent().getStringExtra("extraInfo"));
                setResult(RESULT_OK, intent);
                finish();
                overridePendingTransition(0, 0);
            } else {
                dismissLoadingDialog();
                // Both curriculum ID and type must be non-empty; the previous saved crop is
                // deleted before the new one is saved and passed to the chapter chooser.
                if (!TextUtils.isEmpty(curriculumId) && !TextUtils.isEmpty(curriculumType)) {
                    if (filePath != null) {
                        File file = new File(filePath);
                        if (file.exists()) {
                            FileUtils.deleteFile(file);
                        }
                    }
                    filePath = FileUtils.saveBitmap(result.getBitmap(), CacheDirs.getImageCacheDir(this), System.currentTimeMillis() + ".jpg");
                    CourseListChoiceChapterActivity.startForResult(this, subjectId, subjectName, filePath,
                            curriculumId, curriculumType, curriculumName);
                } else {
                    // Without curriculum data the subject versions are fetched, and the subscriber
                    // carries the crop result; keeping it in pendingSubscriber lets discard or the
                    // back key cancel it.
                    Observable observable = ApiClient.getInstance().getApiService().userApi().fetchSubjectVersions();
                    SubjectVersionCallback subscriber = new SubjectVersionCallback(this, result);
                    ApiClient.subscribe(observable, subscriber);
                    pendingSubscriber = subscriber;
                    addRetrofitSubscriber(pendingSubscriber);
                }
            }
        });
        // Nudges the crop panel by the shake offset and back over 250ms, upward in portrait and
        // rightward in landscape.
        if (isPortrait) {
            int offset = getResources().getDimensionPixelSize(R.dimen.camera_crop_shake_offset);
            ObjectAnimator.ofFloat(cropPanel, "translationY", 0f, -offset, 0f).setDuration(250L)
                    .start();
        } else {
            int offset = getResources().getDimensionPixelSize(R.dimen.camera_crop_shake_offset);
            ObjectAnimator.ofFloat(cropPanel, "translationX", 0f, offset, 0f).setDuration(250L)
                    .start();
        }
    }

    /**
     * 按横竖屏调整并显示裁剪区域
     */
    private void showCropPanel(boolean animate) {
        int width;
        int height;
        // Before the first layout the panel width is 0, so the size is estimated from the camera
        // container minus margins, padding, the 25dp bottom gap and the toolbar height.
        if (cropPanel.getWidth() <= 0) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cropPanel.getLayoutParams();
            width = cameraContainer.getWidth() - layoutParams.leftMargin - layoutParams.rightMargin
                    - cropPanel.getPaddingLeft() - cropPanel.getPaddingRight();
            height = cameraContainer.getHeight() - layoutParams.topMargin - layoutParams.bottomMargin
                    - cropPanel.getPaddingTop() - ScreenUtil.dp2px(this, 25f)
                    - cropToolbar.getLayoutParams().height;
        } else {
            // After layout the measured panel is used; for example 1080 minus 102 + 102 padding
            // (34dp at density 3) gives width 876.
            width = cropPanel.getWidth() - cropPanel.getPaddingLeft() - cropPanel.getPaddingRight();
            height = cropPanel.getHeight() - cropPanel.getPaddingTop() - ScreenUtil.dp2px(this, 25f);
        }
        if (isPortrait) {
            ViewGroup.LayoutParams layoutParams = cropImageView.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            cropImageView.setLayoutParams(layoutParams);
            cropPanel.setPadding(ScreenUtil.dp2px(this, 34f), ScreenUtil.dp2px(this, 18f),
                    ScreenUtil.dp2px(this, 34f), ScreenUtil.dp2px(this, 25f));
            cropImageView.setRotation(0f);
            cropHandleStart.setRotation(0f);
            shutterButton.setRotation(0f);
            portraitHint.setVisibility(View.VISIBLE);
            landscapeHint.setVisibility(View.GONE);
        } else {
            // Landscape swaps the two sizes and rotates the view by 90 degrees; width gains back
            // 25dp because the bottom padding drops to 0, so a 1500px height becomes a width of
            // 1575px at density 3.
            ViewGroup.LayoutParams layoutParams = cropImageView.getLayoutParams();
            layoutParams.width = height + ScreenUtil.dp2px(this, 25f);
            layoutParams.height = width;
            cropImageView.setLayoutParams(layoutParams);
            cropPanel.setPadding(ScreenUtil.dp2px(this, 34f), ScreenUtil.dp2px(this, 18f),
                    ScreenUtil.dp2px(this, 34f), ScreenUtil.dp2px(this, 0f));
            cropImageView.setRotation(90f);
            cropHandleStart.setRotation(90f);
            shutterButton.setRotation(90f);
            portraitHint.setVisibility(View.GONE);
            landscapeHint.setVisibility(View.VISIBLE);
        }
        cropPanel.setVisibility(View.VISIBLE);
        cropBackground.setVisibility(View.VISIBLE);
        cropToolbar.setVisibility(View.VISIBLE);
        // The shutter button is hidden and scaled from 0.7 to 1.0 over 200ms.
        // ViewShowAnimatorListener receives the animation events.
        if (animate) {
            // The shutter is hidden first, and ViewShowAnimatorListener reacts to the scale-in
            // animation.
            shutterButton.setVisibility(View.GONE);
            ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(shutterButton, "scaleX", 0.7f, 1.0f).setDuration(200);
            ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(shutterButton, "scaleY", 0.7f, 1.0f).setDuration(200);
            cropAnimator = new AnimatorSet();
            cropAnimator.playTogether(scaleXAnim, scaleYAnim);
            cropAnimator.setDuration(200);
            cropAnimator.addListener(new ViewShowAnimatorListener(this));
            cropAnimator.start();
        }
    }

    /**
     * Always shows the top and bottom bars; without a camera, the rotate and switch buttons stay
     * visible while the orientation icon, toolbar and capture button are hidden.
     */
    void updateCameraViews(boolean cameraAvailable) {
        findViewById(R.id.wrong_title_camera_top_rl).setVisibility(View.VISIBLE);
        findViewById(R.id.wrong_title_camera_bottom_rl).setVisibility(View.VISIBLE);
        if (cameraAvailable) {
            orientationIcon.setVisibility(View.VISIBLE);
            rotateButton.setVisibility(View.VISIBLE);
            toolbarLayout.setVisibility(View.VISIBLE);
            switchButton.setVisibility(View.VISIBLE);
            captureButton.setVisibility(View.VISIBLE);
        } else {
            orientationIcon.setVisibility(View.GONE);
            rotateButton.setVisibility(View.VISIBLE);
            toolbarLayout.setVisibility(View.GONE);
            switchButton.setVisibility(View.VISIBLE);
            captureButton.setVisibility(View.GONE);
        }
    }

    /**
     * 上传错题
     */
    void uploadTitles(ArrayList<TitleImageInfo> uploadTitles) {
        UploadTitleParam param = new UploadTitleParam();
        param.setImageList(uploadTitles);
        param.setSubjectID(subjectId);
        // Any earlier upload is disposed first, so a repeat tap replaces the request rather than
        // adding a second one.
        ApiClient.dispose(uploadSubscriber);
        Observable observable = ApiClient.getInstance().getApiService().wrongTitleApi().uploadTitle(param);
        AddWrongTitleCallback subscriber = new AddWrongTitleCallback(this);
        ApiClient.subscribe(observable, subscriber);
        uploadSubscriber = subscriber;
        addRetrofitSubscriber(uploadSubscriber);
    }

    @Override
    protected void onImagesSelected(ArrayList<String> images, String extra) {
        super.onImagesSelected(images, extra);
        // Ignores null or empty lists and an empty first path; only the first image is used, and
        // unreadable paths are dropped without feedback.
        if (images != null && images.size() > 0 && !TextUtils.isEmpty(images.get(0))) {
            String imagePath = images.get(0);
            if (UriChecker.isReadable(this, imagePath)) {
                // fromCamera must be cleared before showCropImage, because startCrop and the panel
                // animation both read it.
                fromCamera = false;
                sourcePath = imagePath;
                showCropImage(imagePath);
            }
        }
    }

    final void dismissLoadingDialog() {
        if (loadingDialogCompat != null && loadingDialogCompat.isShowing()) {
            loadingDialogCompat.dismiss();
        }
    }


    void animatePressDown(View view) {
        // Any running press animation is cancelled so two scale animations never fight over the
        // same view.
        if (pressScaleX != null) {
            pressScaleX.cancel();
        }
        if (pressScaleY != null) {
            pressScaleY.cancel();
        }
        if (pressAnimator != null) {
            pressAnimator.cancel();
        }
        // Grows the pressed view from 1.0 to 1.2 over 100ms; animatePressUp reverses it over
        // 150ms.
        pressScaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 1.2f);
        pressScaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 1.2f);
        pressAnimator = new AnimatorSet();
        pressAnimator.setDuration(100L);
        pressAnimator.addListener(new ClearStateAnimatorListener(this));
        pressAnimator.play(pressScaleX).with(pressScaleY);
        pressAnimator.start();
    }


    void animatePressUp(View view) {
        if (pressScaleX != null) {
            pressScaleX.cancel();
        }
        if (pressScaleY != null) {
            pressScaleY.cancel();
        }
        if (pressAnimator != null) {
            pressAnimator.cancel();
        }
        // Mirrors the press-down animation, and ResetStateAnimatorListener handles its end.
        pressScaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.2f, 1.0f);
        pressScaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.2f, 1.0f);
        pressAnimator = new AnimatorSet();
        pressAnimator.setDuration(150L);
        pressAnimator.addListener(new ResetStateAnimatorListener(this));
        pressAnimator.play(pressScaleX).with(pressScaleY);
        pressAnimator.start();
    }


    final void switchToLandscape() {
        // Cancelling the running rotation first means a quick toggle jumps to the start value
        // instead of blending two rotations.
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
            rotateAnimator = null;
        }

        // The rotate button, toolbar, switch and capture buttons turn from 0 to 90 degrees
        // together over 300ms; switchToPortrait runs the reverse.
        ObjectAnimator iconRotateAnim = ObjectAnimator.ofFloat(rotateButton, "rotation", 0, 90).setDuration(300);
        ObjectAnimator toolbarRotateAnim = ObjectAnimator.ofFloat(toolbarLayout, "rotation", 0, 90).setDuration(300);
        ObjectAnimator resetBtnRotateAnim = ObjectAnimator.ofFloat(switchButton, "rotation", 0, 90).setDuration(300);
        ObjectAnimator captureBtnRotateAnim = ObjectAnimator.ofFloat(captureButton, "rotation", 0, 90).setDuration(300);

        rotateAnimator = new AnimatorSet();
        rotateAnimator.playTogether(iconRotateAnim, captureBtnRotateAnim,
                resetBtnRotateAnim, toolbarRotateAnim);
        rotateAnimator.setDuration(300);
        rotateAnimator.start();

        modeText.setText("\u00b7   \u6a2a \u5c4f \u6a21 \u5f0f   \u00b7");
    }

    final void switchToPortrait() {
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
            rotateAnimator = null;
        }

        ObjectAnimator iconRotateAnim = ObjectAnimator.ofFloat(rotateButton, "rotation", 90, 0).setDuration(300);
        ObjectAnimator toolbarRotateAnim = ObjectAnimator.ofFloat(toolbarLayout, "rotation", 90, 0).setDuration(300);
        ObjectAnimator resetBtnRotateAnim = ObjectAnimator.ofFloat(switchButton, "rotation", 90, 0).setDuration(300);
        ObjectAnimator captureBtnRotateAnim = ObjectAnimator.ofFloat(captureButton, "rotation", 90, 0).setDuration(300);

        rotateAnimator = new AnimatorSet();
        rotateAnimator.playTogether(iconRotateAnim, captureBtnRotateAnim,
                resetBtnRotateAnim, toolbarRotateAnim);
        rotateAnimator.setDuration(300);
        rotateAnimator.start();
        modeText.setText("\u00b7   \u7ad6 \u5c4f \u6a21 \u5f0f   \u00b7");

    }

    void showFocusAt(final int centerX, final int centerY) {
        hideFocusView();
        focusView.setScaleX(1.0f);
        focusView.setScaleY(1.0f);
        // Centres the focus ring on the touch point: with a 210px container, half is 105, so a
        // touch at (540, 960) sets margins (435, 855).
        int halfWidth = getResources().getDimensionPixelSize(R.dimen.camera_focus_container_width) / 2;
        int leftMargin = centerX - halfWidth;
        int topMargin = centerY - halfWidth;
        ((RelativeLayout.LayoutParams) focusView.getLayoutParams())
                .setMargins(leftMargin, topMargin, 0, 0);
        focusView.setScaleX(1.2f);
        focusView.setScaleY(1.2f);
        focusView.setAlpha(1.0f);
        focusView.setVisibility(View.VISIBLE);

        // The ring starts at 1.2 scale and full alpha, shrinks to 1.0 and fades out over 350ms,
        // and HideViewAnimatorListener handles the end.
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(focusView, "scaleX", 1.2f, 1.0f).setDuration(350);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(focusView, "scaleY", 1.2f, 1.0f).setDuration(350);
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(focusView, "alpha", 1.0f, 0.0f).setDuration(350);
        focusAnimator = new AnimatorSet();
        focusAnimator.playTogether(scaleXAnim, scaleYAnim, alphaAnim);
        focusAnimator.setDuration(350);
        focusAnimator.addListener(new HideViewAnimatorListener(this));
        focusAnimator.start();
    }

    private void hideFocusView() {
        // Cancels the previous focus animation so its end listener cannot hide a freshly shown
        // ring.
        if (focusAnimator != null) {
            focusAnimator.cancel();
            focusAnimator = null;
        }
        focusView.setVisibility(View.GONE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (cameraFragment != null) {
            // Pausing switches the fragment to portrait mode with the second flag set; onResume
            // reapplies landscape if isLandscape is still true.
            cameraFragment.switchOrientationMode(false, true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Permissions may have been granted in settings while paused, so the camera and permission
        // checks are repeated here; if permission is still missing, the permission hint is shown.
        if (cameraStartPending) {
            boolean camera2Supported = com.github.florent37.camerafragment.internal.utils.CameraHelper.hasCamera2(this);
            AppLog.info(LOG_TAG, "camera2: " + camera2Supported);
            BuglyLog.i(LOG_TAG, "camera2: " + camera2Supported);
            if (com.github.florent37.camerafragment.internal.utils.CameraHelper.hasCamera(this)) {
                if (PermissionUtils.hasPermission(this, Manifest.permission.CAMERA)
                        && PermissionUtils.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    openCamera();
                } else {
                    permissionHint.setVisibility(View.VISIBLE);
                }
            } else {
                updateCameraViews(false);
                ToastUtils.showToastResId(this, R.string.no_camera_permission_and_device,
                        null,
                        1,
                        1);
            }
        }
        // Restores the landscape mode that onPause dropped.
        if (isLandscape && cameraFragment != null) {
            cameraFragment.switchOrientationMode(true, false);
        }
        //相机被销毁  重建相机
        if (cameraRestartPending && cameraFragment == null) {
            openCamera();
        }


    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back while the compat loading dialog is showing closes it and cancels the pending
            // request, then returns false instead of passing the key on.
            if (loadingDialogCompat != null && loadingDialogCompat.isShowing()) {
                loadingDialogCompat.dismiss();
                ApiClient.dispose(pendingSubscriber);
                return false;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        // Every animator is cancelled so no listener fires against a destroyed activity, and the
        // crop bitmap is released.
        super.onDestroy();
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
            rotateAnimator = null;
        }
        if (focusAnimator != null) {
            focusAnimator.cancel();
            focusAnimator = null;
        }
        if (captureAnimator != null) {
            captureAnimator.cancel();
            captureAnimator = null;
        }
        if (cropAnimator != null) {
            cropAnimator.cancel();
            cropAnimator = null;
        }
        if (pressAnimator != null) {
            pressAnimator.cancel();
            pressAnimator = null;
        }
        cropImageView.setImageBitmap(null);
    }

    @Override
    public void onBackPressed() {
        // Back from the crop panel returns to the camera; otherwise it leaves the screen with a
        // cancel result.
        if (cropPanel.getVisibility() == View.VISIBLE) {
            discardPhoto();
        } else {
            exitPage();
        }
    }

    /**
     * Every launcher uses request code 1060 and no transition; any extras it omits fall back to
     * the defaults read in initData.
     */
    public static void startForResult(Activity context, String subjectId, String subjectName, boolean showKnowledge) {
        Intent intent = new Intent(context, WrongTitleCameraActivity.class);
        intent.putExtra("subjectID", subjectId);
        intent.putExtra("subjectName", subjectName);
        intent.putExtra("isShowKnowledge", showKnowledge);
        context.startActivityForResult(intent, 1060);
        context.overridePendingTransition(0, 0);

    }

    public static void startForResult(Fragment fragment, String subjectId, String subjectName, boolean showKnowledge) {
        // The Fragment form delivers the result to the fragment, but it needs the fragment
        // attached, since it uses getContext and getActivity.
        Intent intent = new Intent(fragment.getContext(), WrongTitleCameraActivity.class);
        intent.putExtra("subjectID", subjectId);
        intent.putExtra("subjectName", subjectName);
        intent.putExtra("isShowKnowledge", showKnowledge);
        fragment.startActivityForResult(intent, 1060);
        fragment.getActivity().overridePendingTransition(0, 0);
    }

    public static void startForResult(Fragment fragment, boolean justGetPicture) {
        Intent intent = new Intent(fragment.getContext(), WrongTitleCameraActivity.class);
        // Picture-only launch from a fragment: no subject is set, so the crop is simply returned.
        intent.putExtra("isJustGetPicture", justGetPicture);
        fragment.startActivityForResult(intent, 1060);
        fragment.getActivity().overridePendingTransition(0, 0);
    }

    public static void startForResult(Activity context, boolean justGetPicture, String extraInfo) {
        Intent intent = new Intent(context, WrongTitleCameraActivity.class);
        intent.putExtra("isJustGetPicture", justGetPicture);
        // extraInfo is echoed back unchanged in every RESULT_OK intent from this screen.
        intent.putExtra("extraInfo", extraInfo);
        context.startActivityForResult(intent, 1060);
        context.overridePendingTransition(0, 0);
    }

    public static void startForResult(Activity context, String subjectId, String subjectName, boolean goOnAdd,
                                      boolean showKnowledge) {
        Intent intent = new Intent(context, WrongTitleCameraActivity.class);
        intent.putExtra("subjectID", subjectId);
        intent.putExtra("subjectName", subjectName);
        intent.putExtra("isShowKnowledge", showKnowledge);
        // goOnAdd keeps the "goonaddnum" store instead of clearing it in initData.
        intent.putExtra("goOnAdd", goOnAdd);
        context.startActivityForResult(intent, 1060);
        context.overridePendingTransition(0, 0);
    }

    public static void startForResult(Activity context, String subjectId, String subjectName, boolean showKnowledge,
                                      String curriculumId, String curriculumType, String curriculumName) {
        Intent intent = new Intent(context, WrongTitleCameraActivity.class);
        intent.putExtra("subjectID", subjectId);
        intent.putExtra("subjectName", subjectName);
        intent.putExtra("isShowKnowledge", showKnowledge);
        // Supplying both curriculum ID and type sends the crop to the chapter chooser instead of
        // the subject-version request.
        intent.putExtra("curriculumID", curriculumId);
        intent.putExtra("curriculumType", curriculumType);
        intent.putExtra("curriculumName", curriculumName);
        context.startActivityForResult(intent, 1060);
        context.overridePendingTransition(0, 0);
    }

    public static void startForResult(Activity context, String subjectId, String subjectName, boolean goOnAdd,
                                      boolean showKnowledge, String curriculumId, String curriculumType,
                                      String curriculumName) {
        // Combines the append flag with the curriculum extras, so both behaviours apply.
        Intent intent = new Intent(context, WrongTitleCameraActivity.class);
        intent.putExtra("subjectID", subjectId);
        intent.putExtra("subjectName", subjectName);
        intent.putExtra("goOnAdd", goOnAdd);
        intent.putExtra("isShowKnowledge", showKnowledge);
        intent.putExtra("curriculumID", curriculumId);
        intent.putExtra("curriculumType", curriculumType);
        intent.putExtra("curriculumName", curriculumName);
        context.startActivityForResult(intent, 1060);
        context.overridePendingTransition(0, 0);
    }

}
