/*
 * Turns a JSON string of payment parameters into a WeChat SDK pay request and sends it.
 */
package com.obdator.autozimng.wxapi;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayUtile {

    /**
     * 调起微信支付，orderJson 为后台返回的支付参数
     */
    public void startWechatPay(Activity activity, String orderJson) {
        JSONObject json = JSONObject.parseObject(orderJson);
        // Input that parses to null stops here without sending; missing keys just leave the
        // matching request fields null.
        if (json == null) {
            return;
        }
        String appId = json.getString("appid");
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = json.getString("partnerid");
        req.prepayId = json.getString("prepayid");
        req.packageValue = json.getString("package");
        req.nonceStr = json.getString("noncestr");
        req.timeStamp = json.getString("timestamp");
        req.sign = json.getString("sign");

        // The appid from the JSON fills the request and also creates and registers the API before
        // sendReq.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, appId);
        api.registerApp(appId);
        api.sendReq(req);
    }
}
