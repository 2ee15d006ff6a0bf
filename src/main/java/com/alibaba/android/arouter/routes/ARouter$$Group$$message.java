/*
 * Adds five activity routes of group "message" to the caller's map. None of them declares extras,
 * and all pass the same trailing constants, -1 and Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

import org.norveto.norveto.message.activity.MessageCommentActivity;
import org.norveto.norveto.message.activity.MessageFavorActivity;
import org.norveto.norveto.message.activity.MessageFollowActivity;
import org.norveto.norveto.message.activity.MessageOrderActivity;
import org.norveto.norveto.message.activity.MessageSystemActivity;

/**
 * loadInto only adds entries: it never reads or clears the map, so entries already stored under
 * other keys survive.
 */
public class ARouter$$Group$$message implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/message/comment/page", RouteMeta.build(RouteType.ACTIVITY, MessageCommentActivity.class, "/message/comment/page", "message", null, -1, -2147483648));
    atlas.put("/message/favor/page", RouteMeta.build(RouteType.ACTIVITY, MessageFavorActivity.class, "/message/favor/page", "message", null, -1, -2147483648));
    atlas.put("/message/follow/page", RouteMeta.build(RouteType.ACTIVITY, MessageFollowActivity.class, "/message/follow/page", "message", null, -1, -2147483648));
    atlas.put("/message/order/page", RouteMeta.build(RouteType.ACTIVITY, MessageOrderActivity.class, "/message/order/page", "message", null, -1, -2147483648));
    // MessageActivity itself is not registered in this group; it is reached through
    // "/mine/message/page" in the mine group.
    atlas.put("/message/system/page", RouteMeta.build(RouteType.ACTIVITY, MessageSystemActivity.class, "/message/system/page", "message", null, -1, -2147483648));
  }
}
