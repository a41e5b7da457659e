/*
 * Groups four marker annotations that declare no elements and use SOURCE retention, so the
 * compiler discards them and they never reach class files or runtime reflection.
 */
package com.xiao.tracking;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Value annotations used by the tracking parameters.
 */
public final class Constants {

    /**
     * The private constructor, together with the final modifier, keeps the holder from being
     * instantiated or subclassed.
     */
    private Constants() {
    }

    /**
     * 上报环境：0为默认环境；TrackParam中-1表示未指定，此时使用Config中的环境
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Environment {
    }

    /**
     * 项目类型，默认1
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ProjectType {
    }

    /**
     * 性别，0表示未设置（不上报）
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Gender {
    }

    /**
     * 埋点类型："tracking"为手动埋点，"noTracking"为自动埋点（页面、停留时长、App时长）
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TrackingType {
    }
}
