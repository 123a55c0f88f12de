/*
 * Runs the splash screen. On first launch it shows a privacy-consent dialog; once consent is
 * stored, it counts down four seconds on a skip label, then opens MainWebActivity and finishes. A
 * MyCount timer drives the label text and the final navigation. onResume starts the timer and
 * onPause cancels it, so it runs only while the screen is visible and restarts from four seconds
 * after each return. A delayed task sizes the two welcome images as fractions of the screen.
 */
package com.obdator.autozimng.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.obdator.autozimng.R;
import com.obdator.autozimng.base.BaseActivity;
import com.obdator.autozimng.base.UCApplication;
import com.obdator.autozimng.databinding.ActivityWelcomeBinding;
import com.obdator.autozimng.utiles.CommonUtils;
import com.obdator.autozimng.utiles.SP;
import com.obdator.autozimng.view.PrivacyAgreeDialog;

/**
 * 欢迎页
 */

public class WelcomeActivity extends BaseActivity {

    /**
     * View binding inflated in onCreate; MyCount reads it from its timer callbacks, so it must be
     * set before any timer starts.
     */
    private ActivityWelcomeBinding bind;
    /**
     * Stays null on first launch until consent is given, which keeps onResume and onPause from
     * touching a timer that does not exist yet.
     */
    MyCount timerCount;
    /**
     * Request code shared by all three policy page launches.
     */
    private int REQUEST = 1;

    /**
     * The guide flag decides the path. When it is missing, the consent dialog is shown and no
     * timer exists. When it is present, a 4000 ms timer with 1000 ms ticks is created here and
     * started by the onResume that follows.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bind = ActivityWelcomeBinding.inflate(LayoutInflater.from(this));
        setContentView(bind.getRoot());
        initBanner();
        if (!SP.existGuide(WelcomeActivity.this)) {
            showPriAgree();
        }else{
            timerCount = new MyCount(4000, 1000);
        }
        initListener();
        // Posted 100 ms later so the layout params exist before they are overwritten; the top and
        // bottom height fractions add up to almost exactly the full screen height. On a 1080x1920
        // screen the top image gets 1459 px of height and the bottom one 481x460 px, since the int
        // casts truncate.
        bind.imgActivityWelcomBotton.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(CommonUtils.getScreenHeight()>0){
                    ViewGroup.LayoutParams layoutParams = bind.imgActivityWelcomTop.getLayoutParams();
                    layoutParams.height = (int) (CommonUtils.getScreenHeight()*0.75996375F);
                    bind.imgActivityWelcomTop.setLayoutParams(layoutParams);
                    ViewGroup.LayoutParams layoutParams1 = bind.imgActivityWelcomBotton.getLayoutParams();
                    layoutParams1.width = (int) (CommonUtils.getScreenWidth()*0.44605476F);
                    layoutParams1.height = (int) (CommonUtils.getScreenHeight()*0.24003623F);
                    bind.imgActivityWelcomBotton.setLayoutParams(layoutParams1);

                }

            }
        },100);


    }

    /**
     * Every link callback opens PrivacyWebActivity with a bundle stored under "data" that carries
     * the page address under "url".
     */
    private void showPriAgree() {
        PrivacyAgreeDialog privacyAgreeDialog = new PrivacyAgreeDialog(this, new PrivacyAgreeDialog.PrivacyClick() {
            @Override
            public void serviceClick() {
                Intent intent = new Intent(WelcomeActivity.this, PrivacyWebActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", "https://app.example/#/loginPaction");
                intent.putExtra("data", bundle);
                startActivityForResult(intent, REQUEST);
            }

            @Override
            public void privacyClick() {
                Intent intent = new Intent(WelcomeActivity.this, PrivacyWebActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", "https://app.example/#/loginPrivacy");
                intent.putExtra("data", bundle);
                startActivityForResult(intent, REQUEST);
            }

            @Override
            public void umengClick() {
                Intent intent = new Intent(WelcomeActivity.this, PrivacyWebActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", "https://www.umeng.com/page/policy");
                intent.putExtra("data", bundle);
                startActivityForResult(intent, REQUEST);
            }

            // Saving the guide flag first makes later launches skip this dialog; the timer is
            // created and started here because onResume already ran while the dialog was up.
            @Override
            public void okClick() {
                SP.setGuide(WelcomeActivity.this, true);
                UCApplication.getBaseApplication().doSomethingAfterAgreePrivacy();
                timerCount = new MyCount(4000, 1000);
                timerCount.start();
            }

            // Declining consent closes the splash screen without navigating anywhere.
            @Override
            public void cancelClick() {
                finish();
            }
        });
        privacyAgreeDialog.show();
    }

    private void initListener() {
        //点击跳转到首页
        bind.tvActivityWelcomTime.setOnClickListener(v -> {
            goMainWeb();
        });
    }


    /**
     * 跳转到首页
     */
    private void goMainWeb() {
        // Finishing right after startActivity removes the splash screen from the back stack, and
        // the transition override replaces the default animation with a fade.
        startActivity(new Intent(this, MainWebActivity.class));
        finish();
        overridePendingTransition(R.anim.fade, R.anim.hold);
    }

    /**
     * CountDownTimer.start begins again from the full 4000 ms, so returning to the screen resets
     * the countdown rather than resuming it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (timerCount != null) {
            timerCount.start();
        }
    }

    /**
     * Cancelling here also stops the timer once goMainWeb finishes the activity, so onFinish does
     * not navigate a second time.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (timerCount != null) {
            timerCount.cancel();
        }
    }

    private void initBanner() {


    }

    class MyCount extends CountDownTimer {

        /**
         * @param millisInFuture 时长加载时长
         * @param countDownInterval 间隔时长
         */
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Fires when the 4000 ms run out without a cancel; it shows 0s and then opens the main
         * page.
         */
        @Override
        public void onFinish() {
            bind.tvActivityWelcomTime.setText("跳过" + "\n" + "0s");
            goMainWeb();
        }

        /**
         * Seconds are truncated by integer division: 3999 ms left shows "3s".
         */
        @Override
        public void onTick(long millisUntilFinished) {
            bind.tvActivityWelcomTime.setText("跳过" + "\n" + millisUntilFinished / 1000 + "s");
        }

    }
}
