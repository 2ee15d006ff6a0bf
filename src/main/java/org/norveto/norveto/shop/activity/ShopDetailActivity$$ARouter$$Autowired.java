/*
 * Copies the "shop_id" string extra from a ShopDetailActivity's launching intent into its shopId
 * field, after fetching ARouter's serialization service into a field; the target must be that
 * activity, or the cast fails.
 */
package org.norveto.norveto.shop.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ShopDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ShopDetailActivity substitute = (ShopDetailActivity)target;
    substitute.shopId = substitute.getIntent().getStringExtra("shop_id");
  }
}
