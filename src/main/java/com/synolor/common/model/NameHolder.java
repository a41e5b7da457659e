package com.synolor.common.model;

/**
 * Holds one name string, which is never changed and may be null.
 */
public class NameHolder {

    private String name;

    public NameHolder(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
