/*
 * Keeps the running application in a static field for global access and sets up process-wide
 * hooks. attachBaseContext stops the finalizer watchdog daemon through reflection before onCreate
 * runs. onCreate then publishes the instance, installs LeakCanary outside its analyzer process and
 * sends RxJava errors to the log.
 */
package com.synolor.framework;

import android.app.Application;
import android.content.Context;

import com.synolor.framework.util.LogUtils;

import com.squareup.leakcanary.LeakCanary;

import io.reactivex.plugins.RxJavaPlugins;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class BaseApplication extends MvvmApplication {

    /**
     * Null until onCreate runs; getApplication and getContext both return it.
     */
    protected static Application application;

    /**
     * 通过反射停止 FinalizerWatchdogDaemon。
     */
    private void disableFinalizerWatchdog() {
        try {
            Class<?> clazz = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");

            // stop is declared on the daemon's superclass, so the lookup goes through
            // getSuperclass.
            Method stop = clazz.getSuperclass().getDeclaredMethod("stop");
            stop.setAccessible(true);

            Field INSTANCE = clazz.getDeclaredField("INSTANCE");
            INSTANCE.setAccessible(true);

            // INSTANCE is static, so the field is read with a null receiver.
            Object watchdog = INSTANCE.get(null);
            stop.invoke(watchdog);
        } catch (Throwable ignore) {
            ignore.printStackTrace();
        }
    }

    private void initErrorReporter() {
        // With a handler set, errors that RxJava cannot deliver come here instead of being
        // rethrown; only the message is logged.
        RxJavaPlugins.setErrorHandler(error -> {
            LogUtils.error(null, error.getMessage());
        });
    }


    private void initUtils() {
        if (!LeakCanary.isInAnalyzerProcess(this)) {
            LeakCanary.install(this);
        }
    }

    public static Application getApplication() {
        return application;
    }

    /**
     * The application as a Context; null before onCreate, like getApplication.
     */
    public static Context getContext() {
        return application;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        disableFinalizerWatchdog();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        initUtils();
        initErrorReporter();
    }
}
