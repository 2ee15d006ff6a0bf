/*
 * Fills RetireProgressActivity's @Autowired fields from the string extras of its launching Intent:
 * the refund kind in type, the item JSON in data, one time for each after-sale step, and title,
 * note and status. An absent extra leaves its field null, which the activity's empty checks treat
 * as a step not yet reached.
 */
package org.norveto.norveto.mine.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RetireProgressActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RetireProgressActivity substitute = (RetireProgressActivity)target;
    // The keys match the @Autowired names; the order of the assignments does not matter.
    substitute.type = substitute.getIntent().getStringExtra("type");
    substitute.data = substitute.getIntent().getStringExtra("data");
    substitute.auditAt = substitute.getIntent().getStringExtra("audit_at");
    substitute.receiveAt = substitute.getIntent().getStringExtra("receive_at");
    substitute.refundAt = substitute.getIntent().getStringExtra("refund_at");
    substitute.createdAt = substitute.getIntent().getStringExtra("created_at");
    substitute.dispatchAt = substitute.getIntent().getStringExtra("dispatch_at");
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.note = substitute.getIntent().getStringExtra("note");
    substitute.status = substitute.getIntent().getStringExtra("status");
  }
}
