/*
 * Covers the first screen's privacy flow under Robolectric. On the first launch the agreement
 * dialog appears, and its link opens the agreement page. Agreeing stores the guide flag, starts
 * the location client and begins a countdown that opens the main page. Declining finishes the
 * screen without storing the flag. Once the flag is set, a later launch shows no dialog, and
 * tapping the countdown label opens the main page at once.
 */
package com.obdator.autozimng.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.obdator.autozimng.R;
import com.obdator.autozimng.base.UCApplication;
import com.obdator.autozimng.utiles.SP;
import com.obdator.autozimng.view.PrivacyAgreeDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Test
    public void firstLaunchAgreesThenCountsDownToMainPage() {
        WelcomeActivity welcome = Robolectric.setupActivity(WelcomeActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyAgreeDialog && dialog.isShowing());
        TextView content = dialog.findViewById(R.id.tv_content);
        assertTrue(content.getText().toString().startsWith(welcome.getString(R.string.priv_two)));

        // 协议链接打开协议页，协议页显示给它的地址
        Spanned text = (Spanned) content.getText();
        // The first clickable span in the dialog text is the agreement link; its recorded intent
        // is then built into a real activity.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(content);
        Intent agreement = shadowOf(welcome).getNextStartedActivity();
        PrivacyWebActivity web = Robolectric.buildActivity(PrivacyWebActivity.class, agreement).setup().get();
        WebView page = web.findViewById(R.id.webview);
        assertEquals("https://app.example/#/loginPaction", shadowOf(page).getLastLoadedUrl());
        assertTrue(page.getSettings().getJavaScriptEnabled());

        // The location client is still null before agreeing and is set afterwards.
        assertNull(UCApplication.mLocationClient);
        dialog.findViewById(R.id.tv_ok).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(SP.existGuide(welcome));
        assertNotNull(UCApplication.mLocationClient);
        // At 3.9 seconds after agreeing nothing has started yet; 0.2 more, 4.1 in all, brings the
        // main page, and the welcome screen finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
        assertNull(shadowOf(welcome).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(MainWebActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void declineClosesAndLaterLaunchSkipsTheDialog() {
        WelcomeActivity welcome = Robolectric.setupActivity(WelcomeActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertTrue(welcome.isFinishing());
        assertFalse(SP.existGuide(welcome));
        // Five seconds after declining, still nothing has started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(welcome).getNextStartedActivity());

        SP.setGuide(RuntimeEnvironment.getApplication(), true);
        // Reset so the null check below sees dialogs from the new launch alone.
        ShadowDialog.reset();
        welcome = Robolectric.setupActivity(WelcomeActivity.class);
        assertNull(ShadowDialog.getLatestDialog());
        // Tapping the countdown label skips the wait.
        welcome.findViewById(R.id.tv_activity_welcom_time).performClick();
        assertEquals(MainWebActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }
}
