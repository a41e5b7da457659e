/*
 * Supplies 16 kHz mono 16-bit PCM from the device microphone through the TAIPcmDataSource
 * interface. The caller runs start() to create and start an AudioRecord, pulls samples with
 * read(), and ends with stop(), which releases the recorder so a later start() can build a new
 * one. The started flag is static, so every instance shares it: while any instance is started,
 * start() on another returns without creating a recorder, and read() on that one keeps returning
 * -1.
 */
package com.syvatro.live.control.tab.learn.wordexercise;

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
 * 自定义音频数据源-AudioRecord
 */
public class DemoAudioRecordDataSource implements TAIPcmDataSource {

    public final static String TAG = DemoAudioRecordDataSource.class.getSimpleName();

    /**
     * Static, so it gates starts across all instances of this class. start() sets it just before
     * startRecording, and only stop() clears it.
     */
    public static boolean started = false;
    /**
     * Returned as-is by isCallbackAudioData(). This class does not otherwise read it.
     */
    public boolean callbackEnabled = false;

    public AudioRecord audioRecord;
    public int audioSource;
    public int sampleRate;
    public int channelConfig;
    public int audioFormat;
    public int bufferSize;

    @Override
    public boolean isCallbackAudioData() {
        return callbackEnabled;
    }

    public DemoAudioRecordDataSource(boolean callbackEnabled) {
        this.callbackEnabled = callbackEnabled;
        audioSource = MediaRecorder.AudioSource.MIC;
        sampleRate = 16000;
        channelConfig = AudioFormat.CHANNEL_IN_MONO;
        audioFormat = AudioFormat.ENCODING_PCM_16BIT;
        // getMinBufferSize returns a size in bytes or a negative error code. Doubling keeps an
        // error code negative, so the check below still catches it; a minimum of 1280 becomes
        // 2560.
        bufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat) * 2;
        if (bufferSize < 0)
        {
            // Clamped to zero so the field never holds an error code.
            bufferSize = 0;
            AAILogger.error(TAG, "AudioRecord.getMinBufferSize error");
        }
    }


    @Override
    public int read(short[] pcmData, int size) {
        if (null == audioRecord)
        {
            return -1;
        }
        return audioRecord.read(pcmData, 0, size);
    }

    @Override
    public void start() throws ClientException {
        Log.e("wordfollowRead","DemoAudioRecordDataSource start:");
        // A repeated start is ignored here rather than reported to the caller.
        if (started) {
            Log.e("wordfollowRead","DemoAudioRecordDataSource start: "+"AudioRecord multi start");
            return;
        }
        audioSource = MediaRecorder.AudioSource.MIC;

        // On Android 10 (API level Q) the recorder uses the VOICE_COMMUNICATION source. Every
        // other version uses audioSource, which is MIC.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION, sampleRate, channelConfig, audioFormat, bufferSize);
        }else {
            audioRecord = new AudioRecord(audioSource, sampleRate, channelConfig, audioFormat, bufferSize);
        }
        // A failed init is released and nulled here, and started stays false, so the next start()
        // can try again.
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED)
        {
            Log.e("wordfollowRead","DemoAudioRecordDataSource start1:");
            audioRecord.release();
            audioRecord = null;
            throw new ClientException(ClientExceptionType.AUDIO_RECORD_INIT_FAILED);
        }
        if (!started && null != audioRecord && audioRecord.getState() == AudioRecord.STATE_INITIALIZED)
        {
            // Set before startRecording. If that call throws, started stays true until stop()
            // clears it, so later start() calls return early.
            started = true;
            try
            {
                audioRecord.startRecording();
            }
            catch (IllegalStateException e)
            {
                Log.e("wordfollowRead","DemoAudioRecordDataSource start3:");
                throw new ClientException(ClientExceptionType.AUDIO_RECORD_START_FAILED);
            }
        }
        else
        {
            Log.e("wordfollowRead","DemoAudioRecordDataSource start2:");
            throw new ClientException(ClientExceptionType.AUDIO_RECORD_START_FAILED);
        }
    }

    @Override
    public void stop() {
        Log.e("wordfollowRead","DemoAudioRecordDataSource stop: ");
        if (null != audioRecord)
        {
            // Stop comes before release. started and audioRecord are reset even when no recorder
            // exists, so stop() can be called more than once.
            audioRecord.stop();
            audioRecord.release();
        }
        audioRecord = null;
        started = false;
    }
}
