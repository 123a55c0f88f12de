/*
 * Stand-in for the mobile payment SDK's constants (com.tencent.mm.opensdk), a billing service
 * this build does not include. Besides the pay command type it names the Intent extras that
 * carry an answer to the app's wxapi.WXPayEntryActivity, so a test can build such an Intent.
 */
package com.tencent.mm.opensdk.constants;

public final class ConstantsAPI {
    public static final int COMMAND_PAY_BY_WX = 5;

    /** int: the command type the answer is for (COMMAND_PAY_BY_WX). */
    public static final String EXTRA_COMMAND_TYPE = "opensdk.resp.command_type";
    /** int: 0 paid, -1 failed, -2 cancelled. */
    public static final String EXTRA_ERR_CODE = "opensdk.resp.err_code";
    /** String: a message for errCode, may be absent. */
    public static final String EXTRA_ERR_STR = "opensdk.resp.err_str";

    private ConstantsAPI() {
    }
}
