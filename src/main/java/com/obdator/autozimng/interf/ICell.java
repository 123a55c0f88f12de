/*
 * Single-method generic callback, used for example by CommonUtils.getAndroidId.
 */
package com.obdator.autozimng.interf;

/**
 * 通用回调
 */
public interface ICell<T> {
    void cell(T object);
}
