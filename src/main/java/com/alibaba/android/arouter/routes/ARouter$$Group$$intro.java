/*
 * Adds "/intro/page", in group "intro", to the caller's map; it opens IntroductionActivity and
 * declares one extra, url, with code 8.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

import org.norveto.norveto.mine.activity.IntroductionActivity;

public class ARouter$$Group$$intro implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The double-brace HashMap is an anonymous subclass whose instance initializer fills it when
    // it is constructed.
    atlas.put("/intro/page", RouteMeta.build(RouteType.ACTIVITY, IntroductionActivity.class, "/intro/page", "intro", new java.util.HashMap<String, Integer>(){{put("url", 8); }}, -1, -2147483648));
  }
}
