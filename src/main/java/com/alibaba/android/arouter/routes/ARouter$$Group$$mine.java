/*
 * Adds thirty-one activity routes, all in group "mine", to the map passed to loadInto, keyed by
 * path. The group follows the path's first segment, not the activity's package: MessageActivity
 * from the message package and PayActivity from the shop package are registered here too. Routes
 * that take extras pass an anonymous HashMap that pairs each extra name with an integer code, and
 * the rest pass null. Because put replaces by key, repeating a path inside this method would
 * silently keep only the last entry.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

import org.norveto.norveto.message.activity.MessageActivity;
import org.norveto.norveto.mine.activity.AboutUsActivity;
import org.norveto.norveto.mine.activity.AddressActivity;
import org.norveto.norveto.mine.activity.AddressEditActivity;
import org.norveto.norveto.mine.activity.AgreementActivity;
import org.norveto.norveto.mine.activity.EmsDetailActivity;
import org.norveto.norveto.mine.activity.FansActivity;
import org.norveto.norveto.mine.activity.FeedBackActivity;
import org.norveto.norveto.mine.activity.GuessingActivity;
import org.norveto.norveto.mine.activity.GuessingDetailActivity;
import org.norveto.norveto.mine.activity.LoginActivity;
import org.norveto.norveto.mine.activity.MyCollectActivity;
import org.norveto.norveto.mine.activity.MyCollectionActivity;
import org.norveto.norveto.mine.activity.MyDiscountActivity;
import org.norveto.norveto.mine.activity.MyDynamicActivity;
import org.norveto.norveto.mine.activity.MyGoldActivity;
import org.norveto.norveto.mine.activity.MyOrderActivity;
import org.norveto.norveto.mine.activity.MyOrderDetailActivity;
import org.norveto.norveto.mine.activity.RefundDetailActivity;
import org.norveto.norveto.mine.activity.RequestRefundActivity;
import org.norveto.norveto.mine.activity.RetireInfoActivity;
import org.norveto.norveto.mine.activity.RetireProgressActivity;
import org.norveto.norveto.mine.activity.SettingActivity;
import org.norveto.norveto.mine.activity.ShareBuyedListActivity;
import org.norveto.norveto.mine.activity.ShareRevenueActivity;
import org.norveto.norveto.mine.activity.UserTagActivity;
import org.norveto.norveto.mine.activity.VipDetailActivity;
import org.norveto.norveto.mine.activity.VipRightsActivity;
import org.norveto.norveto.mine.activity.WithDrawDetailActivity;
import org.norveto.norveto.mine.activity.WithdrawalsRecordActivity;
import org.norveto.norveto.shop.activity.PayActivity;

public class ARouter$$Group$$mine implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each put builds a new RouteMeta that repeats the key as its path, so the stored meta carries
    // its own path and the group "mine".
    atlas.put("/mine/about/page", RouteMeta.build(RouteType.ACTIVITY, AboutUsActivity.class, "/mine/about/page", "mine", null, -1, -2147483648));
    // The address edit route declares thirteen extras. Ten of them have code 8, default_address
    // has 0, and type and pos have 3.
    atlas.put("/mine/address/edit/page", RouteMeta.build(RouteType.ACTIVITY, AddressEditActivity.class, "/mine/address/edit/page", "mine", new java.util.HashMap<String, Integer>(){{put("address", 8); put("contact_information", 8); put("pid", 8); put("type", 3); put("door_number", 8); put("default_address", 0); put("pos", 3); put("tag", 8); put("id", 8); put("region", 8); put("aid", 8); put("contact_people", 8); put("cid", 8); }}, -1, -2147483648));
    atlas.put("/mine/address/page", RouteMeta.build(RouteType.ACTIVITY, AddressActivity.class, "/mine/address/page", "mine", null, -1, -2147483648));
    atlas.put("/mine/agreement/page", RouteMeta.build(RouteType.ACTIVITY, AgreementActivity.class, "/mine/agreement/page", "mine", null, -1, -2147483648));
    atlas.put("/mine/collect/page", RouteMeta.build(RouteType.ACTIVITY, MyCollectActivity.class, "/mine/collect/page", "mine", null, -1, -2147483648));
    atlas.put("/mine/collection/page", RouteMeta.build(RouteType.ACTIVITY, MyCollectionActivity.class, "/mine/collection/page", "mine", null, -1, -2147483648));
    atlas.put("/mine/discount/page", RouteMeta.build(RouteType.ACTIVITY, MyDiscountActivity.class, "/mine/discount/page", "mine", null, -1, -2147483648));
    atlas.put("/mine/dynamic/page", RouteMeta.build(RouteType.ACTIVITY, MyDynamicActivity.class, "/mine/dynamic/page", "mine", null, -1, -2147483648));
    // The order_no extra with code 8 appears on this route, on the order detail route and on the
    // pay route.
    atlas.put("/mine/ems/detail/page", RouteMeta.build(RouteType.ACTIVITY, EmsDetailActivity.class, "/mine/ems/detail/page", "mine", new java.util.HashMap<String, Integer>(){{put("order_no", 8); }}, -1, -2147483648));
    atlas.put("/mine/fans/page", RouteMeta.build(RouteType.ACTIVITY, FansActivity.class, "/mine/fans/page", "mine", null, -1, -2147483648));
    atlas.put("/mine/feed/back/page", RouteMeta.build(RouteType.ACTIVITY, FeedBackActivity.class, "/mine/feed/back/page", "mine", null, -1, -2147483648));
    atlas.put("/mine/gold/page", RouteMeta.build(RouteType.ACTIVITY, MyGoldActivity.class, "/mine/gold/page", "mine", null, -1, -2147483648));
    // LoginActivity is reached only through the exact path "/mine/logo/page", because lookups
    // match the key string as written.
    atlas.put("/mine/logo/page", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/mine/logo/page", "mine", null, -1, -2147483648));
    // This destination comes from the message package but sits in the mine group, because the
    // group follows the path and not the class location.
    atlas.put("/mine/message/page", RouteMeta.build(RouteType.ACTIVITY, MessageActivity.class, "/mine/message/page", "mine", null, -1, -2147483648));
    atlas.put("/mine/order/detail/page", RouteMeta.build(RouteType.ACTIVITY, MyOrderDetailActivity.class, "/mine/order/detail/page", "mine", new java.util.HashMap<String, Integer>(){{put("order_no", 8); }}, -1, -2147483648));
    atlas.put("/mine/order/page", RouteMeta.build(RouteType.ACTIVITY, MyOrderActivity.class, "/mine/order/page", "mine", null, -1, -2147483648));
    // The extra type has code 8 here but code 3 on the address edit route. Codes are set per
    // route, so the same name can carry different codes on different destinations.
    atlas.put("/mine/order/request/refund/page", RouteMeta.build(RouteType.ACTIVITY, RequestRefundActivity.class, "/mine/order/request/refund/page", "mine", new java.util.HashMap<String, Integer>(){{put("data", 8); put("type", 8); }}, -1, -2147483648));
    // PayActivity comes from the shop package. Of its five extras, order_no, batch_no and price
    // have code 8, is_from_vip has 0, and addressId has 3.
    atlas.put("/mine/pay/page", RouteMeta.build(RouteType.ACTIVITY, PayActivity.class, "/mine/pay/page", "mine", new java.util.HashMap<String, Integer>(){{put("order_no", 8); put("batch_no", 8); put("price", 8); put("is_from_vip", 0); put("addressId", 3); }}, -1, -2147483648));
    // The aftersale_no extra, code 8, is shared with the retire info route below.
    atlas.put("/mine/refund/detail/page", RouteMeta.build(RouteType.ACTIVITY, RefundDetailActivity.class, "/mine/refund/detail/page", "mine", new java.util.HashMap<String, Integer>(){{put("aftersale_no", 8); }}, -1, -2147483648));
    // All five extras on this route use code 8, including data, which has the same code on the
    // refund request and retire progress routes.
    atlas.put("/mine/retire/info/page", RouteMeta.build(RouteType.ACTIVITY, RetireInfoActivity.class, "/mine/retire/info/page", "mine", new java.util.HashMap<String, Integer>(){{put("receive_phone", 8); put("aftersale_no", 8); put("data", 8); put("receive_name", 8); put("receive_address", 8); }}, -1, -2147483648));
    // The retire progress route declares ten extras, all with code 8, which makes it the largest
    // set in this group after the thirteen on address edit.
    atlas.put("/mine/retire/progress/page", RouteMeta.build(RouteType.ACTIVITY, RetireProgressActivity.class, "/mine/retire/progress/page", "mine", new java.util.HashMap<String, Integer>(){{put("dispatch_at", 8); put("note", 8); put("data", 8); put("refund_at", 8); put("receive_at", 8); put("created_at", 8); put("audit_at", 8); put("type", 8); put("title", 8); put("status", 8); }}, -1, -2147483648));
    atlas.put("/mine/setting/page", RouteMeta.build(RouteType.ACTIVITY, SettingActivity.class, "/mine/setting/page", "mine", null, -1, -2147483648));
    atlas.put("/mine/share/buyed/page", RouteMeta.build(RouteType.ACTIVITY, ShareBuyedListActivity.class, "/mine/share/buyed/page", "mine", null, -1, -2147483648));
    atlas.put("/mine/share/revenue/page", RouteMeta.build(RouteType.ACTIVITY, ShareRevenueActivity.class, "/mine/share/revenue/page", "mine", null, -1, -2147483648));
    atlas.put("/mine/user/tag/page", RouteMeta.build(RouteType.ACTIVITY, UserTagActivity.class, "/mine/user/tag/page", "mine", null, -1, -2147483648));
    // goodsId and stageId have code 3, while topNote has code 8.
    atlas.put("/mine/vip/guess/detail/page", RouteMeta.build(RouteType.ACTIVITY, GuessingDetailActivity.class, "/mine/vip/guess/detail/page", "mine", new java.util.HashMap<String, Integer>(){{put("goodsId", 3); put("topNote", 8); put("stageId", 3); }}, -1, -2147483648));
    atlas.put("/mine/vip/guess/page", RouteMeta.build(RouteType.ACTIVITY, GuessingActivity.class, "/mine/vip/guess/page", "mine", null, -1, -2147483648));
    atlas.put("/mine/vip/page", RouteMeta.build(RouteType.ACTIVITY, VipDetailActivity.class, "/mine/vip/page", "mine", null, -1, -2147483648));
    atlas.put("/mine/vip/rights/page", RouteMeta.build(RouteType.ACTIVITY, VipRightsActivity.class, "/mine/vip/rights/page", "mine", null, -1, -2147483648));
    // This path and the next one end without the "/page" suffix that most paths in this group use,
    // so callers must not add that suffix.
    atlas.put("/mine/withdraw/detail", RouteMeta.build(RouteType.ACTIVITY, WithDrawDetailActivity.class, "/mine/withdraw/detail", "mine", null, -1, -2147483648));
    atlas.put("/mine/withdraw/record", RouteMeta.build(RouteType.ACTIVITY, WithdrawalsRecordActivity.class, "/mine/withdraw/record", "mine", null, -1, -2147483648));
  }
}
