/*
 * Copies the extras of the intent that launched a PayActivity into its fields when inject is given
 * that activity. A string extra that is absent becomes null. The boolean and int reads fall back
 * to the fields' current values, so a missing is_from_vip or addressId leaves false and 0.
 */
package org.norveto.norveto.shop.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PayActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;
  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PayActivity substitute = (PayActivity)target;
    substitute.price = substitute.getIntent().getStringExtra("price");
    substitute.batchNo = substitute.getIntent().getStringExtra("batch_no");
    substitute.orderNo = substitute.getIntent().getStringExtra("order_no");
    substitute.isFromVip = substitute.getIntent().getBooleanExtra("is_from_vip", substitute.isFromVip);
    substitute.addressId = substitute.getIntent().getIntExtra("addressId", substitute.addressId);
  }
}
