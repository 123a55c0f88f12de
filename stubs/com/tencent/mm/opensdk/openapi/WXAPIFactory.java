/*
 * Stand-in for the mobile payment SDK's factory (com.tencent.mm.opensdk), a billing service this
 * build does not include. There is no payment app behind it, so a pay request is always answered
 * as not paid (cancelled, errCode -2): the answer goes, as the payment app's would, to the app's
 * own <package>.wxapi.WXPayEntryActivity in Intent extras named in ConstantsAPI.
 */
package com.tencent.mm.opensdk.openapi;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

public final class WXAPIFactory {

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new LocalApi(context);
    }

    private static final class LocalApi implements IWXAPI {
        private static final int ERR_USER_CANCEL = -2;
        private static final String NOT_PAID = "no payment app in this build; not paid";

        private final Context context;

        LocalApi(Context context) {
            this.context = context;
        }

        /** Nothing to register with; the app id is not checked. */
        @Override
        public boolean registerApp(String appId) {
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (req == null || req.getType() != ConstantsAPI.COMMAND_PAY_BY_WX) {
                return false;
            }
            String packageName = context.getPackageName();
            Intent answer = new Intent();
            answer.setClassName(packageName, packageName + ".wxapi.WXPayEntryActivity");
            answer.putExtra(ConstantsAPI.EXTRA_COMMAND_TYPE, ConstantsAPI.COMMAND_PAY_BY_WX);
            answer.putExtra(ConstantsAPI.EXTRA_ERR_CODE, ERR_USER_CANCEL);
            answer.putExtra(ConstantsAPI.EXTRA_ERR_STR, NOT_PAID);
            if (!(context instanceof Activity)) {
                answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            try {
                context.startActivity(answer);
            } catch (ActivityNotFoundException e) {
                return false;
            }
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || handler == null || !intent.hasExtra(ConstantsAPI.EXTRA_COMMAND_TYPE)) {
                return false;
            }
            if (intent.getIntExtra(ConstantsAPI.EXTRA_COMMAND_TYPE, 0) != ConstantsAPI.COMMAND_PAY_BY_WX) {
                return false;
            }
            BaseResp resp = new PayResp();
            resp.errCode = intent.getIntExtra(ConstantsAPI.EXTRA_ERR_CODE, -1);
            resp.errStr = intent.getStringExtra(ConstantsAPI.EXTRA_ERR_STR);
            handler.onResp(resp);
            return true;
        }
    }
}
