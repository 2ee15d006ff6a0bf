/*
 * ARouter injector for IntroductionActivity. inject casts the target to that activity and copies
 * the intent's "url" string extra into its url field.
 */
package org.norveto.norveto.mine.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class IntroductionActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast fails with a ClassCastException for any other target type.
    IntroductionActivity substitute = (IntroductionActivity)target;
    // Stays null when the intent has no "url" extra.
    substitute.url = substitute.getIntent().getStringExtra("url");
  }
}
