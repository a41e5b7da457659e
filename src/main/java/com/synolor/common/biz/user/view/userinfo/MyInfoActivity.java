/*
 * Shows the signed-in student's avatar, name, gender and grade and lets each be edited. Every edit
 * takes the same path: copyStudent makes a working copy, one field is changed on it, and
 * updateStudent sends that field to the server. StudentUpdateCallback then writes the field into
 * UserSession and redraws through refreshViews. Name and gender return from other activities via
 * onActivityResult, and grade comes from GradeDismissListener. The avatar goes through pick, crop,
 * size check and upload, with AvatarUploadListener and AvatarUploadRunnable finishing it. Guests
 * are closed on creation.
 */
package com.synolor.common.biz.user.view.userinfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.synolor.common.ColorIds;
import com.synolor.common.CommonResources;
import com.synolor.common.LayoutRes;
import com.synolor.common.StringResources;
import com.synolor.common.ViewIds;
import com.synolor.common.account.UserSession;
import com.synolor.common.base.view.activity.CommonActivity;
import com.synolor.common.biz.imageselector.preview.ImagesPreviewActivity;
import com.synolor.common.biz.other.CropActivity;
import com.synolor.common.biz.user.view.grade.CommonGradeChooseDialog;
import com.synolor.common.biz.user.view.login.LoginActivity;
import com.synolor.common.biz.user.view.userinfo.modify.ModifyGenderActivity;
import com.synolor.common.biz.user.view.userinfo.modify.ModifyMaterailActivity;
import com.synolor.common.biz.user.view.userinfo.modify.ModifyNameActivity;
import com.synolor.common.glide.GlideLoader;
import com.synolor.common.prefs.user.GradeManager;
import com.synolor.common.network.bean.response.user.Student;
import com.synolor.common.network.bean.request.auth.ModifyStudentParams;
import com.synolor.common.oss.OssUploader;
import com.synolor.common.network.ApiClient;
import com.synolor.common.util.ToastUtils;
import com.synolor.common.widget.DebouncedClickListener;
import com.synolor.common.widget.progressbar.KProgressDialog;
import com.synolor.common.widget.titlebar.LImageRTextTitle;
import com.synolor.framework.util.CacheDirs;
import com.synolor.framework.util.UriChecker;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;

public class MyInfoActivity extends CommonActivity {
    /**
     * Kept so onDestroy can cancel an upload still in flight; it is replaced on each new avatar
     * upload.
     */
    private OssUploader imageUploader;
    Student student;
    /**
     * Working copy holding the one pending change; each edit path sets it, and
     * StudentUpdateCallback clears it to null on success or failure.
     */
    Student editedStudent = new Student();
    /**
     * Taken from the isNeedToRefresh extra; it decides whether onCreate fetches the student from
     * the server.
     */
    private boolean needRefresh;
    /**
     * One shared listener for every tappable row; MyInfoClickListener tells the views apart by
     * identity.
     */
    private DebouncedClickListener clickListener = new MyInfoClickListener(this);
    LImageRTextTitle titleBar;
    ImageView avatarImage;
    private TextView nameText;
    private TextView genderText;
    private TextView gradeText;
    private KProgressDialog progressDialog;
    View avatarLayout;
    View nameLayout;
    View genderLayout;
    View gradeLayout;
    View materialLayout;
    /**
     * Text colours for rows that have a value and for rows shown as unset; initData fills both.
     */
    private int filledColor;
    private int emptyColor;

    @Override
    public void initializeViews() {
        titleBar = (LImageRTextTitle) findViewById(ViewIds.title_view);
        avatarLayout = findViewById(ViewIds.my_info_avatar_layout);
        avatarImage = (ImageView) findViewById(ViewIds.my_info_avatar_imageview);
        nameLayout = findViewById(ViewIds.my_info_item_name_layout);
        nameText = (TextView) findViewById(ViewIds.my_info_item_name_textview);
        genderLayout = findViewById(ViewIds.my_info_item_gender_layout);
        genderText = (TextView) findViewById(ViewIds.my_info_item_gender_textview);
        gradeLayout = findViewById(ViewIds.my_info_item_grade_layout);
        gradeText = (TextView) findViewById(ViewIds.my_info_item_grade_textview);
        materialLayout = findViewById(ViewIds.my_info_item_material_layout);
        // Fills the rows at once, which also runs initData and so loads the student, the colours
        // and needRefresh.
        refreshViews();
    }

    /**
     * Redraws every row from the session student. It calls initData first, so any value the
     * activity's student field held before is replaced by UserSession.getInstance().getStudent().
     */
    final void refreshViews() {
        initData();
        GlideLoader.fromActivity(this).displayResized(this.student.getPortraitUrl(), getResources().getDimensionPixelSize(CommonResources.image_size_avatar), this.avatarImage, this.student.getDisplayImageOptions());
        if (!TextUtils.isEmpty(this.student.getName())) {
            this.nameText.setText(this.student.getName());
            this.nameText.setTextColor(this.filledColor);
        } else {
            this.nameText.setText("未填写");
            this.nameText.setTextColor(this.emptyColor);
        }
        // Gender is a string code: "0" shows 女 (female), "1" shows 男 (male), and any other value
        // shows 未设置 (not set) in the unset colour.
        if (this.student.getGender().equals("0")) {
            this.genderText.setText("女");
            this.genderText.setTextColor(this.filledColor);
        } else if (this.student.getGender().equals("1")) {
            this.genderText.setText("男");
            this.genderText.setTextColor(this.filledColor);
        } else {
            this.genderText.setText("未设置");
            this.genderText.setTextColor(this.emptyColor);
        }
        // A missing grade or a grade with an empty name counts as unset; the early return skips
        // the filled branch.
        if (this.student.getGrade() == null || TextUtils.isEmpty(this.student.getGrade().getName())) {
            this.gradeText.setText("未设置");
            this.gradeText.setTextColor(this.emptyColor);
            return;
        }
        this.gradeText.setText(this.student.getGrade().getName());
        this.gradeText.setTextColor(this.filledColor);
    }

    final void handleBackClick() {
        finish();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    private void initData() {
        this.filledColor = Color.parseColor("#889399");
        this.emptyColor = getResources().getColor(ColorIds.my_info_item_title_color);
        // needRefresh is assigned only here, so the check in onCreate sees true only if
        // refreshViews has already run by then.
        this.needRefresh = getIntent().getBooleanExtra("isNeedToRefresh", false);
        this.student = UserSession.getInstance().getStudent();
    }

    /**
     * Builds the dialog once, cancelable but not by outside touches. Later calls only reshow the
     * same instance and also report the reshow to VdsAgent.
     */
    private void showProgressDialog() {
        KProgressDialog kProgressDialog = this.progressDialog;
        if (kProgressDialog == null) {
            this.progressDialog = KProgressDialog.show(this, null, getString(StringResources.modifying), true, true, null);
            this.progressDialog.setCanceledOnTouchOutside(false);
        } else if (!kProgressDialog.isShowing()) {
            this.progressDialog.show();
            VdsAgent.showDialog(this.progressDialog);
        }
    }

    /**
     * Does nothing when no dialog was ever created or it is already hidden, so callbacks can call
     * it unconditionally.
     */
    final void dismissProgressDialog() {
        KProgressDialog kProgressDialog = this.progressDialog;
        if (kProgressDialog != null && kProgressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

    /**
     * needToRefresh is stored as the isNeedToRefresh extra that initData reads.
     */
    public static void start(Context context, boolean needToRefresh) {
        Intent intent = new Intent(context, MyInfoActivity.class);
        intent.putExtra("isNeedToRefresh", needToRefresh);
        context.startActivity(intent);
    }

    /**
     * Guests get no preview; otherwise the single portrait URL opens in the preview screen at
     * index 0.
     */
    final void previewAvatar() {
        if (!UserSession.getInstance().isLoggedIn()) {
            return;
        }
        if (this.student != null) {
            ArrayList<String> urls = new ArrayList<>();
            urls.add(this.student.getPortraitUrl());
            ImagesPreviewActivity.start(this, urls, 0, false, true, false);
        }
    }

    /**
     * A guest is sent to login instead of the picker; a picked image comes back through
     * onImageSelected or onImagesSelected.
     */
    final void pickAvatar() {
        if (!UserSession.getInstance().isLoggedIn()) {
            LoginActivity.start(this);
        } else {
            takePicture(1, null, null, null);
        }
    }

    final void modifyGender() {
        ModifyGenderActivity.startForResult(this, this.student);
    }

    /**
     * The dialog opens on the current grade, and GradeDismissListener decides on close whether
     * anything is sent.
     */
    final void chooseGrade() {
        CommonGradeChooseDialog.show(this, GradeManager.getGradeCategories(), this.student.getGrade(), new GradeDismissListener(this));
    }

    final void modifyMaterial() {
        ModifyMaterailActivity.start(this);
    }

    final void modifyName() {
        ModifyNameActivity.startForResult(this, this.student.getName());
    }

    // Sends only the field named by type; the others stay null
    void updateStudent(Student student2, String type) {
        ModifyStudentParams modifyStudent = new ModifyStudentParams(type.equals("Avatar") ? student2.getAvatar() : null, type.equals("Gender") ? student2.getGender() : null, type.equals("Grade") ? student2.getGrade() != null ? student2.getGrade().getId() : null : null, type.equals("Name") ? student2.getName() : null);
        showProgressDialog();
        // The request path carries the student's id, so id 42 gives tequila/student/42.
        // StudentUpdateCallback receives the edited copy and the type so it can copy just that
        // field back into the session.
        Observable studentInfoUpdate = ApiClient.getInstance().getApiService().userApi().modifyStudent(String.format("tequila/student/%s", student2.getId()), modifyStudent);
        StudentUpdateCallback studentUpdateCallback = new StudentUpdateCallback(this, student2, type);
        ApiClient.subscribe(studentInfoUpdate, studentUpdateCallback);
        addRetrofitSubscriber(studentUpdateCallback);
    }

    /**
     * Reloads the current student from the server; StudentInfoCallback stores it and redraws.
     */
    private void fetchStudentInfo() {
        Observable studentInfoGet = ApiClient.getInstance().getAppService().getExam().getCurrentStudent();
        StudentInfoCallback studentInfoCallback = new StudentInfoCallback(this);
        ApiClient.subscribe(studentInfoGet, studentInfoCallback);
        addRetrofitSubscriber(studentInfoCallback);
    }

    // Request codes: 1040 name, 1041 gender, 1003 cropped avatar
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (1040 == requestCode) {
            // A cancelled result or missing data leaves the profile unchanged.
            if (Activity.RESULT_OK == resultCode && data != null) {
                String newName = data.getStringExtra("name");
                this.editedStudent = copyStudent(this.student);
                this.editedStudent.setName(newName);
                updateStudent(this.editedStudent, "Name");
            }
        } else if (1041 == requestCode) {
            if (Activity.RESULT_OK == resultCode && data != null) {
                String gender = data.getStringExtra("gender");
                this.editedStudent = copyStudent(this.student);
                this.editedStudent.setGender(gender);
                updateStudent(this.editedStudent, "Gender");
            }
        } else if (1003 == requestCode && Activity.RESULT_OK == resultCode && data != null) {
            String photoPath = data.getStringExtra("return_path");
            File file = new File(photoPath);
            if (!file.exists()) {
                ToastUtils.showToastResId(this, StringResources.file_not_exist, null, 0, 1);
            } else if (file.length() > 10485760) {
                ToastUtils.showToastResId(this, StringResources.file_too_large, null, 0, 1);
            } else {
                ArrayList<String> uploadPaths = new ArrayList<>();
                uploadPaths.add(photoPath);
                uploadImages(uploadPaths);
            }
        }
    }

    /**
     * Edits go to this fresh Student filled by copyValue, so the session student changes only
     * after the server accepts the update.
     */
    Student copyStudent(Student student2) {
        Student newStudent = new Student();
        newStudent.copyValue(student2);
        return newStudent;
    }

    @Override
    public void setViewListeners() {
        this.titleBar.getLeftImageView().setOnClickListener(this.clickListener);
        this.avatarLayout.setOnClickListener(this.clickListener);
        this.avatarImage.setOnClickListener(this.clickListener);
        this.nameLayout.setOnClickListener(this.clickListener);
        this.genderLayout.setOnClickListener(this.clickListener);
        this.gradeLayout.setOnClickListener(this.clickListener);
        this.materialLayout.setOnClickListener(this.clickListener);
    }

    @Override
    protected void onImageSelected(String imagePath, String filePath) {
        super.onImageSelected(imagePath, filePath);
        cropAvatar(imagePath);
    }

    @Override
    protected void onImagesSelected(ArrayList<String> paths, String authKey) {
        super.onImagesSelected(paths, authKey);
        // With several images only the first is cropped.
        cropAvatar(paths.get(0));
    }

    /**
     * An unreadable URI stops here with a toast; otherwise the crop output is written as
     * cacheAvatar.jpg under the avatar cache directory.
     */
    private void cropAvatar(String imagePath) {
        if (!UriChecker.Companion.isReadableUri(this, Uri.parse(imagePath))) {
            ToastUtils.showToastResId(this, StringResources.pick_image_error, null, 1, 1);
            return;
        }
        CropActivity.startForResult(this, imagePath, CacheDirs.getAvatarCacheDir(this), "cacheAvatar.jpg", 1, 1, null);
    }

    /**
     * The progress dialog covers the whole upload-and-update sequence; AvatarUploadRunnable or
     * StudentUpdateCallback closes it.
     */
    private void uploadImages(ArrayList<String> paths) {
        showProgressDialog();
        this.imageUploader = new OssUploader(paths, true, new AvatarUploadListener(this));
        this.imageUploader.startUpload();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A guest cannot use this screen, so it closes at once and skips the fetch.
        if (!UserSession.getInstance().isLoggedIn()) {
            finish();
        } else if (this.needRefresh) {
            fetchStudentInfo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any upload still running and drops the reference, so it is not held past the
        // activity.
        OssUploader ossUploader = this.imageUploader;
        if (ossUploader != null) {
            ossUploader.cancel();
            this.imageUploader = null;
        }
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.activity_my_info;
    }

    @Override
    protected String getLogTag() {
        return "MyInfoActivity";
    }
}
