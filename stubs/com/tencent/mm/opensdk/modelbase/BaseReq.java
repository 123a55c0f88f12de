/*
 * Stand-in for the mobile payment SDK's request base (com.tencent.mm.opensdk), a billing
 * service this build does not include.
 */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public abstract int getType();
}
