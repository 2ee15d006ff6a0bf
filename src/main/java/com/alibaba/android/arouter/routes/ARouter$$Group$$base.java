/*
 * Adds the single "/base/web/page" activity route, in group "base", to the map passed to loadInto.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

import org.norveto.norveto.base.WebActivity;

public class ARouter$$Group$$base implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The route declares four extras, all with code 8, and its path string is both the map key and
    // the path stored in the RouteMeta.
    atlas.put("/base/web/page", RouteMeta.build(RouteType.ACTIVITY, WebActivity.class, "/base/web/page", "base", new java.util.HashMap<String, Integer>(){{put("aff", 8); put("id", 8); put("title", 8); put("url", 8); }}, -1, -2147483648));
  }
}
