/*
 * Holds the camera settings through a Builder that writes into one Configuration object and hands
 * that same object back from build, so setters called after build still change it.
 */
package com.github.florent37.camerafragment.configuration;

import java.io.Serializable;

/**
 * Stand-in for Configuration of the CameraFragment library (a fork, not served by any registry):
 * the camera settings a CameraFragment is created with.
 */
public class Configuration implements Serializable {
    private int camera;
    private int flashMode;
    private int mediaQuality;
    private float targetRatio;
    private int previewWidth;
    private int previewHeight;
    private int usage;

    public int getCamera() {
        return camera;
    }

    public int getFlashMode() {
        return flashMode;
    }

    public int getMediaQuality() {
        return mediaQuality;
    }

    public float getTargetRatio() {
        return targetRatio;
    }

    public int getPreviewWidth() {
        return previewWidth;
    }

    public int getPreviewHeight() {
        return previewHeight;
    }

    public int getUsage() {
        return usage;
    }

    public static class Builder {
        private final Configuration configuration = new Configuration();

        public Builder setCamera(int camera) {
            configuration.camera = camera;
            return this;
        }

        public Builder setFlashMode(int flashMode) {
            configuration.flashMode = flashMode;
            return this;
        }

        public Builder setMediaQuality(int mediaQuality) {
            configuration.mediaQuality = mediaQuality;
            return this;
        }

        public Builder setTargetRatio(float targetRatio) {
            configuration.targetRatio = targetRatio;
            return this;
        }

        public Builder setPreviewSize(int width, int height) {
            configuration.previewWidth = width;
            configuration.previewHeight = height;
            return this;
        }

        public Builder setUsage(int usage) {
            configuration.usage = usage;
            return this;
        }

        public Configuration build() {
            return configuration;
        }
    }
}
