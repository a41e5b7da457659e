/*
 * Offers two helpers for video previews. One grabs a frame near the start of a video with
 * MediaMetadataRetriever. The other downloads an M3U8 playlist through a shared OkHttp client and
 * returns its first .ts segment as an absolute URL.
 */
package com.syvatro.live.util;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 *
 * M3U8？文件解析工具类
 *
 */
public class M3u8AnalysisUtil {

    /**
     * One client is shared by all calls, so connections and threads are pooled across requests.
     */
    public static final OkHttpClient httpClient = new OkHttpClient();

    /**
     * 获取视频封面
     */
    public static Bitmap getFirstFrameFromVideo(String videoUrl) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        Bitmap bitmap = null;
        // Any failure, such as an unreachable URL or an unreadable stream, is only printed, and
        // the method then returns null.
        try {
            retriever.setDataSource(videoUrl, new HashMap<String, String>());
            // 获取第一帧图像的bitmap对象
            bitmap = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // release() declares IOException from API 29 on.
            try {
                retriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * 返回第一个ts文件的url
     */
    public static String getFirstTsUrl(String m3u8Url) throws IOException {
        String firstTsUrl = null;
        Request request = new Request.Builder().url(m3u8Url).build();
        // execute() blocks until the playlist arrives, so this method must run off the main
        // thread.
        Response response = httpClient.newCall(request).execute();
        if (!response.isSuccessful()) {
            response.close();
            throw new IOException("Unexpected code " + response);
        }
        String targetUrl;
        String m3u8Content = response.body().string();
        String[] lineStr = m3u8Content.split("\n");
        for (String str : lineStr) {
            String url = str.trim();
            // Only lines ending exactly in .ts count. Comment lines, and segment lines with a
            // query after .ts, are skipped, and null is returned when no line qualifies.
            if (!url.endsWith(".ts") || url.startsWith("#")) {
                continue;
            }
            if (!url.startsWith("http")) {
                int pos = m3u8Url.lastIndexOf("/");
                if (url.startsWith("/")) {
                    targetUrl = request.url().resolve(url).toString();
                } else if (-1 != pos) {
                    targetUrl = m3u8Url.substring(0, pos + 1) + url;
                } else {
                    targetUrl = url;
                }
            } else {
                targetUrl = url;
            }
            firstTsUrl = targetUrl;
            break;
        }
        return firstTsUrl;
    }
}
