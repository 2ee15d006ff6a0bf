/*
 * Copies the "dynamicId" extra from the launching Intent into GiveListActivity.dynamicId. onCreate
 * then passes it to HomeDataSource.giveList, so it must be set by then.
 */
package org.norveto.norveto.theme.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GiveListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GiveListActivity substitute = (GiveListActivity)target;
    substitute.dynamicId = substitute.getIntent().getStringExtra("dynamicId");
  }
}
