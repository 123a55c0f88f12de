/*
 * Public-field record that MapUtiles.getMapApps fills for each installed map app.
 */
package com.obdator.autozimng.entity;

import android.graphics.drawable.Drawable;

/**
 * 已安装的地图应用
 */
public class MapInfo {
    public String appName;
    public String packageName;
    public Drawable icon;
}
