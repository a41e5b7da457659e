/*
 * Prepares the offline H5 package of the xuanke type, in the main process only. init records the
 * environment, lets LocalH5InitHelper decide on and start the local server, then deletes stale
 * download folders on a new thread. When that cleanup completes or fails, the remote config is
 * requested from the main thread, and RemoteConfigCallback handles the reply. The environment
 * field works as a generation check: each asynchronous step carries the env it started with and
 * stops if init has since stored a different one.
 */
package com.syvatro.live.localh5;

import com.synolor.common.network.bean.response.localh5.LocalH5Config;
import com.synolor.common.network.retrofit.KRetrofit;
import com.synolor.common.sharedPreferences.LocalH5Preferences;
import com.synolor.common.util.AppInfoUtil;
import com.synolor.framework.BaseApplication;
import com.synolor.framework.util.FileUtil;
import com.synolor.framework.util.StoragePathUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class LocalH5Helper {
    /**
     * Type id passed to the preferences, the storage paths and the init helper singleton.
     */
    public static final int H5_TYPE_XUANKE = 1;
    public static final String XUANKE_HOST_PRD = "https://shop.example";
    public static final String XUANKE_HOST_TEST = "https://shop-test.example";
    public static final String XUANKE_HOST_PRE = "https://shop-pre.example";
    /**
     * Port the local HTTP server listens on.
     */
    public static final int XUANKE_PORT = 8010;
    public static final int XUANKE_H5_VERSION_CODE = 7;
    public static final String TAG = "LocalH5Helper";
    /**
     * Routes answered with index.html when no config is stored; XUANKE_URL_PATH is the matching
     * fallback for getH5RegexArray.
     */
    public static final String[] XUANKE_REGEX_ARRAY = {"/", "/mapp/.*"};
    public static final String[] XUANKE_URL_PATH = {"/mapp/course-registration/app"};

    /**
     * Set only by init; every asynchronous callback compares its own env against it.
     */
    public String environment;

    public static LocalH5Helper getInstance() {
        return SingletonHolder.get();
    }

    public static class SingletonHolder {
        public static final LocalH5Helper instance = new LocalH5Helper();

        public static LocalH5Helper get() {
            return instance;
        }
    }

    public void init(boolean isMainProcess) {
        // Other processes return at once, so environment stays null there.
        if (!isMainProcess) {
            return;
        }
        environment = LocalH5Util.getEnvironmentString();
        //玄课本地化初始化
        LocalH5InitHelper.getXuanKeInstance().init(environment, LocalH5Util.getXuankeH5Host());
        cleanOldVersions(environment);
    }

    public final void cleanOldVersions(String env) {
        // Drops stale work: if init has run again with another environment, this call's env no
        // longer matches.
        if (!env.equals(this.environment)) {
            return;
        }

        DisposableObserver<Integer> observer = new DisposableObserver<Integer>() {
            @Override
            public void onNext(Integer integer) {

            }

            @Override
            public void onError(Throwable e) {
                // A failed cleanup still goes on to fetch the config, so cleanup errors do not
                // block updates.
                fetchConfigIfCurrent(LocalH5Helper.this, env);
            }

            @Override
            public void onComplete() {
                fetchConfigIfCurrent(LocalH5Helper.this, env);
            }
        };

        Observable.create((ObservableOnSubscribe<Integer>) e -> {
            LocalH5Config localH5Config = LocalH5Preferences.getLocalH5Config(BaseApplication.getApplication(), env, H5_TYPE_XUANKE);
            if (localH5Config != null) {
                // Path of the currently stored version. Every sibling of it in the parent folder
                // is treated as an old version and deleted.
                String h5DownloadPath = StoragePathUtil.getLocalH5DownloadPath(BaseApplication.getApplication(), LocalH5Util.getH5TypeString(H5_TYPE_XUANKE),
                        env, localH5Config.getVersionCode());
                File currentFile = new File(h5DownloadPath);
                File parentFile = currentFile.getParentFile();
                if (parentFile != null && parentFile.isDirectory()) {
                    File[] files = parentFile.listFiles();
                    if (files != null) {
                        for (File file : files) {
                            //删除旧的
                            if (!file.getAbsolutePath().equals(currentFile.getAbsolutePath())) {
                                FileUtil.deleteDir(file);
                            }
                        }
                    }
                }
            }
            // With no stored config nothing is deleted, but completion still fires, so the remote
            // fetch also happens on a first run.
            e.onComplete();
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Static bridge used by RetryFetchTask and the cleanup observer; the environment check happens
     * inside fetchRemoteConfig.
     */
    public static void fetchConfigIfCurrent(LocalH5Helper helper, String env) {
        helper.fetchRemoteConfig(env);
    }

    public static String getEnvironment(LocalH5Helper helper) {
        return helper.environment;
    }

    public final void fetchRemoteConfig(String env) {
        if (!env.equals(this.environment)) {
            return;
        }
        // Requests the config for the "xuanke" package with the app version name. The reply goes
        // to a RemoteConfigCallback bound to this env.
        KRetrofit.subscriberNew(
                KRetrofit.getInstance().getNewXiaoHttpsService().getConfigApi()
                        .getLocalH5AllConfig(AppInfoUtil.getVersionName(BaseApplication.getApplication()), "xuanke"),
                new RemoteConfigCallback(this, env));
    }
}
