package com.synolor.common.model;

/**
 * Holds a text and a flag, both fixed at construction; it has no accessors.
 */
public class TextFlagHolder {

    private String text;
    private boolean flag;

    public TextFlagHolder(String text, boolean flag){
        this.text = text;
        this.flag = flag;
    }
}
