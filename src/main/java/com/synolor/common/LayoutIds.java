package com.synolor.common;

/**
 * Layouts of the account screens, under their R names.
 */
public final class LayoutIds {
    public static final int user_switch_student_item = R.layout.user_switch_student_item;

    private LayoutIds() {
    }
}
