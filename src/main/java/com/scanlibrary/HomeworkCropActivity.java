/*
 * Lets the user crop a photo, sharpens the crop and brightens it when it is dark, then saves it to
 * a file whose path is returned to the caller. The caller passes the source path, save directory,
 * file name and an extra string through startForResult, and initData reads them back. The screen
 * has two steps held in step. At 0 the CropImageView shows the source and the next button runs
 * cropAndEnhance. At 1 the result ImageView shows the enhanced bitmap and the button saves it and
 * finishes. Loading and enhancing run on a new thread via RxJava and deliver to the main thread,
 * where views, step and resultBitmap change; handleBack goes from step 1 to 0, or closes the
 * screen at 0.
 */
package com.scanlibrary;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.synolor.common.R;
import com.synolor.common.base.view.activity.CommonActivity;
import com.synolor.common.util.KLog;
import com.synolor.common.util.XToast;
import com.synolor.common.widget.OnSingleClickLogListener;
import com.synolor.framework.BaseApplication;
import com.synolor.framework.util.FileUtil;
import com.synolor.framework.util.ImageUtil;
import com.synolor.framework.util.UriUtil;
import com.synolor.framework.util.ViewUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;

import me.pqpo.smartcropperlib.view.CropImageView;

public class HomeworkCropActivity extends CommonActivity implements ComponentCallbacks2 {
    /**
     * Extra key for the caller's extraInfo string, which is read in initData and put back
     * unchanged into the result Intent.
     */
    public static final String KEY_EXTRA_INFO = "extra_info";

    public String fromPath;
    public String saveDir;
    public String saveName;
    public String extraInfo;
    public CropImageView cropView;
    public TextView nextText;
    public ImageView resultView;
    public ProgressBar progressBar;
    public View topSafeBlank;
    public Animation progressAnim;
    /**
     * Screen state, 0 while cropping and 1 while showing the enhanced result; the next button and
     * handleBack both branch on it.
     */
    public int step;
    /**
     * Enhanced bitmap from cropAndEnhance that the confirm click saves; handleBack clears it when
     * returning to step 0.
     */
    public Bitmap resultBitmap;
    public View backButton;
    /**
     * Set true on the worker thread when enhancing starts and false in onComplete; while it is
     * true the next button ignores clicks, so a second crop cannot overlap the first.
     */
    public boolean busy = false;

    /**
     * Result extra holding the path that FileUtil.saveImage returned.
     */
    public static final String KEY_RETURN_PATH = "return_path";

    /**
     * Puts no extras, so fromPath, saveDir, saveName and extraInfo read in initData are all null
     * for this launch.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, HomeworkCropActivity.class));
    }

    /**
     * The result reaches the caller's onActivityResult with request code 1006, and on RESULT_OK it
     * carries KEY_RETURN_PATH and KEY_EXTRA_INFO.
     */
    public static void startForResult(Activity activity, String fromFilePath, String saveDir, String saveName, String extraInfo) {
        Intent intent = new Intent(activity, HomeworkCropActivity.class);
        intent.putExtra("from_path", fromFilePath);
        intent.putExtra("save_dir", saveDir);
        intent.putExtra("save_name", saveName);
        intent.putExtra(KEY_EXTRA_INFO, extraInfo);
        activity.startActivityForResult(intent, 1006);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_homework_crop;
    }


    /**
     * Decodes fromPath off the main thread and hands the bitmap to the crop view; it uses
     * progressBar, progressAnim and the views, so initializeViews must have run first.
     */
    public final void loadSourceImage() {
        progressBar.setVisibility(View.VISIBLE);
        progressBar.clearAnimation();
        progressBar.startAnimation(progressAnim);
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Bitmap> emitter) {
                Bitmap resultBitmap = null;
                // A string that looks like a Uri but fails the validity check falls through to the
                // file-path loader, as does any plain path.
                boolean isUri = UriUtil.isUri(fromPath);
                try {
                    if (isUri && UriUtil.isUriValid(BaseApplication.getApplication(), fromPath)) {
                        resultBitmap = ImageUtil.getBitmapFromUriWithException(BaseApplication.getApplication(), Uri.parse(fromPath), 1080, 2340);
                    } else {
                        resultBitmap = ImageUtil.getBitmapFromPathWithException(fromPath, 1080, 2340);
                    }
                    emitter.onNext(resultBitmap);
                    emitter.onComplete();
                } catch (Exception e) {
                    // An exception from either loader reaches onError on the main thread instead
                    // of crashing the worker.
                    emitter.onError(e);
                }
            }
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<Bitmap>() {
                    @Override
                    public void onComplete() {
                        progressBar.clearAnimation();
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        KLog.throwable(getLogTag(), "图片读取失败", e, false, true);
                        progressBar.clearAnimation();
                        progressBar.setVisibility(View.GONE);
                        XToast.show(HomeworkCropActivity.this, "图片处理失败", null);
                        // The next button is hidden after a failed load, so back is the only way
                        // off the screen.
                        nextText.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(@NonNull Bitmap bitmap) {
                        cropView.setImageToCrop(bitmap);
                        // The next button is shown only once an image is in the crop view, so step
                        // 0 cannot crop an empty view.
                        nextText.setVisibility(View.VISIBLE);
                        nextText.setText("下一步");
                    }
                });
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        fromPath = intent.getStringExtra("from_path");
        saveDir = intent.getStringExtra("save_dir");
        saveName = intent.getStringExtra("save_name");
        extraInfo = intent.getStringExtra(KEY_EXTRA_INFO);
    }

    @Override
    public void initializeViews() {
        cropView = (CropImageView) findViewById(R.id.mCropIv);
        nextText = (TextView) findViewById(R.id.mNextTv);
        resultView = (ImageView) findViewById(R.id.mResultIv);
        progressBar = (ProgressBar) findViewById(R.id.mProgress);
        topSafeBlank = findViewById(R.id.mTopSafeBlank);
        backButton = findViewById(R.id.mBack);
        progressAnim = AnimationUtils.loadAnimation(this, R.anim.player_progress_anim);
        // The screen is full screen, so this spacer is sized to the status bar height to keep the
        // content below it.
        topSafeBlank.getLayoutParams().height = ViewUtil.getStatusBarHeight(this);
    }

    @Override
    public void setViewListeners() {
        nextText.setOnClickListener(new OnSingleClickLogListener() {
            @Override
            public void onSingleClick(View v) {
                if(busy) {
                    return;
                }
                // Step 0 starts the crop; step 1 saves resultBitmap and closes the screen.
                if (step == 0) {
                    cropAndEnhance();
                } else if (step == 1) {
                    if (resultBitmap != null) {
                        // An empty returned path is treated as a failed save.
                        String path = FileUtil.saveImage(resultBitmap, saveDir, saveName);
                        if (!TextUtils.isEmpty(path)) {
                            Intent intent = new Intent();
                            intent.putExtra(KEY_RETURN_PATH, path);
                            intent.putExtra(KEY_EXTRA_INFO, extraInfo);
                            setResult(RESULT_OK, intent);
                        } else {
                            // No setResult call happens on this path, so the caller gets Android's
                            // default RESULT_CANCELED.
                            KLog.e(getLogTag(), "save failed", false, true);
                        }
                    } else {
                        KLog.e(getLogTag(), "save result null", false, true);
                    }
                    // The screen closes whether or not the save worked.
                    finish();
                }
            }
        });
        backButton.setOnClickListener(new OnSingleClickLogListener() {
            @Override
            public void onSingleClick(View v) {
                handleBack();
            }
        });
    }

    /**
     * 计算图片亮度
     */
    public final int averageBrightness(Bitmap bm) {
        // Returns -1 for a null bitmap; otherwise the mean gray value of every pixel, from 0 to
        // 255.
        if (bm == null) return -1;

        int width = bm.getWidth();
        int height = bm.getHeight();

        int count = 0;
        int sum = 0;

        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                count++;
                int pix = bm.getPixel(x, y);
                // Each mask keeps one channel after the OR, for example pix 0xFF336699 gives r
                // 0x33 = 51, g 0x66 = 102, b 0x99 = 153.
                int r = (pix | 0xff00ffff) >> 16 & 0x00ff;
                int g = (pix | 0xffff00ff) >> 8 & 0x0000ff;
                int b = (pix | 0xffffff00) & 0x0000ff;

                // These are the standard luma weights, so gray stays within 0 to 255; for the
                // example 15.2 + 59.9 + 17.4 = 92.6, truncated to 92.
                int gray = (int) (r * 0.299 + g * 0.587 + b * 0.114);
                sum += gray;
            }
        }
        // Integer division truncates the mean toward zero.
        int avgBright = sum / count;
        return avgBright;
    }

    public final void cropAndEnhance() {
        progressBar.setVisibility(View.VISIBLE);
        progressBar.clearAnimation();
        progressBar.startAnimation(progressAnim);
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Bitmap> emitter) throws Exception {
                // Set on the worker thread as soon as the work is subscribed, which blocks further
                // next clicks until onComplete.
                busy = true;
                // Takes the region currently selected in the crop view; this and both filter
                // passes run off the main thread.
                Bitmap cropResultBitmap = cropView.crop();
                GPUImage gpuImage = new GPUImage(HomeworkCropActivity.this);

                gpuImage.setImage(cropResultBitmap);
                // Sharpening is always applied at strength 0.5, before the brightness is measured.
                gpuImage.setFilter(new GPUImageSharpenFilter(0.5f));
                cropResultBitmap = gpuImage.getBitmapWithFilterApplied();
                // 计算亮度
                int avgBright = averageBrightness(cropResultBitmap);
                KLog.d("getBright", avgBright + "");
                // 128 is the middle of the 0 to 255 range, so only crops that average darker than
                // mid-gray get the extra 0.2 brightness pass, applied to the already sharpened
                // bitmap.
                if(avgBright < 128) {
                    gpuImage.setImage(cropResultBitmap);
                    gpuImage.setFilter(new GPUImageBrightnessFilter(0.2f));
                    cropResultBitmap = gpuImage.getBitmapWithFilterApplied();
                }
                emitter.onNext(cropResultBitmap);
                emitter.onComplete();
            }
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<Bitmap>() {
                    @Override
                    public void onNext(@NonNull Bitmap bitmap) {
                        resultView.setVisibility(View.VISIBLE);
                        cropView.setVisibility(View.GONE);
                        resultView.setImageBitmap(bitmap);
                        resultBitmap = bitmap;
                        // Moving to step 1 makes the next click save this bitmap instead of
                        // cropping again.
                        step = 1;
                        nextText.setText("确定");
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        KLog.throwable(getLogTag(), "图片处理失败", e, false, true);
                        progressBar.clearAnimation();
                        progressBar.setVisibility(View.GONE);
                        XToast.show(HomeworkCropActivity.this, "图片处理失败", null);
                        // After a failed enhance the button is hidden, so the user must go back to
                        // leave.
                        nextText.setVisibility(View.GONE);
                    }

                    @Override
                    public void onComplete() {
                        progressBar.clearAnimation();
                        progressBar.setVisibility(View.GONE);
                        // Cleared only here, after the progress indicator is hidden.
                        busy = false;
                    }
                });
    }

    public final void beginLoad() {
        loadSourceImage();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Step is reset before the load so the first next click crops.
        step = 0;
        beginLoad();
    }

    public final void handleBack() {
        // At step 0 the screen closes with no result set; at step 1 it returns to the crop view,
        // and the crop selection there can be changed and run again.
        if (step == 0) {
            finish();
        } else {
            step = 0;
            nextText.setText("下一步");
            resultView.setVisibility(View.GONE);
            cropView.setVisibility(View.VISIBLE);
            // Dropping the reference means a later confirm cannot save the discarded result.
            resultBitmap = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Hardware back follows the same two-step logic as the on-screen back button.
        handleBack();
    }

    @Override
    public String getLogTag() {
        return "HomeworkCropActivity";
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    public boolean hasFragment() {
        return false;
    }

    @Override
    public void onTrimMemory(int level) {
        // Only these three trim levels show the warning dialog; all other levels are ignored.
        if (level == ComponentCallbacks2.TRIM_MEMORY_BACKGROUND ||
                level == ComponentCallbacks2.TRIM_MEMORY_MODERATE ||
                level == ComponentCallbacks2.TRIM_MEMORY_COMPLETE) {
            // 已经接近内存不足
            KLog.e(getLogTag(), "lack memory", false, true);
            new AlertDialog.Builder(this).setTitle(R.string.low_memory)
                    .setMessage(R.string.low_memory_message)
                    .setCancelable(true)
                    .create().show();
        }
    }
}
