package com.synolor.common.model;

/**
 * Holds two strings fixed at construction; the class exposes no getters.
 */
public class StringPair {
    private String first;
    private String second;

    public StringPair(String first_, String second_, String t) {
        first = first_;
        second = second_;
    }
}
