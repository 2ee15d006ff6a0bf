/*
 * Copies the launching Intent's extras into an OrderConfirmActivity's fields when inject is called
 * with that activity as the target. Primitive fields pass their current value as the fallback, so
 * they keep it when an extra is absent. Object fields become null instead.
 */
package org.norveto.norveto.shop.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import org.norveto.norveto.shop.model.ShopCartModel1;

public class OrderConfirmActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrderConfirmActivity substitute = (OrderConfirmActivity)target;
    substitute.isCart = substitute.getIntent().getBooleanExtra("is_cart", substitute.isCart);
    // The extra must have been stored as a ShopCartModel1.Data Serializable. Any other
    // Serializable under "cart_data" makes this cast throw ClassCastException.
    substitute.cartData = (ShopCartModel1.Data) substitute.getIntent().getSerializableExtra("cart_data");
    substitute.skuId = substitute.getIntent().getStringExtra("sku_id");
    substitute.count = substitute.getIntent().getIntExtra("count", substitute.count);
    substitute.img = substitute.getIntent().getStringExtra("img");
    substitute.name = substitute.getIntent().getStringExtra("name");
    substitute.skuValue = substitute.getIntent().getStringExtra("sku_value");
    substitute.price = substitute.getIntent().getDoubleExtra("price", substitute.price);
    substitute.goodsId = substitute.getIntent().getStringExtra("goods_id");
    substitute.aff = substitute.getIntent().getStringExtra("aff");
    substitute.storeId = substitute.getIntent().getStringExtra("store_id");
  }
}
