package com.synolor.common.model;

/**
 * Holds a title and subtitle set once; it has no accessors.
 */
public class TitlePair {
    private String title;
    private String subtitle;

    public TitlePair(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }
}
