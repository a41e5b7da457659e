/*
 * Base activity that ties RxBus subscriptions and network disposables to its own lifetime and
 * disposes both in onDestroy. Any activity can receive TokenOutOfDateEvent, but only the top one
 * shows the expiry dialog; dismissing it logs out, finishes every activity and posts
 * TokenOutOfDataDialogDimissEvent. It also runs a photo picker. takePicture stores photoPath,
 * extraInfo, selectedPaths and selectLimit, the dialog leads to the camera (request 1001) or the
 * album, and onActivityResult reads them back. Those fields survive recreation through
 * onSaveInstanceState and restoreState. Update checks run only when logged in and
 * hasShowUpdateDialog is false, and a LogoutEvent resets that flag through clearCookies.
 */
package com.synolor.common.base.view.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.synolor.common.LayoutRes;
import com.synolor.common.StringResources;
import com.synolor.common.ViewIds;
import com.synolor.common.account.UserSession;
import com.synolor.common.biz.imageselector.AlbumActivity;
import com.synolor.common.event.LoginEvent;
import com.synolor.common.event.LogoutEvent;
import com.synolor.common.event.RxEvents.TokenOutOfDateEvent;
import com.synolor.common.event.RxEvents.TokenOutOfDataDialogDimissEvent;
import com.synolor.common.network.ApiClient;
import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.util.AppLog;
import com.synolor.common.util.CustomSystemUtil;
import com.synolor.common.util.DetachDialogDismissListener;
import com.synolor.common.util.KDialog;
import com.synolor.common.util.ToastUtils;
import com.synolor.common.widget.DebouncedClickListener;
import com.synolor.framework.BaseApplication;
import com.synolor.framework.base.view.activity.ActivityStack;
import com.synolor.framework.base.view.activity.BaseActivity;
import com.synolor.framework.bus.RxBus;
import com.synolor.framework.util.CacheDirs;
import com.synolor.framework.util.NetworkUtils;
import com.synolor.framework.util.StorageUtils;
import com.synolor.framework.util.UriChecker;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class CommonActivity extends BaseActivity implements CommonActivityListener {
  /**
   * Non-null only while an expiry dialog exists; the dismiss listener nulls it so a later event
   * can show a new one.
   */
  Dialog tokenDialog;
  /**
   * Kept so a second takePicture call closes the earlier chooser before opening another.
   */
  AlertDialog takePictureDialog;
  /**
   * Network disposables registered through addRetrofitSubscriber, disposed and emptied by
   * cancleAllRetrofitSubscriber in onDestroy.
   */
  private List<Disposable> retrofitSubscribers = new ArrayList<>();
  /**
   * RxBus subscriptions added by subscribeEvent or addRxSubscription, disposed in onDestroy.
   */
  private List<Disposable> rxSubscriptions = new ArrayList<>();
  /**
   * When set, every activity result is also forwarded to the Tencent SDK with this listener.
   */
  private IUiListener iUiListener;
  private int selectLimit;
  /**
   * Target file of a camera capture, set by takePicture, used by openCamera and checked when
   * request 1001 returns.
   */
  private String photoPath;
  /**
   * Paths already chosen, handed to the album so it can start with them selected.
   */
  private ArrayList<String> selectedPaths;
  /**
   * Caller data passed back untouched to onImageSelected after a capture.
   */
  String extraInfo;
  /**
   * When true, getUpdateInfo skips the request; clearCookies sets it back to false.
   */
  public boolean hasShowUpdateDialog = false;
  public boolean showUpdateDialogFail=false;

  /**
   * 取消rx subscription
   */
  private void disposeRxSubscriptions() {
    for (Disposable subscription : rxSubscriptions) {
      // Null entries and already-disposed ones are skipped, and the list is emptied afterwards
      // either way.
      if (subscription != null) {
        if (!subscription.isDisposed()) {
          subscription.dispose();
        }
      }
    }
    rxSubscriptions.clear();
  }


  protected void onImageSelected(String imagePath, String extraInfo) {
  }

  protected void onImagesSelected(ArrayList<String> imagePaths, String extraInfo) {
  }

  private void showTokenOutOfDateDialog() {
    // Every CommonActivity is subscribed to TokenOutOfDateEvent, so this check keeps the dialog to
    // the top activity alone.
    if (this != mTopActivity) return;

    // Repeated events while a dialog is showing do not stack a second dialog.
    if (tokenDialog != null && tokenDialog.isShowing()) return;

    // Offline, no dialog is shown and no logout happens for this event.
    if (!NetworkUtils.isNetworkAvailable(CommonActivity.this)) return;

    AppLog.info("base", " token out of date event ");
    //token 过期
    KDialog.Builder builder = new KDialog.Builder(this);
    builder.setMessage(StringResources.token_out_of_date_promote);
    builder.setPositiveButton(StringResources.sure);
    // The positive button does nothing itself; the work happens in the dismiss listener below.
    builder.setCallback(new KDialog.DialogCallback() {
      @Override
      public void onPositive(DialogInterface dialog) {

      }
    });
    tokenDialog = builder.getDialog();
    // Logout runs on dismiss rather than on the button, so any way of closing the dialog logs out.
    // The session is cleared before all activities finish and before
    // TokenOutOfDataDialogDimissEvent is posted.
    tokenDialog.setOnDismissListener(DetachDialogDismissListener.wrap(new DialogInterface.OnDismissListener() {
      @Override
      public void onDismiss(DialogInterface dialog) {
        UserSession.logout2(true);
        getApplicationContext();
        ActivityStack.getInstance().finishAll();
        // Cleared so the next TokenOutOfDateEvent can create a fresh dialog.
        tokenDialog = null;
        RxBus.getInstance().post(new TokenOutOfDataDialogDimissEvent());
      }
    }));
    tokenDialog.show();
  }

  public boolean isSupportShowEyeProtectionToast(){
    return true;
  }

  public void showToast(String text) {
    ToastUtils.showSimpleToast(this, text, null);
  }

  public void showToast(String text, Integer duration, int xOffset, int yOffset, int margin) {
    ToastUtils.showTopToast(this, text, duration, xOffset, yOffset, margin);
  }

  /**
   * Tells the user a permission was refused; the positive button opens this app's page in the
   * system settings, where it can be granted.
   */
  public void showPermissionDeniedDialog(String title, String msg) {
    // A dialog is not shown on an activity that is already finishing.
    if (isFinishing()) return;
    KDialog.Builder builder = new KDialog.Builder(this);
    builder.setTitle(title);
    builder.setMessage(msg);
    builder.setPositiveButton(StringResources.setting);
    builder.setNegativeButton(StringResources.cancel);
    builder.setCallback(new KDialog.DialogCallback() {
      @Override
      public void onPositive(DialogInterface dialog) {
        CustomSystemUtil.toSelfSetting(getStatisticTag(), CommonActivity.this);
      }
    });
    builder.getDialog().show();
  }


  public void addRetrofitSubscriber(Disposable subscriber) {
    retrofitSubscribers.add(subscriber);
  }

  public void cancleAllRetrofitSubscriber() {
    // 如果activity内存中还有未处理的网络请求则取消
    for (Disposable subscription : retrofitSubscribers) {
      ApiClient.dispose(subscription);
    }
    // The list is emptied so already-disposed entries are not disposed again.
    retrofitSubscribers.clear();
  }

  public void getUpdateInfo() {

    // Logged-out users never trigger the request.
    if (!UserSession.getInstance().isLoggedIn()) {
      return;
    }

    if (hasShowUpdateDialog) {
      return;
    }


    Observable observable = ApiClient.getInstance().getApiService().appApi().fetchVersionUpdate();
    UpdateCheckCallback subscriber = new UpdateCheckCallback(this);

    ApiClient.subscribe(observable, subscriber);
    // Registered so onDestroy disposes the request if the activity goes away before it completes.
    addRetrofitSubscriber(subscriber);
  }

  protected void clearCookies() {
    // createInstance must run before getInstance().sync(), since the sync manager is used through
    // a singleton.
    CookieSyncManager.createInstance(BaseApplication.getApplication());
    CookieManager cookieManager = CookieManager.getInstance();
    cookieManager.removeAllCookie();
    CookieSyncManager.getInstance().sync();
    // Cleared together with the cookies on logout, so the next logged-in user gets an update check
    // again.
    hasShowUpdateDialog=false;
  }

  protected void onRefreshEvent() {

  }

  protected void registerEventHandlers() {
    // Each handler goes through subscribeEvent, so all three are disposed in onDestroy.
    subscribeEvent(TokenOutOfDateEvent.class, new Consumer<TokenOutOfDateEvent>() {
      @Override
      public void accept(TokenOutOfDateEvent tokenExpiredEvent) {
        showTokenOutOfDateDialog();
      }
    });

    subscribeEvent(LoginEvent.class, new Consumer<LoginEvent>() {
      @Override
      public void accept(LoginEvent loginEvent) {
        onRefreshEvent();
      }
    });

    subscribeEvent(LogoutEvent.class, new Consumer<LogoutEvent>() {
      @Override
      public void accept(LogoutEvent logoutEvent) {
        // A logout anywhere clears the WebView cookies and re-arms the update check in every live
        // activity.
        clearCookies();
      }
    });
  }

  /**
   * 注册事件订阅，默认为{@link #registerEventHandlers()}；子类重写时先调用super
   */
  protected void registerRxBus() {
    registerEventHandlers();
  }

  /**
   * @return 页面是否含有fragment，见{@link #hasFragment()}
   */
  public boolean getFragmentExist() {
    return hasFragment();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // The listener is tried on every result, before the picker request codes are checked.
    if (iUiListener != null) {
      Tencent.onActivityResultData(requestCode, resultCode, data, iUiListener);
    }

    // 1001 is the request code openCamera uses; a capture counts only if the file at photoPath
    // exists, otherwise an error toast is shown.
    if (1001 == requestCode) {
      if (Activity.RESULT_OK == resultCode) {
        File tmpfile = new File(photoPath);
        if (TextUtils.isEmpty(photoPath) || !tmpfile.exists()) {
          ToastUtils.showToastResId(CommonActivity.this, StringResources.pick_image_error, null, 0, 1);
          return;
        }
        onImageSelected(photoPath, extraInfo);
      }
    } else if (1002 == requestCode) {
      if (Activity.RESULT_OK == resultCode) {
        final ArrayList<String> selectList = data.getStringArrayListExtra("selected_paths");
        final boolean canEmptyChoice = data.getBooleanExtra("can_empty_choice", false);

        // 筛出无法读取的图片
        Observable.fromIterable(selectList).filter((Predicate<String>) path -> !UriChecker.Companion.isReadableUri(this, Uri.parse(path)))
            .subscribe(new UploadResultObserver(this, selectList, canEmptyChoice));
      }
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Subscriptions are made here and disposed in onDestroy, so they live exactly as long as the
    // activity instance.
    registerRxBus();
    restoreState(savedInstanceState);

  }

  private void restoreState(Bundle savedInstanceState) {
    if (savedInstanceState != null) {
      // Keys match those written in onSaveInstanceState, so a recreated activity can still handle
      // a pending camera or album result.
      photoPath = savedInstanceState.getString("take_picture_photo_path");
      extraInfo = savedInstanceState.getString("take_picture_extra_info");
      selectedPaths = savedInstanceState.getStringArrayList("take_picture_selects");
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Pending requests and bus subscriptions are dropped so their callbacks cannot reach a
    // destroyed activity.
    cancleAllRetrofitSubscriber();
    disposeRxSubscriptions();
  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  @Override
  protected void onResume() {
    super.onResume();
  }


  public void setIUiListener(IUiListener listener) {
    this.iUiListener = listener;
  }


  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putString("take_picture_photo_path", photoPath);
    outState.putString("take_picture_extra_info", extraInfo);
    outState.putStringArrayList("take_picture_selects", selectedPaths);
  }

  @Override
  protected void onStop() {
    super.onStop();

  }

  public void takePicture(int photoLimit, String destDir, ArrayList<String> paths, String extraInfo) {
    // An empty or null destDir falls back to the cache photo path.
    destDir = TextUtils.isEmpty(destDir) ? CacheDirs.getPhotoFilePath(CommonActivity.this) : destDir;
    selectLimit = photoLimit;
    photoPath = destDir;
    selectedPaths = paths;
    this.extraInfo = extraInfo;
    // Closes an earlier chooser still on screen, so only one is shown.
    if (takePictureDialog != null && takePictureDialog.isShowing()) {
      takePictureDialog.dismiss();
      takePictureDialog = null;
    }

    View dialogView = LayoutInflater.from(CommonActivity.this).inflate(LayoutRes.dialog_take_picture, null);
    View cameraView = dialogView.findViewById(ViewIds.camera_textview);
    View galleryView = dialogView.findViewById(ViewIds.galley_textview);
    DebouncedClickListener clickListener = new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        // The chooser is closed before acting; any view other than the camera one opens the album.
        takePictureDialog.dismiss();
        takePictureDialog = null;
        if (v.getId() == ViewIds.camera_textview) {
          requestCameraPermission();
        } else {
          openAlbum();
        }
      }
    };

    cameraView.setOnClickListener(clickListener);
    galleryView.setOnClickListener(clickListener);

    AlertDialog.Builder builder = new AlertDialog.Builder(CommonActivity.this);
    builder.setView(dialogView);
    takePictureDialog = builder.show();
  }

  private void requestCameraPermission() {
    List<String> permissions = new ArrayList<>();
    permissions.add(Manifest.permission.CAMERA);
    permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    // 2001 is the request code for this permission pair; the camera opens only when both are
    // granted.
    getPermissions(permissions, 2001, new ActivityPermissionCallback() {
      @Override
      public void onAllGranted(List<String> granted) {
        openCamera();
      }

      @Override
      public void onPartiallyGranted(List<String> granted, List<String> partiallyDenied) {
        boolean cameraRefused = partiallyDenied.indexOf(Manifest.permission.CAMERA) >= 0;
        boolean storageRefused = partiallyDenied.indexOf(Manifest.permission.WRITE_EXTERNAL_STORAGE) >= 0;
        // The toast names whichever permissions were refused; for example, with only storage
        // refused, the storage message is shown, and with neither in the list, no toast appears.
        if (cameraRefused && storageRefused) {
          showToast(getString(StringResources.permission_no_camera_and_storage), null, 0, 1, 0);
        } else if (cameraRefused) {
          showToast(getString(StringResources.permission_no_camera), null, 0, 1, 0);
        } else if (storageRefused) {
          showToast(getString(StringResources.permission_no_storage), null, 0, 1, 0);
        }
      }
    });
  }

  private void openCamera() {
    String storageState = Environment.getExternalStorageState();

    // An unmounted external storage gets the same not-enough-space toast as a full one.
    if (storageState.equals(Environment.MEDIA_MOUNTED)) {
      // Needs getAvailableSize() to be at least 6 * 1024 * 1024 = 6,291,456.
      if (StorageUtils.getAvailableSize() < 6 * 1024 * 1024) {
        ToastUtils.showToastResId(CommonActivity.this, StringResources.inner_sd_not_enough, null, 0, 1);
      } else {
        File f = new File(photoPath);
        File pictureParentFile = f.getParentFile();
        // Creates missing parent directories so the camera app can write the output file.
        if (!pictureParentFile.exists()) {
          pictureParentFile.mkdirs();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 保证目标Activity持有打开content Uri的权限。因为该Uri格式为content://fileprovider/xxxx，而不是file://xxx，所以权限需要被传递
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
          // calling this method, will create a content uri for the file object.
          Uri imageContentUri = FileProvider.getUriForFile(getApplicationContext(),
              getApplicationContext().getPackageName() + ".fileProvider", f);
          intent.putExtra(MediaStore.EXTRA_OUTPUT, imageContentUri);
        } else {
          intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
        }
        // The result returns to onActivityResult under 1001.
        startActivityForResult(intent, 1001);
      }
    } else {
      ToastUtils.showToastResId(CommonActivity.this, StringResources.inner_sd_not_enough, null, 0, 1);
    }
  }

  private void openAlbum() {
    boolean hasSelectedData = selectedPaths != null && selectedPaths.size() > 0;
    // The last argument is true only when there are already selected paths.
    AlbumActivity.startForResult(CommonActivity.this, selectLimit, selectedPaths, hasSelectedData);
  }

  protected <T> void subscribeEvent(Class<T> eventType, Consumer<T> onNext) {
    addRxSubscription(RxBus.getInstance().toObservable(eventType)
        .subscribe(onNext, throwable -> {
          throwable.printStackTrace();
        }));
  }

  protected void addRxSubscription(Disposable subscription) {
    // Everything added here is disposed in onDestroy by disposeRxSubscriptions.
    rxSubscriptions.add(subscription);
  }


}
