/*
 * Fills a DiscoverContentActivity's id and aff fields from the launching intent's string extras
 * named "id" and "aff", after fetching a SerializationService through ARouter.
 */
package org.norveto.norveto.discover;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DiscoverContentActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a DiscoverContentActivity, or this cast throws.
    DiscoverContentActivity substitute = (DiscoverContentActivity)target;
    substitute.id = substitute.getIntent().getStringExtra("id");
    substitute.aff = substitute.getIntent().getStringExtra("aff");
  }
}
