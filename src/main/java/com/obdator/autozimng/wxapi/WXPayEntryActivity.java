/*
 * Receives WeChat payment results through the WeChat Open SDK and reports them in two ways. The
 * result code becomes a JSON status string passed to AndroidInterface.WXPay. The raw response is
 * then posted as an event with message id 10, and the activity closes without an exit animation.
 * Responses of other types are ignored.
 */
package com.obdator.autozimng.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.obdator.autozimng.AndroidInterface;
import com.obdator.autozimng.entity.EventBusEntity;
import com.obdator.autozimng.utiles.CommonUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
    
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest intent before it is handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {


        // Only payment responses are handled; any other type leaves the activity open.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // An errCode other than 0, -1 or -2 sends no JSON string, but the event is still
            // posted and the activity still closes.
            switch (resp.errCode) {
                case 0:// 成功
                    AndroidInterface.WXPay.WXPayResult("{\"errorCode\":1,\"mcg\":\"支付成功\"}");
                    break;
                case -1:// 错误
                    AndroidInterface.WXPay.WXPayResult("{\"errorCode\":3,\"mcg\":\"支付失败:" + resp.errStr + "\"}");
                    break;
                case -2:// 用户取消
                    AndroidInterface.WXPay.WXPayResult("{\"errorCode\":2,\"mcg\":\"中途取消支付\"}");
                    break;
            }
            finish(resp);
        }
    }

    private void finish(BaseResp resp) {
        //发送支付结果
        sendPayResult(resp);
        finish();
        // Zero for both animations removes the exit transition, so the screen below appears at
        // once.
        overridePendingTransition(0 , 0);
    }

    private void sendPayResult(BaseResp resp) {
        EventBusEntity event = new EventBusEntity();
        // Subscribers recognise payment results by message id 10, and the BaseResp itself is the
        // payload.
        event.setMsgId(10);
        event.setObject(resp);
        CommonUtils.EventPost(event);
    }
}
