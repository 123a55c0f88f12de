package com.obdator.autozimng;

import com.obdator.autozimng.base.UCApplication;

import java.util.Arrays;
import java.util.HashSet;

/**
 * The app's UCApplication with ARouter's route cache seeded first, as an earlier launch on a device
 * leaves it: Robolectric has no dex file for ARouter to scan. Set in robolectric.properties.
 */
public class RouteCacheApplication extends UCApplication {
    @Override
    public void onCreate() {
        String routes = "com.alibaba.android.arouter.routes.ARouter$$";
        getSharedPreferences("SP_AROUTER_CACHE", MODE_PRIVATE).edit()
                .putStringSet("ROUTER_MAP", new HashSet<>(Arrays.asList(routes + "Root$$app",
                        routes + "Root$$arouterapi", routes + "Providers$$arouterapi")))
                .putString("LAST_VERSION_NAME", BuildConfig.VERSION_NAME)
                .putInt("LAST_VERSION_CODE", BuildConfig.VERSION_CODE)
                .commit();
        super.onCreate();
    }
}
