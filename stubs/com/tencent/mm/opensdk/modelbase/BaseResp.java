/*
 * Stand-in for the mobile payment SDK's response base (com.tencent.mm.opensdk), a billing
 * service this build does not include.
 */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {
    public int errCode;
    public String errStr;

    public abstract int getType();
}
