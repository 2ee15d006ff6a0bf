/*
 * Fills a MyCouponActivity's storeId and couponId fields from the string extras of its launching
 * intent. inject must run before the activity reads those fields, and a missing extra leaves its
 * field null.
 */
package org.norveto.norveto.shop.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyCouponActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MyCouponActivity substitute = (MyCouponActivity)target;
    substitute.storeId = substitute.getIntent().getStringExtra("storeId");
    substitute.couponId = substitute.getIntent().getStringExtra("couponId");
  }
}
