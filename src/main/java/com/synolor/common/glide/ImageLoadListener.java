package com.synolor.common.glide;

import android.graphics.drawable.Drawable;

/**
 * 图片加载结果回调. model 为加载的地址(或资源), 可能为 null.
 * 返回值同 Glide 的 RequestListener: true 表示已自行处理, 不再把图片设置到目标上.
 */
public interface ImageLoadListener {

    boolean onResourceReady(Drawable resource, String model);

    boolean onLoadFailed(Exception e, String model);
}
