package com.synolor.common.model;

/**
 * Holds one tag string set at construction; it has no getter.
 */
public class TagHolder {
    private String tag;

    public TagHolder(String tag) {
     this.tag = tag;
    }
}
