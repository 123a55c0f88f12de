/*
 * Groups callback interfaces; OnPermissionCallBack reports the outcomes of a runtime permission
 * request.
 */
package com.obdator.autozimng.interf;

public interface CommonInterface {

    /**
     * 动态权限回调
     */
    interface OnPermissionCallBack {
        void onPermissionGranted();

        void onPermissionDenied();

        void onPrompt();
    }
}
