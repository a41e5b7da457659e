package com.taobao.sophix;

import android.app.Activity;
import android.app.Application;
import android.content.ContextWrapper;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import java.lang.reflect.Method;

/**
 * Stand-in for SophixApplication of the Sophix hot-fix SDK (not served by any registry). The
 * manifest names the SophixApplication subclass; a class nested in it carries
 * {@link SophixEntry} with the real Application. This stand-in creates that real application,
 * attaches it to the same base context, and hands it the application lifecycle: onCreate,
 * onTerminate, configuration and memory callbacks, and the activity lifecycle callbacks the real
 * application registers. As the SDK does on a device, the real application then takes the stub's
 * place: it becomes the process's application (ActivityThread, LoadedApk), the application
 * context, and the application of each activity, before the activity's own onCreate runs.
 */
public class SophixApplication extends Application {
    private static final String TAG = "SophixApplication";

    private Application realApplication;

    /**
     * The application named by {@link SophixEntry}; null when none is declared.
     */
    public Application getRealApplication() {
        return realApplication;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        Class<? extends Application> entry = findEntry();
        if (entry == null) {
            return;
        }
        try {
            realApplication = entry.newInstance();
            Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
            attach.setAccessible(true);
            attach.invoke(realApplication, base);
        } catch (Exception e) {
            Log.e(TAG, "cannot start " + entry.getName(), e);
            realApplication = null;
            return;
        }
        registerActivityLifecycleCallbacks(new LifecycleForwarder(realApplication));
    }

    private Class<? extends Application> findEntry() {
        for (Class<?> c = getClass(); c != null && c != SophixApplication.class; c = c.getSuperclass()) {
            for (Class<?> nested : c.getDeclaredClasses()) {
                SophixEntry entry = nested.getAnnotation(SophixEntry.class);
                if (entry != null) {
                    return entry.value();
                }
            }
        }
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (realApplication != null) {
            takePlace();
            realApplication.onCreate();
        }
    }

    /**
     * Puts the real application where the process keeps its application, so that
     * getApplicationContext() and ActivityThread.currentApplication() return it.
     */
    private void takePlace() {
        try {
            Object packageInfo = field(getBaseContext().getClass(), "mPackageInfo").get(getBaseContext());
            field(packageInfo.getClass(), "mApplication").set(packageInfo, realApplication);
            field(getBaseContext().getClass(), "mOuterContext").set(getBaseContext(), realApplication);
            Class<?> threadClass = Class.forName("android.app.ActivityThread");
            Object thread = threadClass.getMethod("currentActivityThread").invoke(null);
            field(threadClass, "mInitialApplication").set(thread, realApplication);
        } catch (Exception e) {
            Log.w(TAG, "the real application could not take the stub's place", e);
        }
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {
                try {
                    field(Activity.class, "mApplication").set(activity, realApplication);
                } catch (Exception e) {
                    Log.w(TAG, "activity keeps the stub application", e);
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    private static java.lang.reflect.Field field(Class<?> type, String name) throws NoSuchFieldException {
        java.lang.reflect.Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        if (realApplication != null) {
            realApplication.onTerminate();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (realApplication != null) {
            realApplication.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (realApplication != null) {
            realApplication.onLowMemory();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if (realApplication != null) {
            realApplication.onTrimMemory(level);
        }
    }

    /**
     * Activities report to the application in the manifest; this passes each report on to the
     * callbacks registered on the real application (Application's dispatchActivity* methods).
     */
    static final class LifecycleForwarder implements ActivityLifecycleCallbacks {
        private final Application target;

        LifecycleForwarder(Application target) {
            this.target = target;
        }

        private void dispatch(String name, Class<?>[] types, Object... args) {
            try {
                Method method = Application.class.getDeclaredMethod(name, types);
                method.setAccessible(true);
                method.invoke(target, args);
            } catch (Exception e) {
                Log.w(TAG, name + " not forwarded", e);
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            dispatch("dispatchActivityCreated", new Class<?>[]{Activity.class, Bundle.class}, activity, savedInstanceState);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            dispatch("dispatchActivityStarted", new Class<?>[]{Activity.class}, activity);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            dispatch("dispatchActivityResumed", new Class<?>[]{Activity.class}, activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            dispatch("dispatchActivityPaused", new Class<?>[]{Activity.class}, activity);
        }

        @Override
        public void onActivityStopped(Activity activity) {
            dispatch("dispatchActivityStopped", new Class<?>[]{Activity.class}, activity);
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            dispatch("dispatchActivitySaveInstanceState", new Class<?>[]{Activity.class, Bundle.class}, activity, outState);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            dispatch("dispatchActivityDestroyed", new Class<?>[]{Activity.class}, activity);
        }
    }
}
