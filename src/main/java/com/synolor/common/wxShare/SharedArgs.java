/*
 * Keeps one index and one argument array in static fields, replaced together by setArgs.
 */
package com.synolor.common.wxShare;

public class SharedArgs {
    public static int index;
    public static Object[] args;

    public static void setArgs(int index, Object[] args) {
        SharedArgs.index = index;
        SharedArgs.args = args;
    }
}
