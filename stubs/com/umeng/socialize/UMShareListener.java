/*
 * Stand-in for the social share SDK's result listener (com.umeng.socialize), a service this
 * build does not include. The app only passes null, so no callbacks are declared.
 */
package com.umeng.socialize;

public interface UMShareListener {
}
