/*
 * Finds the name of the process this code runs in, and compares it with the package name to tell
 * whether this is the main process. The name is read first from /proc/<pid>/cmdline. Only when
 * that read throws does the code ask ActivityManager, which is polled until it lists the current
 * pid with a non-empty name.
 */
package com.synolor.framework.util;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

public class ProcessUtils {

    public static String getCurrentProcessName(Context context) {
        String procName = readProcessCmdline();
        // null comes only from an exception in readProcessCmdline. An empty string read from
        // cmdline is returned as it is.
        if (procName == null) {
            procName = getProcessNameFromAm(context);
        }
        return procName;
    }

    public static boolean isMainProcess(Context context) {
        if (context == null) {
            return false;
        }
        String packageName = context.getApplicationContext().getPackageName();
        // The main process is named after the package, while processes declared with a suffix such
        // as ":remote" have a longer name, so they yield false.
        return packageName.equals(getCurrentProcessName(context));
    }

    // Polls the running processes until the current one is reported with a name.
    private static String getProcessNameFromAm(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return null;
        }

        String procName = null;
        // The loop has no attempt limit and sleeps 100 ms between tries. An interrupt during the
        // sleep is printed, and the loop goes on.
        while (true) {
            List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
            if (processes != null) {
                for (ActivityManager.RunningAppProcessInfo process : processes)
                {
                    if (process.pid == android.os.Process.myPid())
                    {
                        procName = process.processName;
                        break;
                    }
                }
            }

            if (!TextUtils.isEmpty(procName)) {
                break;
            }

            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return procName;
    }

    private static String readProcessCmdline() {
        BufferedReader reader = null;
        try {
            StringBuilder cmdName = new StringBuilder();

            int arrayOfString = android.os.Process.myPid();

            String path = "/proc/" + arrayOfString + "/cmdline";

            // ISO-8859-1 maps each byte to exactly one char, so the bytes pass through unchanged.
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(path), "iso-8859-1"));

            int ch;
            // cmdline separates its arguments with NUL bytes. Reading stops at the first NUL (read
            // returns 0) or at end of file (-1), which leaves just the process name.
            while ((ch = reader.read()) > 0) {
                cmdName.append((char) ch);
            }

            return cmdName.toString();
        } catch (Exception e) {
            return null;
        } finally {
            // The reader is closed on both the success path and the failure path. A failure while
            // closing is only printed.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
    }
}
