package com.tencent.cloud.soe.audio.data;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.tencent.cloud.soe.entity.ClientException;
import com.tencent.cloud.soe.entity.ClientExceptionType;

/**
 * Stands in for the Tencent Cloud SOE SDK's built-in microphone source (the SDK is not served by a
 * registry): records 16 kHz mono 16-bit PCM from the microphone with AudioRecord.
 */
public class TAIDataSource implements TAIPcmDataSource {

    private static final int SAMPLE_RATE = 16000;

    private final boolean callbackAudioData;
    private AudioRecord audioRecord;

    public TAIDataSource(boolean callbackAudioData) {
        this.callbackAudioData = callbackAudioData;
    }

    @Override
    public void start() throws ClientException {
        if (audioRecord != null) {
            throw new ClientException(ClientExceptionType.AUDIO_RECORD_MULTIPLE_START);
        }
        int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT) * 2;
        AudioRecord record;
        try {
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, Math.max(bufferSize, 0));
        } catch (RuntimeException e) {
            throw new ClientException(ClientExceptionType.AUDIO_RECORD_INIT_FAILED);
        }
        if (record.getState() != AudioRecord.STATE_INITIALIZED) {
            record.release();
            throw new ClientException(ClientExceptionType.AUDIO_RECORD_INIT_FAILED);
        }
        try {
            record.startRecording();
        } catch (IllegalStateException e) {
            record.release();
            throw new ClientException(ClientExceptionType.AUDIO_RECORD_START_FAILED);
        }
        audioRecord = record;
    }

    @Override
    public void stop() {
        if (audioRecord != null) {
            try {
                audioRecord.stop();
            } catch (IllegalStateException ignored) {
                // already stopped
            }
            audioRecord.release();
            audioRecord = null;
        }
    }

    @Override
    public int read(short[] pcmData, int size) {
        if (audioRecord == null) {
            return -1;
        }
        return audioRecord.read(pcmData, 0, size);
    }

    @Override
    public boolean isCallbackAudioData() {
        return callbackAudioData;
    }
}
