package com.synolor.common.model;

/**
 * Holds one subject string set at construction; it has no getter.
 */
public class SubjectHolder {
    private String subject;

    public SubjectHolder(String subject){
        this.subject = subject;
    }
}
