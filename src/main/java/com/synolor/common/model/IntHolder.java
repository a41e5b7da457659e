package com.synolor.common.model;

/**
 * Wraps one count set at construction; it can be read but never changed.
 */
public class IntHolder {
    private int count;

    public IntHolder(int count) {

        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
