/*
 * Starts a high-accuracy location client and forwards every update to the callback.
 */
package com.obdator.autozimng.utiles;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.obdator.autozimng.interf.GaoDeLocatinCell;

public class LocationUtile {

    /**
     * 开启高德定位，每次回调都交给 cell
     */
    public static void StartGaoDeLocation(GaoDeLocatinCell cell) {
        // A new client is built on each call from the application context and is handed to the
        // callback, so the receiver decides when to stop it.
        AMapLocationClient client = new AMapLocationClient(CommonUtils.getContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        client.setLocationOption(option);
        client.setLocationListener(location ->
                cell.setGaoDeLocatinCell(client, location, location != null && location.getErrorCode() == 0));
        client.startLocation();
    }
}
