/*
 * Base fragment that ties Rx work to the fragment's lifecycle and handles picture results.
 * Disposables added with addViewTask or addRetrofitSubscriber are disposed in onDestroyView.
 * Event-bus subscriptions made through subscribe go to a second list that is disposed in
 * onDestroy. registerRxBus runs in onCreate and by default listens for login, which calls
 * onRefresh2, and for logout, which clears web cookies. onActivityResult handles request codes
 * 1001 and 1002 and forwards them to onPictureTaken and onPicturesSelected, while the photo path,
 * extra info and selection are kept across recreation through the saved instance state.
 */
package com.synolor.common.base.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.synolor.common.StringResources;
import com.synolor.common.network.ApiClient;
import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.event.LoginEvent;
import com.synolor.common.event.LogoutEvent;
import com.synolor.common.util.CustomSystemUtil;
import com.synolor.common.util.KDialog;
import com.synolor.common.util.ToastUtils;
import com.synolor.framework.BaseApplication;
import com.synolor.framework.base.view.fragment.BaseFragment;
import com.synolor.framework.base.view.fragment.FragmentAttachListener;
import com.synolor.framework.bus.RxBus;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class CommonFragment extends BaseFragment {

    /**
     * Code 1001 is for a camera result. The select code derived from it is 1002, the same code
     * AlbumActivity.startForResult uses, so the album's result is handled here.
     */
    private static final int REQUEST_CODE_TAKE_PICTURE = 1001;
    private static final int REQUEST_CODE_SELECT_PICTURE = REQUEST_CODE_TAKE_PICTURE + 1;

    /**
     * Read from the "key_find_tag" argument when the fragment attaches.
     */
    private String findTag;
    /**
     * onActivityResult checks that this file exists before reporting it, and the path is saved and
     * restored so it survives recreation of the fragment before the result arrives.
     */
    private String takePicturePhotoPath;
    /**
     * Passed unchanged to both onPictureTaken and onPicturesSelected.
     */
    private String takePictureExtraInfo;
    private ArrayList<String> takePictureSelects;
    /**
     * Reset to false in onDestroyView after the view tasks are disposed.
     */
    protected boolean viewReady;

    /**
     * Work tied to the view, emptied in onDestroyView.
     */
    private List<Disposable> viewTasks = new ArrayList<>();
    /**
     * Work tied to the whole fragment, including every event-bus subscription made through
     * subscribe, emptied in onDestroy.
     */
    private List<Disposable> lifecycleTasks = new ArrayList<>();

    /**
     * Does nothing on a first creation, when the bundle is null, and the keys match
     * onSaveInstanceState.
     */
    private void restoreTakePictureState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            takePicturePhotoPath = savedInstanceState.getString("take_picture_photo_path");
            takePictureExtraInfo = savedInstanceState.getString("take_picture_extra_info");
            takePictureSelects = savedInstanceState.getStringArrayList("take_picture_selects");
        }
    }

    /**
     * Null entries and already disposed tasks are skipped, and the list is cleared afterwards so
     * the same task is not disposed again on a later call.
     */
    private void disposeLifecycleTasks() {
        for (Disposable task : lifecycleTasks) {
            if (task != null) {
                if (!task.isDisposed()) {
                    task.dispose();
                }
            }
        }
        lifecycleTasks.clear();
    }

    /**
     * Hook called only for a 1001 result that is RESULT_OK and whose stored photo path names an
     * existing file. The default does nothing.
     */
    protected void onPictureTaken(String photoPath, String extraInfo) {
    }

    /**
     * Hook for a 1002 result, called after missing or unreadable files have been removed. The
     * default does nothing.
     */
    protected void onPicturesSelected(ArrayList<String> selectedPaths, String extraInfo) {
    }

    /**
     * Reaction to a login event, empty unless overridden.
     */
    protected void onRefresh2() {
    }

    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            findTag = arguments.getString("key_find_tag");
        }
    }

    @Override
    public void initLoadMode() {
        super.initLoadMode();
    }

    /**
     * Each task goes through ApiClient.dispose, and the list is then cleared so the next view
     * starts with no tasks.
     */
    protected void disposeViewTasks() {
        for (Disposable task : viewTasks) {
            ApiClient.dispose(task);
        }
        viewTasks.clear();
    }

    /**
     * Clears every cookie in the web cookie store and syncs it, used on logout so the next session
     * starts without the old cookies. createInstance runs first so getInstance() has a manager for
     * the sync.
     */
    protected void clearCookies() {
        CookieSyncManager.createInstance(BaseApplication.getApplication());
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Both subscriptions go through subscribe, so they end in onDestroy with the other lifecycle
     * tasks.
     */
    protected void registerEventHandlers() {
        subscribe(LoginEvent.class, new Consumer<LoginEvent>() {

            @Override
            public void accept(LoginEvent event) {
                onRefresh2();
            }
        });
        subscribe(LogoutEvent.class, new Consumer<LogoutEvent>() {

            @Override
            public void accept(LogoutEvent event) {
                clearCookies();
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Restored after super so the fields hold the values saved before the fragment was
        // recreated.
        restoreTakePictureState(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        File photo;
        Context context;

        // A camera result is used only when it is RESULT_OK. If the stored path is empty or its
        // file is missing, a pick_image_error toast is shown instead of calling the hook.
        if (REQUEST_CODE_TAKE_PICTURE == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                if (TextUtils.isEmpty(takePicturePhotoPath) || !new File(takePicturePhotoPath).exists()) {
                    context = getActivity();
                    ToastUtils.showToastResId(context, StringResources.pick_image_error, null, 0, 1);
                } else {
                    onPictureTaken(takePicturePhotoPath, takePictureExtraInfo);
                }
            }
        } else if (REQUEST_CODE_SELECT_PICTURE == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                // Reads the same keys that AlbumActivity.setSelectionResult writes.
                ArrayList<String> selectedPaths = data.getStringArrayListExtra("selected_paths");

                boolean canEmptyChoice = data.getBooleanExtra("can_empty_choice", false);

                // Walks backwards so remove(i) never shifts an element that has not been checked
                // yet. For example, [a, b, c] with b missing: i=2 keeps c, i=1 removes b and i=0
                // keeps a, leaving [a, c].
                for (int i = selectedPaths.size() - 1; i >= 0; i--) {
                    photo = new File(selectedPaths.get(i));
                    if (!photo.exists() || !photo.canRead()) {
                        selectedPaths.remove(i);
                    }
                }
                // An empty result is passed on only when the picker allowed an empty choice;
                // otherwise no hook is called.
                if (selectedPaths.size() > 0 || canEmptyChoice) {
                    onPicturesSelected(selectedPaths, takePictureExtraInfo);
                }
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Arguments are read on attach, so findTag is set before onCreate.
        readArguments();
        // Lets a host activity that implements FragmentAttachListener learn about each fragment
        // attached to it.
        if (activity instanceof FragmentAttachListener) {
            FragmentAttachListener attachListener = (FragmentAttachListener) activity;
            attachListener.onFragmentAttach(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscriptions start in onCreate and end in onDestroy, so they outlive any recreation of
        // the view.
        registerRxBus();
    }

    /**
     * 注册事件订阅，默认为{@link #registerEventHandlers()}；子类重写时先调用super
     */
    protected void registerRxBus() {
        registerEventHandlers();
    }

    @Override
    public void onDestroy() {
        // Pairs with registerRxBus in onCreate, ending every subscription made there.
        disposeLifecycleTasks();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // View tasks are disposed before the view is torn down, so those streams deliver nothing
        // further.
        disposeViewTasks();
        super.onDestroyView();
        viewReady = false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The keys match restoreTakePictureState.
        outState.putString("take_picture_photo_path", takePicturePhotoPath);
        outState.putString("take_picture_extra_info", takePictureExtraInfo);
        outState.putStringArrayList("take_picture_selects", takePictureSelects);
    }

    protected <T> void subscribe(Class<T> eventType, Consumer<T> consumer) {
        // The error consumer only prints the stack trace. Under RxJava an error ends the
        // subscription, so the handler receives no events after the first error.
        Disposable disposable = RxBus.getInstance().toObservable(eventType).subscribe(consumer, new Consumer<Throwable>() {

            @Override
            public void accept(Throwable e) {
                e.printStackTrace();
            }
        });
        // Tracked as a lifecycle task, so it is disposed in onDestroy rather than onDestroyView.
        addLifecycleTask(disposable);
    }

    /**
     * Disposed in onDestroyView through disposeViewTasks.
     */
    public void addViewTask(ApiSubscriber disposable) {
        viewTasks.add(disposable);
    }

    /**
     * Same as {@link #addViewTask(ApiSubscriber)} for any request handle: disposed when the view is
     * destroyed.
     */
    public void addRetrofitSubscriber(Disposable subscriber) {
        viewTasks.add(subscriber);
    }

    protected void addLifecycleTask(Disposable task) {
        lifecycleTasks.add(task);
    }

    /**
     * Tells the user a permission was refused; the positive button opens this app's page in the
     * system settings, where it can be granted. Skipped once the fragment has no live activity.
     */
    public void showPermissionDeniedDialog(String title, String msg) {
        final Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) return;
        KDialog.Builder builder = new KDialog.Builder(activity);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton(StringResources.setting);
        builder.setNegativeButton(StringResources.cancel);
        builder.setCallback(new KDialog.DialogCallback() {
            @Override
            public void onPositive(DialogInterface dialog) {
                CustomSystemUtil.toSelfSetting(getStatisticTag(), activity);
            }
        });
        builder.getDialog().show();
    }
}
