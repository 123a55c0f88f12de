/*
 * Stand-in for the social share SDK's platform list (com.umeng.socialize.bean), a service this
 * build does not include: only the two platforms the app offers.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE
}
