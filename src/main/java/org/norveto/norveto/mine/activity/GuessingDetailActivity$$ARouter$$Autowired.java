/*
 * Copies the route's intent extras into GuessingDetailActivity's autowired fields when the router
 * injects that activity.
 */
package org.norveto.norveto.mine.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GuessingDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GuessingDetailActivity substitute = (GuessingDetailActivity)target;
    // An int extra that is absent falls back to the field's current value, while a missing topNote
    // becomes null.
    substitute.stageId = substitute.getIntent().getIntExtra("stageId", substitute.stageId);
    substitute.goodsId = substitute.getIntent().getIntExtra("goodsId", substitute.goodsId);
    substitute.topNote = substitute.getIntent().getStringExtra("topNote");
  }
}
