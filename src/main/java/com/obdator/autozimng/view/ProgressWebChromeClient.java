/*
 * Drives a ProgressBar from WebView load progress, shows JavaScript alerts as native dialogs, and
 * hands file-chooser requests to a CallPicAndGallery. Each progress report below 100 animates the
 * bar from its current value to the new one. The first report of 100 starts a fade that hides the
 * bar and resets it. currentProgress and isAnimStart carry state between progress reports and the
 * fade's end listener, so one instance belongs to one bar.
 */
package com.obdator.autozimng.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.net.Uri;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.obdator.autozimng.R;
import com.obdator.autozimng.base.UCApplication;
import com.obdator.autozimng.utiles.LogUtils;
import com.just.agentweb.WebChromeClient;

public class ProgressWebChromeClient extends WebChromeClient {
    private ProgressBar progressView;
    /**
     * Read from the bar on every progress report and used as the start value of the next increase
     * animation.
     */
    private int currentProgress;
    /**
     * Set when the fade starts and cleared in its end listener, so only one fade runs at a time.
     */
    private boolean isAnimStart = false;
    private CallPicAndGallery call;

    public ProgressWebChromeClient(ProgressBar progressView) {
        this.progressView = progressView;
    }

    public ProgressWebChromeClient(ProgressBar progressView, CallPicAndGallery call) {
        this.progressView = progressView;
        this.call = call;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        currentProgress = progressView.getProgress();
        // A second report of 100 while the fade runs falls to the else branch and animates toward
        // 100 instead.
        if (newProgress >= 100 && !isAnimStart) {
            // 防止调用多次动画
            isAnimStart = true;
            progressView.setProgress(newProgress);
            // 开启属性动画让进度条平滑消失
            startDismissAnimation(progressView.getProgress());
        } else {
            // 开启属性动画让进度条平滑递增
            startProgressAnimation(newProgress);
        }
        super.onProgressChanged(view, newProgress);
    }

    // progressBar递增动画
    private void startProgressAnimation(int newProgress) {
        // Animates the bar's progress property from where it is now to the new value over 300 ms,
        // slowing near the end.
        ObjectAnimator animator = ObjectAnimator.ofInt(progressView, "progress", currentProgress, newProgress);
        animator.setDuration(300);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }

    // progressBar消失动画
    private void startDismissAnimation(final int progress) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(progressView, "alpha", 1.0f, 0.0f);
        anim.setDuration(1500);  // 动画时长
        anim.setInterpolator(new DecelerateInterpolator());     // 减速
        // 关键, 添加动画进度监听器
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float fraction = valueAnimator.getAnimatedFraction();      // 0.0f ~ 1.0f
                // With progress 90 at fraction 0.5 the bar shows 90 + 10 * 0.5 = 95, and it ends
                // at 100 as the bar fades out.
                int offset = 100 - progress;
                progressView.setProgress((int) (progress + offset * fraction));
            }
        });
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The bar goes back to 0 and is hidden, and clearing the flag lets the next page's
                // 100 start a fade again.
                progressView.setProgress(0);
                progressView.setVisibility(View.GONE);
                isAnimStart = false;
            }
        });
        anim.start();
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        LogUtils.i("onJsAlertMsg = " + "url :" + url + "\nmessage :" + message + "\nresult = " + result.toString());
        //这里只需要自定义一个AlertDialog弹出您要提示的东西就可以了
        AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
        // The builder uses the WebView's context, while the title is read through the current
        // activity from UCApplication.
        builder.setTitle(UCApplication.getCurrentActivity().getResources().getString(R.string.app_name))
                .setMessage(message)
                .setPositiveButton("确定",null);
        builder.show();
        result.confirm();// 因为没有绑定事件，需要强行confirm
        // Returning true tells WebView that the alert was handled, so it shows no dialog of its
        // own.
        return true;
    }

    /**
     * These openFileChooser overloads and onShowFileChooser all forward to call, which is null
     * when the one-argument constructor was used; onShowFileChooser, the one WebView calls from
     * Android 5.0 on, then leaves the input to WebView's default, which answers it with no file.
     */
    @Override
    public void openFileChooser(ValueCallback<Uri> valueCallback) {
        call.openImageChooserActivity2(valueCallback);
    }

    @Override
    public void openFileChooser(ValueCallback valueCallback, String acceptType) {
        call.openImageChooserActivity3(valueCallback);
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        call.openImageChooserActivity2(valueCallback);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     android.webkit.WebChromeClient.FileChooserParams fileChooserParams) {
        if (call == null) {
            return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        }
        call.openImageChooserActivity1(filePathCallback);
        // Returning true means the app now owns filePathCallback and must answer it through
        // onReceiveValue, or WebView waits for a result.
        return true;
    }


    /**
     * One method for each callback shape: a single Uri, an untyped callback, and an array of Uris.
     */
    public interface CallPicAndGallery{
        void openImageChooserActivity2(ValueCallback<Uri> uploadMsg);

        void openImageChooserActivity3(ValueCallback uploadMsg);

        void openImageChooserActivity1(ValueCallback<Uri[]> filePathCallback);

    }

}
