/*
 * Stand-in for the Agora Flexible Classroom SDK (io.agora.*), which no registry serves: only the
 * members the app calls.
 */
package io.agora.education.api.stream.data;

public class EduVideoEncoderConfig {
    public int videoDimensionWidth;
    public int videoDimensionHeight;
    public int frameRate;
    public int bitrate;

    public EduVideoEncoderConfig(int videoDimensionWidth, int videoDimensionHeight, int frameRate, int bitrate) {
        this.videoDimensionWidth = videoDimensionWidth;
        this.videoDimensionHeight = videoDimensionHeight;
        this.frameRate = frameRate;
        this.bitrate = bitrate;
    }
}
