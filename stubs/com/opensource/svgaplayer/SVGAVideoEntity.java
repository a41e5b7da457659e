package com.opensource.svgaplayer;

/**
 * Stands in for the SVGAPlayer library's SVGAVideoEntity (SVGAPlayer is not served by a
 * registry). The stand-in parser decodes no animation, so an entity holds only its frame rate and
 * frame count, 0 frames unless given.
 */
public class SVGAVideoEntity {
    private final int fps;
    private final int frames;

    public SVGAVideoEntity() {
        this(20, 0);
    }

    public SVGAVideoEntity(int fps, int frames) {
        this.fps = fps;
        this.frames = frames;
    }

    public int getFPS() {
        return fps;
    }

    public int getFrames() {
        return frames;
    }
}
