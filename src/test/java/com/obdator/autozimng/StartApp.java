/*
 * Drives one launch from start to finish in Robolectric. It resolves the launcher activity through
 * the package manager and accepts the privacy dialog. It then advances the main looper in
 * one-second steps to print the countdown, builds whatever activity the welcome page asked for,
 * and reports the URL its WebView loaded. Each step reads state left by the one before, so the
 * order matters.
 */
package com.obdator.autozimng;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.content.pm.ResolveInfo;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.obdator.autozimng.base.UCApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Starts the app as Android does: the manifest's launcher activity, under the app's own
 * UCApplication, and prints what the screens show. Run by the README's start command only.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = UCApplication.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        // The activity class comes from the resolved manifest entry by name rather than being
        // hard-coded.
        Class<? extends Activity> first = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        Activity welcome = Robolectric.buildActivity(first, launch).setup().get();
        System.out.println("Launched: " + welcome.getClass().getSimpleName());
        // This is the dialog shown during setup; if none was shown it is null and the next line
        // throws.
        Dialog privacy = ShadowDialog.getLatestDialog();
        System.out.println("Dialog: " + ((TextView) privacy.findViewById(R.id.tv_content)).getText());
        TextView agree = privacy.findViewById(R.id.tv_ok);
        System.out.println("Tapping \"" + agree.getText() + "\"");
        agree.performClick();
        // Each of the four passes advances the clock by one second and prints the label with line
        // breaks flattened to spaces.
        for (int i = 0; i < 4; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            System.out.println("Countdown label: " + ((TextView) welcome.findViewById(R.id.tv_activity_welcom_time)).getText()
                    .toString().replace('\n', ' '));
        }
        // Robolectric only records started intents, so the recorded one is built into a real
        // activity here.
        Intent next = shadowOf(welcome).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        System.out.println("On top: " + UCApplication.getCurrentActivity().getClass().getSimpleName()
                + (welcome.isFinishing() ? " (welcome page finished)" : ""));
        ViewGroup parent = main.findViewById(R.id.ll_main_parent);
        // The WebView is the first child of the first child of the main container.
        WebView web = (WebView) ((ViewGroup) parent.getChildAt(0)).getChildAt(0);
        System.out.println("WebView loading: " + shadowOf(web).getLastLoadedUrl());
    }
}
