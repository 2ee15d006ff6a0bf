/*
 * Adds the "/guide/page" route for GuideActivity, in group "guide", to the caller's map, with null
 * passed instead of an extras map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

import org.norveto.norveto.base.GuideActivity;

public class ARouter$$Group$$guide implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/guide/page", RouteMeta.build(RouteType.ACTIVITY, GuideActivity.class, "/guide/page", "guide", null, -1, -2147483648));
  }
}
