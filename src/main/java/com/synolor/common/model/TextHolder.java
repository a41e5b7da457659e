package com.synolor.common.model;

/**
 * Holds one string set at construction; it has no getter.
 */
public class TextHolder {
    private String text;

    public TextHolder(String text) {
        this.text = text;
    }
}
