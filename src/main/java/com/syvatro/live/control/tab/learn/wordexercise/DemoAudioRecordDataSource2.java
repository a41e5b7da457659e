/*
 * Works like DemoAudioRecordDataSource, but also records the microphone to an AAC file with a
 * MediaRecorder while the PCM capture runs. start() creates and starts the AudioRecord and then
 * calls startMediaRecorder(), which writes audioFileName plus ".mp3" inside audioDirPath. stop()
 * releases the AudioRecord, then stops the file recorder, then clears the shared state. The static
 * started flag is shared by all instances, and a second start() while it is set throws
 * AUDIO_RECORD_MULTIPLE_START.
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

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 自定义音频数据源-AudioRecord
 */
public class DemoAudioRecordDataSource2 implements TAIPcmDataSource {

    public final static String TAG = DemoAudioRecordDataSource2.class.getSimpleName();

    public static boolean started = false;
    public boolean callbackEnabled = false;

    public AudioRecord audioRecord;
    public int audioSource;
    public int sampleRate;
    public int channelConfig;
    public int audioFormat;
    public int bufferSize;

    public MediaRecorder mediaRecorder;
    /**
     * Directory and base name from the constructor, used only to build the output path in
     * startMediaRecorder().
     */
    public String audioDirPath;
    public String audioFileName;

    @Override
    public boolean isCallbackAudioData() {
        return callbackEnabled;
    }

    public DemoAudioRecordDataSource2(boolean callbackEnabled, String dirPath, String fileName) {
        this.callbackEnabled = callbackEnabled;
        audioSource = MediaRecorder.AudioSource.MIC;
        sampleRate = 16000;
        channelConfig = AudioFormat.CHANNEL_IN_MONO;
        audioFormat = AudioFormat.ENCODING_PCM_16BIT;
        // Doubled minimum size in bytes. A negative error code stays negative and is clamped to
        // zero below.
        bufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat) * 2;
        audioDirPath = dirPath;
        audioFileName = fileName;
        if (bufferSize < 0)
        {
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
        Log.e("wordfollowRead","DemoAudioRecordDataSource start: ");
        // Unlike DemoAudioRecordDataSource, a repeated start reaches the caller as an exception
        // instead of being ignored.
        if (started) {
            throw new ClientException(ClientExceptionType.AUDIO_RECORD_MULTIPLE_START);
        }
        audioSource = MediaRecorder.AudioSource.MIC;

        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION, sampleRate, channelConfig, audioFormat, bufferSize);

        }else {
            audioRecord = new AudioRecord(audioSource, sampleRate, channelConfig, audioFormat, bufferSize);
        }

        // On init failure the recorder is released and the file recorder is never started.
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED)
        {
            audioRecord.release();
            audioRecord = null;
            throw new ClientException(ClientExceptionType.AUDIO_RECORD_INIT_FAILED);
        }
        if (!started && null != audioRecord && audioRecord.getState() == AudioRecord.STATE_INITIALIZED)
        {
            // Set before startRecording. If that call throws, started stays true and
            // startMediaRecorder() is skipped.
            started = true;
            try
            {
                audioRecord.startRecording();
            }
            catch (IllegalStateException e)
            {
                throw new ClientException(ClientExceptionType.AUDIO_RECORD_START_FAILED);
            }

            // Runs only after the PCM recorder has started, so any failure above leaves
            // mediaRecorder untouched.
            startMediaRecorder();
        }
        else
        {
            throw new ClientException(ClientExceptionType.AUDIO_RECORD_START_FAILED);
        }

    }

    public void startMediaRecorder(){
        Log.e("wordfollowRead", "DemoAudioRecordDataSource startMediaRecorder: ");
        mediaRecorder = new MediaRecorder();
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        // ADTS output holds AAC frames, so the file content is AAC even though its name ends in
        // .mp3.
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        String name = audioFileName + ".mp3";
        File dirFile = new File(audioDirPath);
        // mkdirs also creates any missing parent directories. Its result is not checked.
        if(!dirFile.exists()){
            dirFile.mkdirs();
        }
        String audioPath = audioDirPath + File.separator + name;
        mediaRecorder.setOutputFile(audioPath);

        // An IOException from prepare() is only printed, so start() still returns normally with
        // the PCM capture running.
        try {
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (IOException e) {
            e.printStackTrace();
        }



    }

    @Override
    public void stop() {
        Log.e("wordfollowRead","DemoAudioRecordDataSource stop: ");
        if (null != audioRecord)
        {
            audioRecord.stop();
            audioRecord.release();
        }

        // Must run before started is cleared below, because stopMediaRecorder() stops the file
        // recorder only while started is true.
        stopMediaRecorder();

        audioRecord = null;
        started = false;
    }

    public void stopMediaRecorder(){
        Log.e("wordfollowRead", "DemoAudioRecordDataSource stopMediaRecorder: " + started);
        try {
            // The finally block releases the recorder even when stop() throws. The outer catch
            // then discards any exception, so the file recorder never makes stop() fail.
            if(started){
                try {
                    mediaRecorder.stop();
                } finally {
                    mediaRecorder.release();
                    mediaRecorder = null;
                }
            }
            mediaRecorder = null;
        } catch (Exception e) {

        }

    }
}
