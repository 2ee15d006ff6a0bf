/*
 * Copies the "order_no" string extra from the launching intent into EmsDetailActivity.orderNo when
 * inject is called, after first looking up ARouter's SerializationService and keeping it in a
 * field.
 */
package org.norveto.norveto.mine.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class EmsDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    EmsDetailActivity substitute = (EmsDetailActivity)target;
    substitute.orderNo = substitute.getIntent().getStringExtra("order_no");
  }
}
