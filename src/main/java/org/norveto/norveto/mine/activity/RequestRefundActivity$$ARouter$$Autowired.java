/*
 * Copies the launching Intent's "type" and "data" string extras into the matching fields of the
 * RequestRefundActivity passed as target, after looking up a SerializationService from ARouter; a
 * missing extra leaves its field null.
 */
package org.norveto.norveto.mine.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RequestRefundActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RequestRefundActivity substitute = (RequestRefundActivity)target;
    substitute.type = substitute.getIntent().getStringExtra("type");
    substitute.data = substitute.getIntent().getStringExtra("data");
  }
}
