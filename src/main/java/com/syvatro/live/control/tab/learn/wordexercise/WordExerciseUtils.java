/*
 * Builds storage paths for word-exercise audio: date-stamped relative path prefixes for several
 * recording categories, and directories under the app's external cache. It also adds a length mark
 * to a few single phonetic symbols. Every method is static, and the class holds no state apart
 * from one constant.
 */
package com.syvatro.live.control.tab.learn.wordexercise;

import android.content.Context;

import java.io.File;
import java.util.Calendar;

public class WordExerciseUtils {
    public final static String ENDPOINT = ".oss-cn-shenzhen.aliyuncs.com";
    /**
     * The prefix ends in year/month/day/ taken from the local calendar. Calendar.MONTH is
     * zero-based, hence the +1, and values are not zero-padded, so a month index of 2 and day 7
     * give .../3/7/.
     */
    public static String getEnAiPracticeDirName(){
        Calendar calendar=Calendar.getInstance();
        StringBuilder dir = new StringBuilder();
        dir.append("english/enai/app/xhjy/");
        dir.append(calendar.get(Calendar.YEAR)).append("/");
        dir.append(calendar.get(Calendar.MONTH)+1).append("/");
        dir.append(calendar.get(Calendar.DAY_OF_MONTH)).append("/");
        return dir.toString();
    }
    /**
     * 获取单词存放路径
     */
    public static String getWordOosDirName(){
        // Same date suffix and padding as getEnAiPracticeDirName(), under a different root.
        Calendar calendar=Calendar.getInstance();
        StringBuilder dir = new StringBuilder();
        dir.append("teach/app/word/voice/");
        dir.append(calendar.get(Calendar.YEAR)).append("/");
        dir.append(calendar.get(Calendar.MONTH)+1).append("/");
        dir.append(calendar.get(Calendar.DAY_OF_MONTH)).append("/");
        return dir.toString();
    }
    /**
     * 获取单词存放路径
     */
    public static String getWordOosWordbankDirName(){
        // Same date suffix as the other prefix builders, under the wordbank root.
        Calendar calendar=Calendar.getInstance();
        StringBuilder dir = new StringBuilder();
        dir.append("teach/app/wordbank/voice/");
        dir.append(calendar.get(Calendar.YEAR)).append("/");
        dir.append(calendar.get(Calendar.MONTH)+1).append("/");
        dir.append(calendar.get(Calendar.DAY_OF_MONTH)).append("/");
        return dir.toString();
    }

    public static String getTextOosDirName(){
        // Same date suffix as the other prefix builders, under the sentence root.
        Calendar calendar=Calendar.getInstance();
        StringBuilder dir = new StringBuilder();
        dir.append("teach/app/sentence/voice/");
        dir.append(calendar.get(Calendar.YEAR)).append("/");
        dir.append(calendar.get(Calendar.MONTH)+1).append("/");
        dir.append(calendar.get(Calendar.DAY_OF_MONTH)).append("/");
        return dir.toString();
    }

    public static String getSaveAudioDirPath(Context context){
        StringBuilder dir = new StringBuilder();
        // getExternalCacheDir() returns null when shared storage is unavailable, and this line
        // then throws a NullPointerException. The directory itself is not created here.
        dir.append(context.getExternalCacheDir().getAbsolutePath());
        dir.append(File.separator).append("follow_read_audio");
        return dir.toString();
    }

    public static String getSaveWordbankAudioDirPath(Context context){
        StringBuilder dir = new StringBuilder();
        // Same base as getSaveAudioDirPath() but a separate subdirectory, so the two sets of audio
        // stay apart. Neither method creates the directory.
        dir.append(context.getExternalCacheDir().getAbsolutePath());
        dir.append(File.separator).append("word_bank_audio");
        return dir.toString();
    }


    /**
     * 优化音标
     */
    public static String formatterPhoneticInfo(String phoneticInfo){
        // A switch on a String compares with equals(), so only an exact whole-string match is
        // rewritten. Any other value, including a longer transcription that contains one of these
        // symbols, comes back unchanged, and a null argument throws a NullPointerException.
        switch (phoneticInfo) {
            // Five single symbols get a trailing colon; for example, "i" becomes "i:".
            case "i":
                phoneticInfo = "i:";
                break;
            case "u":
                phoneticInfo = "u:";
                break;
            case "\u0251":
                phoneticInfo = "\u0251:";
                break;
            case "\u0254":
                phoneticInfo = "\u0254:";
                break;
            case "\u025c":
                phoneticInfo = "\u025c:";
                break;
            // The one two-character input is swapped for another two-character string rather than
            // given a colon.
            case "\u025b\u04d9":
                phoneticInfo = "e\u0259";
                break;
            default:
                break;
        }
        return phoneticInfo;
    }
}
