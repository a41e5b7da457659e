package com.synolor.common.model;

/**
 * Holds a label and index fixed at construction; both are read-only through getters.
 */
public class IndexedLabel {
    private String label;
    private int index;


    public IndexedLabel(String label, int index) {
        this.label = label;
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public String getLabel() {
        return label;
    }

}
