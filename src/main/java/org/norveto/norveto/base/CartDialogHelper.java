/*
 * show() builds the dialog view, with a row of tappable values for each spec. selected[] holds the
 * chosen value per spec, and every change reruns matchSku, which looks for a sku carrying exactly
 * those values, then refreshes price, stock and choice text and clamps the count. The plus and
 * minus buttons keep the count between 1 and both the stock and the per-person limit. confirm()
 * checks the choice, the sku and the stock, then either opens the order confirm page with the
 * sku's details or calls ShopDataSource.createCart and closes the dialog on success. setData must
 * run before show(), which reads data throughout.
 */
package org.norveto.norveto.base;

import android.app.Activity;
import android.graphics.Color;
import android.support.design.widget.BottomSheetDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;

import java.util.Arrays;

import org.norveto.norveto.R;
import org.norveto.norveto.network.DataSourceCallBack;
import org.norveto.norveto.shop.ShopDataSource;
import org.norveto.norveto.shop.model.ProductDetailModel;
import org.norveto.norveto.shop.model.ShopCartModel;
import org.norveto.norveto.utils.CommUtils;
import org.norveto.norveto.utils.ToastUtils;

/**
 * Bottom SKU dialog of a product: pick one value per spec and a count, then either buy at once
 * (type 1, opens the order confirm page) or add to the cart (type 2).
 * Usage: new CartDialogHelper(activity).setType(TYPE_BUY).setData(data).setAff(aff).show().
 */
public class CartDialogHelper {

    /**
     * confirm compares type only with TYPE_BUY, so any other value behaves as add-to-cart.
     */
    public static final int TYPE_BUY = 1;
    public static final int TYPE_CART = 2;

    private final Activity activity;
    private int type = TYPE_BUY;
    private ProductDetailModel.Data data;
    /**
     * Passed on unchanged to the order page or to createCart.
     */
    private String aff = "";

    private BottomSheetDialog dialog;
    /**
     * Assigned in show() and read by matchSku and the button listeners.
     */
    private TextView tvPrice, tvInventory, tvSku, tvNum;
    /** Chosen value per spec dimension, by index of data.skuValues; null until chosen. */
    private String[] selected;
    /** Sku matching the current choice, or null while the choice is incomplete. */
    private ProductDetailModel.Sku currentSku;
    /**
     * Reset to 1 on every show().
     */
    private int count = 1;

    public CartDialogHelper(Activity activity) {
        this.activity = activity;
    }

    public CartDialogHelper setType(int type) {
        this.type = type;
        return this;
    }

    public CartDialogHelper setData(ProductDetailModel.Data data) {
        this.data = data;
        return this;
    }

    public CartDialogHelper setAff(String aff) {
        this.aff = aff;
        return this;
    }

    public void show() {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_cart_sku, null);
        ImageView ivPdt = view.findViewById(R.id.iv_pdt);
        tvPrice = view.findViewById(R.id.tv_price);
        tvInventory = view.findViewById(R.id.tv_inventory);
        tvSku = view.findViewById(R.id.tv_sku);
        tvNum = view.findViewById(R.id.tv_num);
        LinearLayout llSpecs = view.findViewById(R.id.ll_specs);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);

        // Only the first banner image is shown, prefixed with Constant.CDN.
        if (data.bannerImgs != null && data.bannerImgs.size() > 0) {
            Glide.with(activity).load(Constant.CDN + data.bannerImgs.get(0)).into(ivPdt);
        }

        // A null skuValues means zero specs: selected stays empty and matchSku falls back to the
        // first sku.
        int dimensions = data.skuValues == null ? 0 : data.skuValues.size();
        // Rebuilt on every show(), so earlier picks do not carry over.
        selected = new String[dimensions];
        for (int i = 0; i < dimensions; i++) {
            ProductDetailModel.SkuValue skuValue = data.skuValues.get(i);
            // A spec with a single value needs no choice.
            if (skuValue.values != null && skuValue.values.size() == 1) {
                selected[i] = skuValue.values.get(0);
            }
            addSpecGroup(llSpecs, i, skuValue);
        }
        count = 1;
        tvNum.setText(String.valueOf(count));
        // Runs before any tap, so specs that were pre-filled, such as a product whose every spec
        // has one value, already resolve a sku and its price.
        matchSku();
        view.findViewById(R.id.tv_sub).setOnClickListener(v -> {
            // The count never drops below 1.
            if (count > 1) {
                count--;
                tvNum.setText(String.valueOf(count));
            }
        });
        view.findViewById(R.id.tv_add).setOnClickListener(v -> {
            // A missing limitedGoods or a limit of 0 or less means no per-person cap. Example:
            // limit 2 and count 2 shows the limit toast and the count stays 2.
            int limit = data.limitedGoods == null ? 0 : data.limitedGoods.limit;
            if (limit > 0 && count >= limit) {
                ToastUtils.toastShow("每人限购" + limit + "件");
                return;
            }
            // Checked after the limit; with stock 0 and count 1, plus is refused.
            if (count >= inventory()) {
                ToastUtils.toastShow("库存不足");
                return;
            }
            count++;
            tvNum.setText(String.valueOf(count));
        });
        // dialog is assigned before show, so it is set before any button can be tapped.
        view.findViewById(R.id.tv_close).setOnClickListener(v -> dialog.dismiss());

        // Any type other than TYPE_BUY is labelled as add-to-cart.
        tvConfirm.setText(type == TYPE_BUY ? "立即购买" : "加入购物车");
        tvConfirm.setOnClickListener(v -> confirm());

        dialog = new BottomSheetDialog(activity);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Adds the name of one spec and a row of its values; tapping a value selects it.
     */
    private void addSpecGroup(LinearLayout llSpecs, int index, ProductDetailModel.SkuValue skuValue) {
        TextView tvName = new TextView(activity);
        tvName.setText(skuValue.name);
        tvName.setTextColor(Color.parseColor("#333333"));
        tvName.setPadding(0, CommUtils.dip2px(12), 0, CommUtils.dip2px(8));
        llSpecs.addView(tvName);

        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        llSpecs.addView(row);
        // A spec with null values gets an empty row, so it can never be chosen and confirm() stops
        // on it.
        if (skuValue.values == null) return;
        for (String value : skuValue.values) {
            TextView tvValue = new TextView(activity);
            tvValue.setText(value);
            tvValue.setGravity(Gravity.CENTER);
            int padding = CommUtils.dip2px(10);
            tvValue.setPadding(padding, padding / 2, padding, padding / 2);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.rightMargin = padding;
            row.addView(tvValue, params);
            // Pre-filled single values start out highlighted.
            styleValue(tvValue, TextUtils.equals(value, selected[index]));
            // index and value are captured per button, so each tap writes its own spec slot.
            tvValue.setOnClickListener(v -> {
                selected[index] = value;
                // Restyles only this spec's row, marking the tapped view selected and its siblings
                // unselected.
                for (int i = 0; i < row.getChildCount(); i++) {
                    styleValue((TextView) row.getChildAt(i), row.getChildAt(i) == v);
                }
                matchSku();
            });
        }
    }

    private void styleValue(TextView tv, boolean isSelected) {
        tv.setSelected(isSelected);
        tv.setTextColor(Color.parseColor(isSelected ? "#FFFFFF" : "#333333"));
        tv.setBackgroundColor(Color.parseColor(isSelected ? "#FF5A3C" : "#F5F5F5"));
    }

    /**
     * Finds the sku whose spec values are exactly the chosen ones and updates price, stock and the
     * chosen-text. A product without specs uses its first sku, if any.
     */
    private void matchSku() {
        // Cleared first, so an incomplete choice falls back to product-level price and stock.
        currentSku = null;
        if (data.skuList != null) {
            if (selected.length == 0) {
                if (data.skuList.size() > 0) currentSku = data.skuList.get(0);
            } else if (!Arrays.asList(selected).contains(null)) {
                for (ProductDetailModel.Sku sku : data.skuList) {
                    // Equal size plus containsAll ignores order: chosen {Red, L} matches
                    // specValues [L, Red] but not [Red, M].
                    if (sku.specValues != null && sku.specValues.size() == selected.length
                            && sku.specValues.containsAll(Arrays.asList(selected))) {
                        currentSku = sku;
                        break;
                    }
                }
            }
        }
        // Product price while no sku is matched.
        tvPrice.setText("￥" + (currentSku == null ? data.price : currentSku.price));
        tvInventory.setText("库存" + inventory() + "件");
        // Products without specs show no choice text.
        tvSku.setText(selected.length == 0 ? "" : "已选：" + skuText());
        // Clamps the count to the new stock, but never below 1. Example: count 5 and a sku with
        // stock 3 gives 3; stock 0 gives 1, and confirm then refuses it.
        if (count > Math.max(1, inventory())) {
            count = Math.max(1, inventory());
            tvNum.setText(String.valueOf(count));
        }
    }

    private int inventory() {
        return currentSku == null ? data.inventory : currentSku.inventory;
    }

    private String skuText() {
        // Prefers the sku's own name; otherwise joins the chosen values with spaces, skipping
        // unchosen ones.
        if (currentSku != null && !TextUtils.isEmpty(currentSku.skuName)) return currentSku.skuName;
        StringBuilder sb = new StringBuilder();
        for (String value : selected) {
            if (value == null) continue;
            if (sb.length() > 0) sb.append(" ");
            sb.append(value);
        }
        return sb.toString();
    }

    private void confirm() {
        // The toast names the first unchosen spec.
        for (int i = 0; i < selected.length; i++) {
            if (selected[i] == null) {
                ToastUtils.toastShow("请选择" + data.skuValues.get(i).name);
                return;
            }
        }
        // Every spec is chosen, but no sku carries that combination.
        if (selected.length > 0 && currentSku == null) {
            ToastUtils.toastShow("该规格暂不可购买");
            return;
        }
        if (inventory() < count) {
            ToastUtils.toastShow("库存不足");
            return;
        }
        // Products without a sku send an empty sku id.
        String skuId = currentSku == null ? "" : currentSku.id + "";
        if (type == TYPE_BUY) {
            // Starts the order confirm page with the product, sku, count and price as extras, then
            // closes the dialog.
            ARouter.getInstance().build("/shop/order/confirm/page")
                    .withBoolean("is_cart", false)
                    .withString("sku_id", skuId)
                    .withInt("count", count)
                    .withString("img", data.bannerImgs == null || data.bannerImgs.isEmpty() ? "" : data.bannerImgs.get(0))
                    .withString("name", data.name)
                    .withString("sku_value", skuText())
                    .withDouble("price", currentSku == null ? data.price : currentSku.price)
                    .withString("goods_id", data.id + "")
                    .withString("aff", aff)
                    .withString("store_id", data.store == null ? "" : data.store.id + "")
                    .navigation();
            dialog.dismiss();
        } else {
            // The dialog closes only on success; on error it stays open and shows the server's
            // message, so the user can try again.
            ShopDataSource.createCart(aff, data.id + "", count, skuId, new DataSourceCallBack<ShopCartModel>() {
                @Override
                public void onSuccess(ShopCartModel model) {
                    ToastUtils.toastShow("已加入购物车");
                    dialog.dismiss();
                }

                @Override
                public void onError(ShopCartModel model) {
                    ToastUtils.toastShow(model.message);
                }

                @Override
                public void onFinish() {
                }
            });
        }
    }
}
