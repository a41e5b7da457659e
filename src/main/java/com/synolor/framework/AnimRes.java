package com.synolor.framework;

/**
 * The framework's animations, under their R names.
 */
public final class AnimRes {
    public static final int abc_fade_in = R.anim.abc_fade_in;
    public static final int abc_fade_out = R.anim.abc_fade_out;

    private AnimRes() {
    }
}
