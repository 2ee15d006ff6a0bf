/*
 * Copies the "path" extra from the launching Intent into EditCoverActivity.path. It must run
 * before onCreate reaches initBitmaps, which parses that field as the video Uri.
 */
package org.norveto.norveto.theme.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class EditCoverActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    EditCoverActivity substitute = (EditCoverActivity)target;
    substitute.path = substitute.getIntent().getStringExtra("path");
  }
}
