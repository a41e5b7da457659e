package com.opensource.svgaplayer.utils;

/**
 * Stands in for the SVGAPlayer library's SVGARange (SVGAPlayer is not served by a registry): a run
 * of frames, from frame location, length frames long.
 */
public class SVGARange {
    private final int location;
    private final int length;

    public SVGARange(int location, int length) {
        this.location = location;
        this.length = length;
    }

    public int getLocation() {
        return location;
    }

    public int getLength() {
        return length;
    }
}
