/*
 * Adds two routes of group "search" to the caller's map: the entrance page with no extras, and the
 * results page, which declares keywords with code 8.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

import org.norveto.norveto.home.activity.SearchActivity;
import org.norveto.norveto.home.activity.SearchOutActivity;

public class ARouter$$Group$$search implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/search/entrance/page", RouteMeta.build(RouteType.ACTIVITY, SearchActivity.class, "/search/entrance/page", "search", null, -1, -2147483648));
    // keywords is the only extra name registered for this path.
    atlas.put("/search/out/page", RouteMeta.build(RouteType.ACTIVITY, SearchOutActivity.class, "/search/out/page", "search", new java.util.HashMap<String, Integer>(){{put("keywords", 8); }}, -1, -2147483648));
  }
}
