/*
 * Brings the stored H5 config in line with a newly fetched one. start saves an online config
 * directly. Otherwise it downloads the package zip when there is no old config, the old config was
 * online, or the version codes differ. A finished download is checked by MD5, unzipped, deleted
 * and checked by file count on a new thread, and only then is the new config saved for the next
 * init to read. Any download or verification failure calls start again after two minutes.
 */
package com.syvatro.live.localh5;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.synolor.common.network.bean.response.localh5.LocalH5Config;
import com.synolor.common.sharedPreferences.LocalH5Preferences;
import com.synolor.common.util.KLog;
import com.synolor.framework.BaseApplication;
import com.synolor.framework.util.FileUtil;
import com.synolor.framework.util.MD5Util;
import com.synolor.framework.util.MainHandler;
import com.synolor.framework.util.StoragePathUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class LocalH5UpdateTask {
    /**
     * Joined directly to downloadPath, so that path must end with a separator.
     */
    public final String zipName = "offline.zip";
    public String environment;
    public String downloadPath;
    public String unZipPath;
    public int h5Type;
    public LocalH5Config newConfig;
    public LocalH5Config oldConfig;
    public int oldAssetsVersionCode;

    public LocalH5UpdateTask(String environment, int h5Type, LocalH5Config newLocalH5Config
            , LocalH5Config oldLocalH5Config, int assetsVersionCode) {
        this.environment = environment;
        this.h5Type = h5Type;
        this.newConfig = newLocalH5Config;
        this.oldConfig = oldLocalH5Config;
        this.oldAssetsVersionCode = assetsVersionCode;
        // Both paths are keyed by the new config's version code.
        downloadPath = StoragePathUtil.getLocalH5DownloadPath(BaseApplication.getApplication(), LocalH5Util.getH5TypeString(h5Type),
                this.environment, newConfig.getVersionCode());
        unZipPath = StoragePathUtil.getLocalH5UnZipPath(BaseApplication.getApplication(), LocalH5Util.getH5TypeString(h5Type),
                this.environment, newConfig.getVersionCode());
    }

    public void start() {
        // An online config needs no files; saving it makes the next init use the remote host.
        if (newConfig.isOnline()) {
            LocalH5Preferences.setLocalH5Config(BaseApplication.getApplication(), environment, h5Type, newConfig);
            return;
        }
        //以前为空
        if (oldConfig == null) {
            startDownload();
            return;
        }
        //以前为线上，重新下载
        if (oldConfig.isOnline()) {
            startDownload();
            return;
        }
        //版本不同，重新下载
        if (oldConfig.getVersionCode() != newConfig.getVersionCode()) {
            startDownload();
        }
    }

    public final void startDownload() {
        // Removes leftovers from earlier attempts; together with setForceReDownload, each attempt
        // starts from an empty file.
        FileUtil.deleteDir(downloadPath);
        FileDownloader.getImpl().create(newConfig.getOfflinePackageUrl())
                .setPath(downloadPath + zipName)
                .setAutoRetryTimes(1)
                .setForceReDownload(true)
                .setListener(new FileDownloadListener() {
                    @Override
                    public void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        KLog.d(LocalH5Helper.TAG, "download pending " + soFarBytes + " " + totalBytes);
                    }

                    @Override
                    public void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        KLog.d(LocalH5Helper.TAG, "download progress " + soFarBytes + " " + totalBytes);
                    }

                    @Override
                    public void completed(BaseDownloadTask task) {
                        KLog.d(LocalH5Helper.TAG, "download completed");
                        // Hands the finished zip to the background check and unzip.
                        verifyAndUnzip(task.getTargetFilePath());
                    }

                    @Override
                    public void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        KLog.d(LocalH5Helper.TAG, "download paused " + soFarBytes + " " + totalBytes);
                    }

                    @Override
                    public void error(BaseDownloadTask task, Throwable e) {
                        KLog.i(LocalH5Helper.TAG, "download error", false);
                        KLog.throwable(LocalH5Helper.TAG, e, false);
                        // The retry runs start again, which re-decides whether a download is still
                        // needed.
                        scheduleRetry();
                    }

                    @Override
                    public void warn(BaseDownloadTask task) {
                        KLog.d(LocalH5Helper.TAG, "download warn");
                    }
                }).start();
        KLog.d(LocalH5Helper.TAG, "download start");
    }

    public final void scheduleRetry() {
        MainHandler.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Re-evaluates against the old config captured in the constructor, not a freshly
                // read one.
                start();
            }
        }, 120000);
    }

    public final void verifyAndUnzip(final String targetFilePath) {
        DisposableObserver<Integer> observer = new DisposableObserver<Integer>() {
            @Override
            public void onNext(Integer integer) {

            }

            @Override
            public void onError(Throwable e) {
                KLog.throwable(LocalH5Helper.TAG, e, false);
                scheduleRetry();
            }

            @Override
            public void onComplete() {
                // Saving the config only at this point means a failed update leaves the previous
                // config in effect.
                LocalH5Preferences.setLocalH5Config(BaseApplication.getApplication(), environment, h5Type, newConfig);
                KLog.i(LocalH5Helper.TAG, "update success " + newConfig.getVersionCode(), false);
            }
        };

        Observable.create((ObservableOnSubscribe<Integer>) e -> {
            unzipAndVerify(targetFilePath, e);
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private void unzipAndVerify(String targetFilePath, ObservableEmitter<Integer> e) throws Exception {
        //md5校验
        String fileMD5 = MD5Util.getFileMD5(new File(targetFilePath));
        // A null digest counts as a mismatch. Case is ignored, so upper- and lower-case hex both
        // match.
        if (fileMD5 == null || !fileMD5.equalsIgnoreCase(newConfig.getOfflinePackageMd5())) {
            throw new Exception("zip md5 wrong: " + fileMD5);
        }
        //解压
        boolean unzipSuccess = LocalH5Util.unZip(targetFilePath, unZipPath);
        try {
            //删除zip
            FileUtil.deleteFile(targetFilePath);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (!unzipSuccess) {
            throw new Exception("unzip fail");
        }
        //文件个数
        int notNullFileNum = LocalH5Util.getNotNullFileNum(new File(unZipPath));
        // The count must equal the config exactly, the same test checkLocalState applies at init.
        if (notNullFileNum != newConfig.getUnZipFileNum()) {
            throw new Exception("unzip file num wrong: " + notNullFileNum);
        }
        // Any exception thrown above reaches onError through Observable.create, which schedules
        // the retry.
        e.onComplete();
    }
}
