/*
 * Receives each result from LocationUtile.StartGaoDeLocation, together with the client so the
 * receiver can stop it.
 */
package com.obdator.autozimng.interf;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;

/**
 * 高德定位回调，success 为 errorCode == 0
 */
public interface GaoDeLocatinCell {
    void setGaoDeLocatinCell(AMapLocationClient client, AMapLocation location, boolean success);
}
