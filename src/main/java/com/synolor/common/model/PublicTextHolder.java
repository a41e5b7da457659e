package com.synolor.common.model;

/**
 * The text field is public and mutable, so any holder can replace it.
 */
public class PublicTextHolder {

    public String text;

    public PublicTextHolder(String text){
        this.text = text;
    }
}
