/*
 * Adds the "/main/page" route for MainActivity, in group "main", to the caller's map; no extras
 * are registered because that argument is null.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

import org.norveto.norveto.base.MainActivity;

public class ARouter$$Group$$main implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/main/page", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/main/page", "main", null, -1, -2147483648));
  }
}
