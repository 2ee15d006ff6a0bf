/*
 * Fills ShopClassifyActivity's categoryId and name fields from the "categoryId" and "name" string
 * extras of its launching intent. An absent extra leaves that field null, since getStringExtra
 * returns null for missing keys.
 */
package org.norveto.norveto.shop.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ShopClassifyActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ShopClassifyActivity substitute = (ShopClassifyActivity)target;
    substitute.categoryId = substitute.getIntent().getStringExtra("categoryId");
    substitute.name = substitute.getIntent().getStringExtra("name");
  }
}
