/*
 * Robolectric tests of the shop side. They cover the shop tab's mall home, categories, cart badge
 * and search; the product page's SKU dialog, cart, favourite, share, call and buy-now; the store
 * page's sorting, following and coupons; and the redirects to login. Helpers log in through
 * MineDataSource directly, open products by tapping the shop tab's banner, and find views by their
 * exact text. Outcomes are checked on screen and read back from the backend through Reply, a
 * callback that keeps the last body and waits for onFinish.
 */
package org.norveto.norveto;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lzy.okgo.model.BaseResponse;
import com.youth.banner.Banner;

import org.junit.Test;
import org.norveto.base.multitype.MultiTypeAdapter;
import org.norveto.norveto.base.MainActivity;
import org.norveto.norveto.home.activity.SearchActivity;
import org.norveto.norveto.mine.activity.LoginActivity;
import org.norveto.norveto.mine.MineDataSource;
import org.norveto.norveto.mine.model.LoginAuthCodeModel;
import org.norveto.norveto.mine.model.LoginModel;
import org.norveto.norveto.network.DataSourceCallBack;
import org.norveto.norveto.shop.ShopDataSource;
import org.norveto.norveto.shop.activity.OrderConfirmActivity;
import org.norveto.norveto.shop.activity.ProductDetailActivity;
import org.norveto.norveto.shop.activity.ShopClassifyActivity;
import org.norveto.norveto.shop.activity.ShopDetailActivity;
import org.norveto.norveto.shop.model.Coupon;
import org.norveto.norveto.shop.model.MallHomeModel;
import org.norveto.norveto.shop.model.MineCouponModel;
import org.norveto.norveto.shop.model.ProductDetailModel;
import org.norveto.norveto.shop.model.SearchShopModel;
import org.norveto.norveto.shop.model.ShopCartModel;
import org.norveto.norveto.shop.model.ShopClassifyModel;
import org.norveto.norveto.utils.SharePrefrenceUtils;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShopBrowseTest extends AppTest {

    /** Waits for a DataSource reply and hands back its body (null on an error without one). */
    static class Reply<T> implements DataSourceCallBack<T> {
        /**
         * Set by either onSuccess or onError, so an error body is returned like a success. It
         * stays null if neither callback ran.
         */
        T body;
        /**
         * Only onFinish sets this, so await blocks until the request is fully over and not merely
         * until a body has arrived.
         */
        boolean done;

        @Override
        public void onSuccess(T t) {
            body = t;
        }

        @Override
        public void onError(T t) {
            body = t;
        }

        @Override
        public void onFinish() {
            done = true;
        }

        /**
         * Waits on done rather than on body, so an error without a body still returns, as null.
         */
        T await() {
            waitFor(() -> done);
            return body;
        }
    }

    private static void logIn(String phone) {
        Reply<LoginAuthCodeModel> code = new Reply<>();
        MineDataSource.acquireCode(phone, code);
        // Awaiting the code request first means lastAuthCode has a code recorded for this phone
        // when registerLogin reads it.
        code.await();
        Reply<LoginModel> login = new Reply<>();
        MineDataSource.registerLogin(phone, backend.lastAuthCode(phone), login);
        // Stores the token where the app reads it. A failed login leaves the body or its data
        // null, and this line then throws and ends the test.
        SharePrefrenceUtils.setToken(login.await().data.token);
    }

    private static MainActivity shopTab() {
        // Builds a fresh MainActivity on each call. Text appearing in tv_four marks that the shop
        // tab's content has arrived.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tab_shop));
        waitFor(() -> ((TextView) main.findViewById(R.id.tv_four)).getText().length() > 0);
        return main;
    }

    /** The first shown view under root whose text is exactly text. */
    private static View withText(View root, String text) {
        // Searches depth-first in child order, so the first match in layout order wins. Returns
        // null when nothing matches.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static List<String> goodsNames(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Every item is cast to SearchShopModel.Data, so this helper suits only goods lists of
        // that model.
        for (Object item : ((MultiTypeAdapter<?>) list.getAdapter()).getItems()) names.add(((SearchShopModel.Data) item).name);
        return names;
    }

    /** Opens the SKU dialog of the product page through the given button, once the goods arrived. */
    private static View skuDialog(ProductDetailActivity detail, int button) {
        // Keeps the previous latest dialog so the wait can tell a newly shown dialog from an old
        // one still on record.
        Dialog before = ShadowDialog.getLatestDialog();
        click(detail.findViewById(button));
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        // Returns the decor view so option labels inside the dialog can be found with withText.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Taps the shop tab's banner page that opens goods 1 (page 0) or goods 6 (page 1). */
    private static ProductDetailActivity productFromShopTab(int page) {
        MainActivity main = shopTab();
        // The Banner's first child is its pager, and the page index picks which of its children is
        // tapped.
        ViewGroup pager = (ViewGroup) ((Banner) main.findViewById(R.id.banner)).getChildAt(0);
        click(pager.getChildAt(page));
        return launchNext();
    }

    private static String nextStarted() {
        // Each call consumes the next pending start, so repeated calls see successive starts.
        // Returns null when none is left.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private static int cartRows() {
        Reply<ShopCartModel> cart = new Reply<>();
        ShopDataSource.getCartList(cart);
        // Counts rows on the server rather than on screen.
        return cart.await().data.size();
    }

    @Test
    public void shopTabShowsMallHomeCategoryPageCartCountAndSearch() {
        logIn("13710090001");
        Reply<ShopCartModel> added = new Reply<>();
        // One unit of goods 4 is put in the cart before the tab opens, so the badge is expected to
        // read 1.
        ShopDataSource.createCart(null, "4", 1, "401", added);
        added.await();

        MainActivity main = shopTab();
        // The category strip's labels come first in the container's text, in this order.
        assertTrue(textOf(main.findViewById(R.id.fl_container)).startsWith("搜索\n美妆\n数码\n家居\n美食\n"));
        List<String> floors = new ArrayList<>();
        for (Object floor : ((MultiTypeAdapter<?>) ((RecyclerView) main.findViewById(R.id.recycler_view)).getAdapter()).getItems())
            floors.add(((MallHomeModel.Data) floor).getTitle());
        assertEquals("[数码]", floors.toString());

        // Leaving the shop tab and returning to it is what the badge is read after. Its text is
        // awaited because it fills in later.
        click(main.findViewById(R.id.tab_home));
        click(main.findViewById(R.id.tab_shop));
        TextView cartNum = main.findViewById(R.id.tv_cart_num);
        waitFor(() -> cartNum.getText().length() > 0);
        assertEquals("1", cartNum.getText().toString());

        click(main.findViewById(R.id.ll_two));
        ShopClassifyActivity classify = launchNext();
        RecyclerView list = classify.findViewById(R.id.recycler_view);
        // The classify page fills its list asynchronously, and three goods are expected for the
        // ll_two category.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        List<String> names = new ArrayList<>();
        for (Object item : ((MultiTypeAdapter<?>) list.getAdapter()).getItems())
            names.add(((ShopClassifyModel.Data.ListBean) item).getName());
        assertEquals("[20000mAh 充电宝, 降噪无线耳机, 智能运动手表]", names.toString());

        click(main.findViewById(R.id.tv_search));
        // Only the start of SearchActivity is checked, by reading the pending intent rather than
        // launching it.
        assertEquals(SearchActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void productPageAddsTheChosenSkuToTheCartCollectsSharesAndBuysNow() {
        logIn("13710090002");
        ProductDetailActivity detail = productFromShopTab(0);
        // The share text comes from the goods reply, so waiting for it ensures the page has its
        // data before the dialog opens.
        waitFor(() -> detail.getShareText().contains("goodsdetail"));
        linksLeaveTheViewOnlyForOtherSites(detail.findViewById(R.id.web_view), backend.url() + "/h5/goodsdetail?id=2");

        View dialog = skuDialog(detail, R.id.tv_add_cart);
        // Choosing 50ml and confirming adds that SKU, so the server cart then holds exactly one
        // row.
        click(withText(dialog, "50ml"));
        click(dialog.findViewById(R.id.tv_confirm));
        waitFor(() -> "已加入购物车".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, cartRows());

        click(detail.findViewById(R.id.iv_favor));
        // Favourite state shows as iv_favor being selected. The server's isCollected for goods 1
        // confirms it separately.
        waitFor(() -> detail.findViewById(R.id.iv_favor).isSelected());
        Reply<ProductDetailModel> goods = new Reply<>();
        ShopDataSource.getGoods("1", goods);
        assertTrue(goods.await().data.isCollected);

        click(detail.findViewById(R.id.iv_share));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_copy));
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("goodsdetail?id=1"));

        click(detail.findViewById(R.id.ll_communicate));
        // The contact area starts a dial intent, and only its action is checked.
        assertEquals(Intent.ACTION_DIAL, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());

        dialog = skuDialog(detail, R.id.tv_buy);
        click(withText(dialog, "30ml"));
        click(dialog.findViewById(R.id.tv_confirm));
        Intent confirm = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrderConfirmActivity.class.getName(), confirm.getComponent().getClassName());
        // Buy now skips the cart and opens order confirmation with the chosen SKU as the sku_id
        // extra. Here 30ml is SKU 101.
        assertEquals("101", confirm.getStringExtra("sku_id"));
    }

    @Test
    public void storePageShowsGoodsByPriceFollowsAndItsCouponIsGot() throws Exception {
        logIn("13710090003");
        ProductDetailActivity detail = productFromShopTab(0);
        // pushToShop is a bridge method, called directly to open store 3.
        detail.pushToShop("3");
        ShopDetailActivity store = launchNext();
        RecyclerView goods = store.findViewById(R.id.rv_container);
        // Four goods and a follower text ending in the suffix mark that both store requests are
        // done.
        waitFor(() -> goods.getAdapter().getItemCount() == 4);
        TextView followers = store.findViewById(R.id.tv_follow_num);
        waitFor(() -> followers.getText().toString().endsWith("人关注"));
        assertEquals("家居优选", ((TextView) store.findViewById(R.id.tv_shop_name)).getText().toString());
        assertEquals("[每日坚果礼盒, 纯棉圆领T恤, 香薰蜡烛, 全棉四件套]", goodsNames(goods).toString());

        click(store.findViewById(R.id.rl_price));
        // The first name changing marks that the price-sorted list has replaced the default one.
        waitFor(() -> goodsNames(goods).get(0).equals("香薰蜡烛"));
        assertEquals("[香薰蜡烛, 每日坚果礼盒, 纯棉圆领T恤, 全棉四件套]", goodsNames(goods).toString());

        // Strips the suffix to read the count; for example, "12人关注" gives 12, and 13 is expected
        // after following.
        int before = Integer.parseInt(followers.getText().toString().replace("人关注", ""));
        click(store.findViewById(R.id.tv_follow));
        waitFor(() -> store.findViewById(R.id.tv_follow).isSelected());
        assertEquals((before + 1) + "人关注", followers.getText().toString());

        // as the page's script calls it, on the web view's own thread
        Thread script = new Thread(() -> detail.pushToCoupon("3"));
        script.start();
        script.join();
        // Once the thread has joined, its work waits on the main looper. Idling runs it so the
        // popup exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View coupons = popup.getContentView();
        // Coupon rows arrive after the popup shows, so the take button is awaited.
        waitFor(() -> withText(coupons, "立即领取") != null);
        click(withText(coupons, "立即领取"));
        waitFor(() -> !popup.isShowing());
        assertEquals("领取成功！", ShadowToast.getTextOfLatestToast());
        Reply<MineCouponModel> mine = new Reply<>();
        ShopDataSource.getMineCoupon("3", mine);
        List<String> got = new ArrayList<>();
        // Reads the user's coupons for store 3 as store:remark pairs and expects exactly one.
        for (Coupon c : mine.await().data.getList()) got.add(c.getStore_id() + ":" + c.getRemark());
        assertEquals("[3:仅限四件套]", got.toString());
    }

    @Test
    public void skuDialogRefusesAnIncompleteOrSoldOutChoiceForCartAndBuyNow() {
        logIn("13710090004");
        // Banner page 1 opens goods 6, whose SKUs need both a colour and a size.
        ProductDetailActivity detail = productFromShopTab(1);
        View dialog = skuDialog(detail, R.id.tv_add_cart);
        // Confirm checks in order: first the colour, then the size, then stock. Blue at 1.8m is
        // sold out, so the dialog stays open and the cart stays empty.
        click(dialog.findViewById(R.id.tv_confirm));
        assertEquals("请选择颜色", ShadowToast.getTextOfLatestToast());
        click(withText(dialog, "蓝色"));
        click(dialog.findViewById(R.id.tv_confirm));
        assertEquals("请选择尺寸", ShadowToast.getTextOfLatestToast());
        click(withText(dialog, "1.8m"));
        click(dialog.findViewById(R.id.tv_confirm));
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, cartRows());

        // Buy now runs the same checks. Refused, it starts no activity.
        dialog = skuDialog(detail, R.id.tv_buy);
        click(dialog.findViewById(R.id.tv_confirm));
        assertEquals("请选择颜色", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }

    @Test
    public void countStopsAtThePerPersonLimit() {
        logIn("13710090005");
        // Goods 7 allows two per person. Two taps on add end at 2 with the limit toast, so the
        // count never passes the limit.
        productFromShopTab(0).pushToProduct("7");
        ProductDetailActivity detail = launchNext();
        View dialog = skuDialog(detail, R.id.tv_add_cart);
        click(dialog.findViewById(R.id.tv_add));
        click(dialog.findViewById(R.id.tv_add));
        assertEquals("每人限购2件", ShadowToast.getTextOfLatestToast());
        assertEquals("2", ((TextView) dialog.findViewById(R.id.tv_num)).getText().toString());
    }

    @Test
    public void withoutLogInCartCollectAndFollowOpenTheLogInPage() {
        ProductDetailActivity detail = productFromShopTab(0);
        // No login is done here. Each guarded action starts LoginActivity instead of doing its
        // work, and nextStarted takes those starts one by one.
        click(detail.findViewById(R.id.tv_add_cart));
        assertEquals(LoginActivity.class.getName(), nextStarted());
        click(detail.findViewById(R.id.iv_favor));
        assertEquals(LoginActivity.class.getName(), nextStarted());
        detail.pushToShop("3");
        ShopDetailActivity store = launchNext();
        click(store.findViewById(R.id.tv_follow));
        assertEquals(LoginActivity.class.getName(), nextStarted());
        // The follow button stays unselected, so no follow state is applied locally.
        assertFalse(store.findViewById(R.id.tv_follow).isSelected());
    }

    @Test
    public void priceSortFlipsOnEachTapAndKeepsItsDirectionAcrossTheDefaultTab() {
        ProductDetailActivity detail = productFromShopTab(0);
        detail.pushToShop("3");
        ShopDetailActivity store = launchNext();
        RecyclerView goods = store.findViewById(R.id.rv_container);
        waitFor(() -> goods.getAdapter().getItemCount() == 4);
        // The default list is captured first so it can be compared after returning to the sum tab.
        String bySales = goodsNames(goods).toString(), asc = "[香薰蜡烛, 每日坚果礼盒, 纯棉圆领T恤, 全棉四件套]",
                desc = "[全棉四件套, 纯棉圆领T恤, 每日坚果礼盒, 香薰蜡烛]";
        // Three taps on price give ascending, then descending, then ascending: each tap flips the
        // direction.
        String[] expected = {asc, desc, asc};
        for (String order : expected) {
            click(store.findViewById(R.id.rl_price));
            waitFor(() -> goodsNames(goods).toString().equals(order));
        }
        click(store.findViewById(R.id.rl_sum));
        waitFor(() -> goodsNames(goods).toString().equals(bySales));
        assertTrue(store.findViewById(R.id.rl_sum).isSelected());
        assertFalse(store.findViewById(R.id.rl_price).isSelected());
        // After the sum tab, one tap gives descending. The last direction, ascending, was kept and
        // flipped rather than reset.
        click(store.findViewById(R.id.rl_price));
        waitFor(() -> goodsNames(goods).toString().equals(desc));
    }

    @Test
    public void aCouponOverItsLimitAndAnUnknownStoreAreRefusedWithTheServersMessage() {
        logIn("13710090006");
        ProductDetailActivity detail = productFromShopTab(0);
        Reply<BaseResponse> first = new Reply<>();
        // Takes store 1's coupon once through the DataSource, so the popup's take tap goes past
        // the limit.
        ShopDataSource.getStoreCoupon("1", first);
        first.await();
        detail.pushToCoupon("1");
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View coupons = popup.getContentView();
        waitFor(() -> withText(coupons, "全店通用") != null);
        View row = (View) withText(coupons, "全店通用").getParent();
        while (withText(row, "立即领取") == null) row = (View) row.getParent();
        click(withText(row, "立即领取"));
        waitFor(() -> "已达到领取上限".equals(ShadowToast.getTextOfLatestToast()));
        // A refusal leaves the popup open and shows the server's message.
        assertTrue(popup.isShowing());

        // Store 99 has no data. The page still opens and reports the server's message in a toast.
        detail.pushToShop("99");
        launchNext();
        waitFor(() -> "店铺不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
