/*
 * Static helpers for app package info, AES decryption with a key from RootUrls, duration and
 * timestamp formatting, reading media duration, ranking-avatar lookup, time parsing, and a
 * physical screen-size test. getHashCodeIndex and getAvatar work together: the first maps a
 * nickname to an index, and the second maps an index to a drawable.
 */
package com.synolor.common.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.MediaMetadataRetriever;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import cn.hutool.crypto.Mode;
import cn.hutool.crypto.Padding;
import cn.hutool.crypto.symmetric.AES;

import com.synolor.common.R;
import com.synolor.common.network.constant.RootUrls;
import com.synolor.framework.BaseApplication;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;

import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CommonUtils {

    /**
     * Returns null when the package manager cannot find this app's own package name.
     */
    public static PackageInfo getAppPackageInfo(Context context) {
        PackageInfo pi = null;
        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(), 0);
            return pi;
        } catch (PackageManager.NameNotFoundException e)  {
            e.printStackTrace();
        }
        return pi;
    }

    public static String decrypt(String encryption) {
        // Uses CFB mode with no padding. The same key string's bytes serve as both AES key and IV,
        // so they must be exactly 16 bytes to satisfy both.
        AES aes = new AES(Mode.CFB, Padding.NoPadding, new SecretKeySpec(RootUrls.getSecretKey().getBytes(),
                "AES"), new IvParameterSpec(RootUrls.getSecretKey().getBytes()));
        String s = aes.decryptStr(encryption);
        return   s;
    }

    /**
     * 返回时长的mm:ss或hh:mm:ss 格式的字符串
     * @param duration
     * @return
     */
    public static String formatDuration(long duration) {
        // Example: 3,725,000 ms gives seconds=5, minutes=2 and hours=1, which formats as
        // "01:02:05". 125,000 ms has zero hours and formats as "02:05". Hours are not wrapped, so
        // 100 hours prints as "100:00:00".
        long seconds = (duration / 1000) % 60;
        long minutes = (duration / (60 * 1000)) % 60;
        long hours = duration / (60 * 60 * 1000);
        if (hours > 0) {
            return String.format("%02d:%02d:%02d", hours, minutes, seconds);
        } else {
            return String.format("%02d:%02d", minutes, seconds);
        }
    }

    public static String formatTimeYMD_HMS_SSS(long time){
        // Milliseconds follow a colon rather than a dot, and the device's default time zone is
        // used. A new formatter per call avoids sharing SimpleDateFormat, which is not
        // thread-safe.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
        return dateFormat.format(time);
    }

    /**
     * @param path
     * @return Mileseconds Avalaible!!!
     */
    public static Long getAudioduration (String path) throws IOException {
        // The path goes through FileUrlUtils, so relative paths get the stored domain. The result
        // is in milliseconds. Any failure, including missing duration metadata that makes
        // parseLong throw, returns 0. The finally block releases the retriever on both paths.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try{
            retriever.setDataSource(FileUrlUtils.getFileUrl(path),new HashMap<String,String>());
            String durationString = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            long duration = Long.parseLong(durationString);
            Log.e("AudioDuration", "Duration: " + duration + " seconds");
            return duration;
        }catch (Exception e){
            e.printStackTrace();
            return 0l;
        }finally {
            retriever.release();
        }
    }

    /**
     * Indexes 0 to 17 pick from the 18 drawables; entries 17 and 18 are listed in swapped order.
     * Any index above 17 falls back to the first drawable, so 18 from getHashCodeIndex yields
     * avatar[0]. A negative index throws ArrayIndexOutOfBoundsException.
     */
    public static int getAvatar(int index) {
        int avatar[] = {R.drawable.ranking_avatar_1, R.drawable.ranking_avatar_2,
                R.drawable.ranking_avatar_3, R.drawable.ranking_avatar_4,
                R.drawable.ranking_avatar_5, R.drawable.ranking_avatar_6,
                R.drawable.ranking_avatar_7, R.drawable.ranking_avatar_8,
                R.drawable.ranking_avatar_9, R.drawable.ranking_avatar_10,
                R.drawable.ranking_avatar_11, R.drawable.ranking_avatar_12,
                R.drawable.ranking_avatar_13, R.drawable.ranking_avatar_14,
                R.drawable.ranking_avatar_15, R.drawable.ranking_avatar_16,
                R.drawable.ranking_avatar_18, R.drawable.ranking_avatar_17};
        if (index > 17) {
            return avatar[0];
        }
        return avatar[index];
    }

    public static Context getContext() {
        return BaseApplication.getContext();
    }

    public static int getHashCodeIndex(String nickName) {
        // hashCode % 18 lies in -17..17, abs makes it 0..17, and +1 gives 1..18. So this never
        // yields 0, and 18 maps to getAvatar's fallback.
        return Math.abs(nickName.hashCode() % 18) + 1;
    }

    public static long getSeconds(String timeStr) {
        // Parses in the device's default time zone and returns epoch seconds. Returns -1 when the
        // text does not match "yyyy-MM-dd HH:mm".
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            return format.parse(timeStr).getTime() / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static int getVersionCode(Context context) {
        PackageInfo packageInfo = getAppPackageInfo(context);
        // -1 means the package info could not be read.
        return packageInfo != null ? packageInfo.versionCode : -1;
    }

    public static boolean isTablet(Context context) {
        // Divides the pixel counts by the per-axis dpi to get inches and takes the diagonal.
        // Example: 1200x1920 at 240 dpi gives 5 by 8 inches, a diagonal of about 9.43, so it
        // counts as a tablet.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        Display display = wm.getDefaultDisplay();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);

        // 横向分辨率
        int widthPixels = displayMetrics.widthPixels;
        // 纵向分辨率
        int heightPixels = displayMetrics.heightPixels;

        // 横向尺寸（单位：英寸）
        float widthInches = widthPixels / displayMetrics.xdpi;
        // 纵向尺寸（单位：英寸）
        float heightInches = heightPixels / displayMetrics.ydpi;

        // 勾股定理，开平方算出斜边长
        double diagonalInches = Math.sqrt(Math.pow(widthInches, 2) + Math.pow(heightInches, 2));

        Log.e("textSize", "isTablet diagonalInches: " + diagonalInches);
        // 如果斜边尺寸大于等于7英寸
        return diagonalInches >= 7;

    }
}
