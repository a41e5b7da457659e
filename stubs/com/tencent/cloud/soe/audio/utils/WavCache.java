package com.tencent.cloud.soe.audio.utils;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stands in for the Tencent Cloud SOE SDK's PCM cache helper (the SDK is not served by a
 * registry): writes recorded 16-bit samples, little-endian, to a raw .pcm file.
 */
public class WavCache {

    /** Creates (or truncates) dirPath/fileName and returns a stream to write samples to; null when it can't be opened. */
    public static DataOutputStream creatPmcFileByPath(String dirPath, String fileName) {
        try {
            File dir = new File(dirPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(dir, fileName);
            return new DataOutputStream(new BufferedOutputStream(new FileOutputStream(file, false)));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Appends the first length samples of pcmData. */
    public static void savePcmData(DataOutputStream outputStream, short[] pcmData, int length) {
        if (outputStream == null || pcmData == null) {
            return;
        }
        int count = Math.min(length, pcmData.length);
        try {
            for (int i = 0; i < count; i++) {
                outputStream.writeByte(pcmData[i] & 0xff);
                outputStream.writeByte((pcmData[i] >> 8) & 0xff);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void closeDataOutputStream(DataOutputStream outputStream) {
        if (outputStream == null) {
            return;
        }
        try {
            outputStream.flush();
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
