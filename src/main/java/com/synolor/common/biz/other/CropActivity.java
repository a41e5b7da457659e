/*
 * Shows an image in a crop view and lets the user save a cropped copy, returning the saved path to
 * the caller. A caller starts it through startForResult. initData copies the intent extras into
 * fields, and initializeViews loads the source image asynchronously with the save button disabled.
 * setViewListeners then attaches the load and crop-complete listeners. The package-visible fields,
 * showProgress and dismissProgress are shared with the click, load and save listener classes,
 * which each hold a reference back to this activity.
 */
package com.synolor.common.biz.other;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.synolor.common.StringResources;
import com.synolor.common.ViewIds;
import com.synolor.common.LayoutRes;
import com.synolor.common.base.view.activity.CommonActivity;
import com.synolor.common.widget.DebouncedClickListener;
import com.synolor.common.widget.progressbar.KProgressDialog;
import com.synolor.common.widget.titlebar.LImageRTextTitle;
import com.synolor.framework.util.UriChecker;
import com.synolor.framework.widget.imageview.cropper.CropImageView;

import java.io.File;

/**
 * 裁剪界面
 */
public class CropActivity extends CommonActivity {

    /**
     * Keys of the result extras that the caller reads from the intent passed to setResult after a
     * successful save.
     */
    public static final String KEY_RETURN_PATH = "return_path";
    public static final String KEY_EXTRA_INFO = "extra_info";

    LImageRTextTitle titleBar;
    CropImageView cropImageView;

    private String fromPath;
    String saveDir;
    String saveName;
    private int aspectRatioX;
    private int aspectRatioY;
    /**
     * The caller's extra_info string, echoed back unchanged under KEY_EXTRA_INFO in the success
     * result.
     */
    String extraInfo2;

    /**
     * Created on the first showProgress call and reused on later calls.
     */
    private KProgressDialog progressDialog;

    private DebouncedClickListener clickListener = new CropClickListener(this);

    /**
     * The extras use the literal keys that initData reads back. The result reaches the caller's
     * onActivityResult with request code 1003.
     */
    public static void startForResult(Activity mActivity, String fromPath, String saveDir, String saveName,
                                      int aspectRatioX, int aspectRatioY, String extraInfo) {
        Intent intent = new Intent(mActivity, CropActivity.class);
        intent.putExtra("from_path", fromPath);
        intent.putExtra("save_dir", saveDir);
        intent.putExtra("save_name", saveName);
        intent.putExtra("cropAspectRatioX", aspectRatioX);
        intent.putExtra("cropAspectRatioY", aspectRatioY);
        intent.putExtra("extra_info", extraInfo);
        mActivity.startActivityForResult(intent, 1003);
    }

    /**
     * The first call builds and shows the dialog through KProgressDialog.show. Later calls re-show
     * the same instance only when it is hidden, so repeated calls never stack dialogs.
     */
    final void showProgress() {
        if (progressDialog == null) {
            progressDialog = KProgressDialog.show(this, null, getString(StringResources.croping),
                    true, true, null);
        } else {
            if (!progressDialog.isShowing()) {
                progressDialog.show();
                VdsAgent.showDialog(progressDialog);
            }
        }
    }

    final void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected String getLogTag() {
        return "CropActivity";
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.activity_crop;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        fromPath = intent.getStringExtra("from_path");
        saveDir = intent.getStringExtra("save_dir");
        saveName = intent.getStringExtra("save_name");
        // -1 marks a missing ratio. initializeViews fixes the aspect ratio only when both values
        // are positive, for example 1 and 1 for a square box; otherwise the crop box stays free.
        aspectRatioX = intent.getIntExtra("cropAspectRatioX", -1);
        aspectRatioY = intent.getIntExtra("cropAspectRatioY", -1);
        extraInfo2 = intent.getStringExtra(KEY_EXTRA_INFO);

    }

    @Override
    public void initializeViews() {
        titleBar = (LImageRTextTitle) findViewById(ViewIds.title_view);
        cropImageView = (CropImageView) findViewById(ViewIds.crop_imageview);
        titleBar.getLeftImageView().setOnClickListener(clickListener);
        titleBar.getRightTextView().setOnClickListener(clickListener);
        // Save stays disabled until CropImageLoadListener enables it when the image load
        // completes.
        titleBar.getRightTextView().setEnabled(false);
        if (aspectRatioX > 0 && aspectRatioY > 0) {
            cropImageView.setFixedAspectRatio(true);
            cropImageView.setAspectRatio(aspectRatioX, aspectRatioY);
        }
        if (!TextUtils.isEmpty(fromPath)) {
            // Strings that UriChecker reports as having a scheme are parsed as-is. Plain paths
            // such as /sdcard/a.jpg are wrapped as file URIs instead.
            if (UriChecker.Companion.hasSchemeString(fromPath)) {
                cropImageView.setImageUriAsync(Uri.parse(fromPath));
            } else {
                cropImageView.setImageUriAsync(Uri.fromFile(new File(fromPath)));
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The crop view is released before the superclass teardown runs.
        cropImageView.release();
        super.onDestroy();

    }

    @Override
    public void setViewListeners() {
        // Loading completion enables saving, and crop completion delivers the result and closes
        // the activity.
        cropImageView.setOnSetImageUriCompleteListener(new CropImageLoadListener(this));

        cropImageView.setOnCropImageCompleteListener(new CropSaveListener(this));
    }
}
