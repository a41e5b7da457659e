package com.synolor.common.model;

/**
 * Holds an index and text set at construction; it has no accessors.
 */
public class IndexedText {
    private int index;
    private String text;

    public IndexedText(int index, String text) {
        this.index = index;
        this.text = text;
    }
}
