/*
 * Decides whether web pages load from a local HTTP server, and runs that server. init reads the
 * stored config for the environment, resets the state flags, stops any earlier server and calls
 * checkLocalState. That method starts the server only when a config exists, is not marked online,
 * and its unzip folder holds the expected number of files. Page routes are answered with
 * index.html, while /css, /js and /chunk requests map to files of the same relative name.
 * isUseLocal combines the two flags that the rest of the class sets.
 */
package com.syvatro.live.localh5;

import com.koushikdutta.async.callback.CompletedCallback;
import com.koushikdutta.async.http.server.AsyncHttpServer;
import com.koushikdutta.async.http.server.AsyncHttpServerRequest;
import com.koushikdutta.async.http.server.AsyncHttpServerResponse;
import com.koushikdutta.async.http.server.AsyncHttpServerRouter;
import com.koushikdutta.async.http.server.HttpServerRequestCallback;
import com.synolor.common.network.bean.response.localh5.LocalH5Config;
import com.synolor.common.sharedPreferences.LocalH5Preferences;
import com.synolor.common.util.KLog;
import com.synolor.framework.BaseApplication;
import com.synolor.framework.util.StoragePathUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class LocalH5InitHelper {
    /**
     * Config stored for this environment and type; null means nothing has been stored yet.
     */
    public LocalH5Config localConfig;
    /**
     * localReady means the check has finished and serverReady means the server is listening.
     * isUseLocal needs both to be true.
     */
    public boolean localReady = false;
    public int h5Type;
    public int assetsVersionCode;
    public AsyncHttpServer server;
    public String environment;
    public String unZipPath;
    public String h5Host;
    public boolean serverReady = false;
    /**
     * Set by the server's error callback; startServer reads it right after listen.
     */
    public boolean listenFailed;

    public LocalH5InitHelper(int h5Type, int assetsVersionCode) {
        this.h5Type = h5Type;
        this.assetsVersionCode = assetsVersionCode;
    }

    public static class SingletonHolder {
        /**
         * Created with the xuanke type and XUANKE_H5_VERSION_CODE; that version code appears only
         * in the success log.
         */
        public static final LocalH5InitHelper instance = new LocalH5InitHelper(LocalH5Helper.H5_TYPE_XUANKE, LocalH5Helper.XUANKE_H5_VERSION_CODE);
        public static LocalH5InitHelper get() {
            return instance;
        }
    }

    public static LocalH5InitHelper getXuanKeInstance() {
        return SingletonHolder.get();
    }

    public void init(String environment, String h5Host) {
        this.environment = environment;
        this.h5Host = h5Host;
        localConfig = LocalH5Preferences.getLocalH5Config(BaseApplication.getApplication(), environment, h5Type);
        // An online config means pages come from the remote host, so no unzip path is needed.
        if (localConfig == null || localConfig.isOnline()) {
            unZipPath = null;
        } else {
            unZipPath = StoragePathUtil.getLocalH5UnZipPath(BaseApplication.getApplication(), LocalH5Util.getH5TypeString(h5Type),
                    environment, localConfig.getVersionCode());
        }
        // The flags are cleared before the check, so isUseLocal returns false until
        // checkLocalState settles them.
        localReady = false;
        serverReady = false;
        listenFailed = false;
        // Stops a server from an earlier init before a new one may try to listen on the same port.
        if (server != null) {
            server.stop();
            server = null;
        }
        checkLocalState();
    }

    public final void checkLocalState() {
        if (localConfig == null) {
            // The pair localReady true and serverReady false means the check finished and the
            // online host should be used.
            localReady = true;
            serverReady = false;
            return;
        }
        //线上
        if (localConfig.isOnline()) {
            localReady = true;
            serverReady = false;
            return;
        }
        //文件个数不对
        int notNullFileNum = LocalH5Util.getNotNullFileNum(new File(unZipPath));
        if (notNullFileNum != localConfig.getUnZipFileNum()) {
            localReady = true;
            serverReady = false;
            return;
        }
        startServer();
    }

    public final void startServer() {
        try {
            server = new AsyncHttpServer();
            // One callback is shared by every page route, so any matching path returns index.html.
            HttpServerRequestCallback callback = new HttpServerRequestCallback() {
                @Override
                public void onRequest(AsyncHttpServerRequest asyncHttpServerRequest, AsyncHttpServerResponse asyncHttpServerResponse) {
                    KLog.d(LocalH5Helper.TAG, "request index " + asyncHttpServerRequest.getPath());
                    writeResponse(asyncHttpServerResponse, "index.html");
                }
            };
            // Routes come from the stored config when one exists, otherwise from
            // XUANKE_REGEX_ARRAY.
            if (localConfig == null) {
                for (String regex : LocalH5Helper.XUANKE_REGEX_ARRAY) {
                    server.get(regex, callback);
                }
            } else {
                for (String regex : localConfig.getRegexArray()) {
                    server.get(regex, callback);
                }
            }
            server.get("/css/.*?", new HttpServerRequestCallback() {
                @Override
                public void onRequest(AsyncHttpServerRequest asyncHttpServerRequest, AsyncHttpServerResponse asyncHttpServerResponse) {
                    String path = asyncHttpServerRequest.getPath();
                    // The lazy .*? matches nothing, so the match is just the "/css/" prefix, and
                    // removing it leaves the file name. For example, /css/app.css becomes app.css
                    // and is served as css/app.css.
                    String currentPath = asyncHttpServerRequest.getMatcher().replaceAll("");
                    KLog.d(LocalH5Helper.TAG, "request css " + path + "  " + currentPath);
                    writeResponse(asyncHttpServerResponse, "css/" + currentPath);
                }
            });
            server.get("/js/.*?", new HttpServerRequestCallback() {
                @Override
                public void onRequest(AsyncHttpServerRequest asyncHttpServerRequest, AsyncHttpServerResponse asyncHttpServerResponse) {
                    String path = asyncHttpServerRequest.getPath();
                    String currentPath = asyncHttpServerRequest.getMatcher().replaceAll("");
                    KLog.d(LocalH5Helper.TAG, "request js " + path + "  " + currentPath);
                    writeResponse(asyncHttpServerResponse, "js/" + currentPath);
                }
            });
            server.get("/chunk/.*?", new HttpServerRequestCallback() {
                @Override
                public void onRequest(AsyncHttpServerRequest asyncHttpServerRequest, AsyncHttpServerResponse asyncHttpServerResponse) {
                    String path = asyncHttpServerRequest.getPath();
                    String currentPath = asyncHttpServerRequest.getMatcher().replaceAll("");
                    KLog.d(LocalH5Helper.TAG, "request chunk " + path + "  " + currentPath);
                    writeResponse(asyncHttpServerResponse, "chunk/" + currentPath);
                }
            });

            // When this fires, it turns the server off for isUseLocal and records listenFailed.
            server.setErrorCallback(
                    new CompletedCallback() {
                        @Override
                        public void onCompleted(Exception e) {
                            KLog.i(LocalH5Helper.TAG, "listen error", false);
                            KLog.throwable(LocalH5Helper.TAG, e, false);
                            localReady = false;
                            serverReady = false;
                            listenFailed = true;
                        }
                    });

            // Success is judged from listenFailed as soon as listen returns.
            server.listen(LocalH5Helper.XUANKE_PORT);
            if (!listenFailed) {
                localReady = true;
                serverReady = true;
                KLog.i(LocalH5Helper.TAG, "create local success " + h5Type + " " + (localConfig == null ? assetsVersionCode : localConfig.getVersionCode()), false);
            } else {
                KLog.i(LocalH5Helper.TAG, "listen has error", false);
            }
        } catch (Exception e) {
            KLog.i(LocalH5Helper.TAG, "listen exception", false);
            KLog.throwable(LocalH5Helper.TAG, e, false);
            localReady = false;
            serverReady = false;
        }
    }

    public boolean isUseLocal() {
        return localReady && serverReady;
    }


    public final void writeResponse(AsyncHttpServerResponse response, String staticPath) {
        // Do not serve anything outside the H5 directory
        if (("/" + staticPath + "/").contains("/../")) {
            return;
        }
        try {
            if (localConfig == null) {
                // Asset layout is localH5/<environment>/<type string>/ followed by the requested
                // path.
                String assetsPath = "localH5/" + environment + "/" + LocalH5Util.getH5TypeString(h5Type) + "/";
                InputStream inputStream = BaseApplication.getApplication().getResources().getAssets().open(assetsPath + staticPath);
                response.setContentType(AsyncHttpServerRouter.getContentType(staticPath));
                response.sendStream(inputStream, inputStream.available());
                KLog.d(LocalH5Helper.TAG, "response assets " + assetsPath + staticPath);

            } else {
                // unZipPath is joined directly to the requested path, so it must end with a
                // separator.
                InputStream inputStream = new FileInputStream(new File(unZipPath + staticPath));
                response.setContentType(AsyncHttpServerRouter.getContentType(staticPath));
                response.sendStream(inputStream, inputStream.available());
                KLog.d(LocalH5Helper.TAG, "response sd " + unZipPath + staticPath);
            }
        } catch (IOException e) {
            KLog.throwable(LocalH5Helper.TAG, e, false);
            response.code(404);
            response.end();
        }
    }

    /**
     * Falls back to the host passed to init when no config is stored.
     */
    public String getOnlineHost() {
        if (localConfig == null) {
            return h5Host;
        }
        return localConfig.getH5Host();
    }

    /**
     * Falls back to XUANKE_URL_PATH when no config is stored.
     */
    public String[] getH5RegexArray() {
        if (localConfig == null) {
            return LocalH5Helper.XUANKE_URL_PATH;
        }
        return localConfig.getH5RegexArray();
    }

    /**
     * Falls back to XUANKE_H5_VERSION_CODE when no config is stored.
     */
    public int getOfflineH5VersionCode() {
        if (localConfig == null) {
            return LocalH5Helper.XUANKE_H5_VERSION_CODE;
        }
        return localConfig.getVersionCode();
    }
}
