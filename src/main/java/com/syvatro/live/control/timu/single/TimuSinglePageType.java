/*
 * Integer constants distinguishing four page types, numbered one through four.
 */
package com.syvatro.live.control.timu.single;

/**
 * The values are distinct, so they can be compared or switched on.
 */
public class TimuSinglePageType {
    public static final int TYPE_TEN_YBLX_FINAL_EXAM = 1;
    public static final int TYPE_TEN_DCLX_WORD_TEST = 2;
    public static final int TYPE_TEN_DCLX_FINAL_EXAM = 3;
    public static final int TYPE_TEN_TLLX = 4;
}
