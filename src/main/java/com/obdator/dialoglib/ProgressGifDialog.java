/*
 * Shows a modal loading dialog. The constructor records the message and turns off cancelling.
 * onCreate builds the view, hides the text when the message is null or empty so only the spinner
 * shows, and sizes the window to its content.
 */
package com.obdator.dialoglib;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * 页面加载时显示的进度对话框，返回键不能关闭。
 */
public class ProgressGifDialog extends Dialog {
    private final String message;

    public ProgressGifDialog(Context context, String msg) {
        super(context, R.style.Dialog_NoTitleAndBackgrounds);
        this.message = msg;
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_progress_dialog);
        TextView tvMessage = findViewById(R.id.tv_progressDialog);
        tvMessage.setText(message);
        // 没有文字时只显示转圈
        if (TextUtils.isEmpty(message)) {
            tvMessage.setVisibility(View.GONE);
        }
        // This runs after setContentView, so the window wraps the inflated layout instead of
        // keeping the theme's default size.
        getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
