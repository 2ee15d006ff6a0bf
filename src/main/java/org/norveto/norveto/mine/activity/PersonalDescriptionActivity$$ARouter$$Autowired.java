/*
 * Copies the "desc" string extra from the launching Intent into PersonalDescriptionActivity.desc
 * when ARouter's inject is run on that activity.
 */
package org.norveto.norveto.mine.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PersonalDescriptionActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PersonalDescriptionActivity substitute = (PersonalDescriptionActivity)target;
    // getStringExtra returns null when the caller sent no "desc" extra, so desc then stays null.
    substitute.desc = substitute.getIntent().getStringExtra("desc");
  }
}
