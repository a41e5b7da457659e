package com.synolor.framework.contract;

/**
 * view层标识接口，注意不是指View，而是对应android中的Activity、Fragment等，对于View、Window等均不适用
 */
public interface ViewContract{
}
