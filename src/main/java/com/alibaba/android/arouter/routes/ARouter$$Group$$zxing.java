/*
 * Adds one activity route to the caller's map: the path "/zxing/CaptureActivity" leads to
 * CaptureActivity in group "zxing".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.obdator.autozimng.modle.zxing.activity.CaptureActivity;

import java.util.Map;

public class ARouter$$Group$$zxing implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map key keeps its mixed case, while the path stored inside the RouteMeta is all
    // lowercase.
    atlas.put("/zxing/CaptureActivity", RouteMeta.build(RouteType.ACTIVITY, CaptureActivity.class, "/zxing/captureactivity", "zxing", null, -1, Integer.MIN_VALUE));
  }
}
