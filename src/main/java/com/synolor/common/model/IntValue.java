package com.synolor.common.model;

/**
 * Wraps one int that is set at construction and never changed afterwards.
 */
public class IntValue {
    private int value;

    public IntValue(int value_) {
        value = value_;
    }

    public int getValue() {
        return value;
    }
}
