/*
 * Shows a modal privacy-consent dialog whose text joins three string resources and turns the
 * middle one into a tappable link that calls serviceClick on the PrivacyClick callback. The
 * constructor inflates the layout and wires all clicks before the dialog is shown, so the callback
 * passed in must already be usable. The OK and Cancel buttons close the dialog first and then call
 * okClick or cancelClick. show() then widens the window to a fixed share of the screen width.
 */
package com.obdator.autozimng.view;

import android.app.Dialog;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.obdator.autozimng.R;

public class PrivacyAgreeDialog extends Dialog {
    private Context context;
    private TextView tv_content;
    private TextView negativeButton, positiveButton;

    private PrivacyClick mPrivacyClick;

    public PrivacyAgreeDialog(Context context, PrivacyClick privacyClick) {
        super(context, R.style.NativeDialog);
        this.context = context;
        this.mPrivacyClick = privacyClick;
        setMsgDialog();
        // Only outside touches are blocked; Back still cancels the dialog, and then none of the
        // callback methods runs.
        setCanceledOnTouchOutside(false);
    }

    private void setMsgDialog() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.activity_privacy, null);
        negativeButton = v.findViewById(R.id.tv_cancel);
        positiveButton = v.findViewById(R.id.tv_ok);
        tv_content = v.findViewById(R.id.tv_content);

        String serviceName = context.getResources().getString(R.string.priv_three);
        SpannableString spannableString = new SpannableString(serviceName);
        MyClickableSpan serviceClick = new MyClickableSpan() {
            @Override
            public void onClick(View widget) {
                mPrivacyClick.serviceClick();
            }
        };
        // The span covers the whole middle string, from index 0 to its length, so any tap on it
        // counts as a tap on the link.
        spannableString.setSpan(serviceClick, 0, serviceName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        tv_content.setText(context.getResources().getString(R.string.priv_two));
        tv_content.append(spannableString);
        tv_content.append(context.getResources().getString(R.string.priv_six));
        // Without LinkMovementMethod the TextView ignores taps on spans, and serviceClick would
        // never fire.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());

        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // dismiss runs before the callback, so the dialog is already closing when okClick
                // runs.
                mPrivacyClick.okClick();
            }
        });

        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                mPrivacyClick.cancelClick();
            }
        });
        super.setContentView(v);
    }

    public interface PrivacyClick {
        void privacyClick();

        void okClick();

        void cancelClick();

        void serviceClick();

        void umengClick();
    }

    @Override
    public void show() {
        // The width is set after super.show(), once the dialog's window has been created and
        // shown.
        super.show();
        // 设置弹窗宽度
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = new DisplayMetrics(); // 获取屏幕尺寸
        WindowManager m = (WindowManager) getContext().getSystemService(
                Context.WINDOW_SERVICE);
        m.getDefaultDisplay().getMetrics(d); // 获取屏幕宽、高用
        // For example, a screen 1080 px wide gives a dialog 918 px wide.
        lp.width = (int) (d.widthPixels * 0.85);
        dialogWindow.setAttributes(lp);
    }


}
