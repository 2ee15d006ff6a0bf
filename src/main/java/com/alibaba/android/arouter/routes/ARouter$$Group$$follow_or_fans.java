/*
 * Adds the "/follow_or_fans/page" route to the caller's map; its group name matches the path's
 * first segment, underscores included.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

import org.norveto.norveto.mine.activity.FollowOrFansActivity;

public class ARouter$$Group$$follow_or_fans implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The extras argument is null, so no parameter names are registered for this route.
    atlas.put("/follow_or_fans/page", RouteMeta.build(RouteType.ACTIVITY, FollowOrFansActivity.class, "/follow_or_fans/page", "follow_or_fans", null, -1, -2147483648));
  }
}
