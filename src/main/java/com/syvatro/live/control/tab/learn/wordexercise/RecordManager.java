/*
 * Keeps one app-wide MediaRecorder that records the microphone to an AAC file, with each start
 * delayed on the main thread. startRecord() posts a task that stops any current recording, then
 * builds, prepares and starts a new recorder. stopRecord() cancels pending tasks and stops and
 * releases the active recorder. Both paths share mediaRecorder and isRecording. isRecording is
 * true only between a successful start() and the next stopRecord().
 */
package com.syvatro.live.control.tab.learn.wordexercise;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;

public class RecordManager {
    /**
     * Created on the first getInstance() call. The second null check inside the lock stops two
     * threads that both saw null from each creating an instance.
     */
    public static RecordManager instance;

    public MediaRecorder mediaRecorder;
    public boolean isRecording = false;
    /**
     * Bound to the main looper, so the delayed start runs on the main thread whatever thread calls
     * startRecord().
     */
    public Handler handler = new Handler(Looper.getMainLooper());


    public static RecordManager getInstance() {
        if (instance == null) {
            synchronized (RecordManager.class) {
                if (instance == null) {
                    instance = new RecordManager();
                }
            }
        }
        return instance;
    }

    /**
     * 开始录音
     * **/
    public void startRecord(String dirPath, String fileName){
        // The start runs on the main thread 500 ms later. A stopRecord() call within that delay
        // removes the posted start so it does not run.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.e("wordbank", "RecordManager startRecord isRecording: " + isRecording);
                // A recording still active when this task runs is stopped first. stopRecord() also
                // removes every other task still pending on this handler.
                if(isRecording){
                    stopRecord();
                }

                mediaRecorder = new MediaRecorder();
                mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                // Writes AAC frames in ADTS form even though the file name below ends in .mp3.
                mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
                mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                String name = fileName + ".mp3";
                File dirFile = new File(dirPath);
                if(!dirFile.exists()){
                    dirFile.mkdirs();
                }
                String audioPath = dirPath + File.separator + name;
                mediaRecorder.setOutputFile(audioPath);

                try {
                    mediaRecorder.prepare();
                    mediaRecorder.start();
                    // Set only after start() succeeds. On failure isRecording stays false and
                    // the recorder is released here.
                    isRecording = true;
                    Log.e("wordbank", "RecordManager startRecord 开始录音: ");
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("wordbank", "RecordManager startRecord : " + (isRecording));
                    // Any exception from prepare() or start() ends here. The half-built recorder
                    // is released and no exception reaches the caller.
                    mediaRecorder.release();
                    mediaRecorder = null;
                }
            }
        },500);

    }

    /**
     * 停止录音
     * **/
    public void stopRecord(){
        Log.e("wordbank", "RecordManager stopRecord isRecording: " + isRecording);
        // Passing null removes every callback and message on this handler, including a start still
        // waiting out its 500 ms delay.
        handler.removeCallbacksAndMessages(null);
        // Does nothing unless a recording actually started. A recorder that failed to start was
        // already released in startRecord().
        if(isRecording && (mediaRecorder != null)){
            try {
                mediaRecorder.setOnErrorListener(null);
                mediaRecorder.setOnInfoListener(null);
                mediaRecorder.setPreviewDisplay(null);
                // MediaRecorder.stop() throws a RuntimeException when no valid audio was captured,
                // for instance right after start(). That exception is logged, and cleanup still
                // runs.
                mediaRecorder.stop();
            }catch (Exception e) {
                e.printStackTrace();
                Log.e("wordbank", "RecordManager stopRecord Exception: "+e);
            }finally {
                // The finally block always releases and resets, so even a failed stop leaves the
                // manager ready for the next startRecord().
                mediaRecorder.release();
                mediaRecorder = null;
                isRecording = false;
            }

        }
    }
}
