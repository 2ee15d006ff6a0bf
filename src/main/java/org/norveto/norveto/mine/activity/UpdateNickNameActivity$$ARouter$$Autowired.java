/*
 * Copies the launching intent's "nick_name" string extra into UpdateNickNameActivity.nickName;
 * inject must run before the activity reads that field, and the field is null when the extra is
 * absent.
 */
package org.norveto.norveto.mine.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UpdateNickNameActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UpdateNickNameActivity substitute = (UpdateNickNameActivity)target;
    substitute.nickName = substitute.getIntent().getStringExtra("nick_name");
  }
}
