/*
 * Fills ProductDetailActivity's goodsId and aff fields from the "goods_id" and "aff" string extras
 * of its launching intent. An absent extra leaves that field null, because getStringExtra returns
 * null for missing keys.
 */
package org.norveto.norveto.shop.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ProductDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ProductDetailActivity substitute = (ProductDetailActivity)target;
    substitute.goodsId = substitute.getIntent().getStringExtra("goods_id");
    substitute.aff = substitute.getIntent().getStringExtra("aff");
  }
}
