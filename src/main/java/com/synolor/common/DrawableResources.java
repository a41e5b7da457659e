/*
 * Exposes one named int, assigned in a static initializer rather than inline.
 */
package com.synolor.common;

public final class DrawableResources {
    public static final int ic_xiao_share_default;

    static {
        ic_xiao_share_default = 2131623937;
    }
}
