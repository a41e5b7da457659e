package com.opensource.svgaplayer;

/**
 * Stands in for the SVGAPlayer library's SVGACallback (SVGAPlayer is not served by a registry):
 * the playback callbacks of SVGAImageView.
 */
public interface SVGACallback {
    void onPause();

    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}
