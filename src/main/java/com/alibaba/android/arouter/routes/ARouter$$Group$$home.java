/*
 * Adds three activity routes of group "home" to the caller's map. Each declares its extras through
 * an anonymous HashMap built inline, so every loadInto call creates fresh maps.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

import org.norveto.norveto.home.activity.ArticleContentActivity;
import org.norveto.norveto.home.activity.DynamicDetailActivity;
import org.norveto.norveto.home.activity.ThemeDetailActivity;

public class ARouter$$Group$$home implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // A HashMap does not keep insertion order, so the order of the put calls inside the braces
    // carries no meaning.
    atlas.put("/home/article/page", RouteMeta.build(RouteType.ACTIVITY, ArticleContentActivity.class, "/home/article/page", "home", new java.util.HashMap<String, Integer>(){{put("article_id", 8); put("aff", 8); }}, -1, -2147483648));
    atlas.put("/home/dynamic/detail", RouteMeta.build(RouteType.ACTIVITY, DynamicDetailActivity.class, "/home/dynamic/detail", "home", new java.util.HashMap<String, Integer>(){{put("dynamicId", 8); }}, -1, -2147483648));
    atlas.put("/home/theme/detail", RouteMeta.build(RouteType.ACTIVITY, ThemeDetailActivity.class, "/home/theme/detail", "home", new java.util.HashMap<String, Integer>(){{put("themeId", 8); }}, -1, -2147483648));
  }
}
