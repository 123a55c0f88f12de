/*
 * An Activity subclass that adds nothing to the platform Activity.
 */
package com.obdator.autozimng.wxapi;

import android.app.Activity;

public class WXEntryActivity extends Activity {
}
