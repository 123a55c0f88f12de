/*
 * Shows short toasts from any thread through a single instance created on first use.
 */
package com.obdator.autozimng.utiles;

import android.os.Looper;
import android.widget.Toast;

public class ToastUtil {
    private static ToastUtil toastUtil;

    private ToastUtil() {
    }

    public static ToastUtil getInstance() {
        if (toastUtil == null)
            toastUtil = new ToastUtil();
        return toastUtil;
    }

    public void showToast(String msg) {
        //非主线程时切到主线程
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Re-posts the same call to the main looper, where the check passes and the toast is
            // shown.
            CommonUtils.runOnUiThread(() -> showToast(msg));
            return;
        }
        // Uses the application context, so the toast does not depend on any live activity.
        Toast.makeText(CommonUtils.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
