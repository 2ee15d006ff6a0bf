/*
 * Fills MyOrderDetailActivity.orderNo from the launching intent's "order_no" string extra when
 * inject is called with that activity.
 */
package org.norveto.norveto.mine.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyOrderDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException for any other target type, and a missing extra leaves
    // orderNo null.
    MyOrderDetailActivity substitute = (MyOrderDetailActivity)target;
    substitute.orderNo = substitute.getIntent().getStringExtra("order_no");
  }
}
