/*
 * Adds two activity routes of group "personal" to the caller's map. Each declares one extra with
 * code 8: desc for the description page and id for the main page.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

import org.norveto.norveto.mine.activity.PersonalDescriptionActivity;
import org.norveto.norveto.mine.activity.PersonalMainPageActivity;

public class ARouter$$Group$$personal implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/personal/description", RouteMeta.build(RouteType.ACTIVITY, PersonalDescriptionActivity.class, "/personal/description", "personal", new java.util.HashMap<String, Integer>(){{put("desc", 8); }}, -1, -2147483648));
    // The id extra uses code 8 here, the same code that the base and discover routes give their id
    // extras.
    atlas.put("/personal/main/page", RouteMeta.build(RouteType.ACTIVITY, PersonalMainPageActivity.class, "/personal/main/page", "personal", new java.util.HashMap<String, Integer>(){{put("id", 8); }}, -1, -2147483648));
  }
}
