/*
 * Copies the "id" string extra from the launching Intent into PersonalMainPageActivity.id when
 * ARouter's inject runs on that activity.
 */
package org.norveto.norveto.mine.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PersonalMainPageActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PersonalMainPageActivity substitute = (PersonalMainPageActivity)target;
    // Null when no "id" extra was sent.
    substitute.id = substitute.getIntent().getStringExtra("id");
  }
}
