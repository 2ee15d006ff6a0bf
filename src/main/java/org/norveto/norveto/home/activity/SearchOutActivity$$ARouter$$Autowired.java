/*
 * When ARouter injects into a SearchOutActivity, this reads the "keywords" string extra from the
 * activity's launching intent and stores it in the activity's keywords field.
 */
package org.norveto.norveto.home.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SearchOutActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SearchOutActivity substitute = (SearchOutActivity)target;
    // Left null if the launching intent carries no "keywords" extra.
    substitute.keywords = substitute.getIntent().getStringExtra("keywords");
  }
}
