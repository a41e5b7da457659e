package com.synolor.framework.marker;

/**
 * 标识器接口，根据需求可添加方法
 */
public interface Marker{
}
