/*
 * Implemented by classes that need to receive back-press events.
 */
package com.caltezo.rementingshudaquan;

/**
 *
 * 监听返回事件 实现该接口
 * */
public interface OnBackListener {
    void onBackPressed();
}
