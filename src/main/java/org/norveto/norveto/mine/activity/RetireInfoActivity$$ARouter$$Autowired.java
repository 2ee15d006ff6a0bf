/*
 * Copies the string extras of the Intent that opened RetireInfoActivity into its @Autowired
 * fields, one key per field; an absent extra leaves its field null.
 */
package org.norveto.norveto.mine.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RetireInfoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RetireInfoActivity substitute = (RetireInfoActivity)target;
    // Each key must equal both the name in the field's @Autowired annotation and the key the
    // sender put into the Intent.
    substitute.receiveName = substitute.getIntent().getStringExtra("receive_name");
    substitute.receivePhone = substitute.getIntent().getStringExtra("receive_phone");
    substitute.receiveAddress = substitute.getIntent().getStringExtra("receive_address");
    substitute.data = substitute.getIntent().getStringExtra("data");
    substitute.afterSaleNo = substitute.getIntent().getStringExtra("aftersale_no");
  }
}
