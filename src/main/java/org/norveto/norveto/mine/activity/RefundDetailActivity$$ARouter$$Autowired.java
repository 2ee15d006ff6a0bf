/*
 * Copies the launching intent's "aftersale_no" string extra into RefundDetailActivity's
 * afterSaleNo field; inject expects its target to be that activity, so the cast fails for any
 * other object.
 */
package org.norveto.norveto.mine.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RefundDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RefundDetailActivity substitute = (RefundDetailActivity)target;
    // When the intent carries no "aftersale_no" extra, getStringExtra returns null and afterSaleNo
    // stays null.
    substitute.afterSaleNo = substitute.getIntent().getStringExtra("aftersale_no");
  }
}
