/*
 * A borderless waiting dialog that shows an optional message. Its view is built in onCreate, which
 * runs when the dialog is first shown, so the message given to the constructor is already stored
 * by then.
 */
package com.obdator.autozimng.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.obdator.autozimng.R;

public class ProgressDialog extends Dialog {
    private String message;
    private boolean canceledOnTouchOutside=false; // 外部是否可以点击隐藏

    /**
     * Private, so callers always get the fixed theme chosen by the public constructors.
     */
    private ProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public ProgressDialog(Context context,String msg) {
        this(context,msg,true);
    }

    public ProgressDialog(Context context, String msg, boolean canceledOnTouchOutside) {
        this(context,R.style.Dialog_NoTitleAndBackgrounds);
        this.message = msg;
        this.canceledOnTouchOutside=canceledOnTouchOutside;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_progress_dialog);
        initView();
    }

    private void initView() {
        TextView tvMessage = findViewById(R.id.tv_progressDialog);
        tvMessage.setText(message);
        // A null or empty message hides the TextView, leaving no blank text area next to the
        // progress view.
        if(TextUtils.isEmpty(message)){
            tvMessage.setVisibility(View.GONE);
        }
        setCancelable(false);
        // Back is always blocked, while touching outside closes the dialog only when
        // canceledOnTouchOutside is true, which is the default for the two-argument constructor.
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        Window win = getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        // Both sizes wrap the content, so the window shrinks to the size of the layout.
        params.width=WindowManager.LayoutParams.WRAP_CONTENT;
        params.height=WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(params);
    }

    @Override
    public void onBackPressed() {
        // Back never closes it, though setCanceledOnTouchOutside(true) makes the dialog cancelable.
    }
}
