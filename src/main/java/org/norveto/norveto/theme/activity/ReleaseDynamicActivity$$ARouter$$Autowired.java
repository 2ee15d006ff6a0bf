/*
 * Fills a ReleaseDynamicActivity's themeId and dynamicId fields from the same-named string extras
 * of the Intent that launched it, after fetching ARouter's SerializationService into a field.
 * Either field stays null when its extra is absent, because getStringExtra returns null then.
 */
package org.norveto.norveto.theme.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ReleaseDynamicActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ReleaseDynamicActivity substitute = (ReleaseDynamicActivity)target;
    substitute.themeId = substitute.getIntent().getStringExtra("themeId");
    substitute.dynamicId = substitute.getIntent().getStringExtra("dynamicId");
  }
}
