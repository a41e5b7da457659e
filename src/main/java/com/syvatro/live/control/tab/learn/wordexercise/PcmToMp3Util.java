/*
 * makePCMFileToWAVFile is the only public method. It checks its inputs, derives the target name,
 * writes a 44-byte header sized from the source file's length, then copies the raw bytes after it.
 * The header fields come from the three audio constants. The two little-endian helpers write every
 * multi-byte field, because DataOutputStream's own writeInt and writeShort are big-endian.
 */
package com.syvatro.live.control.tab.learn.wordexercise;

import android.text.TextUtils;

import com.synolor.common.util.AppLog;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 录音文件转换：把口语评测录下的 .pcm 文件包成可播放的音频文件。
 * The recorder writes 16 kHz, 16 bit, mono PCM. The converted file is written beside the .pcm file
 * under the same base name with ".mp3", which is the name the upload and playback code looks for;
 * its content is the PCM data in a WAV (RIFF) container.
 */
public class PcmToMp3Util {
    private static final String TAG = "PcmToMp3Util";
    private static final int SAMPLE_RATE = 16000;
    private static final int CHANNELS = 1;
    private static final int BITS_PER_SAMPLE = 16;

    /**
     * Converts dirPath/pcmFileName. Returns false when the source is missing or the write fails;
     * an existing target is replaced.
     */
    public static boolean makePCMFileToWAVFile(String dirPath, String pcmFileName) {
        // Empty or null names fail before any file is touched.
        if (TextUtils.isEmpty(dirPath) || TextUtils.isEmpty(pcmFileName)) {
            return false;
        }
        File pcmFile = new File(dirPath, pcmFileName);
        if (!pcmFile.exists()) {
            AppLog.info(TAG, "pcm file not found: " + pcmFile.getAbsolutePath());
            return false;
        }
        // Only a trailing ".pcm" is stripped: "a.pcm" becomes "a.mp3", while "a.raw" becomes
        // "a.raw.mp3".
        String baseName = pcmFileName.endsWith(".pcm")
                ? pcmFileName.substring(0, pcmFileName.length() - 4) : pcmFileName;
        File outFile = new File(dirPath, baseName + ".mp3");
        // The length is read before copying, so the header describes the file as it is at this
        // moment.
        long dataLength = pcmFile.length();
        InputStream in = null;
        DataOutputStream out = null;
        try {
            in = new BufferedInputStream(new FileInputStream(pcmFile));
            // FileOutputStream truncates an existing target, which is how it gets replaced.
            out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(outFile)));
            writeWavHeader(out, dataLength);
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
            return true;
        } catch (IOException e) {
            AppLog.info(TAG, "convert failed: " + e.getMessage());
            return false;
        } finally {
            // Both streams are closed on every path, including after return true, and errors from
            // close are swallowed.
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    private static void writeWavHeader(DataOutputStream out, long dataLength) throws IOException {
        // 16000 samples × 1 channel × 2 bytes = 32000 bytes per second.
        int byteRate = SAMPLE_RATE * CHANNELS * BITS_PER_SAMPLE / 8;
        out.writeBytes("RIFF");
        // The RIFF size counts everything after this field: the 36 remaining header bytes plus the
        // data. For 64000 bytes of PCM (2 s) it is 64036.
        writeIntLE(out, (int) (36 + dataLength));
        out.writeBytes("WAVE");
        out.writeBytes("fmt ");
        // 16 is the size of the PCM fmt chunk body, and format code 1 marks uncompressed PCM.
        writeIntLE(out, 16);
        writeShortLE(out, 1);
        writeShortLE(out, CHANNELS);
        writeIntLE(out, SAMPLE_RATE);
        writeIntLE(out, byteRate);
        // Block align, the bytes per sample frame: 1 × 16 / 8 = 2.
        writeShortLE(out, CHANNELS * BITS_PER_SAMPLE / 8);
        writeShortLE(out, BITS_PER_SAMPLE);
        out.writeBytes("data");
        writeIntLE(out, (int) dataLength);
    }

    private static void writeIntLE(DataOutputStream out, int value) throws IOException {
        // Lowest byte first: 16000 (0x3E80) is written as 80 3E 00 00.
        out.write(value & 0xff);
        out.write((value >> 8) & 0xff);
        out.write((value >> 16) & 0xff);
        out.write((value >> 24) & 0xff);
    }

    private static void writeShortLE(DataOutputStream out, int value) throws IOException {
        out.write(value & 0xff);
        out.write((value >> 8) & 0xff);
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
