/*
 * Feeds WXPayEntryActivity one pay-answer Intent per error code. For each code it checks three
 * things: the last script evaluated in MainWebActivity's WebView, that the pay activity finishes,
 * and the codes posted on the default EventBus under message id 10. MainWebActivity is set up
 * first because the script is read back from its WebView.
 */
package com.obdator.autozimng.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.obdator.autozimng.activity.MainWebActivity;
import com.obdator.autozimng.base.UCApplication;
import com.obdator.autozimng.entity.EventBusEntity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    /**
     * Records the errCode of each EventBus message with id 10, in arrival order, and ignores other
     * ids. The object of such a message must be a BaseResp, or the cast throws.
     */
    public static class PayEvents {
        final List<Integer> codes = new ArrayList<>();

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void on(EventBusEntity e) {
            if (e.getMsgId() == 10) {
                codes.add(((BaseResp) e.getObject()).errCode);
            }
        }
    }

    @Test
    public void payErrCodeMapsToPageResultAndEvent() {
        UCApplication.getBaseApplication().doSomethingAfterAgreePrivacy();
        MainWebActivity main = Robolectric.setupActivity(MainWebActivity.class);
        // Assumes the AgentWeb layout is llMainParent's first child. Inside that layout the
        // WebView is child 0 because AgentWeb adds it before the progress bar.
        WebView web = (WebView) ((ViewGroup) main.bind.llMainParent.getChildAt(0)).getChildAt(0);
        PayEvents events = new PayEvents();
        EventBus.getDefault().register(events);
        Integer[] codes = {0, -1, -2, -5};
        String cancel = "{\"errorCode\":2,\"mcg\":\"中途取消支付\"}";
        String[] page = {"{\"errorCode\":1,\"mcg\":\"支付成功\"}", "{\"errorCode\":3,\"mcg\":\"支付失败:declined\"}",
                cancel, cancel}; // -5 leaves the page as it was
        for (int i = 0; i < codes.length; i++) {
            Intent answer = new Intent()
                    .putExtra(ConstantsAPI.EXTRA_COMMAND_TYPE, ConstantsAPI.COMMAND_PAY_BY_WX)
                    .putExtra(ConstantsAPI.EXTRA_ERR_CODE, (int) codes[i])
                    .putExtra(ConstantsAPI.EXTRA_ERR_STR, "declined");
            WXPayEntryActivity pay = Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup().get();
            // The JSON text reaches the page as a quoted JavaScript string, not as an object. For
            // code -1 that string has errorCode 3, with the EXTRA_ERR_STR text "declined" after
            // the colon.
            assertEquals("window.chefuPaymentResult(" + JSONObject.quote(page[i]) + ")",
                    shadowOf(web).getLastEvaluatedJavascript());
            assertTrue(pay.isFinishing());
        }
        // EventBus.getDefault() is shared across the process, so the subscriber is removed before
        // the test ends.
        EventBus.getDefault().unregister(events);
        // codes is Integer[], so List.of spreads it into four elements. The check therefore needs
        // [0, -1, -2, -5]: every answer, -5 included, posted once and in order.
        assertEquals(List.of(codes), events.codes);
    }
}
