/*
 * Microphone source of 16 kHz mono 16-bit PCM for the speech-evaluation SDK, which calls start,
 * then read repeatedly, then stop. The constructor fixes the format and buffer size. start builds
 * and starts an AudioRecord, read pulls samples from it, and stop releases it. The started flag is
 * static, so it is shared by every instance: while one instance is recording, start on another
 * returns without building a recorder, and that instance's read then returns -1.
 */
package com.syvatro.live.hq.control.tab.learn.wordexercise;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;
import android.util.Log;

import com.tencent.cloud.soe.audio.data.TAIPcmDataSource;
import com.tencent.cloud.soe.entity.ClientException;
import com.tencent.cloud.soe.entity.ClientExceptionType;
import com.tencent.cloud.soe.log.AAILogger;

/**
 * Android 录音
 *
 */
public class DemoAudioRecordDataSource implements TAIPcmDataSource {

    private static final String TAG = "DemoAudioRecordDataSource";

    // 录音取输入源
    private int audioSource;
    private int sampleRate;
    private int channelConfig;
    private int audioFormat;
    private int bufferSize;

    // 录音对象
    private AudioRecord audioRecord;

    // 音频源是否可以返回音频
    private boolean callbackAudio = true;

    // 录音对象是否已经启动
    private static boolean recordingStarted = false;

    public DemoAudioRecordDataSource(boolean callbackAudio) {
        this.callbackAudio = callbackAudio;
        audioSource = MediaRecorder.AudioSource.MIC;
        sampleRate = 16000;
        channelConfig = AudioFormat.CHANNEL_IN_MONO;
        audioFormat = AudioFormat.ENCODING_PCM_16BIT;
        // The minimum size is doubled, for example 1280 bytes becomes 2560. A negative result is
        // an error code from getMinBufferSize, so it is forced to 0 and logged rather than passed
        // to the AudioRecord constructor.
        bufferSize = AudioRecord.getMinBufferSize(16000, channelConfig, audioFormat) * 2;
        if (bufferSize < 0) {
            bufferSize = 0;
            AAILogger.error(TAG, "AudioRecord.getMinBufferSize error");
        }
    }

    @Override
    public boolean isCallbackAudioData() {
        return callbackAudio;
    }

    @Override
    public int read(short[] value, int size) {
        if (audioRecord == null) {
            return -1;
        }
        // Returns the number of shorts written into value from index 0, at most size, or a
        // negative AudioRecord error code.
        return audioRecord.read(value, 0, size);
    }

    @Override
    public void start() throws ClientException {
        Log.e("wordfollowRead","DemoAudioRecordDataSource start:");
        // A repeated start is a silent no-op, not an error, so callers cannot tell it apart from a
        // successful start.
        if (recordingStarted) {
            Log.e("wordfollowRead","DemoAudioRecordDataSource start: AudioRecord multi start");
            return;
        }

        // 默认用MIC
        audioSource = MediaRecorder.AudioSource.MIC;

        // Only on API 29 (Android 10) is the VOICE_COMMUNICATION source used; every other level
        // records from MIC.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION, sampleRate,
                    channelConfig, audioFormat, bufferSize);
        } else {
            audioRecord = new AudioRecord(audioSource, sampleRate, channelConfig, audioFormat, bufferSize);
        }

        // 初始化
        int status = audioRecord.getState();
        // Failed initialisation releases the native recorder and clears the field, so read returns
        // -1 before the init-failed exception reaches the caller.
        if (status != AudioRecord.STATE_INITIALIZED) {
            Log.e("wordfollowRead","DemoAudioRecordDataSource start1:");
            audioRecord.release();
            audioRecord = null;
            throw new ClientException(ClientExceptionType.AUDIO_RECORD_INIT_FAILED);
        }

        if (recordingStarted || audioRecord == null || audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            Log.e("wordfollowRead","DemoAudioRecordDataSource start2:");
            throw new ClientException(ClientExceptionType.AUDIO_RECORD_START_FAILED);
        } else {
            try {
                // The flag is set before startRecording, so if that call throws it stays true
                // until stop() clears it, and further start calls return early.
                recordingStarted = true;
                audioRecord.startRecording();
            } catch (IllegalStateException e) {
                Log.e("wordfollowRead","DemoAudioRecordDataSource start3:");
                throw new ClientException(ClientExceptionType.AUDIO_RECORD_START_FAILED);
            }
        }
    }

    @Override
    public void stop() {
        Log.e("wordfollowRead","DemoAudioRecordDataSource stop: ");
        // stop() accepts a never-started or already-stopped source. It always clears the static
        // flag, so the next start on any instance builds a fresh recorder.
        if (audioRecord != null) {
            audioRecord.stop();
            audioRecord.release();
        }
        audioRecord = null;
        recordingStarted = false;
    }
}
