package analytics;

import android.app.Application;

/**
 * Stand-in for the analytics SDK that SynoLorApplication.initAnalytics starts. The shrunk build
 * calls it as b.b.a.a_2.a(application, 4, 5); its library is not identified
 * (obfuscated-names.md rates it unclear) and no registry serves it. The two ints look like
 * log levels (4 = Log.INFO, 5 = Log.WARN). This stand-in keeps them and reports nothing.
 */
public final class AnalyticsSdk {
    private static Application application;
    private static int logLevel;
    private static int reportLevel;

    private AnalyticsSdk() {
    }

    public static void init(Application app, int logLevel, int reportLevel) {
        AnalyticsSdk.application = app;
        AnalyticsSdk.logLevel = logLevel;
        AnalyticsSdk.reportLevel = reportLevel;
    }

    public static boolean isInitialized() {
        return application != null;
    }
}
