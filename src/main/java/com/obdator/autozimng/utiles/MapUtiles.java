/*
 * Finds installed navigation apps and starts driving routes in them, or in a browser page.
 * getMapApps probes three fixed package names; each open method builds a URI in that app's own
 * scheme, and startMap pins the intent to the package. StartMapListDialog wraps the destination in
 * a LatLng and shows a NativeDialog with it.
 */
package com.obdator.autozimng.utiles;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.obdator.autozimng.entity.MapInfo;
import com.obdator.autozimng.view.NativeDialog;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class MapUtiles {
    public static final String BaiduPak = "com.baidu.BaiduMap";
    public static final String GaoDePak = "com.autonavi.minimap";
    public static final String tencentPak = "com.tencent.map";

    private static MapUtiles mapUtiles;

    private MapUtiles() {
    }

    public static MapUtiles getInstance() {
        if (mapUtiles == null)
            mapUtiles = new MapUtiles();
        return mapUtiles;
    }

    //弹出可选的地图应用
    public void StartMapListDialog(Activity activity, double lat, double lng, String addr) {
        new NativeDialog(activity, new LatLng(lat, lng), addr).show();
    }

    /**
     * 已安装的地图应用，按 百度、高德、腾讯 排序
     */
    public static List<MapInfo> getMapApps(Context context) {
        // Packages are probed in array order, so the result keeps that order; missing packages are
        // skipped, giving an empty list when none is installed.
        List<MapInfo> apps = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        for (String pak : new String[]{BaiduPak, GaoDePak, tencentPak}) {
            try {
                ApplicationInfo ai = pm.getApplicationInfo(pak, 0);
                MapInfo info = new MapInfo();
                info.appName = pm.getApplicationLabel(ai).toString();
                info.packageName = pak;
                info.icon = pm.getApplicationIcon(ai);
                apps.add(info);
            } catch (PackageManager.NameNotFoundException e) {
                //未安装
            }
        }
        return apps;
    }

    //百度地图驾车导航
    public static void openBaiduMap(Activity activity, double lat, double lng, String desc) {
        // Latitude comes first here, e.g. lat 30.5 and lng 114.3 give "latlng:30.5,114.3"; desc is
        // percent-encoded so spaces or separators cannot break the query.
        String uri = "baidumap://map/direction?destination=latlng:" + lat + "," + lng
                + "|name:" + Uri.encode(desc) + "&coord_type=gcj02&mode=driving";
        startMap(activity, uri, BaiduPak);
    }

    //高德地图驾车导航
    public static void openGaoDeMap(Activity activity, LatLng latLng, String desc) {
        String uri = "amapuri://route/plan/?dlat=" + latLng.latitude + "&dlon=" + latLng.longitude
                + "&dname=" + Uri.encode(desc) + "&dev=0&t=0";
        startMap(activity, uri, GaoDePak);
    }

    //腾讯地图驾车导航
    public static void openTencent(Activity activity, LatLng latLng, String desc) {
        String uri = "qqmap://map/routeplan?type=drive&to=" + Uri.encode(desc)
                + "&tocoord=" + latLng.latitude + "," + latLng.longitude
                + "&referer=" + Uri.encode(activity.getPackageName());
        startMap(activity, uri, tencentPak);
    }

    /**
     * 没有地图应用时用浏览器打开网页导航，没有起点时从当前位置出发
     */
    public static void openWebMap(Context context, LatLng from, String fromName,
                                  double toLat, double toLng, String toName, String src) {
        //网页地址经度在前
        String url = "https://uri.amap.com/navigation?"
                + (from == null ? "" : "from=" + from.longitude + "," + from.latitude + "," + Uri.encode(fromName) + "&")
                + "to=" + toLng + "," + toLat + "," + Uri.encode(toName)
                + "&mode=car&coordinate=gaode&callnative=0&src=" + Uri.encode(src);
        // Example: with from null and destination 30.5, 114.3 named "A" the query starts
        // "to=114.3,30.5,A", so the route starts at the current position; a non-null from adds
        // "from=lng,lat,name&" first.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static void startMap(Activity activity, String uri, String pak) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // setPackage limits resolution to that app, so startActivity throws
        // ActivityNotFoundException when it is not installed; getMapApps tells which packages are
        // present.
        intent.setPackage(pak);
        activity.startActivity(intent);
    }
}
