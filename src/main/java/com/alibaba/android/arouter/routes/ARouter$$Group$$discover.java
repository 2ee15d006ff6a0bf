/*
 * Adds three activity routes of group "discover" to the caller's map. Each route is keyed by its
 * path and names the activity it opens along with the extras it declares.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

import org.norveto.norveto.discover.CommentListActivity;
import org.norveto.norveto.discover.DiscoverContentActivity;
import org.norveto.norveto.discover.ReleaseExperienceActivity;

public class ARouter$$Group$$discover implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The two extras here carry different codes: is_article has 0 and id has 8.
    atlas.put("/discover/comment/list/page", RouteMeta.build(RouteType.ACTIVITY, CommentListActivity.class, "/discover/comment/list/page", "discover", new java.util.HashMap<String, Integer>(){{put("is_article", 0); put("id", 8); }}, -1, -2147483648));
    atlas.put("/discover/content/page", RouteMeta.build(RouteType.ACTIVITY, DiscoverContentActivity.class, "/discover/content/page", "discover", new java.util.HashMap<String, Integer>(){{put("aff", 8); put("id", 8); }}, -1, -2147483648));
    // Map.put replaces whatever entry is already stored under the same key. If this path were put
    // a second time, only the later RouteMeta would remain.
    atlas.put("/discover/release/page", RouteMeta.build(RouteType.ACTIVITY, ReleaseExperienceActivity.class, "/discover/release/page", "discover", new java.util.HashMap<String, Integer>(){{put("baskId", 8); put("id", 8); }}, -1, -2147483648));
  }
}
