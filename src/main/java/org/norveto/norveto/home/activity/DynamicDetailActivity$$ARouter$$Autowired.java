/*
 * Copies the launching intent's "dynamicId" string extra into the target DynamicDetailActivity's
 * dynamicId field whenever ARouter injection runs on it.
 */
package org.norveto.norveto.home.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DynamicDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast expects inject to be called with a DynamicDetailActivity. If the intent has no such
    // extra, getStringExtra yields null.
    DynamicDetailActivity substitute = (DynamicDetailActivity)target;
    substitute.dynamicId = substitute.getIntent().getStringExtra("dynamicId");
  }
}
