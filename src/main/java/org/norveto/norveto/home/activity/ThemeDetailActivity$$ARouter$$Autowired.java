/*
 * When ARouter injects into a ThemeDetailActivity, this reads the "themeId" string extra from the
 * activity's launching intent and stores it in the activity's themeId field.
 */
package org.norveto.norveto.home.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ThemeDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ThemeDetailActivity substitute = (ThemeDetailActivity)target;
    // Left null if the launching intent carries no "themeId" extra.
    substitute.themeId = substitute.getIntent().getStringExtra("themeId");
  }
}
